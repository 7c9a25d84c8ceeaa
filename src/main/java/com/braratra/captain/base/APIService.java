/*
 * Declares a backend's HTTP endpoints for Retrofit, one abstract method per endpoint, and each
 * method returns an RxJava Observable of the decoded reply. Retrofit builds the implementation at
 * runtime. Each path is relative and resolves against the base URL of the Retrofit instance that
 * creates the proxy. Arguments go out as URL query parameters for GET, as form fields for
 * @FormUrlEncoded POST, or as parts for the single @Multipart upload. No state is kept here, and
 * the interface imposes no call order, so each method stands alone and any sequencing is left to
 * callers.
 */
package com.braratra.captain.base;

import com.braratra.captain.entity.BaiDuAccessToken;
import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.entity.BhType;
import com.braratra.captain.entity.CheckResult;
import com.braratra.captain.entity.Dict;
import com.braratra.captain.entity.EcuMftCode;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.entity.MaintenanceInfo;
import com.braratra.captain.entity.Organ;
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
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The wrapper in each return type sets how the body is parsed: ObjectResponse<T> for one payload,
 * ListResponse<T> for a list, ListPagerResponse<T> for a paged list, and the non-generic
 * BaseResponse where no typed payload is read. getBaiDuAccessToken is the only method without one
 * of these wrappers. Map parameters are typed either as Map or as HashMap, so a HashMap-typed
 * method will not accept a plain Map at compile time. The Retrofit builder needs a converter and
 * an RxJava 2 call adapter for these return types to resolve.
 */
public interface APIService {
    @GET("phoneSmsVerification/checkSmsVerification")
    Observable<ObjectResponse<CheckResult>> checkPhoneVerification(@QueryMap Map<String, String> map);


    /**
     * Uses the same prefix and the same query-map encoding as checkPhoneVerification but calls
     * checkPhoneBindingUser, and it decodes into the same CheckResult type. Only the path tells
     * the two apart, so swapping them type-checks without complaint.
     */
    @GET("phoneSmsVerification/checkPhoneBindingUser")
    Observable<ObjectResponse<CheckResult>> checkPhoneBindValid(@QueryMap Map<String, String> map);


    /**
     * A POST with no parameters, which Retrofit sends with an empty body. Nothing in the call
     * itself selects a user, so the reply depends only on what the underlying HTTP client attaches
     * to the request.
     */
    @POST("phoneIndex/getUserBaseInfo")
    Observable<ObjectResponse<UserBaseInfo>> getUserBaseInfo();


    /**
     * The payload is a bare String rather than an entity, so the caller reads the value straight
     * out of ObjectResponse. This is a phoneLogon endpoint placed among the phoneIndex ones.
     */
    @POST("phoneLogon/getAdPictureUrl")
    Observable<ObjectResponse<String>> getAdPictureUrl();

    /**
     * Read half of the phoneIndex organisation cache, and setUserOrganCache writes the same cache.
     * Organ is also the element type that getOrganTreeTop returns, so an entry picked from that
     * tree has the same model as this reply.
     */
    @POST("phoneIndex/getUserOrganCache")
    Observable<ObjectResponse<Organ>> getUserOrganCache();

    /**
     * Form-encoded POST in which each map entry becomes one field; a map {k1=v1, k2=v2} is sent as
     * the body k1=v1&k2=v2. The parameter is typed HashMap, so a Map from elsewhere must be copied
     * into a HashMap before this call.
     */
    @FormUrlEncoded
    @POST("phoneIndex/setUserOrganCache")
    Observable<BaseResponse> setUserOrganCache(@FieldMap HashMap<String, String> map);

    /**
     * Values are URL-encoded inside the form body, so characters such as & or = in a password are
     * escaped rather than splitting fields. The UserInfo reply is the same type that
     * checkLoginVerification and checkUserNameExist return.
     */
    @FormUrlEncoded
    @POST("phoneLogon/phLogin")
    Observable<ObjectResponse<UserInfo>> login(@FieldMap HashMap<String, String> map);

    /**
     * SMS-code login on the same phoneLogon prefix as login, and it also decodes into UserInfo.
     * Unlike login, it accepts any Map rather than a HashMap.
     */
    @FormUrlEncoded
    @POST("phoneLogon/smsVerificationLogin")
    Observable<ObjectResponse<UserInfo>> checkLoginVerification(@FieldMap Map<String, String> map);


    /**
     * Form-posts to phoneLogon/sendSmsVerification. sendPhoneVerification uses GET with a query
     * map on phoneSmsVerification/sendSmsVerification, which has the same last segment under a
     * different prefix, so picking the wrong method reaches the other endpoint.
     */
    @FormUrlEncoded
    @POST("phoneLogon/sendSmsVerification")
    Observable<BaseResponse> sendLoginVerification(@FieldMap Map<String, String> map);


    /**
     * Because this is a GET, the map entries travel in the URL query string rather than in a body,
     * which is different from the form-posted sendLoginVerification.
     */
    @GET("phoneSmsVerification/sendSmsVerification")
    Observable<BaseResponse> sendPhoneVerification(@QueryMap Map<String, String> map);


    /**
     * Returns a UserInfo record rather than the CheckResult used by the other phoneSmsVerification
     * checks, so the caller reads user fields from the reply instead of a check flag.
     */
    @GET("phoneSmsVerification/checkUserNameNoNeedUser")
    Observable<ObjectResponse<UserInfo>> checkUserNameExist(@QueryMap Map<String, String> map);


    /**
     * POST with no fields; only the BaseResponse status comes back.
     */
    @POST("phoneSmsVerification/phoneNotPrompted")
    Observable<BaseResponse> phoneNotPrompted();


