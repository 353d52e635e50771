/*
 * Carries one margin call event: a subtype, the affected account, and two risk levels held as long
 * values. writeFields and readFields exchange these after EventTO's fields in the order account,
 * actualRiskLevel, eventSubType, riskLevelThreshold, and the two methods must stay in step. Object
 * fields are diffed and merged through TradingUtils. The two longs are diffed by subtraction in
 * subtractInto and restored by addition in applyDiff. newDelta and copy both build their result
 * through subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.events.margincall;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import java.io.IOException;

/**
 * Event with information about a margin call on an account.
 */
public class MarginCallEventTO extends EventTO {

  public MarginCallEventTypeEnum eventSubType = MarginCallEventTypeEnum.undefined;

  public AccountTO account = AccountTO.DEFAULT;

  /**
   * In a delta produced by subtractInto, this field and actualRiskLevel hold differences from the
   * base, not absolute levels.
   */
  public long riskLevelThreshold;

  public long actualRiskLevel;

  static {
    // Builds one default instance and validates it when the class loads; the returned flag is
    // discarded.
    new MarginCallEventTO().validate();
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof MarginCallEventTO;
  }

  @Override
  public EventTO newDelta(TransferObject base) {
    checkState();
    MarginCallEventTO delta = new MarginCallEventTO();
    subtractInto(base, delta);
    return delta;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarginCallEventTO)) {
      return false;
    }
    MarginCallEventTO other = (MarginCallEventTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    // Superclass state is compared first, then the subtype and account with null equal only to
    // null, then the two longs by value.
    if (!super.equals(o)) {
      return false;
    }
    Object this$eventSubType = eventSubType;
    Object other$eventSubType = other.eventSubType;
    if (this$eventSubType == null ? other$eventSubType != null : !this$eventSubType.equals(other$eventSubType)) {
      return false;
    }
    Object this$account = account;
    Object other$account = other.account;
    if (this$account == null ? other$account != null : !this$account.equals(other$account)) {
      return false;
    }
    if (riskLevelThreshold != other.riskLevelThreshold) {
      return false;
    }
    if (actualRiskLevel != other.actualRiskLevel) {
      return false;
    }
    return true;
  }

  @Override
  public void readFields(TransferInput in) throws IOException {
    super.readFields(in);
    account = (AccountTO) in.readObject();
    actualRiskLevel = in.readLong();
    eventSubType = (MarginCallEventTypeEnum) in.readObject();
    riskLevelThreshold = in.readLong();
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = PRIME + super.hashCode();
    Object $eventSubType = eventSubType;
    result = result * PRIME + ($eventSubType == null ? 0 : eventSubType.ordinal);
    Object $account = account;
    result = result * PRIME + ($account == null ? 0 : $account.hashCode());
    long $riskLevelThreshold = riskLevelThreshold;
    // Folds the 64-bit value into an int by XOR of its high and low halves; for 1L << 32 that
    // gives 1 ^ 0 = 1.
    result = result * PRIME + (int) ($riskLevelThreshold >>> 32 ^ $riskLevelThreshold);
    long $actualRiskLevel = actualRiskLevel;
    result = result * PRIME + (int) ($actualRiskLevel >>> 32 ^ $actualRiskLevel);
    return result;
  }

  @Override
  public TransferObject copy(TransferObject base) {
    checkState();
    MarginCallEventTO delta = new MarginCallEventTO();
    subtractInto(base, delta);
    return delta;
  }

  @Override
  public boolean validate() {
    // Only account and the subtype are validated, and only when the superclass check passes; the
    // longs need no check.
    if (super.validate()) {
      if (account instanceof TransferObject) {
        account.validate();
      }
      if (eventSubType instanceof TransferObject) {
        eventSubType.validate();
      }
      return true;
    }
    return false;
  }

  @Override
  public void writeFields(MessageWriter out) throws IOException {
    super.writeFields(out);
    out.writeMessage(account);
    out.writeLong(actualRiskLevel);
    out.writeMessage(eventSubType);
    out.writeLong(riskLevelThreshold);
  }

  @Override
  public void applyDiff(BaseTransferObject otherT) {
    super.applyDiff(otherT);
    MarginCallEventTO other = (MarginCallEventTO) otherT;
    account = TradingUtils.mergeChanged(other.account, account);
    actualRiskLevel += other.actualRiskLevel;
    eventSubType = TradingUtils.mergeChanged(other.eventSubType, eventSubType);
    riskLevelThreshold += other.riskLevelThreshold;
  }

  @Override
  public String toString() {
    return StringBuilders.create("MarginCallEventTO(super=").append(super.toString()).append(", eventSubType=").append(eventSubType).append(", account=").append(account).append(", riskLevelThreshold=").append(riskLevelThreshold).append(", actualRiskLevel=").append(actualRiskLevel).append(")").toString();
  }

  @Override
  public void subtractInto(TransferObject base, TransferObject delta) {
    super.subtractInto(base, delta);
    MarginCallEventTO deltaT = (MarginCallEventTO) delta;
    MarginCallEventTO baseT = (MarginCallEventTO) base;
    deltaT.account = baseT != null ? TradingUtils.getChangeBetween(baseT.account, account) : account;
    // With a base actualRiskLevel of 70 and a current value of 85, the delta holds 15. With a null
    // base, the delta holds 85.
    deltaT.actualRiskLevel = baseT != null ? actualRiskLevel - baseT.actualRiskLevel : actualRiskLevel;
    deltaT.eventSubType = baseT != null ? TradingUtils.getChangeBetween(baseT.eventSubType, eventSubType) : eventSubType;
    deltaT.riskLevelThreshold = baseT != null ? riskLevelThreshold - baseT.riskLevelThreshold : riskLevelThreshold;
  }
}
