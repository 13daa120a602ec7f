/*
 * Runs the home screen list: initRecyclerView sets up the XRecyclerView and adapter, then starts a
 * chain of three signed POST requests (totals, then banner and notices, then the first product
 * page). Each request starts the next one from both its success and its error callback, so the
 * product list still loads when an earlier step fails. The ds and adapter fields are created in
 * initRecyclerView and read by every request, so that call must come first. The page counter, the
 * moreList accumulator and the accountId/token fields are shared across requests. Pull-to-refresh
 * and load-more later re-enter only the product request.
 */
package com.zaldavia.huajiao.mainhome.presenter;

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
import com.zaldavia.huajiao.listen.MarqueeInterface;
import com.zaldavia.huajiao.loanhome.model.ProductListBean;
import com.zaldavia.huajiao.mainhome.adapter.MainHomeAdapter;
import com.zaldavia.huajiao.mainhome.contract.HomeFragmentContact;
import com.zaldavia.huajiao.mainhome.model.TotalDataModel;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;
import com.garteza.fwms.commonlibrary.base.baseadapter.BaseRecyclerModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the contract presenter and the XRecyclerView loading listener, so the view calls
 * onRefresh and onLoadMore on this object once initRecyclerView has registered it.
 */
public class HomeFragmentPresenter extends HomeFragmentContact.Presenter implements XRecyclerView.LoadingListener {

    private List<BaseRecyclerModel> modelList = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Stays null until initRecyclerView runs; every request reads the device UUID, category id and
     * page size from it.
     */
    private DataSharedPreference ds;
    private XRecyclerView xRecyclerView;
    private MainHomeAdapter adapter;

    /**
     * One-based number of the product page last requested; it is raised before a load-more request
     * and lowered again when that request fails or returns nothing.
     */
    private int page = 1;
    // 所有已加载的产品，加载更多时追加，刷新时只留第一页
    private List<ProductListBean> moreList = new ArrayList<>();
    /**
     * Overwritten from the current login state by fetchBanner and fetchItem before each of their
     * requests, and set to empty when logged out.
     */
    private String accountId = "";
    private String token = "";

