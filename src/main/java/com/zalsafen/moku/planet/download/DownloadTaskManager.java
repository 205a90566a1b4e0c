/*
 * Drives a single APK download and then times how long the target app stays in the foreground,
 * turning each step into a StatusCode sent through the TaskCallback's reporter. init builds an
 * ApkDownloader whose inner listener keeps the downloading flag and breakpoint info current, and
 * refreshState uses those two values plus whether the APK file exists to resume, pause or install.
 * startExperience or startScaleTimer arms timing, and handleResult later compares measured
 * foreground time against the threshold to report submit or a countdown. Baselines and flags
 * persist in PrefsStore under keys built from taskType.
 */
package com.zalsafen.moku.planet.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.zalsafen.moku.planet.entity.DownloadListener;
import com.zalsafen.moku.planet.entity.StatusCode;
import com.zalsafen.moku.planet.util.AppInstaller;
import com.zalsafen.moku.planet.util.ApkDownloader;
import com.zalsafen.moku.planet.util.AppLogger;
import com.zalsafen.moku.planet.util.PrefsStore;
import com.zalsafen.moku.planet.util.UsageStatsHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

class DownloadTaskManager {
    private static final String TAG = "DownloadTaskManager";
    /**
     * Shared across callers; getInstance re-runs reset on every call after the first, so fetching
     * it clears the timing and downloading flags.
     */
    private static DownloadTaskManager instance;
    private ApkDownloader downloader;
    private BreakpointInfo downloadInfo;
    private String scene;

    /**
     * Default of one minute, replaced by the millisecond values computed in startListen or
     * startScaleListen.
     */
    private long experienceMillis = 60000;
    private long scaleTimeMillis = 60000;

    /**
     * timing means a foreground-time check is pending for handleResult, downloading tracks the
     * listener's start and end callbacks, and retryOnError allows one automatic resume after an
     * error.
     */
    private boolean timing, downloading, retryOnError;

    // for submit task
    private boolean submitOnly = false;


    /**
     * Prefix for every PrefsStore key, so the same taskKey under different task types keeps
     * separate baselines and flags.
     */
    private int taskType = 0;

    private String packageName = "";
    private String taskKey = "";

    /**
     * Holds the stored baseline after computeExperience runs; the pre-Lollipop path reads it back
     * as the starting point of its next estimate.
     */
    private AtomicLong storedTime;


    private DownloadTaskManager() {
        reset();
    }

