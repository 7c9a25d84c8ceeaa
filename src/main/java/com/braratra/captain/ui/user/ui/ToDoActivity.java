package com.braratra.captain.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.adapter.TodoAdapter;
import com.braratra.captain.ui.main.entity.Task;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListPager;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.recyclerview.RecycleViewDivider;
import com.braratra.captain.view.refresh.CustomLoadFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToDoActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv)
    LuRecyclerView mRv;
    @BindView(com.braratra.cloud.captain.R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;


    private TodoAdapter             adapter;
    private LuRecyclerViewAdapter   luRecyclerViewAdapter;
    /**
     * Set to true on load-more and after a no-interview request, and nothing in this class sets it
     * back, so after either event getBsBhvEneDrv no longer shows its own progress dialog.
     */
    private boolean                 isLoad;
    /**
     * True while the list is in selection mode; it is entered and left through the navigation
     * bar's right text.
     */
    private boolean                 IsCheckMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do;
    }

    @Override
    protected void initView() {
        initNavigation();
        initRecyclerView();
        initSrl();

    }

    @Override
    protected void initData() {
        getBsBhvEneDrv();
    }

    private void initNavigation() {
        mNavigation.setTitle(CommonUtil.getResourceString( ToDoActivity.this,R.string.interviewed_driver));// 已约谈驾驶员
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setRightText(R.string.manage);// 管理
        // Registers this activity as the navigation bar's listener.
        mNavigation.setListener(this);

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ToDoActivity.this);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, CommonUtil.convertDipToPx(this, 1.0F), getResources().getColor(R.color.bg_app)));
        adapter = new TodoAdapter(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        mRv.setAdapter(luRecyclerViewAdapter);
        // The footer and setOnLoadMoreListener make scrolling to the end call onLoadMore.
        mRv.setLoadMoreFooter(new CustomLoadFooter( mContext),true);
        mRv.setOnLoadMoreListener(this);
        // 整个Item点击事件
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In selection mode a row tap must not open details, so it is ignored here.
                if (IsCheckMode) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("Task", (Serializable) adapter.getDataList().get(position));
                // Opens the detail screen with request code 1; onActivityResult reloads the list
                // only for result code 257, whatever the request code.
                startActivityForResult(ToDoDetailActivity.class,bundle,1);
            }
        });
        // 设置Item内子View的点击事件
        adapter.setOnItemClickListener(new com.braratra.captain.utils.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {

            }

            @Override
            public void OnItemClick(View view, Object o, int position) {
                // The child-view callback delivers the row's Task, and the clicked view's id
                // selects the action.
                Task task = (Task) o;
                if (view.getId() == R.id.btn_talk) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("talk_type", "4");// talk_type  ---- 约谈类型
                    mBundle.putString("driver_name", task.getDrvName());// driver_name  ---- 驾驶员名称
                    mBundle.putString("driver_id", task.getDrvId());// driver_id  ---- 驾驶员id
                    mBundle.putString("talk_reason", "3");// talk_reason  ---- 约谈原因
                    // The detail reasons are joined into one string with the separator "、", e.g.
                    // two reasons become "a、b".
                    mBundle.putString("detail_reason", CommonUtil.strListToStr( task.getTalkDetailReason(),"、"));// detail_reason  ---- 约谈详细原因
                    mBundle.putString("date_range", task.getDateRange());// date_range  ---- 约谈日期
                    startActivityForResult(DriverTalkCreateActivity.class,mBundle,0);
                }else if(view.getId() == R.id.btn_noTalk){
                    // Single-driver path: passes one id and that task's date range.
                    noTalkDialog(task.getDrvId(), task.getDrvName(),task.getDateRange());
                }
            }
        });

    }

    /**
     * 无需约谈弹框
     * @param drvIds
     */
    private void noTalkDialog(final String drvIds, String name, final String daterange) {
        // Dialog width is the screen width minus 50dp, which leaves a 25dp margin on each side
        // when the dialog is centered.
        int width = ScreenHelper.getScreenWidthPix(  this) - ScreenHelper.dip2Px(this,50f);
        final CustomDialog dialog = new CustomDialog(this, R.layout.view_msg_all_read,width ,ViewGroup.LayoutParams.WRAP_CONTENT,false,false);
        TextView tvTitle = dialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoInterview(drvIds,daterange);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The title is set after show(); name may be one driver or the summary built in
        // rightTextOnClick.
        tvTitle.setText("驾驶员"+ name   + "是否确定不需要约谈？");
    }

    private void NoInterview(String drvId, String dateRange) {
        showProgressDialog();
        // Clears params left from any earlier request so that only drvId and dateRange are sent.
        clearParamsMap();
        // drvId may hold several ids joined by commas when the request comes from selection mode.
        httpParamsMap.put("drvId", drvId);// 驾驶员id
        httpParamsMap.put("dateRange", dateRange);

        RequestMethod.getInstance().notInterview(this, httpParamsMap, new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                // After success the screen leaves selection mode, restores the "manage" label,
                // posts an update-count event and reloads from page 1.
                isLoad = true;
                IsCheckMode = false;
                adapter.setCheckMode(false);
                mNavigation.setRightText(R.string.manage);// 管理
                mRv.scrollToPosition(0);
                EventBus.getDefault().post(new Event<String>(Constant.UPDATE_MAIN_TODO_COUNT));
                // Runs while the progress dialog from this request is still open; because isLoad
                // is now true, the reload does not open a second one.
                onRefresh(mSrl);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed on both error and completion, so whichever one arrives
                // closes it.
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void initSrl() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * 获取驾驶员列表数据
     */
    private void getBsBhvEneDrv() {
        // A progress dialog appears only for a plain first load, not during pull-to-refresh or
        // once isLoad is set.
        if (mSrl.getState() != RefreshState.Refreshing && !isLoad) {
            showProgressDialog();
        }
        HashMap params = new HashMap<>();
        // The current page and the page size are sent as strings, e.g. page "2" with rows "10".
        params.put("page", page + "");
        params.put("rows", pageSize + "");
        RequestMethod.getInstance().getBsBhvEneDrv(params, this,
                new RxObserver<ListPagerResponse<Task>>() {
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(ListPagerResponse<Task> response) {
                        succeeded = true;
                        ListPager<Task> listPager = response.getData();
                        if (listPager != null) {
                            List<Task> list = listPager.getList();
                            // Page 1 replaces the list: the adapter is cleared, the empty view is
                            // shown for a null or empty list, and the no-more state is set when
                            // fewer than pageSize items arrive, e.g. 7 of 10.
                            if (page == 1) {
                                adapter.clear();
                                if (list == null || list.size() == 0) {
                                    mLlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mLlEmpty.setVisibility(View.GONE);
                                }
                                adapter.setDataList(list);
                                if (adapter.getItemCount() < pageSize) {
                                    mRv.setNoMore(true);
                                } else {
                                    mRv.setNoMore(false);
                                }
                            } else {
                                // On later pages a non-empty result is appended, and an empty one
                                // marks the end; a null ListPager changes nothing.
                                if (list != null && list.size() > 0) {
                                    adapter.addAll(list);
                                } else {
                                    mRv.setNoMore(true);
                                }
                            }
                        }

                    }

                    @Override
                    protected void onFinished() {
                        // A failed load-more rolls the page back, e.g. page 3 fails and becomes 2,
                        // so the next onLoadMore asks for 3 again; page 1 is never decremented.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        // Runs after success or failure, so the footer, the pull-to-refresh
                        // indicator and the dialog are always closed.
                        mRv.refreshComplete(pageSize);
                        if (mSrl.getState() == RefreshState.Refreshing) {
                            mSrl.finishRefresh();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        isLoad = true;
        page++;
        getBsBhvEneDrv();
    }

    @Override
    public void rightTextOnClick() {
        // The first tap enters selection mode and relabels the button; the second tap acts on the
        // selected tasks.
        if (!IsCheckMode) {
            IsCheckMode = true;
            adapter.setCheckMode(true);
            mNavigation.setRightText(R.string.no_interviews);// 无需约谈
        } else {// 无需约谈
            List<Task> dataList = adapter.getDataList();
            List<String> names = new ArrayList<>();
            List<String> dateRanges = new ArrayList<>();
            List<String> drvIds = new ArrayList<>();
            // Names, date ranges and ids are collected in the same order, so index i of each list
            // refers to the same task.
            for (Task task : dataList) {
                if (task.isSelect()) {
                    names.add(task.getDrvName());
                    dateRanges.add(task.getDateRange());
                    drvIds.add(task.getDrvId());
                }
            }
            // With nothing selected, the second tap just leaves selection mode without sending a
            // request.
            if (names.size() == 0) {
                IsCheckMode = false;
                adapter.setCheckMode(false);
                mNavigation.setRightText(R.string.manage);// 管理
            } else {
                String name1="";
                if(names.size()<=3){
                    name1= CommonUtil.strListToStr(names,",");
                }else {
                    List<String> names1 = names.subList(0, 3);
                    name1= CommonUtil.strListToStr(names1,",")+"等"+names.size() + "位驾驶员";
                }
                // Sends all selected ids joined by commas, but only the first selected task's date
                // range.
                noTalkDialog(CommonUtil.strListToStr(drvIds,","),name1,dateRanges.get(0));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 257 triggers a reload from page 1; other results leave the list
        // unchanged.
        if (resultCode == 257) {
            onRefresh(mSrl);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes getBsBhvEneDrv replace the list instead of appending to it.
        page = 1;
        getBsBhvEneDrv();
    }
}
