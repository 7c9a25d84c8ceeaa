/*
 * Shows the abnormal-equipment detail for one vehicle device that is passed in through the
 * "EqmtErr" intent extra. initView reads that extra, fills the header fields and builds the list
 * adapter. initData then requests the error statistics for the device's carId and hands the result
 * to the adapter. Each row shows the error name, its last occurrence, its possible consequences
 * and a donut chart of its proportion. Tapping a row opens AbnormalReasonActivity with that row's
 * data.
 */
package com.braratra.captain.ui.maintenance.ui

import android.content.Intent
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.maintenance.entity.EqmtErr
import com.braratra.captain.ui.maintenance.entity.EqmtErrStatInfo
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.charts.CircularGraphView
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_abnormal_detail.*

import org.xclcharts.chart.PieData

/**
 * 车辆异常设备详情
 */
class AbnormalDetailActivity : BaseActivity() {
    /**
     * Null when the "EqmtErr" extra is missing; in that case the header stays unfilled and the
     * request is sent with a null carId.
     */
    private var eqmt: EqmtErr? = null
    /**
     * Assigned in initRv. The success callback writes to it, so initRv must have run before any
     * response arrives.
     */
    private lateinit var mContentAdapter: ListBaseAdapter<EqmtErrStatInfo>
    override fun initView() {
        eqmt = intent.getParcelableExtra("EqmtErr")
        initNav()
        initRv()
        eqmt?.let {
            tveqmtCode.text = CommonUtil.stringToEmpty(it.eqmtCode)
            tvLicPltNo.text = CommonUtil.stringToEmpty(it.licPltNo)
            tvEqmtType.text = CommonUtil.stringToEmpty(it.eqmtType)
            tvVersonName.text = CommonUtil.stringToEmpty(it.vrsnName)
        }
    }

    private fun initRv() {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mContentAdapter = object : ListBaseAdapter<EqmtErrStatInfo>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                var info = getDataList()[position]
                holder.setText(
                    R.id.tvEqmtCode,
                    CommonUtil.stringToEmpty(info.errCodeName)
                )
                holder.setText(
                    R.id.tvLastOccurTime,
                    CommonUtil.stringToEmpty(info.lastOccurTime)
                )
                // Only the exact form "<br/>" becomes a newline; other spellings such as "<br>"
                // are shown as they are.
                var advise = CommonUtil.stringToEmpty(info.possibleConsequences)
                holder.setText(
                    R.id.tv_advise,
                    advise.replace("<br/>", "\n")
                )

                val xclChart = holder.getView<CircularGraphView>(R.id.xcl_chart)
                // The chart data is rebuilt from this row's proportion on every bind, so recycled
                // charts never keep an earlier row's slices.
                initDountChartView(xclChart, info)
                //点击事件
                holder.setOnClickListener(R.id.llItem, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        var intent = Intent(
                            this@AbnormalDetailActivity,
                            AbnormalReasonActivity::class.java
                        )
                        intent.putExtra("EqmtErrStatInfo", info)
                        startActivity(intent)
                    }
                })
            }

            override fun getLayoutId(): Int {
                return R.layout.item_abnormal_detail
            }
        }

        recyclerView.adapter = mContentAdapter
    }

    fun initDountChartView(xclChart: CircularGraphView, item: EqmtErrStatInfo) {
        val chartData: LinkedList<PieData> = LinkedList<PieData>()
        if (!TextUtils.isEmpty(item.proportion)){
            var total = item.proportion.replace("%", "").toDouble()
            if (total > 100.00) {
                total = 100.00
            }

            val distance = total
            val remain = 100.0 - total
            // The first slice, in color_ff9d1e, is the proportion; the second, in color_C0C0C0, is
            // the remainder.
            chartData.add(
                PieData(
                    "123",
                    distance,
                    resources.getColor(R.color.color_ff9d1e)
                )
            )
            chartData.add(
                PieData(
                    "66",
                    remain,
                    resources.getColor(R.color.color_C0C0C0)
                )
            )
        }


        // The center shows the raw proportion string, including its "%" sign, not the capped
        // value.
        xclChart.setCenterText(mContext, item.proportion,"")
        xclChart.setData(chartData)
        // invalidate forces a redraw so the new slices appear even when the view is reused.
        xclChart.invalidate()
    }

    private fun initNav() {
        navigation.setTitle("异常设备详情")
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setListener(this)
    }

    override fun initData() {
        getEqmtErrStatInfoByCarId()
    }

    /***
     * 查询车辆异常设备详情
     */
    private fun getEqmtErrStatInfoByCarId(){
        clearParamsMap()
        // The value comes from the intent extra; if eqmt is null, the map holds a null carId.
        httpParamsMap["carId"] = eqmt?.carId
        RequestMethod.getInstance().getEqmtErrStatInfoByCarId(
            this,
            httpParamsMap,
            object : RxObserver<ListResponse<EqmtErrStatInfo>>() {
                override fun onSuccess(response: ListResponse<EqmtErrStatInfo>) {
                    // Replaces the whole adapter list with response.data; nothing in onFinished
                    // handles the end of the request.
                    mContentAdapter.setDataList(response.data)
                }

                override fun onFinished() {
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_abnormal_detail
    }
}
