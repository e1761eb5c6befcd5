/*
 * Builds every server address the app uses from a single base string. The base is read once from
 * the reader.url system property, with a built-in default. API endpoints are that base plus
 * page/api/ plus a path. H5 pages and the area-code JSON hang directly off the base, and the page
 * routes sit after a hash. All of it is string concatenation, evaluated when the class is first
 * loaded.
 */
package com.home.myapplication.api;

/**
 * The fields are public static but not final, and each one is computed from BASEURLREAD during
 * class initialisation. Assigning a new BASEURLREAD afterwards does not change any of the derived
 * strings already built.
 */
public final class URLConstans {


    /**
     * URL链接
     */
    public static String BASEURLREAD = System.getProperty("reader.url", "https://api.reader.example/");
    /**
     * Static fields initialise in textual order, so this line must stay below BASEURLREAD or it
     * would read null. Because the parts are joined with no separator, the base value must end in
     * a slash. With the default, HOMEINIT becomes the base followed by page/api/home/init.
     */
    private static String BASEURL = BASEURLREAD + "page/api/";

    /**
     * app首次启动获取h5版本号等信息
     */
    public static String HOMEINIT = BASEURL + "home/init";

    /**
     * 首页精选数据
     */
    public static String HOME = BASEURL + "home";

    /**
     * 排行榜
     */
    public static String RANK = BASEURL+ "books/rank-list";

    /**
     * 获取验证码
     */
    public static String VCODE = BASEURL+ "user/vcode";

    /**
     * 登录接口
     */
    public static String LOGIN = BASEURL + "user/login";

    /**
     * uuid登录
     */
    public static String USERLOGINUUID = BASEURL + "user/login/uuid";

    /**
     * 绑定手机号
     */
    public static String USERBIND = BASEURL + "user/bind";

    /**
     * 账户信息
     */
    public static String INDEX = BASEURL + "user/index";


    /**
     * 书架推荐用户喜欢
     */
    public static String MSGS = BASEURL + "user/msgs";

    /**
     * 首页书架资源广告
     */
    public static String HOMESHELFRESOURCE = BASEURL + "home/shelf-resource";


    /**
     * 书架付费
     */
    public static String BOOKSHELFVIP = BASEURL + "books/vip";

    /**
     * 书架免费
     */
    public static String BOOKSHELFFREE = BASEURL + "books/free";

    /**
     * 我的书架
     */
    public static String BOOKSHELF = BASEURL + "user/bookshelf";

    /**
     * 删除收藏
     */
    public static String BOOKSHELFREMOVE = BASEURL + "user/bookshelf/remove";

    /**
     * 书籍详情
     */
    public static String BOOKINFO = BASEURL + "book/info";

    /**
     * 添加到书架
     */
    public static String BOOKSHELFADD = BASEURL + "user/bookshelf/add";


    /**
     * 订阅
     */
    public static String AUTOSUBADD = BASEURL + "user/autosub/add";

    /**
     * 取消订阅
     */
    public static String AUTOSUBREMOVE = BASEURL + "user/autosub/remove";

    /**
     * 获取书籍章节列表
     */
    public static String CHAPTERLIST = BASEURL + "book/chapter/list";

    /**
     * 搜索信息
     */
    public static String SEARCHBOOK = BASEURL + "search/book";

    /**
     * 搜索热门
     */
    public static String BOOKSRANKLIST = BASEURL + "books/rank-list";

    /**
     * 书籍筛选类型
     */
    public static String BOOKSFILTER = BASEURL + "books/filter";
    /**
     * 分类筛选书籍列表
     */
    public static String BOOKS = BASEURL + "books";

    /**
     * 阅读历史
     */
    public static String USERREADHISTORY = BASEURL + "user/readhistory";

    /**
     * 书籍排行筛选类型
     */
    public static String RANKFILTER = BASEURL + "books/rank/filter";

    /**
     * 给书籍评分
     */
    public static String BOOKSCORE = BASEURL + "book/score";

    /**
     * 充值记录
     */
    public static String USERRECHARGE = BASEURL + "user/recharge";
    /**
     * 消费记录
     */
    public static String USEREXPEND = BASEURL + "user/expend";
    /**
     * 订阅
     */
    public static String USERSUBSCRIBE = BASEURL + "user/subscribe";
    /**
     * 优惠卷
     */
    public static String USERTICKET = BASEURL + "user/ticket";
    /**
     * 获取当前章节内容
     */
    public static String BOOKCHAPTERINFO = BASEURL + "book/chapter/info";

    /**
     * 使用章节卷购买
     */
    public static String BOOKLONGEXPEND = BASEURL + "book/long/expend";

    /**
     * 章节阅读
     */
    public static String BOOKCHAPTERREAD = BASEURL + "book/chapter/read";
    /**
     * 阅读进度
     */
    public static String BOOKCHAPTERTICK = BASEURL + "book/chapter/tick";
    /**
     * 会员充值
     */
    public static String USERVIPRECHARGE = BASEURL + "user/vip/recharge";
    /**
     * 首页获取是否支持推介（开关）
     */
    public static String HOMERECOMMENDAPPSTART = BASEURL + "home/recommend/appstart";

    /**
     * 推介列表
     */
    public static String HOMERECOMMENDBOOKS = BASEURL + "home/recommend/books";






    /**
     * 区号
     */
    public static String AREACODE = BASEURLREAD + "js/areacode.json";



    /* H5页面 */
    /**用户协议*/
    public static String AGREEMENT = BASEURLREAD + "public/agreement";
    /**签到*/
    public static String ACTSIGN = BASEURLREAD + "html/#/actSign";
    /**充值会员*/
    public static String RECHARGEMEMBER = BASEURLREAD + "html/#/recharge-member";
    /**充值币*/
    public static String RECHARGE = BASEURLREAD + "html/#/recharge";
    /**关于我们*/
    public static String ABOUTUS = BASEURLREAD + "html/#/about-us";
    /**意见反馈*/
    public static String COMPLAINTS = BASEURLREAD + "html/#/complaints";
    /**新手福利*/
    public static String ACTNEWUSER = BASEURLREAD + "html/#/actNewUser";
    /**邀请码*/
    public static String ACTNEWUSERINVITAT = BASEURLREAD + "html/#/actNewUserInvitat";
    /**赏金中心*/
    public static String ACTPRIZECENTER = BASEURLREAD + "html/#/actPrizeCenter";
    /**转盘*/
    public static String ACTLUCKYWHEEL = BASEURLREAD + "html/#/actLuckyWheel";

}
