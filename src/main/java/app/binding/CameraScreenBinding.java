/*
 * Holds direct references to the views of one camera screen layout, so callers reach each widget
 * through a field instead of repeated id lookups. Unlike several sibling bindings, it has no
 * inflate or bind factory. Whoever builds it must already have located every view and pass all
 * forty of them to the constructor. Its only behaviour is getRoot, which hands back the outer
 * ConstraintLayout for the owner to install as content. The fields are final, so inflating the
 * layout again needs a new instance rather than reassigning references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.all.language.translate.ui.camera.widget.AutoFitTextureView;
import com.easy.all.language.translate.ui.camera.widget.NoteImageView;
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;

public final class CameraScreenBinding implements ViewBinding {
    /**
     * Outermost view of the screen. getRoot returns exactly this reference, so this is the view to
     * attach or set as content, not cameraLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NoteImageView noteImage;

    @NonNull
    public final LinearLayout panelOne;

    @NonNull
    public final LinearLayout panelTwo;

    @NonNull
    public final LinearLayout panelThree;

    @NonNull
    public final LinearLayout panelFour;

    @NonNull
    public final LinearLayout panelFive;

    @NonNull
    public final LinearLayout panelSix;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final AppCompatImageView galleryButton;

    @NonNull
    public final AppCompatImageView captureButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final AppCompatImageView flashButton;

    @NonNull
    public final AppCompatImageView settingsButton;

    /**
     * A second ConstraintLayout kept apart from rootLayout. Both have the same type, so swapping
     * them in the constructor call would still compile and silently bind the wrong container.
     */
    @NonNull
    public final ConstraintLayout cameraLayout;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final View focusView;

    @NonNull
    public final View gridView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final AppCompatImageView zoomInButton;

    @NonNull
    public final AppCompatImageView zoomOutButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout hintLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final AutoFitTextureView previewTexture;

    @NonNull
    public final AppCompatImageView switchButton;

    @NonNull
    public final View dividerFour;

    /**
     * sourceSwitcher and targetSwitcher share a type and sit next to each other in the
     * constructor, so only their argument order keeps them apart.
     */
    @NonNull
    public final AITypeSwitcher sourceSwitcher;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final View shutterView;

    @NonNull
    public final AITypeSwitcher targetSwitcher;

    @NonNull
    public final TextView counterText;

    /**
     * Parameters are grouped by widget type rather than following the field declarations, so a
     * caller must follow this list. Many neighbours share a type (the six LinearLayout panels, the
     * image buttons, the plain Views), and an argument out of place still compiles. No null checks
     * are made here, so the NonNull markers are a promise the caller has to keep.
     */
    public CameraScreenBinding(ConstraintLayout rootLayout, ConstraintLayout cameraLayout,
            FrameLayout bottomFrame, FrameLayout topFrame, FrameLayout middleFrame,
            AppCompatImageView captureButton, AppCompatImageView closeButton,
            AppCompatImageView galleryButton, AppCompatImageView switchButton,
            AppCompatImageView backButton, AppCompatImageView settingsButton,
            AppCompatImageView flashButton, AppCompatImageView moreButton,
            AppCompatImageView zoomInButton, View focusView, View gridView, View overlayView,
            View shutterView, NoteImageView noteImage, AITypeSwitcher sourceSwitcher,
            AITypeSwitcher targetSwitcher, LinearLayout panelOne, LinearLayout panelTwo,
            LinearLayout panelThree, LinearLayout panelFour, LinearLayout panelFive,
            LinearLayout panelSix, AppCompatImageView zoomOutButton, ProgressBar progressBar,
            ConstraintLayout hintLayout, ConstraintLayout resultLayout,
            AutoFitTextureView previewTexture, TextView counterText, TextView titleText,
            TextView subtitleText, TextView statusText, View dividerOne, View dividerTwo,
            View dividerThree, View dividerFour) {
        this.rootLayout = rootLayout;
        this.noteImage = noteImage;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.bottomFrame = bottomFrame;
        this.galleryButton = galleryButton;
        this.captureButton = captureButton;
        this.moreButton = moreButton;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.dividerOne = dividerOne;
        this.flashButton = flashButton;
        this.settingsButton = settingsButton;
        this.cameraLayout = cameraLayout;
        this.topFrame = topFrame;
        this.focusView = focusView;
        this.gridView = gridView;
        this.overlayView = overlayView;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.titleText = titleText;
        this.hintLayout = hintLayout;
        this.subtitleText = subtitleText;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.resultLayout = resultLayout;
        this.previewTexture = previewTexture;
        this.switchButton = switchButton;
        this.dividerFour = dividerFour;
        this.sourceSwitcher = sourceSwitcher;
        this.statusText = statusText;
        this.middleFrame = middleFrame;
        this.closeButton = closeButton;
        this.shutterView = shutterView;
        this.targetSwitcher = targetSwitcher;
        this.counterText = counterText;
    }

    /**
     * Always the same object, since rootLayout is final and assigned once in the constructor.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
