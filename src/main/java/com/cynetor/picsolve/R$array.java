/*
 * Gives IDs for five array resources (type 0x08, entries 0x00 to 0x04); code reads one through
 * Resources with getStringArray, getIntArray or obtainTypedArray.
 */
package com.cynetor.picsolve;

public final class R$array {
        public static final int country_codes = 0x7f080000;
        public static final int fragment_account_settings_language_options = 0x7f080001;
        public static final int fragment_profile_picture_options = 0x7f080002;
        public static final int preferences_front_light_options = 0x7f080003;
        public static final int preferences_front_light_values = 0x7f080004;
    }
