package com.home.myapplication.mode.bean;

/**
 * What an H5 page asks to share: title, text and link. Filled by the app, not parsed from JSON.
 */
public class ShareInfoBean {
    private String title;
    private String content;
    private String link;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
