/*
 * Loads a paged product list into an XRecyclerView for either the loan-record screen (type "1") or
 * the rebate screen. initRecyclerView must run first: it saves the list view and type, creates the
 * adapter and registers this object for refresh and load-more. Each load goes through initData,
 * which sets the page, picks the endpoint from type, and signs and posts the request. Its callback
 * then updates the page counter, the load-more switch and moreList, and the adapter always
 * receives the full accumulated list.
 */
package com.zaldavia.huajiao.minehome.presenter;

import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.zaldavia.huajiao.loanhome.model.ProductListBean;
import com.zaldavia.huajiao.mainhome.adapter.NafanliMineAdapter;
import com.zaldavia.huajiao.minehome.contract.FanliListActivityContract;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 返利产品（type "2"）或申请记录（type "1"）的分页列表：下拉刷新重新加载第 1 页，上拉加载下一页并追加
 */
public class FanliListActivityPresenter extends FanliListActivityContract.Presenter implements XRecyclerView.LoadingListener {

    /**
     * Saved for the asynchronous callbacks, which stop the indicators and switch load-more on or
     * off.
     */
    private XRecyclerView xRecyclerView;
    private DataSharedPreference ds;
    /**
     * Decides the endpoint on every load: only "1" selects the record list, and anything else
     * selects the rebate list.
     */
    private String type = "";
    private NafanliMineAdapter adapter;
    /**
     * 已加载的所有页
     */
    private List<ProductListBean> moreList = new ArrayList<>();
    /**
     * Last requested page, shared by refresh, load-more and the rollback after an empty page.
     */
    private int page = 1;

    @Override
    public void initRecyclerView(XRecyclerView xRecyclerView, String type) {
        this.xRecyclerView = xRecyclerView;
        this.type = type;
        ds = new DataSharedPreference(mContext);
        adapter = new NafanliMineAdapter(mContext, LocalBroadcastManager.getInstance(MyApplication.getContext()), type);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        RecyclerView.LayoutManager lm =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(lm);
        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);

        // The first load behaves as a refresh: page 1 and a cleared list.
        initData(false);
    }

    /**
     * isMore 为 true 时加载下一页并追加，否则加载第 1 页并替换列表
     */
    private void initData(final boolean isMore) {
        // For example, after pages 1 and 2, load-more requests 3; a refresh requests 1 again.
        if (isMore) {
            page++;
        } else {
            page = 1;
        }
        // "1" posts to RECORD_PRODUCT_LIST; any other type posts to FANLI_PRODUCT_LIST.
        HttpSender sender = new HttpSender(mContext,
                "1".equals(type) ? LoadURL.RECORD_PRODUCT_LIST : LoadURL.FANLI_PRODUCT_LIST);
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = "";
        String token = "";
        // Logged-in users sign with accountId and token; logged-out users sign without them but
        // still send both as empty strings below. Both branches keep the same field order, with
        // key last.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", "" + page);
            mapSign.put("pagesize", ds.getPageSize());
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(mContext));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", "" + page);
            mapSign.put("pagesize", ds.getPageSize());
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(mContext));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("page", "" + page);
        // pagesize is the stored page size, which the callback also uses to decide whether another
        // page may exist.
        mapPramas.put("pagesize", ds.getPageSize());
        // sign is the MD5 of the string built from mapSign.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // Ends the refresh or load-more indicator after a failed request.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(int code, String data) {
                xRecyclerView.refreshComplete();
                // Expects the list under productList.list in the response object.
                JsonArray listArray = new JsonParser().parse(data).getAsJsonObject()
                        .getAsJsonObject("productList").getAsJsonArray("list");
                // 空页：退回页码，下次上拉仍请求这一页
                if (listArray.size() == 0) {
                    page--;
                    xRecyclerView.noMoreLoading();
                } else {
                    // 满页才可能还有下一页
                    xRecyclerView.setLoadingMoreEnabled(listArray.size() >= Integer.parseInt(ds.getPageSize()));
                    List<ProductListBean> list = new Gson().fromJson(listArray, new TypeToken<List<ProductListBean>>() {
                    }.getType());
                    // A refresh replaces the accumulated list and a load-more appends to it. For
                    // example, 10 items on page 1 plus 4 on page 2 leave 14 items, and with a page
                    // size of 10 the short second page turns load-more off.
                    if (!isMore) {
                        moreList.clear();
                    }
                    moreList.addAll(list);
                    adapter.setItemData(moreList);
                }
            }
        });
    }

    /**
     * Pull-down on the list reloads from page 1.
     */
    @Override
    public void onRefresh() {
        initData(false);
    }

    /**
     * Scrolling to the bottom requests the next page and appends it.
     */
    @Override
    public void onLoadMore() {
        initData(true);
    }
}
