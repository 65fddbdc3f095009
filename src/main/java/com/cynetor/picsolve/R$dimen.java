/*
 * Provides IDs for the app's dimension resources: type byte 0x0c under package byte 0x7f, with
 * entry indexes 0x00 through 0x54, each used once. The hex digits are upper case, which Java reads
 * the same as lower case. To resolve one, getDimension returns a float pixel value scaled for the
 * display, getDimensionPixelOffset truncates it, and getDimensionPixelSize rounds it. So a 7.5 px
 * result reads as 7.5, 7 and 8 respectively. These are compile-time constants copied into callers,
 * so changing one means recompiling them.
 */
package com.cynetor.picsolve;

public final class R$dimen {
        /**
         * The abs__ entries hold 0x00 to 0x0c and then jump. The two dialog_min_width entries take
         * 0x53 and 0x54, the last indexes in the class.
         */
        public static final int abs__action_bar_default_height=0x7F0C0000;
        public static final int abs__action_bar_icon_vertical_padding=0x7F0C0001;
        public static final int abs__action_bar_subtitle_bottom_margin=0x7F0C0002;
        public static final int abs__action_bar_subtitle_text_size=0x7F0C0003;
        public static final int abs__action_bar_subtitle_top_margin=0x7F0C0004;
        public static final int abs__action_bar_title_text_size=0x7F0C0005;
        public static final int abs__action_button_min_width=0x7F0C0006;
        public static final int abs__config_prefDialogWidth=0x7F0C0007;
        public static final int abs__dialog_min_width_major=0x7F0C0053;
        public static final int abs__dialog_min_width_minor=0x7F0C0054;
        public static final int abs__dropdownitem_icon_width=0x7F0C0008;
        public static final int abs__dropdownitem_text_padding_left=0x7F0C0009;
        public static final int abs__dropdownitem_text_padding_right=0x7F0C000A;
        public static final int abs__search_view_preferred_width=0x7F0C000B;
        public static final int abs__search_view_text_min_width=0x7F0C000C;
        public static final int camera_button_size=0x7F0C000D;
        public static final int camera_image_icon_height=0x7F0C000E;
        public static final int camera_image_icon_width=0x7F0C000F;
        /**
         * The com_facebook_ entries here fill 0x10 to 0x1c in name order.
         * com_facebook_picker_divider_width is declared apart, further down, at 0x25.
         */
        public static final int com_facebook_loginview_compound_drawable_padding=0x7F0C0010;
        public static final int com_facebook_loginview_padding_bottom=0x7F0C0011;
        public static final int com_facebook_loginview_padding_left=0x7F0C0012;
        public static final int com_facebook_loginview_padding_right=0x7F0C0013;
        public static final int com_facebook_loginview_padding_top=0x7F0C0014;
        public static final int com_facebook_loginview_text_size=0x7F0C0015;
        public static final int com_facebook_picker_place_image_size=0x7F0C0016;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7F0C0017;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7F0C0018;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7F0C0019;
        public static final int com_facebook_tooltip_horizontal_padding=0x7F0C001A;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7F0C001B;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7F0C001C;

        public static final int half_padding=0x7F0C001D;

        public static final int list_photo_height_land=0x7F0C001E;
        public static final int list_photo_height_port=0x7F0C001F;

        public static final int standard_padding=0x7F0C0020;

        /**
         * album_item_badge_width (0x22) is declared before album_item_badge_height (0x21). The
         * resource table uses the numbering, not the declaration order.
         */
        public static final int album_item_badge_width=0x7F0C0022;
        public static final int album_item_badge_height=0x7F0C0021;

        public static final int album_item_layout_padding=0x7F0C0023;

        public static final int album_view_pager_indicator_padding=0x7F0C0024;
        public static final int vertical_pager_indicator_padding=0x7F0C0037;
        public static final int view_pager_height=0x7F0C0038;
        public static final int view_pager_image_view_height=0x7F0C0039;

        public static final int timeline_track_height=0x7F0C0035;
        public static final int top_options_container_padding_top=0x7F0C0036;

        public static final int thumbnail_height=0x7F0C0034;

        public static final int reset_password_help_padding_left=0x7F0C0032;
        public static final int reset_password_help_padding_right=0x7F0C0033;

        public static final int qr_code_button_padding=0x7F0C0030;
        public static final int qr_code_button_right_margin=0x7F0C0031;
        public static final int polaroid_height=0x7F0C002F;

        /**
         * The heading sizes h1 to h4 take 0x29 to 0x2d in step with their names, with
         * h3_custom_input_field at 0x2c between h3 and h4. h4_custom_input_label, at 0x2e, is
         * declared first.
         */
        public static final int h4_custom_input_label=0x7F0C002E;
        public static final int h1=0x7F0C0029;
        public static final int h2=0x7F0C002A;

        public static final int h4=0x7F0C002D;
        public static final int h3_custom_input_field=0x7F0C002C;
        public static final int enter_code_top_container_paddingBottom=0x7F0C0028;
        public static final int enter_code_linear_layout_marginBottom=0x7F0C0027;
        public static final int enter_code_form_container_marginBottom=0x7F0C0026;
        public static final int com_facebook_picker_divider_width=0x7F0C0025;
        public static final int h3=0x7F0C002B;
        public static final int varela_h1=0x7F0C0051;
        public static final int menu_horizontal_divider=0x7F0C0050;

        //Help Screen
        public static final int help_paragraph_margin=0x7F0C004F;
        /**
         * The help margins take 0x4c to 0x4f. help_paragraph_margin is at the top of that run,
         * although it is declared first.
         */
        public static final int help_bullet_margin=0x7F0C004C;
        public static final int help_bullet_margin_bottom=0x7F0C004D;
        public static final int help_heading_margin=0x7F0C004E;

        /**
         * The button_ and custom_button_ entries fill 0x3e to 0x47 out of declaration order. For
         * example, custom_button_left_bg_padding_bottom (0x42) comes after its _top (0x45) and
         * _right (0x44) siblings. custom_button_right_bg_padding_bottom is the only right_bg
         * entry.
         */
        public static final int button_padding=0x7F0C003F;
        public static final int button_corners=0x7F0C003E;
        public static final int button_shadow_corners=0x7F0C0040;
        public static final int button_shadow_height=0x7F0C0041;
        public static final int custom_button_left_bg_padding_left=0x7F0C0043;
        public static final int custom_button_left_bg_padding_top=0x7F0C0045;
        public static final int custom_button_left_bg_padding_right=0x7F0C0044;
        public static final int custom_button_left_bg_padding_bottom=0x7F0C0042;
        public static final int custom_button_right_bg_padding_bottom=0x7F0C0047;
        public static final int custom_button_overlay_padding=0x7F0C0046;

        /**
         * activity_horizontal_padding, at 0x3b, sits between activity_horizontal_margin (0x3a) and
         * activity_vertical_margin (0x3c), though it is declared last in the class.
         */
        public static final int activity_horizontal_margin=0x7F0C003A;
        public static final int activity_vertical_margin=0x7F0C003C;
        public static final int element_margin_bottom=0x7F0C0048;
        public static final int fragment_button_padding_top_bottom=0x7F0C004A;
        public static final int fragment_button_padding_left_right=0x7F0C0049;
        public static final int fragment_element_margin_bottom=0x7F0C004B;
        public static final int white_container_rounded_corners=0x7F0C0052;
        public static final int add_new_photo_button_drawble_padding=0x7F0C003D;
        public static final int activity_horizontal_padding=0x7F0C003B;
}
