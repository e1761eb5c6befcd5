/*
 * Lists four language choices, marks the one currently stored by SPUtil, and on a tap saves the
 * tapped index and restarts MainActivity in a fresh task. The list order defines the stored value:
 * index 0 is the first label added. The adapter's check mark and the saved preference both depend
 * on keeping that order.
 */
package com.home.myapplication.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.utils.SPUtil;
import com.home.myapplication.utils.SystemUtil;
import com.hwly.cwgpro.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageCutActivity extends BaseActivtiy {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Row labels, in the order whose indices are saved as the language choice.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void initLoadBefore() {
        SystemUtil.setTextViewLeftDrawable(titleBack, getResources().getDrawable(com.home.myapplication.R.mipmap.titlebar_back));
        titleBack.setText(getString(com.home.myapplication.R.string.title_back));
        titleBack.setTextSize(16);
        titleTxt.setText(getString(com.home.myapplication.R.string.language_tv_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        list.add(getString(com.home.myapplication.R.string.language_zidong));
        list.add(getString(com.home.myapplication.R.string.language_zhongwen));
        list.add(getString(com.home.myapplication.R.string.language_fanti));
        list.add(getString(com.home.myapplication.R.string.language_yingyu));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguageCutAdapter adapter = new LanguageCutAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The saved value is the row position, so tapping the third row stores 2.
                SPUtil.getInstance(LanguageCutActivity.this).saveLanguage(position);
                Intent intent = new Intent(LanguageCutActivity.this,MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, this one
                // included, so MainActivity starts as the only activity in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
    @OnClick(R.id.title_back)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Binds each label into adapter_language_cut and shows the check icon only on the row whose
     * position equals the stored selection.
     */
    class LanguageCutAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public LanguageCutAdapter(@Nullable List<String> data) {
            super(com.home.myapplication.R.layout.adapter_language_cut, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(com.home.myapplication.R.id.tv_item_yuyan,item);
            // BaseViewHolder.setGone takes a visibility flag: true shows the icon and false sets
            // it GONE, so with a stored selection of 1 only the second row shows it.
            if (SPUtil.getInstance(LanguageCutActivity.this).getSelectLanguage() == helper.getLayoutPosition()){
                helper.setGone(com.home.myapplication.R.id.iv_item_yuyan,true);
            }else {
                helper.setGone(com.home.myapplication.R.id.iv_item_yuyan,false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_language_cut;
    }

}
