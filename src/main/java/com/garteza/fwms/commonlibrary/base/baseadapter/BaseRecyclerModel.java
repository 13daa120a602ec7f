package com.garteza.fwms.commonlibrary.base.baseadapter;

/**
 * 列表数据模型的基类
 */
public class BaseRecyclerModel {
}
