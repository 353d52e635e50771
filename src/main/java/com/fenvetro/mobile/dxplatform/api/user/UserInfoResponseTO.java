/*
 * Carries a user's key-value data and menu list across the wire as one transfer object. The fields
 * travel in a fixed order through writeFields and readFields. copy with a key hands off to
 * subtractInto to build a delta, which applyDiff later merges back into an older instance. Both
 * fields start at shared empty defaults rather than null.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * User info response.
 * May contain user's info data and menu items available for the user.
 */
public class UserInfoResponseTO extends BaseTransferObject {
    /**
     * User information fields.
     * Contains field name -&gt; field value pairs.
     */
    public KeyValuesTO userData = KeyValuesTO.EMPTY;
    /**
     * Menu item entries available for this user.
     */
    public ListTO<MenuItemTO> menuItems = (ListTO<MenuItemTO>) ListTO.EMPTY;

    static {
        // Runs validate once at class load on a throwaway instance. When super.validate passes,
        // the nested calls reach the shared ListTO.EMPTY and KeyValuesTO.EMPTY defaults, because a
        // fresh instance still points at them.
        new UserInfoResponseTO().validate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfoResponseTO)) {
            return false;
        }
        UserInfoResponseTO other = (UserInfoResponseTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        Object this$userData = userData;
        Object other$userData = other.userData;
        // Null-aware comparison: two null fields count as equal, but a null on only one side does
        // not.
        if (this$userData == null ? other$userData != null : !this$userData.equals(other$userData)) {
            return false;
        }
        Object this$menuItems = menuItems;
        Object other$menuItems = other.menuItems;
        if (this$menuItems == null ? other$menuItems != null : !this$menuItems.equals(other$menuItems)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The read order must mirror writeFields: menuItems comes first on the wire even though
        // userData is declared first. Swapping either side would feed each cast the other field's
        // object.
        menuItems = (ListTO<MenuItemTO>) input.readObject();
        userData = (KeyValuesTO) input.readObject();
    }

    @Override
    public int hashCode() {
        // Seeds the hash from the inherited validated flag (59 when unvalidated, 60 when
        // validated) rather than from super.hashCode. It then folds in each field with multiplier
        // 59, with null contributing 0.
        int result = (validated ? 1 : 0) + 59;
        Object $userData = userData;
        result = result * 59 + ($userData == null ? 0 : $userData.hashCode());
        Object $menuItems = menuItems;
        result = result * 59 + ($menuItems == null ? 0 : $menuItems.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject key) {
        // checkState runs before any field is read. The fresh instance is then filled by
        // subtractInto, so a null key gives a plain copy that shares the same list and map
        // references.
        checkState();
        UserInfoResponseTO _dst = new UserInfoResponseTO();
        subtractInto(key, _dst);
        return _dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        }
        // Nested results are ignored, and the method returns true as soon as super.validate
        // passes. Fields that are not TransferObject instances, including null, are skipped.
        if (menuItems instanceof TransferObject)
            ((TransferObject) menuItems).validate();
        if (userData instanceof TransferObject)
            ((TransferObject) userData).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(menuItems);
        output.writeMessage(userData);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        UserInfoResponseTO o = (UserInfoResponseTO) _o;
        // The incoming diff's value goes to mergeChanged first and the current value second. The
        // cast to ListTO is unchecked.
        menuItems = (ListTO) TradingUtils.mergeChanged(o.menuItems, menuItems);
        userData = (KeyValuesTO) TradingUtils.mergeChanged(o.userData, userData);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("UserInfoResponseTO(super=");
        sb.append(super.toString()).append(", userData=").append(userData).append(", menuItems=");
        // ListTextAppender renders the menu list, adds the closing parenthesis and returns the
        // finished string.
        return ListTextAppender.appendList(sb, menuItems, ")");
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        UserInfoResponseTO dst = (UserInfoResponseTO) target;
        UserInfoResponseTO src = (UserInfoResponseTO) key;
        // With a key, each field becomes the result of getChangeBetween, with the key's field
        // passed first. Without a key, the target simply shares this object's references.
        dst.menuItems = src != null ? (ListTO) TradingUtils.getChangeBetween(src.menuItems, menuItems) : menuItems;
        dst.userData = src != null ? (KeyValuesTO) TradingUtils.getChangeBetween(src.userData, userData) : userData;
    }
}
