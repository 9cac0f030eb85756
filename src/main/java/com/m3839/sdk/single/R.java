package com.m3839.sdk.single;

public final class R {
  private R() {}

  public static final class attr {
    public static int hykb_max_height = 2130903338;

    private attr() {}
  }

  public static final class color {
    public static int hykb_black = 2131034177;
    public static int hykb_gray = 2131034178;
    public static int hykb_green = 2131034179;
    public static int hykb_thin_gray = 2131034180;
    public static int hykb_thin_green = 2131034181;
    public static int hykb_white = 2131034182;

    private color() {}
  }

  public static final class drawable {
    public static int hkyb_keyboard_delete = 2131165282;
    public static int hykb_bg_anti_float_pop = 2131165283;
    public static int hykb_bg_close_button = 2131165284;
    public static int hykb_bg_corner_edit_normal = 2131165285;
    public static int hykb_bg_default_dialog = 2131165286;
    public static int hykb_bg_default_dialog_left_btn = 2131165287;
    public static int hykb_bg_default_dialog_right_btn = 2131165288;
    public static int hykb_bg_default_dialog_single_btn = 2131165289;
    public static int hykb_bg_disable_button = 2131165290;
    public static int hykb_bg_edit = 2131165291;
    public static int hykb_bg_enable_button = 2131165292;
    public static int hykb_bg_fcm_dialog = 2131165293;
    public static int hykb_bg_float_pop = 2131165294;
    public static int hykb_bg_keyboard_confirm_button_normal = 2131165295;
    public static int hykb_bg_keyboard_confirm_button_press = 2131165296;
    public static int hykb_bg_know_button = 2131165297;
    public static int hykb_bg_network_bad = 2131165298;
    public static int hykb_bg_open_button = 2131165299;
    public static int hykb_bg_teen_dialog = 2131165300;
    public static int hykb_ic_back_default = 2131165302;
    public static int hykb_icon_anti_close_grey = 2131165303;
    public static int hykb_icon_anti_switch_account = 2131165304;
    public static int hykb_icon_shutoff = 2131165305;
    public static int hykb_icon_teen_hint = 2131165306;
    public static int hykb_img_teen_head = 2131165307;
    public static int hykb_keyboard_delete = 2131165308;
    public static int hykb_keyboard_delete_normal = 2131165309;
    public static int hykb_keyboard_delete_pressed = 2131165310;
    public static int hykb_switch_account = 2131165313;
    public static int hykb_switch_account_bg = 2131165314;
    public static int hykb_warm_tip_bg = 2131165317;

    private drawable() {}
  }

  public static final class id {
    public static int bettermovementmethod_highlight_background_span = 2131230767;
    public static int bottom_layout = 2131230770;
    public static int btn_close = 2131230772;
    public static int btn_paste = 2131230773;
    public static int btn_send = 2131230774;
    public static int btn_sure = 2131230775;
    public static int cancel_txt = 2131230778;
    public static int common_dialog_web_webView = 2131230789;
    public static int confirm_txt = 2131230790;
    public static int content_txt = 2131230794;
    public static int custom_key_board = 2131230799;
    public static int dialog_all_layout = 2131230811;
    public static int dialog_bottom_layout = 2131230812;
    public static int dialog_content = 2131230813;
    public static int dialog_content_layout = 2131230814;
    public static int divider_view = 2131230820;
    public static int dlg_btn_negative = 2131230821;
    public static int edit_input = 2131230831;
    public static int et_dialog_password = 2131230836;
    public static int et_password = 2131230837;
    public static int iv_close = 2131230875;
    public static int iv_tip = 2131230878;
    public static int ll_bottom = 2131230890;
    public static int ll_container = 2131230891;
    public static int ll_fcm = 2131230892;
    public static int ll_input = 2131230893;
    public static int ll_keyboard = 2131230894;
    public static int ll_switch_account = 2131230895;
    public static int tip_txt = 2131230998;
    public static int title_txt = 2131231002;
    public static int tv_close_fcm = 2131231016;
    public static int tv_confirm = 2131231017;
    public static int tv_content = 2131231018;
    public static int tv_detail = 2131231019;
    public static int tv_exit_game = 2131231020;
    public static int tv_fcm = 2131231021;
    public static int tv_get_password = 2131231022;
    public static int tv_know = 2131231023;
    public static int tv_open_fcm = 2131231024;
    public static int tv_public_policy = 2131231025;
    public static int tv_public_policy_tip = 2131231026;
    public static int tv_switch_account = 2131231027;
    public static int tv_tip = 2131231028;
    public static int tv_tip_content = 2131231029;
    public static int tv_tip_title = 2131231030;
    public static int tv_title = 2131231031;
    public static int tv_warm_tip = 2131231032;
    public static int webView = 2131231040;

