/*
 * Second-level search screen that filters one preloaded list of organizations, lines, cars or
 * drivers by a typed key and hands the clicked entry back to the caller. initView reads the intent
 * extras and creates the adapter. initData depends on both mAdapter and mOrgan, so it must run
 * afterwards. initData loads the source list once into searchList, chosen by mType and the passed
 * organ's type. Each text change then filters searchList again through compareOrgan. A click saves
 * the name to the server-side search history. It then returns the entity with SEARCH_RESULTCODE1,
 * or opens LastSearchActivity for a deeper search and relays that screen's result back.
 */
package com.braratra.captain.view.organization.ui;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.ui.main.adapter.OrganSearchMoreAdapter;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.organization.event.HistorySearchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchMoreActivity extends BaseActivity {

  @BindView(R.id.relative)
  RelativeLayout mRelative;
  @BindView(R.id.view)
  View mView;
  @BindView(R.id.edt_search)
  EditText mEdtSearch;
  @BindView(R.id.tv_type)
  TextView mTvType;
  @BindView(R.id.btn_clear)
  ImageView mBtnClear;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.linear_no_data)
  LinearLayout mLinearNoData;
  @BindView(R.id.tv_emptyHint)
  TextView mTvEmpty;
  @BindView(R.id.ll_empty)
  RelativeLayout mLlEmpty;

  /**
   * The back button's id comes from the com.braratra.cloud.captain R class, not this module's R.
   */
  @BindView(com.braratra.cloud.captain.R.id.nav_left_img)
  ImageButton mNavLeftImg;
  private String mKey, mType;
  private OrganSearchMoreAdapter mAdapter;
  /**
   * Filled once in initData with every candidate. Filtering builds new lists and never shrinks
   * this one, so each new key is matched against all entries.
   */
  private List<OrganizationEntity> searchList = new ArrayList<>();
  private boolean mShowParent;
  private String otherType;
  /**
   * Sent with each saved search-history record; it is otherType when that is non-empty, otherwise
   * mType.
   */
  private String featuresType;
  private final int SEARCH_REQUESTCODR = 0x1003;
  /**
   * Every return path that sets a result uses this code, including cancel and a result relayed
   * from LastSearchActivity.
   */
  private final int SEARCH_RESULTCODE1 = 0x1004;
  private OrganizationEntity mOrgan;


  private String mJumpFlag;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_search_more;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }


  /**
   * 第二层级  页面列表 RecyclerView
   */
  private void initRecyclerView() {
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    mRecyclerview.setLayoutManager(mLinearLayoutManager);
    mAdapter = new OrganSearchMoreAdapter(this);
    mRecyclerview.setAdapter(mAdapter);
    mAdapter.setOnItemClick((view, position) -> {
      List<OrganizationEntity> dataList = mAdapter.getDataList();
      OrganizationEntity clickEntity = dataList.get(position);
      // The name is recorded in history before any branching, so every click saves it, including
      // clicks that open a deeper search.
      saveUserSearchContent(clickEntity.getName());

      //查询的结果 类型 与 传过来的类型一致，或者 查询机构，返回的类型是机构 ，则直接返回
      if (!mType.equalsIgnoreCase(dataList.get(position).getType())) {
        if ("ORGAN".equals(mType) && clickEntity.getType().contains("COM")) {

        } else {
          //点击了下级 机构或者线路
          if ("HOMEORGAN".equals(mType)) {
            //来自首页的机构，保存到已选择的机构中，并返回
            Organ organ = OrganManage.getInstance().getOrganById(clickEntity.getId());
            CacheManage.getInstance().saveTopOrgan(organ);
            Intent intent = new Intent();
            intent.putExtra("organ", clickEntity);
            setResult(SEARCH_RESULTCODE1, intent);
            finish();
          } else {
            //点击的是已查询到的机构,例如查询车辆时 返回了下级的机构，点击任一机构则再次进行车辆查询
            Intent intent = new Intent(this, LastSearchActivity.class);
            intent.putExtra("type", mType);
            intent.putExtra("organ", clickEntity);
            intent.putExtra("key", mKey);
            intent.putExtra("jump_flag", mJumpFlag);
            intent.putExtra("showParent", mShowParent);
            intent.putExtra("otherType", otherType);
            startActivityForResult(intent, SEARCH_REQUESTCODR);
          }
          // Returning here skips the caching and result code below, which apply only to entries of
          // the searched type.
          return;
        }
      }

      // "REV" skips all caching, and "DEAL" skips only the car cache. Types other than LINE, CAR
      // and DRIVER are never cached here.
      if (!"REV".equals(otherType)) {
        if (dataList.get(position).getType().equalsIgnoreCase("LINE")) {
          CacheManage.getInstance().saveLine(dataList.get(position));
        } else if (clickEntity.getType().equalsIgnoreCase("CAR") && !"DEAL".equals(otherType)) {
          CacheManage.getInstance().saveCar(clickEntity);
        } else if (clickEntity.getType().equalsIgnoreCase("DRIVER")) {
          CacheManage.getInstance().saveDriver(clickEntity);
        }
      }

      //其他地方跳转到此
      if (!TextUtils.isEmpty(mJumpFlag)) {
        Intent intent = new Intent();
        intent.putExtra("organ", clickEntity);
        setResult(SEARCH_RESULTCODE1, intent);
        finish();
      } else {
        Intent intent = new Intent();
        intent.putExtra("organ", clickEntity);
        setResult(SEARCH_RESULTCODE1, intent);
        finish();
      }
    });
  }


  private void getIntentData() {
    Intent intent = getIntent();
    mKey = intent.getStringExtra("key");
    mType = intent.getStringExtra("type");
    mJumpFlag = intent.getStringExtra("jump_flag");
    mShowParent = intent.getBooleanExtra("showParent", false);
    // "key" and "organ" are required: mKey.length() and mOrgan.getType() below are called without
    // null checks.
    mOrgan = (OrganizationEntity) intent.getSerializableExtra("organ");

    otherType = intent.getStringExtra("otherType");
    if (!TextUtils.isEmpty(otherType)) {
      featuresType = otherType;
    } else {
      featuresType = mType;
    }
    String type = mOrgan.getType();


    mEdtSearch.setText(mKey);
    // Puts the cursor at the end of the prefilled key.
    mEdtSearch.setSelection(mKey.length());
    // The hint and label follow the passed organ's type, not mType; any type containing "COM"
    // counts as an organization.
    if (type.equalsIgnoreCase("LINE")) {
      mEdtSearch.setHint("查找线路");
      mTvType.setText("线路");
    } else if (type.equalsIgnoreCase("DRIVER")) {
      mEdtSearch.setHint("查找驾驶员");
      mTvType.setText("驾驶员");
    } else if (type.equalsIgnoreCase("CAR")) {
      mEdtSearch.setHint("查找车辆");
      mTvType.setText("车辆");
    } else if (type.contains("COM")) {
      mEdtSearch.setHint("查找机构");
      mTvType.setText("机构");
    }
  }


  @Override
  protected void initView() {

    // getIntentData must run before initRecyclerView and initEditSearch, which read mType and mKey
    // and the text it sets.
    getIntentData();
    initRecyclerView();
    mNavLeftImg.setVisibility(View.VISIBLE);

    if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
      mBtnClear.setVisibility(View.GONE);
    }

    initEditSearch();
  }


  /**
   * 搜索框变化监听
   */
  private void initEditSearch() {
    // The cursor stays hidden until the soft keyboard opens; the keyboard listener below toggles
    // it.
    mEdtSearch.setCursorVisible(false);
    mEdtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All spaces are removed from the key, so "  ab c " becomes "abc" and only matches names
        // containing "abc".
        String trim = mEdtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
          mKey = trim.replace(" ", "");
          if (!TextUtils.isEmpty(mKey)) {
            doSearch();
            mBtnClear.setVisibility(View.VISIBLE);
            return;
          }
        } else {
          // Text of spaces only clears the key but keeps the clear button, so the user can still
          // wipe the field.
          mKey = "";
          if (mEdtSearch.getText().toString().length() > 0) {
            mBtnClear.setVisibility(View.VISIBLE);
          } else {
            mBtnClear.setVisibility(View.GONE);
          }
        }

        // With a blank key, the full unfiltered searchList is shown and the no-data views are
        // hidden.
        mLinearNoData.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
        mAdapter.clear();
        mAdapter.setKeyWord(mKey);
        mAdapter.addAll(searchList);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Results already update on every text change, so the search action only hides the
        // keyboard. It returns true to consume the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
            ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdtSearch.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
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

  /**
   * 保存搜索记录
   */
  private void saveUserSearchContent(String searchContent) {
    // On success a HistorySearchEvent is posted so history lists can reload; nothing is done here
    // on failure.
    HashMap<String, String> map = new HashMap<>();
    map.put("featuresType", featuresType);
    map.put("searchContent", searchContent);
    RequestMethod.getInstance().saveUserSearchContent(map, this, new RxObserver<BaseResponse>() {
      @Override
      protected void onSuccess(BaseResponse response) {
        EventBus.getDefault().post(new HistorySearchEvent());
      }

      @Override
      protected void onFinished() {

      }
    });
  }


  /**
   * This filters searchList, which holds the whole source list loaded by initData, so any new key
   * is matched against every entry.
   */
  private void doSearch() {
    mAdapter.clear();
    List<OrganizationEntity> entityList = compareOrgan(searchList);
    // An empty match shows the no-data views with a "no matching result" message, while the
    // adapter stays cleared.
    if (entityList.size() == 0) {
      mLinearNoData.setVisibility(View.VISIBLE);
      mLlEmpty.setVisibility(View.VISIBLE);
      mTvEmpty.setText("没有找到匹配的结果");
    } else {
      mLinearNoData.setVisibility(View.GONE);
      mLlEmpty.setVisibility(View.GONE);
    }

    mAdapter.setKeyWord(mKey);
    mAdapter.addAll(entityList);
  }

  @Override
  protected void initData() {
    mAdapter.clear();
    // mKey is set to "" while loading. An empty key is contained in every name, so compareOrgan
    // keeps every entity and searchList gets the full source list.
    String key = mKey;
    mKey = "";
    // The source list depends on both mType and the organ's type. For example, "CAR" with a LINE
    // organ loads all lines, which can then be drilled into. A pair not listed here leaves
    // searchList empty.
    if ("LINE".equals(mType)) {
      if (mOrgan.getType().equalsIgnoreCase("LINE")) {
        List<OrganizationEntity> allLines = compareOrgan(
            OrganizationManage.getInstance().getAllLines());
        searchList.addAll(allLines);
      } else if (mOrgan.getType().contains("COM")) {
        List<OrganizationEntity> allOrgan = compareOrgan(
            OrganizationManage.getInstance().getAllOrgan());
        searchList.addAll(allOrgan);


      }
    } else if ("CAR".equals(mType)) {
      if (mOrgan.getType().equalsIgnoreCase("CAR")) {
        //车辆
        List<OrganizationEntity> allCar = compareOrgan(
            OrganizationManage.getInstance().getCarsList());
        searchList.addAll(allCar);
      } else if (mOrgan.getType().equalsIgnoreCase("LINE")) {
        //线路
        List<OrganizationEntity> allLine = compareOrgan(
            OrganizationManage.getInstance().getAllLines());
        searchList.addAll(allLine);
      } else if (mOrgan.getType().contains("COM")) {
        //机构
        List<OrganizationEntity> allOrgan = compareOrgan(
            OrganizationManage.getInstance().getAllOrgan());
        searchList.addAll(allOrgan);
      }
    } else if ("DRIVER".equals(mType)) {
      if (mOrgan.getType().equalsIgnoreCase("DRIVER")) {
        //驾驶员
        List<OrganizationEntity> allCar = compareOrgan(
            OrganizationManage.getInstance().getAllDriver());
        searchList.addAll(allCar);
      } else if (mOrgan.getType().contains("COM")) {
        //机构
        List<OrganizationEntity> allOrgan = compareOrgan(
            OrganizationManage.getInstance().getAllOrgan());
        searchList.addAll(allOrgan);
      }
    } else if ("ORGAN".equals(mType)) { //搜索机构
      List<OrganizationEntity> allOrgan = compareOrgan(
          OrganizationManage.getInstance().getAllOrgan());
      searchList.addAll(allOrgan);

    } else if ("HOMEORGAN".equals(mType)) {//首页选择的机构 只匹配第一级
      List<OrganizationEntity> allOrgan = compareOrgan(
          OrganManage.getInstance().getTopOrgans());
      searchList.addAll(allOrgan);
    }
    // The real key is restored only after loading, so the first display is searchList filtered by
    // the key from the intent.
    mKey = key;
    mAdapter.setKeyWord(mKey);
    mAdapter.addAll(compareOrgan(searchList));
  }

  /**
   * Matching ignores case. Each hit's index is set to where the key first occurs in its name, and
   * hits are sorted by that index. For example, key "ab" puts "abc" (index 0) before "xxAB" (index
   * 2). The index is written onto the shared entities themselves.
   */
  private List<OrganizationEntity> compareOrgan(List<OrganizationEntity> allOrgan) {
    List<OrganizationEntity> searchs = new ArrayList<>();
    for (OrganizationEntity organizationEntity : allOrgan) {
      if (organizationEntity.getName().toUpperCase().contains(mKey.toUpperCase())) {
        organizationEntity
            .setIndex(organizationEntity.getName().toUpperCase().indexOf(mKey.toUpperCase()));
        searchs.add(organizationEntity);
      }
    }
    // Collections.sort is stable, so an empty key, which gives every entry index 0, keeps the
    // source order.
    Collections.sort(searchs, new Comparator<OrganizationEntity>() {
      @Override
      public int compare(OrganizationEntity o1, OrganizationEntity o2) {
        return o1.getIndex().compareTo(o2.getIndex());
      }
    });
    return searchs;
  }

  @OnClick({R.id.btn_clear, com.braratra.cloud.captain.R.id.nav_left_img, R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_clear:
        // Clearing the text fires onTextChanged, which restores the full list before focus and the
        // keyboard return.
        mEdtSearch.setText("");
        mLinearNoData.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
        mEdtSearch.requestFocus();
        showSoftInput(mEdtSearch);
        break;
      case com.braratra.cloud.captain.R.id.nav_left_img:
        // Back finishes without setting a result, so the caller gets the default cancelled result.
        finish();
        break;
      case R.id.tv_cancel:
        setResult(SEARCH_RESULTCODE1);
        finish();
        break;
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a LastSearchActivity result with SEARCH_RESULTCODE1 is relayed. Any other result leaves
    // this screen open.
    if (requestCode == SEARCH_REQUESTCODR && resultCode == SEARCH_RESULTCODE1) {
      if (data != null) {
        // The chosen organ is passed on unchanged under the same key and code, so the original
        // caller sees it as if picked here.
        OrganizationEntity organ = (OrganizationEntity) data.getSerializableExtra("organ");

        Intent intent = new Intent();
        intent.putExtra("organ", organ);
        setResult(SEARCH_RESULTCODE1, intent);
      } else {
        setResult(SEARCH_RESULTCODE1);
      }
      finish();

    }
  }
}
