/*
 * Searches the lines, drivers or cars that sit under one organization, which comes in the starting
 * intent, and returns the tapped entry to the caller. getIntentData reads the intent extras.
 * initData loads the full list on a worker thread and posts a message to mHandler, which fills
 * searchList on the main thread and may put an "all" header entry, built by initHeadView, at the
 * front. Each text change filters searchList through compareOrgan into the adapter. A tap on an
 * item may cache the choice in CacheManage, then finishes with result code 4100 and the entity
 * under the "organ" extra.
 */
package com.braratra.captain.view.organization.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.view.organization.adapter.LastSearchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description: 搜索
 */
public class LastSearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(com.braratra.cloud.captain.R.id.nav_left_img)
    ImageButton mNavLeftImg;
    @BindView(com.braratra.cloud.captain.R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_emptyHint)
    TextView mTvEmpty;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.linear_no_data)
    LinearLayout mLinearNoData;
    @BindView(R.id.ll_empty)
    RelativeLayout mLlEmpty;
    /**
     * Full unfiltered list for this screen, filled by mHandler; every search filters it, and an
     * emptied search box shows all of it again.
     */
    private List<OrganizationEntity> searchList = new ArrayList<>();
    //搜索类型： 线路，机构，驾驶员，车辆
    private String mType;
    /**
     * Loaded on the worker thread in initData and handed to mHandler, which copies whichever one
     * matches mType into searchList.
     */
    private List<OrganizationEntity> mAllLineData;
    private List<OrganizationEntity> mAllDriverData;
    private List<OrganizationEntity> mAllCarData;

    /**
     * Message codes the loading thread sends to mHandler, one per data type.
     */
    private final int SEARCH_LINE = 0x10;
    private final int SEARCH_DRIVER = 0x11;
    private final int SEARCH_CAR = 0x13;
    private String otherType;
    private LastSearchAdapter mAdapter;

    /**
     * Result code for every result this screen returns, whether an entity was picked or cancel was
     * pressed.
     */
    private final int SEARCH_RESULTCODE1 = 4100;
    private OrganizationEntity mOrgan;
    /**
     * Synthetic "all" entry that mirrors mOrgan; it goes into searchList only when mHandler's
     * conditions hold.
     */
    private OrganizationEntity mHeadOrgan;
    private boolean mShowAllType;
    private String mJumpFlag;
    /**
     * Current search keyword with every space removed; it is an empty string when the box holds
     * nothing but whitespace.
     */
    private String mKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_last_search;
    }

    @Override
    protected void initView() {
        this.mNavLeftImg.setVisibility(View.VISIBLE);
        // The clear button starts hidden and only appears once the box has text.
        if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
            mBtnClear.setVisibility(View.GONE);
        }

        // Must run before initListView, because initHeadView copies fields from mOrgan, which is
        // read here.
        getIntentData();

        initEditSearch();

        //初始化ListView
        initListView();
    }

    private void initListView() {
        initHeadView();

        mAdapter = new LastSearchAdapter(this, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        // A tap on a row resolves one of two cases: an entry of the searched type is always
        // returned, while an entry of another type is returned only when it is an "all" header.
        mAdapter.setOnInViewClickListener(R.id.linear_item, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object o) {
                OrganizationEntity organizationEntity = (OrganizationEntity) mAdapter.getItem(position);
                // mType must be non-null here or this call throws; it comes from the "type" extra.
                if (mType.equalsIgnoreCase(organizationEntity.getType())) {//同一种数据类型
                    // Under otherType "REV" nothing is cached; under "DEAL" only cars are left
                    // uncached, while lines and drivers still are.
                    if (!"REV".equals(otherType)) {
                        if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
                            CacheManage.getInstance().saveLine(organizationEntity);
                        } else if (organizationEntity.getType().equalsIgnoreCase("CAR") && !"DEAL".equals(otherType)) {
                            CacheManage.getInstance().saveCar(organizationEntity);
                        } else if (organizationEntity.getType().equalsIgnoreCase("DRIVER")) {
                            CacheManage.getInstance().saveDriver(organizationEntity);
                        }
                    }
                    // Both branches return the same result, so the jump flag does not change what
                    // the caller receives.
                    if (!TextUtils.isEmpty(mJumpFlag)) {
                        Intent intent = new Intent();
                        intent.putExtra("organ", organizationEntity);
                        setResult(SEARCH_RESULTCODE1, intent);
                        finish();
                    } else {
                        //为搜索结果界面还要保留原来的搜索结果页，所以有需要用到该回传值
                        Intent intent = new Intent();
                        intent.putExtra("organ", organizationEntity);
                        setResult(SEARCH_RESULTCODE1, intent);
                        finish();
                    }
                } else {//不同数据类型
                    // Entries of another type that are not the "all" header fall through, and the
                    // tap does nothing.
                    if (organizationEntity.isAll()) {//点击了全部选项
                        // && binds tighter than ||, so this reads as three alternatives, each
                        // requiring a LINE entry under BATTERYANALYSIS, OPERATE or CHARGE.
                        if ("LINE".equals(organizationEntity.getType()) && "BATTERYANALYSIS".equals(otherType)
                                || "OPERATE".equals(otherType) && "LINE".equals(organizationEntity.getType())
                                || "CHARGE".equals(otherType) && "LINE".equals(organizationEntity.getType())) {
                            // The header's id is mOrgan's id, so this caches the organization
                            // found by that id as the current line.
                            OrganizationEntity parentOrgById = OrganizationManage.getInstance().getParentOrgById(organizationEntity.getId());
                            CacheManage.getInstance().saveLine(parentOrgById);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("organ", organizationEntity);
                        setResult(SEARCH_RESULTCODE1, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initHeadView() {
        //全部
        mHeadOrgan = new OrganizationEntity();
        mHeadOrgan.setId(mOrgan.getId());
        mHeadOrgan.setName("全部" + mOrgan.getName());
        mHeadOrgan.setParentId(mOrgan.getId());
        mHeadOrgan.setType(mOrgan.getType());
        mHeadOrgan.setCorpId(mOrgan.getCorpId());
        mHeadOrgan.setAll(true);
    }

    private void initEditSearch() {
        // The cursor stays hidden until the soft keyboard opens, driven by the
        // SoftKeyBoardListener below.
        mEdtSearch.setCursorVisible(false);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box rather than s; for example "  12 路 " trims to "12 路", mKey
                // becomes "12路", and a search runs.
                String keyword = mEdtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    mKey = keyword.replace(" ", "");
                    if (!TextUtils.isEmpty(mKey)) {
                        doSearch();
                        mBtnClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty or whitespace-only text restores the full searchList and clears the
                    // highlight keyword.
                    mKey = "";
                    //不为空才会显示
                    if (mEdtSearch.getText().toString().length() > 0) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    } else {
                        mBtnClear.setVisibility(View.GONE);
                    }
                    mLinearNoData.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.GONE);
                    mAdapter.removeAll();
                    mAdapter.setKeyWord(mKey);
                    mAdapter.addAll(searchList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //输入之后的软键盘上的回车事件
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since filtering already runs on every
                // text change; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                        //关闭键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return true;
                }
                return false;
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEdtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEdtSearch.setCursorVisible(false);
            }
        });
    }

    private void doSearch() {
        // Rebuilds the list on each keystroke, always starting from the complete searchList rather
        // than the previous result.
        mAdapter.removeAll();
        List<OrganizationEntity> compare = compareOrgan(searchList);
        // No match shows the empty-state views with the no-result message; any match hides them.
        if (compare.size() == 0) {
            mLinearNoData.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText("没有找到匹配的结果");
        } else {
            mLinearNoData.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.GONE);
        }
        // The keyword goes to the adapter together with the matching entries.
        mAdapter.setKeyWord(mKey);
        mAdapter.addAll(compare);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // The "organ" extra must be present, because initHeadView and the hint below both
        // dereference mOrgan.
        mType = intent.getStringExtra("type");
        mKey = intent.getStringExtra("key");
        mJumpFlag = intent.getStringExtra("jump_flag");
        otherType = intent.getStringExtra("otherType");
        mOrgan = (OrganizationEntity) intent.getSerializableExtra("organ");
        mShowAllType = intent.getBooleanExtra("showParent", false);

        // Maps the type code to a display word for the hint; for example CAR with mOrgan named X
        // gives "查找“X”的车辆".
        String type = null;
        if ("LINE".equals(mType)) {
            type = "线路";
        } else if ("DRIVER".equals(mType)) {
            type = "驾驶员";
        } else if ("CAR".equals(mType)) {
            type = "车辆";
        } else if ("ORGAN".equals(mType)) {
            type = "机构";
        }
        mEdtSearch.setHint("查找“" + mOrgan.getName() + "”的" + type);
    }

    @Override
    protected void initData() {
        showProgressDialog(true);

        // Loading runs off the main thread, and results go back through mHandler rather than
        // touching views here; only LINE, DRIVER and CAR load anything.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if ("LINE".equals(mType)) {
                    mAllLineData = OrganizationManage.getInstance().getUnderLines(mOrgan);
                    mHandler.sendEmptyMessage(SEARCH_LINE);
                } else if ("DRIVER".equals(mType)) {
                    mAllDriverData = OrganizationManage.getInstance().getUnderDrivers(mOrgan);
                    mHandler.sendEmptyMessage(SEARCH_DRIVER);
                } else if ("CAR".equals(mType)) {
                    mAllCarData = OrganizationManage.getInstance().getUnderCars(mOrgan);
                    mHandler.sendEmptyMessage(SEARCH_CAR);
                }
            }
        }).start();
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity, which is the thread that updates the views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_LINE:
                    dismissProgressDialog();
                    searchList.addAll(mAllLineData);
                    break;
                case SEARCH_DRIVER:
                    dismissProgressDialog();
                    searchList.addAll(mAllDriverData);
                    break;
                case SEARCH_CAR:
                    dismissProgressDialog();
                    searchList.addAll(mAllCarData);
                    break;
            }
            // An empty load shows the no-result message and leaves the adapter empty.
            if (searchList.size() == 0) {
                mLinearNoData.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText("没有找到匹配的结果");
            } else {
                if (mShowAllType) {//需要添加
                    OrganizationEntity topOrgan = null;
                    //一级机构不需要显示本级机构
                    if ("LINE_BHVLIST".equals(otherType) || "LINE_WARNLIST".equals(otherType)) {
                        topOrgan = OrganizationManage.getInstance().getTopOrgan();
                    }
                    // Because && binds tighter than ||, the header is added when otherType is
                    // non-empty and one of three cases holds: BATTERYANALYSIS, CHARGE or OPERATE
                    // with an mOrgan type containing LINE; any value other than those and
                    // LINE_BHVLIST and LINE_WARNLIST; or one of those two list types with an
                    // mOrgan type containing COM that is not the top organization. An empty
                    // otherType never adds it.
                    if (!TextUtils.isEmpty(otherType) && "BATTERYANALYSIS".equals(otherType) && mOrgan.getType().contains("LINE")
                            || !TextUtils.isEmpty(otherType) && "CHARGE".equals(otherType) && mOrgan.getType().contains("LINE")
                            || !TextUtils.isEmpty(otherType) && "OPERATE".equals(otherType) && mOrgan.getType().contains("LINE")
                            || !TextUtils.isEmpty(otherType) && !"BATTERYANALYSIS".equals(otherType) && !"CHARGE".equals(otherType) && !"OPERATE".equals(otherType) && !"LINE_BHVLIST".equals(otherType) && !"LINE_WARNLIST".equals(otherType)
                            ||
                            topOrgan != null && "LINE_BHVLIST".equals(otherType) && mOrgan.getType().contains("COM") && !mOrgan.getId().equals(topOrgan.getId())
                            ||
                            topOrgan != null && "LINE_WARNLIST".equals(otherType) && mOrgan.getType().contains("COM") && !mOrgan.getId().equals(topOrgan.getId())) {
                        OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(mOrgan);
                        if (parentOrg != null) {
                            mHeadOrgan.setParentName(parentOrg.getName());
                        }
                        // Index 0 keeps the header first in the unfiltered list; in a filtered
                        // list its place depends on where the keyword matches its name.
                        searchList.add(0, mHeadOrgan);
                    }
                }
                mLinearNoData.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);
                mAdapter.addAll(searchList);
            }
            // Returning false lets Handler also run its own handleMessage.
            return false;
        }
    });

    //排序功能
    private List<OrganizationEntity> compareOrgan(List<OrganizationEntity> list) {
        // Matches substrings case-insensitively and saves the match position on each entity as the
        // sort key; for example key "a1" gives "A12" index 0 and "BA1" index 1, so "A12" is listed
        // first.
        List<OrganizationEntity> res = new ArrayList<>();
        for (OrganizationEntity organ : list) {
            if (organ.getName().toUpperCase().contains(mKey.toUpperCase())) {
                //计算关键字开始位置
                organ.setIndex(organ.getName().toUpperCase().indexOf(mKey.toUpperCase()));
                res.add(organ);
            }
        }
        // Collections.sort is stable, so entries with the same match position keep their
        // searchList order.
        if (mOrgan != null) {
            Collections.sort(res, new Comparator<OrganizationEntity>() {
                @Override
                public int compare(OrganizationEntity source1, OrganizationEntity source2) {
                    return source1.getIndex().compareTo(source2.getIndex());
                }
            });
        }
        return res;
    }

    @OnClick({com.braratra.cloud.captain.R.id.nav_left_img, R.id.tv_cancel, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braratra.cloud.captain.R.id.nav_left_img:
                // The back arrow finishes without setting a result, unlike cancel.
                finish();
                break;
            case R.id.tv_cancel:
                // Cancel returns the result code with no intent, so the caller gets no entity.
                setResult(SEARCH_RESULTCODE1);
                finish();
                break;
            case R.id.btn_clear:
                // Clearing the text fires onTextChanged, which restores the full list; the
                // keyboard is then reopened for new input.
                mEdtSearch.setText("");
                mLinearNoData.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);
                showSoftInput(mEdtSearch);
                break;
        }
    }
}
