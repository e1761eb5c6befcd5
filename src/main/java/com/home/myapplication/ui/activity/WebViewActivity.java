/*
 * Hosts a web page in a WVJBWebView and connects it to native code through a JavaScript bridge.
 * The web view is built in initLoadBefore and configured in initView, so initLoadBefore has to run
 * first. Before the page loads, initView sends it a map of session values through the "ToWeb"
 * handler. Messages the page sends to "ToApp" go to initRegisterHandler: "sign" messages are
 * forwarded as GET or POST requests and the parsed reply goes back through the bridge, while
 * "notification" messages trigger native actions. Two flags set by those notifications are read in
 * onRestart to tell the page to refresh.
 */
package com.home.myapplication.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvilio.jsbridge.WVJBWebView;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.ShareInfoBean;
import com.home.myapplication.mode.callback.EncriptStringCallback;
import com.home.myapplication.ui.ad.WebViewAd;
import com.home.myapplication.ui.dialog.DialogShare;
import com.home.myapplication.utils.SPUtil;
import com.home.myapplication.utils.SystemUtil;
import com.home.myapplication.utils.WebViewUtils;
import com.home.myapplication.view.MyBridgeWebViewClient;
import com.kingja.loadsir.core.LoadService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CancelAdapt, the AutoSize marker interface that turns off screen-density adaptation
 * for this activity.
 */
