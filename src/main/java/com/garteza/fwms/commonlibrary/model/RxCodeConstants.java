package com.garteza.fwms.commonlibrary.model;

/**
 * Integer codes. SHOW_TOAST is 1 and CHANGE is 123, so they differ.
 */
public class RxCodeConstants {
    /**
     * 弹出一个toast
     */
    public static final int SHOW_TOAST = 1;

    public static final int CHANGE = 123;
}
