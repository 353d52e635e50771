/*
 * Exposes an AppInfo through getAppInfo.
 */
package app.core

interface AppInfoHolder {

    fun getAppInfo(): AppInfo

}
