package com.norbenix.waseldelivery;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The replacement server of stubs/server, run as its own process before the tests (surefire's listener). When the
 * setting "wasel.server" is given (a server started by hand), that one is used; else one is started on a free
 * port and the setting points the app at it. Its console goes to target/stub-server.log, where the tests read the
 * OTPs it prints, as the real one texts them.
 */
public class StubServerProcess extends RunListener {
    private static final File LOG = new File("target/stub-server.log");

    @Override
    public void testRunStarted(Description description) throws Exception {
        String url = System.getProperty("wasel.server");
        if (url != null && !url.isEmpty()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "stubserver.StubServer", "0").redirectErrorStream(true).redirectOutput(LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 300; i++) {
            for (String line : lines()) {
                if (line.startsWith("STUB SERVER LISTENING ")) {
                    System.setProperty("wasel.server", "http://127.0.0.1:" + line.substring(22).trim() + "/");
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("the stub server did not start: " + lines());
    }

    /** The last code the server printed for this mobile number, waiting a little for it. */
    public static String otp(String mobile) throws Exception {
        for (int i = 0; i < 50; i++) {
            String code = null;
            for (String line : lines()) {
                if (line.startsWith("OTP " + mobile + " ")) {
                    code = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            if (code != null) {
                return code;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static List<String> lines() throws Exception {
        return LOG.exists() ? Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8) : java.util.Collections.emptyList();
    }
}
