/*
 * Central game object that hands out input, files, graphics and audio and switches the active
 * Screen.
 */
package com.dradarix.framework;

public interface Game {

    Input getInput();

    FileIO getFileIO();

    Graphics getGraphics();

    Audio getAudio();

    void setScreen(Screen screen);

    Screen getCurrentScreen();

    Screen getInitScreen();
}
