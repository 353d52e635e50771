package app.core

/**
 * A reference to a value of type [T], as [NavigationHost] names its graph and back callback; its
 * callers use no member of it.
 */
interface ValueRef<T>
