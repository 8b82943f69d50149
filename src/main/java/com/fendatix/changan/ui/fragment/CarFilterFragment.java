/*
 * Builds a drawer of single-choice filters for brand, grade and power type from a
 * LongRentCarTypeAttributeBean, then posts the chosen ids as a LongRentCarTypeFilterEvent. Data
 * arrives through the event bus handler carTypeFilter, or through a direct carFilterData call.
 * Either way, the three FlowRadioGroups are rebuilt with one RadioButton per item. Each group's
 * check listener records the selected id, reset clears the groups and the ids, and confirm posts
 * the ids. The brand group shows at most nine buttons until the arrow expands it.
 */
package com.fendatix.changan.ui.fragment;

import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentCarBrandsBean;
import com.fendatix.changan.bean.LongRentCarGradesBean;
import com.fendatix.changan.bean.LongRentCarPowersBean;
import com.fendatix.changan.bean.LongRentCarTypeAttributeBean;
import com.fendatix.changan.event.LongRentCarTypeFilterEvent;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选车辆的Fragment
 */

public class CarFilterFragment extends DkBaseFragment implements View.OnClickListener {

    @Bind(R.id.imgForMoreBrands)
    ImageView imgForMoreBrands;
    @Bind(R.id.flowRgPingPai)
    FlowRadioGroup flowRgPingPai;
    @Bind(R.id.flowRgDengJi)
    FlowRadioGroup flowRgDengJi;
    @Bind(R.id.flowRgOilType)
    FlowRadioGroup flowRgOilType;


    /**
     * Holds the latest lists from carFilterData. They are kept so the brand group can be rebuilt
     * whenever the arrow toggles.
     */
    private List<LongRentCarBrandsBean> carBrandsBeanList;
    private List<LongRentCarGradesBean> carGradesList;
    private List<LongRentCarPowersBean> carPowersBeanList;

    //需要传递给Activity的Event中的数据

    private long selectBrandsId = 0;
    /**
     * 0 means nothing is chosen. Otherwise each field holds the id of the checked button, which is
     * the item's id cast to int.
     */
    private long selectGradesId = 0;
    private long selectPowersId = 0;

    //看品牌是显示9个还是所有
    private int brandsForMore = 1;


    /**
     * Runs on the main thread because the data it passes on is used to create and add views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carTypeFilter(LongRentCarTypeAttributeBean bean) {
        carFilterData(bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drawer_fragment_car_type_filter;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // The arrow stays hidden until brand data arrives that has more than nine brands.
        imgForMoreBrands.setVisibility(View.GONE);

    }

    /**
     * 根据Activity传递过来的数据，设置好对应的筛选内容
     *
     * @param bean
     */
    public void carFilterData(LongRentCarTypeAttributeBean bean) {

        // Any of these lists may be null. The init methods skip a null or empty list and keep that
        // group's previous buttons.
        carBrandsBeanList = bean.getBrands();
        carGradesList = bean.getGrades();
        carPowersBeanList = bean.getPowers();

        initBrands();
        initGrandes();
        initPowers();
    }

    /**
     * 根据传递过来的数据List<LongRentCarBrandsBean> carBrandsBeanList 设置对应的品牌分类
     * 默认显示9个品牌，点击按钮可显示所有品牌
     */
    private void initBrands() {
        // Null or empty brand data leaves the brand group as it was.
        if (carBrandsBeanList == null || carBrandsBeanList.size() < 1) return;
        showNineOrLessBrands();
        // Each new data set starts collapsed. For example, 12 brands show the first 9 with the
        // down arrow visible, while 9 or fewer brands show all of them with the arrow hidden.
        brandsForMore = 1;
        imgForMoreBrands.setImageResource(R.mipmap.icon_instant_order_down);
        if (carBrandsBeanList.size() > 9) {
            imgForMoreBrands.setVisibility(View.VISIBLE);
        } else {
            imgForMoreBrands.setVisibility(View.GONE);
        }

    }

