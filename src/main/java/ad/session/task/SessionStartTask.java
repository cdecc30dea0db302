/*
 * Resets the provider's state to null in the background and returns no result.
 */
package ad.session.task;

public class SessionStartTask extends AvidAsyncTask
{
	public SessionStartTask(StateProvider stateProvider)
	{
		super(stateProvider);
	}
	
	@Override
	protected String doInBackground(Object... params)
	{
		stateProvider.setState(null);
		return null;
	}
}
