/*
 * Reads the home/shelf-resource reply: recommended books, each with an id, cover URL, title and
 * author. Null strings read as "".
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * home/shelf-resource: recommended books placed into the shelf grid. getResult() never returns
 * null.
 */
public class BookShelfResourceBean {
    private List<ResultBean> result;

    /**
     * A missing list gives a new empty list on each call, so adding to it changes nothing stored
     * here.
     */
    public List<ResultBean> getResult() {
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * A book_id absent from the JSON stays 0.
     */
    public static class ResultBean {
        private int book_id;
        private String image_url;
        private String content_title;
        private String author;

        public int getBook_id() {
            return book_id;
        }

        public String getImage_url() {
            return image_url == null ? "" : image_url;
        }

        public String getContent_title() {
            return content_title == null ? "" : content_title;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }
    }
}
