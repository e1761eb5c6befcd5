/*
 * Gives PageLoader chapters that come from the network. For the current chapter it asks the
 * page-change listener to fetch the missing text of that chapter and its neighbours, and it
 * paginates text already cached on disk. A chapter counts as ready once its file is cached or it
 * is marked as needing purchase. openBook and skipToChapter both end in loadCurChapter, and
 * openChapter goes ahead only when the PageView has a size and the current chapter is ready.
 */
package com.home.myapplication.ui.read;

import android.content.Context;

import com.home.myapplication.mode.bean.BookContentBean;
import com.home.myapplication.mode.bean.ChapterBean;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络书籍的页面加载器：章节内容由 ReadActivity 请求并缓存到文件，这里读取缓存分页
 */
public class NetPageLoader extends PageLoader {

    private PageView mView;

    public NetPageLoader(Context context, PageView pageView, HashMap<Integer, BookContentBean.ChapterInfoBean> bookContentList) {
        super(context, pageView, bookContentList);
        mView = pageView;
    }

    @Override
    public void openBook(List<ChapterBean.ChapterListBean> chapterList, int bookID) {
        // Runs after the superclass call, so the chapter loaded is the one the base class set as
        // current for the new list.
        super.openBook(chapterList, bookID);
        // 打开记录所在的章节
        loadCurChapter();
    }

    @Override
    public void skipToChapter(int pos) {
        super.skipToChapter(pos);
        loadCurChapter();
    }

    /**
     * 章节内容返回后由 ReadActivity 调用：先返回的是前后章（预加载），或视图还没有尺寸时，当前章保持加载中
     */
    @Override
    public void openChapter() {
        if (!mView.isPrepare() || !hasChapterData(mCurChapterPos)) return;
        super.openChapter();
    }

    /**
     * 打开当前章节：已有内容则分页显示，否则请求（加载中 / 点击重试）
     */
    void loadCurChapter() {
        // With no chapters there is no current position to index, so the call does nothing.
        if (mChapterList == null || mChapterList.isEmpty()) return;
        if (hasChapterData(mCurChapterPos)) {
            openChapter();
        } else {
            // 当前章没有内容，loadPageList 发出请求，内容返回后 finishChapters 再打开
            loadPageList(mCurChapterPos);
        }
    }

    @Override
    protected List<TxtPage> loadPageList(int pos) {
        // 请求当前章及前后章中还没有内容的章节（当前章在最前）
        List<ChapterBean.ChapterListBean> chapters = new ArrayList<>();
        // Checks pos, then pos+1, then pos-1 and skips indices outside the list. Example: pos 0 in
        // a three-chapter list with nothing cached requests chapters 0 and 1.
        for (int i : new int[]{pos, pos + 1, pos - 1}) {
            if (i >= 0 && i < mChapterList.size() && !hasChapterData(i)) {
                chapters.add(mChapterList.get(i));
            }
        }
        // The listener is called only when at least one chapter lacks data, and it receives pos
        // along with the list.
        if (!chapters.isEmpty() && mPageChangeListener != null) {
            mPageChangeListener.onLoadChapter(chapters, pos);
        }

        ChapterBean.ChapterListBean chapter = mChapterList.get(pos);
        //已缓存，读取文本分页
        if (FileUtils.isChapterCached(mBookId, chapter.getId(), chapter.getTitle())) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(
                        FileUtils.getBookContentFile(mBookId, chapter.getId(), chapter.getTitle())));
                // The reader is handed to loadPages and is not closed here.
                return loadPages(chapter, br);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        //未缓存：返回一页空白页，需要购买时绘制为购买页，内容未到时 drawContent 显示加载中
        return loadPages(chapter, null);
    }

    //章节已缓存或需要购买
    private boolean hasChapterData(int pos) {
        ChapterBean.ChapterListBean chapter = mChapterList.get(pos);
        // A chapter that needs purchase counts as having data, so its purchase page can be shown
        // without any text.
        return FileUtils.isChapterCached(mBookId, chapter.getId(), chapter.getTitle()) || isNeedBuy(chapter);
    }

    private boolean isNeedBuy(ChapterBean.ChapterListBean chapter) {
        BookContentBean.ChapterInfoBean bean = mBookContentList.get(chapter.getId());
        // A chapter with no entry in mBookContentList counts as free. An existing entry must have
        // a non-null need_buy, and a non-zero chapter_id there means the chapter needs purchase.
        return bean != null && bean.getNeed_buy().getChapter_id() != 0;
    }
}
