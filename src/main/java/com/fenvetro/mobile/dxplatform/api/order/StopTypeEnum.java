/*
 * Defines three stop types with ordinals ASK 0, BID 1 and DEFAULT 2, kept in all so that a
 * constant's index there equals its ordinal.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StopTypeEnum extends BaseEnum {
	public static final List<StopTypeEnum> all = new ArrayList<>();
	public static final StopTypeEnum ASK;
	public static final StopTypeEnum BID;
	public static final StopTypeEnum DEFAULT;
	
	public StopTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}
	
	@Override
	public BaseEnum fromOrdinal(int ordinal) {
		// An ordinal outside 0 to 2 yields a new <Unknown> instance instead of an exception.
		if (ordinal >= 0 && ordinal < all.size()) return (BaseEnum) all.get(ordinal);
		else return new StopTypeEnum("<Unknown>", ordinal);
	}
	
	public StopTypeEnum() {}
	
	static {
		HashMap map = new HashMap<>();
		DEFAULT = new StopTypeEnum("DEFAULT", 2);
		BID = new StopTypeEnum("BID", 1);
		ASK = new StopTypeEnum("ASK", 0);
		map.put("ASK", ASK);
		// Adding in ordinal order keeps all.get(n) equal to the constant with ordinal n.
		all.add(ASK);
		map.put("BID", BID);
		all.add(BID);
		map.put("DEFAULT", DEFAULT);
		all.add(DEFAULT);
	}
}
