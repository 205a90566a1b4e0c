package com.bird.cc;

import java.util.Map;

/** Stand-in for the ad-download SDK (an ad service): a plain holder of what the builder set. */
public class AdDownloadRequest implements DownloadRequest {
    public long adId;
    public long extraValue;
    public String sourceUrl;
    public String downloadUrl;
    public String packageName;
    public String appName;
    public String mimeType;
    public Map<String, String> headers;

    public static class Builder {
        private final AdDownloadRequest request = new AdDownloadRequest();

        public Builder setAdId(long adId) {
            request.adId = adId;
            return this;
        }

        public Builder setExtraValue(long extraValue) {
            request.extraValue = extraValue;
            return this;
        }

        public Builder setSourceUrl(String url) {
            request.sourceUrl = url;
            return this;
        }

        public Builder setDownloadUrl(String url) {
            request.downloadUrl = url;
            return this;
        }

        public Builder setPackageName(String packageName) {
            request.packageName = packageName;
            return this;
        }

        public Builder setAppName(String appName) {
            request.appName = appName;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            request.mimeType = mimeType;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            request.headers = headers;
            return this;
        }

        public AdDownloadRequest build() {
            return request;
        }
    }
}
