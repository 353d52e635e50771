/*
 * Provider returning ConstantHolder.value on every get(); its shared instance lives in
 * InstanceHolder and is created when that class is first used.
 */
package app.core;

public final class ConstantProvider implements Provider {

	@Override
	public Object get() {
		return ConstantHolder.value;
	}

	public static final class InstanceHolder {
		public static final ConstantProvider instance = new ConstantProvider();
	}
}
