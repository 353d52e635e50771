/*
 * A single Comparator class whose rule is chosen by the integer kind given at construction. The
 * ten shared constants cover kinds 0 to 9, and compare picks the rule with a switch. Each rule
 * casts both arguments to the type it expects, so objects of another type throw
 * ClassCastException. Kinds 2, 3 and 6 reverse natural order so that the latest or highest item
 * comes first. Kind 9, and any kind outside 0 to 8, falls through to plain String order.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Date;

public final class ComparatorByKind implements Comparator {

    public static final ComparatorByKind BY_ITEM_TIME = new ComparatorByKind(0);
    public static final ComparatorByKind BY_MESSAGE_COUNT = new ComparatorByKind(1);
    public static final ComparatorByKind BY_DATE_DESC = new ComparatorByKind(2);
    public static final ComparatorByKind BY_TIMESTAMP_DESC = new ComparatorByKind(3);
    public static final ComparatorByKind BY_CHANGE_TIME = new ComparatorByKind(4);
    public static final ComparatorByKind BY_SECTION_TITLE = new ComparatorByKind(5);
    public static final ComparatorByKind BY_FILE_NAME_DESC = new ComparatorByKind(6);
    public static final ComparatorByKind BY_FILE_NAME_PREFIX = new ComparatorByKind(7);
    public static final ComparatorByKind BY_NAME_FROM_OFFSET = new ComparatorByKind(8);
    public static final ComparatorByKind BY_STRING = new ComparatorByKind(9);
    public final int kind;

    @Override
    public int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                // Sorts ascending by the time field. Long.compare avoids the overflow that
                // subtracting two longs could cause.
                return Long.compare(((TimedItem) o1).time, ((TimedItem) o2).time);
            case 1:
                TextMessage textMessage = (TextMessage) o1;
                return Integer.compare(textMessage.getCount(), ((TextMessage) o2).getCount());
            case 2:
                Date date = (Date) o1;
                Date earlier = (Date) o2;
                int viewType = DayGroupedAdapter.DEFAULT_VIEW_TYPE;
                // Negating compareTo gives descending order, so later dates come first.
                // Date.compareTo only returns -1, 0 or 1, so the negation cannot overflow.
                return -date.compareTo(earlier);
            case 3:
                TimestampedKey timestampedKey = (TimestampedKey) o1;
                TimestampedKey anotherTimestampedKey = (TimestampedKey) o2;
                int defaultViewType = DayGroupedAdapter.DEFAULT_VIEW_TYPE;
                // Sorts descending by timestamp by negating its natural order.
                return -timestampedKey.timestamp.compareTo(anotherTimestampedKey.timestamp);
            case 4:
                PositionTO positionTO = (PositionTO) o1;
                return Long.compare(positionTO.changeTime, ((PositionTO) o2).changeTime);
            case 5:
                SectionList.Section section = (SectionList.Section) o1;
                return section.getTitle().compareTo(((SectionList.Section) o2).getTitle());
            case 6:
                File leftFile = (File) o1;
                File rightFile = (File) o2;
                Charset charset = CrashReportStore.UTF8_CHARSET;
                // The arguments are swapped, which gives reverse lexical order: for "b.txt"
                // against "a.txt" the result is negative, so "b.txt" comes first.
                return rightFile.getName().compareTo(leftFile.getName());
            case 7:
                File firstFile = (File) o1;
                File secondFile = (File) o2;
                Charset utf8Charset = CrashReportStore.UTF8_CHARSET;
                String firstName = firstFile.getName();
                int prefixLength = CrashReportStore.MAX_RETAINED_FILES;
                // Only the first prefixLength characters of each name are compared, so names that
                // share that prefix rank as equal. substring throws
                // StringIndexOutOfBoundsException when a name is shorter than the prefix.
                return firstName.substring(0, prefixLength).compareTo(secondFile.getName().substring(0, prefixLength));
            case 8:
                String leftName = (String) o1;
                String rightName = (String) o2;
                Comparator<String> comparator = ReportFileNames.NAME_COMPARATOR;
                int minLength = Math.min(leftName.length(), rightName.length());
                // The first four characters are skipped and the rest are compared one character at
                // a time; the first difference decides. Example: for "abcdX1" against "wxyzX2",
                // index 4 matches and index 5 has '1' < '2', which gives -1.
                for (int index = 4; index < minLength; index++) {
                    char leftChar = leftName.charAt(index);
                    char rightChar = rightName.charAt(index);
                    if (leftChar != rightChar) {
                        if (leftChar < rightChar) {
                            return -1;
                        }
                        return 1;
                    }
                }
                // When one remainder is a prefix of the other, the shorter name sorts first. Equal
                // lengths give 0 even when the skipped four characters differ.
                int lengthLeft = leftName.length();
                int lengthRight = rightName.length();
                if (lengthLeft == lengthRight) {
                    return 0;
                }
                if (lengthLeft < lengthRight) return -1;
                return 1;
            default:
                return ((String) o1).compareTo((String) o2);
        }
    }

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }
}
