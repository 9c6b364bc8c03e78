/*
 * Makes the keyboard's Next action open reason selection for tcReasonText instead of moving focus.
 * Other actions return false, so default handling applies.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class KeyboardSearchEditorListener implements TextView.OnEditorActionListener
{
	final ProfessPagerFragment fragment;

	KeyboardSearchEditorListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}

	@Override   
	public boolean onEditorAction(TextView v, int actionId,KeyEvent event)
	{  
        if(actionId==EditorInfo.IME_ACTION_NEXT)
        {  
        	fragment.selectReason(fragment.tcReasonText);
        	
            return true;  
        }  
        return false;  
   }   
}
