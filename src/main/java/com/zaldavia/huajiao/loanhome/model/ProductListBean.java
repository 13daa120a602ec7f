/*
 * Holds one product entry for a list, kept as a flat set of string fields plus a list of tag
 * strings. Each value goes in and out through a plain get or set with no checks or conversion, so
 * null, empty and non-numeric text pass through unchanged. Several field names start with a
 * capital letter while their accessors use standard bean casing.
 */
package com.zaldavia.huajiao.loanhome.model;

import java.util.List;

public class ProductListBean {

    private String id;
    /**
     * The field is capitalized but its accessors are getProdName and setProdName. Code that maps
     * by field name sees ProdName, and code that goes by bean properties sees prodName, so a
     * rename must keep both in mind.
     */
    private String ProdName;
    private String ProdLogo;
    private String proddescription2;
    private String LoanMoneyA;
    private String LoanMoneyB;
    private String LoanTermA;
    private String LoanTermB;
    /**
     * Rate and the loan money and term values are strings, so callers must parse them before any
     * numeric use.
     */
    private String Rate;
    private String Type;
    private String applyNum;
    private String rebate;
    private String detailUrl;
    private String prodIcon;
    private String fanliIcon;
    /**
     * isRebate and isApplyRebate are strings, not booleans. Nothing here fixes which text means
     * yes, so comparisons must match whatever values the data carries.
     */
    private String isRebate;
    private String rebateMoney;
    private String isApplyRebate;
    private String fanliLoan;
    /**
     * A String here, while DetailModel.ProductDetailBean keeps commentCount as an int, so moving a
     * count between the two needs a conversion.
     */
    private String commentCount;
    /**
     * Null until setProdtags is called; it holds tags in the order given and may hold duplicates.
     */
    private List<String> prodtags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String ProdName) {
        this.ProdName = ProdName;
    }

    public String getProdLogo() {
        return ProdLogo;
    }

    public void setProdLogo(String ProdLogo) {
        this.ProdLogo = ProdLogo;
    }

    public String getProddescription2() {
        return proddescription2;
    }

    public void setProddescription2(String proddescription2) {
        this.proddescription2 = proddescription2;
    }

    public String getLoanMoneyA() {
        return LoanMoneyA;
    }

    public void setLoanMoneyA(String LoanMoneyA) {
        this.LoanMoneyA = LoanMoneyA;
    }

    public String getLoanMoneyB() {
        return LoanMoneyB;
    }

    public void setLoanMoneyB(String LoanMoneyB) {
        this.LoanMoneyB = LoanMoneyB;
    }

    public String getLoanTermA() {
        return LoanTermA;
    }

    public void setLoanTermA(String LoanTermA) {
        this.LoanTermA = LoanTermA;
    }

    public String getLoanTermB() {
        return LoanTermB;
    }

    public void setLoanTermB(String LoanTermB) {
        this.LoanTermB = LoanTermB;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getProdIcon() {
        return prodIcon;
    }

    public void setProdIcon(String prodIcon) {
        this.prodIcon = prodIcon;
    }

    public String getFanliIcon() {
        return fanliIcon;
    }

    public void setFanliIcon(String fanliIcon) {
        this.fanliIcon = fanliIcon;
    }

    public String getIsRebate() {
        return isRebate;
    }

    public void setIsRebate(String isRebate) {
        this.isRebate = isRebate;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    public String getIsApplyRebate() {
        return isApplyRebate;
    }

    public void setIsApplyRebate(String isApplyRebate) {
        this.isApplyRebate = isApplyRebate;
    }

    public String getFanliLoan() {
        return fanliLoan;
    }

    public void setFanliLoan(String fanliLoan) {
        this.fanliLoan = fanliLoan;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<String> getProdtags() {
        return prodtags;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show through getProdtags.
     */
    public void setProdtags(List<String> prodtags) {
        this.prodtags = prodtags;
    }
}
