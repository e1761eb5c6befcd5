package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * search/book: one page of results and the total number of hits. getResult() never returns null.
 */
public class SearchBean {
    private int total;
    private List<ResultBean> result;

    public int getTotal() {
        return total;
    }

    public List<ResultBean> getResult() {
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /** A book: the fields of the book room's BooksBean. */
    public static class ResultBean extends BookRoomBean.BooksBean {
    }
}
