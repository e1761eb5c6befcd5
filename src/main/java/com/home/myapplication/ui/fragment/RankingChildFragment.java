/*
 * Shows one ranking list for one channel, with a row of type tabs built at runtime from the filter
 * data passed in the arguments. initView reads the channel id and type list, inflates one tab per
 * type, marks the first as selected and sets up an empty adapter. initData then asks
 * RankingPresenter for the ranking of the current mType and mChannel. Results come back through
 * setRankBody, setOnRankBodyFul and onComplete, which fill or clear the list and close the loading
 * dialog. Tab clicks change mType and reload, and row clicks log analytics and open the book's
 * details.
 */
package com.home.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.R;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.mode.bean.RankingBean;
import com.home.myapplication.mode.bean.RankingFilterBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.RankingContract;
import com.home.myapplication.mode.presenter.RankingPresenter;
import com.home.myapplication.ui.adapter.RankingAdapter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatLinearLayout;

public class RankingChildFragment extends BaseFragment<RankingPresenter> implements RankingContract.View {

    /**
     * Argument keys shared by newInstance and initView, so both read and write the same entries.
     */
    public static final String MCHANNEL = "mChannel";
    public static final String MRANKINGFILTER = "mRankingFilter";

    /**
     * Defaults used until initView overwrites them from the arguments and the first tab. Both are
     * sent to the presenter as decimal strings.
     */
    private int mType = 1;
    private int mChannel = 1;
    private List<RankingFilterBean.TypesBean> mTypeList;
    private LoadingDialog loadingDialog;
    private RankingAdapter rankingAdapter;

    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tab)
    SkinCompatLinearLayout llTab;

    /**
     * channel is the channel's id: RankingFragment passes the channel's getId() here, not the
     * pager index.
     */
    public static RankingChildFragment newInstance(RankingFilterBean rankingFilterBean, int channel) {
        RankingChildFragment rankingChildFragment = new RankingChildFragment();
        Bundle args = new Bundle();
        args.putInt(MCHANNEL, channel);
        args.putParcelable(MRANKINGFILTER, rankingFilterBean);
        rankingChildFragment.setArguments(args);
        return rankingChildFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_child;
    }

    @Override
    protected void initView(View view) {

        loadingDialog = new LoadingDialog(mContext);

        // The presenter is created here, before any request, because initData calls it.
        mPresenter = new RankingPresenter();

        if (getArguments() != null) {
            mChannel = getArguments().getInt(MCHANNEL);
            // The whole filter bean is passed to every channel, so each child builds the same set
            // of type tabs.
            mTypeList = ((RankingFilterBean) getArguments().getParcelable(MRANKINGFILTER)).getTypes();
        }

        //批量创建控件
        llTab.removeAllViews();
        // Tab i's listener captures finalI, so child i of llTab and entry i of mTypeList must stay
        // aligned. The removeAllViews call above keeps that true if initView runs again.
        for (int i = 0; i < mTypeList.size(); i++) {
            View viewTab = LayoutInflater.from(mContext).inflate(R.layout.view_rank_textview, null);
            final RelativeLayout rlLabel = viewTab.findViewById(R.id.rl_label);
            TextView tvLabel = viewTab.findViewById(R.id.tv_label);
            tvLabel.setText(mTypeList.get(i).getName());
            final int finalI = i;
            rlLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //清除所有点击状态

                    for (int idx = 0; idx < llTab.getChildCount(); idx++) {
                        // Every tab is reset to the unselected look before the clicked one is
                        // highlighted, so only one indicator is visible afterwards.
                        llTab.getChildAt(idx).findViewById(R.id.rl_label).setBackgroundResource(R.color.whit_f4);
                        llTab.getChildAt(idx).findViewById(R.id.view_blue).setVisibility(View.GONE);
                    }
                    // The dialog is shown before the request, and onComplete dismisses it.
                    loadingDialog.show();
                    mType = mTypeList.get(finalI).getId();
                    llTab.getChildAt(finalI).findViewById(R.id.view_blue).setVisibility(View.VISIBLE);
                    rlLabel.setBackgroundResource(R.color.transparent);
                    // Reloads with the new mType, while mChannel keeps the value read from the
                    // arguments.
                    initData();

                    // Analytics here follow tab position, not type id: index 0 logs hot, 1 logs
                    // collect, and any later index logs click.
                    if (finalI == 0){
                        TCAgent.onEvent(mContext,"rankinglist_hot");
                    }else if (finalI == 1){
                        TCAgent.onEvent(mContext,"rankinglist_collect");
                    }else{
                        TCAgent.onEvent(mContext,"rankinglist_click");
                    }
                }
            });
            llTab.addView(viewTab);
        }
        //定义第一个tab为默认值
        if (mTypeList.size() > 0) {
            // Mirrors a click on tab 0 without requesting data, so the first initData call uses
            // the first type's id.
            llTab.getChildAt(0).findViewById(R.id.view_blue).setVisibility(View.VISIBLE);
            llTab.getChildAt(0).findViewById(R.id.rl_label).setBackgroundResource(R.color.transparent);
            mType = mTypeList.get(0).getId();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, and setRankBody fills it.
        rankingAdapter = new RankingAdapter(null);
        recyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,String> map = new HashMap<>();
                // A channel label is added only for ids 1 and 2, and other ids send no channel
                // key. The list name is chosen by type id: with mType 2 and row 4 tapped, the map
                // holds list=collect and position=4.
                if(mChannel == 1){
                    map.put("channel","男频");
                }
                if(mChannel == 2){
                    map.put("channel","女频");
                }
                if(mType == 1){
                    map.put("list","hot");
                }else if (mType == 2){
                    map.put("list","collect");
                }else{
                    map.put("list","click");
                }
                map.put("position",position+"");
                TCAgent.onEvent(mContext,"rankinglist_book_click",null,map);
                // position indexes the adapter's current data, which is the list for the tab
                // loaded most recently.
                startDetailsActivity(rankingAdapter.getData().get(position).getBook_id());
            }
        });
    }

    @Override
    protected void initData() {
        // For type id 3 on channel 2 this calls getRankBody("3", "2").
        mPresenter.getRankBody(mType + "", mChannel + "");
    }

    @Override
    public void setRankBody(HttpResponse<RankingBean> response) {
        showSuccess();
        // Replaces the adapter's whole list with the new ranking.
        rankingAdapter.setNewData(response.getData().getRank_list());
    }

    @Override
    public void onComplete() {
        // The null check covers a call that arrives before initView has created the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void setOnRankBodyFul() {
        showSuccess();
        // On failure the old list is cleared, so the empty view (attached to the RecyclerView's
        // parent) shows instead of the previous type's ranking.
        rankingAdapter.setNewData(null);
        rankingAdapter.setEmptyView(R.layout.loading_empty, (ViewGroup) recyclerView.getParent());
    }
}
