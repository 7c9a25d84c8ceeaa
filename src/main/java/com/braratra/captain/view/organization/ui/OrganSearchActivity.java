/*
 * Searches cached organization data for organs, lines, cars or drivers whose names contain the
 * typed key, shows the matches grouped by kind in an expandable list, and returns the chosen
 * entity to the caller as an activity result. Startup first makes sure the organization data is
 * cached; if it is not, QueryOrgan fetches it and reports back through mHandler before the views
 * and lists are set up. Every text change reruns doSearch, which rebuilds searchGroup and
 * searchChild for the adapter. Picking a row saves the search content to the server, and that save
 * reloads the history chips. Rows that need a further step open LastSearchActivity or
 * SearchMoreActivity, and their result is passed back to the caller.
 */
package com.braratra.captain.view.organization.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.ui.main.adapter.HistorySearchAdapter;
import com.braratra.captain.ui.main.adapter.OrganSearchAllAdapter;
import com.braratra.captain.ui.main.entity.HistorySearchBean;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.ui.main.utils.QueryOrgan;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.organization.event.HistorySearchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the two buttons of the delete-history dialog; the
 * on-screen buttons are handled by the ButterKnife method onViewClicked.
 */
public class OrganSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.list_search)
    ExpandableListView mListSearch;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;

    /**
     * Current search key: the trimmed text with every space removed. It is assigned only when that
     * result is non-empty, so it keeps its last value after the field is cleared.
     */
    private String mKey;
    /**
     * Group titles for the expandable list; entry i is the header for the children at index i of
     * searchChild, so the two lists must be filled and cleared together.
     */
    private List<String> searchGroup = new ArrayList<>();
    /**
     * Each inner list is one of the field lists below (carList, lineList and so on), not a copy,
     * so clearing those fields also empties the groups the adapter holds.
     */
    private List<List<Object>> searchChild = new ArrayList<List<Object>>();
    private OrganSearchAllAdapter mAdapter;
    private String mType;
    /**
     * Source lists for matching, loaded in initData1. Only the lists that the current mType needs
     * are loaded; the rest stay null.
     */
    private List<OrganizationEntity> mAllLines, mCarslist, mAllDriver, mAllOrgan;
    /**
     * Passed unchanged to LastSearchActivity and SearchMoreActivity; read from the "showParent"
     * extra with a default of false.
     */
    private boolean mShowParent;//是否显示父机构
    private List<Object> carList = new ArrayList<>();
    private List<Object> lineList = new ArrayList<>();
    private List<Object> driverList = new ArrayList<>();
    private List<Object> organList = new ArrayList<>();
    private List<Object> messageList = new ArrayList<>();
    /**
     * Text sent to the server as search history: the picked entity's name, or mKey when the
     * keyboard search action is used.
     */
    private String searchContent;//保存的搜索内容
    /**
     * When true, the next history load also decides whether the history panel or the result list
     * is visible. It starts true and is set true again after history is deleted.
     */
    private boolean isFirst = true;
    private List<HistorySearchBean> mHistoryList = new ArrayList<>();
    private HistorySearchAdapter mHistorySearchAdapter;
    private AlertDialog mDialog;
    private String otherType;
    /**
     * Key under which search history is stored, loaded and deleted. It is otherType when that
     * extra is non-empty, otherwise mType.
     */
    private String featuresType;
    private String mJumpFlag;//其他页面跳到此页面

    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.ll_empty)
    RelativeLayout mLlEmpty;
    @BindView(R.id.linear_history)
    LinearLayout mLinearHistory;
    @BindView(R.id.linear_no_data)
    LinearLayout mLinearNoData;
    @BindView(R.id.tv_emptyHint)
    TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organ_search;
    }

    @Override
    protected void initData() {
    }

    /**
     * Request code for both follow-up screens; onActivityResult acts only on this code paired with
     * SEARCH_RESULTCODE1.
     */
    private final int SEARCH_REQUESTCODR = 4099;
    /**
     * Result code this screen always returns to its caller when an entity is chosen.
     */
    private final int SEARCH_RESULTCODE = 4098;
    /**
     * Result code that LastSearchActivity or SearchMoreActivity must return for their entity to be
     * passed back up.
     */
    private final int SEARCH_RESULTCODE1 = 4100;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // Without the cached-organ flag, setup is deferred: QueryOrgan posts QUERY_ORGAN_SUCCESS
        // to mHandler, which runs the same initView1 and initData1 pair.
        if (!CacheManage.getInstance().getIsCacheOrgan()) {
            QueryOrgan.getInstance().queryOrgan(mHandler, this);
        } else {
            initView1();
            initData1();
        }
    }

    private void initView1() {
        // Hides the clear button when the field starts empty; the TextWatcher controls it after
        // that.
        if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
            mBtnClear.setVisibility(View.GONE);
        }
        // getIntentData must run first, because mType and featuresType, set there, are read by
        // initData1, the history load and the search listeners.
        getIntentData();
        initChipsLayoutManager();
        initExpandListView();
        initEditSearch();
        mTvEmpty.setText("没有找到匹配的结果");
    }

    private void initData1() {
        // The history request is asynchronous; its callback fills the chips and may toggle the
        // panels later.
        initHistorySearch();
        if ("LINE".equals(mType)) {
            mAllLines = OrganizationManage.getInstance().getAllLines();
            mAllOrgan = OrganizationManage.getInstance().getAllOrgan();
        } else if ("CAR".equals(mType)) {
            mCarslist = OrganizationManage.getInstance().getCarsList();
            mAllLines = OrganizationManage.getInstance().getAllLines();
            mAllOrgan = OrganizationManage.getInstance().getAllOrgan();
        } else if ("DRIVER".equals(mType)) {
            mAllDriver = OrganizationManage.getInstance().getAllDriver();
            mAllOrgan = OrganizationManage.getInstance().getAllOrgan();
        } else if ("ORGAN".equals(mType)) {
            mAllOrgan = OrganizationManage.getInstance().getAllOrgan();
        } else if ("HOMEORGAN".equals(mType)) {
            mAllOrgan = OrganManage.getInstance().getTopOrgans();
        }
    }

    private void initChipsLayoutManager() {
        // Lays history chips out horizontally and wraps them into rows; scrolling is turned off.
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build();
        mRvHistory.setLayoutManager(layoutManager);
        mHistorySearchAdapter = new HistorySearchAdapter(this);
        mRvHistory.setAdapter(mHistorySearchAdapter);
        mHistorySearchAdapter.setOnItemClick(new HistorySearchAdapter.OnItemClick() {
            @Override
            public void OnClickListener(View view, int position) {
                // setText fires the TextWatcher at once, which updates mKey and runs the search
                // before the cursor is placed.
                mEdtSearch.setText(mHistoryList.get(position).getSearchContent());
                // Puts the cursor after the key; mKey is the chip text without spaces, as set by
                // the watcher during setText.
                mEdtSearch.setSelection(mKey.length());
            }
        });
    }

    private void initExpandListView() {
        mAdapter = new OrganSearchAllAdapter(this);
        mListSearch.setAdapter(mAdapter);
        mListSearch.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups expanded in doSearch cannot be
                // collapsed by tapping a header.
                return true;
            }
        });
        mListSearch.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child type 0 is an entity row; any other type is a "more" row, handled in the
                // else branch below.
                if (mAdapter.getChildType(groupPosition, childPosition) == 0) {
                    OrganizationEntity organizationEntity = (OrganizationEntity) searchChild.get(groupPosition).get(childPosition);
                    searchContent = organizationEntity.getName();
                    // A direct pick happens when the entity's type matches the searched type, or
                    // when organs are searched and the type contains "COM"; for example, searching
                    // CAR and tapping a car row matches here.
                    if (mType.equalsIgnoreCase(organizationEntity.getType())
                            || ("ORGAN".equals(mType) && organizationEntity.getType().contains("COM"))) {
                        // For otherType "REV" nothing is cached. Lines and drivers are cached as
                        // the current selection otherwise, and cars only when otherType is not
                        // "DEAL".
                        if (!"REV".equals(otherType)) {
                            if (organizationEntity.getType().equalsIgnoreCase("LINE")) {
                                CacheManage.getInstance().saveLine(organizationEntity);
                            } else {
                                if (organizationEntity.getType().equalsIgnoreCase("CAR") && !"DEAL".equals(otherType)) {
                                    CacheManage.getInstance().saveCar(organizationEntity);
                                } else if (organizationEntity.getType().equalsIgnoreCase("DRIVER")) {
                                    CacheManage.getInstance().saveDriver(organizationEntity);
                                }
                            }
                        }
                        saveUserSearchContent();
                        // Either way the entity goes back under the "organ" extra with
                        // SEARCH_RESULTCODE and the screen closes.
                        if (!TextUtils.isEmpty(mJumpFlag)) {
                            Intent intent = new Intent();
                            intent.putExtra("organ", organizationEntity);
                            setResult(SEARCH_RESULTCODE, intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("organ", organizationEntity);
                            setResult(SEARCH_RESULTCODE, intent);
                            finish();
                        }
                    } else if ("HOMEORGAN".equals(mType)) {
                        saveUserSearchContent();
                        // The top organ is looked up by id in OrganManage and cached before the
                        // entity is returned.
                        Organ organ = OrganManage.getInstance().getOrganById(organizationEntity.getId());
                        CacheManage.getInstance().saveTopOrgan(organ);
                        Intent intent = new Intent();
                        intent.putExtra("organ", organizationEntity);
                        setResult(SEARCH_RESULTCODE, intent);
                        finish();
                    } else {
                        // Type mismatch, for example a line tapped while searching cars: the line
                        // is opened in LastSearchActivity to pick an item of the wanted type, with
                        // the current key and flags forwarded.
                        saveUserSearchContent();
                        startActivityForResult(new Intent(OrganSearchActivity.this, LastSearchActivity.class)
                                .putExtra("organ", (OrganizationEntity) searchChild.get(groupPosition).get(childPosition))
                                .putExtra("type", mType).putExtra("key", mKey)
                                .putExtra("showParent", mShowParent)
                                .putExtra("otherType", otherType)
                                .putExtra("jump_flag", mJumpFlag), SEARCH_REQUESTCODR);
                    }
                } else {
                    // The "more" row takes the entity one position above it (childPosition - 1) as
                    // context and opens SearchMoreActivity with the same extras.
                    startActivityForResult(new Intent(OrganSearchActivity.this, SearchMoreActivity.class)
                            .putExtra("organ", (OrganizationEntity) searchChild.get(groupPosition).get(childPosition - 1))
                            .putExtra("type", mType).putExtra("key", mKey)
                            .putExtra("showParent", mShowParent).putExtra("otherType", otherType)
                            .putExtra("jump_flag", mJumpFlag), SEARCH_REQUESTCODR);
                }
                return false;
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        otherType = intent.getStringExtra("otherType");
        mJumpFlag = intent.getStringExtra("jump_flag");
        // mType drives all the per-type branches. If the "type" extra is missing, no hint is set,
        // no lists are loaded and searches add no groups.
        mShowParent = intent.getBooleanExtra("showParent", false);
        if (!TextUtils.isEmpty(otherType)) {
            featuresType = otherType;
        } else {
            featuresType = mType;
        }
        if ("LINE".equals(mType)) {
            // The hint names the kinds of entity the chosen type can match, the same groups
            // doSearch builds.
            mEdtSearch.setHint("机构/线路");
        } else if ("CAR".equals(mType)) {
            mEdtSearch.setHint("机构/线路/车辆");
        } else if ("DRIVER".equals(mType)) {
            mEdtSearch.setHint("机构/驾驶员");
        } else if ("ORGAN".equals(mType) || "HOMEORGAN".equals(mType)) {
            mEdtSearch.setHint("机构");
        }
    }

    private void initEditSearch() {
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. A key made only of spaces is not searched and leaves mKey
                // unchanged.
                String temp = mEdtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    mKey = temp.replace(" ", "");
                    if (!TextUtils.isEmpty(mKey)) {
                        mBtnClear.setVisibility(View.VISIBLE);
                        mLinearHistory.setVisibility(View.GONE);
                        mListSearch.setVisibility(View.VISIBLE);
                        doSearch();
                    }
                } else {
                    // The clear button stays visible while raw whitespace remains, so the user can
                    // still wipe it.
                    if (mEdtSearch.getText().toString().length() > 0) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    } else {
                        mBtnClear.setVisibility(View.GONE);
                    }
                    // The history panel comes back only if there are chips to show; the results
                    // are always cleared and the adapter refreshed.
                    if (mHistorySearchAdapter.getDataList().size() > 0) {
                        mLinearHistory.setVisibility(View.VISIBLE);
                        mListSearch.setVisibility(View.GONE);
                    }
                    mLinearNoData.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.GONE);
                    searchChild.clear();
                    searchGroup.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, the non-blank key is saved as history and the
                // keyboard is hidden; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                        searchContent = mKey;
                        saveUserSearchContent();
                    }
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return true;
                }
                return false;
            }
        });
        // The cursor is shown only while the soft keyboard is up.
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
        //布局完成后弹出软键盘
        mEdtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mEdtSearch.requestFocus();
                showSoftInput(mEdtSearch);
                // Removing the listener after the first layout pass means the focus request and
                // keyboard pop-up happen only once, not on every later layout.
                mEdtSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initHistorySearch() {
        // Loads the stored history for featuresType and replaces both the adapter data and
        // mHistoryList, which chip clicks index into by position.
        RequestMethod.getInstance().getUserSearchContent(featuresType, this,
                new RxObserver<ListResponse<HistorySearchBean>>() {
                    @Override
                    protected void onSuccess(ListResponse<HistorySearchBean> response) {
                        mHistorySearchAdapter.clear();
                        mHistoryList.clear();
                        mHistoryList.addAll(response.getData());
                        // Only the first load, or the first after a delete, chooses a panel:
                        // history if there are entries, the result list otherwise. Later reloads,
                        // for example after a save, leave visibility alone.
                        if (isFirst) {
                            if (response.getData().size() > 0) {
                                mLinearHistory.setVisibility(View.VISIBLE);
                                mListSearch.setVisibility(View.GONE);
                            } else {
                                mLinearHistory.setVisibility(View.GONE);
                                mListSearch.setVisibility(View.VISIBLE);
                            }
                        }
                        mHistorySearchAdapter.addAll(response.getData());
                        isFirst = false;
                    }

                    @Override
                    protected void onFinished() {

                    }
                });
    }

    private void saveUserSearchContent() {
        // The server gets featuresType and searchContent; on success the history is reloaded so
        // the new entry shows as a chip.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("featuresType", featuresType);
        hashMap.put("searchContent", searchContent);
        RequestMethod.getInstance().saveUserSearchContent(hashMap, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                initHistorySearch();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    /**
     * 开始搜索
     */
    private void doSearch() {
        // Both the group lists and the field lists are cleared, because searchChild holds the
        // field lists themselves and appending to them would keep old matches.
        searchChild.clear();
        searchGroup.clear();
        carList.clear();
        driverList.clear();
        lineList.clear();
        organList.clear();
        messageList.clear();
        mAdapter.notifyDataSetChanged();

        // These locals hide the fields of the same names; this.carList and the others are the
        // lists the adapter shows.
        List<OrganizationEntity> carList;
        List<OrganizationEntity> lineList;
        List<OrganizationEntity> organList;
        if ("LINE".equals(mType)) {
            lineList = compareOrgan(mAllLines);
            organList = compareOrgan(mAllOrgan);

            // A group is added only when there are matches and the first match has the expected
            // type (organs need "COM" in the type). Groups come in a fixed order: cars, then
            // lines, then organs or drivers.
            if (lineList.size() > 0 && lineList.get(0).getType().equalsIgnoreCase("LINE")) {
                searchGroup.add("线路");
                this.lineList.addAll(lineList);
                searchChild.add(this.lineList);
            }
            if (organList.size() > 0 && organList.get(0).getType().contains("COM")) {
                searchGroup.add("机构");
                this.organList.addAll(organList);
                searchChild.add(this.organList);
            }
        } else if ("CAR".equals(mType)) {
            carList = compareOrgan(mCarslist);
            lineList = compareOrgan(mAllLines);
            organList = compareOrgan(mAllOrgan);

            if (carList.size() > 0 && carList.get(0).getType().equalsIgnoreCase("CAR")) {
                searchGroup.add("车辆");
                this.carList.addAll(carList);
                searchChild.add(this.carList);
            }

            if (lineList.size() > 0 && lineList.get(0).getType().equalsIgnoreCase("LINE")) {
                searchGroup.add("线路");
                this.lineList.addAll(lineList);
                searchChild.add(this.lineList);
            }
            if (organList.size() > 0 && organList.get(0).getType().contains("COM")) {
                searchGroup.add("机构");
                this.organList.addAll(organList);
                searchChild.add(this.organList);
            }
        } else if ("DRIVER".equals(mType)) {
            List<OrganizationEntity> driverList = compareOrgan(mAllDriver);
            List<OrganizationEntity> organList1 = compareOrgan(mAllOrgan);

            if (driverList.size() > 0 && driverList.get(0).getType().equalsIgnoreCase("DRIVER")) {
                searchGroup.add("驾驶员");
                this.driverList.addAll(driverList);
                searchChild.add(this.driverList);
            }
            if (organList1.size() > 0 && organList1.get(0).getType().contains("COM")) {
                searchGroup.add("机构");
                this.organList.addAll(organList1);
                searchChild.add(this.organList);
            }
        } else if ("ORGAN".equals(mType)) {
            organList = compareOrgan(mAllOrgan);

            if (organList.size() > 0 && organList.get(0).getType().contains("COM")) {
                searchGroup.add("机构");
                this.organList.addAll(organList);
                searchChild.add(this.organList);
            }
        } else if ("HOMEORGAN".equals(mType)) {
            organList = compareOrgan(mAllOrgan);

            if (organList.size() > 0 && organList.get(0).getType().contains("COM")) {
                searchGroup.add("机构");
                this.organList.addAll(organList);
                searchChild.add(this.organList);
            }
        }
        // No groups means nothing matched any list, so both empty-state views are shown instead of
        // the list.
        if (searchGroup.size() == 0) {
            mLinearNoData.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLinearNoData.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.GONE);
            mAdapter.setData(searchGroup, searchChild, mKey);
            // Every group is expanded because group clicks are consumed and could not open them.
            for (int i = 0; i < searchGroup.size(); i++) {
                mListSearch.expandGroup(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Matches entries whose name, with spaces removed, contains the key, ignoring case. Each match
     * stores where the key first appears in the upper-cased name, and results are sorted so
     * earlier hits come first. Example: key "ab" with names "XAB" and "AB1" gives indices 1 and 0,
     * so "AB1" is listed first.
     */
    private List<OrganizationEntity> compareOrgan(List<OrganizationEntity> list) {
        List<OrganizationEntity> organizationList = new ArrayList<>();
        for (OrganizationEntity organizationEntity : list) {
            String target = organizationEntity.getName().replace(" ", "").toUpperCase();
            if (target.contains(mKey.toUpperCase())) {
                organizationEntity.setIndex(organizationEntity.getName().toUpperCase().indexOf(mKey.toUpperCase()));
                organizationList.add(organizationEntity);
            }
        }
        //排序
        Collections.sort(organizationList, new Comparator<OrganizationEntity>() {
            @Override
            public int compare(OrganizationEntity o1, OrganizationEntity o2) {
                // Ascending by stored index; Collections.sort is stable, so entries with equal
                // indices keep their source-list order.
                return o1.getIndex().compareTo(o2.getIndex());
            }
        });
        return organizationList;
    }

    /**
     * tv_cancel here is the activity's own button and closes the screen; the dialog's button with
     * the same id is handled in onClick instead.
     */
    @OnClick({R.id.btn_clear, R.id.relative_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing the text fires the watcher's empty branch, which clears results and may
                // show history; the keyboard is then reopened.
                mEdtSearch.setText("");
                showSoftInput(mEdtSearch);
                break;
            case R.id.relative_clear:
                initDelDialog();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 删除搜索历史
     */
    private void deleteHistorySearch() {
        // The progress dialog is dismissed in onFinished.
        showProgressDialog();
        RequestMethod.getInstance().delUserContentByFeaturesType(featuresType, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Resetting isFirst lets the reload, which comes back empty after the delete,
                // switch the history panel off and show the list.
                isFirst = true;
                initHistorySearch();
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    private void initDelDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // show() is called before the window is set up, so getWindow returns the live window whose
        // attributes are changed below.
        mDialog = new AlertDialog.Builder(this, R.style.Dialog).show();
        Window window = mDialog.getWindow();
        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Makes the dialog as wide as the default display.
        lp.width = (int) (d.getWidth()); //设置宽度为屏幕宽度
        window.setAttributes(lp);
        View mRootView = inflater.inflate(R.layout.layout_dialog_del, null);
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work normally with the input
        // method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Both buttons route to this activity's onClick, which is why the class implements
        // View.OnClickListener.
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a follow-up screen's SEARCH_RESULTCODE1 is relayed; it goes back to this screen's
        // caller as SEARCH_RESULTCODE, with the "organ" extra when data is present. Other results
        // leave this screen open.
        if (requestCode == SEARCH_REQUESTCODR && resultCode == SEARCH_RESULTCODE1) {
            if (data != null) {
                OrganizationEntity organizationEntity = (OrganizationEntity) data.getSerializableExtra("organ");
                Intent intent = new Intent();
                intent.putExtra("organ", organizationEntity);
                setResult(SEARCH_RESULTCODE, intent);
            } else {
                setResult(SEARCH_RESULTCODE);
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dialog cancel only closes the dialog. Confirm starts the server delete and
                // closes it straight away; the history refreshes when the delete succeeds.
                mDialog.dismiss();
                break;
            case R.id.tv_ok:
                deleteHistorySearch();
                mDialog.dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrganEvent(HistorySearchEvent event) {
        initHistorySearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ("SELECT_DRIVER".equals(otherType)) {
        }
    }

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper; messages
     * come from QueryOrgan during the first-run organ fetch.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QueryOrgan.QUERY_ORGAN_START:
                    // The progress dialog is shown while the organ data is fetched.
                    showProgressDialog(false);
                    break;
                case QueryOrgan.QUERY_ORGAN_SUCCESS:
                    // Sets the cached flag so later opens skip the fetch, then does the deferred
                    // setup in the same order as initView.
                    CacheManage.getInstance().saveIsCacheOrgan(true);
                    initView1();
                    initData1();
                    dismissProgressDialog();
                    break;
                case QueryOrgan.QUERY_ORGAN_FAIL:
                    // On failure only the progress dialog is closed; setup is not run, so the
                    // screen stays without search lists.
                    dismissProgressDialog();
                    break;
            }
            return false;
        }
    });

}
