/*
 * Opens the new-business tab from MainActivity's navigation and checks that each loan type the
 * server returns becomes one indicator title and one ViewPager page with its own product list.
 * list() polls the activity's fragments for the NewBusinessSubFragment whose "cate_id" argument
 * matches, until that page's adapter holds the expected rows. The "more" button opens a dialog
 * listing the types, and picking one moves the pager and highlights its title. The second test
 * uses a small screen and pages of two to check that after a failed load more, the list still
 * reaches the product on page 2.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;
import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.loanhome.fragment.NewBusinessSubFragment;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.view.NavigationView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class NewbusinessFragmentTest extends ApiTest {

    private MainActivity activity;

    /** The list of the type's page once it shows its rows. */
    private XRecyclerView list(String cateId, int rows) {
        XRecyclerView[] found = {null};
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Pages are told apart only by their "cate_id" argument; a page whose view is not
                // yet created is skipped.
                if (f instanceof NewBusinessSubFragment && cateId.equals(f.getArguments().getString("cate_id"))
                        && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.xRecyclerView);
                }
            }
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == rows;
        });
        return found[0];
    }

    private static String name(RecyclerView list, int position) {
        // View type 0 is taken to be the product row; these lists have no header, so products
        // start at position 0.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(R.id.txt_loan_name)).getText().toString();
    }

    /** The new-business tab, opened from the launcher's navigation. */
    private View openTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("home") != null);
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getChildAt(1).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("newbusiness") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("newbusiness").getView();
    }

    @Test
    public void typesBecomeTabsEachWithItsListAndMorePicksAType() {
        View tab = openTab();
        ViewPager pager = tab.findViewById(R.id.vp_new_business);
        idleUntil(() -> pager.getAdapter() != null);
        LinearLayout titles = ((CommonNavigator) ((MagicIndicator) tab.findViewById(R.id.magic_indicator7)).getChildAt(0)).getTitleContainer();
        // The server returns two types, so the indicator holds two titles in the server's order.
        assertEquals(2, titles.getChildCount());
        assertEquals("极速小额", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("大额分期", ((TextView) titles.getChildAt(1)).getText().toString());
        // Type "1" has three products in its first page with the default page size.
        XRecyclerView first = list("1", 3);
        assertEquals("闪电借", name(first, 0));
        assertEquals("速易贷", name(first, 1));

        tab.findViewById(R.id.iv_more).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("大额分期", types.getAdapter().getItem(1));
        // Picking item 1 in the dialog moves the pager to page 1 and gives that title the selected
        // colour.
        types.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#409ef6"), ((TextView) titles.getChildAt(1)).getCurrentTextColor());
        XRecyclerView second = list("2", 2);
        assertEquals("安心分期", name(second, 0));
        assertEquals("薪享贷", name(second, 1));
    }

    /** A small screen and pages of two, so a type's list scrolls on to its second page. */
    @Test
    @Config(qualifiers = "w320dp-h220dp")
    public void failedLoadMoreAsksForTheSamePageAgain() {
        // The original value is kept so the finally block can put it back; add replaces the
        // property, so later tests see the usual page size.
        JsonElement pageSize = server.config().get("pageSize");
        server.config().addProperty("pageSize", "2");
        try {
            openTab();
            // The pager has built the neighbouring page "2" as well; the test waits for both lists
            // before scrolling the first.
            list("2", 2);
            XRecyclerView first = list("1", 2);
            // Page 1 of type "1" holds two rows; after the load more, the third row is the first
            // product of page 2.
            loadMoreFailingOnce(first, "productNew/productList/");
            list("1", 3);
            assertEquals("小白借", name(first, 2));
        } finally {
            server.config().add("pageSize", pageSize);
        }
    }
}
