/*
 * Sets up and controls one okdownload task that saves a URL's content under external storage in a
 * download folder, naming the file by the URL's MD5 plus ".apk". The Builder makes the folder and
 * gathers the URL, listener and tag. build() only creates the task through startDownload.
 * resumeDownload runs it with the listener and pauseDownload cancels it. getApkFile and
 * createDownloadInfo rebuild the same MD5 name, so they refer to the file the task writes.
 */
package com.zalsafen.moku.planet.util;

import android.os.Environment;
import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import java.io.File;

/**
 * Apk下载工具类
 */
public class ApkDownloader {
    private static final String TAG = "ApkDownloader";
    private String url;
    private File dir;
    private DownloadListener listener;
    private DownloadTask task;
    /**
     * 下载根目录
     */
    private static final String DOWNLOAD_DIR = "/download/";


    public static class Builder {
        private String url;
        private File dir;
        private DownloadListener listener;
        private int tag;

        public Builder() {
            // The folder is made when the builder is created, and no setter replaces it, so every
            // downloader uses this folder.
            String downloadDir = Environment.getExternalStorageDirectory().toString() + DOWNLOAD_DIR;
            File dir = new File(downloadDir);
            dir.mkdirs();
            this.dir = dir;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(int tag){
            this.tag = tag;
            return this;
        }

        public ApkDownloader build() {
            return new ApkDownloader(url, dir, listener,tag);
        }
    }

    private ApkDownloader(String url, File dir, DownloadListener listener, int tag) {
        this.url = url;
        this.dir = dir;
        this.listener = listener;
        startDownload(url, dir, tag);
    }

    /**
     * 开始下载
     */
    private void startDownload(String url, File file, int tag) {
        // With an empty URL or no folder no task is made, so task stays null: resumeDownload and
        // pauseDownload then do nothing and isSameTag returns false.
        if (TextUtils.isEmpty(url) || file == null) {
            return;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Hashing the URL gives each URL a fixed file name, so the same URL always maps to the
        // same file.
        String filename = Md5Util.md5(url);
        task = new DownloadTask.Builder(url, file)
                .setFilename(filename + ".apk")
                .setMinIntervalMillisCallbackProcess(50)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .build();
        AppLogger.logMoku(TAG, "downloadPath >>> " + task.getFile());
        // The tag is kept on the task so isSameTag can match a caller's id against it.
        task.setTag(tag);
    }

    public File getApkFile() {
        return new File(dir, Md5Util.md5(url) + ".apk");
    }

    public BreakpointInfo createDownloadInfo(String downloadUrl) {
        // The lookup uses the URL passed in, not the builder's URL, with the same folder and
        // naming rule.
        return StatusUtil.getCurrentInfo(downloadUrl, dir.getPath(), Md5Util.md5(downloadUrl) + ".apk");
    }

    public boolean isSameTag(int tag) {
        // The task tag is stored as an Object and is unboxed to int here. With no task the result
        // is false.
        return task != null ? (int) task.getTag() == tag : false;
    }

    public void resumeDownload() {
        if (task != null && listener != null) {
            // okdownload's execute blocks until the download ends, so it runs on a new thread.
            // Each call starts another thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    task.execute(listener);
                }
            }).start();
        }
    }

    public void pauseDownload() {
        if (task != null) {
            task.cancel();
        }
    }
}
