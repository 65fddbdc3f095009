// Stub server standing in for the photo service: its tweet stream, wss://api-ws.service.example/streaming/subscribe.
package com.cynetor.picsolve.stub;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Accepts signed upgrades; a "fetch" of tweets subscribes the socket to those parks and answers their stored tweets. */
final class TweetSocket extends WebSocketServer {

    final CountDownLatch started = new CountDownLatch(1);
    Exception startError;
    private final StubServer server;

    TweetSocket(StubServer server, InetSocketAddress address, SSLContext tls) {
        super(address);
        this.server = server;
        setReuseAddr(true);
        setDaemon(true);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        String path = request.getResourceDescriptor();
        boolean signed;
        try {
            signed = path.equals("/streaming/subscribe") && server.service.signer("GET", path, request::getFieldValue) != null;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        server.log("WS " + path + " -> " + (signed ? 101 : 404), signed ? request.getFieldValue("x-psi-auth-user-id") : null);
        if (!signed) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "invalid signature");
        }
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new HashSet<Integer>());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject fetch = new JSONObject(message);
            JSONObject content = fetch.getJSONObject("content");
            if (!"fetch".equals(fetch.getString("messageType")) || !"tweet".equals(content.getString("type"))) {
                return;
            }
            JSONArray parkIds = content.getJSONArray("parkIds");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < parkIds.length(); i++) {
                conn.<Set<Integer>>getAttachment().add(parkIds.getInt(i));
                for (JSONObject tweet : server.service.tweets(parkIds.getInt(i))) {
                    answer.put(message(tweet));
                }
            }
            server.log("WS fetch " + parkIds + " -> " + answer.length() + " tweets", null);
            conn.send(answer.toString());
        } catch (Exception e) {
            server.log("WS bad message " + message, null);
        }
    }

    void push(JSONObject tweet) {
        try {
            String frame = new JSONArray().put(message(tweet)).toString();
            for (WebSocket conn : getConnections()) {
                Set<Integer> parks = conn.getAttachment();
                if (parks != null && parks.contains(tweet.getInt("parkId"))) {
                    conn.send(frame);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject message(JSONObject tweet) throws JSONException {
        return new JSONObject().put("messageType", "tweet").put("content", tweet);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        server.log("WS error " + ex, null);
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
