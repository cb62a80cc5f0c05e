/*
 * Collects the views of the activity_cam_trans layout into final fields. inflate builds the tree
 * and passes it to bind, which walks forty-three ids in turn, stops at the first missing one and
 * throws a NullPointerException naming it. Four of those ids are checked only for presence. The
 * other thirty-nine views plus the root go to the constructor, which stores them and then finds
 * six more views (v_light, counter_text, subtitle_text, close_button, switch_button, v_focus_box)
 * through requireView. Many field names differ from their layout ids, so follow the id mapping in
 * bind when editing the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.all.language.translate.R;
import com.easy.all.language.translate.ui.camera.widget.AutoFitTextureView;
import com.easy.all.language.translate.ui.camera.widget.NoteImageView;
import com.easy.all.language.translate.ui.widget.AITypeSwitcher;

/**
 * Binding for res/layout/activity_cam_trans.xml, the camera translation screen, under the names
 * CamTransActivity, Camera2BaseActivity, CamTransClickAction and LoadImageCoroutine use (they name it
 * CameraScreenBinding, whose constructor takes the same views in the same order). The constructor looks up
 * vLight, vFocus, closeButton, switchButton, counterText and subtitleText, which it does not take.
 */
public final class ActivityCamTransBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from cl_camera, the first id bind checks.
     */
    @NonNull
    public final ConstraintLayout cameraLayout;

    /**
     * From id texture; noteImage below comes from note_image and picture from iv_picture.
     */
    @NonNull
    public final AutoFitTextureView texture;

    @NonNull
    public final AppCompatImageView picture;

    @NonNull
    public final NoteImageView noteImage;

    /**
     * overlayView, gridView and shutterView come from v_overlay, v_grid and v_shutter; focusView
     * comes from v_focus, a different id from v_focus_box behind vFocus.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final View gridView;

    @NonNull
    public final View focusView;

    /**
     * From v_light, looked up in the constructor rather than in bind, so bind never reports it
     * missing and the constructor's requireView does.
     */
    @NonNull
    public final View vLight;

    @NonNull
    public final View shutterView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivFlash;

    /**
     * Bound from fl_ad_container; the field name does not follow the id, so searching for the id
     * will not lead to this field.
     */
    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final LinearLayout llSrc;

    /**
     * Bound from ai_type_switcher, while targetSwitcher comes from ai_type_switcher_target. Both
     * have the same type, so swapping them in the constructor call would still compile.
     */
    @NonNull
    public final AITypeSwitcher sourceSwitcher;

    @NonNull
    public final AppCompatImageView ivSwap;

    @NonNull
    public final LinearLayout llDst;

    @NonNull
    public final AITypeSwitcher targetSwitcher;

    /**
     * From cl_hint. titleText and statusText below come from tv_camera_title and tv_camera_status,
     * not from tv_title, which bind only checks for presence.
     */
    @NonNull
    public final ConstraintLayout hintLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    /**
     * counterText and subtitleText come from counter_text and subtitle_text through the
     * constructor's lookups, not through bind.
     */
    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView subtitleText;

    /**
     * From cl_result. tvOrg and tvTrans come from tv_org and tv_trans, and the four divider fields
     * from v_divider, v_divider_two, v_divider_three and v_divider_four.
     */
    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final TextView tvOrg;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final TextView tvTrans;

    @NonNull
    public final View dividerTwo;

    /**
     * panelTwo, panelThree, panelFour and panelSix come from ll_panel_two, ll_panel_three,
     * ll_panel_four and ll_panel_six; ll_panel_five is required by bind but has no field.
     */
    @NonNull
    public final LinearLayout panelTwo;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final LinearLayout panelThree;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LinearLayout panelFour;

    @NonNull
    public final AppCompatImageView ivVoice;

    /**
     * From close_button, found by the constructor. Like switchButton, it is declared among the
     * panel fields but is not a constructor argument.
     */
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout panelSix;

    @NonNull
    public final AppCompatImageView switchButton;

    @NonNull
    public final View dividerThree;

    /**
     * From progress_camera; middleFrame comes from fl_middle.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final FrameLayout flShoot;

    /**
     * captureButton and zoomInButton come from iv_capture and iv_zoom_in, the last two ids bind
     * checks.
     */
    @NonNull
    public final AppCompatImageView captureButton;

    @NonNull
    public final AppCompatImageView zoomInButton;

    /**
     * The tap-focus box, hidden until the preview is tapped (triggerTapFocus) and again once focus resets; the
     * shutter waits while it shows. Not {@link #focusView}, which the preview state keeps visible.
     */
    @NonNull
    public final View vFocus;

    /**
     * Arguments arrive in a different order from the field declarations, and many share a type.
     * bind's call must therefore list them in exactly this parameter order; a misplaced
     * AppCompatImageView or View still compiles and binds the wrong view. After storing all forty,
     * the six lookups below run against rootView.
     */
    public ActivityCamTransBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cameraLayout,
            @NonNull FrameLayout topFrame, @NonNull FrameLayout middleFrame, @NonNull FrameLayout flShoot,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCancel,
            @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivFlash,
            @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView captureButton,
            @NonNull AppCompatImageView zoomInButton, @NonNull AppCompatImageView ivSwap,
            @NonNull AppCompatImageView ivVoice, @NonNull View overlayView, @NonNull View gridView,
            @NonNull View focusView, @NonNull View shutterView, @NonNull NoteImageView noteImage,
            @NonNull AITypeSwitcher sourceSwitcher, @NonNull AITypeSwitcher targetSwitcher,
            @NonNull LinearLayout llDst, @NonNull LinearLayout panelTwo, @NonNull LinearLayout panelThree,
            @NonNull LinearLayout panelFour, @NonNull LinearLayout llSrc, @NonNull LinearLayout panelSix,
            @NonNull AppCompatImageView picture, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout hintLayout, @NonNull ConstraintLayout resultLayout,
            @NonNull AutoFitTextureView texture, @NonNull TextView titleText, @NonNull TextView tvOrg,
            @NonNull TextView statusText, @NonNull TextView tvTrans, @NonNull View dividerOne,
            @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour) {
        this.rootView = rootView;
        this.cameraLayout = cameraLayout;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.flShoot = flShoot;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivCopy = ivCopy;
        this.ivFlash = ivFlash;
        this.ivShare = ivShare;
        this.captureButton = captureButton;
        this.zoomInButton = zoomInButton;
        this.ivSwap = ivSwap;
        this.ivVoice = ivVoice;
        this.overlayView = overlayView;
        this.gridView = gridView;
        this.focusView = focusView;
        this.shutterView = shutterView;
        this.noteImage = noteImage;
        this.sourceSwitcher = sourceSwitcher;
        this.targetSwitcher = targetSwitcher;
        this.llDst = llDst;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.llSrc = llSrc;
        this.panelSix = panelSix;
        this.picture = picture;
        this.progressBar = progressBar;
        this.hintLayout = hintLayout;
        this.resultLayout = resultLayout;
        this.texture = texture;
        this.titleText = titleText;
        this.tvOrg = tvOrg;
        this.statusText = statusText;
        this.tvTrans = tvTrans;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        // bind does not check these six ids, so a layout missing one passes bind and then fails
        // here, with the same message format, from requireView.
        this.vLight = requireView(rootView, R.id.v_light);
        this.counterText = requireView(rootView, R.id.counter_text);
        this.subtitleText = requireView(rootView, R.id.subtitle_text);
        this.closeButton = requireView(rootView, R.id.close_button);
        this.switchButton = requireView(rootView, R.id.switch_button);
        this.vFocus = requireView(rootView, R.id.v_focus_box);
    }

    /** Looks up a view that the caller-built constructor does not take. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // The type argument is inferred from the field assignment in the constructor; a view of
        // another class under the id fails there with ClassCastException rather than with the
        // missing-view NullPointerException.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Builds the message from the resource name, for example <package>:id/counter_text
            // when counter_text is absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCamTransBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach; the caller is left to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCamTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches. Attaching is done by addView afterwards, which needs parent
        // non-null when attachToParent is true, and bind then searches the same root either way.
        View root = inflater.inflate(R.layout.activity_cam_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCamTransBinding bind(@NonNull View rootView) {
        // The id of the first view that is not found; reported by name below.
        int id;
        // Labeled block: a null lookup breaks out with id still set to the missing id, skipping
        // every later lookup, and only a full pass reaches the return. For example, a layout
        // without iv_share leaves id at R.id.iv_share, and ll_panel_four onward is never searched.
        missingId: {
            id = R.id.cl_camera;
            ConstraintLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (cameraLayout == null) {
                break missingId;
            }
            id = R.id.texture;
            AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
            if (texture == null) {
                break missingId;
            }
            id = R.id.iv_picture;
            AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }
            id = R.id.note_image;
            NoteImageView noteImage = ViewBindings.findChildViewById(rootView, id);
            if (noteImage == null) {
                break missingId;
            }
            id = R.id.v_overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.v_grid;
            View gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }
            id = R.id.v_focus;
            View focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }
            id = R.id.v_shutter;
            View shutterView = ViewBindings.findChildViewById(rootView, id);
            if (shutterView == null) {
                break missingId;
            }
            // cl_title_bar and tv_title must exist but are not kept; since each result is only
            // null-checked, their view classes are not verified.
            id = R.id.cl_title_bar;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_flash;
            AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }
            // Stored as topFrame, the third constructor argument.
            id = R.id.fl_ad_container;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }
            id = R.id.ll_src;
            LinearLayout llSrc = ViewBindings.findChildViewById(rootView, id);
            if (llSrc == null) {
                break missingId;
            }
            id = R.id.ai_type_switcher;
            AITypeSwitcher sourceSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (sourceSwitcher == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.ll_dst;
            LinearLayout llDst = ViewBindings.findChildViewById(rootView, id);
            if (llDst == null) {
                break missingId;
            }
            id = R.id.ai_type_switcher_target;
            AITypeSwitcher targetSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (targetSwitcher == null) {
                break missingId;
            }
            id = R.id.cl_hint;
            ConstraintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
            if (hintLayout == null) {
                break missingId;
            }
            id = R.id.tv_camera_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_camera_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.cl_result;
            ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }
            id = R.id.tv_org;
            TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
            if (tvOrg == null) {
                break missingId;
            }
            id = R.id.v_divider;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            id = R.id.tv_trans;
            TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
            if (tvTrans == null) {
                break missingId;
            }
            id = R.id.v_divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            id = R.id.ll_panel_two;
            LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.ll_panel_three;
            LinearLayout panelThree = ViewBindings.findChildViewById(rootView, id);
            if (panelThree == null) {
                break missingId;
            }
            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.ll_panel_four;
            LinearLayout panelFour = ViewBindings.findChildViewById(rootView, id);
            if (panelFour == null) {
                break missingId;
            }
            id = R.id.iv_voice;
            AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }
            // ll_panel_five is required but not kept, which is why the panel fields jump from
            // panelFour to panelSix.
            id = R.id.ll_panel_five;
            if (ViewBindings.<LinearLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_panel_six;
            LinearLayout panelSix = ViewBindings.findChildViewById(rootView, id);
            if (panelSix == null) {
                break missingId;
            }
            id = R.id.v_divider_three;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }
            id = R.id.progress_camera;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.fl_middle;
            FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
            if (middleFrame == null) {
                break missingId;
            }
            id = R.id.v_divider_four;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }
            // cl_camera_bottom is the last of the four presence-only checks.
            id = R.id.cl_camera_bottom;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_cancel;
            AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.fl_shoot;
            FrameLayout flShoot = ViewBindings.findChildViewById(rootView, id);
            if (flShoot == null) {
                break missingId;
            }
            id = R.id.iv_capture;
            AppCompatImageView captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }
            id = R.id.iv_zoom_in;
            AppCompatImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomInButton == null) {
                break missingId;
            }
            // Each typed local above already cast its view at assignment, so a wrong view class
            // fails earlier with ClassCastException. This cast of the root likewise throws unless
            // the layout root is a ConstraintLayout.
            return new ActivityCamTransBinding((ConstraintLayout) rootView, cameraLayout, topFrame, middleFrame, flShoot, ivBack, ivCancel, ivCopy, ivFlash, ivShare, captureButton, zoomInButton, ivSwap, ivVoice, overlayView, gridView, focusView, shutterView, noteImage, sourceSwitcher, targetSwitcher, llDst, panelTwo, panelThree, panelFour, llSrc, panelSix, picture, progressBar, hintLayout, resultLayout, texture, titleText, tvOrg, statusText, tvTrans, dividerOne, dividerTwo, dividerThree, dividerFour);
        }
        // Reached only through a break; id is the first id found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
