/*
 * Reports how many milliseconds one package has spent in the foreground since local midnight
 * today, read from the system's aggregated usage stats. The singleton holds no state.
 */
package com.zalsafen.moku.planet.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Map;

/**
 * 获取指定app的前台使用时长
 */
public class UsageStatsHelper {
    private static UsageStatsHelper instance = null;

    private UsageStatsHelper() {

    }

    public static UsageStatsHelper getInstance() {
        if (null == instance) {
            instance = new UsageStatsHelper();
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long getForegroundTime(Context context, String packageName) {
        UsageStatsManager statsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        // Midnight is found by formatting now with the time written as literal 00:00:00 and
        // parsing it back, so 15:42 today becomes 00:00 today.
        long beginTime = DateUtil.parse(DateUtil.format2(endTime, "yyyy-MM-dd 00:00:00"), "yyyy-MM-dd HH:mm:ss").getTime();
        if (null == statsManager) {
            return 0;
        }
        Map<String, UsageStats> queryUsage = statsManager.queryAndAggregateUsageStats(beginTime, endTime);
        UsageStats usageStats = queryUsage.get(packageName);
        if (null != usageStats) {
            return usageStats.getTotalTimeInForeground();
        }
        // 0 also means the package has no entry in the range, so no use and missing data look the
        // same.
        return 0;
    }
}
