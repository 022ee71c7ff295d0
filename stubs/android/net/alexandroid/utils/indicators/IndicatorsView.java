// Stand-in for net.alexandroid.utils.indicators.IndicatorsView (library not served): a row of
// dots that follows its ViewPager; tapping a dot reports it and can turn the pager to it.
package net.alexandroid.utils.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndicatorsView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private boolean smoothTransition;
    private boolean clickChangePage;
    private OnIndicatorClickListener clickListener;
    private int position;
    private float offset;

    public IndicatorsView(Context context) {
        this(context, null);
    }

    public IndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 16 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        invalidate();
    }

    public void setSmoothTransition(boolean smoothTransition) {
        this.smoothTransition = smoothTransition;
    }

    public void setIndicatorsClickChangePage(boolean clickChangePage) {
        this.clickChangePage = clickChangePage;
    }

    public void setIndicatorsClickListener(OnIndicatorClickListener listener) {
        this.clickListener = listener;
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float startX(int count) {
        return (getWidth() - gap * (count - 1)) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (gap * Math.max(count() - 1, 0) + 2 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float x0 = startX(count);
        float y = getHeight() / 2f;
        paint.setColor(0x80FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x0 + i * gap, y, radius, paint);
        }
        if (count > 0) {
            float selected = position + offset;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x0 + Math.min(selected, count - 1) * gap, y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        if (count == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - startX(count)) / gap);
            if (index >= 0 && index < count) {
                if (clickChangePage) {
                    viewPager.setCurrentItem(index);
                }
                if (clickListener != null) {
                    clickListener.onClick(index);
                }
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (smoothTransition) {
            this.position = position;
            this.offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!smoothTransition) {
            this.position = position;
            this.offset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnIndicatorClickListener {
        void onClick(int position);
    }
}
