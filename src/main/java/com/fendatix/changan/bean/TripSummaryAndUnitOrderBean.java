package com.fendatix.changan.bean;

/**
 * Data of YueDao.getOrderBussinessList. No caller reads its fields yet.
 */
public class TripSummaryAndUnitOrderBean {
}
