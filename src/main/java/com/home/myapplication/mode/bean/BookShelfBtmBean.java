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

    public static class BooksBean {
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
