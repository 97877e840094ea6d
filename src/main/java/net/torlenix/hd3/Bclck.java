/*
 * Carries out the action of a finished click or drag, called from Bover.MseOver when the button or
 * touch is released. Mups picks a handler by vrs.GameStatus, switching status itself for a few
 * pages. Drags drops a card dragged in status 62, adding or removing it by where it lands, then
 * clears vrs.DragActive. GotoUrl passes a link to the libGDX network module.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.fnc.EdtFnc;
import net.torlenix.hd3.inp.Iact;
import net.torlenix.hd3.inp.Ibst;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.inp.Icdt;
import net.torlenix.hd3.inp.Icom;
import net.torlenix.hd3.inp.Idck;
import net.torlenix.hd3.inp.Iedt;
import net.torlenix.hd3.inp.Ievt;
import net.torlenix.hd3.inp.Iflg;
import net.torlenix.hd3.inp.Igvr;
import net.torlenix.hd3.inp.Ihlp;
import net.torlenix.hd3.inp.Imnu;
import net.torlenix.hd3.inp.Imrc;
import net.torlenix.hd3.inp.Iopn;
import net.torlenix.hd3.inp.Iprf;
import net.torlenix.hd3.inp.Ispl;
import net.torlenix.hd3.inp.Istt;
import net.torlenix.hd3.inp.Itdr;
import net.torlenix.hd3.inp.Ittl;
import net.torlenix.hd3.inp.Ixpr;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.GfxTst;

public class Bclck {

	
	// Mouse Up
	public static void Mups() {
		// GST is read once, so a handler that changes vrs.GameStatus cannot trigger a second
		// branch in this call; for example 502 moving to 503 stops there.
		int GST = vrs.GameStatus;

		// Hide message box on button press
		if (GST == 12) vrs.UITimer = 3000.0;
		
		// Button Decision
		if (GST == 42) Imnu.Bclick();
		if (GST == 52) Idck.Bclick();
		if (GST == 62) Iedt.CrdBclick();
		if (GST == 72) Ibtl.Bclick();
		if (GST == 82) Iopn.Bclick();
		if (GST == 92) Icom.Bclick();
		if (GST == 102) Igvr.Bclick();
		if (GST == 112) Iflg.Bclick();
		if (GST == 122) Ibst.Bclick();
		if (GST == 132) Istt.Bclick();
		if (GST == 142) Imrc.Bclick();
		if (GST == 152) Iprf.Bclick();
		if (GST == 162) Icdt.Bclick();
		if (GST == 172) Itdr.Bclick();
		if (GST == 182) Ispl.Bclick();
		if (GST == 192) Ittl.Bclick();
		if (GST == 202) Ihlp.Bclick();
		if (GST == 212) Ixpr.Bclick();
		// MouseOver 0 and 1 are the screen halves with myi below 500 and from 500 to 999, set by
		// Bover.MseOver; 1 moves on to 503 with NextStatus 40 and UITimer reset.
		if (GST == 502) {
			if (vrs.MouseOver == 0) {
				GfxTst.GenSettings(1);
				GfxTst.NebulaGen();
			}
			if (vrs.MouseOver == 1) {
				vrs.GameStatus = 503;
				vrs.NextStatus = 40;
				vrs.UITimer = 0;
			}
		}
		if (GST == 512) {
			if (vrs.MouseOver == 0) {
				vrs.GameStatus = 514;
			}
			if (vrs.MouseOver == 1) {
				vrs.GameStatus = 513;
				vrs.NextStatus = 40;
				vrs.UITimer = 0;
			}
		}
		if (GST == 522) {
			Iflg.Bclick();
		}
		if (GST == 702) Iact.Bclick();
		if (GST == 752) Ievt.Bclick();
	}
	
	// Drags
	public static void Drags() {
		
		if (vrs.GameStatus == 62) {
			// DragID below 100 is a deck slot, 100 and up a stock slot offset by 100, as set in
			// Bover.MseOver.
			if (vrs.DragID < 100) {	// Deck
				vrs.DeckSrt[vrs.DragID].RX = vrs.DragX;
				vrs.DeckSrt[vrs.DragID].RY = vrs.DragY;
				// A deck card released with MouseY under 485 is removed; DragMax follows
				// EditDragMode (1 uses PanStackCards[0], 2 true, 3 false, other values true), then
				// Ctrl inverts it, so mode 3 with Ctrl gives true.
				if (vrs.MouseY < 485) {
					boolean DragMax = true;
					if (vrs.EditDragMode == 1) DragMax = Edt.PanStackCards[0];
					if (vrs.EditDragMode == 2) DragMax = true;
					if (vrs.EditDragMode == 3) DragMax = false;
					if (vrs.CtrlDown) DragMax = !DragMax;
					EdtFnc.RemoveEditCard(vrs.DeckSrt[vrs.DragID].CardID, DragMax);
				}
			} else {
				vrs.StockSrt[vrs.DragID-100].RX = vrs.DragX;
				vrs.StockSrt[vrs.DragID-100].RY = vrs.DragY;
				// A stock card is added only at MouseY 515 or more, with DragMax chosen as for the
				// deck but from PanStackCards[1].
				if (vrs.MouseY >= 515) {
					boolean DragMax = true;
					if (vrs.EditDragMode == 1) DragMax = Edt.PanStackCards[1];
					if (vrs.EditDragMode == 2) DragMax = true;
					if (vrs.EditDragMode == 3) DragMax = false;
					if (vrs.CtrlDown) DragMax = !DragMax;
					EdtFnc.AddEditCard(vrs.StockSrt[vrs.DragID-100].CardID, DragMax);
				}
			}
		}
		
		// Cancel drag action
		vrs.DragActive = false;
	}

	// URL clicking
	public static void GotoUrl(String url) {
		Gdx.net.openURI(url);
	}
	
}
