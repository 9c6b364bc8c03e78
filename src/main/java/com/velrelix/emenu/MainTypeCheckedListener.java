/*
 * When a food-type radio button is checked, scrolls the type list so the button is fully visible.
 * If the type changed, it stores the new type on the activity and asks the current browse fragment
 * to select it, unless the activity suppresses that call.
 */
package com.velrelix.emenu;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.velrelix.emenu.bizdata.SortableItem;
import com.velrelix.emenu.navigate.TypeBrowseBaseFragment;

final class MainTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ActivityMain activity;

	MainTypeCheckedListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		View target = group.findViewById(checkedId);

		SortableItem radioItem = (SortableItem) target.getTag();

		// Automatic scroll to the check view
		ScrollView mainScroll = (ScrollView) activity
				.findViewById(R.id.scrollview_maintype);
		int scrollH = mainScroll.getHeight();
		int topY = mainScroll.getScrollY();
		String scrollMsg = String.format("Scroll:%d", topY);

		int targetTop = target.getTop();
		int targetBottom = target.getBottom();
		// offsetDel is how far the button sticks out of the visible window. For example, with
		// scroll top 200, height 600 and the button spanning 780 to 860, the result is 860 - 800 =
		// 60, so the list scrolls down 60. A button above the top gives a negative value, which
		// scrolls up.
		int offsetDel = 0;
		if (targetTop < topY) {
			offsetDel = targetTop - topY;
		} else if (targetBottom > (topY + scrollH)) {
			offsetDel = targetBottom - (topY + scrollH);
		}

		if (offsetDel != 0) {
			mainScroll.smoothScrollBy(0, offsetDel);
		}

		if (!activity.currentType.equals(radioItem.sortKey)) {
			String msg = "type value change::" + activity.currentType + "->"
					+ radioItem.sortKey;
			activity.currentType = radioItem.sortKey;
			if (!activity.suppressTypeSelect) {
				if (activity.getCurrentFragment() != null) {
					String label = "SelectType:" + radioItem.sortKey;
					((TypeBrowseBaseFragment) activity.getCurrentFragment())
							.selectType(activity.currentType);
				}
			}
		}
	}
}
