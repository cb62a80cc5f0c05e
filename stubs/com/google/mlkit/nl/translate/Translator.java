/*
 * Stand-in for ML Kit's on-device translator (com.google.mlkit; ML Kit is not served by the registry). No served
 * package can translate here: see Translation.java for what the stand-in answers.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface Translator extends Closeable {

    Task<String> translate(String text);

    @Override
    void close();
}
