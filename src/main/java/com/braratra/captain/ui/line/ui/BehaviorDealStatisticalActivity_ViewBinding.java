/*
 * Connects BehaviorDealStatisticalActivity's view fields to the views in its layout, and sends
 * clicks on the organ and time dropdowns to the activity's onViewClicked. The constructor looks up
 * each required view once and stores it straight into the activity's fields. The two clickable
 * views are also kept in this binding so that unbind can remove their listeners. Binding must
 * happen after the layout exists, and unbind may run only once per instance.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.tableRecyclerView.FreeRecyclerView;
import com.braratra.captain.view.tableRecyclerView.StickyRecyclerView;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BehaviorDealStatisticalActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared,
     * which unbind checks before doing anything.
     */
    private BehaviorDealStatisticalActivity target;

    /**
     * Kept because unbind removes the listener from this same view after it has already nulled the
     * activity's mTvOrgan field, so that field can't be used at that point.
     */
    private View tvOrganView;
    private View tvTimeView;

    /**
     * Searches the activity's whole window decor view, so call it only after the content view is
     * set; otherwise the first lookup, navigation, fails.
     */
    public BehaviorDealStatisticalActivity_ViewBinding(BehaviorDealStatisticalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException quoting the description string when the id is
     * absent from source, and castView fails when the view isn't the named type. A layout change
     * that drops or retypes one of these views therefore shows up here at bind time, not later as
     * a null field.
     */
    public BehaviorDealStatisticalActivity_ViewBinding(final BehaviorDealStatisticalActivity target, View source) {
        this.target = target;

        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        // This id and most below come from com.braratra.captain.R, while navigation, srl, tv_time
        // and radioGroup come from the imported com.braratra.cloud.captain.R; change an id in
        // whichever class its line names.
        target.noneRelaLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.none_rela_layout, "field 'noneRelaLayout'", RelativeLayout.class);
        View view;
        // Looked up once as a plain View and then cast, so the field and the click listener refer
        // to the same instance.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
        target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
        tvOrganView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled. Both dropdowns share the one onViewClicked handler, which has to tell them
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioLine = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.radio_line, "field 'mRadioLine'", RadioButton.class);
        target.mRadioDriver = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.radio_driver, "field 'mRadioDriver'", RadioButton.class);
        target.mRadioHandler = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.radio_handler, "field 'mRadioHandler'", RadioButton.class);
        target.rvDriver = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rvDriver, "field 'rvDriver'", StickyRecyclerView.class);
        target.rvLine = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rvLine, "field 'rvLine'", StickyRecyclerView.class);
        target.rvDealUser = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rvDealUser, "field 'rvDealUser'", FreeRecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.txvTotalCnt = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_totalCnt, "field 'txvTotalCnt'", TextView.class);
        target.txvDealCnt = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_dealCnt, "field 'txvDealCnt'", TextView.class);
        target.txvPerVal = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_perVal, "field 'txvPerVal'", TextView.class);
        target.txvDayDealCn = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_dayDealCn, "field 'txvDayDealCn'", TextView.class);
    }

    @Override
    public void unbind() {
        BehaviorDealStatisticalActivity target = this.target;
        // A second call throws instead of quietly doing nothing, because the first call set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.srl = null;
        target.noneRelaLayout = null;
        target.mTvOrgan = null;
        target.mTvTime = null;
        target.mView = null;
        target.mRadioGroup = null;
        target.mRadioLine = null;
        target.mRadioDriver = null;
        target.mRadioHandler = null;
        target.rvDriver = null;
        target.rvLine = null;
        target.rvDealUser = null;
        target.mTvNoData = null;
        target.txvTotalCnt = null;
        target.txvDealCnt = null;
        target.txvPerVal = null;
        target.txvDayDealCn = null;

        // Each anonymous listener captures the activity, so a view that outlived this binding
        // would otherwise keep the activity reachable.
        tvOrganView.setOnClickListener(null);
        tvOrganView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
    }
}
