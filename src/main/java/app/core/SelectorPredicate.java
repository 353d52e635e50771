/*
 * Filters order entry types. invoke asks OrderTypeEntryToText, built once with knownTypes, for the
 * type's string resource and keeps the type only when that resource differs from
 * order_type_undefined.
 */
package app.core;

import android.content.Context;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.taldalin.dx.R;

import kotlin.jvm.functions.Function2;

/**
 * Keeps the order entry types the editor can offer: those among the first {@code knownTypes} of
 * {@link OrderTypeEntryToText}'s order, which are the ones with a name of their own.
 */
public final class SelectorPredicate implements Function2<Context, OrderEntryTypeTO, Boolean> {
    public final OrderTypeEntryToText names;

    public SelectorPredicate(int knownTypes) {
        this.names = new OrderTypeEntryToText(knownTypes);
    }

    @Override
    public Boolean invoke(Context context, OrderEntryTypeTO entryType) {
        // A type with no name of its own maps to the undefined string and is dropped.
        return names.getTextRes(entryType.type) != R.string.order_type_undefined;
    }
}
