/*
 * Carries a menu entry's name and URL as a transfer object. writeFields and readFields move the
 * two strings through the message stream, and url is sent only from protocol version 33.
 * subtractInto and applyDiff build and replay field-level changes between two snapshots. copy runs
 * checkState and then fills a fresh instance through subtractInto, so it yields a full copy or a
 * change set depending on its argument. equals compares the two strings after the base state, and
 * hashCode mixes in the validated flag and the two strings.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.StringUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class MenuItemTO extends BaseTransferObject {
    /**
     * Both strings start empty rather than null, so a fresh instance, or one read at a version
     * that skips url, still has values for equals, hashCode and the writers.
     */
    public String name = "";
    public String url = "";

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("MenuItemTO(super=").append(super.toString()).append(", name=").append(this.name).append(", url="), this.url, ")");
    }

    /**
     * The superclass handles its fields first. With a null source the target gets this object's
     * values unchanged; otherwise each string goes through TradingUtils.getIfChanged against the
     * source's value.
     */
    @Override
    public void subtractInto(final TransferObject source, final TransferObject target) {
        super.subtractInto(source, target);
        ((MenuItemTO)target).name = source != null ? TradingUtils.getIfChanged(((MenuItemTO)source).name, this.name) : this.name;
        ((MenuItemTO)target).url = source != null ? TradingUtils.getIfChanged(((MenuItemTO)source).url, this.url) : this.url;
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        int version = output.getProtocolVersion();
        output.writeString(this.name);
        // readFields applies the same version test, so both sides must agree on the protocol
        // version or the stream falls out of step.
        if (version >= 33) {
            output.writeString(this.url);
        }
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        int version = input.getProtocolVersion();
        this.name = input.readString();
        // Below version 33 url is not read and keeps its current value, which is empty on a newly
        // built instance.
        if (version >= 33) {
            this.url = input.readString();
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        result = result * 59 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 59 + (this.url == null ? 0 : this.url.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof MenuItemTO)) {
            return false;
        }
        else if (!super.equals(object)) {
            return false;
        }
        else {
            if (this.name == null ? ((MenuItemTO)object).name != null : !this.name.equals(((MenuItemTO)object).name)) {
                return false;
            } else if (this.url == null ? ((MenuItemTO)object).url != null : !this.url.equals(((MenuItemTO)object).url)) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    public MenuItemTO() {
    }

    /**
     * Example: copy(null) passes a null source to subtractInto, so the result holds this object's
     * name and url as they are.
     */
    @Override
    public TransferObject copy(final TransferObject to) {
        this.checkState();
        MenuItemTO copy = new MenuItemTO();
        this.subtractInto(to, copy);
        return copy;
    }

    @Override
    public void applyDiff(final BaseTransferObject to) {
        MenuItemTO obj = (MenuItemTO)to;
        this.name = TradingUtils.firstNonNull(obj.name, this.name);
        this.url = TradingUtils.firstNonNull(obj.url, this.url);
    }

    static {
        MenuItemTO INSTANCE = new MenuItemTO();
        INSTANCE.validate();
    }
}
