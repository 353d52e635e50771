/*
 * An immutable record: the constructor stores the seven strings in the order given, with no
 * checks, so nulls pass through and argument order alone decides which field holds which value.
 */
package app.core;

/**
 * The seven strings a client tells the server in the handshake (for instance application, version,
 * device, system, locale...); the server only logs them.
 */
public class ClientInfo {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final String seventh;

    public ClientInfo(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
