/*
 * Binds a list of comment records to the rows of a RecyclerView. Each row shows the commenter's
 * avatar loaded by Glide, the mobile number, the comment text and a time string. Callers pass a
 * new list to setItemData, which replaces the adapter's own list and redraws every row.
 */
package com.zaldavia.huajiao.mainhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.loanhome.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 为评论列表绑定数据
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * The adapter's own list. setItemData copies entries into it rather than keeping the caller's
     * list, so later changes to the caller's list are not seen until setItemData runs again.
     */
    private List<CommentModel> listData=new ArrayList<>();
    public DetailCommentAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * 设置数据源
     * @param list
     */
    public void setItemData(List<CommentModel> list){
        // Clearing first makes this a full replace, not an append. An empty list leaves the view
        // with no rows, and a null list makes addAll throw.
        listData.clear();
        listData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_comment_detail_item,parent,false);
        return new ElementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates an ElementViewHolder.
        ElementViewHolder elementViewHolder = (ElementViewHolder) holder;
        CommentModel model=listData.get(position);
        Glide.with(mContext).load(model.getUserAvatar()).into(elementViewHolder.img_comment);
        elementViewHolder.phone_comment.setText(model.getUserMobile());
        elementViewHolder.dec_comment.setText(model.getComment());
        elementViewHolder.time_comment.setText(model.getStampTime());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
    /**
     * Looks up the four row views once per inflated row, so binding does not repeat findViewById.
     */
    private class ElementViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_comment;
        private TextView phone_comment;
        private TextView dec_comment;
        private TextView time_comment;
        public ElementViewHolder(View itemView) {
            super(itemView);
            img_comment = (ImageView) itemView.findViewById(R.id.img_comment);
            phone_comment = (TextView) itemView.findViewById(R.id.phone_comment);
            dec_comment = (TextView) itemView.findViewById(R.id.dec_comment);
            time_comment= (TextView) itemView.findViewById(R.id.time_comment);
        }
    }
}
