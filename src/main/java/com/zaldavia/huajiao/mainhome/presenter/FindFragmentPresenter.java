/*
 * Drives the discover screen's list. initRecyclerView builds the adapter and preference store,
 * sets the list up for pull-to-refresh only, and starts the first load. Each load posts a signed
 * banner request, then copies the returned entries into parallel lists and hands them to the
 * adapter. Login state decides whether the account id and token enter the signature; they are
 * cached in fields and sent on every request, as empty strings when logged out. initRecyclerView
 * must run before any refresh, because the callbacks use the fields it sets.
 */
package com.zaldavia.huajiao.mainhome.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.mainhome.adapter.MainFindAdapter;
import com.zaldavia.huajiao.mainhome.contract.FindFragmentContact;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindFragmentPresenter extends FindFragmentContact.Presenter implements XRecyclerView.LoadingListener {

    /**
     * Created in initRecyclerView and given banner data after each successful response.
     */
    private MainFindAdapter adapter;
    private DataSharedPreference ds;
    /**
     * The account id and token hold the last request's values; each logged-out request resets them
     * to empty so stale values are not sent.
     */
    private String accountId = "";
    private String token = "";
    /**
     * Kept so the network callbacks can stop the refresh indicator.
     */
    private XRecyclerView xRecyclerView;

    /**
     * Must be called once before any refresh, because it sets the adapter, preference store and
     * list fields that fetchBanner and its callbacks read.
     */
    @Override
    public void initRecyclerView(XRecyclerView xRecyclerView, Fragment fragment) {
        adapter = new MainFindAdapter(mContext, fragment);
        ds = new DataSharedPreference(mContext);
        this.xRecyclerView = xRecyclerView;
        // Load-more is turned off, so the list offers pull-to-refresh only.
        xRecyclerView.setLoadingMoreEnabled(false);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(lm);
        // Nested scrolling is off, so the list does not pass its scrolling on to an enclosing
        // scrolling parent.
        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);
        // Sends the first banner request straight away.
        initData(false);
    }

    /**
     * Every load comes down to a single banner fetch.
     */
    private void initData(boolean isMore) {
        fetchBanner();
    }

    private void fetchBanner() {
        HttpSender sender = new HttpSender(UIUtil.getContext(), "https://api.lendhub.example/apiv4/productNew/banner/");
        // The sign is computed over the request fields plus the app key, which is not sent itself
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        // When logged in, the account id and token join the signed fields. Otherwise they are left
        // out of the signature but still sent below as empty strings.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", "YOUR_SOURCE_ID");
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("type", "2");
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            // LinkedHashMap iterates in insertion order, so these fields reach getSign in exactly
            // the order written here.
            mapSign.put("key", "YOUR_APP_KEY");
        } else {
            accountId = "";
            token = "";
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", "YOUR_SOURCE_ID");
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("type", "2");
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_APP_KEY");
        }
        // The posted fields always include accountId and token, as empty strings when logged out,
        // plus the MD5 of the sign string.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // The same timeStamp value goes into both maps, so the sign is built from the time that is
        // actually sent.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", "YOUR_SOURCE_ID");
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("type", "2");
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // Stops the refresh indicator on failure; the adapter keeps whatever banner it
                // already shows.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(int code, String response) {
                // Called before parsing so the indicator stops even when the body cannot be
                // parsed.
                xRecyclerView.refreshComplete();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Throws JSONException if the key is missing or is not an array; the catch
                    // below swallows it and the banner stays unchanged.
                    JSONArray array = obj.getJSONArray("banner_data");

                    List<String> listKey = new ArrayList<>();
                    List<String> imageUrl = new ArrayList<>();
                    List<String> url = new ArrayList<>();
                    List<String> turnId = new ArrayList<>();
                    List<String> title = new ArrayList<>();
                    listKey.clear();
                    imageUrl.clear();
                    url.clear();
                    turnId.clear();
                    title.clear();
                    // The lists are filled in step, so index i in each refers to the same banner.
                    // For example, three entries yield lists of size 3, and an empty array yields
                    // empty lists. An entry missing any key throws and drops the whole update.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        imageUrl.add(jsonObject.getString("imageUrl"));
                        url.add(jsonObject.getString("linkUrl"));
                        turnId.add(jsonObject.getString("bannerId"));
                        title.add(jsonObject.getString("bannerTitle"));
                    }
                    // Reached only after every entry parsed, so the adapter never gets a partial
                    // set.
                    adapter.setBannerData(imageUrl, url, turnId, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pull-to-refresh fetches the banner again, and refreshComplete in either callback ends the
     * indicator.
     */
    @Override
    public void onRefresh() {
        initData(false);
    }

    /**
     * Performs the same full reload as a refresh rather than fetching another page.
     */
    @Override
    public void onLoadMore() {
        initData(false);
    }
}
