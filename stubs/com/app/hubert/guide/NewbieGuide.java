/* Stand-in for NewbieGuide (com.app.hubert.guide), which is not served here: entry point that starts building a
   guide overlay for an activity (or a fragment's activity). */
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Shown over the fragment's activity; nothing is shown if the fragment has no activity when show() runs. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
