/*
 * DataSetObserver that keeps its FoodSectionAdapter but overrides no callback, so notifications
 * have no effect.
 */
package com.velrelix.emenu.navigate;

import android.database.DataSetObserver;

/**
 * 食品分区适配器的数据观察者; 目前没有注册.
 */
final class AdapterObserver extends DataSetObserver {
    final FoodSectionAdapter owner;

    AdapterObserver(FoodSectionAdapter owner) {
        this.owner = owner;
    }
}
