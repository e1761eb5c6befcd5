/*
 * Wraps the list of books that BookRoomContract.View.setBookRoomBody receives. Each BooksBean
 * carries identity, text, category, pricing and free-reading fields, plus an isNine flag. The
 * getters protect callers from nulls: books and keyword come back as empty lists when unset,
 * String fields come back as "", and numeric fields read 0 until set. No method relates one field
 * to another.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class BookRoomBean {

    private List<BooksBean> books;

    /**
     * When books is null, a new empty list is returned each time, so adding to it does not fill
     * the bean; use setBooks to store a list.
     */
    public List<BooksBean> getBooks() {
        if (books == null) {
            return new ArrayList<>();
        }
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public static class BooksBean {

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
        /**
         * Stored as an int, whereas the timestamps in BookContentBean are Strings; nothing here
         * converts or formats it.
         */
        private int last_update_time;
        /**
         * The only floating-point field; it is stored and returned exactly as set, with no
         * rounding.
         */
        private double average_score;
        /**
         * present_price and price are independent ints; no discount or difference is computed from
         * them here.
         */
        private int present_price;
        private int price;
        private int free_chapters;
        private int is_limited_free;
        private int free_seconds_left;
        private int status;
        private List<String> keyword;
        /**
         * Starts false and is never derived from the other fields; it changes only through
         * setNine.
         */
        private boolean isNine = false;

        /**
         * isNine and getNine both return the same field and are interchangeable.
         */
        public boolean isNine() {
            return isNine;
        }

        public void setNine(boolean nine) {
            isNine = nine;
        }

        public boolean getNine() {
            return isNine;
        }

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
         * Returns a new empty list when keyword is null, so a book with no keywords can be
         * iterated directly; anything added to that list is not kept.
         */
        public List<String> getKeyword() {
            if (keyword == null) {
                return new ArrayList<>();
            }
            return keyword;
        }

        public void setKeyword(List<String> keyword) {
            this.keyword = keyword;
        }
    }
}
