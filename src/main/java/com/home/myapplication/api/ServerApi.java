/*
 * Each backend call of the reader is wrapped here as a static method that returns an RxJava
 * Observable. Every method takes the same path. It fills an OkGo HttpParams with the form fields
 * the endpoint expects and builds a Gson Type for the response wrapper. It then hands POST, the
 * URL from URLConstans, that type and the params to RxUtil.request. Calls with no inputs use the
 * request overload without params. Endpoints that only report an outcome are typed
 * SimpleResponse<Void>, and those that return data are typed HttpResponse of a bean.
 */
package com.home.myapplication.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.home.myapplication.mode.bean.AccountBean;
import com.home.myapplication.mode.bean.BookContentBean;
import com.home.myapplication.mode.bean.BookRollBean;
import com.home.myapplication.mode.bean.BookRoomBean;
import com.home.myapplication.mode.bean.BookRoomDrawerBean;
import com.home.myapplication.mode.bean.BookShelfBean;
import com.home.myapplication.mode.bean.BookShelfBtmBean;
import com.home.myapplication.mode.bean.BookShelfGoodBookBean;
import com.home.myapplication.mode.bean.BookShelfResourceBean;
import com.home.myapplication.mode.bean.ChapterBean;
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.mode.bean.DealHistory1Bean;
import com.home.myapplication.mode.bean.DealHistory2Bean;
import com.home.myapplication.mode.bean.DetailsBean;
import com.home.myapplication.mode.bean.HomeAppstartBean;
import com.home.myapplication.mode.bean.LoginBean;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.mode.bean.RankingFilterBean;
import com.home.myapplication.mode.bean.ReadHistoryBean;
import com.home.myapplication.mode.bean.ReadSubscriptBean;
import com.home.myapplication.mode.bean.RecommendBooksBean;
import com.home.myapplication.mode.bean.SearchBean;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.callback.SimpleResponse;
import com.home.myapplication.utils.RxUtil;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds no fields, so calls share no state here and each one builds its own params. In several
 * methods the form key differs from the Java parameter name. The string keys in the put calls, not
 * the argument names, define what the server receives.
 */
public class ServerApi {

