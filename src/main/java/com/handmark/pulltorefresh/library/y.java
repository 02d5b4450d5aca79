package com.handmark.pulltorefresh.library;

/**
 * As with w, readers compile these values in at build time.
 */
public final class y {

	public static final int pull_to_refresh_header_horizontal = 0x7f03001e;

	public static final int pull_to_refresh_header_vertical = 0x7f03001f;
	
}
