/*
 * Defers an account change until the Completable is subscribed. On subscribe it builds an
 * AccountChangeRequestTO holding an AccountKeyTO made from the stored index and account code. It
 * then submits the request through the sender's client performer for AccountChangeOperation, with
 * the emitter wrapped in an AccountChangeHandler.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the account change request when the Completable built by OrderRequestSender is subscribed.
 */
public final class AccountKeyTask implements CompletableOnSubscribe {
 
	public final int index;
	/**
	 * Held as Object but only ever set from the constructor's OrderRequestSender and String
	 * arguments, so the casts in subscribe hold.
	 */
	public final Object owner;
	public final Object value;

	public void subscribe(CompletableEmitter emitter) {
		OrderRequestSender sender = (OrderRequestSender) owner;
		int index = this.index;
		String accountCode = (String) value;
		Intrinsics.checkNotNullParameter(sender, "this$0");
		Intrinsics.checkNotNullParameter(accountCode, "$accountCode");
		AccountChangeRequestTO request = new AccountChangeRequestTO();
		AccountKeyTO accountKey = new AccountKeyTO(index, accountCode);
		request.checkMutable();
		request.accountKey = accountKey;
		sender.getClient().getPerformer(AccountChangeOperation.INSTANCE).createActionId(request, new AccountChangeHandler(emitter));
	}

	public AccountKeyTask(OrderRequestSender orderRequestSender, int n, String accountKey) {
		this.owner = orderRequestSender;
		this.index = n;
		this.value = accountKey;
	}
}
