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

    public static class ResultBean {
        private int book_id;
        private String title;
        private String author;
        private String description;
        private String image;
        /**
         * 1 means finished.
         */
        private int finish_flag;
        private List<String> keyword;

        public int getBook_id() {
            return book_id;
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

        public int getFinish_flag() {
            return finish_flag;
        }

        public List<String> getKeyword() {
            if (keyword == null) {
                return new ArrayList<>();
            }
            return keyword;
        }
    }
}
