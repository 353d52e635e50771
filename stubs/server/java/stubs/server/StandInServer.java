/*
 * Stand-in trading server (stubs/server), not part of the app. The broker's trading server cannot
 * be had here; this program lets the app's own client code run against loopback. It listens on
 * 127.0.0.1 only: a balancer endpoint (GET .../balancer?platform=NAME answers the plain text
 * NAME=127.0.0.1:PORT), on the same port an RSS news feed (GET /news, from stubs/server/news.tsv),
 * both also over HTTPS on a second port when a keystore is given (the app's balancer lookup is TLS only),
 * and the trading socket (ClientLink). State is in memory (Market), seeded
 * from stubs/server/seed.json; quotes move once a second.
 *
 * Run: see the README ("Stand-in trading server"). Arguments, all optional:
 *   --port N (trading socket, default 8441; 0 picks a free port), --balancer-port N (default 8440;
 *   -1 for none), --seed FILE (default stubs/server/seed.json), --tick-ms N (default 1000),
 *   --news FILE (default stubs/server/news.tsv), --https-port N (default 8439; -1 for none) with
 *   --keystore FILE (PKCS12; no HTTPS without it) and --keystore-password PW.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer implements AutoCloseable {

    public final Market market;
    public final Answers answers;
    final PrintStream log;
    final List<ClientLink> links = new CopyOnWriteArrayList<>();
    ServerSocket serverSocket;
    HttpServer balancer;
    HttpServer httpsBalancer;
    News news = new News(News.DEFAULT_FILE);
    ScheduledExecutorService ticker;
    Thread acceptor;

    public StandInServer(Market market, PrintStream log) {
        this.market = market;
        this.answers = new Answers(market);
        this.log = log;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public int balancerPort() {
        return balancer == null ? -1 : balancer.getAddress().getPort();
    }

    /** Opens the trading socket and (unless balancerPort is negative) the balancer, both on loopback. */
    public StandInServer start(int port, int balancerPort, long tickMs) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serverSocket = new ServerSocket(port, 50, loopback);
        if (balancerPort >= 0) {
            balancer = HttpServer.create(new InetSocketAddress(loopback, balancerPort), 0);
            serve(balancer);
        }
        acceptor = new Thread(this::accept, "stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "stand-in market");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(this::tick, tickMs, tickMs, TimeUnit.MILLISECONDS);
        return this;
    }

    /** The balancer answer and the news feed, on the plain balancer and on the HTTPS one alike. */
    void serve(HttpServer http) {
        http.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String platform = null;
            if (query != null)
                for (String part : query.split("&"))
                    if (part.startsWith("platform="))
                        platform = URLDecoder.decode(part.substring(9), StandardCharsets.UTF_8.name());
            boolean ok = "GET".equals(exchange.getRequestMethod())
                    && exchange.getRequestURI().getPath().endsWith("/balancer") && platform != null && !platform.isEmpty();
            String body = ok ? platform + "=127.0.0.1:" + port() + "\n" : "usage: GET .../balancer?platform=NAME\n";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(ok ? 200 : 400, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            log.println("balancer: " + exchange.getRequestURI() + " -> " + body.trim());
        });
        http.createContext("/news", exchange -> {
            byte[] bytes = news.rss(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            log.println("news: " + exchange.getRequestURI());
        });
        http.start();
    }

    /**
     * Opens the balancer over HTTPS on loopback as well, with the key pair in a PKCS12 keystore
     * (run.sh makes a self-signed one for IP 127.0.0.1): the app's balancer lookup is TLS only.
     */
    public StandInServer startHttps(int httpsPort, Path keystore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        httpsBalancer = https;
        serve(https);
        return this;
    }

    public int httpsPort() {
        return httpsBalancer == null ? -1 : httpsBalancer.getAddress().getPort();
    }

    void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                ClientLink link = new ClientLink(socket, answers, log);
                links.add(link);
                log.println(link.name + ": connected");
                Thread thread = new Thread(() -> {
                    link.run();
                    links.remove(link);
                }, "stand-in " + link.name);
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed())
                    log.println("accept failed: " + e);
            }
        }
    }

    void tick() {
        try {
            long now = System.currentTimeMillis();
            market.tick(now);
            long revision;
            synchronized (market) {
                revision = market.revision;
            }
            for (ClientLink link : links)
                link.refresh(revision, now);
        } catch (RuntimeException e) {
            log.println("tick failed: " + e);
        }
    }

    @Override
    public void close() {
        if (ticker != null)
            ticker.shutdownNow();
        if (balancer != null)
            balancer.stop(0);
        if (httpsBalancer != null)
            httpsBalancer.stop(0);
        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (ClientLink link : links)
            link.close();
    }

    public static void main(String[] args) throws Exception {
        int port = 8441;
        int balancerPort = 8440;
        long tickMs = 1000;
        Path seed = Paths.get("stubs/server/seed.json");
        Path news = News.DEFAULT_FILE;
        int httpsPort = 8439;
        Path keystore = null;
        String keystorePassword = "";
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--balancer-port": balancerPort = Integer.parseInt(args[i + 1]); break;
                case "--seed": seed = Paths.get(args[i + 1]); break;
                case "--tick-ms": tickMs = Long.parseLong(args[i + 1]); break;
                case "--news": news = Paths.get(args[i + 1]); break;
                case "--https-port": httpsPort = Integer.parseInt(args[i + 1]); break;
                case "--keystore": keystore = Paths.get(args[i + 1]); break;
                case "--keystore-password": keystorePassword = args[i + 1]; break;
                default: throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
        if (!seed.toFile().exists() && Paths.get("..").resolve(seed).toFile().exists())
            seed = Paths.get("..").resolve(seed);
        Market market = Market.load(seed, System.nanoTime());
        StandInServer server = new StandInServer(market, System.out);
        server.news = new News(news);
        server.start(port, balancerPort, tickMs);
        if (keystore != null && httpsPort >= 0)
            server.startHttps(httpsPort, keystore, keystorePassword.toCharArray());
        System.out.println("stand-in trading server: socket 127.0.0.1:" + server.port()
                + (server.balancerPort() >= 0 ? ", balancer http://127.0.0.1:" + server.balancerPort() + "/balancer?platform=NAME, news http://127.0.0.1:" + server.balancerPort() + "/news" : "")
                + (server.httpsPort() >= 0 ? ", balancer https://127.0.0.1:" + server.httpsPort() + "/balancer?platform=NAME" : "")
                + ", " + market.instruments.size() + " instruments, users " + userNames(market) + " (seed " + seed + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        Thread.currentThread().join();
    }

    static String userNames(Market market) {
        StringBuilder names = new StringBuilder();
        for (Market.User user : market.users)
            names.append(names.length() == 0 ? "" : ", ").append(user.login);
        return names.toString();
    }
}
