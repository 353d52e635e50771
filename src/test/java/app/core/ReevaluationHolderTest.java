/*
 * Starts a StandInServer loaded from the seed file, connects a PipestoneClientImpl to it over a
 * plain socket and logs in as the demo user before each test. The test then reads the first
 * ReevaluationState from ReevaluationHolder, which goes through AccountsByCurrencyRequest on that
 * client. The expected currencies and the account count come from the seed data.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.Market;
import stubs.server.StandInServer;

/** The accounts come re-evaluated in the display currency from the accounts feed of the stand-in server. */
public class ReevaluationHolderTest {

    private StandInServer server;
    private PipestoneClientImpl client;

    @Before
    public void start() throws Exception {
        // The server's output goes to a discarded byte stream, so tests print nothing.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7), new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.client();
        // The client connects to the port the running server reports.
        client.start(Collections.singletonList(new ConnectionSpec(new PlainSocketConnector("127.0.0.1", server.port(), 5000, 5000),
                new HandshakeParameters("test", CompressionMethod.ZLIB, EncryptionConfig.NONE, 39))));
        // A queue of one receives the login response from the callback thread.
        BlockingQueue<Object> login = new ArrayBlockingQueue<>(1);
        client.<LoginRequestTO, TransferObject>getPerformer(() -> 18).createActionId(new LoginRequestTO(new CredentialsTO("demo", "demo123"), new AccountKeyTO(0, "")),
                new RequestObserver<LoginRequestTO, TransferObject>() {
                    @Override public void onPerformed(LoginRequestTO request, TransferObject response) { login.add(response); }
                    @Override public void onLost(LoginRequestTO request) { }
                });
        // Waits up to five seconds for the login answer, so the test runs after login. The result
        // is ignored, so a failed login only shows up in the assertions.
        login.poll(5, TimeUnit.SECONDS);
    }

    /**
     * The client stops before the server closes.
     */
    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void accountsComeInTheSelectedAccountsCurrency() {
        ReevaluationHolder holder = new ReevaluationHolder(new AccountsByCurrencyRequest(client), () -> null);
        TestObserver<ReevaluationState> states = holder.getResults().test();
        // Blocks until the first state arrives over the socket.
        states.awaitCount(1);
        ReevaluationState state = states.values().get(0);
        assertEquals("USD", state.getDisplayCurrency().getCode());
        assertEquals(2, state.getAccountData().size());
        assertEquals("EUR", state.getAccountData().get(1).getAccountCurrency().getCurrencyCode());
        // Ends the subscription before @After stops the client.
        states.dispose();
    }
}
