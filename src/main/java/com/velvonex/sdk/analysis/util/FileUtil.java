package com.velvonex.sdk.analysis.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The cache of events still to be sent: a file in the app's files dir holding one JSON text per
 * line, oldest first.
 */
public class FileUtil {
    private static final String CACHE_FILE = "jh_analysis_cache";

    /** Adds one JSON text at the end of the cache. */
    public static synchronized void writeJsonToFile(Context context, String json) {
        try (FileOutputStream out = context.openFileOutput(CACHE_FILE, Context.MODE_APPEND)) {
            out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.d("FileUtil write failed: " + e);
        }
    }

    /** Takes the oldest JSON text out of the cache and returns it, or "" when nothing is cached. */
    public static synchronized String readJsonFromFile(Context context) {
        File file = new File(context.getFilesDir(), CACHE_FILE);
        if (!file.exists()) {
            return "";
        }
        List<String> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty()) {
                    entries.add(line);
                }
            }
        } catch (IOException e) {
            Log.d("FileUtil read failed: " + e);
            return "";
        }
        if (entries.isEmpty()) {
            return "";
        }
        String first = entries.remove(0);
        try (FileOutputStream out = context.openFileOutput(CACHE_FILE, Context.MODE_PRIVATE)) {
            for (String entry : entries) {
                out.write((entry + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            Log.d("FileUtil write failed: " + e);
        }
        return first;
    }
}
