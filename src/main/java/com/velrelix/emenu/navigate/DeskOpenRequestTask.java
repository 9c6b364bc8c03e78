/*
 * Guarded action that sends the desk-open request using the person count and waiter id held by a
 * DeskOpenOkListener; DeskOpenCallback applies the result.
 */
package com.velrelix.emenu.navigate;

final class DeskOpenRequestTask extends DeskGuardedAction
{
	final DeskOpenOkListener parent;
	
	DeskOpenRequestTask(DeskOpenOkListener parent,int filterMode)
	{
		// checkDesk is false, so checkAuthThenRun goes from login straight to execute without the
		// desk check.
		super(parent.parent.activity, false, filterMode);
		this.parent=parent;		
	}
	
    @Override
	protected final void execute()
    {
		String personNum = Integer.toString(parent.picker.getValue());
		String waiterId=parent.input.getText().toString();
		final DeskOpenCallback callback = new DeskOpenCallback(this,
				parent.parent.activity);

		callback.queryKt(parent.deskCode, personNum,
				waiterId);
    }
}
