/*
 * Posts a game result to a WordleActivity: mode 0 calls onGameResult with true, and every other
 * mode calls it with false.
 */
package app.wordle;

import com.easy.all.language.translate.ui.wordle.WordleActivity;

public final class WordleToggleRunnable implements Runnable {
    public final int mode;
    public final WordleActivity activity;

    public WordleToggleRunnable(WordleActivity wordleactivity, int mode) {
        this.mode = mode;
        this.activity = wordleactivity;
    }

    @Override
    public final void run() {
        WordleActivity wordleactivity = this.activity;
        switch (this.mode) {
            case 0:
                WordleActivity.onGameResult(wordleactivity, true);
                return;
            // Any mode but 0 lands here, including negative values.
            default:
                WordleActivity.onGameResult(wordleactivity, false);
                return;
        }
    }
}
