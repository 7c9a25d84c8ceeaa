/*
 * Attaches ElectricMachineActivity to its layout by finding three required dropdown buttons and a
 * plain line view under a root view and assigning them to the activity's fields. Each button gets
 * a debouncing click listener that calls the activity's onViewClicked, and the button views are
 * kept so unbind can later remove those listeners. Unbind clears everything and throws if called a
 * second time.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.cloud.captain.R;

public class ElectricMachineActivity_ViewBinding implements Unbinder {
    /**
     * Set on construction and nulled by unbind, which treats null as bindings already cleared.
     */
    private ElectricMachineActivity target;

    private View dbParamView;
    private View dbLastTimeView;
    private View dbIntervalTimeView;

    public ElectricMachineActivity_ViewBinding(ElectricMachineActivity target) {
        // The decor view is the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ElectricMachineActivity_ViewBinding(final ElectricMachineActivity target,View view){
        this.target = target;
        // These locals shadow the fields of the same name; the this-qualified assignment below is
        // what stores each view for unbind.
        View dbParamView = Utils.findRequiredView(view, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
        target.dbParam = Utils.castView(dbParamView, R.id.db_param, "field 'dbParam'", DropdownButton.class);
        this.dbParamView = dbParamView;
        dbParamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View dbLastTimeView = Utils.findRequiredView(view, R.id.db_last_time, "field 'dbLastTime' and method 'onViewClicked'");
        target.dbLastTime = Utils.castView(dbLastTimeView, R.id.db_last_time, "field 'dbLastTime'", DropdownButton.class);
        this.dbLastTimeView = dbLastTimeView;
        dbLastTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View dbIntervalTimeView = Utils.findRequiredView(view, R.id.db_interval_time, "field 'dbIntervalTime' and method 'onViewClicked'");
        target.dbIntervalTime = Utils.castView(dbIntervalTimeView, R.id.db_interval_time, "field 'dbIntervalTime'", DropdownButton.class);
         this.dbIntervalTimeView = dbIntervalTimeView;
         dbIntervalTimeView.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View view) {
                 target.onViewClicked(view);
             }
         });
         // The line view only anchors the activity's popups, so it is bound without a listener.
         target.viewSelectLine = Utils.findRequiredView(view, R.id.view_select_line, "field 'viewSelectLine'");
    }

    @Override
    public void unbind() {
        ElectricMachineActivity target=this.target;
        // A repeated unbind fails with IllegalStateException.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            // The target is cleared first, then its four fields; each button then loses its
            // listener before the stored reference is dropped.
            this.target=null;
            target.dbParam=null;
            target.dbLastTime=null;
            target.dbIntervalTime=null;
            target.viewSelectLine=null;
            dbParamView.setOnClickListener(null);
            this.dbParamView=null;
            dbLastTimeView.setOnClickListener(null);
            this.dbLastTimeView=null;
            dbIntervalTimeView.setOnClickListener(null);
            this.dbIntervalTimeView=null;
        }
    }
}
