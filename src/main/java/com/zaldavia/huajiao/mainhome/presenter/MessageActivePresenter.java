/*
 * Drives a pull-to-refresh, paged list of activity messages in an XRecyclerView. initList must be
 * called first: it stores the list view, creates the preference store and adapter, registers this
 * object as the loading listener and loads page 1. Refresh and load-more callbacks both go through
 * initDataActive, which signs and posts the page request. In the response it either replaces or
 * extends moreList and hands the whole list to the adapter, so the page counter and moreList are
 * shared state across all these calls.
 */
package com.zaldavia.huajiao.mainhome.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.loanhome.contract.NewBusinessSubContact;
import com.zaldavia.huajiao.mainhome.adapter.MessageActiveFragmentAdapter;
import com.zaldavia.huajiao.mainhome.model.MessageActiveModel;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 活动消息列表，分页同 MessageNoticePresenter
 */
public class MessageActivePresenter extends NewBusinessSubContact.Presenter implements XRecyclerView.LoadingListener {

    /**
     * Kept so the HTTP callbacks can stop the refresh indicator and switch load-more on or off
     * after initList has returned.
     */
    private XRecyclerView xRecyclerView;
    private DataSharedPreference ds;
    /**
     * Page last requested: set back to 1 on refresh, raised on load-more, and lowered again when a
     * page comes back empty.
     */
    private int page = 1;
    private MessageActiveFragmentAdapter adapter;
    /**
     * Every item loaded so far; the adapter is always given this whole list, never just the latest
     * page.
     */
    private List<MessageActiveModel> moreList = new ArrayList<>();

    @Override
    public void initList(XRecyclerView xRecyclerView, String dId) {
        this.xRecyclerView = xRecyclerView;
        ds = new DataSharedPreference(mContext);
        adapter = new MessageActiveFragmentAdapter(mContext, dId);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);
        // The first load behaves as a refresh, so it requests page 1 and clears moreList.
        initDataActive(false);
    }

    private void initDataActive(final boolean isMore) {
        // For example, page 2 with isMore true becomes 3; any refresh sets it back to 1.
        page = isMore ? page + 1 : 1;
        HttpSender sender = new HttpSender(mContext, LoadURL.MESSAGE_ACTIVE_LIST);
        String accountId = "";
        String token = "";
        // 登录时 accountId、token 也参与签名
        String timeStamp = SystemUtil.getSystemTime();
        // The signature map keeps insertion order, so SignUtil.getSign receives the fields in
        // exactly this sequence, with key last. accountId and token are signed only when logged
        // in, while the request below always sends them, as empty strings when logged out.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
        }
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("page", page + "");
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        if (MyApplication.getInstance().isLogin()) {
            mapSign.put("token", token);
        }
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        // The posted fields repeat the signed ones without key, and add sign, which is the MD5 of
        // the string SignUtil builds from mapSign.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("page", page + "");
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorType, Call call, Exception e) {
                // Stops the refresh or load-more indicator so the list is not left spinning after
                // a failed request.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(int code, String response) {
                xRecyclerView.refreshComplete();
                // Expects a JSON object holding an activeList array.
                JsonArray listArray = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("activeList");
                // Empty page: undo the increment so the next load-more asks for the same page
                // again, and tell the list there is nothing more. For example, an empty page 4
                // sets page back to 3.
                if (listArray.size() == 0) {
                    page -= 1;
                    xRecyclerView.noMoreLoading();
                    return;
                }
                // A short page marks the end. With a stored page size of "10", a page of 10 items
                // keeps load-more on, while 7 items turn it off.
                xRecyclerView.setLoadingMoreEnabled(listArray.size() >= Integer.parseInt(ds.getPageSize()));
                List<MessageActiveModel> list = new Gson().fromJson(listArray, new TypeToken<List<MessageActiveModel>>() {
                }.getType());
                // A refresh replaces the accumulated list; a load-more appends to it.
                if (!isMore) {
                    moreList.clear();
                }
                moreList.addAll(list);
                adapter.setItemData(moreList);
            }
        });
    }

    /**
     * Pull-down on the list reloads from page 1.
     */
    @Override
    public void onRefresh() {
        initDataActive(false);
    }

    /**
     * Scrolling to the bottom requests the next page and appends it.
     */
    @Override
    public void onLoadMore() {
        initDataActive(true);
    }
}
