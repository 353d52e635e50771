/*
 * An Rx consumer that passes every account list a stream emits to the card adapter, on whatever
 * thread the stream delivers it.
 */
package app.core;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands each account list of a stream to the card adapter; kind 0 is the only kind, the list of
 * the user's accounts.
 */
public final class AccountListConsumer implements Consumer<List<AccountSummary>> {
    public final AccountListAdapter adapter;
    public final int kind;

    public AccountListConsumer(AccountListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void accept(List<AccountSummary> accounts) {
        // Every list is passed on, an empty one included.
        adapter.setAccounts(accounts);
    }
}
