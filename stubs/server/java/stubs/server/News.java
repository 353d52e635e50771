/*
 * Falls back to the parent directory when the feed file is missing, rereads it on each rss call,
 * skips lines starting with # or with fewer than four cells, and escapes only &, < and >.
 */
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stand-in's news feed: an RSS 2.0 channel built from stubs/server/news.tsv (one item a line:
 * hours before now, title, link, description, tab-separated), each item dated that many hours
 * before the request.
 */
final class News {

    static final Path DEFAULT_FILE = Paths.get("stubs/server/news.tsv");

    final Path file;

    News(Path file) {
        this.file = !file.toFile().exists() && Paths.get("..").resolve(file).toFile().exists()
                ? Paths.get("..").resolve(file) : file;
    }

    String rss(long now) throws IOException {
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>Stand-in news</title><link>http://127.0.0.1/</link><description>Stand-in news</description>\n");
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t");
            if (line.startsWith("#") || cells.length < 4)
                continue;
            long time = now - (long) (Double.parseDouble(cells[0]) * 3_600_000L);
            xml.append("<item><title>").append(escape(cells[1])).append("</title><link>").append(escape(cells[2]))
                    .append("</link><description>").append(escape(cells[3])).append("</description><pubDate>")
                    .append(rfc822.format(new Date(time))).append("</pubDate></item>\n");
        }
        return xml.append("</channel></rss>\n").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
