package net.torlenix.hd3.rdr;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;
import net.torlenix.hd3.vrs;

/**
 * Static state for one screen. RTinputs updates the shared UI.RElem entries each tick, and
 * RTrender draws them.
 */
public class Ttl {
	public static double AnimTimer = 0;
	private static double PhaseTimer = 0;
	public static int Phase = 0;
	public static int RndPhase = -1;
	private static int[] PlrHand = new int[7];
	private static int FixBtnCount = 3;
	private static int ArrID = -1;
	private static boolean[] ArrRnd = new boolean[7];
	private static float[] ArrDirs = new float[14];
	private static float[] ArrCrds = new float[14]; //X/Y co-ordinates for each arrow.
	private static boolean[] ArrPointUp = new boolean[7];
	private static int[] ShipAnims = new int[6];
	private static int[] ShipAcrds = new int[6];
	private static int Rid_0 = -1;
	private static int PlrHandID = -1;
	private static int HandUiID = -1;
	private static int EngPanels = -1;
	
	public static void RTinputs() {
		int i = 0;
		//go through elems and set their coords etc
		if (Phase != RndPhase) {
			//phase changed since last update
			PhaseUpdater();
		}
		//add the timers and move the arrows etc (if timers)
		PhaseTimer += vrs.TimePassed;
		for (i = 0; i < 7; i++) {
			if (ArrRnd[i] == true) {
				UI.RElem[ArrID + i].Render = true;
				if (ArrDirs[i*2] != 0) {
					// The arrow swings about its base coordinate by ArrDirs times
					// sin(AnimTimer*0.01). For example, ArrDirs 10 moves it between -10 and +10,
					// one full cycle every 628 timer units. An axis with a zero direction stays
					// fixed.
					UI.RElem[ArrID + i].Rx = (int) Math.round(ArrCrds[i*2] + (ArrDirs[i*2] * Math.sin(AnimTimer*0.01)));
				} else {
					UI.RElem[ArrID + i].Rx = Math.round(ArrCrds[i*2]);
				}
				if (ArrDirs[i*2+1] != 0) {
					UI.RElem[ArrID + i].Ry = (int) Math.round(ArrCrds[i*2+1] + (ArrDirs[i*2+1] * Math.sin(AnimTimer*0.01)));
				} else {
					UI.RElem[ArrID + i].Ry = Math.round(ArrCrds[i*2+1]);
				}
				UI.RElem[ArrID + i].FlipV = !ArrPointUp[i];
			} else {
				UI.RElem[ArrID + i].Render = false;
			}
		}
		//move ship pieces on y only
		for (i = 0; i < 6; i++) {
			// A negative base Y means the piece is not placed, so it is skipped.
			if (ShipAcrds[i] >= 0) {
				// Negative sine values are clamped to 0. The pieces move 0 to 40 during half the
				// cycle and rest for the other half. Pieces 0-2 move up and pieces 3-5 move down.
				double Yoff = Math.sin((PhaseTimer)*0.005)*40;
				if (Yoff < 0) {
					Yoff = 0;
				}
				if (i < 3) {
					UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] - (int) Math.round(Yoff);
				} else {
					UI.RElem[ShipAnims[i]].Ry = ShipAcrds[i] + (int) Math.round(Yoff);
				}
			}
		}
		//show and unshow hand etc
		for (i = 0; i < 7; i++) {
			if (PlrHand[i] > 0) {
				UI.RElem[PlrHandID + i].Render = true;
			} else {
				UI.RElem[PlrHandID + i].Render = false;
			}
			
		}
		//do ship's logo animation (cycle through the frames)
		if (Phase == 1) {
			// The frame advances every 1250 timer units and loops through 9 frames. For example,
			// AnimTimer 11300 gives floor(9.04) % 9 = 0. Frames 0-4 sit on the top row at Sx
			// 0-1600, and frames 5-8 sit on the bottom row.
			int opt = (int) Math.floor(AnimTimer / 1250.0) % 9;
			UI.RElem[Rid_0].Sy = 1228 + (opt * 90);
			UI.RElem[Rid_0+1].Sy = 1228 + (opt * 90);
			if (opt < 5) { //top row
				UI.RElem[Rid_0+2].Sx = opt * 400;
				UI.RElem[Rid_0+2].Sy = 64;
			} else { //bottom row
				UI.RElem[Rid_0+2].Sx = (opt - 5) * 400;
				UI.RElem[Rid_0+2].Sy = 148;
			}
		}
		//show-hide hand (hidden before phase 5)
		if (Phase < 5) {
			UI.RElem[HandUiID].Render = false;
			UI.RElem[HandUiID+1].Render = false;
			for (i = 0; i < 7; i++) {
				UI.RElem[PlrHandID + i].Render = false;
			}
		} else {
			UI.RElem[HandUiID].Render = true;
			UI.RElem[HandUiID+1].Render = true;
		}
		//show-hide the engs panels (phases)
		if (Phase >= 6) {
			for (i = 0; i < 30; i++) {
				UI.RElem[EngPanels + i].Render = true;
			}
		} else {
			for (i = 0; i < 30; i++) {
				UI.RElem[EngPanels + i].Render = false;
			}
		}
		//hide all btn glows
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}
		// All glows are hidden first, so at most one glow is visible after this loop.
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].Active == true && UI.IElem[i].HasMO == true && UI.IElem[i].HasGlow == true) {
				if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
					break; //only allow one of the btns to act as "mouseover", as they could overlap.
				}
			}
		}
	}
	
	public static void RTrender(SpriteBatch batch) {
		int i = 0;
		int j = 0;
		int k = 0;
		float CurrOpac = 1.0f;
		// Opacity starts at 1, so CurrOpac must match the batch colour.
		if (batch.getColor().a != 1.0f) {
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		boolean found = false;		
		int lCtr = 0; int[] lays = new int[50];
		// Unused slots hold 51 so that after sorting they fall past lCtr. Every Layer must stay
		// below 51, or real layers would be pushed out of the first lCtr slots.
		for (i = 0; i < 50; i++) {
			lays[i] = 51;
		}
		int sCtr = 0; int[] srcs = new int[113];
		for (i = 0; i < 113; i++) {
			srcs[i] = -1;
		}
		int eCtr = 0; int[] eles = new int[400];
		for (i = 0; i < 400; i++) {
			eles[i] = -1;
		}
		// Only elements 0-399 are drawn here. Elements from 400 up belong to the dialog.
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active == true && UI.RElem[i].Render == true) {
				eles[eCtr] = i; eCtr++;
				//get layer
				k = UI.RElem[i].Layer; found = false;
				for (j = 0; j < lCtr; j++) {
					if (lays[j] == k) {
						found = true;
						break;
					}
				}
				if (!found) {
					//set Next Layer to current one
					lays[lCtr] = k; lCtr++;
				}
				//Get src file
				k = UI.RElem[i].Src ; found = false;
				for (j = 0; j < sCtr; j++) {
					if (srcs[j] == k) {
						found = true;
						break;
					}
				}
				if (!found) {
					//set Next Src to current one
					srcs[sCtr] = k; sCtr++;
				}
			}
		}
		Arrays.sort(lays);
		//render them all
		vrs.UI_EleCtr = eCtr; vrs.UI_LayCtr = lCtr; vrs.UI_SrcCtr = sCtr;
		int x = 0; int y = 0; int w = 0; int h = 0; int srcX = 0; int srcY = 0; int srcW = 0 ; int srcH = 0;
		// Draw order is layer ascending, then source in first-seen order, then element index.
		// Grouping by source keeps texture switches in the batch low.
		for (int l = 0; l < lCtr; l++) {
			//go through layers
			for (int s = 0; s < sCtr; s++) {
				//go through srcs
				for (int e = 0; e < eCtr; e++) {
					//go through elems, where layer/src is what request
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						x = UI.RElem[eles[e]].Rx;
						// UI Y counts down from the top of a 1000-high space, while the batch
						// counts up. For example, Ry 100 and Rh 50 give y 850.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							//make opac same.
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
						}
						// The short overload draws the region at source size, so it can only be
						// used when there is no scaling or flipping.
						if (w != srcW || h != srcH || UI.RElem[eles[e]].FlipH == true || UI.RElem[eles[e]].FlipV == true) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						}
					}
				}
			}
		}
		CurrOpac = 1.0f; //set back to full opac, just in case
		batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
		if (Pop.Active == true) {
			UI.PopupRTrnd(batch);
		}
		//dialog stuff
		if (vrs.DialogBox > 0) {
			batch.setColor(1.0f, 1.0f, 1.0f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			CurrOpac = 1.0f;
			// Dialog elements are drawn in index order with no layer sort, and Active is not
			// checked.
			for (int e = 400; e < Dia.RelemID; e++) {
				//do same as above but from UI.RElem[400] to curr RElem num
				if (UI.RElem[e].Render == true) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1.0f, 1.0f, 1.0f, CurrOpac);
					}
					if (w != srcW || h != srcH || UI.RElem[e].FlipH == true || UI.RElem[e].FlipV == true) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					}
				}
			}
			//glow the moused-over dialog option
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Dialog mouseover ids start at 900. Each option has 10 ints in DiaMos, and its
				// glow is drawn at twice the source size.
				if (vrs.MouseOver == i+900) {
					batch.setColor(1.0f, 1.0f, 1.0f, UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4], 1000 - Dia.DiaMos[(i*10)+5] - 102, Dia.DiaMos[(i*10)+8] * 2, Dia.DiaMos[(i*10)+9] * 2, Dia.DiaMos[(i*10)+6], Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8], Dia.DiaMos[(i*10)+9], false, false);
				}
			}
			//set back to full opac after dialogs
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[104].DisposeImgs();
	}
	
}
