package com.sdk.external.activity;

import android.view.View;

import com.sdk.external.core.OptimizationData;

import java.util.HashMap;

public final class RecentOptimizationActivity extends BaseOptimizationActivity {
	public RecentOptimizationActivity() {
		super(1120);
	}

	@Override
	public OptimizationData getOptimizationData() {
		return null;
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
