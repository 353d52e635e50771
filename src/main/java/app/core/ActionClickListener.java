/*
 * Forwards a view click to a stored action. onClick null-checks the action, which throws on null,
 * then casts it to ResultProvider and calls invoke. The kind value picks a switch branch, but both
 * branches run the same steps.
 */
package app.core;

import android.view.View;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;

	public final Function action;

	public ActionClickListener(Function action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	public ActionClickListener(ResultProvider<?> action) {
		this(action, 0);
	}

	@Override
	public final void onClick(View unused) {
		switch (kind) {
			case 0: {
				final Function action = this.action;
				Intrinsics.checkNotNullParameter(action, "$it");
				((ResultProvider) action).invoke();
				break;
			}
			default: {
				final Function action = this.action;
				Intrinsics.checkNotNullParameter(action, "$it");
				((ResultProvider) action).invoke();
				break;
			}
		}
	}
}
