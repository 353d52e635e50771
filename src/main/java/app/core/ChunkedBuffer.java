package app.core;

/**
 * Append-only buffer of linked chunks of four items; each chunk has one extra slot for the next
 * link.
 */
public class ChunkedBuffer <T> {

  private final int chunkSize = 4;

  public final Object[] head;
  public Object[] tail;
  /**
   * Count in the current tail chunk only, not the total.
   */
  public int size = 0;

  public ChunkedBuffer(int capacity) {
    // The first chunk uses the given capacity plus a link slot; later chunks hold four.
    head = new Object[capacity + 1];
    tail = head;
  }

  // a full chunk stores the link to the next chunk in its last slot
  public void add(T value) {
    int i = size;
    // A new chunk starts when size reaches the current chunk's item capacity (its length minus
    // the link slot).
    if (i == tail.length - 1) {
      Object[] newChunk = new Object[chunkSize + 1];
      // Example: after four adds, slot 4 links to a fresh chunk and the fifth item goes to its
      // slot 0.
      tail[tail.length - 1] = newChunk;
      tail = newChunk;
      i = 0;
    }
    tail[i] = value;
    size = i + 1;
  }

}
