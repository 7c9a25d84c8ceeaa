/*
 * Generic paged-list screen on top of BaseActivity. initView wires a SmartRefreshLayout for
 * pull-to-refresh and a LuRecyclerView for load-more, lets the subclass prepare and create
 * mContentAdapter, then calls loadData under a non-cancelable dialog. Pull-to-refresh resets page
 * to 1 and load-more increments it; loadData fetches that page. handleData replaces or appends
 * rows, detects the last page and toggles the empty view. requestFinish dismisses the dialog and
 * stops both indicators.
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

public abstract class BaseRefreshActivity<T> extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    protected List<T> mDataList;
    public ListBaseAdapter<T> mContentAdapter;

    public SmartRefreshLayout srl;

    protected LuRecyclerView rvContent;
    protected LinearLayout llEmpty;
    protected ImageView ivEmpty;
    protected TextView tvEmptyTip;

    protected boolean showEmpty = true;

    @Override
    protected void initView() {
        srl = findViewById(R.id.srl);
        // rv_content and ll_empty come from com.braratra.captain.R; the other ids come from the
        // imported R.
        rvContent = findViewById(com.braratra.captain.R.id.rv_content);
        llEmpty = findViewById(com.braratra.captain.R.id.ll_empty);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmptyTip = findViewById(R.id.tv_empty_tip);

        initRefreshLayout();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mDataList = new ArrayList<>();
        init();
        // initAdapter has to assign mContentAdapter here, because the wrapper is built from it on
        // the next line.
        initAdapter();
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(mContentAdapter);
        rvContent.setAdapter(luRecyclerViewAdapter);
        rvContent.setLoadMoreFooter(new CustomLoadFooter(mContext), true);
        rvContent.setOnLoadMoreListener(this);
        mContentAdapter.setDataList(mDataList);
        initLoad();
    }

    protected abstract void init();

    protected abstract void initAdapter();

    protected void initLoad() {
        showProgressDialog(false);
        loadData();
    }

    protected void initRefreshLayout() {
        srl.setRefreshHeader(new CustomRefreshHeader(mContext));
        srl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    protected abstract void loadData();

    protected void handleData(List<T> datas) {
        if (datas != null) {
            if (page == 1) {
                mContentAdapter.setDataList(datas);
                // For example, with pageSize 15 a first page of 9 rows gives 9 < 15, so load-more
                // is switched off; a full page of 15 leaves it on.
                rvContent.setNoMore(mContentAdapter.getItemCount()<pageSize?true:false);
                rvContent.scrollToPosition(0);
            } else {
                // Later pages mark the end only when empty; a partial page is appended without
                // setting no-more.
                if (datas.size() > 0){
                    mContentAdapter.addAll(datas);
                }else {
                    rvContent.setNoMore(true);
                }
            }
            // A null list leaves everything as is. Setting showEmpty false leaves visibility to
            // the subclass.
            if (showEmpty) {
                if (mContentAdapter.getItemCount() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    rvContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void refreshData() {
        showProgressDialog();
        page = 1;
        loadData();
    }

    protected void requestFinish() {
        dismissProgressDialog();

        // finishRefresh is called only while the header is refreshing, and refreshComplete ends
        // the load-more footer's loading state.
        if (srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        rvContent.refreshComplete(pageSize);
    }

    protected void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
    }

    /**
     * Loading runs through initLoad and loadData instead, so this stays empty.
     */
    @Deprecated
    @Override
    protected void initData() {
    }
}
