/*
 * Describes one position: its account, instrument, two protection orders, a set of figures stored
 * as longs, and two flags. It serialises to a message stream in alphabetical field order and
 * supports diffs: subtractInto records each long as current minus base and applyDiff adds it back,
 * while strings and nested objects go through TradingUtils change and merge helpers. A shared
 * DEFAULT instance is built and validated when the class loads. writeFields, readFields,
 * subtractInto and applyDiff each list every field, so a new field has to be added to all four,
 * and to equals, hashCode and toString.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PositionTO extends BaseTransferObject {
    // default singleton
    public static final PositionTO DEFAULT;

    // static constructors
    static {
        // DEFAULT is built and validated in the static block so it is ready before any caller
        // reads it; it is one shared mutable instance, so writing to its fields changes it for
        // every holder of the reference.
        DEFAULT = new PositionTO();
        DEFAULT.validate();
    }

    // fields
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;
    /**
     * Reference fields start at shared defaults or an empty string; the long fields start at 0 and
     * the flags at false.
     */
    public String code = "";
    public InstrumentTO instrument = InstrumentTO.DEFAULT;
    public long size;
    /**
     * toString prints quantity and volume as the bits of a double, while the other money-like
     * longs go through DecimalFormatter2.
     */
    public long quantity;
    public long price;
    public long currentPrice;
    public long fpl;
    public long margin;
    public boolean canHaveAttachedOrders;
    public boolean hasCloseByPositions;
    public ProtectionOrderTO takeProfit;
    public ProtectionOrderTO stopLoss;
    public long changeTime;
    public long cost;
    public long settlementPl;
    public long totalFinancing;
    public long totalCommissions;
    public long volume;

    // public constructors
    public PositionTO() {
        // Both protection orders start as the very same ProtectionOrderTO.INSTANCE object, so they
        // are equal and share one object until either field is reassigned.
        stopLoss = takeProfit = ProtectionOrderTO.INSTANCE;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PositionTO)) return false;
        final PositionTO other = (PositionTO) o;
        // Base-class state is checked first, then the reference fields, every long and flag, and
        // the two protection orders last; any single difference returns false.
        if (!super.equals(o)) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$code = this.code;
        final Object other$code = other.code;
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$instrument = this.instrument;
        final Object other$instrument = other.instrument;
        if (this$instrument == null ? other$instrument != null : !this$instrument.equals(other$instrument))
            return false;
        if (this.size != other.size) return false;
        if (this.quantity != other.quantity) return false;
        if (this.price != other.price) return false;
        if (this.currentPrice != other.currentPrice) return false;
        if (this.fpl != other.fpl) return false;
        if (this.margin != other.margin) return false;
        if (this.canHaveAttachedOrders != other.canHaveAttachedOrders) return false;
        if (this.hasCloseByPositions != other.hasCloseByPositions) return false;
        if (this.changeTime != other.changeTime) return false;
        if (this.cost != other.cost) return false;
        if (this.settlementPl != other.settlementPl) return false;
        if (this.totalFinancing != other.totalFinancing) return false;
        if (this.totalCommissions != other.totalCommissions) return false;
        if (this.volume != other.volume) return false;
        final Object this$takeProfit = this.takeProfit;
        final Object other$takeProfit = other.takeProfit;
        if (this$takeProfit == null ? other$takeProfit != null : !this$takeProfit.equals(other$takeProfit))
            return false;
        final Object this$stopLoss = this.stopLoss;
        final Object other$stopLoss = other.stopLoss;
        if (this$stopLoss == null ? other$stopLoss != null : !this$stopLoss.equals(other$stopLoss)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 59, plus one when validated, and folds every field in as result * 59 plus its
        // hash; longs use (int)(v ^ (v >>> 32)), the same folding Long.hashCode uses, so 1L
        // contributes 1 and -1L contributes 0.
        int result = PRIME + (this.validated ? 1 : 0);
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        final Object $code = this.code;
        result = result * PRIME + ($code == null ? 0 : $code.hashCode());
        final Object $instrument = this.instrument;
        result = result * PRIME + ($instrument == null ? 0 : $instrument.hashCode());
        final long $size = this.size;
        result = result * PRIME + (int) ($size ^ ($size >>> 32));
        final long $quantity = this.quantity;
        result = result * PRIME + (int) ($quantity ^ ($quantity >>> 32));
        final long $price = this.price;
        result = result * PRIME + (int) ($price ^ ($price >>> 32));
        final long $currentPrice = this.currentPrice;
        result = result * PRIME + (int) ($currentPrice ^ ($currentPrice >>> 32));
        final long $fpl = this.fpl;
        result = result * PRIME + (int) ($fpl ^ ($fpl >>> 32));
        final long $margin = this.margin;
        result = result * PRIME + (int) ($margin ^ ($margin >>> 32));
        // A flag contributes 79 when true and 97 when false, so a false flag still moves the hash.
        result = result * PRIME + (this.canHaveAttachedOrders ? 79 : 97);
        result = result * PRIME + (this.hasCloseByPositions ? 79 : 97);
        final long $changeTime = this.changeTime;
        result = result * PRIME + (int) ($changeTime ^ ($changeTime >>> 32));
        final long $cost = this.cost;
        result = result * PRIME + (int) ($cost ^ ($cost >>> 32));
        final long $settlementPl = this.settlementPl;
        result = result * PRIME + (int) ($settlementPl ^ ($settlementPl >>> 32));
        final long $totalFinancing = this.totalFinancing;
        result = result * PRIME + (int) ($totalFinancing ^ ($totalFinancing >>> 32));
        final long $totalCommissions = this.totalCommissions;
        result = result * PRIME + (int) ($totalCommissions ^ ($totalCommissions >>> 32));
        final long $volume = this.volume;
        result = result * PRIME + (int) ($volume ^ ($volume >>> 32));
        final Object $takeProfit = this.takeProfit;
        result = result * PRIME + ($takeProfit == null ? 0 : $takeProfit.hashCode());
        final Object $stopLoss = this.stopLoss;
        result = result * PRIME + ($stopLoss == null ? 0 : $stopLoss.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState must pass first; the result is a fresh PositionTO holding only what
        // subtractInto writes, so when there is a base its longs are differences, not values.
        checkState();
        PositionTO changes = new PositionTO();
        subtractInto(base, changes);
        return changes;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // After base validation succeeds, each nested object is validated when non-null;
            // instanceof skips nulls without throwing.
            if (this.accountKey instanceof TransferObject) this.accountKey.validate();
            if (this.instrument instanceof TransferObject) this.instrument.validate();
            if (this.stopLoss instanceof TransferObject) this.stopLoss.validate();
            if (this.takeProfit instanceof TransferObject) this.takeProfit.validate();
            return true;
        } else return false;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        // Fields go in alphabetical order of their names, not in declaration order; readFields
        // must read in exactly this sequence, and moving one line here without its partner there
        // shifts every later value.
        super.writeFields(output);
        output.writeMessage(this.accountKey);
        output.writeBoolean(this.canHaveAttachedOrders);
        output.writeLong(this.changeTime);
        output.writeString(this.code);
        output.writeLong(this.cost);
        output.writeLong(this.currentPrice);
        output.writeLong(this.fpl);
        output.writeBoolean(this.hasCloseByPositions);
        output.writeMessage(this.instrument);
        output.writeLong(this.margin);
        output.writeLong(this.price);
        output.writeLong(this.quantity);
        output.writeLong(this.settlementPl);
        output.writeLong(this.size);
        output.writeMessage(this.stopLoss);
        output.writeMessage(this.takeProfit);
        output.writeLong(this.totalCommissions);
        output.writeLong(this.totalFinancing);
        output.writeLong(this.volume);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Mirrors writeFields one for one; each readObject result is cast, so a mismatched type in
        // the stream throws ClassCastException.
        this.accountKey = (AccountKeyTO) input.readObject();
        this.canHaveAttachedOrders = input.readBoolean();
        this.changeTime = input.readLong();
        this.code = input.readString();
        this.cost = input.readLong();
        this.currentPrice = input.readLong();
        this.fpl = input.readLong();
        this.hasCloseByPositions = input.readBoolean();
        this.instrument = (InstrumentTO) input.readObject();
        this.margin = input.readLong();
        this.price = input.readLong();
        this.quantity = input.readLong();
        this.settlementPl = input.readLong();
        this.size = input.readLong();
        this.stopLoss = (ProtectionOrderTO) input.readObject();
        this.takeProfit = (ProtectionOrderTO) input.readObject();
        this.totalCommissions = input.readLong();
        this.totalFinancing = input.readLong();
        this.volume = input.readLong();
    }

    @Override
    public void applyDiff(BaseTransferObject message) {
        PositionTO other = (PositionTO) message;
        // Longs are added to the current values, undoing subtractInto: a base price of 100 plus a
        // diff of 30 gives back 130. Nested objects go through mergeChanged and the code through
        // firstNonNull, each given the diff's value first.
        this.accountKey = (AccountKeyTO) TradingUtils.mergeChanged(other.accountKey, this.accountKey);
        this.changeTime += other.changeTime;
        this.code = TradingUtils.firstNonNull(other.code, this.code);
        this.cost += other.cost;
        this.currentPrice += other.currentPrice;
        this.fpl += other.fpl;
        this.instrument = (InstrumentTO) TradingUtils.mergeChanged(other.instrument, this.instrument);
        this.margin += other.margin;
        this.price += other.price;
        this.quantity += other.quantity;
        this.settlementPl += other.settlementPl;
        this.size += other.size;
        this.stopLoss = (ProtectionOrderTO) TradingUtils.mergeChanged(other.stopLoss, this.stopLoss);
        this.takeProfit = (ProtectionOrderTO) TradingUtils.mergeChanged(other.takeProfit, this.takeProfit);
        this.totalCommissions += other.totalCommissions;
        this.totalFinancing += other.totalFinancing;
        this.volume += other.volume;
    }

    @Override
    public String toString() {
        StringBuilder bld =  StringBuilders.create("PositionTO(super=");
        bld.append(super.toString());
        bld.append(", accountKey=");
        bld.append(this.accountKey);
        bld.append(", code=");
        bld.append(this.code);
        bld.append(", instrument=");
        bld.append(this.instrument);
        bld.append(", size=");
        // Each appendDecimal call is given the label of the following field as its last argument,
        // so that label is never appended on its own; splitting a call means appending that label
        // by hand.
        DecimalFormatter2.appendDecimal(this.size, bld, ", quantity=");
        // quantity, and volume further down, are printed by reading the long's bits as a double
        // through Double.longBitsToDouble, not as a scaled decimal.
        bld.append(Double.toString(Double.longBitsToDouble(this.quantity)));
        bld.append(", price=");
        DecimalFormatter2.appendDecimal(this.price, bld, ", currentPrice=");
        DecimalFormatter2.appendDecimal(currentPrice, bld, ", fpl=");
        DecimalFormatter2.appendDecimal(fpl, bld, ", margin=");
        DecimalFormatter2.appendDecimal(margin, bld, ", canHaveAttachedOrders=");
        bld.append(this.canHaveAttachedOrders);
        bld.append(", hasCloseByPositions=");
        bld.append(this.hasCloseByPositions);
        bld.append(", changeTime=");
        // changeTime is appended as a plain long with no decimal formatting.
        bld.append(changeTime);
        bld.append(", cost=");
        DecimalFormatter2.appendDecimal(cost, bld, ", settlementPl=");
        DecimalFormatter2.appendDecimal(settlementPl, bld, ", totalFinancing=");
        DecimalFormatter2.appendDecimal(totalFinancing, bld, ", totalCommissions=");
        DecimalFormatter2.appendDecimal(totalCommissions, bld, ", volume=");
        bld.append(Double.toString(Double.longBitsToDouble(volume)));
        bld.append(", takeProfit=");
        bld.append(takeProfit);
        bld.append(", stopLoss=");
        bld.append(stopLoss);
        bld.append(')');
        return bld.toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject diff) {
        // A null base makes the diff a full copy of every field. Otherwise each long becomes this
        // minus base; for example cost 250 against a base of 200 gives 50. Subtraction wraps on
        // overflow and the addition in applyDiff wraps back, so the round trip still restores the
        // value.
        super.subtractInto(base, diff);
        PositionTO diffObject = (PositionTO) diff;
        PositionTO baseObject = (PositionTO) base;
        diffObject.accountKey = baseObject != null ? (AccountKeyTO) TradingUtils.getChangeBetween(baseObject.accountKey, this.accountKey) : this.accountKey;
        // The two flags are copied from the current object as they are, with no comparison against
        // the base.
        diffObject.canHaveAttachedOrders = this.canHaveAttachedOrders;
        // changeTime is subtracted like the other longs, so a diff holds an amount elapsed, not a
        // point in time.
        diffObject.changeTime = baseObject != null ? this.changeTime - baseObject.changeTime : this.changeTime;
        diffObject.code = baseObject != null ? TradingUtils.getIfChanged(baseObject.code, this.code) : this.code;
        diffObject.cost = baseObject != null ? this.cost - baseObject.cost : this.cost;
        // The unary plus before baseObject.currentPrice changes nothing; this is plain
        // subtraction.
        diffObject.currentPrice = baseObject != null ? this.currentPrice - +baseObject.currentPrice : this.currentPrice;
        diffObject.fpl = baseObject != null ? this.fpl - baseObject.fpl : this.fpl;
        diffObject.hasCloseByPositions = this.hasCloseByPositions;
        diffObject.instrument = baseObject != null ? (InstrumentTO) TradingUtils.getChangeBetween(baseObject.instrument, this.instrument) : this.instrument;
        diffObject.margin = baseObject != null ? this.margin - baseObject.margin : this.margin;
        diffObject.price = baseObject != null ? this.price - +baseObject.price : this.price;
        diffObject.quantity = baseObject != null ? this.quantity - baseObject.quantity : this.quantity;
        diffObject.settlementPl = baseObject != null ? this.settlementPl - baseObject.settlementPl : this.settlementPl;
        diffObject.size = baseObject != null ? this.size - baseObject.size : this.size;
        // Protection orders, like the account and instrument, go through getChangeBetween with the
        // base value first.
        diffObject.stopLoss = baseObject != null ? (ProtectionOrderTO) TradingUtils.getChangeBetween(baseObject.stopLoss, this.stopLoss) : this.stopLoss;
        diffObject.takeProfit = baseObject != null ? (ProtectionOrderTO) TradingUtils.getChangeBetween(baseObject.takeProfit, this.takeProfit) : this.takeProfit;
        diffObject.totalCommissions = baseObject != null ? this.totalCommissions - baseObject.totalCommissions : this.totalCommissions;
        diffObject.totalFinancing = baseObject != null ? this.totalFinancing - baseObject.totalFinancing : this.totalFinancing;
        diffObject.volume = baseObject != null ? this.volume - baseObject.volume : this.volume;
    }
}
