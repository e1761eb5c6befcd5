/*
 * Holds one page of recharge history: a list of rows, each with a payment method name, a time, an
 * amount, a coin count and a status code with its display name. String getters turn null into ""
 * and getList turns a missing list into an empty one, so rows can be shown without null checks.
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * user/recharge: a page of the recharge history. getList() never returns null.
 */
public class DealHistory1Bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (list == null) {
            // A new list on each call, so adding to it stores nothing in this bean.
            return new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {
        private String method_name;
        private String recharge_at;
        private int amount;
        private int coins;
        /**
         * 1 is shown grey, anything else red.
         */
        private int status;
        private String status_name;

        public String getMethod_name() {
            return method_name == null ? "" : method_name;
        }

        public String getRecharge_at() {
            return recharge_at == null ? "" : recharge_at;
        }

        public int getAmount() {
            return amount;
        }

        public int getCoins() {
            return coins;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name == null ? "" : status_name;
        }
    }
}
