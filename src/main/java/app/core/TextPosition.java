/*
 * Records a source key with a line and an end column, plus mutable minLine and minColumn fields;
 * toString prints the source, the line and the end column.
 */
package app.core;

public class TextPosition {

    public final CacheEntryKey source;

    public final int line;

    public final int endColumn;

    /**
     * Starts at Integer.MAX_VALUE, higher than any real line number; minColumn starts the same
     * way.
     */
    public int minLine = Integer.MAX_VALUE;

    public int minColumn = Integer.MAX_VALUE;

    public TextPosition(CacheEntryKey source, int line, int endColumn, int depth) {
        this.source = source;
        this.line = line;
        this.endColumn = endColumn;
    }

    public int getEndColumn() {
        return endColumn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(source).append(" @ (").append(line).append(" ; ");
        // IntAppender.build receives the builder, endColumn and ")" to finish the text "source @
        // (line ; ".
        return IntAppender.build(sb, endColumn, ")");
    }
}
