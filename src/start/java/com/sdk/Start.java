/*
 * main runs the Robolectric class App through JUnitCore, prints each failure's trace, and exits
 * with 0 only if every test passed. App.run drives everything on the main looper, advancing its
 * clock with idleFor. It shares printed across printEvents calls, so each call prints only new
 * CommProxy log lines. It waits for key_buy_channel before walking the screens, and stops the
 * server at the end.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sdk.comm.utils.SpUtils;
import com.sdk.external.R;
import com.sdk.external.activity.OptimizationAnimActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;

/**
 * The start (not a test): the app under Robolectric, its Android host. The manifest's Application
 * starts with the API server stand-in on its setting's port; then each external screen (or the
 * one named by -Dscreen) is launched as Android launches it, with what it starts in its place, its
 * timers run to the end; its event lines are printed and a PNG of it is written to target/screens.
 */
public final class Start {
    /**
     * Simple class names in com.sdk.external.activity, loaded by Class.forName below; a -Dscreen
     * value is loaded the same way.
     */
    private static final String[] SCREENS = {"PowerConsumptionOptimizationActivity", "PresentCleanActivity",
        "PresentCleanDirectActivity", "PresentCleanOptimizationActivity", "RecentOptimizationActivity",
        "RecenterDirectActivity", "RechargeOptimizationActivity", "UninstallCleanActivity"};

    public static void main(String[] args) {
        Result result = new JUnitCore().run(App.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class App {
        private int printed;

        private void idleFor(long millis) {
            // Moves the main looper's clock forward and runs every task due by then, including the
            // work Scheduler posts with postDelayed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }

        private void printEvents() {
            List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("CommProxy");
            for (; printed < lines.size(); printed++) {
                System.out.println("  event " + lines.get(printed).msg);
            }
        }

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Listening on the port of api_base_url lets the app's requests reach this server;
            // URL.getPort gives -1 when the URL names no port.
            ApiServer server = new ApiServer(new URL(app.getString(R.string.api_base_url)).getPort(),
                    ApiServer.readTable("stubs/apiserver/attribution.csv"));
            SpUtils preferences = SpUtils.getInstance(app);
            // Runs up to 500 rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s in
            // all. The real sleep gives network threads time to answer, and idling delivers their
            // callbacks on the main looper. If the key never appears, the loop ends and null is
            // printed.
            for (int i = 0; i < 500 && preferences.getString("key_buy_channel", null) == null; i++) {
                Thread.sleep(10);
                idleFor(10);
            }
            System.out.println("buy channel stored: " + preferences.getString("key_buy_channel", null));
            printEvents();
            idleFor(60000);
            File dir = new File("target/screens");
            dir.mkdirs();
            String only = System.getProperty("screen", "");
            for (String name : only.isEmpty() ? SCREENS : new String[] {only}) {
                System.out.println(name);
                // setup() runs create, start, postCreate, resume and visible, and returns the
                // activity even when it finished in onCreate.
                Activity activity = Robolectric.buildActivity(Class.forName("com.sdk.external.activity." + name)
                        .asSubclass(Activity.class)).setup().get();
                // Removes and returns the oldest intent recorded as started; for a trampoline
                // screen this is the OptimizationAnimActivity intent, and that screen is then
                // built with those extras.
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) {
                    activity = Robolectric.buildActivity(OptimizationAnimActivity.class, started).setup().get();
                }
                idleFor(10000);
                printEvents();
                View root = activity.getWindow().getDecorView();
                // createBitmap rejects a zero width or height, so the decor view must have been
                // laid out by this point.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, name + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  screen " + png);
            }
            server.stop();
        }
    }
}
