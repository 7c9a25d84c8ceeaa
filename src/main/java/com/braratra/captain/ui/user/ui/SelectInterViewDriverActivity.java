/*
 * Lets the user pick either an implementer (when the "type" extra is "IMPLEMENTER") or a driver,
 * and hands the pick back to the caller with result code 258 for implementers or 257 for drivers.
 * In implementer mode it loads one flat list of role users from the server, splits it into
 * organisations (type "1") and people (type "2"), and walks that tree: selectedList holds the path
 * from the top organisation down, the horizontal tab strip shows that path, and setResultList
 * fills the visible list for the current organisation. In driver mode it shows drivers from a
 * cache, or first fills the cache through QueryOrgan, whose progress arrives as messages on
 * mHandler. Both modes can open a search screen, and onActivityResult forwards the searched item
 * to the caller with the same result codes.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.entity.RoleUser;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.ui.main.utils.QueryOrgan;
import com.braratra.captain.ui.user.adapter.RoleUserTabAdapter;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.indexbar.IndexBar1;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.StickyHeaderDecoration;
import com.braratra.captain.view.recyclerview.StickySingleAdapter1;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectInterViewDriverActivity extends BaseActivity {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.rv_driver)
    RecyclerView rvDriver;
    @BindView(R.id.index_bar)
    IndexBar1 mIndexBar1;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_organ)
    RecyclerView rvOrgan;
    /**
     * "IMPLEMENTER" selects implementer mode; any other value, including a missing extra (null),
     * selects driver mode.
     */
    private String mType;
    /**
     * Adds the right-hand clear text to the navigation bar and, in implementer mode, changes the
     * title.
     */
    private boolean isShowClearBtn;
    /**
     * Backing list for driverAdapter in both modes; it is cleared and refilled with the index
     * bar's output each time the content changes.
     */
    private List<Object> dataList = new ArrayList<>();
    private List<RoleUser> mUserData;
    /**
     * Backing list for organAdapter, used only when the current organisation has no people under
     * it.
     */
    private List<RoleUser> organList = new ArrayList<>();

    private StickySingleAdapter1 driverAdapter;
    private ListBaseAdapter<RoleUser> organAdapter;
    private RoleUserTabAdapter mTabAdapter;

    /**
     * Index of the highlighted tab; -1 until the first organisation is loaded.
     */
    private int selPos = -1;
    /**
     * Path from the top organisation (index 0) down to the organisation currently shown;
     * descending appends, tapping a tab trims everything after it.
     */
    private List<RoleUser> selectedList = new ArrayList<>();
    private RoleUser oldSelectOrgan = null;

    private Animation mLeftInAnimation;
    private Animation mRightInAnimation;
    /**
     * True when the last move was a tab tap, false after descending or clearing; setResultList
     * uses it to decide whether rvOrgan scrolls back to the top.
     */
    private boolean isTabClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_inter_view_driver;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // initNavi reads mType and isShowClearBtn, so the intent must be read first.
        initGetIntent();
        initNavi();

        initRv();// 机构
        initTabRecyclerView();

        //加载进出场动画
        mLeftInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        mRightInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in);
        // Both slide animations are forced to 200 ms regardless of the duration in the animation
        // resources.
        mRightInAnimation.setDuration(200L);
        mLeftInAnimation.setDuration(200L);


    }

    @Override
    protected void initData() {
        if("IMPLEMENTER".equals(mType)) {//执行人
            showProgressDialog(false);
            getRoleUser();
        }else{//驾驶员
            // Driver mode has no organisation path, so the tab strip is hidden.
            rvTab.setVisibility(View.GONE);
            if (!CacheManage.getInstance().getIsCacheOrgan()) {
                //缓存没数据就从后台获取
                QueryOrgan.getInstance().queryOrgan(mHandler, this);
            } else {
                //有数据从缓存到查
                List<OrganizationEntity> list = OrganizationManage.getInstance().getAllDriver();
                dataList.clear();
                dataList.addAll(list);
                // The list handed back by getOrganData is what the adapter shows, so adapter
                // positions match the index bar's data when it tracks scrolling.
                mIndexBar1.setSourceData(dataList);
                List<OrganizationEntity> listData = mIndexBar1.getOrganData();
                dataList.clear();
                dataList.addAll(listData);
                driverAdapter.setDataList(dataList);
            }
        }

    }

    private void initGetIntent(){
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        isShowClearBtn = intent.getBooleanExtra("IsShowClearBtn", false);
    }

    private void initNavi() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setRightImage(R.mipmap.icon_title_search);
        if("IMPLEMENTER".equals(mType)){//执行人
            mNavigation.setTitle("选择执行人");
            if(isShowClearBtn){
                // With the clear button shown, this title replaces the one set just above.
                mNavigation.setTitle("选择执行人/发起人");
            }
        }else{
            mNavigation.setTitle("选择驾驶员");
        }
        if (isShowClearBtn) {
            mNavigation.setRightText("清空");
        }
        mNavigation.setListener(this);
    }

    @Override
    public void rightTextOnClick() {
        super.rightTextOnClick();
        Intent intent = new Intent();
        if("IMPLEMENTER".equals(mType)) {
            isTabClick = false;
            intent.putExtra("organ", new RoleUser());
            setResult(258, intent);
            finish();
        }else{
            OrganizationEntity vo = new OrganizationEntity();
            intent.putExtra("organ", vo);
            setResult(257, intent);
            finish();
        }
    }

    /**
     * Full server response for implementer mode; null until getRoleUser succeeds.
     */
    private List<RoleUser> allRoleUsers;

    @Override
    public void rightImageOnClick() {
        //搜索
        if("IMPLEMENTER".equals(mType)) {
            // The search screen receives the full list through a static field, which is still null
            // if the load has not finished.
            ExecutorSearchActivity.mRoleUsersList = (ArrayList<RoleUser>) allRoleUsers;
            // Both searches use request code SEARCH_REQUESTCODE. Their results are handled in onActivityResult.
            startActivityForResult(new Intent(this, ExecutorSearchActivity.class).putExtra("isShowClearBtn", isShowClearBtn), Constant.SEARCH_REQUESTCODE);
        }else{
            // Driver search is opened with type "DRIVER" and otherType "SELECT_DRIVER".
            startActivityForResult(new Intent(this, OrganSearchActivity.class)
                    .putExtra("type", "DRIVER")
                    .putExtra("otherType", "SELECT_DRIVER"), Constant.SEARCH_REQUESTCODE);
        }
    }

    private void initRv() {
        // rvDriver uses sticky headers and is paired with the index bar; rvOrgan is a plain list
        // shown instead when an organisation has no people.
        mIndexBar1.setNeedRealIndex(true);// 使用真实的index
        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        rvDriver.setLayoutManager(layoutManager);
        //给第一个recyclerview设置适配器
        driverAdapter = new StickySingleAdapter1(mContext);
        rvDriver.setAdapter(driverAdapter);
        //给第一个recyclerview设置分割线
        StickyHeaderDecoration itemDecoration1 = new StickyHeaderDecoration(driverAdapter, true);
        rvDriver.addItemDecoration(itemDecoration1);

        driverAdapter.setOnItemClickListener(item -> {
            // In implementer mode a type "1" item is an organisation, so it is pushed onto the
            // path and opened with the right-in slide; a type "2" item is a person and is returned
            // with 258. Items of any other type do nothing. In driver mode the item is returned
            // with 257.
            if (item == null) {
                ToastTools.showCustom(mContext, "数据错误，请联系管理员");
                return;
            }
            Intent intent = new Intent();
            if("IMPLEMENTER".equals(mType)) {//选择执行人
                isTabClick = false;
                RoleUser roleUser = (RoleUser) item;
                if ("1".equals(roleUser.getType())) {
                    selectedList.add(roleUser);
                    // The newly added entry is the last one, e.g. a path of size 2 grows to 3 and
                    // tab 2 is highlighted.
                    int pos1 = selectedList.size() - 1;
                    mTabAdapter.setPos(pos1);
                    rvTab.scrollToPosition(selectedList.size() - 1);
                    mTabAdapter.setDataList(selectedList);
                    //切换
                    setResultList(roleUser, 2);
                } else if ("2".equals(roleUser.getType())) {
                    //结束
                    intent.putExtra("organ", roleUser);
                    setResult(258, intent);
                    finish();
                }
            }else{ //选择驾驶员
                OrganizationEntity vo = (OrganizationEntity) item;
                intent.putExtra("organ", vo);
                setResult(257, intent);
                finish();
            }
        });

        // 根据RecyclerView的滑动确定索引
        // 左侧索引的index右侧的滑动，右侧的index也该滑动
        rvDriver.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                // An empty list (position -1) or the top item checks the first header. Otherwise
                // the index bar changes only when the first visible item starts a new section,
                // e.g. headers A, A, B with item 2 first visible: B differs from A, so B is
                // checked.
                if (position <= 0) {
                    mIndexBar1.setChecked(driverAdapter.getHeaderId(0));
                } else {
                    if (driverAdapter.getHeaderId(position - 1).equals(driverAdapter.getHeaderId(position))) {
                    } else {
                        mIndexBar1.setChecked(driverAdapter.getHeaderId(position));
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The index bar shares rvDriver's layout manager.
        mIndexBar1.setLayoutManager(layoutManager);


        //机构
        rvOrgan.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows bind from organList directly; setResultList hands the same list to setDataList, so
        // the two stay in step.
        organAdapter = new ListBaseAdapter<RoleUser>(mContext) {

            @Override
            public int getLayoutId() {
                return R.layout.item_driver_select;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                RoleUser organ = organList.get(position);
                TextView tv = holder.getView(R.id.tv_name);
                // Layout params are rebuilt on every bind: the name gets a 15 dp left margin and
                // is vertically centred, and the divider is 0.5 dp tall.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ScreenHelper.dip2Px(mContext, 15);
                params.gravity = Gravity.CENTER_VERTICAL;
                tv.setLayoutParams(params);
                tv.setText(organ.getName());
                View line = holder.getView(com.braratra.cloud.captain.R.id.line);
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, ScreenHelper.dip2Px(mContext, 0.5f));
                line.setLayoutParams(lineParams);
                // Tapping an organisation row descends into it with the same push-and-slide-right
                // step as an organisation in rvDriver.
                holder.setOnClickListener(R.id.fl_item, () -> {
                    //有子机构显示出来
                    isTabClick = false;
                    selectedList.add(organ);
                    int pos1 = selectedList.size() - 1;
                    mTabAdapter.setPos(pos1);
                    rvTab.scrollToPosition(selectedList.size() - 1);
                    mTabAdapter.setDataList(selectedList);
                    setResultList(organ, 2);
                });
            }
        };
        rvOrgan.setAdapter(organAdapter);
    }


    //顶部tab
    private void initTabRecyclerView() {
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(mContext);
        tabLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTab.setLayoutManager(tabLayoutManager);
        mTabAdapter = new RoleUserTabAdapter(mContext);
        rvTab.setAdapter(mTabAdapter);
        mTabAdapter.setPos(selPos);
        mTabAdapter.setListener(holder -> {
            holder.itemView.setOnClickListener(v -> {
                // Tapping the last tab does nothing. Otherwise the path is cut back to the tapped
                // tab, e.g. path [Top, A, B] and tap on index 0: selPos becomes 0, indexes 2 then
                // 1 are removed, leaving [Top], which is shown with the left-in slide.
                int pos = holder.getAdapterPosition();
                // selPos is reset to the last index so the comparison asks whether the tapped tab
                // is the current one.
                selPos = selectedList.size() - 1;
                if (selPos == pos) {
                    return;
                }
                isTabClick = true;
                selPos = pos;
                oldSelectOrgan = selectedList.get(pos + 1);
                //删除后边的View
                int len = selectedList.size();
                mTabAdapter.setPos(selPos);

                // Removing from the end backwards keeps the lower indexes valid while the loop
                // runs.
                for (int i = len - 1; i > selPos; i--) {
                    selectedList.remove(i);
                    mTabAdapter.remove(i);
                }
                mTabAdapter.notifyDataSetChanged();
                setResultList(selectedList.get(selPos), 1);
            });
        });
    }

    /**
     * 切换机构
     *
     * @param organ 选中项
     */
    private void setResultList(RoleUser organ, int direction) {
        //获取子机构
        List<RoleUser> subOrganList = getOrgansByOrgan(organ);
        //获取人员
        List<RoleUser> userList = getUsersByOrgan(organ);
        // When the organisation has people, sub-organisations and people are shown together with
        // the index bar; otherwise only the sub-organisations are shown, which is an empty list
        // when there are none.
        if (!userList.isEmpty()) {
            //有人员列表
            rvOrgan.setVisibility(View.GONE);
            rvDriver.setVisibility(View.VISIBLE);
            dataList.clear();
            dataList.addAll(subOrganList);
            dataList.addAll(userList);
            mIndexBar1.setVisibility(View.VISIBLE);
            mIndexBar1.setSourceData(dataList);
            // The index bar takes the combined list and the list it returns becomes the adapter
            // data.
            mUserData = mIndexBar1.getRoleUserData();
            dataList.clear();
            dataList.addAll(mUserData);
            // Clears any highlighted row from the previous organisation.
            driverAdapter.setSelected(-1);
            driverAdapter.setDataList(dataList);
            // Both branches scroll to the top and check the first header, so the list always
            // starts at its first item.
            if (!isTabClick) {
                rvDriver.scrollToPosition(0);
                mIndexBar1.setChecked(driverAdapter.getHeaderId(0));//设置选中状态
            } else {
                rvDriver.scrollToPosition(0);
                mIndexBar1.setChecked(driverAdapter.getHeaderId(0));
            }
            if (direction == 1) {//左进
                rvDriver.startAnimation(mLeftInAnimation);
            } else if (direction == 2) {//右进
                rvDriver.startAnimation(mRightInAnimation);
            }
        } else {
            //无人员列表
            rvDriver.setVisibility(View.GONE);
            rvOrgan.setVisibility(View.VISIBLE);
            mIndexBar1.setVisibility(View.GONE);
            organList.clear();
            organList.addAll(subOrganList);
            organAdapter.setDataList(organList);
            // Only a tab tap scrolls rvOrgan to the top; descending into an organisation does not
            // reset its scroll here.
            if (isTabClick) {
                rvOrgan.scrollToPosition(0);
            }
            if (direction == 1) {//左进
                rvOrgan.startAnimation(mLeftInAnimation);
            } else if (direction == 2) {//右进
                rvOrgan.startAnimation(mRightInAnimation);
            }
        }
    }

    /**
     * 查询所有人员和机构的数据
     */
    private void getRoleUser() {
        //查询人员的的参数
        HashMap<String, String> map = new HashMap<>();
        map.put("organId", CacheManage.getInstance().getTopOrgan().getOrganId());
        RequestMethod.getInstance().getRoleUser(this, map, new RxObserver<ListResponse<RoleUser>>() {
            @Override
            protected void onSuccess(ListResponse<RoleUser> response) {
                if (response.getData() != null) {
                    allRoleUsers = response.getData();
                    RoleUser topOrgan = getTopOrgan();
                    selectedList.add(topOrgan);
                    mTabAdapter.setPos(0);
                    mTabAdapter.setDataList(selectedList);
                    setResultList(topOrgan,0);
                }
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Filled only by getTopOrgan from allRoleUsers; getOrgansByOrgan and getUsersByOrgan search
     * these.
     */
    private List<RoleUser> allOrgans = new ArrayList<>();
    private List<RoleUser> allUsers = new ArrayList<>();

    /**
     * 获取下级机构
     *
     * @param organ
     */
    private List<RoleUser> getOrgansByOrgan(RoleUser organ) {
        List<RoleUser> organs = new ArrayList<>();
        if (!allOrgans.isEmpty()) {
            for (RoleUser organization : allOrgans) {
                if (organization.getpId() != null && organization.getpId().equals(organ.getId())) {
                    organs.add(organization);
                }
            }
        }
        return organs;
    }

    /**
     * 获取该机构下人员
     *
     * @param organ
     */
    private List<RoleUser> getUsersByOrgan(RoleUser organ) {
        List<RoleUser> users = new ArrayList<>();
        if (!allUsers.isEmpty()) {
            for (RoleUser user : allUsers) {
                if (user.getpId() != null && user.getpId().equals(organ.getId())) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * 拆分机构与人员，并获取顶级机构
     */
    private RoleUser getTopOrgan() {
        List<String> orgIds = new ArrayList<>();
        for (RoleUser user : allRoleUsers) {
            if ("1".equals(user.getType())) {
                allOrgans.add(user);
                orgIds.add(user.getId());
            } else if ("2".equals(user.getType())) {
                allUsers.add(user);
            }
        }
        RoleUser topOrgan = null;
        /*
         * 机构集合中有一个机构他的pid不在机构id集合中，这个机构就是顶级机构。由于机构的pid可能是单位的id，顾无法通过pid等于某一机构id来找到顶级机构。
         */
        if (allOrgans.size() > 0) {
            for (RoleUser organ : allOrgans) {
                if (!orgIds.contains(organ.getpId())) {
                    topOrgan = organ;
                    break;
                }
            }
        }
        if (topOrgan == null) {
            topOrgan = new RoleUser();
        }
        return topOrgan;
    }

    /**
     * Receives QueryOrgan's progress messages. Success sets the cache flag so later opens read
     * from the cache, then runs the same steps as the cached branch of initData; failure only
     * closes the dialog, leaving the list empty. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QueryOrgan.QUERY_ORGAN_START:// 开始获取
                    showProgressDialog(false);
                    break;
                case QueryOrgan.QUERY_ORGAN_SUCCESS:// 获取完毕
                    //获取机构成功保存标识
                    CacheManage.getInstance().saveIsCacheOrgan(true);
                    List<OrganizationEntity> list = OrganizationManage.getInstance().getAllDriver();
                    dataList.clear();
                    dataList.addAll(list);
                    mIndexBar1.setSourceData(dataList);
                    List<OrganizationEntity> listData = mIndexBar1.getOrganData();
                    dataList.clear();
                    dataList.addAll(listData);
                    driverAdapter.setDataList(dataList);
                    dismissProgressDialog();
                    break;
                case QueryOrgan.QUERY_ORGAN_FAIL:// 具体错误信息
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SEARCH_REQUESTCODE
                && resultCode == Constant.SEARCH_RESULTCODE) {
            //机构 / 人员
            if (data != null) {
                OrganizationEntity organ = (OrganizationEntity) data
                        .getSerializableExtra("organ");
                Intent intent = new Intent();
                intent.putExtra("organ", organ);
                setResult(257, intent);
                finish();
            }
        }else if (requestCode == Constant.SEARCH_REQUESTCODE
                && resultCode == 257) {
            //人员 /人员
            if (data != null) {
                RoleUser roleUser = data.getParcelableExtra("roleUser");
                Intent intent = new Intent();
                intent.putExtra("organ", roleUser);
                setResult(258, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
