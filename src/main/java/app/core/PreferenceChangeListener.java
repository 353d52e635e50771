/*
 * On any change to the observed SharedPreferences, pushes the whole preferences object into the
 * owner's preferencesFlow so subscribers reread it. The changed key is ignored.
 */
package app.core;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WatchlistSortingPreferences owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        WatchlistSortingPreferences sortingPreferences = this.owner;
        sortingPreferences.preferencesFlow.onNext(preferences);
    }

    public PreferenceChangeListener(WatchlistSortingPreferences owner) {
        super();
        this.owner = owner;
    }
}
