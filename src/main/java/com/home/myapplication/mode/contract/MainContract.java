/*
 * Declares the start-up view and presenter: app initialisation and home recommendations are
 * fetched without arguments and uuid login takes a uuid, with the view receiving a SplashBean,
 * HomeAppstartBean or LoginBean for each in turn.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.HomeAppstartBean;
import com.home.myapplication.mode.bean.LoginBean;
import com.home.myapplication.mode.bean.SplashBean;

public interface MainContract {
    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview {

        /**app启动的初始化
         * @param bean
         */
        void setHomeInit(SplashBean bean);

        /**
         * 首页推荐返回
         * @param bean
         */
        void setHomeRecommend(HomeAppstartBean bean);

        /**uuid登录返回*/
        void setLoginUuid(LoginBean bean);

    }

    /**
     * 模型层
     */
    interface Presenter extends BaseContract.Basepresenter<View>{
        /**app启动的初始化
         */
        void getHomeInit();

        /**
         * 获取首页推荐
         */
        void getHomeRecommend();

        /**uuid登录*/
        void getLoginUuid(String uuid);
    }
}
