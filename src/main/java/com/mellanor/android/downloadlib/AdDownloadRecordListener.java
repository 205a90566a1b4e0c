/*
 * Keeps ad download records in a bounded, access-ordered cache keyed by a long id, and rewrites
 * the whole cache as one JSON string in SharedPreferences whenever a record changes. When a
 * download finishes, the id is read from the download's extra JSON; if that id is cached, the
 * record's packageName is set to the secondaryStatus argument and the cache is saved. The nested
 * record class converts records to and from JSON and builds the config, request and event objects
 * the download library takes. recordCache and prefs are public and must be assigned before
 * onDownloadFinished sees a non-empty extra.
 */
package com.mellanor.android.downloadlib;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bird.cc.AdDownloadConfig;
import com.bird.cc.DownloadConfig;
import com.bird.cc.AdEventConfig;
import com.bird.cc.EventConfig;
import com.bird.cc.AdDownloadRequest;
import com.bird.cc.DownloadRequest;
import com.bird.cc.DownloadEventListener;
import com.bird.cc.JsonUtils;
import com.bird.cc.GlobalInfo;
import com.mellanor.android.socialbase.downloader.bean.DownloadInfo;
import com.mellanor.android.socialbase.downloader.exception.BaseException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadRecordListener implements DownloadEventListener {
    /**
     * Entries map the id taken from a download's extra JSON to its record; lookups here reorder
     * entries and so change which one is evicted next.
     */
    public RecordLruMap<Long, AdDownloadRecord> recordCache;
    public SharedPreferences prefs;


    /**
     * get marks the entry most recently used, so a record that was just updated is the last to be
     * evicted; the put stores the same object again and the save writes the entire map, not only
     * this entry.
     */
    private void setPackageName(long downloadId, String packageName) {
        AdDownloadRecord ad = recordCache.get(downloadId);
        if (ad != null) {
            ad.packageName = packageName;
            recordCache.put(downloadId, ad);
            saveRecords(recordCache);
        }
    }

    /**
     * Each key is written as its decimal string, so id 42 becomes "42". If a JSONException stops
     * the loop, the entries added before it are still saved.
     */
    private void saveRecords(Map<Long, AdDownloadRecord> records) {
        if (records != null) {
            JSONObject recordsJson = new JSONObject();
            try {
                for (Map.Entry<Long, AdDownloadRecord> entry : records.entrySet()) {
                    recordsJson.put(String.valueOf(entry.getKey()), AdDownloadRecord.toJson(entry.getValue()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // apply writes asynchronously, and each call replaces the previously stored list under
            // this key.
            prefs.edit().putString("key_download_info_list", recordsJson.toString()).apply();
        }
    }

    @Override
    public void onDownloadStart(DownloadInfo info) {

    }

    @Override
    public void onDownloadFailed(DownloadInfo info, BaseException e, String secondaryStatus) {

    }

    @Override
    public void onDownloadFinished(DownloadInfo info, String secondaryStatus) {
        // Does nothing when the download has no extra string.
        String extra = info.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            long adId = 0;
            try {
                // If the extra is not valid JSON, adId stays 0 and the lookup below still runs
                // with 0.
                adId = JsonUtils.optLong(new JSONObject(extra), "extra");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // containsKey does not count as an access, so only the update below changes eviction
            // order.
            if (recordCache.containsKey(adId)) {
                setPackageName(adId, secondaryStatus);
            }
        }
    }

    @Override
    public void onAppInstalled(DownloadInfo info, String secondaryStatus) {

    }

    /**
     * Kept in access order, so the least recently used record is evicted first.
     */
    public static class RecordLruMap<K, T> extends LinkedHashMap<K, T> {
        /**
         * Set this before adding entries: with its default of 0, every insert immediately removes
         * the eldest entry.
         */
        public int maxSize;

        public RecordLruMap() {
            // The third argument, true, orders entries by access rather than by insertion.
            super(16, 0.75f, true);
        }

        // Evicts the eldest entry once the map grows beyond maxSize.
        @Override
        public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
            // Example: with maxSize 3, the fourth put makes size() 4, which is greater than 3, so
            // the least recently accessed entry is removed.
            return size() > maxSize;
        }
    }

    @Keep
    public static class AdDownloadRecord {
        public long adId;
        public long extValue;
        public String appName;
        public String downloadUrl;
        public String packageName;
        public String mimeType;
        public String userAgent;

        public AdDownloadRecord(long adId, long extValue, String appName, String downloadUrl, String packageName, String mimeType, String userAgent) {
            this.adId = adId;
            this.extValue = extValue;
            this.appName = appName;
            this.downloadUrl = downloadUrl;
            this.packageName = packageName;
            this.mimeType = mimeType;
            this.userAgent = userAgent;
        }

        public static DownloadConfig buildDownloadConfig() {
            // The download manager is enabled only when the global setting is exactly 1; any other
            // value, or a missing one, disables it.
            return new AdDownloadConfig.Builder().setLinkMode(0).setDownloadMode(0).setEnableBackDialog(true).setEnableDownloadManager(GlobalInfo.getSettings().optInt("download_manage_enable") == 1).setEnableMultipleDownload(false).setAutoInstall(false).build();
        }

        public static DownloadRequest buildDownloadRequest(String url, AdDownloadRecord detailInfo) {
            // headers stays null when no user agent is stored, so the request carries no custom
            // headers.
            Map<String, String> headers = null;
            if (!TextUtils.isEmpty(detailInfo.userAgent)) {
                headers = new HashMap<>();
                headers.put("User-Agent", detailInfo.userAgent);
            }

            return new AdDownloadRequest.Builder().setAdId(detailInfo.adId).setExtraValue(detailInfo.extValue).setSourceUrl(url).setDownloadUrl(detailInfo.downloadUrl).setPackageName(detailInfo.packageName).setAppName(detailInfo.appName).setMimeType(detailInfo.mimeType).setHeaders(headers).build();
        }

        public static EventConfig buildEventConfig() {
            return new AdEventConfig.Builder().setClickButtonTag("landing_h5_download_ad_button").setClickItemTag("landing_h5_download_ad_button").setClickStartLabel("click_start_detail").setClickPauseLabel("click_pause_detail").setClickContinueLabel("click_continue_detail").setClickInstallLabel("click_install_detail").setClickOpenLabel("click_open_detail").setStorageDenyLabel("storage_deny_detail").setDownloadScene(1).setEnableV3Event(false).setEnableClickEvent(true).setEnableItemClick(false).build();
        }

        public static AdDownloadRecord fromJson(JSONObject jsonObject) {
            if (jsonObject == null) return null;
            try {
                // A key missing from the JSON is read as an empty string by optString; the method
                // returns null when the JSON is null or building the record throws.
                return new AdDownloadRecord(JsonUtils.optLong(jsonObject, "adId"),
                        JsonUtils.optLong(jsonObject, "extValue"),
                        jsonObject.optString("appName"),
                        jsonObject.optString("downloadUrl"),
                        jsonObject.optString("packageName"),
                        jsonObject.optString("mimeType"),
                        jsonObject.optString("userAgent"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * org.json's put with a null value removes that key, so null fields are left out and come
         * back as empty strings through fromJson.
         */
        public static JSONObject toJson(AdDownloadRecord info) {
            if (info == null) return null;
            JSONObject json = new JSONObject();
            try {
                json.put("adId", info.adId);
                json.put("extValue", info.extValue);
                json.put("appName", info.appName);
                json.put("downloadUrl", info.downloadUrl);
                json.put("packageName", info.packageName);
                json.put("mimeType", info.mimeType);
                json.put("userAgent", info.userAgent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return json;
        }

    }
}
