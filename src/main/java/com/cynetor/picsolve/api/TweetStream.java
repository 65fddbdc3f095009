/*
 * Maintains one websocket to the streaming endpoint and a per-park cache of recent tweets. connect
 * sends the handshake with fixed and per-user headers and hands the outcome to
 * SocketConnectCallback. fetchTweets asks the open socket for tweets, and incoming tweet objects
 * go through handleTweet, which fills tweetsByParkId only for parks in parkIds. connect and
 * disconnect are synchronized on the instance, and connecting and socket together stop a second
 * connection from starting.
 */
package com.cynetor.picsolve.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;

import com.android.volley.Request;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;
import com.cynetor.picsolve.PicsolveApplication;
import com.cynetor.picsolve.model.Tweet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a websocket subscription to tweets. It stores the 15 newest tweets for each park in
 * parkIds. Starts paused, so no retry reconnects until paused is cleared. The handler runs
 * reconnectTask on the main thread.
 */
public final class TweetStream {
    /**
     * True while a handshake is pending, so connect() will not start a second one.
     */
    volatile boolean connecting;
    WebSocket socket;
    PicsolveApplication application;
    public int retryDelay;
    public List<Integer> parkIds;
    public volatile boolean paused;
    Handler handler;
    Runnable reconnectTask;
    /**
     * Keyed by park id; each list is ordered newest first and holds at most 15 tweets.
     */
    public SparseArray<List<Tweet>> tweetsByParkId;

    public TweetStream(PicsolveApplication application) {
        super();
        this.application = application;
        tweetsByParkId = new SparseArray<List<Tweet>>();
        parkIds = new ArrayList<Integer>();
        // resume does nothing while paused is true, so a caller must clear it before the first
        // connect through resume.
        paused = true;
        connecting = false;
        handler = new Handler(Looper.getMainLooper());
        reconnectTask = new ReconnectTask(this);
    }

    /**
     * Returns the park id once parkId is read and the park is subscribed. Returns -1 for an
     * unsubscribed park or an unreadable parkId.
     */
    final int handleTweet(JSONObject messageContent) {
        int parkId = -1;
        try {
            // getInt throws when parkId is missing or not a number, leaving -1 as the result.
            parkId = messageContent.getInt("parkId");
            // The int is boxed for contains, so the match is by Integer value, not by list
            // position.
            if (parkIds.contains(parkId)) {

                Tweet tweet = new Tweet();
                tweet.parkId = parkId;
                // A missing id, body, from, displayName or profileImageUrl throws after parkId is
                // set, so the park id is still returned but nothing is stored.
                tweet.id = messageContent.getString("id");
                tweet.body = messageContent.getString("body");
                tweet.screenName = messageContent.getString("from");
                tweet.displayName = messageContent.getString("displayName");
                tweet.profileImageUrl = messageContent.getString("profileImageUrl");
                // geoLocation is optional; without it, location stays unset.
                if (messageContent.has("geoLocation")) {
                    JSONObject loc = messageContent
                            .getJSONObject("geoLocation");
                    // The Pair holds latitude first and longitude second; a geoLocation without
                    // both throws and drops the whole tweet.
                    tweet.location = new Pair<Double, Double>(
                            loc.getDouble("latitude"),
                            loc.getDouble("longitude"));
                }

                List<Tweet> tweets = tweetsByParkId.get(parkId);
                if (tweets == null) {
                    tweets = new ArrayList<Tweet>(15);
                    tweetsByParkId.put(parkId, tweets);
                }
                // Newest tweets go first, so at 15 the oldest (index 14) is dropped before
                // inserting. The list never exceeds 15.
                if (tweets.size() >= 15) {
                    tweets.remove(14);
                }
                tweets.add(0, tweet);
            } else {
                // ignore unsubscribed parks
                parkId = -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parkId;
    }

    /**
     * Synchronized so that checking socket and connecting and then setting connecting happen as
     * one step with respect to disconnect.
     */
    public synchronized void connect() {
        // At most one socket or one pending handshake at a time.
        if (socket != null || connecting) {
            return;
        }

        // Set before the asynchronous call, so a second call made before the handshake finishes
        // returns early.
        connecting = true;

        AsyncHttpClient client = AsyncHttpClient.getDefaultInstance();
        // The ws scheme is rewritten to http(s); client.websocket's upgrade headers turn this request
        // into the websocket handshake.
        String url = "wss://api-ws.service.example/streaming/subscribe".replace("ws://", "http://")
                .replace("wss://", "https://");
        AsyncHttpGet request = new AsyncHttpGet(url);
        request.addHeader("x-psi-sapi-version", "1.0.0");
        request.addHeader("Content-Type", "application/json");
        request.addHeader("Accept", "application/json");

        // Per-user headers for the "/streaming/subscribe" path are added after the fixed ones, so
        // a matching key set here comes later.
        for (Map.Entry<String, String> headerEntry : application.loadUserSettings().buildHeaders(Request.Method.GET,
                "/streaming/subscribe").entrySet()) {
            request.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        new StringBuilder().append("SAPI handshake: ").append(request.toString());

        SocketConnectCallback callback = new SocketConnectCallback(this);

        // The call returns at once; the handshake result reaches SocketConnectCallback, which
        // holds this instance.
        client.websocket(request, "", callback);
    }

    /**
     * Does nothing without a socket or with an empty list. Sends
     * {"messageType":"fetch","content":{"parkIds":[...],"type":"tweet"}}.
     */
    public final void fetchTweets(List<Integer> parkIds) {
        // The parameter shadows the field, so the ids sent are the argument's, not the subscribed
        // parkIds; a null list throws.
        if (socket != null && parkIds.size() > 0) {
            try {
                JSONArray ids = new JSONArray();
                for (Integer id : parkIds) {
                    ids.put(id);
                }
                JSONObject content = new JSONObject();
                content.put("parkIds", ids);
                content.put("type", "tweet");

                JSONObject message = new JSONObject();
                message.put("messageType", "fetch");
                message.put("content", content);

                socket.send(message.toString());
                new StringBuilder().append("FetchTweets: ").append(message.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing happens while paused. With checkConnected, connect() runs only when disconnect()
     * found no socket.
     */
    public final void resume(boolean checkConnected) {
        // With checkConnected true and a socket present, disconnect closes it and connect is not
        // called here. With no socket, connect runs. With checkConnected false, connect runs
        // directly and returns early if a socket or handshake exists.
        if (!paused) {
            if (!checkConnected || !disconnect()) {
                connect();
            }
        }
    }

    /**
     * Returns true only when a socket was present.
     */
    public synchronized boolean disconnect() {
        boolean didDisconnect = false;
        if (socket != null) {
            // socket is not set to null here, so connect still returns early after disconnect
            // until the field is cleared.
            socket.close();
            didDisconnect = true;
        }
        return didDisconnect;
    }
}
