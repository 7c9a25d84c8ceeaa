/*
 * Shows a behavior-type picker built from BehaviorSelectLayoutChange. show(List, String, int)
 * stores the inputs and then calls the base show(Object), which builds the content through
 * initContentView. A choice is reported through OnBevSelectListener, and then the popup closes.
 */
package com.braratra.captain.view.organization.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.BehaviorSelectLayoutChange;

import java.util.List;

public class BehaviorSelectPop extends BasePartShadowPop {

    public BehaviorSelectPop(Context context) {
        super(context);
    }

    public BehaviorSelectPop(Activity activity, DropdownButton button) {
        super(activity, button);

    }

    private List<BehaviorType> allBehaviorType;
    private String mBehaviors;

    private int mBevSelectType;

    @Override
    protected View initContentView() {
        // The layout is rebuilt on each fill from the last stored inputs. The chosen values are
        // forwarded unchanged, and the popup then dismisses.
        BehaviorSelectLayoutChange bevChangeLayout = new BehaviorSelectLayoutChange(mContext, allBehaviorType, mBehaviors, mBevSelectType);
        bevChangeLayout.setListener((behaviors, str, behavesType) -> {
            if (listener != null) {
                listener.onBevSelect(behaviors, str, behavesType);
            }
            dismiss();
        });

        return bevChangeLayout;
    }

    public void show(List<BehaviorType> allBehaviorType, String mBehaviors, int mBevSelectType) {
        this.allBehaviorType = allBehaviorType;
        this.mBehaviors = mBehaviors;
        this.mBevSelectType = mBevSelectType;
        // The organ argument is null. Neither isQueryOrgan nor isCarMonitor is set here, so the
        // base class shows the content directly unless the button is already checked.
        show(null);
    }

    /**
     * This private field hides the base class's listener of the same name. The base
     * setOnSelectListener therefore has no effect here; only setBevSelectListener does.
     */
    private OnBevSelectListener listener;

    public void setBevSelectListener(OnBevSelectListener listener) {
        this.listener = listener;
    }

    public interface OnBevSelectListener {
        void onBevSelect(String behaviors, String behaviorsList, int behaviorsType);
    }

}
