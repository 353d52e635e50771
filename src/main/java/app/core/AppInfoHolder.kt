package app.core

interface AppInfoHolder {

    val appInfo: InstrumentInfo

}
