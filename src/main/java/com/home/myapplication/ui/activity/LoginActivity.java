/*
 * Drives a phone-number sign-in screen that, in bind mode, attaches a phone number to an account
 * instead. Setup is split across initLoadBefore, initView and initData. The intent extra picks the
 * mode, a LoginPresenter is built around a LoadingDialog, and the area-code list is fetched with
 * OkGo and turned into a bottom-sheet picker. Clicks go through onClick to the presenter to send a
 * code, log in or bind, and the presenter answers through setVCode and setLogin. On success the
 * token is stored in preferences and in Constant.TOKEN, an EventBus event is posted and the screen
 * closes.
 */
package com.home.myapplication.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.LoginBean;
import com.home.myapplication.mode.bean.PhoneCodeBean;
import com.home.myapplication.mode.contract.LoginContract;
import com.home.myapplication.mode.presenter.LoginPresenter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.CountDownTimerUtils;
import com.home.myapplication.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import top.limuyang2.ldialog.LDialog;
import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;
import top.limuyang2.ldialog.base.ViewHolder;

public class LoginActivity extends BaseActivtiy<LoginPresenter> implements LoginContract.View {
    /**
     * Intent extra key for the mode. Any non-zero int switches the screen into bind mode, and a
     * missing extra reads as 0, which is login mode.
     */
    public static final String USERBIND = "userbind";
    @BindView(R.id.view_title_line)
    View titltBarLine;
    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_item_phone_qu)
    TextView tvItemPhoneQu;
    @BindView(R.id.tv_item_phone_number)
    TextView tvItemPhoneNumber;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.view_invitation)
    View viewInvitation;
    @BindView(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Read once from the USERBIND extra: 0 means login and anything else means bind. Both the
     * screen setup and onClick branch on it.
     */
    private int mUserBind;
    private Gson gson = new Gson();
    /**
     * Stays null until the first setVCode call. It is kept so onDestroy can cancel a running
     * countdown.
     */
    private CountDownTimerUtils countDownTimer;
    private LoadingDialog loadingDialog;
    /**
     * Null until the AREACODE request succeeds, so tapping the area-code views before then does
     * nothing.
     */
    private LDialog lDialog;

    @SuppressLint("NewApi")
    @Override
    protected void initLoadBefore() {
        TCAgent.onEvent(this, "loginpage");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titltBarLine.setVisibility(View.INVISIBLE);
        mUserBind = getIntent().getIntExtra(USERBIND, 0);
        // Bind mode hides the invitation-code row and the privacy link and relabels the title and
        // the button, matching onClick, which sends no invitation code on the bind path.
        if (mUserBind != 0) {
            tvTitle.setText("绑定手机号");
            viewInvitation.setVisibility(View.GONE);
            rlInvitation.setVisibility(View.GONE);
            tvPrivacy.setVisibility(View.GONE);
            btnLogin.setText("绑定");
        }
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        // The presenter gets the same LoadingDialog instance this screen creates, so its requests
        // can use the Activity-bound dialog.
        mPresenter = new LoginPresenter(loadingDialog);
    }

    @Override
    protected void initData() {
        // Fetches the area-code list once per screen creation. Only onSuccess is overridden, so
        // after a failed request lDialog stays null and the picker never opens.
        OkGo.<String>get(URLConstans.AREACODE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the body does not parse, fromJson throws before lDialog is assigned; the
                // exception is only printed and the picker stays unavailable.
                try {
                    PhoneCodeBean phoneCodeBean = gson.fromJson(response.body(), PhoneCodeBean.class);
                    // Configures a full-width bottom sheet at 97% of the screen height from
                    // dialog_phone_code. It is not shown here; onClick shows it later.
                    lDialog = LDialog.Companion.init(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_phone_code)
                            .setWidthScale(1f)
                            .setHeightScale(0.97f)
                            .setAnimStyle(R.style.LDialogScaleAnimation)
                            .setGravity(Gravity.BOTTOM);
                    // The list and its adapter are built inside this callback, from the
                    // phoneCodeBean captured when the response arrived.
                    lDialog.setViewHandlerListener_2(new ViewHandlerListener() {
                        @Override
                        public void convertView(@NotNull ViewHolder viewHolder, @NotNull BaseLDialog<?> dialog) {
                            RecyclerView recyclerView = viewHolder.getView(com.hwly.cwgpro.R.id.recyclerView);
                            viewHolder.getView(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lDialog.dismiss();
                                }
                            });
                            recyclerView.setLayoutManager(new LinearLayoutManager(LoginActivity.this));
                            LoginPhoneAreaAdapter loginPhoneAreaAdapter = new LoginPhoneAreaAdapter(phoneCodeBean.getData());
                            recyclerView.setAdapter(loginPhoneAreaAdapter);
                            loginPhoneAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Reads the tapped row back from the adapter's list by
                                    // position. The country goes to the area label, and the number
                                    // goes to the view whose text tv_send_code later sends.
                                    String num = loginPhoneAreaAdapter.getData().get(position).getNum();
                                    tvItemPhoneQu.setText(loginPhoneAreaAdapter.getData().get(position).getCountry());
                                    tvItemPhoneNumber.setText(num);
                                    lDialog.dismiss();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * One handler for all six clickable views. The binding class wires each view to it through a
     * debouncing listener.
     */
    @OnClick({com.hwly.cwgpro.R.id.title_back, R.id.btn_login, R.id.tv_privacy, R.id.tv_send_code, R.id.tv_item_phone_number, R.id.tv_item_phone_qu})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.hwly.cwgpro.R.id.title_back:
                finish();
                break;
            case R.id.btn_login:
                TCAgent.onEvent(this, "login_click");
                // Only emptiness is checked here, not the format or length of the phone number or
                // code. A failed check shows a toast and returns without calling the presenter.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.login_et_phone));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.login_et_code));
                    return;
                }
                // Login also sends the invitation code, which may be an empty string. Bind mode
                // sends only the phone number and the code.
                if (mUserBind == 0)
                    mPresenter.getLogin(etPhone.getText().toString(), etCode.getText().toString(), etInvitationCode.getText().toString());
                else
                    mPresenter.getUserBind(etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_send_code:
                TCAgent.onEvent(this, "login_sendcode");
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.login_et_phone));
                    return;
                }
                // Passes the phone number with whatever text tvItemPhoneNumber holds, which is the
                // layout's initial text until a picker row is chosen.
                mPresenter.getVCode(etPhone.getText().toString(),tvItemPhoneNumber.getText().toString());
                break;
            case R.id.tv_item_phone_qu:
            case R.id.tv_item_phone_number:
                // lDialog is null when the area-code request failed or has not returned yet.
                if (lDialog != null)
                    lDialog.show();
                break;
            case R.id.tv_privacy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, URLConstans.AGREEMENT);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called back after a code has been sent. It disables the send button and runs a 60-second
     * countdown with 1-second ticks. When the countdown finishes, the button is enabled again,
     * turned red and relabelled.
     */
    @Override
    public void setVCode() {
        tvSendCode.setEnabled(false);
        countDownTimer = CountDownTimerUtils.getCountDownTimer();
        countDownTimer.setCountDownInterval(1000);
        countDownTimer.setMillisInFuture(60000);
        tvSendCode.setTextColor(ContextCompat.getColor(this, R.color.black_99));
        countDownTimer.setTickDelegate(new CountDownTimerUtils.TickDelegate() {
            @Override
            public void onTick(long time) {
                // time is in milliseconds and integer division truncates, so 42000 shows "42 s"
                // and 59999 shows "59 s".
                tvSendCode.setText((time / 1000) + " s");
            }
        });
        countDownTimer.setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.red_ff77));
                tvSendCode.setText(getString(R.string.login_tv_code_anew));
            }
        });
        countDownTimer.start();
    }

    @Override
    public void setLogin(LoginBean loginBean) {
        // When isGoLogin is set, a dialog that cannot be cancelled asks first. The left button
        // only closes it and leaves the user on this screen; the right button continues to
        // LoginSuc. Otherwise LoginSuc runs at once.
        if (loginBean.isGoLogin()) {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.title(getString(R.string.main_dialog_update))
                    .content("该账号已存在，请直接登录")
                    .btnText("取消", "确定")
                    .bgColor(ContextCompat.getColor(this, R.color.transparent))
                    .titleTextColor(ContextCompat.getColor(this, R.color.black_99))
                    .contentTextColor(ContextCompat.getColor(this, R.color.black_99))
                    .btnTextColor(ContextCompat.getColor(this, R.color.black_99), ContextCompat.getColor(this, R.color.blue_88));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    LoginSuc(loginBean);
                }
            });
            dialog.show();
        } else LoginSuc(loginBean);
    }

    /**
     * Finishes sign-in. It saves the token under "token" in preferences and in Constant.TOKEN,
     * then posts a one-element String array on the default EventBus.
     */
    private void LoginSuc(LoginBean loginBean) {
        SPUtils.getInstance().put("token", loginBean.getToken());
        Constant.TOKEN = loginBean.getToken();
        EventBus.getDefault().post(new String[]{"登录"});
        // Counts the user as new when signup_days is 7 or less: 7 gives true and 8 gives false.
        // For a user who is not new, WebViewActivity is passed to App.removeActivity.
        Constant.INFO_NEWSEVEN = loginBean.getUserData().getSignup_days() <= 7;
        if (!Constant.INFO_NEWSEVEN) App.removeActivity(WebViewActivity.class);
        if (!TextUtils.isEmpty(loginBean.getPromoMsg())) {
            ToastUtils.showLong(loginBean.getPromoMsg());
        }
        // Set to false on every login, whatever the new-user flag is.
        SPUtils.getInstance().put("info_seven_today", false);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is null if no code was requested. Otherwise the countdown is cancelled so
        // its callbacks stop touching this screen's views.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands every touch to SystemUtil.keyboardPackUp before normal dispatch. The event still
        // reaches the views because super is always called.
        SystemUtil.keyboardPackUp(ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows one row per area code, with its country and number. The "" + concatenation turns a
     * null number into the text "null" rather than failing.
     */
    class LoginPhoneAreaAdapter extends BaseQuickAdapter<PhoneCodeBean.DataBean, BaseViewHolder> {
        public LoginPhoneAreaAdapter(@Nullable List<PhoneCodeBean.DataBean> data) {
            super(R.layout.adapter_dialog_phone_code, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PhoneCodeBean.DataBean dataBean) {
            baseViewHolder.setText(R.id.tv_item_country, dataBean.getCountry()).
                    setText(R.id.tv_item_num, "" + dataBean.getNum());
        }
    }
}
