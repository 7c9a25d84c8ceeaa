/*
 * Backs an expandable list of push notification settings, fed as parallel lists of PushSettingBean
 * through setData. Group 0 shows an expand arrow, and every other group shows a master switch
 * whose state is worked out from its children's enabledSt values. Toggling a child or a master
 * switch changes the beans in place and redraws the list. It then reports the change through
 * switchClick or allSwitchClick, so callers get the state the view already shows.
 */
package com.braratra.captain.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.braratra.captain.R
import com.braratra.captain.ui.user.entity.PushSettingBean
import com.braratra.captain.utils.CommonUtil

class PushSettingAdapter(val mContext: Context): BaseExpandableListAdapter() {

    private var groupList: List<PushSettingBean> = listOf()

    /**
     * Holds the children of each group, with index i pairing with groupList[i]; it must have at
     * least as many inner lists as groupList has entries, since the child and group methods index
     * it by group position.
     */
    private var childList: List<List<PushSettingBean>> = listOf()

    /**
     * Called after a child toggle with the item key, the group position and the new enabledSt as a
     * string; while null, child switches get no listener.
     */
    var switchClick: ((String?, Int, String)-> Unit)? = null

    /**
     * Called after a master toggle with the new all-on state and the group's child list, already
     * updated.
     */
    var allSwitchClick: ((Boolean, List<PushSettingBean>)-> Unit)? = null

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childList[groupPosition][childPosition]
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return childList[groupPosition].size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_setting_group, parent, false)
        }
        val group = groupList[groupPosition]
        val tvTitle: TextView = convertView!!.findViewById(com.braratra.cloud.captain.R.id.tv_title)
        val ivArrow: ImageView = convertView.findViewById(R.id.iv_arrow)
        val tvAll: TextView = convertView.findViewById(R.id.tv_all)
        val ibSwitch: ImageButton = convertView.findViewById(R.id.ib_switch)
        tvTitle.text = CommonUtil.stringToEmpty(group.title)
        // Group 0 is drawn as a collapsible header, and its arrow follows the bean's isExpand flag
        // rather than the isExpanded argument.
        if (groupPosition == 0) {
            ivArrow.visibility = View.VISIBLE
            tvAll.visibility = View.GONE
            ibSwitch.visibility = View.GONE
            if (group.isExpand) {
                ivArrow.setImageResource(R.mipmap.icon_arrow_up3)
            } else {
                ivArrow.setImageResource(R.mipmap.icon_arrow_right)
            }
        } else {
            ivArrow.visibility = View.GONE
            tvAll.visibility = View.VISIBLE
            ibSwitch.visibility = View.VISIBLE
            // Only a child with enabledSt 0 counts as off, so an empty group counts as all on; for
            // children [1, 0, 1] the loop stops at the second and isAllOpen becomes false.
            var isAllOpen = true
            val list = childList[groupPosition]
            for (bean in list) {
                if (bean.enabledSt == 0) {
                    isAllOpen = false
                    break
                }
            }
            if (isAllOpen) {
                ibSwitch.setImageResource(R.mipmap.icon_turn_on)
                tvAll.text = "全部关闭"
            } else {
                ibSwitch.setImageResource(R.mipmap.icon_turn_off)
                tvAll.text = "全部开启"
            }
            if (allSwitchClick != null) {
                // isAllOpen and list are captured at bind time; the redraw below calls
                // getGroupView again, which installs a listener with fresh values.
                ibSwitch.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Every child is set to the opposite of the shown state: a mixed group
                        // becomes all 1 and the callback receives true.
                        if (isAllOpen) {
                            for (bean in list) {
                                bean.enabledSt = 0
                            }
                        } else {
                            for (bean in list) {
                                bean.enabledSt = 1
                            }
                        }
                        // Redrawing before the callback makes the header and child rows show the
                        // new values.
                        notifyDataSetChanged()
                        allSwitchClick!!.invoke(!isAllOpen, list)
                    }
                })
            }
        }
        return convertView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_setting_child, parent, false)
        }
        val child = childList[groupPosition][childPosition]
        val tvName: TextView = convertView!!.findViewById(R.id.tv_name)
        val ibSwitch: ImageButton = convertView.findViewById(R.id.ib_switch)
        // the label shown depends on the group
        tvName.text = when (groupPosition) {
            0 -> CommonUtil.stringToEmpty(child.typeName)
            1 -> child.name
            else -> "-"
        }
        if (child.enabledSt == 1) {
            ibSwitch.setImageResource(R.mipmap.icon_turn_on)
        } else {
            ibSwitch.setImageResource(R.mipmap.icon_turn_off)
        }
        if (switchClick != null) {
            ibSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A 1 becomes 0 and any other value becomes 1, and the icon changes at once,
                    // before the full redraw.
                    if (child.enabledSt == 1) {
                        child.enabledSt = 0
                        ibSwitch.setImageResource(R.mipmap.icon_turn_off)
                    } else {
                        child.enabledSt = 1
                        ibSwitch.setImageResource(R.mipmap.icon_turn_on)
                    }
                    // the key reported for the toggled item depends on the group
                    val pushType = when (groupPosition) {
                        0 -> child.type
                        1 -> child.drvSctBhv
                        else -> ""
                    }
                    // The redraw also reruns getGroupView, so this group's master switch is worked
                    // out again from the changed child.
                    notifyDataSetChanged()
                    switchClick!!.invoke(pushType, groupPosition, child.enabledSt.toString())
                }
            })
        }
        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Both lists are swapped by reference without notifying, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    fun setData(groupList: List<PushSettingBean>, childList:List<List<PushSettingBean>>) {
        this.groupList = groupList
        this.childList = childList
    }
}
