/*
 * Connects the views of the Wordle result screen layout to typed final fields, so callers reach
 * each view without repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods or hands an already inflated root to bind. Both routes end in bind, which
 * finds every required child by id and only then calls the constructor. If any of the twenty child
 * views is absent, bind throws instead of returning a partial binding, so every field of a
 * returned instance is set. The instance holds no other state, and getRoot returns the root view
 * it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.all.language.translate.R;

/**
 * Binding for res/layout/activity_wordle_result.xml.
 */
public final class ActivityWordleResultBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts whatever view it is given to ConstraintLayout, so a
     * root of another type fails with a ClassCastException before an instance exists.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBgResult;

    @NonNull
    public final AppCompatImageView ivFlash;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvResultContent;

    @NonNull
    public final TextView tvResultTip;

    @NonNull
    public final LinearLayout guess;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView btnResult;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final FrameLayout bannerLayout;

    /**
     * Typed only as View, so any view class under banner_skeleton satisfies bind, but callers need
     * a cast to reach subclass methods.
     */
    @NonNull
    public final View bannerSkeleton;

    /**
     * lottieView and lotCelebrate are both LottieAnimationView instances, found under the separate
     * ids lottie_view and lot_celebrate.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final LottieAnimationView lotCelebrate;

    @NonNull
    public final TextView tvPlayRounds;

    @NonNull
    public final TextView tvStreak;

    @NonNull
    public final TextView tvMaxStreak;

    @NonNull
    public final TextView tvWinRate;

    @NonNull
    public final AppCompatImageView ivResult;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores its arguments and performs no lookup or null check. The non-null promise on each
     * field therefore holds only as far as the caller keeps it, which bind does by checking every
     * view first. The assignments can run in any order because none of them reads another field.
     */
    public ActivityWordleResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBgResult, @NonNull AppCompatImageView ivFlash,
            @NonNull AppCompatImageView ivBack, @NonNull TextView tvResultContent,
            @NonNull TextView tvResultTip, @NonNull LinearLayout guess, @NonNull LinearLayout bottomView,
            @NonNull TextView btnShare, @NonNull TextView btnResult, @NonNull TextView btnConfirm,
            @NonNull FrameLayout bannerLayout, @NonNull View bannerSkeleton,
            @NonNull LottieAnimationView lottieView, @NonNull LottieAnimationView lotCelebrate, @NonNull TextView tvPlayRounds, @NonNull TextView tvStreak, @NonNull TextView tvMaxStreak, @NonNull TextView tvWinRate, @NonNull AppCompatImageView ivResult, @NonNull TextView tvTitle) {
        this.tvPlayRounds = tvPlayRounds;
        this.tvStreak = tvStreak;
        this.tvMaxStreak = tvMaxStreak;
        this.tvWinRate = tvWinRate;
        this.ivResult = ivResult;
        this.tvTitle = tvTitle;
        this.rootView = rootView;
        this.ivBgResult = ivBgResult;
        this.ivFlash = ivFlash;
        this.ivBack = ivBack;
        this.tvResultContent = tvResultContent;
        this.tvResultTip = tvResultTip;
        this.guess = guess;
        this.bottomView = bottomView;
        this.btnShare = btnShare;
        this.btnResult = btnResult;
        this.btnConfirm = btnConfirm;
        this.bannerLayout = bannerLayout;
        this.bannerSkeleton = bannerSkeleton;
        this.lottieView = lottieView;
        this.lotCelebrate = lotCelebrate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout stored at construction, which is the view a caller
        // adds to the screen.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must attach it.
     */
    @NonNull
    public static ActivityWordleResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWordleResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to LayoutInflater so that it returns the layout root itself rather
        // than the parent, which is the view bind needs. A non-null parent still supplies layout
        // params for the root.
        View root = inflater.inflate(R.layout.activity_wordle_result, parent, false);
        // When attachToParent is true the root is added by hand after inflation, so parent must
        // not be null in that case or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the child views in a fixed order and stops at the first one that is missing, so
     * later views are never searched. ViewBindings.findChildViewById searches below the children
     * of rootView rather than matching rootView itself.
     */
    @NonNull
    public static ActivityWordleResultBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the view that was
        // not found. For example, if tv_result_tip is absent, the block exits after the fifth
        // lookup with id equal to R.id.tv_result_tip.
        missingId: {
            id = R.id.iv_bg_result;
            AppCompatImageView ivBgResult = ViewBindings.findChildViewById(rootView, id);
            if (ivBgResult == null) {
                break missingId;
            }
            id = R.id.iv_flash;
            AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_result_content;
            TextView tvResultContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResultContent == null) {
                break missingId;
            }
            id = R.id.tv_result_tip;
            TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTip == null) {
                break missingId;
            }
            id = R.id.guess;
            LinearLayout guess = ViewBindings.findChildViewById(rootView, id);
            if (guess == null) {
                break missingId;
            }
            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }
            id = R.id.btn_share;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.btn_result;
            TextView btnResult = ViewBindings.findChildViewById(rootView, id);
            if (btnResult == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.banner_layout;
            FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }
            id = R.id.banner_skeleton;
            View bannerSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (bannerSkeleton == null) {
                break missingId;
            }
            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            id = R.id.lot_celebrate;
            LottieAnimationView lotCelebrate = ViewBindings.findChildViewById(rootView, id);
            if (lotCelebrate == null) {
                break missingId;
            }
            id = R.id.tv_play_rounds;
            TextView tvPlayRounds = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayRounds == null) {
                break missingId;
            }
            id = R.id.tv_streak;
            TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
            if (tvStreak == null) {
                break missingId;
            }
            id = R.id.tv_max_streak;
            TextView tvMaxStreak = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxStreak == null) {
                break missingId;
            }
            id = R.id.tv_win_rate;
            TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
            if (tvWinRate == null) {
                break missingId;
            }
            id = R.id.iv_result;
            AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeed. The cast requires the layout root to
            // be a ConstraintLayout.
            return new ActivityWordleResultBinding((ConstraintLayout) rootView, ivBgResult, ivFlash, ivBack, tvResultContent, tvResultTip, guess, bottomView, btnShare, btnResult, btnConfirm, bannerLayout, bannerSkeleton, lottieView, lotCelebrate, tvPlayRounds, tvStreak, tvMaxStreak, tvWinRate, ivResult, tvTitle);
        }
        // Runs only after a break. getResourceName turns the numeric id into its readable
        // package:type/entry name, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so a layout missing a required view fails at bind
        // time rather than later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
