package com.fendatix.changan.bean;

/**
 * Reply of the OCR service's api_ticket request. No caller reads its fields yet.
 */
public class HuaFuForGetAccessTicketBean {
}
