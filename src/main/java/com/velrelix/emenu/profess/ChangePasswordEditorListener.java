/*
 * Editor-action counterpart of ChangePasswordClickListener, so the Send key and the button share
 * one code path into the fragment. Returning true marks the action as consumed, so the TextView
 * skips its own handling.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ChangePasswordEditorListener implements TextView.OnEditorActionListener
{
	final ProfessPagerFragment fragment;

	ChangePasswordEditorListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override   
	public boolean onEditorAction(TextView v, int actionId,KeyEvent event)
	{  
        // Only the Send action runs changePassword and is consumed; other actions return false.
        if(actionId==EditorInfo.IME_ACTION_SEND)
        {  
        	fragment.changePassword();
            return true;  
        }  
        return false;  
   }   
}
