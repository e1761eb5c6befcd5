/*
 * Base for the app's fragments: it inflates its layout once, wraps it in a LoadSir layout and
 * initializes lazily, running initView, attachView and initData together only when the activity is
 * created and the fragment is visible. isPrepared is set in onActivityCreated, isVisible follows
 * setUserVisibleHint, and lazyLoad checks both, using isFirst so the three hooks run at most once
 * per instance. The root view, the binding and the LoadService are kept in fields and reused when
 * the view is created again. The show, message and start methods mirror the activity base class,
 * but navigation goes through the context captured in onAttach.
 */
package com.home.myapplication.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.callback.EmptyCallback;
import com.home.myapplication.mode.callback.ErrorCallback;
import com.home.myapplication.mode.callback.LoadingCallback;
import com.home.myapplication.ui.activity.DetailsActivity;
import com.home.myapplication.ui.activity.LoginActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.read.ReadActivity;
import com.home.myapplication.utils.IntentSkipUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * <p>
 * Fragment 基类
 * </p>
 */
public abstract class BaseFragment<T extends BaseContract.Basepresenter> extends RxFragment implements BaseContract.Baseview {
    /**标记当前的状态 不可见 -> 可见*/
    protected boolean isVisible = true;
    /**
     * Set in onAttach; the start methods and the empty-state button build their intents with it,
     * so they need the fragment to be attached.
     */
    protected Context mContext;
    /**rootView*/
    private View mRootView;
    /**空白布局*/
    private LoadService loadService;
    /**
     * Created together with mRootView and released in onDestroy rather than onDestroyView,
     * matching the cached root that outlives any one view.
     */
    private Unbinder unbinder;
    /**关联的p层*/
    @Nullable
    protected T mPresenter;
    /**view初始化标记*/
    private boolean isPrepared;
    /**
     * Guards the one-time setup in lazyLoad; only lazyLoad changes it, to false, so a recreated
     * view does not rerun initView or initData.
     */
    private boolean isFirst = true;

    /**
     * Returns the LoadSir wrapper around mRootView, not the root view itself. The root is cached
     * and registered once, so a recreated view gets back the same wrapper in the state it showed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflaterView(inflater, container);
        if (loadService == null) {
            showLoading(mRootView);
        }
        // On the first call showLoading has just assigned loadService, so getLoadLayout has a
        // registered wrapper to return.
        return loadService.getLoadLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks that the root view exists and its views are bound, which lazyLoad needs before it
        // touches them.
        isPrepared = true;
        lazyLoad();
    }

    /**判断是否可见*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The field starts as true, so a fragment outside a pager, which may never receive this
        // call, still loads in onActivityCreated.
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    /**判断懒加载是否需要加载数据*/
    protected void lazyLoad() {
        // Example in a pager: an off-screen page receives setUserVisibleHint(false) first, so
        // onActivityCreated finds isVisible false and skips; when the page is swiped in,
        // setUserVisibleHint(true) finds both flags true and runs the setup once. A visible hint
        // that arrives before onActivityCreated does nothing because isPrepared is still false,
        // and onActivityCreated then performs the load.
        if (isPrepared && isVisible) {
            if (isFirst) {
                //初始化view
                initView(mRootView);
                //绑定到P层
                attachView();
                //加载数据
                initData();
                isFirst = false;
            }
        }
    }

    /**
     * 加载初始化Data
     */
    protected abstract void initData();

    /**
     * 加载初始化数据，主要用来初始化View，也可以初始化Data
     */
    protected abstract void initView(View view);

    /**
     * 加载获取布局ID
     */
    protected abstract int getLayoutId();

    /**获取rootView 填充view*/
    private void inflaterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (mRootView == null) {
            // Inflated with attachToRoot false because the fragment returns the view, here wrapped
            // by LoadSir, and the framework adds it to the container.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // After destruction the presenter no longer holds this fragment as its view.
        detachView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * 绑定view到P层
     */
    private void attachView() {
        if (mPresenter != null) {
            // lazyLoad calls this only once, so a presenter assigned after the first successful
            // lazyLoad is never attached.
            mPresenter.attachview(this);
        }
    }

    /**
     * 解绑view
     */
    private void detachView() {
        if (mPresenter != null) {
            mPresenter.destroyview();
        }
    }

    /**
     * 获取空白布局
     */
    @Override
    public LoadService showLoading(View view) {
        // onCreateView calls this only while no service exists; a subclass calling it again with
        // another view replaces the stored service.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry shows the loading state and reruns initData but not initView, so only the
                // data loading repeats.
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
        // Does nothing before the wrapper exists or when the message is null or empty.
        if (loadService == null || TextUtils.isEmpty(msg))
            return;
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
                            // Navigates with mContext from onAttach, where the activity version
                            // passes the activity itself.
                            IntentSkipUtil.intentSkipUtil(mContext, "choiceness");
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置主界面
     */
    @Override
    public void showSuccess() {
        // Works as soon as onCreateView has run, because that is where the wrapper is registered.
        if (loadService != null)
            loadService.showSuccess();
    }

    /**
     * 显示数据为空
     */
    @Override
    public void showEmpty() {
        if (loadService != null)
            loadService.showCallback(EmptyCallback.class);
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError() {
        if (loadService != null)
            loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public <V> LifecycleTransformer<V> bindToLife() {
        return this.bindToLifecycle();
    }

    protected void startDetailsActivity(int id) {
        Intent intent = new Intent();
        intent.setClass(mContext, DetailsActivity.class);
        intent.putExtra("bookid", id);
        startActivity(intent);
    }

    protected void startReadActivity(int bookid, int chapterid) {
        Intent intent = new Intent();
        intent.putExtra("bookid", bookid);
        // The extra key is spelled "chpaterid", and the reading side has to use the same spelling.
        intent.putExtra("chpaterid", chapterid);
        intent.setClass(mContext, ReadActivity.class);
        startActivity(intent);
    }

    protected void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        startActivity(intent);
    }

    protected void startBindActivity() {
        Intent intent = new Intent();
        intent.putExtra("userbind", 1);//1 代表绑定
        intent.setClass(mContext, LoginActivity.class);
        startActivity(intent);
    }

    protected void startPayActivity() {
        // An empty or null token counts as logged out, so the user is sent to login instead of the
        // recharge page.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            startLoginActivity();
        } else {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGE);
            startActivity(intent);
        }
    }

    protected void startWebActivity(String url) {
        Intent intent = new Intent();
        intent.putExtra(WebViewActivity.URL, url);
        intent.setClass(mContext, WebViewActivity.class);
        startActivity(intent);
    }
}
