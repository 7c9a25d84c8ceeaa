/*
 * Shows a bottom popup that hosts an organization picker and passes the user's pick or search tap
 * to callbacks set by the caller. initView builds the picker, and onCreate runs it once the
 * layout's container exists. show(organ) stores the organization before opening, so the build uses
 * it. If the container already exists, show(organ) rebuilds the picker. Every pick or search tap
 * closes the popup.
 */
package com.braratra.captain.view.popup

import android.content.Context
import android.widget.FrameLayout

import com.braratra.captain.R
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.view.organization.view.OrganSelectLayoutChange
import com.lxj.xpopup.core.BottomPopupView

class BottomSelectOrganPop(val mContext: Context) : BottomPopupView(mContext) {
    // When set, every selection is passed on; otherwise only flagged ones
    var IsCanDiff = false
    var organSelected: ((OrganizationEntity) -> Unit)? = null
    var searchClickListener: (() -> Unit)? = null
    /**
     * Stays null until onCreate finds the container, which lets show(organ) tell whether the
     * picker has been built yet.
     */
    private var flGroup: FrameLayout? = null
    private var organ: OrganizationEntity? = null

    override fun onCreate() {
        super.onCreate()
        flGroup = findViewById(R.id.fl_container)
        initView()
    }

    private fun initView() {
        val layoutChange = OrganSelectLayoutChange(mContext, organ, null, false, false)
        layoutChange.setListener(object : OrganSelectLayoutChange.OnOrganSelectListener {
            override fun onOrganSelect(entity: OrganizationEntity, isSelected: Boolean) {
                if (IsCanDiff) {
                    organSelected?.invoke(entity)
                }else {
                    if (isSelected && organSelected != null) {
                        organSelected?.invoke(entity)
                    }
                }
                // Closes even when the pick was not passed on, for example when isSelected is
                // false and IsCanDiff is off.
                dismiss()
            }
        })
        layoutChange.setSearchClickListener {
            searchClickListener?.invoke()
            dismiss()
        }
        flGroup?.addView(layoutChange)
    }

    fun show(organ: OrganizationEntity?) {
        this.organ = organ
        // On the first call the container is still null, so the show() call below leads to
        // onCreate, which builds the picker with the stored organ.
        if (flGroup!=null) {
            flGroup?.removeAllViews()
            initView()
        }
        show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_select_organ_dialog
    }
}
