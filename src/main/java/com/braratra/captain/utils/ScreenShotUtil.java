/*
 * Draws every adapter row of a RecyclerView into one tall bitmap, including rows not on screen,
 * and saves that bitmap through MediaStore. shotPic creates and binds a fresh holder for each
 * position, measures it at the list's width and stacks the rows top to bottom on a white canvas.
 * It then hands the bitmap to a new thread for insertion. Every outcome reaches the single
 * Listener through onSuccess or the private fail helper, so a listener must be set before shotPic
 * for anything to be heard.
 */
package com.braratra.captain.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 长截图：把 RecyclerView 的全部行（不只是屏幕上的）画成一张图并保存到系统相册
 */
public class ScreenShotUtil {

    /**
     * 图片太长，内存放不下
     */
    public static final int FAIL_TOO_LONG = 1;
    /**
     * 截图或保存失败
     */
    public static final int FAIL_SHOT = 2;

    /**
     * Supplies the ContentResolver used when the image is inserted.
     */
    private final Activity mActivity;
    private Listener mListener;

    public interface Listener {
        /**
         * 开始截图（主线程）
         */
        void onStart();

        /**
         * @param path     保存到相册后的地址
         * @param isFinish 是否已全部完成
         */
        void onSuccess(String path, boolean isFinish);

        void onFail(int type);
    }

    public ScreenShotUtil(Activity activity) {
        this.mActivity = activity;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 在主线程测量并绘制每一行，保存在子线程进行；onSuccess/onFail 可能在子线程回调
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void shotPic(RecyclerView recyclerView) {
        if (mListener != null) {
            mListener.onStart();
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The width comes from the list's current layout. Calling this before the list has been
        // laid out gives 0, which ends in FAIL_SHOT.
        int width = recyclerView.getWidth();
        if (adapter == null || adapter.getItemCount() == 0 || width <= 0) {
            fail(FAIL_SHOT);
            return;
        }
        List<View> rows = new ArrayList<>();
        int height = 0;
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Holders are created fresh instead of taken from the list, so binding them does
                // not touch the rows currently displayed.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                // 已挂在列表上的视图（如加载更多的底部）不重复绘制
                if (holder.itemView.getParent() != null) {
                    continue;
                }
                adapter.bindViewHolder(holder, i);
                View row = holder.itemView;
                // The width is forced to the list's width and the height is left unspecified, so
                // each row takes its full content height.
                row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                rows.add(row);
                height += row.getMeasuredHeight();
            }
        } catch (RuntimeException e) {
            // A runtime error from creating, binding or measuring any row aborts the whole shot
            // instead of leaving a gap.
            e.printStackTrace();
            fail(FAIL_SHOT);
            return;
        }
        if (height <= 0) {
            fail(FAIL_SHOT);
            return;
        }
        // ARGB_8888 每像素 4 字节，超过可用内存的四分之一视为太长
        if ((long) width * height * 4 > Runtime.getRuntime().maxMemory() / 4) {
            fail(FAIL_TOO_LONG);
            return;
        }
        final Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            fail(FAIL_TOO_LONG);
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // The white fill gives rows with transparent backgrounds a solid backdrop in the saved
        // image.
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (View row : rows) {
            canvas.save();
            // Each row was laid out at the origin, so the canvas is shifted down by the total
            // height of the rows above it.
            canvas.translate(0, top);
            row.draw(canvas);
            canvas.restore();
            top += row.getMeasuredHeight();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap,
                            "screenshot_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The bitmap is recycled here whether the insert succeeded or threw, so
                    // nothing may use it once this thread has started.
                    bitmap.recycle();
                }
                // insertImage returning null is reported the same way as an exception.
                if (path == null) {
                    fail(FAIL_SHOT);
                } else if (mListener != null) {
                    // isFinish is always true because the whole list is saved as one image.
                    mListener.onSuccess(path, true);
                }
            }
        }).start();
    }

    /**
     * Failures are silently dropped when no listener has been set.
     */
    private void fail(int type) {
        if (mListener != null) {
            mListener.onFail(type);
        }
    }
}
