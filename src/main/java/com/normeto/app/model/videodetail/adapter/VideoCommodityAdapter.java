/*
 * Adapter for a horizontal list of a video's goods. updateList copies the given goods into the
 * adapter's own list and redraws every row. Each bound row shows the cover, title and price, and a
 * tap hands the good's id to the listener set through setOnCommodityClickListener. Taps do nothing
 * while no listener is set.
 */
package com.normeto.app.model.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.bean.VideoDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频关联商品（横向列表），点击回调商品 id
 */
public class VideoCommodityAdapter extends RecyclerView.Adapter<VideoCommodityAdapter.CommodityHolder> {

    public interface OnCommodityListener {
        void onCommodityClick(String id);
    }

    private final Context mContext;
    /**
     * Owned by the adapter; callers' lists are copied into it rather than kept.
     */
    private final List<VideoDetailBean.GoodsBean> mList = new ArrayList<>();
    private OnCommodityListener mListener;

    public VideoCommodityAdapter(Context context) {
        mContext = context;
    }

    public void setOnCommodityClickListener(OnCommodityListener listener) {
        mListener = listener;
    }

    /**
     * A null list clears every row; notifyDataSetChanged then redraws the whole list.
     */
    public void updateList(List<VideoDetailBean.GoodsBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public CommodityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(CommodityHolder holder, int position) {
        final VideoDetailBean.GoodsBean bean = mList.get(position);
        holder.titleView.setText(bean.getTitle());
        // The price is prefixed with the yuan sign as plain text, so a price of "9.9" shows as
        // "¥9.9".
        holder.priceView.setText("¥" + bean.getPrice());
        // Glide loads the picture URL into the cover with dontAnimate, so the image is set without
        // a transition.
        Glide.with(mContext).load(bean.getPic_url()).dontAnimate().into(holder.coverView);
        // The listener is set again on each bind and captures this position's bean, so a recycled
        // view reports the good it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCommodityClick(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three child views once so that binding can skip findViewById.
     */
    static class CommodityHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView priceView;

        CommodityHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.img_commodity_cover);
            titleView = (TextView) itemView.findViewById(R.id.text_commodity_title);
            priceView = (TextView) itemView.findViewById(R.id.text_commodity_price);
        }
    }
}
