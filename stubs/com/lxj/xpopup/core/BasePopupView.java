/* Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which is not served here: a full-window
 * overlay added to the activity's content view that holds the subclass layout (getImplLayoutId). */
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * The view itself is the overlay (it dims what lies under it); the layout of getImplLayoutId() is
 * inflated at construction into a content frame inside it, so subclasses can findViewById from
 * their constructor on. show() adds the overlay to android.R.id.content of the activity, calls
 * onCreate() once (first show) and then onShow(); dismiss() removes it and calls onDismiss().
 * A tap outside the content frame and the back key dismiss it. This base class centres the content;
 * BottomPopupView and PartShadowPopupView place it differently.
 */
public class BasePopupView extends FrameLayout {

    private static final String TAG = "BasePopupView";
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final long ANIM_MS = 250;

    /** Options given by XPopup.Builder; a default set when the popup was not built through it. */
    public PopupInfo popupInfo;

    private final FrameLayout contentFrame;
    private boolean created;
    private boolean showing;
    private boolean downOutside;
    private ValueAnimator shadowAnimator;
    private View anchorWatched;

    /** Back presses that reach the activity (when focus is outside the popup) also close it. */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (showing && popupInfo != null && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    private final View.OnLayoutChangeListener anchorLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            // The anchor moved or got its size: place again on the next frame (not inside layout).
            post(new Runnable() {
                @Override
                public void run() {
                    if (showing) {
                        place(false);
                    }
                }
            });
        }
    };

    public BasePopupView(Context context) {
        this(context, null);
    }

    public BasePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= 26) {
            setDefaultFocusHighlightEnabled(false);
        }
        contentFrame = createContentFrame(context);
        addView(contentFrame, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, contentFrame, true);
        }
    }

    /** Layout resource of the popup content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show(), before the popup is added to the window. */
    protected void onCreate() {
    }

    /** Called each time the popup has been added to the window. */
    protected void onShow() {
    }

    /** Called each time the popup has been removed by dismiss(). */
    protected void onDismiss() {
    }

    /** Whether the popup is currently shown (between show() and dismiss()). */
    public boolean isShow() {
        return showing;
    }

    /** Adds the popup to the activity window (no effect when already shown). */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "show(): no live Activity behind the popup's context");
            return this;
        }
        ViewGroup host = (ViewGroup) activity.findViewById(android.R.id.content);
        if (host == null) {
            Log.w(TAG, "show(): the activity has no content view");
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            onCreate();
        }
        ViewParent oldParent = getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(this);
        }
        showing = true;
        resetContentFrame();
        host.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        place(true);
        anchorWatched = popupInfo.atView;
        if (anchorWatched != null) {
            anchorWatched.addOnLayoutChangeListener(anchorLayoutListener);
        }
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        animateIn();
        onShow();
        return this;
    }

    /** Removes the popup from the window and calls onDismiss() (no effect when not shown). */
    public void dismiss() {
        // The popup is removed at once, with no exit animation; XPopup's own popup first plays its
        // dismiss animation and calls onDismiss only after that ends.
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
            shadowAnimator = null;
        }
        resetContentFrame();
        if (anchorWatched != null) {
            anchorWatched.removeOnLayoutChangeListener(anchorLayoutListener);
            anchorWatched = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        onDismiss();
    }

    // ---- placement hooks for the popup kinds ----

    /**
     * Sets where the overlay lies in host (selfParams) and where the content frame lies in the
     * overlay (contentParams). The default covers the host and centres the content.
     */
    protected void onPlace(ViewGroup host, FrameLayout.LayoutParams selfParams,
                           FrameLayout.LayoutParams contentParams) {
        contentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentParams.gravity = Gravity.CENTER;
    }

    /** Vertical offset the content slides in from; 0 means it only fades in. */
    protected float getEnterOffsetY(int contentHeight) {
        return 0f;
    }

    /** The frame that holds the inflated layout; called from the constructor. */
    protected FrameLayout createContentFrame(Context context) {
        return new FrameLayout(context);
    }

    /** Whether the area around the content is dimmed. */
    protected boolean hasShadowBg() {
        return true;
    }

    /** The frame holding the inflated layout. */
    protected FrameLayout getContentFrame() {
        return contentFrame;
    }

    // ---- internals ----

    private void place(boolean first) {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup host = (ViewGroup) parent;
        FrameLayout.LayoutParams self = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        self.gravity = Gravity.TOP | Gravity.START;
        FrameLayout.LayoutParams content = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        onPlace(host, self, content);
        ViewGroup.LayoutParams current = getLayoutParams();
        if (first || !(current instanceof FrameLayout.LayoutParams)
                || differs((FrameLayout.LayoutParams) current, self)) {
            setLayoutParams(self);
        }
        if (first || differs((FrameLayout.LayoutParams) contentFrame.getLayoutParams(), content)) {
            contentFrame.setLayoutParams(content);
        }
    }

    private static boolean differs(FrameLayout.LayoutParams a, FrameLayout.LayoutParams b) {
        return a == null || a.width != b.width || a.height != b.height || a.gravity != b.gravity
                || a.leftMargin != b.leftMargin || a.topMargin != b.topMargin
                || a.rightMargin != b.rightMargin || a.bottomMargin != b.bottomMargin;
    }

    private void resetContentFrame() {
        contentFrame.animate().cancel();
        contentFrame.setTranslationY(0f);
        contentFrame.setAlpha(1f);
        setBackgroundColor(hasShadowBg() ? SHADOW_COLOR : Color.TRANSPARENT);
    }

    private void animateIn() {
        contentFrame.setAlpha(0f);
        if (hasShadowBg()) {
            setBackgroundColor(Color.TRANSPARENT);
            final int maxAlpha = Color.alpha(SHADOW_COLOR);
            shadowAnimator = ValueAnimator.ofInt(0, maxAlpha);
            shadowAnimator.setDuration(ANIM_MS);
            shadowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int a = (Integer) animation.getAnimatedValue();
                    setBackgroundColor(Color.argb(a, 0, 0, 0));
                }
            });
            shadowAnimator.start();
        }
        // The content height is known only after layout, so the slide starts on the first draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (!showing) {
                    return true;
                }
                contentFrame.setTranslationY(getEnterOffsetY(contentFrame.getHeight()));
                contentFrame.animate().translationY(0f).alpha(1f).setDuration(ANIM_MS)
                        .setInterpolator(new DecelerateInterpolator()).start();
                return true;
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    private boolean insideContent(float x, float y) {
        return x >= contentFrame.getLeft() && x < contentFrame.getRight()
                && y >= contentFrame.getTop() + contentFrame.getTranslationY()
                && y < contentFrame.getBottom() + contentFrame.getTranslationY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the content did not take end here: the overlay swallows them, and a tap
        // that starts and ends outside the content closes the popup.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOutside = !insideContent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (downOutside && !insideContent(event.getX(), event.getY())
                        && showing && popupInfo != null && popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
                downOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing
                && popupInfo != null && popupInfo.dismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
