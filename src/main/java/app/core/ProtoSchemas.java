package app.core;

/** Holds the lite schema and, when available, the full runtime schema. */
public final class ProtoSchemas {
    public static final RequestDispatcher liteSchema = new LiteRequestDispatcher();
    public static final RequestDispatcher fullSchema;

    static {
        // fullSchema stays null when the class is absent or construction throws, so callers must
        // check it before use.
        RequestDispatcher schema = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            schema = (RequestDispatcher) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the full runtime is not present
        }
        fullSchema = schema;
    }
}
