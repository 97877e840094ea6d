/*
 * Declares two clipboard operations: one takes text, one returns text.
 */
package net.torlenix.hd3.inp;

public interface ClipInt {
	
public abstract void PasteIntoClip(String input);

public abstract String CopyFromClip();

}
