/*
 * Carries app-wide settings as a mutable bean: page size, several page addresses, company and
 * category values, market flags, store links and a nested version record. Each private field has a
 * plain getter and setter with no checks, so any field left unset reads as null, or as 0 for ints.
 * Nothing here reads, converts or validates the values, so callers must interpret them.
 */
package com.zaldavia.huajiao.mainhome.model;

import java.util.List;

public class ConfigModel {

    private String openApp;

    // 每页查询数量
    private String pageSize;

    /**
     * Kept as an int, so an unset value and an explicit 0 look the same to callers.
     */
    private int tempChose;

    // 跳转界面连接设置的网址
    private String redirectUrl;

    // 关于我们界面
    private String aboutUrl;

    // 注册协议网址
    private String registerXieyiUrl;

    private String commonLoginUrl;

    // 客服界面网址
    private String serviceUrl;

    // 信用卡银行办卡登陆网址
    private String creditBankUrl;

    /**
     * Stored as a single String rather than a list, so any splitting or parsing is left to the
     * reader.
     */
    private String creditBankList;

    private String companyName;

    private int proCateId;

    // 版本信息
    private AppVersionsBean appVersions;

    /**
     * Int flag that defaults to 0 when the field is never set.
     */
    private int isChangeMarket;

    // 打开应用商店界面Url
    private List<String> appStoreUrl;

    // app版本信息
    public static class AppVersionsBean {

        // app版本号
        private String version;
        // 是否要强制更新
        private int isUpdate;
        // app更新内容
        private String appContent;
        // 下载路径
        private String downUrl;

        /**
         * The version is kept as text, so comparing it with the installed version is left to the
         * caller.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns the raw int flag; 0 is also what an unset field yields.
         */
        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getAppContent() {
            return appContent;
        }

        public void setAppContent(String appContent) {
            this.appContent = appContent;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }
    }

    public String getOpenApp() {
        return openApp;
    }

    public void setOpenApp(String openApp) {
        this.openApp = openApp;
    }

    /**
     * Returns the page size as text, so callers needing a number must parse it and handle null or
     * non-numeric values.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getTempChose() {
        return tempChose;
    }

    public void setTempChose(int tempChose) {
        this.tempChose = tempChose;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getRegisterXieyiUrl() {
        return registerXieyiUrl;
    }

    public void setRegisterXieyiUrl(String registerXieyiUrl) {
        this.registerXieyiUrl = registerXieyiUrl;
    }

    public String getCommonLoginUrl() {
        return commonLoginUrl;
    }

    public void setCommonLoginUrl(String commonLoginUrl) {
        this.commonLoginUrl = commonLoginUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getCreditBankUrl() {
        return creditBankUrl;
    }

    public void setCreditBankUrl(String creditBankUrl) {
        this.creditBankUrl = creditBankUrl;
    }

    public String getCreditBankList() {
        return creditBankList;
    }

    public void setCreditBankList(String creditBankList) {
        this.creditBankList = creditBankList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getProCateId() {
        return proCateId;
    }

    public void setProCateId(int proCateId) {
        this.proCateId = proCateId;
    }

    /**
     * Returns null if no version record was set, so callers must check it before reading its
     * fields.
     */
    public AppVersionsBean getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(AppVersionsBean appVersions) {
        this.appVersions = appVersions;
    }

    public int getIsChangeMarket() {
        return isChangeMarket;
    }

    public void setIsChangeMarket(int isChangeMarket) {
        this.isChangeMarket = isChangeMarket;
    }

    /**
     * Returns the same list object that was set, not a copy, so edits through it change this bean;
     * it is null when never set.
     */
    public List<String> getAppStoreUrl() {
        return appStoreUrl;
    }

    public void setAppStoreUrl(List<String> appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }
}
