/*
 * Runs MessageActivity against the test server with pages of two, so the three notices and the
 * three activities each span two pages. open() builds the activity. list() polls the fragment
 * manager until a tab's list holds the expected rows and has finished layout. title() reads a row
 * by binding a fresh view holder, and openFirst() taps row 0 and collects the page it starts. Each
 * test covers the first page, load more and opening a message, which posts a messageUpdate
 * request; the notices test also pulls back to page 1.
 */
package com.zaldavia.huajiao.mainhome.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.mainhome.fragment.NewMessageActiveFragment;
import com.zaldavia.huajiao.mainhome.fragment.NewMessageNoticeFragment;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre as the home header opens it; a small screen, so a page of messages scrolls. */
@Config(qualifiers = "w320dp-h220dp")
public class MessageActivityTest extends ApiTest {

    /**
     * Set by open(); list() reads this activity's fragment manager, so open() must run before any
     * other helper.
     */
    private MessageActivity activity;

    private MessageActivity open() {
        // The activity is launched directly rather than through MainActivity, so the page size
        // goes both into the server config and into the stored preference below.
        server.config().addProperty("pageSize", "2"); // three messages in two pages
        new DataSharedPreference(RuntimeEnvironment.getApplication()).setPageSize("2"); // MainActivity stores it from the config
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        return activity;
    }

    /** The list of the tab's fragment once it holds rows messages. */
    private XRecyclerView list(Class<? extends Fragment> tab, int rows) {
        // A one-element array lets the polling lambda hand the found list back, since a captured
        // local must be effectively final.
        XRecyclerView[] found = {null};
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment's view is null until the fragment has created it, so such fragments
                // are skipped; if several match, the last one wins.
                if (tab.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.xRecyclerView);
                }
            }
            // Requiring no pending layout means row holders exist when openFirst() asks for
            // position 0.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == rows
                    && !found[0].isLayoutRequested();
        });
        return found[0];
    }

    private static String title(RecyclerView list, int position) {
        // View type 0 is taken to be the message row; a holder bound outside the list reads any
        // position, such as row 2 after paging, whether or not it is on screen.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the first message and returns the page it opens once marked read. */
    private Intent openFirst(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // scroll to 0 and idle first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Peeking leaves the intent queued, so the getNextStartedActivity call below still
        // receives it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    @Test
    public void noticesPageAndOpeningOneMarksItRead() {
        open();
        assertEquals("消息中心", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        XRecyclerView notices = list(NewMessageNoticeFragment.class, 2);
        assertEquals("系统公告", title(notices, 0));

        // Page 1 holds two rows and page 2 the third, so the list goes from 2 to 3 and the last
        // request asks for page 2.
        loadMoreFailingOnce(notices, "main/messageList/"); // to the end: page 2 is added after page 1
        list(NewMessageNoticeFragment.class, 3);
        assertEquals("系统公告", title(notices, 0));
        assertEquals("安全提醒", title(notices, 2));
        assertEquals("2", lastRequest("main/messageList/").get("page"));

        notices.scrollToPosition(0);
        shadowOf(activity.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down at y=10 and an up at y=200, 300 ms later, make a 190 px downward drag from the
        // top of the list, which the list treats as a pull to refresh.
        notices.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        notices.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 200, 0));
        list(NewMessageNoticeFragment.class, 2); // a pull shows page 1 only
        assertEquals("1", lastRequest("main/messageList/").get("page"));

        Intent web = openFirst(notices);
        // The first notice has push id 1, so opening it posts that id to mark it read.
        assertEquals("1", lastRequest("main/messageUpdate/").get("pushId"));
        assertTrue(web.getStringExtra("web_url").endsWith("/page/notice1"));
        assertEquals("系统公告", web.getStringExtra("web_title"));
    }

    @Test
    public void activitiesTabPagesAndOpensAnActivity() {
        open();
        // The indicator's first child is its CommonNavigator, whose title container holds one view
        // per tab; index 1 is the activities tab.
        LinearLayout titles = ((CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magic_indicator7)).getChildAt(0)).getTitleContainer();
        assertEquals("活动", ((TextView) titles.getChildAt(1)).getText().toString());
        titles.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_message)).getCurrentItem());
        XRecyclerView actives = list(NewMessageActiveFragment.class, 2);
        assertEquals("借款返现", title(actives, 0));
        // A 5000 px scroll on the 220dp-high screen reaches the end of page 1, which makes the
        // list load page 2.
        actives.scrollBy(0, 5000);
        list(NewMessageActiveFragment.class, 3);
        assertEquals("分期优惠", title(actives, 2));

        // The list is scrolled back to the top and the looper idled so that row 0 is laid out
        // before openFirst() taps it.
        actives.scrollToPosition(0);
        shadowOf(activity.getMainLooper()).idle();
        Intent web = openFirst(actives);
        assertEquals("11", lastRequest("main/messageUpdate/").get("pushId"));
        assertTrue(web.getStringExtra("web_url").endsWith("/page/active11"));
        assertEquals("借款返现", web.getStringExtra("web_title"));
    }
}
