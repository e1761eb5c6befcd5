/*
 * Declares the bookshelf view and presenter pair: the presenter, bound to this View through
 * Basepresenter, issues shelf, full-shelf and delete requests, and the view receives each result
 * through a matching set method.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.BookShelfBean;
import com.home.myapplication.mode.callback.HttpResponse;

import java.util.List;

/**
 * Groups both interfaces so callers refer to them as BookShelfContract.View and
 * BookShelfContract.Presenter.
 */
public interface BookShelfContract {
    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview {
        //书架数据返回
        void setMyBookShelf(HttpResponse<BookShelfBean> bean);
        /**
         * 全部书架数据返回
         */
        void setBookShelfAll(List<Object> beans);
        /**
         * 书架删除数据返回
         */
        void setDelSuc(String bookIds);

        void onComplete();

        void onSubscribe();

    }

    /**
     * 模型层
     */
    interface Presenter extends BaseContract.Basepresenter<View>{
        //获取书架数据
        void getMyBookShelf();
        /**
         * 获取全部书架数据
         */
        void getBookShelfAll();
        /**
         * 获取删除的数据
         */
        void getBookSheldDel(String bookIds);
    }
}
