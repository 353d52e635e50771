package app.core;

import android.view.View;

/**
 * Click listener that runs the action; both kind branches behave the same.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;

	public final ResultFunction action;

	public ActionClickListener(ResultFunction action, int kind) {
		this.kind = kind;
		this.action = action;
	}

	@Override
	public final void onClick(View unused) {
		switch (kind) {
			case 0: {
				final ResultFunction action = this.action;
				// A null action fails here before the cast and call.
				KtRuntime.checkParameterNotNull(action, "$it");
				((ResultProvider) action).invoke();
				break;
			}
			default: {
				final ResultFunction action = this.action;
				KtRuntime.checkParameterNotNull(action, "$it");
				((ResultProvider) action).invoke();
				break;
			}
		}
	}
}
