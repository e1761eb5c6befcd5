package com.home.myapplication;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.testing.AppTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Accounts for tests: logs in on the stub server by phone code and keeps the token as the app does; asks the server directly. */
public final class Session {

    /** The seeded account, 30 days old, with tickets, an unpaid recharge, a shelf and a history. */
    public static final String SEEDED_MOBILE = "13800138000";

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    private Session() {
    }

    /** A phone number that has no account yet. */
    public static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** Logs in with the mobile's verification code, saves the token as the app does and returns it. */
    public static String login(String mobile) {
        post("user/vcode", "mobile=" + mobile + "&pre=86", null);
        String code = AppTestRunner.SERVER.sentCode(mobile);
        JsonObject data = data("user/login", "mobile=" + mobile + "&vcode=" + code, null);
        String token = data.get("token").getAsString();
        SPUtils.getInstance().put(Constant.SP_TOKEN, token);
        Constant.TOKEN = token;
        return token;
    }

    /** Posts a form to page/api/PATH on the stub server, as the app's user with this token, and returns the reply. */
    public static JsonObject post(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.SERVER.baseUrl() + "page/api/" + path).openConnection();
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("X-AUTH-TOKEN", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The data of the reply to post(path, form, token). */
    public static JsonObject data(String path, String form, String token) {
        return post(path, form, token).getAsJsonObject("data");
    }

    /** One field of each object of a server list as text (the elements themselves when key is null). */
    public static List<String> strings(JsonArray list, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonElement v = key == null ? e : e.getAsJsonObject().get(key);
            out.add("average_score".equals(key) ? String.valueOf(v.getAsDouble()) : v.getAsString());
        }
        return out;
    }
}
