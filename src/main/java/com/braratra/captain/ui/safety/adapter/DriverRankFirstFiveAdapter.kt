/*
 * Binds the rows of a short driver ranking. A row whose drvId is "0" acts as a "more" entry: its
 * rank fields are hidden and tvMore is shown. Clicking that row opens DriverRankActivity for the
 * top cached organization. Any other row shows rank, driver, line and organization. Clicking it
 * looks the driver up by drvId, saves it through CacheManage and opens DriverPortraitActivity,
 * which receives no extras from here.
 */
package com.braratra.captain.ui.safety.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity
import com.braratra.captain.ui.line.entity.DriverRank
import com.braratra.captain.ui.line.ui.DriverRankActivity
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

class DriverRankFirstFiveAdapter : ListBaseAdapter<DriverRank> {

    constructor(context: Context) : super(context) {}

    override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {

        val driverRank = dataList[position] as DriverRank
        val tvRank = holder.getView(R.id.tv_Rank) as TextView
        val tvDriverName = holder.getView(com.braratra.cloud.captain.R.id.tvDriverName) as TextView
        val tvMore = holder.getView(R.id.tv_more) as TextView
        val tvLineName = holder.getView(R.id.tv_LineName) as TextView
        val tvOrgan = holder.getView(com.braratra.cloud.captain.R.id.tvOrgan) as TextView
        // Every view's visibility is set in both branches because holders are recycled. Without
        // this, a holder that last showed the "more" row would keep its rank fields hidden.
        if ("0" != driverRank.drvId) {
            tvRank.visibility = View.VISIBLE
            tvDriverName.visibility = View.VISIBLE
            tvLineName.visibility = View.VISIBLE
            tvOrgan.visibility = View.VISIBLE
            holder.setText(R.id.tv_Rank, CommonUtil.stringToEmpty(driverRank.ranking))
            holder.setText(com.braratra.cloud.captain.R.id.tvDriverName, CommonUtil.stringToEmpty(driverRank.drvName))
            var lineName = driverRank.lineName
            // When the row has no lineName (null or empty), the name comes from the organization
            // lookup by lineId. If that lookup finds nothing, the value stays empty.
            if (TextUtils.isEmpty(lineName)) {
                val lineOrgById = OrganizationManage.getInstance().getLineOrgById(driverRank.lineId)
                if (lineOrgById != null) {
                    lineName = lineOrgById!!.name
                }
            }
            holder.setText(R.id.tv_LineName, CommonUtil.stringToEmpty(lineName))
            holder.setText(com.braratra.cloud.captain.R.id.tvOrgan, CommonUtil.stringToEmpty(driverRank.organName))
            tvMore.visibility = View.GONE
        } else {
            tvRank.visibility = View.GONE
            tvDriverName.visibility = View.GONE
            tvLineName.visibility = View.GONE
            tvOrgan.visibility = View.GONE
            tvMore.visibility = View.VISIBLE
        }
        // A new listener replaces the old one on every bind, so it always acts on the driverRank
        // captured for this position.
        holder.setOnClickListener(R.id.llItem, object : SuperViewHolder.OnClickListener {
            override fun onClick() {
                if ("0" != driverRank.drvId) {
                    // The driver is put in the cache before the activity starts; that cache entry
                    // is the only driver data this adapter hands to DriverPortraitActivity.
                    val driver = OrganizationManage.getInstance().getDriverOrgById(driverRank.drvId)
                    CacheManage.getInstance().saveDriver(driver)
                    val intent = Intent(mContext, DriverPortraitActivity::class.java)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent(mContext, DriverRankActivity::class.java)
                    // The "more" row asks for an organization-level driver ranking. It passes the
                    // top organization's organId under the key "lineId".
                    intent.putExtra("type", "ORGAN")
                    intent.putExtra("tag", "DRIVER")
                    val organizationEntity = CacheManage.getInstance().topOrgan
                    intent.putExtra("lineId", organizationEntity.organId)
                    mContext.startActivity(intent)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_driver_rank_first_five
    }
}
