/*
 * Loads two groups of notification settings one after another, shows them in an expandable list,
 * and saves each switch change back to the server. initData starts getAISetting, whose onFinished
 * starts getPhoneNotice, whose onFinished gives the collected groupList and childList to the
 * adapter and expands every group. openedTypes holds the drvSctBhv codes of enabled warning items
 * and is sent whole whenever a warning switch changes, while AI settings are saved one type at a
 * time. Two test buttons, shown in non-release builds, trigger server push tests.
 */
package com.braratra.captain.ui.user.ui

import android.view.View

import com.braratra.captain.BuildConfig
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.user.adapter.PushSettingAdapter
import com.braratra.captain.ui.user.entity.PushSettingBean
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver

import kotlinx.android.synthetic.main.activity_push_setting.*

import java.util.HashMap

class PushSettingActivity : BaseActivity() {

    private lateinit var adapter: PushSettingAdapter

    /**
     * Seeded from the enabled items in getPhoneNotice, then changed by the switches; updateSetting
     * always sends its full contents.
     */
    private val openedTypes = mutableListOf<String>()
    private val groupList = mutableListOf<PushSettingBean>()
    /**
     * Parallel to groupList: childList[i] holds the child rows of groupList[i], since both are
     * appended together.
     */
    private val childList = mutableListOf<MutableList<PushSettingBean>>()

    override fun getLayoutId(): Int {
        return R.layout.activity_push_setting
    }

    override fun initView() {
        initNav()
        initListView()
        // The push test buttons are hidden in release builds
        if (BuildConfig.BUILD_TYPE == "release") {
            btUpdate.visibility = View.GONE
            btPush.visibility = View.GONE
        }
    }

    override fun initData() {
        getAISetting()
    }

    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.title = getString(R.string.notification_push_setting)
        navigation.setListener(this)
    }
    private fun initListView() {
        adapter = PushSettingAdapter(mContext)
        listView.setAdapter(adapter)
        // Only group 0 records its expand flag, storing the state it will have after this click;
        // returning false keeps the default expand and collapse behaviour.
        listView.setOnGroupClickListener { _, _, index, _ ->
            if (index == 0) {
                groupList[index].expand = !listView.isGroupExpanded(index)
            }
            false
        }
        // Index 0 saves a single AI setting with its new status, while index 1 flips the id in
        // openedTypes and resends the whole set.
        adapter.switchClick = { id, index, status ->
            when (index) {
                0 -> id?.run { updateAISetting(this, status) }
                1 -> {
                    // Toggle example: with openedTypes [A, B], switching B removes it, so the next
                    // update sends only A.
                    if (openedTypes.contains(id)) {
                        openedTypes.remove(id)
                    } else {
                        openedTypes.add(id!!)
                    }
                    updateSetting()
                }
            }
        }
        // When the master switch is turned on, only items whose enabledSt is 1 are added back;
        // when it is turned off, openedTypes stays empty, so an empty set is sent.
        adapter.allSwitchClick = { isOpened, list ->
            openedTypes.clear()
            if (isOpened) {
                list.forEach {
                    if (it.enabledSt == 1) {
                        openedTypes.add(it.drvSctBhv)
                    }
                }
            }
            updateSetting()
        }
    }

    private fun getAISetting() {
        showProgressDialog()
        RequestMethod.getInstance().getAISetting(this, object : RxObserver<ListResponse<PushSettingBean>>() {
            override fun onSuccess(data: ListResponse<PushSettingBean>) {
                // A group is created only for a non-empty list, so an empty response adds no
                // header and no children.
                if (!data.data.isNullOrEmpty()) {
                    val item = PushSettingBean().apply {
                        title = "小森助手"
                    }
                    groupList.add(item)
                    childList.add(data.data)
                }
            }

            override fun onFinished() {
                // The second request starts from onFinished, not onSuccess, so it runs even when
                // this response carries no data.
                getPhoneNotice()
            }
        })
    }

    private fun getPhoneNotice() {
        val map = HashMap<String, String>()
        val organ = CacheManage.getInstance().topOrgan
        // organId is sent only when a top organ is cached; otherwise the map goes out empty.
        organ?.run {
            map.put("organId", organId)
        }
        RequestMethod.getInstance().getPhoneNoticeSet(this, map, object : RxObserver<ListResponse<PushSettingBean>>() {
            override fun onSuccess(data: ListResponse<PushSettingBean>) {
                if (!data.data.isNullOrEmpty()) {
                    // Seeds openedTypes with the current server state, so the first toggle resends
                    // every enabled type, not just the changed one.
                    data.data.forEach {
                        if (it.enabledSt == 1) {
                            openedTypes.add(it.drvSctBhv)
                        }
                    }
                    val item = PushSettingBean().apply {
                        title = "预警消息推送"
                    }
                    groupList.add(item)
                    childList.add(data.data)
                }
            }

            override fun onFinished() {
                // The adapter gets its data once, after both requests have been handled, and each
                // group is then expanded in turn.
                adapter.setData(groupList, childList)
                val count = groupList.size
                for (i in 0 until count) {
                    listView.expandGroup(i)
                }
                adapter.notifyDataSetChanged()
                dismissProgressDialog()
            }
        })
    }

    private fun updateSetting() {
        // httpParamsMap is shared by the activity, so it is cleared first to keep keys from an
        // earlier request out of this one.
        clearParamsMap()
        // For example, openedTypes [A, C] is sent as "A,C".
        httpParamsMap.put("phoneNotice", CommonUtil.strListToStr(openedTypes, ","))
        RequestMethod.getInstance().updatePhoneNoticeSet(this, httpParamsMap, object : RxObserver<ObjectResponse<String>>() {
            override fun onSuccess(data: ObjectResponse<String>) {
                // The toast shows the server's message only when the response carries one.
                data.data?.run {
                    ToastTools.showCustom(mContext, this)
                }
            }

            override fun onFinished() {
            }
        })
    }

    private fun updateAISetting(id: String, status: String) {
        clearParamsMap()
        httpParamsMap.put("type", id)
        httpParamsMap.put("enabledSt", status)
        RequestMethod.getInstance().updateAISetting(this, httpParamsMap, object : RxObserver<BaseResponse>() {
            override fun onSuccess(data: BaseResponse) {
                ToastTools.showCustom(mContext, "保存成功")
                // Only this type also has its status stored in CacheManage.
                if (id == "APPSET0001") {
                    CacheManage.getInstance().saveAIInitVoice(status)
                }
            }

            override fun onFinished() {
            }
        })
    }

    private fun updateData() {
        // Asks the server to update the push test.
        RequestMethod.getInstance().pushTestUpdate(this, object : RxObserver<BaseResponse>() {
            override fun onSuccess(data: BaseResponse) {
                ToastTools.showCustom(mContext, "更新成功")
            }

            override fun onFinished() {
            }
        })
    }

    private fun pushTest() {
        // Asks the server to send one test push.
        RequestMethod.getInstance().pushTestOnce(this, object : RxObserver<BaseResponse>() {
            override fun onSuccess(data: BaseResponse) {
                ToastTools.showCustom(mContext, "推送成功")
            }

            override fun onFinished() {
            }
        })
    }

    override fun setListener() {
        btUpdate.setOnClickListener {
            updateData()
        }
        btPush.setOnClickListener {
            pushTest()
        }
    }
}
