/*
 * Removes the preview image copy from its container and clears the field, which lets
 * FoodImageClickListener accept the next click.
 */
package com.velrelix.emenu.navigate;

/**
 * 视图移除任务
 *
 */
  final class ViewRemoveTask implements Runnable {
	final ViewRemoveAnimListener listener;

	ViewRemoveTask(ViewRemoveAnimListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.panel.container.removeView(listener.panel.previewImage);
		listener.panel.previewImage = null;
	}
}
