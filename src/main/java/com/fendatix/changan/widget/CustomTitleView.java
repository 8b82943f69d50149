/*
 * A title bar that inflates custom_title_view_layout into this FrameLayout and wires up a left
 * button, a right text button, a right image button, a title and a bottom divider. Every part
 * except the divider starts hidden, and each setter makes its part visible and stores the
 * callback. All three buttons send clicks to onClick, which picks the stored listener by view id.
 * The two right buttons share one listener field, so whichever setter ran last decides what both
 * of them do.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.changan.R;

/**
 * 通用顶部标题栏组件
 */
public class CustomTitleView extends FrameLayout implements View.OnClickListener {
    private final LinearLayout mLayoutTitleView;
    private final Button mLeftBtn;
    private final Button mRightBtn;
    private final ImageButton mRightImgBtn;
    private final TextView mTitle;
    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    /**
     * Shared by right_btn and right_img_btn; setRightButton and setRightImgButton each overwrite
     * it.
     */
    private OnRightButtonClickListener mOnRightButtonClickListener;
    private final View viewLineTitleBottom;

    /**
     * 设置左边Button的响应和文字
     *
     * @param text                     Text
     * @param onLeftButtonClickListener 左Button点击响应
     */
    public void setLeftButton(String text, OnLeftButtonClickListener onLeftButtonClickListener) {
        // Changes only the text, so an icon set by an earlier call stays on the button.
        mLeftBtn.setText(text);
        mLeftBtn.setVisibility(VISIBLE);
        this.mOnLeftButtonClickListener = onLeftButtonClickListener;
    }

    /**
     * 设置左边Button的响应和文字和图片
     *
     * @param text                     Text
     * @param iconId                 icon id
     * @param onLeftButtonClickListener 左Button点击响应
     */
    public void setLeftButton(String text, int iconId, OnLeftButtonClickListener onLeftButtonClickListener) {
        mLeftBtn.setText(text);
        mLeftBtn.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(iconId);
        // setCompoundDrawables draws nothing useful without bounds, so they are set here from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mLeftBtn.setCompoundDrawables(drawable, null, null, null);
        this.mOnLeftButtonClickListener = onLeftButtonClickListener;
    }

    /**
     * 设置左边Button的响应和图片
     *
     * @param iconId                 icon id
     * @param onLeftButtonClickListener 左Button点击响应
     */
    public void setLeftButtonFromIcon(int iconId, OnLeftButtonClickListener onLeftButtonClickListener) {
        // Clears any earlier text so only the icon shows.
        mLeftBtn.setText("");
        mLeftBtn.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mLeftBtn.setCompoundDrawables(drawable, null, null, null);
        this.mOnLeftButtonClickListener = onLeftButtonClickListener;
    }

    /**
     * 设置左边Button的响应和文字String id
     *
     * @param stringID                 string id
     * @param onLeftButtonClickListener 左Button点击响应
     */
    public void setLeftButton(int stringID, OnLeftButtonClickListener onLeftButtonClickListener) {
        mLeftBtn.setText(stringID);
        mLeftBtn.setVisibility(VISIBLE);
        this.mOnLeftButtonClickListener = onLeftButtonClickListener;
    }

    /**
     * 去掉左边响应功能
     */
    public void removeLeftButton() {
        // INVISIBLE keeps the button's space in the layout. The listener is dropped, so after
        // showLeftButton the button is visible but its taps do nothing until a setter runs again.
        mLeftBtn.setText("");
        mLeftBtn.setVisibility(INVISIBLE);
        mOnLeftButtonClickListener = null;
    }

    /**
     * Unlike removeLeftButton, this keeps the text and listener, so showLeftButton restores the
     * button fully.
     */
    public void hiddenLeftButton() {
        mLeftBtn.setVisibility(INVISIBLE);
    }

    public void showLeftButton() {
        mLeftBtn.setVisibility(VISIBLE);
    }

    /**
     * 设置右边Button的响应文字 以及监听事件
     *
     * @param text                      右边btn的文字
     * @param onRightButtonClickListener 右边btn的监听事件
     */
    public void setRightButton(String text, OnRightButtonClickListener onRightButtonClickListener) {
        mRightBtn.setText(text);
        mRightBtn.setVisibility(VISIBLE);
        this.mOnRightButtonClickListener = onRightButtonClickListener;
    }

    /**
     *  设置文字颜色
     *
     * @param Colorid                       文字颜色的颜色值
     */
    public void setRightButtonTextColor(int Colorid) {
        // Takes an ARGB colour value, not a colour resource id.
        mRightBtn.setTextColor(Colorid);

    }

