/*
 * Binder stub for the ISignInCallbacks interface. It builds CallbackStubBase with variant 0, so
 * incoming calls with a valid token reach handleTransactionPrimary. Codes 3, 4, 6, 7 and 9 only
 * read their parcel arguments, code 8 hands its response to the client's handler, and each handled
 * code gets an empty no-exception reply.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends CallbackStubBase implements RemoteCallbackInterface {
  public SignInCallbacksStub() {
    super("com.google.android.gms.signin.internal.ISignInCallbacks", 0);
  }

  @Override
  public final boolean handleTransactionPrimary(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 3: {
        // Reads follow the caller's write order, the ConnectionResult before the zaa.
        ConnectionResult connectionResult = TypedParcelReader.read(data, ConnectionResult.CREATOR);
        zaa authResult = TypedParcelReader.read(data, zaa.CREATOR);
        break;
      }
      case 4: {
        Status status = TypedParcelReader.read(data, Status.CREATOR);
        break;
      }
      case 6: {
        Status status = TypedParcelReader.read(data, Status.CREATOR);
        break;
      }
      case 7: {
        Status status = TypedParcelReader.read(data, Status.CREATOR);
        GoogleSignInAccount googleSignInAccount = TypedParcelReader.read(data, GoogleSignInAccount.CREATOR);
        break;
      }
      case 8: {
        zak signInResponse = TypedParcelReader.read(data, zak.CREATOR);
        // Assumes the instance is a SignInClientImpl; any other subclass fails here with
        // ClassCastException.
        SignInClientImpl signInClientImpl = (SignInClientImpl) this;
        // Posting moves completion off the binder thread onto the handler's thread.
        signInClientImpl.handler.post(new SignInCompletionTask(signInClientImpl, signInResponse));
        break;
      }
      case 9: {
        zag response = TypedParcelReader.read(data, zag.CREATOR);
        break;
      }
      // Unknown codes return false and leave reply empty.
      default: {
        return false;
      }
    }
    reply.writeNoException();
    return true;
  }
}
