/*
 * Names analytics events as string constants and forwards them to TCAgent.onEvent through three
 * static overloads. A caller passes one of these ids and, optionally, a channel and a position;
 * the overloads differ only in how many of those extras they attach. The event constants are
 * grouped by screen: launch, login, home, bookshelf, book details, reading, interstitial ads, book
 * end, invite code, rankings, profile, welfare center and turntable. The string value, not the
 * constant name, is what reaches TCAgent, so editing a value starts reporting a different event
 * id.
 */
package com.home.myapplication.constants;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TDStatistics {
    //启动页
    public static final String OPEN_SHOW = "open_show";// 启动页--显示
    public static final String OPEN_CLICK = "open_click";// 启动页--点击
    public static final String OPEN_SKIP = "open_skip";// 启动页--跳过
    //登录页
    public static final String LOGIN_CLICK = "login_click";// 登录页--点击


    //登录页
    public static final String LOGIN_SENDCODE = "login_sendcode";// 登录页--发送验证码
    public static final String LOGINPAGE = "loginpage";// 登录页
    //首页
    public static final String HOME_SIGN = "home_sign";// 首页--签到
    public static final String HOME_SEARCH = "home_search";// 首页--搜索
    public static final String HOME_NEWCLICK = "home_newclick";// 首页--新人点击
    public static final String HOME = "home";// 首页
    public static final String HOME_ICON = "home_icon";// 首页---icon
    public static final String HOME_BOOK = "home_book";// 首页--书籍
    public static final String HOME_WOWEN = "home_wowen";// 首页--女生
    public static final String HOME_MAN = "home_man";// 首页--男生
    public static final String HOME_CHOICE = "home_choice";// 首页--精选
    public static final String HOME_BANNER = "home_banner";// 首页--banner
    //书架
    public static final String BOOKSHELF_SIGN = "bookshelf_sign";// 书架--签到
    public static final String BOOKSHELF = "bookshelf";// 书架
    public static final String BOOKSHELF_NEWCLICK = "bookshelf_newclick";// 书架--新人点击
    public static final String BOOKSHELF_RECOMMEND_CLICK = "bookshelf_recommend_click";// 书架--推荐点击
    public static final String BOOKSHELF_HB_CLICK = "bookshelf_hb_click";// 书架--红包点击
    public static final String BOOKSHELF_HB_SHOW = "bookshelf_hb_show";// 书架--红包显示
    public static final String BOOKSHELF_ADV_SHOW = "bookshelf_adv_show";// 书架--广告显示
    public static final String BOOKSHELF_ADV_CLICK = "bookshelf_adv_click";// 书架--广告点击
    public static final String BOOKSHELF_OPENBOOK = "bookshelf_openbook";// 书架-打开书籍
    public static final String BOOKSHELF_RECENT = "bookshelf_recent";// 书架-最近阅读
    //书籍详情
    public static final String BOOKDEATIL_RECOMMEND = "bookdeatil_recommend";// 书籍详情--推荐
    public static final String BOOKDEATIL_ADV_CLICK = "bookdeatil_adv_click";// 书籍详情--广告点击
    public static final String BOOKDEATIL_ADV_SHOW = "bookdeatil_adv_show";// 书籍详情--广告显示
    public static final String BOOKDEATIL = "bookdeatil";// 书籍详情
    public static final String BOOKDEATIL_CATALOGUE_CLICK = "bookdeatil_catalogue_click";// 书籍详情--目录点击
    public static final String BOOKDEATIL_READ = "bookdeatil_read";// 书籍详情--阅读
    public static final String BOOKDEATIL_ADDBOOKSHELF = "bookdeatil_addbookshelf";// 书籍详情--加入书架
    //阅读
    public static final String READ = "read";// 阅读
    public static final String READ_MIDDLEADV_VIP_CLICK = "read_middleadv_vip_click";// 阅读--中间广告VIP点击
    public static final String READ_MIDDLEADV_VIDEO_CLICK = "read_middleadv_video_click";// 阅读--中间广告视频点击
    public static final String READ_MIDDLEADV_CLICK = "read_middleadv_click";// 阅读--中间广告 点击
    public static final String READ_MIDDLEADV_SHOW = "read_middleadv_show";// 阅读--中间广告显示
    public static final String READ_BOTTOMADV_CLICK = "read_bottomadv_click";// 阅读--底部广告点击
    public static final String READ_BOTTOMADV_SHOW = "read_bottomadv_show";// 阅读--底部广告显示
    //插屏广告
    public static final String INTERSTITIAL_SHOW = "Interstitial_show";// 插屏广告--显示
    public static final String INTERSTITIAL_CLICK = "Interstitial_click";// 插屏广告--点击
    public static final String INTERSTITIAL_CLOSE = "Interstitial_close";// 插屏广告--关闭
    //书籍末尾
    public static final String BOOKEND_CONTINUE = "bookend_continue";// 书籍连载状态
    public static final String BOOKEND_CONTINUE_RECOMMEND = "bookend_continue_recommend";// 书籍连载状态-推荐点击
    public static final String BOOKEND_END = "bookend_end";// 书籍完本状态
    public static final String BOOKEND_END_RECOMMEND = "bookend_end_recommend";// 书籍完本状态-推荐点击
    //邀请码
    public static final String INVITECODE = "invitecode";// 邀请码
    public static final String INVITECODE_CLICKCOPY = "invitecode_clickcopy";// 邀请码-复制
    public static final String INVITECODE_SHARE = "invitecode_share";// 邀请码-分享
    //排行榜
    public static final String RANKINGLIST_HOT = "rankinglist_hot";// 排行榜--点击最热
    public static final String RANKINGLIST_COLLECT = "rankinglist_collect";// 排行榜--点击收藏
    public static final String RANKINGLIST_WOMEN = "rankinglist_women";// 排行榜--点击女生
    public static final String RANKINGLIST_MAN = "rankinglist_man";// 排行榜--点击男生
    public static final String RANKINGLIST_CLICK = "rankinglist_click";// 排行榜--点击排行榜
    public static final String RANKINGLIST_BOOK_CLICK = "rankinglist_book_click";// 排行榜--书籍点击
    public static final String RANKINGLIST = "rankinglist";// 排行榜

    //我的
    public static final String USER_PHONE = "user_phone";// 我的页-手机号
    public static final String USER = "user";// 我的页
    public static final String USER_SIGN = "user_sign";// 我的页-签到
    public static final String USER_RECHARGE = "user_recharge";// 我的页-充值
    public static final String USER_LOGIN = "user_login";// 我的页-登录
    public static final String USER_INVITECODE_CLICK = "user_invitecode_click";// 我的页-邀请码点击
    public static final String USER_CHANGEACCOUNT = "user_changeaccount";// 我的页-切换账号
    public static final String USER_VIP = "user_vip";// 我的页-VIP


    //福利中心
    public static final String WELFARECENTER_PHONE_CLICK = "welfarecenter_phone_click";// 福利中心-手机号点击
    public static final String WELFARECENTER_SHOW = "welfarecenter_show";// 福利中心-展示
    public static final String WELFARECENTER = "welfarecenter";// 福利中心
    public static final String WELFARECENTER_CLICK = "welfarecenter_click";// 福利中心-点击

    //幸运转盘
    public static final String TURNTABLE_ADV_SHOW = "turntable_adv_show";// 幸运转盘--广告位展示
    public static final String TURNTABLE_ADV_CLICK = "turntable_adv_click";
    public static final String TURNTABLE = "turntable";

    /**
     * Builds a fresh attribute map on each call and adds "channel" and "position" only when the
     * matching argument is neither null nor empty (TextUtils.isEmpty). The label passed to TCAgent
     * is always null. For example, onEvent(ctx, HOME_BANNER, "1", "5") sends {channel=1,
     * position=5}, while onEvent(ctx, HOME_BANNER, null, "") still sends a map, just an empty one.
     */
    public static void onEvent(Context context, String eventid, String channel, String bannerid) {
        Map<String, Object> map = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }

        if (!TextUtils.isEmpty(bannerid)) {
            // bannerid is recorded under the key "position". Prefixing it with "" leaves the text
            // unchanged, because bannerid is already a String.
            map.put("position", "" + bannerid);
        }
        TCAgent.onEvent(context, eventid, null, map);

    }

    /**
     * Behaves like the four-argument form but never adds a position entry; a null or empty channel
     * still results in an empty map being sent.
     */
    public static void onEvent(Context context, String eventid, String channel) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        TCAgent.onEvent(context, eventid, null, map);
    }

    /**
     * Calls TCAgent's two-argument onEvent, so no label and no map are passed at all. The other
     * overloads always pass a map, even when it is empty.
     */
    public static void onEvent(Context context, String eventid) {
        TCAgent.onEvent(context, eventid);
    }
}
