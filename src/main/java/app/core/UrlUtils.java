package app.core;

public final class UrlUtils 
{

    public static String pathWithQuery( UrlParts url )
    {
        String path = url.getPath();
        String query = url.getQuery();
        return query != null ? path + "?" + query : path;
    }

}
