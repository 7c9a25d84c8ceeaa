/*
 * Shows the list of detailed reasons for one equipment error status passed in through the
 * launching intent. initView reads the EqmtErrStatInfo extra, sets up the navigation bar and the
 * list adapter, and shows the error code name. initData then requests the detail rows for that car
 * and error code. Those rows reach the adapter through the success callback. The info field and
 * the adapter are the shared state here: the request reads the info, and the callback fills the
 * adapter built in initRv.
 */
package com.braratra.captain.ui.maintenance.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.maintenance.entity.EqmtErrStatDetail
import com.braratra.captain.ui.maintenance.entity.EqmtErrStatInfo
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import kotlinx.android.synthetic.main.activity_abnormal_reason.*

class AbnormalReasonActivity : BaseActivity() {
    // lateinit: it is assigned in initRv and filled when the detail request succeeds, so initRv
    // must have run before that callback arrives.
    private lateinit var mContentAdapter: ListBaseAdapter<EqmtErrStatDetail>

    override fun getLayoutId(): Int {
        return R.layout.activity_abnormal_reason
    }

    var eqmtErrStatInfo: EqmtErrStatInfo? = null

    override fun initView() {
        // This stays null when the extra is missing; then the header keeps its layout text and
        // initData sends no request.
        eqmtErrStatInfo = intent.getParcelableExtra("EqmtErrStatInfo")
        initNav()
        initRv()
        eqmtErrStatInfo?.let {
            tvErrCodeName.text = CommonUtil.stringToEmpty(it.errCodeName)
        }
    }

    private fun initRv() {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mContentAdapter = object : ListBaseAdapter<EqmtErrStatDetail>(mContext) {
            override fun getLayoutId(): Int {
                return R.layout.item_abnormal_reson
            }

            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val item = dataList[position]
                // Reason labels are numbered from 1, so the row at position 0 gets the number 1.
                holder.setText(R.id.tvReasonT, "异常原因" + (position + 1).toString() + ":")
                holder.setText(R.id.tvReason, CommonUtil.stringToEmpty(item.errCodeDetailName))
                holder.setText(R.id.tvAbnormalType, CommonUtil.stringToEmpty(item.errorType))
                // Suggestions may contain HTML break tags; they are turned into newlines so the
                // text view breaks the line instead of showing the literal tag.
                val suggestion = CommonUtil.stringToEmpty(item.suggestion).replace("<br/>","\n")
                holder.setText(R.id.tv_advise, suggestion)
            }
        }

        recyclerView.adapter = mContentAdapter
    }

    private fun initNav() {
        navigation.title = "异常原因"
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setListener(this)
    }


    override fun initData() {
        eqmtErrStatInfo?.let {
            getEqmtErrStatDetail()
        }
    }

    private fun getEqmtErrStatDetail() {
        clearParamsMap()
        // Both parameters come from the same info object, which initData has already checked is
        // non-null before calling here.
        httpParamsMap.put("carId", eqmtErrStatInfo?.carId)
        httpParamsMap.put("errCode", eqmtErrStatInfo?.errCode)

        RequestMethod.getInstance().getEqmtErrStatDetail(this, httpParamsMap, object : RxObserver<ListResponse<EqmtErrStatDetail>>() {
            override fun onFinished() {
            }

            override fun onSuccess(response: ListResponse<EqmtErrStatDetail>) {
                // Replaces the whole list with the response rows; onFinished is empty, so no
                // loading dialog is opened or closed for this request.
                mContentAdapter.setDataList(response.data)
            }

        })
    }
}
