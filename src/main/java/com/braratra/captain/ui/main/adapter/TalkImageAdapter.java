/*
 * Presents picked or uploaded images and videos as square tiles, four to a row, with an add tile
 * for entries whose path is empty. The adapter keeps its own list, filled by setDataList, which
 * both getItemCount and onBindItemHolder read. Entries flagged by isNet hide their close button,
 * while the others show one that reports to the OnCloseListener. The getNet and hasLocal helpers
 * scan the same list, so a caller can separate remote paths from local files.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.imageviewer.CustomRounderImageView;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TalkImageAdapter extends ListBaseAdapter<ImageVideo> {

    /**
     * This list, not the base class's, backs the count and the binding, so data must go through
     * setDataList here.
     */
    private List<ImageVideo> mDataList = new ArrayList<>();

    public TalkImageAdapter(Context context) {
        super(context);
    }

    private OnCloseListener listener;

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    private OnItemClick mItemClick;

    public void setItemListener(OnItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk_img_vid;
    }

    public void setDataList(List<ImageVideo> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Tile side is the screen width minus 30dp on each side and three 6dp gaps, split over
        // four tiles; if 30dp converts to 90px and 6dp to 18px, a 1080px screen gives (1080 - 180
        // - 54) / 4 = 211px after integer division.
        int withSide = (ScreenHelper.getScreenWidthPix(mContext) -
                CommonUtil.convertDipToPx(mContext, 30) * 2 - CommonUtil.convertDipToPx(mContext, 6) * 3) / 4;

        LinearLayout linear = holder.getView(R.id.linear);
        linear.setLayoutParams(new LinearLayout.LayoutParams(withSide, withSide));

        LinearLayout linearAdd = holder.getView(R.id.linearAddImg);

        ImageView imgVideoFlag = holder.getView(R.id.img_video_flag);
        FrameLayout frameImg = holder.getView(R.id.frameImg);

        ImageView imgClose = holder.getView(R.id.img_close);
        CustomRounderImageView img = holder.getView(R.id.img);

        ImageVideo imageVideo = mDataList.get(position);

        // An empty path marks the add tile, so the image frame is hidden and nothing is loaded.
        if (TextUtils.isEmpty(imageVideo.getPath())) {
            linearAdd.setVisibility(View.VISIBLE);
            frameImg.setVisibility(View.GONE);
        } else {
            linearAdd.setVisibility(View.GONE);
            frameImg.setVisibility(View.VISIBLE);
            if ("video".equals(imageVideo.getFlag())) {
                //显示缩略图
                imgVideoFlag.setVisibility(View.VISIBLE);

                String item = imageVideo.getPath() != null ? imageVideo.getPath() : "";
                img.setMaskColor(mContext.getResources().getColor(R.color.color_99000000));
                // For a video, Glide decodes the frame at 1000000 microseconds (one second in) as
                // a thumbnail, and a dark mask is laid over it next to the video flag.
                Glide.with(mContext).setDefaultRequestOptions(
                        new RequestOptions().frame(1000000).error(R.mipmap.pic_error).placeholder(R.mipmap.icon_loading_pic)).load(item).into(img);
            } else {
                //显示原图
                imgVideoFlag.setVisibility(View.GONE);
                img.setMaskColor(mContext.getResources().getColor(R.color.transparent));
                Glide.with(mContext).load(imageVideo.getPath()).
                        placeholder(R.mipmap.icon_loading_pic).error(R.mipmap.pic_error).into(img);
            }
            if (imageVideo.isNet()) {//网络图片
                // INVISIBLE rather than GONE hides the close button on remote entries while
                // keeping its space in the tile layout.
                imgClose.setVisibility(View.INVISIBLE);
            } else {//本地图片
                imgClose.setVisibility(View.VISIBLE);
            }
        }

        // The listener receives the holder, item and position captured at this bind, and is
        // checked for null only when clicked, so it may be set after binding.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(holder, imageVideo, position);
                }
            }
        });

    }

    /**
     * Returns the paths of image entries flagged as remote, in list order; videos and local
     * entries are skipped, and an empty list gives an empty result.
     */
    public List<String> getNetPic() {
        List<String> list = new ArrayList<>();
        for (ImageVideo imageVideo : mDataList) {
            if ("image".equals(imageVideo.getFlag()) && imageVideo.isNet()) {
                list.add(imageVideo.getPath());
            }
        }
        return list;
    }

    public List<String> getNetVideo() {
        List<String> list = new ArrayList<>();
        for (ImageVideo imageVideo : mDataList) {
            if ("video".equals(imageVideo.getFlag()) && imageVideo.isNet()) {
                list.add(imageVideo.getPath());
            }
        }
        return list;
    }

    /**
     * Returns true as soon as one entry is a local image with a non-empty path; an empty list, or
     * one holding only remote items or videos, gives false.
     */
    public boolean hasLocalImageFile() {
        boolean isFile = false;
        for (ImageVideo imageVideo : mDataList) {
            if (!CommonUtil.checkStringEmpty(imageVideo.getPath()) && !imageVideo.isNet() && "image".equals(imageVideo.getFlag())) {
                isFile = true;
                break;
            } else {
                isFile = false;
            }
        }
        return isFile;
    }

    public boolean hasLocalVideoFile() {
        boolean isFile = false;
        for (ImageVideo imageVideo : mDataList) {
            if (!CommonUtil.checkStringEmpty(imageVideo.getPath()) && !imageVideo.isNet() && "video".equals(imageVideo.getFlag())) {
                isFile = true;
                break;
            } else {
                isFile = false;
            }
        }
        return isFile;
    }


    public interface OnCloseListener {
        void onClose(SuperViewHolder holder, ImageVideo item, int position);
    }

    public interface OnItemClick {
        void onItemClick(SuperViewHolder holder, ImageVideo item, int position);
    }
}
