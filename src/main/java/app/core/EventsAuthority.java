/*
 * Supplies one fixed string constant through a singleton instance.
 */
package app.core;

public final class EventsAuthority implements ValueProvider {
  /**
   * The holder class creates the instance only when INSTANCE is first read.
   */
  public static final class InstanceHolder {

    public static final EventsAuthority INSTANCE = new EventsAuthority();
  }
  public EventsAuthority() {

  }

  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }
}
