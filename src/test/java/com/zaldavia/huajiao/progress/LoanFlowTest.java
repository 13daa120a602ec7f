/*
 * Walks the loan application one screen at a time against the server. The steps are amount and
 * term on the home screen, identity card photos from album and camera, the carrier phone and
 * service password, the bank card, a waiting screen that fetches user info, and a last step that
 * saves the application and opens the main screen. setUp logs a user in and keeps a
 * DataSharedPreference, so tests can seed values before a screen reads them and check what it
 * stored. Most step tests check the request the screen sent, read from the server's records, and
 * the class of the next activity it started, rather than driving that next screen.
 */
package com.zaldavia.huajiao.progress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.progress.selectimage.ImageChooseAc;
import com.zaldavia.huajiao.progress.selectimage.MultiImageSelectorActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoanFlowTest extends ApiTest {
    /**
     * The grant-result arrays passed to onRequestPermissionsResult line up with PERMS by index.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private DataSharedPreference ds;

    @Before
    public void setUp() {
        login("13911112222", "123456");
        ds = new DataSharedPreference(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, which is why the waits poll with
     * peekNextStartedActivity and leave the intent in place.
     */
    private static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void radishHomeAmountTermAndApply() {
        // With no amounts cached, the term seek bar still works: progress 2 shows "30天".
        Activity empty = Robolectric.buildActivity(RadishHomeActivity.class).setup().get(); // no amounts cached
        ((SeekBar) empty.findViewById(R.id.sb_seek)).setProgress(2);
        assertEquals("30天", text(empty, R.id.tv_time));

        // The amount table from the server config is stored before the second screen is built, and
        // that screen shows interest at creation.
        ds.setHomeData(server.config().get("amountDetail").toString());
        Activity a = Robolectric.buildActivity(RadishHomeActivity.class).setup().get();
        assertEquals("利息：10￥", text(a, R.id.tv_lixi));
        a.findViewById(R.id.iv_left).performClick();
        assertEquals("500", text(a, R.id.tv_money));
        // Three right clicks take the amount from 500 to 2000, so each step here is 500.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.iv_right).performClick();
        }
        assertEquals("2000", text(a, R.id.tv_money));
        assertEquals("利息：40￥", text(a, R.id.tv_lixi));
        ((SeekBar) a.findViewById(R.id.sb_seek)).setProgress(3);
        assertEquals("3个月", text(a, R.id.tv_time));
        // At the 3-month term, 2000 gives 480 interest, and dropping to 1000 halves it to 240.
        assertEquals("利息：480￥", text(a, R.id.tv_lixi));
        a.findViewById(R.id.iv_left).performClick();
        assertEquals("1000", text(a, R.id.tv_m));
        assertEquals("利息：240￥", text(a, R.id.tv_lixi));

        a.findViewById(R.id.tv_loan).performClick();
        // The applyLoan request is recorded before the next screen starts, so waiting for the
        // start is enough.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Map<String, String> p = server.requests("main/applyLoan/").get(0);
        assertEquals("1000", p.get("money"));
        // loanDay carries "3" for the 3-month term.
        assertEquals("3", p.get("loanDay"));
        assertEquals("240", p.get("interest"));
        assertEquals(IdentifyAuthenticActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void identityNeedsBothPhotosFromAlbumAndCamera() throws Exception {
        Activity a = Robolectric.buildActivity(IdentifyAuthenticActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        View next = a.findViewById(R.id.tv_authentic_next);
        next.performClick();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        // A click with no photos shows the toast and leaves the button disabled.
        assertFalse(next.isEnabled());

        // front from the album, after the permission is granted
        a.findViewById(R.id.ll_select_idcard1).performClick();
        // Request code 1 is the one passed back to onRequestPermissionsResult below.
        assertEquals(1, sa.getLastRequestedPermission().requestCode);
        // The permissions are granted on the application shadow and also reported through the
        // callback, with three granted results aligned with PERMS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        a.onRequestPermissionsResult(1, PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 in the chooser opens the album, ImageChooseAc.
        ShadowActivity.IntentForResult album = sa.getNextStartedActivityForResult();
        assertEquals(ImageChooseAc.class.getName(), album.intent.getComponent().getClassName());
        // Only a path is handed back; crop then checks that the crop request addresses it through
        // the provider authority and a path ending in DCIM/front.jpg.
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/front.jpg");
        sa.receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked.getPath()));
        crop(sa, "com.new.image.Provider", "DCIM/front.jpg");

        // back from the camera, which writes into the shared file
        a.findViewById(R.id.ll_select_idcard2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Position 0 in the chooser opens the camera, which is given an output URI in
        // EXTRA_OUTPUT.
        ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera's part by writing three bytes to the file, named by the URI's
        // last segment, in the app's external pictures dir.
        try (OutputStream os = new FileOutputStream(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
            os.write(new byte[]{1, 2, 3});
        }
        // The camera answers with no data intent, so the screen has to use the output file.
        sa.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The crop request must point at the same authority and file name the camera was given.
        crop(sa, out.getAuthority(), out.getPath().substring(out.getPath().lastIndexOf('/') + 1));
        // The next button is enabled only once both photos are set.
        assertTrue(next.isEnabled());

        // Clearing the earlier started intents lets the wait below see only the intent the next
        // click starts.
        sa.clearNextStartedActivities();
        next.performClick();
        idleUntil(() -> sa.peekNextStartedActivity() != null);
        Map<String, String> p = server.requests("main/upcard/").get(0);
        // Both photo fields carry a value, not an empty string.
        assertFalse(p.get("certPositive").isEmpty() || p.get("certOpposite").isEmpty());
        assertEquals(PhoneAuthenticActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** The crop request for the picked file, answered with a bitmap. */
    private static void crop(ShadowActivity sa, String authority, String pathEnd) {
        // Reads the crop request, checks its action and that its data URI uses the given authority
        // and path ending, then answers it.
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(authority, crop.intent.getData().getAuthority());
        assertTrue(crop.intent.getData().getPath().endsWith(pathEnd));
        // The crop answer is a 192x128 bitmap under "data".
        Bitmap bitmap = Bitmap.createBitmap(192, 128, Bitmap.Config.ARGB_8888);
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
    }

    @Test
    public void deniedPermissionOffersSettings() {
        Activity a = Robolectric.buildActivity(IdentifyAuthenticActivity.class).setup().get();
        a.findViewById(R.id.ll_select_idcard1).performClick();
        // A single denied result, at index 1, is enough for the screen to show a tips dialog
        // instead of the chooser.
        a.onRequestPermissionsResult(1, PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cleared so the settings intent is the next one returned.
        shadowOf(a).clearNextStartedActivities();
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idleFor(0) runs the tasks already posted without moving the clock.
        idleFor(0);
        Intent settings = nextStarted(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's details through a package: URI.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void phoneFormatAndServicePassword() {
        Activity a = Robolectric.buildActivity(PhoneAuthenticActivity.class).setup().get();
        EditText phone = (EditText) a.findViewById(R.id.et_phone_num);
        EditText pswd = (EditText) a.findViewById(R.id.et_pswd);
        // Each edit is checked as typed: this 11-digit number is refused at once, and the password
        // field stays disabled until a valid number is entered.
        phone.setText("12345678901");
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(pswd.isEnabled());
        phone.setText("13912345678");
        assertTrue(pswd.isEnabled());
        // A four-digit password is refused on submit; six digits pass.
        pswd.setText("1234");
        a.findViewById(R.id.tv_authentic2_next).performClick();
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        pswd.setText("123456");
        a.findViewById(R.id.tv_authentic2_next).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Map<String, String> p = server.requests("main/upmobileService/").get(0);
        assertEquals("13912345678", p.get("serviceMobile"));
        assertEquals("123456", p.get("servicePwd"));
        assertEquals(BindBankcardActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void bankCardDigitsAndName() {
        Activity a = Robolectric.buildActivity(BindBankcardActivity.class).setup().get();
        EditText card = (EditText) a.findViewById(R.id.et_bank_card);
        EditText name = (EditText) a.findViewById(R.id.et_bank_name);
        View finish = a.findViewById(R.id.tv_bind_bank_finish);
        // Letters in the card number are refused as typed, and the bank name field opens only for
        // an all-digit number.
        card.setText("6222abc");
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isEnabled());
        card.setText("6222020200112233445");
        assertTrue(name.isEnabled());
        finish.performClick();
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        // A bank name made of digits keeps the finish button disabled.
        name.setText("123");
        assertFalse(finish.isEnabled());
        name.setText("招商银行");
        assertTrue(finish.isEnabled());
        finish.performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Map<String, String> p = server.requests("main/upbank/").get(0);
        assertEquals("6222020200112233445", p.get("cardNumber"));
        assertEquals("招商银行", p.get("bankName"));
        assertEquals(AIGifActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void waitingScreenStoresUserInfoAfterDelay() {
        // This login replaces the user from setUp.
        login("13700001111", "123456");
        // Seeded with "old" so the asserts show these values were overwritten from the user-info
        // answer.
        ds.setApplyDone("old");
        ds.setMoney("old");
        int before = server.requests("main/userinfo/").size();
        Activity a = Robolectric.buildActivity(AIGifActivity.class).setup().get();
        // No user-info request by 1500 ms but one by 2100 ms, so the screen's delay falls between
        // the two.
        idleFor(1500);
        assertEquals(before, server.requests("main/userinfo/").size());
        idleFor(600);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Both values come back as "0" from the server's user info.
        assertEquals("0", ds.getApplyDone());
        assertEquals("0", ds.getMoney());
        assertEquals(GoonLoanActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void waitingScreenHoldsBackAndLeavesWhenUserInfoFails() {
        Activity a = Robolectric.buildActivity(AIGifActivity.class).setup().get();
        // The back key is consumed with true, while other keys fall through with false.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(shadowOf(a).peekNextStartedActivity());
        // When the user-info request fails, the screen finishes without starting another screen.
        server.failNext("main/userinfo/");
        idleFor(2000);
        idleUntil(a::isFinishing);
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void lastStepSignsItsTimeStampWhenLoggedOut() {
        // Logged out, so the request is signed without a user.
        MyApplication.getInstance().setUser(null);
        Activity a = Robolectric.buildActivity(GoonLoanActivity.class).setup().get();
        a.findViewById(R.id.tv_goon_loan).performClick();
        idleUntil(() -> !server.requests("main/saveapply/").isEmpty());
        Map<String, String> p = lastRequest("main/saveapply/");
        LinkedHashMap<String, String> signed = new LinkedHashMap<>();
        // Exactly these seven fields, in alphabetical order, are copied into a LinkedHashMap,
        // which keeps insertion order. The key entry goes last, and sign is checked as the MD5 of
        // SignUtil.getSign over that map.
        for (String k : new String[]{"applyDone", "deviceCode", "intefaceType", "source", "terminalId", "timeStamp", "version"}) {
            signed.put(k, p.get(k));
        }
        signed.put("key", "YOUR_SIGN_KEY");
        assertEquals(MD5Encoder.encode(SignUtil.getSign(signed)), p.get("sign"));
    }

    @Test
    public void lastStepSavesAndShowsMyInfo() {
        ds.setApplyDone("0");
        Activity a = Robolectric.buildActivity(GoonLoanActivity.class).setup().get();
        a.findViewById(R.id.tv_goon_loan).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("0", lastRequest("main/saveapply/").get("applyDone"));
        Intent main = nextStarted(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After saving, the screen stores "show" and opens MainActivity.
        assertEquals("show", ds.getShowMyloan());
        Activity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Waits until the bottom bar has its four tabs and the user config has been requested,
        // then clicks the fourth tab, where the my-information row must be visible.
        idleUntil(() -> ((ViewGroup) m.findViewById(R.id.navigation_view)).getChildCount() == 4 && !server.requests("user/userConfig/").isEmpty());
        ((ViewGroup) m.findViewById(R.id.navigation_view)).getChildAt(3).performClick();
        idleUntil(() -> m.findViewById(R.id.rl_my_information) != null);
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_my_information).getVisibility());
    }
}
