/*
 * Renders each featured section of a book listing as a titled block holding its own nested
 * RecyclerView. The section's res_style_type picks a view type in the delegate set up by the
 * constructor. convert turns that type into a layout manager and an item layout for a new
 * ChoicenessChildItemAdapter, which it fills with the section's content. A tap on a nested book
 * sends a statistics event tagged with the section name and position, then opens DetailsActivity
 * through startDetailsActivity with that book's id.
 */
package com.home.myapplication.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.home.myapplication.R;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.ChoicenessBean;
import com.home.myapplication.ui.activity.DetailsActivity;

import java.util.List;

public class ChoicenessChildAdapter extends BaseQuickAdapter<ChoicenessBean.ResPosBean, BaseViewHolder> {
    /**
     * View type codes. All four are registered to the same outer row layout, so they differ only
     * in how convert configures the nested list.
     */
    private static final int TYPE_RV_GRID= 99;
    public static final int TYPE_RV_LIST = 100;
    private static final int TYPE_RV_GRID3 = 101;
    private static final int TYPE_RV_HOR=102;

    /**
     * Section name given at construction, sent as a label with every book-click statistics event.
     */
    private String mName;

    public ChoicenessChildAdapter(String name, @Nullable List<ChoicenessBean.ResPosBean> data) {
        super(data);
        mName=name;

        // Maps res_style_type to a view type: 1 gives a horizontal strip, 2 a vertical list and 3
        // a three-column grid. Any other value, for example 0 or 7, falls back to the two-column
        // grid.
        setMultiTypeDelegate(new MultiTypeDelegate<ChoicenessBean.ResPosBean>() {
            @Override
            protected int getItemType(ChoicenessBean.ResPosBean s) {
                if(s.getRes_style_type()==1){
                    return TYPE_RV_HOR;
                }else if(s.getRes_style_type()==2){
                    return TYPE_RV_LIST;
                }else if(s.getRes_style_type()==3){
                    return TYPE_RV_GRID3;
                }else {
                    return TYPE_RV_GRID;
                }
            }
        });

        getMultiTypeDelegate().registerItemType(TYPE_RV_GRID, R.layout.adapter_choiceness_child_rv)
                .registerItemType(TYPE_RV_LIST, R.layout.adapter_choiceness_child_rv)
                .registerItemType(TYPE_RV_GRID3, R.layout.adapter_choiceness_child_rv)
                .registerItemType(TYPE_RV_HOR, R.layout.adapter_choiceness_child_rv
                );
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicenessBean.ResPosBean item) {
        // The nested list view is looked up in every row whatever its type, since the outer layout
        // is shared.
        RecyclerView recyclerView=helper.getView(com.hwly.cwgpro.R.id.recyclerView);
        helper.setText(R.id.tv_title,item.getTitle());
        // A new child adapter and layout manager are created on every bind. They replace whatever
        // a recycled row held before, so a row never keeps another section's books.
        ChoicenessChildItemAdapter adapter;
        // Each branch passes the section's style number as the child adapter's type. That number
        // decides which text views the child fills, so the item layout chosen here has to contain
        // those views.
        switch (helper.getItemViewType()){
            case TYPE_RV_GRID:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                adapter=new ChoicenessChildItemAdapter(item.getRes_style_type(),R.layout.adapter_choiceness_child_item_grid,item.getContent());
                recyclerView.setAdapter(adapter);
                // The listener's adapter parameter is the child adapter, so getData() holds this
                // section's ContentBean items. Position counts within this section only: tapping
                // the third book logs "2".
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TDStatistics.onEvent(mContext, "home_book", mName, position+"");
                        startDetailsActivity(((ChoicenessBean.ResPosBean.ContentBean) adapter.getData().get(position)).getBook_id());
                    }
                });
                break;
            case TYPE_RV_LIST:
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter=new ChoicenessChildItemAdapter(item.getRes_style_type(),R.layout.adapter_choiceness_child_item_list,item.getContent());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TDStatistics.onEvent(mContext, "home_book", mName, position+"");
                        startDetailsActivity(((ChoicenessBean.ResPosBean.ContentBean) adapter.getData().get(position)).getBook_id());
                    }
                });
                break;
            case TYPE_RV_GRID3:
                // Same as the two-column branch but with three columns, for style 3.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                adapter=new ChoicenessChildItemAdapter(item.getRes_style_type(),R.layout.adapter_choiceness_child_item_grid3,item.getContent());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TDStatistics.onEvent(mContext, "home_book", mName, position+"");
                        startDetailsActivity(((ChoicenessBean.ResPosBean.ContentBean) adapter.getData().get(position)).getBook_id());
                    }
                });
                break;
            case TYPE_RV_HOR:
                // Horizontal orientation makes style 1 sections scroll sideways as a single row.
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter=new ChoicenessChildItemAdapter(item.getRes_style_type(),R.layout.adapter_choiceness_child_item_hor,item.getContent());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TDStatistics.onEvent(mContext, "home_book", mName, position+"");
                        startDetailsActivity(((ChoicenessBean.ResPosBean.ContentBean) adapter.getData().get(position)).getBook_id());
                    }
                });

                break;
        }
    }

    /**
     * Opens the details screen with an explicit intent. The book id goes under the extra key
     * "bookid" as an int, so the receiving screen must read it with the same key and type.
     */
    protected void startDetailsActivity(int bookId) {
        Intent intent=new Intent();
        intent.setClass(mContext, DetailsActivity.class);
        intent.putExtra("bookid",bookId);
        mContext.startActivity(intent);
    }
}
