/*
 * Shows search results grouped under titles in an ExpandableListView, with each group capped at
 * three result rows plus one extra tail row that reports the full count. setData replaces the
 * group titles, the per-group child lists and the search key without notifying, so the caller must
 * refresh the list afterwards. getChildType decides for each row whether to draw a result row or
 * the tail, and getChildView inflates or reuses the matching layout through a tag holder. Result
 * rows show the entity's parent organization name and highlight the search key within the name at
 * the entity's stored index.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;

import java.util.ArrayList;
import java.util.List;

public class OrganSearchAllAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<String> groupList = new ArrayList<>();
    /**
     * Kept parallel to groupList: index i holds the results for group title i. Items are held as
     * Object, and getChildView draws only OrganizationEntity items.
     */
    private List<List<Object>> childList = new ArrayList<>();

    /**
     * These are the two child view types. The list hands back a convertView of the same type as
     * the row being drawn, which is what keeps the holder casts in getChildView valid.
     */
    private int DEFAULT_TYPE = 0;
    private int MORE_TYPE = 1;

    private String key;

    public OrganSearchAllAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> groupList, List<List<Object>> childList, String key) {
        this.groupList = groupList;
        this.childList = childList;
        this.key = key;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //最多返回3个子条目 + 一个尾巴（view）
        int judge = childList.get(groupPosition).size() > 3 ? 4 : childList.get(groupPosition).size();
        // For example, 7 results give 4 rows (three results and the tail), 3 results give 3 rows
        // with no tail, and an empty group gives 0.
        return judge;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. With hasStableIds returning false, the list does not
        // rely on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_group, null);
            holder = new GroupViewHolder();
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.view = convertView.findViewById(R.id.view);
            holder.view2 = convertView.findViewById(R.id.view2);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The first group hides view and view2, the two extra views that every later group shows
        // around its title.
        if (groupPosition == 0) {
            holder.view.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        }
        holder.tv_type.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (getChildType(groupPosition, childPosition) == DEFAULT_TYPE) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_child, null);
                holder = new ChildViewHolder();
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_organ_name = convertView.findViewById(R.id.tv_organ_name);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            Object child = childList.get(groupPosition).get(childPosition);
            if (child instanceof OrganizationEntity) {
                OrganizationEntity entity = (OrganizationEntity) child;
                // The parent is looked up through the OrganizationManage singleton. A missing
                // parent clears the text so that a reused row does not keep an old organization
                // name.
                OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(entity);
                if (parentOrg != null) {
                    holder.tv_organ_name.setText(parentOrg.getName());
                } else {
                    holder.tv_organ_name.setText("");
                }
                if (entity.getType().equalsIgnoreCase("CAR")) {
                    String content = "";
                    //   设置车辆状态
                    try {
                        // A status that does not parse as an int, including null, falls into the
                        // catch and is shown the same way as CAR_STATUS_1: grey text with the
                        // offline suffix.
                        int status = Integer.parseInt(entity.getStatus());
                        if (CarState.CAR_STATUS_1.getFlag() == status) {
                            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                            content = entity.getName() + "(离线)";
                        } else {
                            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                            content = entity.getName();
                        }
                    } catch (Exception e) {
                        holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                        content = entity.getName() + "(离线)";
                    }
                    SpannableString str = new SpannableString(content);
                    Integer index = entity.getIndex();
                    // index is where the key was found in the name, and -1 means no match. The
                    // span covers key.length() characters from there; for example, the name "Truck
                    // 12" with key "12" at index 6 colours characters 6 and 7. For cars the suffix
                    // comes after the name, so the index still lines up.
                    if (!TextUtils.isEmpty(key) && index != -1) {
                        int length = key.length();
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#1491FF")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.tv_name.setText(str);

                } else {
                    // Non-car entries always use the normal text colour, which also resets a
                    // reused row that was last drawn grey.
                    holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    SpannableString str = new SpannableString(entity.getName());
                    Integer index = entity.getIndex();
                    if (!TextUtils.isEmpty(key) && index != -1) {
                        int length = key.length();
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#1491FF")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.tv_name.setText(str);
                }
            }
        } else {
            TailViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_tail, null);
                holder = new TailViewHolder();
                holder.tv_more = convertView.findViewById(R.id.tv_more);
                convertView.setTag(holder);
            } else {
                holder = (TailViewHolder) convertView.getTag();
            }
            // The tail counts the group's full result list, not the capped row count, so 7 results
            // still read as 7.
            holder.tv_more.setText("更多" + groupList.get(groupPosition) + "(共" + childList.get(groupPosition).size() + "个结果)");

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Only position 3 can be the tail, because getChildrenCount never exceeds 4. Groups with
        // three or fewer results have no tail.
        if (childList.get(groupPosition).size() > 3 && childPosition >= 3) {
            return MORE_TYPE;
        } else {
            return DEFAULT_TYPE;
        }
    }

    /**
     * Holders are stored as the row view's tag, so reused rows skip findViewById.
     */
    class GroupViewHolder {
        TextView tv_type;
        View view;
        View view2;
    }

    class ChildViewHolder {
        TextView tv_name;
        TextView tv_organ_name;
    }

    class TailViewHolder {
        TextView tv_more;
    }

}
