/*
 * Holds one value through a weak reference that set replaces; once the value is collected, get
 * gives null, refersTo false and isCleared true.
 */
package ad.util.ref;

import java.lang.ref.WeakReference;

public class WeakReferenceHolder<T>
{
	private WeakReference<T> reference;
	
	public WeakReferenceHolder(T value)
	{
		reference = new WeakReference<T>(value);
	}
	
	public T get()
	{
		return reference.get();
	}
	
	public void set(T value)
	{
		reference = new WeakReference<T>(value);
	}
	
	public boolean refersTo(Object o)
	{
		T value = get();
		// Compares with equals, not identity.
		return value != null && o != null && value.equals(o);
	}
	
	public boolean isCleared()
	{
		return get() == null;
	}
}
