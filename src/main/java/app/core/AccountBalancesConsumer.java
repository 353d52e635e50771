/*
 * Feeds the outcome of an account-data stream into the view model's state subject, publishing
 * either a Loaded state built from the account data or an Error state wrapping the failure.
 */
package app.core;

import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl;

import io.reactivex.functions.Consumer;

public final class AccountBalancesConsumer implements Consumer<Object> {
  public final int kind;
  public final AccountBalancesViewModelImpl viewModel;

  @Override
  public final void accept(Object object) {
    // Kind 0 treats the item as AccountData; any other kind casts it to Throwable, so one class
    // can serve as both the success and the error consumer.
    switch (this.kind) {
      case 0 :
        AccountBalancesViewModelImpl viewModelImpl = this.viewModel;
        AccountData accountData = (AccountData) object;
        AccountBalancesState.Loaded loaded = new AccountBalancesState.Loaded(accountData.getPlatformType(), accountData.getCashType(), accountData.getCode(), accountData.getMultiCurrencyMetrics());
        viewModelImpl.getState().onNext(loaded);
        return;
      default :
        AccountBalancesViewModelImpl target = this.viewModel;
        Throwable error = (Throwable) object;
        AccountBalancesState.Error failed = new AccountBalancesState.Error(error);
        target.getState().onNext(failed);
        return;
    }
  }

  public AccountBalancesConsumer(AccountBalancesViewModelImpl viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }
}
