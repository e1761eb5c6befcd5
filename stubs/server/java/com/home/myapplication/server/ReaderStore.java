/* Stand-in for the app's backend: the in-memory store and rules of the reader server, seeded from data/reader.json. */
package com.home.myapplication.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Books, users and their state. Every method answers one endpoint with a {@link Reply}; a null user
 * is the anonymous guest (no token), who can read public data and free chapters but owns nothing.
 */
final class ReaderStore {

    static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 3600 * 1000;

    /** Answer of one endpoint: the {"code","msg","data"} envelope. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static Reply ok(Object data) {
        return new Reply(1, "成功", data);
    }

    static Reply ok(String msg, Object data) {
        return new Reply(1, msg, data);
    }

    static Reply fail(int code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    // ---- seed shapes (field names as in reader.json) ----

    static final class Chapter {
        int id;
        String title;
        int is_vip;
        int price;
        List<String> content;
    }

    static final class Book {
        int book_id;
        String title;
        String author;
        String description;
        String cover;
        int channel;
        int sort_id;
        int finish_flag;
        int length_type;
        int status;
        int is_limited_free;
        int limited_free_days;
        double average_score;
        int score_count;
        int hot;
        int collect;
        int click;
        int last_update_time;
        List<String> keyword;
        List<Chapter> chapters;
        transient long limitedUntil;
    }

    static final class Named {
        int id;
        String name;
        int channel;
        String field;
    }

    static final class Ticket {
        String name;
        int amount;
        int left_amount;
        String expired_time;
        int days;
    }

    static final class Read {
        int book_id;
        int chapter_id;
    }

    static final class Expend {
        int book_id;
        int chapter_id;
        String expend_at;
        int amount;
        int paid_type;
    }

    static final class Account {
        int user_id;
        String mobile;
        int signup_days_ago;
        List<Ticket> tickets;
        List<JsonObject> recharges;
        List<Integer> shelf;
        List<Read> history;
    }

    static final class Seed {
        List<Named> channels;
        List<Named> sorts;
        List<Named> finish_types;
        List<Named> length_types;
        List<Named> rank_types;
        List<Book> books;
        List<Map<String, Object>> home;
        List<Integer> shelf_resource;
        List<Map<String, Object>> appstart;
        List<Map<String, Object>> msgs;
        JsonArray area_codes;
        JsonObject init;
        List<Ticket> new_account_tickets;
        int first_new_user_id;
        List<Account> accounts;
    }

    /** A user and everything the server keeps for him. */
    static final class User {
        int id;
        String uuid;
        String mobile = "";
        String token;
        long created;
        int coins;
        long vipUntil;
        List<Ticket> tickets = new ArrayList<>();
        List<JsonObject> recharges = new ArrayList<>();   // newest first
        List<Expend> expends = new ArrayList<>();   // newest first
        List<Integer> shelf = new ArrayList<>();    // newest first
        List<Read> history = new ArrayList<>();     // most recent first, one per book
        Set<Integer> autosub = new HashSet<>();
        Set<Integer> bought = new HashSet<>();
        Map<Integer, Integer> scores = new HashMap<>();
    }

    private final Seed seed;
    private final String base;
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    private final Map<Integer, Chapter> chapters = new HashMap<>();
    private final Map<Integer, Book> bookOfChapter = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byUuid = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId;

    ReaderStore(String base) {
        this.base = base;
        this.seed = loadSeed();
        long now = System.currentTimeMillis();
        for (Book b : seed.books) {
            books.put(b.book_id, b);
            b.limitedUntil = b.is_limited_free == 1 ? now + b.limited_free_days * DAY : 0;
            for (Chapter c : b.chapters) {
                chapters.put(c.id, c);
                bookOfChapter.put(c.id, b);
            }
        }
        nextUserId = seed.first_new_user_id;
        for (Account a : seed.accounts) {
            User u = newUser(a.user_id);
            u.created = now - a.signup_days_ago * DAY;
            u.mobile = a.mobile;
            u.tickets.addAll(a.tickets);
            u.recharges.addAll(a.recharges);
            u.shelf.addAll(a.shelf);
            u.history.addAll(a.history);
            byMobile.put(u.mobile, u);
        }
    }

