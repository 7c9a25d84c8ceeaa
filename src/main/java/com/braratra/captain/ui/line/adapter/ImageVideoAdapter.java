/*
 * Binds a recycler grid of image and video thumbnails. For a video entry it shows a flag, darkens
 * the rounded image with a mask and loads a frame through showImg. For an image it hides the flag,
 * clears the mask and loads the path directly with Glide, using loading and error placeholders.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.view.imageviewer.CustomRounderImageView;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.List;

public class ImageVideoAdapter extends ListBaseAdapter<ImageVideo> {

    /**
     * Each adapter keeps the context passed to its own constructor.
     */
    private Context mContext;
    public ImageVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voide_img;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        List<ImageVideo> list = getDataList();
        CustomRounderImageView img = holder.getView(R.id.img);
        ImageView imageVideoFlag = holder.getView(R.id.img_video_flag);

        if ("video".equals(list.get(position).getFlag())) {//视频
            imageVideoFlag.setVisibility(View.VISIBLE);
            // A null video path becomes an empty string before loading, so showImg never receives
            // null.
            String path = "";
            if (list.get(position).getPath() != null) {
                path = list.get(position).getPath();
            }
            img.setMaskColor(mContext.getResources().getColor(R.color.color_99000000));
            showImg(mContext, img, path);

        } else {
            // Flag and mask are both reset here because holders are recycled and may have shown a
            // video before.
            imageVideoFlag.setVisibility(View.GONE);
            img.setMaskColor(Color.TRANSPARENT);

            Glide.with(mContext)
                    .load(list.get(position).getPath())
                    .placeholder(R.mipmap.icon_loading_pic)
                    .error(R.mipmap.pic_error)
                    .into(img);
        }
    }

    // Shows a frame of the video as its preview
    public static void showImg(Context mContext, CustomRounderImageView imageview, String url) {
        // Glide's frame takes microseconds, so 1000000 asks it to decode the frame one second into
        // the video.
        RequestOptions options = new RequestOptions()
                .frame(1000000)
                .error(R.mipmap.pic_error)
                .placeholder(R.mipmap.icon_loading_pic);
        Glide.with(mContext)
                .setDefaultRequestOptions(options)
                .load(url)
                .into(imageview);
    }
}
