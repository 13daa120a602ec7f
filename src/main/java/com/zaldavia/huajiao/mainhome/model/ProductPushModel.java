/*
 * Wraps a single recommended-product record. The outer bean only holds the nested record, which
 * keeps a presence flag, product details and reply text, all as Strings with plain getters and
 * setters.
 */
package com.zaldavia.huajiao.mainhome.model;

public class ProductPushModel {

    // 产品推荐信息
    private PushProductBean pushProduct;

    /**
     * Returns null until a record is set, so callers must check it before reading the nested
     * fields.
     */
    public PushProductBean getPushProduct() {
        return pushProduct;
    }

    public void setPushProduct(PushProductBean pushProduct) {
        this.pushProduct = pushProduct;
    }

    public static class PushProductBean {

        //是否有数据
        private String isPushExits;

        // 产品id
        private String proId;

        // 产品名称
        private String proName;

        // 产品通过率
        private String passRate;

        // 返回文本
        private String returnText;

        /**
         * The presence flag is text, not a boolean, so callers compare its value themselves; null
         * means it was never set.
         */
        public String getIsPushExits() {
            return isPushExits;
        }

        public void setIsPushExits(String isPushExits) {
            this.isPushExits = isPushExits;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        /**
         * The pass rate is returned as text, unparsed.
         */
        public String getPassRate() {
            return passRate;
        }

        public void setPassRate(String passRate) {
            this.passRate = passRate;
        }

        /**
         * Text from the reply, passed through unchanged.
         */
        public String getReturnText() {
            return returnText;
        }

        public void setReturnText(String returnText) {
            this.returnText = returnText;
        }
    }
}
