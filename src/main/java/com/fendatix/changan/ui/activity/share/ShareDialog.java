/*
 * Builds a bottom-anchored share panel with a grid of five targets and a cancel button, and shows
 * it straight from the constructor. Listeners are attached after construction through the two
 * setters; without them, taps on the grid and on cancel do nothing. dismiss is the way to close
 * the panel from code.
 */
package com.fendatix.changan.ui.activity.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.fendatix.changan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 底部弹出的分享面板
 * Each grid item is a HashMap with "ItemImage" (drawable id) and "ItemText" (微信, 朋友圈, QQ, 空间,
 * 微博), so a click listener reads the target with getItemAtPosition(..).get("ItemText").
 * The panel shows itself when built: its only caller (BaseWebActivity) never calls show().
 */
public class ShareDialog {

    private Dialog dialog;
    private GridView gridView;
    private Button btnCancel;

    /**
     * IMAGES and TEXTS are matched by index; the constructor walks TEXTS, so IMAGES must be at
     * least as long.
     */
    private static final int[] IMAGES = {R.drawable.screens_share_wechat, R.drawable.screens_share_wechat_circle,
            R.drawable.screens_share_qq, R.drawable.screens_share_qzone, R.drawable.screens_share_sina};
    private static final String[] TEXTS = {"微信", "朋友圈", "QQ", "空间", "微博"};

    public ShareDialog(Context context) {
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        gridView = (GridView) view.findViewById(R.id.share_gridView);
        btnCancel = (Button) view.findViewById(R.id.share_cancel);

        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        // Grid position i holds entry i of both arrays, and that map is what getItemAtPosition
        // returns for a click at i.
        for (int i = 0; i < TEXTS.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ItemImage", IMAGES[i]);
            map.put("ItemText", TEXTS[i]);
            items.add(map);
        }
        // SimpleAdapter matches the keys to the view ids in order, putting the int drawable id
        // into the image view and the string into the text view.
        SimpleAdapter adapter = new SimpleAdapter(context, items, R.layout.share_dialog_item,
                new String[]{"ItemImage", "ItemText"}, new int[]{R.id.share_item_image, R.id.share_item_text});
        gridView.setAdapter(adapter);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null; in that case the panel keeps its default placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
