/*
 * Registers a phone through the screen the login's register link opens, using the SMS code the
 * server recorded, and then logs in with it. A register tap with the agreement unchecked must send
 * no request, and registering the same number a second time must be refused with the screen left
 * open.
 */
package com.zaldavia.huajiao.account.activity;

import android.widget.CheckBox;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zaldavia.huajiao.account.activity.LoginActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends ApiTest {

    /**
     * Stops short of the register tap so the caller can set the agreement checkbox first; the
     * password is always pw6789, which the later login uses.
     */
    private static RegisterActivity fillIn(LoginActivity login, String phone) {
        tap(login, R.id.txt_login_register);
        RegisterActivity r = start(RegisterActivity.class, next());
        type(r, R.id.ed_register_phone, phone);
        tap(r, R.id.btn_getcode);
        idleUntil(() -> server.smsCode(phone) != null);
        type(r, R.id.ed_register_code, server.smsCode(phone));
        type(r, R.id.ed_register_pwd, "pw6789");
        return r;
    }

    @Test
    public void registerWithTheSmsCodeThenLogInAndASecondTimeIsRefused() {
        // Baseline so the count after success shows that only the checked tap reached the server.
        int registers = server.requests("user/register/").size();
        LoginActivity login = open();
        RegisterActivity r = fillIn(login, "13600001111");
        CheckBox agree = r.findViewById(R.id.cb_register);
        agree.setChecked(false);
        tap(r, R.id.btn_register);
        assertFalse(r.isFinishing());
        agree.setChecked(true);
        tap(r, R.id.btn_register);
        idleUntil(r::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(registers + 1, server.requests("user/register/").size()); // none while unchecked

        submit(login, "13600001111", "pw6789");
        idleUntil(login::isFinishing);
        assertTrue(MyApplication.getInstance().isLogin());

        // A fresh login and register for the same number: the server refuses it and the toast says
        // the number is already registered.
        RegisterActivity again = fillIn(open(), "13600001111");
        tap(again, R.id.btn_register);
        idleUntil(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
