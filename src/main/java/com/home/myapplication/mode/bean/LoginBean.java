package com.home.myapplication.mode.bean;

/**
 * user/login, user/login/uuid and user/bind. goLogin true means the phone already has an account
 * and token is that account's token.
 */
public class LoginBean {
    private String token;
    private boolean goLogin;
    private String promoMsg;
    private UserDataBean userData;

    public String getToken() {
        return token == null ? "" : token;
    }

    public boolean isGoLogin() {
        return goLogin;
    }

    public String getPromoMsg() {
        return promoMsg == null ? "" : promoMsg;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public static class UserDataBean {
        private int signup_days;

        public int getSignup_days() {
            return signup_days;
        }
    }
}
