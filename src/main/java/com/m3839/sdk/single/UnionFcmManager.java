/*
 * Singleton that runs single-player FCM startup. init stores the activity, param and listener,
 * puts the game id and app context into CommonMananger, and asks the FcmPresenter to load config
 * only if the hykb_anti.ini asset exists. checkLoginPolicy either starts initSdk directly or shows
 * the policy dialog, and outcomes reach the listener through notifyFcm, with 100 meaning logged
 * in. init must run first, as later steps read its fields.
 */
package com.m3839.sdk.single;

import android.app.Activity;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.util.AssetsUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;
import com.m3839.sdk.single.ui.ConfigErrorDialogFragment;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

public final class UnionFcmManager implements FcmView {
   public final FcmPresenter presenter;
   public Activity activity;
   public UnionFcmParam param;
   public LoginSwitchConfig policyConfig;
   public UnionFcmListener listener;
   public FcmLoginPolicyDialogFragment loginPolicyDialog;
   public NetworkBadDialog networkBadDialog;

   /**
    * The holder defers building the instance until getInstance first loads it, and class
    * initialization runs only once.
    */
   public static final class SingletonHolder {
      public static final UnionFcmManager INSTANCE = new UnionFcmManager();
   }

   public UnionFcmManager() {
      this.presenter = new FcmPresenter(this);
   }

   public static UnionFcmManager getInstance() {
      return SingletonHolder.INSTANCE;
   }

   /**
    * Null when no one is logged in; otherwise a new UnionFcmUser is built on each call.
    */
   public static UnionFcmUser getUser() {
      HykbUser user = HykbLogin.getUser();
      if (user == null) {
         return null;
      } else {
         return new UnionFcmUser(user.getUserId(), user.getNick(), user.getType(), user.getAccessToken());
      }
   }

   public static void setDebug(boolean enabled) {
      LogUtils.setDebug(enabled);
   }

   public static void releaseSDK() {
      HykbLogin.releaseSDK();
   }

   public final void init(Activity activity, UnionFcmParam param, UnionFcmListener listener) {
      this.activity = activity;
      this.param = param;
      this.listener = listener;
      CommonMananger.getInstance().setGameId(param.getGameId());
      CommonMananger.getInstance().setContext(activity.getApplicationContext());
      // A missing asset ends the flow at a toast, and the listener is never called.
      if (!AssetsUtils.hasConfig(activity, "hykb_anti.ini")) {
         ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
      } else {
         this.presenter.loadConfig(param.getGameId());
      }
   }

   public final void initSdk() {
      CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.SINGLE);
      HykbLogin.initSdk(this.activity, this.param.getGameId(), this.param.getOrientation(), new HykbInitListener() {
         @Override
         public final void onInitSuccess(HykbUser user) {
            // No user after init means nobody is logged in, so login opens; otherwise success is
            // reported and the policy dialog is closed.
            if (user == null) {
               UnionFcmManager.login(UnionFcmManager.this);
            } else {
               UnionFcmManager.this.notifyFcm(100, "Login Success");
               if (UnionFcmManager.this.loginPolicyDialog != null) {
                  UnionFcmManager.this.loginPolicyDialog.dismiss();
               }
            }

         }

         @Override
         public final void onInitError(int code, String message) {
            // 1102 and 2005 both reach the listener as (2005, "Exit Game"); 2006 starts a new
            // login; other errors pass through unchanged.
            if (1102 == code || 2005 == code) {
               UnionFcmManager.this.notifyFcm(2005, "Exit Game");
            } else if (2006 == code) {
               UnionFcmManager.login(UnionFcmManager.this);
            } else {
               UnionFcmManager.this.notifyFcm(code, message);
            }

         }

         @Override
         public final void onSwitchUser(boolean switched, int code, HykbUser user) {
            // Both branches report success; only a real switch closes the policy dialog.
            if (switched) {
               if (UnionFcmManager.this.loginPolicyDialog != null) {
                  UnionFcmManager.this.loginPolicyDialog.dismiss();
               }

               UnionFcmManager.this.notifyFcm(100, "Login Success");
            } else {
               UnionFcmManager.this.notifyFcm(100, "Login Success");
            }

         }
      });
   }

   public final void showErrorDialog(int code) {
      // 1101 shows a new config-error dialog each time; other codes reuse one lazily built network
      // dialog whose confirm retries via RetryClickListener.
      if (code == 1101) {
         (new ConfigErrorDialogFragment()).show(this.activity.getFragmentManager(), "com.fcm.sdk:config.error");
      } else {
         if (this.networkBadDialog == null) {
            this.networkBadDialog = new NetworkBadDialog();
            this.networkBadDialog.setOnConfirmClickListener(new RetryClickListener(this));
         }

         this.networkBadDialog.show(this.activity, code);
      }

   }

   public final void notifyFcm(int code, String message) {
      // A null listener drops the result silently.
      if (this.listener != null) {
         this.listener.onFcm(code, message);
      }

   }

   @Override
   public final boolean isFinishing() {
      return false;
   }

   @Override
   public final void showNetworkBadDialog(ErrorBean bean) {
   }

   public static void login(UnionFcmManager manager) {
      HykbLogin.login(manager.activity, new FcmLoginListener(manager));
   }

   public final void checkLoginPolicy(LoginSwitchConfig config) {
      this.policyConfig = config;
      if (config.getValidDays() > 0) {
         long firstTime = PreferencesUtils.getFirstTime(this.activity);
         // Example: firstTime 1,000,000 s with 7 valid days gives expireTime 1,604,800 s, so the
         // check below accepts current times strictly between 1,000,000,000 and 1,604,800,000 ms.
         long expireTime = firstTime + config.getValidDays() * 24L * 3600L;
         long currentTime = System.currentTimeMillis();
         String userState = PreferencesUtils.getUserState(this.activity);
         // The user state is pipe-separated with the user id first, and that id keys the cached
         // real-name status.
         String[] info = userState.split("\\|");
         LogUtils.i("m3839", "info = " + info + ", expireTime = " + expireTime + ",currentTime = " + currentTime + ", firstTime = " + firstTime);
         // times in preferences are stored in seconds
         if (firstTime > 0L && 1000L * expireTime > currentTime && 1000L * firstTime < currentTime) {
            if (info.length > 0) {
               String userId = info[0];
               int realNameStatus = PreferencesUtils.getRealNameStatus(this.activity, userId);
               // Any status but 3 lets a returning user skip the policy dialog and start the SDK.
               if (realNameStatus != 3) {
                  this.initSdk();
                  return;
               }
            }
         } else {
            // Outside the window, or with no recorded first time, the cached preferences are wiped
            // before the dialog shows.
            PreferencesUtils.clearCache(this.activity);
         }
      }

      // Reached when validDays is 0 or less, the window check fails, or the cached user cannot
      // skip (no id field or status 3).
      this.loginPolicyDialog = FcmLoginPolicyDialogFragment.newInstance(config.getContent());
      this.loginPolicyDialog.show(this.activity.getFragmentManager(), "com.fcm.sdk:login.policy");
   }
}
