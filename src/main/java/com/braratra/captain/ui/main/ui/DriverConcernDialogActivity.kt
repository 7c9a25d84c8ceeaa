/*
 * Shows a full-width pop-up pinned to the top of the screen that pages through up to two notices
 * built from the launching intent: a watched-driver notice (type "1") and an expired-Fe notice
 * (type "2"). initView fills noticeList from the intent extras, then initViewPage turns each
 * notice into a pager page with an action button and a matching indicator dot. A page's button
 * starts the related screen and calls the matching request. It then either drops that notice and
 * rebuilds the pager, or closes the pop-up when that notice was the only one.
 */
package com.braratra.captain.ui.main.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.braratra.captain.R
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.NoticeBean
import com.braratra.captain.ui.login.adapter.PagerViewAdapter
import com.braratra.captain.ui.main.entity.DriverNotice
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.navigation.NavigationListener

import kotlinx.android.synthetic.main.dialog_driver_concern.*

/**
 *
 * 关注驾驶员弹窗
 */
class DriverConcernDialogActivity : FragmentActivity(), ViewPager.OnPageChangeListener, NavigationListener {
      // Index of the page whose dot is highlighted. onPageSelected uses it to reset the old dot
      // before marking the new one, and initViewPage sets it back to 0 on each rebuild.
      private var currentViewPage: Int = 0
      // Dots are kept in the same order as noticeList and the pager pages, so a page position
      // indexes its dot directly.
      private val dotImageList = mutableListOf<ImageView>()
      // Holds at most two notices. When both exist, the type "1" notice is at index 0 and the type
      // "2" notice at index 1, and the button handlers rely on this when removing one.
      private val noticeList = mutableListOf<NoticeBean>()
      // Set only when the intent carries a "DriverNotice" extra. Type "1" notices exist only then,
      // so the !! uses on their click path hold.
      var driverNotice: DriverNotice? = null

