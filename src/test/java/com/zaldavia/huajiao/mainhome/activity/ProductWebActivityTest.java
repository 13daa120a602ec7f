/*
 * Opens ProductWebActivity with extras passed as key and value pairs, then checks the page it
 * loads and the title it shows. It also reads back, through buried(), the codes the page posts to
 * productNew/buried/ as "buttonName:proId". leave() taps the back control and waits for a showing
 * dialog, which on a "pro" page offers another product. The second test tries the dialog's three
 * buttons in turn: neutral keeps the page, negative finishes it, and positive opens
 * LoanDetailActivity for the offered product and finishes the page.
 */
package com.zaldavia.huajiao.mainhome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.loanhome.activity.LoanDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductWebActivityTest extends ApiTest {

    private static ProductWebActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductWebActivity.class);
        // Extras are read two at a time as key then value, so callers pass an even number of
        // strings.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(ProductWebActivity.class, intent).setup().get();
    }

    private static List<String> buried() {
        List<String> codes = new ArrayList<>();
        for (Map<String, String> r : server.requests("productNew/buried/")) {
            // String concatenation turns a missing proId into "null", so "button91-1:null" means a
            // code sent without a product id.
            codes.add(r.get("buttonName") + ":" + r.get("proId"));
        }
        return codes;
    }

    /** Taps the title's back control and, on a product page, waits for the offer. */
    private static AlertDialog leave(ProductWebActivity page) {
        // Pending main-looper work is drained before the tap, so the click is handled from a
        // settled state.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.iv_icon_back).performClick();
        // The dialog can appear only after queued work has run, so this waits until the latest
        // dialog exists and is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loadsTheUrlAndPostsRefreshAndBackCodes() {
        String url = System.getProperty("api.base") + "/page/menu1";
        // The count before opening lets the last assertion check that this menu page posts no
        // productPush request.
        int pushes = server.requests("productNew/productPush/").size();
        ProductWebActivity page = open("web_url", url, "web_title", "信用卡", "web_type", "menuicon",
                "back", "button91-1", "refresh", "button91-2");
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("信用卡", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.txt_refresh).performClick();
        // The refresh control reloads the web view once rather than loading a new URL.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.iv_icon_back).performClick();
        assertTrue(page.isFinishing());
        // The codes arrive asynchronously and in no fixed order, so the wait uses containsAll.
        idleUntil(() -> buried().containsAll(Arrays.asList("button91-1:null", "button91-2:null")));
        assertEquals(pushes, server.requests("productNew/productPush/").size());
    }

    @Test
    public void leavingAProductPageOffersAnotherProduct() {
        // The product-page offer is checked with a logged-in user.
        login("13900000011", "123456");
        String[] extras = {"web_url", System.getProperty("api.base") + "/page/apply102", "web_title", "速易贷",
                "web_type", "pro", "dialog_back", "button85", "dialog_x", "button86", "dialog_apply", "button87"};
        ProductWebActivity page = open(extras);

        AlertDialog offer = leave(page);
        // The dialog text names a recommended product and its pass rate, both taken from the
        // server's data.
        assertEquals("通过率：92%\n为您推荐闪电借", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());

        leave(page).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());

        // The negative button has finished the first page, so a fresh page with the same extras is
        // opened to test the positive button.
        page = open(extras);
        leave(page).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The offered product is 101, not the page's own 102; the same id appears in the
        // "button87:101" code awaited below.
        assertEquals("101", detail.getStringExtra("id"));
        assertTrue(page.isFinishing());
        idleUntil(() -> buried().containsAll(Arrays.asList("button86:null", "button85:null", "button87:101")));
    }
}
