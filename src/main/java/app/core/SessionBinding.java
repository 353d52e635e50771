package app.core;

/**
 * Builder that starts from the default {@link SessionMessage} instance.
 */
public final class SessionBinding extends MessageBuilderBase implements MessageBuilderView {

  /**
   * The access argument is not used.
   */
  public SessionBinding(BuilderAccess access) {
    super(SessionMessage.defaultInstance());
  }
}
