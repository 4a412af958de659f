package com.garrorix.quanzhou;

/**
 * Literal resource ids. These must follow any change in the generated ids.
 */
public final class AttrIds {

	// styleable attribute resource ids
	public static final int[] styleableIds = {
		
	2130771968,
	2130771969,
	2130771970,
	2130771971
	
	};
}