    private static Seed loadSeed() {
        try (InputStream in = openData("reader.json");
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("reader.json not readable", e);
        }
    }

    /** A data file from the class path (/server/NAME). */
    static InputStream openData(String name) throws IOException {
        InputStream in = ReaderStore.class.getResourceAsStream("/server/" + name);
        if (in == null) throw new IOException("/server/" + name + " not on the class path");
        return in;
    }

    JsonArray areaCodes() {
        return seed.area_codes;
    }

    // ---- users and tokens ----

    private User newUser(int id) {
        User u = new User();
        u.id = id;
        u.created = System.currentTimeMillis();
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u;
    }

    /** A fresh account with the new-user gifts of the seed. */
    private User createAccount() {
        User u = newUser(nextUserId++);
        for (Ticket t : seed.new_account_tickets) {
            Ticket c = new Ticket();
            c.name = t.name;
            c.amount = t.amount;
            c.left_amount = t.amount;
            c.expired_time = day(u.created + t.days * DAY);
            u.tickets.add(c);
        }
        return u;
    }

    User userByToken(String token) {
        return byToken.get(token);
    }

    String sentCode(String mobile) {
        return codes.get(mobile);
    }

    private Map<String, Object> loginData(User u, boolean goLogin, String promo) {
        return m("token", u == null ? "" : u.token, "goLogin", goLogin,
                "userData", m("signup_days", u == null ? 0 : signupDays(u)), "promoMsg", promo);
    }

    private int signupDays(User u) {
        return (int) ((System.currentTimeMillis() - u.created) / DAY) + 1;
    }

    Reply loginUuid(String uuid) {
        User u = byUuid.get(uuid);
        if (u == null) {
            u = createAccount();
            u.uuid = uuid;
            byUuid.put(uuid, u);
        }
        return ok(loginData(u, false, ""));
    }

