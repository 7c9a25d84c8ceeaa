/*
 * Base screen for list pages: onCreate inflates activity_base_list through data binding, records
 * the activity in ActivityManager and styles the system bars, then builds one MultiTypeAdapter and
 * one Items list. Both go to the subclass's register before the adapter is attached to the
 * RecyclerView. Analytics sessions follow onResume and onPause. Of the NavigationListener
 * callbacks, only leftImageOnClick acts.
 */
package com.braratra.captain.ui.hnsvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.base.ActivityManager;
import com.braratra.captain.databinding.ActivityBaseListBinding;
import com.braratra.captain.view.navigation.NavigationListener;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 列表页基类: a navigation bar over a pull-to-refresh list (activity_base_list through data
 * binding). Subclasses register their item types and fill the items in register; the navigation's
 * back image closes the screen.
 */
public abstract class BaseListActivity extends AppCompatActivity implements NavigationListener {

    protected ActivityBaseListBinding dataBinding;
    protected MultiTypeAdapter mMultiTypeAdapter;
    protected Items mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_list);
        // Paired with popActivity in onDestroy, so ActivityManager holds the activity only while
        // it lives.
        ActivityManager.getInstance().pushActivity(this);
        initToolBar();
        mMultiTypeAdapter = new MultiTypeAdapter();
        mItems = new Items();
        RecyclerView recyclerView = dataBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // register runs before setItems and setAdapter, so the binders and any rows the subclass
        // adds are in place when the list first binds.
        register(recyclerView, mMultiTypeAdapter, mItems);
        mMultiTypeAdapter.setItems(mItems);
        recyclerView.setAdapter(mMultiTypeAdapter);
    }

    /**
     * Registers the item binders on adapter and adds the rows to items.
     */
    protected abstract void register(RecyclerView recyclerView, MultiTypeAdapter adapter, Items items);

    public void initToolBar() {
        // Pads the linear_navi bar below the status bar and sets a white system navigation bar
        // with dark icons.
        ImmersionBar.with(this)
                .titleBar(R.id.linear_navi)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Popped before super.onDestroy, so ActivityManager drops the finishing activity before
        // framework teardown.
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void leftImageOnClick() {
        // Ends the screen; onDestroy then pops it from ActivityManager.
        finish();
    }

    @Override
    public void rightTextOnClick() {

    }

    @Override
    public void leftTextOnClick() {

    }

    @Override
    public void rightImageOnClick() {

    }

    @Override
    public void rightCustomViewOnClick() {

    }

    @Override
    public void middleDropDownOnClick() {

    }
}
