/*
 * Declares the login view and presenter: getLogin takes phone, verification code and invite code
 * and the view receives a LoginBean, while getVCode takes phone and area code. getUserBind has no
 * matching view method.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.LoginBean;

public interface LoginContract {
    /**
     * 视图层
     * 需要继承BaseContract
     *
     */
    interface View extends BaseContract.Baseview {
        /**登录
         */
        void setLogin(LoginBean bean);
        /**获取验证码
         */
        void setVCode();

    }

    /**
     * 模型层
     * 需要继承BaseContract
     */
    interface Presenter extends BaseContract.Basepresenter<View>{
        /**登录
         */
        void getLogin(String phone, String vcode, String inviteCode);
        /**获取验证码
         */
        void getVCode(String phone, String areaCode);
        /**
         * 用户绑定
         * @param phone
         * @param vcode
         */
        void getUserBind(String phone, String vcode);

    }
}
