/*
 * Plays a recorded track by moving a map marker along a polyline, one segment at a time, in step
 * with per-point timestamps. startPlay sets isPlay and calls actionPlay, which takes the segment
 * starting at moveIndex and rotates the marker. It then runs a Timer that steps the marker by
 * latitude along the straight line between the segment's two points. Once the end latitude is
 * passed, stopTimer cancels that timer and calls actionPlay again for the next segment. Progress
 * reaches the listener through a Handler, so listener calls run on that Handler's thread rather
 * than the Timer thread. marker, polyLine and timeList are public and must be set before play,
 * with at least one timestamp per point.
 */
package com.braratra.captain.ui.car.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.braratra.captain.utils.DateHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MapUtil {

    /**
     * Base step length along the line, in coordinate degrees; getXMoveDistance turns it into the
     * latitude change per frame.
     */
    private final double DISTANCE = 0.0001;//X轴移动距离
    /**
     * Default and maximum frame period, in the milliseconds that Timer.schedule takes.
     */
    private final int TIME_INTERVAL = 80; //时间间隔
    /**
     * Format that every timeList entry must follow for DateHelper.stringToLong.
     */
    private final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public Marker marker;
    public Polyline polyLine;//轨迹线段
    public List<String> timeList;
    /**
     * Index of the point where the next segment starts; actionPlay advances it as soon as a
     * segment begins.
     */
    public int moveIndex = 0;//移动点位
    private boolean isPlay = false;//是否播放
    /**
     * Divisor applied to each segment's duration, so it must be nonzero.
     */
    private int multiple = 1;//播放倍数
    private Timer timer;
    public MapUtilListener listener;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String key = bundle.getString("key");
            if ("move".equals(key)) {
                int index = bundle.getInt("val");
                if (listener != null)
                    listener.move(index);
            } else if ("updateLocation".equals(key)) {
                double lantitude = bundle.getDouble("ltt");
                double longitude = bundle.getDouble("lgt");
                LatLng position = new LatLng(lantitude, longitude);
                if (listener != null)
                    listener.updateLocation(position);
            }
        }
    };


    /**
     * 开始播放
     */
    public void startPlay() {
        isPlay = true;
        actionPlay();
    }

    /**
     * 播放中
     */
    private void actionPlay() {
        // Acts only when there is a track of at least two points, a marker and play is on. The
        // isPlay check also keeps a Timer task that is still running after stopPlay from chaining
        // into the next segment.
        if (polyLine != null && polyLine.getPoints().size() > 1 && marker != null && isPlay) {
            if (moveIndex < polyLine.getPoints().size() - 1) {
                int fromIndex = moveIndex;
                Message msg = handler.obtainMessage();
                Bundle bundler = new Bundle();
                bundler.putString("key", "move");
                bundler.putInt("val", moveIndex);
                msg.setData(bundler);
                msg.sendToTarget();

                final LatLng startPoint = polyLine.getPoints().get(fromIndex);
                final LatLng endPoint = polyLine.getPoints().get(fromIndex + 1);
                marker.setPosition(startPoint);//使其位于起始点
                // Advanced before the animation starts, which is why stopPlay steps it back by
                // one.
                moveIndex++;

                // A zero-length segment gets no timer; actionPlay recurses straight to the next
                // segment.
                if (!startPoint.equals(endPoint)) {
                    marker.setRotateAngle((float) getAngle(startPoint, endPoint));
                    // The line is treated as latitude = slope * longitude + intercept. Each frame
                    // subtracts the step from latitude, so the step is positive when heading south
                    // (isReverse) and negative when heading north.
                    final double slope = getSlope(startPoint, endPoint);
                    final boolean isReverse = (startPoint.latitude > endPoint.latitude);//是否反向
                    final double intercept = getInterception(slope, startPoint);
                    double xMoveDistance = isReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope); //每次移动距离


                    // Segment duration is the difference of the two timestamps divided by
                    // multiple; with multiple 2, a gap of 4000 becomes 2000.
                    long time = DateHelper.stringToLong(timeList.get(fromIndex + 1), DATE_FORMAT) - DateHelper.stringToLong(timeList.get(fromIndex), DATE_FORMAT);
                    time = time / multiple;//处理播放倍数
                    int interval = TIME_INTERVAL;
                    // When the duration is zero or negative, the default 80 ms period and the
                    // unscaled step are kept.
                    if (time > 0) {
                        double tempX = startPoint.latitude;
                        int count = 0;
                        // Counts frames by stepping a copy of the latitude until it crosses the
                        // end latitude, using the same test as the timer task.
                        while ((tempX > endPoint.latitude) == isReverse) {
                            tempX -= xMoveDistance;
                            count++;
                        }
                        if (count > 0)
                            interval = (int) time / count;//计算每帧时间间隔
                        else
                            interval = 80;
                        //如果间隔大于默认间隔时，定持不变，通过调整移动距离来处理
                        if (interval > TIME_INTERVAL) {
                            // When frames would be slower than 80 ms, the step is shrunk instead.
                            // For example, time 4000 and count 10 give interval 400, so the step
                            // is scaled by 80/400 = 0.2. That makes 50 frames at 80 ms, still 4000
                            // in total.
                            xMoveDistance = xMoveDistance * TIME_INTERVAL / interval;
                            interval = TIME_INTERVAL;
                        }
                    }

                    final int finalInterval = interval;
                    final double finalXMoveDistance = xMoveDistance;
                    // Each segment gets a fresh Timer; the field keeps only the latest one, for
                    // stopPlay and onDestroy to cancel.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        double currentLtt = startPoint.latitude; //记录坐标变化
                        int i = -1;//累计值

                        @Override
                        public void run() {
                            i++;
                            // Stops once the current latitude is on the far side of the end
                            // latitude; on a northward segment, a latitude equal to the end is
                            // still drawn.
                            if ((currentLtt > endPoint.latitude) != isReverse) {//关闭循环
                                stopTimer();
                            } else {
                                LatLng position;
                                // A vertical segment (same longitude) keeps the start longitude;
                                // any other segment solves longitude from the line equation.
                                if (slope != Double.MAX_VALUE) {
                                    double y1 = (currentLtt - intercept) / slope;//计算经度
                                    position = new LatLng(currentLtt, y1);
                                } else {
                                    position = new LatLng(currentLtt, startPoint.longitude);
                                }
                                marker.setPosition(position);
                                Message msg = handler.obtainMessage();
                                Bundle bundler = new Bundle();
                                bundler.putString("key", "updateLocation");
                                bundler.putDouble("lgt", position.longitude);
                                bundler.putDouble("ltt", position.latitude);
                                msg.setData(bundler);
                                msg.sendToTarget();
                                currentLtt -= finalXMoveDistance;
                            }
                        }
                    }, 0, finalInterval);
                } else {
                    actionPlay();
                }

            } else {
                // At the last point, endPlay moves the marker back to the start, and the posted
                // endPlayRunnable tells the listener that playback finished.
                endPlay();
                handler.post(endPlayRunnable);
                Message msg = handler.obtainMessage();
                msg.arg1 = moveIndex;
                msg.sendToTarget();
            }
        }
    }

    /**
     * 关闭计时器，调用actionPlay()
     */
    private void stopTimer() {
        // Cancels the finished segment's timer from inside its own task, then continues with the
        // next segment on the Timer thread.
        if (timer != null) {
            timer.cancel();
            actionPlay();
        }
    }

    /**
     * 停止播放，并继续等待
     */
    public void stopPlay() {
        // moveIndex steps back because actionPlay has already moved past the segment in progress,
        // so a later startPlay replays that segment from its start point.
        isPlay = false;
        if (moveIndex > 0)
            moveIndex--;
        if (null != timer)
            timer.cancel();
    }

    /**
     * 结束播放，重置到起始点
     */
    public void endPlay() {
        // Stops play, puts the marker on the first point, reports that point through an
        // updateLocation message and resets moveIndex to 0.
        stopPlay();
        Message msg = handler.obtainMessage();
        if (polyLine != null && polyLine.getPoints().size() > 0 && marker != null) {//定位到起始点
            LatLng position = polyLine.getPoints().get(0);
            marker.setPosition(position);
            Bundle bundler = new Bundle();
            bundler.putString("key", "updateLocation");
            bundler.putDouble("lgt", position.longitude);
            bundler.putDouble("ltt", position.latitude);
            msg.setData(bundler);
            msg.sendToTarget();
        }
        moveIndex = 0;
    }

    /**
     * Posted to the handler, so listener.endPlay runs on the handler's thread.
     */
    private Runnable endPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null)
                listener.endPlay();
        }
    };

    /**
     * 设置倍速
     */
    public void setMultiple(int multiple) {
        // While playing, the stop and restart reruns the current segment at the new speed, because
        // stopPlay has stepped moveIndex back.
        this.multiple = multiple;
        if (isPlay) {
            stopPlay();
            startPlay();
        }
    }

    /**
     * 生命周期结束
     */
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        // Passing null clears every queued message and the posted endPlayRunnable, so no queued
        // listener call arrives afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    // 根据两点算取图标转的角度
    public double getAngle(int startIndex) {
        LatLng startPoint, endPoint;
        // Returns 0 when startIndex is the last point, which has no following point; polyLine must
        // be set.
        if ((startIndex + 1) >= polyLine.getPoints().size()) {
            return 0;
        }
        startPoint = polyLine.getPoints().get(startIndex);
        endPoint = polyLine.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * Rotation in degrees from slope and direction: north 0, south 180, north-east -45, north-west
     * 45, east -90. The 180 offset applies when the latitude change times the slope is negative,
     * which happens when longitude decreases.
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        double degree;
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                degree = 0;
            } else {
                degree = 180;
            }

        } else {
            float deltAngle = 0;
            if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
                deltAngle = 180;
            }
            double radio = Math.atan(slope);
            degree = 180 * (radio / Math.PI) + deltAngle - 90;
        }
        return degree;
    }

    /**
     * 计算斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes mean a vertical line; Double.MAX_VALUE marks that case, and callers
        // test for it instead of dividing.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        // Latitude change over longitude change, so latitude plays y and longitude plays x.
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    /***
     * 计算截距 公式：y = kx + b 可推： b = y - kx
     *
     * @param slope 斜率
     * @param point 点坐标
     */
    private double getInterception(double slope, LatLng point) {
        return point.latitude - slope * point.longitude;
    }

    /***
     * 根据直线斜率计算每次移动距离  公式：移动距离*斜率/sqrt(斜率*斜率+1)   移动距离 0.0001
     *
     * @param slope 直线斜率
     */
    private double getXMoveDistance(double slope) {
        double xMoveDistance;
        if (slope == Double.MAX_VALUE) {
            xMoveDistance = DISTANCE;
        } else {
            // Latitude part of a step of length DISTANCE along the line: with slope 1 it is
            // 0.0001/sqrt(2), about 0.0000707. A vertical line moves by the full DISTANCE.
            xMoveDistance = Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
        }
        // Slope 0 gives a part of 0, which would never advance, so DISTANCE is used instead.
        if (xMoveDistance <= 0) {
            xMoveDistance = DISTANCE;
        }
        return xMoveDistance;
    }
}