    static DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        } else {
            instance.reset();
        }
        return instance;
    }

    /**
     * Leaves submitOnly, taskType, scene and the keys untouched; only the flags and the single
     * error retry are restored.
     */
    private void reset() {
        timing = downloading = false;
        retryOnError = true;
    }


    void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * scene must be set before startDownload, because startDownload and the listener choose status
     * codes by comparing scene strings.
     */
    void init(Context context, String scene, String packageName, String packageKey, String url, TaskCallback callback) {
        this.scene = scene;
        this.packageName = packageName;
        this.taskKey = packageKey;
        startDownload(context, url, callback);
    }

    void startExperience(Context context, String desPackage, String taskKey, long taskTime, double scaleTaskThreshold) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Seconds become milliseconds, and the threshold is a percentage of taskTime
                // truncated to whole seconds first: taskTime 300 with threshold 50 gives 300000
                // and 150000, while taskTime 3 with threshold 50 gives 1.5, cut to 1, so 1000.
                startListen(context, desPackage, taskKey, taskTime * 1000, (long) (taskTime * (scaleTaskThreshold / 100.0)) * 1000);
            } else {
                startTask(context, desPackage, taskKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The baseline is read from UsageStatsHelper, which is why this path needs Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startListen(Context context, String desPackage, String taskKey, long experienceMillis, long scaleTimeMillis) {
        this.timing = true;
        this.packageName = desPackage;
        this.taskKey = taskKey;
        this.experienceMillis = experienceMillis;
        this.scaleTimeMillis = scaleTimeMillis;

        if (!TextUtils.isEmpty(this.taskKey)) {
            // A baseline is written only once per taskType and taskKey, so calling this again
            // keeps the earlier start point.
            if (loadLong(context, this.taskType, this.taskKey) == 0) {
                // start time
                long startTime = UsageStatsHelper.getInstance().getForegroundTime(context, this.taskKey);
                // A real zero is stored as 1 because loadLong returns 0 to mean that no baseline
                // exists.
                if (startTime == 0) {
                    startTime = startTime + 1;
                }
                saveLong(context, this.taskType, this.taskKey, startTime);
            }

            saveRecord(context, this.taskType, this.packageName, this.taskKey);

            AppLogger.logMoku(TAG, "start listen task experience time");
        }
    }



    /**
     * Without usage stats there is nothing to time, so the task is flagged for immediate
     * submission in handleResult.
     */
    private void startTask(Context context, String desPackage, String taskKey) {
        this.submitOnly = true;
        this.packageName = desPackage;
        this.taskKey = taskKey;



        if (!TextUtils.isEmpty(this.taskKey)) {
            saveRecord(context, this.taskType, this.packageName, this.taskKey);
        }

    }


    void startScaleTimer(String taskKey, long taskTime, double scaleTaskThreshold) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startScaleListen(taskKey, taskTime * 1000, (long) (taskTime * (scaleTaskThreshold / 100.0)) * 1000);
            } else {
                setTaskKey(taskKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike startListen, this stores no baseline and no record; computeExperience falls back to
     * the current foreground time when no baseline is found.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startScaleListen(String taskKey, long experienceMillis, long scaleTimeMillis) {
        this.timing = true;
        this.taskKey = taskKey;

        this.experienceMillis = experienceMillis;
        this.scaleTimeMillis = scaleTimeMillis;
    }



    private void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }




    /**
     * An existing file with breakpoint info is a partial download and is resumed unless already
     * running; an existing file without it is treated as finished and installed; with no file, a
     * running download is paused and an idle one resumed.
     */
    void refreshState(Context context, TaskCallback callback) {
        if (downloader.getApkFile().exists()) {
            if (downloadInfo != null) {
                if (!downloading) {
                    if (this.scene.equals("comment") || this.scene.equals("keyword")) {
                        callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD);
                    } else {
                        callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_APP);
                    }

                    // download
                    downloader.resumeDownload();
                }
            } else {
                // install
                if (this.scene.equals("comment") || this.scene.equals("keyword")) {
                    callback.getReporter().report(StatusCode.SUCCESS_INSTALL);
                } else {
                    callback.getReporter().report(StatusCode.SUCCESS_INSTALL_APP);
                }



                // Reached only when the file exists and no breakpoint info is held.
                AppInstaller.install(context, downloader.getApkFile());
            }

        } else {
            if (downloading) {
                callback.getReporter().report(StatusCode.SUCCESS_CONTINUE_DOWNLOAD);
                // stop download
                downloader.pauseDownload();
            } else {
                // download
                if (this.scene.equals("comment") || this.scene.equals("keyword")) {
                    callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD);
                } else {
                    callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_APP);
                }


                downloader.resumeDownload();
            }
        }

    }

    /**
     * Reports the starting state without starting the transfer; resumeDownload in refreshState or
     * the listener does that.
     */
    private void startDownload(Context context, String taskUrl, TaskCallback callback) {
        downloader = new ApkDownloader.Builder()
                .setUrl(taskUrl)
                .setListener(new TaskDownloadListener(context, taskUrl, callback))
                .setTag(1)
                .build();

        // Non-null means a resumable partial download already exists for this URL.
        this.downloadInfo = downloader.createDownloadInfo(taskUrl);

        if (this.downloadInfo != null) {
            if (downloader.getApkFile().exists()) {
                callback.getReporter().report(StatusCode.SUCCESS_CONTINUE_DOWNLOAD);
            } else {
                if (this.scene.equals("hp") || this.scene.equals("cpa")) {
                    callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_APP);
                } else {
                    callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD);
                }

            }
        } else {

            if (this.scene.equals("hp") || this.scene.equals("cpa")) {
                // Nothing is reported when the package is already installed.
                if (!AppInstaller.isInstalled(context, packageName)) {
                    if (downloader.getApkFile().exists()) {
                        callback.getReporter().report(StatusCode.SUCCESS_INSTALL_APP);
                    } else {
                        callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_APP);
                    }
                }
            } else {
                if (!AppInstaller.isInstalled(context, packageName)) {
                    if (downloader.getApkFile().exists()) {
                        callback.getReporter().report(StatusCode.SUCCESS_INSTALL);
                    } else {
                        callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD);
                    }
                }
            }

        }


    }

    /**
     * Pauses before deleting so the transfer stops writing to the file being removed, then
     * refreshes the callback so its status reflects the deletion.
     */
    void cancelTask(Context context, TaskCallback callback) {
        if (downloader != null) {
            downloader.pauseDownload();
            File delFile = downloader.getApkFile();
            if (delFile.exists()) {
                delFile.delete();
            }
        }
        if (callback != null) {
            callback.refresh(context);
        }
    }

    /**
     * Skipped when no download is running.
     */
    void pause() {
        if (downloading && downloader != null) {
            downloader.pauseDownload();
        }
    }



    /**
     * Inner class, so it writes the manager's downloading, downloadInfo and retryOnError fields
     * directly.
     */
    class TaskDownloadListener extends DownloadListener {
        String taskUrl;
        TaskCallback callback;
        Context context;

        /**
         * Zero until onTaskConnected sets it from the breakpoint info's total length.
         */
        AtomicLong totalBytes = new AtomicLong();
        String sizeText = "";

        TaskDownloadListener(Context context, String taskUrl, TaskCallback callback) {
            this.context = context;
            this.taskUrl = taskUrl;
            this.callback = callback;
        }

        /**
         * downloadInfo is reloaded so refreshState sees the breakpoint created for this run.
         */
        @Override
        public void onTaskStart(@NonNull DownloadTask task) {
            super.onTaskStart(task);
            downloading = true;
            callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_LOADING);

            // update state
            downloadInfo = downloader.createDownloadInfo(taskUrl);
        }

        @Override
        public void onTaskConnected(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            super.onTaskConnected(task, info, fromBreakpoint, model);
            this.totalBytes.set(info.getTotalLength());

            // calc total size of downloading file
            this.sizeText = Util.humanReadableBytes(totalBytes.get(), true);
        }

        @Override
        public void onProgress(@NonNull DownloadTask task, long offset, @NonNull SpeedCalculator taskInfo) {
            super.onProgress(task, offset, taskInfo);
            // Percentage with two decimals: offset 512 of 2048 bytes gives "25.00".
            String progress = String.format("%.2f", (offset / (float) totalBytes.get() * 100));
            AppLogger.logMoku(TAG, progress);
            callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_LOADING);
            // Sent twice, first the bare loading code and then the same code with the progress
            // text.
            callback.getReporter().report(StatusCode.SUCCESS_DOWNLOAD_LOADING, progress);
        }

        /**
         * downloading is cleared and downloadInfo reloaded before the cause is handled, so
         * refreshState then sees the finished state.
         */
        @Override
        public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskInfo) {
            super.onTaskEnd(task, cause, realCause, taskInfo);
            downloading = false;
            // update state
            downloadInfo = downloader.createDownloadInfo(taskUrl);

            switch (cause) {
                // For hp, cpa or an empty scene only the auto-install code is reported; other
                // scenes report install and launch the installer here.
                case COMPLETED:
                    if (!TextUtils.isEmpty(scene)) {
                        if (scene.equals("hp") || scene.equals("cpa")) {
                            // auto install
                            callback.getReporter().report(StatusCode.SUCCESS_AUTO_INSTALL_APP);
                        } else {
                            // install
                            callback.getReporter().report(StatusCode.SUCCESS_INSTALL);
                            AppInstaller.install(context, downloader.getApkFile());
                        }
                    } else {
                        // auto install
                        callback.getReporter().report(StatusCode.SUCCESS_AUTO_INSTALL_APP);
                    }
                    break;

                case CANCELED:
                    if (callback != null) {
                        callback.refresh(context);
                    }
                    break;

                case ERROR:
                    // One silent retry per reset; a second error reports ERROR_DOWNLOAD.
                    if (retryOnError) {
                        retryOnError = false;
                        downloader.resumeDownload();
                    } else {
                        // error
                        callback.getReporter().report(StatusCode.ERROR_DOWNLOAD);
                    }
                    break;
            }
        }
    }


    /**
     * Refreshes the callback first so getStatus reflects the app's current state before the timing
     * check.
     */
    void handleResult(Context context, TaskCallback callback) {
        callback.refresh(context);
        StatusCode status = callback.getStatus();

        if (timing && !TextUtils.isEmpty(taskKey)) {
            long currentExperienceTime = computeExperience(context);

            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            AppLogger.logMoku(TAG, "experience time : " + currentExperienceTime + " >> " + formatter.format(new Date(currentExperienceTime)) + " scaleTaskTime : " + scaleTimeMillis + " >> " + formatter.format(new Date(scaleTimeMillis)));

            // The check runs and timing is cleared only when the status is open-app or
            // continue-demo; any other status leaves timing armed for a later call.
            if (status.equals(StatusCode.SUCCESS_OPEN_APP) || status.equals(StatusCode.SUCCESS_CONTINUE_DEMO)) {
                if (currentExperienceTime >= scaleTimeMillis) {
                    // submit
                    callback.getReporter().report(StatusCode.SUCCESS_SUBMIT);
                    saveFlag(context, this.taskType, true);
                } else {
                    // Zero elapsed time means the baseline was just taken, so the user is only
                    // asked to open the app.
                    if (currentExperienceTime == 0) {
                        callback.getReporter().report(StatusCode.SUCCESS_OPEN_APP);
                    } else {
                        // countdown
                        long leftExperienceTime = (experienceMillis - currentExperienceTime) / 1000 / 60 + 1;
                        // Minutes left, rounded down and plus one: experienceMillis 300000 and
                        // 100000 elapsed give 200000/1000/60 = 3, then 4.
                        callback.getReporter().report(StatusCode.SUCCESS_CONTINUE_DEMO, Integer.parseInt(leftExperienceTime + ""));
                        callback.getReporter().report(StatusCode.SUCCESS_CONTINUE_DEMO);
                    }
                    saveFlag(context, this.taskType, false);
                }
                this.timing = false;
            }
        }


        // Set only by startTask, so this reports submit on every call from then on.
        if (this.submitOnly) {
            callback.getReporter().report(StatusCode.SUCCESS_SUBMIT);
        }

    }


    /**
     * Returns foreground time accumulated since the stored baseline, in milliseconds.
     */
    long computeExperience(Context context) {
        AtomicLong currentExperienceTime;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            currentExperienceTime = new AtomicLong(UsageStatsHelper.getInstance().getForegroundTime(context, taskKey));
        } else {
            // Without usage stats, elapsed time is estimated as the previous baseline plus one
            // scale interval.
            currentExperienceTime = new AtomicLong(storedTime.get() + scaleTimeMillis);
        }

        // Bumped to 1 for the same reason as in startListen.
        if (currentExperienceTime.get() == 0) {
            currentExperienceTime.set(1);
        }
        // When no baseline is stored, the current value becomes the baseline, so the result is 0.
        storedTime = new AtomicLong(loadLong(context, this.taskType, taskKey));
        if (storedTime.get() == 0) {
            storedTime = currentExperienceTime;
        }
        // Example: stored 5000 and current 65000 give 60000, which meets a 60000 scaleTimeMillis.
        return currentExperienceTime.get() - storedTime.get();
    }



    boolean isTiming() {
        return timing;
    }

    /**
     * Reads the flag saveFlag writes, keyed by taskType alone, so all task keys of one type share
     * it.
     */
    boolean hasRecord(Context context, int taskType) {
        return PrefsStore.with(context).getBoolean(taskType + "", false);
    }

    private void saveFlag(Context context, int taskType, boolean flag) {
        PrefsStore.with(context).putBoolean(taskType + "", flag);
    }

    /**
     * Key is taskType and key joined as text: type 2 and key "abc" give "2abc".
     */
    private void saveLong(Context context, int taskType, String key, long value) {
        PrefsStore.with(context).putLong(taskType + key, value);
    }

    private long loadLong(Context context, int taskType, String key) {
        return PrefsStore.with(context).getLong(taskType + key, 0L);
    }



    /**
     * Key and value are the same joined string, so loadRecord returns that string when a record
     * exists.
     */
    public void saveRecord(Context context, int taskType, String packageName, String taskKey){
        PrefsStore.with(context).putString(taskType + packageName + taskKey, taskType + packageName + taskKey);
    }

    /**
     * Returns null when no record was saved for this combination.
     */
    public String loadRecord(Context context, int taskType, String packageName, String taskKey){
        return PrefsStore.with(context).getString(taskType + packageName + taskKey, null);
    }
}
