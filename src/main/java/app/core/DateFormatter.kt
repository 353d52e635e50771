/*
 * Formats a Date as a locale-aware date that includes the year and omits the time of day.
 */
package app.core

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

object DateFormatter {
    public fun formatDate(date: Date, context: Context): String = DateUtils.formatDateTime(
        context, date.time,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
    )
}
