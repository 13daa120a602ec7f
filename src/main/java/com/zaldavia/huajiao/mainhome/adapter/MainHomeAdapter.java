/*
 * Puts one header row in front of the rows of NewBusinessSubFragmentAdapter by shifting every
 * position by one: item k of the inner adapter appears at position k + 1. Header content comes
 * from setBannerData and from counts stored in DataSharedPreference, and product data goes to the
 * inner adapter. A local broadcast receiver, registered only while the adapter is attached to a
 * RecyclerView, shows the unread dot on the header that was bound most recently.
 */
package com.zaldavia.huajiao.mainhome.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.databinding.ItemNewLoanTopBinding;
import com.zaldavia.huajiao.listen.MarqueeInterface;
import com.zaldavia.huajiao.loanhome.adapter.NewBusinessSubFragmentAdapter;
import com.zaldavia.huajiao.loanhome.model.ProductListBean;
import com.zaldavia.huajiao.mainhome.activity.MessageActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.LooperViewPager;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页列表：第 0 行是头部（轮播图、放款总数、公告、消息入口），其后是产品行。
 * 产品行与新口子列表一样，交给 NewBusinessSubFragmentAdapter 创建和绑定。
 */
public class MainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TOP = 1;
    /**
     * Returned for every position after the header and passed unchanged to the inner adapter's
     * onCreateViewHolder.
     */
    public static final int TYPE_ITEM = 2;
    private Context mContext;
    private LocalBroadcastManager localBroadcastManager;
    private MarqueeInterface marqueeInterface;
    private DataSharedPreference ds;
    private NewBusinessSubFragmentAdapter itemAdapter;
    /**
     * Binding of the header that was bound last, used by pushReceiver; it is null before the first
     * bind, so a push then changes nothing.
     */
    private ItemNewLoanTopBinding topBinding;
    /**
     * These lists start empty, so a header bound before setBannerData shows no banner and no
     * notices.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<String> linkUrl = new ArrayList<>();
    private List<String> bannerId = new ArrayList<>();
    private List<String> bannerTitle = new ArrayList<>();
    private List<String> notices = new ArrayList<>();

    /**
     * MyReceiver 收到推送时发出 "receive.push"：消息入口标为未读
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (topBinding != null) {
                topBinding.vMessageDot.setVisibility(View.VISIBLE);
            }
        }
    };

    public MainHomeAdapter(Context context, LocalBroadcastManager localBroadcastManager,
                           MarqueeInterface marqueeInterface, XRecyclerView xRecyclerView) {
        this.mContext = context;
        this.localBroadcastManager = localBroadcastManager;
        this.marqueeInterface = marqueeInterface;
        ds = new DataSharedPreference(mContext);
        itemAdapter = new NewBusinessSubFragmentAdapter(mContext);
    }

    /**
     * The lists are used by index: a banner click at index i reads linkUrl, bannerId and
     * bannerTitle at i, so those lists must be at least as long as image.
     */
    public void setBannerData(List<String> image, List<String> url, List<String> id, List<String> title,
                              List<String> notice) {
        imageUrl = image;
        linkUrl = url;
        bannerId = id;
        bannerTitle = title;
        notices = notice;
        // Only the header row is refreshed.
        notifyItemChanged(0);
    }

    /**
     * 换成给出的产品列表（加载更多时 presenter 给出已加载的全部页）
     */
    public void setItemData(List<ProductListBean> list) {
        // Uses a full refresh because the row count changes along with the content.
        itemAdapter.setItemData(list);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registered here and unregistered in onDetachedFromRecyclerView, so pushes reach the
        // header only while the list is attached.
        localBroadcastManager.registerReceiver(pushReceiver, new IntentFilter("receive.push"));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        localBroadcastManager.unregisterReceiver(pushReceiver);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products, getItemCount is 4, position 0 is the header and positions 1 to 3 map to
        // products 0 to 2.
        return position == 0 ? TYPE_TOP : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return 1 + itemAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            final ItemNewLoanTopBinding top = ItemNewLoanTopBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // The banner turns pages automatically every 2000 ms.
            top.bannerHome.startTurning(2000);
            top.flMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the read state so later binds keep the dot hidden, and hides the dot
                    // on this header right away.
                    ds.setOpenMessage("read");
                    top.vMessageDot.setVisibility(View.GONE);
                    UIUtil.startActivity(MessageActivity.class, null);
                }
            });
            return new TopHolder(top);
        }
        return itemAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shifts product rows back by one, so position 1 is bound as the inner adapter's item 0.
        if (position > 0) {
            itemAdapter.onBindViewHolder(holder, position - 1);
            return;
        }
        // 头部刷新时可能换成新的 holder，推送只标记最后绑定的那个
        topBinding = ((TopHolder) holder).binding;
        topBinding.txtTotalCount.setText("累计借款人数\n" + ds.getTotalCount() + "人");
        topBinding.txtTotalAmount.setText("累计放款金额\n" + ds.getTotalAmount() + "元");
        topBinding.vMessageDot.setVisibility("no_read".equals(ds.getOpenMessage()) ? View.VISIBLE : View.GONE);
        topBinding.marqueeView.setNotices(notices);
        marqueeInterface.setMarqueeView(topBinding.marqueeView);
        // With no images the banner is not set up and no click listener is attached.
        if (imageUrl.size() != 0) {
            new LooperViewPager(topBinding.bannerHome, mContext, imageUrl, "right");
            topBinding.bannerHome.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // 与发现页轮播图相同：未登录先登录，否则打开链接
                    if (!MyApplication.getInstance().isLogin()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("proid", bannerId.get(i));
                        UIUtil.startActivity(LoginActivity.class, map);
                    } else if (!StringUtils.isBlank(linkUrl.get(i))) {
                        // Reached only for a logged-in user and a non-blank link; a logged-in
                        // click on a blank link does nothing.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("web_url", linkUrl.get(i));
                        map.put("web_title", bannerTitle.get(i));
                        // Marks the page as a product page, so ProductWebActivity requests a
                        // product push before closing.
                        map.put("web_type", "pro");
                        UIUtil.startActivity(ProductWebActivity.class, map);
                    }
                }
            });
        }
    }

    /**
     * Header holder that keeps the generated binding, so onBindViewHolder can reach the header
     * views.
     */
    static class TopHolder extends RecyclerView.ViewHolder {
        final ItemNewLoanTopBinding binding;

        TopHolder(ItemNewLoanTopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
