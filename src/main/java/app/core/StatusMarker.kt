/*
 * Marker interface with no members, implemented by status objects such as ActiveStatus.
 */
package app.core

interface StatusMarker
