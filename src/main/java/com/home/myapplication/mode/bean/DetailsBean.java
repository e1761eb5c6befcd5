/*
 * Carries the details of one book: the book's metadata, keyword list, average score and the
 * current user's rating, shelf flag and auto-subscribe flag. String getters map null to "" and a
 * missing keyword list to an empty one. Only shelf and sub have setters, so those two flags are
 * the only fields that can change after parsing.
 */
package com.home.myapplication.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * book/info: the details page of one book. getBookInfo() may be null.
 */
public class DetailsBean {
    private BookInfoBean bookInfo;

    /**
     * Not null-guarded like the string getters: a response without bookInfo gives null here.
     */
    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    /**
     * Serializable: the details page hands it to the rating screen as an Intent extra.
     */
    public static class BookInfoBean implements Serializable {
        private int book_id;
        /**
         * The chapter the "read" button opens.
         */
        private int chapter_id;
        private String title;
        private String author;
        private String description;
        private String image;
        private String sort_name;
        private int finish_flag;
        private double average_score;
        private int word_total;
        private String new_chapter;
        private String update_time;
        private List<String> keyword;
        /**
         * The user's own rating.
         */
        private int score;
        /**
         * 1: on the user's shelf.
         */
        private int shelf;
        /**
         * 1: auto-subscribe on.
         */
        private int sub;

        public int getBook_id() {
            return book_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getSort_name() {
            return sort_name == null ? "" : sort_name;
        }

        public int getFinish_flag() {
            return finish_flag;
        }

        public double getAverage_score() {
            return average_score;
        }

        public int getWord_total() {
            return word_total;
        }

        public String getNew_chapter() {
            return new_chapter == null ? "" : new_chapter;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        public List<String> getKeyword() {
            // A fresh empty list when absent, so adding to it stores nothing in this bean.
            if (keyword == null) {
                return new ArrayList<>();
            }
            return keyword;
        }

        public int getScore() {
            return score;
        }

        public int getShelf() {
            return shelf;
        }

        /**
         * Changes only this object's copy; nothing in this class sends the new value anywhere.
         */
        public void setShelf(int shelf) {
            this.shelf = shelf;
        }

        public int getSub() {
            return sub;
        }

        public void setSub(int sub) {
            this.sub = sub;
        }
    }
}
