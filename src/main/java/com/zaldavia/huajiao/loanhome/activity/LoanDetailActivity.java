/*
 * Shows one loan product in two tabs, details and comments, taking the product id from the
 * launching intent's "id" extra. initView builds the tabs and a horizontal gallery and starts the
 * detail request. The detail response fills the views, appends process steps to seqList, which the
 * gallery adapter shares, and asks the presenter to load comments. The apply button checks login,
 * requests an apply link and opens it in ProductWebActivity. The send button posts a comment and
 * reloads the list. Each request builds two ordered maps: a signed one with an extra "key" entry,
 * and a sent one carrying the MD5 of that signature as "sign". Tracking events go through
 * PostBuried whenever an intent extra names them.
 */
package com.zaldavia.huajiao.loanhome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.base.BaseTabActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.ActivityLoanDetailBinding;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.loanhome.adapter.GalleryAdapter;
import com.zaldavia.huajiao.loanhome.contract.LoanDetailActivityContract;
import com.zaldavia.huajiao.loanhome.model.DetailModel;
import com.zaldavia.huajiao.loanhome.model.ProLinkModel;
import com.zaldavia.huajiao.loanhome.model.ProcessInfo;
import com.zaldavia.huajiao.loanhome.presenter.LoanDetailActivityPresenter;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;
import com.garteza.fwms.commonlibrary.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LoanDetailActivity extends BaseTabActivity<LoanDetailActivityPresenter, ActivityLoanDetailBinding> implements LoanDetailActivityContract.View {

    /**
     * Created in initView before the detail request, which reads the device UUID from it. It is
     * also used to clear the stored session when a login times out.
     */
    private DataSharedPreference ds;
    /**
     * Assigned only when the apply request reports a login timeout.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * The same list object is handed to galleryAdapter, so steps appended here show up after
     * notifyDataSetChanged.
     */
    private ArrayList seqList = new ArrayList();
    private GalleryAdapter galleryAdapter;
    /**
     * Label of the comments tab, kept so the detail response can add the comment count to it.
     */
    private TextView txtPingLun;
    private String commentNum = "";
    /**
     * Product name from the detail response, used as the web page title on apply. It stays empty
     * until that response arrives.
     */
    private String name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
    }


    @Override
    protected void initView() {
        setTitle("贷款详情");
        // Product id, captured by the tab, back-button and response handlers below.
        String id = getIntent().getStringExtra("id");
        final String type = getIntent().getStringExtra("tab_type");
        // Must run before getloanDetail, which calls ds.getUUID().
        ds = new DataSharedPreference(this);
        // The response handler uses txtPingLun and galleryAdapter, which are assigned further down
        // in this method.
        getloanDetail(id);
        final TabHost tabHost = getTabHost(); // The activity TabHost
        View tabDetails = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
        TextView txtDetails = (TextView) (tabDetails.findViewById(R.id.tab_label));
        txtDetails.setText("借款详情");
        View tabPinglun = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
        txtPingLun = (TextView) tabPinglun.findViewById(R.id.tab_label);
        txtPingLun.setText("借款评论");
        // The change listener tells the tabs apart only by comparing against tab1's tag "tab1".
        final TabHost.TabSpec tab1 = tabHost.newTabSpec("tab1").setIndicator(tabDetails).setContent(R.id.tab1);
        tabHost.addTab(tab1);
        final TabHost.TabSpec tab2 = tabHost.newTabSpec("tab2").setIndicator(tabPinglun).setContent(R.id.tab2);
        tabHost.addTab(tab2);
        //切换tab时显示对应的控件并上报埋点
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Any tab other than tab1 counts as the comments tab, which shows the message
                // input and hides the apply button. The tracking event name comes from the
                // "detail_tab" or "comment_tab" extra and is skipped when that extra is blank.
                if (tabId.equals(tab1.getTag())) {
                    mBindingView.llMessageSend.setVisibility(View.GONE);
                    mBindingView.btnApply.setVisibility(View.VISIBLE);
                    mBindingView.vTab1.setVisibility(View.VISIBLE);
                    mBindingView.vTab2.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(getIntent().getStringExtra("detail_tab"))) {
                        PostBuried.requestBuried(mContext, ds, getIntent().getStringExtra("detail_tab"), id);
                    }
                } else {
                    mBindingView.llMessageSend.setVisibility(View.VISIBLE);
                    mBindingView.btnApply.setVisibility(View.GONE);
                    mBindingView.vTab1.setVisibility(View.GONE);
                    mBindingView.vTab2.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(getIntent().getStringExtra("comment_tab"))) {
                        PostBuried.requestBuried(mContext, ds, getIntent().getStringExtra("comment_tab"), id);
                    }
                }
            }

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBindingView.horizontallistview1.setLayoutManager(linearLayoutManager);
        // galleryAdapter keeps a reference to seqList, so the detail response only needs to append
        // to it and notify.
        galleryAdapter = new GalleryAdapter(getApplication(), seqList);
        mBindingView.horizontallistview1.setAdapter(galleryAdapter);

        // The back icon finishes the activity first and then posts the "back_detail" tracking
        // event if that extra is set.
        mBaseBinding.commonTitle.ivIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailActivity.this.finish();
                if (!StringUtils.isBlank(getIntent().getStringExtra("back_detail"))) {
                    PostBuried.requestBuried(UIUtil.getContext(), ds, getIntent().getStringExtra("back_detail"), id);
                }
            }
        });
        // "tab_type" is parsed as a decimal tab index, and non-numeric text throws
        // NumberFormatException. The listener is registered above, so switching to index 1 here
        // runs it and shows the comment input.
        if (!StringUtils.isBlank(type)) {
            tabHost.setCurrentTab(Integer.parseInt(type));
        }
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view so it can call back into the contract methods.
        mPresenter.setView(this);
    }

    /**
     * Without login, apply opens LoginActivity with the product id as "proid" and sends no
     * request. A blank comment shows a toast instead of posting.
     */
    @OnClick({R.id.btn_comment_send, R.id.btn_apply})
    public void onClink(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                if (!MyApplication.getInstance().isLogin()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("proid", getIntent().getStringExtra("id"));
                    UIUtil.startActivity(LoginActivity.class, map);
                    return;
                }
                String id = getIntent().getStringExtra("id");
                requestProLink(id, ds);
                break;
            case R.id.btn_comment_send:
                if (StringUtils.isBlank(mBindingView.etComment.getText().toString())) {
                    Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestComment(getIntent().getStringExtra("id"));
                break;
        }
    }

    /**
     * Posts the trimmed comment for product proId. It returns without a request if the account id or
     * token is blank.
     */
    private void requestComment(final String proId) {
        HttpSender sender = new HttpSender(LoanDetailActivity.this, "https://api.loan-service.example/apiv4/main/addPordComment/");
        // One timestamp goes into both maps, so the signed value matches the sent one.
        String timeStamp = SystemUtil.getSystemTime();
        // LinkedHashMap keeps insertion order, so SignUtil.getSign sees the fields in alphabetical
        // order followed by "key".
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        if (StringUtils.isBlank(accountId) || StringUtils.isBlank(token)) {
            return;
        }
        mapSign.put("accountId", accountId);
        // The field is read and trimmed again for the sent map. Both copies agree only while the
        // text is unchanged between the two reads.
        mapSign.put("comment", mBindingView.etComment.getText().toString().trim());
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("proId", proId);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("token", token);
        mapSign.put("version", SystemUtil.getVersionCode(LoanDetailActivity.this));
        // "key" goes only into the signed map and is never sent.
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("comment", mBindingView.etComment.getText().toString().trim());
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", proId);
        // The sent map matches the signed map except that "sign", the MD5 of getSign's output,
        // takes the place of "key".
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(LoanDetailActivity.this));

        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, final Exception e) {
                // The "comment_send" event is posted on error as well as on success.
                if (!StringUtils.isBlank(getIntent().getStringExtra("comment_send"))) {
                    PostBuried.requestBuried(mContext, ds, getIntent().getStringExtra("comment_send"), proId);
                }
            }

            @Override
            public void onResponse(int code, String response) {
                //收起软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active and a focused view
                // with a window token exists.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                //清空文本框并重新请求借款评论的接口
                mBindingView.etComment.setText("");
                // Clears the input and reloads the comment list through the presenter for the same
                // product.
                mPresenter.initRecyclerView(mBindingView.xRecyclerView, proId);
                if (!StringUtils.isBlank(getIntent().getStringExtra("comment_send"))) {
                    PostBuried.requestBuried(mContext, ds, getIntent().getStringExtra("comment_send"), proId);
                }
            }
        });
    }

    /**
     * Fetches product details without login. accountId and token are sent as empty strings and
     * left out of the signed map.
     */
    public void getloanDetail(String id) {
        HttpSender sender = new HttpSender(mContext, "https://api.loan-service.example/apiv4/productNew/productDetail/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("proId", id);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", "");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", id);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, final Exception e) {
            }

            @Override
            public void onResponse(int code, String response) {
                // The response JSON is mapped to DetailModel, and everything shown comes from its
                // ProductDetailBean.
                DetailModel detailModel = GsonUtil.getInstance().json2Bean(response, DetailModel.class);
                DetailModel.ProductDetailBean productDetail = detailModel.getProductDetail();

                commentNum = String.valueOf(productDetail.getCommentCount());
                // A count of 12, for example, labels the tab "借款评论（12）".
                txtPingLun.setText("借款评论（" + commentNum + "）");

                mBindingView.txtLoanName.setText(productDetail.getProdName());
                name = productDetail.getProdName();
                mBindingView.txtLoanTimeFast.setText(productDetail.getApprovalTime());
                mBindingView.txtLoanNum.setText(productDetail.getApplyNum() + "人贷款成功");

                // Amounts and terms are shown as ranges. loanMoneyA 1000 with loanMoneyB 5000
                // gives "1000-5000".
                mBindingView.txtLoanLimitMoney.setText(productDetail.getLoanMoneyA() + "-" + productDetail.getLoanMoneyB());
                mBindingView.txtLoanDayPercent.setText("日利率 " + productDetail.getRate());
                mBindingView.txtLoanLimitTime.setText(productDetail.getLoanTermA() + "-" + productDetail.getLoanTermB());

                mBindingView.txtTitleTj.setText(productDetail.getApplyCondition());
                mBindingView.txtTitleCl.setText(productDetail.getRequiredData());
                mBindingView.txtTitleSm.setText(productDetail.getAuditDesc());
                mBindingView.txtTitleProduce.setText(productDetail.getPlatInfo());

                ImgLoadUtil.loadImage(mBindingView.imgLoanIcon, productDetail.getProdLogo());

                List<DetailModel.ProductDetailBean.SeqBean> seq = productDetail.getSeq();
                // Each step becomes a ProcessInfo with its image and title. A null or empty list
                // leaves the gallery unchanged and skips the notify.
                if (seq != null && seq.size() > 0) {
                    for (int i = 0; i < seq.size(); i++) {
                        ProcessInfo processInfo = new ProcessInfo();
                        processInfo.setIcon(seq.get(i).getImg());
                        processInfo.setText(seq.get(i).getTitle());
                        seqList.add(processInfo);
                    }
                    galleryAdapter.notifyDataSetChanged();
                }
                // Comments are loaded only after the detail response, with the id passed to
                // getloanDetail.
                mPresenter.initRecyclerView(mBindingView.xRecyclerView, id);
            }
        });
    }

    /**
     * Returns without sending when the current user's account id or token is blank. On success it
     * opens the returned link in ProductWebActivity.
     */
    public void requestProLink(String id, final DataSharedPreference sharedPreference) {
        HttpSender sender = new HttpSender(mContext, "https://api.loan-service.example/apiv4/main/productApply/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        if (StringUtils.isBlank(accountId) || StringUtils.isBlank(token)) {
            return;
        }
        mapSign.put("accountId", MyApplication.getInstance().getCurrentUser().getAccountId());
        mapSign.put("deviceCode", sharedPreference.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("proId", id);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("token", MyApplication.getInstance().getCurrentUser().getToken());
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", MyApplication.getInstance().getCurrentUser().getAccountId());
        mapPramas.put("deviceCode", sharedPreference.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", id);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", MyApplication.getInstance().getCurrentUser().getToken());
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, final Exception e) {
                // Only LOGIN_OVER_TIME is handled, and other errors are ignored. That case
                // broadcasts "com.layout" locally, clears the stored user id, token, mobile and
                // the app's user, then opens login with "proid" and posts "apply_detail".
                if (code == Constants.LOGIN_OVER_TIME) {
                    localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getContext());
                    Intent intent = new Intent("com.layout");
                    localBroadcastManager.sendBroadcast(intent);
                    ds.setUserId("");
                    ds.setToken(null);
                    ds.setMobile(null);
                    MyApplication.getInstance().setUser(null);
                    Map<String, String> map = new HashMap<>();
                    map.put("proid", getIntent().getStringExtra("id"));
                    UIUtil.startActivity(LoginActivity.class, map);
                    if (!StringUtils.isBlank(getIntent().getStringExtra("apply_detail"))) {
                        PostBuried.requestBuried(mContext, ds, getIntent().getStringExtra("apply_detail"), getIntent().getStringExtra("id"));
                    }
                }
            }

            @Override
            public void onResponse(int code, String response) {
                // Opens the returned goUrl titled with name, which is empty if the detail response
                // has not arrived. The back, refresh and dialog extras are passed through
                // unchanged.
                ProLinkModel proLinkModel = GsonUtil.getInstance().json2Bean(response, ProLinkModel.class);

                Map<String, String> map = new HashMap<String, String>();
                map.put("web_url", proLinkModel.getGoUrl());
                map.put("web_title", name);
                map.put("web_type", "pro");
                map.put("back", getIntent().getStringExtra("back"));
                map.put("refresh", getIntent().getStringExtra("refresh"));
                map.put("dialog_back", getIntent().getStringExtra("dialog_back"));
                map.put("dialog_x", getIntent().getStringExtra("dialog_x"));
                map.put("dialog_apply", getIntent().getStringExtra("dialog_apply"));
                UIUtil.startActivity(ProductWebActivity.class, map);
                // "apply_detail" is posted after the web page is started, using the product id
                // from the intent.
                if (!StringUtils.isBlank(getIntent().getStringExtra("apply_detail"))) {
                    PostBuried.requestBuried(mContext, ds, getIntent().getStringExtra("apply_detail"), getIntent().getStringExtra("id"));
                }
            }
        });
    }

}
