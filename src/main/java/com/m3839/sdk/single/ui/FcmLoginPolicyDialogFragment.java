/*
 * Shows the login policy text passed to newInstance; agreeing starts UnionFcmManager.initSdk and
 * leaves the dialog open until a successful login dismisses it through FcmLoginListener, while the
 * exit button ends the app's processes.
 */
package com.m3839.sdk.single.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.single.R;
import com.m3839.sdk.single.UnionFcmManager;

/**
 * 登录协议弹窗：同意后开始登录，拒绝则退出游戏，不可取消。
 */
public final class FcmLoginPolicyDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "FcmLoginPolicyDialog";

    public static FcmLoginPolicyDialogFragment newInstance(String content) {
        FcmLoginPolicyDialogFragment fragment = new FcmLoginPolicyDialogFragment();
        Bundle args = new Bundle();
        // The text is kept in the arguments so it survives fragment recreation, and onCreateView
        // needs them: an instance not made by newInstance has none.
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        // A dialog restored with a recreated activity becomes the one that a login closes.
        UnionFcmManager.getInstance().loginPolicyDialog = this;
        View view = inflater.inflate(R.layout.fcm_login_policy, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString("content"));
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_exit_game).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only tv_confirm and tv_exit_game get this listener, so the else branch is the exit
        // button.
        if (v.getId() == R.id.tv_confirm) {
            LogUtils.i(TAG, "policy agreed");
            // The dialog is not dismissed here.
            UnionFcmManager.getInstance().initSdk();
        } else {
            AppUtils.killAllProcess(getActivity());
        }
    }
}
