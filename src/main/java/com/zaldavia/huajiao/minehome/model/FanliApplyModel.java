/*
 * Gson-filled holder for the image address returned after a rebate screenshot is uploaded.
 */
package com.zaldavia.huajiao.minehome.model;

/**
 * 上传返利截图后返回的图片地址
 */
public class FanliApplyModel {

    private String flImgUrl;

    public String getFlImgUrl() {
        return flImgUrl;
    }
}
