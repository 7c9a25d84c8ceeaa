/*
 * Drives drag reordering for MyFunctionAdapter through ItemTouchHelper; a long press starts a drag
 * only while the static canDrag flag is true, and the adapter's touch listeners set and clear that
 * flag. Each move swaps entries step by step in both a private copy of the list and the adapter's
 * own data list, keeping the two in the same order, and onMoved then tells the adapter to animate
 * the move. setList must be called with the current data before dragging, because onMove reads
 * funcIds from the private copy. The picked-up row is scaled up while held and scaled back on
 * release.
 */
package com.braratra.captain.ui.main.adapter;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.braratra.captain.ui.main.entity.FunctionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFunctionDragHelper extends ItemTouchHelper.Callback {
    /**
     * Static so that the adapter's touch listeners can switch long-press dragging on or off
     * without a reference to this helper. It keeps its last value until another touch changes it.
     */
    public static boolean canDrag = false;
    private MyFunctionAdapter adapter;
    /**
     * setList copies into this list rather than keeping the caller's reference, so its order stays
     * in step only through the swaps in onMove.
     */
    private List<FunctionInfo> list = new ArrayList<>();
    private ViewHolder vh;
    private ScaleAnimation enlargeAnimation;
    private ScaleAnimation narrowAnimation;

    public MyFunctionDragHelper(MyFunctionAdapter adapter) {
        this.adapter = adapter;
        // Both animations scale about the view's centre (pivot 0.5 of its own size), between 100%
        // and 105%, over 200 ms. setFillAfter keeps the final scale once each animation ends.
        enlargeAnimation = new ScaleAnimation(1, 1.05f, 1, 1.05f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        narrowAnimation = new ScaleAnimation(1.05f, 1, 1.05f, 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        enlargeAnimation.setDuration(200);
        enlargeAnimation.setFillAfter(true);
        narrowAnimation.setDuration(200);
        narrowAnimation.setFillAfter(true);
    }

    public void setList(List<FunctionInfo> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return canDrag;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        // Drag is allowed in any of the four directions. The swipe flags have no effect while
        // isItemViewSwipeEnabled returns false.
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //第二个参数是侧滑的方向
        int swipeFlag = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
        //如果有一个是添加项（funcId 为 "0"），就不能拖动
        if (list.get(viewHolder.getAdapterPosition()).getFuncId().equals("0") || list.get(target.getAdapterPosition()).getFuncId().equals("0")) {
            return false;
        }
        int fromPosition = viewHolder.getAdapterPosition();//拖动的position
        int toPosition = target.getAdapterPosition();//目标position
        //我们在这里进行交换
        if (fromPosition < toPosition) {
            // Swapping neighbours one at a time shifts every row in between by one place, instead
            // of exchanging only the two ends. For example, moving from 1 to 3 on [A,B,C,D] swaps
            // 1↔2 and then 2↔3, giving [A,C,D,B].
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
                Collections.swap(adapter.getDataList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
        // Returning true makes ItemTouchHelper call onMoved, which sends the matching
        // notifyItemMoved to the adapter.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //是否可滑动
        return false;
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        //滑动事件
        list.remove(viewHolder.getAdapterPosition());//移除数据
        adapter.notifyItemRemoved(viewHolder.getAdapterPosition());//更新UI
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, int fromPos, @NonNull ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        //重写拖拽可以使用的方法，包括位置信息
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null) {
            // The selected holder is remembered because on release the callback passes null, and
            // the shrink animation needs the same view that was enlarged.
            vh = viewHolder;
            viewHolder.itemView.startAnimation(enlargeAnimation);
        } else {
            if (vh != null) {
                vh.itemView.startAnimation(narrowAnimation);
            }
        }
    }

    private boolean isSameItemViewType(ViewHolder viewHolder, ViewHolder target) {
        return viewHolder.getItemViewType() == target.getItemViewType();
    }

}
