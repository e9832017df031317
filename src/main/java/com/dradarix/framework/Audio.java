/*
 * Factory for loading music tracks and short sound effects by file name.
 */
package com.dradarix.framework;

public interface Audio {
    Music createMusic(String file);

    Sound createSound(String file);
}
