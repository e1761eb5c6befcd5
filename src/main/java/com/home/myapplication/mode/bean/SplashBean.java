package com.home.myapplication.mode.bean;

/**
 * home/init: start-up settings (first-launch redirect, new-user days, ad switches, app update).
 * getUpdate() may be null.
 */
public class SplashBean {
    private LocationBean location;
    private LoginBean.UserDataBean userData;
    private AdOptionsBean adOptions;
    private UpdateBean update;

    public LocationBean getLocation() {
        return location;
    }

    public LoginBean.UserDataBean getUserData() {
        return userData;
    }

    public AdOptionsBean getAdOptions() {
        return adOptions;
    }

    public UpdateBean getUpdate() {
        return update;
    }

    /**
     * redirect true: open the reader at book_id/chapter_id on the first launch.
     */
    public static class LocationBean {
        private boolean redirect;
        private int book_id;
        private int chapter_id;

        public boolean isRedirect() {
            return redirect;
        }

        public int getBook_id() {
            return book_id;
        }

        public int getChapter_id() {
            return chapter_id;
        }
    }

    /**
     * sign.minutes is the H5 ad time, chapter.minutes the VIP minutes a reward video gives. Each
     * ad slot is a status/type pair.
     */
    public static class AdOptionsBean {
        private MinutesBean sign;
        private MinutesBean chapter;
        private AdBean open_screen;
        private AdBean book_info;
        private AdBean fuli;
        private AdBean lucky_draw_video;
        private AdBean book_bottom;

        public MinutesBean getSign() {
            return sign;
        }

        public MinutesBean getChapter() {
            return chapter;
        }

        public AdBean getOpen_screen() {
            return open_screen;
        }

        public AdBean getBook_info() {
            return book_info;
        }

        public AdBean getFuli() {
            return fuli;
        }

        public AdBean getLucky_draw_video() {
            return lucky_draw_video;
        }

        public AdBean getBook_bottom() {
            return book_bottom;
        }
    }

    public static class MinutesBean {
        private int minutes;

        public int getMinutes() {
            return minutes;
        }
    }

    /**
     * status 1: the ad is on. type 0: Tencent GDT, other: Pangle.
     */
    public static class AdBean {
        private int status;
        private int type;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * force_update 0: the update is optional.
     */
    public static class UpdateBean {
        private String os;
        private String url;
        private int force_update;
        private String desc;

        public String getOs() {
            return os == null ? "" : os;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public int getForce_update() {
            return force_update;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }
    }
}
