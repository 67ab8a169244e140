package com.mirotia.app;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0502f5;
        public static int purple_500 = 0x7f0502f6;
        public static int purple_700 = 0x7f0502f7;
        public static int teal_200 = 0x7f050304;
        public static int teal_700 = 0x7f050305;
        public static int white = 0x7f05030a;
    }

    public static final class drawable {
        private drawable() {}
        public static int app_logo = 0x7f07007b;
        public static int figure2 = 0x7f07008b;
        public static int figure3 = 0x7f07008c;
        public static int ic_launcher_background = 0x7f070097;
        public static int ic_launcher_foreground = 0x7f070098;
        public static int ic_wifitab2go_logo = 0x7f0700a1;
        public static int instruction_fig2 = 0x7f0700a2;
        public static int instruction_fig3 = 0x7f0700a3;
        public static int mirotia_backpaper = 0x7f0700ef;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class raw {
        private raw() {}
        public static int cover_video = 0x7f0f0000;
    }

    public static final class string {
        private string() {}
        public static int a4_preview = 0x7f100000;
        public static int admin_access = 0x7f10001c;
        public static int app_name = 0x7f10001e;
        public static int attempting_to_write = 0x7f100020;
        public static int back = 0x7f100021;
        public static int back_to_main = 0x7f100022;
        public static int back_to_metadata = 0x7f100023;
        public static int cancel = 0x7f100031;
        public static int configure_network = 0x7f100038;
        public static int confirm = 0x7f100039;
        public static int confirm_password = 0x7f10003a;
        public static int edit = 0x7f10003e;
        public static int enable_wifi = 0x7f10003f;
        public static int enter_4_char_pwd = 0x7f100040;
        public static int enter_password = 0x7f100041;
        public static int err_protected = 0x7f100042;
        public static int err_pwd_length = 0x7f100043;
        public static int err_pwd_mismatch = 0x7f100044;
        public static int error_reading_tag = 0x7f100047;
        public static int factory_applied = 0x7f10004b;
        public static int factory_applying = 0x7f10004c;
        public static int factory_failed = 0x7f10004d;
        public static int factory_hold_tag = 0x7f10004e;
        public static int factory_hold_tag_verify = 0x7f10004f;
        public static int factory_success_msg = 0x7f100050;
        public static int finish = 0x7f100051;
        public static int hidden = 0x7f100052;
        public static int hidden_network = 0x7f100053;
        public static int installation_location = 0x7f100058;
        public static int instruction_header = 0x7f100059;
        public static int invalid_tag = 0x7f10005a;
        public static int location_required = 0x7f10005c;
        public static int metadata = 0x7f1000bc;
        public static int next = 0x7f1000fc;
        public static int nfc_not_found = 0x7f1000fd;
        public static int no = 0x7f1000fe;
        public static int no_networks_found = 0x7f1000ff;
        public static int no_protection = 0x7f100100;
        public static int none = 0x7f100101;
        public static int not_ndef_tag = 0x7f100102;
        public static int password_label = 0x7f100104;
        public static int password_protected = 0x7f100105;
        public static int permissions_denied = 0x7f10010b;
        public static int placeholder_4_chars = 0x7f10010c;
        public static int placeholder_internal_ref = 0x7f10010d;
        public static int placeholder_living_room = 0x7f10010e;
        public static int prepare_writing = 0x7f10010f;
        public static int prevent_rewriting = 0x7f100110;
        public static int print = 0x7f100111;
        public static int print_share_desc = 0x7f100112;
        public static int private_notes = 0x7f100113;
        public static int program_another = 0x7f100114;
        public static int program_mode = 0x7f100115;
        public static int programmed_ready = 0x7f100116;
        public static int qr_error = 0x7f100117;
        public static int ready_to_write = 0x7f10011a;
        public static int rescan = 0x7f10011b;
        public static int review_configuration = 0x7f10011c;
        public static int review_summary = 0x7f10011d;
        public static int security = 0x7f100122;
        public static int security_none = 0x7f100123;
        public static int security_wpa2_wpa3 = 0x7f100124;
        public static int select_wifi_network = 0x7f100125;
        public static int set_password = 0x7f100127;
        public static int setup_guide_title = 0x7f100128;
        public static int share = 0x7f100129;
        public static int share_wifi_effortlessly = 0x7f10012a;
        public static int signal_level = 0x7f10012d;
        public static int ssid = 0x7f10012e;
        public static int ssid_label = 0x7f10012f;
        public static int step_1 = 0x7f100134;
        public static int step_2 = 0x7f100135;
        public static int step_3 = 0x7f100136;
        public static int step_4 = 0x7f100137;
        public static int success = 0x7f100138;
        public static int success_programmed = 0x7f100139;
        public static int successfully_written = 0x7f10013a;
        public static int tag_protection = 0x7f10013d;
        public static int tags_programmed = 0x7f10013e;
        public static int tap_nfc_to_begin = 0x7f10013f;
        public static int tap_tag_now = 0x7f100140;
        public static int verify_failed = 0x7f100144;
        public static int verify_mode = 0x7f100145;
        public static int verify_success = 0x7f100146;
        public static int verifying = 0x7f100147;
        public static int waiting_for_nfc = 0x7f100148;
        public static int written_desc = 0x7f100149;
        public static int yes = 0x7f10014a;
    }

    public static final class style {
        private style() {}
        public static int Theme_MiroTia = 0x7f110276;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int file_paths = 0x7f130002;
    }
}
