/*
 * Watches an adapter's data for a SlidingTabFragment; each change only checks that the fragment's
 * pagerAdapter is set, throwing NullPointerException otherwise.
 */
package app.core;

import android.database.DataSetObserver;

import java.util.Objects;

public class AdapterDataObserver extends DataSetObserver {

    public final SlidingTabFragment owner;

    public AdapterDataObserver(SlidingTabFragment holder) {
        owner = holder;
    }

    @Override
    public void onChanged() {
        Objects.requireNonNull((owner.pagerAdapter));
    }

}
