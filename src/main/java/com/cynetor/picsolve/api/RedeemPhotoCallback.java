/*
 * Receives the result code of a redeem photo download.
 */
package com.cynetor.picsolve.api;

public interface RedeemPhotoCallback {
    void onResult(Integer resultCode);
}
