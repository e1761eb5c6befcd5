/*
 * Holds a page of expense records as a hasMore flag plus a list of UserExpendBean items, each with
 * book and chapter names, an expend_at string and int amount and paid_type. Getters never return
 * null for strings or the list; they give "" or a fresh, unstored empty ArrayList.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class DealHistory2Bean {
    /**
     * Defaults to false when never set.
     */
    private boolean hasMore;
    private List<UserExpendBean> userExpend;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Adding to the list returned for a null field changes nothing, since that list is not stored.
     */
    public List<UserExpendBean> getUserExpend() {
        if (userExpend == null)
            return new ArrayList<>();
        return userExpend;
    }

    public void setUserExpend(List<UserExpendBean> userExpend) {
        this.userExpend = userExpend;
    }

    public static class UserExpendBean {
        private String book_name;
        private String chapter_name;
        /**
         * Kept as text with no parsing; a null value reads as "".
         */
        private String expend_at;
        private int amount;
        private int paid_type;

        public String getBook_name() {
            return book_name == null ? "" : book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getChapter_name() {
            return chapter_name == null ? "" : chapter_name;
        }

        public void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
        }

        public String getExpend_at() {
            return expend_at == null ? "" : expend_at;
        }

        public void setExpend_at(String expend_at) {
            this.expend_at = expend_at;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPaid_type() {
            return paid_type;
        }

        public void setPaid_type(int paid_type) {
            this.paid_type = paid_type;
        }
    }
}
