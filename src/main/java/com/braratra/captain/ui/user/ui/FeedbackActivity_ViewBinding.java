/*
 * Binds FeedbackActivity's navigation bar, four edit fields and submit button to the views under a
 * root view, and clears them again in unbind. A click on the submit button goes to Commit through
 * DebouncingOnClickListener, which ignores clicks in quick succession. The button is kept in a
 * field so its listener can be removed later.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131296525;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    // The edit fields use com.braratra.captain.R ids, while navigation uses the imported R class.
    target.edtContent = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edtContent, "field 'edtContent'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edtAccount, "field 'edtAccount'", EditText.class);
    target.edtphone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edtphone, "field 'edtphone'", EditText.class);
    // The button has no field in the activity; it is looked up only to attach the Commit handler.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.commit_btn, "method 'Commit'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind call fails here instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.edtContent = null;
    target.edtEmail = null;
    target.edtAccount = null;
    target.edtphone = null;

    // Detaching the listener stops a late click from calling Commit on an activity whose fields
    // are now null.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
