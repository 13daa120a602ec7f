/*
 * Builds the top of a discovery screen as a single RecyclerView row holding an auto-turning image
 * banner and a nested grid of menu icons. setBannerData fills the banner from outside and
 * refreshes row 0. A banner click sends a logged-out user to LoginActivity, or opens the slide's
 * link for a logged-in user, and reports the first three slides through PostBuried. The grid is
 * filled separately: creating the row calls postdata, which sends a signed POST. The reply is
 * parsed into three parallel lists, and only then does initview build MyAdapter on a grid whose
 * column count comes from the reply.
 */
package com.zaldavia.huajiao.mainhome.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.LooperViewPager;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面服务
 */
public class MainFindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final int TYPE_TOP = 1;
    public static final int TYPE_ITEM = 2;
    private Context mContext;
    private Fragment fragment;
    private RecyclerView mRecycleView;
    private MyAdapter myAdapter;
    /**
     * These are parallel lists filled by postdata: the same index gives one menu entry's icon URL,
     * name and link.
     */
    private List<String> images;
    private List<String> mData;
    private List<String> mUrl;
    /**
     * These are the banner lists, also parallel by index: each slide's image, target link, product
     * id and title. setBannerData replaces all four together, and onItemClick reads each list at
     * the clicked index.
     */
    List<String> imageUrl = new ArrayList<>();
    List<String> turnUrl = new ArrayList<>();
    List<String> turnId= new ArrayList<>();
    List<String> title= new ArrayList<>();
    private String proId="";
    public  String TAG = "RECYCLE";
    /**
     * This is the column count for the menu grid, taken from the reply's menuNum. It stays 0 until
     * a reply is parsed, and it must be at least 1 when initview runs because GridLayoutManager
     * rejects a span count below 1.
     */
    private Integer menuNumInt = 0;   //总个数
    /**
     * This shared-preference helper is passed to PostBuried for both banner and grid click
     * reporting.
     */
    private DataSharedPreference ds;
    public MainFindAdapter(Context context, Fragment fragment) {
        this.mContext=context;
        this.fragment = fragment;
        ds = new DataSharedPreference(mContext);
    }

    /**
     * Replaces all four banner lists at once. The lists should have equal lengths, since a click
     * at index i reads every one of them at i. Only item 0 is notified because the adapter always
     * has exactly one row.
     */
    public void setBannerData(List<String> image, List<String> url, List<String> id, List<String> titles){
        imageUrl.clear();
        turnUrl.clear();
        turnId.clear();
        title.clear();
        imageUrl.addAll(image);
        turnUrl.addAll(url);
        turnId.addAll(id);
        title.addAll(titles);

        notifyItemChanged(0);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder is inflated from the top layout whatever the viewType, and getItemCount
            // allows only one. The menu request starts here, so a new request goes out each time
            // the RecyclerView creates this holder, not on each bind.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_card_top, parent, false);
            //网络请求
            postdata(view);
            //创建viewholder
            return new  TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // With no banner images yet, the bind does nothing. A later setBannerData triggers
            // another bind through notifyItemChanged(0).
            if (imageUrl.size()!=0){
                LooperViewPager viewPager = new LooperViewPager(topViewHolder.banner_health,mContext,imageUrl,"right");
                topViewHolder.banner_health.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // A logged-out user goes to LoginActivity carrying only the slide's
                        // product id. A logged-in user opens the slide's link in
                        // ProductWebActivity, with its title and web_type pro.
                        if(!MyApplication.getInstance().isLogin()){
                            Map<String, String> map = new HashMap<>();
                            map.put("proid",turnId.get(i));
                            UIUtil.startActivity(LoginActivity.class,map);
                        }else {
                            HashMap<String,String> map = new HashMap<>();
                            map.put("web_url",turnUrl.get(i));
                            map.put("web_title",title.get(i));
                            map.put("web_type","pro");
                            // A blank link returns before the page opens and also before the
                            // reporting below, so such clicks by logged-in users are not reported.
                            // Logged-out clicks are still reported.
                            if (StringUtils.isBlank(turnUrl.get(i))){
                                return;
                            }
                            UIUtil.startActivity(ProductWebActivity.class,map);
                        }

                        // Only slides 0, 1 and 2 are reported, each under its own event name with
                        // the slide's id. For example, a click on slide 1 sends button89 with
                        // turnId[1], while clicks on slide 3 or later send nothing.
                        if (i==0){
                            PostBuried.requestBuried(mContext,ds,"button88",turnId.get(i));
                        }else if(i==1){
                            PostBuried.requestBuried(mContext,ds,"button89",turnId.get(i));
                        }else if(i==2){
                            PostBuried.requestBuried(mContext,ds,"button90",turnId.get(i));
                        }

                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row: the top holder carrying the banner and the menu grid.
        return 1;
    }




    /**
     * The view passed in is the inflated top row. It is kept for the response callback, which
     * hands it to initview.
     */
    private void postdata(final View view){
        // Each call makes new lists, and initview gives these same list objects to MyAdapter.
        images = new ArrayList();
        mData  = new ArrayList<>();
        mUrl   = new ArrayList<>();
        HttpSender sender=new HttpSender(UIUtil.getContext(), "https://api.loanapp.example/apiv4/main/serviceFind/");
        String timeStamp = SystemUtil.getSystemTime();
        // A LinkedHashMap keeps keys in the order they are put. Here that order is alphabetical
        // with key appended last, and SignUtil.getSign receives it that way.
        LinkedHashMap<String,String> mapSign=new LinkedHashMap<>();
        DataSharedPreference ds = new DataSharedPreference(mContext);
        // These stay empty when logged out. The request then still sends accountId and token as
        // empty strings, while the sign map leaves them out entirely.
        String accountId = "";
        String token = "";
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId",accountId);
            mapSign.put("deviceCode",ds.getUUID());//deviceCode
            mapSign.put("intefaceType",Constants.INTERFACE_TYPE);
            mapSign.put("source",Constants.SOURCE);
            mapSign.put("terminalId","A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token",token);//token
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key","YOUR_SIGN_KEY");
        }else{
            mapSign.put("deviceCode",ds.getUUID());//deviceCode
            mapSign.put("intefaceType",Constants.INTERFACE_TYPE);
            mapSign.put("source",Constants.SOURCE);
            mapSign.put("terminalId","A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
            mapSign.put("key","YOUR_SIGN_KEY");
        }

        // The request parameters mirror the sign map but always include accountId and token, add
        // sign and leave out key. sign is the MD5Encoder output of SignUtil.getSign over the sign
        // map.
        LinkedHashMap<String,String> mapPramas=new LinkedHashMap<>();
        mapPramas.put("accountId",accountId);
        mapPramas.put("deviceCode",ds.getUUID());//deviceCode
        mapPramas.put("intefaceType",Constants.INTERFACE_TYPE);
        mapPramas.put("sign",MD5Encoder.encode(SignUtil.getSign(mapSign)));//签名字符串需加密
                mapPramas.put("source",Constants.SOURCE);
        mapPramas.put("terminalId","A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token",token);//token
        mapPramas.put("version", SystemUtil.getVersionCode(UIUtil.getContext()));
        sender.requestPost(mapPramas,new HttpCallBack(sender) {

            @Override
            public void onError(int errorCode, Call call, Exception e) {
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(int code, String response) {
                try {
                    //Gson解析
                    JsonParser jp = new JsonParser();
                    JsonObject jsonObject = jp.parse(response).getAsJsonObject();
                    // menuNum becomes the grid's column count in initview.
                    menuNumInt = jsonObject.get("menuNum").getAsInt();

                    //原生解析
                    JSONArray menuData = new JSONObject(response).getJSONArray("serviceMenu");

                    images.clear();
                    mData.clear();
                    mUrl.clear();
                    for(int i = 0 ;i<menuData.length();i++){
                        JSONArray data = menuData.getJSONArray(i);
                        for(int j=0;j<data.length();j++){
                            JSONObject obj = data.getJSONObject(j);
                            images.add(obj.getString("menuIcon"));
                            mData.add(obj.getString("menuName"));  //文字标题
                            mUrl.add(obj.getString("menuUrl"));     //链接
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The grid is built only here, after a reply arrives, so until then the top row
                // shows just the banner.
                initview(view);
            }
        });
    }


    /**
     * Each call builds a new MyAdapter over the current parsed lists and attaches it to the row's
     * inner RecyclerView, laid out as a grid of menuNumInt columns.
     */
    private void initview(View v) {
        //适配
        myAdapter = new MyAdapter(mContext, mData,images,mUrl);
        mRecycleView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mRecycleView.setAdapter(myAdapter);

        /**
         * 创建布局
         */
        new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        //网格布局
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, menuNumInt));

        //设置增加或删除条目的动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Holds the label and icon views of one grid cell.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView img;
        public MyViewHolder(View view) {
            super(view);

            tv = (TextView) view.findViewById(R.id.recycle_tv);
            img = (ImageView) view.findViewById(R.id.recycle_iv);
        }
    }

    /**
     * This is the nested grid adapter. It holds references to the outer adapter's lists rather
     * than copies, and its click handler reads the outer mData and ds.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private Context mContext;
        private List<String> mDatas;
        private List<String> images;
        private List<String> mUrl;
        /**
         * Inflates child layouts.
         */
        private LayoutInflater inflater;

        public MyAdapter(Context context, List<String> datas, List<String> images, List<String> mUrl) {
            mContext = context;
            mDatas = datas;
            this.images = images;
            this.mUrl = mUrl;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_recycleview_icon, parent,false);
            return new MyViewHolder(view);
        }

        /**
         * Positions 0 to 11 each add a link, a title and back/refresh event names, and report
         * their own event. For example, position 3 sets web_url to mUrl[3] and back to button94-1,
         * and reports button94. Any later position gets only web_type and reports nothing.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.tv.setText(mDatas.get(position));
            Glide.with(mContext).load(images.get(position)).into(holder.img);

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("web_type", "menuicon");
                    if (position == 0) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button91-1");
                        map.put("refresh", "button91-2");
                        PostBuried.requestBuried(mContext, ds, "button91", "");

                    } else if (position == 1) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button92-1");
                        map.put("refresh", "button92-2");
                        PostBuried.requestBuried(mContext, ds, "button92", "");
                    } else if (position == 2) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button93-1");
                        map.put("refresh", "button93-2");
                        PostBuried.requestBuried(mContext, ds, "button93", "");
                    } else if (position == 3) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button94-1");
                        map.put("refresh", "button94-2");
                        PostBuried.requestBuried(mContext, ds, "button94", "");
                    } else if (position == 4) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button95-1");
                        map.put("refresh", "button95-2");
                        PostBuried.requestBuried(mContext, ds, "button95", "");
                    } else if (position == 5) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button96-1");
                        map.put("refresh", "button96-2");
                        PostBuried.requestBuried(mContext, ds, "button96", "");
                    } else if (position == 6) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button97-1");
                        map.put("refresh", "button97-2");
                        PostBuried.requestBuried(mContext, ds, "button97", "");
                    } else if (position == 7) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button98-1");
                        map.put("refresh", "button98-2");
                        PostBuried.requestBuried(mContext, ds, "button98", "");
                    } else if (position == 8) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button99-1");
                        map.put("refresh", "button99-2");
                        PostBuried.requestBuried(mContext, ds, "button99", "");
                    } else if (position == 9) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button100-1");
                        map.put("refresh", "button100-2");
                        PostBuried.requestBuried(mContext, ds, "button100", "");
                    }else if (position == 10) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button101-1");
                        map.put("refresh", "button101-2");
                        PostBuried.requestBuried(mContext, ds, "button101", "");
                    }else if (position == 11) {
                        map.put("web_url", mUrl.get(position));
                        map.put("web_title", mData.get(position));
                        map.put("back", "button102-1");
                        map.put("refresh", "button102-2");
                        PostBuried.requestBuried(mContext, ds, "button102", "");
                    }

                    // Runs for every position, including those past 11 whose map has no web_url.
                    UIUtil.startActivity(ProductWebActivity.class, map);

                }
            });  //链接

        }




        @Override
        public int getItemCount() {
            // The count follows the name list, while icons and links are read at the same index,
            // so all three lists need the same length.
            return mDatas.size();
        }
    }


    /**
     * Holds the banner. Turning starts as soon as the holder is created, with a 2000 ms interval.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        private ConvenientBanner banner_health;
        public TopViewHolder(View v) {
            super(v);
            banner_health = (ConvenientBanner) v.findViewById(R.id.banner_health);
            banner_health.startTurning(2000);
        }
    }


}
