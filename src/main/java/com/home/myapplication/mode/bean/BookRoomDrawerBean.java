package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of the book-room drawer (books/filter returns a list of them). title is one of
 * "频道", "分类", "状态", "篇幅".
 */
public class BookRoomDrawerBean {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * The live list: the drawer adapter inserts "全部" at index 0 and the screen indexes it by tag
     * position, so a missing list is created and kept here.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * One option of a group. An id of "" means "all".
     */
    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
