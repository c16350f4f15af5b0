package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs commands in a root shell ("su -c"). Whether the app has root is known only after a first
 * command has run: until then {@link #isAppGrantedRoot()} answers null.
 */
public abstract class Shell {
    private static volatile Boolean rootGranted;
    private static final String ROOT_MARKER = "shell-root-granted";

    private Shell() {
    }

    /** TRUE or FALSE once a root command has run, null while that is still unknown. */
    public static Boolean isAppGrantedRoot() {
        return rootGranted;
    }

    public static Job cmd(String... commands) {
        return new Job(commands);
    }

    /** Commands waiting to run; {@link #exec()} runs them together, synchronously. */
    public static final class Job {
        private final String[] commands;

        Job(String[] commands) {
            this.commands = commands;
        }

        public Result exec() {
            List<String> out = new ArrayList<>();
            int code;
            try {
                Process process = new ProcessBuilder("su", "-c", "echo " + ROOT_MARKER + "\n" + String.join("\n", commands))
                        .redirectErrorStream(true)
                        .start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        out.add(line);
                    }
                }
                code = process.waitFor();
                // The marker is printed only when su has let the commands run as root.
                rootGranted = out.remove(ROOT_MARKER);
            } catch (IOException e) {
                // no su binary: the device is not rooted
                rootGranted = Boolean.FALSE;
                code = 1;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                code = 1;
            }
            return new Result(code, out);
        }
    }

    public static final class Result {
        private final int code;
        private final List<String> out;

        Result(int code, List<String> out) {
            this.code = code;
            this.out = Collections.unmodifiableList(out);
        }

        public int getCode() {
            return code;
        }

        public List<String> getOut() {
            return out;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }
}
