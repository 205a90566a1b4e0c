/*
 * Adapts okdownload's DownloadListener4WithSpeed to four hooks that are empty by default.
 * taskStart goes to onTaskStart, infoReady to onTaskConnected, progress to onProgress and taskEnd
 * to onTaskEnd, each with the same arguments. The per-connection and per-block callbacks do
 * nothing. A subclass therefore sees only whole-task events and overrides just the hooks it needs.
 */
package com.zalsafen.moku.planet.entity;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

/**
 * An okdownload listener with speed that hands the task's start, connection, progress and end
 * to the on… methods.
 */
public abstract class DownloadListener extends DownloadListener4WithSpeed {

    /**
     * Empty by default; override it to react when okdownload starts the task.
     */
    public void onTaskStart(DownloadTask task) {
    }

    /**
     * fromBreakpoint is true when the download resumes from saved breakpoint info rather than
     * starting fresh; info carries the total length and blocks.
     */
    public void onTaskConnected(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint,
                                Listener4SpeedAssistExtend.Listener4SpeedModel model) {
    }

    /**
     * offset is the number of bytes downloaded so far for the whole task, not for one block.
     */
    public void onProgress(DownloadTask task, long offset, SpeedCalculator taskSpeed) {
    }

    /**
     * cause tells how the task ended, such as completed, canceled or error; realCause holds the
     * exception and is null when the end was normal.
     */
    public void onTaskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
    }

    @Override
    public void taskStart(DownloadTask task) {
        onTaskStart(task);
    }

    /**
     * Connection events for each block are dropped; the task-level connection arrives through
     * infoReady.
     */
    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint,
                          Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        onTaskConnected(task, info, fromBreakpoint, model);
    }

    /**
     * Block progress is ignored, because progress() already reports the task-wide total.
     */
    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        onProgress(task, currentOffset, taskSpeed);
    }

    /**
     * The end of a single block is ignored; only taskEnd reaches a subclass.
     */
    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        onTaskEnd(task, cause, realCause, taskSpeed);
    }
}
