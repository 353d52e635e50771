/*
 * Carries one node of an instrument tree: its path, its name, the instruments listed under it, and
 * a leaf flag. readFields and writeFields stream instruments, isLeaf, name and path in that
 * alphabetical order, with no protocol version check. copy and subtractInto build a full copy or a
 * delta against a base, and applyDiff merges a delta back. equals and hashCode cover all four
 * fields after the base class state.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class InstrumentTreeNodeTO extends BaseTransferObject {
    public static final InstrumentTreeNodeTO DEFAULT; static {
        DEFAULT = new InstrumentTreeNodeTO();
        DEFAULT.validate();
    }
    public String path = "";
    public String name = "";
    // Starts as the shared ListTO.EMPTY cast to this element type, so an untouched node holds that
    // shared list rather than null.
    public ListTO<InstrumentTO> instruments = (ListTO<InstrumentTO>) ListTO.EMPTY;
    public boolean isLeaf;



    // Base class equality first, then path, name and instruments with null-safe equals, then
    // isLeaf by ==.
    @SuppressWarnings({"SimplifiableIfStatement", "EqualsReplaceableByObjectsCall"})
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstrumentTreeNodeTO)) return false;
        InstrumentTreeNodeTO other = (InstrumentTreeNodeTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        Object this$path = this.path;
        Object other$path = other.path;
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        Object this$name = this.name;
        Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$instruments = this.instruments;
        Object other$instruments = other.instruments;
        if (this$instruments == null ? other$instruments != null : !this$instruments.equals(other$instruments))
            return false;
        if (this.isLeaf != other.isLeaf) return false;
        return true;
    }

    // The order here must match writeFields exactly, or every later field is misread. The list
    // cast is unchecked: a non-ListTO object throws ClassCastException here, but a wrong element
    // type fails only when an element is used.
    @Override public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        Object tmpinstruments = in.readObject();
        this.instruments = (ListTO<InstrumentTO>) tmpinstruments;
        boolean tmpisLeaf = in.readBoolean();
        this.isLeaf = tmpisLeaf;
        String tmpname = in.readString();
        this.name = tmpname;
        String tmppath = in.readString();
        this.path = tmppath;
    }



    // Seeds with 1 and mixes in the validated flag, then path, name and instruments with 0 for
    // null, then isLeaf as 79 for true or 97 for false. The running value is multiplied by 59 at
    // each step.
    @Override public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        Object $path = this.path;
        result = result * PRIME + ($path == null ? 0 : $path.hashCode());
        Object $name = this.name;
        result = result * PRIME + ($name == null ? 0 : $name.hashCode());
        Object $instruments = this.instruments;
        result = result * PRIME + ($instruments == null ? 0 : $instruments.hashCode());
        result = result * PRIME + (this.isLeaf ? 79 : 97);
        return result;
    }



    // Calls checkState, then runs subtractInto into a fresh node. With a null base the copy shares
    // the same instruments list reference.
    @Override public TransferObject copy(TransferObject base_) {
        checkState();
        InstrumentTreeNodeTO result = new InstrumentTreeNodeTO();
        this.subtractInto(base_, result);
        return result;
    }



    @Override public boolean validate() {
        if (super.validate()) {
            if (this.instruments instanceof TransferObject)
                ((TransferObject) this.instruments).validate();
            return true;
        }
        return false;
    }

    @Override public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.instruments);
        out.writeBoolean(this.isLeaf);
        out.writeString(this.name);
        out.writeString(this.path);
    }



    // Merges a delta into this node: instruments through mergeChanged and the two strings through
    // firstNonNull, with the delta's value first. Casting source throws ClassCastException for
    // another subtype.
    @Override public void applyDiff(BaseTransferObject source) {
        InstrumentTreeNodeTO obj = (InstrumentTreeNodeTO) source;
        this.instruments = (ListTO<InstrumentTO>) TradingUtils.mergeChanged(obj.instruments, this.instruments);
        this.name = TradingUtils.firstNonNull(obj.name, this.name);
        this.path = TradingUtils.firstNonNull(obj.path, this.path);
    }

    @Override public String toString() {
        StringBuilder result = StringBuilders.create("InstrumentTreeNodeTO(super=");
        result.append(super.toString());
        result.append(", path=");
        result.append(path);
        result.append(", name=");
        result.append(name);
        result.append(", instruments=");
        result.append(instruments);
        result.append(", isLeaf=");
        result.append(isLeaf);
        result.append(")");
        return result.toString();
    }





    // Builds a delta against base_: isLeaf is copied outright, the strings go through
    // getIfChanged, and the list goes through getChangeBetween, with the base value first. A null
    // base makes the result a plain copy of this node.
    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    @Override public void subtractInto(TransferObject base_, TransferObject result_) {
        super.subtractInto(base_, result_);
        InstrumentTreeNodeTO result = (InstrumentTreeNodeTO) result_;
        InstrumentTreeNodeTO base = (InstrumentTreeNodeTO) base_;
        result.instruments = base != null ? (ListTO<InstrumentTO>) TradingUtils.getChangeBetween(base.instruments, this.instruments) : this.instruments;
        result.isLeaf = this.isLeaf;
        result.name = base != null ? TradingUtils.getIfChanged(base.name, this.name) : this.name;
        result.path = base != null ? TradingUtils.getIfChanged(base.path, this.path) : this.path;
    }

    // Public no-argument constructor, used both by copy and by the DEFAULT initialiser.
    public InstrumentTreeNodeTO() {}
}
