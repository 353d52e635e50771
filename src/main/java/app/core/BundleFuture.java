/*
 * Turns the zzd callback into a blocking result. zzd stores the Bundle and wakes a waiter.
 * awaitBundle blocks up to a timeout, and extractValue pulls the "r" entry with a type check. The
 * AtomicReference doubles as the monitor that guards both the value and the ready flag.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzce;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends zzce {

    public final AtomicReference<Bundle> result = new AtomicReference<Bundle>();

    /**
     * Set under the result monitor once a Bundle arrives, so a caller that comes after delivery
     * does not wait at all.
     */
    public boolean ready;


    @Override
    public final void zzd(Bundle result) {
        synchronized (this.result) {
            try {
                this.result.set(result);
                ready = true;
            } finally {
                // The notify sits in finally so a waiting thread is always woken.
                this.result.notify();
            }
        }

    }


    public final Bundle awaitBundle(long timeout) {
        synchronized (result) {

            if (!ready) {
                try {
                    // Waits at most once. By Object.wait rules a timeout of 0 waits until
                    // notified. After waking by notify or timeout, the current value is returned,
                    // which is null if nothing arrived.
                    result.wait(timeout);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait and yields null rather than propagating.
                    return null;
                }
            }
            return result.get();
        }
    }

    public final String awaitString(long timeout) {
        return (String) extractValue(awaitBundle(timeout), String.class);
    }


    /**
     * Returns null for a null Bundle or an absent "r" key. A value of the wrong type is logged
     * with both class names and the ClassCastException is rethrown.
     */
    public static final Object extractValue(Bundle result, Class type) {
        Object obj = null;
        if (result != null) {
            obj = result.get("r");
            if (obj != null) {
                try {
                    return type.cast(obj);
                } catch (ClassCastException e) {

                    String text = String.format("Unexpected object type. Expected, Received: %s, %s", type.getCanonicalName(), obj.getClass().getCanonicalName());
                    Log.w("AM", text, e);
                    throw e;
                }
            }
        }
        return obj;
    }
}
