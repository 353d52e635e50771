/*
 * Base for holders tied to an App, each with its own Bundle and event dispatcher; subclasses call
 * notifyChanged(key) to post a DataHolderChangedEvent carrying this holder and the changed key.
 */
package app.core;

import android.os.Bundle;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

public abstract class DataHolderBase {
	public final App host;
	public final Bundle bundle;
	/**
	 * isRunOnUiThread returns true whatever its argument.
	 */
	public final LightweightEventDispatcher dispatcher = new WeakListenerList() {
		@Override
		public boolean isRunOnUiThread(boolean flag) {
			return true;
		}
	};
	/**
	 * Constructor of the {@link DataHolderBase}
	 * @param host Application instance
	 */
	public DataHolderBase(App host) {
		this.host = host;
		bundle = new Bundle();
	}
	public void notifyChanged(final String key) {
		dispatcher.post(new DataHolderChangedEvent(this, this, key));
	}
}
