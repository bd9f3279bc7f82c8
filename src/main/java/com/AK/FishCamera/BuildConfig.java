package com.AK.FishCamera;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
