/*
 * A Runnable that makes the dialog query desk status again each time it runs.
 */
package com.velrelix.emenu.profess;

final class ProfessRefreshTask implements Runnable
{
	final DeskSelectDialog host;

	ProfessRefreshTask( DeskSelectDialog _host )
	{
		this.host = _host;
	}

	@Override
	public final void run()
	{
		host.queryDeskStatus();
	}
}
