package com.velrelix.emenu.exlib;

/**
 * 订单操作(OrderActionConfig.orderActions)的处理者; 目前没有实现者.
 */
public interface ActionHandler {
}
