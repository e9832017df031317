/*
 * A loaded bitmap with its size, its pixel format and a dispose call.
 */
package com.dradarix.framework;

public interface Image {
    public int getWidth();
    public int getHeight();
    public Graphics.ImageFormat getFormat();
    public void dispose();
}
