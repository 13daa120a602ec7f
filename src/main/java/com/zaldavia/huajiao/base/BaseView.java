package com.zaldavia.huajiao.base;

/**
 * 类描述：MVP的BaseView
 */

public interface BaseView {

}
