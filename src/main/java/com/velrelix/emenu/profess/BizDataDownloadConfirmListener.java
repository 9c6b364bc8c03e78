/*
 * Confirm button handler that closes the dialog and starts a business data update through
 * BizDataDownloader, using the setup fragment's Activity.
 */
package com.velrelix.emenu.profess;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.BizDataDownloader;
import com.velrelix.emenu.exlib.BaseActivity;

final class BizDataDownloadConfirmListener implements DialogInterface.OnClickListener
{

	final FragmentSysSetup setup;
	
	BizDataDownloadConfirmListener(FragmentSysSetup setup)
	{
		this.setup=setup;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		// The Activity is passed both as context and as BaseActivity, so it must be a BaseActivity
		// or this cast throws; the button index is ignored.
		BizDataDownloader downloader=new BizDataDownloader(setup.getActivity(),(BaseActivity) setup.getActivity(),"",(byte) 0);
		downloader.startUpdate();		
	}
}
