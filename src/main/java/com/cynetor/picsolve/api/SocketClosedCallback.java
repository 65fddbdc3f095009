/*
 * Reacts to the stream's websocket closing. It clears TweetStream.socket and, unless the stream is
 * paused, offline or past its back-off limit, posts reconnectTask after a random delay.
 */
package com.cynetor.picsolve.api;

import com.cynetor.picsolve.utils.NetworkUtils;

import java.util.Random;

final class SocketClosedCallback implements com.koushikdutta.async.callback.CompletedCallback {

    private final SocketConnectCallback connectCallback;

    SocketClosedCallback(SocketConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public final void onCompleted(Exception error) {
        new StringBuilder().append("Websocket closed").append(
                error == null ? "" : (" with exception " + error.getMessage()));
        connectCallback.tweetStream.socket = null;

        // retry
        if (!connectCallback.tweetStream.paused 
                && connectCallback.tweetStream.retryDelay < 1920000
                && NetworkUtils.isNetworkAvailable(connectCallback.tweetStream.application)) {
            // Add some randomness
            long nextRetryDelay = new Random().nextInt(connectCallback.tweetStream.retryDelay);
            new StringBuilder().append("Retrying in ").append(nextRetryDelay).append(
                    "...");
            // The delay is uniform in [0, retryDelay), so retryDelay must be positive. After a
            // reset to 120000 ms the bounds run 120000, 240000, 480000 and 960000, and doubling to
            // 1920000 stops further retries.
            connectCallback.tweetStream.retryDelay *= 2;

            connectCallback.tweetStream.handler.postDelayed(
                    connectCallback.tweetStream.reconnectTask, nextRetryDelay);
        }
    }


}
