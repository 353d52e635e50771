/*
 * A Marker3 with no behaviour, used for edit modes without editor state.
 */
package app.core

class NoOpEditor : Marker3
