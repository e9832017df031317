/*
 * Abstracts storage access: opening bundled assets for reading, reading and writing named files,
 * and exposing the Android context and shared preferences behind them.
 */
package com.dradarix.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    InputStream readAsset(String file) throws IOException;

    InputStream readFile(String file) throws IOException;

    OutputStream writeFile(String file) throws IOException;
    android.content.Context getContext();
    android.content.SharedPreferences getSharedPref();

}
