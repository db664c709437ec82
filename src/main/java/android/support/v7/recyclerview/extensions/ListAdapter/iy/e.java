package android.support.v7.recyclerview.extensions.ListAdapter.iy;

import com.torrafen.elf.utils.JunkCleaner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

//微信聊天图片：按日期分组的图片（tencent/MicroMsg/<账号>/image2），以及选中的图片和大小
public class e {

    private static final e INSTANCE = new e();
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Map<String, List<File>> groups = new LinkedHashMap<>();
    private final Set<File> selected = new LinkedHashSet<>();

    public static e a() {
        return INSTANCE;
    }

    /** WeChat's package name. */
    public String b() {
        return WECHAT_PACKAGE;
    }

    /** Clears the selection. */
    public synchronized void c() {
        selected.clear();
    }

    /** Size in bytes of the selected images. */
    public synchronized double f() {
        double size = 0;
        for (File file : selected) {
            size += file.length();
        }
        return size;
    }

    /** Size in bytes of the selected images (the same value as f()). */
    public double g() {
        return f();
    }

    /** Reads the chat images again, newest day first. */
    public synchronized Map<String, List<File>> d() {
        groups.clear();
        List<File> images = new ArrayList<>();
        for (Map<String, String> account : JunkCleaner.findWeChatFile("image2")) {
            for (String path : account.values()) {
                collect(new File(path), images);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (File image : images) {
            String day = format.format(new Date(image.lastModified()));
            List<File> group = groups.get(day);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(day, group);
            }
            group.add(image);
        }
        selected.retainAll(images);
        return new LinkedHashMap<>(groups);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /** The selected images, which the chat-image clean deletes. */
    public synchronized List<File> selectedFiles() {
        return new ArrayList<>(selected);
    }

    public synchronized boolean isSelected(File file) {
        return selected.contains(file);
    }

    public synchronized void setSelected(File file, boolean select) {
        if (select) {
            selected.add(file);
        } else {
            selected.remove(file);
        }
    }
}
