/*
 * Hands a list of account summaries to an AccountListAdapter, whole or filtered, by the mode fixed
 * at construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes account data to the adapter; in mode 0 only the current account is kept
 */
public final class FilteredListConsumer implements Consumer2 {

    public final int mode;

    public final AccountListAdapter adapter;

    public FilteredListConsumer(AccountListAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object data) {
        // Mode 0 keeps only items whose isCurrent() is true, in order, so a list with none gives
        // the adapter an empty list. Other modes pass the object on unfiltered.
        switch (mode) {
            case 0:
                {
                    List<AccountSummary> listAccountScreenData = (List<AccountSummary>) data;
                    ArrayList<AccountSummary> list = new ArrayList<>();
                    for (AccountSummary item : listAccountScreenData) {
                        if (item.isCurrent()) {
                            list.add(item);
                        }
                    }
                    adapter.setAccounts(list);
                    return;
                }
            default:
                adapter.setAccounts((List) data);
                return;
        }
    }
}
