package app.sdk.bridge;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/** 文件存储 */
public class FileStorageModule extends app.sdk.base.BaseModule {

	public FileStorageModule(org.e.a.b_2 g, org.e.a.s f) {
		super(g, f);
		registerFunctions();
	}

	private int selfOffset(org.e.a.A vh) {
		if (vh != null && vh.g() instanceof FileStorageModule) {
			return 1;
		}
		return 0;
	}

	private static String resolveInFilesDir(File filesDir, String key) {
		String filePath = filesDir.getAbsolutePath() + key;
		try {
			String base = filesDir.getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			if (target.startsWith(base + File.separator)) {
				return filePath;
			}
		} catch (IOException e) {
			// unresolvable path
		}
		return null;
	}

	private void registerFunctions() {
		a("save", new save());
		a("read", new read());
		a("exists", new exists());
		a("path", new path());
		a("readInFiles", new readInFiles());
	}

	class save extends org.e.a.b.o {
		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int position = selfOffset(vh);
			if (vh.j() > position) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					org.e.a.s arg2 = vh.c(position + 1);
					org.e.a.s arg3 = vh.c(position + 2);
					String key = null;
					byte[] data = null;
					if (app.sdk.util.ArgUtils.isString(arg2)) {
						// key -> data
						key = arg2.f((String) null);
						if (arg3 instanceof ByteData) {
							data = ((ByteData) arg3).getBytes();
						} else if (arg3 instanceof org.e.a.n) {
							data = ((org.e.a.n) arg3).G;
						} else if (arg3 instanceof CharSequence) {
							data = arg3.toString().getBytes();
						}
					} else {
						if (arg2 instanceof ByteData) {
							data = ((ByteData) arg2).getBytes();
							key = arg3.f((String) null);
						}
					}
					if (data != null && data.length > 0
							&& !TextUtils.isEmpty(key)) {
						if (vh.p(position + 3)) {
							// 回调方式，异步
							org.e.a.j_2 callback = app.sdk.util.ArgUtils.getFunction(vh,
									position + 3);
							new SaveFileTask(this, cache, callback)
									.executeTask(key, data);
						} else {
							// 直接返回，不走异步
							return org.e.a.s.b(app.sdk.util.FileUtils.writeBytes(cache
									.getFullPath(key), data));
						}
					}
				}
			}
			return org.e.a.s.d_3;
		}
	}

	class read extends org.e.a.b.o {
		// outer module, used by the background task
		final FileStorageModule module = FileStorageModule.this;

		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int index = selfOffset(vh);
			if (vh.j() > index) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					String key = app.sdk.util.ArgUtils.getString(vh, index + 1);
					String filePath = cache.getFullPath(key);
					if (vh.p(index + 2)) {
						org.e.a.j_2 callback = app.sdk.util.ArgUtils.getFunction(vh, index + 2);
						if (filePath != null) {
							new ReadFileTask(this, filePath, cache, key,
									callback).executeTask();
						} else {
							app.sdk.util.ArgUtils.callFunction(callback, org.e.a.s.b);
						}
					} else {
						if (filePath != null) {
							byte[] bf = app.sdk.util.FileUtils.readBytes(new File(filePath));
							if (bf != null) {
								ByteData protocol = new ByteData(
										getGlobals(), D(), null);
								protocol.setBytes(bf);
								return protocol;
							} else {
								bf = cache.readBytes(key);
								if (bf != null) {
									ByteData protocol = new ByteData(
											getGlobals(), D(), null);
									protocol.setBytes(bf);
									return protocol;
								}
								return org.e.a.s.b;
							}
						}
					}
				}
			}
			return org.e.a.s.b;
		}
	}

	class exists extends org.e.a.b.o {
		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int index = selfOffset(vh);
			if (vh.j() > index) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					String value = app.sdk.util.ArgUtils.getString(vh, index + 1);
					if (!TextUtils.isEmpty(value)) {
						boolean exists = cache.exists(value);
						return org.e.a.s.b(exists);
					}
				}
			}
			return org.e.a.s.b(false);
		}
	}

	class path extends org.e.a.b.o {
		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int index = selfOffset(vh);
			if (vh.j() > index) {
				app.sdk.resource.ResourceFinder cache = getResourceFinder();
				if (cache != null) {
					String key = app.sdk.util.ArgUtils.getString(vh, index + 1);
					String path = cache.getFullPath(key);
					if (path != null) {
						return org.e.a.s.i(path);
					}
					return org.e.a.s.b;
				}
			}
			return org.e.a.s.b;
		}
	}

	class readInFiles extends org.e.a.b.o {
		// outer module, used by the background task
		final FileStorageModule module = FileStorageModule.this;

		@Override
		public org.e.a.A a(org.e.a.A vh) {
			int index = selfOffset(vh);
			if (vh.j() > index) {
				File filesDir = getContext().getFilesDir();
				if (filesDir != null) {
					String key = app.sdk.util.ArgUtils.getString(vh, index + 1);
					String filePath = resolveInFilesDir(filesDir, key);
					if (vh.p(index + 2)) {
						org.e.a.j_2 callback = app.sdk.util.ArgUtils.getFunction(vh, index + 2);
						if (filePath != null) {
							new ReadInFilesTask(this, filePath, callback)
									.executeTask();
						} else {
							app.sdk.util.ArgUtils.callFunction(callback, org.e.a.s.b);
						}
					} else {
						if (filePath != null) {
							byte[] bf = app.sdk.util.FileUtils.readBytes(new File(filePath));
							if (bf != null) {
								ByteData protocol = new ByteData(
										getGlobals(), D(), null);
								protocol.setBytes(bf);
								return protocol;
							} else {
								return org.e.a.s.b;
							}
						}
					}
				}
			}
			return org.e.a.s.b;
		}
	}

}
