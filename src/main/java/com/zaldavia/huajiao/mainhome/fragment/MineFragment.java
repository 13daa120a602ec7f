/*
 * Drives the "mine" profile screen. initView fills the avatar, login label, points and row
 * visibility from DataSharedPreference, then asks the presenter to refresh user info. onClick
 * routes each tapped view to an activity or presenter call and records a buried-point event. A
 * LocalReceiver is registered in initView and unregistered in onDestroy, and it keeps the login
 * label in step with "com.login" and "com.layout" broadcasts. The logout dialog sends the
 * "com.layout" broadcast itself. initView must run before any click, because onClick reads the ds
 * field that initView creates.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.FragmentMineBinding;
import com.zaldavia.huajiao.mainhome.contract.MineFragmentContact;
import com.zaldavia.huajiao.mainhome.presenter.MineFragmentPresenter;
import com.zaldavia.huajiao.minehome.activity.AgreementActivity;
import com.zaldavia.huajiao.minehome.activity.FanliListActivity;
import com.zaldavia.huajiao.minehome.activity.RecordActivity;
import com.zaldavia.huajiao.minehome.activity.SettingActivity;
import com.zaldavia.huajiao.minehome.activity.WebviewActivity;
import com.zaldavia.huajiao.progress.MyInfoActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIUtil;
import com.garteza.fwms.commonlibrary.utils.GlideCircleTransform;

import java.util.HashMap;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineFragmentPresenter> implements MineFragmentContact.View {

    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created in initView and read by onClick for URLs and buried-point calls, so it is null until
     * initView has run.
     */
    private DataSharedPreference ds;

    @Override
    protected void initView() {

        hideTitleBar(true);

        // The process-wide local manager, so the receiver registered here stays registered until
        // onDestroy removes it.
        localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getContext());

        //发送广播相关
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.login");//filter过滤条件
        intentFilter.addAction("com.layout");
        localReceiver = new LocalReceiver();
        //动态注册广播
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);


        ds = new DataSharedPreference(mContext);
        // The stored avatar URL is loaded through Glide with a circular transform into the header
        // image.
        Glide.with(mContext).load(ds.getAvatar()).transform(new GlideCircleTransform(mContext)).into(mBindingView.imgHead);//注意Context的选取

        //登陆判断
        if (!MyApplication.getInstance().isLogin()) {
            mBindingView.txtLogin.setText("登录/注册");
        } else {
            // A logged-in user sees the phone stored under "myPhone", or an empty label when that
            // key is absent.
            mBindingView.txtLogin.setText(MyApplication.getString("myPhone", ""));
        }
        //总的积分
        mBindingView.txtPoints.setText(ds.getTotalPoint());
        //请求获取用户信息
        mPresenter.requestUserInfo(getActivity(), mBindingView.txtPoints);
        //我的借款
        if ("1".equals(ds.getIsChangeMarket())) {
            // Only the exact value "1" hides the loan row. Putting the literal first in equals
            // makes a null preference fall through and show the row.
            mBindingView.rlMyLoan.setVisibility(View.GONE);
        } else {
            mBindingView.rlMyLoan.setVisibility(View.VISIBLE);
        }
        //我的信息
        if ("show".equals(ds.getShowMyloan())) {
            // The information row appears only for the exact string "show". Null or any other
            // value hides it.
            mBindingView.rlMyInformation.setVisibility(View.VISIBLE);
        } else {
            mBindingView.rlMyInformation.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initPresenter() {
        // Hands this view to the presenter so its callbacks can reach the fragment.
        mPresenter.setView(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.rl_invite_fanli, R.id.rl_about_us, R.id.rl_suggestions, R.id.img_setting, R.id.rl_my_information, R.id.rl_my_loan, R.id.txt_login, R.id.btn_my_layout, R.id.btn_qiandao})
    public void onClick(View view) {
        // Every id listed in the @OnClick annotation, which the view binder wires up, arrives
        // here.
        switch (view.getId()) {
            case R.id.btn_qiandao://签到
                // The presenter gets the points text view so it can update the total after signing
                // in.
                mPresenter.postQiandao(getActivity(), mBindingView.txtPoints);
                break;
            case R.id.txt_login://登录
                // When already logged in, the tap does nothing. The receiver also makes the label
                // unclickable after a login broadcast.
                if (!MyApplication.getInstance().isLogin()) {
                    UIUtil.startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.btn_my_layout://退出
                // Passing null as the negative listener means "取消" only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("提示");
                builder.setMessage("您确定要退出吗？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //1.更改登陆状态
                        Intent intent = new Intent("com.layout");
                        // The broadcast goes out first, so the receiver resets the login label to
                        // the prompt before the credentials are cleared.
                        localBroadcastManager.sendBroadcast(intent);
                        //2.清空userid和token
                        DataSharedPreference ds = new DataSharedPreference(mContext);
                        ds.setUserId("");
                        ds.setToken("");
                        ds.setMobile("");
                        MyApplication.getInstance().setUser(null);
                        //3.跳转登录页面
                        UIUtil.startActivity(LoginActivity.class, null);
                        // Finishing the host activity after starting LoginActivity leaves the
                        // login screen as the visible page.
                        getActivity().finish();
                    }
                });
                builder.show();
                // The event is recorded when the dialog is shown, whether the user later confirms
                // or cancels.
                PostBuried.requestBuried(mContext, ds, "button132", "");
                break;
            case R.id.rl_my_information://我的个人信息
                UIUtil.startActivity(MyInfoActivity.class, null);
                PostBuried.requestBuried(mContext, ds, "button109", "");
                break;
            case R.id.rl_my_loan://我的借款
                UIUtil.startActivity(RecordActivity.class, null);
                PostBuried.requestBuried(mContext, ds, "button111", "");
                break;
            case R.id.img_setting://设置
                UIUtil.startActivity(SettingActivity.class, null);
                PostBuried.requestBuried(mContext, ds, "button103", "");
                break;
            case R.id.rl_suggestions://意见反馈
                UIUtil.startActivity(AgreementActivity.class, null);
                PostBuried.requestBuried(mContext, ds, "button113", "");
                break;
            case R.id.rl_invite_fanli://邀請返利
                UIUtil.startActivity(FanliListActivity.class, null);
                PostBuried.requestBuried(mContext, ds, "button118", "");
                break;
            case R.id.rl_about_us://关于我们
                // A blank about URL shows a toast and returns early, so neither the web page nor
                // the "button116" event happens.
                if (StringUtils.isBlank(ds.getAboutUrl())) {
                    Toast.makeText(mContext, "敬请期待......", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The url, title and back values are passed as extras to WebviewActivity.
                HashMap<String, String> mapAbout = new HashMap<>();
                mapAbout.put("url", ds.getAboutUrl());
                mapAbout.put("title", "关于我们");
                mapAbout.put("back", "button117");
                UIUtil.startActivity(WebviewActivity.class, mapAbout);
                PostBuried.requestBuried(mContext, ds, "button116", "");
                break;

        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 销毁广播
     */
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no receiver stays attached after the fragment
        // is destroyed.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    /**
     * 广播内部类
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();//获取广播信息
            if (action.equals("com.login")) {
                // After a login broadcast the label shows the stored phone and stops accepting
                // taps.
                mBindingView.txtLogin.setText(MyApplication.getString("myPhone", ""));
                mBindingView.txtLogin.setClickable(false);
            } else if (action.equals("com.layout")) {
                // A logout broadcast makes the label tappable again and restores the
                // login/register prompt.
                mBindingView.txtLogin.setClickable(true);
                mBindingView.txtLogin.setText("登录/注册");
            }
        }
    }

}
