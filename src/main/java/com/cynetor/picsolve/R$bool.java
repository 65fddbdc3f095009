/*
 * Lists six boolean resource IDs (type 0x09, entries 0x00 to 0x05) read with Resources.getBoolean.
 * The ID is fixed; the value is whatever the packaged table gives for the current configuration.
 */
package com.cynetor.picsolve;

public final class R$bool {
        public static final int abs__action_bar_embed_tabs=0x7F090000;
        public static final int abs__action_bar_expanded_action_views_exclusive=0x7F090001;
        public static final int abs__config_actionMenuItemAllCaps=0x7F090002;
        public static final int abs__config_allowActionMenuItemTextWithIcon=0x7F090003;
        public static final int abs__config_showMenuShortcutsWhenKeyboardPresent=0x7F090004;
        public static final int abs__split_action_bar_is_narrow=0x7F090005;
}
