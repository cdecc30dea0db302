package app.sdk.bridge;

class IsValidTableTask extends app.sdk.task.SimpleTask<org.e.a.s> {

	final TableModule.isValid owner;
	final org.e.a.s arg;
	final org.e.a.s callback;

	IsValidTableTask(TableModule.isValid fn, org.e.a.s a, org.e.a.s cb) {
		this.owner = fn;
		this.arg = a;
		this.callback = cb;
	}

	@Override
	protected void onPostExecute(org.e.a.s result) {
		app.sdk.util.ArgUtils.callFunction(callback, result);
	}

	@Override
	protected org.e.a.s doInBackground(Object... params) {
		return owner.validateValue(arg);
	}
}
