/*
 * Binds a TabColumn to one row: an icon, the column name, a remark and a right arrow. setColumn
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and, if either is set, reads the column once and writes every view. A
 * null column leaves both texts null and hides the icon, remark and arrow.
 */
package com.braratra.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTabMeColumnBindingImpl extends FragmentTabMeColumnBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view with an id also has an expression, so all of them carry binding_N tags and none
     * is looked up by id. Slot 3 is the remark text, which has no id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentTabMeColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots from the views' binding tags: 0 the root, 1 the icon, 2 the
        // name, 3 the remark, 4 the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTabMeColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The binding_N tags are only read by mapBindings, so they are cleared to free each view's
        // tag.
        this.columnImg.setTag(null);
        this.columnMoreArrowImg.setTag(null);
        this.columnName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag records this binding on the root view, so a later lookup on that view returns
        // this object.
        setRootTag(root);
        // The first pass writes the null-column state: icon, remark and arrow hidden until
        // setColumn runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 instead of OR-ing drops a pending column bit, which is fine because bit 1
        // alone redoes every view.
        synchronized(this) {
                // Bit 0 is the column variable, bit 1 a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the column variable is accepted; any other id returns false so the caller knows it
        // was not taken.
        if (com.braratra.captain.BR.column == variableId) {
            setColumn((com.braratra.captain.ui.hnsvideo.TabColumn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColumn(@Nullable com.braratra.captain.ui.hnsvideo.TabColumn Column) {
        // The field is written before the bit is set under the lock, so a pass that takes the bit
        // under that same lock also sees the new column.
        this.mColumn = Column;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bits accumulate by OR, so several setColumn calls before a pass runs share one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched (zero local fields were passed to the base constructor),
        // so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so bits set by a setColumn during
            // this pass start the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braratra.captain.ui.hnsvideo.TabColumn column = mColumn;
        int columnDrawableId = 0;
        int columnDrawableIdIntValue0ViewVISIBLEViewGONE = 0;
        java.lang.String columnColumnName = null;
        java.lang.String columnRemark = null;
        int columnRemarkIsEmptyViewGONEViewVISIBLE = 0;
        int columnShowRightViewVISIBLEViewGONE = 0;

        // 0x3 tests both bits; every view depends only on column, so either bit redoes them all.
        if ((dirtyFlags & 0x3L) != 0) {
                if (column != null) {
                    // read column.drawableId
                    columnDrawableId = column.getDrawableId();
                    // read column.columnName
                    columnColumnName = column.getColumnName();
                    // read column.remark
                    columnRemark = column.getRemark();
                    // read column.remarkIsEmpty()
                    columnRemarkIsEmptyViewGONEViewVISIBLE = column.remarkIsEmpty() ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read column.showRight
                    columnShowRightViewVISIBLEViewGONE = column.isShowRight() ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                else {
                    // With no column, remark and arrow are hidden; the drawable id stays 0, so the
                    // icon is hidden below as well.
                    columnRemarkIsEmptyViewGONEViewVISIBLE = android.view.View.GONE;
                    columnShowRightViewVISIBLEViewGONE = android.view.View.GONE;
                }
                // read column.drawableId > 0 ? View.VISIBLE : View.GONE
                columnDrawableIdIntValue0ViewVISIBLEViewGONE = columnDrawableId > 0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            if (columnDrawableId > 0) {
                // The image is set only for ids above zero, so a hidden icon keeps its previous
                // drawable.
                this.columnImg.setImageResource(columnDrawableId);
            }
            // For example, drawableId 0 gives GONE and drawableId 5 gives VISIBLE; only positive
            // ids show the icon.
            this.columnImg.setVisibility(columnDrawableIdIntValue0ViewVISIBLEViewGONE);
            this.columnMoreArrowImg.setVisibility(columnShowRightViewVISIBLEViewGONE);
            this.columnName.setText(columnColumnName);
            this.mboundView3.setText(columnRemark);
            // Visibility is set after the text, so an empty remark is gone, taking no space in the
            // row.
            this.mboundView3.setVisibility(columnRemarkIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): column
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
