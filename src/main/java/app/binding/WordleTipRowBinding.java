/*
 * Holds typed references to one example row of the game's tips: five letter cells and a line of
 * tip text. inflate creates the row and bind finds its six children by id, in cell order and then
 * the tip. bind then builds the binding, or throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/item_wordle_tip_row.xml, an example row of the game's how-to-play sheet
 * (WordleTipsDialog binds the three rows; it names this ForecastBinding).
 */
public final class WordleTipRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * tvLetter1 to tvLetter5 map to ids tv_letter_1 to tv_letter_5 in order, so index i in code
     * matches cell i in the layout.
     */
    @NonNull
    public final TextView tvLetter1;

    @NonNull
    public final TextView tvLetter2;

    @NonNull
    public final TextView tvLetter3;

    @NonNull
    public final TextView tvLetter4;

    @NonNull
    public final TextView tvLetter5;

    @NonNull
    public final TextView tvTip;

    /**
     * Stores the cells in order; swapping two TextView arguments compiles but reorders the letters
     * on screen.
     */
    public WordleTipRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLetter1,
            @NonNull TextView tvLetter2, @NonNull TextView tvLetter3, @NonNull TextView tvLetter4,
            @NonNull TextView tvLetter5, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvLetter1 = tvLetter1;
        this.tvLetter2 = tvLetter2;
        this.tvLetter3 = tvLetter3;
        this.tvLetter4 = tvLetter4;
        this.tvLetter5 = tvLetter5;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WordleTipRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordleTipRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and attaches afterwards only if asked; a true attachToParent with a
        // null parent throws from addView.
        View root = inflater.inflate(R.layout.item_wordle_tip_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordleTipRowBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // id always holds the id being looked up, so a break leaves it naming the first missing
        // cell. For example, if tv_letter_3 is absent, tv_letter_4, tv_letter_5 and tv_tip are
        // never checked.
        missingId: {
            id = R.id.tv_letter_1;
            TextView tvLetter1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter1 == null) {
                break missingId;
            }
            id = R.id.tv_letter_2;
            TextView tvLetter2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter2 == null) {
                break missingId;
            }
            id = R.id.tv_letter_3;
            TextView tvLetter3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter3 == null) {
                break missingId;
            }
            id = R.id.tv_letter_4;
            TextView tvLetter4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter4 == null) {
                break missingId;
            }
            id = R.id.tv_letter_5;
            TextView tvLetter5 = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter5 == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            // Reached only when all six views exist; the row root must be a LinearLayout for the
            // cast.
            return new WordleTipRowBinding((LinearLayout) rootView, tvLetter1, tvLetter2, tvLetter3, tvLetter4, tvLetter5, tvTip);
        }
        // The message carries the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
