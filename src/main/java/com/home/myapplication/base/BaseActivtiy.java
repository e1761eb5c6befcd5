/*
 * Base for the app's activities: onCreate runs a fixed setup sequence (background injection,
 * portrait lock, registration in App.activityList, layout inflation, view binding, status bar
 * colour) and then calls initLoadBefore, initView, attachView and initData in that order. A
 * subclass assigns mPresenter in one of the first two hooks so attachView can hand it this
 * activity before initData starts loading. The LoadSir states shown by showSuccess, showEmpty and
 * showError exist only after a subclass calls showLoading on some view; until then those calls do
 * nothing. onDestroy undoes the registration, the view binding and the presenter link, and the
 * start methods open other screens with the extras those screens read.
 */
package com.home.myapplication.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.callback.EmptyCallback;
import com.home.myapplication.mode.callback.ErrorCallback;
import com.home.myapplication.mode.callback.LoadingCallback;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.read.ReadActivity;
import com.home.myapplication.utils.IntentSkipUtil;
import com.home.myapplication.utils.LocalManageUtil;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.noober.background.BackgroundLibrary;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * Activity 基类
 * </p>
 */
public abstract class BaseActivtiy<T extends BaseContract.Basepresenter> extends RxAppCompatActivity implements BaseContract.Baseview {
    /**空白布局*/
    private LoadService loadService;
    /**P层*/
    @Nullable
    protected T mPresenter;
    /**
     * Set in onCreate once the layout exists and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackgroundLibrary.inject2(this);//必须置于setContentView之前
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Shared list of live activities; the matching removal is in onDestroy, so the entry lasts
        // for this activity's whole lifetime.
        App.activityList.add(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView because ButterKnife looks up its views in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setColor(this,
                ContextCompat.getColor(this, R.color.transparent), 20);
        //加载之前的工作
        initLoadBefore();
        //初始化View
        initView();
        //绑定View
        attachView();
        //加载数据
        initData();
    }

    /**
     * 绑定view到P层
     */
    private void attachView() {
        // onCreate calls this only once, so a presenter assigned after it has run is never
        // attached.
        if (mPresenter != null) {
            mPresenter.attachview(this);
        }
    }

    /**
     * 解绑view
     */
    private void destroyView() {
        if (mPresenter != null) {
            mPresenter.destroyview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls come in pairs: resume here and pause in onPause, both on the same
        // activity instance.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 数据初始化之前
     */
    protected abstract void initLoadBefore();

    /**
     * 加载初始化View
     */
    protected abstract void initView();

    /**
     * 加载初始化Data
     */
    protected abstract void initData();

    /**
     * 加载获取布局ID
     */
    protected abstract int getLayoutId();

    @Override
    public LoadService showLoading(final View view) {
        // Each call registers a new wrapper and replaces the previous loadService, so only the
        // last registered view responds to the show methods.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error or empty view shows the loading state and then reruns
                // initData; what the user sees next depends on initData later calling one of the
                // show methods.
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        return loadService;
    }

    /**
     * 改变空布局的信息
     */
    public void setLoadingEmptyMsg(final String msg, final String btn) {
        // Does nothing if showLoading has not run yet or if the message is null or empty.
        if (loadService == null || TextUtils.isEmpty(msg))
            return;
        // The transport edits the empty-state view: it sets the message text and, only when btn is
        // non-empty, reveals tv_gowho and makes a click on it jump to "choiceness"; the btn text
        // itself is never written to the view.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv = view.findViewById(R.id.tv_empty);
                tv.setText(msg);
                if (!TextUtils.isEmpty(btn)) {
                    TextView gowho = view.findViewById(R.id.tv_gowho);
                    gowho.setVisibility(View.VISIBLE);
                    gowho.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentSkipUtil.intentSkipUtil(BaseActivtiy.this, "choiceness");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showSuccess() {
        // Each of the three show methods silently does nothing when no LoadService is registered.
        if (loadService != null)
            loadService.showSuccess();
    }

    @Override
    public void showEmpty() {
        if (loadService != null)
            loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showError() {
        if (loadService != null)
            loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLife() {
        // Delegates to RxLifecycle, so streams composed with the result end together with this
        // activity's lifecycle.
        return this.bindToLifecycle();
    }

    /**
     * 启动DetailsActivity
     */
    protected void startDetailsActivity(int id) {
        Intent intent = new Intent();
        intent.setClass(this, DetailsActivity.class);
        intent.putExtra("bookid", id);
        startActivity(intent);
    }

    /**
     * 启动ReadActivity
     */
    protected void startReadActivity(int bookid, int chapterid) {
        Intent intent = new Intent();
        intent.putExtra("bookid", bookid);
        // The extra key is spelled "chpaterid", and the reading side has to use the same spelling.
        intent.putExtra("chpaterid", chapterid);
        intent.setClass(this, ReadActivity.class);
        startActivity(intent);
    }

    /**
     * 启动LoginActivity
     */
    public void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 启动充值页面，未登录时先登录
     */
    protected void startPayActivity() {
        // An empty or null token counts as logged out, so the user is sent to login instead of the
        // recharge page.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            startLoginActivity();
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGE);
            startActivity(intent);
        }
    }

    /**
     * 启动LoginActivity绑定账户
     */
    protected void startBindActivity() {
        Intent intent = new Intent();
        intent.putExtra("userbind", 1);//1 代表绑定
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 启动WebViewActivity
     */
    protected void startWebActivity(String url) {
        Intent intent = new Intent();
        intent.putExtra(WebViewActivity.URL, url);
        intent.setClass(this, WebViewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy: the activity leaves the shared list, its views are
        // unbound and the presenter drops its view reference, so it no longer points at a
        // destroyed activity.
        App.activityList.remove(this);
        unbinder.unbind();
        destroyView();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every activity's base context passes through LocalManageUtil.setLocal before it is
        // attached, so resources resolve against whatever that call returns.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }
}
