/*
 * Creates, shows and hides the fragment behind one action bar tab of the main activity. On
 * selection it reuses its own fragment, or one already registered under its tag, or instantiates a
 * new one. On unselection it may set a switch animation, saves the tab position and selected food
 * code, and detaches the fragment. The selected code and current type held by the activity carry
 * the selection from the old tab's fragment to the new one.
 */
package com.velrelix.emenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.navigate.TypeBrowseBaseFragment;

final class MainTabListener implements ActionBar.TabListener {

    final ActivityMain activity;
    private TypeBrowseBaseFragment fragment;
    private final Activity hostActivity;
    private final String tag;
    private final Class fragmentClass;

    public MainTabListener(ActivityMain activity, Activity hostAct, String tg, Class clz) {
        this.activity = activity;
        fragment = null;
        this.hostActivity = hostAct;
        this.tag = tg;
        this.fragmentClass = clz;
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

        // Checking the fragment manager for the tag first avoids adding a second fragment under
        // the same tag.
        if (fragment == null) {
            // Instantiate and add the fragment unless one with this tag exists
            if (activity.getFragmentManager().findFragmentByTag(
                    tag) == null) {
                fragment = (TypeBrowseBaseFragment) Fragment.instantiate(
                        hostActivity, fragmentClass.getName());
                ft.add(R.id.clientframe_container, fragment, tag);
            } else {
                // Reattach the existing fragment
                fragment = (TypeBrowseBaseFragment) activity
                        .getFragmentManager().findFragmentByTag(tag);
                ft.attach(fragment);
            }
        } else {
            ft.attach(fragment);
        }

        // Restore the selection in the newly shown fragment
        if (!activity.selectedCode.isEmpty()) {
            fragment.setSelection(activity.currentType, activity.selectedCode);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (activity.animSwitchEnabled) {
            int animIdx = AppPreferences
                    .getSwitchAnimation(activity);
            // The animation preference maps 0 to a card flip and 1 to a fade; any other value
            // leaves the transaction without custom animations.
            switch (animIdx) {
                case 0:
                    ft.setCustomAnimations(R.animator.card_flip_right_in,
                            R.animator.card_flip_right_out,
                            R.animator.card_flip_left_in,
                            R.animator.card_flip_left_out);
                    break;
                case 1:
                    ft.setCustomAnimations(android.R.animator.fade_in,
                            android.R.animator.fade_out);
                    break;
                default:
                    break;

            }
        }
        // If the tab was never selected, fragment is still null, so no position or code is saved
        // and nothing is detached.
        if (fragment != null) {
            activity.currentTabPosition = tab.getPosition();
            // Remember the selection before the fragment is detached
            if (activity.rememberSelection) {
                activity.selectedCode = fragment.getSelectedCode();
            }

            ft.detach(fragment);
        }
    }

}
