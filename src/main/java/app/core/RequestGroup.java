/*
 * Groups ChartOrderLine members under a key taken from the first member's end column; remaining
 * starts equal to that key, and selected starts false.
 */
package app.core;

import java.util.ArrayList;

public class RequestGroup {
    public boolean selected;
    public final int key;
    public final ArrayList<ChartOrderLine> members;
    public int remaining;

    public RequestGroup(ChartOrderLine groupMember) {
        int memberKey = groupMember.getEndColumn();
        this.key = memberKey;
        this.remaining = memberKey;
        ArrayList<ChartOrderLine> arrayList = new ArrayList<>();
        this.members = arrayList;
        arrayList.add(groupMember);
    }
}
