/*
 * Declares the search view and presenter: getSearchHot feeds hot terms to setSearchHot as a
 * RankingBean, and getSearchBody takes the query text and current page number for setSearchBody.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.mode.bean.SearchBean;

/**
 * des:搜索界面的逻辑控制层
 */
public interface SearchContract {
    interface View extends BaseContract.Baseview{

        void setSearchHot(RankingBean beans);
        void setSearchBody(SearchBean beans);

        /**
         * Argument-free counterpart to setSearchBody.
         */
        void setSerarchBodyFul();
        //完成异步后
        void onComplete();
        void onSubscribe();
    }

    interface Presenter extends BaseContract.Basepresenter<View>{
        /**
         * 模型层热门搜索词
         */
        void getSearchHot();
        /**
         * 模型层搜索返回接口
         * @param strContent  搜索内容
         * @param current  当前页码
         */
        void getSearchBody(String strContent, int current);
    }

}
