/*
 * Groups four public string constants whose comments label them as the keys for application time,
 * number, status and amount.
 */
package com.zaldavia.huajiao.progress;

public class CustomizedListView {
    public static final String KEY_TIME = "";   //申请时间
    public static final String KEY_NUM = "";    //申请单号
    public static final String KEY_APPLY = "";  //申请状态
    public static final String KEY_MONEY = "";  //申请金额
}
