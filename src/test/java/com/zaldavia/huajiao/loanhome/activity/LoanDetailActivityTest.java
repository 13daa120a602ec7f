/*
 * Drives LoanDetailActivity opened for product 101 against the test server on a small screen. It
 * checks the product fields and steps, the comment tab's count, comments paged two at a time with
 * the newest first, more loaded at the end of the list and only the first page after a pull,
 * refusal of a blank comment, and that apply needs a valid session. Logged out or with an expired
 * token, apply leads to LoginActivity carrying the product id; with a session it opens the apply
 * page.
 */
package com.zaldavia.huajiao.loanhome.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan detail screen as a product row opens it; a small screen, so the comments scroll. */
@Config(qualifiers = "w320dp-h420dp")
public class LoanDetailActivityTest extends ApiTest {

    /**
     * Set by open(); every other helper reads from it, so open() must run first in each test.
     */
    private LoanDetailActivity activity;

    /**
     * Waits until the product name shows, which means the detail reply has been bound to the
     * screen.
     */
    private LoanDetailActivity open() {
        server.config().addProperty("pageSize", "2"); // the comments come in pages of two
        new DataSharedPreference(RuntimeEnvironment.getApplication()).setPageSize("2"); // MainActivity stores it from the config
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class)
                .putExtra("id", "101").putExtra("back", "button77").putExtra("apply_detail", "button74");
        activity = Robolectric.buildActivity(LoanDetailActivity.class, intent).setup().get();
        idleUntil(() -> text(R.id.txt_loan_name).equals("闪电借"));
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The comment list once it holds rows comments, the first being first. */
    private XRecyclerView comments(int rows, String first) {
        XRecyclerView list = activity.findViewById(R.id.xRecyclerView);
        // The first row and a finished layout are also required, so an adapter that has the right
        // count but old rows, or a list not yet laid out for scrolling, is not taken.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && comment(list, 0).equals(first) && !list.isLayoutRequested());
        return list;
    }

    private static String comment(RecyclerView list, int position) {
        // Binding a fresh holder reads any position, even one scrolled out of view; view type 0 is
        // taken as the comment row.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(R.id.dec_comment)).getText().toString();
    }

    /**
     * Sets the comment text and taps send; the send is only accepted after a login.
     */
    private void send(String comment) {
        shadowOf(activity.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
        ((EditText) activity.findViewById(R.id.et_comment)).setText(comment);
        activity.findViewById(R.id.btn_comment_send).performClick();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void detailStepsAndCommentsPagedAndSent() {
        open();
        assertEquals("500-3000", text(R.id.txt_loan_limitMoney));
        assertEquals("日利率 0.05%", text(R.id.txt_loan_dayPercent));
        assertEquals("小额短期借款，随借随还", text(R.id.txt_title_produce));
        assertEquals("1280人贷款成功", text(R.id.txt_loan_num));
        // Three steps are expected for this product.
        RecyclerView steps = activity.findViewById(R.id.horizontallistview1);
        assertEquals(3, steps.getAdapter().getItemCount());
        TabHost tabs = activity.getTabHost(); // the host's TabHost keeps its specs apart from the window
        assertEquals("借款评论（1）", ((TextView) shadowOf(shadowOf(tabs).getSpecByTag("tab2")).getIndicatorAsView()
                .findViewById(R.id.tab_label)).getText().toString());
        tabs.setCurrentTab(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_message_send).getVisibility());
        comments(1, "放款很快，推荐");

        // Sending a comment needs a session, so the login comes only after the logged-out checks.
        login("13900000011", "abc123");
        send("第一条");
        comments(2, "第一条");
        send("第二条"); // newest first; page 1 holds two
        XRecyclerView list = comments(2, "第二条");

        // Scrolling well past the end asks for page 2, which adds the oldest comment as a third
        // row below page 1.
        list.scrollBy(0, 5000); // to the end: page 2 is added after page 1
        comments(3, "第二条");
        assertEquals("放款很快，推荐", comment(list, 2));
        // The paging request sent for it carries page 2.
        assertEquals("2", lastRequest("main/prodComment/").get("page"));

        // Scrolling to the top and idling makes the list sit at its start before the pull.
        list.scrollToPosition(0);
        shadowOf(activity.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 300 a little later is a 290-pixel downward drag, which the
        // list takes as a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 300, 0));
        idleUntil(() -> list.getAdapter().getItemCount() == 2); // a pull shows page 1 only
        assertEquals("第一条", comment(list, 1));
    }

    @Test
    public void emptyCommentRefusedAndApplyNeedsLogin() {
        open();
        activity.findViewById(R.id.btn_apply).performClick(); // logged out: login first
        Intent loginIntent = next();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // The product id rides along as proid so the login can continue the apply.
        assertEquals("101", loginIntent.getStringExtra("proid"));

        login("13900000012", "abc123");
        // Baseline so the blank send is shown to post nothing.
        int sent = server.requests("main/addPordComment/").size();
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Idling lets any request the tap queued go out before the count is taken.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(sent, server.requests("main/addPordComment/").size());

        activity.findViewById(R.id.btn_apply).performClick();
        // peekNextStartedActivity leaves the intent queued, so next() below still gets it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = next();
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/page/apply101"));
        assertEquals("闪电借", web.getStringExtra("web_title"));
        // The back extra from the row is handed on to the web screen.
        assertEquals("button77", web.getStringExtra("back"));
    }

    @Test
    public void expiredSessionOnApplyLogsOutAndLeadsBackToLogin() {
        open();
        User user = login("13900000013", "abc123");
        // Replacing the token with one the server refuses makes apply fail; the app must then log
        // out, clear the stored token and lead to login with the product id.
        MyApplication.getInstance().setUser(new User(user.getAccountId(), "expired", user.getMobile()));
        activity.findViewById(R.id.btn_apply).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent loginIntent = next();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals("101", loginIntent.getStringExtra("proid"));
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue(new DataSharedPreference(activity).getToken().isEmpty());
    }
}
