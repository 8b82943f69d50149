/*
 * A list footer made of one centered TextView whose visibility and text follow a Status value.
 * setStatus is the only place that changes mStatus and the text. canLoadMore reads mStatus back,
 * so a list can decide whether to request another page. A new footer starts in GONE, so it reports
 * canLoadMore as true.
 */
package com.fendatix.changan.view.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表底部的"加载更多"控件：隐藏、加载中、加载失败、没有更多四种状态
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status mStatus;
    private final TextView mTextView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 48dp to pixels with the display density. For example, density 2.0 gives 96 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.parseColor("#9DA7AB"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Going through setStatus sets both mStatus and the text's visibility, so mStatus is not
        // null after construction.
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
        // A null status throws NullPointerException on this switch, after mStatus has already been
        // set to null.
        switch (status) {
            case GONE:
                mTextView.setVisibility(GONE);
                break;
            case LOADING:
                mTextView.setVisibility(VISIBLE);
                mTextView.setText("正在加载...");
                break;
            case ERROR:
                mTextView.setVisibility(VISIBLE);
                mTextView.setText("加载失败");
                break;
            case THE_END:
                mTextView.setVisibility(VISIBLE);
                mTextView.setText("没有更多了");
                break;
        }
    }

    /**
     * 只有隐藏或加载失败时才可以再次加载
     */
    public boolean canLoadMore() {
        // LOADING blocks a second request while one is pending, and THE_END stops further
        // requests.
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }
}
