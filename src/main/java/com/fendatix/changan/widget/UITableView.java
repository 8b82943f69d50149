/*
 * A vertical list of settings-style rows built from BasicItem objects. Callers queue items with
 * addBasicItem and then call commit, which throws away all child views and rebuilds one row per
 * queued item, in order, with a thin divider between rows. Only rows whose item is clickable
 * forward taps to the ClickListener. Each row view carries its item's tag so the listener can tell
 * rows apart. clear empties both the queue and the views.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表（类似设置页）：addBasicItem 逐行加入，commit 时生成各行；
 * 每行 View 的 tag 是对应 BasicItem 的 tag，可点击的行点击时交给 ClickListener
 */
public class UITableView extends LinearLayout {

    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * Items persist across commit calls, so adding one item and committing again rebuilds every
     * row, not just the new one.
     */
    private final List<BasicItem> mItemList = new ArrayList<>();
    private ClickListener mClickListener;

    public UITableView(Context context) {
        this(context, null);
    }

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 清空已有的行和待加入的行
     */
    public void clear() {
        mItemList.clear();
        removeAllViews();
    }

    public void setClickListener(ClickListener listener) {
        this.mClickListener = listener;
    }

    public void addBasicItem(BasicItem item) {
        mItemList.add(item);
    }

    /**
     * 按加入顺序生成各行，行之间有分隔线
     */
    public void commit() {
        // Removing the old views first keeps repeated commits from stacking duplicate rows.
        removeAllViews();
        for (int i = 0; i < mItemList.size(); i++) {
            // There is no divider above the first row, so n items produce n - 1 dividers, each one
            // pixel tall and inset 16 dp on the left.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = dp(16);
                addView(divider, lp);
            }
            addView(buildRow(mItemList.get(i)));
        }
    }

    private View buildRow(BasicItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(50));
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        // The row itself is what onClick receives, so this tag is how the listener identifies the
        // item.
        row.setTag(item.getTag());

        // A drawable value of zero or below means no icon; positive values are used as resource
        // ids.
        if (item.getDrawable() > 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getDrawable());
            LayoutParams lp = new LayoutParams(dp(22), dp(22));
            lp.rightMargin = dp(12);
            row.addView(icon, lp);
        }

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A color of -1 selects the default dark text color.
        title.setTextColor(item.getColor() != -1 ? item.getColor() : Color.parseColor("#333333"));
        texts.addView(title);
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            TextView subtitle = new TextView(getContext());
            subtitle.setText(item.getSubtitle());
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subtitle.setTextColor(Color.parseColor("#9DA7AB"));
            texts.addView(subtitle);
        }
        // Weight 1 with zero width lets the text column take all leftover space, pushing the
        // subvalue, trailing icon and arrow to the right edge.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (!TextUtils.isEmpty(item.getSubvalue())) {
            TextView subvalue = new TextView(getContext());
            subvalue.setText(item.getSubvalue());
            subvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            subvalue.setTextColor(Color.parseColor("#9DA7AB"));
            row.addView(subvalue);
        }
        if (item.getSubDrawable() > 0) {
            ImageView subIcon = new ImageView(getContext());
            subIcon.setImageResource(item.getSubDrawable());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(8);
            row.addView(subIcon, lp);
        }
        // Only clickable rows get the arrow and a click handler; other rows ignore taps.
        if (item.isClickable()) {
            TextView arrow = new TextView(getContext());
            arrow.setText("›");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arrow.setTextColor(Color.parseColor("#C7C7CC"));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(8);
            row.addView(arrow, lp);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mClickListener is read at tap time, so a listener set after commit still
                    // receives clicks.
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
        }
        return row;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
