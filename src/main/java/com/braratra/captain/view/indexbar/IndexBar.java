/*
 * Draws a vertical strip of index letters, maps a touch on it to one entry, and scrolls a linear
 * RecyclerView layout so that the first item with that tag sits at the top. setSourceData computes
 * each item's pinyin and tag, can rebuild the strip from the tags actually found, and sorts both
 * the strip and the items with "#" first. Slot height comes either from the gap attribute or from
 * splitting the inner height evenly in onSizeChanged, and onDraw and onTouchEvent both rely on it.
 * The built-in listener shows the pressed letter in an optional TextView and locks list scrolling
 * until the touch ends.
 */
package com.braratra.captain.view.indexbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {
    /**
     * Default strip contents. Arrays.asList wraps this array in a fixed-size list, so that list
     * cannot be cleared or added to.
     */
    public static String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private int textNormalColor; //索引字体颜色
    private int textSelectedColor; //索引字体被选中时的颜色
    private int textCircleColor;
    private int textCircleRadius;
    private int mGapHeight;//每个item之间的间隔
    /**
     * Stays true only while the gap attribute is 0; in that case onSizeChanged derives mGapHeight
     * from the view height.
     */
    private boolean isFixHeight = true; //是否等分
    private OnIndexPressedListener mOnIndexPressedListener;
    private Paint mPaint;
    private int mWidth, mHeight;
    private int mPressedBackground;
    /**
     * -1 means no entry is highlighted. It is set by touches and by setChecked.
     */
    private int currentIndex = -1;
    private TextView mPressedShowTextView;
    private List<String> mIndexData;//bar上索引数据
    private List<? extends BaseIndexBean> mSourceData;//列表展示数据
    /**
     * false during construction, so init always starts the strip from INDEX_STRING. Call
     * setNeedRealIndex(true) before setSourceData so initSourceData clears a mutable list instead
     * of the fixed-size one.
     */
    private boolean isNeedRealIndex;//是否使用实际数据中包含的索引
    private Paint mTextBgPaint;
    private CustomLinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPressedBackground = Color.BLACK;
        //获取自定属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexBar);
        //中文index 大小 颜色 背景色 按下索引背景色 和item之间的间隔  对齐方式
        int textSize = typedArray.getDimensionPixelSize(6, defaultTextSize);
        textNormalColor = typedArray.getColor(4, Color.BLACK);
        textSelectedColor = typedArray.getColor(5, textNormalColor);
        mPressedBackground = typedArray.getColor(1, Color.BLACK);
        mGapHeight = typedArray.getDimensionPixelSize(0, 0);
        textCircleColor = typedArray.getColor(2, Color.BLUE);
        textCircleRadius = typedArray.getDimensionPixelSize(3, 0);
        typedArray.recycle();
        if (mGapHeight != 0) {
            isFixHeight = false;
        }
        if (!isNeedRealIndex) {
            mIndexData = Arrays.asList(INDEX_STRING);
        }
        //初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setColor(textCircleColor);
        //设置监听
        setOnIndexPressedListener(new OnIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(text);
                }
                if (mLayoutManager != null) {
                    // -1 when no item carries the tag, for example a fixed-strip letter with no
                    // data, so the list does not move.
                    int pos = getPosByTag(text);
                    if (pos != -1) {
                        // Scrolling is locked while the finger is on the bar and unlocked again in
                        // onMotionEventEnd.
                        mLayoutManager.setScrollEnabled(false);
                        mLayoutManager.scrollToPositionWithOffset(pos, 0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                if (mLayoutManager != null) {
                    mLayoutManager.setScrollEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width used when wrap_content is measured: 25dp converted to pixels.
        int widthSize = ScreenHelper.dip2Px(getContext(), 25);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A wrap_content height is one gap per entry. When neither mode is AT_MOST, the size set
        // by super.onMeasure stands.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, mGapHeight * mIndexData.size());
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, mGapHeight * mIndexData.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingTop = getPaddingTop();
        //循环画出每个索引
        for (int i = 0; i < mIndexData.size(); i++) {
            String text = mIndexData.get(i);
            // The circle is drawn before the text, so the letter is painted over it.
            if (i == currentIndex) {
                mPaint.setColor(textSelectedColor);
                //选中的索引绘制圆形背景
                canvas.drawCircle(mWidth / 2f, paddingTop + mGapHeight * i + mGapHeight / 2f,
                        textCircleRadius, mTextBgPaint);
            } else {
                mPaint.setColor(textNormalColor);
            }
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // FontMetrics.top is negative, so this centres the glyphs in the slot. For example,
            // gap 40, top -30 and bottom 8 give 20 - 4 + 15 = 31.
            float baseline = mGapHeight / 2f - fontMetrics.bottom / 2 - fontMetrics.top / 2;
            //绘制文本
            canvas.drawText(text, mWidth / 2f, paddingTop + mGapHeight * i + baseline,
                    mPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Covers ACTION_UP, ACTION_CANCEL and any other action. currentIndex is left as is, so
            // the last touched entry stays highlighted.
            default:
                invalidate();
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Converts the touch Y to a slot. For example, paddingTop 10, gap 40 and y 95 give
                // (85 / 40) = 2, which is "C" in the default strip.
                currentIndex = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                // Clamping keeps drags above or below the bar on the first or last entry, so
                // mIndexData.get never goes out of range.
                if (currentIndex < 0) {
                    currentIndex = 0;
                } else if (currentIndex >= mIndexData.size()) {
                    currentIndex = mIndexData.size() - 1;
                }
                invalidate();
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onIndexPressed(currentIndex, mIndexData.get(currentIndex));
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        if (isFixHeight) {
            // Integer division spreads the entries evenly. For example, a height of 1000 with no
            // padding and 27 entries gives a gap of 37.
            mGapHeight = (mHeight - getPaddingTop() - getPaddingBottom()) / mIndexData.size();
        }
    }

    //用于滑动时显示索引文本
    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        this.mPressedShowTextView = pressedShowTextView;
        return this;
    }

    //滑动RecyclerView列表到对应位置
    public IndexBar setLayoutManager(CustomLinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    //设置选中索引
    public void setChecked(String index) {
        // indexOf returns -1 for a value not on the strip, which clears the highlight.
        currentIndex = mIndexData.indexOf(index);
        invalidate();
    }

    //是否使用实际列表数据中含有的索引数据
    //如果不设置，默认是使用 INDEX_STRING 即A-Z #
    public IndexBar setNeedRealIndex(boolean isNeedRealIndex) {
        this.isNeedRealIndex = isNeedRealIndex;
        if (mIndexData != null) {
            // A growable list replaces the fixed default so that initSourceData can clear it and
            // add to it.
            mIndexData = new ArrayList<>();
        }
        return this;
    }

    //传入实际列表数据list
    //mSourceData 会按照拼音首字母排好序
    //mIndexData 会按照 # A - Z 排好序
    public IndexBar setSourceData(List<OrganizationEntity> data) {
        this.mSourceData = data;
        initSourceData();
        return this;
    }

    //初始化过滤出排好序排列好的数据
    private void initSourceData() {
        // Only the rebuilt strip is emptied; the fixed A–Z list is kept as it is.
        if (isNeedRealIndex) {
            mIndexData.clear();
        }
        int length = mSourceData.size();
        //循环截取每个汉字首字母
        for (int i = 0; i < length; i++) {
            BaseIndexBean item = mSourceData.get(i);
            StringBuilder stringBuilder = new StringBuilder();
            // The pinyin of each character of the trimmed text is joined into one string, which is
            // later used as the sort key.
            String target = item.getTargetData().trim();
            for (int j = 0; j < target.length(); j++) {
                String pinyin = Pinyin.toPinyin(target.charAt(j));
                stringBuilder.append(pinyin);
            }
            //以“曾”开头时首字母按Z处理
            if (target.startsWith("曾")) {
                stringBuilder.replace(0, 1, "Z");
            }
            item.setFullPinYin(stringBuilder.toString());
            if (item instanceof OrganizationEntity){
                OrganizationEntity entity = (OrganizationEntity) item;
                // A type containing "COM" puts the item under "#" whatever its name spells.
                if(entity.getType().contains("COM")){
                    //类型包含COM时归入#
                    entity.setTag("#");
                    if (isNeedRealIndex && !mIndexData.contains("#")) {
                        mIndexData.add("#");
                    }
                }else {
                    //判断首字母是否为英文，不是添加#默认
                    String firstPinyin = stringBuilder.length() == 0 ? "#" : stringBuilder.toString().substring(0, 1);
                    if (firstPinyin.matches("[A-Z]") || firstPinyin.matches("[a-z]")) {
                        //如果是英文，截取首字母大写，放入
                        String upperCase = firstPinyin.toUpperCase();
                        entity.setTag(upperCase);
                        // The contains check keeps each letter on the strip only once, however
                        // many items share it.
                        if (isNeedRealIndex && !mIndexData.contains(upperCase)) {
                            mIndexData.add(upperCase);
                        }
                    } else {
                        entity.setTag("#");
                        if (isNeedRealIndex && !mIndexData.contains("#")) {
                            mIndexData.add("#");
                        }
                    }

                }
            }
        }
        // Runs after every tag is set, because both sorts compare tags.
        sortData();
    }

    //排序所有索引和数据，#在前
    //区分大小写
    private void sortData() {
        // "#" is placed first, and the rest follow String.compareTo; the tags are already
        // uppercase, so the letters come out A–Z.
        Collections.sort(mIndexData, (o1, o2) -> {
            if (o1.equals("#")) {
                return -1;
            } else if (o2.equals("#")) {
                return 1;
            } else {
                return o1.compareTo(o2);
            }
        });

        // Items tagged "#" go first. The others are ordered by full pinyin, which also groups them
        // by their first-letter tag.
        Collections.sort(mSourceData, (o1, o2) -> {
            if (o1.getTag().equals("#") && o2.getTag().equals("#")) {
                //两个都是#
                return 0;
            } else if (o1.getTag().equals("#")) {
                return -1;
            } else if (o2.getTag().equals("#")) {
                return 1;
            } else {
                return o1.getFullPinYin().compareTo(o2.getFullPinYin());
            }
        });
    }

    //通过索引tag获取对应recyclerView的position
    private int getPosByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        int index = -1;
        // A linear scan for the first match. Because mSourceData is sorted by tag, that is the
        // head of the group.
        for (int i = 0; i < mSourceData.size(); i++) {
            String itemTag = mSourceData.get(i).getTag();
            if (tag.equals(itemTag)) {
                index = i;
                break;
            }
        }
        return index;
    }

    //设置监听
    public void setOnIndexPressedListener(OnIndexPressedListener onIndexPressedListener) {
        // Replaces the default listener installed in init rather than adding to it.
        this.mOnIndexPressedListener = onIndexPressedListener;
    }

    //监听器
    public interface OnIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

}
