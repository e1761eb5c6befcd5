/*
 * Holds a shelf snapshot as mutable fields: one LastReadBean, which may carry a nested
 * BookInfoBean, plus a list of BookshelfBean entries. Every type only stores and returns values
 * through get/set pairs, and no method computes or checks anything beyond null handling. String
 * getters turn a null field into an empty string, and list getters turn a null list into a fresh
 * empty ArrayList. Object references such as lastRead and book_info come back as stored, null
 * included. Setters keep the reference they are given, so if a caller later changes a list it
 * passed in, the bean's contents change too.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * BookShelfBean and its nested BookshelfBean differ only in the case of one letter; the outer type
 * is the container and the nested one is a single list entry.
 */
public class BookShelfBean {
    /**
     * Stays null until setLastRead runs; getLastRead has no null fallback, so callers must check
     * it.
     */
    private LastReadBean lastRead;
    /**
     * May be null; read it through getBookshelf rather than the field to get the empty-list
     * fallback.
     */
    private List<BookshelfBean> bookshelf;

    public LastReadBean getLastRead() {
        return lastRead;
    }

    public void setLastRead(LastReadBean lastRead) {
        this.lastRead = lastRead;
    }

    public List<BookshelfBean> getBookshelf() {
        // When the field is null this returns a new empty list that is not stored, so
        // getBookshelf().add(x) followed by getBookshelf().size() gives 0; once a list is set, the
        // same live list comes back and additions stick.
        if (bookshelf == null)
            return new ArrayList<>();
        return bookshelf;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setBookshelf(List<BookshelfBean> bookshelf) {
        this.bookshelf = bookshelf;
    }

    /**
     * Describes the last-read position: book and chapter ids and names, redirect_type, page_id and
     * an optional nested BookInfoBean.
     */
    public static class LastReadBean {
        /**
         * Ints in this record default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int book_id;
        private int chapter_id;
        private String chapter_name;
        private String book_name;
        private int redirect_type;
        private int page_id;
        /**
         * Holds a whole nested BookInfoBean object rather than only an id.
         */
        private BookInfoBean book_info;

        public int getPage_id() {
            return page_id;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public void setRedirect_type(int redirect_type) {
            this.redirect_type = redirect_type;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        /**
         * Returns null when no book info was set, unlike the string getters below, which never
         * return null.
         */
        public BookInfoBean getBook_info() {
            return book_info;
        }

        public void setBook_info(BookInfoBean book_info) {
            this.book_info = book_info;
        }


        /**
         * A null chapter_name reads as "", so display code can use it directly, but an empty
         * result does not show whether the name was absent or empty.
         */
        public String getChapter_name() {
            return chapter_name == null ? "" : chapter_name;
        }

        public void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
        }

        public String getBook_name() {
            return book_name == null ? "" : book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }


        public int getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(int chapter_id) {
            this.chapter_id = chapter_id;
        }

        /**
         * Nested inside LastReadBean; its fields match RankingBean.RankListBean one for one, yet
         * the two are distinct types and a value of one cannot be assigned to the other.
         */
        public static class BookInfoBean {
            private int book_id;
            private int book_type;
            private String title;
            private String author;
            private String description;
            private String image;
            private int finish_flag;
            private int sort_id;
            private String sort_name;
            private int channel;
            private int length_type;
            private int word_total;
            private int last_update_time;
            /**
             * The only floating-point field; every other numeric field here is an int.
             */
            private double average_score;
            private int present_price;
            private int price;
            private int free_chapters;
            private int status;
            private int is_limited_free;
            private int free_seconds_left;
            /**
             * May be null; getKeyword substitutes a fresh empty list that is not kept.
             */
            private List<String> keyword;

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public int getBook_type() {
                return book_type;
            }

            public void setBook_type(int book_type) {
                this.book_type = book_type;
            }

            /**
             * The title, author, description, image and sort_name getters all map null to "".
             */
            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author == null ? "" : author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage() {
                return image == null ? "" : image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getFinish_flag() {
                return finish_flag;
            }

            public void setFinish_flag(int finish_flag) {
                this.finish_flag = finish_flag;
            }

            public int getSort_id() {
                return sort_id;
            }

            public void setSort_id(int sort_id) {
                this.sort_id = sort_id;
            }

            public String getSort_name() {
                return sort_name == null ? "" : sort_name;
            }

            public void setSort_name(String sort_name) {
                this.sort_name = sort_name;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getLength_type() {
                return length_type;
            }

            public void setLength_type(int length_type) {
                this.length_type = length_type;
            }

            public int getWord_total() {
                return word_total;
            }

            public void setWord_total(int word_total) {
                this.word_total = word_total;
            }

            public int getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(int last_update_time) {
                this.last_update_time = last_update_time;
            }

            public double getAverage_score() {
                return average_score;
            }

            public void setAverage_score(double average_score) {
                this.average_score = average_score;
            }

            public int getPresent_price() {
                return present_price;
            }

            public void setPresent_price(int present_price) {
                this.present_price = present_price;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getFree_chapters() {
                return free_chapters;
            }

            public void setFree_chapters(int free_chapters) {
                this.free_chapters = free_chapters;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIs_limited_free() {
                return is_limited_free;
            }

            public void setIs_limited_free(int is_limited_free) {
                this.is_limited_free = is_limited_free;
            }

            public int getFree_seconds_left() {
                return free_seconds_left;
            }

            public void setFree_seconds_left(int free_seconds_left) {
                this.free_seconds_left = free_seconds_left;
            }

            /**
             * Same fallback as getBookshelf: the empty list returned for a null field is
             * discarded, so add keywords through setKeyword, not through this result.
             */
            public List<String> getKeyword() {
                if (keyword == null)
                    return new ArrayList<>();
                return keyword;
            }

            public void setKeyword(List<String> keyword) {
                this.keyword = keyword;
            }
        }
    }

    /**
     * One shelf entry: book fields plus five boolean flags named isAd, isOpt, isEnd, isRec and
     * isTopActivity.
     */
    public static class BookshelfBean {
        /**
         * The explicit false initializers match Java's default, so a new entry has every flag
         * cleared until a setter runs.
         */
        private boolean isAd = false;
        private boolean isOpt = false;
        private boolean isEnd = false;
        private boolean isRec = false;
        private boolean isTopActivity = false;
        private int book_id;
        private String book_name;
        private String author;
        private String image;
        private int is_limited_free;
        private int free_seconds_left;
        private int channel;
        private int length_type;
        /**
         * chapter and end_chapter are strings while chapter_id is an int; the getters return ""
         * for either string when it is null.
         */
        private String chapter;
        private int chapter_id;
        private String end_chapter;

        /**
         * Boolean accessors use the isX/setX form, and each setter drops the is prefix, e.g.
         * setTopActivity updates isTopActivity.
         */
        public boolean isTopActivity() {
            return isTopActivity;
        }

        public void setTopActivity(boolean topActivity) {
            isTopActivity = topActivity;
        }

        public boolean isRec() {
            return isRec;
        }

        public void setRec(boolean rec) {
            isRec = rec;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public boolean isAd() {
            return isAd;
        }

        public void setAd(boolean ad) {
            isAd = ad;
        }

        public boolean isOpt() {
            return isOpt;
        }

        public void setOpt(boolean opt) {
            isOpt = opt;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(int chapter_id) {
            this.chapter_id = chapter_id;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }


        public int getLength_type() {
            return length_type;
        }

        public void setLength_type(int length_type) {
            this.length_type = length_type;
        }

        public String getBook_name() {
            return book_name == null ? "" : book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getAuthor() {
            return author == null ? "" : author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_limited_free() {
            return is_limited_free;
        }

        public void setIs_limited_free(int is_limited_free) {
            this.is_limited_free = is_limited_free;
        }

        public int getFree_seconds_left() {
            return free_seconds_left;
        }

        public void setFree_seconds_left(int free_seconds_left) {
            this.free_seconds_left = free_seconds_left;
        }

        public String getChapter() {
            return chapter == null ? "" : chapter;
        }

        public void setChapter(String chapter) {
            this.chapter = chapter;
        }

        public String getEnd_chapter() {
            return end_chapter == null ? "" : end_chapter;
        }

        public void setEnd_chapter(String end_chapter) {
            this.end_chapter = end_chapter;
        }
    }
}
