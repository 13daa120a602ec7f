/*
 * Result screen opened by AIGifActivity after the profile is stored; its continue button submits
 * an application and then restarts the app at MainActivity. requestData reads applyDone and the
 * device UUID back from DataSharedPreference, where the previous screen saved them. It signs them
 * with the same two-map scheme as the other request screens. On a response it clears the task,
 * opens MainActivity and stores a show value through setShowMyloan; an error changes nothing. The
 * back key never leaves the screen.
 */
package com.zaldavia.huajiao.progress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class GoonLoanActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = "GoonLoanActivity";

    private TextView mTvValue, mTvNotLoan, mTvMoney, mTvSuccess, mTvGoonLoan;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Filled only on a logged-in submit; otherwise it is posted with its current value, empty by
     * default, and token below behaves the same way.
     */
    private String accountId = "";
    private String token = "";

    /**
     * Recreated on every requestData call and kept in a field so the response callback can write
     * the show value.
     */
    private DataSharedPreference ds;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_next);

        initView();

    }

    /**
     * Only looks up views and registers the click listener, so calling it again, as onKeyDown
     * does, repeats just that work.
     */
    private void initView() {

        mTvValue = (TextView) findViewById(R.id.tv_value);
        mTvNotLoan = (TextView) findViewById(R.id.tv_not_loan);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvSuccess = (TextView) findViewById(R.id.tv_success);
        mTvGoonLoan = (TextView) findViewById(R.id.tv_goon_loan);

        mTvGoonLoan.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goon_loan:
                requestData();
                break;
        }
    }

    private void requestData() {
        ds = new DataSharedPreference(GoonLoanActivity.this);
        HttpSender sender = new HttpSender(this, "https://api.credit.example/apiv4/main/saveapply/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();

        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            // applyDone is the value AIGifActivity stored from userInfo; the same value is read
            // again for the posted map.
            mapSign.put("applyDone", ds.getApplyDone());
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");//终端 ID
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(GoonLoanActivity.this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }else {
            mapSign.put("applyDone", ds.getApplyDone());
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");//终端 ID
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(GoonLoanActivity.this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<String, String>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("applyDone", ds.getApplyDone());
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // MD5 of getSign over mapSign; the timestamp and applyDone must match the posted values
        // beside it.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");//终端 ID
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(GoonLoanActivity.this));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onResponse(int id, String response) {
                Intent intent = new Intent();
                intent.setClass(GoonLoanActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, including
                // this one and the earlier steps, so MainActivity becomes the only screen and back
                // cannot return to the form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Runs only on a response, never on error, so the show value is stored only after
                // the submit got a reply.
                ds.setShowMyloan("show");

            }
            @Override
            public void onError(int id, Call call, Exception e) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; re-running initView only repeats the view lookups, so the screen stays
        // where it is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
