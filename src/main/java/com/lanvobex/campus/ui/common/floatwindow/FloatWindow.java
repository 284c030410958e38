/*
 * Keeps one floating view per tag over the app's own screens, with no overlay permission needed.
 * The nested builder B collects the view, its size and start position as shares of the screen, the
 * move type, the activity filter and the listeners. build() registers a FloatWindow, which turns
 * those shares into pixels once and subscribes to the Application's activity lifecycle. On each
 * resume the view is moved into the decor view of the resumed activity if the filter allows it,
 * and detached otherwise. mX, mY and isShow are shared by attach, dragging and sliding, so
 * position and visibility carry over from one activity to the next.
 */
package com.lanvobex.campus.ui.common.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small view floating over the app's screens, kept per tag. It is laid over the decor of the
 * activity in front while the filter allows that activity (so no overlay permission is needed),
 * can be dragged, and with move type 3 slides to the nearer side edge when let go.
 */
public class FloatWindow implements Application.ActivityLifecycleCallbacks {

    /**
     * Tag used by get() with no argument and the tag B starts with, so a second build() under it
     * throws.
     */
    private static final String DEFAULT_TAG = "default_float_window_tag";
    /**
     * Static registry filled by build(); a tag can hold only one window, and no method here
     * removes an entry.
     */
    private static final Map<String, FloatWindow> mFloatWindowMap = new HashMap<>();

    /** Size and position values: a share of the screen width (0) or height (1). */
    private static final int SCREEN_WIDTH = 0;
    /**
     * Move type 0 installs no touch listener, so the view can't be dragged; every other value
     * makes it draggable, and only 3 also slides to an edge on release.
     */
    private static final int MOVE_TYPE_FIXED = 0;
    private static final int MOVE_TYPE_SLIDE = 3;

    /**
     * The builder keeps this context for display metrics, and its application context receives the
     * lifecycle callbacks.
     */
    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static FloatWindow get() {
        return get(DEFAULT_TAG);
    }

    /**
     * Returns null for a tag that was never built.
     */
    public static FloatWindow get(String tag) {
        return mFloatWindowMap.get(tag);
    }

    private final B mB;
    private final int mWidth;
    private final int mHeight;
    /**
     * Current left and top in pixels, updated by dragging and sliding and reapplied on every
     * attach, so the view reappears where it was left.
     */
    private int mX;
    private int mY;
    /**
     * Wanted visibility; while detached only this flag changes, and attach applies it.
     */
    private boolean isShow;
    /**
     * Number of started activities, kept to tell when the app leaves the foreground.
     */
    private int startedCount;
    /**
     * Activity whose decor view holds the view, or null while detached.
     */
    private Activity mHost;

    /**
     * Sizes are fixed here from the metrics of this moment: width type 0 with ratio 0.2 on a 1080
     * px wide screen gives 216 px, and nothing recomputes them later.
     */
    private FloatWindow(B b) {
        mB = b;
        DisplayMetrics dm = b.mContext.getResources().getDisplayMetrics();
        mWidth = size(dm, b.widthType, b.widthRatio);
        mHeight = size(dm, b.heightType, b.heightRatio);
        mX = size(dm, b.xType, b.xRatio);
        mY = size(dm, b.yType, b.yRatio);
        if (b.mMoveType != MOVE_TYPE_FIXED) {
            initTouch();
        }
        ((Application) b.mContext.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Type 0 reads the screen width and any other value reads the height; the cast truncates, so
     * 1920 * 0.15 gives 288.
     */
    private static int size(DisplayMetrics dm, int type, float ratio) {
        return (int) ((type == SCREEN_WIDTH ? dm.widthPixels : dm.heightPixels) * ratio);
    }

    public View getView() {
        return mB.mView;
    }

    /**
     * If nothing hosts the view yet, only the flag is set, and the next attach makes the view
     * visible; the listener is notified either way.
     */
    public void show() {
        isShow = true;
        if (mHost != null) {
            mB.mView.setVisibility(View.VISIBLE);
        }
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onShow();
        }
    }

    /**
     * The view is hidden even while detached, and attach applies isShow again when it is next
     * added.
     */
    public void hide() {
        isShow = false;
        mB.mView.setVisibility(View.GONE);
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onHide();
        }
    }

    /**
     * Compares the filter mode with list membership: with show true an activity must be listed,
     * with false it must not be; the defaults (false and an empty list) allow every activity.
     */
    private boolean allowedIn(Activity activity) {
        return mB.mShowInFilter == mB.mActivities.contains(activity.getClass());
    }

