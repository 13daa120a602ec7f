package com.zaldavia.huajiao.account.activity;

import android.content.Intent;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.loanhome.activity.LoanDetailActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zaldavia.huajiao.account.activity.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An expired session leads back to login. */
public class SessionEndTest extends ApiTest {

    @Test
    public void expiredTokenOnApplyLeadsBackToLoginForThatProduct() {
        User user = login("13400002222", "abc123");
        MyApplication.getInstance().setUser(new User(user.getAccountId(), "expired", "13400002222"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("id", "102");
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, i).setup().get();
        tap(detail, R.id.btn_apply);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = next()) != null);

        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("102", started[0].getStringExtra("proid"));
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue(new DataSharedPreference(detail).getToken().isEmpty());
    }
}
