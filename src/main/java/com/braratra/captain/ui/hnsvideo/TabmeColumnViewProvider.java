/*
 * Binds TabColumn rows in a MultiType list. Each holder inflates the row layout through data
 * binding and keeps the binding. Each bind pushes the row object into that binding and forwards
 * throttled clicks to the shared listener, with the row object and its position.
 */
package com.braratra.captain.ui.hnsvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.utils.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class TabmeColumnViewProvider extends ItemViewBinder<TabColumn, TabmeColumnViewProvider.ViewHolder> {

    private OnItemClickListener mItemClickListener;

    public TabmeColumnViewProvider(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_tab_me_column,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull TabColumn tabColumn) {

        viewHolder.getBinding().setVariable(1, tabColumn);
        // Applies the new variable now rather than on the next frame, so a recycled row never
        // shows the previous item's text.
        viewHolder.getBinding().executePendingBindings();
        // Only the first click in any one-second window passes, so a quick double tap opens a
        // single dialog. The callback runs on the main thread because it opens dialogs.
        RxView.clicks(viewHolder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS) //1秒钟内第一次点击
                .observeOn(AndroidSchedulers.mainThread()) // UI 线程
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mItemClickListener != null)
                            mItemClickListener.OnItemClick(viewHolder.itemView, tabColumn, getPosition(viewHolder));
                    }
                });
    }

    /**
     * Holds the binding, which is set right after creation; getBinding returns null until
     * setBinding is called.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
