package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The area-code file (js/areacode.json), read directly, not through HttpResponse.
 */
public class PhoneCodeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {
        private String country;
        /**
         * The dialling code as shown, e.g. "+86".
         */
        private String num;

        public String getCountry() {
            return country == null ? "" : country;
        }

        public String getNum() {
            return num == null ? "" : num;
        }
    }
}
