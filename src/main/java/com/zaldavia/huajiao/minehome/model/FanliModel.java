/*
 * Gson-filled rebate description holding rules, text, a support QQ number and a product name; the
 * fields are set only by deserialization and read through getters.
 */
package com.zaldavia.huajiao.minehome.model;

/**
 * 返利说明：规则、说明文字、客服QQ、产品名称
 */
public class FanliModel {

    private String fanliGuize;
    private String fanliText;
    private String fanliQQ;
    private String proName;

    public String getFanliGuize() {
        return fanliGuize;
    }

    public String getFanliText() {
        return fanliText;
    }

    public String getFanliQQ() {
        return fanliQQ;
    }

    public String getProName() {
        return proName;
    }
}
