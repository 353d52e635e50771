/*
 * Carries one alert event as a subtype plus alert and error payloads, on top of the fields EventTO
 * already holds. writeFields and readFields move these fields after the superclass fields in a
 * fixed order: alertTO, errorTO, then eventSubType. The two methods must change together. newDelta
 * and copy build a fresh instance through subtractInto, holding only what changed against a base.
 * applyDiff folds such a delta back in through TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.events.alert;

import com.fenvetro.mobile.dxplatform.api.alert.AlertTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import java.io.IOException;

/**
 * Event with information about an alert.
 */
public class AlertEventTO extends EventTO {

  /**
   * Defaults are shared constants rather than null, so a freshly built instance carries defined
   * values in all three fields.
   */
  public AlertEventTypeEnum eventSubType = AlertEventTypeEnum.undefined;

  public AlertTO alertTO = AlertTO.EMPTY;

  public ErrorTO errorTO = ErrorTO.EMPTY;

  static {
    // Builds one default instance and validates it when the class loads; the returned flag is
    // discarded.
    new AlertEventTO().validate();
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof AlertEventTO;
  }

  @Override
  public EventTO newDelta(TransferObject base) {
    checkState();
    AlertEventTO delta = new AlertEventTO();
    subtractInto(base, delta);
    return delta;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AlertEventTO)) {
      return false;
    }
    AlertEventTO other = (AlertEventTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    // Superclass fields are compared first; the three fields here are then compared with null
    // equal only to null.
    if (!super.equals(o)) {
      return false;
    }
    Object this$eventSubType = eventSubType;
    Object other$eventSubType = other.eventSubType;
    if (this$eventSubType == null ? other$eventSubType != null : !this$eventSubType.equals(other$eventSubType)) {
      return false;
    }
    Object this$alertTO = alertTO;
    Object other$alertTO = other.alertTO;
    if (this$alertTO == null ? other$alertTO != null : !this$alertTO.equals(other$alertTO)) {
      return false;
    }
    Object this$errorTO = errorTO;
    Object other$errorTO = other.errorTO;
    if (this$errorTO == null ? other$errorTO != null : !this$errorTO.equals(other$errorTO)) {
      return false;
    }
    return true;
  }

  @Override
  public void readFields(TransferInput in) throws IOException {
    super.readFields(in);
    alertTO = (AlertTO) in.readObject();
    errorTO = (ErrorTO) in.readObject();
    eventSubType = (AlertEventTypeEnum) in.readObject();
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = PRIME + super.hashCode();
    Object $eventSubType = eventSubType;
    result = result * PRIME + ($eventSubType == null ? 0 : eventSubType.ordinal);
    Object $alertTO = alertTO;
    result = result * PRIME + ($alertTO == null ? 0 : alertTO.hashCode());
    Object $errorTO = errorTO;
    result = result * PRIME + ($errorTO == null ? 0 : errorTO.hashCode());
    return result;
  }

  @Override
  public TransferObject copy(TransferObject base) {
    checkState();
    AlertEventTO delta = new AlertEventTO();
    subtractInto(base, delta);
    return delta;
  }

  @Override
  public boolean validate() {
    if (super.validate()) {
      if (alertTO instanceof TransferObject) {
        alertTO.validate();
      }
      if (errorTO instanceof TransferObject) {
        errorTO.validate();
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
    out.writeMessage(alertTO);
    out.writeMessage(errorTO);
    out.writeMessage(eventSubType);
  }

  @Override
  public void applyDiff(BaseTransferObject otherT) {
    super.applyDiff(otherT);
    AlertEventTO other = (AlertEventTO) otherT;
    alertTO = TradingUtils.mergeChanged(other.alertTO, alertTO);
    errorTO = TradingUtils.mergeChanged(other.errorTO, errorTO);
    eventSubType = TradingUtils.mergeChanged(other.eventSubType, eventSubType);
  }

  @Override
  public String toString() {
    return StringBuilders.create("AlertEventTO(super=").append(super.toString()).append(", eventSubType=").append(eventSubType).append(", alertTO=").append(alertTO).append(", errorTO=").append(errorTO).append(")").toString();
  }

  @Override
  public void subtractInto(TransferObject base, TransferObject delta) {
    super.subtractInto(base, delta);
    AlertEventTO deltaT = (AlertEventTO) delta;
    AlertEventTO baseT = (AlertEventTO) base;
    deltaT.alertTO = baseT != null ? TradingUtils.getChangeBetween(baseT.alertTO, alertTO) : alertTO;
    deltaT.errorTO = baseT != null ? TradingUtils.getChangeBetween(baseT.errorTO, errorTO) : errorTO;
    deltaT.eventSubType = baseT != null ? TradingUtils.getChangeBetween(baseT.eventSubType, eventSubType) : eventSubType;
  }
}
