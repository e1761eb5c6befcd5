package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * home/recommend/appstart: the promotion shown at start. getResult() never returns null.
 */
public class HomeAppstartBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * book_id 0 means link is opened instead of a book.
     */
    public static class ResultBean {
        private String image_url;
        private int book_id;
        private String link;

        public String getImage_url() {
            return image_url == null ? "" : image_url;
        }

        public int getBook_id() {
            return book_id;
        }

        public String getLink() {
            return link == null ? "" : link;
        }
    }
}
