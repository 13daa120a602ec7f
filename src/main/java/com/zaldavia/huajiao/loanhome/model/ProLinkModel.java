/*
 * Read-only holder for a product's application URL, with no setter.
 */
package com.zaldavia.huajiao.loanhome.model;

/**
 * 产品申请链接
 */
public class ProLinkModel {

    private String goUrl;

    public String getGoUrl() {
        return goUrl;
    }
}
