/* Stand-in for Builder (com.app.hubert.guide.core), which is not served here: collects a guide's label, pages and
   listener; show() puts it on screen through a Controller. */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    boolean alwaysShow;
    final List<GuidePage> pages = new ArrayList<>();
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** Names the guide; unless alwaysShow(true), a guide with a label is shown only once. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        if (page != null) {
            pages.add(page);
        }
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
