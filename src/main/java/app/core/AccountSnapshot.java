/*
 * Immutable snapshot of one account's holding on an instrument: ids, opening time, volume, value
 * bounds, fee, three nullable levels and a closed flag. The constructor validates the ids and the
 * non-negative amounts. Each with-method builds a fresh snapshot through that same constructor, so
 * every copy is validated again and the receiver is never changed. To change several groups, chain
 * the with-methods; each returns a new instance.
 */
package app.core;

public final class AccountSnapshot
{
    public final String accountId;
    public final String instrumentId;
    public final long openedAt;
    public final long volume;
    public final long minValue;
    public final long maxValue;
    public final long fee;
    /**
     * Boxed so these can be null; the constructor does not check them.
     */
    public final Long stopLoss;
    public final Long takeProfit;
    public final Long trailingDistance;
    public final Boolean isClosed;
    
    public AccountSnapshot(final String accountId, final String instrumentId, final long openedAt, final long volume, final long minValue, final long maxValue, final long fee, final Long stopLoss, final Long takeProfit, final Long trailingDistance, final Boolean isClosed) {
        super();
        // The Play services Preconditions throw on a null or empty id and on a false condition, so
        // no snapshot with a blank id or a negative openedAt, volume, minValue or fee can be
        // built; maxValue is not checked.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(accountId);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(instrumentId);
        com.google.android.gms.common.internal.Preconditions.checkArgument(openedAt >= 0L);
        com.google.android.gms.common.internal.Preconditions.checkArgument(volume >= 0L);
        com.google.android.gms.common.internal.Preconditions.checkArgument(minValue >= 0L);
        com.google.android.gms.common.internal.Preconditions.checkArgument(fee >= 0L);
        this.accountId = accountId;
        this.instrumentId = instrumentId;
        this.openedAt = openedAt;
        this.volume = volume;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.fee = fee;
        this.stopLoss = stopLoss;
        this.takeProfit = takeProfit;
        this.trailingDistance = trailingDistance;
        this.isClosed = isClosed;
    }
    
    public final AccountSnapshot withOptionalValues(final Long takeProfit, final Long trailingDistance, final Boolean isClosed) {
        // A false closed flag is stored as null, so afterwards the flag is only true or null;
        // passing Boolean.FALSE gives isClosed == null, while TRUE and null are kept as given.
        return new AccountSnapshot(this.accountId, this.instrumentId, this.openedAt, this.volume, this.minValue, this.maxValue, this.fee, this.stopLoss, takeProfit, trailingDistance, (Boolean)((isClosed != null && !isClosed.booleanValue()) ? null : isClosed));
    }
    
    /**
     * The primitive stopLoss is boxed here, so a snapshot made by this method always has a
     * non-null stop loss.
     */
    public final AccountSnapshot withSpan(final long fee, final long stopLoss) {
        return new AccountSnapshot(this.accountId, this.instrumentId, this.openedAt, this.volume, this.minValue, this.maxValue, fee, stopLoss, this.takeProfit, this.trailingDistance, this.isClosed);
    }
    
    public final AccountSnapshot withTotal(final long maxValue) {
        return new AccountSnapshot(this.accountId, this.instrumentId, this.openedAt, this.volume, this.minValue, maxValue, this.fee, this.stopLoss, this.takeProfit, this.trailingDistance, this.isClosed);
    }
}
