/*
 * Binds function tiles, each with a name and an icon loaded from a URL, into the
 * item_function_list layout, and opens a screen when a tile is tapped. The target activity is
 * chosen by matching the tile's display name exactly against fixed Chinese strings. Some targets
 * receive a "type" extra of "CAR". A name that matches no branch leaves the intent null, so the
 * tap does nothing.
 */
package com.braratra.captain.ui.maintenance.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.braratra.captain.R
import com.braratra.captain.entity.FuncListInfo
import com.braratra.captain.ui.car.ui.BatteryActivity
import com.braratra.captain.ui.car.ui.CapacitorActivity
import com.braratra.captain.ui.car.ui.ElectricMachineActivity
import com.braratra.captain.ui.car.ui.EngineActivity
import com.braratra.captain.ui.car.ui.KtDashBoardActivity
import com.braratra.captain.ui.line.ui.ChargeRecordActivity
import com.braratra.captain.ui.line.ui.EnergyReportActivity
import com.braratra.captain.ui.line.ui.MileageReportActivity
import com.braratra.captain.ui.maintenance.ui.AbnormalEquipmentActivity
import com.braratra.captain.ui.maintenance.ui.FaultMonitorActivity
import com.braratra.captain.utils.imageloader.ImageLoaderUtil
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

/**
 * 功能列表适配器，点击时按功能名称打开对应页面
 */
class MaintenanceFunctionAdapter(context: Context) : ListBaseAdapter<FuncListInfo>(context) {
    override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
        // The click-selector background is applied on every bind, so each recycled item always
        // gets the pressed-state feedback.
        holder.getView<View>(R.id.fl_item)
            .setBackgroundResource(R.drawable.bg_item_click_selector)
        val mContent: FuncListInfo = getDataList()[position]
        holder.setText(R.id.tv_name, mContent.name)
        ImageLoaderUtil.loadNormal(
            mContent.url, holder.getView<ImageView>(R.id.iv_icon), R.mipmap.link_nopic
        );
        // The name is captured at bind time. Because the listener is replaced on every bind, a tap
        // always uses the name of the row most recently bound to this view.
        val name=mContent.name
        holder.getView<View>(R.id.fl_item).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The intent stays null unless one of the when branches below assigns it.
                var intent: Intent? = null
                when (name) {
                    "故障监控" -> {
                        // The fault monitor, charge record, mileage report and energy report
                        // screens all receive the extra "type" = "CAR"; the other targets get no
                        // extras.
                        intent =
                            Intent(mContext, FaultMonitorActivity::class.java)
                        intent.putExtra("type","CAR")
                    }
                    "异常设备清单" -> {
                        intent = Intent(
                            mContext,
                            AbnormalEquipmentActivity::class.java
                        )
                    }
                    "仪表" -> {
                        // Both "仪表" and "仪表盘" open KtDashBoardActivity with no extras, so either
                        // name on a tile leads to the same screen.
                        intent = Intent(
                            mContext,
                            KtDashBoardActivity::class.java
                        )
                    }
                    "仪表盘" -> {
                        intent = Intent(
                            mContext,
                            KtDashBoardActivity::class.java
                        )
                    }
                    "电机" -> {
                        // The electric machine, engine, battery and capacitor screens are opened
                        // without extras.
                        intent = Intent(
                            mContext,
                            ElectricMachineActivity::class.java
                        )
                    }
                    "发动机" -> {
                        intent = Intent(
                            mContext, EngineActivity::class.java
                        )
                    }
                    "电池" -> {
                        intent = Intent(
                            mContext, BatteryActivity::class.java
                        )
                    }
                    "电容" -> {
                        intent = Intent(
                            mContext, CapacitorActivity::class.java
                        )
                    }
                    "充电记录" -> {
                        intent =
                            Intent(mContext, ChargeRecordActivity::class.java)
                        intent.putExtra("type","CAR")
                    }
                    "里程报告" -> {
                        intent =
                            Intent(mContext, MileageReportActivity::class.java)
                        intent.putExtra("type","CAR")
                    }
                    "能耗报告" -> {
                        intent =
                            Intent(mContext, EnergyReportActivity::class.java)
                        intent.putExtra("type","CAR")

                    }
                }
                // This check is what makes taps on unmatched tile names do nothing; without it,
                // startActivity would be called with a null intent.
                if (intent!=null){
                    mContext.startActivity(intent)
                }
            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.item_function_list
    }
}
