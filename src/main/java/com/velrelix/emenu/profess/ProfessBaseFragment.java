/*
 * Both hooks do nothing here, so a subclass overrides only those it needs.
 */
package com.velrelix.emenu.profess;

import android.app.Fragment;

/**
 * 业务页面的基类. reset()清空页面的输入与查询结果, 切换分页时调用.
 */
public class ProfessBaseFragment extends Fragment {
    public void reset() {
    }

    /**
     * 载入页面数据.
     */
    public void loadData() {
    }
}
