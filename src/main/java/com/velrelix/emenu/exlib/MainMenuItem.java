/*
 * Mutable tile data: resource ids for the background and icon, title and description text, the
 * pageId to open, and a selected flag that starts false.
 */
package com.velrelix.emenu.exlib;

/**
 * 功能磁贴: 背景, 标题, 图标及其打开的页面.
 */
public class MainMenuItem {
	public int bgResId;
	public String title;
	public int iconResId;
	public String description;
	public int pageId;
	public boolean selected = false;

	public MainMenuItem(int bgResId, String title, int iconResId, String description, int pageId) {
		this.bgResId = bgResId;
		this.title = title;
		this.iconResId = iconResId;
		this.description = description;
		this.pageId = pageId;
	}
}
