/*
 * Lets a logged-in or anonymous user file a rebate claim for one product. onCreate loads the
 * product's rules, contact text and expected product name. The user then picks an apply date,
 * types the product name and loan amount, and attaches up to three screenshots. Each screenshot
 * goes through a permission request, a photo pick or capture, a crop activity and a Base64 upload,
 * and the URL the server returns is stored for that slot. imgPosition, set by the slot's click,
 * routes the cropped picture and the upload reply to slot 1, 2 or 3. Submission checks the form,
 * then posts the uploaded URLs with the entered values.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.minehome.model.FanliApplyModel;
import com.zaldavia.huajiao.minehome.model.FanliModel;
import com.zaldavia.huajiao.progress.BaseActivity;
import com.zaldavia.huajiao.progress.MPermissionUtils;
import com.zaldavia.huajiao.progress.MyFileProvider;
import com.zaldavia.huajiao.progress.selectimage.BitmapUtil;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIToast;
import com.zaldavia.huajiao.utils.UIUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 返利申请
 */
public class FanliDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_right;//申请规则

    private TextView mTxtFanli;//返利金额
    private TextView mTvApplyTime;//申请时间--选择
    private EditText mEdProName;//申请产品名称
    private EditText mEdMoney;//申请下款金额
    private ImageView mIvAdd1;//申请截图
    private TextView mTextView;//第一张加号值
    private ImageView mIvImg1;//第一张截图
    private RelativeLayout mRlAddbtn1;//第一张加号按钮
    private ImageView mIvAdd2;//申请截图
    private ImageView mIvImg2;//第二张截图
    private RelativeLayout mRlAddbtn2;//第二张加号按钮
    private ImageView mIvAdd3;//申请截图
    private ImageView mIvImg3;//第三张截图
    private RelativeLayout mRlAddbtn3;//第三张加号按钮
    private Button mBtnFanliApply;//申请

    /**
     * Base64 text of each slot's cropped picture, as produced in onActivityResult, with line
     * breaks still in it.
     */
    private String img_1 = "";
    private String img_2 = "";
    private String img_3 = "";
    /**
     * Request code that marks the crop activity's result, so onActivityResult can tell it apart
     * from the pick or capture result.
     */
    private static final int PIC_CROP = 33;
    /**
     * Product id from the "id" extra, sent as proId in every request and attached to the tracking
     * events.
     */
    private String id = "";
    /**
     * Rebate amount from the "fanliLoan" extra, shown in mTxtFanli and sent as rebateMoney on
     * submission.
     */
    private String fanliLoan = "";
    /**
     * Picture file taken from the pick or capture result and handed to the crop activity.
     */
    private File file;
    /**
     * Slot (1, 2 or 3) that the next cropped picture and its upload reply belong to; any value
     * other than 1 or 2 is treated as slot 3.
     */
    private int imgPosition = 1;
    private DataSharedPreference ds;
    /**
     * The next four fields are filled only by the requestFanliData reply and stay empty strings
     * until it arrives.
     */
    private String guize = "";
    private String qq = "";
    private String text = "";
    /**
     * Product name the user must type exactly; while it is still "", the blank check rejects empty
     * input and any other input fails the equality check.
     */
    private String proName = "";
    private String applyTime = "";//选中的申请时间（秒）
    /**
     * Server URLs of the uploaded screenshots, null until that slot's upload succeeds; submission
     * needs at least one of them.
     */
    private String flImgUrlStr1;
    private String flImgUrlStr2;
    private String flImgUrlStr3;

    private OptionsPickerView pvNoLinkOptions;
    private List<String> listKey;
    private List<Map<String, String>> listAllData;

    /**
     * The layout must be set before initView, because initView looks up views with findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanli_detail);
        initView();
    }

    /**
     * Reads the intent extras, binds the views and click handlers, shows the rebate amount, then
     * starts the asynchronous detail request.
     */
    private void initView() {
        ds = new DataSharedPreference(this);
        id = getIntent().getStringExtra("id");
        fanliLoan = getIntent().getStringExtra("fanliLoan");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);

        mTxtFanli = (TextView) findViewById(R.id.txt_fanli);
        mTvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        mTvApplyTime.setOnClickListener(this);
        mEdProName = (EditText) findViewById(R.id.ed_pro_name);

        mEdMoney = (EditText) findViewById(R.id.ed_money);

        mIvAdd1 = (ImageView) findViewById(R.id.iv_add1);

        mTextView = (TextView) findViewById(R.id.textView);

        mIvImg1 = (ImageView) findViewById(R.id.iv_img1);
        mRlAddbtn1 = (RelativeLayout) findViewById(R.id.rl_addbtn1);
        mRlAddbtn1.setOnClickListener(this);

        mIvAdd2 = (ImageView) findViewById(R.id.iv_add2);
        mIvImg2 = (ImageView) findViewById(R.id.iv_img2);
        mRlAddbtn2 = (RelativeLayout) findViewById(R.id.rl_addbtn2);
        mRlAddbtn2.setOnClickListener(this);

        mIvAdd3 = (ImageView) findViewById(R.id.iv_add3);
        mIvImg3 = (ImageView) findViewById(R.id.iv_img3);
        mRlAddbtn3 = (RelativeLayout) findViewById(R.id.rl_addbtn3);
        mRlAddbtn3.setOnClickListener(this);

        mBtnFanliApply = (Button) findViewById(R.id.btn_fanli_apply);
        mBtnFanliApply.setOnClickListener(this);

        mTxtFanli.setText(fanliLoan);

        // The reply arrives later, so guize, text, qq and proName may still be empty if the user
        // acts quickly.
        requestFanliData();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker(){

        //控制时间范围

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The selectable range runs from a fixed earliest day set in code up to today; the wheel
        // starts at the current day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013,Calendar.JANUARY,23);
        Calendar endDate = Calendar.getInstance();//最晚可选今天

        // A new picker is built and shown on each click of the date field.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvApplyTime.setText(getTime(date));
                // Stored in whole seconds: a date whose getTime() is 1700000000123 gives
                // "1700000000".
                applyTime = String.valueOf(date.getTime() / 1000);
            }
        })
                .setType(new boolean[]{true, true, true, false, false,
                        false})//只显示年月日
                .setLabel("", "", "", "", "", "")  //分别设置显示的单位，未设置则不显示
                .isCenterLabel(false)  //是否显示为居中样式
                .setDividerColor(Color.DKGRAY) //设置分隔线的颜色
                .setContentSize(21) //滚轮上文字大小
                .setDate(selectedDate) //设置默认时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();

        pvTime.show();

    }

    /*
     * 格式化一个date为yyyy-MM-dd HH:mm:ss
     * **/
    private String getTime(Date date) {
        // Produces the text shown in the date field, including the time part, although the picker
        // only offers year, month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(date);
    }

    /*
    * 返利详情数据
    * */
    private void requestFanliData() {
        // Signs and posts the product's detail request. The reply fills the rule text, the success
        // text, the contact number and the expected product name.
        HttpSender httpSender = new HttpSender(this, "https://api.rebate-app.example/apiv4/main/fanliDatas/");
        String timeStamp = SystemUtil.getSystemTime();
        // LinkedHashMap keeps keys in the order they are put, so SignUtil sees them alphabetically
        // with "key" last.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = "";
        String token = "";
        // Logged-in users add accountId and token to the signed fields; anonymous requests leave
        // both out of the signature.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("proId", id);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("proId", id);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }


        String md5Sign = MD5Encoder.encode(SignUtil.getSign(mapSign));

        // The posted fields are the signed ones plus "sign" and minus "key". accountId and token
        // are always sent, as empty strings when nobody is logged in.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", id);
        mapPramas.put("sign", md5Sign);
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        // On failure nothing is set, so the rule dialog and the success dialog use empty strings.
        httpSender.requestPost(mapPramas, new HttpCallBack(httpSender) {
            @Override
            public void onError(int code, Call call, Exception e) {
            }

            @Override
            public void onResponse(int code, String response) {
                // proName from this reply is the exact value that the submit check compares the
                // typed name against.
                FanliModel fanliModel = GsonUtil.getInstance().json2Bean(response, FanliModel.class);
                guize = fanliModel.getFanliGuize();
                text = fanliModel.getFanliText();
                qq = fanliModel.getFanliQQ();
                proName = fanliModel.getProName();//申请产品名称
            }
        });

    }

    /*
    * 数据提交
    * */
    private void requestApplyFanli() {

        // Posts the claim with the entered amount, the chosen time in seconds, the rebate amount
        // and the uploaded screenshot URLs.
        HttpSender httpSender = new HttpSender(this, "https://api.rebate-app.example/apiv4/main/applicaFanli/");//申请返利
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = "";
        String token = "";
        // Only non-blank URLs are kept, in slot order: if slots 1 and 3 were uploaded, the JSON
        // array has two entries, slot 1 first.
        List<String> listImg = new ArrayList<String>();
        if (!StringUtils.isBlank(flImgUrlStr1)) {
            listImg.add(flImgUrlStr1);
        }
        if (!StringUtils.isBlank(flImgUrlStr2)) {
            listImg.add(flImgUrlStr2);
        }
        if (!StringUtils.isBlank(flImgUrlStr3)) {
            listImg.add(flImgUrlStr3);
        }
        String fanliImgs = GsonUtil.getInstance().arrayToJson(listImg);
        // As in requestFanliData, accountId and token are signed only when logged in but are
        // posted either way.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("applyMoney", mEdMoney.getText().toString());
            mapSign.put("applyTime", applyTime);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("fanliImgs", fanliImgs);
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("proId", id);
            mapSign.put("rebateMoney", fanliLoan);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("applyMoney", mEdMoney.getText().toString());
            mapSign.put("applyTime", applyTime);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("fanliImgs", fanliImgs);
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("proId", id);
            mapSign.put("rebateMoney", fanliLoan);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }


        String md5Sign = MD5Encoder.encode(SignUtil.getSign(mapSign));


        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("applyMoney", mEdMoney.getText().toString());
        mapPramas.put("applyTime", applyTime);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("fanliImgs", fanliImgs);
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", id);
        mapPramas.put("rebateMoney", fanliLoan);
        mapPramas.put("sign", md5Sign);
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        httpSender.requestPost(mapPramas, new HttpCallBack(httpSender) {
            @Override
            public void onError(int code, Call call, Exception e) {
                // A failed submission only posts tracking event "button130" and shows nothing to
                // the user.
                PostBuried.requestBuried(FanliDetailActivity.this, ds, "button130", id);//申请失败--埋点
            }

            @Override
            public void onResponse(int code, String response) {
                // Success opens the apply dialog with the text and contact number taken from the
                // detail reply.
                UIUtil.showApplyDialog(FanliDetailActivity.this, text, qq, ds, id);
            }
        });

    }

    /*
    * 申请权限
    * */
    private void requestMyPermissions() {

        // Camera and storage access are requested together. Only when all are granted does picture
        // choosing start, and its result comes back through onActivityResult.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        MPermissionUtils.requestPermissionsResult(this, 1, permissions, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                BitmapUtil.chosepicture(FanliDetailActivity.this);
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(FanliDetailActivity.this, "相机和读写外部存储");
            }
        });
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so that MPermissionUtils can call the granted or denied listener
        // registered in requestMyPermissions.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two stages share this method. A pick or capture result (else branch) starts the crop,
        // and the crop result, marked by PIC_CROP, fills the current slot.
        if (requestCode == PIC_CROP) {
            try {
                // resultCode is not read. A result without an intent or without extras throws here
                // and ends in the catch, leaving the slot unchanged.
                Bitmap photo = data.getExtras().getParcelable("data");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (photo != null) {
                    //将Bitmap压缩成PNG编码，质量为100%存储
                    photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    // Base64.DEFAULT inserts line breaks into the text, which is why each branch
                    // strips "\n" before uploading.
                    byte[] photoBytes = baos.toByteArray();
                    //将图片流以字符串形式存储下来
                    byte[] encoded = Base64.encode(photoBytes, Base64.DEFAULT);
                    String base64 = new String(encoded);
                    // imgPosition decides which slot shows the bitmap and receives the upload; the
                    // hint text is hidden only for slot 1.
                    if (imgPosition == 1) {
                        mIvImg1.setImageBitmap(photo);
                        mIvAdd1.setVisibility(View.GONE);
                        mTextView.setVisibility(View.GONE);
                        mIvImg1.setVisibility(View.VISIBLE);
                        img_1 = base64;
                        requestImgUpload(img_1.replace("\n",""), 1);
                    } else if (imgPosition == 2) {
                        mIvImg2.setImageBitmap(photo);
                        mIvAdd2.setVisibility(View.GONE);
                        mIvImg2.setVisibility(View.VISIBLE);
                        img_2 = base64;
                        requestImgUpload(img_2.replace("\n",""), 2);
                    } else {
                        mIvImg3.setImageBitmap(photo);
                        mIvAdd3.setVisibility(View.GONE);
                        mIvImg3.setVisibility(View.VISIBLE);
                        img_3 = base64;
                        requestImgUpload(img_3.replace("\n",""), 3);
                    }

                }
            } catch (NullPointerException e) {

            }

        } else if (requestCode == BitmapUtil.TAKE_PHOTO ||
                requestCode == 98 ||
                requestCode == BitmapUtil.SELECT_PHOTO) {
            try {
                // Turns the pick or capture result into a file that the crop activity can read.
                file = BitmapUtil.getpicture(this, requestCode, data);//获取Url的file文件
                // Launch gallery to crop the photo
                final Intent intent = new Intent("com.android.camera.action.CROP");
                Uri tempUri;
                Uri resultUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //兼容android 7.0及以上
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority string must match the provider declared for MyFileProvider, or
                    // getUriForFile fails.
                    tempUri = MyFileProvider.getUriForFile(this, "com.new.image.Provider", file);
                    resultUri = Uri.fromFile(file);
                } else {
                    //兼容android 7.0以下
                    tempUri = Uri.fromFile(file);
                    resultUri = Uri.fromFile(file);
                }

                intent.setDataAndType(tempUri, "image/*");
                intent.putExtra("crop", true);
                // Aspect ratio of the cropped picture is 3:2
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 2);
                // Set the output rectangle
                intent.putExtra("outputX", 192);
                intent.putExtra("outputY", 128);
                // Asks the cropper to return the bitmap in the "data" extra, which the PIC_CROP
                // branch reads.
                intent.putExtra("return-data", true);


                intent.putExtra(MediaStore.EXTRA_OUTPUT, resultUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                // If no app handles the crop action, ActivityNotFoundException is caught and no
                // picture is added.
                startActivityForResult(intent, PIC_CROP);
            } catch (NullPointerException e) {
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /*
    * 上传返利截图
    * */
    private void requestImgUpload(final String flImg, final int position) {

        // Signs and posts one screenshot as Base64 text. The whole image string is part of the
        // signed fields, and position is captured so that the reply lands in the right slot.
        HttpSender httpSender = new HttpSender(this, "https://api.rebate-app.example/apiv4/main/imgUploadFanli/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = "";
        String token = "";
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("flImg", flImg);
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("flImg", flImg);
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(this));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }


        String md5Sign = MD5Encoder.encode(SignUtil.getSign(mapSign));


        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("flImg", flImg);
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("sign", md5Sign);
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(this));

        // On error the slot's URL keeps its previous value: null for a first upload, or the URL
        // from an earlier upload.
        httpSender.requestPost(mapPramas, new HttpCallBack(httpSender) {
            @Override
            public void onError(int code, Call call, Exception e) {
            }

            @Override
            public void onResponse(int code, String response) {
                // A later upload into the same slot overwrites that slot's URL; a position other
                // than 1 or 2 writes slot 3.
                FanliApplyModel fanliApplyModel = GsonUtil.getInstance().json2Bean(response, FanliApplyModel.class);
                String flImgUrl = fanliApplyModel.getFlImgUrl();
                if (position == 1) {
                    flImgUrlStr1 = flImgUrl;
                } else if (position == 2) {
                    flImgUrlStr2 = flImgUrl;
                } else {
                    flImgUrlStr3 = flImgUrl;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The tracking event is posted before the screen closes.
                PostBuried.requestBuried(this, ds, "button129", id);//点击返回--埋点
                finish();
                break;
            case R.id.tv_right:
                // Shows whatever rule text has arrived so far, possibly an empty string.
                UIUtil.showGuizeDialog(this, guize);
                break;
            case R.id.tv_apply_time:
                initTimePicker();
                break;
            case R.id.rl_addbtn1:
                // The slot is recorded before the permission request, because the picture results
                // that follow read imgPosition to find their slot.
                imgPosition = 1;
                requestMyPermissions();
                break;
            case R.id.rl_addbtn2:
                imgPosition = 2;
                requestMyPermissions();
                break;
            case R.id.rl_addbtn3:
                imgPosition = 3;
                requestMyPermissions();
                break;
            case R.id.btn_fanli_apply://申请返利
                // Checks run in order, and the first failing one shows its toast and stops
                // submission.
                if (StringUtils.isBlank(mTvApplyTime.getText().toString())) {
                    UIToast.show(this, "请输入申请时间");
                    break;
                }
                if (StringUtils.isBlank(mEdProName.getText().toString())) {
                    UIToast.show(this, "请输入申请产品名称");
                    break;
                }
                // Case-sensitive exact equality with the server's product name; surrounding spaces
                // make it fail.
                if (!mEdProName.getText().toString().equals(proName)) {
                    UIToast.show(this, "请输入正确的产品名称");
                    break;
                }
                if (StringUtils.isBlank(mEdMoney.getText().toString())) {
                    UIToast.show(this, "请输入下款金额");
                    break;
                }
                // At least one screenshot must have finished uploading; a picture that is shown
                // but not yet uploaded does not count.
                if (StringUtils.isBlank(flImgUrlStr1) && StringUtils.isBlank(flImgUrlStr2) && StringUtils.isBlank(flImgUrlStr3)) {
                    UIToast.show(this, "请上传短信截图");
                    break;
                }

                requestApplyFanli();
                break;
            default:
                break;
        }
    }

}
