package com.cocos.game;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;

import com.m3839.sdk.common.GlobalManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start: plays the host's part, since the game engine is not here. A game activity whose
 * onCreate calls CommonSdk.getInstance().init(this), run under Robolectric with the stand-in server
 * up and the SDK in test mode; prints each dialog as it shows. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** The host game's activity. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            CommonSdk.getInstance().init(this);
        }
    }

    @Test
    public void start() {
        // Only starts the server, with no reset, so the run uses the server's current data.
        StandInServer.get();
        GlobalManager.getInstance().setApiTestMode();
        Activity activity = Robolectric.setupActivity(GameActivity.class);
        List<DialogFragment> printed = new ArrayList<>();
        // Fifteen rounds of about 200 ms give the flow a few seconds to show its dialogs.
        for (int i = 0; i < 15; i++) {
            // The condition is already true, so this only idles the main looper once.
            SdkTestBase.waitFor(() -> true);
            for (DialogFragment dialog : SdkTestBase.dialogs(activity)) {
                // Each dialog is printed once, the first time it is seen showing.
                if (!printed.contains(dialog)) {
                    printed.add(dialog);
                    System.out.println("[dialog] " + dialog.getClass().getSimpleName() + ": " + SdkTestBase.texts(dialog));
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt ends the run without failing it.
                return;
            }
        }
    }
}
