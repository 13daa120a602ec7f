/*
 * Read-only holder for one notice message: id, title, text, time, link, and the related product's
 * id and logo, all strings. It has no setters or constructor, so its values can only be filled
 * reflectively.
 */
package com.zaldavia.huajiao.mainhome.model;

/**
 * 通知消息（noticeList 的一项）
 */
public class MessageFragmentModel {

    // 消息id
    private String pushId;

    // 消息标题
    private String pushTitle;

    // 消息内容
    private String pushText;

    // 时间
    private String pushTime;

    // 链接
    private String pushUrl;

    // 产品id
    private String proId;

    // 产品logo
    private String prodLogo;

    public String getPushId() {
        return pushId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushText() {
        return pushText;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getProId() {
        return proId;
    }

    public String getProdLogo() {
        return prodLogo;
    }
}
