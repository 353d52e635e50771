/*
 * Holds one tree node and the list of its sub-nodes for transfer. Both fields start at shared
 * defaults and are serialised after the base fields as nested messages, node first. They are
 * validated recursively only after the base validation passes. copy, subtractInto and applyDiff
 * treat each field as a nested object, handing the base and current values to TradingUtils helpers
 * rather than comparing them here.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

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

public class InstrumentTreeResponseTO extends BaseTransferObject {
    public InstrumentTreeNodeTO node;
    public ListTO<InstrumentTreeNodeTO> subNodes;
    
    /**
     * Defaults to InstrumentTreeNodeTO.DEFAULT and the shared ListTO.EMPTY, cast unchecked to the
     * node-typed list, so a fresh response has no null fields.
     */
    public InstrumentTreeResponseTO() {
        this.node = InstrumentTreeNodeTO.DEFAULT;
        this.subNodes = (ListTO<InstrumentTreeNodeTO>)ListTO.EMPTY;
    }
    
    static {
        // Forces validate on a default instance at class initialisation, which also reaches the
        // default node and list through the overridden validate.
        new InstrumentTreeResponseTO().validate();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstrumentTreeResponseTO)) {
            return false;
        }
        final InstrumentTreeResponseTO other = (InstrumentTreeResponseTO)o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) {
            return false;
        }
        final Object this$node = this.node;
        final Object other$node = other.node;
        // The labelled block is left by break when the nodes match, including when both are null;
        // any other case reaches return false, so subNodes are compared only after the nodes are
        // equal.
        nodeCheck: {
            if (this$node == null) {
                if (other$node == null) {
                    break nodeCheck;
                }
            }
            else if (this$node.equals(other$node)) {
                break nodeCheck;
            }
            return false;
        }
        final Object this$subNodes = this.subNodes;
        final Object other$subNodes = other.subNodes;
        if (this$subNodes == null) {
            if (other$subNodes == null) {
                return true;
            }
        }
        else if (this$subNodes.equals(other$subNodes)) {
            return true;
        }
        return false;
    }
    
    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.node = (InstrumentTreeNodeTO)input.readObject();
        // Reads the two nested objects in the same order writeFields emits them; a value that is
        // not a ListTO fails the cast with ClassCastException, while the element type is not
        // checked.
        this.subNodes = (ListTO<InstrumentTreeNodeTO>)input.readObject();
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        // With validated false and both fields null, the result is ((1*59+0)*59+0)*59+0 = 205379.
        result = result * 59 + ((this.validated ? 1 : 0));
        result = result * 59 + ((this.node == null) ? 0 : this.node.hashCode());
        result = result * 59 + ((this.subNodes == null) ? 0 : this.subNodes.hashCode());
        return result;
    }
    
    @Override
    public TransferObject copy(final TransferObject to) {
        checkState();
        final InstrumentTreeResponseTO result = new InstrumentTreeResponseTO();
        this.subtractInto(to, result);
        return result;
    }
    
    @Override
    public boolean validate() {
        if (super.validate()) {
            // The instanceof test is also false for null, so a field cleared to null is skipped
            // instead of throwing; the method still returns true once super.validate succeeds.
            if (this.node instanceof TransferObject) {
                this.node.validate();
            }
            if (this.subNodes instanceof TransferObject) {
                this.subNodes.validate();
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.node);
        output.writeMessage(this.subNodes);
    }
    
    @Override
    public void applyDiff(final BaseTransferObject newData) {
        final InstrumentTreeResponseTO source = (InstrumentTreeResponseTO)newData;
        // The incoming value is always passed first to mergeChanged, and each result is cast back
        // to the field's type.
        this.node = (InstrumentTreeNodeTO)TradingUtils.mergeChanged(source.node, this.node);
        this.subNodes = (ListTO<InstrumentTreeNodeTO>)TradingUtils.mergeChanged(source.subNodes, this.subNodes);
    }
    
    @Override
    public String toString() {
        return ListTextAppender.appendList(StringBuilders.create("InstrumentTreeResponseTO(super=").append(super.toString()).append(", node=").append(this.node).append(", subNodes="), this.subNodes, ")");
    }
    
    @Override
    public void subtractInto(final TransferObject base, final TransferObject result) {
        super.subtractInto(base, result);
        final InstrumentTreeResponseTO realResult = (InstrumentTreeResponseTO)result;
        final InstrumentTreeResponseTO transferObject = (InstrumentTreeResponseTO)base;
        // With a null base each field is taken as it is, which is how copy(null) yields a full
        // copy; otherwise each field gets what getChangeBetween returns for the base value and the
        // current value.
        realResult.node = ((transferObject != null) ? ((InstrumentTreeNodeTO)TradingUtils.getChangeBetween(transferObject.node, this.node)) : this.node);
        realResult.subNodes = ((transferObject != null) ? ((ListTO<InstrumentTreeNodeTO>)TradingUtils.getChangeBetween(transferObject.subNodes, this.subNodes)) : this.subNodes);
    }
}
