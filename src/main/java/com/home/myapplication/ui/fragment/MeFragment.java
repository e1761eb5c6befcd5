/*
 * Renders the user profile tab in one of two states, chosen by whether Constant.TOKEN is empty. In
 * the logged-out state it sets up placeholder text locally; in the logged-in state it asks
 * MePresenter for account data, which arrives through setAccountBody. initView creates the
 * presenter, registers with EventBus and wires the night-mode switch, which saves the theme choice
 * and swaps the skin. Taps on the menu rows go through onClick, where most rows send logged-out
 * users to login and logged-in users to an activity or web page. A login event reruns initData,
 * and onResume syncs the switch with the stored theme.
 */
package com.home.myapplication.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.AccountBean;
import com.home.myapplication.mode.contract.MeContract;
import com.home.myapplication.mode.presenter.MePresenter;
import com.home.myapplication.ui.activity.BookRollActivity;
import com.home.myapplication.ui.activity.DealHistoryActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.ReadSubscriptActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.read.ReadSettingManager;
import com.noober.background.drawable.DrawableCreator;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_pay)
    TextView tvVipPay;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_yuedubi)
    TextView tvYuedubi;
    @BindView(R.id.tv_shuquan)
    TextView tvShuquan;
    /**
     * Night-mode switch; its checked state mirrors the stored "themetype" preference, where 1 is
     * night and 0 is default.
     */
    @BindView(R.id.sw_swtich)
    Switch swNightMode;
    @BindView(R.id.rl_quit)
    RelativeLayout rlQuit;
    @BindView(R.id.rl_bdphone)
    RelativeLayout rlBdPhone;
    @BindView(R.id.tv_gobind)
    TextView tvGobind;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        TCAgent.onEvent(mContext, "user");
        // mPresenter is assigned here and the logged-in branch of initData calls it, so initView
        // must run before that branch.
        mPresenter = new MePresenter();
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Android also fires this listener when onResume calls setChecked with a changed value, so
        // syncing the switch re-applies the theme as well.
        swNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ReadSettingManager.getInstance().setNightMode(true);
                    // The same value goes into Constant.THEMETYPE for in-memory use and into the
                    // "themetype" preference, which onResume reads back.
                    Constant.THEMETYPE=1;
                    SPUtils.getInstance().put("themetype",Constant.THEMETYPE);
                    SkinCompatManager.getInstance().loadSkin("night", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                } else {
                    ReadSettingManager.getInstance().setNightMode(false);
                    Constant.THEMETYPE=0;
                    SPUtils.getInstance().put("themetype",Constant.THEMETYPE);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                }
            }
        });

    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats both null and "" as logged out; this branch fills every field
        // locally and calls showSuccess at once, since no request is made.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            showSuccess();
            rlQuit.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvName.setText("立即登录");
            tvVipPay.setText("开通会员");
            tvEndTime.setText("全站书籍免费读");
            ivHead.setImageResource(R.mipmap.f4_defult_head);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(13))
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.blue_88))
                    .build();
            tvSign.setText("签到");
            tvSign.setBackground(drawable);
            tvYuedubi.setText("-");
            tvShuquan.setText("-");
            tvGobind.setText("去绑定");
        } else {
            // Logged in: only the quit row and head image are set here, and the remaining fields
            // stay as they were until setAccountBody fills them.
            mPresenter.getAccountBody();
            rlQuit.setVisibility(View.VISIBLE);
            ivHead.setImageResource(R.mipmap.f4_head);
        }
    }

    @Override
    public void setAccountBody(AccountBean bean) {
        // The user id is shown in the name slot, turned into text by concatenating it with an
        // empty string.
        tvName.setText(bean.getUser().getUser_id() + "");
        // A VIP user gets the badge, the renew label and the expiry date; otherwise the badge is
        // hidden and the join label is restored.
        if (bean.getUser().isUser_vip()) {
            ivVip.setVisibility(View.VISIBLE);
            tvVipPay.setText("会员续费");
            tvEndTime.setText("到期时间：" + bean.getUser().getUser_vip_expired());
        }else{
            tvVipPay.setText("开通会员");
            ivVip.setVisibility(View.GONE);
            tvEndTime.setText("全站书籍免费读");
        }
        // is_signed 0 means not yet signed in today, which gives the blue sign-in button; any
        // other value gives the grey signed-in label.
        if (bean.getUser().getIs_signed()==0){
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(13))
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.blue_88))
                    .build();
            tvSign.setText("签到");
            tvSign.setBackground(drawable);
        }else{
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(13))
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.white_cc))
                    .build();
            tvSign.setText("已签到");
            tvSign.setBackground(drawable);
        }
        // An empty masked mobile means no phone is bound, so the bind row stays tappable;
        // otherwise the row shows the masked number and stops taking taps.
        if (TextUtils.isEmpty(bean.getUser().getMobile_masked())){
            tvGobind.setText("去绑定");
            rlBdPhone.setClickable(true);
        }else{
            tvGobind.setText(bean.getUser().getMobile_masked());
            rlBdPhone.setClickable(false);
        }
        // Coin and ticket counts are numbers, turned into text by concatenating them with an empty
        // string.
        tvYuedubi.setText(bean.getUser().getCoins() + "");
        tvShuquan.setText(bean.getUser().getBook_ticket_num() + "");
    }


    /**
     * One handler serves every listed row and branches on the tapped view's id; any id not listed
     * here never reaches it.
     */
    @OnClick({R.id.btn_go_recharge, R.id.rl_bdphone, R.id.rl_wdsq, R.id.rl_wddy, R.id.rl_zjyd, R.id.rl_jyjl,
            R.id.rl_lqhy, R.id.rl_ts, R.id.rl_vip, R.id.rl_lxkf, R.id.tv_sign, R.id.rl_head, R.id.rl_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_recharge://充阅读币
                TCAgent.onEvent(mContext,"user_recharge");
                startPayActivity();
                break;
            case R.id.rl_bdphone://绑定手机
                TDStatistics.onEvent(mContext,"user_phone");
                startBindActivity();
                break;
            // The head row acts only when logged out; taps while logged in do nothing.
            case R.id.rl_head: //登陆/注册
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    TCAgent.onEvent(mContext,"user_login");
                    startLoginActivity();
                }
                break;
            // This row and the next three share the same pattern: without a token they open login,
            // and with one they open their own activity.
            case R.id.rl_wdsq: //我的书券
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    startActivity(new Intent(mContext, BookRollActivity.class));
                }
                break;
            case R.id.rl_wddy: //我的订阅
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    startActivity(new Intent(mContext, ReadSubscriptActivity.class));
                }
                break;
            case R.id.rl_zjyd: //最近阅读
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    startActivity(new Intent(mContext, ReadHistoryActivity.class));
                }
                break;
            case R.id.rl_jyjl://交易记录
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    startActivity(new Intent(mContext, DealHistoryActivity.class));
                }
                break;
            // Both statistics events are logged before the token check, so they fire for
            // logged-out users too.
            case R.id.rl_lqhy://拉取好友
                TDStatistics.onEvent(mContext,"user_invitecode_click");
                TDStatistics.onEvent(mContext,"invitecode");
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.ACTNEWUSERINVITAT);
                    startActivity(intent);
                }
                break;
            // Complaints and customer contact open web pages without any login check.
            case R.id.rl_ts: //投诉建议

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, URLConstans.COMPLAINTS);
                startActivity(intent);
                break;
            case R.id.rl_vip: //会员中心
                TCAgent.onEvent(mContext,"user_vip");
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    intent1.putExtra(WebViewActivity.URL, URLConstans.RECHARGEMEMBER);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_lxkf: //联系客服
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra(WebViewActivity.URL, URLConstans.ABOUTUS);
                startActivity(intent2);
                break;
            case R.id.tv_sign: //签到
                TCAgent.onEvent(mContext,"user_sign");
                if (TextUtils.isEmpty(Constant.TOKEN)){
                    startLoginActivity();
                } else {
                    Intent intent3 = new Intent(mContext, WebViewActivity.class);
                    intent3.putExtra(WebViewActivity.URL, URLConstans.ACTSIGN);
                    startActivity(intent3);
                }
                break;
            // Quitting only opens the login screen; nothing in this method clears Constant.TOKEN.
            case R.id.rl_quit://退出登录
                TDStatistics.onEvent(mContext,"user_changeaccount");
                startLoginActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Receives String[] events on the main thread and refreshes the tab only when the first
     * element is "登录"; an empty array would throw at msg[0].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] msg) {
        if (msg[0].equals("登录")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the fragment stops receiving login events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // swNightMode is null until the views are bound, so the check skips that case.
        if (swNightMode!=null){
            // The stored "themetype" defaults to 0 (day) when unset; setting the switch here runs
            // the listener from initView whenever the value differs.
            if (SPUtils.getInstance().getInt("themetype",0)==1){
                swNightMode.setChecked(true);
            }else{
                swNightMode.setChecked(false);
            }
        }
    }

}
