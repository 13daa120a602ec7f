/*
 * Checks the home tab of MainActivity: a header row at adapter position 0, followed by product
 * rows from page 1. start() builds the activity and returns the home list. listWith() idles in 300
 * ms steps until the list holds a given number of products plus the header, and header() re-reads
 * the header's views after each change. The tests cover paging and pull to refresh, web mode, the
 * unread dot set by a push message, and the product row's buttons. Those buttons start login when
 * logged out, start the apply page when logged in, and log the user out when the session has
 * expired.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.loanhome.activity.LoanDetailActivity;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.mainhome.activity.MessageActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.view.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as the launcher shows it on a phone screen, where page 1 fills the list. */
@Config(qualifiers = "w360dp-h760dp")
public class HomeFragmentTest extends ApiTest {

    /**
     * Set by start(); the fragment lookups and getMainLooper() idles in the tests depend on it.
     */
    private MainActivity activity;

    private XRecyclerView start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("home") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.xRecyclerView);
    }

    /**
     * The adapter counts the header as one more item, so 4 products means an item count of 5.
     */
    private static XRecyclerView listWith(XRecyclerView list, int rows) {
        idleUntil(() -> {
            idleFor(300); // lets the header's change animation end
            return list.getAdapter().getItemCount() == rows + 1 && list.getChildCount() > 0 && !list.isLayoutRequested();
        });
        return list;
    }

    /** The product name a row shows, bound by the list's own adapter. */
    private static String name(XRecyclerView list, int position) {
        // View type 2 is taken to be the product row; product positions start at 1 because
        // position 0 is the header.
        android.support.v7.widget.RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(R.id.txt_loan_name)).getText().toString();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeListShowsHeaderAndPagesProducts() {
        // Page 1 has four products, which fill the list on the 760dp-high screen.
        XRecyclerView list = listWith(start(), 4);
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        // The banner's adapter can be set after the totals, so the test waits for it before
        // reading the header.
        idleUntil(() -> ((ViewPager) ((ViewGroup) top.findViewById(R.id.banner_home)).getChildAt(0)).getAdapter() != null);
        assertTrue(((TextView) top.findViewById(R.id.txt_total_count)).getText().toString().contains("128650"));
        assertTrue(((TextView) top.findViewById(R.id.txt_total_amount)).getText().toString().contains("35680000"));
        assertEquals(2, ((ViewPager) ((ViewGroup) top.findViewById(R.id.banner_home)).getChildAt(0)).getAdapter().getCount());
        MarqueeView marquee = top.findViewById(R.id.marquee_view);
        assertEquals(3, marquee.getChildCount());
        assertEquals("用户138****1234成功借款3000元", ((TextView) marquee.getCurrentView()).getText().toString());
        assertTrue(marquee.isFlipping());
        assertEquals("闪电借", name(list, 1));
        assertEquals("速易贷", name(list, 2));

        // Page 2 adds one product, so position 5 becomes the last row and page 1 still leads.
        loadMoreFailingOnce(list, "productNew/productList/"); // to the end: the next page is appended
        listWith(list, 5);
        assertEquals("闪电借", name(list, 1));
        assertEquals("小白借", name(list, 5));
        assertEquals("2", lastRequest("productNew/productList/").get("page"));

        list.scrollToPosition(0);
        shadowOf(activity.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down at y=50 and an up at y=350, 300 ms later, make a 300 px downward drag from the
        // top that refreshes the list to page 1.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 350, 0));
        listWith(list, 4); // a pull shows page 1 only
        assertEquals("速易贷", name(list, 2));
    }

    @Test
    public void failedTotalsAndBannerStillLoadTheProducts() {
        // The totals and banner requests are set to fail before the fragment starts; the list must
        // still show the four products.
        server.failNext("productNew/proTotalData");
        server.failNext("productNew/banner/");
        assertEquals("闪电借", name(listWith(start(), 4), 1));
    }

    @Test
    public void webModeLoadsTheRedirectPage() {
        // The server is a static field shared by all tests, so this web-mode flag is reset to 0 in
        // the finally block to keep it from reaching later tests.
        server.config().addProperty("isChangeMarket", 1);
        // the host's cookie store can't write back a missing cookie, as HomeFragment.syncCookie does
        android.webkit.CookieManager.getInstance().setCookie(server.config().get("redirectUrl").getAsString(),
                "sid=1; Expires=Fri, 01 Jan 2100 00:00:00 GMT");
        try {
            XRecyclerView list = start();
            View home = activity.getSupportFragmentManager().findFragmentByTag("home").getView();
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.ll_web_card).getVisibility());
            // In web mode the product list is hidden and the web card loads the redirect URL the
            // app has stored.
            assertEquals(new DataSharedPreference(activity).getRedirectUrl(),
                    shadowOf((WebView) home.findViewById(R.id.web_view_card)).getLastLoadedUrl());
        } finally {
            server.config().addProperty("isChangeMarket", 0);
        }
    }

    @Test
    public void pushMarksMessagesUnreadUntilOpened() {
        XRecyclerView list = listWith(start(), 4);
        assertEquals(View.GONE, header(list, R.id.v_message_dot).getVisibility());
        // A push-message broadcast with a message extra is what marks messages unread.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "新消息"));
        idleUntil(() -> header(list, R.id.v_message_dot).getVisibility() == View.VISIBLE);
        // The unread state is kept in preferences as "no_read", as well as being shown by the dot.
        assertEquals("no_read", new DataSharedPreference(activity).getOpenMessage());

        // Opening the message centre clears the dot and replaces the stored "no_read" value.
        header(list, R.id.fl_message).performClick();
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(View.GONE, header(list, R.id.v_message_dot).getVisibility());
        assertFalse("no_read".equals(new DataSharedPreference(activity).getOpenMessage()));
    }

    /** A view of the header row as the list shows it now (a refreshed header may be a new view). */
    private static View header(XRecyclerView list, int id) {
        // The clock moves 300 ms first, so a header that was refreshed has been rebound; a view
        // found before that could be the old one.
        idleFor(300);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void productRowOpensDetailCommentsAndApply() {
        // Position 1 is the first product, id 101.
        View row = listWith(start(), 4).findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.ll_item).performClick();
        Intent detail = next();
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        // The detail page gets the comment tab's code, button75, as an extra.
        assertEquals("button75", detail.getStringExtra("comment_tab"));
        row.findViewById(R.id.img_message_right).performClick();
        // The comment icon opens the same detail screen with tab_type "1".
        assertEquals("1", next().getStringExtra("tab_type"));

        row.findViewById(R.id.txt_applay_home).performClick(); // logged out: login first
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("101", login.getStringExtra("proid"));

        // After login the main looper is idled so the fragment sees the new session before the
        // apply button is tapped again.
        login("13900000001", "abc123");
        shadowOf(activity.getMainLooper()).idle();
        row.findViewById(R.id.txt_applay_home).performClick();
        // When logged in, the apply page starts only after asynchronous work, so the test waits
        // for a started activity.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = next();
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/page/apply101"));
        assertEquals("pro", web.getStringExtra("web_type"));
    }

    @Test
    public void applyWithExpiredSessionLogsOut() {
        View row = listWith(start(), 4).findViewHolderForAdapterPosition(1).itemView;
        User user = login("13900000002", "abc123");
        // The session keeps its account id and mobile but gets an "expired" token, which the
        // server does not accept.
        MyApplication.getInstance().setUser(new User(user.getAccountId(), "expired", user.getMobile()));
        boolean[] loggedOut = {false};
        // The local broadcast with action "com.layout" signals the logout; the flag set by the
        // receiver below lets the test wait for it.
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context c, Intent i) {
                        loggedOut[0] = true;
                    }
                }, new android.content.IntentFilter("com.layout"));
        row.findViewById(R.id.txt_applay_home).performClick();
        idleUntil(() -> loggedOut[0] && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("101", login.getStringExtra("proid"));
        // After the logout, apply starts LoginActivity for product 101 and the application no
        // longer reports a logged-in user.
        assertFalse(MyApplication.getInstance().isLogin());
    }
}
