/*
 * A menu builder for a bottom navigation bar that holds at most five items, makes each added item
 * exclusively checkable and rejects every submenu request.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BottomNavMenuBuilder extends MenuBuilder {

    public BottomNavMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // Ensure we don't exceed the max number of menu items
        if (size() + 1 > 5) {
            // The check runs before anything is added, so the menu never passes five: with size()
            // at 5, the sixth call throws and the menu is unchanged.
            throw new IllegalArgumentException(
                    "Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }

        // Change notifications are paused around the add and the flag change, so listeners are
        // told only once, after the item is already exclusive-checkable.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group, id, categoryOrder, title);

        // Set properties that we require on new items
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }

    @NonNull
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        // Every call fails, so no submenu can ever be added to this menu.
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }
}
