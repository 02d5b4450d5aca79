package com.handmark.pulltorefresh.library;

/**
 * Plain int constants: code that reads them compiles the values in, so changing one means
 * recompiling every reader.
 */
public final class w {

  	public static final int default_ptr_flip = 0x7f020018;

  	public static final int default_ptr_rotate = 0x7f020019;

  	public static final int indicator_arrow = 0x7f020076;

  	public static final int indicator_bg_bottom = 0x7f020077;

  	public static final int indicator_bg_top = 0x7f020078;
  	
}
