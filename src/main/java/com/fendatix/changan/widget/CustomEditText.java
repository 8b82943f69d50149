/*
 * EditText that merges its left compound drawable and its content description into one rendered
 * label bitmap, and shows a right-side clear icon only while the field has text. init reads the
 * compound drawables present at construction. tryInitEditName then rebuilds the left drawable, and
 * tryInitClearDrawable attaches a TextWatcher that shows or hides the right drawable. An internal
 * touch listener clears the text when ACTION_UP lands inside the clear icon's bounds. It then
 * forwards every event to the outside listener, which setOnTouchListener stores rather than
 * installs.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fendatix.common.utils.android.BitmapUtils;
import com.fendatix.common.utils.android.ViewTextUtils;

/**
 * @PackageName:com.fendatix.changan.widget
 * @Description: 左侧可显示名称/图标、右侧带清除按钮的EditText
 */
public class CustomEditText extends EditText {

    /**
     * Icon shown on the right while text is present; when it is null, the watcher is detached and
     * touch-to-clear is skipped.
     */
    private Drawable clearDrawable;
    /**
     * Outside listener saved by the overridden setOnTouchListener and called after the internal
     * clear handling.
     */
    private View.OnTouchListener onTouchListener;
    /**
     * True only until the first setOnTouchListener call, which init makes, so that the internal
     * listener is the one installed on the view.
     */
    private boolean fromMe;
    /**
     * Created once and reused, so the same instance can be removed when the clear icon is set to
     * null.
     */
    private MyTextWatcher myTextWatcher;
    /**
     * Last left icon, kept so that setEditName can redraw the label with the same icon.
     */
    private Bitmap leftIconBitmap;

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Must be set before the setOnTouchListener call below; otherwise the internal listener
        // would only be stored as the outside one and never installed.
        fromMe = true;
        /** 初始化监听 */
        this.setOnTouchListener(new MyOnTouchListener());
        // Index 0 is the left drawable and index 2 the right, following the left, top, right,
        // bottom order of getCompoundDrawables.
        Drawable[] drawables = getCompoundDrawables();
        tryInitEditName(getContentDescription(), BitmapUtils.drawableToBitmap(drawables[0]));
        // Runs after the label is built, because tryInitEditName replaces only the left drawable
        // and passes the current right one through unchanged.
        tryInitClearDrawable(drawables[2]);
    }

    /**
     * Stores the bitmap even when it returns early, so a later setEditName can reuse it.
     */
    private void tryInitEditName(CharSequence editName, Bitmap leftBitmap) {
        this.leftIconBitmap = leftBitmap;
        // With neither a name nor an icon, the existing left drawable is left as it is.
        if (TextUtils.isEmpty(editName) && leftBitmap == null) {
            return;
        }
        new BitmapFactory();
        Drawable[] drawables = getCompoundDrawables();
        // The name, drawn in the field's current text color and size together with the icon,
        // becomes one bitmap that replaces the left drawable while the other three sides are kept.
        setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
                        getContext().getResources(), ViewTextUtils.getTextBitmap(
                        getContext(), (String) editName, getCurrentTextColor(),
                        getTextSize(), leftBitmap)), drawables[1], drawables[2],
                drawables[3]
        );
    }

    /**
     * A non-null icon registers the watcher and resets the text so the icon state matches the
     * current content; a null icon unregisters the watcher.
     */
    private void tryInitClearDrawable(Drawable clearDrawable) {
        this.clearDrawable = clearDrawable;
        /** 设置文本改变监听 */
        if (this.clearDrawable != null) {
            if (this.myTextWatcher == null) {
                this.myTextWatcher = new MyTextWatcher();
            }
            this.addTextChangedListener(this.myTextWatcher);
            /** 初始化 */
            this.setText(this.getText().toString());
        } else {
            if (this.myTextWatcher != null) {
                this.removeTextChangedListener(this.myTextWatcher);
            }
        }
    }

    // 只有第一次（内部）设置的监听器交给父类，之后设置的作为外部监听器保存
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The first call, made from init, installs the internal listener on the view. Every later
        // call, including calls from outside, only replaces the outside listener that the internal
        // one forwards to.
        if (this.fromMe) {
            super.setOnTouchListener(l);
            this.fromMe = false;
        } else {
            this.onTouchListener = l;
        }
    }

    // 设置左侧显示的名称
    public void setEditName(String editName) {
        // Keeps the current left icon and redraws the label with the new name.
        tryInitEditName(editName, leftIconBitmap);
    }

    public void setLeftDrawableBitmap(Bitmap leftDrawableBitmap) {
        // The label text comes from getContentDescription, not from an earlier setEditName call,
        // so a name set that way is dropped here.
        tryInitEditName(getContentDescription(), leftDrawableBitmap);
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        // Decodes the resource into a bitmap before rebuilding the label.
        tryInitEditName(getContentDescription(), BitmapFactory.decodeResource(getResources(), leftDrawableResId));
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        tryInitEditName(getContentDescription(), BitmapUtils.drawableToBitmap(leftDrawable));
    }

    public void setClearDrawable(Drawable clearDrawable) {
        // Null turns off the clear behavior; a non-null icon installs the watcher and refreshes
        // whether the icon is shown.
        tryInitClearDrawable(clearDrawable);
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Left, top and bottom drawables are passed through, so only the right side ever
            // changes here.
            Drawable[] drawables = getCompoundDrawables();
            // 有内容时显示清除图标，无内容时隐藏
            if (s.toString().length() > 0) {
                // The right drawable is set only when it is not already the clear icon.
                if (drawables[2] != clearDrawable) {
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                            clearDrawable, drawables[3]);
                }
            } else {
                // Emptying the field removes any right drawable, not only the clear icon.
                if (drawables[2] != null) {
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null,
                            drawables[3]);
                }
            }
        }

    }

    private class MyOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Never set true internally, so the outside listener always gets the event, and the
            // view's own touch handling runs unless that listener consumes it.
            boolean result = false;
            /** 未设置清除图标时不处理清除 */
            if (clearDrawable != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        /** 判断触摸点是否在水平范围内 */
                        boolean isInnerWidth;
                        /** 右侧图标未显示时不处理 */
                        Drawable[] drawables = getCompoundDrawables();
                        if (drawables[2] == null) {
                            break;
                        }
                        // Coordinates are relative to this view.
                        int curX = (int) event.getX();
                        int curY = (int) event.getY();
                        /** 删除图标左边的横坐标 */
                        int targetLeft = getWidth()
                                - (clearDrawable.getIntrinsicWidth() + getPaddingRight());
                        /** 删除图标右边的横坐标 */
                        int targetRight = getWidth() - getPaddingRight();
                        // Example: width 400, right padding 20 and icon width 40 give a hit range
                        // from x 340 to x 380.
                        isInnerWidth = curX >= targetLeft && curX <= targetRight;
                        /** 当前触摸点在垂直范围内 */
                        int targetTop = (getHeight() - clearDrawable.getIntrinsicHeight()) / 2;
                        // The vertical band is the icon height centred in the view; for example,
                        // height 100 and icon height 40 give top 30 and bottom 70.
                        int targetBottom = getHeight() - targetTop;
                        boolean isInnerHeight = curY >= targetTop && curY <= targetBottom;

                        // 如果是删除那一块区域且有内容
                        if (isInnerWidth && isInnerHeight && getText().toString().length() > 0) {
                            // Setting empty text fires the watcher, which then hides the clear
                            // icon.
                            CustomEditText.this.setText("");
                        }
                        break;

                }
            }
            /** 事件继续分发 */
            if (!result) {
                /** 如果外部有设置监听器，调用外部监听 */
                if (onTouchListener != null) {
                    // The outside listener's return value becomes the result; without an outside
                    // listener the event is reported as not consumed.
                    result = onTouchListener.onTouch(v, event);
                }
            }
            return result;
        }

    }
}
