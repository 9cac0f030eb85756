package com.m3839.sdk.anti;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int hykb_max_height = 2130903338;

        private attr() {
        }
    }

    public static final class drawable {
        public static int hkyb_keyboard_delete = 2131165282;
        public static int hykb_bg_anti_float_pop = 2131165283;
        public static int hykb_bg_default_dialog = 2131165286;
        public static int hykb_bg_default_dialog_left_btn = 2131165287;
        public static int hykb_bg_default_dialog_right_btn = 2131165288;
        public static int hykb_bg_default_dialog_single_btn = 2131165289;
        public static int hykb_bg_disable_button = 2131165290;
        public static int hykb_bg_edit = 2131165291;
        public static int hykb_bg_enable_button = 2131165292;
        public static int hykb_bg_network_bad = 2131165298;
        public static int hykb_icon_anti_close_grey = 2131165303;
        public static int hykb_icon_anti_switch_account = 2131165304;
        public static int hykb_keyboard_delete = 2131165308;
        public static int hykb_keyboard_delete_normal = 2131165309;
        public static int hykb_keyboard_delete_pressed = 2131165310;
        public static int hykb_switch_account = 2131165313;
        public static int hykb_switch_account_bg = 2131165314;
        public static int hykb_warm_tip_bg = 2131165317;

        private drawable() {
        }
    }

    public static final class id {
        public static int bettermovementmethod_highlight_background_span = 2131230767;
        public static int bottom_layout = 2131230770;
        public static int btn_paste = 2131230773;
        public static int btn_send = 2131230774;
        public static int cancel_txt = 2131230778;
        public static int common_dialog_web_webView = 2131230789;
        public static int confirm_txt = 2131230790;
        public static int content_txt = 2131230794;
        public static int dialog_all_layout = 2131230811;
        public static int dialog_bottom_layout = 2131230812;
        public static int dialog_content_layout = 2131230814;
        public static int divider_view = 2131230820;
        public static int edit_input = 2131230831;
        public static int iv_close = 2131230875;
        public static int ll_container = 2131230891;
        public static int ll_input = 2131230893;
        public static int ll_switch_account = 2131230895;
        public static int tip_txt = 2131230998;
        public static int title_txt = 2131231002;
        public static int tv_detail = 2131231019;
        public static int tv_public_policy = 2131231025;
        public static int tv_public_policy_tip = 2131231026;
        public static int tv_switch_account = 2131231027;
        public static int tv_tip = 2131231028;
        public static int tv_warm_tip = 2131231032;
        public static int webView = 2131231040;

        private id() {
        }
    }

    public static final class layout {
        public static int hykb_anti_dialog_anti = 2131427383;
        public static int hykb_anti_dialog_real_name = 2131427384;
        public static int hykb_anti_float_pop = 2131427385;
        public static int hykb_common_dialog_abstract_body = 2131427386;
        public static int hykb_common_dialog_abstract_bottom = 2131427387;
        public static int hykb_common_dialog_abstract_web = 2131427388;
        public static int hykb_common_dialog_network_bad = 2131427389;
        public static int hykb_common_dialog_tip = 2131427390;
        public static int hykb_digit_keyboard = 2131427391;
        public static int hykb_widget_float_pop = 2131427395;

        private layout() {
        }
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

        private string() {
        }
    }

    public static final class style {
        public static int CommonDlgBottomTheme = 2131624133;
        public static int CommonDlgTheme = 2131624134;

        private style() {
        }
    }

    public static final class styleable {
        public static int HykbMaxHeightView_hykb_max_height = 0;
        public static int[] HykbMaxHeightView = {2130903338};

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131755008;

        private xml() {
        }
    }
}
