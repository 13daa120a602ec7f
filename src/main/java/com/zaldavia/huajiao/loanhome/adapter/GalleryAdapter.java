/*
 * Shows a list of ProcessInfo steps in a RecyclerView, with each row holding an icon, a text label
 * and a connector image. onCreateViewHolder inflates item_process and stores the three views on
 * the holder, so onBindViewHolder only fills them from the list entry at that position.
 */
package com.zaldavia.huajiao.loanhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.loanhome.model.ProcessInfo;
import com.garteza.fwms.commonlibrary.utils.ImgLoadUtil;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{
    public LayoutInflater mInflater;
    public Context context;
    /**
     * Holds the caller's list by reference, not a copy, so changes to it appear only after a
     * notify call on the adapter.
     */
    public ArrayList<ProcessInfo> mDatas;

    public GalleryAdapter(Context context, ArrayList<ProcessInfo> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(
                R.layout.item_process, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.img);
        viewHolder.mTxt = (TextView) view
                .findViewById(R.id.showtext);
        viewHolder.itemview = (ImageView) view
                .findViewById(R.id.itemview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The icon is loaded through ImgLoadUtil and the label is set directly, both from the
        // entry at the same position.
        ImgLoadUtil.loadImage(holder.mImg,mDatas.get(position).getIcon());
        holder.mTxt.setText(mDatas.get(position).getText());
        // the connector after the last step is hidden
        if (mDatas.size()-position==1) {
            holder.itemview.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so a holder that last showed the final step must have its
            // connector made visible again here.
            holder.itemview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        // An empty list gives zero rows, and the list must not be null.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public ViewHolder(View itemView)
        {
            super(itemView);
        }

        ImageView mImg;
        TextView mTxt;
        ImageView itemview;
    }

}
