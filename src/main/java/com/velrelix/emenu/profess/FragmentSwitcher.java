/*
 * Shows one page at a time in profess_layout_page. Every page it creates is kept in a static cache
 * keyed by id, so switching back only hides and shows fragments instead of rebuilding them. All
 * state is static and shared by every caller. setFragmentManager must be called before the first
 * show that changes the page, because that transaction begins on the stored manager. clearCurrent
 * forgets the showing page, so the next show always runs a transaction.
 */
package com.velrelix.emenu.profess;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.SparseArray;

import com.velrelix.emenu.R;

public final class FragmentSwitcher
{
    private static FragmentManager fragmentManager = null;

    private static SparseArray<Fragment> fragmentCache = null;
    /**
     * -2 marks that no page is showing. Together with a null currentFragment, it makes the next
     * show skip hiding.
     */
    private static int currentId = -2;
    private static Fragment currentFragment = null;

    public static void clearCurrent()
    {
        currentId = -2;
        currentFragment = null;
    }

    //创建过的页面按编号缓存, 切换时只做隐藏/显示
    public static void show(int idFragment)
    {
        final String debugContent = idFragment + "";

        if (fragmentCache == null) {
            fragmentCache = new SparseArray<Fragment>();
        }

        Fragment fragment = null;

        // After this scan, fragment is the cached entry whose key equals idFragment, or null when
        // no key matches.
        for (int i = 0; i < fragmentCache.size(); i++) {
            fragment = fragmentCache.valueAt(i);

            if (fragmentCache.keyAt(i) == idFragment) {
                break;
            } else {
                fragment = null;
            }
        }

        if (fragment == null) {
            // Ids 256 to 267 map to their pages. Any other id gets a placeholder page, which is
            // cached under that id like the rest.
            switch (idFragment) {
            case 256:
                fragment = new DeskOpenFragment();
                break;
            case 257:
                fragment = new OrderEditFragment();
                break;
            case 258:
                fragment = new FoodProductFragment();
                break;
            case 259:
                fragment = new HurryUpFragment();
                break;
            case 260:
                fragment = new FragmentSysSetup();
                break;
            case 261:
                fragment = new DeskQueryFragment();
                break;
            case 262:
                fragment = new OrderQueryFragment();
                break;
            case 263:
                fragment = new BizDataViewPagerFragment();
                break;
            case 264:
                fragment = new DeskMoreFragment();
                break;
            case 265:
                fragment = new TempFoodFragment();
                break;
            case 266:
                fragment = new ProfessPagerFragment();
                break;
            case 267:
                fragment = new MemberQueryFragment();
                break;
            default:
                fragment = new UnimplementedFragment("功能尚未实现!");
                break;
            }
            fragmentCache.put(idFragment, fragment);
        }

        // Repeating the current id does nothing. For example, show(257) then show(259) hides the
        // order page and adds the other one. A later show(257) finds it cached and already added,
        // so it is only shown again.
        if (currentId != idFragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right);

            if (currentFragment != null) {
                ft.hide(currentFragment);
            }

            if (!fragment.isAdded()) {
                ft.add(R.id.profess_layout_page, fragment);
            }

            ft.show(fragment);
            ft.commit();

            currentId = idFragment;
            currentFragment = fragment;
        }
    }

    public static void setFragmentManager(FragmentManager fmr)
    {
        FragmentSwitcher.fragmentManager = fmr;
    }
}
