/*
 * Shows one invoice image whose URL arrives as an Intent extra. newIntent and init must agree on
 * the key "invoiceImageURL". init sets up the title bar, then either loads the image with Picasso
 * or, when the URL is empty, shows a toast and leaves the image blank.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;
import com.squareup.picasso.Picasso;

/**
 * 查看电子发票：显示发票图片（InvoiceDetailBean.getInvoiceImageURL）
 */
public class ElectronicInvoiceActivity extends DkBaseActivity {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.imgElectronicInvoice)
    ImageView imgElectronicInvoice;

    public static Intent newIntent(String invoiceImageURL) {
        Intent intent = new Intent(GlobalContext.getInstance(), ElectronicInvoiceActivity.class);
        // If this key changes, the getStringExtra call in init must change with it.
        intent.putExtra("invoiceImageURL", invoiceImageURL);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_invoice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        mTitle.setTitle("电子发票");
        String invoiceImageURL = getIntent().getStringExtra("invoiceImageURL");
        // A null or empty URL keeps the screen open with only the title, and the user leaves
        // through Back.
        if (TextUtils.isEmpty(invoiceImageURL)) {
            toastS("暂无电子发票");
            return;
        }
        // Picasso loads asynchronously, so init returns before the image appears.
        Picasso.with(GlobalContext.getInstance()).load(invoiceImageURL).into(imgElectronicInvoice);
    }
}
