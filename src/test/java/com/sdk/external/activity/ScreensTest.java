/*
 * Launches each external screen with Robolectric and steps it through its timed stages by
 * advancing the main looper. No @Config is set, so each screen runs with the manifest's
 * Application. Screens that hand off must finish and start OptimizationAnimActivity, which
 * launchStarted then builds from the started intent. Tests check which views are visible, how many
 * ads fl_ad_container holds, full-screen dialogs, toasts and texts, and the event keys that setUp
 * resets through TestSupport.record.
 */
package com.sdk.external.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.TestSupport;
import com.sdk.external.R;
import com.sdk.external.core.OptimizationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each external screen, launched as Android launches it, through the manifest's Application. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.record();
    }

    private static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Launches the screen, and what it starts in its place. */
    private static OptimizationAnimActivity launchStarted(Class<? extends Activity> type) {
        Activity screen = launch(type);
        // The screen must already be finishing right after setup, and its next started intent must
        // name OptimizationAnimActivity. That intent is then used to build the animation screen.
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OptimizationAnimActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OptimizationAnimActivity.class, started).setup().get();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Counts the children of fl_ad_container, so 1 means exactly one ad view is placed.
     */
    private static int ads(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildCount();
    }

    private static void closeFullScreenAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is showing. Idling after the dismissal lets the screen
        // react, for example by finishing.
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        TestSupport.idle();
    }

    @Test
    public void powerConsumptionOptimization() {
        PowerConsumptionOptimizationActivity activity = launch(PowerConsumptionOptimizationActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.tv_optimization_des)).getText().toString().matches(".*[1-5].*"));
        activity.findViewById(R.id.tv_optimization).performClick();
        assertTrue(shown(activity, R.id.lottie_anim_view));
        // Three seconds after the tap, the result and one ad show. The close button stays hidden
        // for two more seconds.
        TestSupport.idleFor(3000);
        assertTrue(shown(activity, R.id.cl_result));
        assertEquals(1, ads(activity));
        assertFalse(shown(activity, R.id.iv_close));
        TestSupport.idleFor(2000);
        assertTrue(shown(activity, R.id.iv_close));
        assertTrue(TestSupport.keys().containsAll(java.util.List.of("clean_page_show:106", "clean_page_show_anim:106",
                "clean_page_show_result:106", "clean_page_show_result_ad:106", "ad_show:106")));
        View firstAd = ((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildAt(0);
        firstAd.performClick();
        TestSupport.idle();
        assertEquals(1, ads(activity));
        // Clicking the ad replaces it with a different view, and the container still holds one
        // child.
        assertNotEquals(firstAd, ((ViewGroup) activity.findViewById(R.id.fl_ad_container)).getChildAt(0));
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void presentClean() {
        PresentCleanActivity activity = launch(PresentCleanActivity.class);
        TestSupport.idleFor(3000);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().matches("已清理\\d+MB"));
        assertTrue(shown(activity, R.id.rl_result));
        assertEquals(1, ads(activity));
        TestSupport.idleFor(2000);
        assertTrue(shown(activity, R.id.iv_close));
        assertTrue(TestSupport.keys().contains("clean_page_show_result_ad:102"));
    }

    @Test
    public void presentCleanDirectShowsItsPreloadedAdOnFinishOncePerMinute() {
        // More than a minute of looper time passes before the first launch. The second launch,
        // with no time advanced, must neither request nor show the full-screen ad at position 114.
        TestSupport.idleFor(61000);
        PresentCleanDirectActivity activity = launch(PresentCleanDirectActivity.class);
        TestSupport.idleFor(3000);
        assertTrue(activity.isFinishing());
        closeFullScreenAd();
        assertTrue(TestSupport.keys().containsAll(java.util.List.of("external_activity_create:108",
                "external_activity_start:108", "ad_request:114", "ad_show:114")));
        // Calling record again clears the events, so only the second launch's keys are checked.
        TestSupport.record();
        launch(PresentCleanDirectActivity.class);
        TestSupport.idleFor(3000);
        assertFalse(TestSupport.keys().contains("ad_request:114"));
        assertFalse(TestSupport.keys().contains("ad_show:114"));
    }

    @Test
    public void presentCleanOptimizationStartsItsAnimation() {
        OptimizationAnimActivity anim = launchStarted(PresentCleanOptimizationActivity.class);
        TestSupport.idleFor(3000);
        assertEquals("自动加速", ((TextView) anim.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals(1, ads(anim));
        // This screen reports its creation with obj 1080.
        assertTrue(TestSupport.keys().contains("external_activity_create:1080"));
    }

    @Test
    public void recentOptimizationHasNoDataAndFinishes() {
        assertTrue(launch(RecentOptimizationActivity.class).isFinishing());
        // With no data, the screen finishes at once and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void recenterDirectRecordsItsTimesAndFinishes() {
        RecenterDirectActivity activity = launch(RecenterDirectActivity.class);
        assertFalse(activity.isFinishing());
        TestSupport.idleFor(3000);
        assertTrue(activity.isFinishing());
        // The screen stays open until three seconds pass, then finishes. Its start time must be
        // positive and its end time no earlier than its start.
        assertTrue(activity.getEndTime() >= activity.getStartTime() && activity.getStartTime() > 0);
        assertTrue(TestSupport.keys().contains("external_activity_start:112"));
    }

    @Test
    public void rechargeOptimizationPromptsThenShowsItsResult() {
        OptimizationAnimActivity anim = launchStarted(RechargeOptimizationActivity.class);
        // The animation screen opens on its prompt: visible content, a description with a
        // one-digit count, and a fixed button label. Tapping the button starts the animation.
        assertTrue(shown(anim, R.id.optimization_content));
        assertTrue(((TextView) anim.findViewById(R.id.tv_optimization_des)).getText().toString().matches("检测到\\d个.*"));
        TextView button = anim.findViewById(R.id.tv_optimization);
        assertEquals("一键清理", button.getText().toString());
        button.performClick();
        TestSupport.idleFor(3000);
        assertEquals("清理完成", ((TextView) anim.findViewById(R.id.tv_result_title)).getText().toString());
        closeFullScreenAd();
        assertTrue(anim.isFinishing());
    }

    @Test
    public void uninstallCleanStartsTheAnimationWithItsData() {
        OptimizationAnimActivity anim = launchStarted(UninstallCleanActivity.class);
        OptimizationData data = (OptimizationData) anim.getIntent().getSerializableExtra("key_optimization_data");
        // The started intent carries type 1110 and an OptimizationData naming
        // AnimPresentClean.json as its animation asset.
        assertEquals(1110, anim.getIntent().getIntExtra("key_optimization_type", 0));
        assertEquals("AnimPresentClean.json", data.getAnimationAsset());
        assertTrue(data.getResultText().matches("已清理.*残留的卸载垃圾文件"));
    }

    @Test
    public void optimizationAnimWithoutTitleAnimatesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizationAnimActivity.class)
                .putExtra("key_optimization_type", 1110)
                .putExtra("key_optimization_data", new OptimizationData("", "", "AnimOptimization.json", "done", "title"));
        OptimizationAnimActivity anim = Robolectric.buildActivity(OptimizationAnimActivity.class, intent).setup().get();
        // With the first two OptimizationData fields empty, the prompt stays hidden and the
        // animation runs straight away.
        assertFalse(shown(anim, R.id.optimization_content));
        assertTrue(shown(anim, R.id.lottie_anim_view));
        TestSupport.idleFor(3000);
        // After three seconds, the description shows the data's result text, done.
        assertEquals("done", ((TextView) anim.findViewById(R.id.tv_des)).getText().toString());
        assertTrue(TestSupport.keys().containsAll(java.util.List.of("clean_page_show_anim:1110", "clean_page_show_result_ad:1110")));
        closeFullScreenAd();
        assertTrue(anim.isFinishing());
    }
}
