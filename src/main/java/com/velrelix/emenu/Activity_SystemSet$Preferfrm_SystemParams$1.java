package com.velrelix.emenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.UpdateListener;
import com.velrelix.baselib.android.utils.VersionInfo;

// 版本检测回调
class Activity_SystemSet$Preferfrm_SystemParams$1 implements UpdateListener {
    
    /**
     * father instance.
     */
    final Activity_SystemSet$Preferfrm_SystemParams fragment;
    /**
     * progress dialog.
     */
    final ProgressDialog progressDialog;
	
    Activity_SystemSet$Preferfrm_SystemParams$1(Activity_SystemSet$Preferfrm_SystemParams fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
	    this.progressDialog = progressDialog;
	}

	@Override
	public void onCheckError() {
	    // A toast appears only when the activity is still attached and not finishing.
	    this.progressDialog.dismiss();

	    Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast toast = Toast.makeText(activity, "检测失败,请确认Wifi已正常连接万维网!", Toast.LENGTH_LONG);
            toast.show();
        }
	}

	@Override
	public void onCheckNoNewVersion() {
        this.progressDialog.dismiss();
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, "当前应用已经是最新版本!", Toast.LENGTH_LONG).show();
        }
	}

	@Override
	public void onVersionFileDownFinish(boolean suc) {
        // Dismissed whether or not the download succeeded.
        this.progressDialog.dismiss();
	}

	@Override
	public VersionInfo onVersionFileParse(String propertiesData) {
		return null;
	}

	@Override
	public void onDownloadFailed() {
        this.progressDialog.dismiss();
	}

	@Override
	public void onCheckCancel() {
        this.progressDialog.dismiss();
    }

	@Override
	public void onDownloadCancel() {
        this.progressDialog.dismiss();
	}

    @Override
    public void onDoActivityFinish() {
    }

}
