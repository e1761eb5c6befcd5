/*
 * Shows one content channel: the id and name from the arguments select the channel, and the
 * presenter fetches that channel's body. When the reply arrives, setChoicenessBody drops the old
 * headers and rebuilds a banner carousel at header 0 and a row of navigation buttons at header 1,
 * each only if its list is non-empty. It then hands res_pos to the list adapter. Pull to refresh
 * calls initData again, and onComplete stops the refresh spinner. Banner taps, navigation taps and
 * the page becoming visible each send analytics events.
 */
package com.home.myapplication.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.ChoicenessContract;
import com.home.myapplication.mode.presenter.ChoicenessPresenter;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.adapter.ChoicenessChildAdapter;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.IntentSkipUtil;
import com.home.myapplication.view.CustomViewPager;
import com.home.myapplication.view.GlideImageLoader;
import com.home.myapplication.view.MyPageTransformer;
import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChoicenessChildFragment extends BaseFragment<ChoicenessPresenter> implements ChoicenessContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * The channel id from the arguments; initData sends it as a string, so 7 becomes "7".
     */
    private int id;

    private ChoicenessChildAdapter choicenessChildAdapter;

    /**
     * Image URLs in the same order as banner, so carousel position i maps back to banner.get(i) in
     * the click handler.
     */
    private List<String> mBannerList = new ArrayList<>();

    /**
     * The banner data from the last response; initBanner's local Banner view hides this name, so
     * the click handler reaches it through ChoicenessChildFragment.this.
     */
    private List<ChoicenessBean.BannerBean> banner;
    private List<ChoicenessBean.NavButtonsBean> nav_buttons;

    private String name;

    /**
     * The id and name go into the arguments bundle, which initView reads back, so a fragment built
     * any other way has no arguments to read.
     */
    public static ChoicenessChildFragment newInstance(int id, String name) {
        ChoicenessChildFragment fragment = new ChoicenessChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        id = getArguments().getInt("id");
        name = getArguments().getString("name");

        mPresenter = new ChoicenessPresenter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no rows; setChoicenessBody fills it with setNewData once the
        // reply arrives.
        choicenessChildAdapter = new ChoicenessChildAdapter(name, null);
        recyclerView.setAdapter(choicenessChildAdapter);

        // A refresh just repeats the request; setChoicenessBody removes the old headers first, so
        // a refresh does not stack a second copy of them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    /**
     * Builds the carousel header from mBannerList; it must run after that list is filled and after
     * the old headers are removed.
     */
    private void initBanner() {
        View headerView = LayoutInflater.from(mContext).inflate(com.home.myapplication.R.layout.adapter_choiceness_child_banner, null);
        Banner banner = headerView.findViewById(com.home.myapplication.R.id.banner);

        CustomViewPager viewPager = headerView.findViewById(com.home.myapplication.R.id.bannerViewPager);

        // With two or more images, the pager shows overlapping pages, using a -40 px margin plus
        // the transformer. With a single image, the banner becomes a fixed card instead: full
        // width, 162 dp tall, with 15 dp margins on the left, top and right.
        if (mBannerList.size() > 1) {
            viewPager.setPageTransformer(false, new MyPageTransformer()); //设置动画
            viewPager.setPageMargin(-40); //设置page间距
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(162));
            params.setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
            banner.setLayoutParams(params);
        }

        banner.setImages(mBannerList).
                setImageLoader(new GlideImageLoader()).
                setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Position is also sent to analytics as a string, so the third image
                        // reports "2".
                        if (ChoicenessChildFragment.this.banner != null) {
                            //埋点
                            TDStatistics.onEvent(mContext, "home_banner", ChoicenessChildFragment.this.name, position + "");

                            // Type 1 opens the book's detail page when book_info is present. Any
                            // other type opens its links in WebViewActivity when links is
                            // non-empty. Otherwise the tap does nothing beyond the event.
                            if (ChoicenessChildFragment.this.banner.get(position).getType() == 1) {
                                if (ChoicenessChildFragment.this.banner.get(position).getBook_info() != null) {
                                    startDetailsActivity(ChoicenessChildFragment.this.banner.get(position).getBook_info().getBook_id());
                                }

                            } else {
                                if (!TextUtils.isEmpty(ChoicenessChildFragment.this.banner.get(position).getLinks())) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra(WebViewActivity.URL, ChoicenessChildFragment.this.banner.get(position).getLinks());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }).start();


        // Index 0 keeps the carousel above the navigation row.
        choicenessChildAdapter.addHeaderView(headerView, 0);
    }

    /**
     * Builds one horizontal row with one cell per navigation button, each cell showing a label and
     * an image.
     */
    private void initFourTop() {
        View fourTopView = LayoutInflater.from(mContext).inflate(com.home.myapplication.R.layout.adapter_choiceness_child_fourchild, null);

        LinearLayout ll_child_hor = fourTopView.findViewById(com.home.myapplication.R.id.ll_child_hor);

        // Empties the inflated container so it ends up holding only the cells added below.
        ll_child_hor.removeAllViews();

        for (int i = 0; i < nav_buttons.size(); i++) {
            View outView = LayoutInflater.from(mContext).inflate(com.home.myapplication.R.layout.view_adapter_choiceness_child_four, null);

            TextView tv_child = outView.findViewById(com.home.myapplication.R.id.tv_child);
            ImageView iv_child = outView.findViewById(com.home.myapplication.R.id.iv_child);

            tv_child.setText(nav_buttons.get(i).getText());

            // Width 0 with weight 1 gives every cell an equal share, so four buttons each take a
            // quarter of the row.
            outView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            GlideAppUtil.loadImage(mContext, nav_buttons.get(i).getImage(), com.home.myapplication.R.mipmap.default_chang, iv_child);

            // Copied to a final local so each listener keeps its own index rather than the loop
            // variable.
            final int finalI = i;
            outView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //埋点
                    TDStatistics.onEvent(mContext, "home_icon", ChoicenessChildFragment.this.name, finalI + "");

                    // The links code picks a route name for IntentSkipUtil, covering codes 1 to 8;
                    // any other code leaves the tap as just the analytics event.
                    switch (nav_buttons.get(finalI).getLinks()) {
                        case 1://书城
                            IntentSkipUtil.intentSkipUtil(mContext, "bookroom");
                            break;
                        case 2://排行
                            IntentSkipUtil.intentSkipUtil(mContext, "ranking");
                            break;
                        case 3://充值
                            IntentSkipUtil.intentSkipUtil(mContext, "recharge");
                            break;
                        case 4:
                            IntentSkipUtil.intentSkipUtil(mContext, "readhistory");
                            break;
                        case 5://推荐
                            IntentSkipUtil.intentSkipUtil(mContext, "bookgoodrec");
                            break;
                        case 6://会员
                            IntentSkipUtil.intentSkipUtil(mContext, "recharge_vip");
                            break;
                        case 7://签到
                            IntentSkipUtil.intentSkipUtil(mContext, "sign");
                            break;
                        case 8://免费
                            IntentSkipUtil.intentSkipUtil(mContext, "free");
                            break;
                    }
                }
            });
            ll_child_hor.addView(outView);
        }

        // Index 1 places the row after the banner header.
        choicenessChildAdapter.addHeaderView(fourTopView, 1);

    }

    @Override
    protected void initData() {
        mPresenter.getChoicenessBody(id + "");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event is picked by channel name: "频道" sends home_choice, "男频" sends home_man, and
        // any other non-empty name sends home_wowen. Nothing is sent while the page is hidden or
        // while the name is empty or null.
        if (isVisibleToUser && !TextUtils.isEmpty(name)) {
            if (name.equals("频道")) {
                TCAgent.onEvent(mContext, "home_choice");
            } else if (name.equals("男频")) {
                TCAgent.onEvent(mContext, "home_man");
            } else {
                TCAgent.onEvent(mContext, "home_wowen");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.fragment_choiceness_child;
    }

    @Override
    public void onComplete() {
        // refreshLayout is a bound view, so the check skips the call whenever the view is not
        // bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The order matters: store both lists, remove every header, refill mBannerList, rebuild the
     * banner and then the row, and finally replace the rows. An empty banner or nav list simply
     * leaves that header out.
     */
    @Override
    public void setChoicenessBody(HttpResponse<ChoicenessBean> data) {

        banner = data.getData().getBanner();

        nav_buttons = data.getData().getNav_buttons();

        choicenessChildAdapter.removeAllHeaderView();

        mBannerList.clear();

        if (banner.size() > 0) {
            for (int i = 0; i < banner.size(); i++) {
                mBannerList.add(banner.get(i).getImage());
            }
            initBanner();
        }

        if (nav_buttons.size() > 0) {
            initFourTop();
        }

        // res_pos supplies the list rows below the headers.
        choicenessChildAdapter.setNewData(data.getData().getRes_pos());

        choicenessChildAdapter.notifyDataSetChanged();
    }
}
