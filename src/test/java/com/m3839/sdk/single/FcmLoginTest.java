package com.m3839.sdk.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.cocos.game.SdkTestBase;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The anti-addiction login from the game's call, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmLoginTest extends SdkTestBase {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private void init(UnionV2FcmListener listener) {
        UnionFcmSDK.init(activity, new UnionFcmParam.Builder().setGameId("39330").setOrientation(1).build(), listener);
    }

    @Test
    public void policyTextFromTheServerShowsAndRefusingExits() throws Exception {
        init(null);
        waitFor(() -> dialog(activity, FcmLoginPolicyDialogFragment.class) != null);
        FcmLoginPolicyDialogFragment policy = dialog(activity, FcmLoginPolicyDialogFragment.class);
        assertTrue(texts(policy).contains(server.data().getJSONObject("games").getJSONObject("39330")
                .getJSONObject("loginSwitch").getString("content")));
        click(policy, R.id.tv_exit_game);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("[game/init/loginSwitch]", server.requests().toString());
    }
}
