package com.braratra.captain.ui.safety.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.braratra.captain.R
import com.braratra.captain.entity.FuncListInfo
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity
import com.braratra.captain.ui.line.ui.BehaviorListActivity
import com.braratra.captain.ui.line.ui.WarnListActivity
import com.braratra.captain.ui.user.ui.KtInterviewManageActivity
import com.braratra.captain.ui.user.ui.ReviseRecordActivity
import com.braratra.captain.utils.imageloader.ImageLoaderUtil
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

/**
 * Shows function entries as tiles, each with a name and an icon loaded from its url, with
 * link_nopic as the placeholder. Clicking a tile picks the target activity by exact match on the
 * entry name. Several targets also get a "type" extra of "CAR". A name outside the listed labels
 * leaves the intent null, so the click does nothing.
 */
class SafetyFunctionAdapter : ListBaseAdapter<FuncListInfo> {

    constructor(context: Context) : super(context) {}

    override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {

        // The click-state background is applied on every bind, so recycled tiles keep the pressed
        // feedback.
        holder.getView<View>(R.id.fl_item).setBackgroundResource(R.drawable.bg_item_click_selector)
        val funcListInfo = dataList[position] as FuncListInfo
        holder.setText(R.id.tv_name, funcListInfo.name)
        ImageLoaderUtil.loadNormal(funcListInfo.url, holder.getView(R.id.iv_icon) as ImageView, R.mipmap.link_nopic)
        // The name is read at bind time, and the click handler matches against this captured
        // value.
        val functionName = funcListInfo.name
        holder.getView<View>(R.id.fl_item).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var intent: Intent? = null
                // Matching is by exact string, so a name that differs from these labels in any
                // character opens nothing. "修订明细" and "修订记录" build the same intent.
                when (functionName) {
                    "驾驶员画像" -> intent = Intent(mContext, DriverPortraitActivity::class.java)
                    "驾驶员考勤" -> intent = Intent(mContext, AttendanceRecordActivity2::class.java)
                    "修订明细" -> {
                        intent = Intent(mContext, ReviseRecordActivity::class.java)
                        intent.putExtra("type", "CAR")
                    }
                    "修订记录" -> {
                        intent = Intent(mContext, ReviseRecordActivity::class.java)
                        intent.putExtra("type", "CAR")
                    }
                    "约谈管理" -> intent = Intent(mContext, KtInterviewManageActivity::class.java)
                    "行为明细" -> {
                        intent = Intent(mContext, BehaviorListActivity::class.java)
                        intent.putExtra("type", "CAR")
                    }
                    "预警明细" -> {
                        intent = Intent(mContext, WarnListActivity::class.java)
                        intent.putExtra("type", "CAR")
                    }
                }
                // Intent stays null when no label matched, which leaves unknown entries inert
                // instead of starting anything.
                if (intent != null) {
                    mContext.startActivity(intent)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_function_list
    }
}
