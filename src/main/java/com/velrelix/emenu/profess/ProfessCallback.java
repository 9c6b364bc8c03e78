/*
 * Handles login results for the owning activity. A success puts the user id and status text into
 * its username view. A cancel closes the activity with a slide animation. The other callbacks do
 * nothing except return fixed values.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;
import com.velrelix.emenu.LoginCallback;
import com.velrelix.emenu.LoginManager;

final class ProfessCallback implements LoginCallback
{
	 final ActivityMainProfess activity;

		ProfessCallback( ActivityMainProfess _activity )
		{
			this.activity = _activity;
		}

		@Override
		public final boolean onVolleyError( VolleyError error )
		{
			return false;
		}

		@Override
		public final void onCancelled()
		{
			activity.finish();
			activity.overridePendingTransition( android.R.anim.slide_in_left, android.R.anim.slide_out_right );
		}
		
		@Override
		public final boolean onError( String message )
		{
			return true;
		}
		
		@Override
		public final void onFinished()
		{
		}
		
		@Override
		public final boolean onSuccess( String message )
		{
			// Skips the view update while the activity is closing, so its views are not touched
			// during teardown.
			if( activity.isFinishing() == false )
			{
				activity.usernameView.setText( LoginManager.getUserId() + "(" + LoginManager.getStatusText() + ")" );
			}
			return true;
		}
	}
