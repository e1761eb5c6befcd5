package com.home.myapplication.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * user/subscribe: books with auto-subscribe on, in the form of ReadHistoryBean.
 * getUserSubscribe() never returns null.
 */
public class ReadSubscriptBean {
    private List<UserSubscribeBean> userSubscribe;

    public List<UserSubscribeBean> getUserSubscribe() {
        if (userSubscribe == null) {
            return new ArrayList<>();
        }
        return userSubscribe;
    }

    /**
     * The same row as a reading-history entry: book_id, chapter_id, book_name, author, image,
     * chapter, end_chapter.
     */
    public static class UserSubscribeBean extends ReadHistoryBean.UserReadBean {
    }
}
