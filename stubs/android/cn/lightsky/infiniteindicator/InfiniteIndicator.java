// Stand-in for cn.lightsky.infiniteindicator.InfiniteIndicator (library not served): a banner
// pager that turns its pages by itself, loops, and draws dots that follow the current page.
package cn.lightsky.infiniteindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfiniteIndicator extends FrameLayout {
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<Page> pages = new ArrayList<>();
    private IndicatorConfiguration configuration = new IndicatorConfiguration.Builder().build();
    private boolean attached;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            slideToNext();
            scheduleTurn();
        }
    };

    public InfiniteIndicator(Context context) {
        this(context, null);
    }

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !pager.isFakeDragging()) {
                    removeCallbacks(turnPage);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleTurn();
                }
            }
        });
    }

    public void init(IndicatorConfiguration configuration) {
        this.configuration = configuration;
    }

    public void notifyDataChange(ArrayList<Page> pages) {
        this.pages.clear();
        if (pages != null) {
            this.pages.addAll(pages);
        }
        pager.setAdapter(new BannerAdapter());
        if (configuration.loop && this.pages.size() > 1) {
            pager.setCurrentItem(this.pages.size() * (LOOP_ROUNDS / 2), false);
        }
        scheduleTurn();
    }

    private void scheduleTurn() {
        removeCallbacks(turnPage);
        if (attached && configuration.autoScroll && pages.size() > 1) {
            postDelayed(turnPage, configuration.interval);
        }
    }

    private void slideToNext() {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int step = configuration.direction == 0 ? -1 : 1;
        int next = pager.getCurrentItem() + step;
        if (next < 0 || next >= count) {
            if (configuration.loop) {
                pager.setCurrentItem(next < 0 ? count - 1 : 0, false);
            }
            return;
        }
        final int width = pager.getWidth();
        if (width == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(next, true);
            return;
        }
        // A fake drag lets the slide run scrollDurationFactor times slower than ViewPager's own.
        final int[] dragged = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(250L * configuration.scrollDurationFactor);
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(-step * (value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pages.size();
        if (count < 2) {
            return;
        }
        float radius = 3.5f * density;
        float gap = 14 * density;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - 12 * density;
        int current = pager.getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return configuration.loop && pages.size() > 1 ? pages.size() * LOOP_ROUNDS : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = position % pages.size();
            final Page page = pages.get(realPosition);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (configuration.imageLoader != null) {
                configuration.imageLoader.load(container.getContext(), imageView, page.res);
            } else if (page.res instanceof Integer) {
                imageView.setImageResource((Integer) page.res);
            }
            imageView.setOnClickListener(v -> {
                if (page.onPageClickListener != null) {
                    page.onPageClickListener.onPageClick(realPosition, page);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
