/*
 * Shows a paged list of revised behavior records, filtered by an organization, line, car or driver
 * selection, a date range and a set of behavior codes. init reads the launch extras to pick the
 * starting selection from CacheManage, builds three dropdown popups, then calls getBehaviorTypes,
 * whose completion issues the first getReviseList. Each popup choice updates the shared filter
 * fields (selectedOrgan, selectedDate, behaviorCodes, selectType) and calls onRefresh. The
 * isRefreshBevType flag makes loadData skip list requests while a behavior-type request is
 * pending, because that request loads the list itself when it ends.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.entity.Behavior;
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BehaviorSelectPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面
 * 修改记录
 */
public class ReviseRecordActivity extends BaseRefreshActivity<Behavior> {

  @BindView(R.id.navigation) Navigation mNavigation;
  @BindView(R.id.db_param) DropdownButton dbParam;
  @BindView(R.id.view_select_line) View viewSelectLine;
  @BindView(R.id.db_time) DropdownButton dbTime;
  @BindView(R.id.db_behavior) DropdownButton dbBehavior;

  private String mFlag;
  private OrganSingleSelectPop mParamPop;
  private TimeSelectPop mTimePop;
  private BehaviorSelectPop mBehaviorPop;
  private List<BehaviorType> allBehaviorType;

  private String behaviorCodes = "";
  private String showAllType;
  private String type;

  private int selectType = 0;
  private boolean isRefreshBevType;

  @Override
  protected void init() {
    isNeedFastClick = true;
    initNav();
    // The "type" extra, compared case-insensitively, chooses which cached entity seeds the filter;
    // any other value leaves selectedOrgan untouched.
    mFlag = getIntent().getStringExtra("type");
    DateEntity dateEntity = (DateEntity) getIntent().getSerializableExtra("selectedDate");
    //行为
    getIntent().getStringExtra("behavior_type");
    if ("LINE".equalsIgnoreCase(mFlag)) {
      //选择的 线路的首页
      selectedOrgan = CacheManage.getInstance().getLine();
      type = "LINE";
    } else if ("CAR".equalsIgnoreCase(mFlag)) {
      //车辆历史记录
      selectedOrgan = CacheManage.getInstance().getCar();
      type = "CAR";
      //内部逻辑所需，将类型转换成公司才可以选择到车辆，其他不变
      selectedOrgan.setType("COM");
      // The car entity is relabeled as the top organization: id and parent id both become the top
      // organ's id and the name gets the "全部" prefix, so later requests treat it as a company-wide
      // scope.
      selectedOrgan.setId(CacheManage.getInstance().getTopOrgan().getOrganId());
      selectedOrgan.setParentId(CacheManage.getInstance().getTopOrgan().getOrganId());
      selectedOrgan.setName("全部" + CacheManage.getInstance().getTopOrgan().getOrganName());
    } else if ("DRIVER".equalsIgnoreCase(mFlag)) {
      selectedOrgan = CacheManage.getInstance().getDriver();
      type = "DRIVER";
    }

    // Without a cached selection the label keeps its layout text.
    if (selectedOrgan != null) {
      dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
    }
    // The first entry of the shared date list is the default range.
    selectedDate = CloudTime.getInstance().getDates().get(0);
    dbTime.setText(selectedDate.getName());
    dbBehavior.setText("所有行为");

    // Starts empty so the behavior popup can open before the type request returns.
    allBehaviorType = new ArrayList<>();
    initPop();

    // This is the only initial load path: the list's first page is requested from this call's
    // onFinished, after the codes are known.
    getBehaviorTypes();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_deal_record;
  }

  @Override
  protected void initAdapter() {
    mContentAdapter = new ListBaseAdapter<Behavior>(mContext) {
      @Override
      public void onBindItemHolder(SuperViewHolder holder, int position) {
        final Behavior item = getDataList().get(position);
        holder.setText(R.id.tv_car_name, CommonUtil.stringToEmpty(item.getLicPltNo()));
        holder.setText(R.id.tv_behavior, CommonUtil.stringToEmpty(item.getDrvSctBhv()));
        holder.setText(R.id.tv_reviser, CommonUtil.stringToEmpty(item.getReviseUser()));
        holder.setText(R.id.tv_revise_time, CommonUtil.stringToEmpty(item.getReviseTime()));
        // The shared item_behavior row hides its time field here; the revise time goes to
        // tv_revise_time instead.
        holder.getView(R.id.tv_time).setVisibility(View.GONE);
        //点击项目
        holder.setOnClickListener(R.id.ll_item, () -> {
          // The detail screen receives the record id, a "revise" mode flag and the reviser and
          // time shown in this row.
          Bundle mBundle = new Bundle();
          mBundle.putString("rcrdId", item.getRcrdId());
          mBundle.putString("type", "revise");
          mBundle.putString("user", item.getReviseUser());
          mBundle.putString("time", item.getReviseTime());
          // Request code 257 is not handled in onActivityResult here, which only reacts to SEARCH_REQUESTCODE.
          startActivityForResult(BehaviorDetailActivity.class, mBundle,
              257);
        });
      }

      @Override
      public int getLayoutId() {
        return R.layout.item_behavior;
      }
    };
  }

