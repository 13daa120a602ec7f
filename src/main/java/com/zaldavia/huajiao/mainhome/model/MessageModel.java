/*
 * Public-field record for one message row in a recycler list; the status is an int and both
 * timestamps are kept as text.
 */
package com.zaldavia.huajiao.mainhome.model;

import com.garteza.fwms.commonlibrary.base.baseadapter.BaseRecyclerModel;

public class MessageModel extends BaseRecyclerModel {

    public int id;
    public String title;
    public String content;
    public String imgUrl;
    public String gmtDatetime;
    public String uptDatetime;
    public String type;
    public int status;
    public String linkUrl;
}
