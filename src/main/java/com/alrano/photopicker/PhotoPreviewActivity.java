/*
 * Works on its own copy of the given photo list and edits it in place: deleteCurrent removes the
 * shown entry, then the pager, whose adapter reads the same list, rebuilds its pages before the
 * title is updated. Every way out goes through finishWithResult, so the caller always receives the
 * list as it stands, changed or not. The list is saved across recreation, while the starting page
 * is read from the intent.
 */
package com.alrano.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pager over a list of photos (local paths or URLs), titled "n/total". With the delete
 * button the user can remove the photo shown. Leaving (back arrow or back key) returns RESULT_OK
 * with the remaining list under {@link #EXTRA_RESULT}; removing the last photo leaves at once.
 */
public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_RESULT = "preview_result";
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_HAS_DELETE = "extra_delete";

    private static final String STATE_PHOTOS = "state_photos";

    private ArrayList<String> paths;
    private ViewPager vpPhotoPreview;
    private TextView tvPreviewTitle;
    private PreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_preview);

        // A recreated screen keeps its earlier removals by restoring the saved list instead of
        // rereading the intent.
        if (savedInstanceState != null) {
            paths = savedInstanceState.getStringArrayList(STATE_PHOTOS);
        } else {
            ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
            // A copy, so removals never change the list held by the intent; a missing extra gives
            // an empty pager.
            paths = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        }
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // The delete button is shown unless the caller turns it off.
        boolean hasDelete = getIntent().getBooleanExtra(EXTRA_HAS_DELETE, true);

        TextView tvPreviewBack = (TextView) findViewById(R.id.tvPreviewBack);
        tvPreviewTitle = (TextView) findViewById(R.id.tvPreviewTitle);
        TextView tvPreviewDelete = (TextView) findViewById(R.id.tvPreviewDelete);
        vpPhotoPreview = (ViewPager) findViewById(R.id.vpPhotoPreview);

        adapter = new PreviewAdapter();
        vpPhotoPreview.setAdapter(adapter);
        vpPhotoPreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // An index outside the list is ignored and the pager stays on its first page.
        if (current >= 0 && current < paths.size()) {
            vpPhotoPreview.setCurrentItem(current, false);
        }
        updateTitle();

        tvPreviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        tvPreviewDelete.setVisibility(hasDelete ? View.VISIBLE : View.GONE);
        tvPreviewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_PHOTOS, paths);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void deleteCurrent() {
        // Covers an empty pager, where there is no current photo to remove.
        if (paths.isEmpty()) {
            finishWithResult();
            return;
        }
        int index = vpPhotoPreview.getCurrentItem();
        paths.remove(index);
        if (paths.isEmpty()) {
            finishWithResult();
            return;
        }
        adapter.notifyDataSetChanged();
        // Stays on the same index, or moves back one when the last page was removed: with 3
        // photos, deleting index 2 shows index 1, while deleting index 0 shows the former second
        // photo at index 0.
        vpPhotoPreview.setCurrentItem(Math.min(index, paths.size() - 1), false);
        updateTitle();
    }

    private void updateTitle() {
        int total = paths.size();
        // The title counts pages from 1; an empty list shows 0 of 0.
        int shown = total == 0 ? 0 : vpPhotoPreview.getCurrentItem() + 1;
        tvPreviewTitle.setText(getString(R.string.photopicker_preview_index, shown, total));
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        // RESULT_OK even when nothing was removed; PhotoPickerActivity then replaces its whole
        // list with this one.
        setResult(RESULT_OK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(PhotoPreviewActivity.this)
                    .load(paths.get(position))
                    .placeholder(R.drawable.photopicker_placeholder)
                    .error(R.drawable.photopicker_placeholder)
                    .fitCenter()
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a removal so that no page keeps showing a removed photo.
            return POSITION_NONE;
        }
    }
}
