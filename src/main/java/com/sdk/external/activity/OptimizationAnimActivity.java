/*
 * Walks one optimization in three steps that share optimizationType and optimizationData from the
 * intent. onCreate fills the prompt or, when there is no title, goes straight to startAnim.
 * startAnim swaps the prompt for the Lottie animation, asks AdController for an ad as wide as the
 * ad container and schedules showResult after external_anim_time. showResult shows the result
 * texts and, if an ad is ready by then, the ad. Views come through findCachedView, which looks
 * each id up once.
 */
package com.sdk.external.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.sdk.AdController;
import com.sdk.AdPresenter;
import com.sdk.AdRequest;
import com.sdk.AdSlot2;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.EventTracker;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.comm.util.Scheduler;
import com.sdk.external.R;
import com.sdk.external.core.ExternalAdRequest;
import com.sdk.external.core.OptimizationData;

import java.util.HashMap;
import java.util.Random;

/**
 * The page of one OptimizationData: its prompt (when it has a title), its animation, then its
 * result with the ad of its type.
 */
public final class OptimizationAnimActivity extends AppCompatActivity {

	private int optimizationType;
	private OptimizationData optimizationData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.AdPreferences.overrideTransition(this);
		ActivityUtils.AdPreferences.initWindow(this);
		setContentView(R.layout.activity_power_consumption_optimization);
		optimizationType = getIntent().getIntExtra("key_optimization_type", 0);
		// BaseOptimizationActivity sets both extras, and optimizationData must be present, since
		// everything below reads it.
		optimizationData = (OptimizationData) getIntent().getSerializableExtra("key_optimization_data");
		EventTracker.INSTANCE.reportCleanPageShow(String.valueOf(optimizationType));

		findCachedView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((LottieAnimationView) findCachedView(R.id.lottie_anim_view)).setAnimation(optimizationData.getAnimationAsset());

		if (TextUtils.isEmpty(optimizationData.getTitle())) {
			startAnim();
			return;
		}
		// nextInt(5) + 1 gives a value from 1 to 5 that fills the title's format placeholder; a
		// draw of 3 turns a title containing %d into one reading 3.
		int sum = new Random().nextInt(5) + 1;
		((TextView) findCachedView(R.id.tv_optimization_des)).setText(String.format(optimizationData.getTitle(), sum));
		((TextView) findCachedView(R.id.tv_optimization)).setText(optimizationData.getButtonText());
		findCachedView(R.id.tv_optimization).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAnim();
			}
		});
	}

	private void startAnim() {
		EventTracker.INSTANCE.reportCleanPageShowAnim(String.valueOf(optimizationType));
		findCachedView(R.id.optimization_content).setVisibility(View.GONE);
		findCachedView(R.id.lottie_anim_view).setVisibility(View.VISIBLE);
		((LottieAnimationView) findCachedView(R.id.lottie_anim_view)).playAnimation();

		AdRequest request = new ExternalAdRequest(this, optimizationType);
		// When startAnim runs straight from onCreate, layout has not happened yet, so this width
		// is 0.
		request.setWidth(findCachedView(R.id.fl_ad_container).getWidth());
		AdController.INSTANCE.loadAd(request);

		Scheduler.INSTANCE.postDelayed(new Runnable() {
			@Override
			public final void run() {
				showResult();
			}
		}, getResources().getInteger(R.integer.external_anim_time));
	}

	private void showResult() {
		// iv_close can end the screen during the animation, and the posted call then returns here.
		if (isFinishing()) {
			return;
		}
		EventTracker.INSTANCE.reportCleanPageShowResult(String.valueOf(optimizationType));

		findCachedView(R.id.lottie_anim_view).setVisibility(View.GONE);
		findCachedView(R.id.cl_result).setVisibility(View.VISIBLE);
		((TextView) findCachedView(R.id.tv_result_title)).setText(optimizationData.getResultTitle());
		((TextView) findCachedView(R.id.tv_des)).setText(optimizationData.getResultText());

		long closeDelayTime = 0;
		AdSlot2 adSlot = AdController.INSTANCE.getAdSlot(optimizationType);
		// An ad is shown only if it is ready when the animation timer fires; without one,
		// closeDelayTime stays 0 and the close button appears at once.
		if (AdController.INSTANCE.hasAd(optimizationType)) {
			EventTracker.INSTANCE.reportCleanPageShowResultAd(String.valueOf(optimizationType));
			AdWrapper adWrapper = adSlot.getAdData();
			AdPresenter.INSTANCE.showAd(adWrapper, this, (FrameLayout) findCachedView(R.id.fl_ad_container), true);
			// Closing the ad closes this screen too.
			adSlot.setAdListener(new AdSlot2.AdListener() {
				@Override
				public void onAdClosed() {
					if (!isFinishing()) {
						finish();
					}
				}
			});
			// With an ad, the close button waits external_close_delay_time milliseconds before it
			// appears.
			closeDelayTime = getResources().getInteger(R.integer.external_close_delay_time);
		}

		Scheduler.INSTANCE.postDelayed(new Runnable() {
			@Override
			public final void run() {
				if (!isFinishing()) {
					findCachedView(R.id.iv_close).setVisibility(View.VISIBLE);
				}
			}
		}, closeDelayTime);
	}

	@Override
	public void onBackPressed() {
		// Back works only while the prompt shows; during the animation and on the result page the
		// press is ignored.
		if (findCachedView(R.id.optimization_content).getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		}
	}

	@Override
	public void finish() {
		super.finish();
		ActivityUtils.AdPreferences.overrideTransition(this);
	}

	private HashMap<Integer, View> viewCache;

	public View findCachedView(int viewId) {
		// The cache is created on first use and keyed by view id; a lookup that finds null is
		// stored as null, so that lookup is repeated on every call.
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}
		View view = this.viewCache.get(viewId);
		if (view == null) {
			view = findViewById(viewId);
			this.viewCache.put(viewId, view);
		}
		return view;
	}
}
