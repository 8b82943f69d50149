/*
 * Shows, for one car, the reports the user filed and the reports on record for the car, and opens
 * the screen for filing a new one. init reads the car, order, business type and store ids from the
 * intent and asks the presenter for the car's issues; the answer comes back through
 * carReportIssue, which rebuilds both lists with fillReports. The same load runs again from
 * onNewIntent with the ids kept from first launch, and goNewReport forwards those ids.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarReportBean;
import com.fendatix.changan.presenter.order.CarReportAndMyReportPresent;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.order.CarReportAndMyReportView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Fault report entry for one car: the user's own reports, the faults already known for the car, and
 * the button that starts a new report (MyNewReportActivity, first level of parts).
 */
public class CarReportAndMyReportActivity extends DkBaseActivity<CarReportAndMyReportView, CarReportAndMyReportPresent>
        implements CarReportAndMyReportView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.linearMyReport)
    LinearLayout linearMyReport;
    @Bind(R.id.tvMyReportEmpty)
    TextView tvMyReportEmpty;
    @Bind(R.id.linearCarReport)
    LinearLayout linearCarReport;
    @Bind(R.id.tvCarReportEmpty)
    TextView tvCarReportEmpty;

    /**
     * These four fields are set only in init, so a later intent without extras cannot overwrite
     * them.
     */
    private long carId;
    private long orderId;
    /**
     * Defaults to 1 both here and when the extra is missing in init.
     */
    private int bizType = 1;
    private long objectId;

    public static Intent newIntent(long carId, long orderId, int bizType) {
        Intent intent = new Intent(GlobalContext.getInstance(), CarReportAndMyReportActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bizType", bizType);
        return intent;
    }

    /**
     * objectId is the long-rent pick-up store.
     */
    public static Intent newIntent(long carId, long orderId, int bizType, long objectId) {
        Intent intent = newIntent(carId, orderId, bizType);
        intent.putExtra("objectId", objectId);
        return intent;
    }

    /**
     * Back to the screen already open after a report was submitted: the screens above it close and
     * it reloads with the car it was opened for.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), CarReportAndMyReportActivity.class);
        // With both flags an instance already in the task receives onNewIntent instead of being
        // recreated; if none is there, a fresh one starts with no extras and every id reads as 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_report_and_my_report;
    }

    @Override
    protected CarReportAndMyReportPresent createPresenter() {
        return new CarReportAndMyReportPresent();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("车辆报修");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        carId = getIntent().getLongExtra("carId", 0);
        orderId = getIntent().getLongExtra("orderId", 0);
        bizType = getIntent().getIntExtra("bizType", 1);
        objectId = getIntent().getLongExtra("objectId", 0);
        presenter.getCarIssue(carId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // newIntent() carries no car: the ids this screen was opened with stay.
        presenter.getCarIssue(carId);
    }

    @OnClick(R.id.btnNewReport)
    void goNewReport() {
        // The argument order differs from this screen's own newIntent: orderId comes before carId
        // here.
        startActivity(MyNewReportActivity.newIntent(-1, orderId, carId, bizType, "选择故障部位", objectId));
    }

    @Override
    public void carReportIssue(List<CarReportBean> mine, List<CarReportBean> car) {
        // The loading indicator is closed before rendering, so it goes away even when both lists
        // are empty.
        closeModalLoading();
        fillReports(linearMyReport, tvMyReportEmpty, mine);
        fillReports(linearCarReport, tvCarReportEmpty, car);
    }

    /**
     * Rebuilds one list from scratch, removing old rows first so a reload from onNewIntent does
     * not append duplicates. A null or empty list shows only the empty label; otherwise the label
     * is hidden and one row per report is inflated, in list order.
     */
    private void fillReports(LinearLayout container, TextView emptyView, List<CarReportBean> reports) {
        container.removeAllViews();
        boolean empty = reports == null || reports.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // A report whose add time is 0 or less gets a blank time rather than one formatted from
        // the epoch.
        for (CarReportBean report : reports) {
            // Passing the container with attachToRoot false gives the row the container's layout
            // params without adding it; addView below attaches it.
            View row = inflater.inflate(R.layout.recycler_item_car_report, container, false);
            ((TextView) row.findViewById(R.id.tvReportPart)).setText(report.getCarParts());
            ((TextView) row.findViewById(R.id.tvReportType)).setText(report.getProblemType());
            ((TextView) row.findViewById(R.id.tvReportContent)).setText(report.getContent());
            ((TextView) row.findViewById(R.id.tvReportTime)).setText(
                    report.getAddTime() > 0 ? DateTimeUtils.formatDate(new Date(report.getAddTime()), "yyyy-MM-dd HH:mm") : "");
            container.addView(row);
        }
    }
}