    Reply vcode(String mobile, String pre) {
        if (!mobile.matches("\\d{5,15}")) return fail(0, "请输入正确的手机号", null);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // The SMS is a plain stand-in: the code is printed.
        System.out.println("[reader-server] SMS to " + pre + " " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean checkCode(String mobile, String vcode) {
        String code = codes.get(mobile);
        if (code == null || !code.equals(vcode)) return false;
        codes.remove(mobile);
        return true;
    }

    Reply login(String mobile, String vcode, String invite) {
        if (!checkCode(mobile, vcode)) return fail(0, "验证码错误", loginData(null, false, ""));
        User u = byMobile.get(mobile);
        String promo = "";
        if (u == null) {
            u = createAccount();
            u.mobile = mobile;
            byMobile.put(mobile, u);
            User inviter = invite.isEmpty() ? null : byInvite(invite);
            if (inviter != null && inviter != u) {
                promo = "已使用邀请码" + invite;
            }
        }
        return ok("登录成功", loginData(u, false, promo));
    }

    /** The invitation code of a user is his user id. */
    private User byInvite(String code) {
        for (User u : byToken.values()) {
            if (String.valueOf(u.id).equals(code)) return u;
        }
        return null;
    }

    Reply bind(User u, String mobile, String vcode) {
        if (u == null) return fail(401, "请先登录", loginData(null, false, ""));
        if (!checkCode(mobile, vcode)) return fail(0, "验证码错误", loginData(u, false, ""));
        User owner = byMobile.get(mobile);
        if (owner != null && owner != u) {
            return ok("该手机号已注册，请直接登录", loginData(owner, true, ""));
        }
        if (!u.mobile.isEmpty()) byMobile.remove(u.mobile);
        u.mobile = mobile;
        byMobile.put(mobile, u);
        return ok("绑定成功", loginData(u, false, ""));
    }

    Reply index(User u) {
        Map<String, Object> user = m("user_id", u == null ? 0 : u.id, "user_vip", isVip(u),
                "user_vip_expired", u == null || u.vipUntil == 0 ? "" : minute(u.vipUntil),
                "is_signed", 0, "mobile_masked", u == null ? "" : mask(u.mobile),
                "coins", u == null ? 0 : u.coins, "book_ticket_num", u == null ? 0 : usableTickets(u).size());
        return ok(m("user", user));
    }

    private static String mask(String mobile) {
        if (mobile.length() < 7) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private boolean isVip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis();
    }

    private boolean recharged(User u) {
        if (u == null) return false;
        for (JsonObject r : u.recharges) {
            if (r.get("status").getAsInt() == 1) return true;
        }
        return false;
    }

    /**
     * A device's guest that has read before (the app reinstalled) is sent back to its last chapter. The
     * update is offered to an app older than the seed's release, forced below its min_version.
     */
    Reply homeInit(User u, String version) {
        Object location = seed.init.get("location");
        if (u != null && u.uuid != null && u.mobile.isEmpty() && !u.history.isEmpty()) {
            Read r = u.history.get(0);
            location = m("redirect", true, "book_id", r.book_id, "chapter_id", r.chapter_id);
        }
        JsonObject release = seed.init.getAsJsonObject("update");
        boolean old = olderVersion(version, release.get("version").getAsString());
        Map<String, Object> update = m("os", release.get("os").getAsString(),
                "url", old ? url(release.get("file").getAsString()) : "",
                "force_update", old && olderVersion(version, release.get("min_version").getAsString()) ? 1 : 0,
                "desc", old ? release.get("desc").getAsString() : "");
        return ok(m("location", location, "userData", m("signup_days", u == null ? 1 : signupDays(u)),
                "adOptions", seed.init.get("adOptions"), "update", update));
    }

    /** Dotted versions compared part by part; an app that sends no readable version is never older. */
    private static boolean olderVersion(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i], -1) : 0, y = i < b.length ? toInt(b[i], 0) : 0;
            if (x < 0) return false;
            if (x != y) return x < y;
        }
        return false;
    }

    // ---- books ----

    private Book book(String id) {
        Book b = books.get(toInt(id, 0));
        return b == null || b.status != 1 ? null : b;
    }

    private List<Book> onSale() {
        List<Book> list = new ArrayList<>();
        for (Book b : books.values()) {
            if (b.status == 1) list.add(b);
        }
        return list;
    }

    private String url(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    private String cover(Book b) {
        return url("covers/" + b.cover);
    }

    private long freeSecondsLeft(Book b) {
        return Math.max(0, b.limitedUntil - System.currentTimeMillis()) / 1000;
    }

    private int limitedFree(Book b) {
        return freeSecondsLeft(b) > 0 ? 1 : 0;
    }

    private int wordTotal(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) n += String.join("", c.content).length();
        return n;
    }

    private double average(Book b) {
        double sum = b.average_score * b.score_count;
        int n = b.score_count;
        for (User u : byToken.values()) {
            Integer s = u.scores.get(b.book_id);
            if (s != null) {
                sum += s;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private int freeChapters(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) if (c.is_vip == 0) n++;
        return n;
    }

    private boolean hasVip(Book b) {
        return freeChapters(b) < b.chapters.size();
    }

    private Chapter last(Book b) {
        return b.chapters.get(b.chapters.size() - 1);
    }

    /** The book summary shared by ranks, the book room, the shelf's last read and the other lists. */
    private Map<String, Object> summary(Book b) {
        Chapter firstVip = null;
        for (Chapter c : b.chapters) if (c.is_vip == 1 && firstVip == null) firstVip = c;
        int price = firstVip == null ? 0 : firstVip.price;
        return m("book_id", b.book_id, "book_type", 0, "title", b.title, "author", b.author,
                "description", b.description, "image", cover(b), "finish_flag", b.finish_flag,
                "sort_id", b.sort_id, "sort_name", sortName(b.sort_id), "channel", b.channel,
                "length_type", b.length_type, "word_total", wordTotal(b), "last_update_time", b.last_update_time,
                "average_score", average(b), "present_price", price, "price", price,
                "free_chapters", freeChapters(b), "status", b.status, "is_limited_free", limitedFree(b),
                "free_seconds_left", freeSecondsLeft(b), "keyword", b.keyword);
    }

    private List<Map<String, Object>> summaries(List<Book> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Book b : list) out.add(summary(b));
        return out;
    }

    private String sortName(int id) {
        for (Named s : seed.sorts) if (s.id == id) return s.name;
        return "";
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        if (size <= 0) size = PAGE_SIZE;
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static boolean more(List<?> list, int page, int size) {
        if (size <= 0) size = PAGE_SIZE;
        return Math.max(page, 1) * size < list.size();
    }

    Reply home(String pageType) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> p : seed.home) types.add(m("id", num(p.get("id")), "name", p.get("name")));
        Map<String, Object> data = m("page_type", types, "banner", new ArrayList<>(),
                "nav_buttons", new ArrayList<>(), "res_pos", new ArrayList<>());
        if (pageType.isEmpty()) return ok(data);
        Map<String, Object> page = null;
        for (Map<String, Object> p : seed.home) if (String.valueOf(num(p.get("id"))).equals(pageType)) page = p;
        if (page == null) return fail(0, "页面不存在", data);
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Map<String, Object> x : list(page.get("banner"))) {
            banner.add(m("type", num(x.get("type")), "image", url((String) x.get("image")),
                    "links", url((String) x.get("links")), "book_info", m("book_id", num(x.get("book_id")))));
        }
        List<Map<String, Object>> nav = new ArrayList<>();
        for (Map<String, Object> x : list(page.get("nav_buttons"))) {
            nav.add(m("text", x.get("text"), "image", url((String) x.get("image")), "links", num(x.get("links"))));
        }
        List<Map<String, Object>> resPos = new ArrayList<>();
        for (Map<String, Object> x : list(page.get("res_pos"))) {
            List<Map<String, Object>> content = new ArrayList<>();
            for (Object id : (List<?>) x.get("books")) {
                Book b = books.get(num(id));
                if (b != null && b.status == 1) {
                    content.add(m("book_id", b.book_id, "title", b.title, "author", b.author, "image", cover(b),
                            "description", b.description, "average_score", average(b), "keyword", b.keyword));
                }
            }
            resPos.add(m("title", x.get("title"), "res_style_type", num(x.get("res_style_type")), "content", content));
        }
        data.put("banner", banner);
        data.put("nav_buttons", nav);
        data.put("res_pos", resPos);
        return ok(data);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    private static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    private int metric(Book b, String field) {
        if ("collect".equals(field)) return b.collect;
        if ("click".equals(field)) return b.click;
        return b.hot;
    }

    private List<Book> ranked(String field) {
        List<Book> list = onSale();
        list.sort(Comparator.comparingInt((Book b) -> metric(b, field)).reversed());
        return list;
    }

    /** A ranking of one type in one channel; no type (search hot) gives the overall most read books. */
    Reply rankList(String type, String channel) {
        String field = "hot";
        for (Named t : seed.rank_types) if (String.valueOf(t.id).equals(type)) field = t.field;
        List<Book> list = ranked(field);
        if (!channel.isEmpty()) list.removeIf(b -> !String.valueOf(b.channel).equals(channel));
        return ok(m("rank_list", summaries(list)));
    }

    Reply rankFilter() {
        List<Map<String, Object>> channel = new ArrayList<>();
        for (Named c : seed.channels) channel.add(m("id", c.id, "name", c.name));
        List<Map<String, Object>> types = new ArrayList<>();
        for (Named t : seed.rank_types) types.add(m("id", t.id, "name", t.name));
        return ok(m("channel", channel, "types", types));
    }

    Reply booksFilter(String channel) {
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(group("频道", seed.channels, null));
        groups.add(group("分类", seed.sorts, channel));
        groups.add(group("状态", seed.finish_types, null));
        groups.add(group("篇幅", seed.length_types, null));
        return ok(groups);
    }

    private static Map<String, Object> group(String title, List<Named> options, String channel) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Named o : options) {
            if (channel == null || channel.isEmpty() || String.valueOf(o.channel).equals(channel)) {
                list.add(m("id", String.valueOf(o.id), "name", o.name));
            }
        }
        return m("title", title, "list", list);
    }

    Reply books(int page, String channel, String sortid, String finish, String lengthType) {
        List<Book> list = onSale();
        list.removeIf(b -> !matches(channel, b.channel) || !matches(sortid, b.sort_id)
                || !matches(finish, b.finish_flag) || !matches(lengthType, b.length_type));
        return ok(m("books", summaries(page(list, page, PAGE_SIZE))));
    }

    private static boolean matches(String filter, int value) {
        return filter.isEmpty() || filter.equals(String.valueOf(value));
    }

    Reply search(String keyword, int page) {
        String k = keyword.trim();
        List<Book> list = new ArrayList<>();
        for (Book b : onSale()) {
            if (!k.isEmpty() && (b.title.contains(k) || b.author.contains(k))) list.add(b);
        }
        return ok(m("total", list.size(), "result", summaries(page(list, page, PAGE_SIZE))));
    }

    /** Free zone: books free for now or without paid chapters; VIP zone: the others. */
    Reply zone(boolean vip, int page, int size) {
        List<Book> list = onSale();
        list.removeIf(b -> vip == (limitedFree(b) == 1 || !hasVip(b)));
        return ok(m("books", summaries(page(list, page, size))));
    }

    Reply recommend(int bookId, int limit) {
        Book self = books.get(bookId);
        List<Book> list = ranked("hot");
        list.removeIf(b -> b.book_id == bookId);
        if (self != null) list.sort(Comparator.comparingInt((Book b) -> b.channel == self.channel ? 0 : 1));
        return ok(m("books", summaries(list.subList(0, Math.min(Math.max(limit, 0), list.size())))));
    }

    Reply appstart() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> a : seed.appstart) {
            result.add(m("image_url", url((String) a.get("image")), "book_id", num(a.get("book_id")),
                    "link", url((String) a.get("link"))));
        }
        return ok(m("result", result));
    }

    Reply shelfResource() {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Integer id : seed.shelf_resource) {
            Book b = books.get(id);
            result.add(m("book_id", b.book_id, "image_url", cover(b), "content_title", b.title, "author", b.author));
        }
        return ok(m("result", result));
    }

    Reply msgs(int page, int size) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> x : seed.msgs) {
            Book b = books.get(num(x.get("book_id")));
            all.add(m("send_at", x.get("send_at"), "image", cover(b), "book_id", b.book_id));
        }
        return ok(m("msgs", page(all, page, size)));
    }

    // ---- one book for one user ----

    private Read lastRead(User u, int bookId) {
        if (u == null) return null;
        for (Read r : u.history) if (r.book_id == bookId) return r;
        return null;
    }

    private String chapterTitle(int id) {
        Chapter c = chapters.get(id);
        return c == null ? "" : c.title;
    }

    Reply bookInfo(User u, String bookid) {
        Book b = books.get(toInt(bookid, 0));
        if (b == null) return ok(m("bookInfo", null));
        if (b.status != 1) return fail(0, "该书已下架", m("bookInfo", null));
        b.click++;
        Read r = lastRead(u, b.book_id);
        Map<String, Object> info = summary(b);
        info.put("new_chapter", last(b).title);
        info.put("update_time", minute(b.last_update_time * 1000L));
        info.put("score", u == null ? 0 : u.scores.getOrDefault(b.book_id, 0));
        info.put("shelf", u != null && u.shelf.contains(b.book_id) ? 1 : 0);
        info.put("sub", u != null && u.autosub.contains(b.book_id) ? 1 : 0);
        info.put("chapter_id", r != null ? r.chapter_id : b.chapters.get(0).id);
        return ok(m("bookInfo", info));
    }

    Reply chapterList(User u, String bookid, String sort, String chapterid) {
        Book b = book(bookid);
        if (b == null) return fail(0, "书籍不存在", m("bookInfo", null, "chapterList", new ArrayList<>()));
        Map<String, Object> info = m("image", cover(b), "title", b.title, "author", b.author,
                "is_on_bookshelf", u != null && u.shelf.contains(b.book_id) ? 1 : 0,
                "sub", u != null && u.autosub.contains(b.book_id) ? 1 : 0, "is_limited_free", limitedFree(b),
                "finish_flag", b.finish_flag, "is_recharged", recharged(u) ? 1 : 0, "userVipType", isVip(u));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chapter c : b.chapters) {
            list.add(m("id", c.id, "title", c.title, "is_vip", c.is_vip,
                    "buy", u != null && u.bought.contains(c.id) ? 1 : 0, "type", 0,
                    "check", String.valueOf(c.id).equals(chapterid) ? 1 : 0));
        }
        if ("desc".equals(sort)) Collections.reverse(list);
        return ok(m("bookInfo", info, "chapterList", list));
    }

    private boolean readable(User u, Book b, Chapter c) {
        return c.is_vip == 0 || limitedFree(b) == 1 || isVip(u) || (u != null && u.bought.contains(c.id));
    }

    private List<Ticket> usableTickets(User u) {
        String today = day(System.currentTimeMillis());
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : u.tickets) {
            if (t.left_amount > 0 && t.expired_time.compareTo(today) >= 0) list.add(t);
        }
        list.sort(Comparator.comparing((Ticket t) -> t.expired_time));
        return list;
    }

    private static Map<String, Object> ticket(Ticket t) {
        return m("name", t.name, "amount", t.amount, "left_amount", t.left_amount, "expired_time", t.expired_time);
    }

    /** Pays for a chapter with the first usable ticket that covers the price, else with coins. */
    private boolean pay(User u, Book b, Chapter c, boolean useTicket) {
        Ticket with = null;
        if (useTicket) {
            for (Ticket t : usableTickets(u)) {
                if (with == null && t.left_amount >= c.price) with = t;
            }
        }
        if (with != null) {
            with.left_amount -= c.price;
        } else if (u.coins >= c.price) {
            u.coins -= c.price;
        } else {
            return false;
        }
        u.bought.add(c.id);
        Expend e = new Expend();
        e.book_id = b.book_id;
        e.chapter_id = c.id;
        e.expend_at = minute(System.currentTimeMillis());
        e.amount = c.price;
        e.paid_type = with != null ? 1 : 0;
        u.expends.add(0, e);
        return true;
    }

    Reply chapterInfo(User u, String bookid, String chapterid) {
        Book b = book(bookid);
        Chapter c = chapters.get(toInt(chapterid, 0));
        if (b == null || c == null || bookOfChapter.get(c.id) != b) {
            Map<String, Object> info = chapterInfoMap(u, b, c, toInt(chapterid, 0), "", 0);
            return fail(0, "章节不存在", m("userVipType", isVip(u), "prev", 0, "next", 0, "chapterInfo", info));
        }
        // Auto-subscribe buys a locked chapter on opening when the balance allows.
        if (!readable(u, b, c) && u != null && u.autosub.contains(b.book_id)) pay(u, b, c, true);
        boolean open = readable(u, b, c);
        Map<String, Object> info = chapterInfoMap(u, b, c, c.id, open ? String.join("\n", c.content) : "", open ? 0 : c.id);
        int i = b.chapters.indexOf(c);
        int prev = i > 0 ? b.chapters.get(i - 1).id : 0;
        int next = i < b.chapters.size() - 1 ? b.chapters.get(i + 1).id : 0;
        return ok(m("userVipType", isVip(u), "prev", prev, "next", next, "chapterInfo", info));
    }

    private Map<String, Object> chapterInfoMap(User u, Book b, Chapter c, int id, String content, int lockedId) {
        List<Map<String, Object>> tickets = new ArrayList<>();
        if (u != null && lockedId != 0) for (Ticket t : usableTickets(u)) tickets.add(ticket(t));
        int bookId = b == null ? 0 : b.book_id;
        Map<String, Object> needBuy = m("chapter_id", lockedId, "price", c == null ? 0 : c.price,
                "user_balance", u == null ? 0 : u.coins, "length_type", b == null ? 0 : b.length_type,
                "channel", b == null ? 0 : b.channel, "tickets", tickets);
        String stamp = b == null ? "" : minute(b.last_update_time * 1000L);
        return m("id", id, "title", c == null ? "" : c.title, "book_id", bookId, "content", content,
                "is_recharge", recharged(u) ? 1 : 0, "need_buy", needBuy, "type", 0,
                "displayorder", b == null || c == null ? 0 : b.chapters.indexOf(c) + 1,
                "created_at", stamp, "updated_at", stamp, "chapter_tag", null,
                "shelf", u != null && u.shelf.contains(bookId) ? 1 : 0, "abnormal", 0,
                "is_auto_sub", u != null && u.autosub.contains(bookId) ? 1 : 0,
                "is_finished", b == null ? 0 : b.finish_flag, "is_vip", c == null ? 0 : c.is_vip,
                "score", u == null ? 0 : u.scores.getOrDefault(bookId, 0), "channel", b == null ? 0 : b.channel,
                "is_limited_free", b == null ? 0 : limitedFree(b), "free_seconds_left", b == null ? 0 : freeSecondsLeft(b),
                "history_alert", false, "history_title", "", "history_chapter_id", 0, "userVipType", isVip(u));
    }

    Reply expend(User u, String bookid, String chapterid, String useTicket) {
        if (u == null) return fail(401, "请先登录", null);
        Book b = book(bookid);
        Chapter c = chapters.get(toInt(chapterid, 0));
        if (b == null || c == null || bookOfChapter.get(c.id) != b) return fail(0, "章节不存在", null);
        if (readable(u, b, c)) return ok("已购买", null);
        if (!pay(u, b, c, "1".equals(useTicket))) return fail(0, "余额不足，请先充值", null);
        return ok("购买成功", null);
    }

    // ---- shelf, subscriptions, scores, reading ----

    Reply shelf(User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Object lastRead = null;
        if (u != null) {
            for (Integer id : u.shelf) {
                Book b = books.get(id);
                Read r = lastRead(u, id);
                rows.add(m("book_id", b.book_id, "book_name", b.title, "author", b.author, "image", cover(b),
                        "is_limited_free", limitedFree(b), "free_seconds_left", freeSecondsLeft(b),
                        "channel", b.channel, "length_type", b.length_type,
                        "chapter", r == null ? "" : chapterTitle(r.chapter_id), "chapter_id", r == null ? 0 : r.chapter_id,
                        "end_chapter", last(b).title));
            }
            if (!u.history.isEmpty()) {
                Read r = u.history.get(0);
                Book b = books.get(r.book_id);
                lastRead = m("book_id", b.book_id, "chapter_id", r.chapter_id, "chapter_name", chapterTitle(r.chapter_id),
                        "book_name", b.title, "redirect_type", 0, "page_id", 0, "book_info", summary(b));
            }
        }
        return ok(m("lastRead", lastRead, "bookshelf", rows));
    }

    Reply shelfAdd(User u, String bookid) {
        if (u == null) return fail(401, "请先登录", null);
        Book b = book(bookid);
        if (b == null) return fail(0, "书籍不存在", null);
        if (!u.shelf.contains(b.book_id)) {
            u.shelf.add(0, b.book_id);
            b.collect++;
        }
        return ok("已加入书架", null);
    }

    Reply shelfRemove(User u, String bookids) {
        if (u == null) return fail(401, "请先登录", null);
        for (String id : bookids.split(",")) u.shelf.remove(Integer.valueOf(toInt(id.trim(), 0)));
        return ok("已移出书架", null);
    }

    Reply autosub(User u, String bookid, boolean on) {
        if (u == null) return fail(401, "请先登录", null);
        Book b = book(bookid);
        if (b == null) return fail(0, "书籍不存在", null);
        if (on) u.autosub.add(b.book_id);
        else u.autosub.remove(b.book_id);
        return ok(on ? "已开启自动订阅" : "已关闭自动订阅", null);
    }

    Reply score(User u, String bookid, String score) {
        if (u == null) return fail(401, "请先登录", null);
        Book b = book(bookid);
        if (b == null) return fail(0, "书籍不存在", null);
        int s;
        try {
            s = (int) Double.parseDouble(score);
        } catch (NumberFormatException e) {
            s = -1;
        }
        if (s < 0 || s > 5) return fail(0, "评分无效", null);
        u.scores.put(b.book_id, s);
        return ok("评分成功", null);
    }

    Reply chapterRead(User u, String bookid, String chapterid) {
        Book b = book(bookid);
        Chapter c = chapters.get(toInt(chapterid, 0));
        if (b == null || c == null || bookOfChapter.get(c.id) != b) return fail(0, "章节不存在", null);
        b.hot++;
        if (u == null) return ok(null);
        u.history.removeIf(r -> r.book_id == b.book_id);
        Read r = new Read();
        r.book_id = b.book_id;
        r.chapter_id = c.id;
        u.history.add(0, r);
        return ok(null);
    }

    /** Reading time is acknowledged and not kept. */
    Reply chapterTick() {
        return ok(null);
    }

    Reply readHistory(User u, int page, int size) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u != null) {
            for (Read r : u.history) {
                Book b = books.get(r.book_id);
                rows.add(m("book_id", b.book_id, "chapter_id", r.chapter_id, "book_name", b.title, "author", b.author,
                        "image", cover(b), "chapter", chapterTitle(r.chapter_id), "end_chapter", last(b).title));
            }
        }
        return ok(m("userRead", page(rows, page, size)));
    }

    Reply subscribed(User u, int page, int size) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u != null) {
            for (Book b : books.values()) {
                if (!u.autosub.contains(b.book_id)) continue;
                Read r = lastRead(u, b.book_id);
                int cid = r != null ? r.chapter_id : b.chapters.get(0).id;
                rows.add(m("book_id", b.book_id, "chapter_id", cid, "image", cover(b), "book_name", b.title,
                        "author", b.author, "chapter", chapterTitle(cid), "end_chapter", last(b).title));
            }
        }
        return ok(m("hasMore", more(rows, page, size), "userSubscribe", page(rows, page, size)));
    }

    // ---- money ----

    Reply recharges(User u, int page, int size) {
        List<JsonObject> all = u == null ? new ArrayList<>() : u.recharges;
        return ok(m("hasMore", more(all, page, size), "list", page(all, page, size)));
    }

    Reply expends(User u, int page, int size) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u != null) {
            for (Expend e : u.expends) {
                rows.add(m("book_name", books.get(e.book_id).title, "chapter_name", chapterTitle(e.chapter_id),
                        "expend_at", e.expend_at, "amount", e.amount, "paid_type", e.paid_type));
            }
        }
        return ok(m("hasMore", more(rows, page, size), "userExpend", page(rows, page, size)));
    }

    /** available 1: unexpired tickets with something left; 0: expired or used up. */
    Reply tickets(User u, int page, int size, String available) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u != null) {
            List<Ticket> usable = usableTickets(u);
            for (Ticket t : u.tickets) {
                if (usable.contains(t) == "1".equals(available)) rows.add(ticket(t));
            }
        }
        return ok(m("hasMore", more(rows, page, size), "tickets", page(rows, page, size)));
    }

    Reply vipRecharge(User u, String minutes) {
        if (u == null) return fail(401, "请先登录", null);
        int n = toInt(minutes, 0);
        if (n <= 0) return fail(0, "时长无效", null);
        u.vipUntil = Math.max(System.currentTimeMillis(), u.vipUntil) + n * 60000L;
        return ok("已获得" + n + "分钟会员", null);
    }

    // ---- helpers ----

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String minute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
