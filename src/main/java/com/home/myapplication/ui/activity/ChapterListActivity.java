/*
 * Shows the chapters of one book in a vertical list and opens the reader on a tapped chapter.
 * initView reads the book id from the launching Intent and attaches an empty adapter. initData
 * requests the chapter list from the server and fills that adapter. The title-bar sign button
 * flips the shared sort field between "" and "desc" and runs initData again. The loading dialog
 * stays up until that request completes or fails.
 */
package com.home.myapplication.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.mode.bean.ChapterBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.ChapterListAdapter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.SystemUtil;
import com.hwly.cwgpro.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @类描述: 章节列表页
 */

public class ChapterListActivity extends BaseActivtiy {
    /**
     * Set in initView from the BOOKID extra; it is 0 when the extra is absent.
     */
    private int bookid;//书籍id
    /**
     * Intent extra key under which callers must put the book id as an int.
     */
    public static final String BOOKID = "bookid";//书籍id
    /**
     * Sort order sent with each request; it is null until the first toggle, then alternates
     * between "desc" and "".
     */
    private String sort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChapterListAdapter chapterListAdapter;
    @BindView(R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.title_txt)
    TextView titleBarTitle;
    @BindView(R.id.title_sign)
    TextView titleSign;
    /**
     * Shown by the sort toggle and dismissed by the request's onError or onComplete.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_chapter_list;
    }

    @Override
    protected void initLoadBefore() {
        titleBarTitle.setText(com.home.myapplication.R.string.chapter_tv_titlebar);
        SystemUtil.setTextViewLeftDrawable(titleBarBack,
                getResources().getDrawable(com.home.myapplication.R.mipmap.titlebar_back));
        titleBarBack.setText(getString(com.home.myapplication.R.string.title_back));
        titleBarBack.setTextSize(16);
        SystemUtil.setTextViewTopDrawable(titleSign, com.home.myapplication.R.mipmap.chapter_title_daoxu);
        titleSign.setText(com.home.myapplication.R.string.chapter_daoxu);
        // Puts the list area into its loading state; initData's callbacks replace it with the
        // success, empty or error state.
        showLoading(recyclerView);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        bookid = getIntent().getIntExtra(BOOKID, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; setNewData in initData supplies the chapters.
        chapterListAdapter = new ChapterListAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so after a re-sort the same row
                // maps to a different chapter id.
                startReadActivity(bookid,
                        chapterListAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    protected void initData() {
        ServerApi.getChapterListBody(bookid, sort, 0)
                .compose(this.<HttpResponse<ChapterBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> httpResponse) {
                        // The success state needs both code 1 and at least one chapter; code 1
                        // with an empty list, or any other code, shows the empty state.
                        if (httpResponse.getCode() == 1 && httpResponse.getData().getChapterList().size() > 0) {
                            showSuccess();
                            chapterListAdapter.setNewData(httpResponse.getData().getChapterList());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here as well as in onComplete because an
                        // Observer receives exactly one of the two terminal calls.
                        showError();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.title_back, R.id.title_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_sign:
                loadingDialog.show();
                // The current order is read back from the label text. If the label shows
                // chapter_zhengxu, it switches to chapter_daoxu with sort ""; otherwise it
                // switches to chapter_zhengxu with "desc". On the first tap the label is
                // chapter_daoxu from initLoadBefore, so sort becomes "desc".
                if (titleSign.getText().toString().equals(getString(com.home.myapplication.R.string.chapter_zhengxu))) {
                    SystemUtil.setTextViewTopDrawable(titleSign, com.home.myapplication.R.mipmap.chapter_title_daoxu);
                    titleSign.setText(com.home.myapplication.R.string.chapter_daoxu);
                    sort = "";
                } else {
                    SystemUtil.setTextViewTopDrawable(titleSign, com.home.myapplication.R.mipmap.chapter_title_zhengxu);
                    titleSign.setText(com.home.myapplication.R.string.chapter_zhengxu);
                    sort = "desc";
                }
                // Re-requests with the new sort; on success setNewData replaces the whole list.
                initData();
                break;
        }
    }
}
