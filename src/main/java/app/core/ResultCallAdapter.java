/*
 * Retrofit converter that turns a ResponseBody into its whole content as a String.
 */
package app.core;

import java.io.IOException;
import okhttp3.ResponseBody;

public final class ResultCallAdapter implements retrofit2.Converter {

    public static final ResultCallAdapter INSTANCE = new ResultCallAdapter();

    @Override
    public Object convert(Object call) throws IOException {
        // Any other input type fails with a ClassCastException; read errors surface as an
        // IOException from string().
        ResponseBody content = (ResponseBody) call;
        return content.string();
    }

}
