/*
 * Sets up the app's libraries at process start and holds global state that other screens read: the
 * application Context, the list of open activities and the ad options. attachBaseContext wraps the
 * base context with the saved language before any resource is read. onCreate stores mContext
 * first, then starts the utilities, networking, LoadSir pages and database. Next it copies the
 * saved token, theme and device id into Constant, then starts skins, ads, analytics and push.
 * closeAll and removeActivity finish activities taken from the shared list.
 */
package com.home.myapplication.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.SplashBean;
import com.home.myapplication.mode.callback.EmptyCallback;
import com.home.myapplication.mode.callback.ErrorCallback;
import com.home.myapplication.mode.callback.LoadingCallback;
import com.home.myapplication.mode.db.DaoDbHelper;
import com.home.myapplication.receiver.GeTuiPushService;
import com.home.myapplication.utils.ChannelUtil;
import com.home.myapplication.utils.LocalManageUtil;
import com.home.myapplication.utils.TTAdManagerHolder;
import com.igexin.sdk.PushManager;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

/**
 * Application：初始化各个库，保存全局的 Context、打开的 Activity 和广告配置
 */
public class App extends Application {
    /**
     * Null until onCreate assigns it; it holds the Application itself, so it is never an Activity
     * context.
     */
    public static Context mContext;
    /**打开着的 Activity（BaseActivtiy 在 onCreate 加入、onDestroy 移除）*/
    public static List<Activity> activityList = new ArrayList<>();
    /**广告配置（home/init 的 adOptions，MainActivity 拿到后赋值），之前为 null*/
    public static SplashBean.AdOptionsBean mSplasBean;

    @Override
    protected void attachBaseContext(Context base) {
        //多语言
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 先于一切：Constant 的静态初始化要用到 mContext
        mContext = this;
        // The blankj utilities need this before SPUtils and DeviceUtils are used below.
        Utils.init(this);
        OkGo.getInstance().init(this);
        //空白布局：加载中、空、错误，默认加载中
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        //数据库
        DaoDbHelper.init(this);
        //保存的登录信息和皮肤
        Constant.TOKEN = SPUtils.getInstance().getString(Constant.SP_TOKEN, "");
        // With nothing saved, TOKEN is "" and THEMETYPE is 0.
        Constant.THEMETYPE = SPUtils.getInstance().getInt(Constant.SP_THEMETYPE, 0);
        Constant.MIMEI = DeviceUtils.getUniqueDeviceId();
        //换肤：恢复上次的皮肤
        SkinCompatManager.init(this).loadSkin();
        //广告
        TTAdManagerHolder.init(this);
        //统计
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", ChannelUtil.getChannel(this));
        //推送
        PushManager.getInstance().initialize(this, GeTuiPushService.class);
    }

    /**
     * 关闭所有 Activity（退出 App）
     */
    public static void closeAll() {
        // Looping over a copy means that clearing or removing entries of activityList cannot break
        // this loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Empties the list at once instead of waiting for each activity's onDestroy.
        activityList.clear();
    }

    /**
     * 关闭某一类 Activity
     */
    public static void removeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            // Exact class match: an activity whose class only extends cls is left open.
            if (activity.getClass() == cls) {
                activity.finish();
                // Removed from the live list while the loop walks the copy.
                activityList.remove(activity);
            }
        }
    }
}
