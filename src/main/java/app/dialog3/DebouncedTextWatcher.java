/*
 * Debounces typing into a search field: each text change while the field has focus removes any
 * pending callback from the host's handler and posts it again one second later, so the callback
 * runs once typing pauses. The before and during change hooks do nothing for any kind.
 */
package app.dialog3;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.offline.InputViewHolder;

import com.easy.all.language.translate.ui.offline.OfflineSettingActivity;

/**
 * One watcher serves three screens. kind fixes which holder and target types are expected: 0 the
 * language dialog's search row (InputViewHolder of this package), 1 the language picker's
 * (SearchViewHolder), any other the offline screen's (app.offline.InputViewHolder).
 */
public final class DebouncedTextWatcher implements TextWatcher
{
    /**
     * The casts in afterTextChanged rely on this; a holder or target of the wrong type for the
     * kind throws ClassCastException on the first text change.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object target;

    public DebouncedTextWatcher(int type, RecyclerView.ViewHolder viewHolder, Object host)
    {
        kind = type;
        holder = viewHolder;
        target = host;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Restarts the one-second delayed callback while the input has focus.
        switch (kind)
        {
            case 0:
                app.dialog3.InputViewHolder p = (app.dialog3.InputViewHolder) holder;
                // Changes made while the field lacks focus schedule nothing.
                if (((EditText) p.binding.childView).isFocused())
                {
                    LanguageSelectDialog dialog = (LanguageSelectDialog) target;
                    Handler handler = dialog.mainHandler;
                    // Removing before posting keeps at most one pending run; for keystrokes at 0,
                    // 300 and 700 ms the callback runs once, at 1700 ms, instead of three times.
                    handler.removeCallbacks(p.callback);
                    dialog.mainHandler.postDelayed(p.callback, 1000L);
                }
                return;

            case 1:
                SearchViewHolder searchBinding = (SearchViewHolder) holder;
                if (((EditText) searchBinding.binding.childView).isFocused())
                {
                    LanguagePickerDialog pickerDialog = (LanguagePickerDialog) target;
                    pickerDialog.mainHandler.removeCallbacks(searchBinding.callback);
                    pickerDialog.mainHandler.postDelayed(searchBinding.callback, 1000L);
                }
                return;

            default:
                InputViewHolder inputHolder = (InputViewHolder) holder;
                if (((EditText) inputHolder.binding.childView).isFocused())
                {
                    OfflineSettingActivity activity = (OfflineSettingActivity) target;
                    // In the offline case the holder's clickListener is the Runnable posted, on
                    // the activity's own handler.
                    activity.handler.removeCallbacks(inputHolder.clickListener);
                    activity.handler.postDelayed(inputHolder.clickListener, 1000L);
                }
        }
    }

    private final void onInsertStart(int start, int before, int count, CharSequence s) {}

    private final void onInsertEnd(int start, int before, int count, CharSequence s)
    {
    }

    private final void onDeleteStart(int start, int before, int count, CharSequence s)
    {
    }

    private final void onDeleteEnd(int start, int before, int count, CharSequence s)
    {
    }

    private final void onReplaceStart(int start, int before, int count, CharSequence s)
    {
    }

    private final void onReplaceEnd(int start, int before, int count, CharSequence s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int after, int count)
    {
        // Every branch returns at once; only afterTextChanged acts on the text.
        switch (kind)
        {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count)
    {
        switch (kind)
        {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
