/*
 * Draws each path in the list as one grid tile, inflating a new tile only when no recycled view is
 * given. getView chooses the image source for each path. The list is kept by reference, so a
 * caller edits it and then calls notifyDataSetChanged to redraw.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fendatix.changan.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Photo tiles for a GridView. getItem returns the path itself; the entry "000000" is the add-photo
 * tile. A path starting with "http" is loaded from the network, any other from a local file.
 */
public class MorePhotoGridAdapter extends BaseAdapter {

    /**
     * 添加照片的占位项
     */
    public static final String ADD_PHOTO = "000000";

    private Context context;
    private List<String> paths;

    public MorePhotoGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when paths are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_photo_grid, parent, false);
        }
        ImageView imgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
        String path = getItem(position);
        if (ADD_PHOTO.equals(path)) {
            imgPhoto.setImageResource(R.mipmap.icon_addpic);
        } else if (path != null && path.startsWith("http")) {
            // fit().centerCrop() scales the photo to fill the tile and crops the overflow, and the
            // no-data icon shows while it loads.
            Picasso.with(context).load(path).placeholder(R.mipmap.icon_no_data).fit().centerCrop().into(imgPhoto);
        } else if (path != null) {
            Picasso.with(context).load(new File(path)).placeholder(R.mipmap.icon_no_data).fit().centerCrop().into(imgPhoto);
        }
        return convertView;
    }
}
