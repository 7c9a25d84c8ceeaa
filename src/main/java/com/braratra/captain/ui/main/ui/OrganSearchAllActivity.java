/*
 * Hosts a keyword search screen with a search box in the navigation bar, a chip list of past
 * searches, and four tabbed pages (all, line, car, driver) in a ViewPager. On creation it first
 * makes sure organization data is cached, either at once or after QueryOrgan reports success
 * through mHandler, and only then builds the tabs, pages, history list and search box. Each
 * non-blank edit strips spaces into the static mKey and asks the page now shown to search.
 * Pressing the keyboard's search action saves the keyword to the server and reloads the history,
 * which can also be wiped through a confirmation dialog.
 */
package com.braratra.captain.ui.main.ui;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.adapter.HistorySearchAdapter;
import com.braratra.captain.ui.main.adapter.SearchPagerAdapter;
import com.braratra.captain.ui.main.entity.HistorySearchBean;
import com.braratra.captain.ui.main.utils.QueryOrgan;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleSimplePagerTitleView;

/**
 * @desc: 组织关键字全部模块入口
 */
public class OrganSearchAllActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.linear_history)
    LinearLayout mLinearHistory;
    @BindView(R.id.relative_content)
    RelativeLayout mRelativeContent;
    @BindView(R.id.indicator)
    MagicIndicator mTab;

    private SearchAllFragment mSearchAllFragment;
    private SearchFragment mLineFragment;
    private SearchFragment mCarFragment;
    private SearchFragment mDriverFragment;
    /**
     * While true, the next history load decides whether the history panel is shown or hidden;
     * deleteHistorySearch sets it back to true so the reloaded, possibly empty, list can hide the
     * panels.
     */
    private boolean isFirst = true;
    private EditText mEdtSearch;
    private ImageView mBtnClear;
    private HistorySearchAdapter mHistorySearchAdapter;
    /**
     * Copy of the last loaded history, indexed by chip position when a chip is tapped;
     * initHistorySearch refills it together with the adapter so positions match.
     */
    private List<HistorySearchBean> mHistoryList = new ArrayList<>();
    /**
     * Title order must match the fragment order in initFragment and the cases in doSearch: 0 all,
     * 1 line, 2 car, 3 driver.
     */
    private String[] tabs = new String[]{
            "全部", "线路", "车辆", "驾驶员"
    };
    /**
     * Public and static, so it is reachable without this instance; onDestroy clears it only while
     * it still refers to this activity's pager.
     */
    public static ViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Limits the global layout listener to focusing the box and opening the keyboard once, on the
     * first layout pass.
     */
    private boolean isFirstFocus = true;
    private AlertDialog mDialog;
    /**
     * Keyword sent by saveUserSearchContent; copied from mKey when the search action is pressed.
     */
    private String searchContent;
    /**
     * Latest keyword with every space removed, updated on each non-blank text change; public and
     * static like mViewPager.
     */
    public static String mKey;
    public static String mFeaturesType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organ_search_all;
    }

    /**
     * The navigation is set up first in both branches because it creates mEdtSearch and mBtnClear.
     * Without cached organization data, QueryOrgan starts and the rest of the build waits for
     * QUERY_ORGAN_SUCCESS in mHandler; otherwise pages and history are built at once.
     */
    @Override
    protected void initView() {
        initNavigation();
        if (!CacheManage.getInstance().getIsCacheOrgan()) {
            QueryOrgan.getInstance().queryOrgan(mHandler,this);
        }else{
            initView1();
            initData1();
        }
    }

    @Override
    protected void initData() {

    }

    private void initData1() {
        initHistorySearch();

    }

    /**
     * Order matters: the pager must be found before the tabs and adapter bind to it, the fragments
     * must exist before the adapter receives them, and initRecyclerView must create
     * mHistorySearchAdapter before the text watcher and the history load use it.
     */
    private void initView1() {
        mViewPager=findViewById(R.id.viewpager);
        initGetIntent();
        initTab();
        initFragment();
        initViewPager();
        initRecyclerView();
        initEditSearch();
    }

    /**
     * mFeaturesType stays null when the launching intent has no featuresType extra.
     */
    private void initGetIntent() {
        Intent intent=getIntent();
        mFeaturesType=intent.getStringExtra("featuresType");
    }

    /**
     * The order of adding sets the page indexes 0 to 3, matching tabs and the switch in doSearch.
     */
    private void initFragment() {
        mSearchAllFragment = new SearchAllFragment();
        mLineFragment = SearchFragment.newInstance("LINE");
        mCarFragment = SearchFragment.newInstance("CAR");
        mDriverFragment = SearchFragment.newInstance("DRIVER");
        mFragmentList.add(mSearchAllFragment);
        mFragmentList.add(mLineFragment);
        mFragmentList.add(mCarFragment);
        mFragmentList.add(mDriverFragment);
    }

    private void initEditSearch() {
        mEdtSearch.addTextChangedListener(searchTextWatcher);
        mEdtSearch.setOnEditorActionListener(editOnEditorAction);
        // The cursor is shown only while the soft keyboard is open.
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
        // Focus and keyboard wait for a layout pass; isFirstFocus limits this to the first pass,
        // although the listener itself stays registered.
        ViewTreeObserver vto = mEdtSearch.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstFocus) {
                    mEdtSearch.requestFocus();
                    showSoftInput(mEdtSearch);
                    isFirstFocus = false;
                }
            }
        });
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole box rather than s. For example, "  ab c " trims to "ab c", so mKey
            // becomes "abc" and a search runs. Whitespace-only text such as "   " trims to empty
            // and takes the else branch, where the clear button still shows because the raw length
            // is 3.
            String searchContent = mEdtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(searchContent)) {
                mKey = searchContent.replace(" ", "");
                if (!TextUtils.isEmpty(mKey)) {
                    //清除键
                    mBtnClear.setVisibility(View.VISIBLE);
                    mLinearHistory.setVisibility(View.GONE);
                    mRelativeContent.setVisibility(View.VISIBLE);
                    doSearch();
                }
            } else {
                if (mEdtSearch.getText().toString().length() > 0) {
                    mBtnClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnClear.setVisibility(View.GONE);
                }
                // History reappears only when the adapter holds entries; the results area is
                // hidden either way.
                if (mHistorySearchAdapter.getDataList().size() > 0) {
                    mLinearHistory.setVisibility(View.VISIBLE);
                }
                mRelativeContent.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only the visible page searches on each keystroke; the other pages are not told of the new
     * keyword here. An index outside 0 to 3 does nothing.
     */
    private void doSearch() {
     switch (  mViewPager.getCurrentItem()){
         case 0:
             mSearchAllFragment.doSearch();
             break;
         case 1:
             mLineFragment.doSearch();
             break;
         case 2:
             mCarFragment.doSearch();
             break;
         case 3:
             mDriverFragment.doSearch();
             break;
     }
    }

    /**
     * An offscreen limit of 3 keeps all four pages created (the current one plus three), so the
     * fragments held in fields stay in use when tabs change. ViewPagerHelper.bind keeps the
     * indicator in step when the user swipes.
     */
    private void initViewPager() {
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        ViewPagerHelper.bind(mTab, mViewPager);
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Adjust mode spreads the four titles across the indicator width. Tapping a title moves the
     * pager to that index.
     */
    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleSimplePagerTitleView simplePagerTitleView = new ScaleSimplePagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);
                // Unselected titles are grey at size 14; the selected one is blue at size 15.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1491ff));
                simplePagerTitleView.setNormalSize(14);
                simplePagerTitleView.setSelectedSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                //WRAP_CONTENT
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // A line height of 3 dp and a corner radius of 1.5 dp, converted to pixels; a
                // radius of half the height fully rounds the line ends.
                indicator.setLineHeight(ScreenHelper.dip2Px(mContext, 3));
                indicator.setColors(getResources().getColor(R.color.color_1491ff));
                indicator.setRoundRadius(ScreenHelper.dip2Px(mContext, 1.5f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        mTab.setNavigator(commonNavigator);
    }
    /**
     * Posts the keyword under the HOME feature type. History is reloaded only on success, so a
     * failed save leaves the chips unchanged.
     */
    private void saveUserSearchContent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("featuresType",  "HOME");
        map.put("searchContent", searchContent);

        RequestMethod.getInstance().saveUserSearchContent(map, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                initHistorySearch();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    TextView.OnEditorActionListener editOnEditorAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The trimmed text serves only as a non-empty test; the value saved is mKey, the
                // space-stripped keyword from the last text change. The keyboard is hidden for any
                // non-empty text, even whitespace only.
                if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                    searchContent = mKey;
                    saveUserSearchContent();
                }
                if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                    //隐藏软键盘
                    hideSoftKeyboard();

                }

                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                return true;
            }
            return false;
        }
    };



    /**
     * Fetches the HOME history and replaces both the adapter contents and mHistoryList with it.
     * Panel visibility is set only while isFirst is true (the first load or after a delete);
     * reloads after a save leave visibility to the text watcher.
     */
    private void initHistorySearch() {
        RequestMethod.getInstance().getUserSearchContent("HOME", this, new RxObserver<ListResponse<HistorySearchBean>>() {
            @Override
            protected void onSuccess(ListResponse<HistorySearchBean> resp) {
                mHistorySearchAdapter.clear();
                mHistoryList.clear();
                mHistoryList.addAll(resp.getData());
                if (isFirst) {
                    if (resp.getData().size() > 0) {
                        mLinearHistory.setVisibility(View.VISIBLE);
                    } else {
                        mLinearHistory.setVisibility(View.GONE);
                        mRelativeContent.setVisibility(View.GONE);
                    }
                }
                mHistorySearchAdapter.addAll(resp.getData());
                isFirst = false;
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    /**
     * The search box and clear button come from a separate layout placed in the navigation's
     * middle slot, so they are looked up on that inflated view. Registering the activity as
     * listener routes the Cancel text to rightTextOnClick, which closes the screen.
     */
    private void initNavigation() {
        mNavigation.setRightText(R.string.cancel);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_navigation_organ_search, null);
        mEdtSearch = view.findViewById(R.id.edt_search);
        mBtnClear = view.findViewById(R.id.btn_clear);
        mBtnClear.setOnClickListener(this);
        mEdtSearch.setHint("输入车牌号、驾驶员姓名或线路名称");
        mNavigation.setMiddleFrameLayout(view);
        mNavigation.setListener(this);

    }

    @Override
    public void rightTextOnClick() {
        super.rightTextOnClick();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps destroying an older instance from nulling a pager that a newer
        // instance has put in the static field.
        if (mViewPager != null && mViewPager == findViewById(R.id.viewpager)) {
            mViewPager = null;
        }
    }

    /**
     * History chips flow horizontally and wrap, with scrolling off. Tapping a chip writes its text
     * into the box, which fires the text watcher: mKey is set, history is hidden and a search
     * runs, and the cursor then moves to the position given by mKey's length.
     */
    private void initRecyclerView() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build();
        mRvHistory.setLayoutManager(chipsLayoutManager);
        mHistorySearchAdapter = new HistorySearchAdapter(this);
        mRvHistory.setAdapter(mHistorySearchAdapter);
        mHistorySearchAdapter.setOnItemClick(new HistorySearchAdapter.OnItemClick() {
            @Override
            public void OnClickListener(View v, int pos) {
                mEdtSearch.setText(mHistoryList.get(pos).getSearchContent());
                mEdtSearch.setSelection(mKey.length());
            }
        });
    }

    /**
     * Bound to relative_clear through the view binding; asks for confirmation before any history
     * is deleted.
     */
    @OnClick(R.id.relative_clear)
    public void onViewClicked(View view) {

        int viewId = view.getId();
        if (viewId == R.id.relative_clear) {
            //删除历史记录
            initDelDialog();
        }
    }

    private void initDelDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog is shown first so its window exists, then widened to the display width and
        // given the custom content view. It cannot be closed by back or by an outside touch, so
        // the user must pick Cancel or OK, and both go to onClick.
        mDialog = new AlertDialog.Builder(this, R.style.Dialog).show();
        Window window = mDialog.getWindow();
        // 设置窗口宽度为充满全屏
        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = d.getWidth(); // 设置窗口宽度为充满全屏
        window.setAttributes(lp); // 设置生效
        View view = inflater.inflate(R.layout.layout_dialog_del, null);
        window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    /**
     * Shared handler for the clear button and the dialog buttons. Clearing the text fires the
     * watcher's empty branch, which hides the results and may show history, and the keyboard is
     * reopened for a new entry. OK starts the delete request and closes the dialog without waiting
     * for the reply.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                mEdtSearch.setText("");
                showSoftInput(mEdtSearch);
                break;
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_ok:
                //删除所有搜索历史
                deleteHistorySearch();
                mDialog.dismiss();
                break;
        }
    }
    /**
     * On success isFirst is reset, so the reload hides both panels if the server now returns no
     * entries.
     */
    private void deleteHistorySearch() {

        RequestMethod.getInstance().delUserContentByFeaturesType("HOME", this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse resp) {
                isFirst = true;
                initHistorySearch();
            }

            @Override
            protected void onFinished() {

            }
        });
    }
    /**
     * Receives QueryOrgan's progress. START shows a progress dialog. SUCCESS records the cache
     * flag so later openings skip the query, then builds the screen and loads history. FAIL only
     * dismisses the dialog and leaves the pages unbuilt. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case QueryOrgan.QUERY_ORGAN_START:
                    showProgressDialog(false);
                    break;
                case QueryOrgan.QUERY_ORGAN_SUCCESS:
                    CacheManage.getInstance().saveIsCacheOrgan(true);
                    initView1();
                    initData1();
                    dismissProgressDialog();
                    break;
                case QueryOrgan.QUERY_ORGAN_FAIL:
                    dismissProgressDialog();
                    break;
            }
            return false;
   }});

}
