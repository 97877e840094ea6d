/*
 * Polls pointer and keyboard state and turns it into hover ids, clicks, drags and key presses for
 * the current page. MseOver updates shared vrs fields: it resets MouseOver, lets the page's Bover
 * handler for vrs.GameStatus claim the pointer, then compares MouseDown and each key flag with the
 * values from the previous call to find press and release edges. A release on the same id it was
 * pressed on goes to Bclck.Mups, a release during a drag to Bclck.Drags, and key releases to the
 * page's Key_up with a numeric code.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import net.torlenix.hd3.inp.Andr;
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
import net.torlenix.hd3.rdr.Pop;

public class Bover {
	
	public static void MseOver() {
		int		mxi;
		int		myi;
		int		GST;
		//
		GST = vrs.GameStatus;
		// MouseOver becomes 999, above every button id, unless a page handler or the 502/512
		// checks below claim the pointer; the old value is kept in OldMouseOver.
		vrs.MouseX = (double)vrs.ScreenCoords.x;
		vrs.MouseY = (double)vrs.ScreenCoords.y;
		vrs.OldMouseOver = vrs.MouseOver;
		vrs.MouseOver = 999;	// no mouseover - put higher than max buttons over all pages
		

		// Use int versions to simplify following code done for touch GUI
		mxi = (int)vrs.MouseX.intValue();
		// myi flips y against camH, e.g. camH 1000 and MouseY 0 give myi 999.
		myi = (int)(vrs.camH - vrs.MouseY) -1;

		//
		// Create Descriptions
		//
		if (GST == 42) Imnu.Bover(mxi,myi);
		if (GST == 52) Idck.Bover(mxi,myi);
		// While dragging in the deck editor no handler runs, so MouseOver stays 999 for the whole
		// drag.
		if (GST == 62) {if (vrs.DragActive == false) {Iedt.CrdBover(mxi,myi);}}
		if (GST == 72) Ibtl.Bover(mxi,myi);
		if (GST == 82) Iopn.Bover(mxi,myi);
		if (GST == 92) Icom.Bover(mxi,myi);
		if (GST == 102) Igvr.Bover(mxi,myi);
		if (GST == 112) Iflg.Bover(mxi,myi);
		if (GST == 122) Ibst.Bover(mxi,myi);
		if (GST == 132) Istt.Bover(mxi,myi);
		if (GST == 142) Imrc.Bover(mxi,myi);
		if (GST == 152) Iprf.Bover(mxi,myi);
		if (GST == 162) Icdt.Bover(mxi,myi);
		if (GST == 172) Itdr.Bover(mxi,myi);
		if (GST == 182) Ispl.Bover(mxi,myi);
		if (GST == 192) Ittl.Bover(mxi,myi);
		if (GST == 202) Ihlp.Bover(mxi,myi);
		if (GST == 212) Ixpr.Bover(mxi,myi);
		// Statuses 502 and 512 have just two targets: the bottom and top halves of a 1600 by 1000
		// area in these flipped coordinates.
		if (GST == 502) {
			if ((mxi >= 0) && (mxi < 1600) && (myi >= 0) && (myi < 500)) {
				vrs.MouseOver = 0;
			}
			if ((mxi >= 0) && (mxi < 1600) && (myi >= 500) && (myi < 1000)) {
				vrs.MouseOver = 1;
			}
		}
		if (GST == 512) {
			if ((mxi >= 0) && (mxi < 1600) && (myi >= 0) && (myi < 500)) {
				vrs.MouseOver = 0;
			}
			if ((mxi >= 0) && (mxi < 1600) && (myi >= 500) && (myi < 1000)) {
				vrs.MouseOver = 1;
			}
		}
		if (GST == 522) Iflg.Bover(mxi,myi);
		if (GST == 702) Iact.Bover(mxi,myi);
		if (GST == 752) Ievt.Bover(mxi,myi);
		
		//
		// Handle Mouse Buttons (left only for mobile)
		//

		if (Gdx.input.isTouched()) {
			vrs.MouseDown = true;
		} else {
			vrs.MouseDown = false;
		}		

		// Handle mouseover on Android
		if (vrs.OnAndroid) {
			// With no touch now or last call, Android shows no hover; a release frame keeps its
			// MouseOver so the click test below can match it.
			if (vrs.OldMouseDown == false) {
				if (vrs.MouseDown == false) {
					vrs.MouseOver = 999;		// no mouseover / no touch
				}
			}
		}
		
		// Button click!
		if ((vrs.OldMouseDown == true) && (vrs.MouseDown == false)) {
			// A tap counts only if the release is over the id where the press began; MouseOver is
			// then cleared so the click is not reused.
			if (vrs.DragActive == false) {
				vrs.DragTimer = 0;
				if (vrs.MouseStartMO == vrs.MouseOver) {Bclck.Mups(); vrs.MouseOver = 999;}	// mouse didn't move over new button
			} else {
				Bclck.Drags();
			}
		}

		// new drag
		if ((vrs.OldMouseDown == false) && (vrs.MouseDown == true)) {
			// On a press, the start id is saved; in status 62 without Ctrl or an open popup, a
			// deck id 500 to 568 or a stock id from 1000 arms DragTimer so a quick tap stays a
			// click.
			vrs.MouseStartMO = vrs.MouseOver;		// where the drag began
			if (GST == 62) {
				if (vrs.CtrlDown == false) {
					if (Pop.Active == false) {
						if (((vrs.MouseOver >= 500) && (vrs.MouseOver < 569)) || ((vrs.MouseOver >= 1000) && (vrs.MouseOver < (1000+vrs.SortCtr)))) {
							vrs.DragTimer = vrs.DragIniTime;	// init wait time before dragging to ensure click == click not drag
							if ((vrs.MouseOver >= 500) && (vrs.MouseOver < 569)) {	// Deck card
								vrs.DragID = (vrs.MouseOver - 500);
								vrs.DragX = vrs.DeckSrt[(vrs.MouseOver - 500)].RX;
								vrs.DragY = vrs.DeckSrt[(vrs.MouseOver - 500)].RY;
							} else {											// Stock card
								// Stock ids start at 1000, so subtracting 900 gives DragID 100 and
								// up: MouseOver 1003 gives DragID 103, which Bclck.Drags maps back
								// to StockSrt[3].
								vrs.DragID = (vrs.MouseOver - 900);
								vrs.DragX = vrs.StockSrt[(vrs.MouseOver - 1000)].RX;
								vrs.DragY = vrs.StockSrt[(vrs.MouseOver - 1000)].RY;
							}
							vrs.DragMO = vrs.MouseOver;
						}
					}
				}
			}
		}
		
		// Saved only after both edge tests, which compare against the previous call; saving it
		// earlier would hide every press and release.
		vrs.OldMouseDown = vrs.MouseDown;
		
		// Hotkeys
		
		vrs.CtrlDown = false;
		// CtrlDown is refreshed after the press test and Bclck.Drags have read it, so they see the
		// value from the previous call.
		if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) == true) {vrs.CtrlDown = true;}
		if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT) == true) {vrs.CtrlDown = true;}
		
		// Android Key Processing
		
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			// Keys act once on release: the flag stays set while held, and the first call after
			// release clears it and fires; Back goes to Andr.ProcBack on any page.
			vrs.BackDown = true;
		} else {
			if (vrs.BackDown) {
				vrs.BackDown = false;
				Andr.ProcBack();
			}
		}
		

		// Key Processing (non Android)
			
		if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
			vrs.EscDown = true;
		} else {
			if (vrs.EscDown) {
				vrs.EscDown = false;
				// These tests reread vrs.GameStatus rather than GST, so they follow a status
				// change made by a click earlier in the same call.
				if (vrs.GameStatus == 42) Imnu.Key_up(0);
				if (vrs.GameStatus == 52) Idck.Key_up(0);
				if (vrs.GameStatus == 72) Ibtl.Key_up(0);
				if (vrs.GameStatus == 92) Icom.Key_up(0);
				if (vrs.GameStatus == 112) Iflg.Key_up(0);
				if (vrs.GameStatus == 122) Ibst.Key_up(0);
				if (vrs.GameStatus == 142) Imrc.Key_up(0);
				if (vrs.GameStatus == 152) Iprf.Key_up(0);
				if (vrs.GameStatus == 172) Itdr.Key_up(0);
				if (vrs.GameStatus == 182) Ispl.Key_up(0);
				if (vrs.GameStatus == 192) Ittl.Key_up(0);
				if (vrs.GameStatus == 212) Ixpr.Key_up(0);
				if (vrs.GameStatus == 702) Iact.Key_up(0);	
			}
		}
		
		// Tab Processing

		if (Gdx.input.isKeyPressed(Input.Keys.TAB)) {
			vrs.TabDown = true;
		} else {
			if (vrs.TabDown) {
				// Tab reaches only status 702, as code 7.
				if (vrs.GameStatus == 702) Iact.Key_up(7);	
				vrs.TabDown = false;
			}
		}
		
		// Directionals / Enter Processing (ArrEnterDown)

		// 0=Up , 1=Right , 2=Dn , 3=Left , 4=Enter
		if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
			// Key_up codes run one above the ArrEnterDown index: arrows send 1 to 4 in statuses 52
			// and 92, Enter sends 5 in 92 and 702, Space sends 6 in 92.
			vrs.ArrEnterDown[0] = true;
		} else {
			if (vrs.ArrEnterDown[0]) {
				if (vrs.GameStatus == 52) Idck.Key_up(1);			// up
				if (vrs.GameStatus == 92) Icom.Key_up(1);			// up
				vrs.ArrEnterDown[0] = false;
			}
		}
		if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
			vrs.ArrEnterDown[1] = true;
		} else {
			if (vrs.ArrEnterDown[1]) {
				if (vrs.GameStatus == 52) Idck.Key_up(2);			//right
				if (vrs.GameStatus == 92) Icom.Key_up(2);			//right
				vrs.ArrEnterDown[1] = false;
			}
		}
		if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) {
			vrs.ArrEnterDown[2] = true;
		} else {
			if (vrs.ArrEnterDown[2]) {
				if (vrs.GameStatus == 52) Idck.Key_up(3);			//dn
				if (vrs.GameStatus == 92) Icom.Key_up(3);			//dn
				vrs.ArrEnterDown[2] = false;
			}
		}
		if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
			vrs.ArrEnterDown[3] = true;
		} else {
			if (vrs.ArrEnterDown[3]) {
				if (vrs.GameStatus == 52) Idck.Key_up(4);			//left
				if (vrs.GameStatus == 92) Icom.Key_up(4);			//left
				vrs.ArrEnterDown[3] = false;
			}
		}
		if (Gdx.input.isKeyPressed(Input.Keys.ENTER)) {
			vrs.ArrEnterDown[4] = true;
		} else {
			if (vrs.ArrEnterDown[4]) {
				if (vrs.GameStatus == 92) Icom.Key_up(5);			//enter
				if (vrs.GameStatus == 702) Iact.Key_up(5);			//enter
				vrs.ArrEnterDown[4] = false;
			}
		}
		if (Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
			vrs.SpaceDown = true;
		} else {
			if (vrs.SpaceDown) {
				vrs.SpaceDown = false;
				if (vrs.GameStatus == 92) Icom.Key_up(6);			//space
			}
		}

	}
	
}
