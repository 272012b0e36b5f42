package com.sdk.external.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.sdk.AdController;
import com.sdk.AdPresenter;
import com.sdk.AdRequest;
import com.sdk.AdSlot2;
import com.sdk.ad.wrapper.AdWrapper;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.comm.util.Scheduler;
import com.sdk.comm.EventTracker;
import com.sdk.external.ExternalConfig;
import com.sdk.external.R;
import com.sdk.external.core.ExternalAdRequest;

import java.util.HashMap;
import java.util.Random;

public final class PresentCleanActivity extends AppCompatActivity {

	private static final int EXTERNAL_TYPE = 102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.AdPreferences.overrideTransition(this);
		ActivityUtils.AdPreferences.initWindow(this);
		setContentView(R.layout.activity_present_clean);
		EventTracker.INSTANCE.reportCleanPageShow(String.valueOf(EXTERNAL_TYPE));
		EventTracker.INSTANCE.reportCleanPageShowAnim(String.valueOf(EXTERNAL_TYPE));

		findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findCachedView(R.id.rl_result).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		findCachedView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findCachedView(R.id.fl_ad_container).post(new Runnable() {
			@Override
			public final void run() {
				if (isFinishing()) {
					return;
				}
				AdRequest request = new ExternalAdRequest(PresentCleanActivity.this, EXTERNAL_TYPE);
				request.setWidth(findCachedView(R.id.fl_ad_container).getWidth());
				AdController.INSTANCE.loadAd(request);
			}
		});

		((LottieAnimationView) findCachedView(R.id.lottie_anim_view)).playAnimation();

		Scheduler.INSTANCE.postDelayed(new Runnable() {
			@Override
			public final void run() {
				int min = new Random().nextInt(20) + 5;
				showCleanToast(min + "MB");
			}
		}, getResources().getInteger(R.integer.external_anim_time));

	}

	@Override
	public void finish() {
		super.finish();
		ActivityUtils.AdPreferences.overrideTransition(this);
	}

	private void showCleanToast(String num) {
		if (isFinishing()) {
			return;
		}

		EventTracker.INSTANCE.reportCleanPageShowResult(String.valueOf(EXTERNAL_TYPE));

		Toast.makeText(ActivityUtils.AdPreferences.getContext(), "已清理" + num, Toast.LENGTH_LONG).show();
		findCachedView(R.id.lottie_anim_view).setVisibility(View.GONE);

		if (AdController.INSTANCE.hasAd(EXTERNAL_TYPE)) {
			EventTracker.INSTANCE.reportCleanPageShowResultAd(String.valueOf(EXTERNAL_TYPE));
			showAdResult();
		} else {
			finish();
		}
	}

	private void showAdResult() {
		AdSlot2 adSlot = AdController.INSTANCE.getAdSlot(EXTERNAL_TYPE);
		if (adSlot == null) {
			finish();
			return;
		}
		AdWrapper adWrapper = adSlot.getAdData();
		if (adWrapper == null) {
			finish();
			return;
		}

		if (AdPresenter.INSTANCE.isNativeAd(adWrapper)) {
			findCachedView(R.id.rl_result).setVisibility(View.VISIBLE);

			AdPresenter.INSTANCE.showAd(adWrapper, PresentCleanActivity.this, (FrameLayout) findCachedView(R.id.fl_ad_container), true);
			Scheduler.INSTANCE.postDelayed(new Runnable() {
				@Override
				public final void run() {
					if (!isFinishing()) {
						findCachedView(R.id.iv_close).setVisibility(View.VISIBLE);
					}
				}
			}, getResources().getInteger(R.integer.external_close_delay_time));

			adSlot.setAdListener(new AdSlot2.AdListener() {
				@Override
				public void onAdClicked() {
					if (isFinishing()) {
						return;
					}
					if (!ExternalConfig.INSTANCE.canReloadAd()) {
						finish();
					} else {
						AdRequest request = new ExternalAdRequest(PresentCleanActivity.this, EXTERNAL_TYPE);
						request.setWidth(findCachedView(R.id.fl_ad_container).getWidth());
						request.setListener(new AdController.AdEventListener() {
							@Override
							public void onAdFailed(int i) {
							}

							@Override
							public void onAdLoaded(int i) {
								if (!isFinishing()) {
									showAdResult();
								}
							}
						});
						AdController.INSTANCE.loadAd(request);
					}
				}
			});

		} else if (AdPresenter.INSTANCE.isFullScreenAd(adWrapper)) {
			findCachedView(R.id.rl_result).setVisibility(View.INVISIBLE);

			AdPresenter.INSTANCE.showAd(adWrapper, PresentCleanActivity.this, (FrameLayout) findCachedView(R.id.fl_ad_container), true);

			adSlot.setAdListener(new AdSlot2.AdListener() {
				@Override
				public void onAdClosed() {
					if (!isFinishing()) {
						finish();
					}
				}
			});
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
