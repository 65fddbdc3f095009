/*
 * Decides what follows a websocket connect attempt for a TweetStream. An error or a null socket
 * leads to a delayed reconnect through the shared handler and reconnectTask. A live socket is
 * stored, given close and message callbacks and, if no tweets are held yet, triggers fetchTweets.
 * It reads and writes TweetStream's connecting, retryDelay, socket and paused fields directly.
 */
package com.cynetor.picsolve.api;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.cynetor.picsolve.utils.NetworkUtils;

import java.util.Random;

/**
 * Completes the handshake started by TweetStream.connect and schedules retries with randomized,
 * doubling back-off.
 */
final class SocketConnectCallback implements AsyncHttpClient.WebSocketConnectCallback {

    final TweetStream tweetStream;

    SocketConnectCallback(TweetStream tweetStream) {
        this.tweetStream = tweetStream;
    }

    @Override
    public final void onCompleted(Exception ex, WebSocket socket) {
        // Cleared before any branch, so the flag is false on all three outcomes.
        tweetStream.connecting = false;
        // A live socket resets retryDelay to 120000 ms, so back-off after a later close starts
        // short again.
        if (ex == null) {
            new StringBuilder().append("Websocket: ").append(socket);
            if (socket == null) {
                // retry
                if (tweetStream.retryDelay < 1920000 && !tweetStream.paused
                        && NetworkUtils.isNetworkAvailable(tweetStream.application)) {
                    // Add some randomness
                    long nextRetryDelay = new Random().nextInt(tweetStream.retryDelay);
                    new StringBuilder().append("Retrying in ").append(nextRetryDelay).append(
                            "...");
                    // The delay drawn above lies in [0, retryDelay), which must be positive.
                    // Doubling up to 1920000 ends the retries.
                    tweetStream.retryDelay *= 2;
                    tweetStream.handler.postDelayed(
                            tweetStream.reconnectTask, nextRetryDelay);
                }
                return;
            }

            // reset back-off
            tweetStream.retryDelay = 60000 * 2;

            // subscribe incoming messages
            tweetStream.socket = socket;
            // The close callback is attached before the paused check, so even the immediate close
            // below clears socket. While paused, that callback schedules no retry.
            tweetStream.socket.setClosedCallback(new SocketClosedCallback(this));
            if (!tweetStream.paused) {
                tweetStream.socket.setStringCallback(new SocketMessageHandler(this));
                // Tweets are fetched only when none are held and park ids are known.
                if (tweetStream.tweetsByParkId.size() == 0 && !tweetStream.parkIds.isEmpty()) {
                    tweetStream.fetchTweets(tweetStream.parkIds);
                }
            } else {
                tweetStream.socket.close();
            }

        } else {
            ex.getMessage();
            // retry
            if (!tweetStream.paused && tweetStream.retryDelay < 1920000
                    && NetworkUtils.isNetworkAvailable(tweetStream.application)) {
                // Add some randomness
                long nextRetryDelay = new Random().nextInt(tweetStream.retryDelay);
                new StringBuilder().append("Retrying in ").append(nextRetryDelay).append(
                        "...");
                tweetStream.retryDelay *= 2;

                tweetStream.handler.postDelayed(
                        tweetStream.reconnectTask, nextRetryDelay);
            }
        }
    }

}
