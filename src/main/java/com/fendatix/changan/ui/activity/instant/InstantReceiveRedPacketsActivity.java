/*
 * Screen shown once an order's evaluation is done, offering a reward claim. init reads the order
 * id passed through newIntent and asks the presenter whether the order can receive red packets.
 * The presenter answers through canReceiveRedPackets, which shows or hides the claim area. Tapping
 * the underlined link sends the access token and the stored order id to the presenter's getCoin.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.instant.InstantReceiveRedPacketsPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.instant.InstantReceiveRedPacketsView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

/**
 * 完成评价
 */
public class InstantReceiveRedPacketsActivity extends DkBaseActivity<InstantReceiveRedPacketsView, InstantReceiveRedPacketsPresenter>
        implements InstantReceiveRedPacketsView {


    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.tvGoReceiveRedPackets)
    TextView tvGoReceiveRedPackets;

    @Bind(R.id.flForRecieveRedPackets)
    FrameLayout flForRecieveRedPackets;

    /**
     * Kept in a field because receiveRedPackets needs it after init; it is 0 if the extra was
     * missing.
     */
    private long instantOrderId;

    public static Intent newIntent(long instantOrderId) {
        Intent intent = new Intent(GlobalContext.getInstance(), InstantReceiveRedPacketsActivity.class);
        intent.putExtra("instantOrderId", instantOrderId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_receive_red_packets;
    }

    @Override
    protected InstantReceiveRedPacketsPresenter createPresenter() {
        return new InstantReceiveRedPacketsPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setTitle("完成评价");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // setFlags replaces the paint's whole flag set, so the next line turns anti-aliasing back
        // on.
        tvGoReceiveRedPackets.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvGoReceiveRedPackets.getPaint().setAntiAlias(true);//抗锯齿


        instantOrderId = getIntent().getLongExtra("instantOrderId", 0);

        presenter.getCanReceiveRedPacketsMessage(instantOrderId);
    }

    @Override
    public void canReceiveRedPackets(boolean canReceive) {
        // Visibility follows only the flag; GONE also frees the frame's space in the layout.
        if (canReceive) {
            flForRecieveRedPackets.setVisibility(View.VISIBLE);
        } else {
            flForRecieveRedPackets.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvGoReceiveRedPackets)
    public void receiveRedPackets() {
        // The token is read at click time rather than in init, and both values travel to the
        // presenter in one map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", instantOrderId);

        presenter.getCoin(params);
    }
}
