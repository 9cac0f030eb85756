/*
 * A view that can show a network error dialog built from an ErrorBean.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.interfaces.IBaseView;

/**
 * 单机防沉迷界面。
 */
public interface FcmView extends IBaseView {
    void showNetworkBadDialog(ErrorBean errorBean);
}
