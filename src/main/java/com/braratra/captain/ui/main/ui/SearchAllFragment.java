/*
 * Searches three organization lists (lines, cars and drivers, loaded from OrganizationManage) for
 * the keyword in OrganSearchAllActivity.mKey and shows the hits grouped in an expandable list.
 * Once initData has run, setUserVisibleHint reacts when the fragment is shown with a keyword that
 * differs from the last one searched: it clears the shared group and child lists and calls
 * doSearch. doSearch filters and sorts on a background thread, stores the results in mSearLine,
 * mSearchCar and mSearchDriver, then posts a message to mHandler. mHandler rebuilds the groups,
 * toggles the empty views and hands the data to the adapter. Tapping a child either caches the
 * entity and switches MainActivity's tab before finishing, or moves the search pager to the
 * matching tab.
 */
package com.braratra.captain.ui.main.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.adapter.OrganSearchAllAdapter;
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

public class SearchAllFragment extends BaseFragment {

    @BindView(R.id.list_search)
    ExpandableListView mListSearch;
    @BindView(R.id.ll_empty)
    RelativeLayout mLlEmpty;
    @BindView(R.id.linear_no_data)
    LinearLayout mLinearNoData;
    private boolean isVisibleToUser;//是否可见


    private OrganSearchAllAdapter mAdapter; //组织机构-搜索-适配器

    /**
     * Group titles and child lists are kept at matching indexes: searchGroup.get(i) labels
     * searchChild.get(i). mHandler rebuilds both together and passes them to the adapter.
     */
    private  List<String> searchGroup=new ArrayList<>();
    private  List<List<Object>> searchChild=new ArrayList<>();
    private  List<OrganizationEntity> mAllCars; //所有车辆
    private  List<OrganizationEntity> mAllLines; //所有线路
    private  List<OrganizationEntity> mAllDriver; //所有驾驶员

    /**
     * Per-type buckets that mHandler fills and appends to searchChild. They are cleared before
     * each rebuild so hits from an earlier keyword do not carry over.
     */
    private List<Object> carList=new ArrayList<>();
    private List<Object> lineList=new ArrayList<>();
    private List<Object> driverList=new ArrayList<>();

    /**
     * Results of the latest background search. They are written on the worker thread in doSearch
     * and read in mHandler.
     */
    private List<OrganizationEntity> mSearLine;
    private List<OrganizationEntity> mSearchCar;
    private List<OrganizationEntity> mSearchDriver;

    /**
     * Set in initOrganData. setUserVisibleHint only searches once this is true, so a visibility
     * callback that arrives before initData does not search lists that are not yet loaded.
     */
    private boolean isFirst;
    /**
     * Keyword of the last search started. It is compared with OrganSearchAllActivity.mKey so the
     * same search is not repeated each time the tab becomes visible.
     */
    private String key;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initView(View view) {
        initExpandListView();
    }

    @Override
    protected void initData() {
        initOrganData();

    }

    //获取组织机构信息
    private void initOrganData() {
        // Any of these lists may be null without failing, because compareOrgan returns an empty
        // result for a null input.
        mAllCars= OrganizationManage.getInstance().getCarsList();
        mAllLines=OrganizationManage.getInstance().getAllLines();
        mAllDriver= OrganizationManage.getInstance().getAllDriver();
        isFirst=true;
    }

