package com.sdk.external.activity;

import android.os.Bundle;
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
import com.sdk.comm.util.ActivityUtils;
import com.sdk.comm.EventTracker;
import com.sdk.comm.util.Scheduler;
import com.sdk.external.ExternalConfig;
import com.sdk.external.R;
import com.sdk.external.core.ExternalAdRequest;

import java.util.HashMap;
import java.util.Random;

public final class PowerConsumptionOptimizationActivity extends AppCompatActivity {

	private static final int EXTERNAL_TYPE = 106;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.AdPreferences.overrideTransition(this);
		ActivityUtils.AdPreferences.initWindow(this);
		setContentView(R.layout.activity_power_consumption_optimization);
		EventTracker.INSTANCE.reportCleanPageShow(String.valueOf(EXTERNAL_TYPE));

		findCachedView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (findCachedView(R.id.optimization_content).getVisibility() == View.VISIBLE) {
					findCachedView(R.id.tv_optimization).performClick();
				}
			}
		});

		int sum = new Random().nextInt(5) + 1;
		((TextView) findCachedView(R.id.tv_optimization_des)).setText(getString(R.string.consumption_power_optimizable, sum));

		findCachedView(R.id.tv_optimization).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.INSTANCE.reportCleanPageShowAnim(String.valueOf(EXTERNAL_TYPE));

				findCachedView(R.id.optimization_content).setVisibility(View.GONE);
				findCachedView(R.id.lottie_anim_view).setVisibility(View.VISIBLE);
				((LottieAnimationView) findCachedView(R.id.lottie_anim_view)).playAnimation();

				Scheduler.INSTANCE.execute(new Runnable() {
					@Override
					public final void run() {
						showAdAndExit();
					}
				}, 0L);
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		ActivityUtils.AdPreferences.overrideTransition(this);
	}

	private void showAdAndExit() {
		AdRequest request = new ExternalAdRequest(PowerConsumptionOptimizationActivity.this, EXTERNAL_TYPE);
		request.setWidth(findCachedView(R.id.fl_ad_container).getWidth());
		AdController.INSTANCE.loadAd(request);

		long time = getResources().getInteger(R.integer.external_anim_time);
		Scheduler.INSTANCE.postDelayed(new Runnable() {
			@Override
			public final void run() {
				showResult();
			}
		}, time);
	}

	private void loadAd() {
		AdSlot2 adSlot = AdController.INSTANCE.getAdSlot(EXTERNAL_TYPE);
		if (adSlot != null) {
			AdWrapper adWrapper = adSlot.getAdData();
			if (adWrapper != null) {
				AdPresenter.INSTANCE.showAd(adWrapper, PowerConsumptionOptimizationActivity.this, (FrameLayout) findCachedView(R.id.fl_ad_container), true);
			}
			adSlot.setAdListener(new AdSlot2.AdListener() {
				@Override
				public void onAdClicked() {
					if (!isFinishing()) {
						if (!ExternalConfig.INSTANCE.canReloadAd()) {
							finish();
						} else {
							AdRequest request = new ExternalAdRequest(PowerConsumptionOptimizationActivity.this, EXTERNAL_TYPE);
							request.setWidth(findCachedView(R.id.fl_ad_container).getWidth());
							request.setListener(new AdController.AdEventListener() {
								@Override
								public void onAdLoaded(int i) {
									if (!isFinishing()) {
										loadAd();
									}
								}

								@Override
								public void onAdFailed(int i) {
								}
							});
							AdController.INSTANCE.loadAd(request);
						}
					}
				}
			});
		}
	}

	private void showResult() {
		if (isFinishing()) {
			return;
		}

		EventTracker.INSTANCE.reportCleanPageShowResult(String.valueOf(EXTERNAL_TYPE));

		findCachedView(R.id.optimization_content).setVisibility(View.GONE);
		findCachedView(R.id.lottie_anim_view).setVisibility(View.GONE);
		findCachedView(R.id.cl_result).setVisibility(View.VISIBLE);

		int sum = new Random().nextInt(45) + 10;
		((TextView) findCachedView(R.id.tv_des)).setText(getString(R.string.nsumption_power_optimization_result, sum));

		long closeDelayTime = 0;

		if (AdController.INSTANCE.hasAd(EXTERNAL_TYPE)) {
			EventTracker.INSTANCE.reportCleanPageShowResultAd(String.valueOf(EXTERNAL_TYPE));

			loadAd();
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
		if (findCachedView(R.id.optimization_content).getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		}
	}

	private HashMap<Integer, View> viewCache;

	public View findCachedView(int viewId) {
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
