/*
 * Opens MainActivity, switches to the find tab through the bottom navigation, and waits until the
 * tab's list shows its one header row. That row must hold a banner with an adapter and a six-item
 * service menu. The test then checks the pages started by a menu item and by the first banner
 * page. It also waits for the code posted by the second banner page.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.view.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindFragmentTest extends ApiTest {

    /**
     * Takes the next started intent and removes it from the queue, so successive calls return
     * successive launches.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The list's child 0 is the header row; the banner's first child is assumed to be its
     * ViewPager.
     */
    private static ViewPager banner(RecyclerView list) {
        return (ViewPager) ((ViewGroup) list.getChildAt(0).findViewById(R.id.banner_health)).getChildAt(0);
    }

    @Test
    public void findTabShowsBannerAndServiceMenu() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("home") != null);
        ((NavigationView) a.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("find") != null);
        RecyclerView list = a.getSupportFragmentManager().findFragmentByTag("find").getView().findViewById(R.id.xRecyclerView);
        // the banner row is redrawn when its data comes; time lets that change end
        idleUntil(() -> {
            // Each poll advances the clock by 300 ms, so an animation started by the late redraw
            // of the banner row can finish.
            idleFor(300);
            return list.getChildCount() == 1 && banner(list).getAdapter() != null
                    && ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() == 6;
        });
        ViewPager banner = banner(list);
        RecyclerView menu = list.getChildAt(0).findViewById(R.id.recyclerView);
        // The banner has two pages, one per banner item the server returns.
        assertEquals(2, banner.getAdapter().getCount());

        menu.getChildAt(0).findViewById(R.id.recycle_iv).performClick();
        Intent web = next();
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/page/menu1"));
        assertEquals("信用卡", web.getStringExtra("web_title"));
        // The menu item's back code goes to the web page as the "back" extra, which
        // ProductWebActivityTest posts when that page is left.
        assertEquals("button91-1", web.getStringExtra("back"));

        // With no user logged in, a banner tap starts LoginActivity instead and carries the
        // banner's product id 103 as "proid".
        banner.getChildAt(0).performClick(); // logged out: login first
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("103", login.getStringExtra("proid"));
        banner.getChildAt(1).performClick(); // the second banner page posts its own code
        // The code is posted asynchronously, so the test waits for any buried request whose
        // buttonName is button89.
        idleUntil(() -> server.requests("productNew/buried/").stream().anyMatch(p -> "button89".equals(p.get("buttonName"))));
    }
}
