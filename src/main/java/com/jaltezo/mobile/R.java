package com.jaltezo.mobile;

/**
 * Compile-time constants - provides access by ID to different resources.
 * 
 * This class holds constants and values that are read by the compiler.
 */
public final class R {

    private R(){
        // Non-instantiable.
    }

    public static final class color {
        private color() {
            // Non-instantiable.
        }

        public static int colorPrimary = 2131099702;
        public static int iconBackground = 2131099767;
        public static int splashscreen_background = 2131100609;
    }

    public static final class drawable {
        private drawable() {
            // Non-instantiable.
        }

        public static int assets_paper_categorygiftv1 = 2131230839;
        public static int assets_paper_categoryhealthv1 = 2131230840;
        public static int assets_paper_categoryhomev1 = 2131230841;
        public static int assets_paper_categoryshoppingv1 = 2131230842;
        public static int assets_paper_picketmoneybloomv2 = 2131230843;
        public static int assets_paper_pocketfoodv2 = 2131230844;
        public static int assets_paper_pocketleisurev2 = 2131230845;
        public static int assets_paper_pockettransportv2 = 2131230846;
        public static int assets_picketlogo = 2131230847;
        public static int ic_launcher_background = 2131230903;
        public static int node_modules_exporouter_assets_arrow_down = 2131230978;
        public static int node_modules_exporouter_assets_arrow_right = 2131230979;
        public static int node_modules_exporouter_assets_checkmark = 2131230980;
        public static int node_modules_exporouter_assets_error = 2131230981;
        public static int node_modules_exporouter_assets_file = 2131230982;
        public static int node_modules_exporouter_assets_forward = 2131230983;
        public static int node_modules_exporouter_assets_pkg = 2131230984;
        public static int node_modules_exporouter_assets_reactnavigation_elements_backicon = 2131230985;
        public static int node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 2131230986;
        public static int node_modules_exporouter_assets_reactnavigation_elements_clearicon = 2131230987;
        public static int node_modules_exporouter_assets_reactnavigation_elements_closeicon = 2131230988;
        public static int node_modules_exporouter_assets_reactnavigation_elements_searchicon = 2131230989;
        public static int node_modules_exporouter_assets_sitemap = 2131230990;
        public static int node_modules_exporouter_assets_unmatched = 2131230991;
        public static int picket_launcher_safe = 2131231007;
        public static int rn_edit_text_material = 2131231010;
        public static int splashscreen_logo = 2131231012;
    }

    public static final class integer {
        private integer() {
            // Non-instantiable.
        }

        public static int react_native_dev_server_port = 2131361864;
    }

    public static final class mipmap {
        private mipmap() {
            // Non-instantiable.
        }

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
    }

    public static final class raw {
        private raw() {
            // Non-instantiable.
        }

        public static int assets_fonts_fredoka = 2131820544;
        public static int assets_fonts_nunito400 = 2131820545;
        public static int assets_fonts_nunito600 = 2131820546;
        public static int assets_fonts_nunito700 = 2131820547;
        public static int assets_fonts_nunito800 = 2131820548;
        public static int assets_fonts_playwritevn = 2131820549;
        public static int keep = 2131820553;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131820554;
        public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 2131820555;
    }

    public static final class string {
        private string() {
            // Non-instantiable.
        }

        public static int app_name = 2131886113;
        public static int expo_splash_screen_resize_mode = 2131886201;
        public static int expo_system_ui_user_interface_style = 2131886202;
        public static int react_native_dev_server_ip = 2131886434;
    }

    public static final class style {
        private style() {
            // Non-instantiable.
        }

        public static int AppTheme = 2131951629;
        public static int Theme_App_SplashScreen = 2131952229;
    }
}
