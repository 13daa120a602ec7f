/*
 * Holds one product's detail as a single nested value object. DetailModel wraps a
 * ProductDetailBean, which holds product text fields, an int comment count and an ordered list of
 * SeqBean entries, each with a title, icon and img. Every accessor is a plain get or set with no
 * checks, conversion or defaults. Fields start as null, or 0 for commentCount, until they are set.
 * Lists are stored and returned as the same object, so a caller that changes a returned list
 * changes the bean.
 */
package com.zaldavia.huajiao.loanhome.model;

import java.util.List;

public class DetailModel {

    /**
     * Null until setProductDetail is called, so readers must check it before going into the nested
     * fields.
     */
    private ProductDetailBean productDetail;

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Mutable field holder. Setters accept null and empty values unchanged, so checks belong to
     * the code that reads it.
     */
    public static class ProductDetailBean {

        private String proId;
        private String prodName;
        private String prodLogo;
        private String dataProd;
        private String requiredData;
        private String auditDesc;
        private String platInfo;
        /**
         * Both loan money values and both loan term values below are kept as strings. Any numeric
         * comparison or arithmetic must parse them first and handle text that is not a number.
         */
        private String loanMoneyA;
        private String loanMoneyB;
        private String loanTermA;
        private String loanTermB;
        private String approvalTime;
        private String rate;
        private String creatTime;
        private String updateTime;
        private String applyNum;
        /**
         * The only numeric field in this bean; it defaults to 0, so an unset count reads the same
         * as a real count of zero.
         */
        private int commentCount;
        private String prodTag;
        private String prodDescription2;
        private String applyCondition;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdLogo() {
            return prodLogo;
        }

        public void setProdLogo(String prodLogo) {
            this.prodLogo = prodLogo;
        }

        public String getDataProd() {
            return dataProd;
        }

        public void setDataProd(String dataProd) {
            this.dataProd = dataProd;
        }

        public String getRequiredData() {
            return requiredData;
        }

        public void setRequiredData(String requiredData) {
            this.requiredData = requiredData;
        }

        public String getAuditDesc() {
            return auditDesc;
        }

        public void setAuditDesc(String auditDesc) {
            this.auditDesc = auditDesc;
        }

        public String getPlatInfo() {
            return platInfo;
        }

        public void setPlatInfo(String platInfo) {
            this.platInfo = platInfo;
        }

        public String getLoanMoneyA() {
            return loanMoneyA;
        }

        public void setLoanMoneyA(String loanMoneyA) {
            this.loanMoneyA = loanMoneyA;
        }

        public String getLoanMoneyB() {
            return loanMoneyB;
        }

        public void setLoanMoneyB(String loanMoneyB) {
            this.loanMoneyB = loanMoneyB;
        }

        public String getLoanTermA() {
            return loanTermA;
        }

        public void setLoanTermA(String loanTermA) {
            this.loanTermA = loanTermA;
        }

        public String getLoanTermB() {
            return loanTermB;
        }

        public void setLoanTermB(String loanTermB) {
            this.loanTermB = loanTermB;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getProdTag() {
            return prodTag;
        }

        public void setProdTag(String prodTag) {
            this.prodTag = prodTag;
        }

        public String getProdDescription2() {
            return prodDescription2;
        }

        public void setProdDescription2(String prodDescription2) {
            this.prodDescription2 = prodDescription2;
        }

        public String getApplyCondition() {
            return applyCondition;
        }

        public void setApplyCondition(String applyCondition) {
            this.applyCondition = applyCondition;
        }

        /**
         * Declared after the accessors but behaves like the other fields. Order is kept as given,
         * and it stays null, not empty, until setSeq is called.
         */
        private List<SeqBean> seq;

        public List<SeqBean> getSeq() {
            return seq;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getSeq.
         */
        public void setSeq(List<SeqBean> seq) {
            this.seq = seq;
        }

        /**
         * One entry of seq. All three values are plain strings with no format check here.
         */
        public static class SeqBean {

            private String title;
            private String icon;
            private String img;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getImg() {
                return img;
            }

            /**
             * Like every setter here, it stores the value as given, including null.
             */
            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
