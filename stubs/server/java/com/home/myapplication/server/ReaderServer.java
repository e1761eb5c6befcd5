/* Stand-in for the app's backend: the reader server, a JDK HttpServer on 127.0.0.1 answering the app's URLConstans endpoints. */
package com.home.myapplication.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.home.myapplication.server.ReaderStore.Reply;
import com.home.myapplication.server.ReaderStore.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Every API call is a form POST to page/api/PATH and is answered with HTTP 200 and {"code","msg","data"}.
 * The user comes from the X-AUTH-TOKEN header: no token is the anonymous guest, an unknown token gets
 * code 401 on every per-user endpoint. The signature fields the app may send are ignored.
 * Also served: js/areacode.json, public/agreement, one plain page for html/#/ROUTE, covers/NAME.png and apk/NAME.apk.
 */
public final class ReaderServer {

    private final HttpServer http;
    private final ReaderStore store;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private ReaderServer(HttpServer http) {
        this.http = http;
        this.store = new ReaderStore(baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ReaderServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ReaderServer server = new ReaderServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to this mobile (the one printed), or null. */
    public String sentCode(String mobile) {
        synchronized (store) {
            return store.sentCode(mobile);
        }
    }

    public static void main(String[] args) {
        ReaderServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8917);
        System.out.println("Reader server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String query = q < 0 ? "" : target.substring(q + 1);
            String path = q < 0 ? target : target.substring(0, q);
            if (path.startsWith("/page/api/")) {
                Map<String, String> params = new HashMap<>();
                parseForm(query, params);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                String token = ex.getRequestHeaders().getFirst("X-AUTH-TOKEN");
                Reply r;
                synchronized (store) {
                    r = api(path.substring("/page/api/".length()), params, token == null ? "" : token.trim());
                }
                Map<String, Object> body = ReaderStore.m("code", r.code, "msg", r.msg, "data", r.data);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/js/areacode.json")) {
                String json = gson.toJson(ReaderStore.m("data", store.areaCodes()));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/public/agreement")) {
                send(ex, 200, "text/html; charset=utf-8", AGREEMENT.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/html") || path.startsWith("/html/")) {
                send(ex, 200, "text/html; charset=utf-8", H5.getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/covers/[\\w.-]+\\.png|/apk/[\\w.-]+\\.apk")) {
                byte[] file;
                try (InputStream in = ReaderStore.openData(path.substring(1))) {
                    file = readAll(in);
                } catch (IOException e) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", file);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private Reply api(String name, Map<String, String> p, String token) {
        User u = token.isEmpty() ? null : store.userByToken(token);
        int page = ReaderStore.toInt(get(p, "page"), 1);
        int size = ReaderStore.toInt(get(p, "size"), ReaderStore.PAGE_SIZE);
        Reply r;
        switch (name) {
            case "home/init": r = store.homeInit(u, get(p, "version")); break;
            case "home": r = store.home(get(p, "page_type")); break;
            case "books/rank-list": r = store.rankList(get(p, "type"), get(p, "channel")); break;
            case "books/rank/filter": r = store.rankFilter(); break;
            case "user/vcode": r = store.vcode(get(p, "mobile"), get(p, "pre")); break;
            case "user/login": r = store.login(get(p, "mobile"), get(p, "vcode"), get(p, "code")); break;
            case "user/login/uuid": r = store.loginUuid(get(p, "uuid")); break;
            case "user/bind": r = store.bind(u, get(p, "mobile"), get(p, "vcode")); break;
            case "user/index": r = store.index(u); break;
            case "user/msgs": r = store.msgs(page, size); break;
            case "user/bookshelf": r = store.shelf(u); break;
            case "home/shelf-resource": r = store.shelfResource(); break;
            case "books/vip": r = store.zone(true, page, size); break;
            case "books/free": r = store.zone(false, page, size); break;
            case "user/bookshelf/remove": r = store.shelfRemove(u, get(p, "bookid")); break;
            case "user/bookshelf/add": r = store.shelfAdd(u, get(p, "bookid")); break;
            case "user/autosub/add": r = store.autosub(u, get(p, "bookid"), true); break;
            case "user/autosub/remove": r = store.autosub(u, get(p, "bookid"), false); break;
            case "book/info": r = store.bookInfo(u, get(p, "bookid")); break;
            case "book/chapter/list": r = store.chapterList(u, get(p, "bookid"), get(p, "sort"), get(p, "chapterid")); break;
            case "search/book": r = store.search(get(p, "keyword"), page); break;
            case "user/readhistory": r = store.readHistory(u, page, size); break;
            case "books/filter": r = store.booksFilter(get(p, "channel")); break;
            case "books": r = store.books(page, get(p, "channel"), get(p, "sortid"), get(p, "finish"), get(p, "lengthType")); break;
            case "book/score": r = store.score(u, get(p, "bookid"), get(p, "score")); break;
            case "user/recharge": r = store.recharges(u, page, size); break;
            case "user/expend": r = store.expends(u, page, size); break;
            case "user/subscribe": r = store.subscribed(u, page, size); break;
            case "user/ticket": r = store.tickets(u, page, size, get(p, "available")); break;
            case "book/chapter/info": r = store.chapterInfo(u, get(p, "bookid"), get(p, "chapterid")); break;
            case "book/long/expend": r = store.expend(u, get(p, "bookid"), get(p, "chapterid"), get(p, "use_ticket")); break;
            case "book/chapter/read": r = store.chapterRead(u, get(p, "bookid"), get(p, "chapterid")); break;
            case "book/chapter/tick": r = store.chapterTick(); break;
            case "user/vip/recharge": r = store.vipRecharge(u, get(p, "minutes")); break;
            case "home/recommend/appstart": r = store.appstart(); break;
            case "home/recommend/books": r = store.recommend(ReaderStore.toInt(get(p, "book_id"), 0), ReaderStore.toInt(get(p, "limit"), 6)); break;
            default: return ReaderStore.fail(0, "接口不存在", null);
        }
        boolean personal = name.equals("home/init") || name.startsWith("book/")
                || (name.startsWith("user/") && !name.startsWith("user/login") && !name.equals("user/vcode") && !name.equals("user/msgs"));
        if (personal && !token.isEmpty() && u == null) return ReaderStore.fail(401, "登录已失效，请重新登录", r.data);
        return r;
    }

    private static String get(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    /** Reads a=1&b=2 (form body or query); the first value of a repeated key wins. */
    private static void parseForm(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>用户协议</title></head><body>"
            + "<h3>用户协议</h3><p>欢迎使用本阅读应用。使用本应用即表示您同意遵守本协议。</p>"
            + "<p>我们仅为提供阅读服务而保存您的账号、书架与阅读记录，不会向第三方出售您的个人信息。</p>"
            + "<p>付费章节在购买后可反复阅读；书券与阅读币不可提现。</p></body></html>";

    /** One plain page for every html/#/ROUTE; the route is read from the fragment. Nothing is paid here. */
    private static final String H5 = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>活动</title></head><body>"
            + "<h3 id=\"t\">活动</h3><p id=\"d\">该页面暂未开放。</p><script>"
            + "var names={actSign:'每日签到',recharge:'充值',\"recharge-member\":'开通会员',actNewUser:'新人福利',"
            + "actNewUserInvitat:'邀请好友',actPrizeCenter:'福利中心',actLuckyWheel:'幸运转盘',\"about-us\":'关于我们',"
            + "complaints:'意见反馈'};"
            + "var route=location.hash.replace(/^#\\/?/,'').split('?')[0];"
            + "document.getElementById('t').textContent=names[route]||route||'活动';"
            + "document.title=document.getElementById('t').textContent;"
            + "</script></body></html>";
}
