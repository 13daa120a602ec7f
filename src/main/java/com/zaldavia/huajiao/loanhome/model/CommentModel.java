/*
 * Read-only holder for one product comment. It has no setters or constructor, so its fields can
 * only be filled reflectively, and the time is kept as a string.
 */
package com.zaldavia.huajiao.loanhome.model;

/**
 * 借款评论（prodComment 的一项）
 */
public class CommentModel {

    // 头像
    private String userAvatar;

    // 手机号
    private String userMobile;

    // 评论内容
    private String comment;

    // 时间
    private String stampTime;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getComment() {
        return comment;
    }

    public String getStampTime() {
        return stampTime;
    }
}