  @Override
  protected void loadData() {
    // While a behavior-type request is pending, refreshes are dropped because its onFinished calls
    // getReviseList with the new codes; this keeps two list requests from overlapping with stale
    // codes.
    if (!isRefreshBevType) {
      getReviseList();
    }
  }

  private void getReviseList() {
    // The params map is shared with getBehaviorTypes, so it is cleared before each build.
    clearParamsMap();
    // Maps the screen to the server's "type": LINE stays LINE, DRIVER becomes DRV, CAR becomes
    // ORGAN when the selection's type contains COM (as init forces for cars) and CAR otherwise.
    if ("LINE".equalsIgnoreCase(type)) {
      httpParamsMap.put("type", "LINE");
    } else if ("CAR".equalsIgnoreCase(type)) {
      if (selectedOrgan.getType().contains("COM")) {
        httpParamsMap.put("type", "ORGAN");
      } else {
        if ("LINE".equals(type)) {
          httpParamsMap.put("type", "LINE");
        } else {
          httpParamsMap.put("type", "CAR");
        }
      }
    } else if ("ORGAN".equals(type)) {
      httpParamsMap.put("type", "ORGAN");
    } else if ("DRIVER".equalsIgnoreCase(type)) {
      httpParamsMap.put("type", "DRV");
    }

    // Company selections and line screens send the id as organPid; any other selection sends it as
    // orgIds. Example: launched with "CAR", the relabeled entity sends type=ORGAN and organPid set
    // to the top organ id.
    if (selectedOrgan.getType().contains("COM")) {
      httpParamsMap.put("organPid", selectedOrgan.getId());// 传车辆公司的id
    } else {
      if ("LINE".equals(type)) {
        httpParamsMap.put("organPid", selectedOrgan.getId());// 传线路公司的id
      } else {
        httpParamsMap.put("orgIds", selectedOrgan.getId());// 组织架构ids
      }
    }
    // A non-empty code list gets a trailing comma, so "a,b" is sent as "a,b,"; an empty list is
    // sent as an empty string.
    if (TextUtils.isEmpty(behaviorCodes)) {
      httpParamsMap.put("drvsctbhv", behaviorCodes);
    } else {
      httpParamsMap.put("drvsctbhv", behaviorCodes + ",");
    }

    httpParamsMap.put("beginTime", selectedDate.getBeginTime());
    httpParamsMap.put("endTime", selectedDate.getEndTime());
    httpParamsMap.put("processStatus", "");
    // Requests revised records only, with no process-status filter.
    httpParamsMap.put("revised", "1");
    // Paging values from the base refresh class are sent as strings.
    httpParamsMap.put("page", "" + page);
    httpParamsMap.put("pageSize", "" + pageSize);

    RequestMethod.getInstance().getBehaviorList(this, httpParamsMap,
        new RxObserver<ListPagerResponse<Behavior>>() {
          @Override
          protected void onSuccess(ListPagerResponse<Behavior> response) {
            // A null data or list leaves the adapter unchanged, while onFinished still ends the
            // refresh.
            if (response.getData() != null && response.getData().getList() != null) {
              handleData(response.getData().getList());
            }
          }

          @Override protected void onFinished() {
            requestFinish();
            // Clearing the flag here re-enables loadData once the type-then-list chain has
            // finished.
            isRefreshBevType = false;
          }
        });
  }

  /**
   * 获取有行为的类型列表
   */
  private void getBehaviorTypes() {
    // Set before the request so any refresh during it is skipped in loadData.
    isRefreshBevType = true;
    clearParamsMap();

    httpParamsMap.put("id", selectedOrgan.getId());
    // The type comes from the selection: containing COM gives ORGAN, then LINE and CAR match
    // case-insensitively; any other type sends no type.
    if (selectedOrgan.getType().contains("COM")) {
      httpParamsMap.put("type", "ORGAN");
    } else if (selectedOrgan.getType().equalsIgnoreCase("LINE")) {
      httpParamsMap.put("type", "LINE");
    } else if (selectedOrgan.getType().equalsIgnoreCase("CAR")) {
      httpParamsMap.put("type", "CAR");
    }

    RequestMethod.getInstance()
        .getBehaviorTypes((BaseActivity) mContext, httpParamsMap,
            new RxObserver<ListResponse<BehaviorType>>() {
              @Override protected void onSuccess(ListResponse<BehaviorType> response) {
                // An empty or null reply keeps the previous types and codes; onFinished still
                // loads the list.
                if (response.getData() == null || response.getData().isEmpty()) return;
                allBehaviorType = response.getData();
                // Joins every phone-level behavior code across all types, so the default "所有行为"
                // filter names every code. Example: types with codes [a, b] and [c] give "a,b,c".
                StringBuilder sb = new StringBuilder();
                for (BehaviorType type : allBehaviorType) {
                  if (type.getPhoneLevelBhvDscVos() == null) continue;
                  for (BehaviorType.BhvDscVosBean bhv : type.getPhoneLevelBhvDscVos()) {
                    sb.append(bhv.getFieldCodeValue()).append(",");
                  }
                }
                // 去掉末尾的逗号
                behaviorCodes = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
              }

              @Override protected void onFinished() {
                // Runs when the request ends, whether it succeeded or not, so the list is always
                // reloaded after a type lookup.
                getReviseList();
              }
            });
  }

