/*
 * Checks the click-tracking posts to productNew/buried/: a tap posts its button name, the
 * session's accountId and token (empty strings when logged out), the product id only where the
 * screen has one, version 1 and a sign. assertSigned recomputes the sign from the posted fields,
 * so any field the app adds or drops from the signing breaks it.
 */
package com.zaldavia.huajiao.base;

import android.content.Intent;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.RegisterActivity;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.loanhome.activity.LoanDetailActivity;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostBuriedTest extends ApiTest {

    /**
     * n is the 1-based count expected; awaitPost(before + 1) waits for the single post a tap adds
     * and returns it.
     */
    private static Map<String, String> awaitPost(int n) {
        idleUntil(() -> server.requests("productNew/buried/").size() == n);
        List<Map<String, String>> posts = server.requests("productNew/buried/");
        return posts.get(n - 1);
    }

    /** The sign is the MD5 of the posted fields in key order (less sign; logged out, less accountId/token), key last. */
    private static void assertSigned(Map<String, String> post) {
        LinkedHashMap<String, String> signed = new LinkedHashMap<>();
        // The TreeMap sorts the keys; sign is skipped and accountId/token only when empty, so a
        // logged-in post signs them and a logged-out one leaves them out.
        for (Map.Entry<String, String> e : new TreeMap<>(post).entrySet()) {
            if (!e.getKey().equals("sign") && !(e.getKey().matches("accountId|token") && e.getValue().isEmpty())) {
                signed.put(e.getKey(), e.getValue());
            }
        }
        // The key goes in after the sorted fields so it is always last, and it must never be
        // posted itself, as checked below.
        signed.put("key", "YOUR_SIGN_KEY");
        // The string SignUtil.getSign builds from the ordered map is hashed by MD5Encoder and must
        // equal the posted sign.
        assertEquals(MD5Encoder.encode(SignUtil.getSign(signed)), post.get("sign"));
        assertEquals("1", post.get("version"));
        assertFalse(post.containsKey("key"));
    }

    @Test
    public void closeTapPostsItsButtonLoggedOutAndLoggedIn() {
        // Started without extras, the register close posts the fixed name button7.
        Robolectric.buildActivity(RegisterActivity.class).setup().get()
                .findViewById(R.id.img_register_close).performClick();
        Map<String, String> out = awaitPost(1);
        assertEquals("button7", out.get("buttonName"));
        assertEquals("", out.get("accountId"));
        assertEquals("", out.get("token"));
        assertFalse(out.containsKey("proId"));
        assertSigned(out);

        // The second post must carry this user's account id and token.
        User user = login("13800000001", "pw123456");
        Robolectric.buildActivity(RegisterActivity.class).setup().get()
                .findViewById(R.id.img_register_close).performClick();
        Map<String, String> in = awaitPost(2);
        assertEquals("button7", in.get("buttonName"));
        assertEquals(user.getAccountId(), in.get("accountId"));
        assertEquals(user.getToken(), in.get("token"));
        assertSigned(in);
    }

    @Test
    public void backOnProductDetailPostsTheProductId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class)
                .putExtra("id", "101").putExtra("back_detail", "button_detail_back");
        LoanDetailActivity activity = Robolectric.buildActivity(LoanDetailActivity.class, intent).setup().get();
        // Counted just before the tap, so awaitPost takes the post the back tap adds whatever was
        // posted earlier.
        int before = server.requests("productNew/buried/").size();
        // The back icon's id comes from the common library's R, not the app's.
        activity.findViewById(com.garteza.fwms.commonlibrary.R.id.iv_icon_back).performClick();
        Map<String, String> post = awaitPost(before + 1);
        assertEquals("button_detail_back", post.get("buttonName"));
        assertEquals("101", post.get("proId"));
        assertSigned(post);
        assertTrue(activity.isFinishing());
    }
}