    /**
     * 设置右边Button的响应文字 以及监听事件
     *
     * @param stringID                 string id
     * @param onRightButtonClickListener 右Button点击响应
     */
    public void setRightButton(int stringID, OnRightButtonClickListener onRightButtonClickListener) {
        mRightBtn.setText(stringID);
        mRightBtn.setVisibility(VISIBLE);
        this.mOnRightButtonClickListener = onRightButtonClickListener;
    }

    /**
     * 设置右边Button的图标 以及监听事件
     *
     * @param iconId                 icon id
     * @param onRightButtonClickListener 右Button点击响应
     */
    public void setRightImgButton(int iconId, OnRightButtonClickListener onRightButtonClickListener) {
        // Also replaces the callback of the right text button, since both share
        // mOnRightButtonClickListener.
        mRightImgBtn.setVisibility(VISIBLE);
        mRightImgBtn.setImageResource(iconId);
        this.mOnRightButtonClickListener = onRightButtonClickListener;
    }

    /**
     * 去掉右边响应功能
     */
    public void removeRightButton() {
        // Hides the text button with GONE but the image button with INVISIBLE, and keeps the right
        // listener.
        mRightBtn.setVisibility(GONE);
        mRightImgBtn.setVisibility(INVISIBLE);
    }

    /**
     * Same effect as hiddenRightImgButton.
     */
    public void removeRightImgButton() {
        mRightImgBtn.setVisibility(GONE);
    }

    public void hiddenRightButton() {
        mRightBtn.setVisibility(INVISIBLE);
    }

    public void hiddenRightImgButton() {
        mRightImgBtn.setVisibility(GONE);
    }

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so layout and defaults are set the same way whether
     * built from code or XML.
     */
    public CustomTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //inflate
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.custom_title_view_layout, this, true);

        // Background
        mLayoutTitleView = (LinearLayout) findViewById(R.id.layout_title_view);
        // Forces a white background over whatever the layout sets; setTitleViewBackground can
        // replace it later.
        mLayoutTitleView.setBackgroundColor(Color.parseColor("#ffffffff"));

        // Left
        mLeftBtn = (Button) findViewById(R.id.left_btn);
        // Each button stays hidden and does nothing until one of its setters runs.
        mLeftBtn.setVisibility(INVISIBLE);
        mLeftBtn.setOnClickListener(this);

        // Right
        mRightBtn = (Button) findViewById(R.id.right_btn);
        mRightBtn.setVisibility(INVISIBLE);
        mRightBtn.setOnClickListener(this);
        mRightImgBtn = (ImageButton) findViewById(R.id.right_img_btn);
        mRightImgBtn.setVisibility(INVISIBLE);
        mRightImgBtn.setOnClickListener(this);

        // Title
        mTitle = (TextView) findViewById(R.id.title_text);
        //  设置title的颜色
        mTitle.setTextColor(Color.parseColor("#222222"));
        //  设置title的字体大小
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title stays hidden until setTitle or setTitleColor runs.
        mTitle.setVisibility(INVISIBLE);

        // 设置title下面的横线
        viewLineTitleBottom = findViewById(R.id.viewLineTitleBottom);
        viewLineTitleBottom.setVisibility(VISIBLE);

    }

    /**
     * Expects VISIBLE, INVISIBLE or GONE.
     */
    public void setViewLineTitleBottomVisibility(int isVisibility) {
        viewLineTitleBottom.setVisibility(isVisibility);
    }

    public void setTitleViewBackground(int resid) {
        mLayoutTitleView.setBackgroundResource(resid);
    }

    public void setTitle(String title) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(title);
    }

    public void setTitle(int stringID) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(stringID);
    }

    /**
     * Takes a colour value, and also shows the title, even if no text has been set.
     */
    public void setTitleColor(int colorID) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setTextColor(colorID);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; a null listener makes the tap a no-op.
        switch (view.getId()) {
            case R.id.left_btn: {
                if (mOnLeftButtonClickListener != null) {
                    mOnLeftButtonClickListener.onClick(view);
                }
            }
            break;

            case R.id.right_btn: {
                if (mOnRightButtonClickListener != null) {
                    mOnRightButtonClickListener.onClick(view);
                }
            }
            break;

            // The image button uses the same listener as the right text button.
            case R.id.right_img_btn: {
                if (mOnRightButtonClickListener != null) {
                    mOnRightButtonClickListener.onClick(view);
                }
            }
            break;
        }
    }

    public interface OnLeftButtonClickListener {
        void onClick(View v);
    }

    public interface OnRightButtonClickListener {
        void onClick(View v);
    }

}
