/*
 * Bean for one activity message: identifiers, title, body text, time, link and product logo, each
 * held as a String with a plain getter and setter. No value is checked or converted, so the time
 * and ids stay as text and unset fields read as null.
 */
package com.zaldavia.huajiao.mainhome.model;

public class MessageActiveModel {

    // 消息id
    private String activeId;

    // 消息标题
    private String activeTitle;

    // 产品id
    private String proId;

    /**
     * Address opened for this activity; it is null until set.
     */
    private String activeUrl;

    // 时间
    private String activeTime;

    // 消息内容
    private String activeText;

    // 产品logo
    private String prodLogo;

    /**
     * The id is returned as text, so any numeric use is left to the caller.
     */
    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActiveTitle() {
        return activeTitle;
    }

    public void setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    /**
     * Returns the time text unparsed, so formatting is up to the caller.
     */
    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getActiveText() {
        return activeText;
    }

    public void setActiveText(String activeText) {
        this.activeText = activeText;
    }

    public String getProdLogo() {
        return prodLogo;
    }

    public void setProdLogo(String prodLogo) {
        this.prodLogo = prodLogo;
    }
}
