/*
 * Builds a catalogue of difficulty combinations once, at construction, and hands them out by
 * level. Each table method turns a fixed grid of per-option difficulties into DifficultyDegree
 * records, one for each combination of column indexes, whose diff is the mean of the chosen cells.
 * initAllDiff gathers these records, sorts them into eight level buckets with getDiffType and
 * writes every bucket to a debug log. Callers then fetch a bucket or a random member of it. The
 * parameterless getRandomDiff instead walks a window over the levels, keeping cursor and
 * currentWindow between calls so that its mix moves towards higher levels.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RoadObjectDiff {

	
	/**
	 * Maps a level from 1f to 8f, as returned by getDiffType, to the records in that bucket.
	 * Lookups from diffArray work because boxed Float keys compare by value.
	 */
	private Map<Float, List<DifficultyDegree>> diffMap = new HashMap<Float, List<DifficultyDegree>>();
	/**
	 * Every record from the table methods, in the order initAllDiff adds them; it is filled once
	 * and then only read while bucketing.
	 */
	private List<DifficultyDegree> allDiffList = new ArrayList<DifficultyDegree>();
	/**
	 * The eight levels in ascending order; getRandomDiff() indexes this array with cursor and
	 * clamps to its last entry, level 8.
	 */
	private Float[] diffArray = { 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f };

	/**
	 * The window grows from initWindow to maxWindow by one on each getRandomDiff() call, then
	 * resets to initWindow.
	 */
	private int initWindow = 1;
	private int maxWindow = 3;
	/**
	 * Walk state kept between getRandomDiff() calls: the current window size and the index of the
	 * lowest level in it. Nothing here sets cursor back to zero, so each instance's walk only
	 * moves forward.
	 */
	private int currentWindow = 1;
	private int cursor = 0;
	/**
	 * The shares in a window always add up to totalRandom. The lowest level gets totalRandom -
	 * reduceRandom*(window-1) and every other level gets reduceRandom, so window 3 gives 4 + 3 + 3
	 * = 10. With maxWindow 3 the first share is never below 4, but a larger maxWindow would push
	 * it to 1 at 4 and -2 at 5.
	 */
	private int totalRandom=10;
	private int reduceRandom=3;

	/**
	 * The whole catalogue of 2,148 records is built and logged here, so construction allocates
	 * heavily and does file I/O.
	 */
	public RoadObjectDiff() {
		initAllDiff();
	}

	// A1
	private List<DifficultyDegree> getA1() {
		// Single-option table: one record per column, with var1 as the column index; var2 to var4
		// are not set here.
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		// 0.15 and 0.35 land in level 1 and both 0.55 entries land in level 3, so this table adds
		// nothing to level 2.
		float[] diff = { 0.15f, 0.35f, 0.55f, 0.55f };
		for (int i = 0; i < 4; i++) {
			DifficultyDegree df = new DifficultyDegree();
			df.setId("A1");
			df.setDiff(diff[i]);
			df.setVar1(i);
			list.add(df);
		}
		return list;
	}

	// A2
	private List<DifficultyDegree> getA2() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[] diff = { 0.5f, 0.6f, 0.7f, 0.8f };
		for (int i = 0; i < 4; i++) {
			DifficultyDegree df = new DifficultyDegree();
			df.setId("A2");
			df.setDiff(diff[i]);
			df.setVar1(i);
			list.add(df);
		}
		return list;
	}

	// A3
	private List<DifficultyDegree> getA3() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		// Two-option table: row 0 scores the var1 choice, row 1 scores the var2 choice, and each
		// of the 16 pairs gets their mean. Example: var1 = 3 and var2 = 0 give (0.85 + 0.2) / 2 =
		// 0.525, which is level 3. Values in this table run from 0.225 to 0.825.
		float[][] diff = { { 0.25f, 0.65f, 0.65f, 0.85f },
				{ 0.2f, 0.6f, 0.6f, 0.8f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A3");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j]) / 2);
				list.add(df);
			}
		}
		return list;
	}

	// A4
	private List<DifficultyDegree> getA4() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.2f, 0.6f, 0.6f, 0.8f },
				{ 0.19f, 0.57f, 0.57f, 0.78f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A4");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j]) / 2);
				list.add(df);
			}
		}
		return list;
	}

	// A5
	private List<DifficultyDegree> getA5() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.4f, 0.5f, 0.6f, 0.7f },
				{ 0.45f, 0.56f, 0.68f, 0.8f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A5");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j]) / 2);
				list.add(df);
			}
		}
		return list;
	}

	// A6
	private List<DifficultyDegree> getA6() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.25f, 0.35f, 0.45f, 0.55f },
				{ 0.28f, 0.37f, 0.48f, 0.68f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A6");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j]) / 2);
				list.add(df);
			}
		}
		return list;
	}

	// A7
	private List<DifficultyDegree> getA7() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.35f, 0.45f, 0.56f, 0.7f },
				{ 0.37f, 0.48f, 0.68f, 0.85f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A7");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j]) / 2);
				list.add(df);
			}
		}
		return list;
	}

	// A8
	private List<DifficultyDegree> getA8() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.5f, 0.65f, 0.8f, 1f },
				{ 0.56f, 0.68f, 0.85f, 1f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A8");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j]) / 2);
				list.add(df);
			}
		}
		return list;
	}

	// A9
	private List<DifficultyDegree> getA9() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		// Four-option table: rows 0 to 3 score var1 to var4, and each of the 256 combinations
		// averages one cell from each row. The easiest pick gives (0.45 + 0.504 + 0.5 + 0.4) / 4 =
		// 0.4635, which is level 2. The hardest gives (0.99 + 1.224 + 1.7 + 1.6) / 4 = 1.3785,
		// which is level 8, because every value from 1.0 up shares that level.
		float[][] diff = { { 0.45f, 0.63f, 0.81f, 0.99f },
				{ 0.504f, 0.666f, 0.864f, 1.224f }, { 0.5f, 1.3f, 1.3f, 1.7f },
				{ 0.4f, 1.2f, 1.2f, 1.6f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A9");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A10
	private List<DifficultyDegree> getA10() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.7f, 0.9f, 1.12f, 1.4f },
				{ 0.74f, 0.96f, 1.36f, 1.7f }, { 0.525f, 1.365f, 1.365f, 1.785f },
				{ 0.42f, 1.26f, 1.26f, 1.68f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A10");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A11
	private List<DifficultyDegree> getA11() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 1.05f, 1.365f, 1.68f, 2.1f },
				{ 1.176f, 1.428f, 1.785f, 2.1f }, { 0.55f, 1.43f, 1.43f, 1.87f },
				{ 0.44f, 1.32f, 1.32f, 1.76f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A11");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A12
	private List<DifficultyDegree> getA12() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.45f, 0.63f, 0.81f, 0.99f },
				{ 0.504f, 0.666f, 0.864f, 1.224f }, { 0.4f, 1.2f, 1.2f, 1.6f },
				{ 0.38f, 1.14f, 1.14f, 1.56f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A12");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A13
	private List<DifficultyDegree> getA13() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.7f, 0.9f, 1.12f, 1.4f },
				{ 0.74f, 0.96f, 1.36f, 1.7f }, { 0.42f, 1.26f, 1.26f, 1.68f },
				{ 0.399f, 1.197f, 1.197f, 1.638f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A13");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A14
	private List<DifficultyDegree> getA14() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 1.05f, 1.365f, 1.68f, 2.1f },
				{ 1.176f, 1.428f, 1.785f, 2.1f }, { 0.44f, 1.32f, 1.32f, 1.76f },
				{ 0.418f, 1.254f, 1.254f, 1.716f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A14");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A15
	private List<DifficultyDegree> getA15() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = { { 0.525f, 0.735f, 0.945f, 1.155f },
				{ 0.588f, 0.777f, 1.008f, 1.428f }, { 0.77f, 0.99f, 1.232f, 1.54f },
				{ 0.814f, 1.056f, 1.496f, 1.87f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A15");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	// A16
	private List<DifficultyDegree> getA16() {
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		// Even the lowest cells here average (0.575 + 0.644 + 1.2 + 1.344) / 4 = 0.94075, so this
		// table feeds only levels 7 and 8.
		float[][] diff = { { 0.575f, 0.805f, 1.035f, 1.265f },
				{ 0.644f, 0.851f, 1.104f, 1.564f }, { 1.2f, 1.56f, 1.92f, 2.4f },
				{ 1.344f, 1.632f, 2.04f, 2.4f } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					for (int n = 0; n < 4; n++) {
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A16");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n]) / 4);
						list.add(df);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 初始化难度列表
	 */
	private void initAllDiff() {
		// The order of these calls fixes the order of records inside each bucket list that
		// getDiffByDegree returns, and in the log.
		allDiffList.addAll(this.getA1());
		allDiffList.addAll(this.getA3());
		allDiffList.addAll(this.getA4());
		allDiffList.addAll(this.getA5());
		allDiffList.addAll(this.getA6());
		allDiffList.addAll(this.getA7());
		allDiffList.addAll(this.getA8());
		allDiffList.addAll(this.getA9());
		allDiffList.addAll(this.getA10());
		allDiffList.addAll(this.getA11());
		allDiffList.addAll(this.getA12());
		allDiffList.addAll(this.getA13());
		allDiffList.addAll(this.getA14());
		allDiffList.addAll(this.getA15());
		allDiffList.addAll(this.getA16());
		// Buckets are created only when a record arrives, so the map holds only levels that
		// received at least one record, and no list in it is empty.
		for (DifficultyDegree diff : allDiffList) {
			Float type = getDiffType(diff.getDiff());
			List<DifficultyDegree> list = diffMap.get(type);
			if (list == null) {
				list = new ArrayList<DifficultyDegree>();
				diffMap.put(type, list);
			}
			list.add(diff);
		}

		// Writes each level's records as lines of id, diff and var1 to var4 to the diff_log file
		// through SDCardLog, in level order 1 to 8.
		for (int j = 0; j < diffArray.length; j++) {
			SDCardLog.write("diff_log", "diff:"+diffArray[j]);
			List<DifficultyDegree> list = diffMap.get(diffArray[j]);
			for (DifficultyDegree df : list) {			    
				SDCardLog.write("diff_log", df.getId() + "," + df.getDiff() + ","	+ df.getVar1() + "," + df.getVar2() + "," + df.getVar3() + ","+ df.getVar4());				
			}
		}
		// Closing the shared log writer here means the next SDCardLog.write opens a file again.
		SDCardLog.shutdown();
	}

	/**
	 * 获得该类型的难度值
	 * 
	 * @param diff
	 */
	public Float getDiffType(float diff) {
		// Maps a mean difficulty to a level by tenths from 0.4: below 0.4 is 1, [0.4, 0.5) is 2,
		// and so on up to [0.9, 1.0), which is 7. Values of 1.0 and above fall to 8, and so does
		// NaN, since every comparison on it fails. The float argument is compared against double
		// literals, so a value computed right at a boundary may land on either side because of
		// float rounding.
		return diff < 0.4 ? 1f : (diff >= 0.4 && diff < 0.5 ? 2f
				: (diff >= 0.5 && diff < 0.6 ? 3f : (diff >= 0.6 && diff < 0.7 ? 4f
						: (diff >= 0.7 && diff < 0.8 ? 5f : (diff >= 0.8
								&& diff < 0.9 ? 6f
								: (diff >= 0.9 && diff < 1.0 ? 7f : 8f))))));
	}

	/**
	 * 获得该类型的难度组合
	 * 
	 * @param f
	 */
	public List<DifficultyDegree> getDiffByDegree(Float f) {
		// Returns the map's own list, not a copy, so a caller that changes it also changes later
		// lookups and random picks. A level with no bucket gives null.
		List<DifficultyDegree> list = diffMap.get(f);
		return list;
	}

	/**
	 * 随机获得一个类型难度
	 * 
	 * @param f
	 */
	public DifficultyDegree getRandomDiff(Float f) {
		List<DifficultyDegree> list = diffMap.get(f);
		// A fresh Random on each call picks uniformly within the bucket. Stored lists are never
		// empty, so nextInt always gets a positive bound, and an unknown level returns null
		// instead of throwing.
		Random r = new Random();
		return list != null ? list.get(r.nextInt(list.size())) : null;
	}
	
	/**
	 * 得到可供使用随机难度列表 [p1,r1 ,p2,r2]
	 */
	public Float[][] getRandomDiff() {
		// Once cursor reaches the last level, the window is forced back to one on every call, so
		// from then on each call returns only {8, 10}.
		if (cursor >= diffArray.length - 1) {
			cursor = diffArray.length - 1;
			currentWindow = initWindow;
		}
		// Each row is {level, share}. From cursor 0 the first call gives {1,10}, the second
		// {1,7},{2,3} and the third {1,4},{2,3},{3,3}; after that, cursor moves to 1 and the
		// window starts again at one.
		Float[][] diff=new Float[currentWindow][2];
		for(int i=0;i<currentWindow;i++){		
			//level
			if((cursor+i)>=diffArray.length){
				diff[i][0]= diffArray[diffArray.length-1];
			}else{
				diff[i][0]= diffArray[cursor+i];
			}	
			//rand
			if(i==0){
				diff[i][1]= (float) (totalRandom-(reduceRandom*(currentWindow-1)));
			}else{
				diff[i][1]= (float) (reduceRandom);
			}
		}
		
		// The walk advances only after the result is built: the window grows until it has covered
		// maxWindow levels, then the walk steps up one level and starts again with a window of
		// one.
		if (currentWindow == maxWindow) {
			currentWindow = initWindow;
			cursor++;
		} else {
			currentWindow++;
		}
		return diff;
	}


}
