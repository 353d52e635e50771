/*
 * A constants holder with a private constructor, so it is never instantiated; MAX_RETAINED_FILES
 * works out to 5 plus 10, that is 15.
 */
package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The crash report files' store: its files are written in UTF-8, and an event file's name starts
 * with "event" and a ten-digit counter, the part by which ComparatorByKind's kind 7 orders them.
 */
public final class CrashReportStore {
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    public static final int MAX_RETAINED_FILES = "event".length() + 10;

    private CrashReportStore() {
    }
}
