package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * home/recommend/books: books recommended beside a given one. getBooks() never returns null.
 */
public class RecommendBooksBean {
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
