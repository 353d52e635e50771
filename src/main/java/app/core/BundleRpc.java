/*
 * A binder interface whose one call exchanges a Bundle for a Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleRpc extends IInterface {
  public abstract Bundle call(Bundle bundle);
}
