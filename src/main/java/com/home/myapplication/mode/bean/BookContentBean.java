/*
 * Models one chapter loaded for reading. An outer wrapper holds a membership flag and prev/next
 * ints, and a nested ChapterInfoBean holds the chapter text and its purchase state. A NeedBuyBean
 * inside it carries price, balance and a list of TicketsBean entries. The classes only store
 * values: String getters return "" instead of null and getTickets returns an empty list instead of
 * null, so callers can skip null checks there. Int and boolean fields read 0 or false until set,
 * and the Object-typed and bean-typed getters return whatever was stored, including null.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class BookContentBean {


    /**
     * Separate from ChapterInfoBean.userVipType; setting one leaves the other unchanged.
     */
    private boolean userVipType;
    private ChapterInfoBean chapterInfo;
    /**
     * Plain ints that stay 0 until set; nothing here checks them against any chapter id.
     */
    private int prev;
    private int next;

    public boolean isUserVipType() {
        return userVipType;
    }

    public void setUserVipType(boolean userVipType) {
        this.userVipType = userVipType;
    }

    public ChapterInfoBean getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(ChapterInfoBean chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public int getPrev() {
        return prev;
    }

    public void setPrev(int prev) {
        this.prev = prev;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /**
     * Holds the chapter itself. Flags such as is_vip, is_auto_sub, is_limited_free and is_recharge
     * are ints, and nothing here limits them to 0 or 1.
     */
    public static class ChapterInfoBean {

        private int id;
        private String title;
        private int book_id;
        private int type;
        private int displayorder;
        private String created_at;
        private String updated_at;
        /**
         * chapter_tag and is_finished are typed Object, so a caller must check the runtime type
         * before casting; their getters return them unchanged, possibly null.
         */
        private Object chapter_tag;
        private String content;
        private int shelf;
        private int abnormal;
        private int is_auto_sub;
        /**
         * Unlike the String fields, this has no default. getNeed_buy returns null when it was
         * never set, so check it before reading the price or tickets.
         */
        private NeedBuyBean need_buy;
        private Object is_finished;
        private int is_vip;
        private int score;
        private int channel;
        private int is_limited_free;
        private int free_seconds_left;
        private boolean history_alert;
        private String history_title;
        private int history_chapter_id;
        private boolean userVipType;

        /**
         * These accessors come before the is_recharge field they use; where a field is declared in
         * a Java class does not affect them.
         */
        public int getIs_recharge() {
            return is_recharge;
        }

        public void setIs_recharge(int is_recharge) {
            this.is_recharge = is_recharge;
        }

        private int is_recharge;
        public boolean isUserVipType() {
            return userVipType;
        }

        public void setUserVipType(boolean userVipType) {
            this.userVipType = userVipType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            // Returns "" when the title is null, so display and string concatenation never receive
            // null. The other String getters below follow the same pattern.
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(int displayorder) {
            this.displayorder = displayorder;
        }

        public String getCreated_at() {
            return created_at==null?"":created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at==null?"":updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getChapter_tag() {
            return chapter_tag;
        }

        public void setChapter_tag(Object chapter_tag) {
            this.chapter_tag = chapter_tag;
        }

        public String getContent() {
            // The chapter body text. A missing body and an empty one both read as "", so callers
            // cannot tell the two apart through this getter.
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getShelf() {
            return shelf;
        }

        public void setShelf(int shelf) {
            this.shelf = shelf;
        }

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public int getIs_auto_sub() {
            return is_auto_sub;
        }

        public void setIs_auto_sub(int is_auto_sub) {
            this.is_auto_sub = is_auto_sub;
        }

        public NeedBuyBean getNeed_buy() {
            return need_buy;
        }

        public void setNeed_buy(NeedBuyBean need_buy) {
            this.need_buy = need_buy;
        }

        public Object getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(Object is_finished) {
            this.is_finished = is_finished;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getIs_limited_free() {
            return is_limited_free;
        }

        public void setIs_limited_free(int is_limited_free) {
            this.is_limited_free = is_limited_free;
        }

        /**
         * A plain stored int with no timer behind it; it changes only through the setter, so any
         * countdown has to be tracked by the caller.
         */
        public int getFree_seconds_left() {
            return free_seconds_left;
        }

        public void setFree_seconds_left(int free_seconds_left) {
            this.free_seconds_left = free_seconds_left;
        }

        /**
         * history_alert, history_title and history_chapter_id are set independently; a true alert
         * does not guarantee that the title or chapter id was filled in.
         */
        public boolean isHistory_alert() {
            return history_alert;
        }

        public void setHistory_alert(boolean history_alert) {
            this.history_alert = history_alert;
        }

        public String getHistory_title() {
            return history_title==null?"":history_title;
        }

        public void setHistory_title(String history_title) {
            this.history_title = history_title;
        }

        public int getHistory_chapter_id() {
            return history_chapter_id;
        }

        public void setHistory_chapter_id(int history_chapter_id) {
            this.history_chapter_id = history_chapter_id;
        }

        /**
         * Purchase details for the chapter. price and user_balance are separate ints, and no
         * comparison between them is made here.
         */
        public static class NeedBuyBean {

            private int chapter_id;
            private int price;
            private int user_balance;
            private int length_type;
            private int channel;
            private List<TicketsBean> tickets;

            public int getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getUser_balance() {
                return user_balance;
            }

            public void setUser_balance(int user_balance) {
                this.user_balance = user_balance;
            }

            public int getLength_type() {
                return length_type;
            }

            public void setLength_type(int length_type) {
                this.length_type = length_type;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public List<TicketsBean> getTickets() {
                // When tickets is null, a new empty list is returned on every call, so anything
                // added to it is lost; use setTickets to store a list.
                if (tickets==null){
                    return  new ArrayList<>();
                }
                return tickets;
            }

            public void setTickets(List<TicketsBean> tickets) {
                this.tickets = tickets;
            }

            /**
             * Has the same fields as BookRollBean.TicketsBean but is a separate type, so one
             * cannot be passed where the other is expected.
             */
            public static class TicketsBean {

                private String name;
                private int amount;
                private int left_amount;
                private String expired_time;

                public String getName() {
                    return name==null?"":name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public int getLeft_amount() {
                    return left_amount;
                }

                public void setLeft_amount(int left_amount) {
                    this.left_amount = left_amount;
                }

                public String getExpired_time() {
                    return expired_time==null?"":expired_time;
                }

                public void setExpired_time(String expired_time) {
                    this.expired_time = expired_time;
                }
            }
        }
    }
}
