/*
 * Shows the rating screen for a test-drive order, either displaying an earlier review read-only or
 * collecting a new one. init builds a request from the default token and the order id, and the
 * presenter answers through onGetCommentSuccess, which fills a FlowRadioGroup with one checkbox
 * per returned tag. For a new review the submit button is enabled only while the rating is above
 * zero and at least one tag is checked. getTagIds builds the comma-joined tag list and also
 * attaches the checkbox listeners that keep that rule current. commitEvaluate sends the review,
 * and onSubmitCommentSuccess posts two events and closes the screen.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TagBean;
import com.fendatix.changan.bean.TestDrivingOrderCommentBean;
import com.fendatix.changan.presenter.testdrive.TestDriveOrderEvaluatePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.testdrive.TestDriveOrderEvaluateView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.support.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试乘试驾评价页面
 */
public class TestDriveOrderEvaluateActivity extends DkBaseActivity<TestDriveOrderEvaluateView, TestDriveOrderEvaluatePresenter> implements TestDriveOrderEvaluateView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvTestDriveTopEvaluateTip)
    TextView tvTestDriveTopEvaluateTip;
    @Bind(R.id.rbTestOrderEvaluate)
    RatingBar rbTestOrderEvaluate;
    @Bind(R.id.flowRgTestDriveOrderEvaluate)
    FlowRadioGroup flowRgTestDriveOrderEvaluate;
    @Bind(R.id.etTestDriveEvaluate)
    EditText etTestDriveEvaluate;
    @Bind(R.id.tvEvaluateContent)
    TextView tvEvaluateContent;
    @Bind(R.id.btnSubmit)
    Button btn_submit;
    /**
     * Read from the intent in init; it is 0 when the extra is missing.
     */
    private long testDriveOrderId;//订单id

    public static Intent newIntent(long testDriveOrderId) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveOrderEvaluateActivity.class);
        intent.putExtra("testDriveOrderId", testDriveOrderId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_order_evaluate;
    }

    @Override
    protected TestDriveOrderEvaluatePresenter createPresenter() {
        return new TestDriveOrderEvaluatePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("订单评价");
        testDriveOrderId = getIntent().getLongExtra("testDriveOrderId", 0);
        // The order id goes to the presenter under the key "order", the same key commitEvaluate
        // uses.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("order", testDriveOrderId);
        presenter.getTestDrivingOrderComment(map);
    }

    @Override
    public void onGetCommentSuccess(BaseResult<TestDrivingOrderCommentBean> result) {
        // A null data payload leaves the screen untouched: no tags are added and neither branch
        // runs.
        TestDrivingOrderCommentBean bean = result.getData();
        if (bean != null) {
            List<TagBean> tags = bean.getTags();
            // For a past review the rating is locked, and each tag is shown as a disabled,
            // unchecked checkbox whose view id is the tag id. The saved text is shown, and the
            // input and the submit button are hidden.
            if (bean.isHavreview()) {//已经评价过
                tvTestDriveTopEvaluateTip.setText("您的评价");
                rbTestOrderEvaluate.setRating(bean.getLevel());
                rbTestOrderEvaluate.setIsIndicator(true);
                if (tags != null && tags.size() > 0) {
                    for (TagBean tag : tags) {
                        CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.cb_test_drive_evaluate, flowRgTestDriveOrderEvaluate, false);
                        checkBox.setId(tag.getId());
                        checkBox.setText(tag.getName());
                        checkBox.setClickable(false);
                        checkBox.setEnabled(false);
                        checkBox.setChecked(false);
                        checkBox.setFocusable(false);
                        flowRgTestDriveOrderEvaluate.addView(checkBox);
                    }
                }
                tvEvaluateContent.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
                tvEvaluateContent.setVisibility(View.VISIBLE);
                etTestDriveEvaluate.setEnabled(false);
                etTestDriveEvaluate.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
            } else {//未评价
                tvTestDriveTopEvaluateTip.setText("订单评价");
                tvEvaluateContent.setVisibility(View.GONE);
                if (tags != null && tags.size() > 0) {
                    // For a new review each tag's id is kept as the view tag, which getTagIds
                    // reads back as text.
                    for (TagBean tag : tags) {
                        CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.cb_test_drive_evaluate, flowRgTestDriveOrderEvaluate, false);
                        checkBox.setTag(tag.getId());
                        checkBox.setText(tag.getName());
                        flowRgTestDriveOrderEvaluate.addView(checkBox);
                    }
                }
                //检查选择
                checkViewState();
            }
        }
    }

    /**
     * Only the rating bar gets a listener here. Tag checkboxes get theirs only when getTagIds
     * runs, which first happens after a rating change leaves the rating above zero, so tag taps
     * before that do not update the button.
     */
    private void checkViewState() {
        //星级
        rbTestOrderEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                checkBtnCanClickAble();
            }
        });
    }

    private void checkBtnCanClickAble() {
        // The rating is checked first, so with zero stars getTagIds is not called. For example, 3
        // stars with no checked tags gives an empty string and keeps the button disabled.
        if (!(rbTestOrderEvaluate.getRating() > 0)) {
            btn_submit.setEnabled(false);
            return;
        } else if (TextUtils.isEmpty(getTagIds())) {
            btn_submit.setEnabled(false);
            return;
        } else {
            btn_submit.setEnabled(true);
        }
    }

    @Override
    public void onSubmitCommentSuccess(BaseResult result) {
        toastL("评论成功");
        EventBusHelper.post("finishTestDriveOrderDetail");//关闭试乘试驾订单详情页
        EventBusHelper.post("autoRefreshTestDriveList");//刷新试乘试驾订单列表
        finish();
    }

    /**
     * 获取标签id
     */
    private String getTagIds() {
        // Walks every child of the group in order; a child that is not a CheckBox fails the cast
        // and is skipped after its stack trace is printed. Each CheckBox gets its click listener
        // set again on every call, replacing the previous one.
        List<CharSequence> mTags = new ArrayList<>();
        for (int i = 0; i < flowRgTestDriveOrderEvaluate.getChildCount(); i++) {
            try {
                final CheckBox cb = (CheckBox) flowRgTestDriveOrderEvaluate.getChildAt(i);
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBtnCanClickAble();
                    }
                });
                if (cb.isChecked()) {
                    mTags.add(cb.getTag() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Checked tags are joined with commas in view order; for example, tags 3 and 7 checked
        // give "3,7", and none checked gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (mTags.size() > 0) {
            for (int i = 0; i < mTags.size(); i++) {
                sb.append(mTags.get(i));
                if (i < mTags.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 提交评论
     */
    @OnClick(R.id.btnSubmit)
    protected void commitEvaluate() {
        // Submits whatever is on screen. The content is trimmed, and the rating is cast to int, so
        // 3.5 stars is sent as level 3.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("content", etTestDriveEvaluate.getText().toString().trim());
        map.put("level", (int) rbTestOrderEvaluate.getRating());
        map.put("order", testDriveOrderId);
        // Tags are sent as the same comma-joined string used to enable the button, and calling
        // getTagIds here resets the checkbox listeners again.
        map.put("tags", getTagIds());
        presenter.submitTestDrivingOrderComment(map);
    }
}
