package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * home: the featured page. With an empty page_type the server sends the tab list; with a tab id
 * it sends that tab's banners, nav buttons and blocks. List getters never return null.
 */
public class ChoicenessBean {
    private List<PageTypeBean> page_type;
    private List<BannerBean> banner;
    private List<NavButtonsBean> nav_buttons;
    private List<ResPosBean> res_pos;

    public List<PageTypeBean> getPage_type() {
        if (page_type == null) {
            return new ArrayList<>();
        }
        return page_type;
    }

    public List<BannerBean> getBanner() {
        if (banner == null) {
            return new ArrayList<>();
        }
        return banner;
    }

    public List<NavButtonsBean> getNav_buttons() {
        if (nav_buttons == null) {
            return new ArrayList<>();
        }
        return nav_buttons;
    }

    public List<ResPosBean> getRes_pos() {
        if (res_pos == null) {
            return new ArrayList<>();
        }
        return res_pos;
    }

    public static class PageTypeBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }

    /**
     * type 1 opens the book in book_info (may be null); otherwise links is a web page URL.
     */
    public static class BannerBean {
        private int type;
        private String image;
        private String links;
        private BookInfoBean book_info;

        public int getType() {
            return type;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getLinks() {
            return links == null ? "" : links;
        }

        public BookInfoBean getBook_info() {
            return book_info;
        }

        public static class BookInfoBean {
            private int book_id;

            public int getBook_id() {
                return book_id;
            }
        }
    }

    /**
     * links is a screen code here (1-8), not a URL as in BannerBean.
     */
    public static class NavButtonsBean {
        private String text;
        private String image;
        private int links;

        public String getText() {
            return text == null ? "" : text;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public int getLinks() {
            return links;
        }
    }

    /**
     * A block of books. res_style_type 1: horizontal, 2: list, 3: three-column grid, other:
     * two-column grid.
     */
    public static class ResPosBean {
        private String title;
        private int res_style_type;
        private List<ContentBean> content;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public int getRes_style_type() {
            return res_style_type;
        }

        public List<ContentBean> getContent() {
            if (content == null) {
                return new ArrayList<>();
            }
            return content;
        }

        /** A book: the fields of the book room's BooksBean. */
        public static class ContentBean extends BookRoomBean.BooksBean {
        }
    }
}
