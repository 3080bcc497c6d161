package com.garvavan.woodpersons.bean;

/**
 * One row of an arrival plan's detail (PlanApi.showArrivePlanDetail). Nothing reads its fields.
 */
public class ArriveDetail {
}
