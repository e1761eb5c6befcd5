/*
 * Turns a route string into navigation. Four routes select a tab on MainActivity: they start
 * MainActivity when it is not the top activity, then post an EventBus String array that holds a
 * fixed label and the tab index "0" to "3". The other routes start their own screens. Some of
 * these pass extras, and the recharge, VIP-recharge and sign routes open WebViewActivity with a
 * URL constant. The read-history, recharge, VIP-recharge and sign routes first check
 * Constant.TOKEN and send the user to login when it is empty.
 */
package com.home.myapplication.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.activity.BookGoodRecActivity;
import com.home.myapplication.ui.activity.BookRoomActivity;
import com.home.myapplication.ui.activity.BookVipFreeActivity;
import com.home.myapplication.ui.activity.MainActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class IntentSkipUtil {

    //路由类型
    public static final String BOOKSHELF = "bookshelf";
    public static final String CHOICENESS = "choiceness";
    public static final String RANKING = "ranking";
    public static final String ACCOUNT = "account";
    public static final String BOOKGOODREC = "bookgoodrec";
    public static final String READHISTORY = "readhistory";
    public static final String BOOKROOM = "bookroom";
    /**
     * FREEZQ and VIPZQ open the same activity and differ only in the extras they pass.
     */
    public static final String FREEZQ = "free";
    public static final String VIPZQ = "vip";
    public static final String RECHARGE = "recharge";
    public static final String RECHARGEVIP = "recharge_vip";
    public static final String SIGN = "sign";


    /**
     * 路由跳转
     */
    public static void intentSkipUtil(Context context, String intentType) {
        Intent intent;
        // Route strings that match no case do nothing, and a null intentType makes the String
        // switch throw NullPointerException.
        switch (intentType) {
            case BOOKSHELF:
                // If MainActivity is already on top, no new instance starts, and the tab event
                // below is posted either way.
                if (ActivityUtils.getTopActivity().getClass() != MainActivity.class) {
                    intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
                // The second element is the tab index as a string: bookshelf 0, choiceness 1,
                // ranking 2, account 3.
                EventBus.getDefault().post(new String[]{"主页Tab选中", "0"});
                break;
            case CHOICENESS:
                if (ActivityUtils.getTopActivity().getClass() != MainActivity.class) {
                    intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
                EventBus.getDefault().post(new String[]{"主页Tab选中", "1"});
                break;
            case BOOKGOODREC:
                intent = new Intent(context, BookGoodRecActivity.class);
                context.startActivity(intent);
                break;
            case RANKING:
                if (ActivityUtils.getTopActivity().getClass() != MainActivity.class) {
                    intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
                EventBus.getDefault().post(new String[]{"主页Tab选中", "2"});
                break;
            case ACCOUNT:
                if (ActivityUtils.getTopActivity().getClass() != MainActivity.class) {
                    intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
                EventBus.getDefault().post(new String[]{"主页Tab选中", "3"});
                break;
            case READHISTORY:
                // The login redirect happens only when the token is empty and the context is a
                // BaseActivtiy; with any other context the history screen opens without a token.
                if (TextUtils.isEmpty(Constant.TOKEN) && context instanceof BaseActivtiy) {
                    ((BaseActivtiy) context).startLoginActivity();
                    return;
                }
                intent = new Intent(context, ReadHistoryActivity.class);
                context.startActivity(intent);
                break;
            case BOOKROOM:
                intent = new Intent(context, BookRoomActivity.class);
                context.startActivity(intent);
                break;
            case FREEZQ:
                intent = new Intent(context, BookVipFreeActivity.class);
                // The free route passes the free-section title and isBookshelf 1; the VIP route
                // below passes the VIP title and 0.
                intent.putExtra("bookName", context.getString(R.string.f1_free));
                intent.putExtra("isBookshelf", 1);
                context.startActivity(intent);
                break;
            case VIPZQ:
                intent = new Intent(context, BookVipFreeActivity.class);
                intent.putExtra("bookName", context.getString(R.string.f1_vip));
                intent.putExtra("isBookshelf", 0);
                context.startActivity(intent);
                break;

            case RECHARGE:
                if (TextUtils.isEmpty(Constant.TOKEN) && context instanceof BaseActivtiy) {
                    ((BaseActivtiy) context).startLoginActivity();
                    return;
                }
                intent = new Intent(context, WebViewActivity.class);
                // WebViewActivity reads the page address under its URL key, and the three web
                // routes differ only in which URLConstans value they pass.
                intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGE);
                context.startActivity(intent);
                break;
            case RECHARGEVIP:
                if (TextUtils.isEmpty(Constant.TOKEN) && context instanceof BaseActivtiy) {
                    ((BaseActivtiy) context).startLoginActivity();
                    return;
                }
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGEMEMBER);
                context.startActivity(intent);
                break;
            // Gated like READHISTORY and the recharge routes: an empty token with a BaseActivtiy
            // context goes to login instead.
            case SIGN:
                if (TextUtils.isEmpty(Constant.TOKEN) && context instanceof BaseActivtiy) {
                    ((BaseActivtiy) context).startLoginActivity();
                    return;
                }
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, URLConstans.ACTSIGN);
                context.startActivity(intent);
                break;
        }
    }
}
