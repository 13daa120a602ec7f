/*
 * Mutable pair of icon and text strings for one step of the loan flow, with plain getters and
 * setters.
 */
package com.zaldavia.huajiao.loanhome.model;

/**
 * 借款流程的一步：图标和文字
 */
public class ProcessInfo {

    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
