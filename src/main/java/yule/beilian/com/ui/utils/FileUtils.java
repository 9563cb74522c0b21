package yule.beilian.com.ui.utils;

import java.io.File;

/**
 * 缓存文件的大小统计和清理
 */
public class FileUtils {

    /**
     * 文件或目录(含全部子目录)的字节数; 不存在时为0
     */
    public static long getFileSize(String path) {
        return size(new File(path));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long sum = 0;
        for (File child : children) {
            sum += size(child);
        }
        return sum;
    }

    /**
     * 删除目录下的全部文件和子目录, 目录本身保留
     */
    public static void delAllFile(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delAllFile(child.getPath());
            }
            child.delete();
        }
    }
}
