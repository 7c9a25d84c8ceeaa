/*
 * Shows why a car examination did not go through, based on the int extra "examine_status" read in
 * initView and applied in initData. initData also loads the cached car into the navigation
 * dropdown. Tapping the dropdown opens a single-select pop that is built on first use. Picking a
 * car there, or coming back from the search screen with the search result code, runs updateCar,
 * which re-reads the cached car and toggles the examine button. The examine button opens
 * CarExamineActivity and closes this screen.
 */
package com.braratra.captain.ui.car.ui

import android.content.Intent
import android.view.View
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_examine_status.*

class ExamineStatusActivity :BaseActivity(){

    // Defaults to 0, which equals EXAMINE_FAIL, so a missing extra shows the fail panel.
    private var status = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_examine_status
    }

    // Assigned in initNav and passed to the pop in initPop, so the pop must not be built before
    // initView runs.
    private lateinit var mDropdownButton: DropdownButton

    override fun initView() {
        status = intent.getIntExtra("examine_status",0)
        initNav()
    }

    override fun initData() {
        selectedOrgan = CacheManage.getInstance().car
        // The !! throws if the cache holds no car.
        navigation.setMiddleDropDownText(CommonUtil.stringToEmpty(selectedOrgan!!.name))
        showStatus()
    }

    override fun setListener() {

        ivExamine.setOnClickListener {
            startActivity(Intent(mContext,CarExamineActivity::class.java))
            // Finishing removes this screen from the back stack, so going back from the examine
            // screen skips it.
            finish()
        }
    }

    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        mDropdownButton = navigation.middleDropDown
        navigation.setLinearBackground(R.color.transparent)
        // Registers this activity for navigation callbacks such as middleDropDownOnClick.
        navigation.setListener(this)
    }



    // Lazy, so the pop is built only on the first dropdown tap, after mDropdownButton has been
    // set.
    private val carPop by lazy {
        initPop()
    }

    private fun initPop(): OrganSingleSelectPop{
        // The cast is needed because asCustom returns the library's base popup type.
        return (XPopup.Builder(mContext).atView(navigation)
                .asCustom(OrganSingleSelectPop(this, mDropdownButton)) as OrganSingleSelectPop).apply {
                            setOnSelectListener(object : BasePartShadowPop.OnSelectListener{
                                override fun onPopSelect(organization: Any?) {
                                    // Ignores the passed organization and re-reads the car from
                                    // CacheManage instead.
                                    updateCar()
                                }
                            })
                            setCarExamineStyle()
                            setSearchClickListener{
                                // The reply comes back through onActivityResult, keyed by
                                // SEARCH_REQUESTCODE.
                                startActivityForResult(
                                        Intent(
                                                this@ExamineStatusActivity,
                                                OrganSearchActivity::class.java
                                        ).putExtra("type","CAR").putExtra("otherType","CAR_CHECKUP")
                                        ,
                                        Constant.SEARCH_REQUESTCODE
                                )
                            }
                        }
    }

    // Shows only the panel matching the examine status; the examine button is hidden when offline
    private fun showStatus(){
        llFail.visibility = View.GONE
        llOvertime.visibility = View.GONE
        llOffline.visibility = View.GONE
        llCancel.visibility = View.GONE
        ivExamine.visibility = View.VISIBLE
        // A status outside 0..3 shows no panel and leaves the button visible.
        when(status){
            EXAMINE_FAIL ->{
                llFail.visibility = View.VISIBLE
            }
            EXAMINE_OVERTIME ->{
                llOvertime.visibility = View.VISIBLE
            }
            EXAMINE_OFFLINE ->{
                llOffline.visibility = View.VISIBLE
                ivExamine.visibility = View.GONE
            }
            EXAMINE_CANCEL ->{
                llCancel.visibility = View.VISIBLE
            }
        }
    }


    private fun updateCar() {
        selectedOrgan = CacheManage.getInstance().car
        navigation.setMiddleDropDownText(CommonUtil.stringToEmpty(selectedOrgan!!.name))
        // Unlike showStatus, this uses the car's own status. For example, with status 2 the button
        // starts hidden, but picking a car that passes checkVehicleStatus shows it while llOffline
        // stays visible.
        if (CommonUtil.checkVehicleStatus(selectedOrgan!!.status)) {
            ivExamine.visibility = View.VISIBLE
        } else {
            ivExamine.visibility = View.GONE
        }
    }

    override fun middleDropDownOnClick() {
        // Passes the current car so the pop can show it as the selection.
        carPop.show(selectedOrgan)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's reply counts: SEARCH_REQUESTCODE is the request code sent from the pop, and
        // any result other than SEARCH_RESULTCODE leaves the car unchanged.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            updateCar()
        }
    }

    // These values match what the "examine_status" extra may carry.
    companion object{
        const val EXAMINE_FAIL = 0
        const val EXAMINE_OVERTIME = 1
        const val EXAMINE_OFFLINE = 2
        const val EXAMINE_CANCEL = 3
    }
}
