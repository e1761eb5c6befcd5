/*
 * Pairs a View and a Presenter for the book room. The Presenter's three fetch methods take their
 * filters as Strings, and the View receives the results through setBookRoomBody or
 * setBookRoomBodyFal, setBookRoomDrawer and setBookRoomAll.
 */
package com.home.myapplication.mode.bean;

import com.home.myapplication.base.BaseContract;

import java.util.List;

public interface BookRoomContract {
    interface View extends BaseContract.Baseview {
        void onSubscribe();

        void setBookRoomBody(BookRoomBean bookRoomBean);

        void setBookRoomBodyFal(String msg);

        void setBookRoomDrawer(List<BookRoomDrawerBean> bookRoomDrawerBean);

        void setBookRoomAll(List<Object> list);

        void onComplete();
    }

    interface Presenter extends BaseContract.Basepresenter<View> {

        void getBookRoomBody(String page, String channel, String finish, String sortId, String lengthType);

        void getBookRoomDrawer(String channel);

        void getBookRoomAll(String channel);
    }
}
