/* Stand-in for CustomListener (com.bigkoo.pickerview.listener), which is not served here: gets the project's
 * own picker layout (setLayoutRes) once it is inflated and holds the wheels, so the project can wire its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
