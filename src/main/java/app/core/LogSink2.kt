/*
 * Logging contract with per-tag enabling, write overloads by level, tag, message or LogRecord, and
 * start, stop, flush and clear calls.
 */
package app.core

import java.util.logging.LogRecord

interface LogSink2 {
    fun setEnabled(tag: String, enabled: Boolean)
    fun write(record: LogRecord)
    fun log(level: Int, tag: String, message: String)
    fun start()
    fun logError(level: Int, tag: String, message: String)
    fun log(tag: String, message: String, details: String)
    fun flush()
    fun clear()
    fun log(message: String)
    fun stop()
}
