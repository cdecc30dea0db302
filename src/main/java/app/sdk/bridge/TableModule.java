package app.sdk.bridge;

/** 文件转表 */
public class TableModule extends app.sdk.base.BaseModule {

	public TableModule(org.e.a.b_2 g, org.e.a.s s) {
		super(g, s);
		registerFunctions();
	}

	private int selfOffset(org.e.a.A vh) {
		if (vh != null && vh.g() instanceof TableModule) {
			return 1;
		}
		return 0;
	}

	private void registerFunctions() {
		a("toTable", new toTable());
		a("isValid", new isValid());
		a("tableToString", new tableToString());
	}
	
	class isValid extends org.e.a.b.o {
		org.e.a.s validateValue(org.e.a.s arg){
			if (arg instanceof ByteData) {
				return org.e.a.s.b(app.sdk.util.TableConverter.isValid(((ByteData) arg)
						.asString("utf-8")));
			}
			if (app.sdk.util.ArgUtils.isString(arg)) {
				return org.e.a.s.b(app.sdk.util.TableConverter.isValid(arg
						.f((String) null)));
			}
			return org.e.a.s.d_3;
		}

		@Override
		public org.e.a.s a(org.e.a.A vh) {
			int position = selfOffset(vh);
			org.e.a.s arg = vh.c(position + 1);
			org.e.a.j_2 callback = app.sdk.util.ArgUtils.getFunction(vh, position + 2);
			if(callback!=null){
				new IsValidTableTask(this, arg, callback).executeTask();
				return org.e.a.s.b;
			}
			return validateValue(arg);
		}
	}

	class toTable extends org.e.a.b.o {
		org.e.a.s toTableValue(org.e.a.s arg){
			if (arg instanceof ByteData) {
				return ((ByteData) arg).toTable("utf-8");
			}
			if (app.sdk.util.ArgUtils.isString(arg)) {
				return app.sdk.util.TableConverter.toTable(arg
						.f((String) null));
			}
			if (app.sdk.util.ArgUtils.isTable(arg)) {
				return arg;
			}
			// response nil
			return org.e.a.s.b;
		}

		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int position = selfOffset(vh);
			org.e.a.s arg = vh.c(position + 1);
			org.e.a.j_2 callback = app.sdk.util.ArgUtils.getFunction(vh, position + 2);
			if (callback != null) {
				new ToTableTask(this, arg, callback).executeTask();
				return org.e.a.s.b;
			}
			return toTableValue(arg);
		}
	}

	class tableToString extends org.e.a.b.o {
		org.e.a.s toStringValue(org.e.a.s arg) {
			if (app.sdk.util.ArgUtils.isTable(arg)) {
				return org.e.a.s.i(app.sdk.util.TableConverter
						.tableToString((org.e.a.p) arg));
			}
			// response nil
			return org.e.a.s.b;
		}

		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int position = selfOffset(vh);
			org.e.a.s arg = vh.c(position + 1);
			org.e.a.j_2 callback = app.sdk.util.ArgUtils.getFunction(vh, position + 2);
			if (callback != null) {
				new TableToStringTask(this, arg, callback).executeTask();
				return org.e.a.s.b;
			}
			return toStringValue(arg);
		}
	}

}
