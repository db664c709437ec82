// Stand-in for ByteDance crash monitoring: the Java crash handler; it writes each crash's stack trace to a file in the app's files folder.
package android.support.v7.recyclerview.extensions.ListAdapter.cq;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class c {
    private final File dir;

    public c(Context context) {
        dir = new File(context.getFilesDir(), "tea_crash");
    }

    /** Stores the crash of thread as crash_<time>.txt. */
    public void a(Thread thread, Throwable throwable) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash_" + System.currentTimeMillis() + ".txt");
        try (PrintStream out = new PrintStream(new FileOutputStream(file))) {
            out.println("thread: " + thread.getName());
            throwable.printStackTrace(out);
        } catch (IOException ignored) {
        }
    }
}
