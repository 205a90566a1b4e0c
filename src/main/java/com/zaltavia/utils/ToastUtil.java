/*
 * Shows a short toast on the application context, so no activity is needed.
 */
package com.zaltavia.utils;

import android.widget.Toast;

public class ToastUtil {
    /**
     * 激励视频提示
     */
    public static void showToasVideo(CharSequence msg) {
        Toast.makeText(Utils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
