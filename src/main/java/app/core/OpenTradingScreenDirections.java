/*
 * Navigation directions for the trading screen action, carrying one required symbol argument. The
 * constructor rejects a null symbol and stores it in the arguments map. getArguments copies it
 * into a Bundle for the navigation component, and equals, hashCode and toString all read it
 * through getSymbol. The second constructor parameter is not stored.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class OpenTradingScreenDirections implements NavDirections {
	
	public final HashMap<String, Object> arguments = new HashMap<>();
	
	public OpenTradingScreenDirections(final String symbol, final EmptyPlaceholder emptyPlaceholder) {
		if (symbol == null) {
			throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
		}
		this.arguments.put("symbol", symbol);
	}
	
	@Override
	@NonNull
	public Bundle getArguments() {
		final Bundle __result = new Bundle();
		// The key is only copied when present, so a map with no symbol yields an empty Bundle.
		if (this.arguments.containsKey("symbol")) {
			__result.putString("symbol", (String) this.arguments.get("symbol"));
		}
		return __result;
	}
	
	@Override
	public int getActionId() {
		return R.id.open_trading_screen;
	}
	
	@NonNull
	public String getSymbol() {
		return (String) this.arguments.get("symbol");
	}
	
	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		// Requires an exact class match, so a subclass instance never compares equal.
		if (object == null || OpenTradingScreenDirections.class != object.getClass()) {
			return false;
		}
		final OpenTradingScreenDirections that = (OpenTradingScreenDirections) object;
		if (this.arguments.containsKey("symbol") != that.arguments.containsKey("symbol")) {
			return false;
		}
		// Two null symbols count as equal; otherwise String equality decides.
		if (this.getSymbol() != null ? !this.getSymbol().equals(that.getSymbol())
				: that.getSymbol() != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Mixes the symbol's hash, or 0 when it is null, with the action id, so equal objects hash
		// alike.
		return HashCodes.combine(this.getSymbol() != null ? this.getSymbol().hashCode() : 0, 31, 31, R.id.open_trading_screen);
	}
	
	@Override
	public String toString() {
		return StringBuilders.create("OpenTradingScreen(actionId=", R.id.open_trading_screen, "){symbol=").append(this.getSymbol()).append("}")
				.toString();
	}
}
