/*
 * Declares the calls that open a session, add push notifications to it and close it.
 */
package app.core

/**
 * The authorized session: started when the trading shell opens, ended on logout.
 */
interface AuthFlowModel {

    fun startSession()

    fun subscribePushNotifications()

    fun endSession()
}
