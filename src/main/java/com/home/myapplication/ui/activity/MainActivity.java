/*
 * Hosts four tab fragments in one container and switches between them from a bottom navigation
 * bar. A tab switch hides every created fragment, then shows or lazily adds the chosen one, all in
 * one transaction. On start it asks the presenter for a login token if none is held and then for
 * home settings, and separately for a recommended item. The presenter answers through
 * setLoginUuid, setHomeInit and setHomeRecommend. Home settings are written into static Constant
 * fields and SPUtils preferences, and may open a reading screen, a new-user dialog or an update
 * prompt. An EventBus string-array event can change the selected tab, and the back key needs two
 * presses within two seconds to close all screens.
 */
package com.home.myapplication.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.app.GlideApp;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.HomeAppstartBean;
import com.home.myapplication.mode.bean.LoginBean;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.mode.contract.MainContract;
import com.home.myapplication.mode.presenter.MainPresenter;
import com.home.myapplication.ui.dialog.DialogNewsWelfareView;
import com.home.myapplication.ui.fragment.BookShelfFragment;
import com.home.myapplication.ui.fragment.ChoicenessFragment;
import com.home.myapplication.ui.fragment.MeFragment;
import com.home.myapplication.ui.fragment.RankingFragment;
import com.home.myapplication.utils.ApkUpdateUtil;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 主页
 */
public class MainActivity extends BaseActivtiy<MainPresenter> implements CancelAdapt, MainContract.View {
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;

    /**
     * Tab fragments stay null until they are restored by tag or first added. hideFragments,
     * onRestart and initMainInfo skip the null ones.
     */
    private BookShelfFragment fragment1;
    private ChoicenessFragment fragment2;
    private RankingFragment fragment3;
    private MeFragment fragment4;

    private FragmentManager supportFragmentManager;


