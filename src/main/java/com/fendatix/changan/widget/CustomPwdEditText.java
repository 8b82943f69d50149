/*
 * An EditText that draws a label on its left and a password show/hide toggle on its right, with a
 * clear icon added beside the toggle while there is text. The label bitmap comes from
 * ViewTextUtils.getTextBitmap, fed with the content description and the left compound drawable
 * from the layout. The toggle icon is the right compound drawable from the layout. A text watcher
 * swaps the right drawable between the toggle alone and a bitmap that joins clear icon, gap and
 * toggle. onTouchEvent finds which icon was tapped by measuring both from the right edge with the
 * same gap, so drawing and hit-testing must stay in step.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fendatix.changan.R;
import com.fendatix.common.utils.android.BitmapUtils;
import com.fendatix.common.utils.android.ViewTextUtils;

public class CustomPwdEditText extends EditText {

    /**
     * Loaded from R.mipmap.icon_edit_clear the first time the text becomes non-empty and kept
     * after that; while it is null, onTouchEvent skips the clear hit-test.
     */
    private Drawable clearDrawable;
    /**
     * Toggle icon, taken from the layout's right drawable and swapped on each toggle tap; null
     * turns off both the text watcher's redraw and all right-side touch handling.
     */
    private Drawable visibleDrawable;
    /**
     * Gap in pixels between the clear icon and the toggle, used both in mergeBitmap and in the
     * hit-test in onTouchEvent, so the two agree.
     */
    private int padding = 10;
    /**
     * Icon bitmap last passed to tryInitEditName, kept so setEditName can redraw the label without
     * baking the old label text into the new icon.
     */
    private Bitmap leftIconBitmap;
    /**
     * The composite label drawable this view installed; setEditName compares the current left
     * drawable to it by identity.
     */
    private Drawable labelDrawable;

    public CustomPwdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPwdEditText(Context context) {
        super(context);
        init();
    }

    /**
     * fromMe must be true before setOnTouchListener runs, so the override passes this no-op
     * listener to super rather than storing it.
     */
    private void init() {
        fromMe = true;
        this.setOnTouchListener(new MyOnTouchListener());
//        文本框左侧默认图
        Drawable[] drawables = this.getCompoundDrawables();
        // The content description must be a String or null, or this cast throws; the left drawable
        // from the layout is rasterised and joined with it into the label.
        this.tryInitEditName((String) this.getContentDescription(), BitmapUtils.drawableToBitmap(drawables[0]));
//        尝试初始化 右侧图标
        this.tryInitClearDrawable(drawables[2]);

        // Rebuilds the right drawable after every edit, so clearing, typing or setText all keep
        // the icons in step with the text.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null == visibleDrawable) {
                    return;
                }
                Drawable[] drawables = getCompoundDrawables();
                // Non-empty text shows clear plus toggle; empty text shows the toggle alone, which
                // is how a tap on clear removes its own icon.
                if (getText().toString().length() > 0) {
                    if (null == clearDrawable) {
                        clearDrawable = getResources().getDrawable(R.mipmap.icon_edit_clear);
                    }
                    // Both icons must be BitmapDrawables, or these casts throw.
                    Bitmap rightBitmap = ((BitmapDrawable) visibleDrawable).getBitmap();
                    Bitmap leftBitmap = ((BitmapDrawable) clearDrawable).getBitmap();
                    Bitmap mbitmap = mergeBitmap(leftBitmap, rightBitmap);
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], new BitmapDrawable(getResources(), mbitmap), drawables[3]);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);
                }
            }
        });
    }

    private Bitmap mergeBitmap(Bitmap leftBitmap, Bitmap rightBitmap) {
        // Example: a 40x40 clear icon and a 48x32 toggle give a 98x40 bitmap (40 + 10 + 48 wide,
        // the taller height), with both drawn from y = 0, so the shorter one sits at the top.
        int width = leftBitmap.getWidth() + padding + rightBitmap.getWidth();
        int height = Math.max(leftBitmap.getHeight(), rightBitmap.getHeight());
        Log.i("TAG", width + "" + height);
        // 创建一个能容纳两张图的新位图
        Bitmap mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint mpaint = new Paint();
        mpaint.setAntiAlias(true);
        Canvas mCanvas = new Canvas(mbitmap);
        // 画清空的图
        mCanvas.drawBitmap(leftBitmap, 0, 0, mpaint);
        // 画 密码可见的图
        mCanvas.drawBitmap(rightBitmap, padding + leftBitmap.getWidth(), 0, mpaint);
        return mbitmap;
    }

    /**
     * 尝试初始化 文本框左侧默认值
     */
    private void tryInitEditName(String editName, Bitmap leftBitmap) {
        // Only an empty name together with a null icon leaves the left drawable as it is; either
        // one alone is still passed on to build the label.
        if ((TextUtils.isEmpty(editName) && leftBitmap == null)) {
//            找不到有效值
            return;
        }
        new BitmapFactory();
        Bitmap textBitmap = ViewTextUtils.getTextBitmap(getContext(), editName, getCurrentTextColor(), getTextSize(), leftBitmap);
        Drawable drawable = new BitmapDrawable(getContext().getResources(), textBitmap);
        // Saved alongside the installed drawable so setEditName can later tell its own label apart
        // from a drawable set from outside.
        this.leftIconBitmap = leftBitmap;
        this.labelDrawable = drawable;
        final Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 尝试初始化 右侧图标
     */
    private void tryInitClearDrawable(Drawable visibleDrawable) {
//        实例化 开关drawable
        this.visibleDrawable = visibleDrawable;
//        设置右侧图标
        if (null != this.visibleDrawable) {
            // A null argument clears visibleDrawable but leaves whatever right drawable is already
            // shown.
            final Drawable[] drawables = this.getCompoundDrawables();
            this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);
        }
    }

    /**
     * Acts only on ACTION_UP. The toggle spans [width - paddingRight - toggleWidth, width -
     * paddingRight], and the clear icon ends padding pixels left of that; both are vertically
     * centred. Example: width 600, paddingRight 20, toggle 48 wide and clear 40 wide give toggle
     * 532..580 and clear 482..522.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("TAG", "点击的x" + event.getX() + "点击的y" + event.getY());
        if (event.getAction() == MotionEvent.ACTION_UP && null != this.visibleDrawable) {
            float x = event.getX();
            float y = event.getY();
            if (null != clearDrawable) {
                int clearLeft = this.getWidth() - this.visibleDrawable.getIntrinsicWidth() - padding - clearDrawable.getIntrinsicWidth() - this.getPaddingRight();
                int clearRight = this.getWidth() - this.visibleDrawable.getIntrinsicWidth() - padding - this.getPaddingRight();
                int clearTop = (this.getHeight() - this.clearDrawable.getIntrinsicHeight()) / 2;
                int clearBottom = ((this.getHeight() - this.clearDrawable.getIntrinsicHeight()) / 2) + this.clearDrawable.getIntrinsicHeight();
                Log.i("TAG", "clearLeft" + clearLeft + "clearRight" + clearRight + "top" + clearTop + "bottom" + clearBottom);
                // The clear box counts only while there is text. setText("") then fires the
                // watcher, which puts the toggle back on its own.
                if (getText().toString().length() > 0 && (x >= clearLeft && x <= clearRight && y >= clearTop && y <= clearBottom)) {
                    Log.i("TAG", "点击了clear");
                    this.setText("");
                }
            }
            int visibleLeft = this.getWidth() - this.visibleDrawable.getIntrinsicWidth() - this.getPaddingRight();
            int visibleRight = this.getWidth() - this.getPaddingRight();
            int visibleTop = (this.getHeight() - this.visibleDrawable.getIntrinsicHeight()) / 2;
            int visibleBottom = ((this.getHeight() - this.visibleDrawable.getIntrinsicHeight()) / 2) + this.visibleDrawable.getIntrinsicHeight();
            Log.i("TAG", "visibleLeft" + visibleLeft + "visibleRight" + visibleRight + "top" + visibleTop + "bottom" + visibleBottom);
            if (x >= visibleLeft && x <= visibleRight && y >= visibleTop && y <= visibleBottom) {
                Log.i("TAG", "点击了visible");
                // Only an input type exactly equal to TYPE_CLASS_TEXT counts as showing the text.
                // Any other type, such as a layout's text-password type, takes the else branch, so
                // the first tap on such a field shows the text.
                if (getInputType() == InputType.TYPE_CLASS_TEXT) {
                    setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // The icon now matches the new state, so the layout's original toggle drawable
                    // is replaced after the first tap.
                    visibleDrawable = getResources().getDrawable(R.mipmap.icon_edit_pwd_invisible);
                    if (getText().toString().length() > 0) {
                        Bitmap leftBitmap = ((BitmapDrawable) clearDrawable).getBitmap();
                        Bitmap rightBitmap = ((BitmapDrawable) visibleDrawable).getBitmap();
                        Bitmap mbitmap = mergeBitmap(leftBitmap, rightBitmap);
                        Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], new BitmapDrawable(getResources(), mbitmap), drawables[3]);
                    } else {
                        final Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);
                    }
                } else {
                    setInputType(InputType.TYPE_CLASS_TEXT);
                    visibleDrawable = getResources().getDrawable(R.mipmap.icon_edit_pwd_visible);
                    if (getText().toString().length() > 0) {
                        Bitmap leftBitmap = ((BitmapDrawable) clearDrawable).getBitmap();
                        Bitmap rightBitmap = ((BitmapDrawable) visibleDrawable).getBitmap();
                        Bitmap mbitmap = mergeBitmap(leftBitmap, rightBitmap);
                        Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], new BitmapDrawable(getResources(), mbitmap), drawables[3]);
                    } else {
                        final Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);
                    }
                }
                // Puts the caret after the last character once the input type has changed.
                this.setSelection(getText().length());
            }
        }
        // Always passed on to super, so focus and caret handling still happen for taps on the
        // icons.
        return super.onTouchEvent(event);
    }

    // 重写onTouch用的对象
    private View.OnTouchListener onTouchListener;
    /**
     * True only during init, so the first setOnTouchListener call reaches the view and every later
     * call is only stored.
     */
    private boolean fromMe;

    /**
     * Listeners set from outside go into onTouchListener instead of being registered, so the no-op
     * listener stays in place and onTouchEvent keeps receiving events.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        if (fromMe) {
            super.setOnTouchListener(l);
            fromMe = false;
        } else {
            onTouchListener = l;
        }
    }

    /**
     * Returns false so every event goes on to onTouchEvent.
     */
    private class MyOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * 自定义编辑框的名称
     *
     * @param editName
     */
    public void setEditName(String editName) {
        // If the left drawable is still this view's label, the stored icon is reused; otherwise
        // whatever drawable is there, possibly null, is rasterised as the new icon.
        Drawable left = this.getCompoundDrawables()[0];
        this.tryInitEditName(editName, (left != null && left == labelDrawable) ? leftIconBitmap : BitmapUtils.drawableToBitmap(left));
    }

    /**
     * 自定义 编辑框左侧默认图
     *
     * @param leftDrawableBitmap
     */
    public void setLeftDrawableBitmap(Bitmap leftDrawableBitmap) {
        this.tryInitEditName((String) this.getContentDescription(), leftDrawableBitmap);
    }

    /**
     * 自定义 编辑框左侧默认图
     *
     * @param leftDrawableResId
     */
    public void setLeftDrawableResId(int leftDrawableResId) {
        // BitmapFactory.decodeResource returns null for a resource it cannot decode as a bitmap,
        // and then only the content description is drawn.
        this.tryInitEditName((String) this.getContentDescription(), BitmapFactory.decodeResource(this.getResources(), leftDrawableResId));
    }

    /**
     * 自定义 编辑框左侧默认图
     *
     * @param leftDrawable
     * @see #setLeftDrawableBitmap(Bitmap)
     * @see #setLeftDrawableResId(int)
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        this.tryInitEditName((String) this.getContentDescription(), BitmapUtils.drawableToBitmap(leftDrawable));
    }

    /**
     * 自定义 编辑框右侧图标
     *
     * @param clearDrawable
     */
    public void setClearDrawable(Drawable clearDrawable) {
        // This replaces the toggle icon through tryInitClearDrawable; the clear icon itself stays
        // the mipmap the text watcher loads.
        this.tryInitClearDrawable(clearDrawable);
    }
}
