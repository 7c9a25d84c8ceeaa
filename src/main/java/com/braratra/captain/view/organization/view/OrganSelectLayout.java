/*
 * A two-part organization picker: a horizontal tab list shows the path from a synthetic root down
 * to the current organization, and a vertical list shows the children of that path's last node.
 * Construction looks up the starting organization's parents to build the path, and tapping a list
 * row either opens that row's children or reports it as the pick. Tapping a tab trims the path
 * back to that tab. The two lists share selectedList, resultList and isTabClick, which decide
 * where the result list scrolls after each change.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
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
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.ViewHolder;
import com.braratra.captain.view.organization.adapter.OrganResultChangeAdapter2;
import com.braratra.captain.view.organization.adapter.TabOrganAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取机构
 */
public class OrganSelectLayout extends LinearLayout {

    private RecyclerView mTabRecyclerView;

    private TabOrganAdapter mTabAdapter;

    /**
     * Index of the active tab; -1 until a path is built.
     */
    private int selPos = -1;

    /**
     * The tab path, root first; its last element is the node whose children fill resultList.
     */
    private List<Organ> selectedList;
    /**
     * Reused for every level: cleared and refilled, then handed to the result adapter.
     */
    private List<Organ> resultList = new ArrayList<>();



    private RecyclerView rvResult;

    private LinearLayoutManager linearLayoutManager;
    private Animation mLeftInAnimation, mRightInAnimation;

    private Context context;

    private OnOrganSelectListener listener;

    private TextView tvSearch;
    /**
     * True after a tab tap and false after a row tap; selectItem uses it to pick the scroll
     * target.
     */
    private boolean isTabClick;
    /**
     * The node just below the tapped tab, kept so the list can scroll back to it after going up a
     * level.
     */
    private Organ oldSelectOrgan = null;
    /**
     * The starting organization; it is highlighted wherever it appears, and picks are compared
     * with it by id.
     */
    private Organ originalOrgan;
    private boolean isCarExamine;

    public static final int SELECT_ORGAN = 2;
    private OrganResultChangeAdapter2 resultAdapter;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    private View.OnClickListener searchClickListener;

    /**
     * Starts from an empty Organ, so findParentOrgan finds no match and builds no path.
     */
    public OrganSelectLayout(Context context) {
        super(context);
        originalOrgan = new Organ();
        initView(context);
    }

    /**
     * A null organization is replaced by an empty one, as in the single-argument constructor.
     */
    public OrganSelectLayout(Context context, Organ mOrgan) {
        super(context);
        if (mOrgan == null) {
            mOrgan = new Organ();
        }
        originalOrgan = mOrgan;
        initView(context);
    }

