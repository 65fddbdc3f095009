/*
 * Receives a full-size download's result code and the local file path.
 */
package com.cynetor.picsolve.api;

public interface FullSizeImageCallback {
    void onResult(Integer resultCode, String path);
}
