// Stand-in for Firebase Crashlytics: the report file store and its folders.
package s4;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    /** reports, native reports, priority reports */
    public final File c;
    public final File d;
    public final File e;

    public c_2(File root) {
        this.c = new File(root, "reports");
        this.d = new File(root, "native-reports");
        this.e = new File(root, "priority-reports");
    }

    /** The files of the folder that the filter accepts; none when the folder is missing. */
    public static List<File> e(File folder, FilenameFilter filter) {
        File[] files = folder.listFiles(filter);
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }

    /** The lists one after another. */
    @SafeVarargs
    public static List<File> a(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) all.addAll(list);
        return all;
    }
}