    @Override
    public void initRecyclerView(XRecyclerView xRecyclerView,
                                 MarqueeInterface marqueeInterface) {
        // The application context is used here, so the broadcast manager handed to the adapter
        // does not depend on the fragment's context.
        localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getContext());
        this.xRecyclerView = xRecyclerView;
        ds = new DataSharedPreference(mContext);
        adapter = new MainHomeAdapter(mContext, localBroadcastManager, marqueeInterface, xRecyclerView);
        // Load-more starts out enabled; fetchItem turns it off once a page comes back shorter than
        // the page size.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(lm);
        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setHasFixedSize(false);
        xRecyclerView.setAdapter(adapter);
        // Starts the request chain; the list stays empty until the product request answers.
        requestTotalData();
    }

    /**
     * 后台记录金额和人数
     */
    private void requestTotalData() {
        HttpSender sender = new HttpSender(mContext, "https://api.loanhub.example/apiv4/productNew/proTotalData");
        String timeStamp = SystemUtil.getSystemTime();
        // Holds the values to be signed, with the signing key as the final entry; LinkedHashMap
        // keeps them in insertion order, alphabetical by name here.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        // The key appears only in the signed map and is never sent as a parameter.
        mapSign.put("key", "YOUR_SIGN_KEY");

        // Parameters actually posted; they share the same timeStamp value as mapSign so the
        // signature covers the value that is sent.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", "");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // The signature is SignUtil.getSign over mapSign, passed through MD5Encoder; accountId and
        // token are sent empty here but are not part of the signed values.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // Even a failed totals request moves on to the banner step.
                fetchBanner();
            }

            @Override
            public void onResponse(int code, String response) {
                TotalDataModel totalDataModel = GsonUtil.getInstance()
                        .json2Bean(response, TotalDataModel.class);
                // The response must carry proTotalData. On success the banner request starts after
                // both totals are stored in preferences.
                String count = totalDataModel.getProTotalData().getTotalCount();
                String amount = totalDataModel.getProTotalData().getTotalAmount();
                ds.setTotalCount(count);
                ds.setTotalAmount(amount);
                fetchBanner();
            }
        });
    }

    /**
     * 借款列表 Banner数据和MarQuee数据
     */
    private void fetchBanner() {
        // Uses UIUtil.getContext rather than mContext for this sender and for the version code.
        HttpSender sender = new HttpSender(UIUtil.getContext(), "https://api.loanhub.example/apiv4/productNew/banner/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        // When logged in, accountId and token are signed and kept in fields, and fetchItem reuses
        // these fields. When logged out, they are emptied and left out of the signature.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();

            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("type", "1");
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_SIGN_KEY");

        } else {
            accountId = "";
            token = "";
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("type", "1");
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }

        // Logged-out requests still post accountId and token, as empty strings.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("type", "1");
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // A failed banner request leaves the adapter's banner data unchanged and still
                // loads the products.
                fetchItem(false);
            }

            @Override
            public void onResponse(int code, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws JSONException when either key is missing or is not an
                    // array; the catch below then skips setBannerData, so the previous banner data
                    // stays.
                    JSONArray bannerDataArray = jsonObject.getJSONArray("banner_data");
                    JSONArray noticeDataArray = jsonObject.getJSONArray("gonggao_data");

                    List<String> imageUrl = new ArrayList<>();
                    List<String> url = new ArrayList<>();
                    List<String> turnId = new ArrayList<>();
                    List<String> title = new ArrayList<>();
                    List<String> notices = new ArrayList<>();
                    imageUrl.clear();
                    url.clear();
                    turnId.clear();
                    title.clear();
                    // The four lists run in parallel: index i in each one belongs to the same
                    // banner entry.
                    for (int i = 0; i < bannerDataArray.length(); i++) {
                        JSONObject banner = (JSONObject) bannerDataArray.get(i);
                        imageUrl.add(banner.getString("imageUrl"));
                        url.add(banner.getString("linkUrl"));
                        turnId.add(banner.getString("bannerId"));
                        title.add(banner.getString("bannerTitle"));
                    }

                    for (int i = 0; i < noticeDataArray.length(); i++) {
                        // Each notice entry must be a JSON string for this cast to succeed.
                        notices.add((String) noticeDataArray.get(i));
                    }

                    adapter.setBannerData(imageUrl, url, turnId, title, notices);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Running in finally makes the product request start whether or not the banner
                    // JSON parsed.
                    fetchItem(false);
                }
            }
        });
    }

    /**
     * 获取产品
     *
     * @param isMore 是否加载更多
     */
    private void fetchItem(final boolean isMore) {
        // For example, with page at 3, a load-more asks for page 4, while a refresh asks for page
        // 1 regardless of the current value.
        if (isMore) {
            ++page;
        } else {
            page = 1;
        }

        HttpSender sender = new HttpSender(UIUtil.getContext(), "https://api.loanhub.example/apiv4/productNew/productList/");
        String timeStamp = SystemUtil.getSystemTime();
        // Uses the same logged-in and logged-out split as fetchBanner; page, pagesize and cateId
        // go into both maps so the signature covers them.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();

            mapSign.put("accountId", accountId);
            mapSign.put("cateId", ds.getProCateId());
            mapSign.put("cateType", "1");
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("page", "" + page);
            // The page size string must parse as a decimal int, because the response handler
            // passes it to Integer.parseInt.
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
            mapSign.put("cateId", ds.getProCateId());
            mapSign.put("cateType", "1");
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

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("cateId", ds.getProCateId());
        mapPramas.put("cateType", "1");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("page", "" + page);
        mapPramas.put("pagesize", ds.getPageSize());
        mapPramas.put("pushType", "1");
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // refreshComplete is called on both paths so the pull or load spinner always
                // stops.
                xRecyclerView.refreshComplete();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (isMore) {
                    --page;
                }
            }

            @Override
            public void onResponse(int code, String response) {
                xRecyclerView.refreshComplete();
                JsonParser jp = new JsonParser();
                // Expects the JSON object productList with an array list inside it; if that shape
                // is missing, the Gson accessors throw.
                JsonArray listArray = jp.parse(response).getAsJsonObject().getAsJsonObject("productList").getAsJsonArray("list");
                // The list is tested for emptiness through its serialized text. For example, an
                // empty load-more answer for page 4 puts page back to 3 and shows no-more. An
                // empty refresh clears the list and leaves page at 0, so the next load-more asks
                // for page 1.
                if (listArray.toString().equals("[]")) {
                    --page;
                    xRecyclerView.noMoreLoading();
                    if (!isMore) {
                        moreList.clear();
                        adapter.setItemData(moreList);
                    }
                } else {
                    // 如果请求到的数据小于一页要展示的数据, 则说明已经请求到最后一页了（或者说已经没有数据了），不需要上拉加载更多
                    if (listArray.size() >= Integer.parseInt(ds.getPageSize())) {
                        xRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        xRecyclerView.setLoadingMoreEnabled(false);
                    }
                    Gson gson = new Gson();
                    List<ProductListBean> list =
                            gson.fromJson(listArray, new TypeToken<List<ProductListBean>>() {
                            }.getType());
                    // New items are appended before the branch; the refresh branch below then
                    // rebuilds moreList from this page alone.
                    moreList.addAll(list);
                    // Load-more hands the adapter every page so far, refresh only page 1;
                    // setItemData replaces its list.
                    if (isMore) {
                        adapter.setItemData(moreList);
                    } else {
                        // On refresh, the accumulator is reset to hold only page 1, so later
                        // load-more pages are appended to a fresh list.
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
        // Pull-to-refresh reloads only the products from page 1; the totals and banner requests do
        // not run again.
        fetchItem(false);
    }

    @Override
    public void onLoadMore() {
        // Each load-more asks for the page after the last one requested, using the counter kept by
        // fetchItem.
        fetchItem(true);
    }

}
