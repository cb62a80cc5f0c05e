/*
 * One binding type serves several row layouts. kind records which layout produced the instance,
 * and getRoot uses it to cast the shared rootView back to that layout's root class. inflateTextRow
 * yields kind 1 with a TextView as childView, and inflateEditRow yields kind 2 with an EditText.
 * Kind 0 and other values come only from callers using the constructor directly.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.all.language.translate.widget.FloatingLayout;

public final class EditRowBinding implements ViewBinding {
    /**
     * Chooses the cast in getRoot: 0 is FloatingLayout, 1 and 2 are LinearLayout, and any other
     * value is FrameLayout. A kind that does not match the real root class makes getRoot throw
     * ClassCastException.
     */
    public final int kind;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View childView;

    public EditRowBinding(@NonNull ViewGroup rootView, @NonNull View childView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.childView = childView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
              return (FloatingLayout) rootView;
            case 1:
              return (LinearLayout) rootView;
            case 2:
              return (LinearLayout) rootView;
            default:
              return (FrameLayout) rootView;
        }
    }

    @NonNull
    public static EditRowBinding inflateTextRow(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Inflates against parent for layout parameters but leaves attaching to the caller. The
        // layout's root must be a LinearLayout for the cast when the binding is built.
        View root = inflater.inflate(2131558895, parent, false);
        TextView titleRow = (TextView) ViewBindings.findChildViewById(root, 2131364031);
        if (titleRow == null) {
            String idName = root.getResources().getResourceName(2131364031);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        return new EditRowBinding((LinearLayout) root, titleRow, 1);
    }

    @NonNull
    public static EditRowBinding inflateEditRow(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(2131558900, parent, false);
        int id;
        // A failed lookup records its id and breaks out of the block, so reaching the code after
        // the block always means a required view was missing, and id names the first such view.
        missingId: {
            EditText edRow = (EditText) ViewBindings.findChildViewById(root, 2131362724);
            if (edRow == null) {
                id = 2131362724;
                break missingId;
            }
            LinearLayout layout = (LinearLayout) root;
            // This view only has to be present. If it is absent, the error reports its id instead
            // of the EditText's.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131363275) != null) {
                return new EditRowBinding(layout, edRow, 2);
            }
            id = 2131363275;
        }
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
