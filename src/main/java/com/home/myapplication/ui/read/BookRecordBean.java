/*
 * A greenDAO entity holding one reading position per book, keyed by bookId, with the chapter index
 * and page number inside that chapter.
 */
package com.home.myapplication.ui.read;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 阅读记录：每本书一行（主键 bookId），保存读到的章节下标（目录中的位置，不是章节 id）和页码。
 */
@Entity
public class BookRecordBean {
    //书籍 id
    @Id
    private String bookId;
    //章节在目录中的下标
    private int chapter;
    //当前的页码
    private int pagePos;

    /**
     * chapter is an index into the chapter list rather than a chapter id, so it points at the
     * right chapter only while that list keeps the same order.
     */
    public BookRecordBean(String bookId, int chapter, int pagePos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    /**
     * Leaves bookId null and both positions 0 until the setters run.
     */
    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
