package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two unrelated tasks; which constructor was used decides which method is valid, as each
 * casts owner and value to its own types.
 */
public final class AccountKeyTask implements TaskQueue.Task {
 
	public final int index;
	public final Object owner;
	public final Object value;

	public void onResponse(ResponseEmitter emitter) {
		OrderRequestSender sender = (OrderRequestSender) owner;
		// The index becomes part of the account key sent in the change request.
		int index = this.index;
		String accountCode = (String) value;
		Intrinsics.checkNotNullParameter(sender, "this$0");
		Intrinsics.checkNotNullParameter(accountCode, "$accountCode");
		AccountChangeRequestTO request = new AccountChangeRequestTO();
		AccountKeyTO accountKey = new AccountKeyTO(index, accountCode);
		// The request is prepared before its key is assigned.
		request.prepare();
		request.accountKey = accountKey;
		sender.client.forOperation(AccountChangeOperation.INSTANCE).send(request, new AccountChangeHandler(emitter));
	}

	@Override
	public Object execute() {
		TaskModel model = (TaskModel) owner;
		TaskItem item = (TaskItem) value;
		int index = this.index;
		// The repository receives the next position, index plus one.
		model.repository.update(item, index + 1);
		return null;
	}

	public AccountKeyTask(OrderRequestSender orderRequestSender, int n, String accountKey) {
		this.owner = orderRequestSender;
		this.index = n;
		this.value = accountKey;
	}

	public AccountKeyTask(TaskModel taskModel, TaskItem taskItem, int n) {
		this.owner = taskModel;
		this.value = taskItem;
		this.index = n;
	}
}
