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

    final TweetStream idleTimer;

    SocketConnectCallback(TweetStream idleTimer) {
        this.idleTimer = idleTimer;
    }

    @Override
    public final void onCompleted(Exception ex, WebSocket socket) {
        // Cleared first so any later connect() can start a new handshake.
        idleTimer.connecting = false;
        if (ex == null) {
            new StringBuilder().append("Websocket: ").append(socket);
            // No error but no socket is treated as a failed attempt.
            if (socket == null) {
                // retry
                if (idleTimer.retryDelay < 1920000 && !idleTimer.paused
                        && NetworkUtils.isNetworkAvailable(idleTimer.application)) {
                    // Add some randomness
                    long nextRetryDelay = new Random().nextInt(idleTimer.retryDelay);
                    new StringBuilder().append("Retrying in ").append(nextRetryDelay).append(
                            "...");
                    idleTimer.retryDelay *= 2;
                    idleTimer.handler.postDelayed(
                            idleTimer.reconnectTask, nextRetryDelay);
                }
                return;
            }

            // reset back-off
            idleTimer.retryDelay = 60000 * 2;

            // subscribe incoming messages
            idleTimer.socket = socket;
            idleTimer.socket.setClosedCallback(new SocketClosedCallback(this));
            if (!idleTimer.paused) {
                idleTimer.socket.setStringCallback(new SocketMessageHandler(this));
                // Initial tweets are fetched only when nothing is cached yet.
                if (idleTimer.tweetsByParkId.size() == 0 && !idleTimer.parkIds.isEmpty()) {
                    idleTimer.fetchTweets(idleTimer.parkIds);
                }
            } else {
                // If paused while connecting, no message handler is attached.
                idleTimer.socket.close();
            }

        } else {
            ex.getMessage();
            // retry
            if (!idleTimer.paused && idleTimer.retryDelay < 1920000
                    && NetworkUtils.isNetworkAvailable(idleTimer.application)) {
                // Add some randomness
                long nextRetryDelay = new Random().nextInt(idleTimer.retryDelay);
                new StringBuilder().append("Retrying in ").append(nextRetryDelay).append(
                        "...");
                idleTimer.retryDelay *= 2;

                idleTimer.handler.postDelayed(
                        idleTimer.reconnectTask, nextRetryDelay);
            }
        }
    }

}
