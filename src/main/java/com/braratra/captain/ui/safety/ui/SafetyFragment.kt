/*
 * Builds a safety dashboard screen with two grids and a help overlay. A four-column grid of
 * function entries starts with six locally built items, and the server's list from getFuncList
 * replaces them. A three-column grid of low-ranking drivers is filled by getLowRankingDrv. Both
 * requests run in initData and again on pull-to-refresh, and their callbacks write into the two
 * lateinit adapters, so initView must have created those adapters before any response arrives.
 * Tapping the tip icon opens a NewbieGuide overlay placed above or below the icon, depending on
 * where the icon sits on screen.
 */
package com.braratra.captain.ui.safety.ui

import android.graphics.RectF
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.braratra.captain.R
import com.braratra.captain.base.BaseFragment
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.FuncListInfo
import com.braratra.captain.entity.OrganManage
import com.braratra.captain.ui.car.ui.CarMonitorActivity
import com.braratra.captain.ui.line.entity.DriverRank
import com.braratra.captain.ui.main.MainActivity
import com.braratra.captain.ui.safety.adapter.DriverRankFirstFiveAdapter
import com.braratra.captain.ui.safety.adapter.SafetyFunctionAdapter
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.refresh.CustomRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SafetyFragment : BaseFragment() {
    /**
     * Created in initDriverRank; getLowRankingDrv swaps its list on each successful response.
     */
    private lateinit var driverRankFirstFiveAdapter: DriverRankFirstFiveAdapter
    /**
     * Replaced by a new adapter each time initFunctionRv runs; getFuncList only sets its dataList,
     * so the adapter created last is the one updated.
     */
    private lateinit var funcFirstAdapter: SafetyFunctionAdapter
    private fun getFuncList() {
        // The params map belongs to the base class, so it is cleared first to drop keys left by
        // earlier requests.
        clearParamsMap()
        httpParamsMap["type"] = "1"
        val topOrgan = CacheManage.getInstance().topOrgan

        // corpId is sent only when the top organ has a non-empty organId; otherwise the request
        // carries only type.
        if (!TextUtils.isEmpty(topOrgan.organId)) {
            httpParamsMap["corpId"] = OrganManage.getInstance().getOrganById(CacheManage.getInstance().topOrgan.organId).corpId
        }
        RequestMethod.getInstance().getMasterFuncList(
            this@SafetyFragment,
            httpParamsMap,
            object : RxObserver<ListResponse<FuncListInfo>>() {
                override fun onSuccess(t: ListResponse<FuncListInfo>) {
                    // A null data field keeps whatever list is already shown, such as the six
                    // local entries.
                    if (t.data != null) {
                        funcFirstAdapter.dataList = t.data
                    }
                    // finishRefresh is called from each callback, so the refresh header stops
                    // whether the request succeeds or fails.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                }

                override fun onFailure(e: Throwable?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                }

                override fun onFinished() {
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                }

            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_safety
    }

    override fun initView(view: View?) {}

    override fun initView() {
        (requireView().findViewById<TextView>(R.id.tv_title)).text = resources.getString(R.string.safety)
        initSmartRefreshLayout()
        initFunctionDataList()
        initDriverRank()

        // Set after initSmartRefreshLayout has run, so this listener, which reloads both lists
        // from the server, is the one a pull-to-refresh triggers.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {

            getFuncList()
            getLowRankingDrv()
        }

    }

    private fun initDriverRank() {
        // With three columns and the extra trailing entry added in getLowRankingDrv, five drivers
        // from the server fill exactly two rows.
        requireView().findViewById<RecyclerView>(R.id.rv_DriverRank).layoutManager = GridLayoutManager(context, 3)
        driverRankFirstFiveAdapter = DriverRankFirstFiveAdapter(this@SafetyFragment.requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_DriverRank).adapter = driverRankFirstFiveAdapter

    }

    /**
     * Builds the default entries shown before the server's function list arrives; each has only a
     * display name and an icon URL.
     */
    private fun initFunctionDataList() {
        //行为明细，预警明细，修订明细，约谈管理，驾驶员画像，驾驶员考勤
        val list: MutableList<FuncListInfo> = ArrayList()
        var drvBehaviorDetailItem = FuncListInfo()
        drvBehaviorDetailItem.name = "行为明细"
        drvBehaviorDetailItem.url =
            "https://cdn.example:9888/static/file/app-images/link_xlxwmx.png"
        list.add(drvBehaviorDetailItem)

        drvBehaviorDetailItem = FuncListInfo()
        drvBehaviorDetailItem.name = "预警明细"
        drvBehaviorDetailItem.url =
            "https://cdn.example:9888/static/file/app-images/link_yjmx.png"
        list.add(drvBehaviorDetailItem)

        drvBehaviorDetailItem = FuncListInfo()
        drvBehaviorDetailItem.name = "修订明细"
        drvBehaviorDetailItem.url =
            "https://cdn.example:9888/static/file/app-images/link_xdjl.png"
        list.add(drvBehaviorDetailItem)

        drvBehaviorDetailItem = FuncListInfo()
        drvBehaviorDetailItem.name = "约谈管理"
        drvBehaviorDetailItem.url =
            "https://cdn.example:9888/static/file/app-images/link_ytjl.png"
        list.add(drvBehaviorDetailItem)

        drvBehaviorDetailItem = FuncListInfo()
        drvBehaviorDetailItem.name = "驾驶员画像"
        drvBehaviorDetailItem.url =
            "https://cdn.example:9888/static/file/app-images/link_jsyhx.png"
        list.add(drvBehaviorDetailItem)

        drvBehaviorDetailItem = FuncListInfo()
        drvBehaviorDetailItem.name = "驾驶员考勤"
        drvBehaviorDetailItem.url =
            "https://cdn.example:9888/static/file/app-images/link_kqjl.png"
        list.add(drvBehaviorDetailItem)

        // In the four-column grid these six entries lay out as a row of four and a row of two.
        initFunctionRv(list)
    }

    private fun initFunctionRv(list: List<FuncListInfo>) {
        requireView().findViewById<RecyclerView>(R.id.rv_func_list).layoutManager = GridLayoutManager(context, 4)
        // A new adapter is made on every call, so calling this again discards the previous adapter
        // and its list.
        funcFirstAdapter = SafetyFunctionAdapter(mActivity)
        funcFirstAdapter.dataList = list
        requireView().findViewById<RecyclerView>(R.id.rv_func_list).adapter = funcFirstAdapter

    }

    private fun initSmartRefreshLayout() {
        requireView().findViewById<CustomRefreshHeader>(R.id.classics).setUpdateTimeKey(activity, "SafetyFragment")
        requireView().findViewById<CustomRefreshHeader>(R.id.classics).setHomeTopMargin()
        // 刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener { initFunctionDataList() }
    }


    override fun setListener() {
        requireView().findViewById<ImageButton>(R.id.nav_right_img).setOnClickListener {
            // Relies on MainActivity.instance already being set; both nav buttons act on the
            // hosting activity rather than on this fragment.
            MainActivity.instance.checkAINeedPermission()
        }
        requireView().findViewById<ImageButton>(R.id.nav_left_img).setOnClickListener {
            MainActivity.instance.ToggleDrawlayout()
        }
        requireView().findViewById<ImageView>(R.id.iv_closed_loop).setOnClickListener {
            startActivity(CarMonitorActivity::class.java)
        }
        requireView().findViewById<ImageView>(R.id.img_tip).setOnClickListener {
            // Passes this exact view, so the identity checks in showGuide compare the view with
            // itself and pass.
            val imgTip = requireView().findViewById<ImageView>(R.id.img_tip)
            showGuide(imgTip)
        }

    }

    override fun initData() {
        // The dialog shown here is dismissed only in getLowRankingDrv's onFinished; getFuncList's
        // callbacks do not close it.
        showProgressDialog()
        getFuncList()
        getLowRankingDrv()
    }

    fun getLowRankingDrv() {
        val args: HashMap<String, String> = HashMap()
        val topOrgan = CacheManage.getInstance().topOrgan
        // When no top organ is cached, no request is sent and this method touches neither the list
        // nor the refresh state.
        if (topOrgan != null) {
            args.put("organId", topOrgan.organId)
            RequestMethod.getInstance().getLowRankingDrv(this, args, object : RxObserver<ListResponse<DriverRank>>() {
                override fun onSuccess(response: ListResponse<DriverRank>) {
                    if (response.data != null) {
                        val driver: MutableList<DriverRank> = ArrayList()
                        driver.addAll(response.data)
                        // Appends one entry with drvId "0" after the server's rows, so the grid
                        // has one more cell than the drivers returned; for example, 5 drivers give
                        // 6 cells.
                        val more = DriverRank()
                        more.drvId = "0"
                        driver.add(more)
                        driverRankFirstFiveAdapter.dataList = driver
                    }
                }

                override fun onFinished() {
                    // Stops the refresh spinner and closes the initial progress dialog, whichever
                    // way the request ended.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                    dismssProgressDialog()
                }
            })
        }
    }

    private fun showGuide(imgTip: ImageView) {
        val location = IntArray(2)
        // The highlight rectangle is built from the icon's on-screen position plus its width and
        // height, so it covers exactly the icon's bounds.
        imgTip.getLocationOnScreen(location)
        // Stays 0 when the icon's top equals exactly a quarter of the screen height. In that case
        // neither placement branch below runs, and none of the margin or background tweaks apply.
        var gravity = 0
        val highLight = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + imgTip.width).toFloat(),
            (location[1] + imgTip.height).toFloat()
        )
        val mScreenHeight = ScreenHelper.getScreenHeightPix(mActivity)
        // On a 2000 px tall screen the threshold is 500 px: an icon whose top is at 800 gets the
        // tip above it, and one at 300 gets the tip below it.
        if (imgTip === requireView().findViewById<ImageView>(R.id.img_tip) && location[1] > mScreenHeight / 4) {   //指导图标上方展示
            gravity = Gravity.TOP
        } else if (imgTip === requireView().findViewById<ImageView>(R.id.img_tip) && location[1] < mScreenHeight / 4) {   //指导图标下方展示
            gravity = Gravity.BOTTOM
        }
        // The label names this guide; alwaysShow(true) makes it appear on every tap instead of
        // only the first time.
        NewbieGuide.with(activity)
            .setLabel("black_guide")
            .alwaysShow(true)
            .addGuidePage(
                GuidePage()
                    .addHighLight(highLight, object : RelativeGuide(R.layout.view_black_show, gravity, 0) {
                        override fun offsetMargin(marginInfo: MarginInfo, guilderView: ViewGroup, highTargetView: View) {
                            // Both placements shift the tip 50 px left; the top placement also
                            // moves it 55 px down.
                            if (this.gravity == Gravity.TOP) {
                                marginInfo.leftMargin -= 50
                                marginInfo.topMargin += +55
                            } else if (this.gravity == Gravity.BOTTOM) {
                                marginInfo.leftMargin -= 50
                            }
                        }

                        override fun onLayoutInflated(view: View) {
                            super.onLayoutInflated(view)
                            // Expects view_black_show to contain a RelativeLayout with id relative
                            // and a TextView with id tv.
                            val rl = view.findViewById<RelativeLayout>(R.id.relative)
                            val tvTitle = view.findViewById<TextView>(R.id.tv)
                            val layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // The 10 dp left margin applies in both placements; only the top
                            // placement adds an 8 dp top margin.
                            layoutParams.leftMargin = ScreenHelper.dip2Px(mActivity, 10f)
                            if (gravity == Gravity.TOP) {
                                layoutParams.topMargin = ScreenHelper.dip2Px(mActivity, 8f)
                                // The background image depends on placement: icon_tip_bg when the
                                // tip is above the icon, icon_tip_bg_down when it is below.
                                rl.setBackgroundResource(R.mipmap.icon_tip_bg)
                                tvTitle.layoutParams = layoutParams
                            } else if (gravity == Gravity.BOTTOM) {
                                tvTitle.layoutParams = layoutParams
                                rl.setBackgroundResource(R.mipmap.icon_tip_bg_down)
                            }
                            tvTitle.text = "驾驶员综合评分在企业中的排名"
                        }


                    })
                    .setBackgroundColor(resources.getColor(R.color.l_transparent))
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {

                }

                override fun onRemoved(controller: Controller) {

                }
            })
            .show()
    }

}
