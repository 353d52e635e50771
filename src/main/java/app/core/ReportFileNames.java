/*
 * Exposes ComparatorByKind's name-from-offset comparator under this name; the private constructor
 * prevents instances.
 */
package app.core;

import java.util.Comparator;

/**
 * Orders report file names past their four-letter prefix (ComparatorByKind's kind 8).
 */
public final class ReportFileNames {
    public static final Comparator<String> NAME_COMPARATOR = ComparatorByKind.BY_NAME_FROM_OFFSET;

    private ReportFileNames() {
    }
}
