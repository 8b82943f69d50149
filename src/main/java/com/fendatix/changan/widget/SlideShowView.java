/*
 * Shows a paged image carousel. Each getInstance overload stores one image source (resource ids,
 * URLs or banner beans) and a page count, then calls initUI and may start a timer. initUI builds
 * one ImageView per item, one dot per item, and the ViewPager adapter. Every 10 seconds a
 * background task advances currentItem and posts a message; the handler applies it to the
 * ViewPager on the main thread. The page listener writes swipes back into currentItem, updates the
 * dots and reports the index to an optional callback. Attaching to and detaching from the window
 * restart and stop the timer.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.GuideActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播广告位控件
 *
 */
public class SlideShowView extends FrameLayout {

	private ViewPager viewPager;
	private boolean isAutoPlay = true;
	/**
	 * These empty arrays and the empty list below let initUI loop over all three sources while
	 * skipping the ones a call did not supply.
	 */
	private int[] imagesResIds = new int[] {};
	private String[] imagesUrls = new String[] {};
	private List<BannerImageBean> bannerImageList = new ArrayList<BannerImageBean>();
	/**
	 * Holds one ImageView per page, in source order: resource ids, then URLs, then banners. The
	 * pager adapter serves these same views by position.
	 */
	private List<ImageView> imageViewsList = new ArrayList<ImageView>();
	private List<View> dotViewsList;
	private Context ctx;
	/**
	 * Written by the timer thread and by the page listener on the main thread, and read by the
	 * handler.
	 */
	private int currentItem = 0;
	//定时任务
	private ScheduledExecutorService scheduledExecutorService;
	private static final int DOT_CHECKED=R.mipmap.icon_dot_checked;	
	private static final int DOT_NORMAL=R.mipmap.dot_black;
	private LinearLayout ll_parent;
	/**
	 * Seconds between automatic advances; the first advance happens one second after startPlay.
	 */
	private static final int TIME_INTERVAL =10;
	/**
	 * Sets the number of dots and of dot updates. It matches the page count when each call
	 * supplies a single source.
	 */
	private int length=0;
	private boolean isFillet=false;
	private GuideActivity.forGetCurrentItem forGetCurrentItem;

	/**
	 * Messages carry no data. The handler only moves the pager to currentItem on the thread that
	 * owns the handler, because the ViewPager must not be touched from the timer thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentItem);
		};
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Loads local drawable resources; the dots report no page index because no callback is set
	 * here.
	 */
	public void getInstance(Context ctx, int[] imagesResIds, boolean isAutoPlay) {
		this.imagesResIds = imagesResIds;
		this.ctx = ctx;
		this.isAutoPlay = isAutoPlay;
		this.length=imagesResIds.length;
		 initUI(ctx);
		if (this.isAutoPlay) {
			startPlay();
		}
	}

	//这里代表着显示圆点   当前滑动的view索引改变的话   圆点索引跟着改变
	public void getInstance(Context ctx, int[] imagesResIds, boolean isAutoPlay,
			GuideActivity.forGetCurrentItem forGetCurrentItem) {
		this.imagesResIds = imagesResIds;
		this.ctx = ctx;
		this.isAutoPlay = isAutoPlay;
		this.length=imagesResIds.length;
		this.forGetCurrentItem=forGetCurrentItem;
		initUI(ctx);
		if (this.isAutoPlay) {
			startPlay();
		}
	}

	
	//滚动图片URL是网络，并回调当前索引，原理同上
	public void getInstance(Context ctx, String[] imagesUrls, boolean isAutoPlay,
			GuideActivity.forGetCurrentItem forGetCurrentItem) {
		this.imagesUrls = imagesUrls;
		this.ctx = ctx;
		this.isAutoPlay = isAutoPlay;
		this.length=imagesUrls.length;
		this.forGetCurrentItem=forGetCurrentItem;
		initUI(ctx);
		if (this.isAutoPlay) {
			startPlay();
		}
	}
	//滚动图片ULR是网络，原理同上
	public void getInstance(Context ctx, String[] imagesUrls, boolean isAutoPlay) {
		this.imagesUrls = imagesUrls;
		this.ctx = ctx;
		this.isAutoPlay = isAutoPlay;
		this.length=imagesUrls.length;
		this.forGetCurrentItem=forGetCurrentItem;
		 initUI(ctx);
		if (this.isAutoPlay) {
			startPlay();
		}
	}
	/**
	 * Loads banner beans. isFillet chooses whether Picasso applies PicassoFilletTransform to each
	 * image.
	 */
	public void getInstance(Context ctx, List<BannerImageBean> bannerData, boolean isAutoPlay,boolean isFillet) {
		this.bannerImageList = bannerData;
		this.ctx = ctx;
		this.isAutoPlay = isAutoPlay;
		this.length=bannerData.size();
		this.isFillet=isFillet;
		initUI(ctx);
		if (this.isAutoPlay) {
			startPlay();
		}
	}
	
