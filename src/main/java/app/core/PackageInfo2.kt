package app.core

import android.content.Context
import android.content.pm.PackageInfo

/**
 * This app's own package info (version name and code).
 */
fun Context.getPackageInfo2(): PackageInfo = packageManager.getPackageInfo(packageName, 0)
