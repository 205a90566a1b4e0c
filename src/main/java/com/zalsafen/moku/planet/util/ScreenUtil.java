/*
 * Scales sizes from a 1080-pixel-wide design to the current screen width and converts pixels to
 * and from sp. All of it relies on DisplayMetrics cached in a lazily created singleton. Every
 * method reads metrics through getDisplayMetrics, so the first context passed in fixes the width
 * and scaledDensity used by all later calls. The getSizeNN methods chain scaleDesignWidth into
 * pxToSp for fixed design sizes.
 */
package com.zalsafen.moku.planet.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    private static final String TAG = "ScreenUtil";
    private static ScreenUtil instance;
    private DisplayMetrics metrics;

    /**
     * 设计图宽度按照1080
     */
    private static final int DESIGN_WIDTH = 1080;
    private static final int DESIGN_54 = 54;
    private static final int DESIGN_50 = 50;
    private static final int DESIGN_46 = 46;
    private static final int DESIGN_42 = 42;
    private static final int DESIGN_38 = 38;
    private static final int DESIGN_35 = 35;
    private static final int DESIGN_32 = 32;
    private static final int DESIGN_22 = 22;

    private ScreenUtil() {

    }

    public static ScreenUtil getInstance() {
        // The instance is created on first use, and the same one is returned afterwards.
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        // Metrics are read once and never refreshed, so later calls keep the values from the first
        // context.
        if (metrics == null) {
            metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * A design pixel value becomes a screen pixel value. On a 1440-wide screen, 54 becomes 54 ×
     * 1440 / 1080 = 72; the cast truncates any fraction.
     */
    public int scaleDesignWidth(Context context, float size) {
        //以1080 宽度为基准
        return (int) (size * getWidthRatio(context, DESIGN_WIDTH));
    }

    /**
     * designWidth is truncated to int before it is used as the ratio base.
     */
    public int scaleByDesign(Context context, float size, float designWidth) {
        return (int) (size * getWidthRatio(context, (int) designWidth));
    }


    /**
     * Design pixels are first scaled to screen pixels, then turned into sp.
     */
    public int designToSp(Context context, int designPixel) {
        int pixel = scaleDesignWidth(context, designPixel);
        return pxToSp(context, pixel);
    }

    /**
     * On a 1080-wide screen with scaledDensity 3.0, 54 stays 54 px and becomes 54 / 3 + 0.5 =
     * 18.5, which truncates to 18 sp.
     */
    public int getSize54(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_54);
        return pxToSp(context, repairVaule);
    }

    public int getSize50(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_50);
        return pxToSp(context, repairVaule);
    }

    public int getSize46(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_46);
        return pxToSp(context, repairVaule);
    }

    public int getSize42(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_42);
        return pxToSp(context, repairVaule);
    }

    public int getSize38(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_38);
        return pxToSp(context, repairVaule);
    }

    public int getSize35(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_35);
        return pxToSp(context, repairVaule);
    }

    public int getSize32(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_32);
        return pxToSp(context, repairVaule);
    }

    public int getSize22(Context context) {
        int repairVaule = scaleDesignWidth(context, DESIGN_22);
        return pxToSp(context, repairVaule);
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public int getDensityDpi(Context context) {
        return getDisplayMetrics(context).densityDpi;
    }

    /**
     * 以宽度为基准的缩放因子
     *
     * @param basePixel 基准像素
     */
    private float getWidthRatio(Context context, int basePixel) {
        // The 1f factor forces float division. Without it, for example, 720 / 1080 would be 0.
        float ratio = (1f * getScreenWidth(context) / basePixel) * 1.0f;
        return ratio;
    }


    /**
     * 以高度为基准的缩放因子
     *
     * @param basePixel 基准像素
     */
    private float getHeightRatio(Context context, int basePixel) {
        float ratio = (1f * getScreenHeight(context) / basePixel) * 1.0f;
        return ratio;
    }

    /**
     * 像素到sp
     */
    private int pxToSp(Context context, float pxValue) {
        final float fontScale = getDisplayMetrics(context).scaledDensity;
        // Adding 0.5 before the cast rounds positive values to the nearest whole sp. For example,
        // 50 px at 3.0 gives 16.67 + 0.5, which becomes 17.
        return (int) (pxValue / fontScale + 0.5f);
    }

    //sp转px
    public int spToPx(Context context, float spValue) {
        // scaledDensity is the display density multiplied by the user's font scale, so the result
        // follows the system text size setting.
        final float scale = getDisplayMetrics(context).scaledDensity;
        // The inverse of pxToSp, rounded to the nearest pixel: 18 sp at 2.0 gives 36.
        return (int) (spValue * scale + 0.5f);
    }


}
