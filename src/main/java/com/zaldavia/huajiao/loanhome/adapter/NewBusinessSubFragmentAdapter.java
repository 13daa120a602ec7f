/*
 * Binds product entries into loan-product cards and routes taps to login, to the detail screen or
 * to a signed apply request. setItemData replaces the rows and refreshes the view, and each card's
 * layout is chosen when its holder is created, from a template value in DataSharedPreference.
 * Tapping apply while logged out opens LoginActivity; when logged in, requestProLink posts a
 * signed request and, on success, opens ProductWebActivity with the returned URL. A login-timeout
 * error clears the stored session and reopens login, and most tap paths also call
 * PostBuried.requestBuried with a button code and the product id.
 */
package com.zaldavia.huajiao.loanhome.adapter;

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

public class NewBusinessSubFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * The adapter's own list of rows; setItemData copies entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<ProductListBean> listData=new ArrayList<ProductListBean>();

    private Context mContext;
    private LocalBroadcastManager localBroadcastManager;

    public NewBusinessSubFragmentAdapter(Context mContext) {
        this.mContext = mContext;
        // ds has to be set here because onCreateViewHolder reads it for every new holder.
        ds=new DataSharedPreference(mContext);
    }


    /**
     * Clears, then adds everything, so passing an empty list empties the view.
     */
    public  void setItemData(List<ProductListBean> list){
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }
    private DataSharedPreference ds;//本地存储文件
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // The stored template choice maps "2", "3" and "4" to item2 through item4, and any other
        // value to the default layout. It is read at creation time, so existing holders keep their
        // layout until they are recycled away. Every layout must define each id looked up in
        // ElementViewHolder.
        if(ds.getTempChoose().equals("2")){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_new_home_item2,viewGroup,false);
        }else if(ds.getTempChoose().equals("3")){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_new_home_item3,viewGroup,false);
        }else if(ds.getTempChoose().equals("4")){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_new_home_item4,viewGroup,false);
        }else {
            view= LayoutInflater.from(mContext).inflate(R.layout.item_new_home_item,viewGroup,false);
        }
        return new ElementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ElementViewHolder holder=(ElementViewHolder) viewHolder;
        // final so the listeners below capture this row's product; each bind sets new listeners,
        // so a recycled holder never keeps an earlier row's product.
        final ProductListBean productListBean=listData.get(position);
        Glide.with(mContext).load(productListBean.getProdLogo()).into(holder.img_loan);
        holder.txt_loan_name.setText(productListBean.getProdName());
        holder.longmaxtime.setText(productListBean.getLoanTermB());
        holder.moneymax.setText(productListBean.getLoanMoneyB());
        holder.txt_dayPercent.setText(productListBean.getRate());
        holder.proddescription2.setText(productListBean.getProddescription2());
        holder.tv_message_num.setText(productListBean.getCommentCount());
        Glide.with(mContext).load(productListBean.getProdIcon()).into(holder.tv_new);
        // The rebate badge shows only when isRebate equals "1"; otherwise it is hidden explicitly,
        // because a recycled holder may still show it.
        if (productListBean.getIsRebate().equals("1")) {
            holder.img_item_left.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(productListBean.getFanliIcon()).into(holder.img_item_left);
        }else {
            holder.img_item_left.setVisibility(View.GONE);
        }
        holder.txt_loan_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否登录，没有登陆，进行登录注册，如果登录过了，直接申请链接
                if (!MyApplication.getInstance().isLogin()) {
                    // LoginActivity receives the product id under "proid" plus button codes keyed
                    // by control name, and button82 is then reported for this product.
                    Map<String,String> map =new HashMap<>();
                    map.put("proid",productListBean.getId());
                    map.put("back","button83");
                    map.put("refresh","button84");
                    map.put("dialog_back","button85");
                    map.put("dialog_x","button86");
                    map.put("dialog_apply","button87");
                    UIUtil.startActivity(LoginActivity.class,map);
                    PostBuried.requestBuried(mContext,ds,"button82",productListBean.getId());
                }else {
                    // Already logged in, so login is skipped and the apply link is requested
                    // directly.
                    requestProLink(productListBean.getId(),productListBean.getProdName());
                }
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the id, the name and button codes for its controls,
                // then reports button71 for this product.
                Map<String,String> map =new HashMap<>();
                map.put("id",productListBean.getId());
                map.put("name",productListBean.getProdName());
                map.put("back_detail","button72");
                map.put("detail_tab","button73");
                map.put("apply_detail","button74");
                map.put("comment_tab","button75");
                map.put("comment_send","button76");
                map.put("back","button77");
                map.put("refresh","button78");
                map.put("dialog_back","button79");
                map.put("dialog_x","button80");
                map.put("dialog_apply","button81");
                UIUtil.startActivity(LoanDetailActivity.class, map);
                PostBuried.requestBuried(mContext,ds,"button71",productListBean.getId());
            }
        });
        holder.img_message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the id and tab_type "1" to LoanDetailActivity; unlike the card tap,
                // it passes no name or button codes and makes no PostBuried call.
                Map<String,String> map =new HashMap<>();
                map.put("id",productListBean.getId());
                map.put("tab_type","1");
                UIUtil.startActivity(LoanDetailActivity.class, map);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    private class ElementViewHolder extends RecyclerView.ViewHolder{
        private ImageView tv_new;
        private ImageView img_loan;
        private TextView txt_loan_name;
        private TextView proddescription2;
        private TextView txt_dayPercent;
        private TextView txt_loan_apply;
        private LinearLayout ll_item;
        private ImageView img_message_right;
        private TextView moneymax;
        private TextView longmaxtime;
        private ImageView img_item_left;
        private TextView tv_message_num;

        public ElementViewHolder(View itemView) {
            super(itemView);
            tv_new=itemView.findViewById(R.id.tv_new);
            img_loan=itemView.findViewById(R.id.img_loan);
            txt_loan_name=itemView.findViewById(R.id.txt_loan_name);
            proddescription2=itemView.findViewById(R.id.proddescription2);
            txt_dayPercent=itemView.findViewById(R.id.txt_dayPercent);
            // The field name differs from the layout id txt_applay_home, and that id is what each
            // layout must define.
            txt_loan_apply=itemView.findViewById(R.id.txt_applay_home);
            ll_item=itemView.findViewById(R.id.ll_item);
            img_message_right=itemView.findViewById(R.id.img_message_right);
            moneymax=itemView.findViewById(R.id.moneymax);
            longmaxtime=itemView.findViewById(R.id.longmaxtime);
            img_item_left=itemView.findViewById(R.id.img_item_left);
            tv_message_num=itemView.findViewById(R.id.tv_message_num);
        }
    }

    /**
     * 申请跳转第三方
     * @param id
     */
    public void requestProLink(final String id, final String name) {
        // Each call makes a new sender for the apply endpoint; the sent parameters and the
        // signature input share the same values, so the server can rebuild the sign from what it
        // receives.
        HttpSender httpSender=new HttpSender(mContext, "https://api.lendhub.example/apiv4/main/productApply/");
        // One timestamp is used in both maps so the signed value and the sent value match.
        String timeStamp = SystemUtil.getSystemTime();
        // LinkedHashMap keeps insertion order, here alphabetical by key with "key" added last, and
        // SignUtil.getSign receives the entries in that order.
        LinkedHashMap<String,String> mapSign=new LinkedHashMap<String, String>();
        mapSign.put("accountId",MyApplication.getInstance().getCurrentUser().getAccountId());
        mapSign.put("deviceCode",ds.getUUID());
        mapSign.put("intefaceType",Constants.INTERFACE_TYPE);
        mapSign.put("proId",id);
        mapSign.put("source",Constants.SOURCE);
        mapSign.put("terminalId","A");
        mapSign.put("timeStamp",timeStamp);
        mapSign.put("token",MyApplication.getInstance().getCurrentUser().getToken());
        mapSign.put("version",SystemUtil.getVersionCode(mContext));
        // This entry goes only into the signature input and is never put into pramas.
        mapSign.put("key","YOUR_SIGN_KEY");
        // The sent parameters repeat mapSign's values without "key" and add "sign" in its
        // alphabetical slot between proId and source.
        LinkedHashMap<String, String> pramas=new LinkedHashMap<String, String>();
        pramas.put("accountId",MyApplication.getInstance().getCurrentUser().getAccountId());
        pramas.put("deviceCode",ds.getUUID());
        pramas.put("intefaceType",Constants.INTERFACE_TYPE);
        pramas.put("proId",id);
        // The sign is the MD5 of whatever SignUtil.getSign builds from mapSign.
        pramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        pramas.put("source",Constants.SOURCE);
        pramas.put("terminalId","A");
        pramas.put("timeStamp",timeStamp);
        pramas.put("token",MyApplication.getInstance().getCurrentUser().getToken());
        pramas.put("version",SystemUtil.getVersionCode(mContext));

        httpSender.requestPost(pramas, new HttpCallBack(httpSender) {
            @Override
            public void onResponse(int code, String response) {
                // The body is parsed into ProLinkModel, and its goUrl becomes web_url, with the
                // product name as the page title.
                ProLinkModel proLinkModel= GsonUtil.getInstance().json2Bean(response, ProLinkModel.class);
                HashMap<String,String> map=new HashMap<>();
                map.put("web_url",proLinkModel.getGoUrl());
                map.put("web_title",name);
                map.put("web_type","pro");
                map.put("back","button77");
                map.put("refresh","button78");
                UIUtil.startActivity(ProductWebActivity.class, map);
                // Reports button82, the same code the logged-out apply tap reports, once the link
                // page has been opened.
                PostBuried.requestBuried(mContext,ds,"button82",id);
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                // Only the login-timeout code is handled: a local "com.layout" broadcast goes out,
                // then the stored user id, token and mobile are cleared and the current user is
                // dropped.
                if (code == Constants.LOGIN_OVER_TIME) {
                    localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getContext());
                    Intent intent = new Intent("com.layout");
                    localBroadcastManager.sendBroadcast(intent);
                    ds.setUserId("");
                    ds.setToken(null);
                    ds.setMobile(null);
                    MyApplication.getInstance().setUser(null);
                    Map<String,String> map =new HashMap<>();
                    map.put("proid",id);
                    // Login is reopened with this product id so the apply flow can start again
                    // once the user is logged in.
                    UIUtil.startActivity(LoginActivity.class,map);
                    PostBuried.requestBuried(mContext,ds,"button82",id);
                }
            }
        });
    }
}
