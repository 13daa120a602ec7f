/*
 * Makes sure a device UUID exists, then posts a signed config request and copies the answer field
 * by field into DataSharedPreference. Only after that save does it either hand over to
 * RadishHomeActivity or build the tab fragments. In the second case it also offers an update
 * through DownloadService when the server's version code is higher. On a network failure it falls
 * back to the previously saved config and does nothing if none was ever saved. Tab switching goes
 * through the listener installed by changeTab, with currentFragment recording which page is shown.
 */
package com.zaldavia.huajiao.mainhome.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonParser;
import com.zaldavia.huajiao.BuildConfig;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.databinding.ActivityMainBinding;
import com.zaldavia.huajiao.filedownload.DownloadService;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.mainhome.contract.MainActivityContract;
import com.zaldavia.huajiao.mainhome.fragment.FindFragment;
import com.zaldavia.huajiao.mainhome.fragment.HomeFragment;
import com.zaldavia.huajiao.mainhome.fragment.MineFragment;
import com.zaldavia.huajiao.mainhome.fragment.NewbusinessFragment;
import com.zaldavia.huajiao.mainhome.model.ConfigModel;
import com.zaldavia.huajiao.mainhome.presenter.MainActivityPresenter;
import com.zaldavia.huajiao.progress.RadishHomeActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.view.NavigationView;

import java.util.LinkedHashMap;
import java.util.UUID;

import okhttp3.Call;

/**
 * 启动页：先加载并保存配置，再建底部四个页面；配置要求时改开借款流程首页
 */
public class MainActivity extends BaseActivity<MainActivityPresenter, ActivityMainBinding> implements MainActivityContract.View {

    private DataSharedPreference ds;
    private HomeFragment homeFragment;
    private NewbusinessFragment newbusinessFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;
    /**
     * The page shown last, which changeFragment hides before showing the next one; it is null
     * until the first tab is selected.
     */
    private BaseFragment currentFragment;
    /**
     * Kept so that onDestroy can unbind the download service; it stays null unless an update
     * download was started.
     */
    private ServiceConnection downloadConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        // Hides the shared title bar from the base layout on this screen.
        mBaseBinding.commonTitle.getRoot().setVisibility(View.GONE);
        ds = new DataSharedPreference(this);
        // 每个请求都以它作 deviceCode，所以在第一个请求前生成，且只生成一次
        if (StringUtils.isBlank(ds.getUUID())) {
            ds.setUUID(UUID.randomUUID().toString());
        }
        requestConfig();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    /**
     * 配置里有列表用的 pageSize，所以页面在保存配置之后才建；请求失败时用上次保存的配置
     */
    private void requestConfig() {
        HttpSender sender = new HttpSender(mContext, LoadURL.CONFIG);
        // One timestamp goes into both the signed map and the sent parameters, so the signed
        // values match the values sent.
        String timeStamp = SystemUtil.getSystemTime();
        // Signature input: these fields plus the key, in the insertion order that LinkedHashMap
        // keeps, go through SignUtil and then MD5. The key itself is not among the sent
        // parameters.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        // The sent parameters are the signed fields plus sign, with accountId and token sent
        // empty.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", "");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // A saved pageSize shows that a config was stored before; the stored openApp then
                // chooses between the loan flow and the tabs. With no saved config nothing further
                // happens.
                if (!StringUtils.isBlank(ds.getPageSize()) && !openRadishHome()) {
                    initFragment();
                }
            }

