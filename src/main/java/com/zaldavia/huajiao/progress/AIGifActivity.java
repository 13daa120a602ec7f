/*
 * Shows an animated processing screen with scrolling status lines, then, after a two-second delay,
 * fetches the user's profile with a signed POST and copies its fields into DataSharedPreference.
 * onCreate builds the views and schedules requestUserInfo on the activity's Handler. onDestroy
 * clears that Handler so the delayed fetch cannot start after the screen is gone. A fully parsed
 * response opens GoonLoanActivity and closes this screen, while a parse failure or request error
 * just closes it. The back key is swallowed for the whole wait, so the request callbacks are the
 * only ways out.
 */
package com.zaldavia.huajiao.progress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AIGifActivity extends BaseActivity {
    private static final String TAG = "AIGifActivity";

    /**
     * Preferences wrapper created in onCreate; requestUserInfo reads the device UUID from it and
     * writes every profile field back into it.
     */
    private DataSharedPreference sp;
    /**
     * Filled from the current user only when logged in; otherwise it keeps its empty initial value
     * and is still posted as accountId, and token below behaves the same way.
     */
    private String accountId = "";
    private String token = "";
    /**
     * Handler built on the thread that creates the activity, which is the main thread; it holds
     * the delayed fetch, and onDestroy removes everything queued on it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        sp = new DataSharedPreference(this);
        initView();
        // The 2000 ms delay keeps the animation on screen before the request starts; the cleanup
        // in onDestroy stops a late run from touching a finished activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestUserInfo(sp);
            }
        }, 2000);

    }

    /**
     * Builds two maps from the same timestamp: mapSign feeds the signature, and mapPramas is the
     * body actually posted. LinkedHashMap keeps insertion order, so SignUtil.getSign sees the keys
     * alphabetically with key appended last.
     */
    private void requestUserInfo(final DataSharedPreference ds) {
        HttpSender sender = new HttpSender(this, "https://api.credit.example/apiv4/main/userinfo/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();
        // When logged in, accountId and token are copied into the fields and signed. When logged
        // out, both are left out of the signature but are still posted below with whatever the
        // fields hold.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");//终端 ID
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<String, String>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // The sign is the MD5 of getSign over mapSign, so both maps must carry the same timestamp
        // and shared values; the key entry is signed but never posted.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");//终端 ID
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onResponse(int id, String response) {
                try {
                    // A missing userInfo object or any missing field throws JSONException. Fields
                    // read before the failing one are already stored, because each value is
                    // written as soon as it is read.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("userInfo");
                    String applyDone = data.getString("applyDone");
                    ds.setApplyDone(applyDone);

                    String appCode = data.getString("appCode");
                    ds.setAppCode(appCode);
                    String avatar = data.getString("avatar");
                    ds.setAvatar(avatar);
                    String certPositive = data.getString("certPositive");
                    ds.setIDCardFront(certPositive);
                    String certOpposite = data.getString("certOpposite");
                    ds.setIDCardBack(certOpposite);
                    String mobile = data.getString("mobile");
                    ds.setUser_autPhone(mobile);
                    String servicePwd = data.getString("servicePwd");
                    ds.setService_pswd(servicePwd);
                    String cardNumber = data.getString("cardNumber");
                    ds.setBankCard(cardNumber);
                    String bankName = data.getString("bankName");
                    ds.setBankName(bankName);
                    String point = data.getString("point");
                    ds.setPoint(point);
                    String totalPoint = data.getString("totalPoint");
                    ds.setTotalPoint(totalPoint);
                    String money = data.getString("money");
                    ds.setMoney(money);
                    String checkMoneyName = data.getString("checkMoneyName");
                    ds.setCheckMoneyName(checkMoneyName);

                    // Reached only when every field parsed. Finishing after startActivity removes
                    // this screen, so pressing back on the next screen does not return to the
                    // animation.
                    Intent intent = new Intent();
                    intent.setClass(AIGifActivity.this, GoonLoanActivity.class);
                    AIGifActivity.this.startActivity(intent);
                    AIGifActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    AIGifActivity.this.finish();//用户信息不全，回到上一步
                }
            }
            @Override
            public void onError(int id, Call call, Exception e) {
                // A failed request closes the screen without storing anything, which returns to
                // the activity below it.
                AIGifActivity.this.finish();//请求失败，回到上一步
            }
        });
    }

    private void initView() {

        SimpleDraweeView drawview = (SimpleDraweeView) findViewById(R.id.main_drawview);
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.drawable.gif_process))
                .build();
        drawview.setController(mDraweeController);

        MarqueeView marqueeView = (MarqueeView) findViewById(R.id.marqueeview);
        List<String> info = new ArrayList<>();
        // Twenty entries numbered from 0, so the first line reads 0 and the last reads 19.
        for (int i = 0; i < 20; i++) {
            info.add("正在计算您的第" + i +"个身份特征");
        }
        marqueeView.startWithList(info);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session here and ends it in onPause; Glide requests tied to this
        // activity are resumed and paused alongside.
        MobclickAgent.onResume(this);
        Glide.with(this).resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback, dropping the pending requestUserInfo runnable if
        // the two seconds have not yet passed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave while the profile is
        // being fetched.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//计算中不能返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
