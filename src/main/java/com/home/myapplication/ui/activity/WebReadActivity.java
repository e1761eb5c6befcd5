/*
 * Shows one chapter of a book in a JavaScript-bridge WebView, with a side drawer that lists the
 * book's chapters. initLoadBefore reads the book id, chapter id and length type from the Intent,
 * builds the WebView inside ll_webview and wraps it in a load service. initView then configures
 * the WebView, sends header-style values to the page through "ToWeb", registers "ToApp" and loads
 * the chapter URL. Every page message goes to initRegisterHandler, which dispatches on its "type"
 * to signed HTTP requests, navigation, theme switches and status bar changes. The chapterId field
 * is shared: drawer clicks change it, and the login reload reuses it, while onRestart tells the
 * page to refresh after a recharge notice.
 */
package com.home.myapplication.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvilio.jsbridge.WVJBWebView;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.ChapterBean;
import com.home.myapplication.mode.callback.EncriptStringCallback;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.ChapterListAdapter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.IntentSkipUtil;
import com.home.myapplication.utils.SPUtil;
import com.home.myapplication.utils.SystemUtil;
import com.home.myapplication.view.MyBridgeWebViewClient;
import com.hwly.cwgpro.R;
import com.kingja.loadsir.core.LoadService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

public class WebReadActivity extends BaseActivtiy {

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_catalog)
    LinearLayout llCatalog;
    @BindView(R.id.ll_webview)
    LinearLayout llwebview;

    /**
     * Intent extra keys: URL carries a path appended to Constant.READPATH, and the other three
     * carry ints that default to 0 when absent.
     */
    public static final String URL = "url";
    public static final String BOOKID = "bookid";
    public static final String CHAPTERID= "chapterid";
    public static final String LENGTHTYPE= "lengthtype";
    private int bookId;
    private int chapterId;
    /**
     * A lengthType of 0 builds the chapter URL from two segments, and any other value is appended
     * as a third segment.
     */
    private int lengthType;
    /**
     * Base for every chapter URL. With loadUrl "P/", bookId 12 and chapterId 34, the page is
     * "P/12/34" for lengthType 0, or "P/12/34/2" for lengthType 2.
     */
    private String loadUrl;



    /**
     * Starts as null, and the tv_sort toggle sets it to "" or "desc"; it is passed to every
     * chapter-list request.
     */
    private String sort;
    private ChapterListAdapter chapterListAdapter;
    private LoadingDialog loadingDialog;
    private LoadService loadService;
    WVJBWebView webView;
    /**
     * Set by a "recharge" notification from the page and consumed once in onRestart.
     */
    private boolean isRecharge=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_read;
    }

    @Override
    protected void initLoadBefore() {
        // Starts in full screen with the status bar hidden; the page can show it again with the
        // "show" notification.
        setStatusBarVisible(false);
        EventBus.getDefault().register(this);
        bookId = getIntent().getIntExtra(BOOKID,0);
        chapterId = getIntent().getIntExtra(CHAPTERID,0);
        lengthType = getIntent().getIntExtra(LENGTHTYPE,0);
        // The URL extra is concatenated onto READPATH, and the ids are appended later by each
        // loadUrl call.
        loadUrl = Constant.READPATH+getIntent().getStringExtra(URL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built in code with the application context rather than taken from the layout, then added
        // to ll_webview; onDestroy removes it from that parent before destroying it.
        webView = new WVJBWebView(getApplicationContext());
        webView.setLayoutParams(params);
        llwebview.addView(webView);
        // loadService wraps the WebView here and is handed to MyBridgeWebViewClient in initView,
        // so it has to be assigned first.
        loadService=showLoading(webView);
    }

    @Override
    protected void initView() {
        // Shown and dismissed around each chapter-list request in initCatalogData.
        loadingDialog = new LoadingDialog(this);
        initListener();
        // JavaScript is enabled before any page is loaded, and onDestroy turns it off again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 不使用缓存:
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //解决https引用http资源图片问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //调试 WebView（仅可调试的包）
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.setWebChromeClient(new WebChromeClient());
        // The bridge client receives the load service so page loading can update the loading state
        // wrapped around this WebView.
        webView.setWebViewClient(new MyBridgeWebViewClient(this,webView,loadService));

        //初始化
        Map<String, Object> map = new HashMap<>();
        // Every value is sent as a string: the int theme type and the language are turned into
        // text by concatenating "".
        map.put("X-THEME-TYPE",Constant.THEMETYPE+"");
        map.put("X-AUTH-TOKEN",Constant.TOKEN);
        map.put("X-DEVICE-TYPE","Android");
        map.put("X-LANGUAGE-TYPE",SPUtil.getInstance(this).getSelectLanguage()+"");
        // Passes the header map to the page's "ToWeb" handler as one JSON object, before the
        // chapter URL is loaded below.
        webView.callHandler("ToWeb", new JSONObject(map));
        //h5到app
        webView.registerHandler("ToApp",   new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Each "ToApp" message from the page is handled in initRegisterHandler, and its
                // callback is the only way to answer the page.
                initRegisterHandler(data,callback);
            }
        });

        // Same URL rule as in initCatalogData and onMessageEvent: two path segments for lengthType
        // 0, three otherwise.
        if(lengthType==0){
            //在线
            webView.loadUrl(loadUrl+bookId+"/"+chapterId);
        }else{
            webView.loadUrl(loadUrl+bookId+"/"+chapterId+"/"+lengthType);
        }
    }

    /**
     * Parses the page message as JSON and branches on "type": "sign", "skip", "notification" or
     * "recharge", while any other type is ignored. A missing field at any step throws
     * JSONException, which is caught at the end, so the page gets no reply.
     */
    private void initRegisterHandler(Object data, WVJBWebView.WVJBResponseCallback callback){
        try {
            JSONObject jsonObject= new JSONObject(String.valueOf(data));
            String type = jsonObject.getString("type");
            if(type.equals("sign")){
                //做接口请求需要签名的请求,H5让app请求
                String url = jsonObject.getString("url");
                String method = jsonObject.getString("method");
                JSONObject paramObj = jsonObject.getJSONObject("param");
                Iterator<String> iterator = paramObj.keys();
                HttpParams params = new HttpParams();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    params.put(key,paramObj.getString(key));
                }
                // Only the exact string "get" sends a GET request; any other method value,
                // including "GET", sends a POST with the same params.
                if(method.equals("get")){
                    OkGo.<String>get(URLConstans.BASEURLREAD+url).params(params)
                            .execute(new EncriptStringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        // A body code of 401 opens the login screen and sends
                                        // nothing back to the page; any other code sends the
                                        // parsed JSON object back through the callback.
                                        if (jsonObject.getInt("code") == 401) {
                                            startLoginActivity();
                                        }else{
                                            callback.callback(jsonObject);
                                        }

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        callback.callback(response.body());
                                    }

                                }
                                
                            });
                }else{
                    OkGo.<String>post(URLConstans.BASEURLREAD+url).params(params)
                            .execute(new EncriptStringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.getInt("code") == 401) {
                                            // Unlike the GET branch, the POST branch opens login
                                            // only when LoginActivity is not already the top
                                            // activity.
                                            if (ActivityUtils.getTopActivity().getClass() != LoginActivity.class) {
                                                startLoginActivity();
                                            }
                                        }else{
                                            callback.callback(jsonObject);
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        callback.callback(response.body());
                                    }

                                }

                            });
                }
            }else if(type.equals("skip")){
                // For "skip", the "route" inside "param" selects navigation, a theme change or the
                // complaint page.
                JSONObject paramObj = jsonObject.getJSONObject("param");
                String route = paramObj.getString("route");
                if(route.equals("catalog")){
                    String id = paramObj.getString("chapterid");
                    // An empty chapterid becomes 0, which initCatalogData passes on as the chapter
                    // id of the list request.
                    initCatalogData(Integer.parseInt(TextUtils.isEmpty(id)?"0":id));
                }else if(route.equals("back")){
                    onBackPressed();
                }else if(route.equals("bookshelf")){
                    IntentSkipUtil.intentSkipUtil(this,"bookshelf");
                }else if(route.equals("nigth")){
                    // Night route ("nigth" as the page sends it): stores theme type 1 in the
                    // shared constant and in "themetype", recolors the drawer, then loads the
                    // "night" skin.
                    Constant.THEMETYPE=1;
                    SPUtils.getInstance().put("themetype",Constant.THEMETYPE);
                    setNight();
                    SkinCompatManager.getInstance().loadSkin("night",1);
                }else if(route.equals("white")){
                    // Day route: stores theme type 0 in the shared constant and in "themetype",
                    // recolors the drawer, then restores the default skin.
                    Constant.THEMETYPE=0;
                    SPUtils.getInstance().put("themetype",Constant.THEMETYPE);
                    setDaytime();
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                }else if(route.equals("complain")){
                    // Opens the complaint page in WebViewActivity using URLConstans.COMPLAINTS as
                    // its URL.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.COMPLAINTS);
                    startActivity(intent);
                }else if(route.equals("lastscore")){

                }
            }else if(type.equals("notification")){
                // For "notification", the route either changes local state or shows the "msg" text
                // from "param" as a short toast.
                JSONObject paramObj = jsonObject.getJSONObject("param");
                String route = paramObj.getString("route");
                //如果通知App去调用充值，APP需要主动刷新余额
                if(route.equals("recharge")){
                    // Only sets the flag; the page is told to refresh once this activity restarts
                    // (see onRestart).
                    isRecharge = true;
                }else if(route.equals("success")){
                    ToastUtils.showShort(paramObj.getString("msg"));
                }else if(route.equals("error")){
                    ToastUtils.showShort(paramObj.getString("msg"));
                }else if(route.equals("show")){
                    // "show" and "hidden" toggle only the status bar flag; the layout flags stay
                    // the same.
                    setStatusBarVisible(true);
                }else if(route.equals("hidden")){
                    setStatusBarVisible(false);
                }
            }else if(type.equals("recharge")){
                JSONObject paramObj = jsonObject.getJSONObject("param");
                String route = paramObj.getString("route");
            }
        } catch (JSONException e) {
            // A malformed message is only logged, and the page receives no callback.
            e.printStackTrace();
        }

    }

    private void setStatusBarVisible(boolean bVisible) {
        // Both branches keep LAYOUT_STABLE and LAYOUT_FULLSCREEN, so the content stays laid out
        // behind the status bar and does not jump; only SYSTEM_UI_FLAG_FULLSCREEN differs between
        // them.
        if (bVisible) {//显示——去除全屏标志位
            //显示状态栏与导航栏
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {//隐藏，实现全屏
            //隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

    /**
     * 夜间模式：目录抽屉换成夜间的底色和文字颜色（网页自己按 X-THEME-TYPE 换）
     */
    private void setNight() {
        llCatalog.setBackgroundColor(ContextCompat.getColor(this, R.color.read_bg_black));
        tvBookName.setTextColor(ContextCompat.getColor(this, R.color.read_tv_black));
        tvBookAuthor.setTextColor(ContextCompat.getColor(this, R.color.read_tv_black));
    }

    /**
     * 日间模式：目录抽屉换回日间的底色和文字颜色
     */
    private void setDaytime() {
        llCatalog.setBackgroundColor(ContextCompat.getColor(this, R.color.read_bg_1));
        tvBookName.setTextColor(ContextCompat.getColor(this, R.color.read_tv_white));
        tvBookAuthor.setTextColor(ContextCompat.getColor(this, R.color.read_tv_white));
    }


    @OnClick({R.id.tv_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
                if (tvSort.getText().toString().equals(getString(R.string.chapter_zhengxu))) {
                    SystemUtil.setTextViewTopDrawable(tvSort, R.mipmap.chapter_title_daoxu);
                    tvSort.setText(R.string.chapter_daoxu);
                    sort="";
                } else {
                    SystemUtil.setTextViewTopDrawable(tvSort, R.mipmap.chapter_title_zhengxu);
                    tvSort.setText(R.string.chapter_zhengxu);
                    sort="desc";
                }
                initCatalogData(0);
                break;
        }
    }


    /**
     * 章节
     */
    private void initCatalogData(int chapterId){
        //作者名，书名，封面图由章节接口返回
        onDrawerOpen();
        // A layout manager is built on every call but attached only the first time, together with
        // the adapter.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        if(chapterListAdapter==null){
            recyclerView.setLayoutManager(linearLayoutManager);
            chapterListAdapter = new ChapterListAdapter(null);
            recyclerView.setAdapter(chapterListAdapter);
        }
        // The click listener is replaced on each call. Clicking the current chapter does nothing;
        // any other item updates the shared chapterId, closes the drawer and loads that chapter.
        chapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //如果当前章节点击
                if(WebReadActivity.this.chapterId == chapterListAdapter.getData().get(position).getId()){
                    return;
                }
                WebReadActivity.this.chapterId=chapterListAdapter.getData().get(position).getId();
                //页面直接切换加载
                onDrawerClose();
                if(lengthType==0){
                    webView.loadUrl(loadUrl+bookId+"/"+WebReadActivity.this.chapterId);
                }else{
                    // In length mode the third segment comes from the clicked item's type, while
                    // the lengthType field keeps its Intent value for later reloads.
                    int type =chapterListAdapter.getData().get(position).getType();
                    webView.loadUrl(loadUrl+bookId+"/"+WebReadActivity.this.chapterId+"/"+type);
                }
            }
        });
        // Requests the list for the bookId field with the current sort, passing the parameter
        // chapterId (0 from the sort toggle) rather than the field; bindToLife ties the request to
        // this activity's lifecycle.
        ServerApi.getChapterListBody(this.bookId,sort,chapterId).compose(bindToLife())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens on subscribe and is dismissed in onError or onComplete.
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> hdResponse) {
                        // Only code 1 updates the drawer; any other code leaves the header and
                        // list as they are, with no message.
                        if (hdResponse.getCode() == 1) {
                            ChapterBean.BookInfoBean bookInfoBean = hdResponse.getData().getBookInfo();
                            if (bookInfoBean != null) {
                                GlideAppUtil.loadImage(WebReadActivity.this, bookInfoBean.getImage(), R.mipmap.default_cover, ivCover);
                                tvBookName.setText(bookInfoBean.getTitle());
                                tvBookAuthor.setText(bookInfoBean.getAuthor());
                            }
                            List<ChapterBean.ChapterListBean> chapterList = hdResponse.getData().getChapterList();
                            // An empty list keeps the adapter's previous data, so the scroll loop
                            // below then searches the old items.
                            if (chapterList.size() > 0) {
                                chapterListAdapter.setNewData(chapterList);
                            }
                            //定位刷新当前章节
                            for (int i = 0; i <chapterListAdapter.getData().size() ; i++) {
                                ChapterBean.ChapterListBean chapterListBean=chapterListAdapter.getData().get(i);
                                if(chapterListBean.getCheck()==1){
                                    //定位
                                    recyclerView.scrollToPosition(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the base activity's error state as well as dismissing the dialog,
                        // since onComplete does not run after an error.
                        showError();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }



    private void initListener() {
        // Keeps the drawer in sync when the user drags it: opening makes drawerLayout clickable
        // and calls openDrawer, and closing calls closeDrawer.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setClickable(true);
                onDrawerOpen();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                onDrawerClose();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] msg) {
        if (msg[0].equals("\u767b\u5f55")) {
            //登陆成功后重新加载
            if(webView!=null){
                if(lengthType==0){
                    // Reloads the current chapter using the shared chapterId and the original
                    // lengthType, with "?a=1" appended to the URL.
                    webView.loadUrl(loadUrl+bookId+"/"+chapterId+"?a=1");
                }else{
                    webView.loadUrl(loadUrl+bookId+"/"+chapterId+"/"+lengthType+"?a=1");
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    private void onDrawerOpen() {
        drawerLayout.openDrawer(llCatalog);
    }

    private void onDrawerClose() {
        drawerLayout.closeDrawer(llCatalog);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does it finish, without
        // calling super.onBackPressed.
        if (drawerLayout.isDrawerOpen(llCatalog)) {
            onDrawerClose();
            return;
        }
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the call, so "ToWeb_Recharge" is sent once for each recharge
        // notice, and it is sent with no data.
        if(isRecharge){
            isRecharge=false;
            webView.callHandler("ToWeb_Recharge");
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initLoadBefore.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is detached from ll_webview before it is stopped and destroyed;
            // super.onDestroy runs last.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            // JavaScript is turned off before destroy, so the page can no longer run bridge calls
            // during teardown.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
