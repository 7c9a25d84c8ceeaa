/*
 * Draws a vertical letter index and turns touches on it into list jumps. onSizeChanged sets the
 * spacing, onDraw paints each letter centred in its slot and circles the selected one, and
 * onTouchEvent maps the finger's y position to a slot. The touched slot goes to the built-in
 * listener, which shows the letter in an optional TextView and scrolls an optional layout manager
 * to the first source item carrying that tag. setSourceData tags each item with the first letter
 * of its name's pinyin, optionally rebuilds the letters from those tags, then sorts the letters
 * and builds sorted copies of the items. Call setNeedRealIndex before setSourceData so the letters
 * are collected from the data.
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
import com.braratra.captain.ui.main.entity.RoleUser;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar1 extends View {
    /**
     * Default letters with "#" last; mIndexData is an Arrays.asList view backed by this array, so
     * sorting that list also reorders this shared static array.
     */
    public static String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};


    private int mWidth, mHeight;//View宽高
    private Paint mPaint;
    private Paint mTextBgPaint;
    private int mGapHeight;//每个索引文本之间的高度

    /**
     * Letters currently drawn; a slot's position here is the index passed to the listener and
     * compared with currentIndex.
     */
    private List<String> mIndexData;
    /**
     * List given to setSourceData, never reordered here; getPosByTag returns positions in this
     * order, not in the sorted copies.
     */
    private List<Object> mSourceData;
    private List<OrganizationEntity> mOrganSourceData;
    private List<RoleUser> mRoleUserSourceData;

    /**
     * Stays true when no gap is set in XML, in which case onSizeChanged divides the height evenly
     * among the letters.
     */
    private boolean isFixHeight = true;//是否自适应高度
    private OnIndexPressedListener mOnIndexPressedListener;

    /*===========================和RecyclerView联用需要================================*/
    private TextView mPressedShowTextView;//按下时显示的字母索引
    private CustomLinearLayoutManager mLayoutManager;//RecyclerView的LayoutManager
    /*===========================和RecyclerView联用需要================================*/

    private int mPressedBackground;//索引背景色
    private int textNormalColor;//索引文字颜色
    private int textSelectedColor;//索引选中文字的颜色
    private int textCircleColor;//索引选中文字的背景颜色
    private int textCircleRadius;//索引选中文字的背景的半径
    private boolean isNeedRealIndex;

    /**
     * Slot drawn as selected; -1 means none, and the value is kept after the finger lifts.
     */
    private int currentIndex = -1;
    private List<OrganizationEntity> mSourceData1 = new ArrayList<>();

    public IndexBar1(Context context) {
        this(context, null);
    }

    public IndexBar1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 16sp converted to pixels is the fallback text size when the XML gives none.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textNormalColor = Color.BLACK;
        mPressedBackground = Color.BLACK;

        // The numeric indexes read positions within R.styleable.IndexBar, so they must follow that
        // attribute order; the selected colour falls back to the normal colour.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndexBar);
        textSize = array.getDimensionPixelSize(6, textSize);
        textNormalColor = array.getColor(4, textNormalColor);
        textSelectedColor = array.getColor(5, textNormalColor);
        mPressedBackground = array.getColor(1, mPressedBackground);
        mGapHeight = array.getDimensionPixelSize(0, 0);
        textCircleColor = array.getColor(2, Color.BLUE);
        textCircleRadius = array.getDimensionPixelSize(3, 0);
        array.recycle();

        if (mGapHeight != 0) {
            isFixHeight = false;
        }
        // isNeedRealIndex is still its default false here, so the full default letter list is
        // always installed at construction.
        if (!isNeedRealIndex) {
            mIndexData = Arrays.asList(INDEX_STRING);
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setColor(textCircleColor);

        setOnIndexPressedListener(new OnIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String tag) {

                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }

                if (mLayoutManager != null) {
                    int pos = getPosByTag(tag);
                    if (pos != -1) {
                        // List scrolling stays disabled while the finger is on the bar and is
                        // re-enabled in onMotionEventEnd.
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
        //设置最大宽度
        int defaultWidth = ScreenHelper.dip2Px(getContext(), 25);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A size is set only when a mode is AT_MOST; otherwise the result of super.onMeasure
        // stands. An AT_MOST height becomes gap times letter count, e.g. 20px × 27 = 540px.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, mGapHeight * mIndexData.size());
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, mGapHeight * mIndexData.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < mIndexData.size(); i++) {
            String s = mIndexData.get(i);
            if (i == currentIndex) {
                mPaint.setColor(textSelectedColor);
                canvas.drawCircle(mWidth / 2f, top + mGapHeight * i + mGapHeight / 2f, textCircleRadius, mTextBgPaint);
            } else {
                mPaint.setColor(textNormalColor);
            }
            //居中显示文本解决方案
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Centres text vertically in a slot, since top is negative and bottom positive: gap
            // 20, top -15, bottom 4 gives 10 - 2 + 7.5 = 15.5 from the slot's top.
            float baseLine = mGapHeight / 2f - fontMetrics.bottom / 2f - fontMetrics.top / 2f;
            canvas.drawText(s, mWidth / 2f, top + mGapHeight * i + baseLine, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                final float height = event.getY() - getPaddingTop();
                // Truncating division picks the slot: y 65, top padding 5, gap 20 gives 60 / 20 =
                // 3, which is "D" with the default letters. The index is then clamped into range,
                // so touches above or below the bar select the first or last letter.
                int index = (int) (height / mGapHeight);
                currentIndex = index;

                if (currentIndex < 0) {
                    currentIndex = 0;
                } else if (currentIndex >= mIndexData.size()) {
                    currentIndex = mIndexData.size() - 1;
                }
                invalidate();
                if (mOnIndexPressedListener != null && !mIndexData.isEmpty())
                    mOnIndexPressedListener.onIndexPressed(currentIndex, mIndexData.get(currentIndex));
                break;
            // Up, cancel and any other action hide the pressed letter and re-enable scrolling; the
            // highlight itself remains.
            default:
                invalidate();
                if (mOnIndexPressedListener != null) mOnIndexPressedListener.onMotionEventEnd();
                break;
        }
        // Returning true claims the whole gesture, so move and up events keep arriving here.
        return true;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        if (isFixHeight) {
            // Even split of the padded height: 540px with no padding over 27 letters gives a 20px
            // gap. A gap from XML skips this.
            mGapHeight = (mHeight - getPaddingTop() - getPaddingBottom()) / mIndexData.size();
        }
    }


    public IndexBar1 setPressedShowTextView(TextView textView) {
        this.mPressedShowTextView = textView;
        return this;
    }

    public IndexBar1 setLayoutManager(CustomLinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public void setChecked(String tag) {
        // indexOf gives -1 for an unknown tag, which clears the highlight.
        currentIndex = mIndexData.indexOf(tag);
        invalidate();
    }

    public IndexBar1 setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        if (mIndexData != null) {
            // Replaces the letter list with an empty one, so nothing is drawn until setSourceData
            // collects letters.
            mIndexData = new ArrayList<>();
        }
        return this;
    }

    public IndexBar1 setSourceData(List<Object> data) {
        mSourceData = data;
        initSourceData();
        return this;
    }

    private void initSourceData() {
        if (isNeedRealIndex) {
            // Real-index mode rebuilds the letters from scratch on every call; otherwise the
            // existing letters are kept and only re-sorted.
            mIndexData.clear();
        }
        for (int i = 0, length = mSourceData.size(); i < length; i++) {
            // Every element is cast by the type of the first, so the list must hold only one type;
            // an empty list skips tagging and the sorted copies.
            if (mSourceData.get(0) instanceof OrganizationEntity) {
                OrganizationEntity bean = (OrganizationEntity) mSourceData.get(i);
                StringBuilder pinyinBuilder = new StringBuilder();
                String target = bean.getName().trim();
                for (int j = 0, len = target.length(); j < len; j++) {
                    pinyinBuilder.append(Pinyin.toPinyin(target.charAt(j)));
                }
                bean.setFullPinYin(pinyinBuilder.toString());

                // Organizations whose type contains "COM" go under "#" whatever their name.
                if (bean.getType().contains("COM")) {
                    bean.setTag("#");
                    if (isNeedRealIndex && !mIndexData.contains("#")) {
                        mIndexData.add("#");
                    }
                } else {
                    String pinyin = pinyinBuilder.toString();
                    if (TextUtils.isEmpty(pinyin)) {
                        // A name with no pinyin leaves this item's tag and pinyin fields as they
                        // were.
                        continue;
                    }
                    String letter = pinyin.substring(0, 1);
                    //正则表达式，判断首字母是否是英文字母
                    if (letter.matches("[A-Z]") || letter.matches("[a-z]")) {
                        letter = letter.toUpperCase();
                        bean.setTag(letter);
                        if (isNeedRealIndex && !mIndexData.contains(letter)) {
                            mIndexData.add(letter);
                        }
                    } else {
                        bean.setTag("#");
                        if (isNeedRealIndex && !mIndexData.contains("#")) {
                            mIndexData.add("#");
                        }
                    }
                }
            } else if (mSourceData.get(0) instanceof RoleUser) {
                RoleUser bean = (RoleUser) mSourceData.get(i);
                StringBuilder pinyinBuilder = new StringBuilder();
                String target = bean.getName().trim();
                for (int j = 0, len = target.length(); j < len; j++) {
                    pinyinBuilder.append(Pinyin.toPinyin(target.charAt(j)));
                }
                // Role users of type "1" go under "#"; an empty pinyin also falls to "#", and
                // their full pinyin is not stored.
                if ("1".equals(bean.getType())) {
                    bean.setTag("#");
                    if (isNeedRealIndex && !mIndexData.contains("#")) {
                        mIndexData.add("#");
                    }
                } else {
                    String pinyin = pinyinBuilder.toString();
                    String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
                    //正则表达式，判断首字母是否是英文字母
                    if (letter.matches("[A-Z]") || letter.matches("[a-z]")) {
                        letter = letter.toUpperCase();
                        bean.setTag(letter);
                        if (isNeedRealIndex && !mIndexData.contains(letter)) {
                            mIndexData.add(letter);
                        }
                    } else {
                        bean.setTag("#");
                        if (isNeedRealIndex && !mIndexData.contains("#")) {
                            mIndexData.add("#");
                        }
                    }
                }
            }
        }
        sortData();
    }

    /**
     * Null until setSourceData receives a non-empty list of organizations; returns the sorted
     * copy.
     */
    public List<OrganizationEntity> getOrganData() {
        return mOrganSourceData;
    }

    /**
     * Null until setSourceData receives a non-empty list of role users; returns the sorted copy.
     */
    public List<RoleUser> getRoleUserData() {
        return mRoleUserSourceData;
    }

    private void sortData() {
        // Puts "#" ahead of every letter and orders the rest alphabetically; in real-index mode
        // "#" appears at most once because of the contains checks.
        Collections.sort(mIndexData, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.equals("#")) {
                    return -1;
                } else if (o2.equals("#")) {
                    return 1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        if (mSourceData.size() > 0) {
            if (mSourceData.get(0) instanceof OrganizationEntity) {
                // A fresh copy is sorted, leaving mSourceData in its original order for
                // getPosByTag.
                mOrganSourceData = new ArrayList<>();
                for (Object object : mSourceData) {
                    OrganizationEntity bean = (OrganizationEntity) object;
                    mOrganSourceData.add(bean);
                }
                Collections.sort(mOrganSourceData, new Comparator<OrganizationEntity>() {
                    @Override
                    public int compare(OrganizationEntity o1, OrganizationEntity o2) {
                        if (o1.getTag().equals("#") && o2.getTag().equals("#")) {
                            return 0;
                        } else if (o1.getTag().equals("#")) {
                            return -1;
                        } else if (o2.getTag().equals("#")) {
                            return 1;
                        }
                        return (o1.getTag()).compareTo(o2.getTag());
                    }
                });
            } else {
                mRoleUserSourceData = new ArrayList<>();
                for (Object object : mSourceData) {
                    RoleUser bean = (RoleUser) object;
                    mRoleUserSourceData.add(bean);
                }
                Collections.sort(mRoleUserSourceData, new Comparator<RoleUser>() {
                    @Override
                    public int compare(RoleUser o1, RoleUser o2) {
                        // A plain string comparison also puts "#" first, since '#' (35) sorts
                        // below 'A' (65).
                        return o1.getTag().compareTo(o2.getTag());
                    }
                });
            }
        }
    }

    private int getPosByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        // Linear scan for the first item with the tag; the list is not sorted, so the first match
        // may not be the first grouped item. Returns -1 for an empty tag or no match, and the
        // listener then skips scrolling.
        for (int i = 0; i < mSourceData.size(); i++) {
            if (mSourceData.get(0) instanceof OrganizationEntity) {
                if (tag.equals(((OrganizationEntity) mSourceData.get(i)).getTag())) {
                    return i;
                }
            } else {
                if (tag.equals(((RoleUser) mSourceData.get(i)).getTag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Replacing this listener removes the built-in one set in init, along with its TextView and
     * scrolling behaviour.
     */
    public void setOnIndexPressedListener(OnIndexPressedListener onIndexPressedListener) {
        mOnIndexPressedListener = onIndexPressedListener;
    }

    public interface OnIndexPressedListener {
        /**
         * Receives the clamped slot index and its letter on each down or move.
         */
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }
}
