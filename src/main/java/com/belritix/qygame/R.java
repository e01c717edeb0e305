package com.belritix.qygame;

public final class R {
    public static final class color {
        public static final int colorAccent=0x7f010000;
        public static final int colorPrimary=0x7f010001;
        public static final int colorPrimaryDark=0x7f010002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f020000;
    }
    public static final class drawable {
        public static final int bg_login=0x7f030000;
        public static final int ic_launcher=0x7f030001;
        public static final int ic_launcher_background=0x7f030002;
        public static final int x7_btn_bg=0x7f030003;
        public static final int x7_ic_launcher=0x7f030004;
        public static final int x7_icon=0x7f030005;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f040000;
        public static final int firstactivity_btn=0x7f040001;
        public static final int layout=0x7f040002;
        public static final int logoView=0x7f040003;
        public static final int tipsView=0x7f040004;
    }
    public static final class layout {
        public static final int activity_first=0x7f050000;
        public static final int splash_dialog=0x7f050001;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f060000;
        public static final int ic_launcher_foreground=0x7f060001;
        public static final int ic_launcher_round=0x7f060002;
    }
    public static final class string {
        public static final int alert_dialog_title=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int com_game_channel=0x7f070002;
        public static final int com_game_name=0x7f070003;
        public static final int com_game_pvc=0x7f070004;
        public static final int com_game_token=0x7f070005;
        public static final int com_game_version=0x7f070006;
        public static final int com_pakage_num=0x7f070007;
        public static final int domain_host=0x7f070008;
        public static final int on_back_pressed=0x7f070009;
        public static final int pgame_sdk_error_default=0x7f07000a;
        public static final int qy_game_id=0x7f07000b;
    }
    public static final class style {
        public static final int Splash=0x7f080000;
    }
    public static final class xml {
        public static final int network_security_config=0x7f090000;
    }
}
