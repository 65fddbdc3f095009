/*
 * Parses each websocket text message as a JSON array and hands each tweet item's content to
 * TweetStream.handleTweet. It then broadcasts the non-negative park ids returned, in a local
 * HANDLE_STREAM_MESSAGE intent.
 */
package com.cynetor.picsolve.api;

import android.content.Intent;

import com.koushikdutta.async.http.WebSocket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SocketMessageHandler implements WebSocket.StringCallback {

    private SocketConnectCallback connectCallback;

    SocketMessageHandler(SocketConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public final void onStringAvailable(String message) {
        TweetStream tweetStream = connectCallback.tweetStream;
        int parkId;
        final List<Integer> parkIds = new ArrayList<Integer>();
        try {
            JSONArray jsonArr = new JSONArray(message);
            int length = jsonArr.length();
            // Items with another messageType are skipped. A missing field or a non-array message
            // throws and ends the loop, but ids gathered so far are kept.
            for (int i = 0; i < length; i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                String messageType = jsonObj.getString("messageType");
                if (("tweet".equals(messageType))) {
                    parkId = tweetStream.handleTweet(
                            jsonObj.getJSONObject("content"));
                    if (parkId >= 0) {
                        parkIds.add(parkId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No broadcast is sent when no tweet yielded a park id. The list is not deduplicated, so
        // one id may appear more than once.
        if (parkIds.size() > 0) {
            Intent msg = new Intent("HANDLE_STREAM_MESSAGE");
            msg.putExtra("messageType", "tweet");
            msg.putExtra("parkIds", ((ArrayList<Integer>) parkIds));
            android.support.v4.content.LocalBroadcastManager.getInstance(tweetStream.application).sendBroadcast(msg);
        }
    }
}
