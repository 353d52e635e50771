/*
 * Groups a set of orders under one account key, instrument and code, and sends them as a transfer
 * object supported only from protocol version 19. writeFields and readFields both reject earlier
 * versions with InvalidObjectException, then move accountKey, code, instrument and orders in that
 * fixed order. Nested objects are diffed and merged through TradingUtils.getChangeBetween and
 * mergeChanged, and the code string uses getIfChanged and firstNonNull. copy calls checkState and
 * fills a new instance through subtractInto. validate walks into the nested account key,
 * instrument and order list.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ListTextAppender;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AggregatedOrderTO extends BaseTransferObject {
    public AccountKeyTO accountKey;
    public String code;
    public InstrumentTO instrument;
    public ListTO<OrderTO> orders;

    /**
     * Defaults come from shared DEFAULT and EMPTY constants, so a fresh instance has no null
     * fields.
     */
    public AggregatedOrderTO() {
        this.accountKey = AccountKeyTO.DEFAULT;
        this.code = "";
        this.instrument = InstrumentTO.DEFAULT;
        this.orders = (ListTO)ListTO.EMPTY;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AggregatedOrderTO(super=");
        sb.append(super.toString()).append(", code=").append(this.code).append(", accountKey=").
                append(this.accountKey).append(", instrument=").append(this.instrument).append(", orders=");
        return ListTextAppender.appendList(sb, this.orders, ")");
    }

    /**
     * Each target field is set on its own. With a null source all four are this object's own
     * references; otherwise the nested fields go through getChangeBetween and code goes through
     * getIfChanged.
     */
    @Override
    public void subtractInto(final TransferObject source, final TransferObject target) {
        super.subtractInto(source, target);
        ((AggregatedOrderTO)target).accountKey = source != null ? (AccountKeyTO)TradingUtils.getChangeBetween(((AggregatedOrderTO)source).accountKey, this.accountKey) : this.accountKey;
        ((AggregatedOrderTO)target).code = source != null ? TradingUtils.getIfChanged(((AggregatedOrderTO)source).code, this.code) : this.code;
        ((AggregatedOrderTO)target).instrument = source != null ? (InstrumentTO)TradingUtils.getChangeBetween(((AggregatedOrderTO)source).instrument, this.instrument) : this.instrument;
        ((AggregatedOrderTO)target).orders = source != null ? (ListTO)TradingUtils.getChangeBetween(((AggregatedOrderTO)source).orders, this.orders) : this.orders;
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        int version = output.getProtocolVersion();
        // Versions below 19 throw before any of this class's fields are written, so an older
        // protocol gets an IOException rather than these fields.
        if (version < 19) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        else {
            output.writeMessage(this.accountKey);
            output.writeString(this.code);
            output.writeMessage(this.instrument);
            output.writeMessage(this.orders);
        }
    }

    /**
     * Reads the same four fields in write order. Each nested value is cast, so a different type at
     * that position in the stream raises ClassCastException.
     */
    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        int version = input.getProtocolVersion();
        if (version < 19) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        else {
            this.accountKey = (AccountKeyTO)input.readObject();
            this.code = input.readString();
            this.instrument = (InstrumentTO)input.readObject();
            this.orders = (ListTO)input.readObject();
        }
    }

    /**
     * Starts from 1 and multiplies by 59 at each step, mixing in the validated flag and then code,
     * accountKey, instrument and orders, with 0 for any null.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        result = result * 59 + (this.code == null ? 0 : this.code.hashCode());
        result = result * 59 + (this.accountKey == null ? 0 : this.accountKey.hashCode());
        result = result * 59 + (this.instrument == null ? 0 : this.instrument.hashCode());
        result = result * 59 + (this.orders == null ? 0 : this.orders.hashCode());
        return result;
    }

    /**
     * Compares base state first, then code, accountKey, instrument and orders with null-safe
     * checks, returning false at the first mismatch.
     */
    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof AggregatedOrderTO)) {
            return false;
        }
        else if (!super.equals(object)) {
            return false;
        }
        else if (this.code == null ? ((AggregatedOrderTO)object).code != null : !this.code.equals(((AggregatedOrderTO)object).code)) {
            return false;
        } else if (this.accountKey == null ? ((AggregatedOrderTO)object).accountKey != null : !this.accountKey.equals(((AggregatedOrderTO)object).accountKey)) {
            return false;
        } else if (this.instrument == null ? ((AggregatedOrderTO)object).instrument != null : !this.instrument.equals(((AggregatedOrderTO)object).instrument)) {
            return false;
        } else if (this.orders == null ? ((AggregatedOrderTO)object).orders != null : !this.orders.equals(((AggregatedOrderTO)object).orders)) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Passing null gives a full copy, because subtractInto then takes each field as is. Passing
     * another instance gives the change set from that instance to this one.
     */
    @Override
    public TransferObject copy(final TransferObject to) {
        this.checkState();
        AggregatedOrderTO copy = new AggregatedOrderTO();
        this.subtractInto(to, copy);
        return copy;
    }

    /**
     * Nested objects are validated only after the base check succeeds, and only if they are
     * TransferObject instances, so a null field is skipped. Their results are not checked, and
     * true is returned.
     */
    @Override
    public boolean validate() {
        if (super.validate()) {
            if (this.accountKey instanceof TransferObject) {
                this.accountKey.validate();
            }
            if (this.instrument instanceof TransferObject) {
                this.instrument.validate();
            }
            if (this.orders instanceof TransferObject) {
                this.orders.validate();
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Replays a change set from subtractInto onto this object: nested fields are merged through
     * mergeChanged, and code comes from firstNonNull with the diff's value passed first.
     */
    @Override
    public void applyDiff(final BaseTransferObject to) {
        AggregatedOrderTO obj = (AggregatedOrderTO)to;
        this.accountKey = (AccountKeyTO)TradingUtils.mergeChanged(obj.accountKey, this.accountKey);
        this.code = TradingUtils.firstNonNull(obj.code, this.code);
        this.instrument = (InstrumentTO)TradingUtils.mergeChanged(obj.instrument, this.instrument);
        this.orders = (ListTO)TradingUtils.mergeChanged(obj.orders, this.orders);
    }

    static {
        (new AggregatedOrderTO()).validate();
    }
}
