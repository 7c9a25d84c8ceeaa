/*
 * Shows the details of one driver record (other reason, accident, violation or passenger
 * complaint) that arrives as a parcelable Intent extra. initView builds the navigation bar, a
 * four-column picture/video grid and a file list. initData then reads the extras and fills a
 * shared set of text views, and each record type also reveals its own section. Pictures flow
 * through addPic into the picsVids list, which the grid adapter shares, and files go into
 * mfileAdapter. addPic relies on initPicRv having run first, because it touches the lateinit
 * luRecyclerViewAdapter.
 */
package com.braratra.captain.ui.user.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.jdsjlzx.interfaces.OnItemClickListener
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.ui.line.entity.ImageVideo
import com.braratra.captain.ui.main.adapter.TalkImageAdapter
import com.braratra.captain.ui.user.entity.DrvAccident
import com.braratra.captain.ui.user.entity.DrvComplaint
import com.braratra.captain.ui.user.entity.FileUrl
import com.braratra.captain.ui.user.entity.IllegalPeccancy
import com.braratra.captain.ui.user.entity.OtherReason
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.view.imageviewer.ImageBrowserActivity
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.RecycleViewDivider
import com.braratra.captain.view.recyclerview.SuperViewHolder
import kotlinx.android.synthetic.main.activity_talk_reason_detail.*

class TalkReasonDetailActivity : BaseActivity() {
    // Creates both adapters. initData later fills them with setDataList and addPic instead of
    // building new ones.
    override fun initView() {
        initNav()
        initPicRv()
        initFileRv()
    }

    // Null until initFileRv runs. initData calls it with ?., so a file list set before that point
    // would be silently dropped.
    private var mfileAdapter: ListBaseAdapter<FileUrl>? = null

