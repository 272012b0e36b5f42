package com.sdk.external.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.comm.EventTracker;
import com.sdk.comm.AdLogger;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.external.R;
import com.sdk.external.core.CleanSwitch;
import com.sdk.external.core.OptimizationData;

import java.util.HashMap;
import java.util.Random;

public final class UninstallCleanActivity extends AppCompatActivity {

	private final int optimizationType = 1110;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.AdPreferences.overrideTransition(this);
		ActivityUtils.AdPreferences.initWindow(this);
		setContentView(R.layout.activity_uninstall_clean);

		EventTracker.INSTANCE.reportExternalActivityCreate(String.valueOf(optimizationType));

		if (!CleanSwitch.INSTANCE.isEnabled(optimizationType)) {
			finish();
			return;
		}

		long clearCacheSize = (new Random().nextInt(30) + 5) * 1024 * 1024L;
		String size = ActivityUtils.AdPreferences.formatFileSize(clearCacheSize);
		String bottomText = String.format("已清理%s残留的卸载垃圾文件", size);

		OptimizationData optimizationData = new OptimizationData("", "", "AnimPresentClean.json", bottomText, "清理完成");

		Intent intent = new Intent(this, OptimizationAnimActivity.class);
		intent.putExtra("key_optimization_type", optimizationType);
		intent.putExtra("key_optimization_data", optimizationData);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.INSTANCE.reportExternalActivityStart(String.valueOf(optimizationType));
	}

	private CountDownTimer countDownTimer;
	private long mMillisInFuture = 3000;

	@Override
	protected void onResume() {
		super.onResume();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		AdLogger.log("CountDownTimer", "onResume mMillisInFuture = " + mMillisInFuture);
		countDownTimer = new CountDownTimer(mMillisInFuture, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mMillisInFuture = millisUntilFinished;
				AdLogger.log("CountDownTimer", "onTick mMillisInFuture = " + mMillisInFuture);
				TextView tvClean = (TextView) findCachedView(R.id.tv_clean);
				tvClean.setText(getString(R.string.count_down_symbol, getString(R.string.clean_now), (millisUntilFinished + 500) / 1000));
			}

			@Override
			public void onFinish() {
				AdLogger.log("CountDownTimer", "onFinish");
				if (!isFinishing()) {
					setAutoClick(true);
					findCachedView(R.id.tv_clean).performClick();
				}
			}
		};
		countDownTimer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		AdLogger.log("CountDownTimer", "onPause");
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void finish() {
		super.finish();
		ActivityUtils.AdPreferences.overrideTransition(this);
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

	public final void setAutoClick(boolean autoClick) {
		// No-op
	}

	public final long getMillisInFuture() {
		return mMillisInFuture;
	}

	public final void setMillisInFuture(long mMillisInFuture) {
		this.mMillisInFuture = mMillisInFuture;
	}
}
