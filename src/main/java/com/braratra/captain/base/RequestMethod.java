/*
 * Exposes the app's backend calls as thin methods on one shared object. Most methods ask
 * RetrofitManager's singleton for an API service, build that endpoint's Observable from the
 * caller's map, string or no arguments, and hand it with the caller's observer to toSubscribe.
 * toSubscribe does the network work on the io scheduler and delivers results on the Android main
 * thread. When the listener is a BaseActivity or BaseFragment, it also adds the observer to that
 * screen's mDisposable so the call can be disposed along with the screen. The object holds no
 * per-call state, so methods may be called in any order from any screen. A few methods depart from
 * the pattern: getAllFuncList builds its own query from cached organ data, getBatteryDetail picks
 * an endpoint by a type string, and the AI methods register with an AIDialogActivity directly.
 */
package com.braratra.captain.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braratra.captain.entity.BaiDuAccessToken;
import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.entity.BhType;
import com.braratra.captain.entity.CheckResult;
import com.braratra.captain.entity.Dict;
import com.braratra.captain.entity.EcuMftCode;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.entity.MaintenanceInfo;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.car.entity.CarFaultStatistics;
import com.braratra.captain.ui.car.entity.CarHomeInfo;
import com.braratra.captain.ui.car.entity.CarInfo;
import com.braratra.captain.ui.car.entity.CarMonitorInfo;
import com.braratra.captain.ui.car.entity.CarVideoMonitorInfo;
import com.braratra.captain.ui.car.entity.CommCarCurrentLoInfoEntity;
import com.braratra.captain.ui.car.entity.DriveTrajectory;
import com.braratra.captain.ui.car.entity.ExamineReportInfo;
import com.braratra.captain.ui.car.entity.ExamineReportVersion;
import com.braratra.captain.ui.driver.entity.AttendanceCount;
import com.braratra.captain.ui.driver.entity.DriverAttendance;
import com.braratra.captain.ui.driver.entity.DriverBevChartData;
import com.braratra.captain.ui.driver.entity.DriverChange;
import com.braratra.captain.ui.driver.entity.DriverCharacteristics;
import com.braratra.captain.ui.driver.entity.DriverDateRange;
import com.braratra.captain.ui.driver.entity.DriverEvaluation;
import com.braratra.captain.ui.driver.entity.DriverInfo;
import com.braratra.captain.ui.driver.entity.DriverPortraitDesc;
import com.braratra.captain.ui.driver.entity.DrivingHabitsInfo;
import com.braratra.captain.ui.driver.entity.FaceAttendance;
import com.braratra.captain.ui.driver.entity.ObservationPoint;
import com.braratra.captain.ui.driver.entity.OperateDate;
import com.braratra.captain.ui.driver.entity.SimilarDriver;
import com.braratra.captain.ui.driver.entity.TalkRecord;
import com.braratra.captain.ui.driver.entity.WorkTotalLength;
import com.braratra.captain.ui.line.entity.AnalysisData;
import com.braratra.captain.ui.line.entity.Behavior;
import com.braratra.captain.ui.line.entity.BehaviorDealStatisticsDriver;
import com.braratra.captain.ui.line.entity.BehaviorDealStatisticsLine;
import com.braratra.captain.ui.line.entity.BehaviorReport;
import com.braratra.captain.ui.line.entity.BehaviorSplinchartData;
import com.braratra.captain.ui.line.entity.BehaviorTotal;
import com.braratra.captain.ui.line.entity.BhvInfo;
import com.braratra.captain.ui.line.entity.CarChargeStatisticEntity;
import com.braratra.captain.ui.line.entity.CarInfoBean;
import com.braratra.captain.ui.line.entity.CarSoc;
import com.braratra.captain.ui.line.entity.ChargeData;
import com.braratra.captain.ui.line.entity.ChargeDetailData;
import com.braratra.captain.ui.line.entity.ChargeEntity;
import com.braratra.captain.ui.line.entity.CodeDesc;
import com.braratra.captain.ui.line.entity.DealRecord;
import com.braratra.captain.ui.line.entity.DealStatistics;
import com.braratra.captain.ui.line.entity.DriverRank;
import com.braratra.captain.ui.line.entity.DrvRankInfo;
import com.braratra.captain.ui.line.entity.EnergyReport;
import com.braratra.captain.ui.line.entity.EnergyTrendAnalysis;
import com.braratra.captain.ui.line.entity.FaultChart;
import com.braratra.captain.ui.line.entity.FaultInfo;
import com.braratra.captain.ui.line.entity.FaultReport;
import com.braratra.captain.ui.line.entity.FaultTotal;
import com.braratra.captain.ui.line.entity.HighBlackBean;
import com.braratra.captain.ui.line.entity.LastMiniteWarnBean;
import com.braratra.captain.ui.line.entity.LineDrivingCodeContent;
import com.braratra.captain.ui.line.entity.LineHomeMessage;
import com.braratra.captain.ui.line.entity.LineHomeOnlineRate;
import com.braratra.captain.ui.line.entity.LlineHomeBlack;
import com.braratra.captain.ui.line.entity.LowPowerWarnCount;
import com.braratra.captain.ui.line.entity.Mileage;
import com.braratra.captain.ui.line.entity.MileageReport;
import com.braratra.captain.ui.line.entity.OperateData;
import com.braratra.captain.ui.line.entity.WarnBehavior;
import com.braratra.captain.ui.line.entity.WarnDetail;
import com.braratra.captain.ui.line.entity.WarnType;
import com.braratra.captain.ui.line.entity.WarningStatistics;
import com.braratra.captain.ui.main.entity.AIResultInfo;
import com.braratra.captain.ui.main.entity.AllFunctionInfo;
import com.braratra.captain.ui.main.entity.BatteryCarInfo;
import com.braratra.captain.ui.main.entity.BatteryStatus;
import com.braratra.captain.ui.main.entity.BehaviorBean;
import com.braratra.captain.ui.main.entity.BehaviorCompare;
import com.braratra.captain.ui.main.entity.CarType;
import com.braratra.captain.ui.main.entity.DriverWatch;
import com.braratra.captain.ui.main.entity.EnergyCompare;
import com.braratra.captain.ui.main.entity.ExpiredFeCount;
import com.braratra.captain.ui.main.entity.ExtinguisherInfo;
import com.braratra.captain.ui.main.entity.FunctionInfo;
import com.braratra.captain.ui.main.entity.HistorySearchBean;
import com.braratra.captain.ui.main.entity.HomeCar;
import com.braratra.captain.ui.main.entity.HomeDriver;
import com.braratra.captain.ui.main.entity.HomeLine;
import com.braratra.captain.ui.main.entity.HomeMessageData;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.main.entity.MessageData;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.entity.RealTimeMileage;
import com.braratra.captain.ui.main.entity.RecommendInfo;
import com.braratra.captain.ui.main.entity.RoleUser;
import com.braratra.captain.ui.main.entity.ScoreCompare;
import com.braratra.captain.ui.main.entity.StationBean;
import com.braratra.captain.ui.main.entity.TalkCount;
import com.braratra.captain.ui.main.entity.Task;
import com.braratra.captain.ui.main.entity.UserBaseInfo;
import com.braratra.captain.ui.main.entity.UserInterViewCnt;
import com.braratra.captain.ui.main.entity.VersionInfo;
import com.braratra.captain.ui.main.ui.AIDialogActivity;
import com.braratra.captain.ui.maintenance.entity.CarCurrentLoInfo;
import com.braratra.captain.ui.maintenance.entity.CarDetailInfo;
import com.braratra.captain.ui.maintenance.entity.EqmtErr;
import com.braratra.captain.ui.maintenance.entity.EqmtErrStatDetail;
import com.braratra.captain.ui.maintenance.entity.EqmtErrStatInfo;
import com.braratra.captain.ui.maintenance.entity.FaultsDetail;
import com.braratra.captain.ui.maintenance.entity.RealTimeFaults;
import com.braratra.captain.ui.user.entity.DrvBhv;
import com.braratra.captain.ui.user.entity.IntervieResult;
import com.braratra.captain.ui.user.entity.InterviewDetail;
import com.braratra.captain.ui.user.entity.PushSettingBean;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RetrofitManager;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.NavigationListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 接口请求封装管理
 */