    /**
     *  file List RecyclerView
     */
    private fun initFileRv() {
        rvFile.layoutManager = LinearLayoutManager(this)
        // Each row shows the name that CommonUtil.getFileName derives from item.name. Tapping the
        // name opens item.url in whatever app handles it.
        mfileAdapter = object : ListBaseAdapter<FileUrl>(this) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val item = getDataList()[position]
                holder.setText(R.id.tvFileName, CommonUtil.getFileName(item.name))
                holder.setOnClickListener(R.id.tvFileName, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        var intent: Intent
                        val uri = Uri.parse(item.url)
                        // Only the URI is set, with no MIME type, so the system picks the handler
                        // from the URI alone.
                        intent = Intent("android.intent.action.VIEW")
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        CommonUtil.getFileType(item.url)
                        intent.setData(uri)
                        //跳转
                        startActivity(intent)
                    }
                })
            }

            override fun getLayoutId(): Int {
                return R.layout.item_file
            }
        }
        rvFile.adapter = mfileAdapter
    }

    // lateinit, so reading it before initPicRv runs throws. addPic notifies this wrapper, not the
    // inner TalkImageAdapter.
    private lateinit var luRecyclerViewAdapter: LuRecyclerViewAdapter

    private var mPicVidAdapter: TalkImageAdapter? = null
    // The same list instance is handed to mPicVidAdapter and indexed by the click listener. addPic
    // clears and refills it in place, so all three always see the same items.
    private var picsVids: ArrayList<ImageVideo> = ArrayList()
    private fun initPicRv() {

        // Four columns. The two 6dp white dividers, one vertical and one horizontal, put gaps both
        // between rows and between columns.
        rv_pic.layoutManager = GridLayoutManager(mContext, 4)
        mPicVidAdapter = TalkImageAdapter(this)
        mPicVidAdapter!!.setDataList(picsVids)
        // LuRecyclerViewAdapter wraps TalkImageAdapter. The wrapper is what gets attached to
        // rv_pic and what receives click events.
        luRecyclerViewAdapter = LuRecyclerViewAdapter(mPicVidAdapter)
        rv_pic.addItemDecoration(RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, CommonUtil.convertDipToPx(mContext, 6f), resources.getColor(R.color.white)))
        rv_pic.addItemDecoration(RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, CommonUtil.convertDipToPx(mContext, 6f), resources.getColor(R.color.white)))
        rv_pic.adapter = luRecyclerViewAdapter

        //设置Item点击事件
        luRecyclerViewAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The clicked position indexes picsVids directly.
                val imageVideo = picsVids[position]
                // Only items with a non-empty flag open the browser, and only flagged items are
                // copied into mImages. addPic always sets "video" or "image", so every loaded item
                // qualifies and mImages matches picsVids. For example, with three URLs a tap on
                // the second passes position 1 into a three-item list.
                if (!TextUtils.isEmpty(imageVideo.getFlag())) {
                    var mImages: ArrayList<ImageVideo> = ArrayList()
                    for (i in 0 until picsVids.size) {
                        if (!TextUtils.isEmpty(picsVids[i].getFlag())) {
                            mImages.add(picsVids[i])
                        }
                    }
                    ImageBrowserActivity.showImgVideo(this@TalkReasonDetailActivity, mImages, position, "interview")
                }
            }
        })
    }

    // Sets the default title. initData overwrites it with the title for the record type that
    // arrives.
    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setTitle("乘客投诉明细")
        navigation.setListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_talk_reason_detail
    }

    // Reads four optional record extras plus "drvName". Every non-null record writes to the same
    // views, in the order other, accident, violation, complaint. If several are present, the later
    // block's title, plate, line, organ, time, pictures and files win.
    override fun initData() {
        //其他
        val OtherReason = intent.getParcelableExtra<OtherReason>("OtherReason")
        //事故
        val drvAccident = intent.getParcelableExtra<DrvAccident>("accident")
        //违章
        val IllegalPeccancy = intent.getParcelableExtra<IllegalPeccancy>("IllegalPeccancy")
        //投诉
        val DrvComplaint = intent.getParcelableExtra<DrvComplaint>("DrvComplaint")

        val drvName = intent.getStringExtra("drvName")
        tv_drvName.setText(CommonUtil.stringToEmpty(drvName))

        // Only this block shows llFile and llOther before the file check.
        if (OtherReason != null) {
            navigation.setTitle("其他明细")
            tv_CarNo.setText(CommonUtil.stringToEmpty(OtherReason.licPltNo))
            tvLineName.setText(CommonUtil.stringToEmpty(OtherReason.lineName))
            tvOrgan.setText(CommonUtil.stringToEmpty(OtherReason.lineName))
            tvTime.setText(CommonUtil.stringToEmpty(OtherReason.rcrdTime))
            tv_reason.setText(CommonUtil.stringToEmpty(OtherReason.reason))
            tvTimeTitle.setText("发生时间: ")
            addPic(OtherReason.picUrl)
            llFile.visibility = View.VISIBLE
            llOther.visibility = View.VISIBLE

            // The file list is filled only when it is non-empty; otherwise the whole file section
            // is hidden.
            if (OtherReason.fileList != null && OtherReason.fileList.size > 0) {
                mfileAdapter?.setDataList(OtherReason.fileList)
            } else {
                llFile.visibility = View.GONE
            }
            // The picture section is visible only when picUrl is non-empty. addPic has already run
            // with the same value just above.
            if (!TextUtils.isEmpty(OtherReason.picUrl)) {
                llPic.visibility = View.VISIBLE
            } else {
                llPic.visibility = View.GONE
            }

        }
        // Besides the shared fields, shows the accident section with its type, responsibility,
        // address and summary.
        if (drvAccident != null) {
            navigation.setTitle("事故明细")
            llAccident.visibility = View.VISIBLE
            tv_CarNo.setText(CommonUtil.stringToEmpty(drvAccident.licPltNo))
            tvLineName.setText(CommonUtil.stringToEmpty(drvAccident.lineName))
            tvOrgan.setText(CommonUtil.stringToEmpty(drvAccident.organName))
            tvTime.setText(CommonUtil.stringToEmpty(drvAccident.acdnDate))
            tvAccidentType.setText(CommonUtil.stringToEmpty(drvAccident.accidentType))
            tvAcdnDeterRespon.setText(CommonUtil.stringToEmpty(drvAccident.acdnDeterRespon))
            tvAcdnAdr.setText(CommonUtil.stringToEmpty(drvAccident.acdnAdr))
            tvAcdnSummary.setText(CommonUtil.stringToEmpty(drvAccident.acdnSummary))
            tvTimeTitle.setText("事故时间: ")
            addPic(drvAccident.picUrl)
            if (drvAccident.fileList != null && drvAccident.fileList.size > 0) {
                mfileAdapter?.setDataList(drvAccident.fileList)
            } else {
                // Hides the file section when there are no files. Unlike the first block, this
                // block never sets it visible, so otherwise the layout's own visibility stands.
                llFile.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(drvAccident.picUrl)) {
                llPic.visibility = View.VISIBLE
            } else {
                llPic.visibility = View.GONE
            }
        }
        // Shows the violation section with its source, type, location and content.
        if (IllegalPeccancy != null) {
            navigation.setTitle("违章明细")
            ll_illegalPeccancy.visibility = View.VISIBLE
            tv_CarNo.setText(CommonUtil.stringToEmpty(IllegalPeccancy.licPltNo))
            tvLineName.setText(CommonUtil.stringToEmpty(IllegalPeccancy.lineName))
            tvOrgan.setText(CommonUtil.stringToEmpty(IllegalPeccancy.organName))
            tvTime.setText(CommonUtil.stringToEmpty(IllegalPeccancy.rcrdTime))
            tv_circularSourceName.setText(CommonUtil.stringToEmpty(IllegalPeccancy.circularSourceName))
            tv_illegalTypeName.setText(CommonUtil.stringToEmpty(IllegalPeccancy.illegalTypeName))
            tv_happenLocation.setText(CommonUtil.stringToEmpty(IllegalPeccancy.happenLocation))
            tv_illegalContent.setText(CommonUtil.stringToEmpty(IllegalPeccancy.illegalContent))
            tvTimeTitle.setText("发生时间: ")
            addPic(IllegalPeccancy.picUrl)
            if (IllegalPeccancy.fileList != null && IllegalPeccancy.fileList.size > 0) {
                mfileAdapter?.setDataList(IllegalPeccancy.fileList)
            } else {
                llFile.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(IllegalPeccancy.picUrl)) {
                llPic.visibility = View.VISIBLE
            } else {
                llPic.visibility = View.GONE
            }
        }
        // Shows the complaint section with its type, source, complainant and phone.
        if (DrvComplaint != null) {
            navigation.setTitle("乘客投诉明细")
            ll_drvComplaint.visibility = View.VISIBLE
            tv_CarNo.setText(CommonUtil.stringToEmpty(DrvComplaint.licPltNo))
            tvLineName.setText(CommonUtil.stringToEmpty(DrvComplaint.lineName))
            tvOrgan.setText(CommonUtil.stringToEmpty(DrvComplaint.organName))
            tvTime.setText(CommonUtil.stringToEmpty(DrvComplaint.complDate))
            tv_complType.setText(CommonUtil.stringToEmpty(DrvComplaint.complTypeName))
            tv_complSource.setText(CommonUtil.stringToEmpty(DrvComplaint.complSource))
            tv_complUser.setText(CommonUtil.stringToEmpty(DrvComplaint.complUser))
            tv_complTel.setText(CommonUtil.stringToEmpty(DrvComplaint.complTel))
            tv_reasonComplaint.setText(CommonUtil.stringToEmpty(DrvComplaint.reasonComplaint))
            tvTimeTitle.setText("投诉时间: ")
            // Complaint records keep their pictures in picUrls rather than picUrl.
            addPic(DrvComplaint.picUrls)
            if (DrvComplaint.fileList != null && DrvComplaint.fileList.size > 0) {
                mfileAdapter?.setDataList(DrvComplaint.fileList)
            } else {
                llFile.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(DrvComplaint.picUrls)) {
                llPic.visibility = View.VISIBLE
            } else {
                llPic.visibility = View.GONE
            }
        }
    }

    // Rebuilds picsVids from a comma-separated URL string. Each piece ending in "mp4"
    // (case-insensitive) becomes a video entry; every other piece, including empty ones, becomes
    // an image. Example: "a.jpg,b.MP4" gives [image a.jpg, video b.MP4], both marked as network
    // paths. A null picUrl leaves the list empty.
    private fun addPic(picUrl: String?) {
        picsVids.clear()
        picUrl?.let {
            var pics = CommonUtil.stringToList(picUrl, ",")
            for (s in pics) {
                var it = ImageVideo()
                if (!TextUtils.isEmpty(s)) {
                    if (s.endsWith("mp4", true)) {
                        it.flag = "video"//视频
                    } else {
                        it.flag = "image"//图片
                    }
                } else {
                    it.flag = "image"//图片
                }
                it.isNet = true
                it.path = s
                picsVids.add(it)
                // Hands the same list back to the adapter and notifies the wrapper after each
                // appended item, so the grid redraws from picsVids.
                mPicVidAdapter?.setDataList(picsVids)
                luRecyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }
}
