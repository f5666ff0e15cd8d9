/*
 * Part of the backend stand-in (see StubServer): makes the setting that points the app at it. Collects the
 * host names of the code's URLs (scheme://name.example) from src/main/java and stubs/, writes a hosts file
 * for -Djdk.net.hosts.file, and with the JDK's keytool a key store for the server, whose certificate names
 * those hosts, and a trust store holding that certificate for -Djavax.net.ssl.trustStore.
 * Run by the build (process-test-classes) and by StubServer.start() when the files are missing.
 */
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class Setup {

    static final String HOSTS = "hosts";
    static final String KEYSTORE = "server.p12";
    static final String TRUSTSTORE = "truststore.p12";
    static final String PASSWORD = "changeit";
    private static final Pattern LEARNSITE = Pattern.compile("learnsite\\(\"([A-Za-z0-9.-]+)\"");
    private static final Pattern HOST = Pattern.compile("(?:https?|wss?)://([A-Za-z0-9.-]+\\.example)(?![A-Za-z0-9-])");

    private Setup() {
    }

    /** The project folder: -Dstub.server.base, else the working directory. */
    static Path base() {
        return Paths.get(System.getProperty("stub.server.base", ".")).toAbsolutePath().normalize();
    }

    static Path home() {
        return base().resolve("stubs/server");
    }

    static Path outDir() {
        return base().resolve("target/stub-server");
    }

    /** The host names of the code's URLs, lower case. */
    static TreeSet<String> hosts() throws IOException {
        TreeSet<String> hosts = new TreeSet<>();
        for (Path root : new Path[]{base().resolve("src/main/java"), base().resolve("stubs")}) {
            if (!Files.isDirectory(root)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String name = f.toString();
                    if (f.startsWith(home()) || !(name.endsWith(".java") || name.endsWith(".kt"))) {
                        continue;
                    }
                    String text = new String(Files.readAllBytes(f), java.nio.charset.StandardCharsets.UTF_8);
                    Matcher m = HOST.matcher(text);
                    while (m.find()) {
                        hosts.add(m.group(1).toLowerCase());
                    }
                    // tool_core's ApiUrls builds its hosts as learnsite("<service>", ...): <service>.learnsite.example
                    Matcher built = LEARNSITE.matcher(text);
                    while (built.find()) {
                        hosts.add(built.group(1).toLowerCase() + ".learnsite.example");
                    }
                }
            }
        }
        return hosts;
    }

    /** Hosts file mapping every code host, localhost and this machine's name to the server's address. */
    static void writeHosts(String address) throws IOException {
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost");
        try {
            sb.append(' ').append(InetAddress.getLocalHost().getHostName());
        } catch (IOException e) {
            // this machine's name doesn't resolve (a hosts file without it is in force): localhost only
        }
        sb.append('\n');
        for (String h : hosts()) {
            sb.append(address).append(' ').append(h).append('\n');
        }
        Files.createDirectories(outDir());
        Files.write(outDir().resolve(HOSTS), sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Makes the hosts file (for 127.0.0.1), the server's key store and the trust store, anew. */
    static void make() throws IOException, InterruptedException {
        Path out = outDir();
        Files.createDirectories(out);
        for (String f : new String[]{KEYSTORE, TRUSTSTORE, "server.crt"}) {
            Files.deleteIfExists(out.resolve(f));
        }
        writeHosts("127.0.0.1");
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String h : hosts()) {
            san.append(",dns:").append(h);
        }
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", out.resolve(KEYSTORE).toString(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", out.resolve(KEYSTORE).toString(),
                "-storepass", PASSWORD, "-file", out.resolve("server.crt").toString());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", out.resolve("server.crt").toString(),
                "-storetype", "PKCS12", "-keystore", out.resolve(TRUSTSTORE).toString(), "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + log);
        }
    }

    public static void main(String[] args) throws Exception {
        make();
    }
}
