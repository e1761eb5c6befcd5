/*
 * Shows the personal-center screen: a header that changes with login state (user id, VIP status,
 * coin and ticket counts) and a list of menu titles that open other screens. Login state is read
 * from the shared Constant.TOKEN. initData switches the header between logged-out and logged-in
 * layouts and, when logged in, asks the presenter for account data, which arrives through
 * setAccountBody. EventBus String[] messages link it to the rest of the app: a login message
 * re-runs initData, and logging out posts its own message after clearing the token.
 */
package com.home.myapplication.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.AccountBean;
import com.home.myapplication.mode.contract.AccountContract;
import com.home.myapplication.mode.presenter.AccountPresenter;
import com.home.myapplication.ui.activity.BookRollActivity;
import com.home.myapplication.ui.activity.DealHistoryActivity;
import com.home.myapplication.ui.activity.LanguageCutActivity;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.ReadSubscriptActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.adapter.AccountAdapter;
import com.home.myapplication.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class AccountFragment extends BaseFragment<AccountPresenter> implements AccountContract.View {

    /**
     * Title-bar view used as the sign-in entry; initTitleBar gives it an icon and label, and
     * onClick routes it to the sign-in page or to login.
     */
    @BindView(com.hwly.cwgpro.R.id.title_sign)
    TextView titleSign;
    @BindView(R.id.view_title_line)
    View viewTitleLine;

    //未登录状态
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;

    //登录后的状态
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;

    @BindView(R.id.tv_user_viptime)
    TextView tvUserVipTime;

    @BindView(R.id.tv_user_vipxf)
    TextView tvUserVipXf;

    @BindView(R.id.tv_readbi_num)
    TextView tvReadBiNum;

    @BindView(R.id.tv_book_num)
    TextView tvBookNum;

    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;

    @BindView(R.id.btn_out_login)
    Button btnOutLogin;

    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initAccountItem and null until then, which is why initData checks it before
     * notifying.
     */
    private AccountAdapter accountAdapter;

    //列表标题
    private String[] mItemArray;

    //列表标题集合
    private List<String> mItemList = new ArrayList<String>();


    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    /**
     * Registers with EventBus first so login messages can reach initData; onDestroy undoes this
     * registration.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mPresenter = new AccountPresenter();
        // The row order in the list follows this array. Clicks are matched on the row text, not
        // its position, so reordering rows does not change which screen each one opens, as long as
        // the titles stay distinct.
        mItemArray = new String[]{    //初始化titles
                getString(R.string.f4_item2),
                getString(R.string.f4_item3),
                getString(R.string.f4_item4),
                getString(R.string.f4_item5),
                getString(R.string.f4_item8),
                getString(R.string.f4_item6),
                getString(R.string.f4_item7),
                getString(R.string.f4_item9)};
        initTitleBar();
        initAccountItem();
    }

    private void initAccountItem() {
        // Appends to the existing list rather than replacing it, so the list holds eight titles
        // after the first call.
        for (int i = 0; i < mItemArray.length; i++) {
            mItemList.add(mItemArray[i]);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        accountAdapter = new AccountAdapter(mItemList);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Dispatches on the title at the clicked position; a title with no branch, such as
                // f4_item8, does nothing when clicked.
                String text = accountAdapter.getData().get(i);
                if (text.equals(getString(R.string.f4_item2))) {
                    // The first four entries need a logged-in user; an empty token sends the user
                    // to login instead of opening the screen.
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                    } else {
                        startActivity(new Intent(mContext, DealHistoryActivity.class));
                    }

                } else if (text.equals(getString(R.string.f4_item3))) {
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                    } else {
                        startActivity(new Intent(mContext, BookRollActivity.class));
                    }
                } else if (text.equals(getString(R.string.f4_item4))) {
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                    } else {
                        startActivity(new Intent(mContext, ReadSubscriptActivity.class));
                    }
                } else if (text.equals(getString(R.string.f4_item5))) {
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                    } else {
                        startActivity(new Intent(mContext, ReadHistoryActivity.class));
                    }
                } else if (text.equals(getString(R.string.f4_item6))) {
                    // The about-us and complaints pages open without a login check, passing the
                    // page address to WebViewActivity under its URL key.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.ABOUTUS);
                    startActivity(intent);
                } else if (text.equals(getString(R.string.f4_item7))) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.COMPLAINTS);
                    startActivity(intent);
                } else if (text.equals(getString(R.string.f4_item9))) {
                    startActivity(new Intent(mContext, LanguageCutActivity.class));
                }
            }
        });
    }

    private void initTitleBar() {
        // Hides the title underline and gives title_sign a top drawable and the sign label, making
        // it the sign-in button.
        viewTitleLine.setVisibility(View.GONE);
        SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.f2_sign);
        titleSign.setText(getString(R.string.f1_sign));
    }

    @Override
    public void initData() {
        // Logged out: no account request is made, so the header shows the login prompt and both
        // counts are reset to "0".
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            showSuccess();
            tvNoLogin.setVisibility(View.VISIBLE);
            btnOutLogin.setVisibility(View.GONE);
            rlLogin.setVisibility(View.GONE);
            rlVip.setVisibility(View.GONE);
            tvReadBiNum.setText("0");
            tvBookNum.setText("0");
        } else {
            // Logged in: requests the account, and the name, VIP and count fields are filled later
            // when the presenter calls setAccountBody.
            mPresenter.getAccountBody();
            tvNoLogin.setVisibility(View.GONE);
            btnOutLogin.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.VISIBLE);
            rlVip.setVisibility(View.VISIBLE);
        }

        // Rebinds the list rows after a login-state change; skipped if the list has not been built
        // yet.
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs on the main thread because it touches views. Only a first element equal to the login
     * message triggers a refresh, so the logout message this fragment posts itself is ignored
     * here. The array needs at least one element.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] message) {
        if (message[0].equals("登录")) {
            initData();
        }
    }


    @OnClick({R.id.tv_no_login, R.id.btn_go_recharge, R.id.tv_user_vipxf, R.id.rl_vip, R.id.btn_out_login ,com.hwly.cwgpro.R.id.title_sign})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case com.hwly.cwgpro.R.id.title_sign:  //签到
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.ACTSIGN);
                    startActivity(intent);
                }
                break;
            case R.id.tv_no_login:
                startLoginActivity();
                break;
            case R.id.btn_go_recharge:  //充值
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGE);
                    startActivity(intent);
                }
                break;
            // The VIP row and the renew label both lead to the member recharge page.
            case R.id.rl_vip:
            case R.id.tv_user_vipxf:  //vip充值续费
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGEMEMBER);
                    startActivity(intent);
                }
                break;
            // The token is cleared from preferences and from Constant.TOKEN before initData runs,
            // so initData takes the logged-out branch. The broadcast comes last, so listeners see
            // the token already cleared.
            case R.id.btn_out_login:  //退出登陆
                SPUtils.getInstance().remove("token");
                Constant.TOKEN = "";
                initData();
                EventBus.getDefault().post(new String[]{"退出登陆"});
                break;
        }
    }

    @Override
    public void setAccountBody(AccountBean accountBody) {
        // Numbers are joined with an empty string because TextView.setText(int) would treat a bare
        // int as a string resource id.
        tvUserName.setText(accountBody.getUser().getUser_id() + "");
        // VIP users see the badge, the renew label and the expiry line (label text plus the expiry
        // value). For everyone else all three are hidden, so a response for a non-VIP account also
        // hides what an earlier VIP response showed.
        if (accountBody.getUser().isUser_vip()) {
            ivUserVip.setVisibility(View.VISIBLE);
            tvUserVipTime.setVisibility(View.VISIBLE);
            tvUserVipXf.setVisibility(View.VISIBLE);
            tvUserVipTime.setText(getString(R.string.f4_tv_viptime) + accountBody.getUser().getUser_vip_expired());
        } else {
            ivUserVip.setVisibility(View.GONE);
            tvUserVipTime.setVisibility(View.GONE);
            tvUserVipXf.setVisibility(View.GONE);
        }
        tvReadBiNum.setText(accountBody.getUser().getCoins() + "");
        tvBookNum.setText(accountBody.getUser().getBook_ticket_num() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so that EventBus stops holding and calling this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
