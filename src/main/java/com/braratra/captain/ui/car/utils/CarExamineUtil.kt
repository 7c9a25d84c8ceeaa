/*
 * Looks up today's inspection report for the cached car and opens the matching screen. It sends
 * the car id to RequestMethod.getTodayExamReport with the calling activity as the navigation
 * listener. On success it opens ExamineReportActivity when a report exists, or CarExamineActivity
 * otherwise.
 */
package com.braratra.captain.ui.car.utils

import android.content.Intent
import android.text.TextUtils
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.car.entity.ExamineReportVersion
import com.braratra.captain.ui.car.ui.CarExamineActivity
import com.braratra.captain.ui.car.ui.ExamineReportActivity
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.navigation.NavigationListener
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * description: 考核相关业务处理
 */
object CarExamineUtil {
    /**
     *  获取当天点检列表，如果有当天的点检报告，直接跳转到对应的界面
     */
    fun getTodayExamReport(activity: BaseActivity) {
        // The callback reaches the activity only through this weak reference, so the pending
        // request does not keep it alive; ref.get() may therefore be null once the response
        // arrives.
        var ref = WeakReference(activity)

        var para = LinkedHashMap<String, String>()

        // The car must already be set in the CacheManage singleton before this is called.
        para["carId"] = CacheManage.getInstance().car.id

        RequestMethod.getInstance().getTodayExamReport(ref.get() as NavigationListener?, para, object : RxObserver<ObjectResponse<ExamineReportVersion>>(){
            override fun onFinished() {

            }

            override fun onSuccess(response: ObjectResponse<ExamineReportVersion>) {
                // When the response has no data, nothing is opened.
                response.data?.let {
                    var intent : Intent
                    // A non-empty report string opens the existing report and is passed under
                    // "report_version"; an empty or null one opens the inspection form to start a
                    // new check.
                    if (!TextUtils.isEmpty(it.report)) {
                        intent = Intent(ref.get(), ExamineReportActivity ::class.java)
                        intent.putExtra("report_version", it.report)
                    }
                    else {
                        intent = Intent(ref.get(), CarExamineActivity ::class.java)
                    }

                    // If the activity has been collected by now, the intent is dropped without
                    // being started.
                    ref.get()?.let {
                        it.startActivity(intent)
                    }
                }
            }

        })
    }
}