	/**
	 * 开始轮播图切换
	 */
	private void startPlay() {
		// A second getInstance replaces the timer, so the earlier one is stopped first.
		if (scheduledExecutorService != null) {
			stopPlay();
		}
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// Schedules a tick one second from now and then one every 10 seconds. With 3 pages,
		// currentItem goes 0, 1, 2, 0 and so on.
		scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, TIME_INTERVAL,
				TimeUnit.SECONDS);
	}

	/**
	 * 停止轮播图切换
	 */
	private void stopPlay() {
		// shutdown stops any further ticks and makes isShutdown true, which onAttachedToWindow
		// checks before starting a new timer.
		scheduledExecutorService.shutdown();
	}

	/**
	 * The timer runs only while the view is in a window: it stops when the view leaves and starts
	 * again when it comes back.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only a timer that existed before, so a view created with autoplay off stays
		// still.
		if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduledExecutorService != null) {
			stopPlay();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 初始化Views等UI
	 */
	private void initUI(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);
		for (int imageID : imagesResIds) {
			ImageView view = new ImageView(context);
			view.setImageResource(imageID);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			imageViewsList.add(view);
		}
		for (String imageID : imagesUrls) {
			ImageView view = new ImageView(context);
			Picasso.with(ctx).load(imageID)
					.fit()
					.placeholder(R.mipmap.icon_splash)
					.error(R.mipmap.icon_splash)
					.tag(ctx).into(view);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViewsList.add(view);
		}
		for (final BannerImageBean item : bannerImageList) {
			final ImageView view = new ImageView(context);
			// With an empty popupUrl no image is requested and the page stays blank, but it is
			// still added.
			if (!TextUtils.isEmpty(item.getPopupUrl())) {
			   if(isFillet) {
				   Picasso.with(ctx).load(item.getPopupUrl())
						   .fit()
						   .transform(new PicassoFilletTransform())
						   .placeholder(R.mipmap.icon_splash)
						   .error(R.mipmap.icon_splash)
						   .tag(ctx).into(view);
			   }else {
				   Picasso.with(ctx).load(item.getPopupUrl())
						   .fit()
						   .placeholder(R.mipmap.icon_splash)
						   .error(R.mipmap.icon_splash)
						   .tag(ctx).into(view);
			   }
			}
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			if (!TextUtils.isEmpty(item.getLinkUrl())) {
				// Full http or https links open BaseWebActivity with the banner title and link.
				if (item.getLinkUrl().startsWith("http://") || item.getLinkUrl().startsWith("https://")) {
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ctx.startActivity(BaseWebActivity.newIntent(item.getTitle(), item.getLinkUrl(), ""));
						}
					});
				} else {
					try {
						// Any other link is read as JSON with an "android" key naming an Activity
						// class and an optional "modelId".
						final JSONObject jsonObject = new JSONObject(item.getLinkUrl());
						if (jsonObject == null) {
							return;
						} else {
							// getString throws JSONException when the key is missing; the catch
							// below handles it, so the page is still added but has no click
							// action.
							if (!TextUtils.isEmpty(jsonObject.getString("android"))) {
								final String action = jsonObject.getString("android");
								view.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// Turns the class name from the JSON into the Intent
											// target. modelId is parsed as a long and passed as
											// testDriveCarModelId.
											Class<?> cls = Class.forName(action);
											Intent intent = new Intent(ctx, cls);
											if (!TextUtils.isEmpty(jsonObject.optString("modelId"))) {
												long testDriveCarModelId = Long.parseLong(jsonObject.optString("modelId"));
												intent.putExtra("testDriveCarModelId", testDriveCarModelId);
											}
											ctx.startActivity(intent);
										} catch (ClassNotFoundException e) {
											e.printStackTrace();
										}
									}
								});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
			imageViewsList.add(view);
		}
		ll_parent=(LinearLayout)this.findViewById(R.id.ll_parent);
		// Builds one dot per item, with the first one checked. Each dot's tag holds its index, so
		// tapping dot 2 jumps to page 2.
		for (int i = 0; i<length; i++) {
			View v=new View(context);
			if(i==0){
				v.setBackgroundResource(DOT_CHECKED);		
			}else{
				v.setBackgroundResource(DOT_NORMAL);
			}		
			v.setTag(i);
			v.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					int poi=(Integer)v.getTag();
					viewPager.setCurrentItem(poi);	
				}
			});			
			// Dots are 25 by 25 pixels, with 15 pixel margins on the left and right.
			LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(25,25);	
			param.setMargins(15, 0, 15, 0);
			v.setLayoutParams(param);	
			ll_parent.addView(v);
		}	
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		// The adapter is attached only after every ImageView exists, because getCount reads the
		// list size.
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	
	}
	
	/**
	 * 销毁ImageView资源，回收内存
	 */
	private void destoryBitmaps() {
		// Removes each drawable's callback to its view for the first length images.
		for (int i = 0; i <length; i++) {
			ImageView imageView = imageViewsList.get(i);
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				// 解除drawable对view的引用
				drawable.setCallback(null);
			}
		}
	}

	/**
	 * 填充ViewPager的页面适配器
	 * 
	 */
	private class MyPagerAdapter extends PagerAdapter {
		/**
		 * Pages are the prebuilt ImageViews, so pages are only added and removed, never recreated.
		 */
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
		public void finishUpdate(View container) {
		}

		/**
		 * 获取当前窗体界面数
		 */
		@Override
		public int getCount() {
			return imageViewsList.size();
		}

		/**
		 * 信息页界面是否来自于对象生成
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity works because instantiateItem returns the page view itself as the key.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * ViewPager的监听器 当ViewPager中页面的状态发生改变时调用
	 * 
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		boolean isAutoPlay = false;

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Values 1 and 2 are ViewPager's dragging and settling states.
			switch (arg0) {
			case 1:
				isAutoPlay = false;
				break;
			case 2:
				isAutoPlay = true;
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {		
           // Syncing currentItem makes the next timer tick continue from a page the user swiped
           // to, not from the old position.
           currentItem = pos;
		   if(forGetCurrentItem!=null){//通过currentItem将当前的pos传递给使用者
			   forGetCurrentItem.currentItem(currentItem);		
		   }
		// Dot i is ll_parent's child i, in the order initUI added them.
		for(int i=0;i<length;i++){//所有的圆点都设置成DOT_NORMAL，只有当前的设置成DOT_CHECKED
			if(i==pos){
				((View)ll_parent.getChildAt(i)).setBackgroundResource(DOT_CHECKED);
			}else{
				((View)ll_parent.getChildAt(i)).setBackgroundResource(DOT_NORMAL);
			}
		}
		
		}
	}


	/**
	 * 执行轮播图切换任务
	 * 
	 */
	private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			// Increments modulo the page count, so with 4 pages, currentItem 3 wraps to 0.
			synchronized (viewPager) {
				currentItem = (currentItem + 1) % imageViewsList.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}
	
	
	

}
