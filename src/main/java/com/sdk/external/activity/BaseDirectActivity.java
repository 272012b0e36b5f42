/*
 * Subclasses supply storage for the start and end times and the view lookup. This base calls
 * recordStartTime in onCreate and recordEndTime in finish, so an end time is recorded whether the
 * timer or anything else closes the screen.
 */
package com.sdk.external.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.comm.EventTracker;
import com.sdk.comm.util.ActivityUtils;
import com.sdk.comm.util.Scheduler;
import com.sdk.external.R;

/**
 * A screen with no content of its own: it stays for external_anim_time, long enough for what it
 * loads, records when it started and ended, and closes.
 */
public abstract class BaseDirectActivity extends AppCompatActivity {

	private final int type;

	public BaseDirectActivity(int type) {
		this.type = type;
	}

	public abstract void recordStartTime();

	public abstract void recordEndTime();

	public abstract long getStartTime();

	public abstract long getEndTime();

	public abstract View findCachedView(int viewId);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.AdPreferences.overrideTransition(this);
		ActivityUtils.AdPreferences.initWindow(this);
		EventTracker.INSTANCE.reportExternalActivityCreate(String.valueOf(type));
		recordStartTime();

		Scheduler.INSTANCE.postDelayed(new Runnable() {
			@Override
			public final void run() {
				// Skips a second finish, and with it a second recordEndTime, when the screen
				// already closed before the timer fired.
				if (!isFinishing()) {
					finish();
				}
			}
		}, getResources().getInteger(R.integer.external_anim_time));
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.INSTANCE.reportExternalActivityStart(String.valueOf(type));
	}

	@Override
	public void finish() {
		recordEndTime();
		super.finish();
		// overridePendingTransition takes effect only right after finish, so it follows
		// super.finish.
		ActivityUtils.AdPreferences.overrideTransition(this);
	}
}
