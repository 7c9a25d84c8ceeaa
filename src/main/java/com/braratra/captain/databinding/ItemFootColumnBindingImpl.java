/*
 * Puts a FootColumn's name on the footer button. setColumn and invalidateAll set dirty bits and
 * request a rebind. executeBindings takes and clears them and, when either bit is set, writes the
 * name to the button, or null when there is no column.
 */
package com.braratra.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFootColumnBindingImpl extends ItemFootColumnBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * footBtn carries the binding_1 tag, so no view is looked up by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFootColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root LinearLayout and 1 the button, both found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFootColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // Clears the binding tag that mapBindings has already used, leaving the button's tag free.
        this.footBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 drops a pending column bit; bit 1 already rewrites the button text.
        synchronized(this) {
                // Bit 0 is the column variable, bit 1 a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the column variable is accepted; other ids return false.
        if (com.braratra.captain.BR.column == variableId) {
            setColumn((com.braratra.captain.ui.hnsvideo.FootColumn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColumn(@Nullable com.braratra.captain.ui.hnsvideo.FootColumn Column) {
        // Stored before the bit is set under the lock, so the pass that takes the bit reads this
        // column.
        this.mColumn = Column;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Repeated calls before the pass runs only OR the same bit, so they cost one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is nothing to rebind for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a setColumn during this pass starts
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braratra.captain.ui.hnsvideo.FootColumn column = mColumn;
        java.lang.String columnColumnName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null column leaves the name null, and TextView shows null text as empty.
                if (column != null) {
                    // read column.columnName
                    columnColumnName = column.getColumnName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.footBtn.setText(columnColumnName);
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
