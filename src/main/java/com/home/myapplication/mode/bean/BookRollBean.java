/*
 * Holds one page of tickets plus a hasMore flag. getTickets never returns null, handing back an
 * empty list when nothing was set, and TicketsBean turns a null name or expiry time into "".
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

public class BookRollBean {

    private boolean hasMore;
    private List<TicketsBean> tickets;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * A new empty list is built on every call while the field is null, so items added to it are
     * not kept in the bean.
     */
    public List<TicketsBean> getTickets() {
        if (tickets==null){
            return  new ArrayList<>();
        }
        return tickets;
    }

    public void setTickets(List<TicketsBean> tickets) {
        this.tickets = tickets;
    }

    /**
     * Has the same fields as BookContentBean's TicketsBean, but the two types are unrelated and
     * not interchangeable.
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
