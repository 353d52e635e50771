/*
 * Holds message text together with a list of MessageMarkupTO spans and moves both as a transfer
 * object. The markup list is written as a nested message and read back with readObject, and the
 * text follows it. subtractInto and applyDiff pass the list to TradingUtils.getChangeBetween and
 * mergeChanged, and the text to getIfChanged and firstNonNull, so change sets carry nested
 * differences. validate cascades into the markup list after the base check passes.
 */
package com.fenvetro.mobile.dxplatform.api.message;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class MessageTO extends BaseTransferObject {
    /**
     * Static initializers run in source order, so this instance exists before the static block at
     * the end validates it.
     */
    public static final MessageTO DEFAULT_INSTANCE = new MessageTO();

    public String message = "";
    public ListTO<MessageMarkupTO> markup;

    public MessageTO() {
        // Starts from the shared ListTO.EMPTY, so markup is not null on a fresh instance. The raw
        // cast lets the untyped constant fit the typed field.
        this.markup = (ListTO)ListTO.EMPTY;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("MessageTO(super=");
        sb.append(super.toString()).append(", message=").append(this.message).append(", markup=");
        return ListTextAppender.appendList(sb, this.markup, ")");
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject target) {
        super.subtractInto(source, target);
        ((MessageTO)target).markup = source != null ? (ListTO)TradingUtils.getChangeBetween(((MessageTO)source).markup, this.markup) : this.markup;
        ((MessageTO)target).message = source != null ? TradingUtils.getIfChanged(((MessageTO)source).message, this.message) : this.message;
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        // The markup list is written before the message text, and readFields reads them back in
        // that same order.
        super.writeFields(output);
        output.writeMessage(this.markup);
        output.writeString(this.message);
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.markup = (ListTO)input.readObject();
        this.message = input.readString();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        result = result * 59 + (this.message == null ? 0 : this.message.hashCode());
        result = result * 59 + (this.markup == null ? 0 : this.markup.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof MessageTO)) {
            return false;
        }
        else if (!super.equals(object)) {
            return false;
        }
        else if (this.message == null ? ((MessageTO)object).message != null : !this.message.equals(((MessageTO)object).message)) {
            return false;
        } else if (this.markup == null ? ((MessageTO)object).markup != null : !this.markup.equals(((MessageTO)object).markup)) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public TransferObject copy(final TransferObject to) {
        this.checkState();
        MessageTO copy = new MessageTO();
        this.subtractInto(to, copy);
        return copy;
    }

    /**
     * The nested list is validated only when the base check passes and markup is a TransferObject,
     * which a null field is not. The nested result is not checked, so true is returned whenever
     * the base check succeeds.
     */
    @Override
    public boolean validate() {
        if (super.validate()) {
            if (this.markup instanceof TransferObject) {
                this.markup.validate();
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Applies a change set built by subtractInto: markup is merged through mergeChanged, and
     * message comes from firstNonNull with the diff's text passed first.
     */
    @Override
    public void applyDiff(final BaseTransferObject to) {
        MessageTO obj = (MessageTO)to;
        this.markup = (ListTO)TradingUtils.mergeChanged(obj.markup, this.markup);
        this.message = TradingUtils.firstNonNull(obj.message, this.message);
    }

    static {
        DEFAULT_INSTANCE.validate();
    }
}
