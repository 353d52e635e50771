/*
 * Adds no members; it only ties the base holder to a type parameter bounded by e4.d.
 */
package app.core;

public final class RequestCallbackHolder<O extends e4.d> extends CallbackHolderBase {
}
