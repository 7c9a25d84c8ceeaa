/*
 * Shows a grid of SocType entries that the user can toggle. The grid is preselected from a code
 * string, and the choice is reported through OnSocSelectListener as the chosen codes plus a
 * readable range title. The three-argument constructor parses the incoming string into messageType
 * before initView runs, because initView reads it to preselect entries. Each SocType carries its
 * own select flag, and mSelectSet mirrors the selected ones; the item click, select-all and reset
 * paths each update both. On confirm, onClick joins the selected codes in grid order, setSocTitle
 * turns them into one title, and both go to the listener.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.CommonAdapter;
import com.braratra.captain.adapter.CommonViewHolder;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.organization.entity.SocType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SocTypeSelectLayout extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private CommonAdapter mAdapter;
    /**
     * Working copy of the entries shown in the grid. Its order sets the order of codes on confirm
     * and the step that setSocTitle uses.
     */
    private List<SocType> allSocTypes = new ArrayList<>();
    /**
     * Entries currently selected, kept in step with each SocType's select flag. onClick only
     * checks its size; the codes themselves are read from allSocTypes.
     */
    private Set<SocType> mSelectSet = new HashSet<>();
    /**
     * Codes to preselect, parsed from datas. It stays empty when datas is null or empty, which
     * leaves every entry unselected.
     */
    private List<String> messageType = new ArrayList<>();
    private String datas;
    private List datasList = new ArrayList<>();
    private TextView mTvSelectAll;
    private GridView mGvType;
    private OnSocSelectListener listener;

    public SocTypeSelectLayout(Context context) {
        super(context);
        initView(context);
    }

    public SocTypeSelectLayout(Context context, Object datas, List datasList) {
        super(context);
        this.mContext = context;
        // The incoming object must be a String or null; any other type fails this cast with
        // ClassCastException.
        this.datas = (String) datas;
        this.datasList = datasList;
        if (!TextUtils.isEmpty(this.datas)) {
            this.messageType = CommonUtil.stringToList(this.datas, null);
        }
        initView(context);
    }

    private void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_soc_type_select, this);
        // 加入所有的soc
        this.allSocTypes.addAll(this.datasList);
        this.mTvSelectAll = layout.findViewById(R.id.tv_select_all);
        TextView txv_title = layout.findViewById(R.id.txv_title);
        // With exactly four entries the header switches to a different title text.
        if (datasList.size()==4) {
            txv_title.setText("当前剩余SOC");
        }

        this.mTvSelectAll.setOnClickListener(this);
        layout.findViewById(R.id.btn_reset).setOnClickListener(this);
        layout.findViewById(R.id.btn_ok).setOnClickListener(this);
        this.mGvType = layout.findViewById(R.id.gv_type);

            for (int index = 0; index < this.allSocTypes.size(); index++) {
                SocType socType = this.allSocTypes.get(index);
                // An empty code list, or the single code "0%-100%", leaves every entry unselected.
                // Otherwise only entries whose code is listed are flagged and collected, and the
                // rest keep whatever flag they already carry.
                if (messageType.size() == 0 || (messageType.size() == 1 && "0%-100%".equals(messageType.get(0)))) {
                    socType.setSelect(false);
                } else {
                    if (messageType.contains(socType.getCODE_DSC())) {
                        socType.setSelect(true);
                        this.mSelectSet.add(socType);
                    }
                }
            }


        // Each cell paints itself from its entry's select flag, so changing flags and calling
        // notifyDataSetChanged is enough to repaint.
        this.mAdapter = new CommonAdapter<SocType>(mContext, R.layout.item_soc_type) {
            @Override
            public void bindData(CommonViewHolder holder, SocType behaviorType) {
                TextView view = holder.getView(R.id.tv_typeName);
                if (behaviorType != null) {
                    view.setText(behaviorType.getCODE_VALUE());
                }
                if (behaviorType.isSelect()) {
                    view.setTextColor(mContext.getResources().getColor(R.color.white));
                    view.setBackgroundResource(R.drawable.shape_1491ff_corner_5dp);
                } else {
                    view.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    view.setBackgroundResource(R.drawable.shape_f1f4f9_corner_5dp);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag, repaints, then adds the entry to mSelectSet or removes
                        // it so the set matches the new flag.
                        behaviorType.setSelect(!behaviorType.isSelect());
                        notifyDataSetChanged();
                        if (behaviorType.isSelect()) {
                            SocTypeSelectLayout.this.mSelectSet.add(behaviorType);
                        } else if (SocTypeSelectLayout.this.mSelectSet.contains(behaviorType)) {
                            SocTypeSelectLayout.this.mSelectSet.remove(behaviorType);
                        }
                    }
                });
            }
        };
        this.mAdapter.addAll(allSocTypes);
        this.mGvType.setAdapter(mAdapter);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_select_all:
                SelectAll(allSocTypes);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_reset:

                for (SocType socType : allSocTypes) {
                    socType.setSelect(false);
                }

                mSelectSet.clear();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_ok:
                StringBuilder builder = new StringBuilder();
                // With nothing selected the builder holds just a comma, so trimming the last
                // character yields an empty string and setSocTitle returns "0%-100%". For example,
                // codes 20 and 40 selected give "20,40," and, after trimming, "20,40".
                if (mSelectSet.size() == 0) {
                    builder.append(",");
                } else {
                    for (SocType socType : allSocTypes) {
                        if (socType.isSelect()) {
                            builder.append(socType.getCODE_DSC());
                            builder.append(",");
                        }
                    }
                }
                String res = builder.toString();
                // Both the title and the listener get the string without its trailing comma.
                String title = this.setSocTitle(res.substring(0, res.length() - 1));
                if (this.listener != null) {
                    this.listener.onSocTypeSelect(res.substring(0, res.length() - 1), title);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a display title from comma-joined codes. A run of evenly spaced codes becomes one
     * span, a single code gives its own value, and any other mix gives the last code's value
     * followed by "...". When more than one code is given, each must parse as an integer.
     */
    private String setSocTitle(String res) {
        if (TextUtils.isEmpty(res)) {
            return "0%-100%";
        }
        List<String> list = CommonUtil.stringToList(res, ",");
        int size = list.size();
        boolean  linked = false;
        String start = "", end = "";
        if (size > 1) {
            // The list is sorted before the step check because the check compares each code only
            // with the one before it.
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String t1, String t2) {
                    return t1.compareTo(t2);
                }
            });
            // The step comes from the first two grid entries. For example, codes 0 and 20 give a
            // stride of 20; codes 20,40,60 then count as linked, while 20,60 do not.
            int stride = Integer.valueOf(allSocTypes.get(1).getCODE_DSC()) - Integer.valueOf(allSocTypes.get(0).getCODE_DSC());
            linked = true;
            for (int i = 0; i < list.size(); i++) {
                //判断两数是否连续，如果某两个数之差不等于步数stride，则为不连续
                if (i > 0) {
                    if (Integer.parseInt("" + list.get(i)) != Integer.parseInt("" + list.get(i - 1)) + stride) {
                        linked = false;
                        break;
                    }
                }
            }
        }

        if (linked) {

            for (int s = 0; s < allSocTypes.size(); s++) {
                SocType socType = allSocTypes.get(s);
                if (list.get(0).equals(socType.getCODE_DSC())) {
                    start = socType.getCODE_VALUE();
                }
                if (list.get(list.size() - 1).equals((socType.getCODE_DSC()))) {
                    end = socType.getCODE_VALUE();
                }
            }
            // Each value is split on "-": the title keeps the part before the dash of the first
            // value and the part after the dash of the last. For example, "20%-40%" and "40%-60%"
            // give "20%-60%", so both values need a dash.
            String[] startSplit = start.split("-");
            String[] endSplit = end.split("-");
            start = startSplit[0];
            end = endSplit[1];
            return start + "-" + end;
        } else {
            // For a single code or a non-linked set, only the value of the last code in sorted
            // order is looked up; end stays empty if no entry matches.
            for (int s = 0; s < allSocTypes.size(); s++) {
                SocType socType = allSocTypes.get(s);
                if (list.get(list.size() - 1).equals(socType.getCODE_DSC())) {
                    end = socType.getCODE_VALUE();
                    break;
                }
            }
            return list.size() == 1 ? end : end + "...";
        }
    }

    public void setListener(OnSocSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSocSelectListener {
        void onSocTypeSelect(String res, String title);
    }

    //全选
    private void SelectAll(List<SocType> allList) {
        // Toggles the whole grid. If every entry is already selected, all are cleared and removed
        // from mSelectSet; otherwise all are selected and added. A null or empty list changes
        // nothing.
        if (allList != null && allList.size() > 0) {
            if (IsAllSelect(allList)) {
                for (SocType behaviorType : allList) {
                    behaviorType.setSelect(false);
                    mSelectSet.remove(behaviorType);
                }
            } else {
                for (SocType behaviorType : allList) {
                    behaviorType.setSelect(true);
                    mSelectSet.add(behaviorType);
                }
            }
        }
    }

   //全选判断
    public boolean IsAllSelect(List<SocType> dateEntityList) {
        // Counts the selected entries and compares the count with the size, so an empty list
        // counts as all selected.
        int allSize = dateEntityList.size();
        int i = 0;
        for (SocType d : dateEntityList) {
            if (d.isSelect()) {
                i++;
            }
        }
        return (i == allSize) ? true : false;
    }

}
