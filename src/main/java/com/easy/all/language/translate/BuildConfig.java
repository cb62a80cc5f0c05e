package com.easy.all.language.translate;

/** What the Android Gradle plugin would generate for this build type: a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
