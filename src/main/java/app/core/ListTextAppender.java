/*
 * Appends an object's string form and then a currency text to the caller's builder. Returns the
 * builder's whole content, including any text that was already there.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ListTO;

public final class ListTextAppender {
    public static String appendList(StringBuilder textBuilder, Object listTO, String currency) {
        textBuilder.append(listTO);
        textBuilder.append(currency);
        return textBuilder.toString();
    }

}
