package com.zenvetix.ch.gm.greendriver;

/**
 * Told when the connectivity changes.
 */
public interface INetWork {
	public void volidateNetWork();
}
