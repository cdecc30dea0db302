package io.branch.referral.util;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.B;
import io.branch.referral.Q;
import io.branch.referral.d_2;
import io.branch.referral.t;
import io.branch.referral.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Tracks an event in Branch. An event has a standard or a custom name and, optionally, a list of content items
 * ({@link BranchUniversalObject}s) associated with it.
 * </p>
 * <p>
 * This class supports method chaining. An example of using this class would be: 
 * {@code new BranchEvent("my_custom_event")
 *  .addContentItems(new BranchUniversalObject())
 *  .logEvent(context);
 * }
 */
public class BranchEvent {
	
	/**
	 * Left out of the request payload while empty; nothing in this class adds to it.
	 */
	private final JSONObject eventData_ = new JSONObject();
	private final JSONObject customData_ = new JSONObject();
	private final String name_;
	private final boolean standardEvent_;
	private final List<BranchUniversalObject> contentItems_;
	
	//--------------------------------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------------------------------

	/**
	 * <p>
	 * Creates an event with a standard event name.
	 * </p>
	 *
	 * @param standardEvent A {@link a_2} containing the name of the event to be used to describe this
	 *                      action.
	 */
	public BranchEvent(a_2 standardEvent) {
		// Passes true, so the event counts as standard without relying on the name check.
		this(standardEvent.d(), true);
	}

	/**
	 * <p>
	 * Creates an event with a custom event name.
	 * </p>
	 *
	 * @param customEvent A {@link String} containing the name of the event to be used to describe this
	 *                    action.
	 */
	public BranchEvent(String customEvent) {
		this(customEvent, false);
	}

	/**
	 * <p>
	 * Adds the {@link io.branch.indexing.BranchUniversalObject}s passed in to the list of items associated with this
	 * content event. If no {@link io.branch.indexing.BranchUniversalObject}s have been previously added, calling
	 * this method will set the list to the one passed in.
	 * </p>
	 * <p>
	 * Calling this method is optional.
	 * </p>
	 *
	 * @param contentItem One or many {@link BranchUniversalObject}s to be added to the content items list.
	 *
	 * @return This {@link BranchEvent} object so that you may chain method calls.
	 **/
	public BranchEvent addContentItems(BranchUniversalObject... contentItem) {
		// Items are appended in call order and duplicates are kept; each is converted to JSON only
		// when logEvent runs.
		Collections.addAll(contentItems_, contentItem);
		return this;
	}

	/**
	 * <p>
	 * Creates and hands the server request for this event to the Branch instance.
	 * </p>
	 * <p>
	 * In order for the event to be sent to the Branch servers {@link io.branch.referral.d_2}
	 * has to be initialized for the app.
	 * </p>
	 *
	 * @param context The {@link Context} creating this event.
	 *
	 * @return <b>true</b> if the request was handed to the Branch instance, <b>false</b> if there is none.
	 */
	public boolean logEvent(Context context) {
		// The request path depends only on standardEvent_, which is also true for a custom name
		// equal to a standard one.
		String eventName = standardEvent_ ? v.TrackStandardEvent.d() : v.TrackCustomEvent.d();
		boolean eventSent = false;
		// When d_2.j() returns null nothing is queued and false is returned; the event is not kept
		// for later.
		if (d_2.j() != null) {
			d_2.j().a(new ServerRequestLogEvent(context, eventName));
			eventSent = true;
		}
		return eventSent;
	}
	/* End of public Methods ***************************************************************/


	/**
	 * <p>
	 * Creates an event with the given name. A name that matches one of the standard events is always
	 * treated as a standard event.
	 * </p>
	 *
	 * @param name          A {@link String} containing the name of the event to be used to describe this
	 *                      action.
	 * @param standardEvent Whether the event was created from a standard event.
	 */
	private BranchEvent(String name, boolean standardEvent) {
		name_ = name;
		boolean strictCompliance = false;
		// A custom name equal to any standard name is treated as standard; a null name throws
		// NullPointerException here.
		for (a_2 event : a_2.values()) {
			if (name.equals(event.d())) {
				strictCompliance = true;
				break;
			}
		}
		standardEvent_ = (standardEvent || strictCompliance);
		// Starts empty, so an event with no added items sends no content items key.
		contentItems_ = new ArrayList<>();
	}

	/***
	 * <p>
	 * Server request that reports the name, custom data, event data and content items of this event.
	 * </p>
	 ***/
	private class ServerRequestLogEvent extends B {

		ServerRequestLogEvent(Context context, String eventName) {
			super(context, eventName);
			final JSONObject eventJsonObject = new JSONObject();
			try {
				eventJsonObject.put(t.Name.d(), name_);
				// Empty custom and event data are omitted instead of sent as empty objects.
				if (customData_.length() > 0) {
					eventJsonObject.put(t.CustomData.d(), customData_);
				}
				if (eventData_.length() > 0) {
					eventJsonObject.put(t.EventData.d(), eventData_);
				}
				if (contentItems_.size() > 0) {
					JSONArray itemJsonArray = new JSONArray();
					// The array is attached before it is filled; org.json stores the reference, so
					// the items added below still appear.
					eventJsonObject.put(t.ContentItems.d(), itemJsonArray);
					for (BranchUniversalObject item : contentItems_) {
						itemJsonArray.put(item.convertToJson());
					}
				}
				a(eventJsonObject);
			} catch (JSONException e) {
				// On failure the payload keeps whatever was put before the exception, and it is
				// still passed on below.
				e.printStackTrace();
			}
			// Runs even after a JSONException, with a possibly partial payload.
			a(context, eventJsonObject);
		}


		/**
		 * <p>Event requests use the V2 API.</p>
		 */
		@Override
		public BRANCH_API_VERSION d() {
			return BRANCH_API_VERSION.V2;
		}

		/**
		 * The failure and response callbacks are empty, so the outcome of the request never
		 * reaches the caller of logEvent.
		 */
		@Override
		public void a(int statusCode, String error) {
		}

		@Override
        protected boolean s() {
            return true;
        }

        @Override
		public void a() {
		}

		@Override
		public boolean j() {
			return true;
		}

		@Override
		public boolean k() {
			return false;
		}

		@Override
		public boolean r() {
			return true;
		}

		@Override
		public void a(Q r, d_2 branch) {
		}

		@Override
		public boolean b(Context context) {
			return false;
		}

	}

}
