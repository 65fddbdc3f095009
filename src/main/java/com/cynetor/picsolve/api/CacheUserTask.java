/*
 * Hands a user's JSON object to the cache's saveResponse under the user path; parseUser runs it on
 * the executor so parsing need not wait.
 */
package com.cynetor.picsolve.api;

import org.json.JSONObject;

final class CacheUserTask implements Runnable {
    final PicsolveApi api;
    final JSONObject userData;

    CacheUserTask(PicsolveApi targetApi, JSONObject targetUserData) {
        api = targetApi;
        userData = targetUserData;
    }

    @Override
    public final void run() {

        api.cache.saveResponse(api.userPath, userData);

    }
}
