/*
 * Merges the two authorization paths, the other app's activity result and the H5 dialog's
 * callback, into one user check, then maps the server's answer onto the view. Both handlers pull
 * out uid, nick, type and token and call checkUser, which asks the model from initModel to request
 * login. Once the view is finishing, the callback ignores results. Code 1000 stores user state and
 * the access token, and codes 2003 and 2002 open the reset or switch dialogs. Every other outcome
 * becomes a showError call on the view.
 */
package com.m3839.sdk.login;

import android.content.Intent;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginPresenter extends AbstractPresenter implements LoginContract {
    /**
     * Set only by a 1000 login result and null before that.
     */
    public String accessToken;

    public LoginPresenter(LoginView loginView) {
        super(loginView);
    }

    @Override
    public IBaseModel initModel() {
        return new LoginModelImpl(this);
    }

    /**
     * 处理快爆 App 登录授权的返回结果
     */
    @Override
    public final void handleLoginActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, "checkLoginActivityResult requestCode:" + requestCode
                + ",resultCode:" + resultCode);
        // resultCode 100 with data is success, and 2002 with data carries a failure message.
        // Anything else, including a null intent, is treated as a cancel.
        if (resultCode == 100 && data != null) {
            //授权成功获取用户返回的登录信息
            String uid = data.getStringExtra("user_info_sdk_id");
            String token = data.getStringExtra("user_info_sdk_token");
            String type = data.getStringExtra("user_info_sdk_type");
            String nick = data.getStringExtra("user_info_sdk_nick");
            // A present token is masked as ***, while an empty or null one is logged as it is.
            LogUtils.i(TAG, "uid：" + uid + "，token：" + (TextUtils.isEmpty(token) ? token : "***") + "，type：" + type
                    + ",nick：" + nick);
            //数据校验
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(token) || TextUtils.isEmpty(nick)) {
                BaseBean errorBean = CommonRespCodeBean.errorLoginDataException();
                ((LoginView) view).showError(errorBean.getCode(), errorBean.getMsg());

                LogUtils.i(TAG, "checkLoginActivityResult onLoginFailure");
                //上传授权失败日志信息
                String msg = "用户数据异常:uid=" + uid + ",type=" + type + ",token="
                        + (TextUtils.isEmpty(token) ? token : "***") + ",nick=" + nick;
                LoginApi.reportAuthFailure(errorBean.getCode(), msg);
                return;
            }

            //授权成功请求账号请求用户信息
            LogUtils.i(TAG, "checkLoginActivityResult checkUser");
            checkUser(uid, nick, type, token);
        } else if (resultCode == 2002 && data != null) {
            //快爆app返回的失败信息
            String msg = data.getStringExtra("user_info_sdk_failmsg");
            // The other app's result code 2002 is passed on as the error code, with its own
            // message, to both the view and the failure report.
            CommonRespCodeBean errorBean = new CommonRespCodeBean(resultCode, msg);
            ((LoginView) view).showError(errorBean.getCode(), errorBean.getMsg());
            LoginApi.reportAuthFailure(errorBean.getCode(), errorBean.getMsg());
        } else {
            //用户取消授权
            BaseBean failBean = CommonRespCodeBean.errorLoginCancel();
            ((LoginView) view).showError(failBean.getCode(), failBean.getMsg());
        }
    }

    /**
     * 处理 H5 登录授权的返回结果
     */
    @Override
    public final void handleLoginWebResult(String username, int code, String msg) {
        LogUtils.i(TAG, "checkLoginWebResult code:" + code + ",msg:" + msg + ",json:"
                + (TextUtils.isEmpty(username) ? username : "***"));
        // Only code 100 counts as success. Any other code is shown with an empty message and,
        // unlike the activity path, is not reported.
        if (code == 100) {
            //授权成功获取用户返回的登录信息
            if (!TextUtils.isEmpty(username)) {
                // With code 100, an empty username does nothing. Malformed JSON, or JSON missing
                // any of the four keys, makes getString throw and reaches the view as a data
                // exception.
                try {
                    //H5返回的用户信息
                    JSONObject jsonObject = new JSONObject(username);
                    String uid = jsonObject.getString("userId");
                    String nick = jsonObject.getString("nick");
                    String token = jsonObject.getString("token");
                    String type = jsonObject.getString("loginType");

                    //授权成功请求账号请求用户信息
                    checkUser(uid, nick, type, token);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "e:" + e.getMessage());
                    BaseBean errorBean = CommonRespCodeBean.errorLoginDataException();
                    ((LoginView) view).showError(errorBean.getCode(), errorBean.getMsg());
                }
            }
        } else {
            //H5返回的错误码
            ((LoginView) view).showError(code, "");
        }
    }

    /**
     * 授权成功请求账号请求用户信息
     */
    public final void checkUser(String uid, String nick, String type, String token) {
        ((LoginModel) model).requestLogin(uid, nick, type, token
                , new LoginPresenter.LoginRequestCallback() {
                    @Override
                    public void loadSuccess(Object object) {
                        LoginResponseBean beanData = (LoginResponseBean) object;
                        // A finishing view gets no update, and on code 1000 nothing is stored
                        // either.
                        if (!((LoginView) view).isFinishing()) {
                            switch (beanData.getCode()) {
                                case 1000:
                                    //登录成功
                                    SharedDataUtil.clearCache();
                                    SharedDataUtil.setUserNick(nick);
                                    // Casts the data of a 1000 response to LoginResponseData; the
                                    // 2002 branch makes the same cast for its tip message.
                                    accessToken = ((LoginResponseData) beanData.getData()).getAccessToken();
                                    SharedDataUtil.setUserState(uid, type, token);
                                    // Stored in seconds: 1700000000123 ms divided by 1000 gives
                                    // 1700000000.
                                    SharedDataUtil.setLoginFirstTime((System.currentTimeMillis() / 1000));
                                    //登录成功
                                    ((LoginView) view).onLoginSuccess();
                                    break;

                                case 2003:
                                    //账号重置
                                    ((LoginView) view).showResetDialog(beanData.getMsg()
                                            , CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_exit)
                                            , CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_login_reset));
                                    break;

                                case 2002:
                                    //切换账号提示
                                    ((LoginView) view).showSwitchDialog(((LoginResponseData) beanData.getData()).getTipMsg()
                                            , CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_exit)
                                            , CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_login_switch));
                                    break;

                                default:
                                    ((LoginView) view).showError(beanData.getCode(), beanData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void loadFailure(int code, String msg) {
                        // Failures are dropped while the view is finishing, just as on the success
                        // path.
                        if (((LoginView) view).isFinishing()) {
                            return;
                        }
                        //请求失败
                        ((LoginView) view).showError(code, msg);
                    }
                });
    }

    /**
     * 登录校验请求回调
     */
    interface LoginRequestCallback extends OnRequestListener {
    }
}
