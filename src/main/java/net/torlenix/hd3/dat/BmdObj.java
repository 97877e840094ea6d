/*
 * Holds an RGBA8888 pixmap, a texture, or both, with their sizes, for drawing through libGDX. Type
 * records which of the two exist, and DisposeImgs uses it to decide what to free. DrawPix copies a
 * region from another entry of vrs.BMD into this pixmap, and DrawToTxtr uploads the pixmap when
 * Type is 0.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import net.torlenix.hd3.vrs;

public class BmdObj {
	
	public int Type; // -1 none, 0 = pixmap and texture, 1 = pixmap only, 2 = texture only
	public int Pw; // pixmap w
	public int Ph; // pixmap h
	public int Tw; // Texture w
	public int Th; // Texture h
	public Pixmap Pmap;
	public Texture Txtr;
	
	public BmdObj() {
		Type = -1;
		Pw = 0;
		Ph = 0;
		Tw = 0;
		Th = 0;
	}
	
	/**
	 * Type t is stored as given, apart from pm and tx. DisposeImgs frees by Type, so the flags and
	 * Type have to agree.
	 */
	public void Initer(int t, int pw, int ph, int tw, int th, boolean pm, boolean tx) {
		Type = t;
		Pw = pw;
		Ph = ph;
		Tw = tw;
		Th = th;
		if (pm) {
			Pmap = new Pixmap(Pw, Ph, Pixmap.Format.RGBA8888);
		}
		if (tx) {
			Txtr = new Texture(Tw,Th,Pixmap.Format.RGBA8888);
			Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		}
	}
	
	public void DisposeImgs() {
		if (Type == 0 || Type == 1) {
			Pmap.dispose();
		} 
		if (Type == 0 || Type == 2) { 
			Txtr.dispose(); 
		}
		Type = -1;
	}
	
	public void ClearPixmap(int x, int y, int w, int h) {
		// setBlending is static on Pixmap, so it affects later draws on any pixmap. With None,
		// CLEAR overwrites pixels instead of blending with them.
		Pixmap.setBlending(Pixmap.Blending.None);
		Pmap.setColor(Color.CLEAR);
		Pmap.fillRectangle(x, y, w, h);
	}
	
	public void DrawPix(int x, int y, int src, int sx, int sy, int w, int h, boolean blend) {
		if (blend) {
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
		} else {
			Pixmap.setBlending(Pixmap.Blending.None);
		}
		Pmap.drawPixmap(vrs.BMD[src].Pmap, x, y, sx, sy, w, h);
	}
	
	public void DrawToTxtr() {
		if (Type == 0) {
			// This uploads the whole pixmap at the texture's origin.
			Txtr.draw(Pmap, 0, 0);
		}
	}
	
}
