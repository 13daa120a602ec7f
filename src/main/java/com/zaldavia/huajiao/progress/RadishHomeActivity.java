/*
 * Shows a loan home screen where arrow buttons step through loan amounts and a seek bar picks a
 * term, shows the interest for that pair, and submits a signed loan application. In onCreate,
 * cached home JSON from DataSharedPreference is parsed into listKey (the amounts, in the JSON's
 * key order) and listAllData (one single-entry map per amount, whose value is that amount's
 * term-to-interest JSON text). indexArrow and indexSeekBar hold the chosen amount and term. The
 * seek bar listener and checkLiXi both look up the interest and write it into mTvLixi, and
 * requestSaveLbd later reads the figure back out of that label's text.
 */
package com.zaldavia.huajiao.progress;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIToast;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */

public class RadishHomeActivity extends BaseActivity implements View.OnClickListener{
    private Toolbar title_base_toolbar;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvMoney;
    private TextView mTvLixi;
    private TextView mTvTime;
    private SeekBar mSbSeek;
    private TextView mTvMinTime;
    private TextView mTvMaxTime;
    private Button mTvLoan;
    private TextView mTvM;
    private DataSharedPreference sp;
    private List<String> listKey;
    private List<Map<String,String>> listAllData = new ArrayList<>();//缓存数据无效时为空列表
    private HomeBean homeBean;
    private String accountId = "";
    private String token = "";
    /**
     * Both arrays are matched by index: seek bar position i shows progressData[i] and uses
     * progressDataIndex[i] as loanDay and as the key into an amount's interest JSON. For example,
     * progress 3 shows "3个月" and uses "3". Progress must stay within 0 to 5 or the lookups go out
     * of range.
     */
    private String[] progressData = new String[]{"7天", "14天", "30天", "3个月", "6个月", "12个月"};
    private String[] progressDataIndex = new String[]{"7", "14", "30", "3", "6", "12"};
    /**
     * Set together with indexSeekBar in the seek bar listener, so the two are always equal;
     * requestSaveLbd reads this one for loanDay.
     */
    private int gridPosition = 0;//进度条位置
    /**
     * Index into listKey of the amount shown; the arrow handlers clamp it to 0..size-1.
     */
    int indexArrow = 0;
    int indexSeekBar = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radish_home);
        sp = new DataSharedPreference(RadishHomeActivity.this);

        // initView must run first because loadHomeData writes to mTvLixi, and sp must exist before
        // either runs because loadHomeData reads the cache through it.
        initView();
        loadHomeData();
    }


    /**
     * If the cached string is not a JSON object, the exception is printed and listKey stays null,
     * which turns the arrow buttons into no-ops; listAllData then stays empty.
     */
    private void loadHomeData() {
        String response = sp.getHomeData();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            listKey = new ArrayList<>();
            listAllData = new ArrayList<>();
            while (keys.hasNext()) {
                listKey.add(keys.next());
            }
            for (String amount : listKey) {
                Map<String,String> mapValue = new HashMap<>();
                // getString returns each amount's nested object as JSON text, which every later
                // interest lookup parses again.
                mapValue.put(amount, jsonObject.getString(amount));
                listAllData.add(mapValue);
            }
            homeBean = GsonUtil.getInstance().json2Bean(response, HomeBean.class);
            // The first interest label comes from homeBean's get_$500().get_$7() value, not from
            // listAllData.
            mTvLixi.setText("利息：" + homeBean.get_$500().get_$7() + "￥");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        initTitleView("首页");
        title_base_toolbar = (Toolbar) findViewById(R.id.title_base_toolbar);
        title_base_toolbar.setNavigationIcon(null);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRight.setOnClickListener(this);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvM = (TextView) findViewById(R.id.tv_m);
        mTvLixi = (TextView) findViewById(R.id.tv_lixi);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mSbSeek = (SeekBar) findViewById(R.id.sb_seek);
        mSbSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // checkLiXi reads indexSeekBar and requestSaveLbd reads gridPosition, so both must
                // be updated here.
                indexSeekBar = progress;
                gridPosition = progress;
                mTvTime.setText(progressData[progress]);
                Iterator<Map.Entry<String, String>> it;
                for (Map<String, String> mapAllData : listAllData) {
                    it = mapAllData.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        // Matches on the amount text currently in mTvMoney. For example, amount
                        // "1000" at progress 2 reads key "30" of that amount's JSON. If the text
                        // matches no amount, the interest label keeps its old text.
                        if (mTvMoney.getText().toString().equals(entry.getKey())) {
                            try {
                                JSONObject jsonObject = new JSONObject(mapAllData.get(entry.getKey()));
                                String interest = jsonObject.getString(progressDataIndex[progress]);
                                mTvLixi.setText("利息：" + interest + "￥");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mTvMinTime = (TextView) findViewById(R.id.tv_min_time);
        mTvMaxTime = (TextView) findViewById(R.id.tv_max_time);
        mTvLoan = (Button) findViewById(R.id.tv_loan);
        mTvLoan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // listKey is null only when the cached data failed to parse.
                if (listKey != null) {
                    indexArrow--;
                    // Stepping is clamped, not wrapped: pressing left at index 0 stays at 0.
                    if (indexArrow < 0) {
                        indexArrow = 0;
                    }
                    // mTvMoney is what the seek bar listener matches and what requestSaveLbd sends
                    // as money.
                    mTvMoney.setText(listKey.get(indexArrow));
                    mTvM.setText(listKey.get(indexArrow));
                    checkLiXi();
                }
                break;
            case R.id.iv_right:
                if (listKey != null) {
                    indexArrow++;
                    // With 4 amounts, pressing right at index 3 stays at 3.
                    if (indexArrow > listKey.size() - 1) {
                        indexArrow = listKey.size() - 1;
                    }
                    mTvMoney.setText(listKey.get(indexArrow));
                    mTvM.setText(listKey.get(indexArrow));
                    checkLiXi();
                }
                break;
            case R.id.tv_loan:
                //申请贷款
                requestSaveLbd(sp);
                break;
        }
    }

    /**
     * Builds two ordered maps. mapSign's entries go through SignUtil.getSign and then MD5Encoder
     * to make the sign parameter; mapPramas is the POST body. When logged in, mapSign includes
     * accountId and token. Otherwise it leaves them out, while mapPramas still sends both fields
     * with their current values, which are empty unless an earlier logged-in call set them. The
     * key entry exists only in mapSign, so it affects the sign but is never posted.
     */
    private void requestSaveLbd(DataSharedPreference ds) {
        HttpSender sender = new HttpSender(RadishHomeActivity.this, "https://api.sample-lender.example/apiv4/main/applyLoan/");
        String timeStamp = SystemUtil.getSystemTime();
        // LinkedHashMap keeps insertion order, so entries reach SignUtil.getSign in the order
        // written here.
        LinkedHashMap<String,String> mapSign = new LinkedHashMap<>();
        // mTvLixi must hold text in the "利息：…￥" form that this class sets; if either character is
        // missing, indexOf returns -1 and substring can throw.
        String interestText = mTvLixi.getText().toString();
        // The figure between the full-width colon and "￥": "利息：12￥" gives "12".
        String interest = interestText.substring(interestText.indexOf("：") + 1, interestText.indexOf("￥"));
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("interest",interest);
            // For example, gridPosition 4 sends "6".
            mapSign.put("loanDay", progressDataIndex[gridPosition]);
            mapSign.put("money", mTvMoney.getText().toString());
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(RadishHomeActivity.this));
            mapSign.put("key", "SIGN_KEY_PLACEHOLDER");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("interest",interest);
            mapSign.put("loanDay", progressDataIndex[gridPosition]);
            mapSign.put("money", mTvMoney.getText().toString());
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(RadishHomeActivity.this));
            mapSign.put("key", "SIGN_KEY_PLACEHOLDER");
        }
        LinkedHashMap<String,String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("interest",interest);
        mapPramas.put("loanDay", progressDataIndex[gridPosition]);
        mapPramas.put("money", mTvMoney.getText().toString());
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(RadishHomeActivity.this));
        // Any error shows a login-expired toast and opens LoginActivity. Any response, whatever
        // its code or body, moves on to IdentifyAuthenticActivity.
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                UIToast.show(RadishHomeActivity.this, "登陆过期，请重新登录");
                UIUtil.startActivity(LoginActivity.class, null);
            }

            @Override
            public void onResponse(int code, String response) {
                intentAct(IdentifyAuthenticActivity.class);
            }
        });
    }
    /**
     * Runs after an arrow press. It does the same lookup as the seek bar listener, but keyed by
     * listKey.get(indexArrow) instead of mTvMoney and by term indexSeekBar. It does nothing while
     * listAllData is empty, and it scans every map even after a match.
     */
    private void checkLiXi() {
        if (listAllData.size() != 0) {
            Iterator<Map.Entry<String, String>> it;
            for (Map<String, String> mapAllData : listAllData) {//轮询获取 利息
                it = mapAllData.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    if (listKey.get(indexArrow).equals(entry.getKey())) {
                        try {
                            JSONObject jsonObject = new JSONObject(mapAllData.get(entry.getKey()));
                            String interest = jsonObject.getString(progressDataIndex[indexSeekBar]);
                            mTvLixi.setText("利息：" + interest + "￥");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
