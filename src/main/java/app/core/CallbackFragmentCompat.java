/*
 * Same lifecycle forwarding as CallbackFragment, built on the androidx Fragment instead of the
 * platform one. Each override calls the superclass, stores a step number in state (1 created, 2
 * started, 3 resumed, 4 stopped, 5 destroyed) and then visits every LifecycleCallback in the map.
 * Saved state is partitioned by map key: on save each callback writes into its own new Bundle
 * under its key, and on create it receives that Bundle back. dump and onDestroy only null-check
 * the callbacks.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import j$.util.DesugarCollections;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class CallbackFragmentCompat extends Fragment implements ActivityHost {
    /**
     * Weakly keyed static map: an entry is dropped once nothing else strongly references its key.
     */
    public static final WeakHashMap activityFragments = new WeakHashMap<>();
    @Nullable
    public Bundle savedState;
    /**
     * Keys name each callback's nested Bundle in saved state. Values are cast to LifecycleCallback
     * on every pass, so a value of another type throws ClassCastException during the lifecycle.
     */
    public final Map callbacks = DesugarCollections.synchronizedMap(new ArrayMap<>());
    /**
     * Stays 0 until onCreate runs, then tracks the latest step, from 1 to 5.
     */
    public int state = 0;

    @Override
    @Nullable
    public final Activity getHostActivity() {
        return this.getActivity();
    }

    @Override
    public final void dump(String prefix, @Nullable FileDescriptor fileDescriptor, PrintWriter printWriter, @Nullable String[] args) {
        super.dump(prefix, fileDescriptor, printWriter, args);
        Iterator iterator = this.callbacks.values().iterator();
        while (iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = (LifecycleCallback)iterator.next();
            // Only verifies each callback is non-null. A null entry throws NullPointerException,
            // and nothing per callback is printed.
            Objects.requireNonNull(lifecycleCallback);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Iterator iterator = this.callbacks.values().iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback)iterator.next()).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.state = 1;
        // Stored so the Bundle given to onCreate remains available after this method returns.
        this.savedState = savedInstanceState;
        Iterator iterator = this.callbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // getBundle returns null for a missing key. With saved keys {"x"}, callback "x"
            // receives its Bundle, and callback "y" or any callback on a fresh start receives
            // null.
            Bundle bundle = savedInstanceState == null ? null : savedInstanceState.getBundle((String)entry.getKey());
            ((LifecycleCallback)entry.getValue()).onCreate(bundle);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        Iterator iterator = this.callbacks.values().iterator();
        while (iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = (LifecycleCallback)iterator.next();
            Objects.requireNonNull(lifecycleCallback);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        Iterator iterator = this.callbacks.values().iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback)iterator.next()).onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle == null) return;
        Iterator iterator = this.callbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Each callback writes into its own new Bundle, which goes under that callback's key
            // so onCreate can hand it back.
            Bundle bundle2 = new Bundle();
            ((LifecycleCallback)entry.getValue()).onSaveInstanceState(bundle2);
            bundle.putBundle((String)entry.getKey(), bundle2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator iterator = this.callbacks.values().iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback)iterator.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator iterator = this.callbacks.values().iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback)iterator.next()).onStop();
        }
    }
}
