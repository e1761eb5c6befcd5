/*
 * Reads the user/msgs reply: a list of good-book messages, each with a send time and an image,
 * where null strings read as "".
 */
package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * user/msgs: good-book recommendation messages. getMsgs() never returns null.
 */
public class BookShelfGoodBookBean {
    private List<MsgsBean> msgs;

    /**
     * A missing list yields a new empty list on each call, never stored.
     */
    public List<MsgsBean> getMsgs() {
        if (msgs == null) {
            return new ArrayList<>();
        }
        return msgs;
    }

    public static class MsgsBean {
        private String send_at;
        private String image;

        public String getSend_at() {
            return send_at == null ? "" : send_at;
        }

        public String getImage() {
            return image == null ? "" : image;
        }
    }
}
