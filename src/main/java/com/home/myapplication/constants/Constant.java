/*
 * Holds app-wide values as static fields, so there is no instance state and every value is shared
 * across the process. TOKEN, MIMEI, XAUTHCID, THEMETYPE and the INFO_ fields are not final, so any
 * code can read and overwrite them. The final fields are event labels, ad slot identifiers and
 * string keys. Two paths are built from FileUtils and URLConstans when Constant is first
 * initialized.
 */
package com.home.myapplication.constants;

import com.home.myapplication.api.URLConstans;
import com.home.myapplication.ui.read.FileUtils;

import java.io.File;

public class Constant {
    /**
     * Non-final like MIMEI and XAUTHCID below, so other code can replace these initial values at
     * runtime and every reader then sees the new value.
     */
    public static String TOKEN = "";
    public static String MIMEI = "000000000000000";
    public static String XAUTHCID = "1";
    public static final String SIGN = "YOUR_SIGN_KEY";


    public static final String EB_FIRSTAPP = "第一次进入app";
    public static final String EB_LOGIN = "登录";
    public static final String EB_TOMAINTAB = "主页Tab选中";
    public static final String EB_DETAILS_SCORE = "通知评分";
    public static final String EB_BOOKROOMFILTERREFRESH = "书库筛选";

    public static final String TX_AD = "YOUR_TX_APP_ID";
    public static final String TX_SPLASHAD = "YOUR_TX_SPLASH_SLOT_ID";//开屏
    public static final String TX_USERWELFARE="YOUR_TX_USERWELFARE_SLOT_ID";//福利中心
    public static final String TX_ACTLUCKYWHEEL="YOUR_TX_LUCKYWHEEL_SLOT_ID";//幸运转盘
    public static final String TX_DETAILSAD="YOUR_TX_DETAILS_SLOT_ID";//详情页
    public static final String TX_READBOTTOMAD="YOUR_TX_READBOTTOM_SLOT_ID";//阅读底部



    public static final String SPLASHAD = "YOUR_SPLASH_SLOT_ID";//开屏
    public static final String USERWELFARE="YOUR_WELFARE_SLOT_ID";//福利中心
    public static final String ACTLUCKYWHEEL="YOUR_WELFARE_SLOT_ID";//幸运转盘
    public static final String BOOKSHELFAD="YOUR_BOOKSHELF_SLOT_ID";//书架
    public static final String READCHAPTERAD="YOUR_READCHAPTER_SLOT_ID";//阅读中页
    public static final String READBOTTOMAD="YOUR_READBOTTOM_SLOT_ID";//阅读底部
    public static final String DETAILSAD="YOUR_DETAILS_SLOT_ID";//详情页
    public static final String READCHAPTERVIDEO="YOUR_READCHAPTERVIDEO_SLOT_ID";//获取阅读章节卡

    public static final String SP_TOKEN = "token";//TOKEN
    public static final String SP_THEMETYPE = "themetype";
    public static final String SP_FIRST_APP = "first_app";// 第一次进入app
    public static final String SP_INFO_SEVEN_TODAY = "info_seven_today";
    public static final String SP_READ_TODAT_TIME = "read_todat_time1";
    public static final String SP_READ_THREE_SHOW = "read_three_show1";
    /**
     * Plain statics that hold the Java defaults (false and 0) until assigned; this class never
     * stores them anywhere, so they reset when the process restarts.
     */
    public static boolean INFO_NEWSEVEN;
    public static int INFO_READTIME=0;
    public static int INFO_SIGNTIME=0;
   public static final String SP_SPLASH_AD = "splash_ad";
    public static final String SP_SEARCHHISTORY = "searchHistory";//搜索历史
    /**
     * Evaluated once during static initialization, so the directory is fixed when Constant is
     * first loaded and later changes to FileUtils.getCachePath are not picked up. The trailing
     * separator lets a file name be appended directly. It is not final, so code can still reassign
     * it.
     */
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;
    public static int THEMETYPE=0;
    /**
     * Also built once at class load from URLConstans.BASEURLREAD; the "html/#/read/" suffix places
     * everything appended after it into the URL fragment, after the '#'.
     */
    public static String READPATH = URLConstans.BASEURLREAD + "html/#/read/";//H5阅读页

}
