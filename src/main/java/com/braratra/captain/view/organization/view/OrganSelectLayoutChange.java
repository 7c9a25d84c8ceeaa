/*
 * A drill-down picker view for an organization tree, shown as a horizontal row of breadcrumb tabs
 * above a vertical result list. The constructor derives a selection mode (organ, line, car or
 * driver) from showAllType and the given entity, then initView builds the breadcrumb path by
 * walking up parents through OrganizationManage and fills the list for the deepest level. Tapping
 * a container in the list pushes it onto selectedList and reloads the list one level deeper;
 * tapping a breadcrumb tab pops back to that level. Tapping a leaf or a synthetic "全部" entry
 * reports it through OnOrganSelectListener, along with whether its id differs from the current
 * selection.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.ViewHolder;
import com.braratra.captain.view.organization.adapter.OrganResultChangeAdapter;
import com.braratra.captain.view.organization.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrganSelectLayoutChange extends LinearLayout {

    /**
     * Selection modes stored in type; each one decides which child kinds initResultData and the
     * click handlers load, and which entity kind ends the drill-down.
     */
    public final static int SELECT_ORGAN = 2;
    public final static int SELECT_LINE = 3;
    public final static int SELECT_CAR = 4;
    public final static int SELECT_DRIVER = 5;

    private RecyclerView mTabRecyclerView;
    private RecyclerView rvResult;
    private TextView tvSearch;
    private TabAdapter mTabAdapter;
    /**
     * Index of the highlighted breadcrumb tab; the tab click handler resets it to the last index
     * before comparing it with the tapped position.
     */
    private int selPos = -1;
    /**
     * Breadcrumb path from the root to the level currently listed; its last element is always the
     * organ whose children fill resultList.
     */
    private List<OrganizationEntity> selectedList;
    /**
     * One list reused for every level: it is cleared and refilled on each navigation rather than
     * replaced.
     */
    private List<OrganizationEntity> resultList = new ArrayList<>();
    private OrganResultChangeAdapter resultAdapter;
    private OnOrganSelectListener listener;
    private View.OnClickListener searchClickListener;
    private int type;
    private boolean isMultiSelect;
    private String showAllType;
    private Animation mLeftInAnimation;
    private Animation mRightInAnimation;
    private Context context;
    /**
     * Entity that selectItem highlights; after a leaf is picked in car, line or driver mode it
     * becomes that leaf, so the next listener flag compares against it.
     */
    private OrganizationEntity originalOrgan;
    /**
     * Child entity the user came back from; after a tab click selectItem scrolls to it instead of
     * to the selection.
     */
    private OrganizationEntity oldSelectOrgan = null;
    /**
     * True only while a list reload comes from a breadcrumb tap; a list item tap sets it back to
     * false.
     */
    private boolean isTabClick;
    private LinearLayoutManager linearLayoutManager;
    private boolean isCarExamine ;

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    /**
     *
     * @param context
     * @param organizationEntity 传进来的组织对象
     * @param showAllType 显示"全部组织单位"的种类。 BATTERY 只在线路下面显示全部组织单位。
     * @param isCarExamine 是否车管分析
     */
    public OrganSelectLayoutChange(Context context, OrganizationEntity organizationEntity, String showAllType, boolean isMultiSelect,boolean isCarExamine) {
        // type must be fixed before initView runs, because initView, findParentOrgan and
        // initResultData all branch on it.
        super(context);
        this.isMultiSelect = isMultiSelect;
        this.showAllType = showAllType;
        if (organizationEntity == null) {
            organizationEntity = new OrganizationEntity();
            organizationEntity.setType("COM");
        }
        this.originalOrgan = organizationEntity;
        this.isCarExamine =isCarExamine;
        // Parsed as (non-empty showAllType, a LINE entity and not BEHAVIOR) or (non-empty
        // showAllType and a COM-type entity). Example: a COM organ "X" with showAllType
        // "ORGAN_LINE" is replaced by an all-entry named "全部X" whose id and parentId both equal
        // X's id, so indexOfAll can highlight it in the list.
        if (!TextUtils.isEmpty(showAllType) && originalOrgan.getType().equals("LINE") && !"BEHAVIOR".equals(showAllType)
                || !TextUtils.isEmpty(showAllType) && originalOrgan.getType().contains("COM")) {  //用对应的"全部组织单位"作为初始选中项
            OrganizationEntity organizationEntity1 = new OrganizationEntity();
            organizationEntity1.setId(organizationEntity.getId());
            organizationEntity1.setParentId(organizationEntity.getId());   //全部组织单位的pid和id一样
            organizationEntity1.setName("全部" + organizationEntity.getName());
            organizationEntity1.setType(organizationEntity.getType());
            organizationEntity1.setAll(true);
            this.originalOrgan = organizationEntity1;
        }

        // ORGAN_LINE, BATTERY and BEHAVIORS all use car mode and BEHAVIOR uses line mode; any
        // other value, including null, picks the mode from the entity's own type.
        if ("ORGAN_LINE".equals(showAllType)) {
            type = SELECT_CAR;
        } else if("BATTERY".equals(showAllType)){ //机构、线路、车辆、全部
            type = SELECT_CAR;
        }else if ("BEHAVIOR".equals(showAllType)) {
            type = SELECT_LINE;
        } else if ("BEHAVIORS".equals(showAllType)) {
            type=SELECT_CAR;
        } else {
            // Read from the caller's entity, not from the all-entry replacement, although both
            // carry the same type.
            if (organizationEntity.getType().contains("COM")) {
                type = SELECT_ORGAN;
            } else if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
                type = SELECT_LINE;
            } else if (organizationEntity.getType().equalsIgnoreCase("DRIVER")) {
                type = SELECT_DRIVER;
            } else {
                type = SELECT_CAR;
            }
        }
        initView(context);
    }

    /**
     * This constructor sets no organ, showAllType or mode, so type stays 0 and none of the mode
     * branches in the list loaders match.
     */
    public OrganSelectLayoutChange(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_organ_select_change, this);
        mTabRecyclerView = (RecyclerView) ViewHolder.get(view, R.id.tab_recyclerview);
        rvResult = (RecyclerView) ViewHolder.get(view, R.id.rv_result);
        View line = ViewHolder.get(view,com.braratra.cloud.captain.R.id.line);
        tvSearch = (TextView) ViewHolder.get(view, R.id.tv_search);

        // Car and driver modes keep the label from the layout.
        if (type == SELECT_ORGAN) {
            tvSearch.setText("机构");
        } else if (type == SELECT_LINE) {
            tvSearch.setText("机构/线路");
        }

        mLeftInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
        mRightInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);


        // Both slides last 200 ms and keep their end state once finished (fillAfter).
        mRightInAnimation.setDuration(200);
        mRightInAnimation.setRepeatCount(1);
        mRightInAnimation.setFillAfter(true);
        mLeftInAnimation.setDuration(200);
        mLeftInAnimation.setRepeatCount(1);
        mLeftInAnimation.setFillAfter(true);
        if (isCarExamine){
            line.setBackgroundColor(ContextCompat.getColor(context,R.color.color_1D234C));
        }
        initTabRecyclerView();
        initSelectList();
        initListener();
    }

    private void initTabRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(layoutManager);
        mTabAdapter = new TabAdapter(context);
        mTabRecyclerView.setAdapter(mTabAdapter);
        mTabAdapter.setSelectPos(selPos);
        if (isCarExamine){
            mTabRecyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_05092e));
            mTabAdapter.setCarExamineStyle();
        }
        //点击标签后回退到该层级
        mTabAdapter.setOnItemClick((view, postion) -> {
            selPos = selectedList.size() - 1;
            if (selPos == postion) {
                return;
            }

            isTabClick = true;
            rvResult.startAnimation(mLeftInAnimation);
            selPos = postion;
            //更新adapter
            oldSelectOrgan = selectedList.get(selPos + 1);
            int count = selectedList.size();
            mTabAdapter.setSelectPos(selPos);
            // Removal runs from the end down so that the indexes still to be removed stay valid.
            for (int i = count - 1; i > selPos; i--) {
                selectedList.remove(i);
                mTabAdapter.remove(i);
            }
            mTabAdapter.notifyDataSetChanged();
            initResultData(selectedList.get(selPos));

        });
    }

    /**
     * 初始化已选层级列表
     */
    private void initSelectList() {
        selectedList = new ArrayList<>();
        findParentOrgan(originalOrgan);
        // findParentOrgan adds nothing when no parent can be resolved; the top organ is then the
        // only tab and its children are listed.
        if (selectedList.size() == 0) {  //如果未找到相关的父级机构，则默认添加根机构
            OrganizationEntity defaultTopOrgan = OrganizationManage.getInstance().getTopOrgan();
            selectedList.add(0, defaultTopOrgan);
             mTabAdapter.setSelectPos(0);
            mTabAdapter.setDataList(selectedList);
            initResultList(defaultTopOrgan);
        } else {
            int selectPos=selectedList.size()-1;
            mTabAdapter.setSelectPos(selectPos);
            mTabRecyclerView.scrollToPosition(selectedList.size()-1);
            mTabAdapter.setDataList(selectedList);
            initResultList(selectedList.get(selectedList.size() - 1));   //最后一个为传进来的组织的父级机构
        }
    }

    /**
     * 寻找相关的父级机构
     */

    private  void findParentOrgan(OrganizationEntity organizationEntity){
        OrganizationEntity defaultTopOrgan = OrganizationManage.getInstance().getTopOrgan(); //最高组织
        // This check reads the field originalOrgan rather than the parameter, so its result is the
        // same at every depth; because it is true only before any recursion starts, it yields a
        // single tab.
        if (originalOrgan != null && originalOrgan.getParentId() != null && defaultTopOrgan!=null &&originalOrgan.getParentId().equals(defaultTopOrgan.getParentId())){  //如果与最高机构的父级一样
            // Organ mode shows a synthetic "机构树" root whose id is the shared parentId; the other
            // modes show the real top organ.
            if (type==SELECT_ORGAN){
                OrganizationEntity topOrgan = new OrganizationEntity();
                topOrgan.setType("COM");
                topOrgan.setName("机构树");
                topOrgan.setId(originalOrgan.getParentId()); //展示机构树
                selectedList.add(0, topOrgan);
            }else {
                selectedList.add(0, defaultTopOrgan);
            }
        }else {
            if (type == SELECT_DRIVER) {   //司机寻找父级机构
                // The parentId of the passed entity is set to "0" before getParentOrg, which
                // mutates the caller's object; entities that already have a parentId use
                // getDriverParentOrg instead.
                if (organizationEntity.getParentId() == null) {
                    organizationEntity.setParentId("0");
                    OrganizationEntity topOrgan = OrganizationManage.getInstance().getParentOrg(organizationEntity);
                    if (topOrgan != null) {
                        selectedList.add(0, topOrgan);
                        findParentOrgan(topOrgan);   //获取父级机构
                    }
                } else {
                    OrganizationEntity parentOrg = OrganizationManage.getInstance().getDriverParentOrg(organizationEntity);
                    if (parentOrg != null) {
                        selectedList.add(0, parentOrg);//添加头部
                        findParentOrgan(parentOrg);   //获取父级机构
                    }
                }
            } else if (type == SELECT_ORGAN) {  //机构寻找最高父级机构
                // The search ends when there is no parentId or when the top organ itself is
                // reached; the synthetic root then takes the top organ's parentId as its id.
                if (organizationEntity.getParentId() == null || organizationEntity.getId() != null && organizationEntity.getId().equals(defaultTopOrgan.getId())) {//已经查找到最高父级机构
                    OrganizationEntity topOrgan = new OrganizationEntity();
                    topOrgan.setType("COM");
                    topOrgan.setName("机构树");
                    topOrgan.setId(OrganizationManage.getInstance().getTopOrgan().getParentId());
                    selectedList.add(0, topOrgan);
                } else {
                    OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(organizationEntity);
                    if (parentOrg != null) {
                        selectedList.add(0, parentOrg);
                        findParentOrgan(parentOrg);   //获取父级机构
                    }
                }
            } else {
                OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(organizationEntity);
                if (parentOrg != null) {
                    selectedList.add(0, parentOrg);
                    findParentOrgan(parentOrg);   //获取父级机构
                }
            }

        }
    }


    /**
     * Creates a new adapter and layout manager each time it is called; the handlers below read the
     * tapped item from the adapter position at click time.
     */
    private void initResultList(OrganizationEntity data) {
        linearLayoutManager = new LinearLayoutManager(context);
        rvResult.setLayoutManager(linearLayoutManager);
        resultAdapter = new OrganResultChangeAdapter(context,isCarExamine);
        rvResult.setAdapter(resultAdapter);
        if (type == SELECT_ORGAN) {
            resultAdapter.setSelectOrgan(true);
        }
        resultAdapter.setListener(viewHolder -> {
            //点击列表项
            viewHolder.setOnClickListener(R.id.relative_item, () -> {
                OrganizationEntity organizationEntity = resultAdapter.getDataList().get(viewHolder.getAdapterPosition());
                isTabClick = false;
                if (organizationEntity != null) {
                    // All-entries are reported at once with no drill-down; because an all-entry
                    // shares its organ's id, choosing "全部X" while X is the selection reports
                    // false.
                    if (organizationEntity.isAll()) {
                        if (listener != null) {
                            // The boolean is true when the chosen id differs from the current
                            // selection's id.
                            listener.onOrganSelect(organizationEntity,!organizationEntity.getId().equals(originalOrgan.getId()));
                        }
                    } else {
                        if (type == SELECT_CAR) {
                            handleCarTypeClick(organizationEntity);
                        } else if (type == SELECT_LINE) {
                            handleLineTypeClick(organizationEntity);
                        } else if (type == SELECT_ORGAN) {
                            handleOrganTypeClick(organizationEntity);
                        } else if (type == SELECT_DRIVER) {
                            handleDriverTypeClick(organizationEntity);
                        }

                    }
                } else {
                    ToastTools.showCustom(context, "数据错误，请联系管理员");
                }

            });
            //点击了按钮，选定并返回当前选的数据
            viewHolder.setOnClickListener(R.id.fl_button, () -> {
                OrganizationEntity organizationEntity = resultAdapter.getDataList().get(viewHolder.getAdapterPosition());
                if (listener != null) {
                    listener.onOrganSelect(organizationEntity,!organizationEntity.getId().equals(originalOrgan.getId()));
                }
            });
        });
        initResultData(data);
    }

    private void initResultData(OrganizationEntity data) {
        resultList.clear();
        // Car mode lists sub-organs, then lines, then cars. addOrganAll runs last, after all three
        // kinds are in the list, and prepends the all-entry at index 0.
        if (type == SELECT_CAR) {
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(data));
            resultList.addAll(OrganizationManage.getInstance().getLinesByOrgan(data));
            List<OrganizationEntity> carList = OrganizationManage.getInstance().getCarsByOrgan(data);
            resultList.addAll(carList);
            addOrganAll(resultList, data);
        } else if (type == SELECT_LINE) {
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(data));
            resultList.addAll(OrganizationManage.getInstance().getLinesByOrgan(data));
            addOrganAll(resultList, data);
        } else if (type == SELECT_ORGAN) {
            // Organ mode never adds an all-entry.
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(data));
        } else if (type == SELECT_DRIVER) {
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(data));
            resultList.addAll(OrganizationManage.getInstance().getDriversByOrgan(data));
        }
        resultAdapter.setDataList(resultList);
        selectItem();
    }

    /**
     * @param organizationEntity 当前列表
     */
    private void handleCarTypeClick(OrganizationEntity organizationEntity) {
        //机构，线路，车辆
        oldSelectOrgan = organizationEntity;
        // A COM entity opens with organs, lines and cars, a LINE entity opens with its cars only,
        // and any other entity is treated as a chosen car.
        if (organizationEntity.getType().contains("COM")) {
            handleClick(3, organizationEntity);
        } else if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
            handleClick(1, organizationEntity);
        } else {
            resultAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onOrganSelect(organizationEntity, !organizationEntity.getId().equals(originalOrgan.getId()));
            }
            // Updating the selection here makes selectItem highlight the car later and changes
            // what the next listener flag is compared with.
            this.originalOrgan = organizationEntity;
        }
    }

    /**
     * @param organizationEntity
     */
    private void handleDriverTypeClick(OrganizationEntity organizationEntity) {
        // Driver mode opens organs into organs plus drivers, lines into cars, and cars into
        // drivers; only entities of other types, such as drivers, are reported as chosen.
        if (organizationEntity.getType().contains("COM")) {
            handleClick(4, organizationEntity);
        } else if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
            handleClick(1, organizationEntity);
        } else if (organizationEntity.getType().equalsIgnoreCase("CAR")) {
            handleClick(5, organizationEntity);
        } else {
            resultAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onOrganSelect(organizationEntity, !organizationEntity.getId().equals(originalOrgan.getId()));
            }
            this.originalOrgan = organizationEntity;
        }
    }

    /**
     * 处理线路选择模式下的点击
     *
     * @param organizationEntity
     */
    private void handleLineTypeClick(OrganizationEntity organizationEntity) {
        // Types other than COM and LINE are ignored in line mode.
        if (organizationEntity.getType().contains("COM")) {
            handleClick(2, organizationEntity);
        } else if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
            resultAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onOrganSelect(organizationEntity, !organizationEntity.getId().equals(originalOrgan.getId()));
            }
            this.originalOrgan = organizationEntity;
        }
    }

    /**
     * 处理机构同类操作
     *
     * @param organizationEntity
     */
    private void handleOrganTypeClick(OrganizationEntity organizationEntity) {
        //机构
        List<OrganizationEntity> orgList = OrganizationManage.getInstance().getOrgansByOrgan(organizationEntity);
        // An organ with no sub-organs counts as a leaf and is reported. Unlike the other modes,
        // originalOrgan is not updated here.
        if (orgList == null || orgList.size() == 0) {
            if (listener != null) {
                listener.onOrganSelect(organizationEntity, !organizationEntity.getId().equals(originalOrgan.getId()));
            }
        } else {
            //data更新
            selectedList.add(organizationEntity);
            int selectPos=selectedList.size()-1;
            mTabAdapter.setSelectPos(selectPos);
            mTabRecyclerView.scrollToPosition(selectPos);
            mTabAdapter.setDataList(selectedList);
            resultList.clear();
            resultList.addAll(orgList);
            resultAdapter.setDataList(resultList);
            selectItem();
            rvResult.startAnimation(mRightInAnimation);
        }
    }

    /**
     * 进入下一层级
     *
     * @param type 1：车辆；2：机构、线路；3：机构、线路、车辆；4：机构、司机；5：司机
     */
    private void handleClick(int type, OrganizationEntity organizationEntity) {
        //data更新
        selectedList.add(organizationEntity);
        int selectPos=selectedList.size()-1;
        mTabAdapter.setSelectPos(selectPos);
        mTabRecyclerView.scrollToPosition(selectPos);
        mTabAdapter.setDataList(selectedList);
        resultList.clear();
        // In code 3, addOrganAll runs before the cars are appended, so its non-empty check counts
        // only organs and lines; an organ that holds only cars gets no all-entry on this path.
        if (type == 3) {
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(organizationEntity));
            resultList.addAll(OrganizationManage.getInstance().getLinesByOrgan(organizationEntity));
            List<OrganizationEntity> carList = OrganizationManage.getInstance().getCarsByOrgan(organizationEntity);
            addOrganAll(resultList, organizationEntity);
            resultList.addAll(carList);
        } else if (type == 2) {
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(organizationEntity));
            resultList.addAll(OrganizationManage.getInstance().getLinesByOrgan(organizationEntity));
            addOrganAll(resultList, organizationEntity);
        } else if (type == 1) {
            // addOrganAll only uses the passed list for its size check, and always inserts into
            // resultList; here that places the all-entry ahead of the cars that follow.
            addOrganAll(OrganizationManage.getInstance().getCarsByOrgan(organizationEntity), organizationEntity);
            resultList.addAll(OrganizationManage.getInstance().getCarsByOrgan(organizationEntity));
        } else if (type == 4) {
            resultList.addAll(OrganizationManage.getInstance().getOrgansByOrgan(organizationEntity));
            resultList.addAll(OrganizationManage.getInstance().getDriversByOrgan(organizationEntity));
        }else if (type == 5) {
            resultList.addAll(OrganizationManage.getInstance().getDriversByOrgan(organizationEntity));
        }
        resultAdapter.setDataList(resultList);
        selectItem();
        rvResult.startAnimation(mRightInAnimation);
    }

    /**
     * Finds the selection in the freshly loaded list; all-entries are matched with indexOfAll and
     * everything else with indexOf. -1 means it is not on this level.
     */
    private void selectItem() {
        int index = -1;
        if (originalOrgan != null && originalOrgan.isAll()) {
            index = OrganizationManage.getInstance().indexOfAll(resultList, originalOrgan);
        } else if (originalOrgan != null) {
            index = OrganizationManage.getInstance().indexOf(resultList, originalOrgan);
        }
        resultAdapter.setSelected(index);
        resultAdapter.notifyDataSetChanged();
        // After forward navigation or the first load, the list scrolls to the selection, or to the
        // top when it is absent. After a tab tap it scrolls to the child the user came back from.
        if (!isTabClick) {
            if (index != -1) {
                linearLayoutManager.scrollToPositionWithOffset(index, 0);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }else {
            int oldSelectIndex = OrganizationManage.getInstance().indexOf(resultList, oldSelectOrgan);
            if (oldSelectOrgan != null && oldSelectIndex != -1) {
                linearLayoutManager.scrollToPositionWithOffset(oldSelectIndex, 0);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }


    private void initListener() {
        tvSearch.setOnClickListener(v -> {
            if (searchClickListener != null) {
                searchClickListener.onClick(v);
            }
        });
    }


    /**
     * 层级数据添加各种"全部xxx"数据
     *
     * @param dataList
     * @param currentData
     */
    public void addOrganAll(List<OrganizationEntity> dataList, OrganizationEntity currentData) {
        // Active when showAllType is non-empty and not BATTERY, or when it is BATTERY and the
        // current level is a line. With BATTERY the all-entry therefore appears only inside a
        // line, ahead of its cars.
        if (!TextUtils.isEmpty(showAllType)&&!"BATTERY".equals(showAllType) || "BATTERY".equals(showAllType)&&currentData.getType().contains("LINE")) {
            if ("BEHAVIOR".equals(showAllType)) {
                OrganizationManage.getInstance().getTopOrgan();
                // Nothing is added when the level is empty. The entry mirrors the last tab, which
                // is the organ being listed, and is inserted at index 0 of resultList.
                if (dataList.size() > 0&&selectedList.size()>0) {  //如果数据大于0
                    OrganizationEntity parent = selectedList.get(selectedList.size() - 1);
                    // In BEHAVIOR mode, the organ with this exact id gets no all-entry.
                    if (!"07c81b83eb5e4786ba524c9c0f09c15f".equals(parent.getId())) {  //该机构下不添加全部组织单位
                        OrganizationEntity organizationEntity = new OrganizationEntity();
                        organizationEntity.setId(parent.getId());
                        organizationEntity.setParentId(parent.getId());   //全部组织单位的pid和id一样
                        organizationEntity.setName("全部" + parent.getName());
                        organizationEntity.setType(parent.getType());
                        organizationEntity.setCorpId(parent.getCorpId());
                        organizationEntity.setAll(true);
                        resultList.add(0, organizationEntity);

                    }
                }
            } else {
                if (dataList.size() > 0&&selectedList.size()>0) {  //如果数据大于0
                    OrganizationEntity organizationEntity = new OrganizationEntity();
                    organizationEntity.setId(selectedList.get(selectedList.size() - 1).getId());
                    organizationEntity.setParentId(selectedList.get(selectedList.size() - 1).getId());   //全部组织单位的pid和id一样
                    organizationEntity.setName("全部" + selectedList.get(selectedList.size() - 1).getName());
                    organizationEntity.setType(selectedList.get(selectedList.size() - 1).getType());
                    organizationEntity.setCorpId(selectedList.get(selectedList.size() - 1).getCorpId());
                    organizationEntity.setAll(true);
                    resultList.add(0, organizationEntity);
                }
            }
        }
    }

    public void setListener(OnOrganSelectListener onOrganSelectListener) {
        this.listener = onOrganSelectListener;
    }

    public void setSearchClickListener(View.OnClickListener onClickListener) {
        this.searchClickListener = onClickListener;
    }

    public interface OnOrganSelectListener {
        /**
         * The boolean is true when the chosen entity's id differs from the current selection's id.
         */
        void onOrganSelect(OrganizationEntity data, boolean bean);

    }
}
