package com.home.myapplication;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Sits in the app's OkHttp client between the app and the stub server (emptied before each test by Screens.reset):
 * records each API call (path and decoded form) and, for chosen calls, answers in the server's place: a network
 * error, or a given reply. A call is chosen by its path, or by "path?text" for the calls whose form holds the text.
 */
public final class Wire {

    /** A refusal by the server (code 0). */
    public static final String REFUSED = "{\"code\":0,\"msg\":\"服务暂停\",\"data\":null}";

    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();

    private static final Interceptor WIRE = chain -> {
        Request r = chain.request();
        String path = r.url().encodedPath().replaceFirst("^/+page/api/", "");
        String form = "";
        if (r.body() != null) {
            Buffer b = new Buffer();
            r.body().writeTo(b);
            form = URLDecoder.decode(b.readUtf8(), "UTF-8");
        }
        CALLS.add(path + "?" + form);
        String answer = answerFor(path, form);
        if (answer == null) {
            return chain.proceed(r);
        }
        if (answer.isEmpty()) {
            throw new IOException("offline");
        }
        return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), answer)).build();
    };

    private Wire() {
    }

    /** Forgets the calls and answers, and puts the wire into the app's client if it is not there yet. */
    static void reset() {
        CALLS.clear();
        ANSWERS.clear();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (!client.interceptors().contains(WIRE)) {
            try {
                Field f = OkGo.class.getDeclaredField("okHttpClient");
                f.setAccessible(true);
                f.set(OkGo.getInstance(), client.newBuilder().addInterceptor(WIRE).build());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** These calls fail as a network error. */
    public static void fail(String call) {
        ANSWERS.put(call, "");
    }

    /** These calls get this JSON reply. */
    public static void answer(String call, String json) {
        ANSWERS.put(call, json);
    }

    /** The server answers every call again. */
    public static void mend() {
        ANSWERS.clear();
    }

    private static String answerFor(String path, String form) {
        for (Map.Entry<String, String> e : ANSWERS.entrySet()) {
            String[] call = e.getKey().split("\\?", 2);
            if (call[0].equals(path) && (call.length == 1 || form.contains(call[1]))) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The decoded forms of the calls made to this path so far, oldest first. */
    public static List<String> calls(String path) {
        List<String> out = new ArrayList<>();
        synchronized (CALLS) {
            for (String c : CALLS) {
                if (c.startsWith(path + "?")) {
                    out.add(c.substring(path.length() + 1));
                }
            }
        }
        return out;
    }

    /** The form of the latest call to this path. */
    public static String last(String path) {
        List<String> calls = calls(path);
        return calls.get(calls.size() - 1);
    }

    /** One field of each call to this path, oldest first. */
    public static List<String> fields(String path, String key) {
        List<String> out = new ArrayList<>();
        for (String form : calls(path)) {
            out.add(field(form, key));
        }
        return out;
    }

    /** The value of one field in a decoded form ("" when absent). */
    public static String field(String form, String key) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }
}
