/*
 * Abstract list item base that initializes its superclass with null and defaultFlag.
 */
package app.core;

public abstract class BaseListItem extends CallbackStubBase implements ListItem {

    public static final int defaultFlag = 0;

    protected BaseListItem() {
        super(null, defaultFlag);
    }
}