public class WebViewActivity extends BaseActivtiy implements CancelAdapt{

    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBack;
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleTxt;
    @BindView(com.hwly.cwgpro.R.id.title_sign)
    TextView titleSign;
    @BindView(R.id.ll_webview)
    LinearLayout llwebview;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    private LoadService loadService;
    private String url;
    /**
     * Intent extra key for the page address; the extra is required because url is passed straight
     * to equals and contains calls.
     */
    public static String URL = "url";
    private WVJBWebView webView;
    /**
     * Set by the "recharge" notification and cleared in onRestart, so the page gets one
     * "ToWeb_Recharge" call per return to this screen.
     */
    private boolean isRecharge = false;//是否充值
    /**
     * Set by the "logout" and "bind_phone" notifications before another screen opens; onRestart
     * clears it and makes the page reload.
     */
    private boolean isNewsWelfare = false;//是否新手福利
    @Override
    protected void initLoadBefore() {
        SystemUtil.setTextViewLeftDrawable(titleBack,getResources().getDrawable(R.mipmap.titlebar_back));
        titleBack.setText(getString(R.string.title_back));
        titleBack.setTextSize(16);
        titleSign.setBackgroundResource(R.mipmap.titlebar_close);
        // The returned LoadService is handed to MyBridgeWebViewClient in initView.
        loadService = showLoading(llwebview);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context and added in code rather than taken from the layout,
        // which is why onDestroy detaches and destroys it by hand.
        webView = new WVJBWebView(getApplicationContext());
        webView.setLayoutParams(params);
        llwebview.addView(webView);
        url=  getIntent().getStringExtra(WebViewActivity.URL);
        /**
         * 添加广告
         */
        if (url.equals(URLConstans.ACTPRIZECENTER)){
            // If the bean has not been loaded (null), no ad is shown.
            if (App.mSplasBean != null) {
                if (App.mSplasBean.getFuli().getStatus() == 1) {
                    if (App.mSplasBean.getFuli().getType()==0){
                        WebViewAd.initAdTxSdk(this,"2090983000711857",rlAd,flAd);
                    }else {
                        WebViewAd.initAdSdk(this,"924165210",rlAd,flAd);
                    }
                }
            }
        }else if (url.equals(URLConstans.ACTLUCKYWHEEL)){
            if (App.mSplasBean!=null&&App.mSplasBean.getLucky_draw_video().getStatus()==1) {
                // The event is logged only when the lucky wheel ad is actually set up.
                TDStatistics.onEvent(this,"turntable_adv_show");
                if (App.mSplasBean.getLucky_draw_video().getType()==0){
                    WebViewAd.initAdTxSdk(this,"1050880130311235",rlAd,flAd);
                }else {
                    WebViewAd.initAdSdk(this,"924165210",rlAd,flAd);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // JavaScript must be on for the bridge handlers registered below to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Every load goes to the network, so the page never shows cached content after returning
        // from login or recharge.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's debuggable flag, so it is on only for debuggable
            // builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.setWebViewClient(new MyBridgeWebViewClient(this, webView, loadService,titleTxt));
        webView.setWebChromeClient(new WebChromeClient());
        Map<String, String > map=initParams();
        // The session map is sent before loadUrl; onRestart sends it again after login or phone
        // binding so the page sees current values.
        webView.callHandler("ToWeb", new JSONObject(map));
        // Every message from the page passes through initRegisterHandler, which may answer it
        // through callback.
        webView.registerHandler("ToApp", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, final WVJBWebView.WVJBResponseCallback callback) {
                initRegisterHandler(data, callback);
            }
        });
        System.out.println("WebView-url-" + url);
        webView.loadUrl(url);
    }

    /**
     * Values are read each time this is called; appending "" turns numeric settings into strings,
     * for example a theme type of 2 becomes "2". X-DEVICE-TYPE is always "android".
     */
    private Map<String, String> initParams() {
        Map<String, String> map = new HashMap<>();
        map.put("X-THEME-TYPE", Constant.THEMETYPE+"");               //  皮肤
        map.put("X-AUTH-TOKEN", Constant.TOKEN);                         //  token
        map.put("X-DEVICE-TYPE", "android");                                //  设置操作系统 安卓
        map.put("X-LANGUAGE-TYPE", SPUtil.getInstance(this).getSelectLanguage()+"");//  多语言设置
        map.put("X-AD-TIME",Constant.INFO_SIGNTIME+"");
        map.put("X-URL-ENVIRONMENT", URLConstans.BASEURLREAD);
        return map;
    }

    /**
     * At most one branch runs per restart, and the recharge check comes first. If both flags are
     * set, only isRecharge is cleared and the welfare reload waits for a later restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (url.contains("recharge")&&isRecharge){
            isRecharge = false;
            webView.callHandler("ToWeb_Recharge");
        } else if ((url.equals(URLConstans.ACTNEWUSER)||url.contains(URLConstans.ACTPRIZECENTER))&&isNewsWelfare){
            isNewsWelfare = false;
            Map<String, String > map=initParams();
            webView.callHandler("ToWeb", new JSONObject(map));
            // The session map is sent again before the reload so the reloaded page reads the
            // updated values.
            webView.callHandler("ToWeb_reload");
        }
    }

    /**
     * data is turned into text and parsed as JSON. A malformed message or any missing key throws
     * JSONException, which is caught at the end, so the message is dropped and callback is never
     * answered. Unknown types and routes are ignored silently.
     */
    private void initRegisterHandler(Object data, final WVJBWebView.WVJBResponseCallback callback) {
        try {
            JSONObject object = new JSONObject(String.valueOf(data));
            String type = object.getString("type");
            if (type.equals("sign")){
                String mUrl = object.getString("url");
                String meth = object.getString("method");
                // Each param value is read with getString, so numbers are sent as text: {"page":2}
                // becomes page=2.
                JSONObject paramObj = object.getJSONObject("param");
                Iterator<String> it = paramObj.keys();
                HttpParams hp = new HttpParams();
                while (it.hasNext()) {
                    String key = it.next();
                    hp.put(key, paramObj.getString(key));
                }
                // Only the exact string "get" selects GET; any other method, for example "GET" or
                // "put", is sent as POST.
                if (meth.equals("get")) {
                    OkGo.<String>get(URLConstans.BASEURLREAD + mUrl).params(hp).execute(new EncriptStringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject result = new JSONObject(response.body());
                                // A 401 code opens the login screen and leaves callback
                                // unanswered. If the body is not JSON or has no "code", getInt or
                                // the parser throws, and the raw body text is returned instead.
                                if (result.getInt("code") == 401) {
                                    startLoginActivity();
                                } else {
                                    callback.callback(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.callback(response.body());
                            }
                        }
                    });
                } else {
                    // Same reply handling as the GET branch: 401 opens login, unparseable replies
                    // are returned as raw text.
                    OkGo.<String>post(URLConstans.BASEURLREAD + mUrl).params(hp).execute(new EncriptStringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject result = new JSONObject(response.body());
                                if (result.getInt("code") == 401) {
                                    startLoginActivity();
                                } else {
                                    callback.callback(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.callback(response.body());
                            }
                        }
                    });
                }
            } else if (type.equals("notification")){
                JSONObject paramObj = object.getJSONObject("param");
                String route = paramObj.getString("route");
                // Only records the flag; the page is told to refresh in onRestart after the user
                // returns.
                if (route.equals("recharge")){
                    isRecharge = true;
                }else if (route.equals("success")){
                    ToastUtils.showShort(paramObj.getString("msg"));
                }else if (route.equals("error")){
                    ToastUtils.showShort(paramObj.getString("msg"));
                }else if (route.equals("title")){
                    // The title is kept to one line of at most 8 ems and ends with an ellipsis
                    // when longer.
                    String txt = paramObj.getString("msg");
                    titleTxt.setText(txt);
                    titleTxt.setSingleLine();
                    titleTxt.setEllipsize(TextUtils.TruncateAt.END);
                    titleTxt.setMaxEms(8);
                } else if (route.equals("logout")){//退出登录
                    // The flag makes onRestart resend the session map and reload the page after
                    // login.
                    isNewsWelfare = true;
                    startLoginActivity();
                } else if (route.equals("pasteboard")){
                    TDStatistics.onEvent(this,"invitecode_clickcopy");
                    String code = paramObj.getString("code");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("simple text", code);
                    cm.setPrimaryClip(clipData);
                    // Replies with the fixed string "pasteboard" once the code has been copied to
                    // the clipboard.
                    callback.callback("pasteboard");
                } else if (route.equals("share")){
                    TDStatistics.onEvent(this,"invitecode_share");
                    JSONObject share = paramObj.getJSONObject("share");
                    String title = share.getString("title");
                    String content = share.getString("content");
                    String link = share.getString("link");
                    ShareInfoBean bean = new ShareInfoBean();
                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setLink(link);
                    DialogShare dialog = new DialogShare(this,bean);
                    dialog.show();
                } else if (route.equals("ad_video_show")){
                   String adUrl = paramObj.getString("code_id_android");
                   // An empty id is skipped; a missing key throws and ends the whole message.
                   if (!TextUtils.isEmpty(adUrl)){
                       initAdSdk(callback,adUrl);
                   }
                } else if (route.equals("change_entry_icon")){//修改入口
                    // Stores true under "info_seven_today" in the default SPUtils store.
                    SPUtils.getInstance().put("info_seven_today",true);
                } else if (route.equals("bind_phone")){//新手福利绑定手机
                    isNewsWelfare = true;
                    TDStatistics.onEvent(this,"welfarecenter_phone_click");
                    startBindActivity();
                } else if (route.equals("TalkingData_statistical")){
                    // The page supplies the event name in "msg".
                    TDStatistics.onEvent(this,paramObj.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Back steps through web history before closing the activity, while the close button always
     * finishes at once.
     */
    @OnClick({com.hwly.cwgpro.R.id.title_back, com.hwly.cwgpro.R.id.title_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.hwly.cwgpro.R.id.title_back:
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
                break;
            case com.hwly.cwgpro.R.id.title_sign:
                finish();
                break;
        }
    }

    /**
     * Passes the bridge callback on so WebViewUtils can answer the page about the video.
     */
    private void initAdSdk(WVJBWebView.WVJBResponseCallback callback, String code_id_android) {
        WebViewUtils.initWebVideo(this,callback,code_id_android);
    }

    @Override
    protected void onDestroy() {
        if (webView!=null){
            ViewParent parent = webView.getParent();
            // The view is removed from its parent before destroy, because it was added to
            // llwebview in code.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the title back button: web history first, then normal
        // back handling.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