    /**
     * The view is first removed from its old parent, because a view that still has a parent can't
     * be added again; it is then laid over the decor at mWidth x mHeight and placed at the shared
     * position.
     */
    private void attach(Activity activity) {
        View view = mB.mView;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(mWidth, mHeight));
        view.setX(mX);
        view.setY(mY);
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mHost = activity;
    }

    private void detach() {
        View view = mB.mView;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mHost = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        // Raw screen coordinates are used because the view itself moves; coordinates relative to
        // the view would shift under the finger. Returning true consumes every event that reaches
        // this listener, so the view's own click handling doesn't run.
        mB.mView.setOnTouchListener(new View.OnTouchListener() {
            float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Adds the change since the last event, e.g. down at x 100 and a move to
                        // 130 adds 30 to mX.
                        mX += (int) (event.getRawX() - lastX);
                        mY += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        v.setX(mX);
                        v.setY(mY);
                        if (mB.mViewStateListener != null) {
                            mB.mViewStateListener.onPositionUpdate(mX, mY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release and cancel both end a drag; only the slide type animates
                        // afterwards.
                        if (mB.mMoveType == MOVE_TYPE_SLIDE) {
                            slideToEdge(v);
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void slideToEdge(View v) {
        int screenWidth = mB.mContext.getResources().getDisplayMetrics().widthPixels;
        // Chooses the side from the view's center: on a 1080 px screen with a 200 px view, mX 500
        // gives 1000 + 200 > 1080, so it goes to the right edge less the right margin; mX 300
        // gives 800, so it goes to the left margin. Only x animates.
        int endX = mX * 2 + v.getWidth() > screenWidth
                ? screenWidth - v.getWidth() - mB.mSlideRightMargin : mB.mSlideLeftMargin;
        ValueAnimator animator = ValueAnimator.ofInt(mX, endX);
        animator.addUpdateListener(animation -> {
            // Every frame writes mX, so later attaches and drags start from where the animation
            // has brought the view.
            mX = (int) animation.getAnimatedValue();
            v.setX(mX);
            if (mB.mViewStateListener != null) {
                mB.mViewStateListener.onPositionUpdate(mX, mY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mB.mViewStateListener != null) {
                    mB.mViewStateListener.onMoveAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mB.mViewStateListener != null) {
                    mB.mViewStateListener.onMoveAnimEnd();
                }
            }
        });
        // Default 300 ms; with no interpolator set, the animator keeps its own default.
        animator.setDuration(mB.mDuration);
        if (mB.mInterpolator != null) {
            animator.setInterpolator(mB.mInterpolator);
        }
        animator.start();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each allowed resumed activity takes the view over; a disallowed one removes it from the
        // previous host so it doesn't stay on a screen it was filtered out of.
        if (allowedIn(activity)) {
            attach(activity);
        } else if (mHost != null) {
            detach();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the host's pause detaches. When one activity opens another, the first pauses before
        // the second resumes, so the view moves across.
        if (activity == mHost) {
            detach();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A count of zero means no activity is started any more, i.e. the app went to the
        // background.
        startedCount--;
        // The app went to the background; without desktop show the window stays with the app.
        if (startedCount == 0 && mB.mViewStateListener != null) {
            mB.mViewStateListener.onBackToDesktop();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mHost) {
            detach();
        }
    }

    /**
     * Builder; nothing takes effect until build(), and each setter returns the builder for
     * chaining.
     */
    public static class B {
        private final Context mContext;
        private View mView;
        private String mTag = DEFAULT_TAG;
        /**
         * Type 0 means screen width, any other value height; ratios left at 0 give a size or
         * position of 0.
         */
        private int widthType, heightType, xType, yType;
        private float widthRatio, heightRatio, xRatio, yRatio;
        private int mMoveType = MOVE_TYPE_FIXED;
        private int mSlideLeftMargin, mSlideRightMargin;
        private long mDuration = 300;
        private TimeInterpolator mInterpolator;
        private boolean mShowInFilter = false;
        /**
         * Empty by default, which together with the false filter mode allows every activity.
         */
        private List<Class<?>> mActivities = Arrays.asList();
        private ViewStateListener mViewStateListener;
        private PermissionListener mPermissionListener;
        private boolean mDesktopShow;

        private B(Context applicationContext) {
            mContext = applicationContext;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            widthType = screenType;
            widthRatio = ratio;
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            heightType = screenType;
            heightRatio = ratio;
            return this;
        }

        public B setX(int screenType, float ratio) {
            xType = screenType;
            xRatio = ratio;
            return this;
        }

        public B setY(int screenType, float ratio) {
            yType = screenType;
            yRatio = ratio;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            mSlideLeftMargin = slideLeftMargin;
            mSlideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        /**
         * show true: the window appears only over these activities; false: everywhere but these.
         */
        public B setFilter(boolean show, Class<?>... activities) {
            mShowInFilter = show;
            mActivities = Arrays.asList(activities);
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        /**
         * Only the in-app window is offered: over other apps' screens it would need the overlay
         * permission, so true is turned down through the permission listener.
         */
        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        /**
         * Both checks throw IllegalArgumentException before anything is registered; afterwards the
         * window already exists and listens to the lifecycle, and the permission listener hears
         * onFail if desktop show was asked for, or onSuccess otherwise.
         */
        public void build() {
            if (mFloatWindowMap.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            mFloatWindowMap.put(mTag, new FloatWindow(this));
            if (mPermissionListener != null) {
                if (mDesktopShow) {
                    LogUtil.e("desktop show needs the overlay permission, the window stays in the app");
                    mPermissionListener.onFail();
                } else {
                    mPermissionListener.onSuccess();
                }
            }
        }
    }
}