    /**
     * Time in milliseconds of the last back press that showed the quit toast. Because it starts at
     * 0, the first press always toasts, since the current time minus 0 exceeds 2000.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLoadBefore() {
        // Registering here pairs with the unregister in onDestroy, so onMessageEvent only receives
        // events while this screen exists.
        EventBus.getDefault().register(this);
        supportFragmentManager = getSupportFragmentManager();
        TDStatistics.onEvent(MainActivity.this,"welfarecenter_show");
    }

    @Override
    protected void initView() {
        // initData and the presenter callbacks call mPresenter, so it must be set before initData
        // runs.
        mPresenter = new MainPresenter();
        // A re-created screen gets its tab fragments back from the saved state, with their shown
        // or hidden state; they are kept rather than added again.
        fragment1 = (BookShelfFragment) supportFragmentManager.findFragmentByTag("BookShelfFragment");
        fragment2 = (ChoicenessFragment) supportFragmentManager.findFragmentByTag("ChoicenessFragment");
        fragment3 = (RankingFragment) supportFragmentManager.findFragmentByTag("RankingFragment");
        fragment4 = (MeFragment) supportFragmentManager.findFragmentByTag("MeFragment");
        // Only the first tab is created up front; the listener below creates the other three on
        // first selection. commitAllowingStateLoss lets the add go through even after state was
        // saved.
        if (fragment1 == null) {
            fragment1 = BookShelfFragment.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.fragment, fragment1, "BookShelfFragment").commitAllowingStateLoss();
        }
        //设置默认的选中状态
        bottomNavigation.setCurrentItem(0);
        //是否显示 item 动画, true 显示动画, false 不显示动画
        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every existing fragment is hidden first, then only the chosen one is shown or
                // added. Hidden fragments stay alive, so each tab keeps its state between
                // switches.
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                hideFragments(transaction);
                // The tags used in add match the ones looked up in initView, so a re-created
                // screen finds these fragments instead of adding duplicates.
                switch (item.getItemId()) {
                    case R.id.item_news:
                        if (fragment1 == null) {
                            fragment1 = BookShelfFragment.newInstance();
                            transaction.add(R.id.fragment, fragment1, "BookShelfFragment");
                        } else {
                            transaction.show(fragment1);
                        }
                        break;
                    case R.id.item_lib:
                        if (fragment2 == null) {
                            fragment2 = ChoicenessFragment.newInstance();
                            transaction.add(R.id.fragment, fragment2, "ChoicenessFragment");
                        } else {
                            transaction.show(fragment2);
                        }
                        break;
                    case R.id.item_find:                    //排行
                        if (fragment3 == null) {
                            fragment3 = RankingFragment.newInstance();
                            transaction.add(R.id.fragment, fragment3, "RankingFragment");
                        } else {
                            transaction.show(fragment3);
                        }
                        break;
                    case R.id.item_more:
                        if (fragment4 == null) {
                            fragment4 = MeFragment.newInstance();
                            transaction.add(R.id.fragment, fragment4, "MeFragment");
                        } else {
                            transaction.show(fragment4);
                        }
                        break;
                    default:
                        break;
                }
                transaction.commitAllowingStateLoss();
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
    }

    /**
     * Runs on the main thread because it changes the navigation bar. data[0] must equal the fixed
     * tag string and data[1] must hold the tab index as decimal text; for example {tag, "2"}
     * selects the item at index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] data) {
        if (data[0].equals("\u4e3b\u9875Tab\u9009\u4e2d")) {
            bottomNavigation.setCurrentItem(Integer.parseInt(data[1]));
        }
    }


    @Override
    protected void initData() {
        // With no token yet, a device-id login runs first and setLoginUuid then requests home
        // init. With a token, home init is requested directly. The recommendation request depends
        // on neither.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            mPresenter.getLoginUuid(Constant.MIMEI);
        } else {
            mPresenter.getHomeInit();
        }
        mPresenter.getHomeRecommend();
    }

    /**
     * Applies the home settings from the presenter to app-wide state, then shows the dialogs and
     * prompts those settings call for.
     */
    private void initMainInfo(SplashBean mSplashBean) {
        // The first-entry flag is written before the redirect check, so the reading screen opens
        // at most once while the preference is kept.
        if (!SPUtils.getInstance().getBoolean("\u7b2c\u4e00\u6b21\u8fdb\u5165app", false)) {
            SPUtils.getInstance().put("\u7b2c\u4e00\u6b21\u8fdb\u5165app", true);
            if (mSplashBean.getLocation().isRedirect()) {
                startReadActivity(mSplashBean.getLocation().getBook_id(), mSplashBean.getLocation().getChapter_id());
            }
        }
        // INFO_NEWSEVEN is true only when the daily flag is unset and the sign-up was 7 or fewer
        // days ago. For example, 3 days gives true and 8 gives false.
        if (SPUtils.getInstance().getBoolean("info_seven_today", false)) {
            Constant.INFO_NEWSEVEN = false;
        } else {
            Constant.INFO_NEWSEVEN = mSplashBean.getUserData().getSignup_days() <= 7;
        }
        // Fragments 1 and 2 refresh their title-bar sign from the new flags. The check is needed
        // because fragment 2 may not have been created yet.
        if (fragment1 != null) {
            fragment1.setTitleBarSign();
        }
        if (fragment2 != null) {
            fragment2.setTitleBarSign();
        }
        if (Constant.INFO_NEWSEVEN) {
            DialogNewsWelfareView dialogNewsWelfareView = new DialogNewsWelfareView(MainActivity.this);
            dialogNewsWelfareView.setDialogNewsWelfareListener(new DialogNewsWelfareView.DialogNewsWelfareListener() {
                @Override
                public void onClick() {
                    Intent infoActivityIntent = new Intent(MainActivity.this, WebViewActivity.class);
                    infoActivityIntent.putExtra(WebViewActivity.URL, URLConstans.ACTNEWUSER);
                    startActivity(infoActivityIntent);
                    dialogNewsWelfareView.dismiss();
                }
            });
            dialogNewsWelfareView.showDialog();
        }
        Constant.INFO_SIGNTIME = mSplashBean.getAdOptions().getSign().getMinutes();
        Constant.INFO_READTIME = mSplashBean.getAdOptions().getChapter().getMinutes();
        SplashBean.UpdateBean updateBean = mSplashBean.getUpdate();
        // first_app is written true just below, so the update prompt is skipped on the first call
        // and can only appear from the next call on. It also needs a non-empty URL and os
        // "android".
        if (updateBean != null && !TextUtils.isEmpty(updateBean.getUrl()) && updateBean.getOs().equals("android") && SPUtils.getInstance().getBoolean("first_app", false)) {
            ApkUpdateUtil.ApkUpdateApp(this, updateBean);
        }
        SPUtils.getInstance().put("first_app", true);

        /** 启动广告控制 **/
        App.mSplasBean = mSplashBean.getAdOptions();
        // splash_ad stores 0 when the open-screen ad is off, 1 when it is on with type 0, and 2
        // for any other type.
        if (mSplashBean.getAdOptions().getOpen_screen().getStatus() == 0) {
            SPUtils.getInstance().put("splash_ad", 0);
        } else {
            if (mSplashBean.getAdOptions().getOpen_screen().getType() == 0) {
                SPUtils.getInstance().put("splash_ad", 1);
            } else {
                SPUtils.getInstance().put("splash_ad", 2);
            }
        }
    }

