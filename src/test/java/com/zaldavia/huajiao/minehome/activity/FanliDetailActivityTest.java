/*
 * Drives the rebate application screen against the server for product 101 with a rebate of 30. It
 * reads the tip dialog, picks yesterday as the apply date, and trips the product-name and
 * screenshot checks. It then adds one screenshot whose upload fails and a second that succeeds,
 * and finally checks the submitted fields and the closing dialog. settle runs after each step that
 * sends a request, so OkHttp's queue is empty and callbacks posted to the main looper have run
 * before the asserts read the UI or the server's recorded requests.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.progress.selectimage.MultiImageSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FanliDetailActivityTest extends ApiTest {

    /** Waits until no request is running and their answers have reached the main thread. */
    private static void settle() {
        // This is the dispatcher of the client OkHttpUtils shares. Both running and queued calls
        // must be zero, since a call still waiting in the queue shows zero running.
        Dispatcher d = OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        // Answers reach the screen as tasks posted to the main thread, so the main looper is idled
        // after the network side has gone quiet.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the text of a view inside the most recent dialog; with android.R.id.message it gives
     * an AlertDialog's body.
     */
    private static String message(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The first screenshot, picked from the album and cropped; waits for its upload. */
    private static void addScreenshot(FanliDetailActivity a) throws Exception {
        // The click opens a chooser dialog, and position 1 is the entry whose result is answered
        // below with MultiImageSelectorActivity's extra.
        a.findViewById(R.id.rl_addbtn1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A real 4x4 PNG is written to the cache dir, so the path handed back names an existing,
        // decodable image.
        File picture = new File(a.getCacheDir(), "sms.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(a);
        // Answers the picker's request with the file path; the screen reacts by starting a crop
        // request, which is read next.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MultiImageSelectorActivity.EXTRA_RESULT, picture.getPath()));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answer carries a 3x2 bitmap under "data"; the screen shows it in iv_img1 and
        // sends it to main/imgUploadFanli/.
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_img1).getVisibility());
        // Waits for that upload, so the caller sees whether it failed or succeeded.
        settle();
    }

    @Test
    public void appliesForARebateWithDateAndUploadedScreenshot() throws Exception {
        login("13900000031", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The screen shows fanliLoan in txt_fanli, and the request later carries id as proId and
        // fanliLoan as rebateMoney.
        Intent intent = new Intent(app, FanliDetailActivity.class).putExtra("id", "101").putExtra("fanliLoan", "30");
        FanliDetailActivity a = Robolectric.buildActivity(FanliDetailActivity.class, intent).setup().get();
        // Creating the screen may already send requests, so they are settled before the first
        // assert.
        settle();
        assertEquals("30", ((TextView) a.findViewById(R.id.txt_fanli)).getText().toString());

        a.findViewById(R.id.tv_right).performClick();
        assertEquals("借款成功后上传借款截图，审核通过后3个工作日内返利到账", message(android.R.id.message));
        // Dismissed so that getLatestDialog next returns the date picker.
        ShadowDialog.getLatestDialog().dismiss();

        a.findViewById(R.id.tv_apply_time).performClick(); // yesterday, a day the picker offers
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Yesterday comes from the same clock the screen uses for its picker.
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String picked = ((TextView) a.findViewById(R.id.tv_apply_time)).getText().toString();
        // Only the first ten characters, the date, are compared; the text also holds a time that
        // is parsed below for applyTime.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), picked.substring(0, 10));

        ((EditText) a.findViewById(R.id.ed_pro_name)).setText("速易贷");
        ((EditText) a.findViewById(R.id.ed_money)).setText("3000");
        // The first product name is refused with the product-name toast; the second name passes on
        // to the screenshot check.
        a.findViewById(R.id.btn_fanli_apply).performClick();
        assertEquals("请输入正确的产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_pro_name)).setText("闪电借");
        a.findViewById(R.id.btn_fanli_apply).performClick();
        assertEquals("请上传短信截图", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.failNext("main/imgUploadFanli/"); // a screenshot shown but not uploaded is not enough
        addScreenshot(a);
        a.findViewById(R.id.btn_fanli_apply).performClick();
        assertEquals("请上传短信截图", ShadowToast.getTextOfLatestToast());
        // The second screenshot's upload succeeds.
        addScreenshot(a);

        a.findViewById(R.id.btn_fanli_apply).performClick();
        settle();
        Map<String, String> sent = server.requests("main/applicaFanli/").get(0);
        // Two uploads are recorded, the failed one and the successful one.
        assertEquals(2, server.requests("main/imgUploadFanli/").size());
        // fanliImgs is a JSON array holding only the URL the successful upload returned.
        assertEquals("[\"" + System.getProperty("api.base") + "/img/up1.png\"]", sent.get("fanliImgs"));
        assertEquals("101", sent.get("proId"));
        assertEquals("3000", sent.get("applyMoney"));
        assertEquals("30", sent.get("rebateMoney"));
        // applyTime is the picked text parsed in local time and sent in whole seconds:
        // 1,700,000,000,123 ms becomes 1700000000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(picked).getTime() / 1000,
                Long.parseLong(sent.get("applyTime")));
        assertTrue(message(android.R.id.message).startsWith("提交成功，请添加客服QQ领取返利"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing the success dialog's positive button finishes the screen.
        assertTrue(a.isFinishing());
    }
}
