/*
 * Nested read-only holder: the outer object's proTotalData carries the borrower count and the loan
 * amount totals, both as strings and exposed only through getters.
 */
package com.zaldavia.huajiao.mainhome.model;

/**
 * 借款总人数和总金额
 */
public class TotalDataModel {

    private ProTotalDataBean proTotalData;

    public ProTotalDataBean getProTotalData() {
        return proTotalData;
    }

    public static class ProTotalDataBean {
        // 人数
        private String totalCount;
        // 金额
        private String totalAmount;

        public String getTotalCount() {
            return totalCount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
