/*
 * Hosts the home page's channel tabs and its title-bar actions. initData asks the presenter for
 * the page body with an empty id. setChoicenessBody then builds one ChoicenessChildFragment per
 * page type and connects them to the ViewPager and the tab strip with titles in the same order.
 * The sign button shows either a new-user welfare label or a sign-in label, depending on
 * Constant.INFO_NEWSEVEN, and onClick picks its destination by reading that label back.
 */
package com.home.myapplication.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.ChoicenessContract;
import com.home.myapplication.mode.presenter.ChoicenessPresenter;
import com.home.myapplication.ui.activity.SearchActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.adapter.MyPagerAdapter;
import com.home.myapplication.utils.SystemUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessFragment extends BaseFragment<ChoicenessPresenter> implements ChoicenessContract.View {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_f1_welfare)
    ImageView ivF1Welfare;
    @BindView(R.id.iv_f1_welfare_close)
    ImageView ivF1WelfareClose;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;

    /**
     * Child fragments in page-type order, the same order used for the tab titles.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();


    public static ChoicenessFragment newInstance() {
        return new ChoicenessFragment();
    }


    @Override
    protected void initView(View view) {
        mPresenter = new ChoicenessPresenter();
        // The flag chooses both the icon and the label, and onClick later branches on this label
        // text.
        if (Constant.INFO_NEWSEVEN) {
            SystemUtil.setTextViewTopDrawable(tvSignIn, R.mipmap.f1_title_nes);
            tvSignIn.setText("新人福利");
        } else {
            SystemUtil.setTextViewTopDrawable(tvSignIn, R.mipmap.f1_title_sign);
            tvSignIn.setText("签到");
        }

    }

    /**
     * Reapplies the sign button's label and icon after the flag may have changed; it does nothing
     * while the view is not bound.
     */
    public void setTitleBarSign() {
        if (tvSignIn == null) {
            return;
        }
        if (Constant.INFO_NEWSEVEN) {
            SystemUtil.setTextViewTopDrawable(tvSignIn, R.mipmap.f1_title_nes);
            tvSignIn.setText("新人福利");
        } else {
            SystemUtil.setTextViewTopDrawable(tvSignIn, R.mipmap.f1_title_sign);
            tvSignIn.setText("签到");
        }
    }


    @Override
    protected void initData() {
        // The empty id asks for the top-level page, whose page_type list defines the tabs; each
        // child later asks again with its own id.
        mPresenter.getChoicenessBody("");
    }

    @Override
    public void setChoicenessBody(HttpResponse<ChoicenessBean> data) {


        List<ChoicenessBean.PageTypeBean> pageTypeBeanList = data.getData().getPage_type();

        // The tab strip is shown only with two or more pages; a single page is shown without tabs.
        if (pageTypeBeanList.size() > 1) {
            tablayout.setVisibility(View.VISIBLE);
        } else {
            tablayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < pageTypeBeanList.size(); i++) {
            mFragmentList.add(ChoicenessChildFragment.newInstance(pageTypeBeanList.get(i).getId(), pageTypeBeanList.get(i).getName()));
        }

        // The limit equals the page count, so with 3 pages every child stays attached while the
        // user swipes, rather than being rebuilt.
        viewPager.setOffscreenPageLimit(pageTypeBeanList.size());
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(myPagerAdapter);

        // One title per page, index for index, so tab i is labelled with page i's name.
        String[] mTitles = new String[pageTypeBeanList.size()];
        for (int i = 0; i < pageTypeBeanList.size(); i++) {
            mTitles[i] = pageTypeBeanList.get(i).getName();
        }

        tablayout.setViewPager(viewPager, mTitles);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choiceness;
    }

    /**
     * Empty because this screen has no refresh layout to stop.
     */
    @Override
    public void onComplete() {

    }


    /**
     * Receives taps from four views and branches on the tapped view's id.
     */
    @OnClick({R.id.tv_search, R.id.tv_sign_in, R.id.iv_f1_welfare, R.id.iv_f1_welfare_close})
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.tv_search:
                TCAgent.onEvent(mContext, "home_search");
                startActivity(new Intent(mContext, SearchActivity.class));
                break;

            //福利中心
            case R.id.iv_f1_welfare:
                TDStatistics.onEvent(mContext, "welfarecenter_click");
                TDStatistics.onEvent(mContext, "welfarecenter");
                Intent intentActPrize = new Intent(mContext, WebViewActivity.class);
                intentActPrize.putExtra(WebViewActivity.URL, URLConstans.ACTPRIZECENTER);
                startActivity(intentActPrize);
                break;

            //关闭福利中心icon
            case R.id.iv_f1_welfare_close:

                // Hides the welfare icon together with its close button, so neither is left
                // showing alone.
                ivF1Welfare.setVisibility(View.GONE);
                ivF1WelfareClose.setVisibility(View.GONE);

                break;

            //签到
            case R.id.tv_sign_in:
                // The branch follows the label that initView or setTitleBarSign last set. The
                // welfare page opens without a login check, while the sign page first requires a
                // non-empty Constant.TOKEN and sends the user to login otherwise.
                if (tvSignIn.getText().toString().contains("新人福利")) {
                    TCAgent.onEvent(mContext, "home_newclick");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.ACTNEWUSER);
                    startActivity(intent);
                } else {
                    TCAgent.onEvent(mContext, "home_sign");
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra(WebViewActivity.URL, URLConstans.ACTSIGN);
                        startActivity(intent);
                    }

                }
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the "home" event on every resume, including returns from the pages opened above.
        TCAgent.onEvent(mContext, "home");
    }
}
