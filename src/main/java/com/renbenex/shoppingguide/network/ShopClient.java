/*
 * Sends HTTP requests to the server whose base URL comes from a string resource. get puts the
 * form-encoded parameters in the query, while post sends them as the body. Both go through
 * request, which runs on a two-thread pool, parses a 2xx body with Gson into the caller's Type,
 * and turns any other status or exception into a message. answer then posts exactly one of
 * onSuccess or onFailure to the main thread, so callbacks may touch views.
 */
package com.renbenex.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renbenex.shoppingguide.GuideApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's client for the shop's server. Requests run on a small executor;
 * the answer, parsed with Gson into the given type, comes back on the main thread.
 */
public final class ShopClient {

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String message);
    }

    /** Two daemon threads, so a pending request never keeps the JVM alive. */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ShopClient");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * One shared Gson instance is used both for the parsing in request and for the error messages
     * in messageOf.
     */
    private static final Gson GSON = new Gson();

    private ShopClient() {
    }

    /** Base URL from R.string.server_base_url followed by path. */
    public static String url(String path) {
        String base = GuideApplication.getAppContext().getString(R.string.server_base_url);
        // This avoids a doubled slash. A base ending in "/" plus "/user/favorites" gives base +
        // "user/favorites". Without the check, both slashes would be kept.
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + path;
    }

    public static <T> void get(String path, Map<String, String> query, Type type, Callback<T> cb) {
        String q = encode(query);
        // An empty or null query adds no "?", so the address is the plain URL.
        request("GET", url(path) + (q.isEmpty() ? "" : "?" + q), null, type, cb);
    }

    public static <T> void post(String path, Map<String, String> form, Type type, Callback<T> cb) {
        // A null form encodes to "", not null, so a POST always writes a body and sets the form
        // content type.
        request("POST", url(path), encode(form), type, cb);
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value is sent as an empty value, such as "a=". Entries are joined with
                // "&" in the map's iteration order.
                String v = e.getValue() == null ? "" : e.getValue();
                // Keys and values are percent-encoded as UTF-8, and spaces become "+".
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(v, StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    private static <T> void request(final String method, final String address, final String body,
                                    final Type type, final Callback<T> cb) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String error = null;
                HttpURLConnection conn = null;
                try {
                    // Everything below runs on a pool thread. At most two requests run at once,
                    // and the rest wait in the pool's queue.
                    conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setRequestMethod(method);
                    // Each timeout is 10 seconds, one for connecting and one for each read.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (body != null) {
                        // Output must be enabled before getOutputStream. Closing the stream after
                        // writing ends the body, and only then is the response read.
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    // getResponseCode sends the request and waits for the status.
                    int code = conn.getResponseCode();
                    boolean ok = code >= 200 && code < 300;
                    // A non-2xx status has its body on the error stream, which may be null. read
                    // turns a null stream into "".
                    String text = read(ok ? conn.getInputStream() : conn.getErrorStream());
                    if (ok) {
                        data = GSON.fromJson(text, type);
                    } else {
                        error = messageOf(text, "HTTP " + code);
                    }
                } catch (Exception e) {
                    // This catches network errors, Gson parse errors and anything else, so the
                    // callback is always answered. Some exceptions have no message, so toString is
                    // used as a fallback.
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                } finally {
                    // Disconnecting in finally releases the connection on both the success path
                    // and the failure path.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // This runs after finally, and error decides the branch. A 2xx answer whose body
                // parses to null still reaches onSuccess with null.
                answer(cb, data, error);
            }
        });
    }

    /** Hands the answer to the callback on the main thread. */
    private static <T> void answer(final Callback<T> cb, final T data, final String error) {
        // A new Handler on the main looper moves the callback off the pool thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    cb.onSuccess(data);
                } else {
                    cb.onFailure(error);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        // A null stream counts as an empty body.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // The loop reads 4096-byte chunks until read returns -1. The stream is closed at the end,
        // and the bytes are decoded as UTF-8.
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    /** The "msg" of an error answer {"msg": "..."}, or fallback when there is none. */
    private static String messageOf(String text, String fallback) {
        try {
            JsonElement el = GSON.fromJson(text, JsonElement.class);
            if (el != null && el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                if (o.has("msg")) {
                    // A "msg" that is not a primitive makes getAsString throw. The catch below
                    // handles that, so the "HTTP code" fallback is used.
                    return o.get("msg").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        return fallback;
    }
}
