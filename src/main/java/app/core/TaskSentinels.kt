/*
 * Holds two shared TextHolder instances, each labelled with its own name, that can serve as
 * distinct marker values.
 */
package app.core

object TaskSentinels {
    val REMOVED_TASK = TextHolder("REMOVED_TASK")

    val CLOSED_EMPTY = TextHolder("CLOSED_EMPTY")
}
