/*
 * Public-field record for one featured loan item in a recycler list; the amount, rate and term
 * arrive as text, not numbers.
 */
package com.zaldavia.huajiao.mainhome.model;

import com.garteza.fwms.commonlibrary.base.baseadapter.BaseRecyclerModel;

public class HotLoanModel extends BaseRecyclerModel {
    public String imgUrl;
    public String linkUrl;
    public String title;
    public int id;
    public String secondTitle;
    public String limitMoney;
    public String dayPercent;
    public String limitTime;
    public int isFirstpage;
}
