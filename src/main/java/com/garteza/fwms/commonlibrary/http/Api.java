/*
 * Holds the server base address, one login path and two image addresses as string constants.
 */
package com.garteza.fwms.commonlibrary.http;

public class Api {
    /**
     * Not final, so the base address can be reassigned while running; LOGINSMS is relative to it.
     */
    public static String HOST_URL = "http://api.example/interface/api/";
    /**
     * 登录
     */
    public static final String LOGINSMS = "user/loginsms";
    /**
     * 图片
     */
    public static final String MAX_IMG = "http://pic.58pic.com/58pic/14/27/45/71r58PICmDM_1024.jpg";
    /**
     * 图片
     */
    public static final String SMALL_IMG = "http://pic.baike.soso.com/p/20140314/20140314125413-1876585107.jpg";
}
