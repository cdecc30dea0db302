/*
 * Carries session data, allowed listener keys, a JSON payload and a duration for event tasks.
 */
package ad.session.task;

import ad.avid.library.core.internal.model.AdSessionData;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class AvidSessionTask extends AvidAsyncTask
{
	protected final AdSessionData model;
	protected final HashSet<String> allowedKeys;
	protected final JSONObject payload;
	protected final double duration;

	public AvidSessionTask(StateProvider stateProvider, AdSessionData model, HashSet<String> allowedKeys, JSONObject payload, double duration)
	{
		super(stateProvider);
		this.model = model;
		// The key set is copied, so later changes to the caller's set don't affect this task.
		this.allowedKeys = new HashSet<String>(allowedKeys);
		this.payload = payload;
		this.duration = duration;
	}
}
