/*
 * A blocking dialog whose only button ends the app's processes.
 */
package com.m3839.sdk.single.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.single.R;

/**
 * 配置错误弹窗：只有一个退出游戏按钮，不可取消。
 */
public final class ConfigErrorDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set in onCreateView so back presses and outside taps cannot close the dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fcm_config_error_dialog, container, false);
        view.findViewById(R.id.tv_exit_game).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // If the fragment is detached and getActivity() is null, killAllProcess still kills the
        // current process.
        AppUtils.killAllProcess(getActivity());
    }
}
