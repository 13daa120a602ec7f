/*
 * dp to px with rounding: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
 */
package com.zaldavia.huajiao.utils;

import android.content.Context;

public class DimensUtils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
