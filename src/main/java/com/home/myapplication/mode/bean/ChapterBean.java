/*
 * Reads the book/chapter/list reply: a book header with titles, flags and the user's state, plus
 * the chapter catalogue. String getters turn null into "". The chapter list getter never returns
 * null, but the header can be null.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * book/chapter/list: the book header and its catalogue in reading order. getBookInfo() may be
 * null; getChapterList() never is.
 */
public class ChapterBean {
    private BookInfoBean bookInfo;
    private List<ChapterListBean> chapterList;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    /**
     * The list is kept in reading order, so index i is the chapter after index i-1. A missing list
     * gives a new empty list on each call, never stored.
     */
    public List<ChapterListBean> getChapterList() {
        if (chapterList == null) {
            return new ArrayList<>();
        }
        return chapterList;
    }

    /**
     * Flag fields keep the server's int values and default to 0 when absent.
     */
    public static class BookInfoBean {
        private String title;
        private String author;
        private String image;
        /**
         * 1 means the book is on the user's shelf.
         */
        private int is_on_bookshelf;
        /**
         * 1 means chapters are bought automatically.
         */
        private int sub;
        private int is_limited_free;
        private int finish_flag;
        private int is_recharged;
        private boolean userVipType;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public int getIs_on_bookshelf() {
            return is_on_bookshelf;
        }

        public int getSub() {
            return sub;
        }

        public int getIs_limited_free() {
            return is_limited_free;
        }

        public int getFinish_flag() {
            return finish_flag;
        }

        public int getIs_recharged() {
            return is_recharged;
        }

        public boolean isUserVipType() {
            return userVipType;
        }
    }

    /**
     * One catalogue entry. is_vip, buy and check are 0/1 flags, so a free chapter has is_vip 0
     * whatever buy holds.
     */
    public static class ChapterListBean {
        private int id;
        private String title;
        private int type;
        /**
         * 1: paid chapter, 0: free.
         */
        private int is_vip;
        /**
         * 1: bought by this user.
         */
        private int buy;
        /**
         * 1 marks the chapter asked for with chapterid.
         */
        private int check;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public int getType() {
            return type;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getBuy() {
            return buy;
        }

        /**
         * buy is the only field of this bean with a setter, so it alone can change on a parsed
         * chapter after loading.
         */
        public void setBuy(int buy) {
            this.buy = buy;
        }

        /**
         * At most one entry is expected to be 1, the chapter asked for with chapterid. When none
         * is asked for, all may be 0.
         */
        public int getCheck() {
            return check;
        }
    }
}
