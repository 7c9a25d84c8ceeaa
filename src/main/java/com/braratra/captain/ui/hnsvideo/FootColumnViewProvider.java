/*
 * Renders FootColumn items as buttons in a MultiType list. onCreateViewHolder inflates
 * item_foot_column through data binding and keeps the binding in the holder. onBindViewHolder
 * reads it back, optionally sets a background drawable, and passes the column to the layout. Taps
 * on the button are throttled and forwarded to the listener given in the constructor, together
 * with the row view, the item and its position.
 */
package com.braratra.captain.ui.hnsvideo;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.databinding.ItemFootColumnBinding;
import com.braratra.captain.utils.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class FootColumnViewProvider extends ItemViewBinder<FootColumn, FootColumnViewProvider.ViewHolder> {
    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener mItemClickListener;


    public FootColumnViewProvider(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The binding is stored on the holder because onBindViewHolder reads it back instead of
        // looking the views up again.
        ItemFootColumnBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_foot_column, viewGroup, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FootColumn column) {
        ItemFootColumnBinding binding = holder.getBinding();
        // A drawable id of zero or less keeps the layout's own background.
        if (column.getDrawableId() > 0) {
            binding.footBtn.setBackgroundResource(column.getDrawableId());
        }
        binding.setVariable(1, column);
        // throttleFirst passes the first tap and drops the rest for two seconds; for example taps
        // at 0 s, 1 s and 2.5 s deliver only the ones at 0 s and 2.5 s.
        RxView.clicks(binding.footBtn).throttleFirst(2, TimeUnit.SECONDS)//防止重复点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (null != mItemClickListener) {
                            // The position is read through getPosition when the tap is delivered,
                            // not captured at bind time.
                            mItemClickListener.OnItemClick(holder.itemView, column, getPosition(holder));
                        }
                    }
                });
    }

    /***
     * 内部Holder类
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once right after construction in onCreateViewHolder; it is null until then.
         */
        private ItemFootColumnBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ItemFootColumnBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemFootColumnBinding binding) {
            this.binding = binding;
        }
    }
}
