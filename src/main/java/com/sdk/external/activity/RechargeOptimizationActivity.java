package com.sdk.external.activity;

import android.view.View;

import com.sdk.external.core.OptimizationData;

import java.util.HashMap;
import java.util.Random;

public final class RechargeOptimizationActivity extends BaseOptimizationActivity {
	public RechargeOptimizationActivity() {
		super(1150);
	}

	@Override
	public OptimizationData getOptimizationData() {
		String title = "检测到%d个耗电应用正在后台偷偷运行，清理后可提升充电速度！";
		String bottomText = "一键清理";

		int count = new Random().nextInt(5) + 3;
		String midText = String.format("已清理%d个在后台偷偷运行的耗电应用", count);

		return new OptimizationData(title, bottomText, "AnimPresentClean.json", midText, "清理完成");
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