    /**
     * Coming back to this screen re-reads the daily flag, refreshes the title signs of fragments 1
     * and 2, and reloads the data of fragments 1 and 4. INFO_NEWSEVEN can only be cleared here,
     * never set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SPUtils.getInstance().getBoolean("info_seven_today", false)) {
            Constant.INFO_NEWSEVEN = false;
        }
        if (fragment1 != null) {
            fragment1.setTitleBarSign();
            fragment1.initData();
        }
        if (fragment2 != null) {
            fragment2.setTitleBarSign();
        }
        if (fragment4 != null) {
            fragment4.initData();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
        if (fragment3 != null) {
            transaction.hide(fragment3);
        }
        if (fragment4 != null) {
            transaction.hide(fragment4);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: presses at t=10000 and t=11500 differ by 1500, which is not over 2000, so the
        // second press closes all screens. A press at t=12500 after t=10000 shows the toast again
        // and moves firstTime forward.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, getString(R.string.main_quit), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // After App.closeAll the key event still falls through to super.onKeyDown.
                App.closeAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setHomeInit(SplashBean splashBean) {
        initMainInfo(splashBean);
    }

    @Override
    public void setLoginUuid(LoginBean loginBean) {
        // The token goes into preferences and Constant.TOKEN before home init is requested, so
        // that request runs only once a token is stored.
        SPUtils.getInstance().put("token", loginBean.getToken());
        Constant.TOKEN = loginBean.getToken();
        mPresenter.getHomeInit();
    }

    @Override
    public void setHomeRecommend(HomeAppstartBean homeAppstartBean) {
        // Only the first result is used. The dialog is built only when the image finishes loading,
        // so nothing appears if the load never completes.
        final HomeAppstartBean.ResultBean resultBean = homeAppstartBean.getResult().get(0);
        GlideApp.with(this).load(resultBean.getImage_url()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                TDStatistics.onEvent(MainActivity.this,"Interstitial_show");
                final DialogNewsWelfareView dialogNewsWelfareView = new DialogNewsWelfareView(MainActivity.this,resource);
                dialogNewsWelfareView.setDialogNewsWelfareListener(new DialogNewsWelfareView.DialogNewsWelfareListener() {
                    @Override
                    public void onClick() {
                        TDStatistics.onEvent(MainActivity.this,"Interstitial_click");
                        // A book_id of 0 means the item is a link opened in a web screen; any
                        // other id opens that book's details.
                        if(resultBean.getBook_id() == 0){
                            startWebActivity(resultBean.getLink());
                        }else {
                            startDetailsActivity(resultBean.getBook_id());
                        }
                        dialogNewsWelfareView.dismiss();
                    }
                });
                dialogNewsWelfareView.showDialog();
            }
        });
    }
}
