/*
 * Base for each game screen: it keeps the owning Game, and subclasses supply per-frame update and
 * paint plus pause, resume, back-button and dispose hooks.
 */
package com.dradarix.framework;

public abstract class Screen {
    protected final Game game;
    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();
    
    public abstract void backButton();

    public abstract void dispose();
}
