/*
 * Checks through PackageManager whether a package is installed, and opens the system installer for
 * an apk through a FileProvider content uri.
 */
package com.zalsafen.moku.planet.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用安装相关
 */
public class AppInstaller {

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, and PackageManager is not asked.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // With flags 0, finding the package at all is enough; NameNotFoundException means it
            // is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same result as isAppInstalled.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * Starts the system installer for the apk.
     */
    public static void install(Context context, File apk) {
        // The authority is this app's package name plus ".fileprovider"; getUriForFile throws
        // unless a FileProvider for that authority covers the apk's path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets it
        // open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
