/*
 * Runnable that starts the player's video view if one exists at the moment it runs.
 */
package com.velrelix.emenu;

final class VideoStartRunnable implements Runnable {
	final Activity_VideoPlayer player;
	 
	VideoStartRunnable(Activity_VideoPlayer player) {
		this.player = player;
	}
	
	@Override
	public void run() {
		if (player.videoView != null) {
			player.videoView.start();
		}
	}
}
