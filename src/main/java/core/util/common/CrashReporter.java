package core.util.common;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The process's uncaught-exception handler: appends each crash (time, thread, stack trace) to the
 * current run's CrashFile&lt;run&gt;.csv in the app's files folder, then hands it on to the handler
 * that was there before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A reporter installed again hands on past the earlier reporter, so a crash is kept once.
        previous = current instanceof CrashReporter ? ((CrashReporter) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        File file = new File(context.getFilesDir(), "CrashFile" + new SettingsStore(context).getCrashFileSuffix() + ".csv");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.print(System.currentTimeMillis() + "," + thread.getName() + ",\"");
            error.printStackTrace(writer);
            writer.println("\"");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
