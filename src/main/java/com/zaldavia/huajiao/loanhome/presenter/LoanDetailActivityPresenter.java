/*
 * Loads one product's comments page by page into an XRecyclerView. initRecyclerView must run
 * first: it keeps the view and product id, creates the preference helper and adapter, and
 * registers this presenter as the loading listener. Pull to refresh and load more both go to
 * initData, which moves the shared page counter, signs the request, posts it, and on reply either
 * gives the page back or updates the adapter. The fields page, accountId, token and moreList are
 * shared across requests, and each callback keeps the isMore value of the request that started it.
 */
package com.zaldavia.huajiao.loanhome.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.loanhome.contract.LoanDetailActivityContract;
import com.zaldavia.huajiao.loanhome.model.CommentModel;
import com.zaldavia.huajiao.mainhome.adapter.DetailCommentAdapter;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class LoanDetailActivityPresenter extends LoanDetailActivityContract.Presenter implements XRecyclerView.LoadingListener {
    private XRecyclerView xRecyclerView;
    private DataSharedPreference ds;
    private DetailCommentAdapter adapter;
    private String accountId = "";
    private String token = "";
    private String id = "";
    /**
     * Page of the last request. Refresh resets it to 1, load more adds 1, and an error on load
     * more or an empty reply takes 1 back off.
     */
    private int page = 1;
    /**
     * Every comment loaded since the last refresh; the adapter is given this whole list after each
     * load more.
     */
    private List<CommentModel> moreList = new ArrayList<>();

    @Override
    public void initRecyclerView(XRecyclerView xRecyclerView, String id) {
        this.xRecyclerView = xRecyclerView;
        this.id = id;
        // ds and adapter are created only here, so onRefresh or onLoadMore before initRecyclerView
        // would reach initData with a null ds.
        ds = new DataSharedPreference(mContext);
        adapter = new DetailCommentAdapter(mContext);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);

        LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        xRecyclerView.setLayoutManager(lm);
        //关闭嵌套滑动
        xRecyclerView.setNestedScrollingEnabled(false);
        // Registering this presenter routes the view's pull to refresh to onRefresh and its load
        // more to onLoadMore.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);
        initData(id, false);
    }

    /**
     * 获取评论列表
     *
     * @param proId
     * @param isMore
     */
    private void initData(String proId, final boolean isMore) {
        // Example: after pages 1 and 2 have loaded, a load more asks for page 3, while a refresh
        // goes back to page 1.
        if (isMore) {
            page += 1;
        } else {
            page = 1;
        }
        HttpSender sender = new HttpSender(UIUtil.getContext(), "https://api.loanapp.example/apiv4/main/prodComment/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        // Keeps the page value that is signed and sent at 1 or above.
        if (page < 1) page = 1;
        // Logged-in requests also sign accountId and token; anonymous ones send them empty and sign
        // the rest without them. LinkedHashMap keeps this insertion order when the map is passed
        // to SignUtil.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", page + "");
            mapSign.put("proId", proId);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            // key enters only the signed map. mapPramas never sends it, so it affects the request
            // only through sign.
            mapSign.put("key", "YOUR_API_KEY");
        } else {
            accountId = "";
            token = "";
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", page + "");
            mapSign.put("proId", proId);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_API_KEY");
        }
        // The request actually sent. accountId and token are always included, and they are empty
        // strings when not logged in.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("page", page + "");
        mapPramas.put("proId", proId);
        // sign is the MD5 of SignUtil's output for mapSign. mapSign must therefore carry the same
        // page, timeStamp and other values sent here, or the two will disagree.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                xRecyclerView.refreshComplete();
                // A failed load more gives its page back, so the next one asks for it again.
                if (isMore) {
                    page -= 1;
                }
            }

            @Override
            public void onResponse(int code, String result) {
                xRecyclerView.refreshComplete();
                JsonParser jp = new JsonParser();
                JsonObject js = jp.parse(result).getAsJsonObject();
                // The comments are read from the prodComment array of the top-level JSON object.
                JsonArray listArray = js.getAsJsonArray("prodComment");

                // An empty page ends paging. Example: a load more for page 3 that returns [] sets
                // page back to 2 and tells the view there is no more to load.
                if (listArray.toString().equals("[]")) {
                    page -= 1;
                    xRecyclerView.noMoreLoading();
                } else {

                    // A full page keeps load more on, and a short page turns it off. With a page
                    // size of 10, a reply of 10 rows keeps it on and 7 rows turn it off.
                    // getPageSize must return a decimal integer, or parseInt throws.
                    if (listArray.size() >= Integer.parseInt(ds.getPageSize())) {
                        xRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        xRecyclerView.setLoadingMoreEnabled(false);
                    }

                    Gson gson = new Gson();
                    List<CommentModel> list = gson.fromJson(listArray, new TypeToken<List<CommentModel>>() {
                    }.getType());

                    // moreList gets the new rows first. On load more the adapter then receives the
                    // whole list: 10 earlier rows plus 5 new gives 15.
                    moreList.addAll(list);
                    if (isMore) {
                        adapter.setItemData(moreList);
                    } else {
                        // A refresh drops the earlier rows and keeps only this page. The adapter
                        // gets list, not moreList, at this point.
                        moreList.clear();
                        moreList.addAll(list);
                        adapter.setItemData(list);
                    }

                }
            }

        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads from page 1 and replaces the shown comments.
        initData(id,false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Asks for the next page and appends it to the comments already shown.
        initData(id,true);
    }
}
