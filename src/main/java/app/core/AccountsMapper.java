/*
 * Maps between plain values and account request and response objects inside an RxJava chain, with
 * kind choosing the direction. Kind 0 turns a currency code string into an AccountsRequestTO that
 * asks for that display currency. Any other kind turns an AccountsResponseTO into a
 * ReevaluationState. That state holds the display currency, every available currency and every
 * account as AccountData, each list in the response's order. Both branches require owner to be
 * non-null and throw on a null field that the mapping reads.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.accounts.AccountDataKtKt;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.api.util.ListTO;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one branch for its whole life, because kind is final and only the
 * constructor sets it.
 */
public final class AccountsMapper implements Function<Object, Object> {
	public final int kind;
	public final AccountsByCurrencyRequest owner;

	public AccountsMapper(AccountsByCurrencyRequest owner, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object apply(Object o) {
		switch (kind) {
			case 0: {
				AccountsByCurrencyRequest owner = this.owner;
				String s = (String) o;
				Intrinsics.checkNotNullParameter(owner, "this$0");
				Intrinsics.checkNotNullParameter(s, "it");

				AccountsRequestTO accountsRequestTO = new AccountsRequestTO();
				accountsRequestTO.checkMutable();
				accountsRequestTO.displayMetricsCurrency = s;
				return accountsRequestTO;
			}
			default: {
				AccountsByCurrencyRequest owner = this.owner;
				AccountsResponseTO accountsResponsTO = (AccountsResponseTO) o;
				Intrinsics.checkNotNullParameter(owner, "this$0");
				Intrinsics.checkNotNullParameter(accountsResponsTO, "accountsResponsTO");

				// The display currency and each listed currency must carry a non-null code and
				// description; the first null throws and the whole mapping fails.
				String currencyCode = accountsResponsTO.displayMetricsCurrency.currencyCode;
				Intrinsics.checkNotNullExpressionValue(currencyCode, "displayMetricsCurrency.currencyCode");
				String currencyDescription = accountsResponsTO.displayMetricsCurrency.currencyDescription;
				Intrinsics.checkNotNullExpressionValue(currencyDescription, "displayMetricsCurrency.currencyDescription");
				ReevaluationCurrency displayCurrency = new ReevaluationCurrency(currencyCode, currencyDescription);

				ListTO<CurrencyTO> availableCurrencies = accountsResponsTO.availableMetricsDisplayCurrencies;
				Intrinsics.checkNotNullExpressionValue(availableCurrencies, "this.availableMetricsDisplayCurrencies");
				Iterable currencies = availableCurrencies;
				// collectionSizeOrDefault gives the exact size when the iterable is a Collection
				// and 10 otherwise; it only presizes the list, so an empty response still yields
				// an empty list.
				int currencyCount = CollectionsKt.collectionSizeOrDefault(currencies, 10);
				ArrayList<ReevaluationCurrency> allCurrencies = new ArrayList<>(currencyCount);
				for (CurrencyTO it : (Iterable<CurrencyTO>) currencies) {
					String code = it.currencyCode;
					Intrinsics.checkNotNullExpressionValue(code, "it.currencyCode");
					String description = it.currencyDescription;
					Intrinsics.checkNotNullExpressionValue(description, "it.currencyDescription");
					allCurrencies.add(new ReevaluationCurrency(code, description));
				}

				Iterable accounts = accountsResponsTO.accounts;
				Intrinsics.checkNotNullExpressionValue(accounts, "this.accounts");
				int accountCount = CollectionsKt.collectionSizeOrDefault(accounts, 10);
				ArrayList<AccountData> accountList = new ArrayList<>(accountCount);
				for (AccountTO it : (Iterable<AccountTO>) accounts) {
					// Each account is converted by AccountDataKtKt.toData in turn; a null element
					// throws before any ReevaluationState is built.
					Intrinsics.checkNotNullExpressionValue(it, "it");
					accountList.add(AccountDataKtKt.toData(it));
				}

				return new ReevaluationState(displayCurrency, allCurrencies, accountList);
			}
		}
	}

}
