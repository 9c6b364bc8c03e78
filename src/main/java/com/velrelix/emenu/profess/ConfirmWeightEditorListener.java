/*
 * Editor-action counterpart of ConfirmWeightClickListener, so the Send key and the button share
 * one code path into the fragment. Returning true marks the action as consumed, so the TextView
 * skips its own handling.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ConfirmWeightEditorListener implements TextView.OnEditorActionListener
{
	final ProfessPagerFragment fragment;

	ConfirmWeightEditorListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override   
	public boolean onEditorAction(TextView v, int actionId,KeyEvent event)
	{  
        // Only the Send action runs confirmWeight and is consumed; other actions return false.
        if(actionId==EditorInfo.IME_ACTION_SEND)
        {  
        	fragment.confirmWeight();
            return true;  
        }  
        return false;  
   }   
}
