/*
 * Compression methods; ALL caches values(), which copies on each call.
 */
package com.fenvetro.pipestone.common.io.ziped;

public enum CompressionMethod {
    NONE,
    ZLIB;

    public static final CompressionMethod[] ALL = values();
}
