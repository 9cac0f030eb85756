/*
 * Fluent setters collect the title, content, button texts and listeners, and show(activity)
 * attaches the fragment under its class name. onCreateView binds those values to the layout's four
 * text views. An empty title or cancel text hides that view, while content and confirm always
 * show. Setters called after the view is built do not change the texts shown.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.LogUtils;

/**
 * Not-cancelable tip with title, content, cancel and confirm; an empty title or cancel text hides
 * that view. Clicks run the listener set at click time, so one set after show still counts.
 */
public class TipDialog extends DialogFragment {
    public final String TAG = getClass().getSimpleName();
    /**
     * Set by show(activity); it stays null until then.
     */
    public Activity activity;
    private String title;
    private String content;
    private String confirm;
    private String cancel;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * Not cancelable, so only code, for example a button listener calling dismiss, closes it.
     */
    public TipDialog() {
        setCancelable(false);
    }

    /**
     * Setters return this for chaining, e.g. setTitle(t).setConfirm(c).show(activity), as
     * NetworkBadDialog does.
     */
    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public TipDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public TipDialog setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public TipDialog setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * The fragment tag is the subclass's simple name, so each dialog type has its own tag in the
     * activity's fragment manager.
     */
    public TipDialog show(Activity activity) {
        this.activity = activity;
        LogUtils.i(TAG, "show title:" + title + ",content:" + content);
        show(activity.getFragmentManager(), TAG);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hykb_common_dialog_tip, container, false);
        // true hides an empty title; content and confirm pass false and stay visible even when
        // empty.
        bind(root, R.id.title_txt, title, true);
        bind(root, R.id.content_txt, content, false);
        // The listener field is read when the button is clicked, and a null listener makes the
        // click do nothing, so the dialog also stays open.
        bind(root, R.id.cancel_txt, cancel, true).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        bind(root, R.id.confirm_txt, confirm, false).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
        return root;
    }

    /**
     * TextUtils.isEmpty counts null as empty, so a null title or cancel text hides its view.
     */
    private static TextView bind(View root, int id, String text, boolean hideWhenEmpty) {
        TextView view = root.findViewById(id);
        view.setText(text);
        view.setVisibility(hideWhenEmpty && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }
}
