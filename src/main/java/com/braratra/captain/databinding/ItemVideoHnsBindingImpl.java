/*
 * Fills the three texts of a recording row from a VideoRecord: channel id, start and end, each
 * after a fixed label. The id-only views are found through sViewsWithIds and passed to the base
 * class; nothing here updates them. setFilesBean and invalidateAll set dirty bits and request a
 * rebind, and executeBindings takes the bits and rewrites all three texts together.
 */
package com.braratra.captain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braratra.captain.R;

public class ItemVideoHnsBindingImpl extends ItemVideoHnsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are the three texts with expressions (binding_N tags). The views that only
     * carry ids follow in layout order, 4 to 8, so mapBindings needs 9 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slots must match what the constructor passes on: 4 llItem, 5 ivSelcect, 6
        // btnDownload, 7 ivRefresh, 8 progessbar.
        sViewsWithIds.put(R.id.ll_item, 4);
        sViewsWithIds.put(R.id.iv_selcect, 5);
        sViewsWithIds.put(R.id.btnDownload, 6);
        sViewsWithIds.put(R.id.ivRefresh, 7);
        sViewsWithIds.put(R.id.progessbar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemVideoHnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots because the highest slot used is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemVideoHnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not slot order: 6, 7, 5,
        // 4, 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            );
        // Only the root and the three bound texts have binding tags to clear; the id-only views
        // keep theirs.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass writes the labels before any record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the filesBean variable, bit 1 a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only filesBean is accepted; other ids return false.
        if (com.braratra.captain.BR.filesBean == variableId) {
            setFilesBean((org.renrovik.bean.VideoRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilesBean(@Nullable org.renrovik.bean.VideoRecord FilesBean) {
        // Stored before the locked bit update, so the pass that takes the bit reads this record.
        this.mFilesBean = FilesBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is only OR-ed, so repeated calls before the pass share one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a setFilesBean during this pass starts the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.renrovik.bean.VideoRecord filesBean = mFilesBean;
        java.lang.String filesBeanChannelid = null;
        java.lang.String filesBeanStartdate = null;
        java.lang.String filesBeanEnddate = null;
        java.lang.String javaLangStringFilesBeanChannelid = null;
        java.lang.String javaLangStringFilesBeanStartdate = null;
        java.lang.String javaLangStringFilesBeanEnddate = null;

        // Either bit redoes all three texts; for example, channelid "2" gives "通道2".
        if ((dirtyFlags & 0x3L) != 0) {
                // Each date is read once per pass and joined to its label in the same way as the
                // channel.
                if (filesBean != null) {
                    // read filesBean.channelid
                    filesBeanChannelid = filesBean.getChannelid();
                    // read filesBean.startdate
                    filesBeanStartdate = filesBean.getStartdate();
                    // read filesBean.enddate
                    filesBeanEnddate = filesBean.getEnddate();
                }
                // read ("通道") + (filesBean.channelid)
                javaLangStringFilesBeanChannelid = ("通道") + (filesBeanChannelid);
                // read ("开始：") + (filesBean.startdate)
                javaLangStringFilesBeanStartdate = ("开始：") + (filesBeanStartdate);
                // read ("结束：") + (filesBean.enddate)
                javaLangStringFilesBeanEnddate = ("结束：") + (filesBeanEnddate);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setText(javaLangStringFilesBeanChannelid);
            // All three texts are written together, so they always come from the same record.
            this.mboundView2.setText(javaLangStringFilesBeanStartdate);
            this.mboundView3.setText(javaLangStringFilesBeanEnddate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filesBean
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
