/*
 * Binds the chat bot guide layout. bind looks up six ids under the root, keeps five of the views,
 * and wraps them with the ConstraintLayout root. inflate builds a new view tree and passes it to
 * bind. A missing id, a root of another type, or a view of the wrong type makes bind throw instead
 * of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_chat_bot_guide.xml (ChatBotGuideActivity builds it with the constructor).
 * app.binding.ChatBotGuideBinding in CallbackAdapter names this same layout.
 */
public final class ChatBotGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView btnLang;

    @NonNull
    public final TextView btnConfirm;

    /** The same view as {@link #scrollView}, under the name some callers use. */
    @NonNull
    public final ScrollView svContent;

    /**
     * The parameters follow name order, not field order. The single scrollView argument fills two
     * fields, so a caller building this by hand passes five views, not six.
     */
    public ChatBotGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
            @NonNull TextView btnLang, @NonNull ScrollView scrollView, @NonNull TextView tvTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnLang = btnLang;
        this.scrollView = scrollView;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.svContent = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatBotGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBotGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching, while still passing the parent, gives the root its layout
        // params but keeps the returned view the layout's own root. That root is what bind
        // expects.
        View root = inflater.inflate(R.layout.activity_chat_bot_guide, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and then a null parent would throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatBotGuideBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // The id is set before each search, so a break leaves the id of the view that was not
        // found. Success leaves the block only through the return.
        missingId: {
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // ll_first must exist for binding to succeed, but it is not stored in any field.
            id = R.id.ll_first;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.btn_lang;
            TextView btnLang = ViewBindings.findChildViewById(rootView, id);
            if (btnLang == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new ChatBotGuideBinding((ConstraintLayout) rootView, btnConfirm, btnLang, scrollView, tvTips, tvTitle);
        }
        // With btn_lang missing, the message names "<package>:id/btn_lang". bind never gets as far
        // as btn_confirm, so only the first gap is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
