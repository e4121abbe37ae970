// Stand-in for the lock-theme module's pattern grid: written from its callers in this app.
package com.tohsoft.lock.themes.custom.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.data.entity.PatternTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 dot grid drawn by touch. A dot joins when the touch comes within a radius of its centre;
 * on lift the joined dots are reported as the JSON of a List<Point>.
 */
public class PatternView extends View {
    private final List<Point> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordListener mListener;
    private int mColor = Color.WHITE;
    private boolean mDrawing;
    private float mTouchX, mTouchY;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        mListener = listener;
    }

    public void setTheme(PatternTheme theme) {
        mColor = ContextCompat.getColor(getContext(), theme.getTextColor());
        invalidate();
    }

    public void reset() {
        mPoints.clear();
        mDrawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        int size = (w == 0 || h == 0) ? Math.max(w, h) : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3f;
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPoints.clear();
                mDrawing = true;
                // fall through: the first touch may already hit a dot
            case MotionEvent.ACTION_MOVE:
                mTouchX = event.getX();
                mTouchY = event.getY();
                if (mDrawing) join(mTouchX, mTouchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    mDrawing = false;
                    invalidate();
                    if (!mPoints.isEmpty() && mListener != null) {
                        mListener.onPasswordDetected(new Gson().toJson(mPoints));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void join(float x, float y) {
        float radius = cell() * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                Point point = new Point(row, column);
                if (mPoints.contains(point)
                        || Math.hypot(x - centerX(column), y - centerY(row)) > radius) continue;
                mPoints.add(point);
                if (mListener != null) {
                    if (mPoints.size() == 1) mListener.onPasswordStart();
                    mListener.onPasswordInput(mPoints.size());
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cell();
        boolean visible = ThemeModules.getInstance().isPatternVisibleOnDrawing(getContext());
        mPaint.setColor(mColor);
        if (visible && !mPoints.isEmpty()) {
            mPaint.setStrokeWidth(cell * 0.06f);
            for (int i = 1; i < mPoints.size(); i++) {
                Point a = mPoints.get(i - 1), b = mPoints.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), mPaint);
            }
            if (mDrawing) {
                Point last = mPoints.get(mPoints.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), mTouchX, mTouchY, mPaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean joined = visible && mPoints.contains(new Point(row, column));
                canvas.drawCircle(centerX(column), centerY(row), cell * (joined ? 0.14f : 0.07f), mPaint);
            }
        }
    }
}
