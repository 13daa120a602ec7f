/*
 * Lists loan products from ProductListBean items in a RecyclerView. Each row uses one of four
 * layouts, chosen from a stored preference when the row is created. The type string decides which
 * action button and rebate badge a row shows, and which tracking events fire. A tap opens one of
 * several screens: rebate details, loan details, the detail comment tab, or login. The
 * apply-record button instead sends a signed product-link request and opens the returned URL in
 * ProductWebActivity. If that request fails with the login-timeout code, the stored session is
 * cleared, local listeners are notified and the login screen opens with the product id.
 */
package com.zaldavia.huajiao.mainhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.loanhome.activity.LoanDetailActivity;
import com.zaldavia.huajiao.loanhome.model.ProLinkModel;
import com.zaldavia.huajiao.loanhome.model.ProductListBean;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.minehome.activity.FanliDetailActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NafanliMineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by setItemData, which copies the caller's elements rather than keeping
     * the caller's list.
     */
    List<ProductListBean> listData = new ArrayList<>();
    private Context mContext;
    /**
     * Created once in the constructor and shared by layout choice, request fields, tracking calls
     * and the session reset on timeout.
     */
    private DataSharedPreference ds;
    /**
     * Must be non-null, since onBindViewHolder and the row click call type.equals. "1" shows the
     * record button and a rebate badge only for flagged products; any other value shows the rebate
     * button and always shows the badge.
     */
    private String type;
    /**
     * Used only to send the "com.layout" broadcast when the product-link request reports a login
     * timeout.
     */
    private LocalBroadcastManager localBroadcastManager;

    public NafanliMineAdapter(Context context, LocalBroadcastManager localBroadcastManager, String type) {
        mContext = context;
        this.localBroadcastManager = localBroadcastManager;
        this.type = type;
        ds = new DataSharedPreference(mContext);
    }

    public void setItemData(List<ProductListBean> list) {
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // viewType is ignored, so every holder created while the preference holds a value shares
        // that layout. "2", "3" and "4" pick variants, and anything else, including values read
        // later, falls back to the default. Each layout is expected to contain every id
        // ElementViewHolder looks up, because binding uses them all without null checks.
        if (ds.getTempChoose().equals("2")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanli_mine_item2, viewGroup, false);
        } else if (ds.getTempChoose().equals("3")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanli_mine_item3, viewGroup, false);
        } else if (ds.getTempChoose().equals("4")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanli_mine_item4, viewGroup, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fanli_mine_item, viewGroup, false);
        }
        return new ElementViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ElementViewHolder elementViewHolder = (ElementViewHolder) holder;
        final ProductListBean productListBean = listData.get(position);
        Glide.with(mContext).load(productListBean.getProdLogo()).into(elementViewHolder.img_loan);
        elementViewHolder.txt_loan_name.setText(productListBean.getProdName());
        elementViewHolder.longmaxtime.setText(productListBean.getLoanTermB());
        elementViewHolder.moneymax.setText(productListBean.getLoanMoneyB());
        elementViewHolder.txt_dayPercent.setText(productListBean.getRate());
        elementViewHolder.proddescription2.setText(productListBean.getProddescription2());
        elementViewHolder.tv_message_num.setText(productListBean.getCommentCount());
        Glide.with(mContext).load(productListBean.getProdIcon()).into(elementViewHolder.tv_new);
        // Both branches set every affected visibility explicitly, because a recycled holder still
        // carries the state from the row it showed before.
        if (type.equals("1")) {
            elementViewHolder.txt_applay_fanli.setVisibility(View.GONE);
            elementViewHolder.txt_applay_record.setVisibility(View.VISIBLE);
            // Only an isRebate value of exactly "1" shows the badge. For example, "0" or any other
            // string hides it.
            if (productListBean.getIsRebate().equals("1")) {//有返利 显示标志
                elementViewHolder.img_item_left.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(productListBean.getFanliIcon()).into(elementViewHolder.img_item_left);
            } else {
                elementViewHolder.img_item_left.setVisibility(View.GONE);
            }
        } else {
            elementViewHolder.img_item_left.setVisibility(View.VISIBLE);
            elementViewHolder.txt_applay_fanli.setVisibility(View.VISIBLE);
            elementViewHolder.txt_applay_record.setVisibility(View.GONE);
            Glide.with(mContext).load(productListBean.getFanliIcon()).into(elementViewHolder.img_item_left);
        }

        // Passes the product id and its fanliLoan value to FanliDetailActivity, then records
        // "button120" for this product.
        elementViewHolder.txt_applay_fanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("id", productListBean.getId());
                map.put("fanliLoan", productListBean.getFanliLoan());
                UIUtil.startActivity(FanliDetailActivity.class, map);
                PostBuried.requestBuried(mContext, ds, "button120", productListBean.getId());
            }
        });

        elementViewHolder.txt_applay_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to LoginActivity with the product id under "proid" and no
                // request is sent. Only a logged-in user reaches requestProLink.
                if (!MyApplication.getInstance().isLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("proid", productListBean.getId());
                    UIUtil.startActivity(LoginActivity.class, map);
                } else {
                    requestProLink(productListBean.getId(), productListBean.getProdName());
                }
            }
        });

        // For type "1" the detail screen also receives the event names to report for its buttons,
        // and "button121" is recorded. Other types open the same screen with just id and name and
        // record nothing.
        elementViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("id", productListBean.getId());
                map.put("name", productListBean.getProdName());
                if (type.equals("1")) {
                    map.put("back_detail", "button122");
                    map.put("detail_tab", "button123");
                    map.put("apply_detail", "button124");
                    map.put("comment_tab", "button125");
                    map.put("comment_send", "button126");
                    map.put("back", "button127");
                    map.put("refresh", "button128");
                    UIUtil.startActivity(LoanDetailActivity.class, map);
                    PostBuried.requestBuried(mContext, ds, "button121", productListBean.getId());
                } else {
                    UIUtil.startActivity(LoanDetailActivity.class, map);
                }
            }
        });
        // Opens the same detail screen with tab_type "1" and without the product name.
        elementViewHolder.img_message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("id", productListBean.getId());
                map.put("tab_type", "1");
                UIUtil.startActivity(LoanDetailActivity.class, map);
            }
        });
    }

    /**
     * Requires a logged-in user, since it reads getCurrentUser() without a null check. Inside this
     * adapter it is only reached after isLogin() succeeds, but it is public, so outside callers
     * must check login first. id is sent as proId and is reused for the login redirect; proName
     * only titles the web screen.
     */
    public void requestProLink(final String id, final String proName) {
        HttpSender httpSender = new HttpSender(mContext, "https://api.example/apiv4/main/productApply/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("accountId", MyApplication.getInstance().getCurrentUser().getAccountId());
        map.put("deviceCode", ds.getUUID());
        map.put("intefaceType", Constants.INTERFACE_TYPE);
        map.put("proId", id);//产品id
        map.put("source", Constants.SOURCE);
        map.put("terminalId", "A");
        map.put("timeStamp", timeStamp);
        map.put("token", MyApplication.getInstance().getCurrentUser().getToken());
        map.put("version", SystemUtil.getVersionCode(mContext));
        // The key goes only into the signing map and is never added to params.
        map.put("key", "YOUR_SIGN_KEY");
        String sign = SignUtil.getSign(map);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("accountId", MyApplication.getInstance().getCurrentUser().getAccountId());
        params.put("deviceCode", ds.getUUID());
        params.put("intefaceType", Constants.INTERFACE_TYPE);
        params.put("proId", id);
        // The sent signature is the MD5 of SignUtil's output over the map above. Its fields must
        // stay in step with params for the signature to match what is sent.
        params.put("sign", MD5Encoder.encode(sign));
        params.put("source", Constants.SOURCE);
        params.put("terminalId", "A");
        params.put("timeStamp", timeStamp);
        params.put("token", MyApplication.getInstance().getCurrentUser().getToken());
        params.put("version", SystemUtil.getVersionCode(mContext));
        // Only the login-timeout code is handled. Any other error leaves the user on this screen
        // with no feedback.
        httpSender.requestPost(params, new HttpCallBack(httpSender) {
            @Override
            public void onError(int errorCode, Call call, Exception e) {
                // on code 1003 clear the stored session and send the user to login
                if (errorCode == Constants.LOGIN_OVER_TIME) {
                    // Local listeners are notified before the session is wiped. The user id is set
                    // to an empty string, token and mobile to null, and the in-memory user is
                    // cleared before the login screen opens.
                    Intent intent = new Intent("com.layout");
                    localBroadcastManager.sendBroadcast(intent);
                    ds.setUserId("");
                    ds.setToken(null);
                    ds.setMobile(null);
                    MyApplication.getInstance().setUser(null);
                    Map<String, String> map = new HashMap<>();
                    map.put("proid", id);
                    UIUtil.startActivity(LoginActivity.class, map);
                }
            }

            @Override
            public void onResponse(int code, String s) {
                // The response body is parsed into ProLinkModel, and its goUrl opens in
                // ProductWebActivity with web_type "pro" and the product name as title.
                ProLinkModel proLinkModel = GsonUtil.getInstance().json2Bean(s, ProLinkModel.class);
                Map<String, String> map = new HashMap<>();
                map.put("web_url", proLinkModel.getGoUrl());
                map.put("web_title", proName);
                map.put("web_type", "pro");
                UIUtil.startActivity(ProductWebActivity.class, map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout. tv_new is an ImageView that
     * receives the product icon.
     */
    private class ElementViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_loan;
        private ImageView tv_new;
        private ImageView img_message_right;
        private ImageView img_item_left;
        private TextView txt_loan_name;
        private TextView txt_dayPercent;
        private TextView txt_applay_fanli;
        private TextView longmaxtime;
        private TextView moneymax;
        private TextView proddescription2;
        private TextView tv_message_num;
        private TextView txt_applay_record;
        private LinearLayout ll_item;

        public ElementViewHolder(View view) {
            super(view);
            tv_new = (ImageView) view.findViewById(R.id.tv_new_fanli);
            img_loan = (ImageView) view.findViewById(R.id.img_loan_fanli);
            txt_loan_name = (TextView) view.findViewById(R.id.txt_loan_name_fanli);
            txt_dayPercent = (TextView) view.findViewById(R.id.txt_dayPercent_fanli);
            txt_applay_fanli = (TextView) view.findViewById(R.id.txt_applay_fanli);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item_fanli);
            img_message_right = (ImageView) view.findViewById(R.id.img_message_right);
            moneymax = (TextView) view.findViewById(R.id.moneymax);
            longmaxtime = (TextView) view.findViewById(R.id.longmaxtime);
            img_item_left = (ImageView) view.findViewById(R.id.img_item_left_fanli);
            proddescription2 = (TextView) view.findViewById(R.id.proddescription2);
            tv_message_num = (TextView) view.findViewById(R.id.tv_message_num);
            txt_applay_record = (TextView) view.findViewById(R.id.txt_applay_record);
        }
    }
}
