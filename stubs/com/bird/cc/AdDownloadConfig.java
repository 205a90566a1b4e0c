package com.bird.cc;

/** Stand-in for the ad-download SDK (an ad service): a plain holder of what the builder set. */
public class AdDownloadConfig implements DownloadConfig {
    public int linkMode;
    public int downloadMode;
    public boolean enableBackDialog;
    public boolean enableDownloadManager;
    public boolean enableMultipleDownload;
    public boolean autoInstall;

    public static class Builder {
        private final AdDownloadConfig config = new AdDownloadConfig();

        public Builder setLinkMode(int linkMode) {
            config.linkMode = linkMode;
            return this;
        }

        public Builder setDownloadMode(int downloadMode) {
            config.downloadMode = downloadMode;
            return this;
        }

        public Builder setEnableBackDialog(boolean enable) {
            config.enableBackDialog = enable;
            return this;
        }

        public Builder setEnableDownloadManager(boolean enable) {
            config.enableDownloadManager = enable;
            return this;
        }

        public Builder setEnableMultipleDownload(boolean enable) {
            config.enableMultipleDownload = enable;
            return this;
        }

        public Builder setAutoInstall(boolean autoInstall) {
            config.autoInstall = autoInstall;
            return this;
        }

        public AdDownloadConfig build() {
            return config;
        }
    }
}
