/*
 * Supplies the trading settings' interval value, narrowed to int and read fresh on every provide
 * call.
 */
package app.core;

public final class ConfigIntervalSupplier implements Provider3 {
  public static final ConfigIntervalSupplier INSTANCE = new ConfigIntervalSupplier();

  @Override
  public final Object provide() {
    SettingsGroup settingsGroup = SettingsRegistry.GROUP;
    return (int) TradingSettingsHolder.INSTANCE.getSettings().getIntervalValue();
  }
}
