/*
 * Paged evaluation list typed to TestCarEvaluateContentBean, with two extra callbacks: the total
 * page count and a separate list of TestCarEvaluateReviewsBean review tags.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.TestCarEvaluateContentBean;
import com.fendatix.changan.bean.TestCarEvaluateReviewsBean;
import com.fendatix.common.base.lcee.RxLceeView;

import java.util.List;

public interface AllTestCarEvaluateView extends RxLceeView<TestCarEvaluateContentBean> {

    void setTotalPage(int totalPage);

    void reviewTagsResult(List<TestCarEvaluateReviewsBean> reviewTags);
}
