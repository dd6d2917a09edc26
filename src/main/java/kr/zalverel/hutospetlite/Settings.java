/*
 * Keeps one lazily created shared instance that finds a directory for configuration files and
 * reports a fixed playback rate. GetConfigDirectory uses a "/hutos" folder on mounted external
 * storage, creating it if absent, and otherwise falls back to the app's internal files directory.
 * The returned path always ends with a slash. readFile builds on that path to load a whole file
 * into a byte array, and getPlayFrequency returns the constant whatever its arguments are.
 */
package kr.zalverel.hutospetlite;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

public class Settings {
    private final String TAG = "Settings";
    private final String CONFIG_DIRECTORY = "/hutos";

    /**
     * Value that getPlayFrequency returns on every call.
     */
    private final int TALKING_FREQUENCY = 25000;

    private static Settings uniqueInstance;

    public Settings() {
    }

    public static Settings getInstance() {
        // The null check is repeated inside the class lock, so two callers racing on first use
        // don't both construct an instance.
        if (uniqueInstance == null) {
            synchronized (Settings.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new Settings();
                }
            }
        }

        return uniqueInstance;
    }


    public String GetConfigDirectory(Context context) {
        String out_dir = "";
        String state = Environment.getExternalStorageState();
        boolean isSdcard = state.equals(Environment.MEDIA_MOUNTED);

        if (isSdcard) {
            String external_sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            out_dir = external_sdcard + CONFIG_DIRECTORY;

            File out_dir_f = new File(out_dir);
            // mkdir's result is ignored; the exists() check below is what decides whether the
            // external path is used.
            if (!out_dir_f.exists()) {
                out_dir_f.mkdir();
            }

            if (out_dir_f.exists()) {
                out_dir += "/";
            } else {
                // If the folder could not be created, internal storage is used instead.
                out_dir = context.getFilesDir().getAbsolutePath();
                out_dir += "/";
            }
        } else {
            out_dir = context.getFilesDir().getAbsolutePath();
            out_dir += "/";
        }

        return out_dir;
    }

    private byte[] readFile(Context context, String filename) {
        byte[] ret = null;
        // GetConfigDirectory already ends in "/", so this path has a doubled slash, which File
        // collapses to one.
        File file_settings = new File(GetConfigDirectory(context) + "/" + filename);
        // Returns null when the file is missing or any exception occurs while reading.
        if ((file_settings != null) && (file_settings.exists())) {
            try {
                FileInputStream fi = new FileInputStream(file_settings);
                ret = new byte[(int) file_settings.length()];
                fi.read(ret);

                for (int i = 0; i < file_settings.length(); i++) {
                    // Each byte is logged as its signed value, from -128 to 127.
                    Log.d(TAG, "" + (int)ret[i]);
                }

                fi.close();
            } catch (Exception e) {
                ret = null;
                e.printStackTrace();
            }
        }

        return ret;
    }

    public int getPlayFrequency(Context context, String filename) {
        // The playback rate is fixed; the file is not consulted.
        return TALKING_FREQUENCY;
    }
}
