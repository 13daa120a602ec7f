/*
 * Shows push-message notices in a RecyclerView, one row per MessageFragmentModel with its title,
 * text, time and product logo. setItemData replaces the whole list. Tapping a row sends a signed
 * POST that carries the notice's product and push ids. The signature is built from a separate map
 * that also holds a key entry; that map goes through SignUtil.getSign and then MD5Encoder, and the
 * key itself is never sent. On success the notice's URL opens in ProductWebActivity, and the
 * tracking event "button18" is recorded whether the request succeeds or fails.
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
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.mainhome.model.MessageFragmentModel;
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

public class MessageNoticeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setItemData copies the caller's elements into it, so later changes to
     * the caller's list show only after another setItemData call.
     */
    private List<MessageFragmentModel> listData = new ArrayList<>();
    private Context mContext;
    private String dId = "";

    public MessageNoticeFragmentAdapter(Context context, String dId) {
        this.mContext = context;
        this.dId = dId;
    }

    /**
     * Clears before adding, so each call fully replaces the rows; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void setItemData(List<MessageFragmentModel> list) {
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are honoured.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_message_notice, viewGroup, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageHolder messageHolder = (MessageHolder) holder;
        // Final so the click listener captures the item bound at this position; holders are
        // recycled, so the listener is replaced on every bind.
        final MessageFragmentModel model = listData.get(position);
        messageHolder.tv_title.setText(model.getPushTitle());
        messageHolder.tv_desc.setText(model.getPushText());
        messageHolder.tv_time.setText(model.getPushTime());
        Glide.with(mContext).load(model.getProdLogo()).into(messageHolder.iv_icon);
        messageHolder.rl_item_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData(model);
            }
        });
    }

    /**
     * Builds two maps. The signing map holds accountId and token only for a logged-in user, plus
     * the key entry. params always holds both, using the empty defaults below when logged out, and
     * carries the MD5 of the signature instead of the key.
     */
    private void requestData(final MessageFragmentModel model) {
        HttpSender httpSender = new HttpSender(UIUtil.getContext(), "https://api.example/apiv4/main/messageUpdate/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        final DataSharedPreference ds = new DataSharedPreference(mContext);
        // Empty defaults mean a logged-out request still sends "accountId" and "token" keys with
        // empty values, even though the signing map omits them.
        String accountId = "";
        String token = "";
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            map.put("accountId", accountId);
            map.put("deviceCode", ds.getUUID());
            map.put("intefaceType", Constants.INTERFACE_TYPE);
            map.put("proId", model.getProId());
            map.put("pushId", model.getPushId());
            map.put("source", Constants.SOURCE);
            map.put("terminalId", "A");
            map.put("timeStamp", timeStamp);
            map.put("token", token);
            map.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            map.put("key", "YOUR_SIGN_KEY");
        } else {
            map.put("deviceCode", ds.getUUID());
            map.put("intefaceType", Constants.INTERFACE_TYPE);
            map.put("proId", model.getProId());
            map.put("pushId", model.getPushId());
            map.put("source", Constants.SOURCE);
            map.put("terminalId", "A");
            map.put("timeStamp", timeStamp);
            map.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            map.put("key", "YOUR_SIGN_KEY");
        }
        // LinkedHashMap keeps insertion order, so the fields reach SignUtil.getSign in exactly the
        // order they were put above.
        String sign = SignUtil.getSign(map);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("accountId", accountId);
        params.put("deviceCode", ds.getUUID());
        params.put("intefaceType", Constants.INTERFACE_TYPE);
        params.put("proId", model.getProId());
        params.put("pushId", model.getPushId());
        params.put("sign", MD5Encoder.encode(sign));
        params.put("source", Constants.SOURCE);
        params.put("terminalId", "A");
        params.put("timeStamp", timeStamp);
        params.put("token", token);
        params.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
        httpSender.requestPost(params, new HttpCallBack(httpSender) {
            @Override
            public void onError(int errorCode, Call call, Exception e) {
                // On failure no screen opens, but the same "button18" event is still recorded.
                PostBuried.requestBuried(UIUtil.getContext(), ds, "button18", model.getProId());
            }

            @Override
            public void onResponse(int code, String s) {
                // Extras for ProductWebActivity; "back" and "refresh" hand that screen the event
                // names to report for those actions.
                HashMap<String, String> map = new HashMap<>();
                map.put("web_url", model.getPushUrl());
                map.put("web_title", model.getPushTitle());
                map.put("web_type", "menuicon");
                map.put("back", "button19");
                map.put("refresh", "button20");
                UIUtil.startActivity(ProductWebActivity.class, map);
                PostBuried.requestBuried(UIUtil.getContext(), ds, "button18", model.getProId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    private class MessageHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_title, tv_desc, tv_time;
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
