package com.bird.cc;

/** Stand-in for the ad-download SDK (an ad service): a plain holder of what the builder set. */
public class AdEventConfig implements EventConfig {
    public String clickButtonTag;
    public String clickItemTag;
    public String clickStartLabel;
    public String clickPauseLabel;
    public String clickContinueLabel;
    public String clickInstallLabel;
    public String clickOpenLabel;
    public String storageDenyLabel;
    public int downloadScene;
    public boolean enableV3Event;
    public boolean enableClickEvent;
    public boolean enableItemClick;

    public static class Builder {
        private final AdEventConfig config = new AdEventConfig();

        public Builder setClickButtonTag(String tag) {
            config.clickButtonTag = tag;
            return this;
        }

        public Builder setClickItemTag(String tag) {
            config.clickItemTag = tag;
            return this;
        }

        public Builder setClickStartLabel(String label) {
            config.clickStartLabel = label;
            return this;
        }

        public Builder setClickPauseLabel(String label) {
            config.clickPauseLabel = label;
            return this;
        }

        public Builder setClickContinueLabel(String label) {
            config.clickContinueLabel = label;
            return this;
        }

        public Builder setClickInstallLabel(String label) {
            config.clickInstallLabel = label;
            return this;
        }

        public Builder setClickOpenLabel(String label) {
            config.clickOpenLabel = label;
            return this;
        }

        public Builder setStorageDenyLabel(String label) {
            config.storageDenyLabel = label;
            return this;
        }

        public Builder setDownloadScene(int scene) {
            config.downloadScene = scene;
            return this;
        }

        public Builder setEnableV3Event(boolean enable) {
            config.enableV3Event = enable;
            return this;
        }

        public Builder setEnableClickEvent(boolean enable) {
            config.enableClickEvent = enable;
            return this;
        }

        public Builder setEnableItemClick(boolean enable) {
            config.enableItemClick = enable;
            return this;
        }

        public AdEventConfig build() {
            return config;
        }
    }
}
