/*
 * Binds function shortcut items that can be added to or removed from a selection while in edit
 * mode. getView binds each item and records its holder so showEditStatus and hideEditStatus can
 * restyle every row already created. Tapping the edit icon flips the item's addFlag between 1 and
 * 0 and reports add or delete to the listener, while tapping the item outside edit mode opens the
 * function by name.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.CommonAdapter;
import com.braratra.captain.adapter.CommonViewHolder;
import com.braratra.captain.ui.main.entity.FunctionInfo;
import com.braratra.captain.ui.main.ui.FunctionListActivity;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class FunctionsAdapter extends CommonAdapter<FunctionInfo> {
    private OnEditListener onEditListener;
    private boolean isEdit;
    /**
     * Becomes true once the last position has been bound and is never reset here, so every later
     * bind leaves the icon view as it is.
     */
    private boolean isIconLoaded;

    /**
     * Gets a holder appended on every getView call, recycled ones included, so the same holder can
     * appear more than once.
     */
    private List<CommonViewHolder> viewHolderList = new ArrayList<>();

    public FunctionsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertView, parent, layoutId, position);

        viewHolderList.add(viewHolder);
        bindData(viewHolder, getItem(position));
        if (position == getCount() - 1) {
            isIconLoaded = true;
        }
        return viewHolder.getConvertView();
    }

    @Override
    public void bindData(CommonViewHolder holder, FunctionInfo functionInfo) {
        holder.setText(R.id.tv_name, functionInfo.getName());
        if (!isIconLoaded) {
            ImageLoaderUtil.loadNormal(functionInfo.getCss(), (ImageView) holder.getView(R.id.iv_icon), R.mipmap.link_nopic);
        }
        //图标是不是已经新增或者删除
        if (functionInfo.getAddFlag() == 1) {
            holder.setImageResource(com.braratra.cloud.captain.R.id.iv_edit, R.mipmap.menu_delete_icon);
        } else if (functionInfo.getAddFlag() == 0) {
            holder.setImageResource(com.braratra.cloud.captain.R.id.iv_edit, R.mipmap.menu_add_icon);
        }

        // The click reads addFlag at tap time and changes it on the shared FunctionInfo, so the
        // item's state follows the last tap; a flag other than 0 or 1 makes the tap do nothing.
        holder.setOnClickListener(com.braratra.cloud.captain.R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionInfo.getAddFlag() == 1) {             //如果是新增点击表示删除
                    holder.setImageResource(com.braratra.cloud.captain.R.id.iv_edit, R.mipmap.menu_add_icon);
                    functionInfo.setAddFlag(0);
                    if (onEditListener != null) //如果监听不为空
                        onEditListener.onEdit("delete", functionInfo);
                } else if (functionInfo.getAddFlag() == 0) { //如果=0 就是 添加新增
                    // Adding depends on the static FunctionListActivity.canAdd; when it is false
                    // the flag and icon stay as they are and a limit toast is shown.
                    if (FunctionListActivity.canAdd) {
                        holder.setImageResource(com.braratra.cloud.captain.R.id.iv_edit, R.mipmap.menu_delete_icon);
                        functionInfo.setAddFlag(1);
                        if (onEditListener != null) {
                            onEditListener.onEdit("add", functionInfo);
                        }
                    } else {
                        ToastTools.showCustom(mContext, mContext.getString(R.string.home_func_num_limit));
                    }
                }
            }
        });
        // Outside edit mode a tap opens the function matched by its name; in edit mode the tap is
        // ignored.
        holder.setOnClickListener(R.id.fl_item, view -> {
            if (!isEdit) {
                HomeFunctionAdapter.startFuncAction(mContext, functionInfo.getName());
            }
        });
    }


    /**
     * Only holders already collected are restyled; getView applies no edit styling itself.
     */
    public void showEditStatus() {
        isEdit = true;
        for (CommonViewHolder holder : viewHolderList) {
            holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.shape_solid_blue_corner);
            holder.getView(com.braratra.cloud.captain.R.id.iv_edit).setVisibility(View.VISIBLE);

        }
    }

    public void hideEditStatus() {
        isEdit = false;
        for (CommonViewHolder holder : viewHolderList) {
            holder.getView(R.id.fl_item).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.getView(com.braratra.cloud.captain.R.id.iv_edit).setVisibility(View.GONE);
        }
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnEditListener {
        void onEdit(String action, FunctionInfo functionInfo);
    }
}
