/*
 * Stand-in for ML Kit's model manager (com.google.mlkit; ML Kit is not served by the registry). It keeps the set of
 * downloaded translation models for real, as one folder per model in <no-backup files dir>/com.google.mlkit.translate.models
 * named "<language>_en" (Hebrew under "iw"), the place where the app itself looks for model files. Nothing is fetched:
 * a download just records the model, at once, whatever the conditions. English pairs with every model and is always
 * there. Results come as play-services Tasks. Only the members the app calls.
 */
package com.google.mlkit.common.model;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class RemoteModelManager {
    private static final String MODELS_DIR = "com.google.mlkit.translate.models";
    private static RemoteModelManager instance;

    public static synchronized RemoteModelManager getInstance() {
        if (instance == null) {
            instance = new RemoteModelManager();
        }
        return instance;
    }

    private RemoteModelManager() {
    }

    @SuppressWarnings("unchecked")
    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelClass) {
        if (modelClass != TranslateRemoteModel.class) {
            return Tasks.forException(new IllegalStateException("No model manager for " + modelClass.getName()));
        }
        File dir;
        try {
            dir = modelsDir();
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        Set<T> models = new HashSet<>();
        models.add((T) new TranslateRemoteModel.Builder(TranslateLanguage.ENGLISH).build());
        for (String language : TranslateLanguage.getAllLanguages()) {
            if (new File(dir, fileName(language)).isDirectory()) {
                models.add((T) new TranslateRemoteModel.Builder(language).build());
            }
        }
        return Tasks.forResult(models);
    }

    public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        try {
            String language = languageOf(model);
            if (!TranslateLanguage.ENGLISH.equals(language)) {
                File file = new File(modelsDir(), fileName(language));
                if (!file.isDirectory() && !file.mkdirs()) {
                    throw new IllegalStateException("Cannot store the model for " + language);
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
        try {
            String language = languageOf(model);
            if (!TranslateLanguage.ENGLISH.equals(language)) {
                delete(new File(modelsDir(), fileName(language)));
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static String languageOf(RemoteModel model) {
        if (!(model instanceof TranslateRemoteModel)) {
            throw new IllegalArgumentException("Unsupported model " + model);
        }
        return ((TranslateRemoteModel) model).getLanguage();
    }

    private static String fileName(String language) {
        return ("he".equals(language) ? "iw" : language) + "_en";
    }

    private static File modelsDir() throws Exception {
        Context context = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (context == null) {
            throw new IllegalStateException("No application context");
        }
        return new File(context.getNoBackupFilesDir(), MODELS_DIR);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
