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

    public static class BooksBean {
        private int book_id;
        private String title;
        private String image;

        public int getBook_id() {
            return book_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getImage() {
            return image == null ? "" : image;
        }
    }
}
