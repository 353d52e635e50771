/*
 * Round-trips transfer objects through ObjectWriter and ObjectReader sharing one type registry. It
 * checks that a full object reads back equal, that a patch made by copy(old) reads back incomplete
 * and equals the updated object once merged onto the old one, that null survives, and that an
 * object on which validate() was never called is refused with IllegalStateException.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ObjectWriterTest {

    /**
     * Built once and shared by writer and reader, so both sides map types the same way when the
     * bytes are decoded.
     */
    private static final TypeRegistryBase TYPES = new DxTypeRegistry(39, new ScopeModule(7).forVersion(39));

    /**
     * Writes one message into memory, flushes so every buffered byte reaches the array, and reads
     * a single object back from those bytes.
     */
    private static TransferObject roundTrip(TransferObject message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectWriter writer = new ObjectWriter(bytes, TYPES);
        writer.writeMessage(message);
        writer.flush();
        return new ObjectReader(new ByteArrayInputStream(bytes.toByteArray()), TYPES).readObject();
    }

    @Test
    public void loginRequestIsReadBackEqual() throws IOException {
        LoginRequestTO request = new LoginRequestTO(new CredentialsTO("trader", "secret"), new AccountKeyTO(0, "ACC-1"));
        // validate() comes before writing because the writer refuses objects that have not been
        // through it, as the last test shows.
        request.validate();

        TransferObject read = roundTrip(request);

        assertEquals(request, read);
        // The two-argument AccountKeyTO was given no platform type, and the read copy carries the
        // UNKNOWN constant in that field.
        assertSame(PlatformTypeEnum.UNKNOWN, ((LoginRequestTO) read).accountKey.platformType);
    }

    @Test
    public void patchReadBackAppliesToTheOldState() throws IOException {
        AccountKeyTO old = new AccountKeyTO(1, "A");
        old.validate();
        AccountKeyTO updated = new AccountKeyTO(5, "B");
        updated.validate();

        // copy(old) yields a patch from the old key to the updated one; it is validated before
        // writing like any other object, reads back marked incomplete, and only after
        // mergeWith(old) equals the updated key.
        TransferObject patch = updated.copy(old);
        patch.validate();
        AccountKeyTO received = (AccountKeyTO) roundTrip(patch);
        assertTrue(received.incomplete);
        received.mergeWith(old);

        assertEquals(updated, received);
    }

    @Test
    public void nullIsWrittenAsZero() throws IOException {
        assertNull(roundTrip(null));
    }

    @Test(expected = IllegalStateException.class)
    public void unfrozenObjectIsRefused() throws IOException {
        roundTrip(new AccountKeyTO());
    }
}
