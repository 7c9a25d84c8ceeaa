/*
 * Shows where and when one real-time fault of a vehicle occurred. initIntentData reads the
 * RealTimeFaults extra and fills the header with vehicle, line, organisation and fault fields.
 * initRv builds a timeline-style list in which tapping a row's location opens FaultMapActivity for
 * that row. initData queries the fault details for the day of the last occurrence and puts the
 * returned page's list into the adapter. A progress dialog is shown before the request and
 * dismissed in onFinished. Without the extra, the header stays unfilled and no request is sent.
 */
package com.braratra.captain.ui.maintenance.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.maintenance.entity.FaultsDetail
import com.braratra.captain.ui.maintenance.entity.RealTimeFaults
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import kotlinx.android.synthetic.main.activity_fault_monitor_detail.*

class FaultDetailActivity : BaseActivity() {

    // It is created in initRv, and the request's success callback writes into it, so initRv must
    // run before results can arrive.
    private lateinit var mContentAdapter: ListBaseAdapter<FaultsDetail>

    override fun getLayoutId(): Int {
        return R.layout.activity_fault_monitor_detail
    }

    var realTimeFaults: RealTimeFaults? = null

    override fun initView() {
        initIntentData()
        initNav()
        initRv()
    }

    private fun initIntentData() {
        realTimeFaults = intent.getParcelableExtra("RealTimeFaults")

        realTimeFaults?.let {
            tvCarName.text = CommonUtil.stringToEmpty(it.licPltNo)
            // The in-company code is wrapped in full-width parentheses and placed next to the
            // plate number.
            tvCarInCd.text = "（" + CommonUtil.stringToEmpty(it.carInCd) + "）"
            tvLine.text = CommonUtil.stringToEmpty(it.lineName)
            tvOrgan.text = CommonUtil.stringToEmpty(it.organName)
            tvCarModelName.text = CommonUtil.stringToEmpty(it.carModelName)
            tvEcuMftName.text = CommonUtil.stringToEmpty(it.ecuMftName)
            tvMftTypeName.text = CommonUtil.stringToEmpty(it.mftTypeName)
            tvSecMftCode.text = CommonUtil.stringToEmpty(it.secMftCode)
        }
    }

    private fun initRv() {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mContentAdapter = object : ListBaseAdapter<FaultsDetail>(mContext) {
            override fun getLayoutId(): Int {
                return R.layout.item_fault_happen_location
            }

            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val item = dataList[position]
                holder.setText(R.id.tvMftOccurTime, CommonUtil.stringToEmpty(item.mftOccurTime))
                holder.setText(com.braratra.cloud.captain.R.id.tvCarSpeed, CommonUtil.stringToEmpty(item.spdOfMotVhi))
                holder.setText(com.braratra.cloud.captain.R.id.tvLocation, CommonUtil.stringToEmpty(item.location))
                holder.setText(R.id.tvRepairTime, CommonUtil.stringToEmpty(item.mftRpaTime))
                // A "min" suffix is added to whatever text the server sends, so "15" is shown as
                // "15min".
                holder.setText(R.id.tvMftDurationTime, CommonUtil.stringToEmpty(item.mftDurationTime)+"min")

                val lineTop = holder.getView<ImageView>(R.id.LineUP)
                // The top connector image is hidden on every row: the first row keeps its space
                // (INVISIBLE), while later rows collapse it (GONE).
                if (position == 0) {
                    lineTop.visibility = View.INVISIBLE
                } else {
                    lineTop.visibility = View.GONE
                }

                // Each bind sets a new listener that captures this row's item, so a recycled
                // holder opens the map for the item it now shows. The item is passed as the
                // "FaultsDetail" extra.
                holder.setOnClickListener(com.braratra.cloud.captain.R.id.tvLocation, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        val intent = Intent(this@FaultDetailActivity , FaultMapActivity::class.java)
                        intent.putExtra("FaultsDetail" , item)
                        startActivity(intent)
                    }
                })
            }
        }

        recyclerView.adapter = mContentAdapter
    }

    private fun initNav() {
        navigation.title = "故障发生明细"
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setListener(this)
    }

    override fun initData() {
        searchRealTimeFaultsDetail()
    }

    private fun searchRealTimeFaultsDetail() {
        showProgressDialog()
        clearParamsMap()
        realTimeFaults?.let {
            // The request parameters are filled only when the intent supplied a fault; otherwise
            // nothing is sent.
            httpParamsMap.put("orgIds", it.carId)
            httpParamsMap.put("organId", it.organId)
            // beginTime and endTime are both the date part of the last occurrence time, so the
            // query covers that single calendar day.
            httpParamsMap.put("beginTime", TimeUtil.getStringByFormat(it.mftOccurTimeLast, TimeUtil.dateFormatYMD))
            httpParamsMap.put("endTime", TimeUtil.getStringByFormat(it.mftOccurTimeLast, TimeUtil.dateFormatYMD))

            RequestMethod.getInstance().searchRealTimeFaultsDetail(this, httpParamsMap, object : RxObserver<ListPagerResponse<FaultsDetail>>() {
                override fun onFinished() {
                    // Closes the dialog opened at the start of searchRealTimeFaultsDetail.
                    dismissProgressDialog()
                }

                override fun onSuccess(response: ListPagerResponse<FaultsDetail>) {
                    // The paged response wraps its rows in data.list; when data is null, the rows
                    // already shown stay unchanged.
                    response.data?.let { mContentAdapter.setDataList(it.list) }
                }


            })
        }
    }
}
