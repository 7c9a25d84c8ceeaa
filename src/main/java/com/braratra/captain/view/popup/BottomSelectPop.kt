/*
 * Shows a bottom popup that lists Dict entries by value, ticks the one whose key matches the
 * current id, and hands a tapped entry to stationSelected. show(curStationId, stations) stores the
 * id and the entries before opening, so both are in place when onCreate builds the adapter over
 * stationList. The tick test reads curStationId each time a row is bound.
 */
package com.braratra.captain.view.popup

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.braratra.captain.R
import com.braratra.captain.entity.Dict
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.core.BottomPopupView

class BottomSelectPop(val mContext: Context) : BottomPopupView(mContext) {
    private val stationList = ArrayList<Dict>()
    private lateinit var adapter: ListBaseAdapter<Dict>
    private var curStationId: String = ""
    var stationSelected: ((Dict) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        adapter = object : ListBaseAdapter<Dict>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val dict = dataList[position]
                holder.setText(R.id.txv_name, CommonUtil.stringToEmpty(dict.value))
                val img_select = holder.getView(R.id.img_select) as ImageView
                // The tick shows only on a row whose key equals curStationId, and GONE removes it
                // from the layout on every other row.
                img_select.visibility = if (curStationId == dict.key) View.VISIBLE else View.GONE
            }

            override fun getLayoutId(): Int {
                return R.layout.item_dict_change
            }
        }
        adapter.setListener(object : ListBaseAdapter.OnClickListener {
            override fun onClick(holder: SuperViewHolder) {
                holder.setOnClickListener(R.id.relative_item, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        // With no callback set, a tap neither reports the entry nor closes the
                        // popup.
                        if (stationSelected != null) {
                            // adapterPosition is read at tap time, so the entry matches the row's
                            // current place in the list rather than where it was bound.
                            stationSelected?.invoke(adapter.dataList[holder.adapterPosition])
                            dismiss()
                        }
                    }
                })
            }
        })
        val rvContent = findViewById<RecyclerView>(R.id.rvContent)
        // The !! requires the layout from getImplLayoutId to contain an rvContent RecyclerView, or
        // creation throws.
        rvContent!!.adapter = adapter
        adapter.setDataList(stationList)
    }

    fun show(curStationId: String, stations: ArrayList<Dict>) {
        this.curStationId = curStationId
        this.stationList.addAll(stations)
        show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_select_dict_dialog
    }
}
