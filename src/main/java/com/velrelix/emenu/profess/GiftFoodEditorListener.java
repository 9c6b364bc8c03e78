/*
 * Lets the IME Send key of an edit field submit the gift form by calling giftFood on the fragment
 * passed in, the same method GiftFoodClickListener runs; the text view and key event are not read.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GiftFoodEditorListener implements TextView.OnEditorActionListener
{
	final ProfessPagerFragment fragment;

	GiftFoodEditorListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override   
	public boolean onEditorAction(TextView v, int actionId,KeyEvent event)
	{  
        // Only the Send action runs giftFood and is consumed; any other action returns false so
        // the default handling goes on.
        if(actionId==EditorInfo.IME_ACTION_SEND)
        {  
        	fragment.giftFood();
            return true;  
        }  
        return false;  
   } 
}