  private void initPop() {
    OrganSingleSelectPop organSingleSelectPop;
    // Line screens open the selector in "BEHAVIOR" mode, every other screen in "BEHAVIORS" mode.
    if ("LINE".equalsIgnoreCase(mFlag)) {
      //选择的 线路的首页
      organSingleSelectPop = new OrganSingleSelectPop(ReviseRecordActivity.this, dbParam, "BEHAVIOR");
    } else {
      organSingleSelectPop =
          new OrganSingleSelectPop(ReviseRecordActivity.this, dbParam, "BEHAVIORS");
    }
    // All three popups drop down below the same viewSelectLine anchor.
    mParamPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
        .popupPosition((PopupPosition.Bottom))
        .asCustom(organSingleSelectPop);
    //回调
    mParamPop.setOnSelectListener(object -> {
      if (object instanceof OrganizationEntity) {
        // Captured before the selection is replaced so a change of company can be detected.
        String oriCorpId = selectedOrgan.getCorpId();
        selectedOrgan = (OrganizationEntity) object;
        String newCorpId = selectedOrgan.getCorpId();

        dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
        //对比切换的企业是否改变
        if (!oriCorpId.equals(newCorpId)) {
          // On a company change the behavior filter resets to all and the types are refetched for
          // the new company.
          dbBehavior.setText("所有行为");
          selectType = 0;
          behaviorCodes = "";
          getBehaviorTypes();
        }
        // If getBehaviorTypes just ran, isRefreshBevType is set, so this refresh only shows
        // progress and the list comes from the type request.
        onRefresh(srl);
      }
    });
    //搜索按钮
    mParamPop.setSearchClickListener(v -> {
      // The search page reports a chosen organization with result code SEARCH_RESULTCODE, checked in
      // onActivityResult.
      startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "CAR")
          .putExtra("otherType", "REV")
          .putExtra("showParent", true), Constant.SEARCH_REQUESTCODE);
    });

    mTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
        .popupPosition(PopupPosition.Bottom)
        .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getDates()));
    mTimePop.setOnSelectListener(object -> {
      if (object instanceof DateEntity) {
        selectedDate = (DateEntity) object;
        dbTime.setText(selectedDate.getName());
        onRefresh(srl);
      }
    });

    mBehaviorPop = (BehaviorSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
        .popupPosition(PopupPosition.Bottom)
        .asCustom(new BehaviorSelectPop(this, dbBehavior));
    // The lambda's selectType parameter shadows the field, hence the this prefix; comma-joined
    // names are shown joined with "、".
    mBehaviorPop.setBevSelectListener((name, typeStr, selectType) -> {
      this.behaviorCodes = typeStr;
      this.selectType = selectType;
      dbBehavior.setText(name.replace(",", "、"));
      onRefresh(srl);
    });
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    // The progress dialog appears only when the refresh was not started by a pull gesture, which
    // shows its own indicator.
    if (srl.getState() != RefreshState.Refreshing) {
      showProgressDialog();
    }
    super.onRefresh(refreshLayout);
  }

  //组织搜索页返回结果
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for any other request code, including the detail screen, are ignored.
    if (requestCode != Constant.SEARCH_REQUESTCODE) return;
    if (resultCode != Constant.SEARCH_RESULTCODE || data == null) return;
    // Same company-change handling as the organization popup listener.
    String oriCorpId = selectedOrgan.getCorpId();
    selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
    String newCorpId = selectedOrgan.getCorpId();
    dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
    //对比切换的企业是否改变
    if (!oriCorpId.equals(newCorpId)) {
      dbBehavior.setText("所有行为");
      selectType = 0;
      behaviorCodes = "";
      getBehaviorTypes();
    }
    onRefresh(srl);
  }

  private void initNav() {
    mNavigation.setLeftImage(R.mipmap.icon_back);
    mNavigation.setListener(this);
    mNavigation.setTitle(getResources().getString(R.string.behavior_xd_history));
  }

  @OnClick({R.id.db_param, R.id.db_time, R.id.db_behavior})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.db_param:
        mParamPop.show(selectedOrgan);
        break;
      case R.id.db_time:
        mTimePop.show(selectedDate);
        break;
      case R.id.db_behavior:
        // Passing the current codes and selectType lets the popup restore the previous choice.
        mBehaviorPop.show(allBehaviorType, behaviorCodes, selectType);
        break;
      default:
        break;
    }
  }
}
