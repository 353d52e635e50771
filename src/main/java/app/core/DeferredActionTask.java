/*
 * Runnable that later applies a consent setting to a consent manager, keeping every argument it
 * needs in final fields. When run, it applies the item, records the update, loads flags and, if
 * the consent callback feature is enabled, reports the change along with the replacement settings.
 */
package app.core;

public final class DeferredActionTask implements Runnable {

    public final ConsentManager owner;
    public final ConsentSettings item;
    public final int index;
    public final long timestamp;
    public final boolean forceUpdate;
    public final ConsentSettings replacement;

    public DeferredActionTask(
            final ConsentManager owner,
            final ConsentSettings item,
            final int index,
            final long timestamp,
            final boolean forceUpdate,
            final ConsentSettings replacement) {
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.timestamp = timestamp;
        this.forceUpdate = forceUpdate;
        this.replacement = replacement;
    }

    @Override
    public final void run() {
        ConsentManager owner = this.owner;
        owner.applyConsent(this.item);
        // Called after applyConsent; the fifth argument is always false for this task, while
        // forceUpdate varies per task.
        ConsentManager.updateConsent(owner, this.item, this.index, this.timestamp, false, this.forceUpdate);
        FlagLoader.load();
        if (owner.appGlobals.config.isEnabled(null, FeatureFlags.CONSENT_CALLBACK)) {
            ConsentManager.notifyConsentChanged(owner, this.item, this.replacement);
        }
    }

}
