package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.google.android.material.snackbar.Snackbar
import java.text.DateFormat

/**
 * The snackbar stays until dismissed; the title is used as the action and the details as the text.
 */
data class SnackbarAlertMessage(
    val event: AlertEventData,
    private val resources: Resources
) : TextMessage() {

    private val titleMessage = run {
        TextViewState(
            arrayListOf(
                TextViewState.Label.TextLabel(
                    when (event.eventSubType) {
                        AlertEventSubType.TRIGGERED -> resources.getString(R.string.alert_event_triggered)
                        AlertEventSubType.REJECTED -> resources.getString(R.string.alert_event_rejected)
                        else -> resources.getString(R.string.alert_text)
                    }
                ) to -1
            ), null
        )
    }

    private val detailMessage = run {
        TextViewState(
            arrayListOf(
                TextViewState.Label.TextLabel(
                    resources.getString(
                        R.string.alert_event_id_prefix,
                        event.alertData.type,
                        event.alertData.instrument,
                        DateFormat.getDateTimeInstance().format(event.alertData.dateTime)
                    )
                ) to -1
            ), null
        )
    }

    override val durationMillis = Snackbar.LENGTH_INDEFINITE
    override val text get() = detailMessage
    override val action get() = titleMessage
}
