/*
 * Immutable row holder for the order list, pairing each row's data object with its display index.
 */
package com.velrelix.emenu;

/**
 * "我的订单"列表中的一行: data为类别标题(String), 未送单的OrderFood或已送单的SentFoodRecord;
 * index为菜品行的序号.
 */
final class OrderListItem {
    final Object data;
    final int index;

    OrderListItem(Object data, int index) {
        this.data = data;
        this.index = index;
    }
}
