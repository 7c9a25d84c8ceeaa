/* Stand-in for LRecyclerView's OnItemClickListener (com.github.jdsjlzx.interfaces), which is not served here:
   told by LuRecyclerViewAdapter which row of the wrapped adapter was tapped. */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    /** @param view the tapped row's item view; @param position the row's position in the wrapped (inner) adapter */
    void onItemClick(View view, int position);
}
