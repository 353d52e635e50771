/*
 * Declares an Element that can attach and detach other Elements.
 */
package app.core

interface ElementGroup : Element {
    fun detach(value: Element)
    fun attach(value: Element)
}
