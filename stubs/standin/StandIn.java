package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in plumbing shared by the ad network stand-ins in stubs/ (TT, GM, GDT): not any network's
 * code. Loads answer on the main thread; an ad shows as a plain block with the word "Ad".
 */
public final class StandIn {
    /**
     * The price the stand-ins report as eCPM; -1 (unknown) until a run or test gives one.
     */
    public static int ecpm = -1;
    /**
     * The pre-eCPM text GM ads report; "-1" (unknown) until a run or test gives one.
     */
    public static String preEcpm = "-1";
    /**
     * Bid notices the stand-in ads received, as "win:price" and "loss:price", kept to be seen.
     */
    public static final List<String> notices = new ArrayList<>();

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Answers a load on the main thread: ok with one ad, or error when the code id is empty.
     */
    public static void load(String codeId, Runnable ok, Runnable error) {
        post(TextUtils.isEmpty(codeId) ? error : ok);
    }

    /**
     * The ad's view; attaching it to a window raises onShow, a click raises onClick.
     */
    public static View view(Context context, final Runnable onShow, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setMinHeight(200);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /**
     * A full-screen ad: showing raises onShow, a click onClick, closing onComplete (videos) then
     * onClose.
     */
    public static void showFullScreen(Activity activity, Runnable onShow, Runnable onClick, final Runnable onComplete, final Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, () -> { }, onClick));
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> {
            if (onComplete != null) {
                onComplete.run();
            }
            onClose.run();
        });
        dialog.show();
    }

    public static void notice(String kind, int price) {
        notices.add(kind + ":" + price);
    }
}
