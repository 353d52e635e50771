/*
 * Holds a protection order's two identifiers, price, offset and creation time, and takes part in a
 * diff cycle. subtractInto writes the difference between this object and a base into another
 * instance. copy runs checkState and then wraps subtractInto in a new instance. applyDiff folds
 * such a difference back onto a held object. Numeric fields are differenced by subtraction and
 * restored by addition, while the two strings go through TradingUtils helpers. readFields and
 * writeFields carry all five fields in one fixed order after the inherited ones.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ProtectionOrderTO extends BaseTransferObject {
	public String orderId = "";
	public String orderGroupId = "";
	public long price;
	public long offset;
	public long createTime;
	/**
	 * Shared instance, built and validated in the static block; its fields stay public and
	 * writable.
	 */
	public static final ProtectionOrderTO INSTANCE;
	
	static {
		INSTANCE = new ProtectionOrderTO();
		INSTANCE.validate();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ProtectionOrderTO)) return false;
		final ProtectionOrderTO other = (ProtectionOrderTO) o;
		// Asking the other side's canEqual keeps equality symmetric when a subclass narrows
		// canEqual.
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		if (orderId == null ? other.orderId != null : !orderId.equals(other.orderId)) return false;
		if (orderGroupId == null ? other.orderGroupId != null : !orderGroupId.equals(other.orderGroupId)) return false;
		if (price != other.price) return false;
		if (offset != other.offset) return false;
		if (createTime != other.createTime) return false;
		return true;
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof ProtectionOrderTO;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (validated ? 1 : 0);
		final Object $orderId = orderId;
		result = result * PRIME + ($orderId == null ? 0 : $orderId.hashCode());
		final Object $orderGroupId = orderGroupId;
		result = result * PRIME + ($orderGroupId == null ? 0 : $orderGroupId.hashCode());
		// Folds each long into an int by XORing its high and low halves, so for price = 1L << 32
		// the term is (1L << 32) ^ 1, which truncates to 1.
		result = result * PRIME + (int) (price ^ price >>> 32);
		result = result * PRIME + (int) (offset ^ offset >>> 32);
		result = result * PRIME + (int) (createTime ^ createTime >>> 32);
		return result;
	}
	
	public ProtectionOrderTO() {}
	
	@Override
	public TransferObject copy(TransferObject base) {
		checkState();
		ProtectionOrderTO ret = new ProtectionOrderTO();
		// With a null base the copy holds this object's plain values; otherwise it holds
		// differences from base.
		subtractInto(base, ret);
		return ret;
	}
	
	@Override
	public void applyDiff(BaseTransferObject other) {
		ProtectionOrderTO from = (ProtectionOrderTO) other;
		// Numbers are the inverse of subtractInto: a held price of 100 plus a diff of 30 gives
		// back 130. A non-ProtectionOrderTO argument fails the cast with ClassCastException.
		createTime += from.createTime;
		offset += from.offset;
		// For each string, the diff's value is passed to firstNonNull ahead of the value already
		// held.
		orderGroupId = TradingUtils.firstNonNull(from.orderGroupId, orderGroupId);
		orderId = TradingUtils.firstNonNull(from.orderId, orderId);
		price += from.price;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("ProtectionOrderTO(super=");
		builder.append(super.toString());
		builder.append(", orderId=");
		builder.append(orderId);
		builder.append(", orderGroupId=");
		builder.append(orderGroupId);
		builder.append(", price=");
		// price and offset go through DecimalFormatter2 rather than a plain append, and each call
		// also appends the next label; createTime is appended as a raw long.
		DecimalFormatter2.appendDecimal(price, builder, ", offset=");
		DecimalFormatter2.appendDecimal(offset, builder, ", createTime=");
		builder.append(createTime);
		builder.append(")");
		return builder.toString();
	}
	
	@Override
	public void subtractInto(TransferObject base, TransferObject ret) {
		super.subtractInto(base, ret);
		ProtectionOrderTO ret_ = (ProtectionOrderTO) ret;
		ProtectionOrderTO base_ = (ProtectionOrderTO) base;
		// A null base copies every field as is. Otherwise each long is the current value minus the
		// base value, so offset 25 against a base offset of 10 stores 15.
		ret_.createTime = base_ != null ? createTime - base_.createTime : createTime;
		ret_.offset = base_ != null ? offset - base_.offset : offset;
		ret_.orderGroupId = base_ != null ? TradingUtils.getIfChanged(base_.orderGroupId, orderGroupId) : orderGroupId;
		ret_.orderId = base_ != null ? TradingUtils.getIfChanged(base_.orderId, orderId) : orderId;
		ret_.price = base_ != null ? price - base_.price : price;
	}
	
	@Override
	public void readFields(TransferInput in_) throws IOException {
		super.readFields(in_);
		// Fields are read in the order writeFields emits them (createTime, offset, orderGroupId,
		// orderId, price), not in declaration order; the two lists must change together or every
		// later field is misread.
		createTime = in_.readLong();
		offset = in_.readLong();
		orderGroupId = in_.readString();
		orderId = in_.readString();
		price = in_.readLong();
	}
	
	@Override
	public void writeFields(MessageWriter out_) throws IOException {
		super.writeFields(out_);
		out_.writeLong(createTime);
		out_.writeLong(offset);
		out_.writeString(orderGroupId);
		out_.writeString(orderId);
		out_.writeLong(price);
	}
}
