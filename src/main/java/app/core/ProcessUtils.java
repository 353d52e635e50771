/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline and caches it in
 * static fields. Once a non-null name is stored, later calls return it without touching the file.
 * A failed read leaves processName null, so the next call tries again.
 */
package app.core;

import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

public class ProcessUtils {
    public static String processName = null;
    public static int processId = 0;

    @Nullable
    public static String getProcessName() {
        if (processName == null) {
            if (processId == 0) {
                // A processId of 0 means not yet set, so the real pid is fetched once and kept.
                processId = android.os.Process.myPid();
            }
            String name = null;
            if (processId > 0) {
                BufferedReader reader = null;
                try {
                    String path = "/proc/" + processId + "/cmdline";
                    // Disk reads are allowed only while the file is opened, and the old policy is
                    // restored in finally even if opening throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        reader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    String line = reader.readLine();
                    Objects.requireNonNull(line, "null reference");
                    // cmdline separates arguments with NUL characters, and trim strips characters
                    // up to U+0020, so a line "name\0" becomes "name".
                    name = line.trim();
                } catch (IOException e) {
                    // an unreadable cmdline leaves the name unset
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            processName = name;
        }
        return processName;
    }
}
