/*
 * Immutable value holding a loaded binary's base address, size, name and optional uuid, with
 * value-based equality, hashing and a text form. equals accepts any BinaryImageBase and reads the
 * other side through its getters. hashCode mixes the same four fields, so objects that compare
 * equal also hash alike.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BinaryImage extends CrashReport.Session.Event.Application.Execution.BinaryImageBase
{

    /**
     * name is dereferenced by equals and hashCode, so it is expected to be non-null; uuid may be
     * null.
     */
    public BinaryImage( long k, long l, String s, String s1, BinaryImageBuilder builder)
    {
        baseAddress = k;
        size = l;
        name = s;
        uuid = s1;
    }

    @Override
    @NonNull
    public long getBaseAddress()
    { return baseAddress; }        

    @Override
    @NonNull
    public String getName()
    { return name; }        

    @Override
    public long getSize()
    { return size; }        

    @Override
    @Nullable
    public String getUuid()
    { return uuid; }        

    @Override
    public boolean equals( Object obj )
    {
        if( obj == this )
        return true;
        // Comparison goes through the getters, so an instance of another BinaryImageBase subclass
        // with the same four values compares equal.
        if( (obj instanceof CrashReport.Session.Event.Application.Execution.BinaryImageBase) ) 
        {
            CrashReport.Session.Event.Application.Execution.BinaryImageBase binaryimagebase = (CrashReport.Session.Event.Application.Execution.BinaryImageBase)obj;
            // All four values must match; two null uuids count as equal, while a null and a
            // non-null uuid do not.
            if (
                baseAddress == binaryimagebase.getBaseAddress() &&
                size == binaryimagebase.getSize() &&
                name.equals( binaryimagebase.getName()) &&
                (uuid == null ? binaryimagebase.getUuid() == null : uuid.equals(binaryimagebase.getUuid()))
            )
            return true;
            else
            return false;
        } else
        return false;
    }

    @Override
    public int hashCode()
    {
        long l = baseAddress;
        long l1 = size;
        // Each long is folded to an int by XOR of its two halves, then the fields are combined by
        // repeated XOR and multiplication by 1000003; for example, baseAddress 0x100000001 folds
        // to 1 ^ 1 = 0.
        int h = ((((int)(l ^ l >>> 32) ^ 1000003) * 1000003 ^ (int)(l1 >>> 32 ^ l1)) * 1000003 ^ name.hashCode()) * 1000003;
        // A null uuid contributes 0 to the final XOR.
        return h ^ (uuid == null ? 0 : uuid.hashCode());
    }

    @Override
    public String toString()
    {
        return StringBuilderFinisher.finish(
            StringBuilderFactory.create( "BinaryImage{baseAddress=" )
            .append( baseAddress )
            .append( ", size=" )
            .append( size )
            .append( ", name=" )
            .append( name )
            .append( ", uuid=" ),
            uuid,
            "}" );
    }

    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;
}
