/* Stand-in for OnLayoutInflatedListener (com.app.hubert.guide.listener), which is not served here: called with a
   guide page's layout right after it is inflated into the overlay. */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
