/*
 * Lists the drivers on the watch ranking for a date range, one DriverWatch per row, using the
 * paging that its BaseRefreshActivity parent drives. init reads dateRange and fallDrvNum from the
 * launching intent and sets up the navigation bar. loadData then sends those values with the page
 * number, page size and top organ id, and passes each returned list to handleData. The adapter
 * from initAdapter shows each row's name, rank, score and rank change, and a row tap opens
 * DriverPortraitActivity.
 */
package com.braratra.captain.ui.main.ui

import android.widget.TextView

import com.braratra.captain.R
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity
import com.braratra.captain.ui.main.entity.DriverWatch
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

import kotlinx.android.synthetic.main.activity_driver_watch_rank.*

class DriverWatchRankActvity : BaseRefreshActivity<DriverWatch>() {
    var dateRange = ""
    var fallDrvNum: String = ""
    // A missing "dateRange" extra makes the !! throw. fallDrvNum is kept as text for the request
    // map and becomes "0" when its extra is absent.
    override fun init() {
        selectedOrgan = CacheManage.getInstance().organ
        dateRange = intent.getStringExtra("dateRange")!!
        fallDrvNum = intent.getIntExtra("fallDrvNum", 0).toString()
        initNav()
    }

    private fun initNav() {
        this.navigation.setLeftImage(R.mipmap.icon_back)
        this.navigation.setTitle(getString(R.string.driverWatchList))
        navigation.setListener(this)
    }

    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<DriverWatch>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val dm = dataList[position]
                // The sign of the change picks the arrow and its magnitude is printed. For
                // example, -3 shows "3" with a down arrow, 2 shows "2" with an up arrow, and 0
                // shows "0" with the same-rank icon.
                val riseRanking = dm.risingRank.toInt()
                holder.setText(R.id.tv_DriverName, CommonUtil.stringToEmpty(dm.drvName))
                holder.setText(R.id.tv_Rank, CommonUtil.stringToEmpty(dm.ranking.toString()))
                holder.setText(R.id.tv_RankSituation, Math.abs(riseRanking).toString())
                holder.setText(R.id.tv_score, CommonUtil.stringToEmpty(dm.score.toString()))
                holder.setOnClickListener(R.id.linear, SuperViewHolder.OnClickListener {
                    // The driver's organization record is looked up by drvId and saved to
                    // CacheManage before DriverPortraitActivity starts.
                    val driverOrgById = OrganizationManage.getInstance().getDriverOrgById(dm.drvId)
                    CacheManage.getInstance().saveDriver(driverOrgById)
                    startActivity(DriverPortraitActivity::class.java)
                })
                val view = holder.getView(R.id.tv_RankSituation) as TextView
                if (riseRanking < 0) {
                    view.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.mipmap.icon_rank_arrow_down), null, null, null)
                } else if (riseRanking > 0) {
                    view.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.mipmap.icon_rank_arrow_up), null, null, null)
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.mipmap.icon_arrow_same), null, null, null)
                }

            }

            override fun getLayoutId(): Int {
                return R.layout.item_driver_rank
            }

        }
    }

    override fun loadData() {
        // The map is rebuilt on every call, with page and pageSize turned into strings.
        clearParamsMap()
        httpParamsMap["page"] = "" + page
        httpParamsMap["rows"] = "" + pageSize
        httpParamsMap["dateRange"] = dateRange
        httpParamsMap["fallDrvNum"] = fallDrvNum
        // This expects a top organ to be cached, since the !! throws otherwise.
        httpParamsMap["organId"] = CacheManage.getInstance().topOrgan!!.organId
        RequestMethod.getInstance().getDriverWatchlist(this, httpParamsMap, object : RxObserver<ListPagerResponse<DriverWatch>>() {
            override fun onSuccess(response: ListPagerResponse<DriverWatch>) {
                // A response with no data or no list skips handleData, while requestFinish is
                // still reached through onFinished.
                if (response.data != null && response.data.list != null) {
                    handleData(response.data.list)
                }
            }

            override fun onFinished() {
                requestFinish()
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_driver_watch_rank
    }
}
