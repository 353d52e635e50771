/*
 * Carries one display currency code for an accounts request over the versioned protocol and takes
 * part in the same diff and merge cycle as the other transfer objects. subtractInto, reached
 * through copy, records whether the code changed, and applyDiff merges it back.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.MessageWriter;
import app.core.StringUtils;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import java.io.IOException;

public class AccountsRequestTO extends BaseTransferObject {

  static {
    // Runs validate on a throwaway instance once when the class loads; the instance is not kept.
    new AccountsRequestTO().validate();
  }

  /**
   * On the wire only from protocol version 27. On older connections it is neither written nor
   * read, so it keeps its prior value, the initializer value on a new instance.
   */
  public String displayMetricsCurrency = "";

  @Override
    public boolean equals(Object o) {
     if (o == this) return true;
     if (!(o instanceof AccountsRequestTO)) return false;
     final AccountsRequestTO other = (AccountsRequestTO) o;
     if (!super.equals(o)) return false;
     final Object this$displayMetricsCurrency = this.displayMetricsCurrency;
     final Object other$displayMetricsCurrency = other.displayMetricsCurrency;
     if (this$displayMetricsCurrency == null ? (other$displayMetricsCurrency != null) : (!this$displayMetricsCurrency.equals((Object) other$displayMetricsCurrency))) return false;
     return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
     super.readFields(input);
     int version = input.getProtocolVersion();
     if (version >= 27)
         this.displayMetricsCurrency = input.readString();
    }

    /*
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
     final int PRIME = 59;
     // The seed is 59 plus 1 if validated, so 60 or 59; it is then multiplied by 59 before the
     // string's hash, or 0 for null, is added.
     int result = (this.validated ? 1 : 0) + PRIME;
     final Object $displayMetricsCurrency = this.displayMetricsCurrency;
     result = (result * PRIME) + ($displayMetricsCurrency == null ? 0 : $displayMetricsCurrency.hashCode());
     return result;
    }

    @Override
    public TransferObject copy(TransferObject deltaTO) {
     validate();

     // Create the diff TO
     final AccountsRequestTO res = new AccountsRequestTO();
     subtractInto(deltaTO, res);

     return res;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
     super.writeFields(output);
     int version = output.getProtocolVersion();
     if (version >= 27)
         output.writeString(this.displayMetricsCurrency);
    }

    @Override
    public void applyDiff(BaseTransferObject that) {
     final AccountsRequestTO other = (AccountsRequestTO) that;
     // Takes the code through firstNonNull with the diff's value first.
     this.displayMetricsCurrency = TradingUtils.firstNonNull(other.displayMetricsCurrency, this.displayMetricsCurrency);
    }

    @Override
    public String toString() {
     final StringBuilder sb = StringBuilders.create("AccountsRequestTO(super=");
     sb.append(super.toString());
     sb.append(", displayMetricsCurrency=");
     return StringUtils.concat(sb, this.displayMetricsCurrency, ")");
    }

    @Override
    public void subtractInto(TransferObject deltaTransferObject, TransferObject diffTransferObject) {
     super.subtractInto(deltaTransferObject, diffTransferObject);

     final AccountsRequestTO diffTO = (AccountsRequestTO) diffTransferObject;
     final AccountsRequestTO other = (AccountsRequestTO) deltaTransferObject;

     // A null delta copies the code; otherwise getIfChanged compares the delta's code with this
     // one.
     diffTO.displayMetricsCurrency = (null == other ? displayMetricsCurrency : TradingUtils.getIfChanged((String) other.displayMetricsCurrency, (String) displayMetricsCurrency));
    }
}
