/*
 * Maps each of the app's style attributes to an integer ID, one static final int per attribute,
 * used wherever code asks a theme or a TypedArray for an attribute value. Each value splits into
 * package byte 0x7f, type byte 0x01 and a 16-bit entry index. Here the indexes run from 0x00 to
 * 0xc2 with each used once, so there are 195 entries. An ID names an attribute, not its value, so
 * it must be resolved against a theme or a styled-attribute lookup. These are compile-time
 * constants, so javac copies them into every caller, and a changed value only reaches classes that
 * are recompiled.
 */
package com.cynetor.picsolve;

public final class R$attr {
        /**
         * CustomSwitchStyleAttr takes entry 0x00. Java names are case-sensitive, so callers must
         * use the capitalised spelling exactly as written.
         */
        public static final int CustomSwitchStyleAttr = 0x7f010000;
        /**
         * background, divider and height reuse common names. Code that reads them must use these
         * constants, not the platform's android.R.attr fields of the same name, which carry
         * different IDs outside the 0x7f package.
         */
        public static final int background = 0x7f010001;
        public static final int backgroundSplit = 0x7f010002;
        public static final int divider = 0x7f010003;
        public static final int height = 0x7f010004;
        public static final int menuDrawerStyle = 0x7f010005;
        
        
        /**
         * These two end the block at 0x06 and 0x07. Their numeric neighbour 0x08,
         * verticalRotation, is declared much later, and declaration order has no effect on any
         * value.
         */
        public static final int subtitleTextStyle = 0x7f010006;
        public static final int titleTextStyle = 0x7f010007;

        /**
         * This group is not in numeric order: circleColor (0x49) and radius (0x4a) come before
         * spinSpeed (0x47) and delayMillis (0x48). An attribute array built by hand for
         * obtainStyledAttributes must list IDs in ascending order. From this group it would read
         * spinSpeed, delayMillis, circleColor, radius, barWidth, barLength.
         */
        public static final int circleColor = 0x7f010049;
        public static final int radius = 0x7f01004a;
        public static final int spinSpeed = 0x7f010047;
        public static final int delayMillis = 0x7f010048;
        public static final int barWidth = 0x7f01004b;
        public static final int barLength = 0x7f01004c;
        /**
         * These four are declared in reverse. By ID the order is corner_radius 0x4d, border_width
         * 0x4e, border_color 0x4f, round_background 0x50.
         */
        public static final int round_background = 0x7f010050;
        public static final int border_color = 0x7f01004f;
        public static final int border_width = 0x7f01004e;
        public static final int corner_radius = 0x7f01004d;

        /**
         * logo (0x56) is declared ahead of navigationMode through subtitle (0x51 to 0x54). icon,
         * at 0x55 between them, is declared further down in the name-sorted block.
         */
        public static final int logo = 0x7f010056;
        public static final int navigationMode = 0x7f010051;
        public static final int displayOptions = 0x7f010052;
        public static final int title = 0x7f010053;
        public static final int subtitle = 0x7f010054;

        /**
         * This run covers textColor 0x42 up to rimWidth 0x46, not in numeric order. mdDrawOverlay
         * (0x40) sits just below mdPosition (0x41), which is in the name-sorted block.
         */
        public static final int rimColor = 0x7f010045;
        public static final int barColor = 0x7f010044;
        public static final int rimWidth = 0x7f010046;
        public static final int textSize = 0x7f010043;
        public static final int textColor = 0x7f010042;
        public static final int mdDrawOverlay = 0x7f010040;

        /**
         * backgroundMask takes 0x29, between rightBackground (0x28) and customTextColor (0x2a),
         * both declared in the name-sorted block.
         */
        public static final int backgroundMask = 0x7f010029;

        /**
         * actionDropDownStyle is 0x9d, directly below actionButtonStyle at 0x9e.
         */
        public static final int actionDropDownStyle = 0x7f01009d;

        /**
         * This block holds the top of the range, 0xad through 0xc2, in no fixed order. It is
         * written without spaces around '=', but the values are ordinary int constants like the
         * rest.
         */
        public static final int autoStart=0x7f0100b0;
        public static final int confirm_logout=0x7f0100b2;
        public static final int fetch_user_info=0x7f0100b3;
        public static final int login_text=0x7f0100b4;
        public static final int logout_text=0x7f0100b5;
        public static final int multi_select=0x7f0100b1;
        public static final int pause=0x7f0100af;
        public static final int speed=0x7f0100ae;
        public static final int tweetTextSize=0x7f0100ad;
        public static final int done_button_background=0x7f0100bc;
        public static final int done_button_text=0x7f0100ba;
        public static final int extra_fields=0x7f0100b7;
        public static final int show_title_bar=0x7f0100b8;
        public static final int title_text=0x7f0100b9;
        public static final int title_bar_background=0x7f0100bb;
        public static final int is_cropped=0x7f0100c2;
        public static final int preset_size=0x7f0100c1;
        public static final int radius_in_meters=0x7f0100bd;
        public static final int results_limit=0x7f0100be;
        public static final int search_text=0x7f0100bf;
        public static final int show_pictures=0x7f0100b6;
        public static final int show_search_box=0x7f0100c0;

