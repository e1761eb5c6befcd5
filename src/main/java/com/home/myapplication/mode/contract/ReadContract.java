/*
 * Declares the reader's view and presenter: chapter lists, shelf add and remove, subscription, VIP
 * recharge and chapter payment each pair a presenter get method with a view set method.
 * getBookChapterTick and getBookChapterRead have no view counterpart, and setBookPaid is the only
 * result that carries a String. Book ids are Strings for shelf and subscription calls but ints for
 * chapter, VIP and payment calls.
 */
package com.home.myapplication.mode.contract;

import com.home.myapplication.base.BaseContract;
import com.home.myapplication.mode.bean.ChapterBean;

/**
 * des:阅读界面的契约层
 */
public interface ReadContract {

    /**
     * 视图层
     */
    interface View extends BaseContract.Baseview{
        /**
         * 获取到传过来的章节列表
         */
        void setChapterList(ChapterBean beans);
        /**
         * 书架添加返回状态
         */
        void setBookShelfAdd();
        /**
         * 书架移除返回状态
         */
        void setBookShelfRemove();
        /**
         * 订阅章节返回状态
         */
        void setBookSubscribeAdd();
        /**
         * 取消订阅返回状态
         */
        void setBookSubscribeRemove();

        /**
         * 视图层VIP用户充值返回状态
         */
        void setUserVipRechage();


        /**
         * 视图层付费返回状态
         */
        void setBookPaid(String result);

        //onCompleted
        void onComplete();
        //onError
        void onError();

        /**
         * Argument-free hook, listed with onComplete and onError, which also take no arguments.
         */
        void onSubscribe();
    }

    /**
     * 模型层
     */
    interface Presenter extends BaseContract.Basepresenter<View>{
        /**
         * 章节列表
         */
        void getChapterList(int bookId, String order, int chapterId);
        /**
         * 模型层书架添加接口
         * @param bookId
         */
        void getBookShelfAdd(String bookId);
        /**
         * 模型层书架移除接口
         * @param bookId
         */
        void getBookShelfRemove(String bookId);
        /**
         * 模型层订阅章节接口
         * @param bookId
         */
        void getBookSubscribeAdd(String bookId);
        /**
         * 模型层取消订阅接口
         * @param bookId
         */
        void getBookSubscribeRemove(String bookId);

        /**
         * 模型层VIP充值接口
         * @param bookId
         */
        void getUserVipRechage(int bookId);

        /**
         * 模型层付费接口
         * @param bookId
         */
        void getBookPaid(int bookId,int chapterId);



        /**
         * 阅读章节记录
         */
        void getBookChapterTick(int chapterId,int seconds);
        /**
         * 章节读详细
         */
        void getBookChapterRead(int bookId,int chapterId);

    }
}
