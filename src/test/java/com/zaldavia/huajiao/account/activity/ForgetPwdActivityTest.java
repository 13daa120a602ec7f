/*
 * Runs the password reset end to end from the login screen: the forget link opens
 * ForgetPwdActivity, the SMS code the test server recorded for the phone is typed back and a new
 * password is set. The same LoginActivity, still open underneath, then shows the old password
 * refused with no session and the new one logging in.
 */
package com.zaldavia.huajiao.account.activity;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zaldavia.huajiao.account.activity.LoginActivityTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPwdActivityTest extends ApiTest {

    @Test
    public void newPasswordLogsInAndTheOldOneNoLonger() {
        server.addAccount("13500001111", "old111");
        LoginActivity login = open();
        tap(login, R.id.txt_login_forget);
        ForgetPwdActivity f = start(ForgetPwdActivity.class, next());
        type(f, R.id.ed_forget_phone, "13500001111");
        tap(f, R.id.btn_forget_code);
        // The code field can only be filled once the server holds a code for this number, so the
        // test waits for it instead of typing at once.
        idleUntil(() -> server.smsCode("13500001111") != null);
        type(f, R.id.ed_forget_code, server.smsCode("13500001111"));
        type(f, R.id.ed_forget_new_pwd, "new222");
        tap(f, R.id.btn_find_pwd);
        idleUntil(f::isFinishing);

        submit(login, "13500001111", "old111");
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getInstance().isLogin());
        submit(login, "13500001111", "new222");
        idleUntil(login::isFinishing);
        assertTrue(MyApplication.getInstance().isLogin());
    }
}
