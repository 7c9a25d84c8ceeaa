package org.renrovik.network;

import io.reactivex.Observable;

import org.renrovik.bean.BaseResponse;
import org.renrovik.bean.PlayBackData;
import org.renrovik.bean.VideoLoginData;
import org.renrovik.bean.VideoServerConfig;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HnsVideoInerface {
    /**
     * 用户登录接口
     * @param userName  用户名
     * @param password  密码
     * @return 返回用户信息
     */
    @FormUrlEncoded
    @POST("api/appLogin.action")
    Observable<BaseResponse<VideoLoginData>> Login(@Field("userName") String userName, @Field("password") String password);

    /**
     * 查询视频服务器配置
     * @return  返回ip+port
     */
    @GET("videoCommand/queryServerConfig.action")
    Observable<BaseResponse<VideoServerConfig>> queryServerConfig();

    /**
     * 实时视频点播
     * @param simNo 平台车牌号
     * @param channel 实时视频通道标识
     * @param vehicleId 终端手机号
     * @return 返回结果 0：成功；1：请求超时；2：车辆ID为空；3：手机号为空；4：用户名为空；5：安全认证失败；6：发送数据失败 ；7：视频通道为空；8:用户数超限；9：不存在
     */
    @GET("videoCommand/realTimeVideo.action")
    Observable<BaseResponse<Integer>> realTimeVideo(@Query("vehicleId") String vehicleId, @Query("simNo") String simNo, @Query("channel") String channel, @Query("stream")  String stream);
    /**
     * 停止实时视频点播
     * @param simNo 平台车牌号
     * @param channelId 实时视频通道标识
     * @param streamType 视频码流类型
     * @return 返回结果 0：成功；1：发送超时；2：车辆ID为空；3：手机号为空；4.请求失败 ；5：用户数超限
     */
    @POST("videoCommand/stopRealTimeVideo.action")
    Observable<BaseResponse<Integer>> stopRealTimeVideo(@Query("simNo") String simNo, @Query("channelId") String channelId, @Query("streamType") String streamType);
    /**
     * 录像查询
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param videoType 视频类型
     * @param streamType 码流类型
     * @param vehicleId 终端手机号
     * @param simNo 平台车牌号
     * @param storeType 存储类型
     * @param channel 视频通道标识
     * @return 返回结果 0：成功；1：发送超时；2：车辆ID为空；3.手机号为空；4：平台车牌号为空；5：结束时间为空 ；6：开始时间为空 ；7：视频通道标识为空 ；8.服务器发送数据失败；9：指令等待应答超时
     */
    @GET("videoResourceSearch/sendRequest.action")
    Observable<BaseResponse<Integer>> sendRequest(@Query("vehicleId") String vehicleId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("videoType") int videoType, @Query("streamType") int streamType, @Query("simNo") String simNo, @Query("storeType") int storeType, @Query("channel") int channel);
    /**
     * 获取指令下行结果
     * @param commandId 指令id
     * @return 返回结果 1：等待 ；2：终端应答 ；3：等待超时
     */
    @GET("command/getCommandResult.action")
    Observable<BaseResponse<Integer>> getCommandResult(@Query("commandId") int commandId);
    /**
     * 获取查询到的视频列表
     * @param commandId 指令id
     * @return 信息参数列表
     */
    @GET("videoResourceSearch/getVideoResourceList.action")
    Observable<BaseResponse<PlayBackData>> getVideoResourceList(@Query("commandId") int commandId);

    /**
     * 向终端发送请求, 下载音视频资源
     * @param vehicleId 车辆id
     * @param simNo 车牌号
     * @param mediaType 媒体类型
     * @param streamType 码流类型
     * @param alarmStatus 报警标志
     * @param storeType 存储类型
     * @param channel 视频通道号
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param createSubDirectory 是否创建子目录
     * @return 是否请求成功, int类型
     */
    @GET("videoDownload/sendRequest.action")
    Observable<BaseResponse<Integer>> DownloadSendRequest(@Query("vehicleId") String vehicleId, @Query("simNo") String simNo, @Query("mediaType") String mediaType, @Query("streamType") String streamType, @Query("alarmStatus") String alarmStatus, @Query("storeType") String storeType, @Query("channel") String channel, @Query("startDate") String startDate, @Query("createSubDirectory") boolean createSubDirectory, @Query("endDate") String endDate);
    /**
     * 获取下载资源列表
     * @param commandId 指令id
     * @param simNo 车牌号
     * @param channel 视频通道号
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("videoDownload/getVideoDownloadResourceList.action")
    Observable<BaseResponse<PlayBackData>> getVideoDownloadResourceList(@Query("commandId") String commandId, @Query("simNo") String simNo, @Query("channel") String channel, @Query("startDate") String startDate, @Query("endDate") String endDate);
    /**
     * 请求视频回放
     * @param vehicleId 车辆id
     * @param simNo 车牌号
     * @param playBackStartDate 回放开始时间
     * @param playBackEndDate 回放结束时间
     * @param playbackType 回放类型
     * @param playBackChannelId 视频回放通道id
     * @param speed 视频回放倍速
     * @param videoType 视频类型
     * @param streamType 码流类型
     * @param plateNo 平台车牌号
     * @param storeType 存储类型
     * @param channel 视频通道标识
     */
    @GET("videoPlayBack/sendRequest.action")
    Observable<BaseResponse<Integer>> PlayBackSendRequest(@Query("vehicleId") String vehicleId, @Query("simNo") String simNo, @Query("playBackStartDate") String playBackStartDate, @Query("playBackEndDate") String playBackEndDate, @Query("playbackType") String playbackType, @Query("playBackChannelId") String playBackChannelId, @Query("speed") String speed, @Query("videoType") int videoType, @Query("streamType") int streamType, @Query("plateNo") String plateNo, @Query("storeType") int storeType, @Query("channel") int channel);
    /**
     * 控制视频回放
     * @param plateNo 车牌号
     * @param playBackChannelId 视频回放通道id
     * @param playbackType 回放类型
     * @param speed 视频回放倍速
     * @param simNo 车牌号
     * @param playBackPos 视频新进度
     */
    @GET("videoPlayBack/controlPlayBack.action")
    Observable<BaseResponse<Integer>> controlPlayBack(@Query("plateNo") String plateNo, @Query("playBackChannelId") String playBackChannelId, @Query("playbackType") String playbackType, @Query("speed") String speed, @Query("simNo") String simNo, @Query("playBackPos") String playBackPos);

    /**
     * 对讲
     * @param vehicleId 车辆id
     * @param simNo 车牌号
     * @param channel 视频通道
     */
    @GET("videoCommand/talk.action")
    Observable<BaseResponse<Integer>> talk(@Query("vehicleId") String vehicleId, @Query("simNo") String simNo, @Query("channel") String channel);

    /**
     * 停止对讲
     * @param vehicleId 车辆id
     * @param simNo 车牌号
     * @param channelId 视频通道
     */
    @GET("videoCommand/stopTalk.action")
    Observable<BaseResponse<Integer>> stopTalk(@Query("vehicleId") String vehicleId, @Query("simNo") String simNo, @Query("channelId") String channelId);
}
