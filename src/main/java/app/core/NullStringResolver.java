/*
 * TextJoiner singleton whose join ignores both strings and always returns null.
 */
package app.core;

public final class NullStringResolver implements TextJoiner {
    public static final NullStringResolver INSTANCE = new NullStringResolver();

    @Override
    public final String join(String str, String str2) {
        return null;
    }
}