      @SuppressLint("ResourceType")
      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_driver_concern)
            val window = window
            // Pins the window to the top, as wide as the screen in pixels and as tall as its
            // parent.
            window?.let {
                  it.setGravity(Gravity.TOP)
                  val params = it.attributes
                  params.width = ScreenHelper.getScreenWidthPix(this)
                  params.height = WindowManager.LayoutParams.MATCH_PARENT
                  it.attributes = params
            }
            initView()
            initData()
      }

      /**
       * init view
       */
      private fun initView() {

            // Tapping the root layout closes the pop-up without acting on any notice.
            ll_root.setOnClickListener {
                  finish()
            }
            // Defaults to 0 when the extra is missing, and then no type "2" notice is added.
            val ExpiredFeCount = intent.getIntExtra("ExpiredFeCount", 0)
            // Each "*" in the template becomes the count; for example, a count of 3 turns every
            // "*" into "3".
            val AIFeTip = getString(R.string.ai_fe_remain_tip)
                    .replace("*", "$ExpiredFeCount")

            val serializableExtra = intent.getSerializableExtra("DriverNotice")
            if (serializableExtra != null) {
                  driverNotice = serializableExtra as DriverNotice
                  // "**" must be replaced before "*", or the single-star replace would turn each
                  // "**" into two copies of dateRange. With fallDrvNum 5 and totalDrvNum 40, "**"
                  // becomes "5", "XX" becomes "40", and any remaining "*" becomes dateRange.
                  val AIFeTip2 = getString(R.string.ai_fe_remain_tip2)
                          .replace("**", "${driverNotice!!.fallDrvNum}")
                          .replace("XX", "${driverNotice!!.totalDrvNum}")
                          .replace("*", driverNotice!!.dateRange)

                  // Added before any type "2" notice, which is what places it at index 0.
                  noticeList.add(NoticeBean("1", AIFeTip2))
            }
            if (ExpiredFeCount > 0) {
                  noticeList.add(NoticeBean("2", AIFeTip))
            }

            initViewPage()
      }

      /**
       * init viewPage
       */
      @SuppressLint("ResourceType")
      private fun initViewPage() {
            // Clearing both the dot list and the dot row lets this run again after a notice is
            // removed without leaving stale dots behind.
            dotImageList.clear()
            linear_dot.removeAllViews()
            // 视图列表
            val viewList = mutableListOf<View>()
            // 当前位置
            currentViewPage = 0
            // Builds one page and one dot per notice. With an empty list, the pager gets no pages
            // and the dot row stays empty.
            noticeList.forEachIndexed { index, noticeBean ->

                  val view: View = View.inflate(this, R.layout.item_hns_hint, null);
                  val tv_tip = view.findViewById<TextView>(R.id.tv_tip)
                  tv_tip.text = noticeBean.content

                  view.findViewById<Button>(R.id.btn).tag = noticeBean.type
                  view.findViewById<Button>(R.id.btn).setOnClickListener {
                        if ("1" == noticeBean.type) {
                              val intent = Intent(this, DriverWatchRankActvity::class.java)
                              intent.putExtra("dateRange", driverNotice!!.dateRange)
                              intent.putExtra("fallDrvNum", driverNotice!!.fallDrvNum)
                              clickDriverNoticeInfo()
                              startActivity(intent)
                              // With two notices, the clicked type "1" notice sits at index 0, so
                              // removing it and rebuilding leaves the type "2" page alone. With
                              // one notice nothing remains, so the pop-up closes.
                              if (noticeList.size == 2) {
                                    noticeList.removeAt(0)
                                    initViewPage()
                              } else {
                                    finish()
                              }
                        } else {//AI失效
                              val intent = Intent(this, ExtinguisherReportActivity::class.java)
                              intent.putExtra("abnormalType", "2")
                              startActivity(intent)
                              readExpiredFeInfo()
                              // When both notices are present, index 1 holds the type "2" notice
                              // that was just acted on.
                              if (noticeList.size == 2) {
                                    noticeList.removeAt(1)
                                    initViewPage()
                              } else {
                                    finish()
                              }
                        }
                  }
                  viewList.add(view)

                  val dot = ImageView(this)
                  // When both notices exist, page 0 is type "1", so its dot starts highlighted to
                  // agree with currentViewPage being 0.
                  if ("1" == noticeBean.type) {//关注驾驶员
                        dot.setBackgroundResource(R.mipmap.icon_dot_force)
                  } else {//AI失效
                        dot.setBackgroundResource(R.mipmap.icon_dot_normal)
                  }
                  val margins = CommonUtil.getResourceDimension(this, R.dimen.dp_2).toInt()
                  val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                  layoutParams.setMargins(margins, margins, margins, margins)
                  dot.layoutParams = layoutParams
                  /** bottom dot setting */
                  dotImageList.add(dot)
                  linear_dot.addView(dot)
            }
            // The cast holds because mutableListOf returns an ArrayList on the JVM.
            val pagerAdapter = PagerViewAdapter(viewList as ArrayList<View>)
            vp_msg.adapter = pagerAdapter
            vp_msg.addOnPageChangeListener(this)
            // A single page needs no position indicator, so the dot row is hidden.
            if (viewList.size == 1) {
                  linear_dot.visibility = View.GONE
            } else {
                  linear_dot.visibility = View.VISIBLE
            }
      }

      //读取过期灭火器信息接口
      private fun readExpiredFeInfo() {
            val paramsMap = mutableMapOf<String, String>()
            // organId is sent only when a top organ is cached; otherwise the request goes out with
            // an empty map. Both handlers are empty, so the response does not change the pop-up.
            if (CacheManage.getInstance().topOrgan != null) {
                  paramsMap["organId"] = CacheManage.getInstance().topOrgan!!.organId
            }
            RequestMethod.getInstance().readExpiredFeInfo(this, paramsMap, object : RxObserver<BaseResponse>() {
                  override fun onSuccess(response: BaseResponse) {
                  }

                  override fun onFinished() {
                  }
            })

      }

      //点击重点关注通知接口
      private fun clickDriverNoticeInfo() {
            val paramsMap = mutableMapOf<String, String>()
            // This is reached only from a type "1" button, which exists only when driverNotice is
            // set, so the !! holds here.
            paramsMap["dateRange"] = driverNotice!!.dateRange
            RequestMethod.getInstance().clickDriverNoticeInfo(this, paramsMap, object : RxObserver<BaseResponse>() {
                  override fun onSuccess(response: BaseResponse) {
                  }

                  override fun onFinished() {
                  }
            })

      }

      /**
       * init data
       */
      private fun initData() {
      }

      override fun onPageScrolled(position: Int, positionOffsets: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
            // Swaps the highlight from the previously selected dot to the dot at the new position.
            dotImageList[currentViewPage].setBackgroundResource(R.mipmap.icon_dot_normal)
            currentViewPage = position
            dotImageList[position].setBackgroundResource(R.mipmap.icon_dot_force)
      }

      override fun onPageScrollStateChanged(state: Int) {
      }

      // navigationListener

      override fun leftImageOnClick() {
      }

      // The navigation callbacks are empty, so navigation events have no effect on this pop-up.
      override fun leftTextOnClick() {
      }

      override fun middleDropDownOnClick() {
      }

      override fun rightImageOnClick() {
      }

      override fun rightTextOnClick() {
      }

      override fun rightCustomViewOnClick() {
      }
}
