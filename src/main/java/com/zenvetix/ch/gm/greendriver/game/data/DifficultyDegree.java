package com.zenvetix.ch.gm.greendriver.game.data;

/**
 * One difficulty combination of an object group: var1 to var4 each pick one of the group's four
 * candidate values (0 to 3), and diff is how hard that combination is.
 */
public class DifficultyDegree {
	private String id;
	private float diff;
	private int var1;
	private int var2;
	private int var3;
	private int var4;

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public float getDiff() {
		return diff;
	}

	public void setDiff(final float diff) {
		this.diff = diff;
	}

	public int getVar1() {
		return var1;
	}

	public void setVar1(final int var1) {
		this.var1 = var1;
	}

	public int getVar2() {
		return var2;
	}

	public void setVar2(final int var2) {
		this.var2 = var2;
	}

	public int getVar3() {
		return var3;
	}

	public void setVar3(final int var3) {
		this.var3 = var3;
	}

	public int getVar4() {
		return var4;
	}

	public void setVar4(final int var4) {
		this.var4 = var4;
	}
}
