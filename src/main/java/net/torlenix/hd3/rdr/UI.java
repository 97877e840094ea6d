/*
 * Builds and draws the interface pieces of the game screen from static tables. GlobalPres(true)
 * must run once first: it sets up the UiSht sheet and fills the RElem and IElem pools, which every
 * other method here reads or writes. GlobalPres then assembles and tints UI sheet art on the
 * PixOps scratch pixmap and copies it onto UiSht. DefaultUIelem and FxInsert fill runs of RElem
 * entries with positions, source rectangles, layers and opacities, while PopupRTrnd draws the
 * popup straight to a SpriteBatch. ElementPres and PopupSliderContents paint stretched widgets and
 * slider labels into a chosen vrs.BMD pixmap.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.dat.InpElem;
import net.torlenix.hd3.dat.RndElem;
import net.torlenix.hd3.vrs;

public class UI {

	/**
	 * Mutable opacity multipliers. DefaultUIelem and FxInsert multiply them into RElem Opac when
	 * they build an element, so a change only reaches elements built afterwards. PopupRTrnd reads
	 * them on every draw.
	 */
	public static float Sett_BkgOpac = 1f;
	public static float Sett_DrkOpac = 1f;
	public static float Sett_BtnOpac = 0.7f;
	public static float Sett_GlwOpac = 1f;
	public static float Sett_FxstillOpac = 1f;
	public static float Sett_FxexplOpac = 1f;
	/**
	 * Fixed base opacities that are multiplied by the matching Sett_ value when an element is
	 * built.
	 */
	public static final float TxtrOpac = 0.75f;
	public static final float ContColorOpac = 0.75f;
	public static final float FillOpac = 0.15f;
	public static final float DarkOpac = 0.6f;
	public static final float BtnColorOpac = 1.0f;
	public static final float GlowSelOpac = 0.5f;
	/**
	 * Each layer argument is multiplied by 3, which gives every UI layer three sublayers: base, +1
	 * and +2. Side caps at +2 therefore draw over strips at +1.
	 */
	public static final int ObjLayCount = 3;

	/**
	 * The pool holds 440 RndElem entries, indices 0 to 439. PopupRTrnd treats vrs.MouseOver equal
	 * to ReleCtr plus a button id as hovering that popup button, so ids at or above 400 belong to
	 * popup buttons.
	 */
	public static final int ReleCtr = 400;
	public static final int DiaReleCtr = 40;
	public static RndElem[] RElem = new RndElem[ReleCtr + DiaReleCtr];
	public static final int IeleCtr = 130;
	public static InpElem[] IElem = new InpElem[IeleCtr];
	/**
	 * DefaultUIelem only traces an error when layer * 4 exceeds this, which happens from layer 13
	 * up, and then still builds the element.
	 */
	public static final int MaxLay = 50;

	/**
	 * Sheet indices into vrs.BMD. They serve as RElem Src values and as source or target sheets in
	 * the drawing calls.
	 */
	public static final int SprSht = 0;
	public static final int AchSht = 1;
	public static final int PopSht = 2;
	public static final int UiSht = 3;
	public static final int Text = 4;
	public static final int CrdPop = 5;
	public static final int Dialog = 6;
	public static final int FxSht = 7;
	public static final int PixOps = 10;
	public static final int PopCols = 11;
	public static final int PopPortrait = 12;
	public static final int TmpBMD = 17;
	public static final int Nebula = 18;
	public static final int FPS = 19;
	public static final int Crds = 20;

	public static final int CrdPgCtr = 14;

	/**
	 * Widget kinds accepted by DefaultUIelem; each kind fills a fixed run of RElem entries.
	 */
	public static final int Elem_Cont_sqr = 0;
	public static final int Elem_Cont_tri = 1;
	public static final int Elem_Btn = 2;
	public static final int Elem_Lbl = 3;
	public static final int Elem_Div_Vert = 4;
	public static final int Elem_Div_Horz = 5;
	public static final int Elem_Fill_70x58 = 6;
	public static final int Elem_Arrow_L = 7;
	public static final int Elem_Arrow_R = 8;
	public static final int Elem_ArrGlow_L = 9;
	public static final int Elem_ArrGlow_R = 10;
	public static final int Elem_Scroll_single = 11;
	public static final int Elem_Scroll_double = 12;
	public static final int Elem_Lbl_special = 13;

	/**
	 * Kinds painted directly into a pixmap by ElementPres, rather than queued as RElem entries.
	 */
	public static final int ElemRdr_Dark_Bkg = 100;
	public static final int ElemRdr_Btn_Brdr = 101;
	public static final int ElemRdr_Btn_Glw = 102;
	public static final int ElemRdr_Lbl_Brckt = 103;

	public static final int Slider_Btl_AiDiff = 200;

	/**
	 * Places one effect on the board. It claims a free effect slot f, writes its centre point into
	 * Cmb.FXcrds[2f] and [2f+1], configures RElem[Cmb.FXr + f], and records type, time, opacity
	 * and life for slot f. It does nothing when vrs.VisFX is 0, when plr is outside 0..3, or when
	 * plr is neither the bottom nor the top player.
	 */
	public static void FxInsert(int plr, int slot, int FXid) {
		if (vrs.VisFX == 0)
			return;

		if (plr < 0 || plr > 3)
			return;

		if (plr != vrs.BtmPlr && plr != vrs.TopPlr)
			return;

		int f = -1;
		int i = 0;

		// Find free FX slot
		for (i = 0; i < 40; ++i) {
			if (Cmb.FXtype[i] < 0) {
				f = i;
				break;
			}
		}
		// When all 40 slots are busy, the effect is dropped after the trace.
		if (f < 0)
			Util.Trace("ERROR FX INSERT ", "ran out of available slots, could not create new effect");
		else {
			if (FXid == 0 && vrs.VisFX == 1) // simple visfx swaps the explosion for the simple one
				FXid = 21;

			// Slots 0..4 form a row at x = 508 + slot*146, so slot 2 gives 800. Slots 5..11 form a
			// row at x = 362 + (slot-5)*146, so slot 11 gives 1238. The top player uses rows y 98
			// and 296, and the bottom player uses 740 and 542.
			if (plr == vrs.TopPlr) {
				if (slot >= 0 && slot <= 4) {
					Cmb.FXcrds[f * 2] = 508 + slot * 146;
					Cmb.FXcrds[f * 2 + 1] = 98;
				}
				if (slot >= 5 && slot <= 11) {
					Cmb.FXcrds[f * 2] = 362 + (slot - 5) * 146;
					Cmb.FXcrds[f * 2 + 1] = 296;
				}
				if (slot == 12) {
					// Slot 12 picks a random point: x from 448 to 1152, and y from 0 to 38 for the
					// top player or 800 to 838 for the bottom one.
					Cmb.FXcrds[f * 2] = 448 + (int) Math.floor(Math.random() * 705.0);
					Cmb.FXcrds[f * 2 + 1] = (int) Math.floor(Math.random() * 39.0);
				}
				// Returning here happens before Cmb.FXtype[f] is set, so the slot found above
				// stays free.
				if (slot >= 13 && slot <= 20)
					return; // these slots are not handled for the top player
				if (slot == 21) { // special for explode simple mode
					Cmb.FXcrds[f * 2] = 1500;
					Cmb.FXcrds[f * 2 + 1] = 35;
				}

			} else {
				if (slot >= 0 && slot <= 4) {
					Cmb.FXcrds[f * 2] = 508 + slot * 146;
					Cmb.FXcrds[f * 2 + 1] = 740;
				}
				if (slot >= 5 && slot <= 11) {
					Cmb.FXcrds[f * 2] = 362 + (slot - 5) * 146;
					Cmb.FXcrds[f * 2 + 1] = 542;
				}
				if (slot == 12) {
					Cmb.FXcrds[f * 2] = 448 + (int) Math.floor(Math.random() * 705.0);
					Cmb.FXcrds[f * 2 + 1] = 800 + (int) Math.floor(Math.random() * 39.0);
				}
				if (slot >= 13 && slot <= 20) {
					// Hand slots 13..20 take x from the card position table, so slot 15 reads
					// Cups.HcrdCurr[2] and adds 75.
					Cmb.FXcrds[f * 2] = 75 + Cups.HcrdCurr[slot - 13];
					Cmb.FXcrds[f * 2 + 1] = 919;
				}
				if (slot == 21) { // special for explode simple mode
					Cmb.FXcrds[f * 2] = 1500;
					Cmb.FXcrds[f * 2 + 1] = 803;
				}
			}

			// Effect slot f always maps to the RElem entry offset by Cmb.FXr, so the two tables
			// stay in step.
			int fxr = Cmb.FXr + f;

			RElem[fxr].Active = true;
			RElem[fxr].Layer = 16;
			RElem[fxr].Src = FxSht;

			// The 128x128 source is drawn at 256x256, centred on the point by subtracting 128. It
			// gets a random flip on each axis and an FXtime of 750.
			if (FXid == 0) { // Explosion effect 128x128, not animated but
								// flipped H/V
				RElem[fxr].Sx = 0;
				RElem[fxr].Sy = 0;
				RElem[fxr].Sw = 128;
				RElem[fxr].Sh = 128;
				if (Math.random() < 0.5)
					RElem[fxr].FlipH = true;
				else
					RElem[fxr].FlipH = false;
				if (Math.random() < 0.5)
					RElem[fxr].FlipV = true;
				else
					RElem[fxr].FlipV = false;
				RElem[fxr].Opac = Sett_FxexplOpac;

				RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 128;
				RElem[fxr].Ry = Cmb.FXcrds[f * 2 + 1] - 128;
				RElem[fxr].Rw = 256;
				RElem[fxr].Rh = 256;

				Cmb.FXtype[f] = 0;
				Cmb.FXtime[f] = 250.0 * 3;
			}

			// Icons are laid out 10 per row in 70-pixel cells starting at source y 512. For FXid
			// 13, index 12 gives Sx 140 and Sy 582. The icon is drawn unscaled, centred by
			// subtracting 35.
			if (FXid >= 1 && FXid < 19) { // other effects 70x70, not animated
				RElem[fxr].Sx = ((FXid - 1) % 10) * 70;
				RElem[fxr].Sy = 512 + ((int) Math.floor((FXid - 1) * 0.1)) * 70;
				RElem[fxr].Sw = 70;
				RElem[fxr].Sh = 70;
				RElem[fxr].FlipH = false;
				RElem[fxr].FlipV = false;
				RElem[fxr].Opac = Sett_FxstillOpac;

				RElem[fxr].Rx = Cmb.FXcrds[f * 2] - (70 / 2);
				RElem[fxr].Ry = Cmb.FXcrds[f * 2 + 1] - (70 / 2);
				RElem[fxr].Rw = 70;
				RElem[fxr].Rh = 70;

				// Effects on hand slots get type 2; board effects get type 1.
				if (slot >= 13 && slot <= 20)
					Cmb.FXtype[f] = 2;
				else
					Cmb.FXtype[f] = 1;

				Cmb.FXtime[f] = 250.0 * 2;
			}

			if (FXid == 20 || FXid == 21) { // explosion small
				if (FXid == 20) { // 128x128 burst
					// One of four 128-wide frames is chosen (Sx 0, 128, 256 or 384). The drawn box
					// is offset from the point by -94 to -35 on each axis, and it lasts 200 to 299
					// time units.
					RElem[fxr].Sx = ((int) Math.floor(Math.random() * 4)) * 128;
					RElem[fxr].Sy = 0;

					RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 94 + ((int) Math.floor(Math.random() * 60));
					RElem[fxr].Ry = Cmb.FXcrds[f * 2 + 1] - 94 + ((int) Math.floor(Math.random() * 60));
					RElem[fxr].Rw = 128;
					RElem[fxr].Rh = 128;

					Cmb.FXtype[f] = 3;
					Cmb.FXtime[f] = 200.0 + ((int) Math.floor(Math.random() * 100));
				}
				if (FXid == 21) { // 256x256 simple
					// One of eight frames is chosen from the row at Sy 256 and drawn at 256x256,
					// centred on the point.
					RElem[fxr].Sx = ((int) Math.floor(Math.random() * 8)) * 128;
					RElem[fxr].Sy = 256;

					RElem[fxr].Rx = Cmb.FXcrds[f * 2] - 128;
					RElem[fxr].Ry = Cmb.FXcrds[f * 2 + 1] - 128;
					RElem[fxr].Rw = 256;
					RElem[fxr].Rh = 256;

					Cmb.FXtype[f] = 1;
					Cmb.FXtime[f] = 250.0 * 2;
				}

				// These shared settings apply to both FXid 20 and 21.
				RElem[fxr].Sw = 128;
				RElem[fxr].Sh = 128;
				if (Math.random() < 0.5)
					RElem[fxr].FlipH = true;
				else
					RElem[fxr].FlipH = false;
				if (Math.random() < 0.5)
					RElem[fxr].FlipV = true;
				else
					RElem[fxr].FlipV = false;
				RElem[fxr].Opac = Sett_FxexplOpac;
			}

			// The 70x70 icon at source (350,512) is shrunk to 25x25 and placed 30 pixels right of
			// and below the point. Its FXtime is 1 plus vrs.TimePassed, not a fixed duration.
			if (FXid == 22) {
				RElem[fxr].Sx = 350;
				RElem[fxr].Sy = 512;
				RElem[fxr].Sw = 70;
				RElem[fxr].Sh = 70;
				RElem[fxr].FlipH = false;
				RElem[fxr].FlipV = false;
				RElem[fxr].Opac = 1;

				RElem[fxr].Rx = Cmb.FXcrds[f * 2] + 30;
				RElem[fxr].Ry = Cmb.FXcrds[f * 2 + 1] + 30;
				RElem[fxr].Rw = 25;
				RElem[fxr].Rh = 25;

				Cmb.FXtype[f] = 4;
				Cmb.FXtime[f] = 1.0 + vrs.TimePassed;
			}

			// The starting opacity and the starting time are kept beside the slot; FXlife keeps
			// FXtime's initial value.
			Cmb.FXopac[f] = RElem[fxr].Opac;
			Cmb.FXlife[f] = Cmb.FXtime[f];
		}
	}

	// Renders the popup overlay: dark backdrop, targeter, portrait and buttons
	public static void PopupRTrnd(SpriteBatch batch) {
		int i = 0;

		// The batch colour persists between draws, so it is reset to opaque white after each
		// tinted draw.
		if (Pop.DarkActive) {
			batch.setColor(1f, 1f, 1f, Pop.DarkAlpha);
			batch.draw(vrs.BlackOver, Pop.DarkX, Pop.DarkY, Pop.DarkW, Pop.DarkH);
			batch.setColor(1f, 1f, 1f, 1f);
		}

		if (Pop.Targeter) {
			// Y is flipped with 1000 - y - h to turn top-down popup coordinates into the batch's
			// bottom-up ones. For example, a corner at y 100 with height 20 is drawn at 880.
			batch.draw(vrs.BMD[CrdPop].Txtr, Pop.TgtCoords[0], 1000 - Pop.TgtCoords[1] - 20, 878, 8, 20, 20);
			batch.draw(vrs.BMD[CrdPop].Txtr, Pop.TgtCoords[2], 1000 - Pop.TgtCoords[3] - 20, 884, 8, 20, 20);
			batch.draw(vrs.BMD[CrdPop].Txtr, Pop.TgtCoords[4], 1000 - Pop.TgtCoords[5] - 20, 878, 14, 20, 20);
			batch.draw(vrs.BMD[CrdPop].Txtr, Pop.TgtCoords[6], 1000 - Pop.TgtCoords[7] - 20, 884, 14, 20, 20);
		}

		// Portrait drawn as a 292 x 292 box, optionally flipped horizontally
		batch.draw(vrs.BMD[PopPortrait].Txtr, Pop.PopX + 28, 1000 - Pop.PopY - 348 + 28, 292f, 292f, 0, 0,
				Pop.PortraitSize, Pop.PortraitSize, Pop.PortraitFlipH, false);

		// Each button uses 9 ints in Pop.BtnCoords: [0] id, which is matched against MouseOver
		// minus ReleCtr; [1] x; [2] y; [3] width; [4] height; [5] and [6] source position; [7] and
		// [8] hover source position. Only the 48-wide kind uses [7] and [8].
		for (i = 0; i < Pop.BtnCtr; ++i) {
			// The button width picks the style. Widths 248 and 118 get a dark plate, a border, the
			// face and a hover glow. Width 48 gets only the face, and other widths draw nothing.
			if (Pop.BtnCoords[i * 9 + 3] == 248) {
				// Dark
				batch.setColor(1f, 1f, 1f, 0.6f * Sett_DrkOpac);
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1] - 1,
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4] + 1, 260, 439, 250, 56);
				// Border
				batch.setColor(1f, 1f, 1f, 1f * Sett_BtnOpac);
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1] - 2,
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4] - 2, 4, 436, 252, 62);
				batch.setColor(1f, 1f, 1f, 1f);
				// Button
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1],
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4], Pop.BtnCoords[i * 9 + 5],
						Pop.BtnCoords[i * 9 + 6], Pop.BtnCoords[i * 9 + 3], Pop.BtnCoords[i * 9 + 4]);
				// Glow
				if (vrs.MouseOver == (ReleCtr + Pop.BtnCoords[i * 9])) {
					// The glow is a 146x51 region drawn at twice its size, shifted 24 pixels left
					// and down so it surrounds the button.
					batch.setColor(1f, 1f, 1f, Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1] - 24,
							1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4] - 24, 146f * 2, 51f * 2, 514, 436,
							146, 51, false, false);
				}
			}

			if (Pop.BtnCoords[i * 9 + 3] == 118) {
				// Dark
				batch.setColor(1f, 1f, 1f, 0.6f * Sett_DrkOpac);
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1] - 1,
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4] + 1, 800, 439, 120, 56);
				// Border
				batch.setColor(1f, 1f, 1f, 1f * Sett_BtnOpac);
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1] - 2,
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4] - 2, 674, 436, 122, 62);
				batch.setColor(1f, 1f, 1f, 1f);
				// Button
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1],
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4], Pop.BtnCoords[i * 9 + 5],
						Pop.BtnCoords[i * 9 + 6], Pop.BtnCoords[i * 9 + 3], Pop.BtnCoords[i * 9 + 4]);
				// Glow
				if (vrs.MouseOver == (ReleCtr + Pop.BtnCoords[i * 9])) {
					batch.setColor(1f, 1f, 1f, Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1] - 24,
							1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4] - 24, 81f * 2, 51f * 2, 924, 436,
							81, 51, false, false);
				}
			}

			// There is no plate or border here. On hover, the face is drawn a second time from the
			// alternate source position.
			if (Pop.BtnCoords[i * 9 + 3] == 48) {
				// Button
				batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1],
						1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4], Pop.BtnCoords[i * 9 + 5],
						Pop.BtnCoords[i * 9 + 6], Pop.BtnCoords[i * 9 + 3], Pop.BtnCoords[i * 9 + 4]);
				// Glow
				if (vrs.MouseOver == (ReleCtr + Pop.BtnCoords[i * 9]))
					batch.draw(vrs.BMD[CrdPop].Txtr, Pop.BtnCoords[i * 9 + 1],
							1000 - Pop.BtnCoords[i * 9 + 2] - Pop.BtnCoords[i * 9 + 4], Pop.BtnCoords[i * 9 + 7],
							Pop.BtnCoords[i * 9 + 8], Pop.BtnCoords[i * 9 + 3], Pop.BtnCoords[i * 9 + 4]);
			}

			// The colour is reset after every button, so a glow tint never carries over into the
			// next button or the frame.
			batch.setColor(1f, 1f, 1f, 1f);
		}

		// popup frame
		batch.draw(vrs.BMD[CrdPop].Txtr, Pop.PopX, 1000 - Pop.PopY - 348, 2, 2, 860, 348);
	}

	public static int[] UImos = new int[250];
	public static int UImoCtr = 0;

	/**
	 * Writes a widget into consecutive RElem entries starting at ID and returns how many entries
	 * it used, so callers can place the next widget at ID plus the result. Kinds that match
	 * nothing return 0 and write nothing.
	 */
	public static int DefaultUIelem(int elem, int x, int y, int w, int h, int ID, int layer) {

		int ctr = 0;
		int e = ID;
		int i = 0;

		if ((layer * 4) > MaxLay)
			Util.Trace("UI ERROR ", "max layer depth reached - GST = " + vrs.GameStatus + " - data = " + elem + "." + x
					+ "." + y + "." + w + "." + h + "." + ID + "." + layer);

		// The IDs are chained with ID + ctr, so each part starts where the previous part ended.
		// With w 524, two buttons use 2 entries each and the 264-wide label between them uses 3,
		// for 7 in total.
		if (elem == Elem_Scroll_single) {
			ctr = 0;
			ctr = ctr + DefaultUIelem(Elem_Btn, x, y, 120, 58, ID, layer);
			ctr = ctr + DefaultUIelem(Elem_Btn, (x + w) - 120, y, 120, 58, ID + ctr, layer);
			ctr = ctr + DefaultUIelem(Elem_Lbl, x + 130, y, w - 130 * 2, 58, ID + ctr, layer);
		}

		// This is the single scroll row moved 70 down, with a special label above it on the
		// original y.
		if (elem == Elem_Scroll_double) {
			ctr = 0;
			ctr = ctr + DefaultUIelem(Elem_Btn, x, y + 70, 120, 58, ID, layer);
			ctr = ctr + DefaultUIelem(Elem_Btn, (x + w) - 120, y + 70, 120, 58, ID + ctr, layer);
			ctr = ctr + DefaultUIelem(Elem_Lbl, x + 130, y + 70, w - 130 * 2, 58, ID + ctr, layer);
			ctr = ctr + DefaultUIelem(Elem_Lbl_special, x + 130, y, w - 130 * 2, 58, ID + ctr, layer);
		}

		// Standard heights use 4 entries for h 70 (texture, one strip, two side caps) or 5 for
		// 218, 288 and 420 (texture, top and bottom strips, two side caps). Any other height uses
		// 3, because the side caps are skipped.
		if (elem == Elem_Cont_sqr || elem == Elem_Cont_tri) {
			if (h == 70 || h == 218 || h == 288 || h == 420) {
				if (h == 70)
					ctr = 4;
				else
					ctr = 5;
			} else {
				if (h == 70)
					ctr = 2;
				else
					ctr = 3;
			}

			// The background texture is inset 13 pixels on each side, leaving room for the side
			// caps.
			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x + 13;
			RElem[e].Ry = y;
			RElem[e].Rw = w - 26;
			RElem[e].Rh = h;
			if (Math.random() < 0.5)
				RElem[e].FlipH = true;
			else
				RElem[e].FlipH = false;
			if (Math.random() < 0.5)
				RElem[e].FlipV = true;
			else
				RElem[e].FlipV = false;
			RElem[e].Opac = TxtrOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = SprSht;

			// Random half-scale patch of the background texture
			RElem[e].Sw = (int) Math.round(RElem[e].Rw * 0.5);
			RElem[e].Sh = (int) Math.round(RElem[e].Rh * 0.5);
			RElem[e].Sx = 4 + ((int) Math.floor(Math.random() * (800 - RElem[e].Sw)));
			RElem[e].Sy = 1544 + ((int) Math.floor(Math.random() * (500 - RElem[e].Sh)));

			if (h != 70) // separate top and bottom caps unless 70 high
			{
				for (i = 0; i < 2; ++i) {
					++e;
					RElem[e].Active = true;
					RElem[e].Render = true;
					RElem[e].Rx = x + 13;
					// The two 10-high strips sit at y-2 and at y-2+h-6, so they land 2 pixels
					// outside the top and bottom edges.
					RElem[e].Ry = y - 2 + (i * (h - 6));
					RElem[e].Rw = w - 26;
					RElem[e].Rh = 10;
					RElem[e].FlipH = false;
					RElem[e].FlipV = false;
					RElem[e].Opac = ContColorOpac * Sett_BkgOpac;
					RElem[e].Layer = (layer * ObjLayCount) + 1;
					RElem[e].Src = UiSht;
					RElem[e].Sx = 14;
					RElem[e].Sy = 4 + (i * 64);
					RElem[e].Sw = 10;
					RElem[e].Sh = 10;
				}
			} else {
				// A 70-high container uses one 74-high strip covering h+4 in place of the two
				// strips.
				++e;
				RElem[e].Active = true;
				RElem[e].Render = true;
				RElem[e].Rx = x + 13;
				RElem[e].Ry = y - 2;
				RElem[e].Rw = w - 26;
				RElem[e].Rh = h + 4;
				RElem[e].FlipH = false;
				RElem[e].FlipV = false;
				RElem[e].Opac = ContColorOpac * Sett_BkgOpac;
				RElem[e].Layer = (layer * ObjLayCount) + 1;
				RElem[e].Src = UiSht;

				RElem[e].Sx = 14;
				RElem[e].Sy = 4;
				RElem[e].Sw = 10;
				RElem[e].Sh = 74;
			}

			// Side caps for the standard container heights
			if (h == 70 || h == 218 || h == 288 || h == 420) {
				for (i = 0; i < 2; ++i) {
					++e;
					RElem[e].Active = true;
					RElem[e].Render = true;
					// The caps are 26 wide at x-2 and at x+w-24, so w 300 puts them at x-2 and
					// x+276. They use the top sublayer so they cover the strip ends.
					RElem[e].Rx = x - 2 + (i * (w - 22));
					RElem[e].Ry = y - 2;
					RElem[e].Rw = 26;
					RElem[e].Rh = h + 4;
					RElem[e].FlipH = false;
					RElem[e].FlipV = false;
					RElem[e].Opac = 1.0f;
					RElem[e].Layer = (layer * ObjLayCount) + 2;
					RElem[e].Src = UiSht;

					if (h == 70) {
						if (elem == Elem_Cont_sqr)
							RElem[e].Sx = 96 + (i * 26);
						if (elem == Elem_Cont_tri)
							RElem[e].Sx = 44 + (i * 26);
						RElem[e].Sy = 4;

						if (elem == Elem_Cont_sqr)
							RElem[e].Sx = 56 + (i * 26);
						if (elem == Elem_Cont_tri)
							RElem[e].Sx = 4 + (i * 26);
						RElem[e].Sy = 324;
					}
					if (h == 218) {
						if (elem == Elem_Cont_sqr)
							RElem[e].Sx = 904 + (i * 26);
						if (elem == Elem_Cont_tri)
							RElem[e].Sx = 852 + (i * 26);
						RElem[e].Sy = 4;
					}
					if (h == 288) {
						if (elem == Elem_Cont_tri)
							RElem[e].Sx = 792 + (i * 26);
						RElem[e].Sy = 4;
					}
					if (h == 420) {
						if (elem == Elem_Cont_tri)
							RElem[e].Sx = 964 + (i * 26);
						RElem[e].Sy = 4;
					}

					// Sw and Sh equal the drawn size, so the caps are copied unscaled; GlobalPres
					// builds the tall columns to exactly h+4.
					RElem[e].Sw = 26;
					RElem[e].Sh = h + 4;
				}
			}
		}

		if (elem == Elem_Div_Vert) {
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			// The 16x10 tile is centred on x by the -7 offset and stretched to height h.
			RElem[e].Rx = x - 7;
			RElem[e].Ry = y;
			RElem[e].Rw = 16;
			RElem[e].Rh = h;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = ContColorOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = UiSht;
			RElem[e].Sx = 184;
			RElem[e].Sy = 94;
			RElem[e].Sw = 16;
			RElem[e].Sh = 10;
		}

		if (elem == Elem_Div_Horz) {
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			// The horizontal divider is centred on y in the same way, stretching a 10x16 tile to
			// width w.
			RElem[e].Rx = x;
			RElem[e].Ry = y - 7;
			RElem[e].Rw = w;
			RElem[e].Rh = 16;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = ContColorOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = UiSht;
			RElem[e].Sx = 214;
			RElem[e].Sy = 4;
			RElem[e].Sw = 10;
			RElem[e].Sh = 16;
		}

		if (elem == Elem_Fill_70x58) {
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			// The fill covers a 70x58 cell plus a 2-pixel margin, matching the 74x62 region that
			// GlobalPres drew around source (370,6).
			RElem[e].Rx = x - 2;
			RElem[e].Ry = y - 2;
			RElem[e].Rw = 74;
			RElem[e].Rh = 62;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = FillOpac * Sett_BkgOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = UiSht;
			RElem[e].Sx = 368;
			RElem[e].Sy = 4;
			RElem[e].Sw = 74;
			RElem[e].Sh = 62;
		}

		if (elem == Elem_Lbl || elem == Elem_Lbl_special) {
			// Widths 120, 170 and 264 at height 58 get a dark plate before the flank caps, so
			// their count includes one extra entry.
			if ((w == 120 || w == 170 || w == 264) && h == 58) // dark fill plus two flanking caps
				ctr = 3;
			else if (h == 58 || h == 198 || h == 206) // flanking caps only
				ctr = 2;
			else
				ctr = 0;

			if ((w == 120 && h == 58) || (w == 170 && h == 58) || (w == 264 && h == 58)) {
				RElem[e].Active = true;
				RElem[e].Render = true;
				RElem[e].Rx = x - 1;
				RElem[e].Ry = y - 2;
				RElem[e].Rw = w + 2;
				RElem[e].Rh = h + 4;
				RElem[e].FlipH = false;
				RElem[e].FlipV = false;
				RElem[e].Opac = DarkOpac * Sett_DrkOpac;
				RElem[e].Layer = layer * ObjLayCount;
				RElem[e].Src = UiSht;

				if (w == 120 && h == 58) { // 120x58
					RElem[e].Sx = 4;
					RElem[e].Sy = 446;
				}
				if (w == 170 && h == 58) { // 170x58
					RElem[e].Sx = 4;
					RElem[e].Sy = 154;
				}
				if (w == 264 && h == 58) { // 264x58
					RElem[e].Sx = 134;
					RElem[e].Sy = 446;
				}
				RElem[e].Sw = w + 2;
				RElem[e].Sh = h + 4;
				// Moving e past the plate makes the flank caps follow it in the run.
				++e;
			}

			if (elem == Elem_Lbl_special) {
				if (h == 58) {
					for (i = 0; i < 2; ++i) {
						RElem[e].Active = true;
						RElem[e].Render = true;
						// The special flanks are 89 wide at x-69 and x+w-20, so w 264 puts them at
						// x-69 and x+244.
						RElem[e].Rx = (x - 69) + (i * (w + 49));
						RElem[e].Ry = y - 2;
						RElem[e].Rw = 89;
						RElem[e].Rh = h + 4;
						RElem[e].FlipH = false;
						RElem[e].FlipV = false;
						RElem[e].Opac = BtnColorOpac * Sett_BtnOpac;
						RElem[e].Layer = (layer * ObjLayCount) + 1;
						RElem[e].Src = UiSht;

						RElem[e].Sx = 4 + (i * 89);
						RElem[e].Sy = 224;
						RElem[e].Sw = 89;
						RElem[e].Sh = h + 4;

						++e;
					}
				}
			} else {
				// Full
				if (h == 58 || h == 198 || h == 206) // full flank caps
				{
					for (i = 0; i < 2; ++i) {
						RElem[e].Active = true;
						RElem[e].Render = true;
						// The plain flanks are 22 wide at x-2 and x+w-20, drawn on the sublayer
						// above the plate.
						RElem[e].Rx = x - 2 + (i * (w - 18));
						RElem[e].Ry = y - 2;
						RElem[e].Rw = 22;
						RElem[e].Rh = h + 4;
						RElem[e].FlipH = false;
						RElem[e].FlipV = false;
						RElem[e].Opac = BtnColorOpac * Sett_BtnOpac;
						RElem[e].Layer = (layer * ObjLayCount) + 1;
						RElem[e].Src = UiSht;

						if (h == 58) // 22x58
						{
							RElem[e].Sx = 154 + (i * 22);
							RElem[e].Sy = 4;
						}
						if (h == 198) // 22x198
						{
							RElem[e].Sx = 530 + (i * 22);
							RElem[e].Sy = 4;
						}
						if (h == 206) // 22x206
						{
							RElem[e].Sx = 480 + (i * 22);
							RElem[e].Sy = 4;
						}
						RElem[e].Sw = 22;
						RElem[e].Sh = h + 4;
						++e;
					}
				}
			}
		}

		// A button always uses 2 entries. The first is a 56-high dark plate cut 3 rows lower than
		// the matching 62-high label plate (Sy 449 against 446), which takes its middle rows. The
		// second is a 62-high border on the next sublayer.
		if (elem == Elem_Btn) {
			ctr = 2;

			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x - 1;
			RElem[e].Ry = y + 1;
			RElem[e].Rw = w + 2;
			RElem[e].Rh = 56;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = DarkOpac * Sett_DrkOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = UiSht;

			if (w == 120) // 120x56
			{
				RElem[e].Sx = 4;
				RElem[e].Sy = 449;
			}
			if (w == 170) // 170x56
			{
				RElem[e].Sx = 4;
				RElem[e].Sy = 157;
			}
			if (w == 264) // 264x56
			{
				RElem[e].Sx = 134;
				RElem[e].Sy = 449;
			}
			RElem[e].Sw = w + 2;
			RElem[e].Sh = 56;
			++e;

			RElem[e].Active = true;
			RElem[e].Render = true;
			RElem[e].Rx = x - 2;
			RElem[e].Ry = y - 2;
			RElem[e].Rw = w + 4;
			RElem[e].Rh = 62;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = BtnColorOpac * Sett_BtnOpac;
			RElem[e].Layer = (layer * ObjLayCount) + 1;
			RElem[e].Src = UiSht;

			if (w == 120) // 120x62
			{
				RElem[e].Sx = 196;
				RElem[e].Sy = 214;
			}
			if (w == 170) // 170x62
			{
				RElem[e].Sx = 4;
				RElem[e].Sy = 84;
			}
			if (w == 264) // 264x62
			{
				RElem[e].Sx = 188;
				RElem[e].Sy = 144;
			}
			RElem[e].Sw = w + 4;
			RElem[e].Sh = 62;
		}

		if (elem == Elem_Arrow_L || elem == Elem_Arrow_R) { // Arrow 30x50
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			// The left and right arrows differ by 1 pixel in x offset and come from adjacent
			// 30-wide source cells.
			if (elem == Elem_Arrow_L)
				RElem[e].Rx = x - 3;
			if (elem == Elem_Arrow_R)
				RElem[e].Rx = x - 2;
			RElem[e].Ry = y - 2;
			RElem[e].Rw = 30;
			RElem[e].Rh = 50;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = BtnColorOpac * Sett_BtnOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = UiSht;

			if (elem == Elem_Arrow_L)
				RElem[e].Sx = 234;
			if (elem == Elem_Arrow_R)
				RElem[e].Sx = 204;
			RElem[e].Sy = 24;

			RElem[e].Sw = 30;
			RElem[e].Sh = 50;
		}

		if (elem == Elem_ArrGlow_L || elem == Elem_ArrGlow_R) { // Arrow Glow
																// 44x64
			ctr = 1;

			RElem[e].Active = true;
			RElem[e].Render = true;
			// The glow is 44x64, offset about 9 pixels so it surrounds the 30x50 arrow.
			if (elem == Elem_ArrGlow_L)
				RElem[e].Rx = x - 9;
			if (elem == Elem_ArrGlow_R)
				RElem[e].Rx = x - 10;
			RElem[e].Ry = y - 9;
			RElem[e].Rw = 44;
			RElem[e].Rh = 64;
			RElem[e].FlipH = false;
			RElem[e].FlipV = false;
			RElem[e].Opac = GlowSelOpac * Sett_GlwOpac;
			RElem[e].Layer = layer * ObjLayCount;
			RElem[e].Src = UiSht;

			if (elem == Elem_ArrGlow_L)
				RElem[e].Sx = 318;
			if (elem == Elem_ArrGlow_R)
				RElem[e].Sx = 274;
			RElem[e].Sy = 4;

			RElem[e].Sw = 44;
			RElem[e].Sh = 64;
		}

		return ctr;
	}

	/**
	 * Paints stretchable widgets straight into the pixmap of vrs.BMD[tar], copying from UiSht.
	 * Each kind keeps both end caps at full size and tiles the middle run of the source to fill
	 * the requested length.
	 */
	public static void ElementPres(int elem, int x, int y, int tar, int w, int h) {
		int sx = 0;
		int sy = 0;
		int sw = 0;
		int sh = 0;
		int tmpA = 0;
		int tmpB = 0;
		int bor = 0;
		int cap = 0;
		int mid = 0;

		// The source column is 44x210 and is only used when w is exactly 44. With bor 20, each cap
		// is 190 rows and a middle tile is 170. At h 600, the caps take 380 and the remaining 220
		// becomes one 170 tile plus a 50 tile.
		if (elem == ElemRdr_Lbl_Brckt) {
			sx = 480;
			sy = 4;
			sw = 44;
			sh = 210;

			bor = 20;
			cap = sh - bor;
			mid = sh - (bor * 2);

			// At h 380 or less, the two caps are cut down to halves that meet. For h 301, that
			// gives 150 rows from the top and 151 from the bottom end.
			if (w == sw) {
				if (h > cap * 2) {
					// top
					vrs.BMD[tar].DrawPix(x, y, UiSht, sx, sy, sw, cap, false);
					// btm
					vrs.BMD[tar].DrawPix(x, y + h - cap, UiSht, sx, sy + sh - cap, sw, cap, false);

					// Incremental
					tmpB = h - 2 * cap;
					tmpA = y + cap;
					while (tmpB >= mid) {
						// mid - fill complete
						vrs.BMD[tar].DrawPix(x, tmpA, UiSht, sx, sy + bor, sw, mid, false);
						tmpB = tmpB - mid;
						tmpA = tmpA + mid;
					}
					if (tmpB > 0) // mid - final
						vrs.BMD[tar].DrawPix(x, tmpA, UiSht, sx, sy + bor, sw, tmpB, false);
				} else {
					// Odd amount, second half is 1 px deeper than the first
					tmpA = (int) Math.floor(h * 0.5);

					vrs.BMD[tar].DrawPix(x, y, UiSht, sx, sy, sw, tmpA, false);
					vrs.BMD[tar].DrawPix(x, y + tmpA, UiSht, sx, sy + sh - tmpA, sw, h - tmpA, false);
				}
			}
		}

		if (elem == ElemRdr_Dark_Bkg) {
			sx = 134;
			sy = 446;
			sw = 266;
			sh = 62;

			// Black underpaint inside the corners
			vrs.BMD[tar].Pmap.setColor(Color.BLACK);
			// Only the corners come from the sheet; the edges between them are the black fill.
			vrs.BMD[tar].Pmap.fillRectangle(x + 2, y + 2, w - 4, h - 4);

			vrs.BMD[tar].DrawPix(x, y, UiSht, sx, sy, 10, 10, false);
			vrs.BMD[tar].DrawPix(x + w - 10, y, UiSht, sx + sw - 10, sy, 10, 10, false);
			vrs.BMD[tar].DrawPix(x, y + h - 10, UiSht, sx, sy + sh - 10, 10, 10, false);
			vrs.BMD[tar].DrawPix(x + w - 10, y + h - 10, UiSht, sx + sw - 10, sy + sh - 10, 10, 10, false);
		}

		// These kinds stretch horizontally and only draw when h equals the source height: 62 for
		// the border and 51 for the glow.
		if (elem == ElemRdr_Btn_Brdr || elem == ElemRdr_Btn_Glw) {
			if (elem == ElemRdr_Btn_Brdr) {
				sx = 188;
				sy = 144;
				sw = 268;
				sh = 62;
				bor = 20;
			}
			if (elem == ElemRdr_Btn_Glw) {
				sx = 320;
				sy = 84;
				sw = 154;
				sh = 51;
				bor = 40;
			}

			// For the glow, cap is 114 and mid is 74. At w 300, two 114 caps leave 72 pixels,
			// which is less than 74, so only a 72-wide partial middle is drawn.
			cap = sw - bor;
			mid = sw - (bor * 2);

			if (h == sh) {
				if (w > cap * 2) {
					// left
					vrs.BMD[tar].DrawPix(x, y, UiSht, sx, sy, cap, sh, false);
					// right
					vrs.BMD[tar].DrawPix(x + w - cap, y, UiSht, sx + sw - cap, sy, cap, sh, false);

					// Incremental
					tmpB = w - 2 * cap;
					tmpA = x + cap;
					while (tmpB >= mid) {
						// mid - fill complete
						vrs.BMD[tar].DrawPix(tmpA, y, UiSht, sx + bor, sy, mid, sh, false);
						tmpB = tmpB - mid;
						tmpA = tmpA + mid;
					}
					if (tmpB > 0) // mid - final
						vrs.BMD[tar].DrawPix(tmpA, y, UiSht, sx + bor, sy, tmpB, sh, false);
				} else {
					// Odd amount, second half is 1 px wider than the first
					tmpA = (int) Math.floor(w * 0.5);

					vrs.BMD[tar].DrawPix(x, y, UiSht, sx, sy, tmpA, sh, false);
					vrs.BMD[tar].DrawPix(x + tmpA, y, UiSht, sx + sw - tmpA, sy, w - tmpA, sh, false);
				}
			}
		}
	}

	/**
	 * Only Slider_Btl_AiDiff has content here. The heading and each divider value are rendered by
	 * Txt, and each result is read back from the Text sheet right away, before the next render,
	 * and copied into vrs.BMD[tar].
	 */
	public static void PopupSliderContents(int sld, int tar, int x, int y) {
		int ww = 0;

		if (sld == Slider_Btl_AiDiff)
			ww = 442;

		String toptext = "";
		int[] divVals = new int[] {};
		int[] divOffs = new int[] {};

		if (sld == Slider_Btl_AiDiff) {
			toptext = "difficulty (0 - 150)";
			divVals = new int[] { 25, 50, 75, 100, 125 };
			divOffs = new int[] { 80, 150, 221, 291, 361 };
		}

		Txt.SetTextFormat(Txt.NameCaps18);
		Txt.TF_align = 1;
		Txt.RenderText("<fs18>" + toptext, -1, 0.0f, 0.0f, ww - 30 * 2, 40f, true, false);

		// The 382x40 heading is placed 34 right of x and 10 above y.
		vrs.BMD[tar].Pmap.drawPixmap(vrs.BMD[Text].Pmap, x + 34, y - 10, 0, 0, ww - 30 * 2, 40);

		if (divOffs.length > 0) {
			vrs.BMD[tar].Pmap.setColor(Color.WHITE);

			for (int i = 0; i < divOffs.length; ++i) {
				// Each tick is a 2x14 white bar, and its 50-wide value label is centred under it
				// by the -25 offset.
				vrs.BMD[tar].Pmap.fillRectangle(x + divOffs[i], y + 22, 2, 14);

				Txt.RenderText("<fs18>" + divVals[i], -1, 0, 0, 50, 40, true, false);

				// Blend the value text over the divider mark
				Pixmap.setBlending(Pixmap.Blending.SourceOver);
				vrs.BMD[tar].Pmap.drawPixmap(vrs.BMD[Text].Pmap, x + divOffs[i] - 25, y + 26, 0, 0, 50, 40);
			}

		}
	}

	/**
	 * The RElem and IElem arrays start empty, so this may only run after GlobalPres(true) has
	 * created their entries.
	 */
	public static void ResetElements() {
		int i = 0;

		for (i = 0; i < ReleCtr + DiaReleCtr; ++i) {
			RElem[i].ResetElem();
		}

		for (i = 0; i < IeleCtr; ++i) {
			IElem[i].ResetElem();
		}
	}

	// Builds the UI sheet from sprite sheet parts, tinted with the UI colour
	public static void GlobalPres(boolean init) {
		int i = 0;

		// The init pass runs once before any other method here. A later call with init true
		// replaces every element object, which discards its state.
		if (init) {
			vrs.BMD[UiSht].Initer(0, 1024, 512, 1024, 512, true, true);

			for (i = 0; i < ReleCtr + DiaReleCtr; ++i) {
				RElem[i] = new RndElem();
			}
			for (i = 0; i < IeleCtr; ++i) {
				IElem[i] = new InpElem();
			}

		}

		// The whole UI sheet is cleared, so a rebuild with a different vrs.UIcol fully replaces
		// the earlier art.
		vrs.BMD[UiSht].ClearPixmap(0, 0, vrs.BMD[UiSht].Pw, vrs.BMD[UiSht].Ph);

		// Assemble the parts on the PixOps scratch sheet
		Pixmap.setBlending(Pixmap.Blending.None);
		// With blending None, the CLEAR fill writes transparent pixels instead of blending over
		// what was there.
		vrs.BMD[PixOps].Pmap.setColor(Color.CLEAR);
		vrs.BMD[PixOps].Pmap.fillRectangle(0, 0, 580, 320);
		for (i = 0; i < 2; ++i)
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 156 + i * 22, 6, 816 + 40 * i, 1986, 18, 58);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 60, 12, 196, 806, 24, 46);
		for (i = 0; i < 2; ++i)
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 4, 6 + 60 * i, 816, 1812 + i * 10, 30, 10);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 204, 6, 836, 1900, 30, 12);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 186, 84, 816, 1836, 12, 30);
		for (i = 0; i < 2; ++i)
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 204 + i * 30, 24, 650 + i * 38, 687, 30, 50);
		for (i = 0; i < 2; ++i)
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 276 + i * 44, 6, 644 + i * 40, 742, 40, 60);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 6, 86, 836, 1920, 170, 58);
		// Several copies read PixOps regions written a few lines earlier (here the plate drawn at
		// (6,86)), so the order of these steps matters.
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 198, 216, 6, 86, 60, 58);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 258, 216, 116, 86, 60, 58);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 190, 146, 6, 86, 132, 58);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 322, 146, 44, 86, 132, 58);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 210, 86, 880, 1986, 103, 47);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 328, 214, 208, 84, 41, 51);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 369, 214, 274, 84, 41, 51);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 320, 84, 208, 84, 77, 51);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 397, 84, 238, 84, 77, 51);
		// This builds a 44x210 column at (480,4): a 40-row top, ten 13-row strips from y 44 to
		// 173, and a 40-row bottom at y 174. That column is the source ElementPres uses for
		// ElemRdr_Lbl_Brckt.
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 480, 4, 154, 4, 44, 40);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 480, 174, 154, 26, 44, 40);
		for (i = 0; i < 10; ++i)
			vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 480, 44 + i * 13, 154, 26, 44, 13);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 530, 4, 480, 4, 44, 101);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 530, 105, 480, 113, 44, 101);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 71, 224, 154, 4, 44, 62);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 6, 274, 1378, 164, 67, 10);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 113, 274, 1611, 164, 67, 10);
		vrs.BMD[PixOps].Pmap.drawPixmap(vrs.BMD[SprSht].Pmap, 4, 292, 1378, 164, 300, 20);

		// Tint the assembled parts and copy them onto the UI sheet
		Util.PixOpsCol(-1, 100, 100, 580, 320, vrs.RaceCols[vrs.UIcol]);
		Pixmap.setBlending(Pixmap.Blending.None);
		// The tinted parts are copied with blending None, so they replace the cleared sheet pixels
		// exactly.
		vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 0, 0, 0, 0, 580, 320);

		boolean blending = true;
		// This clears the 24x46 piece just copied to (60,12). Its tinted halves are drawn back
		// from PixOps further down.
		vrs.BMD[UiSht].ClearPixmap(60, 12, 24, 46);
		for (i = 0; i < 4; ++i)
			vrs.BMD[UiSht].DrawPix(46 + 26 * i, 6, SprSht, 224 + 22 * i, 806, 22, 70, blending);
		for (i = 0; i < 4; ++i)
			vrs.BMD[UiSht].DrawPix(6 + 26 * i, 326, SprSht, 224 + 22 * i, 806, 22, 70, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(854 + 34 * i, 6, SprSht, 224 + 30 * i, 806, 14, 12, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(906 + 34 * i, 6, SprSht, 268 + 30 * i, 806, 14, 12, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(854 + 34 * i, 212, SprSht, 224 + 30 * i, 864, 14, 12, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(906 + 34 * i, 212, SprSht, 268 + 30 * i, 864, 14, 12, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(854 + 26 * i, 62, SprSht, 728 + 22 * i, 694, 22, 106, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(906 + 26 * i, 62, SprSht, 728 + 22 * i, 694, 22, 106, blending);
		for (i = 0; i < 2; ++i) {
			vrs.BMD[UiSht].DrawPix(854 + 26 * i, 18, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(854 + 26 * i, 40, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(854 + 26 * i, 168, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(854 + 26 * i, 190, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(906 + 26 * i, 18, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(906 + 26 * i, 40, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(906 + 26 * i, 168, SprSht, 728 + 22 * i, 694, 22, 22, blending);
			vrs.BMD[UiSht].DrawPix(906 + 26 * i, 190, SprSht, 728 + 22 * i, 694, 22, 22, blending);
		}
		// These copies read from columns 852 to 904, which were drawn just above. The column at
		// 964 stacks 86+31+190+31+86 = 424 rows, which is h+4 for h 420. The column at 792 stacks
		// 86+120+86 = 292 rows, which is h+4 for h 288.
		vrs.BMD[UiSht].DrawPix(964, 4, UiSht, 852, 4, 52, 86, blending);
		vrs.BMD[UiSht].DrawPix(964, 342, UiSht, 852, 140, 52, 86, blending);
		vrs.BMD[UiSht].DrawPix(964, 121, UiSht, 852, 20, 52, 190, blending);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(964, 90 + i * 221, UiSht, 852, 20, 52, 31, blending);
		vrs.BMD[UiSht].DrawPix(792, 4, UiSht, 852, 4, 52, 86, blending);
		vrs.BMD[UiSht].DrawPix(792, 210, UiSht, 852, 140, 52, 86, blending);
		vrs.BMD[UiSht].DrawPix(792, 90, UiSht, 852, 55, 52, 120, blending);

		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[UiSht].Pmap.setColor(Color.CLEAR);
		// This makes a clean 172x62 plate at (4,154). The lines after it cut the plate into a
		// 122-wide copy at (4,446) from its 61-pixel ends and a 266-wide copy at (134,446) from
		// its 133-pixel ends, which are the w+2 plates DefaultUIelem reads.
		vrs.BMD[UiSht].Pmap.fillRectangle(4, 154, 172, 62);
		vrs.BMD[UiSht].DrawPix(4, 154, SprSht, 834, 1834, 172, 62, true);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(4 + i * 61, 446, UiSht, 4 + i * 111, 154, 61, 62, true);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].DrawPix(134 + i * 133, 446, UiSht, 4 + i * 39, 154, 133, 62, true);
		vrs.BMD[UiSht].DrawPix(370, 6, SprSht, 990, 1986, 70, 58, false);

		// The 12x46 halves from PixOps (60,12) and (72,12) are blended over the cap art.
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 50 + 52 * i, 18, 60, 12, 12, 46);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 10 + 52 * i, 338, 60, 12, 12, 46);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 858 + 52 * i, 92, 60, 12, 12, 46);
		vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 970, 193, 60, 12, 12, 46);
		vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 798, 127, 60, 12, 12, 46);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 78 + 52 * i, 18, 72, 12, 12, 46);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 38 + 52 * i, 338, 72, 12, 12, 46);
		for (i = 0; i < 2; ++i)
			vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 886 + 52 * i, 92, 72, 12, 12, 46);
		vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 998, 193, 72, 12, 12, 46);
		vrs.BMD[UiSht].Pmap.drawPixmap(vrs.BMD[PixOps].Pmap, 826, 127, 72, 12, 12, 46);

		// This is called last, after every change to the UiSht pixmap above.
		vrs.BMD[UiSht].DrawToTxtr();
	}
}
