package com.bird.cc;

import com.mellanor.android.socialbase.downloader.bean.DownloadInfo;
import com.mellanor.android.socialbase.downloader.exception.BaseException;

/** Stand-in for the ad-download SDK (an ad service): what it tells of a download. */
public interface DownloadEventListener {
    void onDownloadStart(DownloadInfo info);

    void onDownloadFailed(DownloadInfo info, BaseException e, String secondaryStatus);

    void onDownloadFinished(DownloadInfo info, String secondaryStatus);

    void onAppInstalled(DownloadInfo info, String secondaryStatus);
}