            @Override
            public void onResponse(int code, String response) {
                ConfigModel config = GsonUtil.getInstance().json2Bean(response, ConfigModel.class);
                ds.setOpenApp(config.getOpenApp());
                ds.setPageSize(config.getPageSize());
                ds.setTempChoose(String.valueOf(config.getTempChose()));
                ds.setRedirectUrl(config.getRedirectUrl());
                ds.setAboutUrl(config.getAboutUrl());
                ds.setAgreeUrl(config.getRegisterXieyiUrl());
                ds.setServiceUrl(config.getServiceUrl());
                ds.setCreditBankUrl(config.getCreditBankUrl());
                ds.setCreditBankList(config.getCreditBankList());
                ds.setCompanyName(config.getCompanyName());
                ds.setProCateId(String.valueOf(config.getProCateId()));
                ds.setIsChangeMarket(String.valueOf(config.getIsChangeMarket()));
                ds.setAppStoreUrl(config.getAppStoreUrl());
                ds.setVersion(config.getAppVersions().getVersion());
                ds.setIsUpdate(String.valueOf(config.getAppVersions().getIsUpdate()));
                ds.setAppContent(config.getAppVersions().getAppContent());
                ds.setDownUrl(config.getAppVersions().getDownUrl());
                // 借款流程首页读取的金额、期限表
                ds.setHomeData(new JsonParser().parse(response).getAsJsonObject().get(Constants.HOME_DATA).toString());
                // Checked only after saving, so the loan flow reads the fresh config. When it
                // opens, this activity finishes without building tabs or showing the update
                // prompt.
                if (openRadishHome()) {
                    return;
                }
                initFragment();
                // Compares the server version as an integer with this build's versionCode; for
                // example, a server value of "12" against build 11 shows the prompt.
                if (Integer.parseInt(ds.getVersion()) > BuildConfig.VERSION_CODE) {
                    showUpdateDialog();
                }
            }
        });
    }

    /**
     * openApp 为 "1" 且借款流程未走完时打开借款流程首页，它代替本页（流程结束时会重新打开本页）
     */
    private boolean openRadishHome() {
        if ("1".equals(ds.getOpenApp()) && !"show".equals(ds.getShowMyloan())) {
            // Finishing right after the start means going back from the loan flow does not return
            // to this screen.
            startActivity(new Intent(this, RadishHomeActivity.class));
            finish();
            return true;
        }
        return false;
    }

    /**
     * isUpdate 为 1 时强制更新：不能取消
     */
    private void showUpdateDialog() {
        boolean force = "1".equals(ds.getIsUpdate());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(ds.getAppContent());
        // A forced update cannot be dismissed by back or an outside touch, and with no negative
        // button the only choice left is to update.
        builder.setCancelable(!force);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload();
            }
        });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void startDownload() {
        // The download starts as soon as the service binds; BIND_AUTO_CREATE creates the service
        // if it is not running. The apk is named after the application id.
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).startDownload(ds.getDownUrl(), BuildConfig.APPLICATION_ID + ".apk");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, DownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Unbinds only if startDownload ran; unbinding a connection that was never bound throws
        // IllegalArgumentException.
        if (downloadConnection != null) {
            unbindService(downloadConnection);
        }
        super.onDestroy();
    }

    @Override
    public void initFragment() {
        // Creates new instances on every call; changeFragment adds each one to the container only
        // the first time it is selected.
        homeFragment = new HomeFragment();
        newbusinessFragment = new NewbusinessFragment();
        findFragment = new FindFragment();
        mineFragment = new MineFragment();
        // The listener is installed first so that selecting tab 0 can be routed to changeFragment.
        changeTab(mBindingView.navigationView);
        mBindingView.navigationView.setSelectedTab(0);
    }

    /**
     * 每个页面第一次选中时加入，之后只在显示和隐藏间切换
     */
    @Override
    public void changeFragment(BaseFragment f, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // Hiding instead of removing keeps each page's views and state across tab switches.
        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.add(R.id.fl_main, f, tag);
        }
        // Allows the switch even after state has been saved, for example when the config response
        // arrives while the activity is in the background; such a change may be lost on restore.
        ft.commitAllowingStateLoss();
        currentFragment = f;
    }

    @Override
    public void changeTab(NavigationView navigationView) {
        navigationView.setOnTabSelectedListener(new NavigationView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Positions outside 0 to 3 are ignored.
                switch (position) {
                    case 0:
                        changeFragment(homeFragment, "home");
                        break;
                    case 1:
                        changeFragment(newbusinessFragment, "newbusiness");
                        break;
                    case 2:
                        changeFragment(findFragment, "find");
                        break;
                    case 3:
                        changeFragment(mineFragment, "mine");
                        break;
                }
            }
        });
    }
}
