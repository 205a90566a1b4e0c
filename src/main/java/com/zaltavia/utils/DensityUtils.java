/*
 * Converts dp to whole pixels: 3 dp at density 1.5 gives 4.5 plus 0.5, so 5.
 */
package com.zaltavia.utils;

public class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Utils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
