/* Stand-in for XCL-Charts' DensityUtil (org.xclcharts.common), which is not served here:
   converts dp values to pixels with the context's display density. */
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {

    /** dp to px, rounded to the nearest pixel; e.g. 10dp at density 3 gives 30. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
