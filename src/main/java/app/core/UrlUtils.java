/*
 * Builds the request target from a URL's encoded path and query, appending "?" and the query only
 * when a query is present; for example, path /a with query b=1 gives /a?b=1.
 */
package app.core;

public final class UrlUtils 
{

    public static String pathWithQuery( okhttp3.HttpUrl url )
    {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

}
