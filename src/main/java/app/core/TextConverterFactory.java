/*
 * Gives Retrofit a converter that returns the whole response body as a String, for service methods
 * declared with a String result.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a response body as plain text, for services that declare a String result (the balancer
 * answers one "key=value" a line).
 */
public class TextConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its next converter factory for any other type.
        if (type != String.class)
            return null;
        // ResponseBody.string reads the entire body into memory and closes it.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }
}
