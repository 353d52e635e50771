/*
 * Builds an indefinite snackbar message for an alert event. The title text depends on whether the
 * alert was triggered, was rejected or is of another subtype. The detail text formats the alert
 * id, the condition and the trigger time. Both texts are built once, at construction, from the
 * given resources.
 */
package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.google.android.material.snackbar.Snackbar
import com.fenvetro.dxmarket.client.transport.events.AlertEventType
import java.text.DateFormat
import java.util.Date

data class SnackbarAlertMessage(
    val event: AlertEventData,
    private val resources: Resources
) : TextMessage() {

    private val titleMessage = run {
        TextViewState(
            arrayListOf(
                TextViewState.Label.TextLabel(
                    when (event.eventSubType) {
                        AlertEventType.ALERT_TRIGGERED -> resources.getString(R.string.alert_event_triggered)
                        AlertEventType.ALERT_REJECTED -> resources.getString(R.string.alert_event_rejected)
                        else -> resources.getString(R.string.alert_text)
                    }
                ) to -1
            ), null
        )
    }

    /**
     * The trigger timestamp is read as milliseconds and formatted by DateFormat in the device's
     * default locale and time zone.
     */
    private val detailMessage = run {
        TextViewState(
            arrayListOf(
                TextViewState.Label.TextLabel(
                    resources.getString(
                        R.string.alert_event_id_prefix,
                        event.alertData.alertId,
                        event.alertData.condition,
                        DateFormat.getDateTimeInstance().format(Date(event.alertData.triggeringTimestamp))
                    )
                ) to -1
            ), null
        )
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed.
     */
    override val durationMillis = Snackbar.LENGTH_INDEFINITE
    override val text get() = detailMessage
    /**
     * The event title is used as the action label, and the detail is used as the body text.
     */
    override val action get() = titleMessage
}
