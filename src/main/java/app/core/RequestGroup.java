package app.core;

import java.util.ArrayList;

public class RequestGroup {
    public boolean finished;
    public final int key;
    public final ArrayList<GroupMember> members;
    public int remaining;

    /**
     * remaining starts at the first member's key, and that member becomes the initial member.
     */
    public RequestGroup(GroupMember groupMember) {
        int memberKey = groupMember.getKey();
        this.key = memberKey;
        this.remaining = memberKey;
        ArrayList<GroupMember> arrayList = new ArrayList<>();
        this.members = arrayList;
        arrayList.add(groupMember);
    }
}
