package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the VIP zone (books/vip) or the free zone (books/free). getBooks() never returns null.
 */
public class BookShelfBtmBean {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        if (books == null) {
            return new ArrayList<>();
        }
        return books;
    }

    /** A book: the fields of the book room's BooksBean. */
    public static class BooksBean extends BookRoomBean.BooksBean {
    }
}
