/*
 * Searches one organization list, chosen by the "type" argument set in newInstance, for the
 * keyword in OrganSearchAllActivity.mKey and shows the matches in a RecyclerView. initData copies
 * the LINE, CAR or DRIVER list into searchList. When the fragment is shown with a new non-empty
 * keyword, setUserVisibleHint clears the adapter and calls doSearch. doSearch filters and sorts on
 * a background thread into mSearchList and posts to mHandler, which toggles the empty views and
 * fills the adapter. Tapping a result caches the entity, switches MainActivity to the matching tab
 * and finishes the activity.
 */
package com.braratra.captain.ui.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.adapter.OrganSearchMoreAdapter;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @BindView(com.braratra.cloud.captain.R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_empty)
    RelativeLayout mLlEmpty;
    @BindView(R.id.linear_no_data)
    LinearLayout mLinearNoData;
    /**
     * Expected to be "LINE", "CAR" or "DRIVER". Any other value leaves searchList empty, so every
     * search shows the empty state.
     */
    private String mType;

    private OrganSearchMoreAdapter mAdapter;
    private boolean isVisibleToUser;//是否可见
    private List<OrganizationEntity> mAllLines; //所有线路
    private List<OrganizationEntity> mCarslist; //所有车辆
    private List<OrganizationEntity> mAllDriver; //所有驾驶员
    /**
     * The only list that compareOrgan searches; it is filled in getIntentData from the list
     * matching mType.
     */
    private  List<OrganizationEntity> searchList=new ArrayList<>(); //需要搜索的列表

    /**
     * The latest result. It is written on the worker thread in doSearch and read in mHandler.
     */
    private List<OrganizationEntity> mSearchList;
    /**
     * Keyword of the last search started, used to skip repeated searches for the same text.
     */
    private String key;

    /**
     * The type is stored in the arguments bundle so it survives fragment recreation; getIntentData
     * reads it back.
     */
    public static SearchFragment newInstance(String type) {
        Bundle bundle=new Bundle();
        SearchFragment testFragment = new SearchFragment();
        bundle.putString("type",type);
        testFragment.setArguments(bundle);
        return testFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        getIntentData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(manager);
        mAdapter=new OrganSearchMoreAdapter(getActivity());
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OrganSearchMoreAdapter.OnItemClick() {
            @Override
            public void OnClickListener(View v, int position) {
                // The item is taken from the adapter's current data at the clicked position. Its
                // type picks both the cache slot and the MainActivity tab; for example, DRIVER is
                // saved with saveDriver and opens tab 3.
                OrganizationEntity line=(OrganizationEntity) mAdapter.getDataList().get(position);
                saveUserSearchContent(line.getName());
                if (line.getType().equalsIgnoreCase("LINE")) {
                    CacheManage.getInstance().saveLine(line);
                    MainActivity.instance.selectTab(1);
                } else if (line.getType().equalsIgnoreCase("CAR")) {
                    CacheManage.getInstance().saveCar(line);
                    MainActivity.instance.selectTab(2);
                } else if (line.getType().equalsIgnoreCase("DRIVER")) {
                    CacheManage.getInstance().saveDriver(line);
                    MainActivity.instance.selectTab(3);
                }
                mActivity.finish();
            }
        });

    }


    /**
     * 保存用户搜索内容
     *
     * @param search
     */
    private void saveUserSearchContent(String search) {
        // Reports the tapped name together with the feature type from OrganSearchAllActivity. Both
        // callbacks are empty, so the result of the request is ignored.
        HashMap<String, String> map = new HashMap();
        map.put("featuresType", OrganSearchAllActivity.mFeaturesType);
        map.put("searchContent", search);
        RequestMethod.getInstance().saveUserSearchContent(map, this, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {

            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and searchList stays empty.
        if (bundle != null) {
            mType = bundle.getString("type");
            if ("LINE".equals(mType)) {
                mAllLines =OrganizationManage.getInstance().getAllLines() ;
                searchList.addAll(mAllLines);
            } else if ("CAR".equals(mType)) {
                //搜索车辆
                mCarslist = OrganizationManage.getInstance().getCarsList();
                searchList.addAll(mCarslist);

            } else if ("DRIVER".equals(mType)) {
                //搜索驾驶员
                mAllDriver =OrganizationManage.getInstance().getAllDriver() ;
                searchList.addAll(mAllDriver);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        // No data-loaded flag is checked here. The search runs whenever the page is shown with a
        // non-empty keyword that differs from the last one, so returning with the same key does
        // not search again.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(OrganSearchAllActivity.mKey)){
                if (!OrganSearchAllActivity.mKey.equals(key)){
                    // Clearing first hides the old matches while the new search runs.
                    mAdapter.clear();
                    doSearch();
                }
            }
        }
    }

    //搜索功能实现
    public void doSearch() {
        // The key is stored before the thread starts, so repeated visibility callbacks with the
        // same keyword do not launch duplicate searches.
        key=OrganSearchAllActivity.mKey;
        //模糊搜索(进行文本匹配 )
        new Thread(new Runnable() {
            @Override
            public void run() {
                    mSearchList = compareOrgan(searchList);
                    mHandler.sendEmptyMessage(1);

            }
        }).start();

    }



    /**
     * Runs handleMessage on the Looper of the thread that created the fragment, so it can update
     * views. The message's what value is not inspected.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Clearing before addAll leaves only this search's results in the adapter, even if it
            // was filled after the search started.
            mAdapter.clear();

            // An empty result shows both empty-state views; any match hides them.
            if (mSearchList.size()==0){
                mLinearNoData.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.VISIBLE);
            }else {
                mLinearNoData.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);
            }
            mAdapter.setKeyWord(OrganSearchAllActivity.mKey);
            mAdapter.addAll(mSearchList);
            return false;
        }
    });

    //比较每个子项是否符合搜索条件
    private List<OrganizationEntity> compareOrgan(List<OrganizationEntity> allList) {
        // Uses the same matching as the grouped search: a case-insensitive substring test, the
        // first-match position stored with setIndex, then a stable sort by that position. Example:
        // the key "b" on "ABC" and "BCD" gives indexes 1 and 0, so "BCD" is listed first.
        List<OrganizationEntity> resultList = new ArrayList<>();
        for (OrganizationEntity organizationEntity : allList) {
            if (organizationEntity.getName().toUpperCase().contains(OrganSearchAllActivity.mKey.toUpperCase())) {
                organizationEntity.setIndex(organizationEntity.getName().toUpperCase().indexOf(OrganSearchAllActivity.mKey.toUpperCase()));
                resultList.add(organizationEntity);
            }
        }
        //根据匹配的字符位置进行排序
        Collections.sort(resultList, new Comparator<OrganizationEntity>() {
            @Override
            public int compare(OrganizationEntity organizationEntity, OrganizationEntity t1) {
                return organizationEntity.getIndex().compareTo(t1.getIndex());

            }
        });
        return resultList;
    }
}
