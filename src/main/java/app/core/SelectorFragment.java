/*
 * Base fragment that keeps its selection-change listeners in insertion order, each held only once.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class SelectorFragment<S> extends Fragment {

    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();
}
