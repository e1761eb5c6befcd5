package com.home.myapplication.mode.bean;

/**
 * user/index: the logged-in user's profile on the "me" page. getUser() may be null.
 */
public class AccountBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int user_id;
        private boolean user_vip;
        private String user_vip_expired;
        private int coins;
        private int book_ticket_num;
        private int is_signed;
        private String mobile_masked;

        public int getUser_id() {
            return user_id;
        }

        public boolean isUser_vip() {
            return user_vip;
        }

        public String getUser_vip_expired() {
            return user_vip_expired == null ? "" : user_vip_expired;
        }

        public int getCoins() {
            return coins;
        }

        public int getBook_ticket_num() {
            return book_ticket_num;
        }

        /**
         * 0 means not signed in today.
         */
        public int getIs_signed() {
            return is_signed;
        }

        /**
         * Empty when no phone is bound.
         */
        public String getMobile_masked() {
            return mobile_masked == null ? "" : mobile_masked;
        }
    }
}
