/*
 * Pairs the two sides of the account screen: the presenter's getAccountBody fetches the account
 * data, and the view receives it through setAccountBody along with the base view's state
 * callbacks.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.AccountBean;

public interface AccountContract {

    interface View extends BaseContract.Baseview {
        void setAccountBody(AccountBean accountBean);
    }

    interface Presenter extends BaseContract.Basepresenter<View> {
        void getAccountBody();
    }
}
