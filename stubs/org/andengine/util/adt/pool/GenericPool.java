// Stand-in for AndEngine's GenericPool: hands out recycled items before allocating new ones.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
	private final List<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T pItem) {
	}

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized T obtainPoolItem() {
		T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	/**
	 * A null item is added here, while AndEngine throws IllegalArgumentException.
	 */
	public synchronized void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
