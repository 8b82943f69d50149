/*
 * Builds and shows bottom-styled Dialog popups in three shapes. The first is a message with one or
 * two buttons from public_alert_dialog. The second is a title plus a caller-supplied view inside a
 * FrameLayout from public_common_frame_layout_dialog, and the third a plain one-button message
 * from that same frame layout. Every create method inflates its layout, fills or hides the title,
 * wires the buttons, sets the content view, shows the dialog and stores it in the shared static
 * field. dimissDialog closes whatever that field holds, so it reaches only the most recently
 * created dialog; the message variants also return their dialog so a caller can close that one
 * directly.
 */
package com.fendatix.changan.support;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;

public class DialogUtil {
    /**
     * Overwritten by each create call. dimissDialog reads this field when it runs, so it acts on
     * the dialog created last. The built-in close handlers act on the dialog they were attached to.
     */
    private static Dialog dialog;
    /**
     * An empty or null title hides the title view instead of leaving a blank row. The positive
     * button only runs listener and does not close the dialog, so listener must dismiss it itself,
     * for example through the returned Dialog; the negative button always dismisses. The layout is
     * inflated from GlobalContext.getInstance(), while the Dialog itself is built on context.
     */
    public static Dialog createTwoButtonMessageDialog(Context context, String title, String message, String positionValue, String negativeValue, View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.public_alert_dialog, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.tvDialogTitle);
        TextView contentTextView = (TextView) view.findViewById(R.id.tvDialogContentValue);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        contentTextView.setText(message);
        Button mButton = (Button) view.findViewById(R.id.btnAgree);
        Button mButtonCancel = (Button) view.findViewById(R.id.btnDisagree);
        mButton.setText(positionValue);
        mButtonCancel.setText(negativeValue);
        mButton.setOnClickListener(listener);
        // The cancel handler captures this local rather than reading the static field at click
        // time, because by then the field may point at a newer dialog.
        final Dialog d = dialog;
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Same layout and title handling as the six-argument overload, but both buttons run caller
     * listeners and neither closes the dialog on its own; a null listener leaves that button doing
     * nothing when tapped.
     */
    public static Dialog createTwoButtonMessageDialog(Context context, String title, String message, String positionValue, String negativeValue, View.OnClickListener positionListener, View.OnClickListener nativeListener) {
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.public_alert_dialog, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.tvDialogTitle);
        TextView contentTextView = (TextView) view.findViewById(R.id.tvDialogContentValue);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        contentTextView.setText(message);
        Button mButton = (Button) view.findViewById(R.id.btnAgree);
        Button mButtonCancel = (Button) view.findViewById(R.id.btnDisagree);
        mButton.setText(positionValue);
        mButtonCancel.setText(negativeValue);
        mButton.setOnClickListener(positionListener);
        mButtonCancel.setOnClickListener(nativeListener);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing when no dialog was ever created or the latest one is already closed; dialogs
     * created before the latest stay open even while still showing.
     */
    public static void dimissDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Reuses the two-button layout with the cancel button and the divider between the buttons set
     * GONE, so only the positive button remains. Tapping it runs listener only; the dialog stays
     * open unless listener dismisses it.
     */
    public static Dialog createOneBtnMessageDialog(Context context, String title, String message, String positionValue, View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.public_alert_dialog, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.tvDialogTitle);
        TextView contentTextView = (TextView) view.findViewById(R.id.tvDialogContentValue);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        contentTextView.setText(message);
        Button mButton = (Button) view.findViewById(R.id.btnAgree);
        Button mButtonCancel = (Button) view.findViewById(R.id.btnDisagree);
        View viewVerticalLine = view.findViewById(R.id.viewVerticalLine);
        mButton.setText(positionValue);
        mButtonCancel.setVisibility(View.GONE);
        viewVerticalLine.setVisibility(View.GONE);
        mButton.setOnClickListener(listener);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    // 放带有单个button 的自定义的view的dialog，放至 FrameLayout 上。
    public static void createCustomViewDialogWithOnlyOneButton(Context mContext, String title, View view, String positionValue) {
        // The custom view replaces whatever the FrameLayout held from the layout; a view that
        // already has a parent makes addView throw IllegalStateException, and a null view keeps
        // the layout's own contents. The button always closes the dialog and reports nothing back,
        // and since this method returns void, dimissDialog is the only outside way to close it,
        // and only while it is the latest.
        View commonView = LayoutInflater.from(mContext).inflate(R.layout.public_common_frame_layout_dialog, null);
        TextView tvDialogTitle = (TextView) commonView.findViewById(R.id.tvDialogTitle);
        FrameLayout flForCustomView = (FrameLayout) commonView.findViewById(R.id.flForCustomView);
        Button btnAgree = (Button) commonView.findViewById(R.id.btnAgree);
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        btnAgree.setText(positionValue);
        if (view != null) {
            flForCustomView.removeAllViews();
            flForCustomView.addView(view);
        }
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(commonView);
        dialog.show();
        final Dialog d = dialog;
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    public static void createDialogWithOnlyOneButton(Context mContext, String title,String message, String positionValue) {
        // Uses the frame-layout dialog, so it depends on that layout also holding a
        // tvDialogContentValue view; without one, setting the message text throws
        // NullPointerException. The cancel button and divider keep whatever visibility the layout
        // gives them, since they are not touched here.
        View commonView = LayoutInflater.from(mContext).inflate(R.layout.public_common_frame_layout_dialog, null);
        TextView tvDialogTitle = (TextView) commonView.findViewById(R.id.tvDialogTitle);
        TextView contentTextView = (TextView) commonView.findViewById(R.id.tvDialogContentValue);
        Button btnAgree = (Button) commonView.findViewById(R.id.btnAgree);
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        contentTextView.setText(message);
        btnAgree.setText(positionValue);
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(commonView);
        dialog.show();
        final Dialog d = dialog;
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }


    // 自定义的视图带有两个按钮的对话框
    public static void createCustomViewDialogWithTwoButton(Context mContext, String title, View view, String positionValue, String negativeValue, View.OnClickListener positionListener, View.OnClickListener nativeListener) {
        // Unlike the one-button custom dialog, this sets the cancel button and divider VISIBLE
        // explicitly, so both buttons show whatever the layout's defaults are. Both taps go to
        // caller listeners, attached after show, and neither dismisses the dialog; a caller can
        // close it with dimissDialog while it is still the latest created.
        View commonView = LayoutInflater.from(mContext).inflate(R.layout.public_common_frame_layout_dialog, null);
        TextView tvDialogTitle = (TextView) commonView.findViewById(R.id.tvDialogTitle);
        FrameLayout flForCustomView = (FrameLayout) commonView.findViewById(R.id.flForCustomView);
        Button btnAgree = (Button) commonView.findViewById(R.id.btnAgree);
        Button mButtonCancel = (Button) commonView.findViewById(R.id.btnDisagree);
        View viewVerticalLine = commonView.findViewById(R.id.viewVerticalLine);
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        btnAgree.setText(positionValue);
        mButtonCancel.setVisibility(View.VISIBLE);
        mButtonCancel.setText(negativeValue);
        viewVerticalLine.setVisibility(View.VISIBLE);
        if (view != null) {
            flForCustomView.removeAllViews();
            flForCustomView.addView(view);
        }
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(commonView);
        dialog.show();
        btnAgree.setOnClickListener(positionListener);
        mButtonCancel.setOnClickListener(nativeListener);
    }


    // 自定义的视图带有两个按钮的对话框
    public static void createCustomViewDialogWithTwoButton(Context mContext, String title, View view, String positionValue, String negativeValue, View.OnClickListener positionListener) {
        // Like the seven-argument overload, but cancel closes this dialog, and only while it is
        // showing.
        View commonView = LayoutInflater.from(mContext).inflate(R.layout.public_common_frame_layout_dialog, null);
        TextView tvDialogTitle = (TextView) commonView.findViewById(R.id.tvDialogTitle);
        FrameLayout flForCustomView = (FrameLayout) commonView.findViewById(R.id.flForCustomView);
        Button btnAgree = (Button) commonView.findViewById(R.id.btnAgree);
        Button mButtonCancel = (Button) commonView.findViewById(R.id.btnDisagree);
        View viewVerticalLine = commonView.findViewById(R.id.viewVerticalLine);
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        btnAgree.setText(positionValue);
        mButtonCancel.setVisibility(View.VISIBLE);
        mButtonCancel.setText(negativeValue);
        viewVerticalLine.setVisibility(View.VISIBLE);
        if (view != null) {
            flForCustomView.removeAllViews();
            flForCustomView.addView(view);
        }
        dialog = new Dialog(mContext, R.style.DialogStyleBottom);
        dialog.setContentView(commonView);
        dialog.show();
        // positionListener alone decides whether a positive tap closes the dialog.
        btnAgree.setOnClickListener(positionListener);
        final Dialog d = dialog;
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d.isShowing()) {
                    d.dismiss();
                }
            }
        });
    }
}
