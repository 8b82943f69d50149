/*
 * Feeds a two-level ExpandableListView, where each group is a category label and its children are
 * car models. parentList and childList are parallel, so childList.get(i) holds the models of group
 * i. The adapter keeps the lists it was given and reads them on every call. Each child binding
 * either starts a Picasso load of the thumbnail, or cancels any earlier load and shows the default
 * car image.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 品牌车型列表：组为车型分类名称，子项为该分类下的车型（图片、名称、价格、简介）
 */
public class CarModelExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<String> parentList;
    /**
     * Must have at least as many entries as parentList. An entry may be null, which means a group
     * with no children.
     */
    private ArrayList<ArrayList<TestDriveCarModelBean>> childList;

    public CarModelExpandableAdapter(Context mContext, ArrayList<String> parentList, ArrayList<ArrayList<TestDriveCarModelBean>> childList) {
        this.mContext = mContext;
        this.parentList = parentList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList is indexed by group, so a shorter childList throws here. For example, 3 groups
        // with 2 child lists fail at group 2.
        ArrayList<TestDriveCarModelBean> models = childList.get(groupPosition);
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this does no null check, but the list only asks for
        // childPosition values below that count, and the count is 0 for a null list.
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the bean and group ids from the position. With hasStableIds true,
        // the list view relies on each id staying tied to the same item across data changes.
        return childList.get(groupPosition).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_car_model_group_item, parent, false);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tvCarModelGroupName);
        tvGroupName.setText(parentList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // A fresh row is inflated and its four views are cached in a ChildHolder tag; a recycled
        // row takes them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_test_drive_hotcar, parent, false);
            childHolder = new ChildHolder();
            childHolder.imgCar = (ImageView) convertView.findViewById(R.id.img_car_small_image);
            childHolder.tvName = (TextView) convertView.findViewById(R.id.tvOrderProfileTime);
            childHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_car_price);
            childHolder.tvIntroduce = (TextView) convertView.findViewById(R.id.tv_car_introduce);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        TestDriveCarModelBean model = childList.get(groupPosition).get(childPosition);
        // The Picasso tag is the application context, so these requests can be paused or cancelled
        // together. fit() sizes the image to the ImageView, and the car icon covers both loading
        // and failure.
        if (!TextUtils.isEmpty(model.getThumbnail())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(model.getThumbnail())
                    .fit()
                    .placeholder(R.mipmap.icon_car_image_smal_normal)
                    .error(R.mipmap.icon_car_image_smal_normal)
                    .tag(GlobalContext.getInstance())
                    .into(childHolder.imgCar);
        } else {
            // On a recycled row an earlier load may still be running; cancelling it stops that
            // image from replacing the default icon.
            Picasso.with(GlobalContext.getInstance()).cancelRequest(childHolder.imgCar);
            childHolder.imgCar.setImageResource(R.mipmap.icon_car_image_smal_normal);
        }
        // The text fields are set on every bind, so a recycled row never shows the previous
        // model's name, price or introduction.
        childHolder.tvName.setText(model.getName());
        childHolder.tvPrice.setText(model.getPrice());
        childHolder.tvIntroduce.setText(model.getIntroduce());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ChildHolder {
        ImageView imgCar;
        TextView tvName;
        TextView tvPrice;
        TextView tvIntroduce;
    }
}
