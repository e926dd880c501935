package com.melsatro.socket;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsatro.conmon.Constants;
import com.melsatro.conmon.http.HttpClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's socket to the backend: a WebSocket at the base URL's "ws" path, opened (again) on every login. Messages
 * are JSON with a "cmd"; each one received goes to every listener with its cmd, on the socket's thread.
 */
public class MessageManger {
    public static final MessageManger instance = new MessageManger();
    private static final int LOGIN = 10;

    private final OkHttpClient client = new OkHttpClient();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private WebSocket socket;

    public static MessageManger getInstance() {
        return instance;
    }

    /** Connects anew as this user; the login message goes first. */
    public synchronized void login(String userId, String secret) {
        if (socket != null) {
            socket.close(1000, null);
        }
        Request request = new Request.Builder().url(HttpClient.INSTANCE.baseUrl() + "ws")
                .header("token", Constants.INSTANCE.getTOKEN() == null ? "" : Constants.INSTANCE.getTOKEN()).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                for (MessageListener listener : listeners) {
                    listener.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                int cmd = JsonParser.parseString(text).getAsJsonObject().get("cmd").getAsInt();
                for (MessageListener listener : listeners) {
                    listener.onMessage(cmd, text);
                }
            }
        });
        JsonObject login = new JsonObject();
        login.addProperty("cmd", LOGIN);
        login.addProperty("userId", userId);
        login.addProperty("secret", secret);
        socket.send(login.toString());
    }

    /** Sends once logged in; dropped before the first login. */
    public synchronized void sendMessage(String json) {
        if (socket != null) {
            socket.send(json);
        }
    }

    public void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }
}
