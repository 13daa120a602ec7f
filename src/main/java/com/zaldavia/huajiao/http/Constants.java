/*
 * Shared constants for the HTTP layer: string keys, the numeric status codes the server puts in a
 * response's code field, and the JSON key names read from each response body.
 */
package com.zaldavia.huajiao.http;

public class Constants {


    public static final String SOURCE = "20170503690";

    public static final String HTTP_BANNER_LIST="banner_list";


    public static final String INTERFACE_TYPE="ylyd";

    /**
     * HttpCallBack and SessionCallBack treat only SUCCEED as success; any other code has its
     * server message shown as a toast and is passed to onError.
     */
    public  static  final  int SUCCEED =9999; /* 成功*/
    public  static  final  int LOGIN_OVER_TIME =1003; /* 登录过期*/
    public  static  final  int NOT_EXIT =2033; /* 用户不存在*/
    public  static  final  int REGISTER_NOT =1015; /*  未注册等情况*/
    public  static  final  int REGISTER_FINISHED =1016; /*  已注册过等情况*/

    public static final String COMMENT_SEND="comment_send";
    public static final String HOME_DATA="amountDetail";

    public static final String DIALOG_APPLY="dialog_apply";
    public static final String APPLY_DETAIL="apply_detail";
    public static final String DIALOG_BACK="dialog_back";
    public static final String BACK="back";
    public static final String BACK_DETAIL="back_detail";
    public static final String COMMENT_TAB="comment_tab";
    public static final String DETAIL_TAB="detail_tab";
    public static final String REFRESH="refresh";
    public static final String DIALOG_X="dialog_x";


    /**
     * The callbacks read code as an int and message as a string from the top-level response
     * object.
     */
    public static final String HTTP_KEY_MESSAGE = "message";
    public static final String HTTP_KEY_CODE    = "code";
    public static final String HTTP_KEY_RESULT  = "data";



}
