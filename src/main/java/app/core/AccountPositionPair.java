/*
 * A generic pair with final public fields, so one value carries an account and its position; both
 * halves are read directly.
 */
package app.core;

/**
 * A position together with the account it belongs to, as a details screen dispatches it to its
 * view holders; either half may be null when no match was found.
 */
public final class AccountPositionPair<A, P> {
    public final A account;
    public final P position;

    public AccountPositionPair(A account, P position) {
        this.account = account;
        this.position = position;
    }
}
