/*
 * Declares the featured-content view and Presneter pair, where getChoicenessBody takes a page type
 * and the view receives the wrapped ChoicenessBean result.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.mode.callback.HttpResponse;

public interface ChoicenessContract {
    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview {
        /**
         * 精选数据返回
         */
        void setChoicenessBody(HttpResponse<ChoicenessBean> beans);
        /**
         * Argument-free completion hook alongside the data callback.
         */
        void onComplete();
    }

    /**
     * 模型层
     */
    interface Presneter extends BaseContract.Basepresenter<View>{
        /**
         * 获取精选数据
         */
        void getChoicenessBody(String pageType);

    }
}
