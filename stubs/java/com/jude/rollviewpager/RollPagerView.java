// Stand-in for RollViewPager (com.jude.rollviewpager), not served by Maven Central: a ViewPager that turns its pages every play delay and reports taps on a page.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private final GestureDetector tapDetector;
    private int playDelay;
    private OnItemClickListener onItemClickListener;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };
    private final DataSetObserver dataWatcher = new DataSetObserver() {
        @Override
        public void onChanged() {
            viewPager.setCurrentItem(startPosition(), false);
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * Attributes go only to the RelativeLayout, and no page-dot hint is added. The library's view
     * reads its own XML attributes and shows a dot hint by default.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                PagerAdapter adapter = viewPager.getAdapter();
                if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                    int position = viewPager.getCurrentItem();
                    if (adapter instanceof LoopPagerAdapter) {
                        position %= ((LoopPagerAdapter) adapter).getRealCount();
                    }
                    onItemClickListener.onItemClick(position);
                }
                return false;
            }
        });
    }

    /** Milliseconds between page turns; 0 stops turning. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedule();
    }

    /** Milliseconds one page turn takes. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            Log.w("RollPagerView", "page turn duration stays the ViewPager default", e);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = viewPager.getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataWatcher);
        }
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataWatcher);
            viewPager.setCurrentItem(startPosition(), false);
        }
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** A looping adapter starts in the middle of its range, on its first real page. */
    private int startPosition() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof LoopPagerAdapter) || adapter.getCount() <= 1) {
            return 0;
        }
        int middle = adapter.getCount() / 2;
        return middle - middle % ((LoopPagerAdapter) adapter).getRealCount();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (playDelay > 0 && ViewCompat.isAttachedToWindow(this)) {
            postDelayed(turnPage, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        // Turning pauses while a finger is down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