public class RequestMethod {

    //修正疲劳
    public void reviseFatigue(NavigationListener listener, String bhvTime, DisposableObserver<BaseResponse> observer) {
        // Sends bhvTime as the only argument. The observer gets a BaseResponse with no typed
        // payload, so success can only be judged from the envelope itself.
        toSubscribe(RetrofitManager.getInstance().getApiService().reviseFatigue(bhvTime), observer, listener);
    }

    /**
     * Forwards the caller's map unchanged and delivers a single ExamineReportVersion wrapped in
     * ObjectResponse. getCarExamineReportVersion below returns a plain String instead, so the two
     * observers are not interchangeable.
     */
    public void getTodayExamReport(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<ExamineReportVersion>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getTodayExamReport(map), observer, listener);
    }


    //获取广告弹窗图片url
    public void getAdPictureUrl(NavigationListener listener, DisposableObserver<ObjectResponse<String>> observer) {
        // Takes no query arguments; the payload is a bare String inside ObjectResponse.
        toSubscribe(RetrofitManager.getInstance().getApiService().getAdPictureUrl(), observer, listener);
    }

    /**
     * Yields a list of DriverDateRange. getDriverDateRange, by contrast, returns a single one and
     * is keyed by a drvId string rather than a map.
     */
    public void getMonthPeriod(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DriverDateRange>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getMonthPeriod(map), observer, listener);
    }

    /**
     * Map passed through as given; one AttendanceCount object comes back.
     */
    public void getAttendanceCount(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<AttendanceCount>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getAttendanceCount(map), observer, listener);
    }

    /**
     * Same shape as getAttendanceCount but with a FaceAttendance payload; the caller supplies
     * every query parameter in the map.
     */
    public void getFaceAttendance(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<FaceAttendance>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getFaceAttendance(map), observer, listener);
    }

    /**
     * Delivers one DriverPortraitDesc; nothing is added to or removed from the map here.
     */
    public void getDriverPortraitDesc(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<DriverPortraitDesc>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverPortraitDesc(map), observer, listener);
    }

    //获取AI设置
    public void getAISetting(NavigationListener listener, DisposableObserver<ListResponse<PushSettingBean>> observer) {
        // No arguments. The list element type is PushSettingBean, the same type getPhoneNoticeSet
        // returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getAISetting(), observer, listener);
    }

    //AI设置
    public void updateAISetting(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {
        // The settings arrive as a string map and are forwarded untouched; only a BaseResponse
        // envelope returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().updateAISetting(map), observer, listener);
    }

    /**
     * The payload is a list of plain strings, so any date parsing is up to the observer.
     */
    public void getCheckedMonths(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<String>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getCheckedMonths(map), observer, listener);
    }


    /**
     * Returns a single ExtinguisherInfo; the paged getExpiredFeInfo uses the same element type.
     */
    public void getExtinguisherInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<ExtinguisherInfo>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getExtinguisherInfo(map), observer, listener);
    }

    //消防记录录入，修改
    public void saveExtinguisherInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {
        // The observer sees only a BaseResponse, so callers needing the saved record must fetch it
        // again, for example through getExtinguisherInfo.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveExtinguisherInfo(map), observer, listener);
    }

    /**
     * Map forwarded as is; BaseResponse only.
     */
    public void updateFeBaseInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().updateFeBaseInfo(map), observer, listener);
    }

    /**
     * Paged variant: the result is a ListPagerResponse, so any paging keys must already be in the
     * map the caller builds.
     */
    public void getExpiredFeInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<ExtinguisherInfo>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getExpiredFeInfo(map), observer, listener);
    }

    /**
     * Fire-and-report call that returns a BaseResponse only.
     */
    public void readExpiredFeInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().readExpiredFeInfo(map), observer, listener);
    }

    /**
     * Forwards the map and reports through a BaseResponse envelope.
     */
    public void clickDriverNoticeInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().clickDriverNoticeInfo(map), observer, listener);
    }


    //获取上期到期未读的灭火器数量接口
    public void getExpiredFeCount(NavigationListener listener, DisposableObserver<ObjectResponse<ExpiredFeCount>> observer) {
        // No arguments; a single ExpiredFeCount comes back.
        toSubscribe(RetrofitManager.getInstance().getApiService().getExpiredFeCount(), observer, listener);
    }

    /**
     * Takes a map but yields the same ExpiredFeCount type as getExpiredFeCount, so one observer
     * class can handle both.
     */
    public void getPromptPropWindow(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<ExpiredFeCount>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getPromptPropWindow(map), observer, listener);
    }


    //获取百度token
    public void getBaiDuAccessToken(NavigationListener listener, Map<String, String> map, DisposableObserver<BaiDuAccessToken> observer) {
        // Goes through getBaiDuAPIService rather than getApiService, and the observer is typed
        // with BaiDuAccessToken itself instead of one of the app's response wrappers. Threading
        // and screen registration still run through toSubscribe, exactly as for the other calls.
        toSubscribe(RetrofitManager.getInstance().getBaiDuAPIService().getBaiDuAccessToken(map), observer, listener);
    }

    //登录短信验证
    public void sendLoginVerification(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {
        // Request-only step; it returns a BaseResponse, and the matching check call carries the
        // user data.
        toSubscribe(RetrofitManager.getInstance().getApiService().sendLoginVerification(map), observer, listener);
    }

    //登录短信验证check
    public void checkLoginVerification(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<UserInfo>> observer) {
        // Yields UserInfo inside ObjectResponse, the same payload type that login returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().checkLoginVerification(map), observer, listener);
    }


    /**
     * Map forwarded; a list of StationBean comes back.
     */
    public void getStations(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<StationBean>> observer) {
        toSubscribe(RetrofitManager.getInstance().getApiService().getStations(map), observer, listener);
    }

    public void getMonitorCarInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CarMonitorInfo>> observer) {

        // Returns one CarMonitorInfo; the map is the only input.
        toSubscribe(RetrofitManager.getInstance().getApiService().getMonitorCarInfo(map), observer, listener);
    }

    public void getBhvTemplateManagement(NavigationListener listener, DisposableObserver<ListResponse<CodeDesc>> observer) {

        // Takes no arguments and returns a CodeDesc list, the same element type as
        // getVoiceDeliveryTemplateManagement.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBhvTemplateManagement(), observer, listener);
    }

    public void getVideoMonitorDevice(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<CarVideoMonitorInfo>> observer) {
        // Returns a list of CarVideoMonitorInfo.
        toSubscribe(RetrofitManager.getInstance().getApiService().getVideoMonitorDevice(map), observer, listener);
    }

    public void getVideoReviewDevice(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<CarVideoMonitorInfo>> observer) {
        // Shares the CarVideoMonitorInfo element type with getVideoMonitorDevice, so list adapters
        // can serve both.
        toSubscribe(RetrofitManager.getInstance().getApiService().getVideoReviewDevice(map), observer, listener);
    }

    public void getMaintenanceInfo(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<MaintenanceInfo>> observer) {

        // Accepts a HashMap rather than a Map; callers must pass that concrete type.
        toSubscribe(RetrofitManager.getInstance().getApiService().getMaintenanceInfo(map), observer, listener);
    }

    /**
     * 把map转换成RequestBody json
     *
     * @param mMap 需要转换的map
     * @return RequestBody
     */
    private static RequestBody mapToJson(Map<String, String> mMap) {
        // Builds a fresh Gson for each call. With HTML escaping disabled, characters such as < and
        // & are written as-is rather than as unicode escapes, so "a<b" stays "a<b" in the body.
        // Complex-key serialization only affects non-string keys; with this String-keyed map, keys
        // become ordinary JSON names.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .create();
        // OkHttp encodes the JSON string using the charset named in the media type, here UTF-8,
        // and sends that as the Content-Type header.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(mMap));
    }

    public void getMftGradeReso(NavigationListener listener, DisposableObserver<ListResponse<Dict>> observer) {

        // No arguments; a Dict list is returned.
        toSubscribe(RetrofitManager.getInstance().getApiService().getMftGradeReso(), observer, listener);
    }

    public void getEcuMftCode(NavigationListener listener, DisposableObserver<ListResponse<EcuMftCode>> observer) {

        // No arguments; the payload is a list of EcuMftCode.
        toSubscribe(RetrofitManager.getInstance().getApiService().getEcuMftCode(), observer, listener);
    }

    public void searchRealTimeFaults(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<RealTimeFaults>> observer) {

        // Paged result, so page keys must already be in the HashMap.
        toSubscribe(RetrofitManager.getInstance().getApiService().searchRealTimeFaults(map), observer, listener);
    }

    public void getCarCurrentLoInfo(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<CarCurrentLoInfo>> observer) {

        // Returns one CarCurrentLoInfo.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarCurrentLoInfo(map), observer, listener);
    }

    public void getLowRankingDrv(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<DriverRank>> observer) {

        // Returns a list of DriverRank.
        toSubscribe(RetrofitManager.getInstance().getApiService().getLowRankingDrv(map), observer, listener);
    }

    public void getCarDetailInfo(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<CarDetailInfo>> observer) {

        // One CarDetailInfo per call.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarDetailInfo(map), observer, listener);
    }

    public void setUserOrganCache(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Writes data and returns a BaseResponse; getUserOrganCache reads the value back as an
        // Organ.
        toSubscribe(RetrofitManager.getInstance().getApiService().setUserOrganCache(map), observer, listener);
    }

    public void getUserOrganCache(NavigationListener listener, DisposableObserver<ObjectResponse<Organ>> observer) {

        // No arguments; the server decides which Organ to return.
        toSubscribe(RetrofitManager.getInstance().getApiService().getUserOrganCache(), observer, listener);
    }

    public void recommendInfo(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<RecommendInfo>> observer) {

        // One RecommendInfo comes back for the given HashMap.
        toSubscribe(RetrofitManager.getInstance().getApiService().recommendInfo(map), observer, listener);
    }

    public void searchRealTimeFaultsDetail(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<FaultsDetail>> observer) {

        // Paged list of FaultsDetail; paging parameters go in the map.
        toSubscribe(RetrofitManager.getInstance().getApiService().searchRealTimeFaultsDetail(map), observer, listener);
    }

    public void getEqmtErrStatPage(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<EqmtErr>> observer) {

        // Paged list of EqmtErr.
        toSubscribe(RetrofitManager.getInstance().getApiService().getEqmtErrStatPage(map), observer, listener);
    }

    public void getEqmtErrStatInfoByCarId(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<EqmtErrStatInfo>> observer) {

        // Plain, unpaged list of EqmtErrStatInfo.
        toSubscribe(RetrofitManager.getInstance().getApiService().getEqmtErrStatInfoByCarId(map), observer, listener);
    }

    public void getEqmtErrStatDetail(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<EqmtErrStatDetail>> observer) {

        // Plain list of EqmtErrStatDetail.
        toSubscribe(RetrofitManager.getInstance().getApiService().getEqmtErrStatDetail(map), observer, listener);
    }

    /**
     * Stays null until the first getInstance call; after that every caller shares the same object.
     */
    private static RequestMethod instance;

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists. The inner
     * test, made while holding the class lock, stops two threads that both passed the outer test
     * from each building an instance.
     */
    public static RequestMethod getInstance() {
        if (instance == null) {
            synchronized (RequestMethod.class) {
                if (instance == null) {
                    instance = new RequestMethod();
                }
            }
        }

        return instance;
    }


    /**
     * The type parameter T ties the Observable's item type to the observer's, so each observer's
     * wrapper type must match what the service method returns. Subscribing here starts the
     * observable, and the method returns without waiting for any result.
     */
    private <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer, NavigationListener listener) {


        //订阅和取消订阅事件都放在子线程中，并把获取的数据切换到主线程中
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        // Registration happens after subscribe, so the observer is already live when it is added
        // to the screen's mDisposable. BaseActivity is tested first. A listener that is neither
        // type, including null, leaves the observer untracked, so it runs until it terminates on
        // its own.
        if (listener instanceof BaseActivity && listener != null) {
            ((BaseActivity) listener).mDisposable.add(observer);
        } else if (listener instanceof BaseFragment && listener != null) {
            ((BaseFragment) listener).mDisposable.add(observer);
        }

    }

    //登录
    public void login(HashMap<String, String> map, NavigationListener listener, RxObserver<ObjectResponse<UserInfo>> observer) {

        // Argument order here is map, listener, observer, unlike most methods. RxObserver is
        // accepted where toSubscribe wants a DisposableObserver, so it must extend that type.
        toSubscribe(RetrofitManager.getInstance().getApiService().login(map), observer, listener);
    }

    //司机主页-最新消息
    public void getBsBhvEneDrv(HashMap<String, String> map, NavigationListener listener, RxObserver<ListPagerResponse<Task>> observer) {

        // Same map-first ordering as login; the result is a paged list of Task.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBsBhvEneDrv(map), observer, listener);
    }

    //团队主页-折线图
    public void getLineChart(NavigationListener listener, RxObserver<ListResponse<HomeLine>> observer) {

        // No arguments. The public name differs from the service method it calls, lineChart.
        toSubscribe(RetrofitManager.getInstance().getApiService().lineChart(), observer, listener);
    }

    //团队主页-车辆数据
    public void getCarChart(String timeType, NavigationListener listener, DisposableObserver<ListResponse<HomeCar>> observer) {

        // timeType is sent as a single string argument to carChart; the observer here is a plain
        // DisposableObserver rather than an RxObserver.
        toSubscribe(RetrofitManager.getInstance().getApiService().carChart(timeType), observer, listener);
    }

    //团队主页-司机排名
    public void getDriverChart(NavigationListener listener, RxObserver<ListResponse<HomeDriver>> observer) {

        // Calls drvChart with no arguments and returns a HomeDriver list.
        toSubscribe(RetrofitManager.getInstance().getApiService().drvChart(), observer, listener);
    }

    //获取当前登录用户功能列表
    public void getUserFuncList(NavigationListener listener, DisposableObserver<ListResponse<FunctionInfo>> observer) {

        // No arguments; the server works out the function list, presumably for the current
        // session.
        toSubscribe(RetrofitManager.getInstance().getApiService().getUserFuncList(), observer, listener);
    }

    //获取所有功能列表
    public void getAllFuncList(NavigationListener listener, DisposableObserver<ObjectResponse<AllFunctionInfo>> observer) {

        // Builds the query itself instead of taking one from the caller.
        HashMap<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty. For a top organ id of "", no corpId
        // is added and the request goes out with an empty map.
        if (!TextUtils.isEmpty(CacheManage.getInstance().getTopOrgan().getOrganId())) {
            // Resolves the cached top organ id to an Organ through OrganManage and sends that
            // organ's corpId, not the organ id itself.
            map.put("corpId", OrganManage.getInstance().getOrganById(CacheManage.getInstance().getTopOrgan().getOrganId()).getCorpId());
        }

        // The request is sent whether or not corpId was added.
        toSubscribe(RetrofitManager.getInstance().getApiService().getAllFuncList(map), observer, listener);
    }

    //获取搜索历史
    public void getUserSearchContent(String featuresType, NavigationListener listener, DisposableObserver<ListResponse<HistorySearchBean>> observer) {

        // featuresType is sent as a single string; a HistorySearchBean list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getUserSearchContent(featuresType), observer, listener);
    }

    //删除功能历史纪录
    public void delUserContentByFeaturesType(String featuresType, NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // Deletes by the same featuresType key used by getUserSearchContent; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().delUserContentByFeaturesType(featuresType), observer, listener);
    }

    //保存功能历史纪录
    public void saveUserSearchContent(HashMap<String, String> map, NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // Map-first ordering; only a BaseResponse returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveUserSearchContent(map), observer, listener);
    }

    //获取组织树
    public void getOrganTree(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<OrganizationEntity>> observer) {

        // Returns an OrganizationEntity list for the given HashMap.
        toSubscribe(RetrofitManager.getInstance().getApiService().getOrganTree(map), observer, listener);
    }

    //获取组织树Top
    public void getOrganTreeTop(NavigationListener listener, DisposableObserver<ListResponse<Organ>> observer) {

        // No arguments; an Organ list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getOrganTreeTop(), observer, listener);
    }

    //获取登录用户基本信息
    public void getUserBaseInfo(NavigationListener listener, DisposableObserver<ObjectResponse<UserBaseInfo>> observer) {

        // No arguments; one UserBaseInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getUserBaseInfo(), observer, listener);
    }

    //待约谈的驾驶员数量
    public void gettoBeInterviewedDrvCount(NavigationListener listener, DisposableObserver<ObjectResponse<Integer>> observer) {

        // The payload is a boxed Integer, which the observer should null-check before unboxing.
        toSubscribe(RetrofitManager.getInstance().getApiService().gettoBeInterviewedDrvCount(), observer, listener);
    }

    //保存常用功能列表
    public void saveUserFuncList(Map<String, String> map, NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // Parameter order is map, listener, observer.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveUserFuncList(map), observer, listener);
    }


    public void getTodayMsgData(Map<String, String> map, NavigationListener listener, DisposableObserver<ObjectResponse<MessageData>> observer) {

        // Same map-first order; one MessageData returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getTodayMsgData(map), observer, listener);
    }

    public void setAllMsgRead(Map<String, String> map, NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only, so callers refresh counts with a separate call such as
        // getUnreadMsgNum.
        toSubscribe(RetrofitManager.getInstance().getApiService().setAllMsgRead(map), observer, listener);

    }

    public void setSingleMsgRead(Map<String, String> map, NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // Per-item counterpart of setAllMsgRead; the item key travels in the map.
        toSubscribe(RetrofitManager.getInstance().getApiService().setSingleMsgRead(map), observer, listener);

    }

    public void getHomeTodayMsg(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<HomeMessageData>> observer) {

        // Listener-first order, unlike the neighbouring message methods.
        toSubscribe(RetrofitManager.getInstance().getApiService().getHomeTodayMsg(map), observer, listener);
    }

    public void updatePushToken(Map<String, String> map, NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // Map-first order; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().updatePushToken(map), observer, listener);
    }

    public void deletePushToken(Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Has no listener parameter and passes null, so toSubscribe adds the observer to no screen
        // container, and the call is not disposed when a screen closes.
        toSubscribe(RetrofitManager.getInstance().getApiService().deletePushToken(map), observer, null);
    }

    public void getUnreadMsgNum(Map<String, String> map, NavigationListener listener, DisposableObserver<ObjectResponse<String>> observer) {

        // The count arrives as a String, not a number.
        toSubscribe(RetrofitManager.getInstance().getApiService().getUnreadMsgNum(map), observer, listener);
    }

    public void notInterview(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().notInterview(map), observer, listener);
    }

    public void getWarnStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<WarningStatistics>> observer) {

        // Paged list of WarningStatistics.
        toSubscribe(RetrofitManager.getInstance().getApiService().getWarnStatistics(map), observer, listener);
    }

    public void getChargeStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<CarChargeStatisticEntity>> observer) {

        // Paged list of CarChargeStatisticEntity.
        toSubscribe(RetrofitManager.getInstance().getApiService().getChargeStatistics(map), observer, listener);
    }

    public void getChargeRecord(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<ChargeEntity>> observer) {

        // Paged list of ChargeEntity.
        toSubscribe(RetrofitManager.getInstance().getApiService().getChargeRecord(map), observer, listener);
    }

    public void getLastTrailInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<CommCarCurrentLoInfoEntity>> observer) {

        // Unpaged list of CommCarCurrentLoInfoEntity.
        toSubscribe(RetrofitManager.getInstance().getApiService().getLastTrailInfo(map), observer, listener);
    }

    public void getLineDrivingSpecification(NavigationListener listener, String orgId, DisposableObserver<ListResponse<LineDrivingCodeContent>> observer) {

        // orgId is sent as a single string argument.
        toSubscribe(RetrofitManager.getInstance().getApiService().getLineDrivingSpecification(orgId), observer, listener);
    }

    public void highBlackShow(NavigationListener listener, String corpId, DisposableObserver<ListResponse<HighBlackBean>> observer) {

        // corpId is sent as a single string; a HighBlackBean list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().highBlackShow(corpId), observer, listener);
    }

    public void getTrailInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DriveTrajectory>> observer) {

        // Returns a DriveTrajectory list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getTrailInfo(map), observer, listener);
    }

    public void dailyElectricityAnalysis(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<AnalysisData>> observer) {

        // Paged list of AnalysisData; HashMap required.
        toSubscribe(RetrofitManager.getInstance().getApiService().dailyElectricityAnalysis(map), observer, listener);
    }

    public void getPhonechargingStatistics(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<ChargeData>> observer) {

        // Paged list of ChargeData.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhonechargingStatistics(map), observer, listener);
    }

    public void getPhoneOperationDetaial(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<OperateData>> observer) {

        // Paged list of OperateData; the method name mirrors the service method's spelling
        // exactly.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneOperationDetaial(map), observer, listener);
    }


    public void getDriverCharacteristics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DriverCharacteristics>> observer) {

        // Returns a DriverCharacteristics list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverCharacteristics(map), observer, listener);
    }

    public void getDriverGoodCluster(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<SimilarDriver>> observer) {

        // Returns a list of SimilarDriver.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverGoodCluster(map), observer, listener);
    }

    public void getDriverEvaluation(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DriverEvaluation>> observer) {

        // Returns a DriverEvaluation list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverEvaluation(map), observer, listener);
    }

    public void getDriverDateRange(NavigationListener listener, String drvId, DisposableObserver<ObjectResponse<DriverDateRange>> observer) {

        // drvId is sent alone and one DriverDateRange returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverDateRange(drvId), observer, listener);
    }

    public void getDriverObservationPoint(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<ObservationPoint>> observer) {

        // Returns an ObservationPoint list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverObservationPoint(map), observer, listener);
    }

    public void getDriverWorkHours(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<WorkTotalLength>> observer) {

        // One WorkTotalLength object returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverWorkHours(map), observer, listener);
    }

    public void getDriverAttendance(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<DriverAttendance>> observer) {

        // Paged list of DriverAttendance.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverAttendance(map), observer, listener);
    }

    public void getDriverPortraitEvaluation(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DrivingHabitsInfo>> observer) {

        // The element type is DrivingHabitsInfo despite the evaluation name.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverPortraitEvaluation(map), observer, listener);
    }

    public void getDriverOperateDate(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<OperateDate>> observer) {

        // One OperateDate object returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverOperateDate(map), observer, listener);
    }

    public void getDriverScoreDateRange(NavigationListener listener, String drvId, DisposableObserver<ListResponse<String>> observer) {

        // Keyed by drvId; the result is a list of plain strings.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverScoreDateRange(drvId), observer, listener);
    }

    public void getDriverBaseInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<DriverInfo>> observer) {

        // One DriverInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverBaseInfo(map), observer, listener);
    }

    public void getDriverChange(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DriverChange>> observer) {

        // Returns a DriverChange list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverChange(map), observer, listener);
    }

    public void getPhoneLineHomeOnlineRate(NavigationListener listener, String orgId, DisposableObserver<ObjectResponse<LineHomeOnlineRate>> observer) {

        // orgId only; one LineHomeOnlineRate returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneLineHomeOnlineRate(orgId), observer, listener);
    }

    public void getPhoneLineHomeMessage(NavigationListener listener, String orgId, DisposableObserver<ObjectResponse<LineHomeMessage>> observer) {

        // orgId only; one LineHomeMessage returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneLineHomeMessage(orgId), observer, listener);
    }

    public void getMasterFuncList(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<FuncListInfo>> observer) {

        // Returns a FuncListInfo list; HashMap required.
        toSubscribe(RetrofitManager.getInstance().getApiService().getMasterFuncList(map), observer, listener);
    }

    public void getDrvRanking(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<DrvRankInfo>> observer) {

        // One DrvRankInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDrvRanking(map), observer, listener);
    }

    public void getPhoneLineHomeBlack(NavigationListener listener, String corpId, DisposableObserver<ListPagerResponse<LlineHomeBlack>> observer) {

        // Takes corpId alone but returns a paged response.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneLineHomeBlack(corpId), observer, listener);
    }


    public void getDriverTalkRecord(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<InterviewInfo>> observer) {

        // Paged InterviewInfo, the same element type that getInterviewDetailed returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverTalkRecord(map), observer, listener);
    }


    public void getDriverTalkNumber(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<TalkRecord>> observer) {

        // One TalkRecord returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverTalkNumber(map), observer, listener);
    }

    public void getCarInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CarInfo>> observer) {

        // One CarInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarInfo(map), observer, listener);
    }

    public void getCarStatus(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<String>> observer) {

        // The status arrives as a String payload.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarStatus(map), observer, listener);
    }

    public void getCarHomeInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CarHomeInfo>> observer) {

        // One CarHomeInfo returns; two other car calls below reuse this payload type.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarHomeInfo(map), observer, listener);
    }

    public void getPhoneEarlyBhvRelDetails(NavigationListener listener, String phoneBehaviourId, DisposableObserver<ObjectResponse<WarnBehavior>> observer) {

        // phoneBehaviourId is sent alone; one WarnBehavior returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneEarlyBhvRelDetails(phoneBehaviourId), observer, listener);
    }

    public void getWarnDetailsFromEs(NavigationListener listener, String phoneBehaviourId, DisposableObserver<ListResponse<WarnDetail>> observer) {

        // Same id as the previous call, but the result is a WarnDetail list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getWarnDetailsFromEs(phoneBehaviourId), observer, listener);
    }

    public void getCarSocEnduranceFault(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CarHomeInfo>> observer) {

        // Also delivers CarHomeInfo, so the observer sees only the fields this endpoint fills.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarSocEnduranceFault(map), observer, listener);
    }

    public void getCarEnergyMileage(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CarHomeInfo>> observer) {

        // Third call that yields CarHomeInfo.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarEnergyMileage(map), observer, listener);
    }

    public void getCarFaultStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<CarFaultStatistics>> observer) {

        // Returns a CarFaultStatistics list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarFaultStatistics(map), observer, listener);
    }

    public void dealPhoneEarlyWarningBhv(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().dealPhoneEarlyWarningBhv(map), observer, listener);
    }

    public void getVoiceDeliveryTemplateManagement(NavigationListener listener, DisposableObserver<ListResponse<CodeDesc>> observer) {

        // No arguments; returns CodeDesc items like getBhvTemplateManagement.
        toSubscribe(RetrofitManager.getInstance().getApiService().getVoiceDeliveryTemplateManagement(), observer, listener);
    }

    public void getCarExamineReport(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<ExamineReportInfo>> observer) {

        // One ExamineReportInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarExamineReport(map), observer, listener);
    }

    public void getCarExamineReportVersion(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<String>> observer) {

        // Returns a String, unlike getTodayExamReport's ExamineReportVersion.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarExamineReportVersion(map), observer, listener);
    }

    public void cancelCarExamine(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().cancelCarExamine(map), observer, listener);
    }

    public void carExamineEnd(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().carExamineEnd(map), observer, listener);
    }

    public void getBhvPicVid(NavigationListener listener, String bhvId, DisposableObserver<ObjectResponse<BhvInfo>> observer) {

        // bhvId is sent alone; one BhvInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBhvPicVid(bhvId), observer, listener);
    }

    public void saveOrUpdateDeal(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only; HashMap required.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveOrUpdateDeal(map), observer, listener);
    }

    public void revisionDetails(NavigationListener listener, String phoneBhvId, DisposableObserver<BaseResponse> observer) {

        // phoneBhvId is sent alone; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().revisionDetails(phoneBhvId), observer, listener);
    }

    public void getFaultInfoById(NavigationListener listener, String id, DisposableObserver<ListResponse<FaultInfo>> observer) {

        // id is sent alone; a FaultInfo list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getFaultInfoById(id), observer, listener);
    }

    public void getBatteryCarInfo(NavigationListener listener, String corpId, DisposableObserver<ListResponse<BatteryCarInfo>> observer) {

        // corpId only; a BatteryCarInfo list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBatteryCarInfo(corpId), observer, listener);
    }

    public void getBatteryRealtimeStatus(NavigationListener listener, String carId, DisposableObserver<ListResponse<BatteryStatus>> observer) {

        // carId only; a BatteryStatus list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBatteryRealtimeStatus(carId), observer, listener);
    }

    public void realTimeMileageAnalysis(NavigationListener listener, String corpId, DisposableObserver<ListResponse<RealTimeMileage>> observer) {

        // corpId only; a RealTimeMileage list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().realTimeMileageAnalysis(corpId), observer, listener);
    }

    public void getLowSocCars(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<CarSoc>> observer) {

        // Paged list of CarSoc.
        toSubscribe(RetrofitManager.getInstance().getApiService().getLowSocCars(map), observer, listener);
    }

    public void getBehaviorList(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<Behavior>> observer) {

        // Paged Behavior list; the next two calls and getReviseList share this element type.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBehaviorList(map), observer, listener);
    }

    public void getNonInterviewedBehavior(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<Behavior>> observer) {

        // Paged Behavior list from a different endpoint.
        toSubscribe(RetrofitManager.getInstance().getApiService().getNonInterviewedBehavior(map), observer, listener);
    }

    public void getDealBehaviorList(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<Behavior>> observer) {

        // Paged Behavior list, a third variant.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDealBehaviorList(map), observer, listener);
    }

    public void getBehaviorTypes(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<BehaviorType>> observer) {

        // Returns a BehaviorType list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBehaviorTypes(map), observer, listener);
    }

    public void saveFeedback(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveFeedback(map), observer, listener);
    }

    public void checkUserNameExist(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<UserInfo>> observer) {

        // Returns UserInfo, the same payload type as the login calls.
        toSubscribe(RetrofitManager.getInstance().getApiService().checkUserNameExist(map), observer, listener);
    }

    public void getPhoneNoticeSet(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<PushSettingBean>> observer) {

        // Returns PushSettingBean items, like getAISetting.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneNoticeSet(map), observer, listener);
    }

    public void updatePhoneNoticeSet(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<String>> observer) {

        // The reply payload is a String inside ObjectResponse.
        toSubscribe(RetrofitManager.getInstance().getApiService().updatePhoneNoticeSet(map), observer, listener);
    }

    public void sendPhoneVerification(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse; the result of the check comes from checkPhoneVerification.
        toSubscribe(RetrofitManager.getInstance().getApiService().sendPhoneVerification(map), observer, listener);
    }

    public void checkPhoneVerification(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CheckResult>> observer) {

        // One CheckResult returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().checkPhoneVerification(map), observer, listener);
    }

    public void modifyPwdNoNeedUser(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().modifyPwdNoNeedUser(map), observer, listener);
    }

    public void getWarnList(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<MessageData.ListBean>> observer) {

        // The element type is the nested MessageData.ListBean, in a paged response.
        toSubscribe(RetrofitManager.getInstance().getApiService().getWarnList(map), observer, listener);
    }

    public void getPhoneDealStatisticsBaseInfo(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<DealStatistics>> observer) {

        // Returns a DealStatistics list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneDealStatisticsBaseInfo(map), observer, listener);
    }

    public void getPhoneDealStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<BehaviorDealStatisticsLine>> observer) {

        // Returns a BehaviorDealStatisticsLine list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneDealStatistics(map), observer, listener);
    }

    public void getPhoneDrvDealStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<BehaviorDealStatisticsDriver>> observer) {

        // Returns BehaviorDealStatisticsDriver items; getPhoneUserDealStatistics returns the same
        // type.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneDrvDealStatistics(map), observer, listener);
    }

    public void getPhoneUserDealStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<BehaviorDealStatisticsDriver>> observer) {

        // Same element type as getPhoneDrvDealStatistics, so one adapter can show both.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneUserDealStatistics(map), observer, listener);
    }

    /**
     * Both branches yield ListResponse of ChargeDetailData, which lets one observer serve either
     * endpoint.
     */
    public void getBatteryDetail(NavigationListener listener, Map<String, String> map, String type, DisposableObserver<ListResponse<ChargeDetailData>> observer) {

        // The comparison is called on the literal, so a null type is simply unequal and throws
        // nothing.
        if ("charge".equals(type)) {
            toSubscribe(RetrofitManager.getInstance().getApiService().getPhonechargingDetail(map), observer, listener);
        } else if ("operate".equals(type)) {
            // Any type other than "charge" or "operate" falls through. No request is made, the
            // observer is never subscribed, and its callbacks never fire.
            toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneOperationDetaialByCarId(map), observer, listener);
        }
    }

    public void getPhoneBehaviorTotal(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<BehaviorTotal>> observer) {

        // One BehaviorTotal returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneBehaviorTotal(map), observer, listener);
    }

    public void getPhoneLineBhvReportBhvCount(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<BehaviorSplinchartData>> observer) {

        // Returns a BehaviorSplinchartData list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneLineBhvReportBhvCount(map), observer, listener);
    }

    public void getPhoneBehaviorStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<BehaviorReport>> observer) {

        // Returns a BehaviorReport list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneBehaviorStatistics(map), observer, listener);
    }

    public void getPhoneEnergyTrendAnalysis(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<EnergyTrendAnalysis>> observer) {

        // One EnergyTrendAnalysis returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneEnergyTrendAnalysis(map), observer, listener);
    }

    public void getPhoneEnergyConsumptionDetails(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<EnergyReport>> observer) {

        // Returns an EnergyReport list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneEnergyConsumptionDetails(map), observer, listener);
    }

    public void getPhoneMileageReport(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<MileageReport>> observer) {

        // Returns a MileageReport list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneMileageReport(map), observer, listener);
    }

    public void getPhoneMileageStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<Mileage>> observer) {

        // Returns a Mileage list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneMileageStatistics(map), observer, listener);
    }

    public void getPhoneFaultTotal(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<FaultTotal>> observer) {

        // One FaultTotal returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneFaultTotal(map), observer, listener);
    }

    public void getPhoneLineFaultChart(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<FaultChart>> observer) {

        // Returns a FaultChart list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneLineFaultChart(map), observer, listener);
    }

    public void getPhoneNotFailureStatistics(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<FaultReport>> observer) {

        // Returns a FaultReport list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneNotFailureStatistics(map), observer, listener);
    }

    public void getPhoneLowPowerWarn(NavigationListener listener, String corpId, DisposableObserver<ObjectResponse<LowPowerWarnCount>> observer) {

        // corpId only; one LowPowerWarnCount returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getPhoneLowPowerWarn(corpId), observer, listener);
    }

    public void getCarRealTimeStatus(NavigationListener listener, String corpId, DisposableObserver<ListResponse<CarInfoBean>> observer) {

        // corpId only; a CarInfoBean list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarRealTimeStatus(corpId), observer, listener);
    }

    public void getRecentlyBhvAndMftList(NavigationListener listener, String carId, DisposableObserver<ListResponse<LastMiniteWarnBean>> observer) {

        // carId only; a LastMiniteWarnBean list returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getRecentlyBhvAndMftList(carId), observer, listener);
    }

    public void uploadFile(NavigationListener listener, Map<String, RequestBody> map, DisposableObserver<ListResponse<String>> observer) {

        // The map values are already RequestBody parts rather than strings, so callers build each
        // part themselves. The result is a list of strings.
        toSubscribe(RetrofitManager.getInstance().getApiService().uploadFile(map), observer, listener);
    }

    public void getDriverBehaviorChart(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<DriverBevChartData>> observer) {

        // One DriverBevChartData returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverBehaviorChart(map), observer, listener);
    }

    public void saveHeadPhoto(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveHeadPhoto(map), observer, listener);
    }

    public void getReviseList(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<Behavior>> observer) {

        // Paged list of Behavior.
        toSubscribe(RetrofitManager.getInstance().getApiService().getReviseList(map), observer, listener);
    }

    public void getInterviewDetailed(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListPagerResponse<InterviewInfo>> observer) {

        // Paged InterviewInfo; HashMap required.
        toSubscribe(RetrofitManager.getInstance().getApiService().getInterviewDetailed(map), observer, listener);
    }

    public void getInterviewDetail(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<InterviewDetail>> observer) {

        // One InterviewDetail returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getInterviewDetail(map), observer, listener);
    }

    public void getIntervieResult(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<IntervieResult>> observer) {

        // One IntervieResult returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getIntervieResult(map), observer, listener);
    }

    public void getBhvType(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<BhType>> observer) {

        // Returns a BhType list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getBhvType(map), observer, listener);
    }

    public void getSevenDaysCharts(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<DrvBhv>> observer) {

        // Returns a DrvBhv list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getSevenDaysCharts(map), observer, listener);
    }

    public void uploadInterviewResult(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().uploadInterviewResult(map), observer, listener);
    }

    public void getInterviewList(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<InterviewInfo>> observer) {

        // Unpaged InterviewInfo list, unlike getInterviewDetailed.
        toSubscribe(RetrofitManager.getInstance().getApiService().getInterviewList(map), observer, listener);
    }

    public void riskBehaviorStatisticsForChart(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ListResponse<BehaviorBean>> observer) {

        // Returns a BehaviorBean list.
        toSubscribe(RetrofitManager.getInstance().getApiService().riskBehaviorStatisticsForChart(map), observer, listener);
    }

    public void riskBehaviorStatistics(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<BehaviorCompare>> observer) {

        // One BehaviorCompare returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().riskBehaviorStatistics(map), observer, listener);
    }

    public void getComprehensiveScore(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<ScoreCompare>> observer) {

        // One ScoreCompare returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getComprehensiveScore(map), observer, listener);
    }

    public void riskEnergyStatistics(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<EnergyCompare>> observer) {

        // One EnergyCompare returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().riskEnergyStatistics(map), observer, listener);
    }

    public void changePwd(NavigationListener listener, Map<String, String> map, DisposableObserver<BaseResponse> observer) {

        // Returns a BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().changePwd(map), observer, listener);
    }

    public void checkPhoneBindValid(NavigationListener listener, Map<String, String> map, DisposableObserver<ObjectResponse<CheckResult>> observer) {

        // One CheckResult returns, the same type as checkPhoneVerification.
        toSubscribe(RetrofitManager.getInstance().getApiService().checkPhoneBindValid(map), observer, listener);
    }

    public void phoneNotPrompted(NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // No arguments; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().phoneNotPrompted(), observer, listener);
    }

    /**
     * One TalkCount returns.
     */
    public void getThisMonthInterviewCnt(NavigationListener listener, HashMap<String, String> map, DisposableObserver<ObjectResponse<TalkCount>> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().getThisMonthInterviewCnt(map), observer, listener);
    }

    /**
     * bhvId only; BaseResponse.
     */
    public void cancelDrvInterview(NavigationListener listener, String bhvId, DisposableObserver<BaseResponse> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().cancelDrvInterview(bhvId), observer, listener);
    }

    /**
     * bhvId only; BaseResponse.
     */
    public void deleteInterview(NavigationListener listener, String bhvId, DisposableObserver<BaseResponse> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().deleteInterview(bhvId), observer, listener);
    }

    /**
     * Returns a BaseResponse only.
     */
    public void saveOrderDrvInterviewInfo(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().saveOrderDrvInterviewInfo(map), observer, listener);
    }

    /**
     * Returns a BaseResponse only.
     */
    public void saveDrvInterview(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().saveDrvInterview(map), observer, listener);
    }

    /**
     * Returns a BaseResponse only.
     */
    public void initiateInterview(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().initiateInterview(map), observer, listener);
    }

    /**
     * Returns a BaseResponse only.
     */
    public void initiateInterviewDrv(NavigationListener listener, HashMap<String, String> map, DisposableObserver<BaseResponse> observer) {

        toSubscribe(RetrofitManager.getInstance().getApiService().initiateInterviewDrv(map), observer, listener);
    }

    public void getAIQuestion(AIDialogActivity activity, Map<String, String> map, DisposableObserver<ObjectResponse<AIResultInfo>> observer) {

        // Passes null so toSubscribe registers nothing; the observer is added to the activity's
        // container on the next line instead.
        toSubscribe(RetrofitManager.getInstance().getApiService().getAIQuestion(map), observer, null);
        // Runs after the request has started. The activity must not be null, or this line throws
        // while the request keeps running untracked.
        activity.mDisposable.add(observer);
    }

    public void getAIStatistic(AIDialogActivity activity, Map<String, String> map, DisposableObserver<ObjectResponse<AIResultInfo>> observer) {

        // Same pattern as getAIQuestion, and the payload type is again AIResultInfo.
        toSubscribe(RetrofitManager.getInstance().getApiService().getAIStatistic(map), observer, null);
        // The same non-null requirement on the activity holds here.
        activity.mDisposable.add(observer);
    }


    public void pushTestUpdate(NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // No arguments; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().pushTestUpdate(), observer, listener);
    }

    public void pushTestOnce(NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // No arguments; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().pushTestOnce(), observer, listener);
    }

    public void getRoleUser(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<RoleUser>> observer) {

        // Returns a RoleUser list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getRoleUser(map), observer, listener);
    }

    public void getWarnType(NavigationListener listener, Map<String, String> map, DisposableObserver<ListResponse<WarnType>> observer) {

        // Returns a WarnType list.
        toSubscribe(RetrofitManager.getInstance().getApiService().getWarnType(map), observer, listener);
    }

    public void getCarType(NavigationListener listener, DisposableObserver<ObjectResponse<CarType>> observer) {

        // No arguments; one CarType returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getCarType(), observer, listener);
    }

    public void saveAITipNotShow(NavigationListener listener, DisposableObserver<BaseResponse> observer) {

        // No arguments; BaseResponse only.
        toSubscribe(RetrofitManager.getInstance().getApiService().saveAITipNotShow(), observer, listener);
    }

    public void getNewVersion(NavigationListener listener, DisposableObserver<ObjectResponse<VersionInfo>> observer) {

        // No arguments; one VersionInfo returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getNewVersion(), observer, listener);
    }

    public void getDealRecord(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<DealRecord>> observer) {

        // Paged list of DealRecord.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDealRecord(map), observer, listener);
    }

    public void getDriverWatchlist(NavigationListener listener, Map<String, String> map, DisposableObserver<ListPagerResponse<DriverWatch>> observer) {

        // Paged list of DriverWatch.
        toSubscribe(RetrofitManager.getInstance().getApiService().getDriverWatchlist(map), observer, listener);
    }

    public void setMarkInterView(NavigationListener listener, String bhvId, DisposableObserver<BaseResponse> observer) {

        // bhvId only; BaseResponse.
        toSubscribe(RetrofitManager.getInstance().getApiService().setMarkInterView(bhvId), observer, listener);
    }

    public void getUserInterviewCnt(NavigationListener listener, DisposableObserver<ObjectResponse<UserInterViewCnt>> observer) {

        // No arguments; one UserInterViewCnt returns.
        toSubscribe(RetrofitManager.getInstance().getApiService().getUserInterviewCnt(), observer, listener);
    }
}
