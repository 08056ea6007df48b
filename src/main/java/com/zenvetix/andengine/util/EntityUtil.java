package com.zenvetix.andengine.util;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * Entities queued for detaching. They are detached in update, before the scene graph runs its
 * frame, so no entity leaves a tree while that tree is being updated or touched.
 */
public class EntityUtil {
	private static ArrayList<IEntity> sDetachList = new ArrayList<IEntity>();

	public static void init() {
		sDetachList.clear();
	}

	public static void detachSafely(final IEntity entity) {
		if (!sDetachList.contains(entity)) {
			sDetachList.add(entity);
		}
	}

	public static void update(final float dt) {
		final ArrayList<IEntity> entities = new ArrayList<IEntity>(sDetachList);
		sDetachList.clear();
		for (final IEntity entity : entities) {
			entity.detachSelf();
		}
	}

	public static void release() {
		update(0);
	}
}
