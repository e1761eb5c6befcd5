/*
 * Wraps one reading-history response: rows of book id, last-read chapter id, and the names of the
 * book, author, cover image, last chapter and newest chapter. Null strings become "" and a missing
 * list becomes an empty one. UserReadBean is also the row shape of the subscription list, since
 * ReadSubscriptBean.UserSubscribeBean extends it.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * user/readhistory: books read lately, newest first. getUserRead() never returns null.
 */
public class ReadHistoryBean {
    private List<UserReadBean> userRead;

    public List<UserReadBean> getUserRead() {
        if (userRead == null) {
            // A new list on each call, so appending to it keeps nothing; callers that page must
            // collect rows in their own list.
            return new ArrayList<>();
        }
        return userRead;
    }

    /**
     * chapter is the last chapter read (chapter_id), end_chapter the newest one.
     */
    public static class UserReadBean {
        private int book_id;
        /**
         * Passed with book_id to startReadActivity when a subscription row's read button is
         * tapped.
         */
        private int chapter_id;
        private String book_name;
        private String author;
        private String image;
        private String chapter;
        private String end_chapter;

        public int getBook_id() {
            return book_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public String getBook_name() {
            return book_name == null ? "" : book_name;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getChapter() {
            return chapter == null ? "" : chapter;
        }

        public String getEnd_chapter() {
            return end_chapter == null ? "" : end_chapter;
        }
    }
}
