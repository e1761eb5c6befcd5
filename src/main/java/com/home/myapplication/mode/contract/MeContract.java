/*
 * Declares the account screen pair: getAccountBody on the presenter takes no arguments and the
 * view receives the result as an AccountBean.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.AccountBean;

public interface MeContract {
    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview {
        /**
         * 账户信息返回
         */
        void setAccountBody(AccountBean bean);
    }

    /**
     * 模型层
     */
    interface Presenter extends BaseContract.Basepresenter<View>{
        /**
         * 账户信息接口
         */
        void getAccountBody();
    }
}
