/*
 * Connects BehaviorSelectLayoutChange's bound fields to views found by id under a source view, and
 * routes six clickable views to its onViewClicked through DebouncingOnClickListener. The
 * constructor does every lookup and all click wiring at once; unbind undoes it by nulling the
 * target's fields, clearing each click listener and dropping its own references. Lookups go
 * through Utils.findRequiredView and findRequiredViewAsType, so a missing id or a view of the
 * wrong class fails during construction instead of leaving a null field.
 */
package com.braratra.captain.view.organization.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

/**
 * Keeps the target and the clickable views so unbind can release them; one instance serves one
 * bind.
 */
public class BehaviorSelectLayoutChange_ViewBinding implements Unbinder {
    private BehaviorSelectLayoutChange target;

    /**
     * These six fields each keep the view wired for one click id, in the order confirm, reset,
     * then the dangerous, intentional violation, warning and abnormal select-all views.
     */
    private View view7f09067b;
    private View view7f09072f;
    private View view7f090623;
    private View view7f090624;
    private View view7f090625;
    private View view7f090621;

    /**
     * Searches the target itself, which holds the layout it inflated into itself.
     */
    public BehaviorSelectLayoutChange_ViewBinding(BehaviorSelectLayoutChange target) {
        this(target, target);
    }

    /**
     * source is the root searched for every id; target receives the found views and the clicks.
     */
    public BehaviorSelectLayoutChange_ViewBinding(final BehaviorSelectLayoutChange target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view is missing or of the
        // wrong class.
        target.llDangerousDriver = Utils.findRequiredViewAsType(source, R.id.ll_DangerousDriver, "field 'llDangerousDriver'", LinearLayout.class);
        target.rvDangerous = Utils.findRequiredViewAsType(source, R.id.rvDangerous, "field 'rvDangerous'", RecyclerView.class);
        target.rvIntentionalViolation = Utils.findRequiredViewAsType(source, R.id.rvIntentionalViolation, "field 'rvIntentionalViolation'", RecyclerView.class);
        target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
        target.rvWarning = Utils.findRequiredViewAsType(source, R.id.rvWarning, "field 'rvWarning'", RecyclerView.class);
        target.llAbnormalBehavior = Utils.findRequiredViewAsType(source, R.id.ll_AbnormalBehavior, "field 'llAbnormalBehavior'", LinearLayout.class);
        target.rvAbnormalBehavior = Utils.findRequiredViewAsType(source, R.id.rvAbnormalBehavior, "field 'rvAbnormalBehavior'", RecyclerView.class);
        target.llIntentionalViolation = Utils.findRequiredViewAsType(source, R.id.ll_IntentionalViolation, "field 'llIntentionalViolation'", LinearLayout.class);
        target.llTypeOne = Utils.findRequiredViewAsType(source, R.id.ll_type_one, "field 'llTypeOne'", LinearLayout.class);
        target.llTypeTwo = Utils.findRequiredViewAsType(source, R.id.ll_type_two, "field 'llTypeTwo'", LinearLayout.class);
        target.llTypeThree = Utils.findRequiredViewAsType(source, R.id.ll_type_three, "field 'llTypeThree'", LinearLayout.class);
        target.llTypeFour = Utils.findRequiredViewAsType(source, R.id.ll_type_four, "field 'llTypeFour'", LinearLayout.class);
        target.tvDangerousDriver = Utils.findRequiredViewAsType(source, R.id.tv_DangerousDriver, "field 'tvDangerousDriver'", TextView.class);
        target.tvIntentionalViolation = Utils.findRequiredViewAsType(source, R.id.tv_IntentionalViolation, "field 'tvIntentionalViolation'", TextView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
        target.tvAbnormalBehavior = Utils.findRequiredViewAsType(source, R.id.tv_AbnormalBehavior, "field 'tvAbnormalBehavior'", TextView.class);
        // view is reused for each click target, so it is copied into its own field first for
        // unbind to clear later.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f09067b = view;
        // The debouncing listener ignores further clicks that arrive right after one is taken, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        view7f09072f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_SelectDangerousAll, "method 'onViewClicked'");
        view7f090623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_SelectIntentionalViolationAll, "method 'onViewClicked'");
        view7f090624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_SelectWarning, "method 'onViewClicked'");
        view7f090625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last of the six; all of them call the same onViewClicked, which switches on the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.tv_SelectAbnormalBehavior, "method 'onViewClicked'");
        view7f090621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BehaviorSelectLayoutChange target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the target's view fields are null, so any later use of them in the target
        // fails.
        target.llDangerousDriver = null;
        target.rvDangerous = null;
        target.rvIntentionalViolation = null;
        target.llWarning = null;
        target.rvWarning = null;
        target.llAbnormalBehavior = null;
        target.rvAbnormalBehavior = null;
        target.llIntentionalViolation = null;
        target.llTypeOne = null;
        target.llTypeTwo = null;
        target.llTypeThree = null;
        target.llTypeFour = null;
        target.tvDangerousDriver = null;
        target.tvIntentionalViolation = null;
        target.tvWarning = null;
        target.tvAbnormalBehavior = null;

        // Each listener is removed before its reference is dropped, so these views stop calling
        // into the target.
        view7f09067b.setOnClickListener(null);
        view7f09067b = null;
        view7f09072f.setOnClickListener(null);
        view7f09072f = null;
        view7f090623.setOnClickListener(null);
        view7f090623 = null;
        view7f090624.setOnClickListener(null);
        view7f090624 = null;
        view7f090625.setOnClickListener(null);
        view7f090625 = null;
        view7f090621.setOnClickListener(null);
        view7f090621 = null;
    }
}
