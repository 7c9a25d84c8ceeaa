/*
 * Binds a list of function entries, each showing a name and icon; an entry whose funcId is "0" is
 * instead drawn as a bare outlined tile with no text, icon or delete badge. The edit flag set
 * through setEdit switches normal rows between a blue edit look with a delete badge and a plain
 * white look. Touching a normal tile in edit mode with more than two items sets the static
 * MyFunctionDragHelper.canDrag flag, and touching the "0" tile clears it, so the drag helper's
 * long-press check follows the last touch. Deleting a row edits mDataList directly, informs the
 * OnDeleteListener and sets the static FunctionListActivity.canAdd flag.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.FunctionInfo;
import com.braratra.captain.ui.main.ui.FunctionListActivity;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class MyFunctionAdapter extends ListBaseAdapter<FunctionInfo> {

    /**
     * Read at bind time for the row look, and again live inside the touch and click listeners.
     * setEdit does not rebind, so the caller must refresh the list for visible rows to change
     * their background and badge.
     */
    private boolean isEdit;
    private OnDeleteListener onDeleteListener;

    public MyFunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_function_list;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final FunctionInfo info = mDataList.get(position);
        if (!"0".equals(info.getFuncId())) {
            holder.getView(R.id.view_stroke_line).setVisibility(View.GONE);
            holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, info.getFuncName());
            ImageLoaderUtil.loadNormal(info.getIcon(), (ImageView) holder.getView(R.id.iv_icon), R.mipmap.link_nopic);
            // The badge visibility and background are set in both branches so that a recycled
            // holder never keeps the look of its previous mode.
            if (isEdit) {
                holder.getView(com.braratra.cloud.captain.R.id.iv_edit).setVisibility(View.VISIBLE);
                holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.shape_solid_blue_corner);
            } else {
                holder.getView(com.braratra.cloud.captain.R.id.iv_edit).setVisibility(View.GONE);
                holder.getView(R.id.fl_item).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.getView(R.id.fl_item).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The count includes the "0" tile, so with two items, such as one entry plus
                    // that tile, there is nothing to reorder and dragging stays off. Returning
                    // false lets the touch go on to the click and long-press handling.
                    if (isEdit && getItemCount() > 2) {
                        MyFunctionDragHelper.canDrag = true;
                    }
                    return false;
                }
            });
            holder.setOnClickListener(R.id.fl_item, () -> {   // 去打开 功能详情
                if (!isEdit) {
                    // Taps open the function only outside edit mode; in edit mode a tap does
                    // nothing, leaving touches to dragging and the delete badge.
                    HomeFunctionAdapter.startFuncAction(mContext, info.getFuncName());
                }
            });
        } else {
            holder.getView(com.braratra.cloud.captain.R.id.iv_edit).setVisibility(View.GONE);
            holder.getView(R.id.tv_name).setVisibility(View.GONE);
            holder.getView(R.id.iv_icon).setVisibility(View.GONE);
            holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.shape_solid_blue_corner);
            holder.getView(R.id.view_stroke_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.fl_item).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MyFunctionDragHelper.canDrag = false;//当手指触摸到添加时，关闭拖动功能。
                    // Returning true consumes the touch on this view, so it does not reach the
                    // view's own click handling.
                    return true;
                }
            });
        }
        // The row is removed by its bound item, and then the whole list is rebound so the
        // positions held by the other rows' listeners are refreshed. After that, listeners get the
        // removed id.
        holder.setOnClickListener(com.braratra.cloud.captain.R.id.iv_edit, () -> {
            mDataList.remove(info);
            notifyDataSetChanged();
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(info.getFuncId());
            }
            // Set to true after every deletion, whether or not a delete listener is attached.
            FunctionListActivity.canAdd = true;
        });
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    /**
     * Receives the funcId of the entry that was just removed, after the list has already been
     * rebound.
     */
    public interface OnDeleteListener {
        void onDelete(String funcId);
    }

}
