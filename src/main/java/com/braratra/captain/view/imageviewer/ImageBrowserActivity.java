/*
 * Shows a full-screen viewer for a list of images and videos passed in through an Intent, with a
 * "current/total" counter and a save button. The static showImgVideo launchers put a list of
 * ImageVideo items under "imagevideo", a start "position" and sometimes a "type" into the Intent.
 * init reads these back, initRv builds a horizontal list that snaps page by page, and initViews
 * fills it. Scrolling updates curPosition, which the save button uses to pick the item that
 * FileUtil.saveMediaToAlbum stores, and MyListener reports the result. Tapping a video opens it in
 * an external player, and tapping elsewhere closes the screen.
 */
package com.braratra.captain.view.imageviewer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.ui.line.entity.BhvInfo;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.download.DownloadListener;
import com.braratra.captain.utils.download.FileUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity {


    /**
     * Items in display order, read from the Intent in init and shared by the counter, the adapter
     * and the save action.
     */
    private ArrayList<ImageVideo> mImgVidList;
    /**
     * Start index from the Intent, defaulting to 0; it also seeds curPosition.
     */
    private int mPosition;

    @BindView(R.id.pagerview)
    CustomViewPager mSvpPager;
    private int mHeight;
    private int mWidth;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    TextView mNavigation;
    @BindView(R.id.rv)
    LuRecyclerView mRv;
    private ImageLargeAdapter mImageLargeAdapter;
    /**
     * Only the value "interview" matters: it leaves the download button with its layout visibility
     * instead of showing it.
     */
    private String mType;
    @BindView(R.id.download)
    Button mDownload;

    private Handler handler = new Handler();

    /**
     * @param context    上下文
     * @param imgVidList 要显示的图片视频列表
     * @param position   当前点击的图片的位置
     * @param type       类型
     */
    public static void showImgVideo(final Activity context, final List<ImageVideo> imgVidList, int position, String type) {
        Intent intent = new Intent();
        intent.setClass(context, ImageBrowserActivity.class);
        intent.putExtra("position", position);
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("imagevideo", (ArrayList<? extends Parcelable>) imgVidList);
        // Any other type, including null, is not forwarded, so init reads null for "type".
        if ("interview".equals(type)) {
            intent.putExtra("type", "interview");
        }
        context.startActivity(intent);
    }

    /**
     * @param context    上下文
     * @param carouselVO    对象
     * @param position     索引下标
     */
    public static void showImgVideo(final Activity context, BhvInfo carouselVO, int position) {

        List<ImageVideo> imgVidList = new ArrayList<>();
        // Videos are added before photos, so position indexes that combined order: with 2 videos
        // and 3 photos, the first photo is at position 2.
        imageVideoData(carouselVO, imgVidList);
        Intent intent = new Intent();
        intent.setClass(context, ImageBrowserActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("imagevideo", (ArrayList<? extends Parcelable>) imgVidList);
        context.startActivity(intent);
    }

    /**
     * @param context  上下文
     * @param imgStr   img字符串
     * @param position 索引下标
     */
    public static void showImgVideo(final Activity context, List<String> imgStr, int position) {

        List<ImageVideo> imgVidList = new ArrayList<>();

        for(String type:imgStr){
            ImageVideo imageVideo = new ImageVideo();
            imageVideo.setFlag("image");
            imageVideo.setPath(type);
            imgVidList.add(imageVideo);
        }

        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("imagevideo", (ArrayList<? extends Parcelable>) imgVidList);
        context.startActivity(intent);
    }


    /**
     * Appends to the given list and also returns it; a null or empty video or photo list adds
     * nothing.
     */
    private static List<ImageVideo> imageVideoData(BhvInfo carouselVO, List<ImageVideo> imgVidList) {

        if (carouselVO.getVideo() != null && carouselVO.getVideo().size() > 0) {
            for (int j = 0; j < carouselVO.getVideo().size(); j++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("video");
                imageVideo.setPath(carouselVO.getVideo().get(j));
                imgVidList.add(imageVideo);
            }
        }

        if (carouselVO.getPhoto() != null && carouselVO.getPhoto().size() > 0) {
            for (int i = 0; i < carouselVO.getPhoto().size(); i++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("image");
                imageVideo.setPath(carouselVO.getPhoto().get(i));
                imgVidList.add(imageVideo);
            }
        }
        return imgVidList;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar pad the counter view so it sits below the status bar.
        ImmersionBar.setTitleBar(this, mNavigation);
    }

    @Override
    protected void initView() {

        // init must run first because initViews reads mImgVidList, mPosition and mType.
        init();
        initViews();

        mWidth = ScreenHelper.getScreenWidthPix(mContext);
        // Keeps a 4:3 ratio: a screen width of 1080 gives 1080 * 480 / 640 = 810.
        mHeight = mWidth * 480 / 640;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.smile_activity_showpicture;
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the Aria register call made in init, then drops any pending handler messages.
        Aria.download(this).unRegister();
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {
        // Paired with unRegister in onDestroy.
        Aria.download(this).register();
        Intent intent = this.getIntent();
        mImgVidList = intent.getParcelableArrayListExtra("imagevideo");
        mPosition = intent.getIntExtra("position", 0);
        mType = intent.getStringExtra("type");
    }


    protected void initViews() {
        initRv();
        // Starts at the launch index, so a save before any scroll targets the item that was
        // opened.
        curPosition = mPosition;
        // The counter is 1-based: position 0 of 5 items shows "1/5".
        mNavigation.setText((mPosition + 1) + "/" + mImgVidList.size());

        mImageLargeAdapter.addAll(mImgVidList);

        // This only ever shows the button; its default visibility comes from the layout.
        if (!"interview".equals(mType)) {
            mDownload.setVisibility(View.VISIBLE);
        }
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves at once when write permission is held; otherwise it asks with request code
                // 100, and handlePermissionResult resumes the save once the permission is granted.
                if (checkDangerousPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    downloadVideoOrPic();
                } else {
                    requestDangerousPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
        });
    }

    @Override
    public boolean handlePermissionResult(int requestCode, boolean result) {

        switch (requestCode) {
            // Matches the request code used in initViews; a denial does nothing here.
            case 100:
                if (result) {
                    downloadVideoOrPic();
                }
                break;
            default:
                break;
        }
        // Always delegates, so the base class sees every permission result.
        return super.handlePermissionResult(requestCode, result);
    }

    private int cusPos;
    private int curPosition;

    private void downloadVideoOrPic() {
        if (mImgVidList.get(curPosition).getPath().startsWith("file")) {
            String[] splitPath = mImgVidList.get(curPosition).getPath().split("file://");
            File f = new File(splitPath[1]);
           // Folder part of the path: "/sdcard/a" for the example above.
           CharSequence subString =  splitPath[1].subSequence(0,splitPath[1].lastIndexOf("/"));
            if (f.exists()) {
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(),"文件已存在"+subString.toString()+"路径下");
            } else {
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(),"文件不存在,请重新上传");
            }
        } else if (mImgVidList != null && mImgVidList.size() != 0) {
            cusPos = curPosition;
            // Stays empty when the flag is neither "image" nor "video".
            String downFlag = "";
            if ("image".equals(this.mImgVidList.get(cusPos).getFlag())) {
                downFlag = System.currentTimeMillis() + ".jpg";
            } else if ("video".equals(this.mImgVidList.get(cusPos).getFlag())) {
                downFlag = System.currentTimeMillis() + ".mp4";
            }
            // Closed by MyListener in onFinish or onFailed.
            showProgressDialog(false);
            FileUtil.saveMediaToAlbum(getApplicationContext(), mImgVidList.get(cusPos).getFlag(), mImgVidList.get(cusPos).getPath(), downFlag, new MyListener());
        }
    }

    /**
     * onSuccess only shows a toast; the dialog is closed by onFinish, and onFailed closes it
     * itself. Progress updates are ignored.
     */
    private class MyListener implements DownloadListener {
        @Override
        public void onSuccess() {
            ToastTools.showCustom(mContext, "保存成功");
        }

        @Override
        public void onFailed() {
            ToastTools.showCustom(mContext, "保存失败");
            dismissProgressDialog();
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onFinish() {
            dismissProgressDialog();
        }
    }

    private void initRv() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        mImageLargeAdapter = new ImageLargeAdapter(this);
        // LuRecyclerViewAdapter wraps the list adapter; its load-more feature is switched off
        // below.
        LuRecyclerViewAdapter luAdapter = new LuRecyclerViewAdapter(mImageLargeAdapter);
        mRv.setAdapter(luAdapter);

        // Makes each fling settle on exactly one item, which gives page-by-page swiping.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRv);

        mRv.setLoadMoreEnabled(false);
        // Opens on the tapped item instead of the first one.
        linearLayoutManager.scrollToPosition(mPosition);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read again on every scroll state change; once the snap settles, the first
                // visible item is the page on screen, and the counter shows it 1-based.
                curPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (mNavigation != null) {
                    mNavigation.setText(curPosition + 1 + "/" + mImgVidList.size());
                }
            }
        });
    }

    /**
     * Binds each item to a full-size image, marks videos with an overlay icon, and sets up the tap
     * handlers.
     */
    private class ImageLargeAdapter extends ListBaseAdapter {
        public ImageLargeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.smile_item_show_picture;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder, final int position) {
            ImageView imageView = holder.getView(cn.nodemedia.R.id.image);
            RelativeLayout relativeLayout = holder.getView(R.id.frame);
            ImageView imgVideoFlag = holder.getView(R.id.img_video_flag);
            String path = "";
            if (mImgVidList != null && mImgVidList.size() != 0) {
                if ("video".equals(mImgVidList.get(position).getFlag())) {
                    imgVideoFlag.setVisibility(View.VISIBLE);
                } else {
                    imgVideoFlag.setVisibility(View.GONE);
                }
                path = mImgVidList.get(position).getPath();
            }
            if (path != null) {
                //本地图片以file://开头
                if (!path.startsWith("file://")) {
                    if (!path.startsWith("http://") && !path.startsWith("https://")) {
                        path = "file://" + path;
                    }
                }
            }
            // For videos, Glide decodes the frame at 1,000,000 microseconds, one second in, as the
            // thumbnail.
            if (mImgVidList != null && "video".equals(mImgVidList.get(position).getFlag())) {
                //视频取帧的时间
                RequestOptions options = new RequestOptions()
                        .frame(1000000)
                        .error(R.mipmap.pic_error)
                        .placeholder(R.mipmap.icon_loading_pic);
                Glide.with((this.mContext)).setDefaultRequestOptions(options).load(path).into(imageView);
            } else {
                Glide.with(this.mContext).load(path).placeholder(R.mipmap.icon_loading_pic).error(R.mipmap.pic_error).into(imageView);
            }
            // The listener below needs this path in a final variable.
            final String finalPath = path;

            // Tapping the area around the image closes the viewer.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a video item with a non-empty path opens a player; any other tap closes
                    // the viewer.
                    if (mImgVidList != null && mImgVidList.size() != 0
                            && !TextUtils.isEmpty(mImgVidList.get(position).getPath()) && mImgVidList.get(position).getFlag().equals("video")) {
                        Uri uri;
                        if (mImgVidList.get(position).getPath().startsWith("http") || mImgVidList.get(position).getPath().startsWith("https")) {
                            uri = Uri.parse(mImgVidList.get(position).getPath());
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(ImageBrowserActivity.this, ImageBrowserActivity.this.getApplication().getPackageName() + ".fileprovider", new File(finalPath.substring("file://".length())));
                        } else {
                            uri = Uri.fromFile(new File(finalPath.substring("file://".length())));
                        }
                        if (!TextUtils.isEmpty(mImgVidList.get(position).getPath())) {
                            // A path that begins with the text "null" counts as a bad address and
                            // produces an error toast instead.
                            if (!mImgVidList.get(position).getPath().startsWith("null")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The read grant lets the external player open a FileProvider
                                // content URI.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                if (Build.BRAND.equals("vivo")) {
                                    intent.setData(uri);
                                } else {
                                    intent.setDataAndType(uri, "video/*");
                                }
                                startActivity(intent);
                            } else {
                                ToastTools.showCustom(mContext, "视频地址解析错误，请联系后台管理人员");
                            }
                        } else {
                            ToastTools.showCustom(mContext, "没有视频数据");
                        }
                    } else {
                        finish();
                    }
                }
            });
        }
    }
}
