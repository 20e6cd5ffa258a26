package com.bellavo.daojia.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File writing for the log helper.
 */
public class FileUtils {

    /**
     * Appends content and a line break to dir/fileName, creating both if needed.
     */
    public static void writeTxtToFile(String content, String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName), true)) {
            out.write((content + "\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
