/*
 * Open subclass of BaseFragment that adds nothing, so it can be extended directly.
 */
package app.core

open class PlainFragmentBase : BaseFragment()
