/*
 * Holds the integer IDs of the app's view-animation resources: type byte 0x04 under package byte
 * 0x7f, with entries 0x00 to 0x0d in the same order as the sorted names. Code loads one with
 * AnimationUtils.loadAnimation(context, id).
 */
package com.cynetor.picsolve;

public final class R$anim {
        public static final int collapse = 0x7f040000;
        public static final int expand = 0x7f040001;
        public static final int image_switcher_fade_in = 0x7f040002;
        public static final int image_switcher_fade_in_no = 0x7f040003;
        public static final int image_switcher_fade_out = 0x7f040004;
        public static final int image_switcher_fade_out_no = 0x7f040005;
        public static final int mainfadein = 0x7f040006;
        /**
         * For example, rotate_in is 0x7f040007, which is entry 7 of this type.
         */
        public static final int rotate_in = 0x7f040007;
        public static final int rotate_out = 0x7f040008;
        public static final int splashfadeout = 0x7f040009;
        public static final int transition_left_to_right_in = 0x7f04000a;
        public static final int transition_left_to_right_out = 0x7f04000b;
        public static final int transition_right_to_left_in = 0x7f04000c;
        public static final int transition_right_to_left_out = 0x7f04000d;
    }
