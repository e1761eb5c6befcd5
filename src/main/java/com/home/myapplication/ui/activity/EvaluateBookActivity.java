/*
 * Shows a book's cover, finish label, average score and the user's current score. The user drags a
 * rating bar to pick a new score, and the save button sends it to the server. The book arrives as
 * a serialized DetailsBean.BookInfoBean in the launching intent. initLoadBefore stores it and
 * initView reads it, so initLoadBefore must run first. On a success code the new rating is posted
 * on the default EventBus and the screen closes.
 */
package com.home.myapplication.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.R;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.mode.bean.DetailsBean;
import com.home.myapplication.mode.callback.SimpleResponse;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.SystemUtil;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class EvaluateBookActivity extends BaseActivtiy {
    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBack;
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_cover_label)
    TextView tvCoverLabel;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.srb_start)
    ScaleRatingBar srbStart;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.srb_start_max)
    ScaleRatingBar srbStartMax;
    @BindView(R.id.tv_start_max_num)
    TextView tvStartMaxNum;
    private LoadingDialog loadingDialog;
    /**
     * Intent extra key under which callers must put a DetailsBean.BookInfoBean; initView uses the
     * stored bean directly, so the extra is required.
     */
    public static final String DETAILSBEAN = "detailsBean";
    private DetailsBean.BookInfoBean detailsBean;

    @Override
    protected void initLoadBefore() {
        detailsBean = (DetailsBean.BookInfoBean) getIntent().getSerializableExtra(DETAILSBEAN);
        SystemUtil.setTextViewLeftDrawable(titleBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBack.setText(getString(R.string.title_back));
        titleBack.setTextSize(16);
        titleTxt.setText(R.string.evaluate_tv_title);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(EvaluateBookActivity.this);
        GlideAppUtil.loadImage(this,detailsBean.getImage(),R.mipmap.default_cover,ivCover);
        // A finish flag of exactly 1 picks the green finished label; any other value, including 0,
        // gets the blue unfinished one.
        if (detailsBean.getFinish_flag() == 1) {
            tvCoverLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.green_68));//设置背景色
            tvCoverLabel.setText(getString(R.string.wanjie));
        } else {
            tvCoverLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_88));//设置背景色
            tvCoverLabel.setText(getString(R.string.wanjie_no));
        }
        tvBookName.setText(detailsBean.getTitle());
        // The average score is a double narrowed to float for the bar, while the label shows the
        // full double text, so 4.5 shows as "4.5" followed by the score suffix.
        srbStart.setRating((float) detailsBean.getAverage_score());
        tvScore.setText(detailsBean.getAverage_score() + "分");
        srbStartMax.setRating(detailsBean.getScore());
        tvStartMaxNum.setText(detailsBean.getScore() + "分");
        // Keeps the label beside the user's bar in step with each change, so a drag to 3.5 stars
        // shows "3.5" plus the suffix.
        srbStartMax.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                tvStartMaxNum.setText(rating + "分");
                srbStartMax.setRating(rating);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({com.hwly.cwgpro.R.id.title_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.hwly.cwgpro.R.id.title_back:
                finish();
                break;
            case R.id.btn_save:
                initEvaluateData();
                break;
        }
    }

    //提交评分
    private void initEvaluateData() {
        // The score is sent as the rating cast to int, which truncates, so 3.5 stars is submitted
        // as "3"; the book id is sent as text as well.
        ServerApi.getBookScore(detailsBean.getBook_id() + "", (int)srbStartMax.getRating() + "")
                .compose(this.<SimpleResponse<Void>>bindToLife()).subscribe(new Observer<SimpleResponse<Void>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog is shown when the subscription starts and hidden again in
                // onError or onComplete.
                loadingDialog.show();
            }

            @Override
            public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                // Only code 1 counts as success: it posts a two-element String array, a fixed tag
                // then the float rating text such as "3.5", and finishes; the server message is
                // toasted in every case.
                if (voidSimpleResponse.getCode() == 1){
                    EventBus.getDefault().post(new String[]{"通知评分",srbStartMax.getRating()+""});
                    finish();
                }
                ToastUtils.showShort(voidSimpleResponse.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Errors dismiss the dialog and say the score was not saved.
                loadingDialog.dismiss();
                ToastUtils.showShort("评分失败");
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_book;
    }
}