    private void showMoreBrands() {
        if (flowRgPingPai.getChildCount() > 0) {
            flowRgPingPai.removeAllViews();
        }
        for (int i = 0; i < carBrandsBeanList.size(); i++) {
            LongRentCarBrandsBean brandsBean = carBrandsBeanList.get(i);
            // Inflated with the group as parent but not attached, so the layout's params apply
            // before addView adds the button.
            RadioButton btn = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.rb_car_type_filter, flowRgPingPai, false);
            btn.setText(brandsBean.getCtbName());
            // The check listener receives this id, so it stores the brand id without any lookup.
            // The long id is cast to int here.
            btn.setId((int) brandsBean.getCtbId());
            flowRgPingPai.addView(btn);
        }
        flowRgPingPai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                selectBrandsId = id;
            }
        });
    }

    private void showNineOrLessBrands() {
        if (flowRgPingPai.getChildCount() > 0) {
            flowRgPingPai.removeAllViews();
        }
        for (int i = 0; i < carBrandsBeanList.size(); i++) {

            // Stops after indices 0 to 8, so at most nine brands are added.
            if (i == 9) {
                break;
            }
            LongRentCarBrandsBean brandsBean = carBrandsBeanList.get(i);
            RadioButton btn = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.rb_car_type_filter, flowRgPingPai, false);
            btn.setText(brandsBean.getCtbName());
            btn.setId((int) brandsBean.getCtbId());
            flowRgPingPai.addView(btn);
        }
        flowRgPingPai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                selectBrandsId = id;
            }
        });
    }

    private void initGrandes() {
        if (carGradesList == null || carGradesList.size() < 1) return;
        // The group is cleared first so that repeated data does not add duplicate buttons.
        flowRgDengJi.removeAllViews();
        for (int i = 0; i < carGradesList.size(); i++) {
            LongRentCarGradesBean gradesBean = carGradesList.get(i);
            RadioButton btn = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.rb_car_type_filter, flowRgDengJi, false);
            btn.setText(gradesBean.getCtclName());
            btn.setId((int) gradesBean.getCtclId());
            flowRgDengJi.addView(btn);

        }
        flowRgDengJi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                selectGradesId = id;
            }
        });
    }

    private void initPowers() {
        if (carPowersBeanList == null || carPowersBeanList.size() < 1) return;
        flowRgOilType.removeAllViews();
        for (int i = 0; i < carPowersBeanList.size(); i++) {
            LongRentCarPowersBean powersBean = carPowersBeanList.get(i);
            RadioButton btn = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.rb_car_type_filter, flowRgOilType, false);
            btn.setText(powersBean.getCspName());
            btn.setId((int) powersBean.getCspId());
            flowRgOilType.addView(btn);
        }
        flowRgOilType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                selectPowersId = id;
            }
        });
    }


    @Override
    @OnClick({R.id.imgForMoreBrands, R.id.btnReset, R.id.btnSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgForMoreBrands:
                //展开和关闭过滤内容的显示
                if (brandsForMore == 1) {
                    brandsForMore = 2;
                    imgForMoreBrands.setImageResource(R.mipmap.icon_instant_order_up);
                    showMoreBrands();
                } else {
                    brandsForMore = 1;
                    imgForMoreBrands.setImageResource(R.mipmap.icon_instant_order_down);
                    showNineOrLessBrands();
                }
                break;
            case R.id.btnReset:
                //重置
                resetType();
                break;
            case R.id.btnSure:
                //确定
                goFilter();
                break;
        }
    }

    /**
     * 清空所有的选择清空
     */
    private void resetType() {
        flowRgPingPai.clearCheck();
        flowRgDengJi.clearCheck();
        flowRgOilType.clearCheck();
        // The ids are zeroed after clearCheck, so 0, not whatever the check listeners were last
        // given, is what goFilter posts next.
        selectBrandsId = 0;
        selectGradesId = 0;
        selectPowersId = 0;
    }

    /**
     * 传递Event给Activity
     */
    private void goFilter() {
        // Posts the current ids, with 0 for a group that has no choice. This fragment does no
        // filtering itself.
        EventBusHelper.post(new LongRentCarTypeFilterEvent(selectBrandsId, selectGradesId, selectPowersId));
    }
}
