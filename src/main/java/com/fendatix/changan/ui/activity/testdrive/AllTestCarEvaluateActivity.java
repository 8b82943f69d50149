/*
 * Lists test-drive reviews for one car model, filtered by a review tag the user picks from a row
 * of radio buttons. init asks the presenter for the model's tags and starts the first load.
 * reviewTagsResult builds one button per tag and checks the first. That check sets reviewsTag,
 * resets currentPage and reloads. Every load sends the model id from the Intent, the current page
 * and reviewsTag. setTotalPage passes the page count to the base class's paging limit.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestCarEvaluateContentBean;
import com.fendatix.changan.bean.TestCarEvaluateReviewsBean;
import com.fendatix.changan.presenter.testdrive.AllTestCarEvaluatePresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.AllTestCarEvaluateContentAdapter;
import com.fendatix.changan.view.testdrive.AllTestCarEvaluateView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

/**
 * 试驾评价使用activity
 */
public class AllTestCarEvaluateActivity extends RxLceeListActivity<TestCarEvaluateContentBean,AllTestCarEvaluateView,AllTestCarEvaluatePresenter> implements AllTestCarEvaluateView{

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.unit_option_radiogroup)
    FlowRadioGroup unitOptionRadioGroup;

    /**
     * Id of the selected tag. It is 0 until a tag button is checked, and stays 0 when no tags come
     * back.
     */
    private long reviewsTag = 0;

    /**
     * The model id is the only extra. Both init and loadData read it back with a default of 0 if
     * it is missing.
     */
    public static Intent newIntent(long testDriveCarModelId){
        Intent intent = new Intent(GlobalContext.getInstance(),AllTestCarEvaluateActivity.class);
        intent.putExtra("testDriveCarModelId",testDriveCarModelId);
        return intent;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_all_test_car_evaluate;
    }

    @Override
    protected AllTestCarEvaluatePresenter createPresenter(){
        return new AllTestCarEvaluatePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back,new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("试驾评价");
        // Tags are requested before firstLoad. When they arrive, checking the first button
        // triggers another load for that tag.
        presenter.getReviewTags(getIntent().getLongExtra("testDriveCarModelId",0));
        firstLoad();
    }

    @Override
    public void reviewTagsResult(List<TestCarEvaluateReviewsBean> tags){
        // With a null or empty tag list the group is left untouched and no button or listener is
        // set up, so reviewsTag stays 0.
        if(null != tags && tags.size() > 0){
            unitOptionRadioGroup.setVisibility(View.VISIBLE);
            for(int i = 0; i < tags.size(); i++){
                TestCarEvaluateReviewsBean testCarEvaluateReviewsBean = tags.get(i);
                // Inflated with the group as parent but not attached, so its layout params suit
                // FlowRadioGroup; addView below attaches it.
                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.rb_test_drive_all_evaluate,unitOptionRadioGroup,false);
                rb.setText(testCarEvaluateReviewsBean.getNameAndCount());
                // The tag id becomes the button's view id. The checked-change listener later gets
                // that id back as checkedId, which is how reviewsTag learns the tag.
                rb.setId((int) testCarEvaluateReviewsBean.getId());
                unitOptionRadioGroup.addView(rb);
            }
            // Set before the first button is toggled, so that toggle runs this listener and loads
            // the first tag's reviews.
            unitOptionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    reviewsTag = checkedId;
                    // Picking another tag reloads its first page in place of the list.
                    currentPage = 0;
                    loadData(false);
                }
            });
            ((RadioButton)unitOptionRadioGroup.getChildAt(0)).toggle();
        }
    }

    @Override
    public void loadData(boolean force) {
        // Page and tag come from fields, so callers set currentPage or reviewsTag before calling
        // this, as the tag listener does.
        presenter.getReviewsContentByTagId(force,getIntent().getLongExtra("testDriveCarModelId",0),currentPage,reviewsTag);
    }

    @Override
    public SuperAdapter<TestCarEvaluateContentBean> getAdapter(List<TestCarEvaluateContentBean> data) {
        return new AllTestCarEvaluateContentAdapter(this,data,R.layout.recycler_item_test_drive_evaluate);
    }

    @Override
    public void setTotalPage(int totalPage){
        // Hands the presenter's page count to the base class, which uses it as the highest page to
        // load.
        setMaxPage(totalPage);
    }

    @Override
    public String getEmptyMessage(){
        return "暂无评论内容";
    }

    @Override
    public int getEmptyImage(){
        return R.mipmap.icon_no_data;
    }

}
