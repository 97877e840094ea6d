package net.torlenix.hd3.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Clipboard;

import net.torlenix.hd3.inp.ClipInt;

/**
 * Desktop clipboard access through the libGDX application clipboard, handed to Main as its
 * ClipInt.
 */
public class DeskClip implements ClipInt {

	public void PasteIntoClip(String text){//TODO from clip လုပ်တာနဲ့ into clip လုပ်တာ တစ်ခါတည်း လုပ်သင့်လား။
		Clipboard cpb = Gdx.app.getClipboard();

		cpb.setContents(text);
	}

	public String CopyFromClip(){
		Clipboard cpb  = Gdx.app.getClipboard();
		
		return cpb.getContents();
	}
}
