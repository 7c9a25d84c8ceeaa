/*
 * Shows the online cars handed over in the "onLineCars" parcelable list extra, with the car count
 * in the navigation title. Tapping a row looks up that car's organisation entry and stores it as
 * the cached car. It then switches the main screen to tab index 2 and closes this one. initView
 * reads the intent before building the title and list, so both see the filled list.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.ui.line.adapter.OnLineCarAdapter;
import com.braratra.captain.ui.line.entity.OnLineCar;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

import java.util.ArrayList;
import java.util.List;

public class OnLineCarsActivity extends BaseActivity {
    @BindView(R.id.navigation)
    Navigation mNavigation;
    @BindView(com.braratra.captain.R.id.rv_car)
    LuRecyclerView mRvCar;

    /**
     * Holds the cars in the order they were received; the click handler indexes it by row
     * position, so it must match what the adapter shows.
     */
    private List<OnLineCar> mOnLineCars = new ArrayList<>();
    private OnLineCarAdapter mAdapter;

    @Override
    protected void initView() {
        // Order matters: initNavi and initRv both read mOnLineCars, so running them before
        // initGetIntent would show "(0)" and an empty list.
        initGetIntent();
        initNavi();
        initRv();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_on_line_cars;
    }

    //获取意图数据
    private void initGetIntent() {
        // If the extra is absent the list stays empty and the title reads "(0)".
        List<OnLineCar> data = getIntent().getParcelableArrayListExtra("onLineCars");
        if (data != null) {
            mOnLineCars.addAll(data);
        }
    }

    //初始化导航栏
    private void initNavi() {
        if (mOnLineCars != null) {
            mNavigation.setTitle("在线车辆(" + mOnLineCars.size() + ")");
        }
        mNavigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    //初始化RecycleView
    private void initRv() {
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        mRvCar.setLayoutManager(llManager);
        mAdapter = new OnLineCarAdapter(this);
        // The click listener is set on this wrapper, and the position it reports is used directly
        // as an index into mOnLineCars.
        LuRecyclerViewAdapter lAdapter = new LuRecyclerViewAdapter(mAdapter);
        mRvCar.setAdapter(lAdapter);
        mAdapter.addAll(mOnLineCars);
        lAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String carId = mOnLineCars.get(position).getCarId();
                OrganizationEntity organ=OrganizationManage.getInstance().getCarById(carId);
                CacheManage.getInstance().saveCar(organ);
                // Reaches the main screen through its static instance field, selects tab index 2,
                // then finishes this screen.
                MainActivity.instance.selectTab(2);
                finish();
            }
        });
    }
}
