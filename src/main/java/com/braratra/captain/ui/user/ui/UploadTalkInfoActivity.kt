/*
 * Lets the user record the result of a driver interview: a text result of at most 200 characters
 * plus up to five photos or videos. The interview comes from the launching intent, and the
 * driver's monthly interview statistics are fetched for display. Media lives in picsVids, which
 * the grid adapter and the camera, album and delete callbacks all share and edit in place. On
 * submit, local videos are uploaded first, then local images, and only then is the result saved.
 * The URLs returned by each upload are joined into the saved pics field.
 */
package com.braratra.captain.ui.user.ui

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.line.entity.ImageVideo
import com.braratra.captain.ui.main.adapter.TalkImageAdapter
import com.braratra.captain.ui.main.entity.InterviewInfo
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.main.entity.TalkCount
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.TakePictureManager
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.dialog.CustomDialog
import com.braratra.captain.view.imageviewer.ImageBrowserActivity
import com.braratra.captain.view.recyclerview.RecycleViewDivider
import com.braratra.captain.view.recyclerview.SuperViewHolder

import kotlinx.android.synthetic.main.activity_upload_talk_info.*

import okhttp3.MediaType
import okhttp3.RequestBody

import java.io.File

class UploadTalkInfoActivity : BaseActivity()

{
    /**
     * Interview passed in the intent extra "talk". It supplies the driver, interviewId and whether
     * the driver can be changed.
     */
    private var mTalk: InterviewInfo? = null
    private var id_2 = ""
    private var drvId = ""
    private var picsVids = ArrayList<ImageVideo>()
    /**
     * Read by SaveResultObserver: when it equals "4", a successful save also posts a main to-do
     * count update.
     */
    var talkType: String? = null
    /**
     * True only when the incoming interview has no drvId. It gates the driver picker in
     * initlistener.
     */
    var canClick = false
    private var mVideoList: List<String>? = ArrayList()  //已上传视频地址
    private var mImageList: List<String>? = ArrayList()  //已上传图片地址

    /**
     * Comma-joined URLs returned by the image upload and the video upload. saveResultInfo combines
     * them into the pics parameter.
     */
    private var drvSctPhotos = "" //新增照片
    private var drvSctVideos = "" // 新增视频

    /**
     * Depends on mTalk, which initView fills from the intent. drvId is passed on as it stands
     * after initInterViewData.
     */
    override fun initData()
    {
        initInterViewData()
        getThisMonthInterviewCnt(drvId)
    }

