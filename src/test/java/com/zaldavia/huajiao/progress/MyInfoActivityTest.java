/*
 * Seeds the values the loan steps store and opens MyInfoActivity. It checks that phone, bank card
 * and bank name show as stored while the service password is masked, and that back finishes the
 * screen and sends exactly one tracking request, named button110.
 */
package com.zaldavia.huajiao.progress;

import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyInfoActivityTest extends ApiTest {

    private static String text(MyInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatTheLoanFlowStoredWithTheServicePasswordMasked() {
        // what the loan steps store (AIGifActivity and the mine tab keep the user info in these)
        DataSharedPreference ds = new DataSharedPreference(RuntimeEnvironment.getApplication());
        ds.setUser_autPhone("13900000041");
        ds.setService_pswd("876543");
        ds.setBankCard("6222020000000000");
        ds.setBankName("工商银行");
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("13900000041", text(a, R.id.tv_myinfo_num2));
        // The first three characters stay and the rest become asterisks, so "876543" shows as
        // "876***".
        assertEquals("876***", text(a, R.id.tv_myinfo_card2));
        assertEquals("6222020000000000", text(a, R.id.tv_myinfo_card_num2));
        assertEquals("工商银行", text(a, R.id.tv_myinfo_bank2));
        a.findViewById(R.id.ll_left_back).performClick();
        assertTrue(a.isFinishing());
        // The tracking request is sent asynchronously, so the wait polls for it.
        idleUntil(() -> server.requests("productNew/buried/").size() == 1);
        assertEquals("button110", server.requests("productNew/buried/").get(0).get("buttonName"));
    }
}
