/*
 * Registers the app's single notification channel with default importance, using string resources
 * for its name and description.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.taldalin.dx.R

internal class NotificationChannelCreator(private val context: Context) :
    NotificationChannelSetup {
    override fun createChannel() {
        // Notification channels exist only from Android O, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notification_channel_name)

            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationChannel.description =
                context.getString(R.string.notification_channel_description)

            // The platform accepts repeated creation with the same id, so calling this more than
            // once is allowed.
            NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel)
        }
    }

    private companion object {
        const val NOTIFICATION_CHANNEL_ID = "111"
    }
}
