/*
 * Groups loan items under one section title for a recycler list, where each nested daikuan entry
 * is its own row record.
 */
package com.zaldavia.huajiao.mainhome.model;

import com.garteza.fwms.commonlibrary.base.baseadapter.BaseRecyclerModel;

import java.util.List;

public class LoanModel extends BaseRecyclerModel {

    public String title;

    /**
     * Null until filled.
     */
    public List<daikuan> daikuan;

    public static class daikuan extends BaseRecyclerModel {
        public String successNum;
        public String title;
        public String secondTitle;
        public String linkUrl;
        public String limitTime;
        public String imgUrl;
        public String limitMoney;
        public int id;
        /**
         * Unlike the other card models, the first-page flag here is a String, not an int.
         */
        public String isFirstpage;
        public String gmtDatetime;
        public String details;
        public String dayPercent;
        public String uptDatetime;
        public String type;
    }
}
