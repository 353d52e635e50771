/*
 * Forwards a platform Fragment's lifecycle to a map of LifecycleCallback objects keyed by string.
 * Every override first calls the superclass, then records a step number in state (1 onCreate, 2
 * onStart, 3 onResume, 4 onStop, 5 onDestroy), then walks the callbacks. Saved state is split per
 * key: onSaveInstanceState gives each callback a fresh Bundle stored under its key. onCreate later
 * hands that Bundle back to the callback under the same key. onDestroy and dump only null-check
 * each callback.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import j$.util.DesugarCollections;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class CallbackFragment extends Fragment implements ActivityHost {
    /**
     * Static, raw-typed map with weak keys, so an entry disappears once its key is no longer
     * strongly reachable elsewhere.
     */
    public static final WeakHashMap activityFragments = new WeakHashMap<>();
    @Nullable
    public Bundle savedState;
    /**
     * Keys are also the saved-state Bundle keys. Every loop casts values to LifecycleCallback, so
     * storing anything else fails with ClassCastException at the next lifecycle step.
     */
    public final Map callbacks = DesugarCollections.synchronizedMap(new ArrayMap<>());
    /**
     * 0 before onCreate; after that it holds the last lifecycle step reached, 1 through 5.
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
            // A null callback throws NullPointerException here, and callbacks add nothing to the
            // superclass output.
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
        // Kept so the restored Bundle stays reachable after onCreate returns.
        this.savedState = savedInstanceState;
        Iterator iterator = this.callbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // For example, saved state holding key "a" gives callback "a" its Bundle, while
            // callback "b" gets null from getBundle. A fresh start gives every callback null.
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
            // A new Bundle per key keeps each callback's values apart, and each is stored under
            // the key onCreate reads back.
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
