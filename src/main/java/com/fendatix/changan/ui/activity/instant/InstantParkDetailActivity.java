/*
 * Shows one parking location's photos as a swipeable ViewPager above a horizontal thumbnail strip.
 * init reads the id passed through newIntent and asks the presenter for the details. The presenter
 * calls back parkImageListResult, which, for a non-empty list, hides the empty layout and builds
 * both the strip and the pager from the same URLs. Index i means the same photo in both views
 * because the strip only appends padding after the real entries. selectPosition keeps the two in
 * step: a page change stores the index, redraws the strip and scrolls it, and tapping a real
 * thumbnail moves the pager.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.instant.InstantParkDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.instant.InstantParkDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.PicassoFilletTransform;
import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class InstantParkDetailActivity extends DkBaseActivity<InstantParkDetailView, InstantParkDetailPresenter>
        implements InstantParkDetailView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.viewPagerForParkImage)
    ViewPager viewPagerForParkImage;

    @Bind(R.id.layoutEmpty)
    View layoutEmpty;

    /**
     * Pager page currently shown; onBind highlights the thumbnail whose layout position equals it,
     * starting with the first.
     */
    private int selectPosition = 0;

    private InstantImagesRecyclerAdapter imagesRecyclerAdapter;

    /**
     * Stores the id under the key "pklId", which init reads back.
     */
    public static Intent newIntent(long pklId) {
        Intent intent = new Intent(GlobalContext.getInstance(), InstantParkDetailActivity.class);
        intent.putExtra("pklId", pklId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_park_detail;
    }

    @Override
    protected InstantParkDetailPresenter createPresenter() {
        return new InstantParkDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setTitle("网点导视");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setViewLineTitleBottomVisibility(View.GONE);

        // Falls back to 0 when the extra is absent, and that 0 is still sent to the presenter.
        long pklId = getIntent().getLongExtra("pklId", 0);
        presenter.getPklDetailMsg(pklId);

    }

    @Override
    public void parkImageListResult(ArrayList<String> instantParkUrlArrayList) {
        // A null or empty list leaves the empty layout visible and builds neither view, so the
        // strip code never sees zero items.
        if (instantParkUrlArrayList != null && instantParkUrlArrayList.size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
            initRecyclerViewData(instantParkUrlArrayList);
            initViewPageData(instantParkUrlArrayList);
        }
    }

    /**
     * Multiplies dp by the screen density and truncates: 87 dp at density 2.75 gives 239.25,
     * stored as 239 px.
     */
    private int convertDpToPixel(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) (dp * (metrics.density));
        return px;
    }

    private void initRecyclerViewData(ArrayList<String> instantParkUrlArrayList) {

        // Works on a copy so the padding added below reaches only the strip, not the list later
        // handed to the pager.
        final ArrayList<String> tempInstantParkUrlArrayList = new ArrayList<>();
        tempInstantParkUrlArrayList.addAll(instantParkUrlArrayList);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Pads short lists with placeholder entries so the strip fills the screen. One thumbnail
        // counts as 87 dp, and screenWidth divided by that width, plus an offset, sets the minimum
        // count. Example: a 1080 px screen at density 3 gives 87 dp = 261 px and 1080/261 = 4. One
        // photo then needs 8 entries and gets 7 placeholders, while four photos need 5 and get
        // one. Five or more photos keep needMinPic at 5 and add nothing.
        int needMinPic = 5;
        if (tempInstantParkUrlArrayList.size() == 1) {
            needMinPic = screenWidth / convertDpToPixel(87) + 4;
        } else if (tempInstantParkUrlArrayList.size() == 2) {
            needMinPic = screenWidth / convertDpToPixel(87) + 3;
        } else if (tempInstantParkUrlArrayList.size() == 3) {
            needMinPic = screenWidth / convertDpToPixel(87) + 2;
        } else if (tempInstantParkUrlArrayList.size() == 4) {
            needMinPic = screenWidth / convertDpToPixel(87) + 1;
        }
        if (tempInstantParkUrlArrayList.size() < needMinPic) {
            for (int i = tempInstantParkUrlArrayList.size(); i < needMinPic; i++) {
                // This text is the sentinel that onBind and the click listener test for, so any
                // entry equal to it is treated as padding.
                tempInstantParkUrlArrayList.add("icon_bottom_unselected_bg_triangle");
            }
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置 recyclerview 布局方式为横向布局
        recyclerView.setLayoutManager(linearLayoutManager);

        imagesRecyclerAdapter = new InstantImagesRecyclerAdapter(this, tempInstantParkUrlArrayList, R.layout.item_recycler_park_image);
        recyclerView.setAdapter(imagesRecyclerAdapter);

        imagesRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Placeholders have no page, so taps on them are ignored; real entries come first,
                // so position is also the page index.
                if (!tempInstantParkUrlArrayList.get(position).equals("icon_bottom_unselected_bg_triangle")) {
                    viewPagerForParkImage.setCurrentItem(position);
                }


            }
        });


    }

    private void initViewPageData(ArrayList<String> instantParkUrlArrayList) {

        // Builds one ImageView per URL up front and in list order, so page i shows URL i; an empty
        // URL gets the splash icon instead of a network load.
        List<ImageView> imageViewsList = new ArrayList<>();
        for (String pklImageUrl : instantParkUrlArrayList) {
            //为viewPager添加图片
            if (!TextUtils.isEmpty(pklImageUrl)) {
                ImageView view = new ImageView(this);
                Picasso.with(this).load(pklImageUrl).placeholder(R.mipmap.icon_splash)
                        .error(R.mipmap.icon_splash).tag(this)
                        .into(view);
                imageViewsList.add(view);
            } else {

                ImageView view = new ImageView(this);
                Picasso.with(this).load(R.mipmap.icon_splash).placeholder(R.mipmap.icon_splash)
                        .error(R.mipmap.icon_splash).tag(this)
                        .into(view);
                imageViewsList.add(view);
            }

        }

        viewPagerForParkImage.setFocusable(true);
        ParkImageAdapter parkImageAdapter = new ParkImageAdapter();
        parkImageAdapter.setImageViewsList(imageViewsList);
        viewPagerForParkImage.setAdapter(parkImageAdapter);

        // Only onPageSelected does work. It records the new page, rebinds every thumbnail so the
        // highlight moves off the old item and onto the new one, and scrolls the strip to that
        // index, which always exists because padding is only appended.
        viewPagerForParkImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                imagesRecyclerAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Binds each strip entry. A placeholder loads the triangle icon, and a real URL loads the
     * remote image with that icon shown while loading or on error; both are fitted and passed
     * through PicassoFilletTransform. An empty string shows the splash icon.
     */
    public class InstantImagesRecyclerAdapter extends SuperAdapter<String> {


        public InstantImagesRecyclerAdapter(Context context, List<String> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, String item) {
            final ImageView imagePark = (ImageView) holder.getView(R.id.imagePark);

            if (!TextUtils.isEmpty(item)) {
                if (item.equals("icon_bottom_unselected_bg_triangle")) {
                    Picasso.with(InstantParkDetailActivity.this).load(R.mipmap.icon_bottom_unselected_bg_triangle).fit()
                            .transform(new PicassoFilletTransform()).placeholder(R.mipmap.icon_bottom_unselected_bg_triangle)
                            .error(R.mipmap.icon_bottom_unselected_bg_triangle).tag(InstantParkDetailActivity.this)
                            .into(imagePark);
                } else {
                    Picasso.with(InstantParkDetailActivity.this).load(item).fit()
                            .transform(new PicassoFilletTransform()).placeholder(R.mipmap.icon_bottom_unselected_bg_triangle)
                            .error(R.mipmap.icon_bottom_unselected_bg_triangle).tag(InstantParkDetailActivity.this)
                            .into(imagePark);
                }

            } else {
                Picasso.with(InstantParkDetailActivity.this).load(R.mipmap.icon_splash).placeholder(R.mipmap.icon_splash)
                        .error(R.mipmap.icon_splash).tag(this)
                        .into(imagePark);
            }

            final ImageView imageForBottomSelected = (ImageView) holder.getView(R.id.imageForBottomSelected);
            // The item at selectPosition shows the selected overlay and the selected triangle.
            // Every other item hides the overlay with INVISIBLE, which keeps its space, and uses
            // the unselected triangle.
            if (selectPosition == layoutPosition) {
                holder.setVisibility(R.id.imageForSelected, View.VISIBLE);
                imageForBottomSelected.setBackgroundResource(R.mipmap.icon_bottom_selected_bg_triangle);
            } else {
                holder.setVisibility(R.id.imageForSelected, View.INVISIBLE);
                imageForBottomSelected.setBackgroundResource(R.mipmap.icon_bottom_unselected_bg_triangle);
            }

        }
    }

    /**
     * Pages over views built beforehand. instantiateItem adds the stored view to the pager and
     * returns that same view as the page key, which is why isViewFromObject compares by identity.
     * destroyItem removes the view again. The list is set once, before the adapter is attached.
     */
    private class ParkImageAdapter extends PagerAdapter {
        private List<ImageView> imageViewsList = new ArrayList<>();

        public List<ImageView> getImageViewsList() {
            return imageViewsList;
        }

        public void setImageViewsList(List<ImageView> imageViewsList) {
            this.imageViewsList = imageViewsList;
        }

        @Override

        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(imageViewsList.get(position));

        }


        @Override

        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(imageViewsList.get(position));

            return imageViewsList.get(position);

        }


        @Override

        public int getCount() {

            return imageViewsList.size();

        }


        @Override

        public boolean isViewFromObject(View view, Object object) {

            return view == object;

        }

        @Override

        public void finishUpdate(View container) {

        }

        @Override

        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override

        public Parcelable saveState() {

            // The adapter contributes no saved state, and restoreState ignores whatever it is
            // given.
            return null;

        }

        @Override

        public void startUpdate(View container) {

        }

    }

}