    /**
     * app首次启动获取h5版本号等信息
     */
    public static Observable<HttpResponse<SplashBean>> getHomeInit() {
        // The h5version field is always the fixed string 1.0.0, not a value passed in or read from
        // elsewhere.
        HttpParams params = new HttpParams();
        params.put("h5version", "1.0.0");
        // The anonymous TypeToken subclass keeps the full generic type, HttpResponse of
        // SplashBean, which a plain class literal would lose to erasure. Whoever receives this
        // Type can therefore see the nested bean type. Every method below uses the same pattern
        // with its own bean.
        Type type = new TypeToken<HttpResponse<SplashBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.HOMEINIT, type, params);
    }

    /**
     * 首页精选数据
     */
    public static Observable<HttpResponse<ChoicenessBean>> getChoicenessBody(String page_type) {
        HttpParams params = new HttpParams();
        // The page_type string is forwarded unchanged under the same key.
        params.put("page_type", page_type);
        Type type = new TypeToken<HttpResponse<ChoicenessBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.HOME, type, params);
    }

    /**
     * 排行榜信息
     */
    public static Observable<HttpResponse<RankingBean>> getRankingBody(String sorttype, String channel) {
        HttpParams params = new HttpParams();
        // The caller's sort type goes out under the key type, not sorttype. The channel is sent
        // under channel.
        params.put("type", sorttype);
        params.put("channel", channel);
        Type type = new TypeToken<HttpResponse<RankingBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.RANK, type, params);
    }

    /**
     * 获取验证码
     */
    public static Observable<SimpleResponse<Void>> getVCode(String mobile, String pre) {
        // Both fields are sent as given, and the reply is typed with Void data, so only the
        // response status comes back to the caller.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("pre", pre);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.VCODE, type, params);

    }
    /**
     * 登录接口
     *
     */
    public static Observable<HttpResponse<LoginBean>> getLogin(String mobile, String code, String invitecode) {
        HttpParams params = new HttpParams();
        // The verification code is sent under the key vcode, while the key code further down
        // carries the invite code. Swapping the two would send the wrong value to each field.
        params.put("mobile", mobile);
        params.put("vcode", code);
        // TextUtils.isEmpty is true for both null and an empty string. In either case the code key
        // is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(invitecode)) {
            params.put("code", invitecode);
        }
        Type type = new TypeToken<HttpResponse<LoginBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.LOGIN, type, params);
    }

    /**
     * uuid登录
     *
     */
    public static Observable<HttpResponse<LoginBean>> getLoginUuid(String uuid) {
        HttpParams params = new HttpParams();
        // Logs in with only a uuid and no verification code, yet it returns the same LoginBean
        // shape as getLogin.
        params.put("uuid", uuid);
        Type type = new TypeToken<HttpResponse<LoginBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERLOGINUUID, type, params);
    }


    /**
     * 绑定手机号
     */
    public static Observable<HttpResponse<LoginBean>> getUserBind(String mobile, String vcode) {
        HttpParams params = new HttpParams();
        // Binding reuses the mobile and vcode keys of getLogin, and its reply is also parsed as a
        // LoginBean.
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        Type type = new TypeToken<HttpResponse<LoginBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERBIND, type, params);
    }


    /**
     * 账户信息
     *
     */
    public static Observable<HttpResponse<AccountBean>> getAccountBody() {
        // There are no params, so this uses the three-argument RxUtil.request overload, as do the
        // other parameterless calls.
        Type type = new TypeToken<HttpResponse<AccountBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.INDEX, type);
    }

    /**
     * 书架好书推荐
     */
    public static Observable<HttpResponse<BookShelfGoodBookBean>> getBookShelfGoodBookRec(int page, int size) {
        // Good-book recommendations come from the MSGS endpoint, user/msgs, paged by the page and
        // size the caller supplies.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", size);
        Type type = new TypeToken<HttpResponse<BookShelfGoodBookBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.MSGS, type, params);
    }

    /**
     * 我的书架
     */
    public static Observable<HttpResponse<BookShelfBean>> getMyBookShelf() {
        Type type = new TypeToken<HttpResponse<BookShelfBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELF, type);
    }

    /**
     * 书架顶部资源广告
     */
    public static Observable<HttpResponse<BookShelfResourceBean>> getBookShelfResource() {
        Type type = new TypeToken<HttpResponse<BookShelfResourceBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.HOMESHELFRESOURCE, type);
    }

    /**
     * 收费
     */
    public static Observable<HttpResponse<BookShelfBtmBean>> getBookShelfVip(int page, int size) {
        // The paid list and the free list below send identical page and size fields and share
        // BookShelfBtmBean. They differ only in the URL.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", size);
        Type type = new TypeToken<HttpResponse<BookShelfBtmBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELFVIP, type, params);
    }

    /**
     * 免费
     */
    public static Observable<HttpResponse<BookShelfBtmBean>> getBookShelfFree(int page, int size) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", size);
        Type type = new TypeToken<HttpResponse<BookShelfBtmBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELFFREE, type, params);
    }

    /**
     * 删除我的收藏
     */
    public static Observable<SimpleResponse<Void>> getBookShelfDel(String bookid) {
        HttpParams params = new HttpParams();
        // The bookid string is the only field, as in the other shelf and auto-subscribe calls. The
        // reply carries no data.
        params.put("bookid", bookid);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELFREMOVE, type, params);
    }

    /**
     * 订阅小说
     */
    public static Observable<SimpleResponse<Void>> getBookSubscribeAdd(String bookid) {
        HttpParams params = new HttpParams();
        // Adds the book to auto-subscribe via user/autosub/add. getBookSubscribeDel sends the same
        // key to the matching remove path.
        params.put("bookid", bookid);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.AUTOSUBADD, type, params);
    }

    /**
     * 取消订阅小说
     */
    public static Observable<SimpleResponse<Void>> getBookSubscribeDel(String bookid) {
        HttpParams params = new HttpParams();
        params.put("bookid", bookid);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.AUTOSUBREMOVE, type, params);
    }

    /**
     * 书籍详情
     */
    public static Observable<HttpResponse<DetailsBean>> getDetailsBody(String bookid) {
        HttpParams params = new HttpParams();
        // The same bookid string key as the shelf calls selects which book's details come back.
        params.put("bookid", bookid);
        Type type = new TypeToken<HttpResponse<DetailsBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKINFO, type,params);
    }

    /**
     * 添加书籍到书架
     */
    public static Observable<SimpleResponse<Void>> getBookShelfAdd(String bookid) {
        HttpParams params = new HttpParams();
        params.put("bookid", bookid);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSHELFADD, type, params);
    }

    /**
     * 获取书籍章节列表
     */
    public static Observable<HttpResponse<ChapterBean>> getChapterListBody(int bookid, String sort, int cid) {
        HttpParams params = new HttpParams();
        // The bookid is always sent. The sort and chapterid keys below are optional and are added
        // only when they carry a value.
        params.put("bookid", bookid);
        // A null or empty sort leaves the key out rather than sending a blank one.
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        // Zero means no chapter. With cid 0 only bookid is sent, plus sort if given. Any other
        // value, negatives included, goes out under chapterid.
        if (cid != 0) {
            params.put("chapterid", cid);
        }

        Type type = new TypeToken<HttpResponse<ChapterBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.CHAPTERLIST, type, params);
    }

    /**
     * 搜索信息
     */
    public static Observable<HttpResponse<SearchBean>> getSearchBody(String keyword, int page) {
        HttpParams params = new HttpParams();
        // Both the keyword and the page number are sent on every call, so paging a search repeats
        // the same keyword with a new page.
        params.put("keyword", keyword);
        params.put("page", page);
        Type type = new TypeToken<HttpResponse<SearchBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.SEARCHBOOK, type, params);
    }



    /**
     * 搜索热门
     */
    public static Observable<HttpResponse<RankingBean>> getSearchHot() {
        // Calls the same books/rank-list path as getRankingBody but sends no type or channel
        // fields.
        Type type = new TypeToken<HttpResponse<RankingBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSRANKLIST, type);
    }

    /**
     * 我的阅读历史
     */
    public static Observable<HttpResponse<ReadHistoryBean>> getReadHistoryBody(int page, int size) {
        HttpParams params = new HttpParams();
        // Paged by caller-supplied page and size, like the shelf lists.
        params.put("page", page);
        params.put("size", size);
        Type type = new TypeToken<HttpResponse<ReadHistoryBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERREADHISTORY, type, params);
    }

    /**
     * 书籍筛选类型
     */
    public static Observable<HttpResponse<List<BookRoomDrawerBean>>> getBookRoomDrawer(String channel) {
        HttpParams params = new HttpParams();
        params.put("channel", channel);
        // Unlike the others, the data part here is a List of BookRoomDrawerBean. The TypeToken
        // spells out that list type so each element gets the bean type rather than a raw map.
        Type type = new TypeToken<HttpResponse<List<BookRoomDrawerBean>>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSFILTER, type, params);
    }

    /**
     * 分类筛选中的书籍列表
     */
    public static Observable<HttpResponse<BookRoomBean>> getBookRoomBody(String page, String channel, String finish, String sortId, String lengthType) {
        // All five filters are strings sent under their own keys. The sortId argument goes out as
        // lowercase sortid, while lengthType keeps its camel case.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("channel", channel);
        params.put("finish", finish);
        params.put("sortid", sortId);
        params.put("lengthType", lengthType);
        Type type = new TypeToken<HttpResponse<BookRoomBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKS, type, params);
    }

    /**
     * 书籍排行筛选类型
     */
    public static Observable<HttpResponse<RankingFilterBean>> getRankFilter() {
        Type type = new TypeToken<HttpResponse<RankingFilterBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.RANKFILTER, type);
    }

    /**
     * 给书籍评分
     */
    public static Observable<SimpleResponse<Void>> getBookScore(String bookid, String score) {
        HttpParams params = new HttpParams();
        params.put("bookid", bookid);
        // The score is sent as a string, so no numeric range is checked on the client side.
        params.put("score", score);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKSCORE, type, params);
    }

    /**
     * 充值记录
     */
    public static Observable<HttpResponse<DealHistory1Bean>> getDealHistory1(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The page size is fixed at 10 here and in the expend, subscribe and ticket calls. Only
        // the page number comes from the caller.
        params.put("size", 10);
        Type type = new TypeToken<HttpResponse<DealHistory1Bean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERRECHARGE, type, params);
    }

    /**
     * 消费记录
     */
    public static Observable<HttpResponse<DealHistory2Bean>> getDealHistory2(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 10);
        Type type = new TypeToken<HttpResponse<DealHistory2Bean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USEREXPEND, type, params);
    }

    /**
     * 订阅
     */
    public static Observable<HttpResponse<ReadSubscriptBean>> getSubscript(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 10);
        Type type = new TypeToken<HttpResponse<ReadSubscriptBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERSUBSCRIBE, type, params);
    }

    /**
     * 优惠卷
     */
    public static Observable<HttpResponse<BookRollBean>> getBookRollBody(int page, int available) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 10);
        // The available flag is sent as a plain int next to the fixed page size.
        params.put("available", available);
        Type type = new TypeToken<HttpResponse<BookRollBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERTICKET, type, params);
    }

    /**
     * 获取当前章节内容
     */
    public static Observable<HttpResponse<BookContentBean>> getBookChapterInfo(int bookid, int chapterid) {
        HttpParams params = new HttpParams();
        // The book and chapter ids are both required ints here, sent under bookid and chapterid.
        params.put("bookid", bookid);
        params.put("chapterid", chapterid);
        Type type = new TypeToken<HttpResponse<BookContentBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKCHAPTERINFO, type, params);
    }

    /**
     * 使用章节卷购买
     */
    public static Observable<SimpleResponse<Void>> getBookLongExpend(int bookid, int chapterid) {
        HttpParams params = new HttpParams();
        params.put("bookid", bookid);
        params.put("chapterid", chapterid);
        // use_ticket is always 1, so every purchase through this call asks to spend a chapter
        // ticket.
        params.put("use_ticket", 1);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKLONGEXPEND, type, params);
    }

    /**
     * 章节阅读
     */
    public static Observable<SimpleResponse<Void>> getChapterRead(int bookid, int chapterid) {
        HttpParams params = new HttpParams();
        // Sends the same bookid and chapterid pair as getBookChapterInfo, but the reply carries no
        // data.
        params.put("bookid", bookid);
        params.put("chapterid", chapterid);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKCHAPTERREAD, type, params);
    }

    /**
     * 阅读进度
     */
    public static Observable<SimpleResponse<Void>> getChapterTick(int cid, int sec) {
        HttpParams params = new HttpParams();
        // Keys here use underscores, chapter_id and seconds, unlike the chapterid key in the other
        // chapter calls. No bookid is sent.
        params.put("chapter_id", cid);
        params.put("seconds", sec);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.BOOKCHAPTERTICK, type, params);
    }

    /**
     * 会员充值
     */
    public static Observable<SimpleResponse<Void>> getUserVipRecharge(int timer) {
        HttpParams params = new HttpParams();
        // The argument named timer is sent under the key minutes.
        params.put("minutes", timer);
        Type type = new TypeToken<SimpleResponse<Void>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.USERVIPRECHARGE, type, params);
    }

    /**
     * 首页获取是否支持推介
     */
    public static Observable<HttpResponse<HomeAppstartBean>> getHomeRecommend() {
        // No params. The reply's HomeAppstartBean is the switch behind the HOMERECOMMENDAPPSTART
        // path.
        Type type = new TypeToken<HttpResponse<HomeAppstartBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.HOMERECOMMENDAPPSTART, type);
    }
    /**
     * 推介列表
     */
    public static Observable<HttpResponse<RecommendBooksBean>> getRecommentBooks(int limit,int book_id){
        HttpParams params = new HttpParams();
        // The limit and book_id are sent as the given ints. Note the underscore in book_id, unlike
        // bookid elsewhere.
        params.put("limit", limit);
        params.put("book_id", book_id);
        Type type = new TypeToken<HttpResponse<RecommendBooksBean>>() {
        }.getType();
        return RxUtil.request(HttpMethod.POST, URLConstans.HOMERECOMMENDBOOKS, type,params);
    }

}
