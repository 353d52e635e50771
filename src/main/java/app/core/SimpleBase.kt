/*
 * Open subclass of ObjectBase with no members, which other classes can extend.
 */
package app.core

open class SimpleBase : ObjectBase()
