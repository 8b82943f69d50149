package com.fendatix.common.base;

/**
 * Provide modal indicator actions and the Rx activity context.
 */
public interface RxBaseView extends BaseView
{

   void showModalLoading();


   void closeModalLoading();

   /**
    * This can be null when the host is not an RxBaseActivity.
    */
   RxBaseActivity getRxContext();
}
