/*
 * Plain mutable holder that pairs a MethodInvocation with its sequence, retry count and timestamp.
 */
package app.core;

import com.google.android.gms.common.internal.MethodInvocation;

public final class InvocationRecord {
    public MethodInvocation invocation;
    public int sequence;
    public int retryCount;
    public long timestamp;
}
