/*
 * Holds the settings for file logging and maps them to files on disk. Logs live under baseDir in
 * one folder per day named yyyy-MM-dd, each holding numbered files such as 1.log and 2.log.
 * currentFile picks today's folder, creating it if needed, and resolveFile returns the
 * highest-numbered file, or the next number once that file passes the size limit, deleting the
 * lowest-numbered files beyond the count limit. cleanExpired removes whole day folders older than
 * maxAge. The file filter and comparator both rely on fileIndex, so only names with an integer
 * before the first dot take part.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.logging;

import android.support.v7.recyclerview.extensions.ListAdapter.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class LogConfig {

    /**
     * FileLogger uses this as the worker thread's name.
     */
    private String prefix = "Tracer.File";
    private File baseDir;
    /**
     * The defaults Integer.MAX_VALUE and Long.MAX_VALUE leave the size, count and age limits
     * effectively off: the size and age tests can never be exceeded, and the count of files to
     * delete comes out negative.
     */
    private int maxFileSize = Integer.MAX_VALUE;// in bytes
    private int maxFileCount = Integer.MAX_VALUE;
    private int bufferSize = 4 * 1024;// in chars
    private long interval = 10 * 1000;// in millisecond
    private int threadPriority = 10;
    private long maxAge = Long.MAX_VALUE; // in milliseconds
    private String extension = ".log";
    /**
     * Accepts files that end in the extension and have an integer before the first dot; other
     * names, such as notes.log, are ignored and never deleted by resolveFile.
     */
    private FileFilter logFileFilter = new FileFilter() {
        @Override
        public boolean accept(File dir) {
            final boolean extensionOk = dir.getName().endsWith(getExtension());
            if (!extensionOk) {
                return false;
            } else {
                int index = fileIndex(dir);
                if (index == -1) {// skip invalid name
                    return false;
                }
                return true;
            }
        }
    };
    /**
     * Accepts only directories whose name parses as a yyyy-MM-dd date after the epoch, so other
     * folders under baseDir survive cleanExpired.
     */
    private static FileFilter dirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (!pathname.isDirectory()) {
                return false;
            }
            final long date = parseDate(pathname);
            return date > 0 ? true : false;
        }
    };
    /**
     * Orders by numeric index, so 10.log sorts after 9.log, unlike a plain name sort.
     */
    private Comparator<? super File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            int index1 = fileIndex(o1);
            int index2 = fileIndex(o2);
            return index1 - index2;
        }
    };

    /**
     * Returns the start of the named day in the default time zone as epoch milliseconds, or -1
     * when the name does not parse.
     */
    public static long parseDate(File file) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(file.getName());
            return date.getTime();
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Every field that has a setter is assigned here, so the initial values above are replaced by
     * the arguments.
     */
    public LogConfig(File baseDir, int maxFileCount, int maxFileSize, int bufferSize, String prefix, long interval,
                     int threadPriority, String extension, long maxAge) {
        setBaseDir(baseDir);
        setMaxFileCount(maxFileCount);
        setMaxFileSize(maxFileSize);
        setBufferSize(bufferSize);
        setPrefix(prefix);
        setInterval(interval);
        setThreadPriority(threadPriority);
        setExtension(extension);
        setMaxAge(maxAge);
    }

    public File currentFile() {
        long now = System.currentTimeMillis();
        return fileForTime(now);
    }

    private File fileForTime(long time) {
        File dir = dirForTime(time);
        return resolveFile(dir);
    }

    /**
     * The folder name uses the default time zone, so day boundaries follow local time; the folder
     * is created on every call where it does not already exist.
     */
    public File dirForTime(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String datetime = df.format(time);
        File dir = new File(getBaseDir(), datetime);
        dir.mkdirs();
        return dir;
    }

    /**
     * 1、获取已有的日志文件列表； 2、如果为空，则新建第1个文件返回； 3、如果不为空，则根据序号排序； 4、获取最后一个文件，如果超过大小限制，则创建下一个文件； 5、根据文件数量阈值，删除过多的文件；
     *
     * @param dir 在哪个目录下面生成缓存文件
     */
    private File resolveFile(File dir) {
        File[] files = listLogFiles(dir);
        if (files == null || files.length == 0) {
            // An empty day starts at index 1; the file is only named here and is created when it
            // is opened for writing.
            return new File(dir, 1 + getExtension());
        }

        // 按序号升序排列日志
        sortFiles(files);

        File lastFile = files[files.length - 1];
        // Number of oldest files to delete; it is negative while under the limit, which leaves the
        // loop below with nothing to do.
        int size = files.length - getMaxFileCount();

        // 文件达到单个文件的阈值
        if ((int) lastFile.length() > getMaxFileSize()) {
            int index = fileIndex(lastFile);
            lastFile = new File(dir, (index + 1) + getExtension());
            // Reserves room for the new file. Example: with a limit of 3, files 1 to 4, and 4.log
            // too big, size goes from 1 to 2, 1.log and 2.log are deleted, and 5.log is returned,
            // leaving three files.
            size++;
        }

        // 删除冗余的文件，保持不超文件数量
        for (int i = 0; i < size; i++) {
            files[i].delete();
        }
        return lastFile;
    }

    public File[] listLogFiles(File dir) {
        return dir.listFiles(logFileFilter);
    }

    /**
     * Age is measured from the start of the folder's day. Example: with maxAge of 7 days
     * (604800000 ms), a folder dated eight days ago is deleted.
     */
    public void cleanExpired() {
        if (getBaseDir() == null) {
            return;
        }
        File[] directories = getBaseDir().listFiles(dirFilter);
        if (directories == null) {
            return;
        }
        for (File dir : directories) {
            final long date = parseDate(dir);
            final long duration = System.currentTimeMillis() - date;
            if (duration > getMaxAge()) {
                FileUtils.delete(dir);
            }
        }
    }

    public File[] sortFiles(File[] files) {
        Arrays.sort(files, fileComparator);
        return files;
    }

    /**
     * Example: 12.log gives 12; a name with no dot or a non-numeric prefix gives -1.
     */
    private static int fileIndex(File file) {
        try {
            String name = file.getName();
            int index = name.indexOf('.');
            String str = name.substring(0, index);
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return -1;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public File getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(File baseDir) {
        this.baseDir = baseDir;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