    /**
     * A sibling of phoneNotPrompted on the same prefix, but it is sent as a GET, so the two cannot
     * be swapped by changing only the path.
     */
    @GET("phoneSmsVerification/phoneAssistantNotPrompted")
    Observable<BaseResponse> saveAITipNotShow();


    /**
     * Reads the common settings as a flat list of PushSettingBean. The matching write is
     * updateAISetting on updateAppCommonSet, and that write returns no payload, so fresh values
     * can only be seen by calling this method again.
     */
    @GET("phoneFeCheck/getAppCommonSet")
    Observable<ListResponse<PushSettingBean>> getAISetting();
    /**
     * Form-encoded write paired with getAISetting. Only BaseResponse comes back, so a successful
     * status is the only confirmation the caller gets.
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/updateAppCommonSet")
    Observable<BaseResponse> updateAISetting(@FieldMap Map<String, String> map);

    /**
     * Form-posts the lookup to getBaseInfoBySecurityCode. The returned ExtinguisherInfo is also
     * the element type of the paged getExpiredFeInfo list, so a single lookup and a list row share
     * one model.
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/getBaseInfoBySecurityCode")
    Observable<ObjectResponse<ExtinguisherInfo>> getExtinguisherInfo(@FieldMap Map<String, String> map);


    /**
     * Posts check data to updateCheckInfo, while updateFeBaseInfo below targets a separate
     * base-info endpoint. Both take a Map of form fields and return only a status.
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/updateCheckInfo")
    Observable<BaseResponse> saveExtinguisherInfo(@FieldMap Map<String, String> map);

    /**
     * Status-only form POST on the same phoneFeCheck prefix as saveExtinguisherInfo; the two
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/updateFeBaseInfo")
    Observable<BaseResponse> updateFeBaseInfo(@FieldMap Map<String, String> map);

    /**
     * Returns only a status. Counts have to be read again through getExpiredFeCount or
     * getPromptPropWindow to see any change.
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/readExpiredFeInfo")
    Observable<BaseResponse> readExpiredFeInfo(@FieldMap Map<String, String> map);

    /**
     * Station lookup that returns the whole result as a single ListResponse, with no paging
     * wrapper.
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/getFeStnInfo")
    Observable<ListResponse<StationBean>> getStations(@FieldMap Map<String, String> map);

    /**
     * Sits under phoneIndex but decodes into ExpiredFeCount, the same type as getExpiredFeCount,
     * so one model serves both replies.
     */
    @FormUrlEncoded
    @POST("phoneIndex/getPromptPropWindow")
    Observable<ObjectResponse<ExpiredFeCount>> getPromptPropWindow(@FieldMap Map<String, String> map);

    /**
     * GET with no parameters that returns the single ExpiredFeCount object.
     */
    @GET("phoneFeCheck/getExpiredFeCount")
    Observable<ObjectResponse<ExpiredFeCount>> getExpiredFeCount();

    /**
     * Returns one AllFunctionInfo object. getMasterFuncList and getUserFuncList return lists of
     * FuncListInfo and FunctionInfo instead, so these three userFunc reads produce different
     * models.
     */
    @FormUrlEncoded
    @POST("userFunc/getAllFuncList")
    Observable<ObjectResponse<AllFunctionInfo>> getAllFuncList(@FieldMap HashMap<String, String> map);

    /**
     * Same userFunc prefix and HashMap form encoding as getAllFuncList, but the reply is a list of
     * FuncListInfo.
     */
    @FormUrlEncoded
    @POST("userFunc/getMasterFuncList")
    Observable<ListResponse<FuncListInfo>> getMasterFuncList(@FieldMap HashMap<String, String> map);

    /**
     * Write side of the userFunc group. It accepts any Map and returns only a status.
     */
    @FormUrlEncoded
    @POST("userFunc/saveUserFuncList")
    Observable<BaseResponse> saveUserFuncList(@FieldMap Map<String, String> map);

    /**
     * Paged GET. Paging keys are not set here; whatever page or size entries the caller puts into
     * the map are appended to the query string as they are.
     */
    @GET("phoneFeCheck/getExpiredFeInfo")
    Observable<ListPagerResponse<ExtinguisherInfo>> getExpiredFeInfo(@QueryMap Map<String, String> map);

    /**
     * GET with no parameters that returns one VersionInfo.
     */
    @GET("phoneSetupInfo/getUpgPhoneVrsn")
    Observable<ObjectResponse<VersionInfo>> getNewVersion();


    @POST("oauth/2.0/token")
    @FormUrlEncoded
    Observable<BaiDuAccessToken> getBaiDuAccessToken(@FieldMap Map<String, String> map);


    /**
     * Form-posts push-token fields to phoneMsg/updateUserToken; deletePushToken below removes them
     * through the same prefix.
     */
    @FormUrlEncoded
    @POST("phoneMsg/updateUserToken")
    Observable<BaseResponse> updatePushToken(@FieldMap Map<String, String> map);


    /**
     * Status-only counterpart of updatePushToken; both accept any Map of form fields.
     */
    @FormUrlEncoded
    @POST("phoneMsg/deleteUserToken")
    Observable<BaseResponse> deletePushToken(@FieldMap Map<String, String> map);

    /**
     * GET with no parameters on the pushNotic prefix, returning only a status.
     */
    @GET("pushNotic/testPushNotic")
    Observable<BaseResponse> pushTestOnce();

    /**
     * Same shape as pushTestOnce, a parameterless status GET, but on the testData path.
     */
    @GET("pushNotic/testData")
    Observable<BaseResponse> pushTestUpdate();


    /**
     * Although the path begins with get, the request is a form-encoded POST, so the fields travel
     * in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("phoneLogon/getModifyPassWordForMobile")
    Observable<BaseResponse> changePwd(@FieldMap Map<String, String> map);

    /**
     * Posts to changePasswordNoNeedUser, a different phoneLogon endpoint from changePwd, with the
     * same Map-of-fields encoding and a status-only reply.
     */
    @FormUrlEncoded
    @POST("phoneLogon/changePasswordNoNeedUser")
    Observable<BaseResponse> modifyPwdNoNeedUser(@FieldMap Map<String, String> map);

