/*
 * Collects invoice details for a set of already selected orders and hands them to the presenter as
 * a parameter map. newIntent packs the order list and their total amount into the intent. init
 * reads them back, shows the total and listens to the type radio group. Choosing company or
 * personal sets invoiceType, shows or hides the taxpayer number row and clears the other text
 * fields. On submit the header is required for both types and the taxpayer number only for
 * company. Optional fields are added only when non-empty.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.presenter.usermoney.InputInvoiceDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.usermoney.InputInvoiceDetailView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * #### 填写发票
 **/

public class InputInvoiceDetailActivity extends DkBaseActivity<InputInvoiceDetailView, InputInvoiceDetailPresenter> implements InputInvoiceDetailView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.rgInvoiceType)
    RadioGroup rgInvoiceType;
    @Bind(R.id.etInvoiceHeader)
    EditText etInvoiceHeader;
    @Bind(R.id.linearForInvoiceNum)
    LinearLayout linearForInvoiceNum;
    @Bind(R.id.etInvoiceNum)
    EditText etInvoiceNum;
    @Bind(R.id.tvInvoiceAmount)
    TextView tvInvoiceAmount;
    @Bind(R.id.etInvoiceAddress)
    EditText etInvoiceAddress;
    @Bind(R.id.etInvoiceBankAndNum)
    EditText etInvoiceBankAndNum;
    @Bind(R.id.etInvoiceRemarks)
    EditText etInvoiceRemarks;

    // 1 单位  2 个人
    private int invoiceType = 1;

    //选中的订单信息
    private ArrayList<InvoiceLinkOrderBean.InvoiceOrderBean> selectedInvoiceOrderBeanArrayList;

    //选中的订单总金额
    private double checkOrderAmount;


    /**
     * @param selectedInvoiceOrderBeanArrayList 选中的订单信息集合
     * @param checkOrderAmount                  选中的订单总金额
     */
    public static Intent newIntent(ArrayList<InvoiceLinkOrderBean.InvoiceOrderBean> selectedInvoiceOrderBeanArrayList, double checkOrderAmount) {
        // The extra keys here must match the ones init reads. A missing amount reads back as 0.
        Intent intent = new Intent(GlobalContext.getInstance(), InputInvoiceDetailActivity.class);
        intent.putExtra("selectedInvoiceOrderBeanArrayList", selectedInvoiceOrderBeanArrayList);
        intent.putExtra("checkOrderAmount", checkOrderAmount);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_invoice_detail;
    }

    @Override
    protected InputInvoiceDetailPresenter createPresenter() {
        return new InputInvoiceDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setTitle("填写开票信息");

        selectedInvoiceOrderBeanArrayList = getIntent().getParcelableArrayListExtra("selectedInvoiceOrderBeanArrayList");
        checkOrderAmount = getIntent().getDoubleExtra("checkOrderAmount", 0);
        // Uses Double's default string form, so 12.5 shows as "￥12.5" and 10 shows as "￥10.0".
        tvInvoiceAmount.setText("￥" + checkOrderAmount);

        rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id other than the two known buttons leaves invoiceType and the row visibility
                // unchanged but still clears the fields below.
                switch (checkedId) {
                    case R.id.rbInvoiceForCompany:
                        invoiceType = 1;
                        linearForInvoiceNum.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rbInvoiceForPersonal:
                        invoiceType = 2;
                        linearForInvoiceNum.setVisibility(View.GONE);
                        break;
                }

                // The taxpayer number field is not cleared, so text typed for a company survives a
                // switch to personal and back. While the type is personal that text is ignored,
                // because only an empty number is sent then.
                etInvoiceHeader.setText("");
                etInvoiceAddress.setText("");
                etInvoiceBankAndNum.setText("");
                etInvoiceRemarks.setText("");
            }
        });


    }

    @OnClick(R.id.btnSubmit)
    protected void submitInvoiceDetail() {
        // Every value is trimmed, so whitespace-only input counts as empty in the checks below.
        String invoiceHeader = etInvoiceHeader.getText().toString().trim();
        String taxpaperNo = etInvoiceNum.getText().toString().trim();
        String address = etInvoiceAddress.getText().toString().trim();
        String bankAccount = etInvoiceBankAndNum.getText().toString().trim();
        String remarks = etInvoiceRemarks.getText().toString().trim();


        // The token and type go in before validation. If a check fails, the toast is shown and
        // this map is simply dropped.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("invoiceType", invoiceType);

        if (TextUtils.isEmpty(invoiceHeader)) {
            toastS("请输入发票抬头");
        } else {
            // Example: personal type with a blank number passes this check, while company type
            // with a blank number stops here.
            if (invoiceType==1&&TextUtils.isEmpty(taxpaperNo)) {
                toastS("请输入纳税人识别号");
            } else {
                // taxpaperNo is always put, and a personal invoice always sends it empty.
                params.put("taxpaperNo", invoiceType == 1 ? taxpaperNo : "");
                params.put("invoiceHeader", invoiceHeader);

                // Optional values are left out of the map entirely when empty instead of being
                // sent as empty strings.
                if (!TextUtils.isEmpty(address)) {
                    params.put("address", address);
                }

                if (!TextUtils.isEmpty(bankAccount)) {
                    params.put("bankAccount", bankAccount);
                }

                if (!TextUtils.isEmpty(remarks)) {
                    params.put("remarks", remarks);
                }

                // The list is passed as read from the intent and may be null if the extra was
                // absent.
                params.put("records", selectedInvoiceOrderBeanArrayList);

                // Sending the request and handling any result are left to the presenter.
                presenter.commitInvoiceDetail(params);
            }
        }


    }
}