        /**
         * From here the fields are sorted by name, with IDs scattered between 0x08 and 0xac. To
         * use one, such as actionBarSize, call Theme.resolveAttribute(R$attr.actionBarSize,
         * typedValue, true). That fills the TypedValue with the theme's value for the attribute;
         * the ID itself is not the value.
         */
        public static final int actionBarDivider = 0x7f010072;
        public static final int actionBarItemBackground = 0x7f010073;
        public static final int actionBarSize = 0x7f010071;
        public static final int actionBarSplitStyle = 0x7f01006f;
        public static final int actionBarStyle = 0x7f01006e;
        public static final int actionBarTabBarStyle = 0x7f01006b;
        public static final int actionBarTabStyle = 0x7f01006a;
        public static final int actionBarTabTextStyle = 0x7f01006c;
        public static final int actionBarWidgetTheme = 0x7f010070;
        public static final int actionButtonStyle = 0x7f01009e;
        public static final int actionMenuTextAppearance = 0x7f010074;
        public static final int actionMenuTextColor = 0x7f010075;
        public static final int actionModeBackground = 0x7f010078;
        public static final int actionModeCloseButtonStyle = 0x7f010077;
        public static final int actionModeCloseDrawable = 0x7f01007a;
        public static final int actionModePopupWindowStyle = 0x7f01007c;
        public static final int actionModeShareDrawable = 0x7f01007b;
        public static final int actionModeSplitBackground = 0x7f010079;
        public static final int actionModeStyle = 0x7f010076;
        public static final int actionOverflowButtonStyle = 0x7f01006d;
        public static final int actionSpinnerItemStyle = 0x7f0100a3;
        public static final int activatedBackgroundIndicator = 0x7f0100ab;
        public static final int activityChooserViewStyle = 0x7f0100aa;
        public static final int backgroundStacked = 0x7f010057;
        public static final int buttonStyleSmall = 0x7f01007d;
        /**
         * The button_ entries occupy 0x0b through 0x12. Name sorting places button_text_color
         * (0x11) after button_text_size (0x10).
         */
        public static final int button_left_background = 0x7f01000b;
        public static final int button_left_icon = 0x7f01000c;
        public static final int button_overlay_selected = 0x7f010012;
        public static final int button_right_background = 0x7f01000d;
        public static final int button_right_icon = 0x7f01000e;
        public static final int button_text = 0x7f01000f;
        public static final int button_text_color = 0x7f010011;
        public static final int button_text_size = 0x7f010010;
        public static final int customNavigationLayout = 0x7f010058;
        public static final int customTextColor = 0x7f01002a;
        public static final int customTextSize = 0x7f01002b;
        public static final int dividerVertical = 0x7f01009c;
        public static final int drawableOff = 0x7f01001c;
        public static final int drawableOn = 0x7f01001b;
        public static final int dropDownHintAppearance = 0x7f0100ac;
        public static final int dropDownListViewStyle = 0x7f0100a0;
        public static final int dropdownListPreferredItemHeight = 0x7f0100a2;
        public static final int expandActivityOverflowButtonDrawable = 0x7f01005f;
        public static final int headerBackground = 0x7f010063;
        public static final int homeAsUpIndicator = 0x7f01009f;
        public static final int homeLayout = 0x7f010059;
        public static final int horizontalDivider = 0x7f010061;
        public static final int icon = 0x7f010055;
        public static final int iconifiedByDefault = 0x7f010068;
        public static final int indeterminateProgressStyle = 0x7f01005b;
        public static final int initialActivityCount = 0x7f01005e;
        /**
         * input_id (0x13) is the lowest of the four input_ entries, although it sorts second by
         * name.
         */
        public static final int input_hint_text = 0x7f010015;
        public static final int input_id = 0x7f010013;
        public static final int input_label_text = 0x7f010014;
        public static final int input_type = 0x7f010016;
        public static final int itemBackground = 0x7f010064;
        public static final int itemIconDisabledAlpha = 0x7f010066;
        public static final int itemPadding = 0x7f01005d;
        public static final int itemTextAppearance = 0x7f010060;
        public static final int leftBackground = 0x7f010027;
        public static final int listPopupWindowStyle = 0x7f0100a9;
        public static final int listPreferredItemHeightSmall = 0x7f010096;
        public static final int listPreferredItemPaddingLeft = 0x7f010097;
        public static final int listPreferredItemPaddingRight = 0x7f010098;
        /**
         * The md-prefixed entries here cover every index from 0x32 to 0x3f, plus 0x41. The
         * remaining one, mdDrawOverlay at 0x40, is declared in the earlier group.
         */
        public static final int mdActiveIndicator = 0x7f010035;
        public static final int mdAllowIndicatorAnimation = 0x7f01003b;
        public static final int mdContentBackground = 0x7f010032;
        public static final int mdDrawerClosedUpContentDescription = 0x7f01003f;
        public static final int mdDrawerOpenUpContentDescription = 0x7f01003e;
        public static final int mdDropShadow = 0x7f010039;
        public static final int mdDropShadowColor = 0x7f010038;
        public static final int mdDropShadowEnabled = 0x7f010036;
        public static final int mdDropShadowSize = 0x7f010037;
        public static final int mdMaxAnimationDuration = 0x7f01003c;
        public static final int mdMenuBackground = 0x7f010033;
        public static final int mdMenuSize = 0x7f010034;
        public static final int mdPosition = 0x7f010041;
        public static final int mdSlideDrawable = 0x7f01003d;
        public static final int mdTouchBezelSize = 0x7f01003a;
        public static final int orientation = 0x7f010026;
        public static final int popupMenuStyle = 0x7f0100a1;
        public static final int preserveIconSpacing = 0x7f010067;
        public static final int progressBarPadding = 0x7f01005c;
        public static final int progressBarStyle = 0x7f01005a;
        public static final int pushStyle = 0x7f01001d;
        public static final int queryHint = 0x7f010069;
        public static final int rightBackground = 0x7f010028;
        public static final int right_icon = 0x7f01000a;
        public static final int searchAutoCompleteTextView = 0x7f010088;
        public static final int searchDropdownBackground = 0x7f010089;
        public static final int searchResultListItemHeight = 0x7f010093;
        public static final int searchViewCloseIcon = 0x7f01008a;
        public static final int searchViewEditQuery = 0x7f01008e;
        public static final int searchViewEditQueryBackground = 0x7f01008f;
        public static final int searchViewGoIcon = 0x7f01008b;
        public static final int searchViewSearchIcon = 0x7f01008c;
        public static final int searchViewTextField = 0x7f010090;
        public static final int searchViewTextFieldRight = 0x7f010091;
        public static final int searchViewVoiceIcon = 0x7f01008d;
        public static final int selectableItemBackground = 0x7f01007e;
        public static final int spinnerDropDownItemStyle = 0x7f010087;
        public static final int spinnerItemStyle = 0x7f010086;
        public static final int switchMinHeight = 0x7f010024;
        public static final int switchMinWidth = 0x7f010023;
        public static final int switchPadding = 0x7f010025;
        public static final int switchTextAppearanceAttrib = 0x7f010022;
        public static final int text = 0x7f010009;
        public static final int textAllCaps = 0x7f010031;
        public static final int textAppearanceLargePopupMenu = 0x7f010080;
        public static final int textAppearanceListItemSmall = 0x7f010099;
        public static final int textAppearanceSearchResultSubtitle = 0x7f010095;
        public static final int textAppearanceSearchResultTitle = 0x7f010094;
        public static final int textAppearanceSmall = 0x7f010082;
        public static final int textAppearanceSmallPopupMenu = 0x7f010081;
        public static final int textColorHighlight = 0x7f01002e;
        public static final int textColorHint = 0x7f01002f;
        public static final int textColorLink = 0x7f010030;
        public static final int textColorPrimary = 0x7f010083;
        public static final int textColorPrimaryDisableOnly = 0x7f010084;
        public static final int textColorPrimaryInverse = 0x7f010085;
        public static final int textColorSearchUrl = 0x7f010092;
        /**
         * textOn (0x19) is numbered below textOff (0x1a), and thumb (0x17) below track (0x18). An
         * ascending attribute array therefore lists them in that order, whatever their place here.
         */
        public static final int textOff = 0x7f01001a;
        public static final int textOn = 0x7f010019;
        public static final int textOnThumb = 0x7f01001e;
        public static final int textStyle = 0x7f01002c;
        public static final int thumb = 0x7f010017;
        public static final int thumbExtraMovement = 0x7f01001f;
        public static final int thumbTextPadding = 0x7f010020;
        public static final int track = 0x7f010018;
        public static final int trackTextPadding = 0x7f010021;
        public static final int typeface = 0x7f01002d;
        public static final int verticalDivider = 0x7f010062;
        /**
         * verticalRotation holds entry 0x08, the lowest index in the name-sorted block.
         */
        public static final int verticalRotation = 0x7f010008;
        /**
         * The window entries span 0xa4 to 0xa8, except windowAnimationStyle (0x65),
         * windowContentOverlay (0x7f) and windowMinWidthMajor/Minor (0x9a, 0x9b).
         */
        public static final int windowActionBar = 0x7f0100a5;
        public static final int windowActionBarOverlay = 0x7f0100a6;
        public static final int windowActionModeOverlay = 0x7f0100a7;
        public static final int windowAnimationStyle = 0x7f010065;
        public static final int windowContentOverlay = 0x7f01007f;
        public static final int windowMinWidthMajor = 0x7f01009a;
        public static final int windowMinWidthMinor = 0x7f01009b;
        public static final int windowNoTitle = 0x7f0100a4;
        public static final int windowSplitActionBar = 0x7f0100a8;

}
