/*
 * Exposes two boolean checks, isFirst and isSecond.
 */
package app.core;

public interface ToggleState2 {
	
	boolean isFirst();
	
	boolean isSecond();

}
