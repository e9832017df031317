/*
 * Gives the game read access to bundled assets and read/write access to files in the app's private
 * files directory, all through the context handed to the constructor. That context and the default
 * shared preferences are stored in static fields, so each new instance replaces them for every
 * user of the class.
 */
package com.dradarix.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradarix.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets come from the app's package, files from its private storage. The context and the shared
 * preferences are also kept statically, where Prefs reads them.
 */
public class AndroidFileIO implements FileIO {
    public static Context context;
    public static SharedPreferences sharedPreferences;

    public AndroidFileIO(Context context) {
        AndroidFileIO.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public InputStream readAsset(String file) throws IOException {
        return context.getAssets().open(file);
    }

    @Override
    public InputStream readFile(String file) throws IOException {
        // Paths are relative to getFilesDir(); a missing file throws FileNotFoundException.
        return new FileInputStream(new File(context.getFilesDir(), file));
    }

    @Override
    public OutputStream writeFile(String file) throws IOException {
        // Creates the file, or truncates it if it already exists.
        return new FileOutputStream(new File(context.getFilesDir(), file));
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public SharedPreferences getSharedPref() {
        // Returns the static preferences, which the last constructed instance set.
        return sharedPreferences;
    }
}
