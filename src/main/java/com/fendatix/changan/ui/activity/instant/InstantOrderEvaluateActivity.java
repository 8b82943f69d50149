/*
 * Lets the user score an instant order on neatness and performance with an optional comment, or
 * shows an earlier evaluation read-only. newIntent carries the order id and a forEvaluate flag,
 * and init reads both. initView then either leaves the form editable or locks it and asks the
 * presenter for the saved evaluation; hasEvaluateData, the InstantOrderEvaluateView callback,
 * fills the form with it. In editable mode submitEvaluate checks both ratings and sends the scores
 * through the presenter.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InstantEvaluateBean;
import com.fendatix.changan.presenter.instant.InstantOrderEvaluatePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.instant.InstantOrderEvaluateView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

public class InstantOrderEvaluateActivity extends
        DkBaseActivity<InstantOrderEvaluateView, InstantOrderEvaluatePresenter>
        implements InstantOrderEvaluateView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.rbStarNeat)
    RatingBar rbStarNeat;
    @Bind(R.id.rbStarPerformance)
    RatingBar rbStarPerformance;
    @Bind(R.id.etEvaluateContent)
    EditText etEvaluateContent;
    @Bind(R.id.linearForCommit)
    LinearLayout linearForCommit;

    /**
     * Defaults to true, and the Intent extra is read with the same default, so a launch without
     * the flag opens the editable form.
     */
    private boolean forEvaluate = true;

    public static Intent newIntent(long instantOrderId, boolean forEvaluate) {
        Intent intent = new Intent(GlobalContext.getInstance(), InstantOrderEvaluateActivity.class);
        intent.putExtra("instantOrderId", instantOrderId);
        intent.putExtra("forEvaluate", forEvaluate);
        return intent;
    }

    private long instantOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_order_evaluate;
    }

    @Override
    protected InstantOrderEvaluatePresenter createPresenter() {
        return new InstantOrderEvaluatePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("订单评价");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        instantOrderId = getIntent().getLongExtra("instantOrderId", 0L);
        forEvaluate = getIntent().getBooleanExtra("forEvaluate", true);
        initView();
    }

    private void initView() {
        // Editable mode needs no setup here. Read-only mode turns both rating bars into
        // indicators, disables the text field and hides the commit row, then requests the saved
        // evaluation for this order with the default token.
        if (!forEvaluate) {
            rbStarNeat.setIsIndicator(true);
            rbStarPerformance.setIsIndicator(true);
            etEvaluateContent.setFocusable(false);
            etEvaluateContent.setEnabled(false);
            linearForCommit.setVisibility(View.GONE);

            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("orderId", instantOrderId);
            presenter.getComplainDetail(params);
        }
    }

    @Override
    public void hasEvaluateData(InstantEvaluateBean instantEvaluateBean) {
        rbStarNeat.setRating(instantEvaluateBean.getNeatLevel());
        rbStarPerformance.setRating(instantEvaluateBean.getFunctionLevel());
        // An empty saved comment is shown as two spaces instead, replacing whatever the field held
        // before.
        if (!TextUtils.isEmpty(instantEvaluateBean.getContext())) {
            etEvaluateContent.setText(instantEvaluateBean.getContext());
        }else {
            etEvaluateContent.setText("  ");
        }
    }

    @OnClick(R.id.btnSure)
    public void submitEvaluate() {
        // A rating of 0 counts as unscored. Neatness is checked first, so with both bars at 0 only
        // the neatness prompt is shown.
        if (rbStarNeat.getRating() == 0) {
            toastL("请为车辆整洁情况打分");
        } else if (rbStarPerformance.getRating() == 0) {
            toastL("请为车辆性能情况打分");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The cast drops any fraction, so a rating of 3.5 is sent as 3.
            params.put("neatLevel", (int) rbStarNeat.getRating());
            params.put("functionLevel", (int) rbStarPerformance.getRating());
            // The comment is trimmed and sent only when something remains, so a text of only
            // spaces leaves the "context" key out.
            if (!TextUtils.isEmpty(etEvaluateContent.getText().toString().trim())) {
                params.put("context", etEvaluateContent.getText().toString().trim());
            }
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("orderId", instantOrderId);
            // source and type are fixed values sent with every submission, alongside the token and
            // order id.
            params.put("source", 1);
            params.put("type", 4);
            presenter.putComplain(params);
        }
    }

}
