/*
 * Binds each store row of a list in which an optional block of hot entries comes first and general
 * entries follow, grouped under a section header. onBind decides for each row whether the header
 * view tvPingYingTop is shown and what it reads. Inside the hot block, only row 0 shows the
 * header, and it shows the full top title. After the block, a row shows the first character of its
 * top title as the header when it is the first non-hot row, or when that character differs from
 * the one for the entry at the previous index of the general list. Both lists come in through the
 * constructor and are only read afterwards.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;

public class CityAndPingYingAdapter extends SuperAdapter<LongOrShortHostBean> {

    private Context mContext;

    /**
     * 热门数据
     */
    private ArrayList<LongOrShortHostBean> hotLongOrShortHostBeanArrayList;

    /**
     * 通用数据
     */
    private ArrayList<LongOrShortHostBean> longOrShortHostBeanArrayList;

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LongOrShortHostBean longOrShortHostBean) {
        //当 热门列表不为空的时候
        if (hotLongOrShortHostBeanArrayList != null && hotLongOrShortHostBeanArrayList.size() > 0) {
            //当前位置小于热门集合的大小
            if (layoutPosition < hotLongOrShortHostBeanArrayList.size()) {
                //第一个位置
                if (layoutPosition == 0) {
                    // Row 0 of the hot block is the only hot row with a header, and it carries the
                    // whole top title rather than one character.
                    holder.setText(R.id.tvPingYingTop, longOrShortHostBean.getTopTitle());
                    holder.setVisibility(R.id.tvPingYingTop, View.VISIBLE);
                } else {
                    // Every branch sets visibility explicitly, so a holder bound earlier to
                    // another row does not keep that row's header state.
                    holder.setVisibility(R.id.tvPingYingTop, View.GONE);
                }
            } else { // 后面位置
                //获取拼音
                String pinyin = longOrShortHostBean.getTopTitle().substring(0, 1);
                //设置
                holder.setText(R.id.tvPingYingTop, pinyin);
                // 如果是热门之后的第一个
                if (layoutPosition == hotLongOrShortHostBeanArrayList.size()) {
                    //显示顶部拼音来区分热门的最后一个 和通常的第一组
                    holder.setVisibility(R.id.tvPingYingTop, View.VISIBLE);
                } else {
                    // getTopTitle() must be non-empty here, since substring(0, 1) needs one
                    // character. For example, with 3 hot entries, row 3 always shows its header,
                    // and row 5 compares with longOrShortHostBeanArrayList.get(4).
                    int temp = layoutPosition - 1;
                    //获取前一个位置的 Position pinyin
                    String frontPinYin = longOrShortHostBeanArrayList.get(temp).getTopTitle().substring(0, 1);
                    if (frontPinYin.equals(pinyin)) {
                        //隐藏掉相同的拼音头
                        holder.setVisibility(R.id.tvPingYingTop, View.GONE);
                    } else {
                        //显示出来
                        holder.setVisibility(R.id.tvPingYingTop, View.VISIBLE);
                    }
                }
            }


        } else {
            //获取拼音
            String pinyin = longOrShortHostBean.getTopTitle().substring(0, 1);

            // Without hot entries, row 0 always opens a section.
            if (layoutPosition == 0) {
                //显示头部
                holder.setVisibility(R.id.tvPingYingTop, View.VISIBLE);
            } else {
                // For example, titles "Aa", "Ab", "Ba" at rows 0 to 2: row 1 hides its header
                // because "A" equals "A", and row 2 shows "B".
                int temp = layoutPosition - 1;
                //获取前一个位置的 Position pinyin
                String frontPinYin = longOrShortHostBeanArrayList.get(temp).getTopTitle().substring(0, 1);
                if (frontPinYin.equals(pinyin)) {
                    //隐藏掉相同的拼音头
                    holder.setVisibility(R.id.tvPingYingTop, View.GONE);
                } else {
                    //显示出来
                    holder.setVisibility(R.id.tvPingYingTop, View.VISIBLE);
                }
            }


            //设置
            holder.setText(R.id.tvPingYingTop, pinyin);
        }

        //门店名称
        holder.setText(R.id.tvSHostName, longOrShortHostBean.getShName());


    }

    /**
     * The general list goes to the superclass as the adapter's data and is also kept here, so
     * onBind can look up the previous row's title.
     */
    public CityAndPingYingAdapter(Context mContext,
                                  ArrayList<LongOrShortHostBean> hotLongOrShortHostBeanArrayList,
                                  ArrayList<LongOrShortHostBean> longOrShortHostBeen, int layoutResId) {
        super(mContext, longOrShortHostBeen, layoutResId);
        this.mContext = mContext;
        this.hotLongOrShortHostBeanArrayList = hotLongOrShortHostBeanArrayList;
        this.longOrShortHostBeanArrayList = longOrShortHostBeen;
    }


    private int index = -1;
}
