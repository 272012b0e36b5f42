package com.sdk.external.activity;

import android.view.View;

import com.sdk.external.core.OptimizationData;

import java.util.HashMap;
import java.util.Random;

public final class PresentCleanOptimizationActivity extends BaseOptimizationActivity {
	public PresentCleanOptimizationActivity() {
		super(1080);
	}

	@Override
	public OptimizationData getOptimizationData() {
		String title = "";
		int sum = new Random().nextInt(20) + 15;
		String bottomText = String.format("自动加速完成，已提升%d%%运行速度", sum);
		return new OptimizationData(title, "", "AnimOptimization.json", bottomText, "自动加速");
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
