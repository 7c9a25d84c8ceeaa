/*
 * Provides a base for paged list screens: a pull-to-refresh layout around a load-more
 * RecyclerView, plus an empty-state panel. initView wires the views, calls the subclass hooks init
 * and initAdapter, wraps mContentAdapter for the load-more footer, then calls loadData for the
 * first page. Pull-to-refresh resets page to 1 and load-more increments it, and both then call
 * loadData. handleData replaces or appends rows according to page and sets the no-more flag.
 * requestFinish stops the progress dialog and both indicators. The inherited page and pageSize
 * values are the state all these methods share.
 */
package com.braratra.captain.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.refresh.CustomLoadFooter;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带刷新的Fragment基类
 */
public abstract class BaseRefreshFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    protected SmartRefreshLayout srl;
    protected LuRecyclerView rvContent;
    protected LinearLayout llEmpty;
    protected ImageView ivEmpty;
    protected TextView tvEmptyTip;

    /**
     * 内容适配器
     */
    protected ListBaseAdapter<T> mContentAdapter;

    /**
     * Backing list handed to the adapter before the first load; on page 1, handleData gives the
     * adapter the new list through setDataList instead.
     */
    protected List<T> mDataList;

    /**
     * When false, handleData leaves the visibility of the empty panel and the list alone;
     * showEmptyView can still be called directly.
     */
    protected boolean showEmpty = true;

    /**
     * Kept empty; setup happens in initView through init, initAdapter and loadData instead.
     */
    @Override
    @Deprecated
    protected void initData() {

    }

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化适配器
     */
    protected abstract void initAdapter();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    protected void initView(View view) {
        srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // Lets the footer stay under the last row once no-more-data is set; onRefresh clears that
        // flag again.
        srl.setEnableFooterFollowWhenNoMoreData(true);
        rvContent = (LuRecyclerView) view.findViewById(com.braratra.captain.R.id.rv_content);
        llEmpty = view.findViewById(com.braratra.captain.R.id.ll_empty);
        ivEmpty = view.findViewById(R.id.iv_empty);
        tvEmptyTip = view.findViewById(R.id.tv_empty_tip);

        initRefreshLayout();

        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));

        mDataList = new ArrayList<>();

        // init runs before initAdapter, and initAdapter must assign mContentAdapter, because the
        // next lines wrap it and call setDataList on it.
        init();
        initAdapter();
        // The wrapper adds the load-more footer around the subclass adapter; the rows still live
        // in mContentAdapter.
        LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mContentAdapter);
        rvContent.setAdapter(mLuRecyclerViewAdapter);
        rvContent.setLoadMoreFooter(new CustomLoadFooter(mActivity), true);
        rvContent.setOnLoadMoreListener(this);
        mContentAdapter.setDataList(mDataList);
        // The initial load uses the progress dialog, not the refresh header, as its indicator.
        showProgressDialog(false);
        loadData();
    }

    /**
     * 适配刷新栏
     */
    private void initRefreshLayout() {
        srl.setRefreshHeader(new CustomRefreshHeader(mActivity));
        srl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts from the first page and re-enables loading more, so a list that
        // had reached its end can page again.
        page = 1;
        srl.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading, so handleData sees a page other than 1 and appends
        // instead of replacing.
        page++;
        loadData();
    }

    protected void handleData(List<T> data) {
        if (data == null)
            return;

        // Page 1 replaces the whole list; with pageSize 10, 7 items gives 7 < 10 and marks no more
        // pages, while 10 items leaves load-more enabled.
        if (page == 1) {
            mContentAdapter.setDataList(data);
            rvContent.setNoMore(mContentAdapter.getItemCount() < pageSize ? true : false);
            rvContent.scrollToPosition(0);
        } else {
            // A later page that comes back empty ends paging; a non-empty one is appended without
            // its size being checked against pageSize.
            if (data.size() > 0)
                mContentAdapter.addAll(data);
            else
                rvContent.setNoMore(true);
        }

        if (showEmpty) {
            // 是否显示空白页面
            if (mContentAdapter.getItemCount() != 0) {
                llEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新页面数据
     */
    protected void refreshData() {
        // Unlike onRefresh, this shows the progress dialog and does not reset the no-more-data
        // flag on srl.
        showProgressDialog();
        page = 1;
        loadData();
    }

    /**
     * 网络请求完成
     */
    protected void requestFinish() {
        dismssProgressDialog();
        // finishRefresh is called only while the header is actually refreshing, so the end of a
        // first load or a load-more leaves srl alone.
        if (srl.getState() == RefreshState.Refreshing)
            srl.finishRefresh();
        // Tells the load-more footer that loading ended, whatever kind of request just finished.
        rvContent.refreshComplete(pageSize);
    }

    /**
     * 显示空页面
     */
    protected void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
    }
}
