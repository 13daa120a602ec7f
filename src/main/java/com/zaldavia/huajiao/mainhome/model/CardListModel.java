/*
 * Plain public-field record for one bank card entry shown in a recycler list; every field starts
 * as null or zero until it is filled.
 */
package com.zaldavia.huajiao.mainhome.model;

import com.garteza.fwms.commonlibrary.base.baseadapter.BaseRecyclerModel;

public class CardListModel extends BaseRecyclerModel {
    public String imgUrl;
    public String linkUrl;
    public int id;
    public String progressUrl;
    public String secondTitle;
    public int isFirstpage;
    public String bankName;
}
