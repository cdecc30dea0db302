/*
 * Creates a network adapter from a fully qualified class name by reflection, creating a new
 * instance on every call.
 */
package org.galvalor.stark.core.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.util.NullChecks;

public class CustomNetWorkFactory {

	/**
	 * Stateless helper; it exists only to call newInstance.
	 */
	private static CustomNetWorkFactory instance = new CustomNetWorkFactory();

	/**
	 * @param className	CustomNetWork.class name
	 * @return 通过反射创建的实例，className 为 null 时返回 null；反射异常由调用者处理
	 */
	public static BaseCustomNetWork createNetWork(@Nullable String className)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		if (className != null) {
			Class<? extends BaseCustomNetWork> mClass;
			// Class.forName also initializes the class. asSubclass throws an undeclared
			// ClassCastException when the class does not extend BaseCustomNetWork, and AdLoader2
			// catches that through Exception.
			mClass = Class.forName(className).asSubclass(BaseCustomNetWork.class);
			return instance.newInstance(mClass);
		}
		return null;
	}

	@NonNull
	private BaseCustomNetWork newInstance(@NonNull Class<? extends BaseCustomNetWork> customNetWorkClass)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

		NullChecks.checkNotNull(customNetWorkClass);
		// Needs a no-argument constructor; setAccessible also lets a private one be used.
		final Constructor<? extends BaseCustomNetWork> constructor = customNetWorkClass.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}
}
