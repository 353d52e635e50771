package app.core;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A thread that waits up to the timeout for the latch to be released.
 *
 * If the latch is not released in time, or the wait is interrupted, the
 * target is notified.
 *
 */
public final class TimeoutThread extends Thread {

  /**
   * Held weakly, so the waiting thread does not keep the target alive.
   */
  public final WeakReference<AdvertisingIdClient> ref;
  public final long timeoutMs;
  public final CountDownLatch latch;
  public boolean timedOut;

  /**
   * Creates and starts the thread.
   *
   * @param ref The target to notify.
   * @param timeout The timeout in milliseconds.
   */
  public TimeoutThread(AdvertisingIdClient ref, long timeout) {
    this.ref = new WeakReference<AdvertisingIdClient>(ref);
    this.timeoutMs = timeout;
    this.latch = new CountDownLatch(1);
    this.timedOut = false;
    // Starts the thread from the constructor, so the timeout counts from creation.
    start();
  }

  /**
   * Notifies the target if the latch was not released within the timeout.
   */
  @Override public final void run() {
    try {
      // The latch was not released if await returns false.
      if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
        AdvertisingIdClient wv = ref.get();
        // Check for a null wv instance, just in case garbage collection is
        // occurring.
        if (null != wv) {
          wv.zza();
          // Set only when a target was still reachable and got notified.
          timedOut = true;
        }
      }
    } catch (InterruptedException e) {
      AdvertisingIdClient wv = ref.get();
      // Check for a null wv instance, just in case garbage collection is
      // occurring.
      if (null != wv) {
        // We were interrupted so notify the target.
        wv.zza();
        timedOut = true;
      }
    }
  }
}
