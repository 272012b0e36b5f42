package com.sdk.external.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.sdk.AdController;
import com.sdk.AdPresenter;
import com.sdk.AdSlot2;
import com.sdk.comm.AdLogger;
import com.sdk.external.core.ExternalAdRequest;
import com.sdk.external.receiver.ADBroadcastReceiver;
import com.sdk.ad.wrapper.AdWrapper;

import java.util.HashMap;

public final class PresentCleanDirectActivity extends BaseDirectActivity {

	public PresentCleanDirectActivity() {
		super(108);
	}

	private static long startTime = -1;
	private static long endTime = -1;
	private static long lastShowTime = 0;

	@Override
	public void finish() {
		AdSlot2 adSlot = AdController.INSTANCE.getAdSlot(114);
		AdWrapper adWrapper = adSlot != null ? adSlot.getAdData() : null;
		AdLogger.log(ADBroadcastReceiver.TAG, "adData = " + adWrapper);
		if (adWrapper != null) {
			lastShowTime = SystemClock.elapsedRealtime();
			AdLogger.log(ADBroadcastReceiver.TAG, "PresentCleanDirectActivity showAd");
			AdPresenter.INSTANCE.showAd(adWrapper, this, null, true);
		}
		super.finish();
	}

	@Override
	public void recordStartTime() {
		startTime = System.currentTimeMillis();
	}

	@Override
	public void recordEndTime() {
		endTime = System.currentTimeMillis();
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public long getEndTime() {
		return endTime;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preload only if no ad was shown within the last minute
		if (SystemClock.elapsedRealtime() - lastShowTime > 60000) {
			AdController.INSTANCE.loadAd(new ExternalAdRequest(PresentCleanDirectActivity.this, 114));
			AdLogger.log(ADBroadcastReceiver.TAG, "PresentCleanDirectActivity loadAd");
		}
	}

	private HashMap<Integer, View> viewCache;

	@Override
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
