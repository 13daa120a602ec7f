/*
 * Collects photos of both sides of an identity card and uploads them. Tapping either card area
 * records the side in cardPosition, asks for camera and storage permissions and, once they are
 * granted, lets BitmapUtil start a camera or gallery pick. onActivityResult sends the chosen file
 * to the system crop screen; when the crop comes back, it Base64-encodes the bitmap into
 * certPositive or certOpposite and shows a preview. The next button requires both strings, builds
 * a signed POST in requestData and, on any response, opens PhoneAuthenticActivity. cardPosition
 * must be set before the picker starts, because the later crop result reads it to pick the slot.
 */
package com.zaldavia.huajiao.progress;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.progress.selectimage.BitmapUtil;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIToast;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class IdentifyAuthenticActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvStep1;
    private TextView mTvStep2;
    private TextView mTvStep3;
    private TextView mTvStep4;
    private TextView mIvAuthenticCard1;
    private ImageView mIvAuthenticImg1;
    private LinearLayout mLlSelectIdcard1;
    private TextView mIvAuthenticCard2;
    private ImageView mIvAuthenticImg2;
    private LinearLayout mLlSelectIdcard2;
    private TextView mTvAuthenticNext;
    private DataSharedPreference sp;
    /**
     * Which side the next crop result fills: 1 writes the front (certPositive), and any other
     * value writes the back (certOpposite). It is set on each card tap and read only when the crop
     * returns, so it must not change in between.
     */
    private int cardPosition = 1;

    /**
     * Base64 PNG of the cropped front image. It stays empty until a crop for side 1 succeeds, and
     * the next button refuses to submit while it or certOpposite is blank.
     */
    private String certPositive = "";// "证正面照"
    private String certOpposite = "";// "证反面照"
    /**
     * Filled from the current user only when logged in. Otherwise the request still sends these
     * fields with whatever they hold, initially empty strings, but leaves them out of the
     * signature.
     */
    private String accountId = "";// 用户id
    private String token = "";// 用户token
    private Intent intent;
    /**
     * Request code for the crop screen, kept apart from BitmapUtil's camera and gallery codes so
     * onActivityResult can tell a finished crop from a picked photo.
     */
    private static final int PIC_CROP = 33; //调用系统裁剪的requestCode
    public static final int TO_SELECT_PHOTO1 = 1;//选择相册返回码
    public static final int TO_SELECT_PHOTO2 = 2;//选择相册返回码
    /**
     * Picked or captured image, used as both the crop input and the crop output location.
     */
    private File file;//拍照或者相册选取的文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infor_identity_authentication);
        sp = new DataSharedPreference(IdentifyAuthenticActivity.this);
        initView();
    }

    private void initView() {
        initTitleView("身份认证");
        mTvStep1 = (TextView) findViewById(R.id.tv_step1);
        mTvStep2 = (TextView) findViewById(R.id.tv_step2);
        mTvStep3 = (TextView) findViewById(R.id.tv_step3);
        mTvStep4 = (TextView) findViewById(R.id.tv_step4);

        //正面
        mIvAuthenticCard1 = (TextView) findViewById(R.id.iv_authentic_card1);
        mIvAuthenticImg1 = (ImageView) findViewById(R.id.iv_authentic_img1);
        mLlSelectIdcard1 = (LinearLayout) findViewById(R.id.ll_select_idcard1);
        mLlSelectIdcard1.setOnClickListener(this);

        //反面
        mIvAuthenticCard2 = (TextView) findViewById(R.id.iv_authentic_card2);
        mIvAuthenticImg2 = (ImageView) findViewById(R.id.iv_authentic_img2);
        mLlSelectIdcard2 = (LinearLayout) findViewById(R.id.ll_select_idcard2);
        mLlSelectIdcard2.setOnClickListener(this);

        mTvAuthenticNext = (TextView) findViewById(R.id.tv_authentic_next);
        mTvAuthenticNext.setOnClickListener(this);

        // Colours the first two of the four step labels to mark the steps reached so far.
        mTvStep1.setTextColor(getResources().getColor(R.color.colorSwipe2));
        mTvStep2.setTextColor(getResources().getColor(R.color.colorSwipe2));
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()
                ) {
            case R.id.ll_select_idcard1:
                // Remember the side now: the picker and crop run in other activities, and the
                // result arrives later in onActivityResult, which uses this value to decide where
                // the image goes.
                cardPosition = 1;
                requestMyPermissions();
                break;

            case R.id.ll_select_idcard2:
                cardPosition = 2;
                requestMyPermissions();
                break;

            case R.id.tv_authentic_next:
                if (StringUtils.isBlank(certOpposite) || StringUtils.isBlank(certPositive)) {
                    UIToast.show(IdentifyAuthenticActivity.this, "请上传身份证正反面");
                    // A disabled view no longer delivers clicks, so the button stays inert until a
                    // crop result enables it again.
                    mTvAuthenticNext.setEnabled(false);
                    return;
                }
                requestData(sp);
                break;

            default:
                break;
        }
    }


    /**权限请求**/
    private void requestMyPermissions() {
        // Request code 1 is passed through. The outcome arrives in onRequestPermissionsResult,
        // which must forward it to MPermissionUtils so that one of the listener methods below
        // runs.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        BitmapUtil.chosepicture(IdentifyAuthenticActivity.this);//选择图片
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(IdentifyAuthenticActivity.this, "相机和读写外部存储");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**网络请求**/
    private void requestData(final DataSharedPreference ds) {
        HttpSender sender = new HttpSender(this, "https://api.loan-service.example/apiv4/main/upcard/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();
        // 参与签名
        String opposite = certOpposite.replace("\n", "");
        String positive = certPositive.replace("\n", "");
        // LinkedHashMap keeps insertion order, so SignUtil.getSign sees the fields in this
        // alphabetical order with key last. Logged-in requests also sign accountId and token;
        // anonymous ones sign the same fields without them.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("certOpposite", opposite);// "证反面照"
            mapSign.put("certPositive", positive);// "证正面照"
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "SIGN_KEY_PLACEHOLDER");
        } else {
            mapSign.put("certOpposite", opposite);// "证反面照"
            mapSign.put("certPositive", positive);// "证正面照"
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "SIGN_KEY_PLACEHOLDER");
        }
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("certOpposite", opposite);// "证反面照"
        mapPramas.put("certPositive", positive);// "证正面照"
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // The signature is the MD5 of SignUtil's result over mapSign, which includes the key
        // entry; key itself is never placed in the sent parameters.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        // Any response moves on to the phone step without inspecting its content. onError does
        // nothing, which leaves the user on this screen.
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onResponse(int id, String response) {
                intentAct(PhoneAuthenticActivity.class);
            }

            @Override
            public void onError(int id, Call call, Exception e) {

            }
        });
    }


    /**相册图片和拍照获取的图片**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Crop result: the bitmap comes back in the extras under "data" because return-data was
        // requested. A missing intent or extras throws NullPointerException, which is caught, so
        // the stored images stay as they were.
        if(requestCode == PIC_CROP){
            try {
                Bundle extras = data.getExtras();
                Bitmap selectedBitmap = extras.getParcelable("data");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();//IO流
                if (selectedBitmap != null) {
                    // PNG is lossless, so the quality argument of 100 has no effect. The bitmap's
                    // size follows the outputX and outputY values requested from the crop screen.
                    selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//把压缩后的数据存放到baos中
                    byte[] bitmapBytes = baos.toByteArray();//转换为字节数组
                    byte[] encode= Base64.encode(bitmapBytes,Base64.DEFAULT);
                    String encodeString=new String(encode);//Base64编码后的图片字符串
                    // Side 1 fills the front slot and shows the preview in place of the
                    // placeholder text; any other value fills the back slot.
                    if(cardPosition==1){
                        mIvAuthenticCard1.setVisibility(View.GONE);
                        mIvAuthenticImg1.setVisibility(View.VISIBLE);
                        mIvAuthenticImg1.setImageBitmap(selectedBitmap);
                        certPositive= encodeString;//"证正面照"
                    }else{
                        mIvAuthenticCard2.setVisibility(View.GONE);
                        mIvAuthenticImg2.setVisibility(View.VISIBLE);
                        mIvAuthenticImg2.setImageBitmap(selectedBitmap);
                        certOpposite= encodeString;//"证反面照"
                    }
                    mTvAuthenticNext.setEnabled(true);//未传齐时点下一步会置灰，传图后恢复
                }
            }catch (NullPointerException e){
            }
        } else if (requestCode == BitmapUtil.TAKE_PHOTO || requestCode == 98 || requestCode == BitmapUtil.SELECT_PHOTO) {//拍照或相册选择回来后进行裁剪
            try {
                file = BitmapUtil.getpicture(this,requestCode,data);
                Intent intent = new Intent("com.android.camera.action.CROP");
                Uri pictureuri;
                Uri outUri;
                // File URIs passed to other apps are rejected when targeting Android 7.0 or later.
                // The input is therefore exposed through MyFileProvider as a content URI with read
                // permission granted, while the output location stays a file URI in both branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    pictureuri = MyFileProvider.getUriForFile(this, "com.new.image.Provider", file);
                    outUri = Uri.fromFile(file);
                } else {
                    pictureuri = Uri.fromFile(file);
                    outUri = Uri.fromFile(file);
                }
                //设置内部存储的图片的路径和类型
                intent.setDataAndType(pictureuri, "image/*");
                // 设置可裁剪
                intent.putExtra("crop", true);
                // aspectX aspectY 是宽高的比例
                intent.putExtra("aspectX", 3);
                // The 3:2 aspect matches the 192 by 128 output, since 192 / 128 = 1.5.
                intent.putExtra("aspectY", 2);
                // outputX outputY 是裁剪图片宽高
                intent.putExtra("outputX", 192);//输出是X方向的像素
                intent.putExtra("outputY", 128);
                // return-data asks the crop app to put the bitmap in the result extras, which is
                // what the PIC_CROP branch reads; the image written to outUri is not read back.
                intent.putExtra("return-data", true);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);//裁剪结果输出位置
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                // If no app handles the crop action, ActivityNotFoundException is caught and
                // nothing visible happens; a null file or intent likewise ends quietly.
                startActivityForResult(intent, PIC_CROP);
            }catch (NullPointerException e){
            }catch (ActivityNotFoundException anfe){
            }
        }
    }
}
