/*
 * Declares the ranking view and Presneter pair; getRankBody takes a rank index and sex as strings
 * and the view gets the wrapped RankingBean.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.mode.callback.HttpResponse;

/**
 * des:榜单逻辑控制层
 */
public interface RankingContract {
    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview {
        /**
         * 根据榜单名称获取榜单
         */
        void setRankBody(HttpResponse<RankingBean> beans);

        /**
         * Argument-free counterpart to setRankBody.
         */
        void setOnRankBodyFul();
        //完成异步后
        void onComplete();
    }

    /**
     * 模型层
     */
    interface Presneter extends BaseContract.Basepresenter<View>{
        /**
         * 获取榜单数据
         */
        void getRankBody(String rankIdx,String sex);

    }
}
