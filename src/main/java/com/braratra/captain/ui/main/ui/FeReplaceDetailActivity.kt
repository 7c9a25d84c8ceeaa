/*
 * Shows a paged list of fire extinguishers that are due for replacement. loadData sends the base
 * class's page and pageSize to getExpiredFeInfo, passes any returned list to handleData, and calls
 * requestFinish from onFinished. initAdapter supplies the row binding, and each row shows either
 * an organization block or a vehicle block depending on the item's type. A close icon hides the
 * tip bar at the top of the screen.
 */
package com.braratra.captain.ui.main.ui

import android.view.View

import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.main.entity.ExtinguisherInfo
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.braratra.cloud.captain.R

import kotlinx.android.synthetic.main.activity_fe_replace_detail.*

/**
 * 灭火器即将更换详情
 */
class FeReplaceDetailActivity : BaseRefreshActivity<ExtinguisherInfo>() {
    override fun init() {
        initNav()
    }

    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<ExtinguisherInfo>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                // Every text field goes through CommonUtil.stringToEmpty before it is shown, so
                // the binding does not handle nulls itself.
                val mContent = getDataList()[position]
                holder.setText(R.id.tvCode, CommonUtil.stringToEmpty(mContent.code))
                // "KG" is appended to whatever stringToEmpty returns for weight, so the suffix
                // appears even when the weight value is empty.
                holder.setText(R.id.tvSpec, CommonUtil.stringToEmpty(mContent.weight) + "KG")
                holder.setText(R.id.tvOrgan, CommonUtil.stringToEmpty(mContent.organName))
                // organName is written to both tvOrgan and tvOrgan2 because only one of the two
                // blocks that hold them is visible in a given row.
                holder.setText(R.id.tvOrgan2, CommonUtil.stringToEmpty(mContent.organName))
                holder.setText(R.id.tvStation, CommonUtil.stringToEmpty(mContent.stationName))
                holder.setText(R.id.tvDate, CommonUtil.stringToEmpty(mContent.nextDate))
                holder.setText(R.id.tvCar, CommonUtil.stringToEmpty(mContent.licPltNo))
                holder.setText(R.id.tvLine, CommonUtil.stringToEmpty(mContent.lineName))
                holder.setText(R.id.tvLocation, CommonUtil.stringToEmpty(mContent.location))
                val relativeOrgan = holder.itemView.findViewById<View>(R.id.relative_Organ);//非营运车辆机构信息
                val relativeCar = holder.itemView.findViewById<View>(com.braratra.captain.R.id.relative_Car);//营运车辆机构信息
                // A type of exactly "2" shows the organization block; any other value, including
                // null, shows the vehicle block. Both visibilities are set on every bind because
                // recycled holders would otherwise keep the state of the row they showed before.
                if ("2" == mContent.type) {
                    relativeOrgan.visibility = View.VISIBLE
                    relativeCar.visibility = View.GONE
                } else {
                    relativeOrgan.visibility = View.GONE
                    relativeCar.visibility = View.VISIBLE
                }
            }

            override fun getLayoutId(): Int {
                return com.braratra.captain.R.layout.item_fe_replace_detail
            }
        }
    }

    override fun loadData() {
        getExpiredFeInfo()
    }

    private fun initNav() {
        navigation.setTitle("详情")
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back)
        navigation.setListener(this)
    }

    /**
     *  获取灭火器过期更换信息
     */
    private fun getExpiredFeInfo() {
        // Clearing first keeps keys from earlier requests out of this query, so it carries only
        // page and rows, both sent as strings.
        clearParamsMap()
        httpParamsMap["page"] = page.toString()
        httpParamsMap["rows"] = pageSize.toString()
        RequestMethod.getInstance().getExpiredFeInfo(
            this,
            httpParamsMap,
            object : RxObserver<ListPagerResponse<ExtinguisherInfo>>() {
                override fun onSuccess(response: ListPagerResponse<ExtinguisherInfo>) {
                    // If data or its list is null, handleData is skipped, but requestFinish still
                    // runs from onFinished.
                    response.data?.let {
                        it.list?.let { list ->
                            handleData(list)
                        }
                    }
                }

                override fun onFinished() {
                    requestFinish()
                }
            })
    }

    override fun setListener() {
        // Nothing shown here makes llTip visible again once it has been closed.
        ivClose.setOnClickListener {
            llTip.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return com.braratra.captain.R.layout.activity_fe_replace_detail
    }
}
