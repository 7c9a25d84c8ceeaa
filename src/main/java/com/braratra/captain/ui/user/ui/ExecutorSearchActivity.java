package com.braratra.captain.ui.user.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.adapter.ExecutorSearchAdapter;
import com.braratra.captain.ui.main.adapter.HistorySearchAdapter;
import com.braratra.captain.ui.main.entity.HistorySearchBean;
import com.braratra.captain.ui.main.entity.RoleUser;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick an executor from mRoleUsersList by typing part of a name. Picking a result
 * saves its name as search history under featuresType "EXECUTOR" and returns the chosen RoleUser
 * to the caller. This class is the click listener only for the delete-history dialog's buttons.
 */
public class ExecutorSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_search)
    LuRecyclerView mRvSearch;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.linear_history)
    LinearLayout mLinearHistory;
    @BindView(R.id.ll_empty)
    RelativeLayout mLlEmpty;
    @BindView(R.id.tv_emptyHint)
    TextView mTvEmpty;
    @BindView(R.id.linear_no_data)
    LinearLayout mLinearNoData;
    @BindView(R.id.btn_clear)
    ImageView mBtnClear;

    /**
     * Only the first history load, and the reload after history is deleted, decide whether the
     * history panel is shown. Reloads after saving a search leave that visibility alone.
     */
    private boolean isFirst = true;

    private ArrayList<RoleUser> mSearchList = new ArrayList<>();
    /**
     * Must be assigned before this screen starts, because initRv and doSearch read it directly. It
     * is set back to null in onDestroy when the screen finishes.
     */
    public static ArrayList<RoleUser> mRoleUsersList;
    private ExecutorSearchAdapter mExecutorSearchAdapter;
    /**
     * The trimmed input with every space removed, e.g. " Li Ming " becomes "LiMing". It stays null
     * until non-blank text is first typed.
     */
    private String mKey;
    private HistorySearchAdapter mHistorySearchAdapter;

    private List<HistorySearchBean> mHistoryList = new ArrayList<>();
    private String searchContent; // 搜索内容

    @Override
    protected void initView() {
        if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
            mBtnClear.setVisibility(View.GONE);
        }
        getIntentData();
        initChipsLayoutManager();
        initRv();
        initEditSearch();
        mTvEmpty.setText("没有找到匹配的结果");
    }

    @Override
    protected void initData() {
        initHistorySearch();
    }


    /**
     * The "isShowClearBtn" extra only changes the hint text here.
     */
    private void getIntentData() {
        if (getIntent().getBooleanExtra("isShowClearBtn", false)) {
            mEdtSearch.setHint("执行人/发起人");
        } else {
            mEdtSearch.setHint("执行人");
        }
    }

    private void initRv() {
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));

        mExecutorSearchAdapter = new ExecutorSearchAdapter(this);

        LuRecyclerViewAdapter lRecyclerViewAdapter = new LuRecyclerViewAdapter(mExecutorSearchAdapter);

        mRvSearch.setAdapter(lRecyclerViewAdapter);

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picked person's name, not the typed key, is what gets saved to history.
                searchContent = mExecutorSearchAdapter.getDataList().get(position).getName();
                saveUserSearchContent();
                Intent intent = new Intent();
                intent.putExtra("roleUser", mExecutorSearchAdapter.getDataList().get(position));
                // The caller receives the picked RoleUser under "roleUser" with result code 257.
                setResult(257, intent);
                finish();
            }
        });

        // Before any typing the list holds every entry, not only type "2".
        mExecutorSearchAdapter.addAll(mRoleUsersList);
    }

    private void initChipsLayoutManager() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build();
        mRvHistory.setLayoutManager(chipsLayoutManager);

        mHistorySearchAdapter = new HistorySearchAdapter(this);

        mRvHistory.setAdapter(mHistorySearchAdapter);

        mHistorySearchAdapter.setOnItemClick(new HistorySearchAdapter.OnItemClick() {
            @Override
            public void OnClickListener(View view, int position) {
                mEdtSearch.setText(mHistoryList.get(position).getSearchContent());
                // setText runs the text watcher synchronously, so for non-blank content mKey is
                // already updated when the cursor is placed.
                mEdtSearch.setSelection(mKey.length());
            }
        });
    }


    private void initEditSearch() {

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String key = mEdtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    // Spaces inside the key are removed too, so the name match ignores typed
                    // spaces but not spaces in names.
                    mKey = key.replace(" ", "");
                    if (!TextUtils.isEmpty(mKey)) {
                        mBtnClear.setVisibility(View.VISIBLE);
                        mLinearHistory.setVisibility(View.GONE);
                        mRvSearch.setVisibility(View.VISIBLE);
                        doSearch();
                    }
                } else {
                    // Whitespace-only input counts as empty for searching, but the clear button
                    // stays visible because the raw text is not empty.
                    if (mEdtSearch.getText().toString().length() > 0) {
                        mBtnClear.setVisibility(View.VISIBLE);
                    } else {
                        mBtnClear.setVisibility(View.GONE);
                    }
                    // The history panel comes back only when there is history; otherwise the
                    // result list keeps its current visibility.
                    if (mHistorySearchAdapter.getDataList().size() > 0) {
                        mLinearHistory.setVisibility(View.VISIBLE);
                        mRvSearch.setVisibility(View.GONE);
                    }
                    mLinearNoData.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.GONE);
                    //搜索框为空，清空搜索内容
                    mSearchList.clear();
                    mExecutorSearchAdapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                        // Saves mKey, the space-stripped key, rather than the raw text.
                        searchContent = mKey;
                        saveUserSearchContent();
                    }
                    if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Returning true consumes the search action, so the editor does not handle it
                    // further.
                    return true;
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(ExecutorSearchActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mEdtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                mEdtSearch.setCursorVisible(false);
            }
        });

        // Runs only once: it removes itself after the first layout, which focuses the field and
        // opens the keyboard.
        mEdtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mEdtSearch.requestFocus();
                showSoftInput(mEdtSearch);
                mEdtSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Rebuilds the results on every change. Only entries of type "2" whose name contains mKey
     * match, and the match is case-sensitive. Only id, name and ctcTel are copied into each
     * result, so the RoleUser returned to the caller carries no other fields.
     */
    private void doSearch() {
        mExecutorSearchAdapter.clear();
        mSearchList.clear();

        for (int i = 0; i < mRoleUsersList.size(); i++) {
            if ("2".equals(mRoleUsersList.get(i).getType()) && mRoleUsersList.get(i).getName().contains(mKey)) {
                RoleUser roleUser = new RoleUser();
                roleUser.setId(mRoleUsersList.get(i).getId());
                roleUser.setName(mRoleUsersList.get(i).getName());
                roleUser.setCtcTel(mRoleUsersList.get(i).getCtcTel());
                mSearchList.add(roleUser);
            }
        }

        // An empty result shows both no-data views, and any match hides them.
        if (mSearchList.size() == 0) {
            mLinearNoData.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLinearNoData.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.GONE);
        }

        mExecutorSearchAdapter.addAll(mSearchList);
    }


    /**
     * Saves searchContent as history and reloads the history chips on success. The chip clicks
     * read mHistoryList, which that reload replaces.
     */
    private void saveUserSearchContent() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("featuresType", "EXECUTOR");
        paramsMap.put("searchContent", searchContent);
        RequestMethod.getInstance().saveUserSearchContent(paramsMap, ExecutorSearchActivity.this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                initHistorySearch();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private void initHistorySearch() {
        RequestMethod.getInstance().getUserSearchContent("EXECUTOR", this, new RxObserver<ListResponse<HistorySearchBean>>() {
            @Override
            protected void onSuccess(ListResponse<HistorySearchBean> data) {
                // The adapter and mHistoryList are cleared and refilled together, because chip
                // positions index into mHistoryList.
                mHistorySearchAdapter.clear();
                mHistoryList.clear();
                mHistoryList.addAll(data.getData());
                if (isFirst) {
                    if (data.getData().size() > 0) {
                        mLinearHistory.setVisibility(View.VISIBLE);
                        mRvSearch.setVisibility(View.GONE);
                    } else {
                        mLinearHistory.setVisibility(View.GONE);
                    }
                }
                mHistorySearchAdapter.addAll(data.getData());
                isFirst = false;
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.relative_clear, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.relative_clear:
                initDelDialog();
                break;
            case R.id.btn_clear:
                mEdtSearch.setText("");
                showSoftInput(mEdtSearch);
                break;
            default:
                break;
        }
    }

    private AlertDialog mDialog;

    /**
     * 删除弹框
     */
    private void initDelDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog is shown first. Its window is then widened to the screen width and its
        // content replaced with layout_dialog_del.
        mDialog = new AlertDialog.Builder(this, R.style.Dialog).show();
        Window window = mDialog.getWindow();
        //设置弹出框获得宽度
        Display d = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        window.setAttributes(lp);

        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_dialog_del, null);
        //设置弹出框横向铺满、垂直居中
        window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
        //允许弹出框内的输入法交互
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(v);
        mDialog.setCanceledOnTouchOutside(false);
        // Back and outside taps do nothing, so only the dialog's own buttons close it.
        mDialog.setCancelable(false);
        // These buttons go to onClick below, not to onViewClicked, even though tv_cancel shares an
        // id with the screen's cancel button.
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
        v.findViewById(R.id.tv_ok).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_ok:
                // The dialog closes right away whatever the request's outcome. Progress is shown
                // until the request finishes.
                deleteHistorySearch();
                mDialog.dismiss();
                break;
        }
    }

    private void deleteHistorySearch() {
        showProgressDialog();
        RequestMethod.getInstance().delUserContentByFeaturesType("EXECUTOR", ExecutorSearchActivity.this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Resetting isFirst makes the reload re-decide panel visibility, so an emptied
                // history hides the panel.
                isFirst = true;
                initHistorySearch();
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list is dropped once the screen is done, so a caller must set it again before
        // the next launch; a screen recreated in place still finds it.
        if (isFinishing()) {
            mRoleUsersList = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_executor_search;
    }
}
