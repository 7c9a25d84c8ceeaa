/*
 * Runs a one-minute animated check of the car held in CacheManage, driven by a chain of server
 * calls. The version request leads to the status request, which either starts the animations or
 * forwards to ExamineStatusActivity with a status code. When the progress bar reaches 100, the
 * check is ended on the server, unless another check was already running, and the report is
 * fetched. A report opens ExamineReportActivity; other outcomes open the status screen. The
 * isExamining and isOtherExamining flags decide how the button, back presses and onDestroy tear
 * things down through stopExamine.
 */
package com.braratra.captain.ui.car.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.car.entity.ExamineReportInfo
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.NumberUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.navigation.NavigationListener

import java.util.Random
import kotlin.math.abs

class CarExamineActivity : BaseActivity() {

    /**
     * 是否正在体检
     */
    private var isExamining = false

    /**
     * 是否在运行着别的体检
     */
    private var isOtherExamining = false
    /**
     * 动画
     */
    private val objectAnimator1 by lazy { ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_part1), "rotation", 0f, 360f) }
    /**
     * Rings 2 and 3 turn from 360 to 0, the opposite way to ring 1, each at its own speed set in
     * initView.
     */
    private val objectAnimator2 by lazy { ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_part2), "rotation", 360f, 0f) }
    private val objectAnimator3 by lazy { ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_part3), "rotation", 360f, 0f) }
    /**
     * Lazy so the car drawable is read after the layout is set; the cast fails if iv_car's
     * drawable is not an AnimationDrawable.
     */
    private val animationDrawable by lazy { findViewById<ImageView>(R.id.iv_car).drawable as AnimationDrawable }
    private val alphaAnimation = AlphaAnimation(0f, 1f)
    /**
     * Drives the disabled seek bar from 0 to 100 over 60 seconds; its last frame triggers the end
     * of the check.
     */
    private val barAnimator = ValueAnimator.ofInt(0, 100)
    private val random = Random()
    /**
     * Size of the area inside fl_rect where the moving rectangles may be placed, computed in
     * startExamine; both must be positive for Random.nextInt.
     */
    private var rectValidWidth = 0
    private var rectValidHeight = 0
    /**
     * Current start positions of the three rectangles; each is replaced by its target once that
     * rectangle's move finishes.
     */
    private lateinit var point1: Point
    private lateinit var point2: Point
    private lateinit var point3: Point
    /**
     * Reassigned on every rectangle move, so they only point at the move now running; they are
     * first set in startExamine and must not be touched before it.
     */
    private lateinit var valueAnimator1x: ValueAnimator
    private lateinit var valueAnimator1y: ValueAnimator
    private lateinit var valueAnimator2x: ValueAnimator
    private lateinit var valueAnimator2y: ValueAnimator
    private lateinit var valueAnimator3x: ValueAnimator
    private lateinit var valueAnimator3y: ValueAnimator

    /**
     * Filled by the version request. It is sent as versionName to the status call and as report to
     * the end, report and cancel calls, and it is also passed on to the report screen.
     */
    private var version = ""

    /**
     * Configures durations, repeat and linear timing once; nothing starts here, as startExamine
     * launches every animation.
     */
    override fun initView() {
        var seekBar = findViewById<SeekBar>(R.id.seek_bar)
        // Progress only follows barAnimator, so touch input is turned off.
        seekBar.isEnabled = false
        objectAnimator1.duration = 20_000
        objectAnimator1.repeatCount = ValueAnimator.INFINITE
        objectAnimator1.interpolator = LinearInterpolator()
        objectAnimator2.duration = 30_000
        objectAnimator2.repeatCount = ValueAnimator.INFINITE
        objectAnimator2.interpolator = LinearInterpolator()
        objectAnimator3.duration = 14_000
        objectAnimator3.repeatCount = ValueAnimator.INFINITE
        objectAnimator3.interpolator = LinearInterpolator()
        alphaAnimation.duration = 1000
        alphaAnimation.interpolator = LinearInterpolator()
        barAnimator.duration = 60000
        barAnimator.interpolator = LinearInterpolator()
        barAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                var seekBar = findViewById<SeekBar>(R.id.seek_bar)
                seekBar.progress = animation.animatedValue as Int
                // An exact check on the final fraction, so the end logic runs once, when the bar
                // completes its 60 seconds.
                if (animation.animatedFraction == 1f) {
                    if (isOtherExamining) {
                        // Another check is already in progress, so the report is fetched directly
                        // without sending an end request.
                        getCarExamineReport()
                    } else {
                        carExamineEnd()
                    }
                }
            }
        })
    }

    /**
     * Reads the car chosen elsewhere and starts the request chain; selectedOrgan must be non-null
     * here, because its name and id are used directly.
     */
    override fun initData() {
        selectedOrgan = CacheManage.getInstance().car
        var tvCarName = findViewById<TextView>(R.id.tv_car_name)
        tvCarName.text = CommonUtil.stringToEmpty(selectedOrgan.name)
        getCarExamineReportVersion()
    }

    //获取体检版本
    private fun getCarExamineReportVersion() {
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)

        RequestMethod.getInstance().getCarExamineReportVersion(this,
            httpParamsMap, object :
                RxObserver<ObjectResponse<String>>() {
                override fun onSuccess(response: ObjectResponse<String>) {
                    if (response.data != null) {
                        version = response.data
                        // Data present but not a success still continues the chain, only flagged
                        // as another running check.
                        if (!response.isSuccess) {
                            isOtherExamining = true
                        }
                        getCarStatus()
                    } else {
                        ToastTools.showCustom(mContext, response.message)
                        toExamineStatus(0)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    toExamineStatus(0)
                }

                override fun onFinished() {}
            })
    }

    /**
     * 获取车辆状态
     */
    private fun getCarStatus() {
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)
        httpParamsMap.put("versionName", version)

        RequestMethod.getInstance().getCarStatus(this,
            httpParamsMap, object :
                RxObserver<ObjectResponse<String>>() {
                override fun onSuccess(response: ObjectResponse<String>) {
                    if (response.data != null) {
                        if (response.data == "0") {
                            toExamineStatus(2)
                        } else {
                            // The toast only tells the user that a check is already running; the
                            // animation still starts and later fetches that check's report.
                            if (isOtherExamining) {
                                ToastTools.showCustom(mContext, "该车辆正在体检")
                            }
                            startExamine()
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    findViewById<LinearLayout>(R.id.ll_examining).visibility = View.GONE
                    toExamineStatus(2)
                }

                override fun onFinished() {}
            })
    }

    /**
     * 车辆体检结束
     */
    private fun carExamineEnd() {
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)
        httpParamsMap.put("report", version)
        RequestMethod.getInstance().carExamineEnd(this,
            httpParamsMap, object :
                RxObserver<BaseResponse>() {
                override fun onFinished() {
                    getCarExamineReport()
                }

                override fun onSuccess(response: BaseResponse) {}
            })
    }

    /**
     * 获取车辆检测报告
     */
    private fun getCarExamineReport() {
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)
        httpParamsMap.put("report", version)
        RequestMethod.getInstance().getCarExamineReport(this,
            httpParamsMap, object :
                RxObserver<ObjectResponse<ExamineReportInfo>>() {
                override fun onSuccess(response: ObjectResponse<ExamineReportInfo>) {
                    if (response.data != null) {
                        (Intent(mContext, ExamineReportActivity::class.java)).let {
                            it.putExtra("report_data", response.data)
                            it.putExtra("report_version", version)
                            startActivity(it)
                        }
                        finish()
                    } else {
                        toExamineStatus(1)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    toExamineStatus(0)
                }

                override fun onFinished() {
                    stopExamine()
                }
            })
    }

    /**
     * 取消车辆体检
     */
    private fun cancelCarExamine() {
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)
        httpParamsMap.put("report", version)
        RequestMethod.getInstance().cancelCarExamine(this,
            httpParamsMap, object :
                RxObserver<BaseResponse>() {
                override fun onFinished() {
                    stopExamine()
                    finish()
                }

                override fun onSuccess(response: BaseResponse) {}
            })
    }

    /**
     * Order matters: fl_rect must already be laid out, since its size feeds Random.nextInt, which
     * throws unless the width is over 95 and the height over 117. The start points must be set
     * before the three nextRectAnimation calls, which read them.
     */
    private fun startExamine() {
        isExamining = true
        objectAnimator1.start()
        objectAnimator2.start()
        objectAnimator3.start()
        animationDrawable.start()
        findViewById<FrameLayout>(R.id.fl_examine).startAnimation(alphaAnimation)
        // The margins keep the rectangle images inside the frame when placed at the random offset.
        rectValidWidth = findViewById<FrameLayout>(R.id.fl_rect).width - 95
        rectValidHeight = findViewById<FrameLayout>(R.id.fl_rect).height - 117
        point1 = Point(random.nextInt(rectValidWidth), random.nextInt(rectValidHeight))
        point2 = Point(random.nextInt(rectValidWidth), random.nextInt(rectValidHeight))
        point3 = Point(random.nextInt(rectValidWidth), random.nextInt(rectValidHeight))
        nextRectAnimation(1)
        nextRectAnimation(2)
        nextRectAnimation(3)
        barAnimator.start()
        findViewById<ImageView>(R.id.iv_examine).setImageResource(R.mipmap.tijian_cancel_btn)
    }

    /**
     * Resets both flags, restores the idle button and car images and cancels every animator. It
     * cancels the lateinit rectangle animators, so it is only reached after startExamine; each
     * caller is on a path that follows it or checks isExamining.
     */
    private fun stopExamine() {
        isExamining = false
        isOtherExamining = false
        if(findViewById<ImageView>(R.id.iv_examine)!=null) {
            findViewById<ImageView>(R.id.iv_examine).setImageResource(R.mipmap.tijian_back_btn)
        }
        if(findViewById<ImageView>(R.id.iv_car)!=null) {
            findViewById<ImageView>(R.id.iv_car).setImageResource(R.mipmap.car_examine44)
        }
        if(findViewById<FrameLayout>(R.id.fl_examine)!=null) {
            findViewById<FrameLayout>(R.id.fl_examine).clearAnimation()
        }
        objectAnimator1.cancel()
        objectAnimator2.cancel()
        objectAnimator3.cancel()
        animationDrawable.stop()
        valueAnimator1x.cancel()
        valueAnimator1y.cancel()
        valueAnimator2x.cancel()
        valueAnimator2y.cancel()
        valueAnimator3x.cancel()
        valueAnimator3y.cancel()
        barAnimator.cancel()
    }

    /**
     * Moves one rectangle from its current point to a new random point, and loops forever. The x
     * animator moves the view and, on its final frame, commits the target, cancels both axes and
     * calls this again for the same position. The y animator only moves the view and shares the
     * duration, so both axes arrive together. The loop ends only when stopExamine cancels the
     * current animators.
     */
    private fun nextRectAnimation(position: Int) {
        if (position == 1) {
            var newPoint = Point(random.nextInt(rectValidWidth), random.nextInt(rectValidHeight))
            var duration = getDuration(newPoint, point1)
            valueAnimator1x =
                ValueAnimator.ofInt(point1.x, newPoint.x)
            valueAnimator1y =
                ValueAnimator.ofInt(point1.y, newPoint.y)
            valueAnimator1x.duration = duration.toLong()
            valueAnimator1y.duration = duration.toLong()
            valueAnimator1x.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // Integer animated value converted to Float for View.x.
                    findViewById<ImageView>(R.id.iv_rect1).x = animation.animatedValue as Int * 1f
                    if (animation.animatedFraction == 1f) {
                        // Must be saved before the recursive call, which reads point1 as the next
                        // start.
                        point1 = newPoint
                        valueAnimator1x.cancel()
                        valueAnimator1y.cancel()
                        nextRectAnimation(1)
                    }
                }
            })
            valueAnimator1y.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    findViewById<ImageView>(R.id.iv_rect1).y = animation.animatedValue as Int * 1f
                }
            })
            valueAnimator1x.start()
            valueAnimator1y.start()
        } else if (position == 2) {
            var newPoint = Point(random.nextInt(rectValidWidth), random.nextInt(rectValidHeight))
            var duration = getDuration(newPoint, point2)
            valueAnimator2x =
                ValueAnimator.ofInt(point2.x, newPoint.x)
            valueAnimator2y =
                ValueAnimator.ofInt(point2.y, newPoint.y)
            valueAnimator2x.duration = duration.toLong()
            valueAnimator2y.duration = duration.toLong()
            valueAnimator2x.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    findViewById<ImageView>(R.id.iv_rect2).x = animation.animatedValue as Int * 1f
                    if (animation.animatedFraction == 1f) {
                        point2 = newPoint
                        valueAnimator2x.cancel()
                        valueAnimator2y.cancel()
                        nextRectAnimation(2)
                    }
                }
            })
            valueAnimator2y.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    findViewById<ImageView>(R.id.iv_rect2).y = animation.animatedValue as Int * 1f
                }
            })
            valueAnimator2x.start()
            valueAnimator2y.start()
        } else if (position == 3) {
            var newPoint = Point(random.nextInt(rectValidWidth), random.nextInt(rectValidHeight))
            var duration = getDuration(newPoint, point3)
            valueAnimator3x =
                ValueAnimator.ofInt(point3.x, newPoint.x)
            valueAnimator3y =
                ValueAnimator.ofInt(point3.y, newPoint.y)
            valueAnimator3x.duration = duration.toLong()
            valueAnimator3y.duration = duration.toLong()
            valueAnimator3x.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    findViewById<ImageView>(R.id.iv_rect3).x = animation.animatedValue as Int * 1f
                    if (animation.animatedFraction == 1f) {
                        point3 = newPoint
                        valueAnimator3x.cancel()
                        valueAnimator3y.cancel()
                        nextRectAnimation(3)
                    }
                }
            })
            valueAnimator3y.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    findViewById<ImageView>(R.id.iv_rect3).y = animation.animatedValue as Int * 1f
                }
            })
            valueAnimator3x.start()
            valueAnimator3y.start()
        }
    }

    /**
     * Opens the status screen with a code and closes this one. Codes used here: 0 for version or
     * report request failures, 1 for an empty report, 2 for status "0" or a failed status call, 3
     * when the user cancels a running check.
     */
    private fun toExamineStatus(status: Int) {
        (Intent(
            mContext,
            ExamineStatusActivity::class.java
        )).let {
            it.putExtra("examine_status", status)
            startActivity(it)
        }
        finish()
    }

    /**
     * Duration grows with distance: the sum of squared x and y offsets goes to
     * NumberUtil.MathSquare with 0, and the result, truncated to Int, is multiplied by 20. For
     * offsets 30 and 40 the sum is 2500; a returned 50 becomes 1000 ms.
     */
    private fun getDuration(newPoint: Point, oldPoint: Point): Int {
        return (NumberUtil.MathSquare(
            ((abs(newPoint.x - oldPoint.x) * abs(newPoint.x - oldPoint.x))
                    + (abs(newPoint.y - oldPoint.y) * abs(newPoint.y - oldPoint.y))).toDouble(), 0
        )).toInt() * 20
    }

    /**
     * Pads the view_bg title area under the status bar and uses a white navigation bar with dark
     * icons.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.view_bg)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true, 1.0f)
            .init()
    }

    /**
     * While checking, back does not simply close the screen: this session's own check is cancelled
     * on the server first, while a check started elsewhere is only stopped locally, with no cancel
     * request.
     */
    override fun onBackPressed() {
        if (isExamining) {
            if (!isOtherExamining) {
                cancelCarExamine()
            } else {
                stopExamine()
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_examine).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The status screen with code 3 opens before cancelling; toExamineStatus already
                // calls finish, and the cancel path finishes again in its callback.
                if (isExamining) {
                    toExamineStatus(3)
                    if (!isOtherExamining) {
                        cancelCarExamine()
                    } else {
                        stopExamine()
                        finish()
                    }
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Stops the animators only if a check is running, so their update listeners stop moving views
     * after the screen is gone; the flag also guards the lateinit animators in stopExamine.
     */
    override fun onDestroy() {
        if (isExamining) {
            stopExamine()
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_examine
    }
}
