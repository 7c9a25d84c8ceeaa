/*
 * Lets the user search the driver ranking by name and jump to a driver. initView reads the intent
 * extras, builds the list over the shared datas list and wires the search box. Each text change
 * with non-blank text calls initRankList, which sends the query to getDrvRanking and refills datas
 * through updateRankData. Tapping a result caches that driver's organization entry, then acts
 * according to the tag extra. The adapter and the click handler share datas, so a list position
 * indexes it directly.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.line.adapter.DriverRankAdapter;
import com.braratra.captain.ui.line.entity.DriverRank;
import com.braratra.captain.ui.line.entity.DrvRankInfo;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机排名-搜索
 */
public class DriverRankSearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rv)
    LuRecyclerView mRv;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;
    @BindView(R.id.tv_cancel)
    TextView cancel;
    @BindView(com.braratra.cloud.captain.R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    private DriverRankAdapter adapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * The adapter and the item click handler share this list, and the handler casts its entries to
     * DriverRank; only updateRankData adds to it, and it adds only DriverRank items.
     */
    List<Object> datas = new ArrayList<>();
    /**
     * type
     */
    private String mType;
    /**
     * 班线ID
     */
    private String lineId;
    /**
     * Comes from the "tag" extra and picks what an item click does: "LINE" or "DRIVER". Any other
     * value, or null, makes a click only cache the driver.
     */
    private String mTag;
    /**
     * Comes from the "daterange" extra; it is shown in mTvDate and sent with every search request
     * under the key "dateRange".
     */
    private String dateRange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_rank_search;
    }

    @Override
    protected void initView() {
        // Reads the extras first, so mType, lineId, mTag and dateRange are set before any listener
        // or initData uses them.
        initGetIntent();
        initRv();
        initEditSearch();
        // The clear button stays hidden until the box holds any character; onTextChanged decides
        // after that.
        mBtnClear.setVisibility(View.GONE);
    }

    //初始化列表
    private void initRv() {
        //获取布局方式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(linearLayoutManager);
        adapter = new DriverRankAdapter(this);
        adapter.setData(datas);
        //设置适配器
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        mRv.setAdapter(luRecyclerViewAdapter);
        // Turns off load-more, because each search response replaces the whole list and no request
        // asks for a further page.
        mRv.setLoadMoreEnabled(false);
        //item事件
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly; the cast holds because only DriverRank
                // objects are ever added.
                DriverRank item = (DriverRank) datas.get(position);
                OrganizationEntity driverOrgById = OrganizationManage.getInstance().getDriverOrgById(item.getDrvId());
                // The driver is saved before the branch, so the cache is updated even when mTag
                // matches neither value.
                CacheManage.getInstance().saveDriver(driverOrgById);
                if ("LINE".equals(mTag)) {
                    // Switches the main screen's tab, posts FINISH_ACTIVITY on the event bus, and
                    // returns result code 257 to the caller before closing.
                    MainActivity.instance.selectTab(3);
                    EventBus.getDefault().post(new Event<>(Constant.FINISH_ACTIVITY));
                    setResult(257);
                    finish();
                } else if ("DRIVER".equals(mTag)) {
                    startActivity(DriverPortraitActivity.class);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the date range that came with the intent; a null extra leaves the view empty.
        mTvDate.setText(dateRange);
    }

    //获取传值
    private void initGetIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        lineId = intent.getStringExtra("lineId");
        mTag = intent.getStringExtra("tag");
        dateRange = intent.getStringExtra("daterange");
    }

    //搜索弹起键盘
    private void initEditSearch() {
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check is on trimmed text, so whitespace-only input sends no request. Every
                // other change sends a separate request with the current text.
                if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                    mBtnClear.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.VISIBLE);
                    //请求搜索列表
                    initRankList();
                } else {
                    // Whitespace-only text, for example "  ", trims to empty but has length 2. The
                    // clear button then stays visible while the list and count are reset.
                    if (mEdtSearch.getText().toString().length() > 0) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    } else {
                        mBtnClear.setVisibility(View.GONE);
                    }
                    // Clears the shared list in place, so the adapter, which holds the same list,
                    // shows no rows after the notify below.
                    datas.clear();
                    mTvNum.setText(getResources().getString(R.string.default_data));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置软键盘搜索按钮
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because searching already happens on
                // each text change. It returns true for this action even when the box is empty, so
                // the key press is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return true;
                }
                return false;
            }
        });
        // The cursor follows the keyboard: it shows while the keyboard is open and hides once it
        // closes.
        SoftKeyBoardListener.setListener(DriverRankSearchActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEdtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEdtSearch.setCursorVisible(false);
            }
        });
        // Waits for the first layout pass, so the field is attached when it takes focus and opens
        // the keyboard. The listener removes itself, or every later layout would grab focus and
        // reopen the keyboard.
        mEdtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mEdtSearch.requestFocus();
                showSoftInput(mEdtSearch);
                mEdtSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //获取司机排名信息
    private void initRankList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("lineId", lineId);
        // Sends the trimmed name, matching the check in onTextChanged; the sort order is always
        // "ASC".
        map.put("drvName", mEdtSearch.getText().toString().trim());
        map.put("dateRange", dateRange);
        map.put("sort", "ASC");
        map.put("type", mType);
        RequestMethod.getInstance().getDrvRanking(DriverRankSearchActivity.this, map, new RxObserver<ObjectResponse<DrvRankInfo>>() {

            @Override
            protected void onSuccess(ObjectResponse<DrvRankInfo> response) {
                // Clearing first makes each response replace the previous results. If data is null
                // the list ends empty, the empty view shows, and mTvNum keeps its previous value.
                datas.clear();
                DrvRankInfo data = response.getData();
                if (data != null) {
                    updateRankData(data);
                }
                // The adapter already holds datas, so setData passes the same list again before
                // the refresh.
                if (datas.size() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    adapter.setData(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    //更新排名数据
    private void updateRankData(DrvRankInfo data) {
        // Joins the four lists in the order 2, 3, 4, 5. For example, sizes 2, 0, 1 and 3 give
        // datas six entries, and mTvNum shows "6".
        List<DriverRank> drvList2 = data.getDrvList2();
        List<DriverRank> drvList3 = data.getDrvList3();
        List<DriverRank> drvList4 = data.getDrvList4();
        List<DriverRank> drvList5 = data.getDrvList5();

        // Calls size on each list directly, so the response must carry all four lists, even empty
        // ones.
        if (drvList2.size() != 0) {
            datas.addAll(drvList2);
        }
        if (drvList3.size() != 0) {
            datas.addAll(drvList3);
        }
        if (drvList4.size() != 0) {
            datas.addAll(drvList4);
        }
        if (drvList5.size() != 0) {
            datas.addAll(drvList5);
        }
        mTvNum.setText(datas.size() + "");
    }

    @OnClick({R.id.btn_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Setting empty text fires onTextChanged, which hides the clear button and resets
                // the list and count; the keyboard is then reopened for new input.
                mEdtSearch.setText("");
                showSoftInput(mEdtSearch);
                break;
            case R.id.tv_cancel:
                // Cancel closes the screen without setting a result, unlike an item click with the
                // "LINE" tag.
                finish();
                break;
        }
    }
}
