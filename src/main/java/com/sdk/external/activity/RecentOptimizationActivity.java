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

	private HashMap viewCache;

	@Override
	public View findCachedView(int paramInt) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(paramInt));
		if (view == null) {
			view = findViewById(paramInt);
			this.viewCache.put(Integer.valueOf(paramInt), view);
		}
		return view;
	}
}
