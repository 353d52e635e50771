/*
 * Flag whose raw value is parsed from text into a Long.
 */
package app.core;

import android.util.Log;

public final class LongFlag extends Flag
{

    public LongFlag( FlagSource source, String key, Long value)
    {
        super(source, key, value);
    }

    @Override
    public final Object parseValue( Object obj )
    { 
        // The raw value is cast to String, so a non-string value throws ClassCastException instead
        // of being logged.
        Long parsed;
        try
        { parsed = Long.parseLong(( String ) obj); }
        catch( NumberFormatException e)
        { 
            // Unparseable text is logged together with the flag name and the raw text, and the
            // method returns null; for example "12x" yields null.
            Log.e( "PhenotypeFlag", ConcatBuilder.create( "Invalid long value for ", getName(), ": " )
                .append( ( String ) obj )
                .toString() 
            );
            parsed = null;
        }  
        return parsed;
    }

}
