/*
 * Shows a paged list of driving behavior records for a line, car or driver scope chosen by the
 * launching intent. The list can be filtered by organization, time range, behavior codes and
 * handled status. On startup the screen first loads the behavior types for the selected
 * organization and reconciles the requested or cached behavior codes against them. In driver scope
 * it may also pick a default time from attendance, and only then fetches the list. Each fetched
 * page goes through a sequential reverse-geocoding chain that fills in place text one record at a
 * time before the adapter gets the page and the refresh ends. The organization, driver, time and
 * behavior popups change the shared filter fields and trigger a refresh.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.driver.entity.AttendanceCount;
import com.braratra.captain.ui.line.entity.Behavior;
import com.braratra.captain.ui.line.view.AddressSearch;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BehaviorSelectPop;
import com.braratra.captain.view.organization.ui.DriverSelectPop;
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
 * Implements the address search callback so reverse-geocoding results arrive in searchResult. The
 * paging fields page and pageSize and the refresh layout srl are inherited.
 */
public class BehaviorListActivity extends BaseRefreshActivity<Behavior> implements AddressSearch.AddressSearchListener {
    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(R.id.db_behavior)
    DropdownButton dbBehavior;
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_time)
    DropdownButton dbTime;
    @BindView(R.id.tv_dealt)
    TextView tvDealt;
    @BindView(R.id.tv_not_deal)
    TextView tvNotDeal;
    @BindView(R.id.view_select_line)
    View viewSelectLine;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Scope passed as the intent's type extra (LINE, CAR or DRIVER, compared case-insensitively).
     * It picks cache slots, popup mode and search types, and is set only in init.
     */
    private String mFlag;
    /**
     * Query scope sent to the server. It starts from mFlag, but changeParam replaces it with ORGAN
     * for company entries or with the picked entity's own type.
     */
    private String type;

    @Override
    protected void init() {
        isNeedFastClick = true;
        mFlag = getIntent().getStringExtra("type");
        DateEntity date = (DateEntity) getIntent().getSerializableExtra("selectedDate");
        String code = getIntent().getStringExtra("behavior_type");//传入的选中行为code
        initNav();
        initPop();
        // Each scope reads its cached selection here, but the default assigned below replaces
        // selectedOrgan, so the list starts at the top organization.
        if ("LINE".equalsIgnoreCase(mFlag)) {
            selectedOrgan = CacheManage.getInstance().getLine();
            type = "LINE";
        } else if ("CAR".equalsIgnoreCase(mFlag)) {
            selectedOrgan = CacheManage.getInstance().getCar();
            type = "CAR";
        } else if ("DRIVER".equalsIgnoreCase(mFlag)) {
            selectedOrgan = CacheManage.getInstance().getDriver();
            type = "DRIVER";
        }

        //默认全部机构
        selectedOrgan = new OrganizationEntity();
        // The default entity has type COM and uses the top organ id as both id and parent id.
        // getBehaviorTypes and getBehaviorList therefore send a company-level query (type ORGAN,
        // organPid).
        selectedOrgan.setType("COM");
        selectedOrgan.setId(CacheManage.getInstance().getTopOrgan().getOrganId());
        selectedOrgan.setParentId(CacheManage.getInstance().getTopOrgan().getOrganId());
        selectedOrgan.setName("全部" + CacheManage.getInstance().getTopOrgan().getOrganName());

        if (selectedOrgan != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
        }

        // A passed date is kept only when its timeType matches one of the CloudTime presets;
        // otherwise it is ignored.
        if (date != null) {
            for (DateEntity dateEntity : CloudTime.getInstance().getDates()) {
                if (dateEntity.getTimeType().equals(date.getTimeType())) {
                    selectedDate = date;
                    dbTime.setText(selectedDate.getName());
                    break;
                }
            }
        }
        // In driver scope the date stays null here so getBehaviorTypes can later choose one from
        // attendance through getAttendanceCount.
        if (selectedDate == null && !"DRIVER".equals(type)) {//司机类型没有默认时间
            selectedDate = CloudTime.getInstance().getDates().get(0);
            dbTime.setText(selectedDate.getName());
        }
        // A behavior code from the intent is only a candidate; getBehaviorTypes keeps it only if
        // it equals one of the available codes.
        if (!TextUtils.isEmpty(code)) {
            behaviorCodes = code;
        }

        dbBehavior.setText("所有行为");
        // The address search must exist before any list result arrives, since every non-empty page
        // is geocoded through it.
        addressSearch = new AddressSearch(mContext);
        addressSearch.setListener(this);
        allBehaviorType = new ArrayList<>();

        // Sets isRefreshBevType so loadData skips fetching until this request finishes; its
        // onFinished then loads the list itself.
        getBehaviorTypes();
    }

    @Override
    protected void initAdapter() {
        mContentAdapter = new ListBaseAdapter<Behavior>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_behavior_list;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                Behavior item = getDataList().get(position);
                holder.setText(R.id.tv_behavior, CommonUtil.stringToEmpty(item.getDrvSctBhv()));
                holder.setText(R.id.tv_station, CommonUtil.stringToEmpty(item.getHappenlocation()));
                holder.setText(R.id.tv_location, CommonUtil.stringToEmpty(item.getHappenPlace()));
                holder.setText(R.id.tv_time, CommonUtil.stringToEmpty(item.getSctBhvBeginTime()));
                // The car label shows the plate followed by the internal code in full-width
                // parentheses when that code is present, otherwise only the plate.
                holder.setText(R.id.tv_car_name, !TextUtils.isEmpty(item.getCarInCd()) ? CommonUtil.stringToEmpty(item.getLicPltNo()) + "（" + item.getCarInCd() + "）" : CommonUtil.stringToEmpty(item.getLicPltNo()));

                TextView tvBehavior = (TextView) holder.getView(R.id.tv_behavior);
                // The right-hand tip icon marks records that carry a picture or video URL. It is
                // cleared explicitly otherwise because holders are reused.
                if (TextUtils.isEmpty(item.getPicUrl()) && TextUtils.isEmpty(item.getVidUrl()))
                    tvBehavior.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                else
                    tvBehavior.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.image_tip, 0);
            }
        };
        mContentAdapter.setListener(holder -> holder.setOnClickListener(R.id.ll_item, () -> {
            // The position is read at click time through getAdapterPosition, so it matches the
            // data bound to the holder at that moment.
            Behavior item = mContentAdapter.getDataList().get(holder.getAdapterPosition());
            Bundle bundle = new Bundle();
            bundle.putString("rcrdId", item.getRcrdId());
            bundle.putString("dealDesc", item.getDealDesc());
            bundle.putString("dealWayName", item.getDealWay());
            bundle.putString("user", item.getDealUser());
            bundle.putString("time", item.getDealTime());
            startActivityForResult(BehaviorDetailActivity.class, bundle, 257);
        }));
    }

    @Override
    protected void loadData() {
        // Skipped while behavior types are loading, because getBehaviorTypes calls
        // getBehaviorList, directly or through getAttendanceCount, once it finishes. This keeps a
        // list request from going out with codes that are not yet reconciled.
        if (!isRefreshBevType) {
            getBehaviorList();
        }
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getString(R.string.behavior_detail));
        navigation.setListener(this);
    }

    private void initPop() {

        OrganSingleSelectPop organSingleSelectPop;
        // Line scope opens the organization picker in BEHAVIOR mode; car and driver scopes use
        // BEHAVIORS mode.
        if ("LINE".equalsIgnoreCase(mFlag)) {
            organSingleSelectPop = new OrganSingleSelectPop(this, dbParam, "BEHAVIOR");
        } else {
            organSingleSelectPop = new OrganSingleSelectPop(this, dbParam, "BEHAVIORS");
        }

        mParamPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(organSingleSelectPop);
        // Both the organization picker and the driver picker route their choice through
        // changeParam, which resets the behavior filter when the company changes.
        mParamPop.setOnSelectListener(object -> {
            if (object instanceof OrganizationEntity) {
                changeParam((OrganizationEntity) object);
            }
        });

        // The search button leaves the popup for OrganSearchActivity, and the pick comes back
        // through onActivityResult.
        mParamPop.setSearchClickListener(v -> searchClick());

        mDriverPop = (DriverSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new DriverSelectPop(this, dbParam));
        mDriverPop.setOnSelectListener(option -> {
            if (option instanceof OrganizationEntity) {
                changeParam((OrganizationEntity) option);
            }
        });

        mDriverPop.setSearchClickListener(v -> searchClick());

        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getDates()));
        // A new time range refreshes the list at once without reloading behavior types.
        mTimePop.setOnSelectListener(object -> {
            if (object instanceof DateEntity) {
                selectedDate = (DateEntity) object;
                dbTime.setText(selectedDate.getName());
                onRefresh(srl);
            }
        });

        mBehaviorPop = (BehaviorSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new BehaviorSelectPop(this, dbBehavior));
        // Receives the chosen names and codes from the behavior popup. Names arrive
        // comma-separated and are shown joined with 、, so A,B becomes A、B.
        mBehaviorPop.setBevSelectListener((bevNames, behaviorCodes, selectType) -> {
            //设置数据
            this.behaviorCodes = behaviorCodes;
            this.selectType = selectType;//0 未勾选任何具体行为
            dbBehavior.setText(bevNames.replace(",", "、"));
            //保存本地
            if (this.selectType == 0) {
                //清除本地缓存
                clearLocalBevSelected();
            } else {
                // A concrete selection is remembered per scope so getBehaviorTypes can restore it
                // the next time no matching code is passed in.
                if ("LINE".equalsIgnoreCase(mFlag)) {
                    CacheManage.getInstance().saveLineBevSelected(behaviorCodes);
                } else if ("CAR".equalsIgnoreCase(mFlag)) {
                    CacheManage.getInstance().saveCarBevSelected(behaviorCodes);
                } else if ("DRIVER".equalsIgnoreCase(mFlag)) {
                    CacheManage.getInstance().saveDriverBevSelected(behaviorCodes);
                }
            }
            onRefresh(srl);
        });

    }

    /**
     * Maps the scope to the search screen's type and otherType extras; showParent is true only for
     * line scope. An unrecognised scope sends empty strings.
     */
    private void searchClick() {

        String type = "", otherType = "";

        if ("LINE".equalsIgnoreCase(mFlag)) {
            type = "LINE";
            otherType = "LINE_BHVLIST";
        } else if ("CAR".equalsIgnoreCase(mFlag)) {
            type = "CAR";
            otherType = "CAR_BHVLIST";
        } else if ("DRIVER".equalsIgnoreCase(mFlag)) {
            type = "DRIVER";
            otherType = "DRVBHVLIST";
        }

        Intent intent = new Intent(this, OrganSearchActivity.class)
                .putExtra("type", type)
                .putExtra("showParent", "LINE".equalsIgnoreCase(mFlag))
                .putExtra("otherType", otherType);
        startActivityForResult(intent, Constant.SEARCH_REQUESTCODE);
    }

    /**
     * 行为统计列表
     */
    private void getBehaviorList() {
        // Rebuilds every query parameter from the current filter fields on each call, so the page,
        // date, codes and status must already be set.
        clearParamsMap();
        // In CAR scope a company-level selection is sent as ORGAN and anything else as CAR. DRIVER
        // scope is sent as DRV.
        if ("LINE".equalsIgnoreCase(type)) {
            httpParamsMap.put("type", "LINE");
        } else if ("CAR".equalsIgnoreCase(type)) {
            if (selectedOrgan.getType().contains("COM"))
                httpParamsMap.put("type", "ORGAN");
            else if ("LINE".equals(type)) {
                httpParamsMap.put("type", "LINE");
            } else {
                httpParamsMap.put("type", "CAR");
            }
        } else if ("ORGAN".equals(type)) {
            httpParamsMap.put("type", "ORGAN");
        } else if ("DRIVER".equalsIgnoreCase(type)) {
            httpParamsMap.put("type", "DRV");
        }

        // Company entries are queried by parent id through organPid; every other entry goes
        // through orgIds.
        if (selectedOrgan.getType().contains("COM"))
            httpParamsMap.put("organPid", selectedOrgan.getId());
        else if ("LINE".equals(type)) {
            httpParamsMap.put("orgIds", selectedOrgan.getId());
        } else {
            httpParamsMap.put("orgIds", selectedOrgan.getId());
        }
        //行为项目传参
        if (TextUtils.isEmpty(behaviorCodes))
            httpParamsMap.put("drvsctbhv", behaviorCodes);
        else
            httpParamsMap.put("drvsctbhv", behaviorCodes + ",");

        // Non-empty codes were sent above with a trailing comma (A,B becomes A,B,), while an empty
        // string is sent unchanged. selectedDate must be non-null here because its begin and end
        // times are read directly.
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        httpParamsMap.put("processStatus", dealType);//1-待办 2-已办
        httpParamsMap.put("revised", "0");
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("pageSize", pageSize + "");
        RequestMethod.getInstance().getBehaviorList(this, httpParamsMap, new RxObserver<ListPagerResponse<Behavior>>() {
            // isGeocode tells onFinished that the geocoding chain now owns ending the refresh, so
            // requestFinish is not called early.
            boolean isGeocode = false;

            @Override
            protected void onSuccess(ListPagerResponse<Behavior> response) {
                if (response.getData() == null || response.getData().getList() == null) return;

                // If a lookup from an earlier page is still outstanding, its eventual result is
                // counted as stale. searchResult then drops it instead of writing into this new
                // list.
                if (geocodePending) {
                    staleGeocodeResults++;
                    geocodePending = false;
                }
                geocodeList = response.getData().getList();

                // An empty page is handed over at once. Otherwise geocoding starts at index 0, and
                // handleData runs only after the last record.
                if (geocodeList.isEmpty()) {
                    handleData(geocodeList);
                } else {
                    isGeocode = true;
                    geocodeIndex = 0;
                    getAddress();
                }
            }

            @Override
            protected void onFinished() {
                // When geocoding did not start, the refresh is ended here.
                if (!isGeocode)
                    requestFinish();

                // Clearing the flag lets later loadData calls fetch the list again.
                isRefreshBevType = false;
            }
        });
    }

    private void getBehaviorTypes() {
        isRefreshBevType = true;
        clearParamsMap();
        // For a driver entity, types are requested for its parent organization as ORGAN. Otherwise
        // companies map to ORGAN, lines to LINE and cars to CAR.
        if (selectedOrgan.getType().equalsIgnoreCase("DRIVER")) {
            httpParamsMap.put("type", "ORGAN");
            httpParamsMap.put("id", selectedOrgan.getParentId());
        } else {
            httpParamsMap.put("id", selectedOrgan.getId());

            if (selectedOrgan.getType().contains("COM"))
                httpParamsMap.put("type", "ORGAN");
            else if (selectedOrgan.getType().equalsIgnoreCase("LINE"))
                httpParamsMap.put("type", "LINE");
            else if (selectedOrgan.getType().equalsIgnoreCase("CAR"))
                httpParamsMap.put("type", "CAR");
        }

        RequestMethod.getInstance().getBehaviorTypes(this, httpParamsMap, new RxObserver<ListResponse<BehaviorType>>() {
            @Override
            protected void onSuccess(ListResponse<BehaviorType> response) {
                if (response.getData() == null) return;

                // allBehaviorType is what the behavior popup later offers.
                allBehaviorType = response.getData();

                // stringBuilder gathers every available code, each followed by a comma, as the
                // all-behaviors fallback used at the end.
                StringBuilder stringBuilder = new StringBuilder();
                boolean isExist = false;
                for (BehaviorType behaviorType : allBehaviorType) {
                    if (behaviorType.getPhoneLevelBhvDscVos() == null) continue;
                    for (BehaviorType.BhvDscVosBean bhvDscVosBean : behaviorType.getPhoneLevelBhvDscVos()) {

                        stringBuilder.append(bhvDscVosBean.getFieldCodeValue()).append(",");

                        // The whole behaviorCodes string is compared with each code, so it matches
                        // when it holds exactly one code, such as one passed in the intent.
                        if (bhvDscVosBean.getFieldCodeValue().equals(behaviorCodes)) {
                            isExist = true;
                            dbBehavior.setText(bhvDscVosBean.getFieldCodeDsc());
                            selectType = 1;
                        }

                    }
                }

//                没找到对应的code
                if (!isExist) {
                    behaviorCodes = "";//重置Code为空
                    String temp = "";//上一次记录的行为
                    // Falls back to the selection cached for this scope; if nothing is cached,
                    // behaviorCodes stays empty.
                    if ("LINE".equalsIgnoreCase(mFlag)) {
                        temp = CacheManage.getInstance().getLineBevSelected();
                        if (!TextUtils.isEmpty(temp))
                            behaviorCodes = temp;
                    } else if ("CAR".equalsIgnoreCase(mFlag)) {
                        temp = CacheManage.getInstance().getCarBevSelected();
                        if (!TextUtils.isEmpty(temp))
                            behaviorCodes = temp;
                    } else if ("DRIVER".equalsIgnoreCase(mFlag)) {
                        temp = CacheManage.getInstance().getDriverBevSelected();
                        if (!TextUtils.isEmpty(temp))
                            behaviorCodes = temp;
                    }

                    if (!behaviorCodes.isEmpty()) {
//                        判断名称是否为空
                        StringBuilder behaviorName = new StringBuilder();
                        StringBuilder behaviorCode = new StringBuilder();
                        // Cached codes are intersected with the available ones in server order,
                        // which drops codes that no longer exist.
                        List<String> list = CommonUtil.Arrays2List(behaviorCodes);
                        int selectCount = 0;
                        int dataCounts = 0;

                        for (BehaviorType behaviorType : allBehaviorType) {
                            if (behaviorType.getPhoneLevelBhvDscVos() == null) continue;
                            for (BehaviorType.BhvDscVosBean bhvDscVosBean : behaviorType.getPhoneLevelBhvDscVos()) {
                                // dataCounts counts every available code and selectCount every
                                // match, so equal counts mean everything is selected. With
                                // available A, B and C, a cached C,A gives the label descA、descC
                                // and codes A,C. A cached A,B,C gives the all-behaviors label.
                                dataCounts++;
                                for (String s : list) {
                                    if (bhvDscVosBean.getFieldCodeValue().equals(s)) {
                                        behaviorName.append(bhvDscVosBean.getFieldCodeDsc()).append("、");
                                        behaviorCode.append(bhvDscVosBean.getFieldCodeValue()).append(",");
                                        selectCount++;
                                    }
                                }
                            }
                        }

                        if (behaviorName.length() > 0) {
                            //数据是否全选状态
                            if (selectCount == dataCounts)
                                dbBehavior.setText("所有行为");
                            else
                                dbBehavior.setText(behaviorName.substring(0, behaviorName.length() - 1));

                            // The trailing separators are trimmed from both builders, and
                            // selectType 1 marks a concrete selection for the popup.
                            selectType = 1;
                            behaviorCodes = behaviorCode.substring(0, behaviorCode.length() - 1);

                        } else {
                            // None of the cached codes exist any more, so the filter falls back to
                            // all behaviors.
                            behaviorCodes = "";
                            dbBehavior.setText("所有行为");
                        }

                    }
                }

                // With no single match and no usable cache, all available codes are sent, e.g.
                // A,B,C. If the server returned no codes, behaviorCodes stays empty.
                if (stringBuilder.length() > 0 && behaviorCodes.isEmpty())//且code没有被赋值
                    behaviorCodes = stringBuilder.substring(0, stringBuilder.length() - 1);

            }

            @Override
            protected void onFinished() {
                // Driver scope without a date first asks attendance for a default; in every other
                // case the list loads directly.
                if ("DRIVER".equalsIgnoreCase(type) && selectedDate == null)
                    getAttendanceCount();//默认显示数据参数判断
                else
                    getBehaviorList();
            }
        });
    }

    private void getAttendanceCount() {
        clearParamsMap();
        httpParamsMap.put("drvId", selectedOrgan.getId());
        RequestMethod.getInstance().getAttendanceCount(this, httpParamsMap, new RxObserver<ObjectResponse<AttendanceCount>>() {
            @Override
            protected void onSuccess(ObjectResponse<AttendanceCount> response) {
                if (response.getData() == null) return;

                // Drivers with a positive face count default to the first time preset, and all
                // others to the second.
                if (response.getData().getFaceCount() > 0)
                    selectedDate = CloudTime.getInstance().getDates().get(0);
                else
                    selectedDate = CloudTime.getInstance().getDates().get(1);
                dbTime.setText(selectedDate.getName());
            }

            @Override
            protected void onFinished() {
                // Falls back to the first preset whenever the attendance response did not set a
                // date, so getBehaviorList has one to read.
                if (selectedDate == null) {
                    selectedDate = CloudTime.getInstance().getDates().get(0);
                    dbTime.setText(selectedDate.getName());
                }
                getBehaviorList();
            }
        });
    }

    private void selectTab(int position) {
        // Both tabs are reset to the unselected style first; only a tab that becomes active is
        // highlighted afterwards.
        tvDealt.setTextColor(getResources().getColor(R.color.color_666666));
        tvDealt.setBackgroundResource(R.drawable.bg_white_left_corner);
        tvNotDeal.setTextColor(getResources().getColor(R.color.color_666666));
        tvNotDeal.setBackgroundResource(R.drawable.bg_white_right_corner);

        // Tapping the tab that is already active clears dealType, which removes the status filter.
        // With dealType 2 and tab 0 the result is empty; with dealType 1 and tab 0 it is 2.
        if (0 == position && !dealType.equals("2")) {
            //切换到已处理
            tvDealt.setTextColor(getResources().getColor(R.color.white));
            tvDealt.setBackgroundResource(R.drawable.bg_blue_left_corner);
            dealType = "2";
        } else if (1 == position && !dealType.equals("1")) {
            //切换到待处理
            tvNotDeal.setTextColor(getResources().getColor(R.color.white));
            tvNotDeal.setBackgroundResource(R.drawable.bg_blue_right_corner);
            dealType = "1";
        } else {
            //选中的就是当前的
            dealType = "";
        }
        onRefresh(srl);
    }

    private void changeParam(OrganizationEntity item) {
        // The company id before and after the switch decides whether behavior types must be
        // reloaded.
        String oldId = selectedOrgan.getCorpId();
        selectedOrgan = item;
        // Company entries switch the query scope to ORGAN, and other entries use their own type.
        // That type also decides which picker db_param opens.
        if (selectedOrgan.getType().contains("COM"))
            type = "ORGAN";
        else
            type = selectedOrgan.getType();

        String newCorpId = selectedOrgan.getCorpId();
        dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
        // An empty old company id also counts as a change. The reset drops the cached selection,
        // and in driver scope it clears the date so attendance picks it again.
        if (TextUtils.isEmpty(oldId) || !oldId.equals(newCorpId)) {
            //公司切换时重置行为查询
            dbBehavior.setText("所有行为");
            selectType = 0;
            page = 1;
            behaviorCodes = "";
            clearLocalBevSelected();
            if ("DRIVER".equalsIgnoreCase(mFlag))
                selectedDate = null;
            // getBehaviorTypes sets isRefreshBevType, so a loadData call during the refresh below
            // skips fetching; the list loads once the types finish.
            getBehaviorTypes();
        }
        onRefresh(srl);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getCode() == Constant.UPDATE_MAIN_TODO_COUNT) {
            onRefresh(srl);
        }
    }

    /**
     * Empties the cached selection for the current scope. An unrecognised scope leaves the cache
     * untouched.
     */
    private void clearLocalBevSelected() {
        if ("LINE".equalsIgnoreCase(mFlag)) {
            CacheManage.getInstance().saveLineBevSelected("");
        } else if ("CAR".equalsIgnoreCase(mFlag)) {
            CacheManage.getInstance().saveCarBevSelected("");
        } else if ("DRIVER".equalsIgnoreCase(mFlag)) {
            CacheManage.getInstance().saveDriverBevSelected("");
        }
    }

    private DriverSelectPop mDriverPop;
    private TimeSelectPop mTimePop;
    private BehaviorSelectPop mBehaviorPop;
    private OrganSingleSelectPop mParamPop;
    /**
     * The page currently being geocoded. Each record gets its place text written in place before
     * handleData receives the list.
     */
    private List<Behavior> geocodeList;
    /**
     * Index of the record whose address is being looked up.
     */
    private int geocodeIndex;
    /**
     * True while an address lookup is outstanding; getBehaviorList reads it to detect lookups left
     * over from an earlier page.
     */
    private boolean geocodePending;
    /**
     * Number of outstanding lookups from replaced pages whose results searchResult must discard;
     * each discarded result decrements it.
     */
    private int staleGeocodeResults;

    private boolean isRefreshBevType;//刷新行为类型状态  true:正在刷新  false:已刷新完毕

    private AddressSearch addressSearch;
    /**
     * Walks geocodeList from geocodeIndex. Records with a zero latitude or longitude are skipped
     * by recursion, and any other record starts one lookup and waits for searchResult to continue.
     * When the last record is skipped, the page is delivered and the refresh ends here.
     */
    private void getAddress() {
        //查询地址
        double latitude = geocodeList.get(geocodeIndex).getBeginLoLtt();//纬度
        double longitude = geocodeList.get(geocodeIndex).getBeginLoLgt();//经度
        //无经纬度时跳过
        if (geocodeList.get(geocodeIndex).getBeginLoLtt() == 0
                || geocodeList.get(geocodeIndex).getBeginLoLgt() == 0) {
            if (geocodeIndex == geocodeList.size() - 1) {
                handleData(geocodeList);
                requestFinish();
            } else {
                geocodeIndex++;
                getAddress();
            }

        } else {
            geocodePending = true;
            addressSearch.searchAddressName(latitude, longitude);
        }
    }

    /**
     * Comma-separated selected codes without a trailing comma. An empty value sends an empty
     * drvsctbhv parameter.
     */
    private String behaviorCodes = "";
    private List<BehaviorType> allBehaviorType;
    private int selectType = 0; // 0：选择所有行为  1：选择具体行为 默认0

    /**
     * Handled-status filter sent as processStatus: 2 for handled, 1 for pending, and empty for
     * both.
     */
    private String dealType = "";

    @OnClick({R.id.tv_dealt, R.id.tv_not_deal, R.id.db_param, R.id.db_behavior, R.id.db_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dealt:
                selectTab(0);
                break;
            case R.id.tv_not_deal:
                selectTab(1);
                break;
            case R.id.db_param:
                // The driver picker is used while the query scope is DRIVER. Once changeParam sets
                // another type, the organization picker opens instead.
                if ("DRIVER".equalsIgnoreCase(type))
                    mDriverPop.show(selectedOrgan);
                else
                    mParamPop.show(selectedOrgan);
                break;
            case R.id.db_time:
                mTimePop.show(selectedDate);
                break;
            case R.id.db_behavior:
                // The behavior popup receives the available types, the current codes and
                // selectType so it can preselect entries.
                mBehaviorPop.show(allBehaviorType, behaviorCodes, selectType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SEARCH_REQUESTCODE/SEARCH_RESULTCODE return an organ from OrganSearchActivity. 257/258 reloads after the detail
        // screen reports a change.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                // The returned entity is applied like a popup pick, which resets the behavior
                // filter if its company differs.
                OrganizationEntity entity = (OrganizationEntity) data.getSerializableExtra("organ");
                changeParam(entity);
            }
        } else if (requestCode == 257 && resultCode == 258) {
            onRefresh(srl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_list;
    }

    @Override
    public void searchResult(String address) {
        // A result for a lookup started on a replaced page is dropped without touching the current
        // list.
        if (staleGeocodeResults > 0) {
            staleGeocodeResults--;
            return;
        }
        geocodePending = false;
        // The looked-up address replaces the place text shown in tv_location.
        geocodeList.get(geocodeIndex).setHappenPlace(address);
        if (geocodeIndex == geocodeList.size() - 1) {
            handleData(geocodeList);
            requestFinish();
        } else {
            geocodeIndex++;
            getAddress();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The progress dialog is shown only for refreshes started from code, since a pull gesture
        // already shows the layout's own indicator.
        if (srl.getState() != RefreshState.Refreshing) {
            showProgressDialog();
        }
        super.onRefresh(refreshLayout);
    }
}
