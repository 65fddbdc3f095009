/*
 * IDs of four property-animator resources, type 0x05, loaded with
 * AnimatorInflater.loadAnimator(context, id).
 */
package com.cynetor.picsolve;

public final class R$animator {
        public static final int flip_bottom_in = 0x7f050000;
        public static final int flip_bottom_out = 0x7f050001;
        public static final int flip_top_in = 0x7f050002;
        public static final int flip_top_out = 0x7f050003;
    }
