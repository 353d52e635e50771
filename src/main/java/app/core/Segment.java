/*
 * Fixed 8192-byte buffer node in a circular doubly linked list, holding readable bytes between pos
 * and limit. push and pop splice nodes into and out of the ring, sharedCopy makes a second segment
 * over the same array, and writeTo moves bytes from this segment into another. owner marks a
 * segment that may append into its array, and shared marks an array that another segment also
 * sees; writeTo checks both before writing.
 */
package app.core;

public final class Segment 
{
    public Segment next;
    public Segment prev;
    public final byte[] data;
    public boolean owner;
    public boolean shared;
    public int pos;
    public int limit;

    public Segment() 
    {
        // Fixed segment capacity in bytes.
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public final Segment pop() 
    {
        // A lone segment links to itself, so popping it returns null to signal an empty ring;
        // otherwise its successor is returned.
        Segment segment = this.next;
        if (segment == this) 
        {
            segment = null;
        }
        Segment prev = this.prev;
        prev.next = this.next;
        this.next.prev = prev;
        // The links are cleared so the removed node keeps no references into the ring.
        this.next = null;
        this.prev = null;
        return segment;
    }

    public final Segment push(Segment segment) 
    {
        // Inserts segment directly after this one and returns it; for example, pushing C onto A in
        // the ring A, B gives A, C, B.
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public final Segment sharedCopy() 
    {
        // Both segments now see the same bytes. Marking this one shared stops writeTo from
        // compacting its array, and the copy is not an owner, so nothing can be written into it.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    public final void writeTo(Segment sink, int byteCount) 
    {
        if (!sink.owner) 
        {
            throw new IllegalArgumentException();
        }
        int sinkLimit = sink.limit;
        // When the bytes do not fit after limit, the sink's unread bytes move to the front of its
        // array, provided the sink is not shared and the total still fits. For example, pos 4000,
        // limit 8000 and byteCount 1000 compact to pos 0 and limit 4000, and the write then ends
        // at limit 5000.
        if (sinkLimit + byteCount > 8192) 
        {
            if (sink.shared) 
            {
                throw new IllegalArgumentException();
            } else {
                int sinkPos = sink.pos;
                if ((sinkLimit + byteCount) - sinkPos > 8192) {
                    throw new IllegalArgumentException();
                }
                // Compact the sink's unread bytes to the front.
                byte[] sinkData = sink.data;
                System.arraycopy(sinkData, sinkPos, sinkData, 0, sinkLimit - sinkPos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
        }
        // The caller must keep byteCount within this segment's readable bytes; pos advances by the
        // amount copied.
        System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) 
    {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

}
