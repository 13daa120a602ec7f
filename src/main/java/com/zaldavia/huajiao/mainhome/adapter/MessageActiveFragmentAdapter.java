/*
 * Shows message entries in a RecyclerView, each with a title, text, time and a product logo loaded
 * by Glide. A row click first posts a signed update carrying that entry's product id and push id.
 * Only when a reply comes back does it open the entry's link in ProductWebActivity. setItemData
 * replaces the whole list shown.
 */
package com.zaldavia.huajiao.mainhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.mainhome.model.MessageActiveModel;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 消息
 */

public class MessageActiveFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String dId = "";

    /**
     * The adapter's own list. setItemData copies entries into it, so changes to the caller's list
     * are not seen until the next call.
     */
    private List<MessageActiveModel> listData = new ArrayList<>();

    public MessageActiveFragmentAdapter(Context context, String dId) {
        this.mContext = context;
        this.dId = dId;
    }

    /**
     * Clears and refills, so this is a full replace. An empty list shows no rows.
     */
    public void setItemData(List<MessageActiveModel> list) {
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_message_notice, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageHolder messageHolder = (MessageHolder) holder;
        // The model is final so the click listener below captures the entry bound at this
        // position.
        final MessageActiveModel model = listData.get(position);
        messageHolder.tv_title.setText(model.getActiveTitle());
        messageHolder.tv_desc.setText(model.getActiveText());
        messageHolder.tv_time.setText(model.getActiveTime());
        Glide.with(mContext).load(model.getProdLogo()).into(messageHolder.iv_icon);

        // The click does not open the page itself; requestData does that from its response
        // callback. If the request ends in onError, no page opens.
        messageHolder.rl_item_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData(model);
            }
        });
    }

    /**
     * Sends the update for one message and opens that message's page when the server answers.
     */
    private void requestData(final MessageActiveModel model) {
        HttpSender sender = new HttpSender(UIUtil.getContext(), "https://api.loanapp.example/apiv4/main/messageUpdate/");

        String timeStamp = SystemUtil.getSystemTime();
        // Keys go in alphabetical order with key last, and the LinkedHashMap keeps that order for
        // SignUtil.getSign. proId and pushId come from the clicked model.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        DataSharedPreference ds = new DataSharedPreference(mContext);
        // These stay empty when logged out. They are then sent as empty strings but left out of
        // the sign map.
        String accountId = "";
        String token = "";
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("proId", model.getProId());
            mapSign.put("pushId", model.getActiveId());
            mapSign.put("source", Constants.SOURCE);//接口渠道来源
            mapSign.put("terminalId", "A");//终端标识
            mapSign.put("timeStamp", timeStamp);//时间戳
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("proId", model.getProId());
            mapSign.put("pushId", model.getActiveId());
            mapSign.put("source", Constants.SOURCE);//接口渠道来源
            mapSign.put("terminalId", "A");//终端标识
            mapSign.put("timeStamp", timeStamp);//时间戳
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        // These parameters mirror the sign map but always include accountId and token, add sign
        // and leave out key. sign is the MD5Encoder output of SignUtil.getSign over the sign map.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", model.getProId());
        mapPramas.put("pushId", model.getActiveId());
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));//签名字符串需加密
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {

            @Override
            public void onError(int errorCode, Call call, Exception e) {

            }

            // The reply's code and body are not read, so any response opens the page.
            @Override
            public void onResponse(int code, String json) {
                // The page link and title come from the clicked model, not from the reply.
                HashMap<String, String> map = new HashMap<>();
                map.put("web_url", model.getActiveUrl());
                map.put("web_title", model.getActiveTitle());
                map.put("web_type", "menuicon");

                UIUtil.startActivity(ProductWebActivity.class, map);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list last given to setItemData.
        return listData.size();
    }

    /**
     * Looks up the row views once per inflated row. rl_item_message is the clickable area of the
     * row.
     */
    private class MessageHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_desc;
        private TextView tv_time;
        private ImageView iv_icon;
        private RelativeLayout rl_item_message;

        public MessageHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            rl_item_message = (RelativeLayout) itemView.findViewById(R.id.rl_item_message);
        }
    }

}
