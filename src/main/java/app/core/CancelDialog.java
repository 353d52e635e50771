/*
 * Declares no members and inherits all of its behavior from ConnectionErrorCallback.
 */
package app.core;

public final class CancelDialog extends ConnectionErrorCallback {}
