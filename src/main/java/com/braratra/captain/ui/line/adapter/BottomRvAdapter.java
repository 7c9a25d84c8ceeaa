/*
 * Shows a gallery of images and videos at a fixed item height in the supplied LuRecyclerView. The
 * left and right arrows on each item scroll that list to the neighbouring position. Videos get a
 * flag icon and a frame thumbnail loaded through Glide, while images load directly with loading
 * and error pictures.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.nodemedia.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class BottomRvAdapter extends ListBaseAdapter<ImageVideo> {
    /**
     * Height in pixels applied to every item's container.
     */
    private int mHeight;
    /**
     * The list that the arrow taps scroll.
     */
    private LuRecyclerView recyclerView;

    public BottomRvAdapter(Context mContext, int mHeight, LuRecyclerView recyclerView) {
        super(mContext);
        this.mHeight = mHeight;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // New params are made on each bind: full width, with the height overwritten by mHeight.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
//      设置图片显示高度
        layoutParams.height = mHeight;
        // This id comes from cn.nodemedia.R, while the other ids use com.braratra.captain.R.
        ImageView imageView = holder.getView(R.id.image);
        ImageView mImg_left = holder.getView(com.braratra.captain.R.id.img_left);
        ImageView mImg_right = holder.getView(com.braratra.captain.R.id.img_right);
        RelativeLayout mRelative = holder.getView(com.braratra.captain.R.id.relative);
        ImageView mImg_flag = holder.getView(com.braratra.captain.R.id.img_flag);
        mRelative.setLayoutParams(layoutParams);

//                判断显示箭头位置
        if (mDataList.size() > 1) {
            if (position == 0) {
                mImg_left.setVisibility(View.GONE);
                mImg_right.setVisibility(View.VISIBLE);
            } else if (position == mDataList.size() - 1) {
                mImg_left.setVisibility(View.VISIBLE);
                mImg_right.setVisibility(View.GONE);
            } else {
                mImg_left.setVisibility(View.VISIBLE);
                mImg_right.setVisibility(View.VISIBLE);
            }
        }
//      判断是视屏还是图片
        if ("video".equals(mDataList.get(position).getFlag())) {
            mImg_flag.setVisibility(View.VISIBLE);
            // A null video path is replaced by an empty string before loading.
            String path = "";
            if (mDataList.get(position).getPath() != null) {
                path = mDataList.get(position).getPath();
            }
            // frame(1000000L) asks for the frame at one second, because Glide takes this time in
            // microseconds. These options are set as defaults on the request manager from
            // Glide.with(mContext), not on this one request.
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions()
                    .frame(1000000L)
                    .error(com.braratra.captain.R.mipmap.pic_error)
                    .placeholder(com.braratra.captain.R.mipmap.icon_loading_pic)).load(path).into(imageView);
        } else {
            mImg_flag.setVisibility(View.GONE);
            Glide.with(mContext).load(mDataList.get(position).getPath()).placeholder(com.braratra.captain.R.mipmap.icon_loading_pic)
                    .error(com.braratra.captain.R.mipmap.pic_error).into(imageView);
        }
/**
 * 点击箭头切换
 */
        mImg_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls to the neighbour of the position captured at bind time. When the list
                // has several items, each arrow is shown only where that neighbour exists.
                recyclerView.smoothScrollToPosition(position - 1);
            }
        });
        mImg_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(position + 1);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return com.braratra.captain.R.layout.item_bottom_image_video;
    }
}
