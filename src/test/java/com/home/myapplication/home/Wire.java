package com.home.myapplication.home;

import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Sits between the app and the stub server in this package's tests: records each API call (path and decoded
 * form) and, for chosen paths, answers in the server's place: HTTP 500 (a network error), or a given reply.
 */
final class Wire {

    static final String REFUSED = "{\"code\":0,\"msg\":\"服务暂停\",\"data\":null}";

    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();

    private Wire() {
    }

    /** Installs the wire before each test and takes it out after. */
    static ExternalResource rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                install();
            }

            @Override
            protected void after() {
                remove();
            }
        };
    }

    private static void install() {
        CALLS.clear();
        ANSWERS.clear();
        use(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request r = chain.request();
            String path = r.url().encodedPath().replaceFirst("^/+page/api/", "");
            String form = "";
            if (r.body() != null) {
                Buffer b = new Buffer();
                r.body().writeTo(b);
                form = URLDecoder.decode(b.readUtf8(), StandardCharsets.UTF_8.name());
            }
            CALLS.add(path + "?" + form);
            String answer = ANSWERS.get(path);
            if (answer == null) {
                return chain.proceed(r);
            }
            Response.Builder reply = new Response.Builder().request(r).protocol(Protocol.HTTP_1_1);
            return answer.isEmpty()
                    ? reply.code(500).message("down").body(ResponseBody.create(null, "")).build()
                    : reply.code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), answer)).build();
        }).build());
    }

    private static void remove() {
        use(null);
    }

    /** Calls to this path fail as a network error. */
    static void fail(String path) {
        ANSWERS.put(path, "");
    }

    /** Calls to this path get this JSON reply. */
    static void answer(String path, String json) {
        ANSWERS.put(path, json);
    }

    /** The server answers every path again. */
    static void mend() {
        ANSWERS.clear();
    }

    /** The decoded forms of the calls made to this path so far, oldest first. */
    static List<String> calls(String path) {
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

    /** The value of one field in a decoded form ("" when absent). */
    static String field(String form, String key) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    private static void use(OkHttpClient client) {
        try {
            Field f = OkGo.class.getDeclaredField("okHttpClient");
            f.setAccessible(true);
            f.set(OkGo.getInstance(), client);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
