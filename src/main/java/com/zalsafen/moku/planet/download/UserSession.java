/*
 * Keeps the user id in the SDK's preferences under a fixed key, through a singleton that init
 * creates. getAccount reads the stored id again on every call and wraps it in a fresh Account. So
 * an id saved with setUserId shows up in the next getAccount call, and no id is held in memory.
 */
package com.zalsafen.moku.planet.download;

import android.content.Context;

import com.zalsafen.moku.planet.util.PrefsStore;

/**
 * The signed-in user of the task SDK; the host app saves the user's id into it.
 */
public class UserSession {
    private static final String KEY_USER_ID = "moku_user_id";
    private static UserSession instance;
    private final Context context;

    private UserSession(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Keeps the application context, so the singleton holds no Activity; calling init again
        // replaces the instance.
        instance = new UserSession(context.getApplicationContext());
    }

    public static UserSession getInstance() {
        // Null until init has run, so callers check for null first, as the interceptor in
        // ApiClient does.
        return instance;
    }

    public Account getAccount() {
        // The id is null when nothing has been stored yet.
        return new Account(PrefsStore.with(context).getString(KEY_USER_ID, null));
    }

    public void setUserId(String userId) {
        PrefsStore.with(context).putString(KEY_USER_ID, userId);
    }

    public static class Account {
        private final String userId;

        Account(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
