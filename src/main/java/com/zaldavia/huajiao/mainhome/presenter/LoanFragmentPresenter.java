/*
 * Fetches product categories with a signed POST and turns them into tabs. The proTypes array of
 * the response fills two parallel arrays of names and ids, a FragmentStatePagerAdapter creates one
 * NewBusinessSubFragment per id, and the shared helper in MessageActivityPresenter links the
 * indicator to the pager. selectMore reads the same arrays later, so its dialog lists the
 * categories from the latest response. The pager is stored because the dialog's click runs long
 * after initTab returns.
 */
package com.zaldavia.huajiao.mainhome.presenter;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.loanhome.fragment.NewBusinessSubFragment;
import com.zaldavia.huajiao.mainhome.contract.LoanFragmentContact;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * 新口子：产品类型做 tab，每个类型一页 NewBusinessSubFragment。没有 setView，只用 mContext。
 */
public class LoanFragmentPresenter extends LoanFragmentContact.Presenter {

    /**
     * Index i of tabNames and index i of cateIds describe the same category. Both start empty, so
     * the selectMore dialog lists nothing until a response arrives.
     */
    private String[] tabNames = new String[0];
    private String[] cateIds = new String[0];
    /**
     * Saved by initTab for the selectMore dialog, which switches pages after initTab has returned.
     */
    private ViewPager viewPager;

    @Override
    public void initTab(final FragmentManager fragmentManager, final ViewPager loanViewPager, final MagicIndicator magicIndicator) {
        this.viewPager = loanViewPager;
        DataSharedPreference ds = new DataSharedPreference(mContext);
        HttpSender sender = new HttpSender(mContext, LoadURL.PRODUCT_TYPE);
        String timeStamp = SystemUtil.getSystemTime();
        // Same signing scheme as the config request: these fields plus the key form the signature,
        // and only the resulting sign is sent.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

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

            }

            @Override
            public void onResponse(int code, String response) {
                JsonArray types = new JsonParser().parse(response).getAsJsonObject().getAsJsonArray("proTypes");
                // Replaces both arrays instead of extending them; for example, three types give
                // two arrays of length 3 and three pages.
                tabNames = new String[types.size()];
                cateIds = new String[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    JsonObject type = types.get(i).getAsJsonObject();
                    tabNames[i] = type.get("cateName").getAsString();
                    cateIds[i] = type.get("cateId").getAsString();
                }
                // The adapter is set only after the arrays are filled, because getCount and
                // getItem read them.
                loanViewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
                    @Override
                    public Fragment getItem(int position) {
                        // The state adapter can destroy and recreate pages, and each recreated
                        // page gets the id at its position again.
                        return NewBusinessSubFragment.newInstance(cateIds[position]);
                    }

                    @Override
                    public int getCount() {
                        return cateIds.length;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return tabNames[position];
                    }
                });
                // The tabs use the names in the same order as the pages, so tab i selects the page
                // for cateIds[i].
                MessageActivityPresenter.initMagicIndicator(mContext, magicIndicator, loanViewPager, tabNames);
            }
        });
    }

    /**
     * 更多：列出全部类型，选中即切换
     */
    @Override
    public void selectMore(ImageView imgMore) {
        // The dialog is built at click time, so it reads the current tabNames instead of the ones
        // present when selectMore was called.
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext)
                        .setItems(tabNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog index equals the page index because both come from
                                // the same arrays.
                                viewPager.setCurrentItem(which);
                            }
                        })
                        .show();
            }
        });
    }
}
