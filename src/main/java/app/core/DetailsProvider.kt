/*
 * Supplies a ReevaluationApi through its read-only details property.
 */
package app.core

interface DetailsProvider {
    val details: ReevaluationApi
}
