/*
 * Int constants for the share variant passed to ListFeedActivity.shareToApp: DEFAULT or PINTEREST.
 */
package com.cynetor.picsolve.activity;

public final class ShareTarget {

    public static final int DEFAULT = 1, PINTEREST = 2;
    private static final int[] VALUES = { DEFAULT, PINTEREST };

    protected ShareTarget() {
    } // end constructor

} // end class
