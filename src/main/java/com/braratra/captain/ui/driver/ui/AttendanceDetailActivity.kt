/*
 * Shows the details of one face-recognition attendance record that the previous screen passes as a
 * serialized extra. initView sets up the navigation bar, and initData reads the record and then
 * calls setData, which must run after detailData is assigned. setData fills the text fields and
 * builds a row of thumbnails from a semicolon-separated image string. When the record is not
 * successful and has reason text, it also shows the comma-separated abnormal reasons as wrapping
 * chips.
 */
package com.braratra.captain.ui.driver.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.ui.driver.entity.FaceAttendance
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.imageloader.ImageLoaderUtil
import com.braratra.captain.view.imageviewer.ImageBrowserActivity
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder

/**
 * description: 考勤机考勤详情界面
 */
class AttendanceDetailActivity : BaseActivity() {

    /**
     * This is lateinit and assigned only in initData, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailData: FaceAttendance.PageInfoBean.ListBean

    /**
     * The adapter is created only on first use, which happens only when the abnormal-reason list
     * is shown.
     */
    private val abnormalReasonAdapter by lazy { initAdapter() }


    override fun getLayoutId(): Int {
        return R.layout.activity_attendance_detail
    }

    override fun initView() {
        initNav()
    }

    override fun initData() {
        // If the "attendance_detail" extra is missing or has another type, this non-null cast
        // throws.
        detailData = intent.getSerializableExtra("attendance_detail") as FaceAttendance.PageInfoBean.ListBean
        setData()
    }

    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setTitle(resources.getString(R.string.attendance_detail))
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    /**
     * The adapter shows each reason string in the tv view of item_abnormal_reason.
     */
    private fun initAdapter(): ListBaseAdapter<String> {
        return object : ListBaseAdapter<String>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                holder.setText(R.id.tv, this.dataList.get(position))
            }

            override fun getLayoutId(): Int {
                return R.layout.item_abnormal_reason
            }

        }
    }

    private fun setData() {
        findViewById<TextView>(R.id.tvDriverName).text = CommonUtil.stringToEmpty(detailData.driverName)
        findViewById<TextView>(R.id.tvAttendanceCardNum).text = CommonUtil.stringToEmpty(detailData.timecardCardno)
        findViewById<TextView>(R.id.tvCarName).text = CommonUtil.stringToEmpty(detailData.licPltNo)
        findViewById<TextView>(R.id.tvOperateLine).text = CommonUtil.stringToEmpty(detailData.lineName)
        findViewById<TextView>(R.id.tvSignInTime).text = CommonUtil.stringToEmpty(detailData.signInTime)
        findViewById<TextView>(R.id.tvSignOutTime).text = CommonUtil.stringToEmpty(detailData.signOutTime)
        findViewById<TextView>(R.id.tvWorkHours).text = CommonUtil.stringToEmpty(detailData.workingHours)
        findViewById<TextView>(R.id.tvHappenAddress).text = CommonUtil.stringToEmpty(detailData.address)
        // Only status "1" counts as success; any other value, including null, shows the failure
        // text.
        val discern = if (detailData.status == "1") "启动识别成功" else "启动识别失败"
        findViewById<TextView>(R.id.tvDiscernWay).text = discern

        findViewById<TextView>(R.id.tvCheckStatus).text = CommonUtil.stringToEmpty(detailData.otherRemark)
        // 考勤拍摄的图片
        if (!TextUtils.isEmpty(detailData.imgUrl)) {
            val strImgs = detailData.imgUrl
            // A trailing semicolon is stripped so that split does not produce an empty last entry,
            // e.g. "a;b;" becomes "a;b" and then ["a","b"]. The trimmed value is written back into
            // detailData.imgUrl.
            if (strImgs.endsWith(";")) {
                val temp = detailData.imgUrl.substring(0, detailData.imgUrl.length - 1)
                detailData.imgUrl = temp
            }
            val imgUrls = detailData.imgUrl.split(";")
            // Each URL gets a 104x78 dp view. Only the first view has a 15 dp left margin, and
            // every view has a 10 dp right margin, so three URLs give one leading gap and three
            // trailing gaps.
            imgUrls.forEachIndexed { index, snapshot ->
                val imgLayoutParams = LinearLayout.LayoutParams(ScreenHelper.dip2Px(mContext, 104F), ScreenHelper.dip2Px(mContext, 78F))
                if (index == 0) {
                    imgLayoutParams.leftMargin = ScreenHelper.dip2Px(mContext, 15F)
                }
                imgLayoutParams.rightMargin = ScreenHelper.dip2Px(mContext, 10F)
                val imageView = ImageView(mContext)
                imageView.layoutParams = imgLayoutParams
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoaderUtil.loadRound(snapshot, imageView, R.mipmap.pic_error)
                // Tapping a thumbnail opens the browser over the whole URL list, starting at the
                // tapped index.
                imageView.setOnClickListener{
                    ImageBrowserActivity.showImgVideo(this as Activity, imgUrls, index)
                }

                findViewById<LinearLayout>(R.id.llAttendancePhoto).addView(imageView)
            }
        } else {
            // With no image URL, a single placeholder image is shown with the same size and left
            // margin.
            val imgLayoutParams = LinearLayout.LayoutParams(ScreenHelper.dip2Px(mContext, 104F), ScreenHelper.dip2Px(mContext, 78F))
            imgLayoutParams.leftMargin = ScreenHelper.dip2Px(mContext, 15F)
            val imageView = ImageView(mContext)
            imageView.layoutParams = imgLayoutParams
            imageView.setImageResource(R.mipmap.pic_empty)

            findViewById<LinearLayout>(R.id.llAttendancePhoto).addView(imageView)
        }

        // Reasons are hidden for status "1" or when the reason is empty. Otherwise "a,b" splits
        // into two chips.
        if (detailData.status == "1" || TextUtils.isEmpty(detailData.exeReason)) {
            findViewById<LinearLayout>(R.id.llAbnormalReason).visibility = View.GONE
        } else {
            // The chips wrap horizontally. Scrolling and nested scrolling are turned off so the
            // list does not scroll on its own.
            findViewById<RecyclerView>(R.id.rvAbnormalReason).layoutManager = ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build()
            findViewById<RecyclerView>(R.id.rvAbnormalReason).isNestedScrollingEnabled = false
            val exeReasons = detailData.exeReason.split(",")
            abnormalReasonAdapter.setDataList(exeReasons)
            findViewById<RecyclerView>(R.id.rvAbnormalReason).adapter = abnormalReasonAdapter
        }

    }
}