    private void initExpandListView() {
        mAdapter=new OrganSearchAllAdapter(getActivity());
        mListSearch.setAdapter(mAdapter);

        mListSearch.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {  //父项单击事件
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group header does not collapse
                // it; mHandler expands every group after each search.
                return true;
            }
        });

        //子项单击
        mListSearch.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {  //子项单击事件
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter's child type picks the action. Type 0 caches the entity and opens it
                // in MainActivity; any other type switches the search pager to the page for that
                // entity's type. Example: a CAR entity of type 0 is saved with saveCar,
                // MainActivity selects tab 2, and this activity finishes.
                int childType=mAdapter.getChildType(groupPosition,childPosition);
                // The cast holds because mHandler only puts OrganizationEntity search results into
                // the Object lists of searchChild.
                OrganizationEntity entity= (OrganizationEntity) searchChild.get(groupPosition).get(childPosition);
                if (childType==0){
                    // The tapped entity's name is reported as the search content, not the typed
                    // keyword.
                    saveUserSearchContent(entity.getName());
                    if (entity.getType().equalsIgnoreCase("LINE")) {
                        CacheManage.getInstance().saveLine(entity);
                        MainActivity.instance.selectTab(1);
                    } else if (entity.getType().equalsIgnoreCase("CAR")) {
                        CacheManage.getInstance().saveCar(entity);
                        MainActivity.instance.selectTab(2);
                    } else if (entity.getType().equalsIgnoreCase("DRIVER")) {
                        CacheManage.getInstance().saveDriver(entity);
                        MainActivity.instance.selectTab(3);
                    }
                    mActivity.finish();

                }else {
                    // Pager indexes 1, 2 and 3 map to LINE, CAR and DRIVER, the same numbers used
                    // for the MainActivity tabs above.
                    if (entity.getType().equalsIgnoreCase("LINE")){
                        OrganSearchAllActivity.mViewPager.setCurrentItem(1);
                    }else if (entity.getType().equalsIgnoreCase("CAR")){
                        OrganSearchAllActivity.mViewPager.setCurrentItem(2);
                    }else if (entity.getType().equalsIgnoreCase("DRIVER")){
                        OrganSearchAllActivity.mViewPager.setCurrentItem(3);
                    }
                }
                return false;
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The search runs only when the page is shown, the data is loaded, and the keyword is
        // non-empty and differs from the last key. For example, returning to this tab with the
        // same key "A1" does nothing.
        if (isVisibleToUser && isFirst) {
            if (!TextUtils.isEmpty(OrganSearchAllActivity.mKey)){
                if (!OrganSearchAllActivity.mKey.equals(key)){
                    // Clearing and notifying first removes the old results from view while the new
                    // search runs in the background.
                    searchGroup.clear();
                    searchChild.clear();
                    lineList.clear();
                    carList.clear();
                    driverList.clear();
                    mAdapter.notifyDataSetChanged();
                    doSearch();
                }
            }
        }
    }

    /**
     * 保存用户搜索内容
     *
     * @param search
     */
    private void saveUserSearchContent(String search) {
        // The feature type comes from OrganSearchAllActivity. Both callbacks are empty, so the
        // outcome of the request does not change the UI.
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


    //搜索功能实现
    public void doSearch() {
        // The key is recorded before the thread starts, so a second visibility callback with the
        // same keyword does not launch a duplicate search.
        key=OrganSearchAllActivity.mKey;
        //模糊搜索(进行文本匹配 )
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The three lists are filtered in sequence on the worker thread. The UI sees the
                // results only after the message sent next is handled.
                mSearLine = compareOrgan(mAllLines);
                mSearchCar = compareOrgan(mAllCars);
                mSearchDriver = compareOrgan(mAllDriver);
                mHandler.sendEmptyMessage(1);
            }
        }).start();

    }

    /**
     * The Handler is built with the Looper of the thread that creates the fragment, so
     * handleMessage runs there and can touch views and the adapter. The message's what value is
     * not inspected.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            searchGroup.clear();
            searchChild.clear();
            lineList.clear();
            carList.clear();
            driverList.clear();
            mAdapter.notifyDataSetChanged();

            //拼接搜索
            if (mSearLine!=null&&mSearLine.size()>0){
                lineList.addAll(mSearLine);
                searchChild.add(lineList);
                searchGroup.add("线路");
            }
            if (mSearchCar!=null&&mSearchCar.size()>0){
                carList.addAll(mSearchCar);
                searchChild.add(carList);
                searchGroup.add("车辆");
            }
            if (mSearchDriver!=null&&mSearchDriver.size()>0){
                driverList.addAll(mSearchDriver);
                searchChild.add(driverList);
                searchGroup.add("驾驶员");
            }

            // With no groups, both empty-state views are shown. Otherwise they are hidden and
            // every group is expanded so the hits show without tapping.
            if (searchGroup.size()==0){
                mLinearNoData.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.VISIBLE);
            }else {
                mLinearNoData.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);
                mAdapter.setData(searchGroup,searchChild,OrganSearchAllActivity.mKey);  //刷新适配器

                for(int i=0;i<searchGroup.size();i++){
                    mListSearch.expandGroup(i);  //展开父项
                }
            }
            mAdapter.notifyDataSetChanged();
            return false;
        }
    });


    //比较每个子项是否符合搜索条件
    private List<OrganizationEntity> compareOrgan(List<OrganizationEntity> allList) {
        // Matching is a case-insensitive substring test. Each hit stores the position of its first
        // match with setIndex, and the hits are then sorted by that position; the stable sort
        // keeps list order on ties. Example: the key "ab" on the names "XAB" and "ABC" gives
        // indexes 1 and 0, so "ABC" comes first.
        List<OrganizationEntity> resultList = new ArrayList<>();
        if (allList!=null){
                for (OrganizationEntity organizationEntity : allList) {
                    if (organizationEntity.getName().toUpperCase().contains(OrganSearchAllActivity.mKey.toUpperCase())) {
                        // The index is written onto the entity itself, and the comparator below
                        // reads it back.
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

        }
        return resultList;
    }

}
