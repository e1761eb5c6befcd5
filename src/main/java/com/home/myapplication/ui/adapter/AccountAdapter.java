/*
 * Binds a settings-style list of text labels, giving each row an icon by its position and showing
 * a day/night switch on one row only. The switch reads its starting state from the "themetype"
 * preference. Toggling it updates the reading settings, the shared Constant.THEMETYPE value, the
 * saved preference and the active skin together.
 */
package com.home.myapplication.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.home.myapplication.R;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.ui.read.ReadSettingManager;

import java.util.List;

import skin.support.SkinCompatManager;

public class AccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Seven icons in row order, so index 0 belongs to the first row; their order must match the
     * order of the label list passed in.
     */
    private int[] imgs = {R.mipmap.f4_record, R.mipmap.f4_bookrool, R.mipmap.f4_sub, R.mipmap.f4_read, R.mipmap.f4_night, R.mipmap.f4_about, R.mipmap.f4_complain};
    public AccountAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_account, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_account, item);
        // The bounds check keeps rows past the end of imgs from indexing out of range; those rows
        // get no icon set here.
        if (helper.getLayoutPosition() < imgs.length) {
            helper.setImageResource(R.id.iv_icon,imgs[helper.getLayoutPosition()]);
        }
        SwitchCompat view = helper.getView(R.id.sw_swtich);
        // The row whose label equals the f4_item8 string swaps its arrow for the switch. The
        // switch is checked only when the stored theme value is 1, so a missing preference
        // (default 0) shows day mode.
        if (item.equals(mContext.getString(R.string.f4_item8))){
            helper.setGone(R.id.iv_next,false);
            helper.setGone(R.id.sw_swtich,true);
            if (SPUtils.getInstance().getInt("themetype",0)==1){
                view.setChecked(true);
            }else {
                view.setChecked(false);
            }
        }else {
            helper.setGone(R.id.iv_next,true);
            helper.setGone(R.id.sw_swtich,false);
        }

        // Both paths write the same three pieces of state in the same order and then swap the
        // skin: checking it loads the built-in "night" skin, and unchecking it restores the
        // default theme.
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//夜间模式
                    ReadSettingManager.getInstance().setNightMode(true);
                    Constant.THEMETYPE = 1;
                    SPUtils.getInstance().put("themetype", Constant.THEMETYPE);
                    SkinCompatManager.getInstance().loadSkin("night",SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                } else {//日间模式
                    ReadSettingManager.getInstance().setNightMode(false);
                    Constant.THEMETYPE = 0;
                    SPUtils.getInstance().put("themetype", Constant.THEMETYPE);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                }
            }
        });
    }
}