    /**
     * Status-only form POST on phoneSysUser.
     */
    @FormUrlEncoded
    @POST("phoneSysUser/saveCustomerFeedback")
    Observable<BaseResponse> saveFeedback(@FieldMap Map<String, String> map);

    /**
     * Not multipart, so whatever avatar data is sent must fit into string form fields. uploadFile
     * is the only method here that sends parts.
     */
    @FormUrlEncoded
    @POST("phoneSysUser/saveUserAvatar")
    Observable<BaseResponse> saveHeadPhoto(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("phoneEarlyWarning/reviseFatigue")
    Observable<BaseResponse> reviseFatigue(@Field("rcrdId") String rcrdId);

    /**
     * HashMap-typed form POST that returns only a status; all the deal parameters come from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("phoneEarlyWarning/phoneDealWarn")
    Observable<BaseResponse> dealPhoneEarlyWarningBhv(@FieldMap HashMap<String, String> map);


    /**
     * Despite the method name, this sends a GET to onekeyExam and the payload is a bare String.
     * The query map is sent as given.
     */
    @GET("phoneCarMedicalExamination/onekeyExam")
    Observable<ObjectResponse<String>> getCarExamineReportVersion(@QueryMap Map<String, String> map);


    /**
     * Also yields a bare String payload, so any status in it reaches the caller as unparsed text.
     */
    @GET("phoneCarMedicalExamination/getCarStatus")
    Observable<ObjectResponse<String>> getCarStatus(@QueryMap Map<String, String> map);

    /**
     * A GET that changes server state by cancelling the exam; the arguments travel in the query
     * string and only a status comes back.
     */
    @GET("phoneCarMedicalExamination/cancelExam")
    Observable<BaseResponse> cancelCarExamine(@QueryMap Map<String, String> map);

    /**
     * Same GET-with-effect shape as cancelCarExamine, pointed at sendExamEndComm.
     */
    @GET("phoneCarMedicalExamination/sendExamEndComm")
    Observable<BaseResponse> carExamineEnd(@QueryMap Map<String, String> map);

    /**
     * Form POST to getExamAbnor that decodes into ExamineReportInfo.
     */
    @FormUrlEncoded
    @POST("phoneCarMedicalExamination/getExamAbnor")
    Observable<ObjectResponse<ExamineReportInfo>> getCarExamineReport(@FieldMap Map<String, String> map);

    /**
     * Decodes into ExamineReportVersion, a different model from getCarExamineReport, even though
     * both are on the phoneCarMedicalExamination prefix.
     */
    @FormUrlEncoded
    @POST("phoneCarMedicalExamination/getTodayExamReport")
    Observable<ObjectResponse<ExamineReportVersion>> getTodayExamReport(@FieldMap Map<String, String> map);

    /**
     * POST with no parameters that returns a list of FunctionInfo. It differs from the form-posted
     * userFunc reads above, which return other types.
     */
    @POST("userFunc/getUserFuncList")
    Observable<ListResponse<FunctionInfo>> getUserFuncList();

    /**
     * Paged charge statistics; paging entries come from the caller's form map.
     */
    @FormUrlEncoded
    @POST("phoneCarEnergy/getPhoneCarChargeStatistics")
    Observable<ListPagerResponse<CarChargeStatisticEntity>> getChargeStatistics(@FieldMap Map<String, String> map);


    /**
     * Paged charge records with the same prefix and encoding as getChargeStatistics, but with
     * ChargeEntity rows.
     */
    @FormUrlEncoded
    @POST("phoneCarEnergy/getPhoneCarChargeRecord")
    Observable<ListPagerResponse<ChargeEntity>> getChargeRecord(@FieldMap Map<String, String> map);


    /**
     * The first of three phoneCarHome GETs that all decode into CarHomeInfo, so one model carries
     * the replies of three different endpoints.
     */
    @GET("phoneCarHome/getPhoneCarHomeSocEndurancesFault")
    Observable<ObjectResponse<CarHomeInfo>> getCarSocEnduranceFault(@QueryMap Map<String, String> map);


    /**
     * Second of the CarHomeInfo GETs, on getPhoneCarEnergyMileage.
     */
    @GET("phoneCarHome/getPhoneCarEnergyMileage")
    Observable<ObjectResponse<CarHomeInfo>> getCarEnergyMileage(@QueryMap Map<String, String> map);


    /**
     * Third of the CarHomeInfo GETs, on getCarTypeLineDriver.
     */
    @GET("phoneCarHome/getCarTypeLineDriver")
    Observable<ObjectResponse<CarHomeInfo>> getCarHomeInfo(@QueryMap Map<String, String> map);

    /**
     * Query-map GET returning a list of CommCarCurrentLoInfoEntity from getLastTrajInfo.
     */
    @GET("phoneDriveRecord/getLastTrajInfo")
    Observable<ListResponse<CommCarCurrentLoInfoEntity>> getLastTrailInfo(@QueryMap Map<String, String> map);

    /**
     * Query-map GET on the same prefix as getLastTrailInfo, but the list holds DriveTrajectory
     * items.
     */
    @GET("phoneDriveRecord/getDriveTrajInfoForMobileByEs")
    Observable<ListResponse<DriveTrajectory>> getTrailInfo(@QueryMap Map<String, String> map);

    /**
     * The unread count arrives as a String, so callers must convert it before using it as a
     * number.
     */
    @GET("phoneWarn/getUnreadMessageNum")
    Observable<ObjectResponse<String>> getUnreadMsgNum(@QueryMap Map<String, String> map);

    /**
     * POST with no parameters to getLowPowerSet that decodes into CarType.
     */
    @POST("phoneWarn/getLowPowerSet")
    Observable<ObjectResponse<CarType>> getCarType();

    /**
     * Form POST returning a list of WarnType.
     */
    @FormUrlEncoded
    @POST("phoneWarn/getAiWarnSet")
    Observable<ListResponse<WarnType>> getWarnType(@FieldMap Map<String, String> map);

    /**
     * Parameterless POST returning a CodeDesc list; getVoiceDeliveryTemplateManagement below
     * returns the same element type from another path.
     */
    @POST("phoneWarn/getBhvDetailTemplateManagement")
    Observable<ListResponse<CodeDesc>> getBhvTemplateManagement();

    /**
     * Same shape as getBhvTemplateManagement, with a different path.
     */
    @POST("phoneWarn/getVoiceDeliveryTemplateManagement")
    Observable<ListResponse<CodeDesc>> getVoiceDeliveryTemplateManagement();

    @GET("phoneDrivingBhvEs/getWarnDetailsFromEs")
    Observable<ListResponse<WarnDetail>> getWarnDetailsFromEs(@Query("warnId") String rcrdId);

    /**
     * Read side of the notice settings; it reuses PushSettingBean, the element type from
     * getAISetting.
     */
    @FormUrlEncoded
    @POST("phoneEarlyWarning/getPhoneNoticeSet")
    Observable<ListResponse<PushSettingBean>> getPhoneNoticeSet(@FieldMap Map<String, String> map);

    /**
     * Unlike most writes here, this returns ObjectResponse<String> rather than BaseResponse, so
     * the reply carries a string payload next to its status.
     */
    @FormUrlEncoded
    @POST("phoneEarlyWarning/updatePhoneNoticeSet")
    Observable<ObjectResponse<String>> updatePhoneNoticeSet(@FieldMap Map<String, String> map);

    /**
     * Query-map GET returning a list of DriverCharacteristics.
     */
    @GET("driverInfo/getDriverCharacteristics")
    Observable<ListResponse<DriverCharacteristics>> getDriverCharacteristics(@QueryMap Map<String, String> map);

    /**
     * Form POST on driverInfo returning a list of DrivingHabitsInfo.
     */
    @FormUrlEncoded
    @POST("driverInfo/getDriverPortraitEvaluation")
    Observable<ListResponse<DrivingHabitsInfo>> getDriverPortraitEvaluation(@FieldMap Map<String, String> map);

    /**
     * Query-map GET returning a list of SimilarDriver.
     */
    @GET("driverInfo/getDrvGoodClusterRes")
    Observable<ListResponse<SimilarDriver>> getDriverGoodCluster(@QueryMap Map<String, String> map);


    /**
     * Home version of the message data, decoded into HomeMessageData. getTodayMsgData below uses a
     * different path and returns MessageData.
     */
    @FormUrlEncoded
    @POST("phoneWarn/getImproveMessageDataHome")
    Observable<ObjectResponse<HomeMessageData>> getHomeTodayMsg(@FieldMap Map<String, String> map);


    /**
     * Returns one MessageData, whose nested ListBean is the element type of the paged getWarnList.
     */
    @FormUrlEncoded
    @POST("phoneWarn/getImproveMessageData")
    Observable<ObjectResponse<MessageData>> getTodayMsgData(@FieldMap Map<String, String> map);


    /**
     * Rows are MessageData.ListBean, the nested type of MessageData, so a paged row and an entry
     * from getTodayMsgData share one class.
     */
    @FormUrlEncoded
    @POST("phoneEarlyWarning/getViolationFatigueDetails")
    Observable<ListPagerResponse<MessageData.ListBean>> getWarnList(@FieldMap Map<String, String> map);

    /**
     * Paged WarningStatistics; paging keys come from the caller's form map.
     */
    @FormUrlEncoded
    @POST("phoneEarlyWarning/getEarlyWarningDealStatistics")
    Observable<ListPagerResponse<WarningStatistics>> getWarnStatistics(@FieldMap Map<String, String> map);

    /**
     * 获取被点赞数，感谢数
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("phoneIndex/recommendInfo")
    Observable<ObjectResponse<RecommendInfo>> recommendInfo(@FieldMap HashMap<String, String> map);

    /**
     * 设置今日阅读
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("phoneWarn/markWarnMessage")
    Observable<BaseResponse> setSingleMsgRead(@FieldMap Map<String, String> map);


    /**
     * 全部设置为已读消息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("phoneWarn/markWarnMessageAll")
    Observable<BaseResponse> setAllMsgRead(@FieldMap Map<String, String> map);

    /**
     * 获取车辆当前信息
     *
     * @param map
     * @return
     */
    @GET("phoneCarHome/getCarCurrentLoInfo")
    Observable<ObjectResponse<CarCurrentLoInfo>> getCarCurrentLoInfo(@QueryMap HashMap<String, String> map);

    /**
     * 获取实时故障列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("realTimeFailure/searchRealTimeFaults")
    Observable<ListPagerResponse<RealTimeFaults>> searchRealTimeFaults(@FieldMap HashMap<String, String> map);

    /**
     * 获取实时故障详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("realTimeFailure/searchRealTimeFaultsDetail")
    Observable<ListPagerResponse<FaultsDetail>> searchRealTimeFaultsDetail(@FieldMap HashMap<String, String> map);

    /**
     * 获取EcuMftCode（实时故障）
     *
     * @return
     */
    @GET("realTimeFailure/getEcuMftCode")
    Observable<ListResponse<EcuMftCode>> getEcuMftCode();

    /**
     * 获取故障等级（实时故障）
     *
     * @return
     */
    @GET("realTimeFailure/getMftGradeReso")
    Observable<ListResponse<Dict>> getMftGradeReso();

    /**
     * 获取设备异常统计分页列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneEqmtErrStat/getEqmtErrStatPage")
    Observable<ListPagerResponse<EqmtErr>> getEqmtErrStatPage(@FieldMap HashMap<String, String> map);

    /**
     * 根据车辆id获取设备异常统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneEqmtErrStat/getEqmtErrStatInfoByCarId")
    Observable<ListResponse<EqmtErrStatInfo>> getEqmtErrStatInfoByCarId(@FieldMap HashMap<String, String> map);

    /**
     * 获取设备异常统计详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneEqmtErrStat/getEqmtErrStatDetail")
    Observable<ListResponse<EqmtErrStatDetail>> getEqmtErrStatDetail(@FieldMap HashMap<String, String> map);

    /**
     * 获取机构树
     *
     * @return
     */
    @POST("phoneOrgan/getOrganTree")
    Observable<ListResponse<Organ>> getOrganTreeTop();

    /**
     * 获取机构树
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneOrgan/getStreamlineLeftOrgTree")
    Observable<ListResponse<OrganizationEntity>> getOrganTree(@FieldMap HashMap<String, String> map);

    /**
     * 获取运营详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/getPhoneOperationDetaial")
    Observable<ListPagerResponse<OperateData>> getPhoneOperationDetaial(@FieldMap HashMap<String, String> map);

    /**
     * 获取能效分析
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/dailyElectricityAnalysis")
    Observable<ListPagerResponse<AnalysisData>> dailyElectricityAnalysis(@FieldMap HashMap<String, String> map);

    /**
     * 获取充电统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/getPhonechargingStatistics")
    Observable<ListPagerResponse<ChargeData>> getPhonechargingStatistics(@FieldMap HashMap<String, String> map);

    /**
     * 获取充电详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/getPhonechargingDetail")
    Observable<ListResponse<ChargeDetailData>> getPhonechargingDetail(@FieldMap Map<String, String> map);

    /**
     * 根据车辆id获取运营详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/getPhoneOperationDetaialByCarId")
    Observable<ListResponse<ChargeDetailData>> getPhoneOperationDetaialByCarId(@FieldMap Map<String, String> map);

    /**
     * 获取电池车辆信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/getCarInfo")
    Observable<ListResponse<BatteryCarInfo>> getBatteryCarInfo(@Field("carId") String carId);

    /**
     * 获取电池实时状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/getBatteryRealtimeStatus")
    Observable<ListResponse<BatteryStatus>> getBatteryRealtimeStatus(@Field("carId") String carId);

    /**
     * 实时里程分析
     *
     * @return
     */
    @FormUrlEncoded
    @POST("battery/realTimeMileageAnalysis")
    Observable<ListResponse<RealTimeMileage>> realTimeMileageAnalysis(@Field("carId") String carId);

    /**
     * 获取车辆信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneBaseCarInfo/getCarInfoByCarId")
    Observable<ObjectResponse<CarInfo>> getCarInfo(@FieldMap Map<String, String> map);

    /**
     * 获取车辆详细信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneCarHome/getCarDetailInfo")
    Observable<ObjectResponse<CarDetailInfo>> getCarDetailInfo(@FieldMap HashMap<String, String> map);

    /**
     * 获取车辆维保信息
     *
     * @return
     */
    @GET("phoneCarHome/getMaintenanceInfo")
    Observable<ObjectResponse<MaintenanceInfo>> getMaintenanceInfo(@QueryMap Map<String, String> map);

    /**
     * 获取车辆实时监控数据
     *
     * @return
     */
    @GET("carMonitoring/getMonitorCarInfoByCarId")
    Observable<ObjectResponse<CarMonitorInfo>> getMonitorCarInfo(@QueryMap Map<String, String> map);

    /**
     * 获取实时监控设备
     *
     * @return
     */
    @GET("carMonitoring/getRealtimeMonitoringEqmt")
    Observable<ListResponse<CarVideoMonitorInfo>> getVideoMonitorDevice(@QueryMap Map<String, String> map);

    /**
     * 获取远程回放设备
     *
     * @return
     */
    @GET("carMonitoring/getRemotePlaybackEqmt")
    Observable<ListResponse<CarVideoMonitorInfo>> getVideoReviewDevice(@QueryMap Map<String, String> map);

    /**
     * 获取车辆故障统计
     *
     * @return
     */
    @GET("phoneCarHome/getPhoneCarFaultStatistics")
    Observable<ListResponse<CarFaultStatistics>> getCarFaultStatistics(@QueryMap Map<String, String> map);

    /**
     * 获取首页车辆柱状图数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneIndex/carChart")
    Observable<ListResponse<HomeCar>> carChart(@Field("fuelType") String fuelType);

    /**
     * 获取首页驾驶员柱状图数据
     *
     * @return
     */
    @POST("phoneIndex/drvChart")
    Observable<ListResponse<HomeDriver>> drvChart();

    /**
     * 获取首页运营线路柱状图数据
     *
     * @return
     */
    @POST("phoneIndex/lineChart")
    Observable<ListResponse<HomeLine>> lineChart();

    /**
     * 获取首页关注驾驶员列表
     *
     * @return
     */
    @GET("phoneIndex/getDriverWatchlist")
    Observable<ListPagerResponse<DriverWatch>> getDriverWatchlist(@QueryMap Map<String, String> map);

    /**
     * 获取驾驶员画像评价
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getDriverEvaluationNew")
    Observable<ObjectResponse<DriverPortraitDesc>> getDriverPortraitDesc(@FieldMap Map<String, String> map);

    /**
     * Form POST to phoneDrvHome that decodes into DriverInfo; it accepts any Map of form fields.
     */
    @FormUrlEncoded
    @POST("phoneDrvHome/getPhoneDrvBaseInfo")
    Observable<ObjectResponse<DriverInfo>> getDriverBaseInfo(@FieldMap Map<String, String> map);

    /**
     * 获取驾驶员行为图表数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvHome/getPhoneBhvChart")
    Observable<ObjectResponse<DriverBevChartData>> getDriverBehaviorChart(@FieldMap Map<String, String> map);

    /**
     * 获取人脸考勤
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvHome/getDriverSignInfoList")
    Observable<ObjectResponse<FaceAttendance>> getFaceAttendance(@FieldMap Map<String, String> map);

    /**
     * 获取面谈次数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getInterviewRecordCnt")
    Observable<ObjectResponse<TalkRecord>> getDriverTalkNumber(@FieldMap Map<String, String> map);


    /**
     * 获取面谈记录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getInterviewRecord")
    Observable<ListPagerResponse<InterviewInfo>> getDriverTalkRecord(@FieldMap Map<String, String> map);


    /**
     * 获取AI图片验证（AI第四阶段）
     *
     * @return
     */
    @GET("phoneAiAssistant/aiFourthStage")
    Observable<ObjectResponse<AIResultInfo>> getAIQuestion(@QueryMap Map<String, String> map);

    /**
     * 获取AI图片验证次数统计（AI第四阶段）
     *
     * @return
     */
    @GET("phoneAiAssistant/getAiFourthStageStatistics")
    Observable<ObjectResponse<AIResultInfo>> getAIStatistic(@QueryMap Map<String, String> map);


    /**
     * 点击驾驶员通知信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneIndex/clickDriverNoticeInfo")
    Observable<BaseResponse> clickDriverNoticeInfo(@FieldMap Map<String, String> map);


    /**
     * 获取近两个月考勤统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvHome/getLastTwoMonthsAttendance")
    Observable<ObjectResponse<AttendanceCount>> getAttendanceCount(@FieldMap Map<String, String> map);

    /**
     * 获取驾驶员排名
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getDrvRanking")
    Observable<ObjectResponse<DrvRankInfo>> getDrvRanking(@FieldMap HashMap<String, String> map);

    /**
     * 获取排名驾驶员列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getLowRankingDrv")
    Observable<ListResponse<DriverRank>> getLowRankingDrv(@FieldMap HashMap<String, String> map);

    /**
     * 获取已检查月份
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneFeCheck/getMonthsChecked")
    Observable<ListResponse<String>> getCheckedMonths(@FieldMap Map<String, String> map);

    /**
     * 获取驾驶员考勤信息
     *
     * @return
     */
    @GET("driverInfo/getPhoneDriverAttendance")
    Observable<ListPagerResponse<DriverAttendance>> getDriverAttendance(@QueryMap Map<String, String> map);

    /**
     * 获取车辆实时状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvBhv/getCarRealTimeStatus")
    Observable<ListResponse<CarInfoBean>> getCarRealTimeStatus(@Field("lineId") String rcrdId);

    /**
     * 获取最近的行为和故障列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvBhv/getRecentlyBhvAndMftList")
    Observable<ListResponse<LastMiniteWarnBean>> getRecentlyBhvAndMftList(@Field("lineId") String rcrdId);

    /**
     * 获取线路低电量车辆信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvBhv/getPhoneLowPowerWarn")
    Observable<ObjectResponse<LowPowerWarnCount>> getPhoneLowPowerWarn(@Field("lineId") String rcrdId);

    /**
     * 获取黑名单驾驶员信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/highBlackShow")
    Observable<ListResponse<HighBlackBean>> highBlackShow(@Field("lineId") String rcrdId);

    /**
     * 获取线路首页黑名单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneLineHomeBlack")
    Observable<ListPagerResponse<LlineHomeBlack>> getPhoneLineHomeBlack(@Field("lineId") String lineId);

    /**
     * 获取线路首页消息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneLineHomeMessage")
    Observable<ObjectResponse<LineHomeMessage>> getPhoneLineHomeMessage(@Field("lineId") String lineId);

    /**
     * 获取线路首页在线率
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneLineHomeOnlineRate")
    Observable<ObjectResponse<LineHomeOnlineRate>> getPhoneLineHomeOnlineRate(@Field("lineId") String lineId);

    /**
     * 获取低电量车辆
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getLowSocCars")
    Observable<ListPagerResponse<CarSoc>> getLowSocCars(@FieldMap HashMap<String, String> map);

    /**
     * 根据记录id获取故障信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getFaultInfoById")
    Observable<ListResponse<FaultInfo>> getFaultInfoById(@Field("rcrdId") String rcrdId);

    /**
     * 线路处理统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneDealStatistics")
    Observable<ListResponse<BehaviorDealStatisticsLine>> getPhoneDealStatistics(@FieldMap Map<String, String> map);

    /**
     * 处理统计基础信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneDealStatisticsBaseInfo")
    Observable<ListResponse<DealStatistics>> getPhoneDealStatisticsBaseInfo(@FieldMap Map<String, String> map);

    /**
     * 驾驶员处理统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneDrvDealStatistics")
    Observable<ListResponse<BehaviorDealStatisticsDriver>> getPhoneDrvDealStatistics(@FieldMap Map<String, String> map);

    /**
     * 用户处理统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getPhoneUserDealStatistics")
    Observable<ListResponse<BehaviorDealStatisticsDriver>> getPhoneUserDealStatistics(@FieldMap Map<String, String> map);

    /**
     * 一周内各个驾驶员的行为分布情况
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/sevenDaysCharts")
    Observable<ListResponse<DrvBhv>> getSevenDaysCharts(@FieldMap HashMap<String, String> map);

    /**
     * 根据行为记录Id获取行为和报警图片地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrivingBhvEs/getBhvPicVid")
    Observable<ObjectResponse<BhvInfo>> getBhvPicVid(@Field("rcrdId") String rcrdId);


    /**
     * 行为类别
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/getBhvType")
    Observable<ListResponse<BhType>> getBhvType(@FieldMap Map<String, String> map);

    /**
     * 保存或者更新处理
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvBhv/saveOrUpdateDeal")
    Observable<BaseResponse> saveOrUpdateDeal(@FieldMap HashMap<String, String> map);

    /**
     * 获取处理记录
     *
     * @return
     */
    @GET("phoneDrvBhv/searchProcessingRecordsPage")
    Observable<ListPagerResponse<DealRecord>> getDealRecord(@QueryMap Map<String, String> map);

    /**
     * 保存面谈信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/saveDrvInterview")
    Observable<BaseResponse> saveDrvInterview(@FieldMap HashMap<String, String> map);

    /**
     * 上传面谈文件
     *
     * @return
     */
    @Multipart
    @POST("driverInfo/saveDrvInterviewFile")
    Observable<ListResponse<String>> uploadFile(@PartMap Map<String, RequestBody> map);

    /**
     * 保存预约面谈信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/saveOrderDrvInterviewInfo")
    Observable<BaseResponse> saveOrderDrvInterviewInfo(@FieldMap HashMap<String, String> map);

    /**
     * 标记面谈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/markInterview")
    Observable<BaseResponse> setMarkInterView(@Field("rcrdId") String rcrdId);

    /**
     * 标记为无需面谈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneHomeTransit/notInterview")
    Observable<BaseResponse> notInterview(@FieldMap HashMap<String, String> map);

    /**
     * HashMap-typed form POST returning a paged list of Task; paging entries are supplied in the
     * map.
     */
    @FormUrlEncoded
    @POST("phoneHomeTransit/getBsBhvEneDrv")
    Observable<ListPagerResponse<Task>> getBsBhvEneDrv(@FieldMap HashMap<String, String> map);

    /**
     * 发起面谈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/initiateInterview")
    Observable<BaseResponse> initiateInterview(@FieldMap HashMap<String, String> map);
    /**
     * 根据行为取消面谈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/cancelDrvInterview")
    Observable<BaseResponse> cancelDrvInterview(@Field("id") String id);

    /**
     * 获取面谈结果
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/getIntervieResult")
    Observable<ObjectResponse<IntervieResult>> getIntervieResult(@FieldMap HashMap<String, String> map);

    /**
     * 上传面谈结果
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/uploadInterviewResult")
    Observable<BaseResponse> uploadInterviewResult(@FieldMap HashMap<String, String> map);

    /**
     * 已完成/未完成面谈列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/getInterviewList")
    Observable<ListResponse<InterviewInfo>> getInterviewList(@FieldMap HashMap<String, String> map);

    /**
     * 删除面谈记录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/deleteInterview")
    Observable<BaseResponse> deleteInterview(@Field("interviewId") String interviewId);

    /**
     * 初始化驾驶员发起面谈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/initiateInterviewDrv")
    Observable<BaseResponse> initiateInterviewDrv(@FieldMap HashMap<String, String> map);

    /**
     * 待面谈驾驶员数量
     *
     * @return
     */
    @GET("phoneDrvInterview/toBeInterviewedDrvCount")
    Observable<ObjectResponse<Integer>> gettoBeInterviewedDrvCount();

    /**
     * 重点行为
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrivingBhvEs/findDrivingBehaviors")
    Observable<ListPagerResponse<Behavior>> getBehaviorList(@FieldMap Map<String, String> map);

    /**
     * Same path, encoding and return type as getBehaviorList, so both methods send the same kind
     * of request to findDrivingBehaviors; the only difference is which map entries callers supply.
     */
    @FormUrlEncoded
    @POST("phoneDrivingBhvEs/findDrivingBehaviors")
    Observable<ListPagerResponse<Behavior>> getReviseList(@FieldMap Map<String, String> map);

    /**
     * 未面谈行为
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrivingBhvEs/getNonInterviewedBehavior")
    Observable<ListPagerResponse<Behavior>> getNonInterviewedBehavior(@FieldMap Map<String, String> map);

    /**
     * 已处理行为
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvBhv/getDrivingBehaviorIsDealList")
    Observable<ListPagerResponse<Behavior>> getDealBehaviorList(@FieldMap Map<String, String> map);

    /**
     * 根据行为类型获得预警类型
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneEarlyWarning/getPhoneLevelBhvDsc")
    Observable<ListResponse<BehaviorType>> getBehaviorTypes(@FieldMap Map<String, String> map);

    /**
     * 置信度变更列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvBhv/revisionDetails")
    Observable<BaseResponse> revisionDetails(@Field("rcrdId") String rcrdId);

    /**
     * 获取驾驶员观察点
     *
     * @return
     */
    @GET("driverInfo/getObservationPoint")
    Observable<ListResponse<ObservationPoint>> getDriverObservationPoint(@QueryMap Map<String, String> map);

    /**
     * 获取预警行为关联详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneWarn/getPhoneEarlyBhvRelDetails")
    Observable<ObjectResponse<WarnBehavior>> getPhoneEarlyBhvRelDetails(@Field("rcrdId") String rcrdId);

    /**
     * 获取驾驶员对比变化
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getContrastiveChangeNew")
    Observable<ListResponse<DriverChange>> getDriverChange(@FieldMap Map<String, String> map);
    /*******************************用户管理*********************************/

    /**
     * 获取角色用户
     *
     * @return
     */
    @GET("driverInfo/getRoleUserNew")
    Observable<ListResponse<RoleUser>> getRoleUser(@QueryMap Map<String, String> map);

    /**
     * 获取评分日期范围
     *
     * @return
     */
    @GET("driverInfo/getDriverScoreDateRange")
    Observable<ListResponse<String>> getDriverScoreDateRange(@Query("corpId") String corpId);

    /**
     * 获取驾驶员评价
     *
     * @return
     */
    @GET("driverInfo/getDriverEvaluation")
    Observable<ListResponse<DriverEvaluation>> getDriverEvaluation(@QueryMap Map<String, String> map);

    /**
     * 驾驶员班次驾驶时间长度
     *
     * @return
     */
    @GET("driverInfo/getDrvWorkingHours")
    Observable<ObjectResponse<WorkTotalLength>> getDriverWorkHours(@QueryMap Map<String, String> map);

    /**
     * 获取线路驾驶规范
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneLineHome/getLineDrivingSpecification")
    Observable<ListResponse<LineDrivingCodeContent>> getLineDrivingSpecification(@Field("lineId") String lineId);

    /**
     * 行为统计报表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneBehaviorStatistics")
    Observable<ListResponse<BehaviorReport>> getPhoneBehaviorStatistics(@FieldMap Map<String, String> map);

    /**
     * 行为总数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneBehaviorTotal")
    Observable<ObjectResponse<BehaviorTotal>> getPhoneBehaviorTotal(@FieldMap Map<String, String> map);

    /**
     * 线路行为报表行为数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneLineBhvReportBhvCount")
    Observable<ListResponse<BehaviorSplinchartData>> getPhoneLineBhvReportBhvCount(@FieldMap Map<String, String> map);

    /**
     * 能耗明细
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneEnergyConsumptionDetails")
    Observable<ListResponse<EnergyReport>> getPhoneEnergyConsumptionDetails(@FieldMap Map<String, String> map);

    /**
     * 能耗趋势分析
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneEnergyTrendAnalysis")
    Observable<ObjectResponse<EnergyTrendAnalysis>> getPhoneEnergyTrendAnalysis(@FieldMap Map<String, String> map);

    /**
     * 故障总数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneFaultTotal")
    Observable<ObjectResponse<FaultTotal>> getPhoneFaultTotal(@FieldMap Map<String, String> map);

    /**
     * 线路故障图表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneLineFaultChart")
    Observable<ListResponse<FaultChart>> getPhoneLineFaultChart(@FieldMap Map<String, String> map);

    /**
     * 故障统计报表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneNotFailureStatistics")
    Observable<ListResponse<FaultReport>> getPhoneNotFailureStatistics(@FieldMap Map<String, String> map);

    /**
     * 里程报表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneMileageReport")
    Observable<ListResponse<MileageReport>> getPhoneMileageReport(@FieldMap Map<String, String> map);

    /**
     * 里程统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneReport/getPhoneMileageStatistics")
    Observable<ListResponse<Mileage>> getPhoneMileageStatistics(@FieldMap Map<String, String> map);

    /**
     * 获取周期范围
     *
     * @return
     */
    @GET("driverInfo/getDateRange")
    Observable<ObjectResponse<DriverDateRange>> getDriverDateRange(@Query("drvId") String corpId);

    /**
     * 获取驾驶员画像日期
     *
     * @return
     */
    @GET("driverInfo/getPhoneDrvPortraitDate")
    Observable<ObjectResponse<OperateDate>> getDriverOperateDate(@QueryMap Map<String, String> map);

    /**
     * 获取月份
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getMonthPeriod")
    Observable<ListResponse<DriverDateRange>> getMonthPeriod(@FieldMap Map<String, String> map);

    /**
     * 获取面谈统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getThisMonthInterviewCnt")
    Observable<ObjectResponse<TalkCount>> getThisMonthInterviewCnt(@FieldMap HashMap<String, String> map);

    /**
     * 获取月度面谈结果
     *
     * @return
     */
    @POST("driverInfo/getUserInterviewCnt")
    Observable<ObjectResponse<UserInterViewCnt>> getUserInterviewCnt();

    /**
     * 物理逻辑综合分析
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getComprehensiveScore")
    Observable<ObjectResponse<ScoreCompare>> getComprehensiveScore(@FieldMap HashMap<String, String> map);

    /**
     * 获取面谈明细
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/getInterviewDetailed")
    Observable<ListPagerResponse<InterviewInfo>> getInterviewDetailed(@FieldMap HashMap<String, String> map);

    /**
     * 获取驾驶员面谈详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneDrvInterview/getInterviewDetail")
    Observable<ObjectResponse<InterviewDetail>> getInterviewDetail(@FieldMap HashMap<String, String> map);

    /**
     * 物理逻辑对比
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/riskBehaviorStatistics")
    Observable<ObjectResponse<BehaviorCompare>> riskBehaviorStatistics(@FieldMap HashMap<String, String> map);

    /**
     * 逻辑对比图数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/riskBehaviorStatisticsForChart")
    Observable<ListResponse<BehaviorBean>> riskBehaviorStatisticsForChart(@FieldMap HashMap<String, String> map);

    /**
     * 能效对比
     *
     * @return
     */
    @FormUrlEncoded
    @POST("driverInfo/riskEnergyStatistics")
    Observable<ObjectResponse<EnergyCompare>> riskEnergyStatistics(@FieldMap HashMap<String, String> map);

    /*************************************查询*************************************/


    /**
     * 保存查询内容
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneSearchRelated/saveUserSearchContent")
    Observable<BaseResponse> saveUserSearchContent(@FieldMap HashMap<String, String> map);


    /**
     * 获取查询内容
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneSearchRelated/getUserSearchContent")
    Observable<ListResponse<HistorySearchBean>> getUserSearchContent(@Field("featuresType") String rcrdId);

    /**
     * 删除查询内容
     *
     * @return
     */
    @FormUrlEncoded
    @POST("phoneSearchRelated/delUserContentByFeaturesType")
    Observable<BaseResponse> delUserContentByFeaturesType(@Field("featuresType") String rcrdId);


}
