/*
 * Binds filter groups in a drawer, each one a title with a row of selectable tags. It records the
 * chosen tag of each row in a map that callers read through getMap. Labels come from the group's
 * entries, with a leading "全部" entry added once into the bean list itself. A tag tap in the first
 * row also posts that entry's id on the default EventBus, while taps in other rows only record the
 * choice.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.mode.bean.BookRoomDrawerBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookRoomDrawerAdapter extends BaseQuickAdapter<BookRoomDrawerBean, BaseViewHolder> {
    /**
     * Shared label buffer, cleared and refilled on every bind and then handed to that row's
     * TagAdapter.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Keys are adapter positions and values are tag indexes within that row's list, with "全部" at
     * index 0.
     */
    private Map<Integer,Integer> map = new HashMap<>();
    public Map<Integer, Integer> getMap() {
        return map;
    }
    public BookRoomDrawerAdapter(@Nullable List<BookRoomDrawerBean> data) {
        super(R.layout.adapter_bookroom_drawer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookRoomDrawerBean item) {
        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        LinearLayout linearLayout = helper.getView(R.id.ll_item_bookroom);
        //如果是频道为空则不显示
        if ((item.getTitle().equals("频道")) && (item.getList().size() <= 1)) {
            // The check runs before "全部" is added, so a 频道 group with one entry or none returns
            // before any tag setup. Its layout params are zeroed along with GONE so the row takes
            // no space.
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            linearLayout.setVisibility(View.GONE);
            return;
        } else {
            // Restores full size, because a recycled row may have been zeroed earlier by a hidden
            // group.
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearLayout.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_item_title, item.getTitle());

        mList.clear();
        for (int i = 0; i < item.getList().size(); i++) {
            mList.add(item.getList().get(i).getName());
        }
        // "全部" is put at index 0 of item.getList() on the first bind, and the labels follow that
        // list, so a tag position indexes the bean list directly.
        if (mList.isEmpty() || !mList.get(0).equals("全部")) {
            // With entries "A" and "B", the first bind gives the labels "全部", "A", "B" and grows
            // the bean list to three. The next bind finds "全部" at index 0 and adds nothing.
            mList.add(0,"全部");
            //添加一个全部
            BookRoomDrawerBean.ListBean listBean = new BookRoomDrawerBean.ListBean();
            listBean.setId("");listBean.setName("全部");
            item.getList().add(0,listBean);
        }

        flowLayout.setAdapter(new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_fl_tv_bookroom, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //点击选择分类
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //当是第一组时返回id
                String id = item.getList().get(position).getId();
                // The choice is recorded for every row, keyed by adapter position, before any
                // event is posted.
                map.put(helper.getAdapterPosition(),position);
                if (helper.getLayoutPosition()==0) {
                    // For the first row the posted array holds the "书库筛选" key and the tapped
                    // entry's id; tapping index 2 posts the id of the second original entry,
                    // because "全部" sits at index 0.
                    EventBus.getDefault().post(new String[]{"书库筛选",id});
                }
                return true;
            }
        });

        // Only row 0 restores a saved selection. Every other row resets to the first tag on bind,
        // and its saved choice goes with it, so Save applies what the drawer shows.
        Integer selected = map.get(helper.getLayoutPosition());
        if ((selected!=null)&&(helper.getLayoutPosition()==0)) {
            flowLayout.getAdapter().setSelectedList(selected);
        }else {
            map.remove(helper.getLayoutPosition());
            flowLayout.getAdapter().setSelectedList(0);
        }
    }
}
