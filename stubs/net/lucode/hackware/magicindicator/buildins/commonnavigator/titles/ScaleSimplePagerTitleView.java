/* Stand-in for ScaleSimplePagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles), which
   is not served here: a centred one-line text title shown in the selected colour/size when selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ScaleSimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    private int mNormalColor = 0xFF666666;
    private int mSelectedColor = 0xFF000000;
    private float mNormalSize = 14f;
    private float mSelectedSize = 14f;
    private boolean mSelected;

    public ScaleSimplePagerTitleView(Context context) {
        this(context, null);
    }

    public ScaleSimplePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        applyState();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        applyState();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        applyState();
    }

    /** In sp. */
    public void setNormalSize(float normalSize) {
        mNormalSize = normalSize;
        applyState();
    }

    /** In sp. */
    public void setSelectedSize(float selectedSize) {
        mSelectedSize = selectedSize;
        applyState();
    }

    private void applyState() {
        setTextColor(mSelected ? mSelectedColor : mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelected ? mSelectedSize : mNormalSize);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        applyState();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        applyState();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private int textWidth() {
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int w = (int) getPaint().measureText(text.toString());
        return available > 0 ? Math.min(w, available) : w;
    }

    private int textHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getTop() + getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getTop() + getHeight() / 2 + textHeight() / 2;
    }
}
