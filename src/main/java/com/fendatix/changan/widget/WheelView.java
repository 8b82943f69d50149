/*
 * A vertical scroll wheel that draws text items and keeps one centred as the selection. mOffset,
 * in pixels, is the single scroll position. Touch drags move it directly, and a fast release hands
 * it to an OverScroller fling. When the fling ends, snap animates the offset onto the nearest
 * item, and when that animation ends, finishSelect aligns it exactly and fires endSelect. While
 * the offset moves, selecting fires each time the nearest item changes. setData, resetData and
 * setDefault jump without any callback.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.fendatix.changan.bean.ItemDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的一列文字，中间一行为选中项；停止滚动时吸附到最近的一项并回调 endSelect
 */
public class WheelView extends View {

    /**
     * 滚轮上的一项；id 为它在列表中的位置
     */
    public static class ItemObject {
        public int id;
        public String itemText = "";
        public String itemValue = "";
        public boolean isCanSelected = true;
    }

    public interface OnSelectListener {
        /**
         * 滚动中经过的项
         */
        void selecting(int id, ItemObject item);

        /**
         * 滚动停止后选中的项
         */
        void endSelect(int id, ItemObject item);
    }

    /**
     * The default height is this many rows, so the centre row has two rows above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayList<ItemDataObject> mData = new ArrayList<>();
    private final List<ItemObject> mItemList = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    /**
     * Index of the item nearest the centre; it is updated during scrolling, not only when the
     * wheel settles.
     */
    private int mSelected = 0;
    /**
     * 当前滚动位置，等于 选中下标 * 行高 时正好停在该项
     */
    private float mOffset = 0;
    /**
     * Row height in pixels, fixed at 40 dp; offsets, snapping and drawing all use it.
     */
    private final int mItemHeight;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mLastY;
    private boolean mFlinging;
    private boolean mSnapping;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = dp(40);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1, dp(0.5f)));
    }

    /**
     * 设置数据，选中第一项
     */
    public void setData(ArrayList<ItemDataObject> data) {
        fill(data);
        moveTo(0);
    }

    /**
     * 替换数据，尽量保持当前选中的位置（超出新列表时选中最后一项）
     */
    public void resetData(ArrayList<ItemDataObject> data) {
        int selected = mSelected;
        fill(data);
        // Clamps the old position into the new list. With item 7 selected and 5 new items, the
        // wheel lands on 4; with an empty list it lands on 0.
        moveTo(Math.min(selected, Math.max(0, mItemList.size() - 1)));
    }

    public ArrayList<ItemDataObject> getData() {
        return mData;
    }

    public List<ItemObject> getItemList() {
        return mItemList;
    }

    public int getListSize() {
        return mItemList.size();
    }

    /**
     * 选中第 index 项（不回调监听器）
     */
    public void setDefault(int index) {
        // Indices outside the list are ignored and the selection stays unchanged.
        if (index < 0 || index >= mItemList.size()) return;
        moveTo(index);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    private void fill(ArrayList<ItemDataObject> data) {
        // A null list becomes an empty one, and getData then returns that new list.
        mData = data == null ? new ArrayList<ItemDataObject>() : data;
        mItemList.clear();
        for (int i = 0; i < mData.size(); i++) {
            ItemDataObject dataObject = mData.get(i);
            ItemObject item = new ItemObject();
            item.id = i;
            item.itemText = dataObject.itemText;
            item.itemValue = dataObject.itemValue;
            // A null isCanSelected counts as selectable. The flag only affects text color in
            // onDraw.
            item.isCanSelected = dataObject.isCanSelected == null || dataObject.isCanSelected;
            mItemList.add(item);
        }
    }

    private void moveTo(int index) {
        // Stopping the scroller and clearing both flags keeps computeScroll from later snapping or
        // firing endSelect for the abandoned animation.
        mScroller.forceFinished(true);
        mFlinging = false;
        mSnapping = false;
        mSelected = index;
        mOffset = index * mItemHeight;
        invalidate();
    }

    private float maxOffset() {
        // The offset at which the last item is centred; an empty list gives 0 instead of a
        // negative value.
        return Math.max(0, (mItemList.size() - 1) * mItemHeight);
    }

    private int nearestIndex() {
        if (mItemList.isEmpty()) return 0;
        // Rounds to the closest row. With a 40-pixel row, an offset of 59 gives 1.475 and index 1,
        // while 60 gives 1.5 and index 2.
        int index = Math.round(mOffset / mItemHeight);
        return Math.max(0, Math.min(mItemList.size() - 1, index));
    }

    private void setOffset(float offset) {
        // Clamping keeps drags and flings from scrolling past the first or last item.
        mOffset = Math.max(0, Math.min(maxOffset(), offset));
        int index = nearestIndex();
        if (index != mSelected && !mItemList.isEmpty()) {
            mSelected = index;
            if (mOnSelectListener != null) {
                mOnSelectListener.selecting(index, mItemList.get(index));
            }
        }
        invalidate();
    }

    private void snap() {
        // target is in pixels. startScroll moves from the current offset to it over 200 ms, and
        // computeScroll feeds each step back through setOffset.
        int target = nearestIndex() * mItemHeight;
        // Marks the running scroller animation as a snap, so its end triggers finishSelect.
        mSnapping = true;
        mScroller.startScroll(0, Math.round(mOffset), 0, target - Math.round(mOffset), 200);
        invalidate();
    }

    private void finishSelect() {
        mSnapping = false;
        // With no items there is nothing to report, so endSelect is not called.
        if (mItemList.isEmpty()) return;
        mSelected = nearestIndex();
        // Removes any sub-pixel remainder so the chosen item sits exactly in the centre.
        mOffset = mSelected * mItemHeight;
        invalidate();
        if (mOnSelectListener != null) {
            mOnSelectListener.endSelect(mSelected, mItemList.get(mSelected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty wheel leaves the touch to other views.
        if (mItemList.isEmpty()) return false;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mFlinging = false;
                mSnapping = false;
                mLastY = event.getY();
                // Stops scrolling parents from taking over the gesture once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers event Y, which raises the offset and brings later
                // items into the centre.
                setOffset(mOffset + mLastY - event.getY());
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mFlinging = true;
                    // The velocity is negated because the offset grows opposite to finger motion;
                    // the fling is bounded between the first and last item.
                    mScroller.fling(0, Math.round(mOffset), 0, -velocity, 0, 0, 0, (int) maxOffset());
                    invalidate();
                } else {
                    // A slow release goes straight to snapping onto the nearest item.
                    snap();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves the offset and requests another frame. When it
        // stops, a finished fling is followed by a snap, and a finished snap by finishSelect.
        // Checking mFlinging before mSnapping gives that order.
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mFlinging) {
            mFlinging = false;
            snap();
        } else if (mSnapping) {
            finishSelect();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(80), widthMeasureSpec);
        // Asks for five rows of height unless the parent fixes or limits it.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        // Two lines bracket the centre row as the selection band.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        for (int i = 0; i < mItemList.size(); i++) {
            // Item i is centred when mOffset equals i rows. For example, item 2 with an offset of
            // one row lies one row below the centre.
            float itemCenter = centerY + i * mItemHeight - mOffset;
            // Items more than a row beyond the view edges are skipped.
            if (itemCenter < -mItemHeight || itemCenter > getHeight() + mItemHeight) continue;
            float distance = Math.abs(itemCenter - centerY) / mItemHeight;
            // Only the item within half a row of the centre is drawn larger and darker.
            boolean selected = distance < 0.5f;
            ItemObject item = mItemList.get(i);
            mTextPaint.setTextSize(sp(selected ? 17 : 15));
            if (!item.isCanSelected) {
                // Unselectable items are drawn in pale gray whether or not they are centred.
                mTextPaint.setColor(Color.parseColor("#DDDDDD"));
            } else {
                mTextPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#9DA7AB"));
            }
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their average centres the
            // glyphs vertically on itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(item.itemText == null ? "" : item.itemText, cx, baseline, mTextPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