    private id() {}
  }

  public static final class layout {
    public static int fcm_config_error_dialog = 2131427373;
    public static int fcm_login_policy = 2131427374;
    public static int hykb_activity_contact = 2131427375;
    public static int hykb_activity_contact_land = 2131427376;
    public static int hykb_activity_fcm_dialog = 2131427377;
    public static int hykb_activity_fcm_dialog_land = 2131427378;
    public static int hykb_activity_fcm_mode = 2131427379;
    public static int hykb_activity_fcm_mode_land = 2131427380;
    public static int hykb_activity_password = 2131427381;
    public static int hykb_activity_password_land = 2131427382;
    public static int hykb_anti_dialog_anti = 2131427383;
    public static int hykb_anti_dialog_real_name = 2131427384;
    public static int hykb_anti_float_pop = 2131427385;
    public static int hykb_common_dialog_abstract_body = 2131427386;
    public static int hykb_common_dialog_abstract_bottom = 2131427387;
    public static int hykb_common_dialog_abstract_web = 2131427388;
    public static int hykb_common_dialog_network_bad = 2131427389;
    public static int hykb_common_dialog_tip = 2131427390;
    public static int hykb_digit_keyboard = 2131427391;
    public static int hykb_float_count_down = 2131427392;
    public static int hykb_float_fcm = 2131427393;
    public static int hykb_login_web_fragment = 2131427394;
    public static int hykb_widget_float_pop = 2131427395;

    private layout() {}
  }

  public static final class string {
    public static int hykb_common_anti_dialog_close = 2131558449;
    public static int hykb_common_anti_major = 2131558450;
    public static int hykb_common_exit = 2131558451;
    public static int hykb_common_login_exit_game = 2131558452;
    public static int hykb_common_login_reset = 2131558453;
    public static int hykb_common_login_switch = 2131558454;
    public static int hykb_common_network_bad = 2131558455;
    public static int hykb_common_network_bad_content = 2131558456;
    public static int hykb_common_network_bad_tips = 2131558457;
    public static int hykb_common_not_init = 2131558458;
    public static int hykb_common_not_login = 2131558459;
    public static int hykb_common_param_error = 2131558460;
    public static int hykb_common_pay_dialog_close = 2131558461;
    public static int hykb_common_pay_good = 2131558462;
    public static int hykb_common_pay_good_long = 2131558463;
    public static int hykb_common_pay_limit_dialog_close = 2131558464;
    public static int hykb_common_pay_maintenance_close = 2131558465;
    public static int hykb_common_pay_money = 2131558466;
    public static int hykb_common_pay_money_long = 2131558467;
    public static int hykb_common_pay_order_id = 2131558468;
    public static int hykb_common_pay_order_id_long = 2131558469;
    public static int hykb_common_pay_retry_dialog_close = 2131558470;
    public static int hykb_common_server_exception = 2131558471;
    public static int hykb_common_sever_error_content = 2131558472;

    private string() {}
  }

  public static final class style {
    public static int CommonDlgBottomTheme = 2131624133;
    public static int CommonDlgTheme = 2131624134;
    public static int TransparentTheme = 2131624312;

    private style() {}
  }

  public static final class styleable {
    public static int[] HykbMaxHeightView = new int[]{
            2130903338,
    };

    public static int HykbMaxHeightView_hykb_max_height = 0;

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2131755008;

    private xml() {}
  }
}