    /**
     * The path list is initialised after the tab adapter, because findParentOrgan passes the path
     * to that adapter.
     */
    private void initView(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_organ_select_change, this);
        mTabRecyclerView = ViewHolder.get(v, R.id.tab_recyclerview);
        rvResult = ViewHolder.get(v, R.id.rv_result);
        View line = ViewHolder.get(v, com.braratra.cloud.captain.R.id.line);
        tvSearch = ViewHolder.get(v, R.id.tv_search);
        tvSearch.setText("机构");
        // Right-in plays when going down a level and left-in when going back up; each runs 200 ms,
        // repeats once and keeps its end state.
        mLeftInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
        mRightInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        mRightInAnimation.setDuration(200);
        mRightInAnimation.setRepeatCount(1);
        mRightInAnimation.setFillAfter(true);
        mLeftInAnimation.setDuration(200);
        mLeftInAnimation.setRepeatCount(1);
        mLeftInAnimation.setFillAfter(true);
        if (isCarExamine) {
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1D234C));
        }
        initTabRecyclerView();//tree
        initSelectList();//result
        initListener();
    }

    private void initTabRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(linearLayoutManager);
        mTabAdapter = new TabOrganAdapter(context);
        mTabRecyclerView.setAdapter(mTabAdapter);
        mTabAdapter.setSelectPos(selPos);
        // Tapping the last tab does nothing. For example, with the path [root, A, B, C] and a tap
        // on tab 1, oldSelectOrgan becomes B, indices 3 and 2 are removed to leave [root, A], and
        // the list shows A's children scrolled to B.
        mTabAdapter.setOnItemClick((v, pos) -> {
            selPos = selectedList.size() - 1;
            if (selPos == pos) {
                return;
            }
            isTabClick = true;
            rvResult.startAnimation(mLeftInAnimation);

            selPos = pos;
            oldSelectOrgan = selectedList.get(pos + 1);

            int size = selectedList.size();
            mTabAdapter.setSelectPos(selPos);
            // The loop removes from the end so that the indices still to be removed stay valid.
            for (int i = size - 1; i > selPos; i--) {
                selectedList.remove(i);
                mTabAdapter.remove(i);
            }
            mTabAdapter.notifyDataSetChanged();
            initResultData(selectedList.get(selPos));
        });
    }

    private void initSelectList() {
        selectedList = new ArrayList<>();
        findParentOrgan(originalOrgan);

    }


    /**
     * The path is the organization's parents with a root node of id "0" placed in front. The list
     * then shows the children of the nearest parent, so the starting organization appears among
     * its siblings. If the id is unknown the method returns at once, and no result list is set up.
     */
    private void findParentOrgan(Organ mOrgan) {
        Organ organ = OrganManage.getInstance().getOrganById(mOrgan.getOrganId());
        if (null == organ) {
            return;
        }
        selectedList = organ.getParents();
        Organ top = new Organ();
        top.setOrganName("机构树");
        top.setOrganId("0");
        selectedList.add(0, top);
        if (selectedList.size() == 0) {
            initResultList(organ);
        } else {
            mTabAdapter.setSelectPos(selectedList.size() - 1);
            mTabRecyclerView.scrollToPosition(selectedList.size() - 1);
            mTabAdapter.setDataList(selectedList);
            initResultList(selectedList.get(selectedList.size() - 1));
        }
    }

    /**
     * Builds the result list's adapter and row click handlers once, then loads the first level.
     */
    private void initResultList(Organ mOrgan) {
        linearLayoutManager = new LinearLayoutManager(context);
        rvResult.setLayoutManager(linearLayoutManager);
        resultAdapter = new OrganResultChangeAdapter2(context, isCarExamine);
        rvResult.setAdapter(resultAdapter);

        resultAdapter.setSelectOrgan(true);
        resultAdapter.setListener(holder -> {
            holder.setOnClickListener(R.id.relative_item, () -> {
                // A row tap clears isTabClick, so selectItem scrolls to the starting organization
                // rather than the old child.
                Organ organ = resultAdapter.getDataList().get(holder.getAdapterPosition());
                isTabClick = false;
                if (organ == null) {
                    ToastTools.showCustom(context, "数据错误，请联系管理员");
                    return;
                }
                handleOrganTypeClick(organ);
            });
            // The button on a row reports that row as the pick directly, even when it has
            // children.
            holder.setOnClickListener(R.id.fl_button, () -> {
                Organ organ = resultAdapter.getDataList().get(holder.getAdapterPosition());
                if (listener != null) {
                    // The second argument is true only when the picked id differs from the
                    // starting one: picking id "12" when the start was "12" gives false.
                    listener.onOrganSelect(organ, !organ.getOrganId().equals(originalOrgan.getOrganId()));
                }
            });
        });
        initResultData(mOrgan);
    }

    /**
     * 点击条目：有下级机构则展开下级，否则直接选中
     *
     * @param organ 点击的Organ
     */
    private void handleOrganTypeClick(Organ organ) {
        List<Organ> childensByParent = OrganManage.getInstance().getChildensByParent(organ);
        if (childensByParent == null || childensByParent.size() == 0) {
            if (listener != null)
                listener.onOrganSelect(organ, !organ.getOrganId().equals(originalOrgan.getOrganId()));
            return;
        }
        // Going down a level appends the organization to the path, makes it the active tab and
        // swaps in its children.
        selectedList.add(organ);
        mTabAdapter.setSelectPos(selectedList.size() - 1);
        mTabRecyclerView.scrollToPosition(selectedList.size() - 1);
        mTabAdapter.setDataList(selectedList);

        resultList.clear();
        resultList.addAll(childensByParent);
        resultAdapter.setDataList(resultList);
        selectItem();
        rvResult.startAnimation(mRightInAnimation);
    }

    /**
     * The id "0" marks the synthetic root, so its level is the top-level organizations rather than
     * the result of a child lookup.
     */
    private void initResultData(Organ organ) {
        resultList.clear();
        if ("0".equals(organ.getOrganId())) {
            List<Organ> firstTopCompany = OrganManage.getInstance().getFirstTopOrganList();
            resultList.addAll(firstTopCompany);
        } else {
            resultList.addAll(OrganManage.getInstance().getChildensByParent(organ));
        }
        resultAdapter.setDataList(resultList);
        selectItem();

    }

    /**
     * The starting organization is highlighted if it is on this level. After a row tap the list
     * scrolls to it, or to the top if it is absent; after a tab tap the list scrolls to the child
     * just left, or to the top.
     */
    private void selectItem() {
        int index = OrganManage.getInstance().indexOf(resultList, originalOrgan);
        resultAdapter.setSelected(index);
        if (!isTabClick) {
            if (index != -1) {
                linearLayoutManager.scrollToPositionWithOffset(index, 0);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        } else {
            int oldSelctIndex = OrganManage.getInstance().indexOf(resultList, oldSelectOrgan);
            if (oldSelectOrgan != null && oldSelctIndex != -1) {
                linearLayoutManager.scrollToPositionWithOffset(oldSelctIndex, 0);
            } else {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }

    }


    /**
     * Search taps are forwarded to a listener that is set later, so a listener set after
     * construction still receives them.
     */
    private void initListener() {
        tvSearch.setOnClickListener(v -> {
            if (searchClickListener != null)
                searchClickListener.onClick(v);
        });
    }


    public void setListener(OnOrganSelectListener listener) {
        this.listener = listener;
    }

    public void setSearchClickListener(OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * Receives the picked organization and whether its id differs from the one the picker started
     * with.
     */
    public interface OnOrganSelectListener {
        void onOrganSelect(Organ organ, boolean isOrganChanged);

    }
}
