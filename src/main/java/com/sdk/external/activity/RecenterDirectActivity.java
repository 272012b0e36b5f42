package com.sdk.external.activity;

import android.os.Bundle;
import android.view.View;

import com.sdk.external.ExternalConfig;

import java.util.HashMap;

public final class RecenterDirectActivity extends BaseDirectActivity {

	public RecenterDirectActivity() {
		super(112);
	}

	private static long startTime = -1;
	private static long endTime = -1;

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

		ExternalConfig.INSTANCE.onRecenterCreate();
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
