/*
 * Shows a grid of WarnType options preselected from a code string. On confirm it reports the
 * chosen names, codes and a mode flag through OnWarnSelectListener. fromType picks the title,
 * column count, text style and "all" label, and must not be null because initView calls equals on
 * it. Selection lives in each WarnType's own flag on the same list the adapter displays, so click
 * handlers only flip flags and repaint. Any item or select-all click sets type to 1; reset, or
 * confirming with nothing chosen, sets it back to 0.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.WarnType;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.List;

public class WarnSelectLayoutChange extends LinearLayout {


    /**
     * Accepted fromType values; TYPE_WARN_LIST sets no title here and keeps the layout's own text.
     */
    public static final String TYPE_AI_WARN = "TYPE_AI_WARN";
    public static final String TYPE_DEAL_STATUS = "TYPE_DEAL_STATUS";
    public static final String TYPE_FAULT_LEVEL = "TYPE_FAULT_LEVEL";
    public static final String TYPE_FAULT_TYPE = "TYPE_FAULT_TYPE";
    public static final String TYPE_WARN_LIST = "TYPE_WARN_LIST";
    @BindView(R.id.rvWarning)
    RecyclerView rvWarning;
    @BindView(com.braratra.cloud.captain.R.id.tv_title)
    TextView tvTitle;
    /**
     * The list the adapter shows; its entries' select flags are the selection state.
     */
    private List<WarnType> warnTypeList;

    private OnWarnSelectListener listener;

    private ListBaseAdapter<WarnType> adapter;

    private String warnTypes;

    private int type = 0; //0:表示默认全选，1:表示勾选其中几个

    private Context mContext;

    private String fromType;

    public WarnSelectLayoutChange(Context context) {
        super(context);
    }

    public WarnSelectLayoutChange(Context context, List<WarnType> warnTypeList, String warnTypes, int type, String fromType) {
        super(context);
        this.mContext = context;
        this.warnTypeList = warnTypeList;
        this.warnTypes = warnTypes;
        this.type = type;
        this.fromType = fromType;
        initView();
    }

    private void initView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_warn_select, this);
        // inflate with this as the root returns this view, so binding it fills this instance's
        // annotated fields and click handler through WarnSelectLayoutChange_ViewBinding.
        ButterKnife.bind(layout);
        if(fromType.equals(TYPE_AI_WARN)) {
          tvTitle.setText(R.string.ai_behavior_warn);
        }else if(fromType.equals(TYPE_DEAL_STATUS)){
           tvTitle.setText("处理状态");
        }else if(fromType.equals(TYPE_FAULT_LEVEL)){
           tvTitle.setText("故障等级");
        }else if(fromType.equals(TYPE_FAULT_TYPE)){
           tvTitle.setText("故障类型");
        }


        // Flags are set before the adapter is built, so the first draw already shows the
        // preselection.
        initData();
        initRv();
    }

    private void initData() {


        // This local list of codes hides the field of the same name; the loop below walks the
        // field this.warnTypeList.
        List<String> warnTypeList = CommonUtil.Arrays2List(warnTypes);

            for (WarnType entity : this.warnTypeList) {
              // With no codes given, type decides the starting state: 0 leaves every entry
              // unselected and any other value selects all. With codes, only entries whose code is
              // listed are flagged, and the rest keep their current flag.
              if(warnTypeList.isEmpty()){

                  if (type==0) {
                      entity.setSelect(false);
                  }else{
                      entity.setSelect(true);
                  }

              }else {
                if (warnTypeList.contains(entity.getWarnType())) {
                    entity.setSelect(true);
                }
              }

        }
    }


    private void initRv() {
        // Fault levels use four columns; every other source uses three.
        if(fromType.equals(TYPE_FAULT_LEVEL)){
            rvWarning.setLayoutManager(new GridLayoutManager(mContext, 4));
        }else {
            rvWarning.setLayoutManager(new GridLayoutManager(mContext, 3));
        }

        adapter = new ListBaseAdapter<WarnType>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_behavior_type_select;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // Inside the adapter, warnTypeList is the field, the same list passed to
                // setDataList below.
                WarnType item = warnTypeList.get(position);
                holder.setText(R.id.tv_typeName, item.getWarnTypeName());
                TextView tvName = holder.getView(R.id.tv_typeName);
                if (item.isSelect()) {
                    tvName.setBackgroundResource(R.drawable.bg_blue_round_corner_5dp);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tvName.setBackgroundResource(R.drawable.bg_gray_corner_warn_type);
                }
                // AI warning names are kept on one line and shortened in the middle.
                if(fromType.equals(TYPE_AI_WARN)) {
                    tvName.setSingleLine();
                    tvName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }
                holder.setOnClickListener(R.id.tv_typeName, () -> {
                    // Any item click marks the choice as a subset, then flips that item's flag and
                    // repaints.
                    type=1;
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                });
            }
        };
        adapter.setDataList(warnTypeList);
        rvWarning.setAdapter(adapter);
    }

    /**
     * An empty list counts as all selected, since zero equals zero.
     */
    public boolean isAllSelect(List<WarnType> datas) {
        int allSize = datas.size();
        int selectSize = 0;
        for (WarnType date : datas) {
            if (date.isSelect()) {
                selectSize++;
            }
        }
        return (selectSize == allSize) ? true : false;
    }

    private void selectAll() {
        // type becomes 1 even when the list is null or empty. A fully selected list is cleared;
        // otherwise every entry is selected.
        type=1;
        if (warnTypeList != null && warnTypeList.size() > 0) {
            if (isAllSelect(warnTypeList)) {
                for (WarnType behaviorType : warnTypeList) {
                    behaviorType.setSelect(false);
                }
            } else {
                for (WarnType behaviorType : warnTypeList) {
                    behaviorType.setSelect(true);
                }
            }
        }
    }

    public void setListener(OnWarnSelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_selectAll, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectAll:
                selectAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_reset:
                // Reset returns to the default mode and clears every flag.
                type=0;
                for (WarnType entity : warnTypeList) {
                    entity.setSelect(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                StringBuilder beType = new StringBuilder();
                StringBuilder warnType = new StringBuilder();
                int count = 0;
                for (WarnType entity : this.warnTypeList) {
                    if (entity.isSelect()) {
                        // A comma goes before every entry except the first, so names and codes
                        // stay aligned. For example, entries A/1 and C/3 selected give "A,C" and
                        // "1,3".
                        if ( beType.length()!=0 ) {
                            beType.append(",");
                            warnType.append(",");
                        }
                        beType.append(entity.getWarnTypeName());
                        warnType.append(entity.getWarnType());
                        count++;
                    }
                }
                if (count==0) {
                    type=0;
                }
                String siteName="",id="";


                // Choosing none or all is reported as an "all" label with an empty code string.
                // Fault level and fault type have no label here, so both strings stay empty for
                // them.
                if (count==0 || count == warnTypeList.size()  ) {
                    switch (fromType){
                        case TYPE_AI_WARN:
                            siteName="全部预警";
                            break;
                        case TYPE_DEAL_STATUS:
                            siteName="全部处理状态";
                            break;
                        case TYPE_WARN_LIST:
                            siteName="所有预警";
                            break;
                    }
                }else {
                    siteName=beType.toString();
                    id=warnType.toString();
                }

                if (listener != null) {
                    // type is 0 here when nothing was selected; otherwise it is the value left by
                    // the last click, reset or the constructor.
                    listener.onWarnSelect(siteName, id,type);
                }
                break;
            default:
                break;
        }
    }

    public interface OnWarnSelectListener {
        void onWarnSelect(String res, String warnType, int type);
    }
}
