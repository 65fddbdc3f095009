/*
 * Supplies IDs for the app's colour resources: type byte 0x0a under package byte 0x7f, with entry
 * indexes 0x00 through 0x50, each used once. An ID is not a colour; it must go through
 * Resources.getColor or a compatible helper to get the ARGB int. Passing the ID itself where a
 * colour is expected gives the wrong colour. For example, picsolve_blue's 0x7f0a0038 given to
 * setTextColor reads as alpha 0x7f, red 0x0a, green 0x00, blue 0x38, a half-transparent dark
 * colour unrelated to the resource.
 */
package com.cynetor.picsolve;

public final class R$color {
        /**
         * The abs__ entries are split. These six take 0x00 to 0x05, while the four primary_text
         * ones below take 0x4d to 0x50, the highest indexes in the class.
         */
        public static final int abs__background_holo_dark = 0x7f0a0000;
        public static final int abs__background_holo_light = 0x7f0a0001;
        public static final int abs__bright_foreground_disabled_holo_dark = 0x7f0a0002;
        public static final int abs__bright_foreground_disabled_holo_light = 0x7f0a0003;
        public static final int abs__bright_foreground_holo_dark = 0x7f0a0004;
        public static final int abs__bright_foreground_holo_light = 0x7f0a0005;
        /**
         * If a colour resource is defined as a state list, getColor returns only its default
         * colour, and getColorStateList is needed for the per-state values. The ID alone does not
         * show which kind it is.
         */
        public static final int abs__primary_text_disable_only_holo_dark = 0x7f0a004d;
        public static final int abs__primary_text_disable_only_holo_light = 0x7f0a004e;
        public static final int abs__primary_text_holo_dark = 0x7f0a004f;
        public static final int abs__primary_text_holo_light = 0x7f0a0050;

        /**
         * This block is in no numeric order. For instance, red_button_default (0x3b) follows
         * red_button_drop_shadow_pressed (0x3c), and black_header (0x06) closes it.
         */
        public static final int black_with_transparency = 0x7f0a0007;
        public static final int blue_button_pressed = 0x7f0a0008;
        public static final int button_drop_shadow = 0x7f0a000b;
        public static final int contents_text = 0x7f0a0013;
        public static final int encode_view = 0x7f0a0016;
        public static final int grey_text_disabled = 0x7f0a002f;
        public static final int notification_background = 0x7f0a0036;
        public static final int input_label = 0x7f0a0032;
        public static final int input_text = 0x7f0a0033;
        public static final int input_text_hint = 0x7f0a0034;
        public static final int red_button_drop_shadow_pressed = 0x7f0a003c;
        public static final int red_button_default = 0x7f0a003b;
        public static final int black_header = 0x7f0a0006;

        /**
         * Default/pressed pairs such as fb_sign_in_button_overlay_default (0x18) and
         * fb_sign_in_button_overlay_pressed (0x19) are separate IDs. Any pairing of them into
         * button states happens where they are used.
         */
        public static final int transparent = 0x7f0a0046;
        public static final int gray_divider = 0x7f0a0022;
        public static final int email_sign_in_button_left_bg_default = 0x7f0a0014;
        public static final int email_sign_in_button_right_bg_default = 0x7f0a0015;
        public static final int fb_sign_in_button_left_bg_default = 0x7f0a0017;
        public static final int fb_sign_in_button_right_bg_default = 0x7f0a001a;
        public static final int fb_sign_in_button_text_default = 0x7f0a001b;
        public static final int holo_blue_light = 0x7f0a0031;
        public static final int result_view = 0x7f0a0043;
        public static final int blue_fb_button_right = 0x7f0a0009;
        public static final int grey_background = 0x7f0a002e;
        public static final int fb_sign_in_button_overlay_default = 0x7f0a0018;
        public static final int fb_sign_in_button_overlay_pressed = 0x7f0a0019;
        public static final int red_button_white_text_default = 0x7f0a003e;
        public static final int red_button_white_text_pressed = 0x7f0a003f;
        public static final int com_facebook_loginview_text_color = 0x7f0a000d;
        public static final int fb_sign_in_button_text_pressed = 0x7f0a001c;
        public static final int red_button = 0x7f0a003a;
        public static final int green_button_default = 0x7f0a0028;
        public static final int green_button_white_text_default = 0x7f0a002b;
        public static final int red_button_pressed = 0x7f0a003d;
        public static final int green_button_white_text_pressed = 0x7f0a002c;
        public static final int green_button_drop_shadow_pressed = 0x7f0a002a;
        public static final int green_button_disabled = 0x7f0a0029;
        public static final int step_text_with_opacity = 0x7f0a0045;
        public static final int grey_text_tooltip = 0x7f0a0030;
        public static final int blue_text_tooltip = 0x7f0a000a;
        public static final int green_sign_button_right = 0x7f0a002d;
        public static final int gray_button_gray_text_pressed = 0x7f0a0020;
        public static final int gray_button_gray_text_default = 0x7f0a001f;
        public static final int gray_button_pressed = 0x7f0a0021;
        public static final int gray_button_drop_shadow_pressed = 0x7f0a001e;
        public static final int gray_button_default = 0x7f0a001d;
        public static final int com_facebook_blue = 0x7f0a000c;
        public static final int status_text = 0x7f0a0044;
        public static final int picsolve_blue = 0x7f0a0038;
        public static final int now_green_button_pressed = 0x7f0a0037;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f0a0011;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f0a0012;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f0a0010;
        public static final int twitter_feed_background = 0x7f0a0048;
        public static final int viewfinder_mask = 0x7f0a004a;
        public static final int possible_result_points = 0x7f0a0039;
        public static final int result_points = 0x7f0a0041;
        public static final int viewfinder_laser = 0x7f0a0049;
        public static final int result_minor_text = 0x7f0a0040;
        public static final int md__defaultBackground = 0x7f0a0035;

        /**
         * white_background and white_text take 0x4b and 0x4c. The gray_ entries after them fill
         * 0x23 to 0x27, and result_text (0x42) and transparent_background (0x47) complete the
         * range.
         */
        public static final int white_background = 0x7f0a004b;
        public static final int white_text = 0x7f0a004c;
        public static final int gray_with_opacity = 0x7f0a0026;
        public static final int gray_feed_social_bg = 0x7f0a0024;
        public static final int gray_feed_bg = 0x7f0a0023;
        public static final int gray_with_light_opacity = 0x7f0a0025;
        public static final int gray_with_transparency = 0x7f0a0027;
        public static final int com_facebook_picker_search_bar_background = 0x7f0a000e;
        public static final int com_facebook_picker_search_bar_text = 0x7f0a000f;
        public static final int result_text = 0x7f0a0042;
        public static final int transparent_background = 0x7f0a0047;
}
