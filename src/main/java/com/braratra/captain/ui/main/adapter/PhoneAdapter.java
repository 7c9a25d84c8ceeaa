/*
 * Lists contacts with a letter header that shows only on the first row of each initial, and maps a
 * sidebar letter to the first row with that initial. getView converts the first character of each
 * name with Pinyin.toPinyin and compares its first letter with the previous row's to decide
 * whether the header shows. getPositionForSection converts every character of a name and compares
 * the first character of the upper-cased result with the requested letter. Both rely on the list
 * already being sorted by initial, since headers compare only neighbours and the lookup returns
 * the first match.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.PhoneData;

import java.util.ArrayList;
import java.util.List;

public class PhoneAdapter extends BaseAdapter {
    private Context mContext;
    private List<PhoneData> mDataList = new ArrayList<>();

    public PhoneAdapter(Context mContext, List<PhoneData> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;


    }

    /**
     * Replaces the list by reference without calling notifyDataSetChanged, so the caller must
     * notify afterwards.
     */
    public void setData(List<PhoneData> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position; rows are read straight
        // from mDataList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        PhoneData phoneData = mDataList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_phone, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.number = (TextView) view.findViewById(R.id.tv_phone);
            holder.tv_catagory = (TextView) view.findViewById(R.id.tv_catagory);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }


        holder.name.setText(phoneData.getName());
        holder.number.setText(phoneData.getTelPhone());

        String py = Pinyin.toPinyin(phoneData.getName().charAt(0));
        if (!TextUtils.isEmpty(py)) {

            // Only the first letter is shown, upper-cased; for example, the pinyin "zhang" shows
            // "Z".
            holder.tv_catagory.setText(py.substring(0, 1).toUpperCase());
        }

        if (position == 0) {
            holder.tv_catagory.setVisibility(View.VISIBLE);
        } else {
            //得到上个item的首字母py
            String pinyin = Pinyin.toPinyin(mDataList.get(position - 1).getName().charAt(0));

            // For example, a previous row starting with "li" and a current row starting with "liu"
            // share "l", so the header is hidden on the current row.
            String c1 = py.substring(0, 1);
            String c2 = pinyin.substring(0, 1);


            if (c1.equals(c2)) {
                holder.tv_catagory.setVisibility(View.GONE);
            } else {
                holder.tv_catagory.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    class ViewHolder {
        private TextView name;
        private TextView number;
        private TextView tv_catagory;
    }

    //索引idx单个字母
    public int getPositionForSection(int idx) {

        for (int i = 0; i < getCount(); i++) {
            //拼接名字中每个字符的拼音
            StringBuilder retValue = new StringBuilder();
            // trim removes surrounding spaces, so the first character converted belongs to the
            // name itself.
            String s = mDataList.get(i).getName().trim();

            for (int i1 = 0; i1 < s.length(); i1++) {
                String pinyin = Pinyin.toPinyin(s.charAt(i1));
                retValue.append(pinyin);
            }
            String s1 = retValue.toString().toUpperCase();
            char firstChar = s1.charAt(0);

            // idx is compared as a character code, so passing 'B' (66) matches names whose
            // converted text starts with B. The method returns -1 when no row starts with that
            // letter.
            if (firstChar == idx) {
                return i;
            }
        }
        return -1;
    }

}
