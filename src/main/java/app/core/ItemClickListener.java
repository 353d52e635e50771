/*
 * One click listener class serves four adapter types. Each constructor stores its adapter, the
 * bound position and a type code, and onClick switches on that code to fetch the item at the
 * position and pass it to that adapter's callback. The item is read at click time, so the
 * adapter's current list is used.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 is InstrumentListAdapter, 1 ItemAdapter, 2 PositionListAdapter and 3 PositionAdapter; only
     * the matching constructor sets it, and onClick casts target by it.
     */
    public final int type;
    public final Object target;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                InstrumentListAdapter adapter = (InstrumentListAdapter) this.target;
                int position = this.position;
                Function1 onItemClick = adapter.getOnItemClick();
                Object item = adapter.getItems().get(position);
                onItemClick.invoke(item);
                return;
            }
            case 1: {
                ItemAdapter adapter = (ItemAdapter) this.target;
                int position = this.position;
                Function1 onItemClick = adapter.getOnItemClick();
                Object item = adapter.getData().get(position);
                onItemClick.invoke(item);
                return;
            }
            case 2: {
                PositionListAdapter adapter = (PositionListAdapter) this.target;
                int position = this.position;
                // a group with a single position opens that position directly
                if (adapter.getGroups().get(position).getPositions().size() == 1) {
                    adapter.getOnChildClick().invoke(adapter.getGroups().get(position).getPositions().get(0));
                } else {
                    // A group with zero or several positions is handed whole to the group
                    // callback.
                    Function1 onGroupClick = adapter.getOnGroupClick();
                    Object item = adapter.getGroups().get(position);
                    onGroupClick.invoke(item);
                }
                return;
            }
            // Code 3 lands here, and any code outside 0 to 2 is treated as a PositionAdapter.
            default: {
                PositionAdapter adapter = (PositionAdapter) this.target;
                int position = this.position;
                Function1 onItemClick = adapter.onItemClick;
                Object item = adapter.items.get(position);
                onItemClick.invoke(item);
                return;
            }
        }
    }

    public ItemClickListener(InstrumentListAdapter target, int position) {
        this.type = 0;
        this.target = target;
        this.position = position;
    }

    public ItemClickListener(ItemAdapter target, int position) {
        this.type = 1;
        this.target = target;
        this.position = position;
    }

    public ItemClickListener(PositionAdapter target, int position) {
        this.type = 3;
        this.target = target;
        this.position = position;
    }

    public ItemClickListener(PositionListAdapter target, int position) {
        this.type = 2;
        this.target = target;
        this.position = position;
    }
}
