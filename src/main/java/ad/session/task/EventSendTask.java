/*
 * Unlike EventReportTask, always builds and encodes the payload without comparing or changing
 * stored state, then calls handleEvent on each listener with an allowed key.
 */
package ad.session.task;

import ad.avid.library.core.internal.listener.event.AvidEventListener;
import ad.avid.library.core.internal.model.AdSessionData;
import ad.avid.library.core.internal.payload.EventPayloadBuilder;
import ad.avid.library.core.internal.payload.PayloadEncoder;

import java.util.HashSet;

import org.json.JSONObject;

public class EventSendTask extends AvidSessionTask
{
	public EventSendTask(StateProvider stateProvider, AdSessionData model, HashSet<String> allowedKeys, JSONObject payload, double duration)
	{
		super(stateProvider, model, allowedKeys, payload, duration);
	}
	
	@Override
	protected void onPostExecute(String v)
	{
		// Listeners receive the result with no emptiness check.
		for (AvidEventListener msgListener : model.getListeners())
		{
			if (allowedKeys.contains(msgListener.getKey()))
			{
				msgListener.handleEvent(v, duration);
			}
		}
		
		super.onPostExecute(v);
	}
	
	@Override
	protected String doInBackground(Object... params)
	{
		String message = EventPayloadBuilder.build(payload, duration).toString();
		return PayloadEncoder.encode(message);
	}
}