    /**
     * With no interview in the intent, nothing is shown and drvId stays empty.
     */
    private fun initInterViewData()
    {
        if (mTalk != null)
        {
            tv_user_name.text = CommonUtil.stringToEmpty(mTalk?.drvName)
            // An interview without a driver lets the user pick one. The image and tvFlag views are
            // shown to mark this, and submit checks tvFlag's visibility.
            canClick=TextUtils.isEmpty(mTalk?.drvId)
            drvId=mTalk?.drvId!!
            if(canClick){
                findViewById<ImageView>(R.id.image).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvFlag).visibility=View.VISIBLE
            }else{
                findViewById<ImageView>(R.id.image).visibility=View.GONE
                findViewById<TextView>(R.id.tvFlag).visibility=View.GONE
            }
        }
    }

    /**
     * 获取月度约谈信息
     */
    private fun getThisMonthInterviewCnt(drvId: String)
    {
        val params = HashMap<String, String>()
        params["drvId"] = drvId
        // Only a non-null data object updates the last interview time and the monthly count
        // labels. Failures are left to the RxObserver base class.
        RequestMethod.getInstance().getThisMonthInterviewCnt(this, params,
                object : RxObserver<ObjectResponse<TalkCount>>()
                {
                    override fun onSuccess(response: ObjectResponse<TalkCount>)
                    {
                        if (response.data != null)
                        {
                            response.data?.apply {
                                tv_last_interview_time.text = CommonUtil.stringToEmpty(lastTimeInterviewTime)
                                tv_interview_count.text = "" + interviewCount.toString()
                            }
                            CommonUtil.checkStringEmpty(response.data!!.ctcWay)
                        }
                    }

                    override fun onFinished()
                    {

                    }
                })
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_upload_talk_info
    }

    /**
     * Order matters here. takePictureManager must exist before initPhotoDialog registers its
     * callbacks. initPhotoVideoRv must create mPicVidAdapter before addVideoImage fills it.
     */
    override fun initView()
    {
        takePictureManager = TakePictureManager(this)
        initGetInentData()  //获取上级页面参数
        initNav()
        initPhotoDialog()
        initPhotoVideoRv()
        addVideoImage()
        initEditText()
        initlistener()
    }

    private fun initlistener()
    {
        click_submit.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                submit()
            }
        })
        linear_select_user.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // When the interview already has a driver, the click is ignored. Otherwise the
                // selection screen opens with request code 257, which onActivityResult checks.
                if(canClick)
                startActivityForResult(SelectInterViewDriverActivity::class.java,null,257)
            }
        })
    }


    /**
     * 提交
     */
    private fun submit()
    {
        // A driver is required only when the picker is shown (tvFlag visible). An empty result
        // text is rejected next.
        if(findViewById<TextView>(R.id.tvFlag).visibility==View.VISIBLE&&TextUtils.isEmpty(drvId))
            ToastTools.showMsg(this,R.string.select_talk_driver)
        else
            if (edt_detail_reason.text.isNullOrEmpty()) ToastTools.showMsg(this, "请输入处理结果")
            else
            {
                showProgressDialog()
                // Videos go first. uploadFile's video callback chains to the image upload or to
                // the save, so exactly one chain reaches saveResultInfo.
                if (mPicVidAdapter!!.hasLocalVideoFile())
                {    //状态 视频
                    uploadFile("video", picsVids)
                } else if (mPicVidAdapter!!.hasLocalImageFile())
                { //状态 图片
                    uploadFile("image", picsVids)
                } else
                {
                    saveResultInfo()
                }
            }
    }

    /**
     * 上传
     */
    private fun uploadFile(type: String, picsVids: ArrayList<ImageVideo>)
    {
        // Builds one multipart body per local entry of the requested flag. Network entries already
        // have URLs and are skipped, and so is the placeholder, whose flag is empty.
        val params = HashMap<String, RequestBody>()
        (0 until picsVids.size).forEach {
            if (type == picsVids[it].flag)
            {
                if (picsVids[it].isNet)
                {
                    return@forEach
                }
                val file = File(picsVids[it].path)
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                // The key embeds the entry's index and file name, for example multipartFile2";
                // filename="a.jpg. The index keeps keys distinct even when two files share a name.
                val formParam = "multipartFile${it}\"; filename=\"${file.name}"

                params[formParam] = requestBody
            }
        }
        RequestMethod.getInstance().uploadFile(this, params,
                object : RxObserver<ListResponse<String>>()
                {
                    override fun onSuccess(response: ListResponse<String>)
                    {
                        // An empty or missing URL list stops the chain. The dialog is dismissed
                        // and nothing is saved.
                        if (response.data != null && response.data!!.size > 0)
                        {
                            if (type == "video")
                            { //视频

                                drvSctVideos = CommonUtil.strListToStr(response.data!!, ",")

                                // After the videos upload, local images still need uploading
                                // before the save can include both URL lists.
                                if (mPicVidAdapter!!.hasLocalImageFile())
                                { //判断是否有图片需要上传
                                    uploadFile("image", this@UploadTalkInfoActivity.picsVids)
                                } else
                                {
                                    saveResultInfo()
                                }
                            } else if (type == "image")
                            { //图片

                                drvSctPhotos = CommonUtil.strListToStr(response.data!!, ",")
                                saveResultInfo()
                            }
                        } else
                        {
                            dismissProgressDialog()
                        }
                    }

                    override fun onFailure(e: Throwable)
                    {
                        dismissProgressDialog()
                    }

                    override fun onFinished()
                    {
                    }
                })
    }


    /**
     * 保存
     */
    private fun saveResultInfo()
    {
        clearParamsMap()
        httpParamsMap["interviewId"] = mTalk?.interviewId
        httpParamsMap["result"] = edt_detail_reason.text.toString()
        // Videos come before photos when both exist. For example, videos "v1" and photos "p1,p2"
        // give "v1,p1,p2". When neither upload ran, pics is sent empty.
        val resultPics = if (drvSctVideos.isEmpty() && drvSctPhotos.isEmpty()) ""
        else if (drvSctVideos.isNotEmpty() && drvSctPhotos.isNotEmpty()) "$drvSctVideos,$drvSctPhotos"
        else if (drvSctVideos.isNotEmpty() && drvSctPhotos.isEmpty()) "$drvSctVideos"
        else "$drvSctPhotos"
        httpParamsMap["pics"] = resultPics
        httpParamsMap["drvId"] = drvId
        // SaveResultObserver dismisses the progress dialog and, on success, finishes this
        // activity.
        RequestMethod.getInstance().uploadInterviewResult(this, httpParamsMap, SaveResultObserver(this))
    }

    /**
     * 初始化文本编辑器
     */
    private fun initEditText()
    {
        // The character counter is shown only while the result field has focus.
        edt_detail_reason.setOnFocusChangeListener(object :
                View.OnFocusChangeListener
        {
            override fun onFocusChange(v: View?, hasFocus: Boolean)
            {
                if (hasFocus)
                    relative_count.visibility = View.VISIBLE
                else
                    relative_count.visibility = View.GONE

            }
        })

        edt_detail_reason.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable)
            {
                // Each delete re-triggers this watcher, so a longer paste is trimmed one character
                // at a time until 200 remain.
                if (s.toString().length > 200)
                {
                    s.delete(200, 201);
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
            {
                tv_num.text = "" + s.length.toString()
            }
        })
    }

    /**
     * Upper limit on photos and videos combined. The trailing add-placeholder does not count
     * toward it.
     */
    val maxVideoOrPicCount = 5

    /**
     * 添加网络图片视频 至列表
     */
    private fun addVideoImage()
    {
        // Existing network videos are each inserted at index 0, so they end up in reverse order
        // ahead of the images. Either loop stops once five entries exist.
        if (mVideoList != null)
        {
            for (index in 0 until mVideoList!!.size)
            {
                val video = ImageVideo()
                video.flag = "video"
                video.isNet = true  // 设置是否为网络地址
                video.path = mVideoList!![index]
                picsVids.add(0, video)
                if (picsVids.size == maxVideoOrPicCount) break
            }
        }
        if (picsVids.size < maxVideoOrPicCount)                   //图片视频没达到上限
        {
            if (mImageList != null)
            {
                for (index in 0 until mImageList!!.size)
                {
                    val video = ImageVideo()
                    video.flag = "image"
                    video.isNet = true // 设置是否为网络地址
                    video.path = mImageList!![index]
                    picsVids.add(video)
                    if (picsVids.size == maxVideoOrPicCount) break
                }
            }
        }

        // Below the limit, an empty ImageVideo is appended as the "add" cell, and the counter
        // excludes it. For example, 2 videos and 1 image give four entries and "3/5". Five entries
        // get no placeholder and show "5/5".
        if (picsVids.size < maxVideoOrPicCount)                           //长度不够,
        {
            picsVids.add(ImageVideo()) // 补充一条数据（占位符）
            tv_pic_vid_num.text="约谈情况图片（${(picsVids.size-1)}/$maxVideoOrPicCount）"
        }
        else
            tv_pic_vid_num.text="约谈情况图片（${(picsVids.size)}/$maxVideoOrPicCount）"

        // setDataList already handed picsVids to the adapter in initPhotoVideoRv, so this call is
        // where the list's contents reach it.
        mPicVidAdapter!!.addAll(picsVids)

    }

    private var mBtnTakeVideo: Button? = null
    private var mBtnVideo: Button? = null

    /**
     * 拍照弹框（初始化）
     */
    private fun initPhotoDialog()
    {
        // The dialog is four fifths of the screen width, and its height wraps its content.
        photoDialog = CustomDialog(mContext, R.layout.dialog_photo,
                ScreenHelper.getScreenWidthPix(mContext) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        val btnTakePhoto = photoDialog?.findViewById(R.id.btnTakePhoto) as Button
        mBtnTakeVideo = photoDialog?.findViewById(R.id.btnTakeVideo) as Button?
        mBtnTakeVideo?.visibility = View.GONE  //暂不实现拍摄视频功能

        val btnFromAlbum = photoDialog?.findViewById(R.id.btnFromAlbum) as Button
        mBtnVideo = photoDialog?.findViewById(R.id.btnVideoAlbum) as Button?
        mBtnVideo?.visibility = View.GONE //暂不实现从相册中选择视频功能
        val btnCancel = photoDialog?.findViewById(R.id.btnCancel) as Button
        btnTakePhoto.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                takePictureManager!!.startTakeWayByCamera()
                photoDialog!!.dismiss()
            }
        })

        btnFromAlbum.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                // The list holds n items plus the placeholder, so 5 + 1 - size equals the free
                // slots. For example, 2 items plus the placeholder (size 3) allow 3 more pictures.
                val canTakePicCount = maxVideoOrPicCount + 1 - picsVids.size
                takePictureManager!!.startMorePicTakeWayByAlbum(canTakePicCount)
                photoDialog!!.dismiss()
            }
        })

        mBtnVideo?.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                takePictureManager!!.startTakeWayByLocalVideo()
                photoDialog!!.dismiss()
            }
        })

        btnCancel.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                photoDialog!!.dismiss()
            }
        })

        // Each media callback inserts at clickUnCompletePos, the grid cell last tapped. It updates
        // the counter while the placeholder is still counted, then drops the trailing placeholder
        // once the list exceeds five.
        takePictureManager!!.setTakePictureCallBackListener(
                object : TakePictureManager.takePictureCallBackListener
                {
                    override fun successful(isTailor: Boolean, fileUri: Uri?)
                    {
                        val video = ImageVideo()
                        video.flag = "image"
                        video.path = fileUri!!.path
                        // Tapping the trailing placeholder inserts the photo before it. Any other
                        // position has its entry replaced.
                        if (clickUnCompletePos == picsVids.size - 1)
                            picsVids.add(clickUnCompletePos, video)
                        else
                            picsVids[clickUnCompletePos] = video
                        tv_pic_vid_num.text="约谈情况图片（${(picsVids.size-1)}/$maxVideoOrPicCount）"
                        // For example, 4 items plus the placeholder become 6 entries: the label
                        // shows 5/5 and the placeholder is removed, leaving exactly 5.
                        if (picsVids.size > maxVideoOrPicCount)  //删除占位项
                            picsVids.removeAt(picsVids.size - 1)
                        mPicVidAdapter!!.notifyDataSetChanged()

                    }

                    override fun failed(errorCode: Int, deniedPermissions: MutableList<String>?)
                    {
                        Log.e("==w", deniedPermissions.toString())
                    }
                })


        takePictureManager!!.setTakeVideoCallBackListener(object : TakePictureManager.takeVideoCallBackListener
        {
            override fun successful(path: String)
            {

                val video = ImageVideo()
                video.flag = "video"
                video.path = path
                // Unlike a camera photo, a video is always inserted rather than replacing the
                // entry at the tapped position.
                picsVids.add(clickUnCompletePos, video)
                tv_pic_vid_num.text="约谈情况图片（${(picsVids.size-1)}/$maxVideoOrPicCount）"
                if (picsVids.size > maxVideoOrPicCount)
                    picsVids.removeAt(picsVids.size - 1)
                mPicVidAdapter!!.notifyDataSetChanged()
            }

            override fun failed(errorCode: Int, deniedPermissions: MutableList<String>?)
            {
            }

        })

        takePictureManager!!.setTakeMorePictureCallBackListener(object :TakePictureManager.takeMorePictureCallBackListener{
            override fun successful(imageList: List<ImageVideo>?) {
                // Only one trailing entry is removed afterwards. The album limit from
                // canTakePicCount is what keeps the list at no more than six entries at this
                // point.
                picsVids.addAll(clickUnCompletePos,imageList!!)
                tv_pic_vid_num.text="约谈情况图片（${(picsVids.size-1)}/$maxVideoOrPicCount）"
                if (picsVids.size > maxVideoOrPicCount)
                    picsVids.removeAt(picsVids.size - 1)
                mPicVidAdapter!!.notifyDataSetChanged()
            }

            override fun failed(errorCode: Int, deniedPermissions: MutableList<String>?) {

            }

        })
    }

    private var mPicVidAdapter: TalkImageAdapter? = null
    private var photoDialog: CustomDialog? = null
    private var takePictureManager: TakePictureManager? = null
    private var clickUnCompletePos = 0

    /**
     * 初始化 图片显示RecyclerView
     */
    private fun initPhotoVideoRv()
    {
        // Four cells per row, with 6 dp white dividers in both directions.
        rv_pic_vid.layoutManager = GridLayoutManager(mContext, 4)
        mPicVidAdapter = TalkImageAdapter(this)
        mPicVidAdapter?.setDataList(picsVids)
        val mPagingRecyclerViewAdapter = LuRecyclerViewAdapter(mPicVidAdapter!!)
        rv_pic_vid.addItemDecoration(RecycleViewDivider(mContext, LinearLayout.VERTICAL,
                CommonUtil.convertDipToPx(mContext, 6f),
                resources.getColor(R.color.white)))
        rv_pic_vid.addItemDecoration(RecycleViewDivider(mContext, LinearLayout.HORIZONTAL,
                CommonUtil.convertDipToPx(mContext, 6f),
                resources.getColor(R.color.white)))
        rv_pic_vid.adapter = mPagingRecyclerViewAdapter
        rv_pic_vid.setLoadMoreEnabled(false)

        // The tapped position is stored before either branch, because the media callbacks insert
        // at clickUnCompletePos.
        mPagingRecyclerViewAdapter.setOnItemClickListener { itemView, position ->
            clickUnCompletePos = position
            // An empty flag marks the placeholder, which opens the capture dialog. Any real entry
            // opens the browser instead.
            if (TextUtils.isEmpty(picsVids[position].flag))
            {
                photoDialog!!.show()
            } else
            {
                // Because the placeholder sits last in picsVids, filtering it out keeps position
                // pointing at the same entry in the browser's list.
                val list=ArrayList<ImageVideo>()
                (0 until picsVids.size).forEach{
                    if(!TextUtils.isEmpty(picsVids[it].flag)){
                        list.add(picsVids[it])
                    }
                }
                ImageBrowserActivity.showImgVideo(
                        this@UploadTalkInfoActivity, list,
                        position, "interview")
            }
        }

        // Deleting an entry leaves a free slot. A new placeholder is appended if none remains,
        // which happens when the list was full.
        mPicVidAdapter!!.setListener(object : TalkImageAdapter.OnCloseListener
        {
            override fun onClose(holder: SuperViewHolder, video: ImageVideo, position: Int)
            {
                picsVids.remove(video)  //删除图片和视频
                var flag = false
                for (video in picsVids)
                {
                    // An empty path is taken as the placeholder here, while other code checks for
                    // an empty flag.
                    if (TextUtils.isEmpty(video.path))
                    {
                        flag = true
                        break
                    }
                }
                if (!flag)
                {
                    picsVids.add(ImageVideo())
                }
                tv_pic_vid_num.text="约谈情况图片（${(picsVids.size-1)}/$maxVideoOrPicCount）"
                mPicVidAdapter!!.notifyDataSetChanged()

            }

        })
    }


    private fun initGetInentData()
    {
        val intent = getIntent()
        // Both extras are read before initNav and initData use mTalk.
        mTalk = intent.getParcelableExtra("talk")
        talkType=intent.getStringExtra("talk_type")
    }

    /**
     * 初始化导航栏
     */
    private fun initNav()
    {
        if (mTalk != null)
            // id_2 is assigned here only. It comes from the interview's interviewId.
            id_2 = mTalk!!.interviewId
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setTitle("上传约谈资料")
        navigation.setListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Every result is forwarded to takePictureManager first, so camera and album results reach
        // the callbacks registered in initPhotoDialog.
        takePictureManager!!.attachToActivityForResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 257 for request 257 carries a chosen driver, in the "organ" extra. Any
        // other pair is ignored here.
        if(requestCode==257&&resultCode==257){
            if(data==null){
                return
            }else{

                val item=data.getSerializableExtra("organ") as OrganizationEntity
                if(item!=null){
                    drvId=item.id
                    tv_user_name.text=item.name
                    // The old driver's statistics are cleared to "-" until the fetch for the new
                    // drvId fills them in.
                    tv_last_interview_time.text="-"
                    tv_interview_count.text="-"
                    getThisMonthInterviewCnt(item.id)
                }
            }
        }
    }
}
