/*
 * Lays out the radar: children that are not dots, such as the radar itself, are measured square
 * and centred, while setDatas turns each Info into a private CircleView placed by polar
 * coordinates. setDatas groups items by exact distance so each ring's dots are spread evenly by
 * angle, with an offset per ring. onMeasure keeps the group square unless a height is fixed, and
 * onLayout converts each dot's angle and distance into a position. Clicks report the item's key
 * from the SparseArray.
 */
package com.braratra.captain.view.RadarScan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.braratra.captain.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图容器：RadarView 居中铺满，setDatas 的每一项画成一个带名称的圆点，
 * 按 distance 放在对应半径的圆上，同一圆上的点均匀分布。点击圆点回调其序号。
 */
public class RadarViewGroup extends ViewGroup {

    /**
     * Holds the caller's array itself, not a copy.
     */
    private SparseArray<Info> mDatas = new SparseArray<>();
    private IRadarClickListener iRadarClickListener;

    public RadarViewGroup(Context context) {
        this(context, null);
    }

    public RadarViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setiRadarClickListener(IRadarClickListener iRadarClickListener) {
        this.iRadarClickListener = iRadarClickListener;
    }

    /**
     * 先移除之前的圆点，再为每一项（键为 0..size-1）加一个圆点
     */
    public void setDatas(SparseArray<Info> datas) {
        this.mDatas = datas == null ? new SparseArray<>() : datas;
        // Loops backwards so a removal does not shift the indices still to visit; children that
        // are not dots stay.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof CircleView) {
                removeViewAt(i);
            }
        }
        // 每个距离上的点数，用于均匀分布
        List<Float> distances = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            float d = mDatas.valueAt(i).getDistance();
            // indexOf compares boxed Floats with equals, so only exactly equal distances share a
            // ring; 0.5f and 0.50001f become two rings.
            int idx = distances.indexOf(d);
            if (idx < 0) {
                distances.add(d);
                counts.add(1);
            } else {
                counts.set(idx, counts.get(idx) + 1);
            }
        }
        int[] placed = new int[distances.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            // The click reports this key, not the loop index, so gaps in the keys carry through.
            final int position = mDatas.keyAt(i);
            Info info = mDatas.valueAt(i);
            int tier = distances.indexOf(info.getDistance());
            int count = counts.get(tier);
            // 各圈错开一点角度，避免圆点排成一条线
            float angle = 360f * placed[tier] / count + 35f * tier - 90f;
            placed[tier]++;
            CircleView circleView = new CircleView(getContext());
            circleView.info = info;
            circleView.angle = angle;
            circleView.setOnClickListener(v -> {
                if (iRadarClickListener != null) {
                    iRadarClickListener.onRadarItemClick(position, v);
                }
            });
            addView(circleView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded side takes the other side's size, so inside a vertical scroller the view
        // becomes as tall as it is wide.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        int size = Math.min(width, height);
        // Unless height is EXACTLY it shrinks to the smaller side, while width keeps its spec
        // size; e.g. 1080 wide and AT_MOST 1500 high gives 1080×1080.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = size;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CircleView) {
                // Dots size themselves from label and dot radius within the group's bounds; other
                // children are forced to the square size.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        float cx = width / 2f;
        float cy = height / 2f;
        // Distance 1 reaches the edge of the largest centred circle; e.g. in a 1080×1080 group,
        // distance 0.5 puts a dot 270 px from the centre.
        float radius = Math.min(width, height) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (child instanceof CircleView) {
                CircleView circle = (CircleView) child;
                double rad = Math.toRadians(circle.angle);
                float r0 = circle.info.getDistance() * radius;
                int x = (int) (cx + r0 * Math.cos(rad));
                // 圆点中心落在该位置，名称在圆点下方
                int y = (int) (cy + r0 * Math.sin(rad));
                // CircleView draws its dot centred at its own (width/2, dotRadius), so shifting
                // the left by half the width and the top by dotRadius puts that centre on (x, y).
                int dotTop = y - circle.dotRadius();
                child.layout(x - cw / 2, dotTop, x - cw / 2 + cw, dotTop + ch);
            } else {
                // Children that are not dots are centred; with the square measure they fill the
                // smaller side.
                int left = (int) (cx - cw / 2f);
                int top = (int) (cy - ch / 2f);
                child.layout(left, top, left + cw, top + ch);
            }
        }
    }

    public interface IRadarClickListener {
        void onRadarItemClick(int position, View v);
    }

    /**
     * 一个圆点加名称
     */
    private static class CircleView extends View {
        /**
         * Must be set before layout, since onLayout reads its distance.
         */
        Info info;
        /**
         * Degrees, with 0 pointing right and positive values turning clockwise on screen.
         */
        float angle;
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleView(Context context) {
            super(context);
            textPaint.setTextSize(ScreenHelper.sp2px(context, 10));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor("#333333"));
        }

        /**
         * Computed from 5 dp on each call and shared by measure, layout and draw so the three
         * agree.
         */
        int dotRadius() {
            return ScreenHelper.dip2Px(getContext(), 5);
        }

        private String name() {
            return info == null || TextUtils.isEmpty(info.getName()) ? "" : info.getName();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int textWidth = (int) Math.ceil(textPaint.measureText(name()));
            // Width covers the wider of label and dot plus 4 dp; e.g. with a 30 px label, a 10 px
            // dot radius and 4 dp as 8 px, max(30, 20) + 8 = 38 px.
            int w = Math.max(textWidth, dotRadius() * 2) + ScreenHelper.dip2Px(getContext(), 4);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Height stacks the dot, a 2 dp gap and one line of text from ascent to descent.
            int h = dotRadius() * 2 + ScreenHelper.dip2Px(getContext(), 2) + (int) Math.ceil(fm.descent - fm.ascent);
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int color = Color.parseColor("#1491FF");
            // A colorId of 0 keeps the default colour; otherwise it is resolved as a colour
            // resource.
            if (info != null && info.getColorId() != 0) {
                color = ContextCompat.getColor(getContext(), info.getColorId());
            }
            dotPaint.setColor(color);
            float cx = getWidth() / 2f;
            int r = dotRadius();
            canvas.drawCircle(cx, r, r, dotPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the negative ascent puts the top of the text just under the 2 dp gap
            // below the dot.
            float baseline = r * 2 + ScreenHelper.dip2Px(getContext(), 2) - fm.ascent;
            canvas.drawText(name(), cx, baseline, textPaint);
        }
    }
}
