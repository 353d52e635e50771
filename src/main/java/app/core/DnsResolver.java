/*
 * Resolves a host name to all its addresses with the platform resolver, turning null input and a
 * NullPointerException from the platform into UnknownHostException.
 */
package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class  DnsResolver {
  static {
    okhttp3.Dns defaults = okhttp3.Dns.SYSTEM;

  }


  /**
   * Returns a fixed-size list of InetAddress; UnknownHostException is thrown unchecked through
   * sneakyThrow even though it is not declared.
   */
  public static List lookupAll(String host) {
    try {

      if (host == (null)) {
        throw new UnknownHostException("hostname == null");
      }

      try {
        return Arrays.asList(InetAddress.getAllByName(host));
      } catch (NullPointerException e) {
        UnknownHostException error = new UnknownHostException(StringConcatUtil.concat("Broken system behaviour for dns lookup of ",host));
        error.initCause(e);
        throw error;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static List resolve(String str) {
    return lookupAll(str);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
