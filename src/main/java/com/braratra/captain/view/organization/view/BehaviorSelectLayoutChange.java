/*
 * Builds a four-group behavior picker inside a LinearLayout. The constructor stores the behavior
 * types and a comma-separated list of earlier codes, inflates the layout, binds its views, then
 * fills each group's three-column grid. Each BehaviorType is routed by its level "1" to "4" into
 * one of four lists, and each list is shared by reference with its BehaviorSelectAdapter, so
 * flipping a bean's select flag changes both what the grid shows and what confirm later reads. The
 * type field tracks whether selections were changed: taps and select-all set it to 1, reset and an
 * empty confirm set it to 0, and confirm hands it to the listener with the joined names and codes.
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
import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.organization.adapter.BehaviorSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs the four-argument constructor; the one-argument constructor neither inflates nor binds, so
 * every bound view and adapter stays null.
 */
public class BehaviorSelectLayoutChange extends LinearLayout {
    @BindView(R.id.ll_DangerousDriver)
    LinearLayout llDangerousDriver;
    @BindView(R.id.rvDangerous)
    RecyclerView rvDangerous;
    @BindView(R.id.rvIntentionalViolation)
    RecyclerView rvIntentionalViolation;
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;
    @BindView(R.id.rvWarning)
    RecyclerView rvWarning;
    @BindView(R.id.ll_AbnormalBehavior)
    LinearLayout llAbnormalBehavior;
    @BindView(R.id.rvAbnormalBehavior)
    RecyclerView rvAbnormalBehavior;
    @BindView(R.id.ll_IntentionalViolation)
    LinearLayout llIntentionalViolation;
    @BindView(R.id.ll_type_one)
    LinearLayout llTypeOne;
    @BindView(R.id.ll_type_two)
    LinearLayout llTypeTwo;
    @BindView(R.id.ll_type_three)
    LinearLayout llTypeThree;
    @BindView(R.id.ll_type_four)
    LinearLayout llTypeFour;
    @BindView(R.id.tv_DangerousDriver)
    TextView tvDangerousDriver;
    @BindView(R.id.tv_IntentionalViolation)
    TextView tvIntentionalViolation;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.tv_AbnormalBehavior)
    TextView tvAbnormalBehavior;

    /**
     * Receives the result on confirm; while null, confirm still computes the result but delivers
     * nothing.
     */
    private OnBevSelectListener listener;

    private Context mContext;
    private BehaviorSelectAdapter dangerousAdapter;//重大事故行为
    private BehaviorSelectAdapter intendedViolationAdapter;//有意违章
    private BehaviorSelectAdapter warningAdapter;//警告和提示
    private BehaviorSelectAdapter abnormalAdapter;//异常行为
    /**
     * Each group list starts empty and is replaced in initData by the matching level's list
     * itself, not a copy, so select flags set here land on the beans inside allBehaviorType.
     */
    private List<BehaviorType.BhvDscVosBean> dangerousBehaviors = new ArrayList<>();
    private List<BehaviorType.BhvDscVosBean> intendedViolationBehaviors = new ArrayList<>();
    private List<BehaviorType.BhvDscVosBean> warningBehaviors = new ArrayList<>();
    private List<BehaviorType.BhvDscVosBean> abnormalBehaviors = new ArrayList<>();
    private List<BehaviorType> allBehaviorType;
    /**
     * Codes selected earlier; stays empty when the constructor gets a null or empty codes string.
     */
    private List<String> originBev = new ArrayList<>();
    /**
     * Every code from every level, each followed by a comma, for example "a,b,c,"; confirm reports
     * it when nothing is selected.
     */
    private StringBuilder allBevCodes;
    /**
     * Set to 1 by any toggle or select-all, and to 0 by reset or an empty confirm; initData also
     * reads it to decide whether originBev is applied.
     */
    private int type = 0;

    public BehaviorSelectLayoutChange(Context context) {
        super(context);
    }

    /**
     * allBehavior must be non-null because initData iterates it, and type must be stored before
     * initView because initData reads it.
     */
    public BehaviorSelectLayoutChange(Context context, List<BehaviorType> allBehavior, String codes, int type) {
        super(context);
        mContext = context;
        this.allBehaviorType = allBehavior;
        if (!TextUtils.isEmpty(codes)) {
            originBev = CommonUtil.Arrays2List(codes);
        }
        this.type = type;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this, so
        // binding the returned view fills this class's fields.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_behavior_select, this);
        ButterKnife.bind(view);
        // initData runs before the grid setup so each adapter receives the final list reference,
        // not the empty placeholder.
        initData();
        initRvDangerous();
        initRvIntentionalViolation();
        initRvWarning();
        initRvAbnormal();

    }

    private void initData() {
        String one = null;
        String two = null;
        String three = null;
        String four = null;
        allBevCodes = new StringBuilder();
        for (int i = 0; i < allBehaviorType.size(); i++) {

            BehaviorType item = allBehaviorType.get(i);

            List<BehaviorType.BhvDscVosBean> phoneLevelBhvDscVos = item.getPhoneLevelBhvDscVos();
            if (phoneLevelBhvDscVos != null) {
                for (BehaviorType.BhvDscVosBean vosBean : phoneLevelBhvDscVos) {
                    // With no earlier codes or type 0 every bean is cleared; otherwise beans whose
                    // code is in originBev are set true and the rest keep whatever flag they had.
                    // Example: codes "a,b" with type 1 selects beans a and b.
                    if (originBev.isEmpty() || type == 0) {
                        vosBean.setSelect(false);
                    } else {
                        if (originBev.contains(vosBean.getFieldCodeValue())) {
                            vosBean.setSelect(true);
                        }
                    }
                    // Every code is collected whether or not it is selected.
                    allBevCodes.append(vosBean.getFieldCodeValue());
                    allBevCodes.append(",");
                }
            }

            // The level is switched on as a String, so a null level throws; a level other than "1"
            // to "4" adds codes to allBevCodes but feeds no grid. When two types share a level,
            // the later list replaces the earlier one while the title keeps the first non-empty
            // name.
            switch (item.getBhvLevel()) {
                case "1"://重大事故行为
                    if (phoneLevelBhvDscVos != null) {
                        dangerousBehaviors = phoneLevelBhvDscVos;
                    }
                    if (TextUtils.isEmpty(one))
                        one = item.getBhvLevelName();
                    break;
                case "2"://有意违章
                    if (phoneLevelBhvDscVos != null) {
                        intendedViolationBehaviors = phoneLevelBhvDscVos;
                    }
                    if (TextUtils.isEmpty(two))
                        two = item.getBhvLevelName();
                    break;
                case "3"://警告和提示
                    if (phoneLevelBhvDscVos != null) {
                        warningBehaviors = phoneLevelBhvDscVos;
                    }
                    if (TextUtils.isEmpty(three))
                        three = item.getBhvLevelName();
                    break;
                case "4"://异常行为
                    if (phoneLevelBhvDscVos != null) {
                        abnormalBehaviors = phoneLevelBhvDscVos;
                    }
                    if (TextUtils.isEmpty(four))
                        four = item.getBhvLevelName();
                    break;
            }
        }

        // A group's header row is made visible only when some type of that level supplied a
        // non-null name; otherwise it keeps the layout's own visibility.
        if (one != null) {
            tvDangerousDriver.setText(one);
            llTypeOne.setVisibility(VISIBLE);
        }
        if (two != null) {
            tvIntentionalViolation.setText(two);
            llTypeTwo.setVisibility(VISIBLE);
        }
        if (three != null) {
            tvWarning.setText(three);
            llTypeThree.setVisibility(VISIBLE);
        }
        if (four != null) {
            tvAbnormalBehavior.setText(four);
            llTypeFour.setVisibility(VISIBLE);
        }


    }

    private void initRvDangerous() {
        // Three items per row, with nested scrolling disabled on the grid.
        rvDangerous.setLayoutManager(new GridLayoutManager(mContext, 3));
        dangerousAdapter = new BehaviorSelectAdapter(mContext);
        dangerousAdapter.setDataList(dangerousBehaviors);
        rvDangerous.setAdapter(dangerousAdapter);
        rvDangerous.setNestedScrollingEnabled(false);

        // The adapter hands each view holder here; a tap on tv_typeName flips the bean at the
        // holder's current adapter position, redraws the grid and marks the selection as changed.
        dangerousAdapter.setListener(holder -> holder.setOnClickListener(R.id.tv_typeName, () -> {
            //改变选中状态
            BehaviorType.BhvDscVosBean bhvDscVosBean = dangerousAdapter.getDataList().get(holder.getAdapterPosition());
            bhvDscVosBean.setSelect(!bhvDscVosBean.isSelect());
            dangerousAdapter.notifyDataSetChanged();
            type = 1;
        }));
    }


    /**
     * Same setup as initRvDangerous, for the level "2" list.
     */
    private void initRvIntentionalViolation() {
        rvIntentionalViolation.setLayoutManager(new GridLayoutManager(mContext, 3));
        intendedViolationAdapter = new BehaviorSelectAdapter(mContext);
        intendedViolationAdapter.setDataList(intendedViolationBehaviors);
        rvIntentionalViolation.setAdapter(intendedViolationAdapter);
        rvIntentionalViolation.setNestedScrollingEnabled(false);
        intendedViolationAdapter.setListener(holder -> holder.setOnClickListener(R.id.tv_typeName, () -> {
            //改变选中状态
            BehaviorType.BhvDscVosBean bhvDscVosBean = intendedViolationAdapter.getDataList().get(holder.getAdapterPosition());
            bhvDscVosBean.setSelect(!bhvDscVosBean.isSelect());
            intendedViolationAdapter.notifyDataSetChanged();
            type = 1;
        }));
    }

    /**
     * Same setup as initRvDangerous, for the level "3" list.
     */
    private void initRvWarning() {
        rvWarning.setLayoutManager(new GridLayoutManager(mContext, 3));
        warningAdapter = new BehaviorSelectAdapter(mContext);
        warningAdapter.setDataList(warningBehaviors);
        rvWarning.setAdapter(warningAdapter);
        rvWarning.setNestedScrollingEnabled(false);
        warningAdapter.setListener(holder -> holder.setOnClickListener(R.id.tv_typeName, () -> {
            BehaviorType.BhvDscVosBean bhvDscVosBean = warningAdapter.getDataList().get(holder.getAdapterPosition());
            bhvDscVosBean.setSelect(!bhvDscVosBean.isSelect());
            warningAdapter.notifyDataSetChanged();
            type = 1;
        }));
    }

    /**
     * Same setup as initRvDangerous, for the level "4" list.
     */
    private void initRvAbnormal() {
        rvAbnormalBehavior.setLayoutManager(new GridLayoutManager(mContext, 3));
        abnormalAdapter = new BehaviorSelectAdapter(mContext);
        abnormalAdapter.setDataList(abnormalBehaviors);
        rvAbnormalBehavior.setAdapter(abnormalAdapter);
        rvAbnormalBehavior.setNestedScrollingEnabled(false);
        abnormalAdapter.setListener(holder -> holder.setOnClickListener(R.id.tv_typeName, () -> {
            BehaviorType.BhvDscVosBean bhvDscVosBean = abnormalAdapter.getDataList().get(holder.getAdapterPosition());
            bhvDscVosBean.setSelect(!bhvDscVosBean.isSelect());
            abnormalAdapter.notifyDataSetChanged();
            type = 1;
        }));
    }

    //判断是否全部选中
    public boolean isAllSelect(List<BehaviorType.BhvDscVosBean> list) {
        // Counts selected beans and compares with the size, so an empty list counts as all
        // selected and a null list throws.
        int selectCount = 0;
        for (BehaviorType.BhvDscVosBean bean : list) {
            if (bean.isSelect()) {
                selectCount++;
            }
        }
        return selectCount == list.size();
    }

    //全选
    private void selectAll(List<BehaviorType.BhvDscVosBean> list) {
        // type becomes 1 even when the list is null or empty and nothing else changes. If every
        // bean is already selected all are cleared, otherwise all are selected, so repeated taps
        // alternate; the caller must notify the adapter.
        type = 1;
        if (list == null || list.size() <= 0) {
            return;
        }
        if (isAllSelect(list)) {
            for (BehaviorType.BhvDscVosBean bean : list) {
                bean.setSelect(false);
            }
        } else {
            for (BehaviorType.BhvDscVosBean bean : list) {
                bean.setSelect(true);
            }
        }
    }

    //重置
    private void reset() {
        // Clears every flag in the four group lists and redraws all four grids; beans of any other
        // level keep their flags.
        type = 0;
        for (BehaviorType.BhvDscVosBean bean : dangerousBehaviors) {
            bean.setSelect(false);
        }
        for (BehaviorType.BhvDscVosBean bean : intendedViolationBehaviors) {
            bean.setSelect(false);
        }
        for (BehaviorType.BhvDscVosBean bean : warningBehaviors) {
            bean.setSelect(false);
        }
        for (BehaviorType.BhvDscVosBean bean : abnormalBehaviors) {
            bean.setSelect(false);
        }
        dangerousAdapter.notifyDataSetChanged();
        intendedViolationAdapter.notifyDataSetChanged();
        warningAdapter.notifyDataSetChanged();
        abnormalAdapter.notifyDataSetChanged();
    }

    public void setListener(OnBevSelectListener listener) {
        this.listener = listener;
    }

    /**
     * One handler for six clickable views, told apart by view id.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_reset, R.id.tv_SelectDangerousAll, R.id.tv_SelectIntentionalViolationAll, R.id.tv_SelectWarning, R.id.tv_SelectAbnormalBehavior})
    public void onViewClicked(View view) {
        StringBuilder nameBuilder;
        StringBuilder typeBuilder;
        switch (view.getId()) {
            case R.id.tv_SelectAbnormalBehavior:
                selectAll(abnormalBehaviors);
                abnormalAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_SelectWarning:
                selectAll(warningBehaviors);
                warningAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_SelectIntentionalViolationAll:
                selectAll(intendedViolationBehaviors);
                intendedViolationAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_SelectDangerousAll:
                selectAll(dangerousBehaviors);
                dangerousAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_confirm:
                // Walks allBehaviorType rather than the four group lists, so a selected bean of
                // any level counts, and collects selected codes and descriptions each followed by
                // a comma.
                int selectNum = 0;
                nameBuilder = new StringBuilder();
                typeBuilder = new StringBuilder();
                for (BehaviorType item : allBehaviorType) {
                    List<BehaviorType.BhvDscVosBean> phoneLevelBhvDscVos = item.getPhoneLevelBhvDscVos();
                    if (phoneLevelBhvDscVos != null) {
                        for (BehaviorType.BhvDscVosBean vosBean : phoneLevelBhvDscVos) {
                            if (vosBean.isSelect()) {
                                typeBuilder.append(vosBean.getFieldCodeValue());
                                typeBuilder.append(",");
                                nameBuilder.append(vosBean.getFieldCodeDsc());
                                nameBuilder.append(",");
                                selectNum++;
                            }
                        }
                    }
                }
                // Nothing selected falls back to every code and reports type 0; typeBuilder then
                // refers to allBevCodes itself.
                if (selectNum == 0) {
                    typeBuilder = allBevCodes;//不选择默认全部
                    type = 0;
                }
                String names = "";
                // Joined names without the trailing comma are used only for a partial selection;
                // none selected, or a count equal to the four groups' total, gives the fixed
                // all-behaviors label. Example: groups of 3, 2, 4 and 1 beans total 10; selecting
                // 2 gives those two names, selecting all 10 gives the label.
                if (selectNum != 0 && selectNum != dangerousBehaviors.size() + intendedViolationBehaviors.size() + warningBehaviors.size() + abnormalBehaviors.size()) {
                    names = nameBuilder.toString().substring(0, nameBuilder.length() - 1);
                } else {
                    names = "所有行为";
                }

                // Drops the trailing comma, so "a,b," becomes "a,b"; empty only when there are no
                // codes at all.
                String codes = typeBuilder.length() > 0 ? typeBuilder.substring(0, typeBuilder.length() - 1) : "";
                if (listener != null) {
                    listener.onBevSelect(names, codes, type);
                }
                break;
        }
    }

    /**
     * name is the display text, codes the comma-separated codes, and changeType the type value at
     * confirm time.
     */
    public interface OnBevSelectListener {
        void onBevSelect(String name, String codes, int changeType);
    }
}
