/*
 * Takes a phone number and its six-character service password and posts them, signed, to the
 * server before moving on to bank card binding. A text watcher enables the password field only
 * while the phone field holds an 11-character number that RegexUtils.isPhone accepts. nextStep
 * checks both fields; requestData then builds the same pair of maps as the identity step, one
 * signed with a key entry and one sent. It opens BindBankcardActivity on any response.
 */
package com.zaldavia.huajiao.progress;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.progress.widget.ClearEditText;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class PhoneAuthenticActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PhoneAuthenticActivity";
    private TextView mTvStep1;
    private TextView mTvStep2;
    private TextView mTvStep3;
    private TextView mTvStep4;
    private ClearEditText mEtPhoneNum;
    private ClearEditText mEtPswd;
    private TextView mTvAuthentic2Next;
    private DataSharedPreference sp;
    /**
     * Taken from the current user only when logged in. Otherwise they are sent as they are,
     * initially empty strings, and left out of the signature.
     */
    private String accountId = "";// 用户id
    private String token = "";// 用户token

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infor_phone_authentication);
        sp = new DataSharedPreference(PhoneAuthenticActivity.this);
        initView();
    }

    private void initView() {
        initTitleView("手机认证");
        mTvStep1 = (TextView) findViewById(R.id.tv_step1);
        mTvStep2 = (TextView) findViewById(R.id.tv_step2);
        mTvStep3 = (TextView) findViewById(R.id.tv_step3);
        mTvStep4 = (TextView) findViewById(R.id.tv_step4);

        mEtPhoneNum = (ClearEditText) findViewById(R.id.et_phone_num);
        mEtPswd = (ClearEditText) findViewById(R.id.et_pswd);

        mTvAuthentic2Next = (TextView) findViewById(R.id.tv_authentic2_next);
        mTvAuthentic2Next.setOnClickListener(this);

        mTvStep1.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mTvStep2.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mTvStep3.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. At exactly 11 characters, a valid number enables the
                // password field, while an invalid one only shows a toast and leaves the field as
                // it was. Any other length disables it, so typing a 12th character or deleting one
                // turns it off.
                if(s.length()==11) {
                    if(!RegexUtils.isPhone(s.toString())){
                        Toast.makeText(PhoneAuthenticActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        mEtPswd.setEnabled(true);
                    }
                }
                else{
                    mEtPswd.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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
            case R.id.tv_authentic2_next:
                nextStep();
                break;
            default:
                break;
        }
    }

    private void nextStep() {
        // Only emptiness is checked for the phone here; its format is checked by the watcher,
        // which gates entry of the password.
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(PhoneAuthenticActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String pswd = mEtPswd.getText().toString().trim();
        if (TextUtils.isEmpty(pswd)) {
            Toast.makeText(PhoneAuthenticActivity.this, "请输入服务密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password must be exactly six characters after trimming; for example, 12345 or
        // 1234567 is refused.
        if (pswd.length() != 6) {
            Toast.makeText(PhoneAuthenticActivity.this, "密码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        requestData(sp,phoneNum,pswd);
    }

    private void requestData(final DataSharedPreference ds, String  phoneNum, String pswd) {
        HttpSender sender = new HttpSender(this, "https://api.loan-service.example/apiv4/main/upmobileService/");
        String timeStamp = SystemUtil.getSystemTime();
        // Insertion order is what SignUtil.getSign receives: the fields in alphabetical order with
        // key appended last. The anonymous branch signs the same fields minus accountId and token.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("serviceMobile", phoneNum);
            mapSign.put("servicePwd", pswd);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "SIGN_KEY_PLACEHOLDER");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("serviceMobile", phoneNum);
            mapSign.put("servicePwd", pswd);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "SIGN_KEY_PLACEHOLDER");
        }
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("serviceMobile", phoneNum);
        mapPramas.put("servicePwd", pswd);
        // The signature is the MD5 of SignUtil's output over mapSign; the key entry is used only
        // for signing and is not sent. The password itself is present in both maps.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onResponse(int id, String response) {
                // Any response proceeds to bank card binding without reading its content. onError
                // does nothing, so a failed request leaves the user on this screen.
                intentAct(BindBankcardActivity.class);
            }
            @Override
            public void onError(int id, Call call, Exception e) {

            }
        });
    }

}
