/*
 * Public int codes: SHOW_TOAST is 1, CHANGE is 123.
 */
package com.garteza.fwms.commonlibrary.model;

/**
 * Integer codes.
 */
public class RxCodeConstants {
    /**
     * 弹出一个toast
     */
    public static final int SHOW_TOAST = 1;

    public static final int CHANGE = 123;
}
