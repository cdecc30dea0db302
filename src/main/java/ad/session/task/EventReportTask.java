/*
 * Builds and encodes an event payload in the background only when it differs from the provider's
 * state, storing it as the new state. The encoded string then goes to the state-change handler of
 * each listener whose key is allowed. An unchanged payload yields null, so no listener is called,
 * though the queue still advances.
 */
package ad.session.task;

import android.text.TextUtils;

import ad.avid.library.core.internal.listener.event.AvidEventListener;
import ad.avid.library.core.internal.model.AdSessionData;
import ad.avid.library.core.internal.payload.EventPayloadBuilder;
import ad.avid.library.core.internal.payload.PayloadEncoder;

import java.util.HashSet;

import org.json.JSONObject;

public class EventReportTask extends AvidSessionTask
{
	private void notifyListeners(String v)
	{
		for (AvidEventListener msgListener : model.getListeners())
		{
			if (allowedKeys.contains(msgListener.getKey()))
			{
				msgListener.handleStateChange(v, duration);
			}
		}
	}
	
	public EventReportTask(StateProvider stateProvider, AdSessionData model, HashSet<String> allowedKeys, JSONObject payload, double duration)
	{
		super(stateProvider, model, allowedKeys, payload, duration);
	}
	
	@Override
	protected void onPostExecute(String v)
	{
		// A null or empty result skips the listeners, but super still runs so the queue moves on.
		if (!TextUtils.isEmpty(v))
		{
			notifyListeners(v);
		}
		super.onPostExecute(v);
	}
	
	@Override
	protected String doInBackground(Object... params)
	{
		String response = null;
		// Only reports when the payload differs from the stored state.
		if (!EventPayloadBuilder.isEqual(payload, stateProvider.getState()))
		{
			// State is stored before encoding, so a later identical payload is skipped even if
			// encoding throws.
			stateProvider.setState(payload);
			String message = EventPayloadBuilder.build(payload, duration).toString();
			response = PayloadEncoder.encode(message);
		}
		return response;
	}
}
