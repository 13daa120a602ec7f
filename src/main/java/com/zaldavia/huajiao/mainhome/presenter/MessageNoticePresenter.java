/*
 * Loads a paged notice list into an XRecyclerView and serves its pull-to-refresh and load-more
 * callbacks. initList must run first: it stores the view, creates the preferences helper and the
 * adapter, registers this presenter as the loading listener and fetches page 1. Each fetch signs a
 * parameter map, posts it, and on reply parses the noticeList array with Gson, either replacing
 * the shown list or appending to moreList. The page field is state shared between calls: refresh
 * resets it to 1, load-more advances it, and an error on load-more or an empty reply steps it
 * back.
 */
package com.zaldavia.huajiao.mainhome.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.loanhome.contract.NewBusinessSubContact;
import com.zaldavia.huajiao.mainhome.adapter.MessageNoticeFragmentAdapter;
import com.zaldavia.huajiao.mainhome.model.MessageFragmentModel;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class MessageNoticePresenter extends NewBusinessSubContact.Presenter implements XRecyclerView.LoadingListener {

    private XRecyclerView xRecyclerView;
    private String accountId = "";
    private String token = "";
    private DataSharedPreference ds;
    /**
     * Page number of the most recent request. It starts at 1 and is sent and signed as the page
     * parameter.
     */
    private int page = 1;
    private MessageNoticeFragmentAdapter adapter;

    // 定义个集合接收更多的数据，处理数据更新问题
    private List<MessageFragmentModel> moreList = new ArrayList<>();


    @Override
    public void initList(XRecyclerView xRecyclerView, String dId) {
        // Kept in a field so the HTTP callbacks can end the refresh animation and switch load-more
        // on or off.
        this.xRecyclerView = xRecyclerView;
        // Must exist before the first request, because it supplies the device code and later the
        // page size used to judge a full page.
        ds = new DataSharedPreference(mContext);

        adapter = new MessageNoticeFragmentAdapter(mContext, "active");
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setNestedScrollingEnabled(false);
        // With this presenter registered, a pull calls onRefresh and reaching the bottom calls
        // onLoadMore.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);

        initDataNotice(false);

    }


    /**
     * isMore chooses between appending the next page and reloading from page 1. For example, after
     * pages 1 and 2 have loaded, load-more requests page 3, while refresh goes back to page 1.
     */
    private void initDataNotice(final boolean isMore) {
        if (isMore) {
            page += 1;
        } else {
            page = 1;
        }
        final HttpSender sender = new HttpSender(UIUtil.getContext(),
                "https://api.loanapp.example/apiv4/main/messageList/");

        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();
        // Logged-in users also sign accountId and token. Guests leave both out of the signature,
        // but the fields are reset to empty here and are still sent below as empty strings.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", page + "");
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(mContext));
            // The key entry goes only into the signed map and is never sent itself. Both maps are
            // LinkedHashMaps, so SignUtil.getSign receives entries in this insertion order.
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            accountId = "";
            token = "";
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", page + "");
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(mContext));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        final LinkedHashMap<String, String> mapPramas = new LinkedHashMap<String, String>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("page", page + "");
        // The sign is the MD5 of what SignUtil builds from mapSign, so the signed values must
        // equal the sent ones. timeStamp is read once and used in both maps for this reason.
        mapPramas.put("sign", MD5Encoder
                .encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorType, Call call, Exception e) {
                // The spinner is stopped on both outcomes, so a failed pull or load-more does not
                // leave it running.
                xRecyclerView.refreshComplete();
                if (isMore) {// 加载更多失败，退回页码，下次仍请求这一页
                    page -= 1;
                }

            }

            @Override
            public void onResponse(int code, String response) {
                xRecyclerView.refreshComplete();

                JsonParser parser = new JsonParser();
                // The reply is read as a JSON object holding a noticeList array.
                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                JsonElement element = jsonObject.get("noticeList");
                JsonArray listArray = jsonObject.getAsJsonArray("noticeList");
                // An empty array means no further data, so page steps back to the last page that
                // had items and the footer shows no-more. For example, page 3 coming back empty
                // leaves page at 2.
                if (element.toString().equals("[]")){
                    page -= 1;
                    xRecyclerView.noMoreLoading();
                } else {
                    // A full page suggests more may follow, so load-more stays on; a short page
                    // turns it off. For example, with a page size of 10, 10 items keep it on and 7
                    // turn it off.
                    if (listArray.size() >= Integer.parseInt(ds.getPageSize())) {
                        xRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        xRecyclerView.setLoadingMoreEnabled(false);
                    }
                    Gson gson = new Gson();
                    List<MessageFragmentModel> list = gson.fromJson(listArray, new TypeToken<List<MessageFragmentModel>>()
                    {
                    }.getType());
                    // On load-more, moreList holds every page loaded so far and is handed whole to
                    // the adapter. On refresh it is cleared and refilled with just this page, so a
                    // later load-more appends to page 1's items.
                    moreList.addAll(list);
                    if (isMore){
                        adapter.setItemData(moreList);
                    } else {
                        moreList.clear();
                        moreList.addAll(list);
                        adapter.setItemData(list);
                    }
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        // A pull-down always reloads from page 1.
        initDataNotice(false);
    }


    @Override
    public void onLoadMore() {
        // Reaching the end of the list requests the next page.
        initDataNotice(true);
    }
}
