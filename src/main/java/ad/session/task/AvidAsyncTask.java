/*
 * Base for Android AsyncTasks that read or write a shared JSON state through a StateProvider and
 * report completion to one listener, which AvidTaskQueue uses to start its next task.
 */
package ad.session.task;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class AvidAsyncTask extends AsyncTask<Object, Void, String>
{
	private AvidAsyncTaskListener listener;
	protected final StateProvider stateProvider;
	
	public AvidAsyncTask(StateProvider stateProvider)
	{
		this.stateProvider = stateProvider;
	}
	
	public void setListener(AvidAsyncTaskListener listener)
	{
		this.listener = listener;
	}
	
	public void executeOn(ThreadPoolExecutor executor)
	{
		// Above Honeycomb the given executor is used; otherwise plain execute runs the task and
		// the executor is ignored.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
		{
			executeOnExecutor(executor);
		}
		else
		{
			this.execute();
		}
	}
	
	@Override
	protected void onPostExecute(String v)
	{
		AvidAsyncTaskListener l = listener;
		if (l != null)
		{
			l.onTaskFinished(this);
		}
	}
	
	public static interface AvidAsyncTaskListener
	{
		public void onTaskFinished(AvidAsyncTask task);
	}
	
	public static interface StateProvider
	{
		public JSONObject getState();
		public void setState(JSONObject o);
	}
}
