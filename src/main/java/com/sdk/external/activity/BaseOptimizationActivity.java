/*
 * Acts as a trampoline: onCreate reports the create event for its type and then finishes straight
 * away. It finishes alone when the type is off or there is no data; otherwise it first starts
 * OptimizationAnimActivity with the type and the data as extras.
 */
package com.sdk.external.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.comm.EventTracker;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.external.core.CleanSwitch;
import com.sdk.external.core.OptimizationData;

/**
 * A screen that hands its optimization to OptimizationAnimActivity, when its type is switched on
 * and it has data, and closes.
 */
public abstract class BaseOptimizationActivity extends AppCompatActivity {

	private final int optimizationType;

	public BaseOptimizationActivity(int optimizationType) {
		this.optimizationType = optimizationType;
	}

	public abstract OptimizationData getOptimizationData();

	public abstract View findCachedView(int viewId);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.AdPreferences.overrideTransition(this);
		ActivityUtils.AdPreferences.initWindow(this);

		EventTracker.INSTANCE.reportExternalActivityCreate(String.valueOf(optimizationType));

		OptimizationData optimizationData = getOptimizationData();
		// getOptimizationData has already run at this point, so it is called even when the type is
		// switched off.
		if (!CleanSwitch.INSTANCE.isEnabled(optimizationType) || optimizationData == null) {
			finish();
			return;
		}

		Intent intent = new Intent(this, OptimizationAnimActivity.class);
		// OptimizationAnimActivity reads back these same keys and types; the data crosses as a
		// Serializable extra.
		intent.putExtra("key_optimization_type", optimizationType);
		intent.putExtra("key_optimization_data", optimizationData);
		startActivity(intent);
		// Finishing right after startActivity leaves only the new screen on the back stack.
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.INSTANCE.reportExternalActivityStart(String.valueOf(optimizationType));
	}

	@Override
	public void finish() {
		super.finish();
		ActivityUtils.AdPreferences.overrideTransition(this);
	}
}
