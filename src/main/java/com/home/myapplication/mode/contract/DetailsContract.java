/*
 * Pairs a book-detail presenter with its view: each presenter get method for details, shelf add or
 * remove, subscribe or unsubscribe and recommendations has a set method on the view for its
 * result. Detail, shelf and subscription calls take the book id as a String, while
 * getRecommentBooks takes an int limit and an int bookId.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.DetailsBean;
import com.home.myapplication.mode.bean.RecommendBooksBean;

import java.util.List;

/**
 * des:==============书籍详细逻辑控制层==============
 */
public interface DetailsContract {
    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview {
        /**
         * 书籍详细内容返回
         */
        void setDetailsBody(DetailsBean beans);

        /**
         * 推荐书籍返回
         */
        void setRecommentBooks(List<RecommendBooksBean.BooksBean> beans);


        //加入书架
        void setBookShelfAdd();

        //移除书架
        void setBookShelfRemove();

        // 订阅章节
        void setBookSubscribeAdd();

        // 取消订阅
        void setBookSubscribeRemove();

        //onCompleted
        void onComplete();

        /**
         * Argument-free hook next to onComplete; setBookDetailSold carries the sold count as a
         * String.
         */
        void onSubscribe();

        //已销售数量
        void setBookDetailSold(String sold);

    }

    /**
     * 模型层
     */
    interface Presenter extends BaseContract.Basepresenter<View> {
        /**
         * 从接口获取书籍详细内容
         */
        void getDetailsBody(String bookId);

        //加入书架
        void getBookShelfAdd(String bookId);

        //移除书架
        void getBookShelfRemove(String bookId);

        // 订阅章节
        void getBookSubscribeAdd(String bookId);

        // 取消订阅
        void getBookSubscribeRemove(String bookId);

        /**
         * 推荐书籍
         *
         * @param limit
         * @param bookId
         */
        void getRecommentBooks(int limit, int bookId);

    }
}
