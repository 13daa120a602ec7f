/*
 * Collects a bank card number and a bank name, checks them as the user types, and posts them with
 * a signed request that opens AIGifActivity when a response arrives. Two TextWatchers chain the
 * form: a card number with a non-digit disables the name field, and a name with no Chinese
 * character or Latin letter disables the finish button. Tapping finish runs stepFinish, which
 * rejects empty trimmed input before requestData builds the signed map and the posted map from one
 * timestamp. Signing follows the same scheme as the other request screens: keys in alphabetical
 * order, with key appended last and used only for signing.
 */
package com.zaldavia.huajiao.progress;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import okhttp3.Call;

public class BindBankcardActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "BindBankcardActivity";

    /**
     * Step indicators at the top of the form; initView paints all four in the same colour.
     */
    private TextView mTvStep1, mTvStep2, mTvStep3, mTvStep4;
    private EditText mEtBankCard, mEtBankName;
    private TextView mTvBindBankFinish;

    private ImageView mIvBankCardRemove, mIvBankNameRemove;

    /**
     * Created only in stepFinish, just before each request, so it stays null until the first
     * non-empty submit.
     */
    private DataSharedPreference sp;
    /**
     * Set from the current user only on a logged-in submit. A logged-out submit posts the current
     * values, which stay empty unless an earlier logged-in submit filled them.
     */
    private String accountId = "";
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infor_bind_bankcard);
        initView();
    }

    private void initView() {
        initTitleView("绑定银行卡");
        mTvStep1 = (TextView) findViewById(R.id.tv_step1);
        mTvStep2 = (TextView) findViewById(R.id.tv_step2);
        mTvStep3 = (TextView) findViewById(R.id.tv_step3);
        mTvStep4 = (TextView) findViewById(R.id.tv_step4);
        mEtBankCard = (EditText) findViewById(R.id.et_bank_card);
        mEtBankName = (EditText) findViewById(R.id.et_bank_name);
        mTvBindBankFinish = (TextView) findViewById(R.id.tv_bind_bank_finish);

        mTvStep1.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mTvStep2.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mTvStep3.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mTvStep4.setTextColor(getResources().getColor(R.color.colorSwipe2));

        mIvBankCardRemove = (ImageView) findViewById(R.id.iv_bank_card_remove);
        mIvBankNameRemove = (ImageView) findViewById(R.id.iv_bank_name_remove);

        mTvBindBankFinish.setOnClickListener(this);

        mEtBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches() requires the whole text to be digits, and * also accepts the empty
                // string, so clearing the field re-enables the name. For example, 6222 enables it,
                // while 6222a disables it and shows the toast on every such keystroke.
                Pattern digitsPattern = Pattern.compile("[0-9]*");
                if (!digitsPattern.matcher(s).matches()) {
                    Toast.makeText(BindBankcardActivity.this, "银行卡号格式不正确", Toast.LENGTH_SHORT).show();
                    mEtBankName.setEnabled(false);
                } else {
                    mEtBankName.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // find() succeeds if any single character falls in U+4E00 to U+9FA5 or is an ASCII
                // letter. So abc1 passes, while 123 or an empty field fails and disables the
                // finish button.
                Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");// 是否有中文
                Pattern letterPattern = Pattern.compile("[a-zA-Z]");     // 是否有英文
                if (!chinesePattern.matcher(s).find() && !letterPattern.matcher(s).find()) {
                    Toast.makeText(BindBankcardActivity.this, "银行名称格式不正确", Toast.LENGTH_SHORT).show();
                    // Only this watcher changes the finish button, so the button's state depends
                    // on the name text alone.
                    mTvBindBankFinish.setEnabled(false);
                } else {
                    mTvBindBankFinish.setEnabled(true);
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
            // The only view given this listener in initView.
            case R.id.tv_bind_bank_finish:

                stepFinish();

                break;
        }
    }

    private void stepFinish() {
        // Both values are trimmed before the emptiness checks, so input made only of spaces counts
        // as empty, and the trimmed text is what gets sent.
        String card = mEtBankCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(BindBankcardActivity.this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
        } else {
            String name = mEtBankName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(BindBankcardActivity.this, "请输入银行名称", Toast.LENGTH_SHORT).show();
            } else {
                sp = new DataSharedPreference(BindBankcardActivity.this);
                requestData(sp, card, name);
            }
        }
    }

    private void requestData(final DataSharedPreference ds, String card, String name) {
        HttpSender sender = new HttpSender(this, "https://api.credit.example/apiv4/main/upbank/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();

        // The logged-in branch adds accountId and token to the signature; the card and the name
        // are signed in both branches.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("bankName", name);
            mapSign.put("cardNumber", card);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");//终端 ID
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }else {
            mapSign.put("bankName", name);
            mapSign.put("cardNumber", card);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");//终端 ID
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<String, String>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("bankName", name);
        mapPramas.put("cardNumber", card);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // MD5 of getSign over mapSign; the sign covers the same name and card strings that are
        // posted beside it.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");//终端 ID
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onResponse(int id, String response) {
                // The response body is not inspected: any response callback moves on to
                // AIGifActivity, whose delayed profile fetch then stores the cardNumber and
                // bankName the server returns.
                intentAct(AIGifActivity.class);
            }
            @Override
            public void onError(int id, Call call, Exception e) {

            }
        });
    }
}
