/*
 * Carries one error, warning or info report as a transfer object: a type from ErrorTypeEnum, a
 * code, a message and a list of parameters. writeFields and readFields use the same fixed order
 * (code, type, message, params), so the two must change together. copy fills a fresh instance
 * through subtractInto against a base using TradingUtils helpers, and applyDiff merges such a diff
 * back field by field.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ErrorTO extends BaseTransferObject {
  /**
   * A shared default instance, validated once when the class loads.
   */
  public static final ErrorTO EMPTY = new ErrorTO();

  static {
    EMPTY.validate();
  }

  public ErrorTypeEnum errorType = ErrorTypeEnum.UNDEFINED;

  /**
   * Default code and message are empty strings, not null.
   */
  public String errorCode = "";
  public String message = "";

  public StringListTO params;

  public ErrorTO() {
    params = StringListTO.EMPTY;
  }

  /**
   * Only errorType is checked for null; code and message are stored as given, and params always
   * starts as the shared empty list.
   */
  public ErrorTO(ErrorTypeEnum errorType, String errorCode, String message) {
    params = StringListTO.EMPTY;
    Objects.requireNonNull(errorType, "Cannot set null value to transfer object field");
    this.errorType = errorType;
    this.errorCode = errorCode;
    this.message = message;
    Objects.requireNonNull(StringListTO.EMPTY, "Cannot set null value to transfer object field");
    this.params = StringListTO.EMPTY;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof ErrorTO)) {
      return false;
    } else {
      final ErrorTO other = (ErrorTO) o;
      Objects.requireNonNull(other);
      if (!super.equals(o)) {
        return false;
      } else if (errorType == null ? other.errorType != null : !errorType.equals(other.errorType)) {
        return false;
      } else if (errorCode == null ? other.errorCode != null : !errorCode.equals(other.errorCode)) {
        return false;
      } else if (message == null ? other.message != null : !message.equals(other.message)) {
        return false;
      } else {
        return params == null ? other.params == null : params.equals(other.params);
      }
    }
  }

  @Override
  public void readFields(TransferInput input) throws IOException {
    super.readFields(input);
    errorCode = input.readString();
    errorType = (ErrorTypeEnum)input.readObject();
    message = input.readString();
    params = (StringListTO)input.readObject();
  }

  @Override
  public int hashCode() {
    // The type adds its ordinal rather than its object hash, which is 2 for the default UNDEFINED.
    int result = (validated ? 1 : 0) + 59;
    result *= 59;
    result += (errorType == null ? 0 : errorType.ordinal);
    result *= 59;
    result += (errorCode == null ? 0 : errorCode.hashCode());
    result *= 59;
    result += (message == null ? 0 : message.hashCode());
    result *= 59;
    result += (params == null ? 0 : params.hashCode());
    return result;
  }

  @Override
  public TransferObject copy(TransferObject base) {
    checkState();
    ErrorTO diff = new ErrorTO();
    subtractInto(base, diff);
    return diff;
  }

  @Override
  public boolean validate() {
    if (!super.validate()) return false;
    if (errorType instanceof TransferObject) {
      @SuppressWarnings("ConstantConditions")
      TransferObject to = (TransferObject)errorType;
      to.validate();
    }
    if (params instanceof TransferObject) {
      @SuppressWarnings("ConstantConditions")
      TransferObject to = (TransferObject)params;
      to.validate();
    }
    return true;
  }

  @Override
  public void writeFields(final MessageWriter output) throws IOException {
    super.writeFields(output);
    output.writeString(errorCode);
    output.writeMessage(errorType);
    output.writeString(message);
    output.writeMessage(params);
  }

  @Override
  public void applyDiff(BaseTransferObject base) {
    ErrorTO that = (ErrorTO) base;
    // Strings are merged with firstNonNull, while the type and the params go through mergeChanged.
    errorCode = TradingUtils.firstNonNull(that.errorCode, errorCode);
    errorType = (ErrorTypeEnum)TradingUtils.mergeChanged(that.errorType, errorType);
    message = TradingUtils.firstNonNull(that.message, message);
    params = (StringListTO)TradingUtils.mergeChanged(that.params, params);
  }

  @Override
  public String toString() {
    return  "ErrorTO(" +
                "super=" + super.toString() +
                ", errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", message=" + message +
                ", params=" + params +
            ")";
  }

  @Override
  public void subtractInto(TransferObject base, TransferObject diff) {
    super.subtractInto(base, diff);
    final ErrorTO base1 = (ErrorTO) base;
    final ErrorTO diff1 = (ErrorTO) diff;

    // Without a base, the diff carries every field in full, with params as the same reference.
    diff1.errorCode = base1 != null ? TradingUtils.getIfChanged(base1.errorCode, errorCode) : errorCode;
    diff1.errorType = base1 != null ? (ErrorTypeEnum)TradingUtils.getChangeBetween(base1.errorType, errorType) : errorType;
    diff1.message = base1 != null ? TradingUtils.getIfChanged(base1.message, message) : message;
    diff1.params = base1 != null ? (StringListTO)TradingUtils.getChangeBetween(base1.params, params) : params;
  }
}
