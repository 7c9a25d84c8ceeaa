/*
 * Base adapter for list views, backed by an in-memory list. For each row, getView gets a
 * CommonViewHolder from CommonViewHolder.get and passes it, with the row's item, to the subclass's
 * bindData. Every mutator changes the list first and then calls notifyDataSetChanged so the
 * attached view redraws.
 */
package com.braratra.captain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 新的适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final int layoutId;
    /**
     * A list passed to the constructor is kept by reference, not copied, so later changes made
     * through either reference affect the other.
     */
    private  List<T> mList;

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
        mList = new ArrayList<>();
    }
    public CommonAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so the constructors never leave mList null.
        if (list == null) {
            mList = new ArrayList<>();
        }else {
            mList = list;
        }
    }



    @Override
    public int getCount() {
        return mList == null?0: mList.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position throws from List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes convertView and layoutId on to CommonViewHolder.get; the row view returned is the
        // holder's convert view.
        final CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, layoutId, position);
        bindData(holder, getItem(position));
        return  holder.getConvertView();
    }

    public  List<T> getList(){
        return mList;
    }

    /**
     * 在list的末尾添加一个元素
     * @param data
     */
    public void add(T data) {
        mList.add(data);
        notifyDataSetChanged();
    }

    /**
     * 在list的某个位置添加一个元素
     * @param data
     * @param index
     */
    public void add(int index, T data) {
        // The index must be between 0 and size inclusive, or List.add throws.
        mList.add(index, data);
        notifyDataSetChanged();
    }

    /**
     * 在一个list的末尾增加元素集合
     * @param data
     */
    public void addAll(List<T> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 在一个list的某个位置增加元素集合
     * @param data
     * @param index
     */
    public void addAll(int index, List<T> data) {
        mList.addAll(index, data);
        notifyDataSetChanged();
    }

    /**
     * set对应位置元素
     * @param index
     * @param data
     */
    public void set(int index, T data) {
        mList.set(index, data);
        notifyDataSetChanged();
    }

    /**
     * 将原位置上的数据替换为新数据
     * @param oldElem
     * @param newElem
     */
    public void set(T oldElem, T newElem) {
        set(mList.indexOf(oldElem), newElem);
    }


    /**
     * 根据对象删除对应的数据
     * @param data
     */
    public void remove(T data) {
        // Removes only the first equal element; if none matches, the list is unchanged but the
        // view is still notified.
        mList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * 根据索引删除对应数据
     * @param index
     */
    public void remove(int index) {
        // With Integer items, an int argument picks this index overload, because Java matches
        // without boxing first; pass an Integer object to remove by value.
        mList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 判断是否包含了某个元素
     * @param data
     * @return
     */
    public boolean contains(T data) {
        return mList.contains(data);
    }

    /**
     * 替换所有数据
     * @param datas
     */
    public  void replaceAll(List<T> datas) {
        // Passing the adapter's own list, as returned by getList, leaves it empty, because the
        // list is cleared before the copy.
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }



    /**
     * Called once per getView call, with the holder for that row and the item at its position.
     */
    public abstract void bindData(CommonViewHolder holder, T item) ;
}
