/*
 * Exercises the Android engine classes under Robolectric against real assets. It covers image
 * loading and cutting, drawing into a frame buffer checked pixel by pixel, touch tracking through
 * synthetic MotionEvents, private file and asset streams, and music and sound playback through
 * Robolectric's shadows. Each test builds its own engine objects on the activity.
 */
package com.dradarix.framework.implementation;

import static com.dradarix.roulette.AppTest.near;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dradarix.framework.Graphics;
import com.dradarix.framework.Graphics.ImageFormat;
import com.dradarix.framework.Image;
import com.dradarix.framework.Input.TouchEvent;
import com.dradarix.framework.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * JUnit makes a fresh instance per test, so each test gets its own fully set-up activity for
     * assets and context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void imagesLoadFromAssetsInTheirFormat() {
        Graphics g = new AndroidGraphics(activity.getAssets(), Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));
        Image chip = g.newImage("chip.png", ImageFormat.ARGB8888);
        assertEquals(40, chip.getWidth());
        assertEquals(40, chip.getHeight());
        // An RGB565 request comes back as RGB565, because image() reports the config the decoder
        // used.
        assertEquals(ImageFormat.RGB565, g.newImage("splash.png", ImageFormat.RGB565).getFormat());

        // After the format come width 30, height 20, cut start 75 and cut width 525, so columns 75
        // to 599 are scaled down to 30 by 20.
        Image key = g.newImage("keys_new.png", ImageFormat.ARGB8888, 30, 20, 75, 525);
        assertEquals(30, key.getWidth());
        assertEquals(20, key.getHeight());
        // Compares with the tolerance of AppTest.near, since scaling with filtering blends
        // neighbouring pixels.
        assertTrue(near(0xFF4A6E9E, ((AndroidImage) key).bitmap.getPixel(15, 6)));

        // A missing asset surfaces as the RuntimeException thrown by decode.
        assertThrows(RuntimeException.class, () -> g.newImage("missing.png", ImageFormat.ARGB8888));
    }

    @Test
    public void drawCallsPaintTheFrameBuffer() {
        Bitmap frame = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
        Graphics g = new AndroidGraphics(activity.getAssets(), frame);
        assertEquals(854, g.getWidth());
        assertEquals(480, g.getHeight());
        g.clearScreen(Color.WHITE);
        assertEquals(Color.WHITE, frame.getPixel(5, 5));
        g.drawRect(10, 10, 20, 20, Color.RED);
        assertEquals(Color.RED, frame.getPixel(29, 29));
        // A 20 pixel square starting at 10 ends at 29, so pixel 30 stays white.
        assertEquals(Color.WHITE, frame.getPixel(30, 30));
        g.drawLine(0, 50, 100, 50, Color.BLUE);
        // The line is checked loosely: full blue and a red channel below 200.
        assertTrue(Color.blue(frame.getPixel(60, 50)) == 255 && Color.red(frame.getPixel(60, 50)) < 200);
        g.drawPixel(3, 3, Color.GREEN);
        assertEquals(Color.GREEN, frame.getPixel(3, 3));
        g.drawCircle(200, 200, 18, Color.RED);
        // Radius 18 puts the ring on x 218; the centre stays white because the ring paint only
        // strokes.
        assertEquals(Color.RED, frame.getPixel(218, 200));
        assertEquals(Color.WHITE, frame.getPixel(200, 200));

        Image chip = g.newImage("chip.png", ImageFormat.ARGB8888);
        g.drawImage(chip, 300, 300);
        // The unscaled chip covers 300 to 339, so 320, 320 lies inside it.
        assertTrue(near(0xFFB0182A, frame.getPixel(320, 320)));
        // Copies the chip's lower right 20 by 20 quarter to 400, 300. The point 425, 325 lies
        // beyond that 20 pixel extent and stays white.
        g.drawImage(chip, 400, 300, 20, 20, 20, 20);
        assertTrue(near(0xFFB0182A, frame.getPixel(402, 302)));
        assertEquals(Color.WHITE, frame.getPixel(425, 325));
        g.drawScaledImage(chip, 500, 300, 80, 80, 0, 0, 40, 40);
        // The chip is doubled to 80 by 80, centred on 540, 340.
        assertTrue(near(0xFFB0182A, frame.getPixel(540, 340)));

        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setColor(Color.BLUE);
        // Baseline 100 with size 40 puts the glyphs in rows 60 to 99, which the first inked check
        // counts.
        g.drawString("WWWW", 600, 100, paint);
        // The default-size black text at baseline 200 is smaller, so its check covers only rows
        // 185 to 199 and asks for fewer inked pixels.
        g.drawString("WWWW", 600, 200);
        assertTrue(inked(frame, 600, 60, 100, 40) > 100);
        assertTrue(inked(frame, 600, 185, 60, 15) > 10);
        g.drawARGB(255, 0, 0, 0);
        // An opaque drawARGB replaces the white everywhere.
        assertEquals(Color.BLACK, frame.getPixel(5, 5));
    }

    /** How many pixels of the region are no longer white. */
    static int inked(Bitmap frame, int x, int y, int width, int height) {
        // Counts any colour other than pure white, so antialiased edges count too.
        int count = 0;
        for (int i = x; i < x + width; i++)
            for (int j = y; j < y + height; j++)
                if (frame.getPixel(i, j) != Color.WHITE)
                    count++;
        return count;
    }

    /**
     * Builds and dispatches one MotionEvent whose pointers get ids 0, 1 and so on in order, taking
     * x, y pairs from xy. The action may carry a pointer index in its upper bits. The view
     * forwards the event to the listener that the handler registered.
     */
    static void send(View view, int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Zero meta and button state, precision 1 in x and y, and zero device, edge flags, source
        // and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void multiTouchFollowsEachFingerScaledAndHandsEventsOutOnce() {
        View view = new View(activity);
        // Scale 2 in x and 0.5 in y.
        TouchHandler touch = new MultiTouchHandler(view, 2f, 0.5f);
        send(view, MotionEvent.ACTION_DOWN, 10, 20);
        // Pointer index 1 in the action bits marks the second finger as the one going down; 100,
        // 200 scales to 200, 100.
        send(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 20, 100, 200);
        assertTrue(touch.isTouchDown(0) && touch.isTouchDown(1));
        assertEquals(200, touch.getTouchX(1));
        assertEquals(100, touch.getTouchY(1));
        // A move raises no event but still updates finger 1 to x 150, stored as 300.
        send(view, MotionEvent.ACTION_MOVE, 10, 20, 150, 220);
        assertEquals(300, touch.getTouchX(1));
        send(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 20, 150, 220);
        assertFalse(touch.isTouchDown(1));
        assertTrue(touch.isTouchDown(0));

        List<TouchEvent> events = touch.getTouchEvents();
        // Down of finger 0, down of finger 1 and up of finger 1; the move adds none.
        assertEquals(3, events.size());
        assertEquals(TouchEvent.TOUCH_DOWN, events.get(1).type);
        assertEquals(1, events.get(1).pointer);
        assertEquals(200, events.get(1).x);
        assertEquals(TouchEvent.TOUCH_UP, events.get(2).type);
        assertEquals(300, events.get(2).x);
        // A second fetch finds nothing, since each event is handed out once.
        assertTrue(touch.getTouchEvents().isEmpty());

        send(view, MotionEvent.ACTION_UP, 10, 20);
        // clear discards the up just queued, yet that up has already cleared finger 0's down flag.
        touch.clearTouchEvents();
        assertTrue(touch.getTouchEvents().isEmpty());
        assertFalse(touch.isTouchDown(0));
    }

    @Test
    public void singleTouchFollowsTheFirstFingerOnly() {
        View view = new View(activity);
        TouchHandler touch = new SingleTouchHandler(view, 1f, 1f);
        send(view, MotionEvent.ACTION_DOWN, 10, 20);
        // With a limit of one pointer, finger id 1 is skipped, so it never counts as down.
        send(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 20, 100, 200);
        // Cancel yields an up for finger 0 only, giving two events in all.
        send(view, MotionEvent.ACTION_CANCEL, 10, 20, 100, 200);
        assertFalse(touch.isTouchDown(1));
        assertFalse(touch.isTouchDown(0));
        List<TouchEvent> events = touch.getTouchEvents();
        assertEquals(2, events.size());
        assertEquals(0, events.get(1).pointer);
        assertEquals(TouchEvent.TOUCH_UP, events.get(1).type);
    }

    @Test
    public void filesAreWrittenAndReadBackBesideTheAssets() throws Exception {
        // Constructing it also sets the static context and preferences that the test compares at
        // the end.
        AndroidFileIO files = new AndroidFileIO(activity);
        try (OutputStream out = files.writeFile("scores.txt")) {
            out.write("42".getBytes());
        }
        try (InputStream in = files.readFile("scores.txt")) {
            assertEquals("42", new String(in.readAllBytes()));
        }
        try (InputStream in = files.readAsset("chip.png")) {
            // A PNG file begins with one byte and then the letters PNG, so bytes 1 to 3 show the
            // asset stream reads the raw file.
            assertEquals("PNG", new String(in.readNBytes(4), 1, 3));
        }
        // readFile of a missing name throws before any stream exists.
        assertThrows(java.io.FileNotFoundException.class, () -> files.readFile("missing.txt"));
        assertSame(AndroidFileIO.sharedPreferences, files.getSharedPref());
        assertSame(activity, files.getContext());
    }

    @Test
    public void musicAndSoundPlayFromAssets() {
        // Gives every media source an info record so MediaPlayer.prepare succeeds under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AndroidAudio audio = new AndroidAudio(activity);
        Music music = audio.createMusic("beep.wav");
        // Construction prepares the player, so a new track is not stopped.
        assertFalse(music.isStopped());
        music.setLooping(true);
        assertTrue(music.isLooping());
        music.setVolume(0.5f);
        music.play();
        assertTrue(music.isPlaying());
        music.pause();
        assertFalse(music.isPlaying());
        music.stop();
        assertTrue(music.isStopped());
        // Play after stop prepares again before starting.
        music.play();
        assertTrue(music.isPlaying());
        music.seekBegin();
        music.dispose();

        audio.createSound("beep.wav").play(0.25f);
        // The shadow keeps each playback in a private list, read here by reflection to check the
        // volume passed in.
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(audio.soundPool), "playedSounds");
        assertEquals(0.25f, played.get(0).leftVolume, 0);
        // A missing sound asset fails in openFd and comes back as a RuntimeException.
        assertThrows(RuntimeException.class, () -> audio.createSound("missing.wav"));
    }
}
