package com.jalmeria.XiongHaiZiH5EnlightenmentCourse;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int category_entries = 0x7f010000;
        public static final int category_values = 0x7f010001;
        public static final int dwa_entries = 0x7f010002;
        public static final int emot_entries = 0x7f010003;
        public static final int emot_values = 0x7f010004;
        public static final int engine_entries = 0x7f010005;
        public static final int engine_values = 0x7f010006;
        public static final int iat_language_entries = 0x7f010007;
        public static final int iat_language_value = 0x7f010008;
        public static final int ise_language_entries = 0x7f010009;
        public static final int ise_language_values = 0x7f01000a;
        public static final int language_entries = 0x7f01000b;
        public static final int language_values = 0x7f01000c;
        public static final int machine_entries = 0x7f01000d;
        public static final int machine_values = 0x7f01000e;
        public static final int punc_entries = 0x7f01000f;
        public static final int punc_values = 0x7f010010;
        public static final int result_level_entries = 0x7f010011;
        public static final int stream_entries = 0x7f010012;
        public static final int stream_values = 0x7f010013;
        public static final int voicer_cloud_entries = 0x7f010014;
        public static final int voicer_cloud_values = 0x7f010015;

        private array() {
        }
    }

    public static final class color {
        public static final int content_color = 0x7f020000;
        public static final int list_backgroud_color = 0x7f020001;
        public static final int title_color = 0x7f020002;
        public static final int white = 0x7f020003;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_size = 0x7f030000;
        public static final int fab_margin = 0x7f030001;
        public static final int line_height = 0x7f030002;
        public static final int margin_ = 0x7f030003;
        public static final int pading_ = 0x7f030004;
        public static final int txt_size = 0x7f030005;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icon = 0x7f040000;
        public static final int layout_backgroud = 0x7f040001;
        public static final int line_background = 0x7f040002;
        public static final int list_bg_color = 0x7f040003;
        public static final int main_setting_btn_np = 0x7f040004;
        public static final int no_photo = 0x7f040005;
        public static final int setting = 0x7f040006;
        public static final int setting_p = 0x7f040007;
        public static final int user = 0x7f040008;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn = 0x7f050000;
        public static final int btn_cancle = 0x7f050001;
        public static final int btn_group_create = 0x7f050002;
        public static final int btn_group_delete = 0x7f050003;
        public static final int btn_group_join = 0x7f050004;
        public static final int btn_identity = 0x7f050005;
        public static final int btn_modle_delete = 0x7f050006;
        public static final int btn_person_delete = 0x7f050007;
        public static final int btn_sure = 0x7f050008;
        public static final int btn_vocal_idf_press_to_talk = 0x7f050009;
        public static final int cancel = 0x7f05000a;
        public static final int content = 0x7f05000b;
        public static final int edit_text = 0x7f05000c;
        public static final int edt_group_id = 0x7f05000d;
        public static final int edt_group_name = 0x7f05000e;
        public static final int edt_result = 0x7f05000f;
        public static final int group_add_layout = 0x7f050010;
        public static final int group_create_layout = 0x7f050011;
        public static final int group_item_content = 0x7f050012;
        public static final int group_manager_layout = 0x7f050013;
        public static final int group_mygroup_layout = 0x7f050014;
        public static final int iat_recognize = 0x7f050015;
        public static final int iat_text = 0x7f050016;
        public static final int identify_item_number = 0x7f050017;
        public static final int identify_item_score = 0x7f050018;
        public static final int identify_item_user = 0x7f050019;
        public static final int idf_result_layout = 0x7f05001a;
        public static final int ifly_mnotice_image_container = 0x7f05001b;
        public static final int image_iat_set = 0x7f05001c;
        public static final int image_ise_set = 0x7f05001d;
        public static final int image_tts_set = 0x7f05001e;
        public static final int image_understander_set = 0x7f05001f;
        public static final int ise_cancel = 0x7f050020;
        public static final int ise_eva_text = 0x7f050021;
        public static final int ise_parse = 0x7f050022;
        public static final int ise_result_text = 0x7f050023;
        public static final int ise_start = 0x7f050024;
        public static final int ise_stop = 0x7f050025;
        public static final int isr_cancel = 0x7f050026;
        public static final int isr_grammar = 0x7f050027;
        public static final int isr_recognize = 0x7f050028;
        public static final int isr_stop = 0x7f050029;
        public static final int isr_text = 0x7f05002a;
        public static final int isv_delete = 0x7f05002b;
        public static final int isv_getpassword = 0x7f05002c;
        public static final int isv_identity = 0x7f05002d;
        public static final int isv_reocrd = 0x7f05002e;
        public static final int isv_search = 0x7f05002f;
        public static final int iv_content = 0x7f050030;
        public static final int ivback = 0x7f050031;
        public static final int languageText = 0x7f050032;
        public static final int line_add = 0x7f050033;
        public static final int line_create = 0x7f050034;
        public static final int line_my_group = 0x7f050035;
        public static final int list_item_group = 0x7f050036;
        public static final int list_item_identify = 0x7f050037;
        public static final int listview_main = 0x7f050038;
        public static final int ll_content = 0x7f050039;
        public static final int ll_layout = 0x7f05003a;
        public static final int lly_group_name = 0x7f05003b;
        public static final int llyt_groupid_input_panel = 0x7f05003c;
        public static final int llyt_groupname_input_panel = 0x7f05003d;
        public static final int lv_identify_result = 0x7f05003e;
        public static final int lv_my_group = 0x7f05003f;
        public static final int online_authid = 0x7f050040;
        public static final int online_camera = 0x7f050041;
        public static final int online_img = 0x7f050042;
        public static final int online_pick = 0x7f050043;
        public static final int online_reg = 0x7f050044;
        public static final int online_verify = 0x7f050045;
        public static final int photo = 0x7f050046;
        public static final int photograph = 0x7f050047;
        public static final int recordTime = 0x7f050048;
        public static final int rllyt_idf_result_title = 0x7f050049;
        public static final int rllyt_title = 0x7f05004a;
        public static final int rootView = 0x7f05004b;
        public static final int set_authId = 0x7f05004c;
        public static final int showMsg = 0x7f05004d;
        public static final int showPwd = 0x7f05004e;
        public static final int showRegFbk = 0x7f05004f;
        public static final int start_understander = 0x7f050050;
        public static final int text_understander = 0x7f050051;
        public static final int tts_btn_person_select = 0x7f050052;
        public static final int tts_cancel = 0x7f050053;
        public static final int tts_pause = 0x7f050054;
        public static final int tts_play = 0x7f050055;
        public static final int tts_radioCloud = 0x7f050056;
        public static final int tts_rediogroup = 0x7f050057;
        public static final int tts_resume = 0x7f050058;
        public static final int tts_text = 0x7f050059;
        public static final int tv_loading = 0x7f05005a;
        public static final int tv_title = 0x7f05005b;
        public static final int txt_group_mygroup = 0x7f05005c;
        public static final int txt_group_name = 0x7f05005d;
        public static final int txt_groupid = 0x7f05005e;
        public static final int txt_hint = 0x7f05005f;
        public static final int txt_idf_result_title = 0x7f050060;
        public static final int txt_login_title = 0x7f050061;
        public static final int txt_username = 0x7f050062;
        public static final int understander_cancel = 0x7f050063;
        public static final int understander_stop = 0x7f050064;
        public static final int understander_text = 0x7f050065;
        public static final int user_info_layout = 0x7f050066;
        public static final int vocal_idf_edt_result = 0x7f050067;
        public static final int vocal_idf_rllyt_title = 0x7f050068;
        public static final int vocal_idf_txt_groupid = 0x7f050069;
        public static final int vocal_idf_txt_tag_groupid = 0x7f05006a;
        public static final int vocal_idf_txt_title = 0x7f05006b;
        public static final int vocal_radioEnroll = 0x7f05006c;
        public static final int vocal_radioGroup1 = 0x7f05006d;
        public static final int vocal_radioVerify = 0x7f05006e;
        public static final int webview_statuview = 0x7f05006f;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_face_identify = 0x7f060000;
        public static final int activity_group_manager = 0x7f060001;
        public static final int activity_loading = 0x7f060002;
        public static final int activity_main = 0x7f060003;
        public static final int activity_result_identify = 0x7f060004;
        public static final int activity_test = 0x7f060005;
        public static final int activity_test_crash = 0x7f060006;
        public static final int activity_vocal_identify = 0x7f060007;
        public static final int dialog_select_photo = 0x7f060008;
        public static final int group_header_layout = 0x7f060009;
        public static final int iatdemo = 0x7f06000a;
        public static final int ifly_layout_mnotice_image = 0x7f06000b;
        public static final int isedemo = 0x7f06000c;
        public static final int isrdemo = 0x7f06000d;
        public static final int isvdemo = 0x7f06000e;
        public static final int item_group = 0x7f06000f;
        public static final int item_identify_result = 0x7f060010;
        public static final int list_items = 0x7f060011;
        public static final int main = 0x7f060012;
        public static final int online_facedemo = 0x7f060013;
        public static final int title = 0x7f060014;
        public static final int ttsdemo = 0x7f060015;
        public static final int understander = 0x7f060016;
        public static final int webview_status = 0x7f060017;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int agree = 0x7f070000;
        public static final int cancel = 0x7f070003;
        public static final int ll_back_btn = 0x7f070004;
        public static final int ll_empty_data_bg = 0x7f070005;
        public static final int ll_error_data_bg = 0x7f070006;
        public static final int push = 0x7f070007;
        public static final int user_information = 0x7f070008;
        public static final int whitebg = 0x7f070009;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_id = 0x7f080009;
        public static final int app_name = 0x7f08000a;
        public static final int example_explain = 0x7f08000b;
        public static final int face_model_delete = 0x7f08000c;
        public static final int pref_key_iat_show = 0x7f08000e;
        public static final int pref_key_translate = 0x7f08000f;
        public static final int pref_title_iat_show = 0x7f080010;
        public static final int pref_title_translate = 0x7f080011;
        public static final int text_begin = 0x7f080012;
        public static final int text_begin_ise = 0x7f080013;
        public static final int text_begin_recognizer = 0x7f080014;
        public static final int text_cn_sentence = 0x7f080015;
        public static final int text_cn_syllable = 0x7f080016;
        public static final int text_cn_word = 0x7f080017;
        public static final int text_download_success = 0x7f080018;
        public static final int text_en_sentence = 0x7f080019;
        public static final int text_en_word = 0x7f08001a;
        public static final int text_isr_abnf_hint = 0x7f08001b;
        public static final int text_show_contacts = 0x7f08001c;
        public static final int text_show_iat_result = 0x7f08001d;
        public static final int text_tts_source = 0x7f08001e;
        public static final int text_tts_source_en = 0x7f08001f;
        public static final int text_understand_hint = 0x7f080020;
        public static final int text_upload_contacts = 0x7f080021;
        public static final int text_upload_success = 0x7f080022;
        public static final int text_upload_userwords = 0x7f080023;
        public static final int text_userword_empty = 0x7f080024;
        public static final int title_activity_main2 = 0x7f080025;
        public static final int title_face_idf = 0x7f080026;
        public static final int title_vocal_idf = 0x7f080027;
        public static final int tts_toast_format = 0x7f080028;
        public static final int video_path = 0x7f080029;
        public static final int video_text_path = 0x7f08002a;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme = 0x7f090000;
        public static final int UnityThemeSelector = 0x7f090001;
        public static final int UnityThemeSelector_Translucent = 0x7f090002;
        public static final int dialog = 0x7f090003;
        public static final int textStyle = 0x7f090004;

        private style() {
        }
    }

    public static final class xml {
        public static final int device_filter = 0x7f0a0000;
        public static final int file_paths = 0x7f0a0001;
        public static final int iat_setting = 0x7f0a0002;
        public static final int ise_settings = 0x7f0a0003;
        public static final int network_security_config = 0x7f0a0004;
        public static final int tts_setting = 0x7f0a0005;
        public static final int understand_setting = 0x7f0a0006;
        public static final int url_setting = 0x7f0a0007;

        private xml() {
        }
    }
}
