/*
 * Empty marker interface with no members; StringStorage extends it.
 */
package app.core

interface Marker3
