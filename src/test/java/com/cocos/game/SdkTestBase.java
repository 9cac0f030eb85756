package com.cocos.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.single.UnionFcmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowSystemClock;

import standin.StandInServer;

/**
 * Shared set-up: the stand-in server with fresh data, the SDK in test mode, and a bounded wait on
 * the main looper for the answers that come back from the stand-in.
 */
public abstract class SdkTestBase {
    /**
     * The shared server instance, reset before each test so data edits do not leak between tests.
     */
    protected StandInServer server;

    @Before
    public void setUpSdk() {
        server = StandInServer.get();
        server.reset();
        GlobalManager.getInstance().setApiTestMode();
        // The manager is a singleton, so a dialog kept from an earlier test would otherwise stay
        // in it.
        UnionFcmManager.getInstance().networkBadDialog = null;
        // Releases the login SDK so each test starts its login anew.
        HykbLogin.releaseSDK();
    }

    /** Idles the main looper until the condition holds, ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give the ten seconds. The sleeps let answers from other
        // threads arrive.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the loop, so work posted by the last answer runs before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Moves the fake clock past the double-click guard, whose last pass is kept across tests. */
    public static void pastGuard() {
        // Advancing a day at a time leaves any earlier pass far behind. The extra second moves
        // past the pass the last check itself may have recorded.
        while (ConditionUtils.isFastDoubleClick()) {
            ShadowSystemClock.advanceBy(Duration.ofDays(1));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** The showing dialogs of the activity, in the order they were added. */
    public static List<DialogFragment> dialogs(Activity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown.add((DialogFragment) fragment);
            }
        }
        return shown;
    }

    /** The showing dialog of that type, or null. */
    public static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        for (DialogFragment dialog : dialogs(activity)) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** The visible texts of a dialog, joined with " | ". */
    public static String texts(DialogFragment dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getDialog().getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped and empty TextViews left out, so only visible text is
        // joined.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so texts read in view-tree order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Clicks the view of that id in the dialog. */
    public static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        // Idles so work posted by the click, such as a dismissal, runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
