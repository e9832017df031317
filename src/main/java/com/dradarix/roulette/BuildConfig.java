package com.dradarix.roulette;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
