/*
 * One call, open, shows the side navigation; it takes nothing and returns nothing.
 */
package app.core

/** The authorized screens' side navigation, which AuthorizedSideNavAction opens. */
interface SideNavigator {
    fun open()
}
