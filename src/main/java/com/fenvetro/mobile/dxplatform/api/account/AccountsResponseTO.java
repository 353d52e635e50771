/*
 * Carries the accounts returned to a client, the currencies that may be chosen for displaying
 * metrics, and the currency in use, over the versioned protocol. writeFields and readFields always
 * stream the accounts list, and the two currency fields only from version 27, in the same order.
 * copy and subtractInto build a diff against an earlier response, and applyDiff merges such a diff
 * back field by field through TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import java.io.IOException;

public class AccountsResponseTO extends BaseTransferObject {

  static {
    // Validates a throwaway instance once at class load.
    new AccountsResponseTO().validate();
  }

  public ListTO<AccountTO> accounts;
  /**
   * Chained assignment starts both lists as the shared ListTO.EMPTY, cast through raw ListTO
   * because the element types differ.
   */
  public ListTO<CurrencyTO> availableMetricsDisplayCurrencies = (ListTO) (accounts = (ListTO<AccountTO>) ListTO.EMPTY);
  public CurrencyTO displayMetricsCurrency = CurrencyTO.EMPTY;

  /**
   * Checks superclass state, then each of the three fields null-safely.
   */
  @Override
    public boolean equals(Object o) {
     if (o == this) return true;
     if (!(o instanceof AccountsResponseTO)) return false;
     final AccountsResponseTO other = (AccountsResponseTO) o;
     if (!super.equals(o)) return false;
     final Object this$accounts = this.accounts;
     final Object other$accounts = other.accounts;
     if (this$accounts == null ? (other$accounts != null) : (!this$accounts.equals((Object) other$accounts))) return false;
     final Object this$availableMetricsDisplayCurrencies = this.availableMetricsDisplayCurrencies;
     final Object other$availableMetricsDisplayCurrencies = other.availableMetricsDisplayCurrencies;
     if (this$availableMetricsDisplayCurrencies == null ? (other$availableMetricsDisplayCurrencies != null) : (!this$availableMetricsDisplayCurrencies.equals((Object) other$availableMetricsDisplayCurrencies))) return false;
     final Object this$displayMetricsCurrency = this.displayMetricsCurrency;
     final Object other$displayMetricsCurrency = other.displayMetricsCurrency;
     if (this$displayMetricsCurrency == null ? (other$displayMetricsCurrency != null) : (!this$displayMetricsCurrency.equals((Object) other$displayMetricsCurrency))) return false;
     return true;
    }

    /**
     * Must read in the order writeFields writes. Both currency fields share the version 27 gate,
     * so below 27 only accounts is on the wire and the two currency fields keep their prior
     * values.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
     super.readFields(input);
     int version = input.getProtocolVersion();
     this.accounts = (ListTO<AccountTO>) input.readObject();
     if (version >= 27)
         this.availableMetricsDisplayCurrencies = (ListTO<CurrencyTO>) input.readObject();
     if (version >= 27)
         this.displayMetricsCurrency = (CurrencyTO) input.readObject();
    }

    /*
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
     // Seeds with 59, or 60 when validated, then folds each field's hash in with factor 59,
     // counting null as 0.
     final int PRIME = 59;
     int result = (this.validated ? 1 : 0) + PRIME;
     final Object $accounts = this.accounts;
     result = (result * PRIME) + ($accounts == null ? 0 : $accounts.hashCode());
     final Object $availableMetricsDisplayCurrencies = this.availableMetricsDisplayCurrencies;
     result = (result * PRIME) + ($availableMetricsDisplayCurrencies == null ? 0 : $availableMetricsDisplayCurrencies.hashCode());
     final Object $displayMetricsCurrency = this.displayMetricsCurrency;
     result = (result * PRIME) + ($displayMetricsCurrency == null ? 0 : $displayMetricsCurrency.hashCode());
     return result;
    }

    /**
     * Validates, then returns a new response filled by subtractInto with the changes from deltaTO;
     * a null deltaTO yields this response's own field references.
     */
    @Override
    public TransferObject copy(TransferObject deltaTO) {
     validate();

     // Create the diff TO
     final AccountsResponseTO res = new AccountsResponseTO();
     subtractInto(deltaTO, res);

     return res;
    }

    /**
     * Cascades validate into the nested lists and the currency, skipping nulls because instanceof
     * is false for them; returns false only when the superclass check fails.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean validate() {
     if (!super.validate()) return false;
     if ((this.accounts instanceof TransferObject)) this.accounts.validate();
     if ((this.availableMetricsDisplayCurrencies instanceof TransferObject)) this.availableMetricsDisplayCurrencies.validate();
     if ((this.displayMetricsCurrency instanceof TransferObject)) this.displayMetricsCurrency.validate();
     return true;
    }

    /**
     * Mirror of readFields; at version 26 only the accounts list is written.
     */
    @Override
    public void writeFields(MessageWriter output) throws IOException {
     super.writeFields(output);
     int version = output.getProtocolVersion();
     output.writeMessage(this.accounts);
     if (version >= 27)
         output.writeMessage(this.availableMetricsDisplayCurrencies);
     if (version >= 27)
         output.writeMessage(this.displayMetricsCurrency);
    }

    /**
     * Passes the diff's value first to mergeChanged for each field, so the diff is expected to
     * come from subtractInto against this response.
     */
    @Override
    public void applyDiff(BaseTransferObject that) {
     final AccountsResponseTO other = (AccountsResponseTO) that;
     this.accounts = (ListTO<AccountTO>) TradingUtils.mergeChanged(other.accounts, this.accounts);
     this.availableMetricsDisplayCurrencies = (ListTO<CurrencyTO>) TradingUtils.mergeChanged(other.availableMetricsDisplayCurrencies, this.availableMetricsDisplayCurrencies);
     this.displayMetricsCurrency = (CurrencyTO) TradingUtils.mergeChanged(other.displayMetricsCurrency, this.displayMetricsCurrency);
    }

    @Override
    public String toString() {
     final StringBuilder sb = StringBuilders.create("AccountsResponseTO(super=");
     sb.append(super.toString());
     sb.append(", accounts=").append(this.accounts);
     sb.append(", availableMetricsDisplayCurrencies=").append(this.availableMetricsDisplayCurrencies);
     sb.append(", displayMetricsCurrency=").append(this.displayMetricsCurrency);
     sb.append(")");
     return sb.toString();
    }

    /**
     * A null delta copies the three references unchanged; otherwise each field goes through
     * getChangeBetween with the delta's value first and the current value second.
     */
    @Override
    public void subtractInto(TransferObject deltaTransferObject, TransferObject diffTransferObject) {
     super.subtractInto(deltaTransferObject, diffTransferObject);

     final AccountsResponseTO diffTO = (AccountsResponseTO) diffTransferObject;
     final AccountsResponseTO other = (AccountsResponseTO) deltaTransferObject;

     diffTO.accounts = (null == other ? accounts : (ListTO<AccountTO>) TradingUtils.getChangeBetween((ListTO<AccountTO>) other.accounts, (ListTO<AccountTO>) accounts));
     diffTO.availableMetricsDisplayCurrencies = (null == other ? availableMetricsDisplayCurrencies : (ListTO<CurrencyTO>) TradingUtils.getChangeBetween((ListTO<CurrencyTO>) other.availableMetricsDisplayCurrencies, (ListTO<CurrencyTO>) availableMetricsDisplayCurrencies));
     diffTO.displayMetricsCurrency = (null == other ? displayMetricsCurrency : (CurrencyTO) TradingUtils.getChangeBetween((CurrencyTO) other.displayMetricsCurrency, (CurrencyTO) displayMetricsCurrency));
    }
}
