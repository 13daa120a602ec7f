/*
 * Endpoint URLs for the backend, each formed by appending a relative path to HOST. Because HOST
 * and every entry are constant expressions of type String, the compiler folds them and copies
 * their values into the classes that use them, so a change to HOST takes effect only once those
 * classes are recompiled too. Each path is used exactly as written, including whether it ends in a
 * slash.
 */
package com.zaldavia.huajiao.http;

public final class LoadURL {

    /**
     * 服务器地址
     */
    public static final  String HOST                = "https://api.lender.example/apiv4/";
    /**
     * 签到
     */
    public static final  String QIANDAO             = HOST + "main/usersign/";
    /**
     * 验证码
     */
    public static final  String SEND_CODE           = HOST + "user/sendSms/";
    /**
     * 注册 登录
     */
    public static final  String REGISTER            = HOST + "user/register/";
    /**
     * Like SEND_CODE and REGISTER, this sits under the user/ path; the prefix is part of the
     * literal, not of HOST.
     */
    public static final  String LOGIN               = HOST + "user/login/";

    /*首页商品信息*/
    public static final  String HOME_PRODUCT_TOTAL     = HOST + "productNew/proTotalData";
    /**
     * Entries from here on alternate between the productNew/ and main/ prefixes, so the whole
     * relative path of each one must be kept when editing.
     */
    public static final  String HOME_PRODUCT_LIST      = HOST + "productNew/productList/";
    public static final  String HOME_PRODUCT_APPLY     = HOST + "main/productApply/";
    public static final  String HOME_PRODUCT_DETAIL    = HOST + "productNew/productDetail/";
    public static final  String RECORD_PRODUCT_LIST    = HOST + "productNew/prodsHistory/";
    public static final  String FANLI_PRODUCT_LIST     = HOST + "main/prodRebateList/";
    public static final  String FANLI_IMG_UPLOAD     = HOST + "main/imgUploadFanli/";
    public static final  String FANLI_APPLY     = HOST + "main/applicaFanli/";
    public static final  String CONFIG     = HOST + "user/userConfig/";
    public static final  String UV     = HOST + "user/actionUv/";
    public static final  String FORGET_PSWD     = HOST + "user/forgetPwd/";
    public static final String FIND_MENU= HOST+"main/serviceFind/";
    public static final String PHONE_SEVERCE= HOST+"main/upmobileService/";
    public static final  String DOOPINION     = HOST + "main/doopinion/";
    public static final  String BURIED     = HOST + "productNew/buried/";
    public static final  String FANLI_APPLY_Detail     = HOST + "main/fanliDatas/";
    public static final  String COMMENT_LIST   = HOST + "main/prodComment/";
    public static final  String COMMENT_SEND   = HOST + "main/addPordComment/";
    public static final  String LINK_ACT_MAKE   = HOST + "main/linkActMake/";
    /**
     * 个人信息
     */
    public static final  String USER_INFO           = HOST + "main/userinfo/";
    /**
     * The trailing slash belongs to each value, so a caller appending further path parts starts
     * directly after it.
     */
    public static final  String UP_CARD             = HOST + "main/upcard/";
    public static final  String UP_BANK             = HOST + "main/upbank/";
    public static final  String SAVE_APPLY          = HOST + "main/saveapply/";
    public static final  String UPDATE_PSWD         = HOST + "main/updatePwd/";
    public static final  String SAVE_LBD            = HOST + "main/applyLoan/";
    public static final  String PRODUCT_TYPE        = HOST + "productNew/qudaoProTypes/";
    public static final  String PRO_PUSH            = HOST + "productNew/productPush/";
    //消息公告信息
    public static final  String MESSAGE_NOT_READ            = HOST + "main/messageNoRead/";
    public static final  String MESSAGE_NOTICE_LIST         = HOST + "main/messageList/";
    public static final  String MESSAGE_ACTIVE_LIST         = HOST + "main/activeList/";
    public static final  String MESSAGE_ADD                 = HOST + "main/messageUpdate/";


    /**
     * Like every entry, this depends only on HOST, a constant, so its place in the class has no
     * effect on its value.
     */
    public static final  String HOME_BANNER     = HOST + "productNew/banner/";

}
