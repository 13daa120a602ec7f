/*
 * Loads a paged product list for one category into an XRecyclerView, with pull-to-refresh and
 * load-more. initList must run first: it stores the view and category, creates the preferences
 * helper and adapter, registers this presenter as the loading listener and fetches page 1. Every
 * fetch goes through initData, which builds a signed POST and, in the callback, replaces or
 * extends moreList and hands the result to the adapter. The page counter and moreList are shared
 * by refresh and load-more, so a refresh resets page to 1 and discards earlier items.
 */
package com.zaldavia.huajiao.mainhome.presenter;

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
import com.zaldavia.huajiao.loanhome.adapter.NewBusinessSubFragmentAdapter;
import com.zaldavia.huajiao.loanhome.contract.NewBusinessSubContact;
import com.zaldavia.huajiao.loanhome.model.ProductListBean;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class NewBusinessSubFragmentPresenter extends NewBusinessSubContact.Presenter implements XRecyclerView.LoadingListener {


    private XRecyclerView xRecyclerView;
    private DataSharedPreference ds;
    /**
     * Reassigned on every request from the logged-in user, or set to empty for guests. Both are
     * always sent as parameters, so a guest request carries empty values.
     */
    private String accountId = "";
    private String token = "";
    private String cateId = "";
    private NewBusinessSubFragmentAdapter adapter;
    /**
     * Every item loaded since the last refresh. Load-more appends to it and passes the whole list
     * to the adapter.
     */
    private List<ProductListBean> moreList = new ArrayList<>();
    /**
     * 1-based page index, advanced before each load-more request and stepped back when that page
     * comes back empty or fails.
     */
    private int page = 1;


    /**
     * ds and adapter are created here, and initData, onRefresh and onLoadMore use them, so this
     * must be called before any refresh or load-more.
     */
    @Override
    public void initList(XRecyclerView xRecyclerView, String cateId) {

        this.xRecyclerView = xRecyclerView;
        this.cateId = cateId;
        ds = new DataSharedPreference(mContext);
        adapter = new NewBusinessSubFragmentAdapter(mContext);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);


        RecyclerView.LayoutManager lm =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(lm);

        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);

        initData(cateId, false);

    }

    /**
     * isMore selects append mode. Refresh resets page to 1, and load-more moves to the next page
     * before the request is built. For example, page 2 becomes 3.
     */
    private void initData(String cateId, final boolean isMore) {
        if (isMore) {
            page++;
        } else {
            page = 1;
        }
        HttpSender sender = new HttpSender(UIUtil.getContext(),
                "https://api.loanapp.example/apiv4/productNew/productList/");
        // parameters that go into the request signature
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        // Keys go in alphabetical order with "key" last, and LinkedHashMap keeps that order for
        // SignUtil.getSign. Guests sign and send no accountId and token.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();

            mapSign.put("accountId", accountId);
            mapSign.put("cateId", cateId);
            mapSign.put("cateType", "2");
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", "" + page);
            mapSign.put("pagesize", ds.getPageSize());
            mapSign.put("pushType", "1");
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_SIGN_KEY");

        } else {
            accountId = "";
            token = "";
            mapSign.put("cateId", cateId);
            mapSign.put("cateType", "2");
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", "" + page);
            mapSign.put("pagesize", ds.getPageSize());
            mapSign.put("pushType", "1");
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        // Sent parameters follow the same order as the signed ones. They add "sign" and leave out
        // "key", so the key only affects the hash and is never transmitted.
        final LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();

        mapPramas.put("accountId", accountId);
        mapPramas.put("cateId", cateId);
        mapPramas.put("cateType", "2");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("page", "" + page);
        mapPramas.put("pagesize", ds.getPageSize());
        mapPramas.put("pushType", "1");
        // The sign value is the MD5 of whatever SignUtil.getSign produces from mapSign. Any change
        // to the signed keys or values has to match on both maps.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {

            @Override
            public void onError(int code, Call call, Exception e) {
                // The refresh indicator is stopped on failure too, so a failed pull does not leave
                // it spinning.
                xRecyclerView.refreshComplete();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (isMore) {
                    page--;
                }
            }

            @Override
            public void onResponse(int code, String data) {
                xRecyclerView.refreshComplete();
                JsonParser jp = new JsonParser();

                // Expects a response object with a productList object holding a list array. Both
                // the empty and non-empty branches read that array.
                JsonArray listArray = jp.parse(data).getAsJsonObject()
                        .getAsJsonObject("productList").getAsJsonArray("list");
                // An empty page gives its number back. After a refresh, page 1 returns empty and
                // page becomes 0, so the next load-more asks for page 1 again. On a refresh, an
                // empty result also clears what was shown.
                if (listArray.toString().equals("[]")) {
                    page--;
                    xRecyclerView.noMoreLoading();
                    if (!isMore) {
                        moreList.clear();
                        adapter.setItemData(moreList);
                    }

                } else {
                    // A full page means more may follow. With a page size of "10", 10 items keep
                    // load-more on, while 7 items turn it off.
                    if (listArray.size() >= Integer.parseInt(ds.getPageSize())) {
                        xRecyclerView.setLoadingMoreEnabled(true);

                    } else {
                        xRecyclerView.setLoadingMoreEnabled(false);
                    }
                    Gson gson = new Gson();


                    List<ProductListBean> list = gson.fromJson(listArray, new TypeToken<List<ProductListBean>>() {
                    }.getType());

                    // Load-more appends the new items and shows the combined list. A refresh
                    // refills moreList with only the new items, so a later load-more appends to
                    // this page.
                    if (isMore) {
                        moreList.addAll(list);
                        adapter.setItemData(moreList);
                    } else {
                        moreList.clear();
                        moreList.addAll(list);
                        // The adapter is given the freshly parsed list, while moreList holds a
                        // copy of the same items. The next load-more passes moreList instead.
                        adapter.setItemData(list);


                    }
                }

            }

        });
    }

    /**
     * Pull-to-refresh reloads page 1 of the same category and replaces the shown items.
     */
    @Override
    public void onRefresh() {
        initData(cateId, false);

    }

    /**
     * Scrolling to the end asks for the next page and appends it.
     */
    @Override
    public void onLoadMore() {
        initData(cateId, true);
    }
}
