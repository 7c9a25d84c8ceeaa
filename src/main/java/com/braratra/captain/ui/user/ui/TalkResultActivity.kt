/*
 * Shows the outcome of one interview record. The record arrives as the "talk" intent extra, which
 * fills the name and time at once and supplies the interviewId for a network request. On success,
 * updateData fills the organisation, time and result text and the attachment list, and addPic
 * builds picsVids for the picture/video grid. picsVids is shared by the grid adapter and the
 * grid's click listener. initPicRv must have run before a result arrives, because addPic touches
 * the lateinit grid wrapper.
 */
package com.braratra.captain.ui.user.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.line.entity.ImageVideo
import com.braratra.captain.ui.main.adapter.TalkImageAdapter
import com.braratra.captain.ui.main.entity.InterviewInfo
import com.braratra.captain.ui.user.entity.FileUrl
import com.braratra.captain.ui.user.entity.IntervieResult
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.imageviewer.ImageBrowserActivity
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.RecycleViewDivider
import com.braratra.captain.view.recyclerview.SuperViewHolder

import kotlinx.android.synthetic.main.activity_talk_result.*

class TalkResultActivity : BaseActivity() {
    // Stays null until initFileRv, so the safe call in updateData does nothing if a result comes
    // first.
    private var mfileAdapter: ListBaseAdapter<FileUrl>? = null

    private var talk: InterviewInfo? = null
    private var mPicVidAdapter: TalkImageAdapter? = null
    // Set only in initPicRv; addPic calls notifyDataSetChanged on it, which throws
    // UninitializedPropertyAccessException if that setup has not run.
    private lateinit var luRecyclerViewAdapter: LuRecyclerViewAdapter
    // Holds the grid's items. addPic clears and refills it, the adapter is given this same list,
    // and the click listener indexes into it by position.
    private var picsVids: ArrayList<ImageVideo> = ArrayList()


    override fun initView() {
        initNav()
        initPicRv()
        initFileRv()
    }

    private fun initFileRv() {
        rvFile.layoutManager = LinearLayoutManager(this)
        mfileAdapter = object : ListBaseAdapter<FileUrl>(this) {
            // Each row shows the name via CommonUtil.getFileName, and a tap sends the raw url to
            // an ACTION_VIEW chooser with the read-URI flag set.
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val url = dataList[position]
                holder.setText(R.id.tvFileName, CommonUtil.getFileName(url.name))
                holder.setOnClickListener(R.id.tvFileName, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {

                        val uri = Uri.parse(url.url)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        CommonUtil.getFileType(url.url)
                        intent.data = uri
                        this@TalkResultActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"))
                    }

                })
            }

            override fun getLayoutId(): Int {
                return R.layout.item_file
            }

        }
        rvFile.adapter = mfileAdapter
    }

    private fun initPicRv() {
        // Four columns, with 6dp white dividers in both directions between cells.
        rv_pic.layoutManager = GridLayoutManager(mContext, 4)
        mPicVidAdapter = TalkImageAdapter(this)
        luRecyclerViewAdapter = LuRecyclerViewAdapter(mPicVidAdapter)
        rv_pic.addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                CommonUtil.convertDipToPx(mContext, 6f), resources.getColor(R.color.white)))
        rv_pic.addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                CommonUtil.convertDipToPx(mContext, 6f), resources.getColor(R.color.white)))
        //添加点击事件
        luRecyclerViewAdapter.setOnItemClickListener { v, position ->
            val imageVideo = picsVids[position]
            // Only flagged items open the browser. addPic gives every item a non-empty flag, so
            // pics ends up equal to picsVids and position points at the same entry in both.
            if (!TextUtils.isEmpty(imageVideo.flag)) {
                val pics = ArrayList<ImageVideo>()
                for (i in 0 until picsVids.size) {
                    if (!TextUtils.isEmpty(picsVids[i].flag)) {
                        pics.add(picsVids[i])
                    }
                }
                ImageBrowserActivity.showImgVideo(this@TalkResultActivity, pics, position, "interview")
            }

        }
        rv_pic.adapter = luRecyclerViewAdapter
    }

    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setTitle("处理详情")
        navigation.setListener(this)
    }

    override fun initData() {
        // If the extra is missing, talk is null, apply is skipped, and no request is made.
        talk = intent.getParcelableExtra("talk")
        talk?.apply {
            tv_drvName.text = this.drvName
            // Shows rcrdTime only until a successful result, whose occurTime replaces it.
            tvTime.text = CommonUtil.stringToEmpty(this.rcrdTime)
            getIntervieResult(this.interviewId)
        }
    }

    private fun getIntervieResult(interviewId: String?) {
        // Empties the shared parameter map so keys from an earlier request are not sent again.
        clearParamsMap()
        httpParamsMap["interviewId"] = interviewId
        RequestMethod.getInstance().getIntervieResult(this, httpParamsMap, object : RxObserver<ObjectResponse<IntervieResult?>>() {
            // A null data payload reaches updateData, which then changes nothing.
            override fun onSuccess(t: ObjectResponse<IntervieResult?>) {
                updateData(t.data)
            }

            override fun onFinished() {
            }
        })
    }

    private fun updateData(data: IntervieResult?) {
        data?.apply {
            // Keeps the name from the parcel unless the result carries a non-empty one.
            if (!TextUtils.isEmpty(data.drvName)) {
                tv_drvName.text = CommonUtil.stringToEmpty(data.drvName)
            }
            tvOrgan.text = data.organName
            tvTime.text = data.occurTime
            tvResult.text = data.interviewAchievements
            // A non-empty list feeds the file adapter; null or empty hides the whole file section.
            if (data.fileList != null && data.fileList.size > 0) {
                mfileAdapter?.dataList = data.fileList
            } else {
                llFile.visibility = View.GONE
            }
            // Visibility follows picUrl, but addPic runs either way so old items are cleared.
            if (!TextUtils.isEmpty(data.picUrl)) {
                llPic.visibility = View.VISIBLE
            } else {
                llPic.visibility = View.GONE
            }
            addPic(data.picUrl)
        }

    }

    private fun addPic(picUrl: String?) {
        // Clearing first keeps repeated results from appending duplicates.
        picsVids.clear()
        picUrl?.let {
            // For example, "a.jpg,b.MP4" yields an image then a video, since endsWith ignores
            // case.
            val picUrls = CommonUtil.stringToList(it, ",")
            picUrls.forEach { path ->
                var picTemp = ImageVideo()
                if (!TextUtils.isEmpty(path)) {
                    if (path.endsWith("mp4", true)) {
                        // 视频
                        picTemp.flag = "video"
                    } else {
                        // 图片
                        picTemp.flag = "image"
                    }
                } else {
                    // Empty pieces still become image entries, with an empty path.
                    picTemp.flag = "image"
                }
                picTemp.isNet = true
                picTemp.path = path
                picsVids.add(picTemp)


                // Runs once per path, reassigning and refreshing the adapter each time; after the
                // last path it holds the full list.
                mPicVidAdapter?.dataList = picsVids
                luRecyclerViewAdapter.notifyDataSetChanged()
            }
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_talk_result
    }

}
