/*
 * Runs the deck editor screen. It sets up scratch bitmaps and static UI artwork, lays out
 * clickable elements with their glow overlays, and redraws the name, stats and count texts only
 * when they change. Each frame it draws the deck and stock card panels, then every visible UI
 * element grouped by layer and source texture, then the drag icon, popup and dialogs. The call
 * order matters because element ids carry over between calls through MaxID: ScreenInits, then
 * PreRnds, then MOinits, and SettingsBox only after that. Card panels are built from a ring-buffer
 * cache of rendered cards in bitmap 105, which is keyed by card id.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.vrs;

public class Edt {
	/**
	 * Every Pan* array is indexed by panel: 0 is the deck panel drawn from bitmap 101 and 1 is the
	 * stock panel drawn from bitmap 102, as RndTopCards, RndBtmCards and RTrender read them.
	 */
	public static int[] PanCurrOffset;
	public static int[] PanMaxOffset;
	public static int[] PanScaleMode;
	public static int[] PanFontSize;
	public static int[] PanSortMode;
	public static boolean[] PanStackCards;
	public static boolean[] PanShowStats;
	public static boolean[] PanShowNames;
	public static int[] PanSz;
	public static int[] PanMc;
	/**
	 * StockRace + 7 equals the mouse-over id of a race button (ids 7 to 15 in MOinits), so
	 * RTinputs keeps that button's glow on.
	 */
	public static int StockRace;
	public static boolean[] StockTypes;
	/**
	 * Four flags: 0 and 1 are the left and right arrows of the first row RTrender draws, and 2 and
	 * 3 are those of the second row; mouse-over ids 60 to 63 highlight them.
	 */
	public static boolean[] PanArrows;
	/**
	 * Holds (x, length) pairs: entries 0 to 5 are the three dividers of the deck panel and entries
	 * 6 to 11 those of the stock panel.
	 */
	public static int[] PanDividers;
	public static int[] StackFieldWidths;
	/**
	 * Indexed by a card's position among the visible cards, not by its sort index, so the two
	 * passes in RndTopCards and RndBtmCards can share it.
	 */
	public static boolean CrdRendered[] = new boolean[56];
	/**
	 * One entry per scale mode: StoreCtr is the number of cache slots and StoreCols the slots per
	 * row, giving 4, 6 and 9 rows (36/9, 78/13, 162/18).
	 */
	public static int[] StoreCtr = {36, 78, 162};
	public static int[] StoreCols = {9, 13, 18};
	/**
	 * Entry n is true once StackRnd has drawn the count badge for n + 1 into bitmap 105, so each
	 * badge is drawn only once per screen setup.
	 */
	private static boolean[] StackRendered = new boolean[64];

	/**
	 * Next free RElem index; each add step either increments it or adds what DefaultUIelem
	 * returns.
	 */
	private static int MaxID = -1;
	/**
	 * Count of fixed interactive elements set up by MOinits: indices 0 to 17 are buttons and 18 to
	 * 26 are the nine settings slots.
	 */
	private static int FixBtnCount = 27;
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	private static int SettIDstart = 0;
	private static int SettIDend = 0;
	private static int SettBtnIDstart = 0;
	private static int SettGlowIDstart = 0;
	private static int SettBtnIDend = 0;
	private static int SettGlowIDend = 0;
	private static int DeckEngBtn = 0;
	private static int DeckEngBtnGlow = 0;

	/**
	 * Each *_RND field holds the value last drawn into bitmap 103, and VariableUItexts redraws a
	 * part only when the current value differs from it.
	 */
	private static String NameText = "";
	private static String NameText_RND = "";
	private static String CountText = "";
	private static String CountText_RND = "";
	private static int DeckStats = 0;
	private static int DeckStats_RND = 0;

	/**
	 * Resets the screen state and creates the six scratch bitmaps this screen uses. It then adds
	 * the fixed background, border and button-frame elements, with MaxID counting from zero.
	 */
	public static void ScreenInits() {
		int i = 0;

		MaxID = 0;

		NameText_RND = "";
		CountText_RND = "";
		// -1 differs from any packed value of non-negative counts, so the next VariableUItexts
		// call always redraws the stats; clearing the two strings has the same effect for names
		// that are not empty.
		DeckStats_RND = -1;

		for (i = 0; i < 63; i++) {
			StackRendered[i] = false;
		}

		// All element lists are cleared before any ids are handed out, so MaxID starting at 0
		// matches the real slot positions.
		UI.ResetElements();

		vrs.EditFoldout = 0;

		// ---SYSTEM---
		vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true); // panels
		// Bitmaps 101 and 102 hold the composed deck and stock panels; RTrender draws card regions
		// from them at each card's PreX/PreY.
		vrs.BMD[101].Initer(0, 2048, 512, 2048, 512, true, true); // deck cards
																	// store
		vrs.BMD[102].Initer(0, 2048, 512, 2048, 512, true, true); // stock cards
																	// store
		vrs.BMD[103].Initer(0, 1024, 128, 1024, 128, true, true); // info panel
		vrs.BMD[104].Initer(0, 1024, 64, 1024, 64, true, true);

		// Bitmap 105 is the large card atlas: cached card renders start at y 428 for the deck and
		// y 1238 for the stock, and stack badges sit near x 1650.
		vrs.BMD[105].Initer(1, 2048, 2048, 0, 0, true, false); // cards object

		int[] xs = new int[] {};

		// DefaultUIelem reports how many slots it filled, and adding that to MaxID keeps the
		// following ids aligned.
		MaxID += UI.DefaultUIelem(0, 0, 0, 1600, 70, MaxID, 0); // top
																// background
		MaxID += UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0); // bottom
																	// background
		MaxID += UI.DefaultUIelem(0, -13, 485, 1626, 29, MaxID, 0); // main
																	// border
																	// bars
		MaxID += UI.DefaultUIelem(2, 1388, 6, 170, 58, MaxID, 1); // top back btn
		MaxID += UI.DefaultUIelem(2, 1388, 936, 170, 58, MaxID, 1); // bottom back
																// btn

		xs = new int[] { 730, 842, 1254, 1366 };
		// The xs tables give the x positions of small 16-pixel-wide elements: four in the top bar,
		// four in the bottom bar, and two at the middle border.
		for (i = 0; i < 4; i++) {
			MaxID += UI.DefaultUIelem(4, xs[i], 10, 16, 50, MaxID, 1);
		}
		xs = new int[] { 744, 990, 1254, 1366 };
		for (i = 0; i < 4; i++) {
			MaxID += UI.DefaultUIelem(4, xs[i], 940, 16, 50, MaxID, 1);
		}
		xs = new int[] { 151, 1447 };
		for (i = 0; i < 2; i++) {
			MaxID += UI.DefaultUIelem(4, xs[i], 490, 16, 20, MaxID, 1);
		}

	}

	/**
	 * Paints all static artwork into bitmap 100's pixmap and uploads it to a texture. It also adds
	 * the render elements that show that artwork, and the hidden settings panel range.
	 */
	public static void PreRnds() {
		int i = 0;
		String text = "";

		// ---ARTWORK rendering---
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;

		// The whole pixmap is cleared first, so rerunning this redraws from a blank canvas.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);

		UI.ElementPres(100, 792, 4, 100, 228, 210); // base info panel
		UI.ElementPres(100, 4, 342, 100, 684, 62); // bottom left long deck
													// button
		UI.ElementPres(100, 4, 540, 100, 670, 62); // bottom right long stock
													// button
		UI.ElementPres(100, 4, 606, 100, 372, 62); // top left engine button
		UI.ElementPres(100, 692, 342, 100, 206, 62); // top right engine
														// button
		UI.ElementPres(100, 680, 474, 100, 224, 62); // middle engine button
														// (add decks)
		UI.ElementPres(100, 906, 408, 100, 72, 62); // aero extension button
														// (decks)
		UI.ElementPres(101, 4, 408, 100, 686, 62); // bottom long deck button
		UI.ElementPres(101, 4, 474, 100, 672, 62); // bottom middle engine
													// button (add to deck)
		UI.ElementPres(101, 694, 408, 100, 208, 62); // bottom left engine
														// button
		UI.ElementPres(101, 902, 342, 100, 74, 62); // aero extension button
													// (bottom left)
		UI.ElementPres(102, 4, 672, 100, 363, 51); // middle engine DECK button
		UI.ElementPres(102, 380, 606, 100, 356, 51); // middle engine STOCK
		UI.ElementPres(102, 678, 540, 100, 124, 51); // top right deck button
		UI.ElementPres(102, 806, 540, 100, 57, 51); // top right qty btn
		UI.ElementPres(102, 868, 540, 100, 51, 51); // top right sort btn

		// settings icons
		for (i = 0; i < 5; i++) {
			// Three rows of settings icons (5 + 5 + 3) sit at a 50-pixel stride: row one at x 156
			// to 356, row two at 406 to 606, row three at 656 to 756. Because of this, icon n is
			// always at 156 + n*50, which SettingsBox relies on.
			vrs.BMD[100].DrawPix(156 + (i * 50), 286, 0, 1760 + (i * 48), 332, 48, 48, true);
		}
		for (i = 0; i < 5; i++) {
			vrs.BMD[100].DrawPix(406 + (i * 50), 286, 0, 1760 + (i * 48), 380, 48, 48, true);
		}
		for (i = 0; i < 3; i++) {
			vrs.BMD[100].DrawPix(656 + (i * 50), 286, 0, 1760 + (i * 48), 428, 48, 48, true);
		}

		// The 148x48 piece is copied into bitmap 10, tinted in place with the current UI race
		// colour, and only then copied into bitmap 100.
		vrs.BMD[10].DrawPix(0, 0, 0, 1556, 426, 148, 48, false);
		Util.PixOpsCol(-1, 100, 100, 148, 48, vrs.RaceCols[vrs.UIcol]);
		vrs.BMD[100].DrawPix(4, 286, 10, 0, 0, 148, 48, false);

		// SAVE button
		// EXIT button
		Txt.RenderText("SAVE", -1, 0, 0, 170, 37, true, false);
		// Each RenderText call is followed straight away by a copy from source 4 at the origin;
		// every text in this file keeps that order.
		vrs.BMD[100].DrawPix(4, 237, 4, 0, 0, 170, 37, false);
		Txt.RenderText("EXIT", -1, 0, 0, 170, 37, true, false);
		vrs.BMD[100].DrawPix(178, 237, 4, 0, 0, 170, 37, false);

		// deck stats icons
		for (i = 0; i < 3; i++) {
			vrs.BMD[100].DrawPix(366 + (i * 70), 235, 0, 1556 + (i * 40), 346, 36, 36, true);
		}

		// drag hint text
		text = "";
		// The text format is set again here because TF_align and TF_charSpace are changed for this
		// text only.
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_align = 1;
		Txt.TF_charSpace = 0;
		if (vrs.OnAndroid) {
			text = "<fs18>DRAG CARDS TO ADD OR REMOVE THEM - TAP CARDS FOR DETAILS";
		} else {
			text = "<fs18>DRAG CARDS TO ADD OR REMOVE THEM - CLICK CARDS FOR DETAILS";
		}
		Txt.RenderText(text, -1, 0, 0, 760, 37, true, false);
		vrs.BMD[100].DrawPix(4, 139, 4, 0, 0, 760, 37, false);

		// card pool info text + sep line
		Txt.RenderText("<fs18>DECK", -1, 0, 0, 140, 37, true, false);
		vrs.BMD[100].DrawPix(4, 179, 4, 0, 0, 140, 37, false);
		Txt.RenderText("<fs18>STOCK", -1, 0, 0, 140, 37, true, false);
		vrs.BMD[100].DrawPix(144, 179, 4, 0, 0, 140, 37, false);
		for (i = 0; i < 2; i++) {
			vrs.BMD[100].DrawPix(10 + (i * 108), 191, 0, 1556, 386, 20, 18, false);
			vrs.BMD[100].DrawPix(150 + (i * 108), 191, 0, 1556, 404, 20, 18, false);
		}

		for (i = 0; i < 9; i++) {
			// Nine 84-pixel tiles are placed at a 76-pixel stride, so neighbouring tiles overlap
			// by 8 pixels.
			vrs.BMD[100].DrawPix(4 + (i * 76), 72, 0, 4 + (i * 84), 550, 84, 64, true);
		}

		vrs.BMD[100].DrawPix(4, 4, 0, 4, 614, 756, 64, false);

		// separator lines
		for (i = 0; i < 9; i++) {
			vrs.BMD[100].DrawPix(13 + (i * 84), 11, 3, 6, 292, 33, 10, true); // upper
																				// line
																				// part1
			vrs.BMD[100].DrawPix(46 + (i * 84), 11, 3, 269, 292, 33, 10, true); // upper
																				// line
																				// part2
			vrs.BMD[100].DrawPix(13 + (i * 84), 51, 3, 6, 302, 33, 10, true); // lower
																				// line
																				// part1
			vrs.BMD[100].DrawPix(46 + (i * 84), 51, 3, 269, 302, 33, 10, true); // lower
																				// line
																				// part2
		}

		// ---TXTR addition BTN/ DECK background---
		UI.RElem[MaxID].SimpleAdd(41, 7, 670, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 543, 670, 56); // dark
																									// background
		MaxID++;
		// Each SimpleAdd fills slot MaxID and the next line moves past it; opacity is scaled by
		// the user's dark-panel or button opacity settings.
		UI.RElem[MaxID].SimpleAdd(40, 4, 672, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 4, 474, 672, 62); // main
																										// btn
																										// landscape
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(42, 6, 668, 58, 1.0f, 6, 103, 4, 4, 668, 58); // info
																				// panel
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(751, 7, 72, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 906, 411, 72, 56); // aero
																										// dark
																										// extension
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(750, 4, 74, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 902, 342, 74, 62); // main
																										// aero
																										// btn
		MaxID++;
		// The slot is remembered so that RTinputs can shift its source x to the icon of the chosen
		// base engine.
		DeckEngBtn = MaxID; // aero settings btn
		UI.RElem[MaxID].SimpleAdd(751, -1, 72, 72, 1.0f, 6, 0, 4, 402, 72, 72); // aero
																				// settings
																				// btn
		MaxID++;

		// ---TXTR addition DECK/ DECK STATS/ QTY/ NAME BTN edit btn---
		UI.RElem[MaxID].SimpleAdd(863, 4, 372, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 606, 372, 62); // QTY
																										// dark
																										// background
		MaxID++;
		// DefaultUIelem fills its own slots and advances MaxID, and the SimpleAdd that follows
		// then takes the next free slot.
		MaxID += UI.DefaultUIelem(3, 864, 6, 370, 58, MaxID, 1); // QTY info
																	// panel
		UI.RElem[MaxID].SimpleAdd(864, 6, 370, 58, 1.0f, 6, 103, 4, 68, 370, 58);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1275, 7, 72, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 906, 411, 72, 56); // aero
																										// dark
																										// extension
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1274, 4, 74, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 902, 342, 74, 62); // main
																										// aero
																										// btn
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1287, 11, 48, 48, 1.0f, 6, 100, 156, 286, 48, 48); // edit
																						// icon
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1388, 6, 170, 58, 1.0f, 6, 100, 4, 224, 170, 58); // return
																						// btn
		MaxID++;

		// ---TXTR addition BTM BTN/ STOCK background---
		UI.RElem[MaxID].SimpleAdd(41, 937, 684, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 345, 684, 56); // bottom
																										// long
																										// deck
																										// button
																										// dark
																										// background
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(40, 934, 686, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 4, 408, 686, 62); // bottom
																										// long
																										// deck
																										// main
																										// button
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(37, 933, 692, 64, 1.0f, 6, 100, 4, 72, 692, 64); // deck
																					// landscape
		MaxID++;

		// engine panel LEFT - set Buttons
		UI.RElem[MaxID].SimpleAdd(765, 937, 206, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 692, 345, 206, 56); // aero
																											// dark
																											// extension
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(764, 934, 208, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 694, 408, 208, 62); // main
																											// aero
																											// btn
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(766, 936, 204, 64, 1.0f, 6, 100, 352, 224, 204, 64); // engine
																						// icon
																						// bottom
		MaxID++;

		// engine panel MID
		UI.RElem[MaxID].SimpleAdd(1011, 934, 224, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 680, 474, 224, 62); // engine
																											// dark
																											// background
		MaxID++;
		MaxID += UI.DefaultUIelem(3, 1012, 936, 222, 58, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd(1012, 936, 222, 58, 1.0f, 6, 103, 378, 68, 222, 58);
		MaxID++;

		// qty chooser RIGHT
		UI.RElem[MaxID].SimpleAdd(1275, 937, 72, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 906, 411, 72, 56); // aero
																										// dark
																										// extension
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1274, 934, 74, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 902, 342, 74, 62); // main
																										// aero
																										// btn
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1287, 941, 48, 48, 1.0f, 6, 100, 156, 286, 48, 48); // edit
																						// icon
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1388, 936, 170, 58, 1.0f, 6, 100, 178, 224, 170, 58); // return
																							// button
		MaxID++;

		// ---edit/ add/ remove BTN's (3x btn)
		UI.RElem[MaxID].SimpleAdd(1455, 480, 140, 40, 1.0f, 6, 100, 144, 180, 140, 40);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(5, 480, 140, 40, 1.0f, 6, 100, 4, 180, 140, 40);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(420, 480, 760, 40, 1.0f, 6, 100, 4, 140, 760, 40);
		MaxID++;

		// ---settings btn/ panel TXTR add---
		SettIDstart = MaxID;
		// SettIDstart..SettIDend covers the foldout panel, with the same element sequence
		// SettingsBox later rewrites in place.
		MaxID += UI.DefaultUIelem(1, 0, 0, 286, 218, MaxID, 0);
		UI.RElem[MaxID].SimpleAdd(29, 4, 228, 210, 0.6f * UI.Sett_DrkOpac, 3, 100, 792, 4, 228, 210); // dark
																										// back
		MaxID++;
		MaxID += UI.DefaultUIelem(3, 30, 6, 226, 206, MaxID, 1); // alpha
																	// back
		for (i = 0; i < 9; i++) {
			UI.RElem[MaxID].SimpleAdd(0, 0, 72, 72, 1.0f, 6, 0, 4, 402, 72, 72); // empty
																					// drawing
																					// box
			MaxID++;
		}
		// All of the range starts hidden, and RTinputs shows it whenever a foldout is open.
		SettIDend = MaxID;
		for (i = SettIDstart; i < SettIDend; i++) {
			UI.RElem[i].Render = false;
		}

		// Uploads the pixmap to its texture; the elements added above draw from that texture
		// through source 100.
		vrs.BMD[100].DrawToTxtr();

	}

	/**
	 * Builds the name, stats and stock-count texts from editor state, and redraws each into bitmap
	 * 103 only when it changed since the last draw. The texture is uploaded once at the end, and
	 * only if something was redrawn.
	 */
	public static void VariableUItexts() {
		boolean draw = false;
		String text = "";

		if (vrs.EditMode == 1) {
			// EditMode 1 numbers the name after the active deck and EditMode 2 after the next free
			// deck-list slot; any other mode keeps the previous NameText.
			NameText = (Plr.ActDeck + 1) + ". " + vrs.EditDeckName;
		}
		if (vrs.EditMode == 2) {
			NameText = (Dck.DeckListCount + 1) + ". " + vrs.EditDeckName;
		}
		// Packs four counts into one int to detect changes. For example, counts 3, 12, 5 and 40
		// give 3*1000000 + 12*10000 + 5*100 + 40 = 3120540. Counts of 100 or more in the lower
		// three places can collide.
		DeckStats = (vrs.EditDeckCtr[0] * 1000000) + (vrs.EditDeckCtr[1] * 10000) + (vrs.EditDeckCtr[2] * 100)
				+ vrs.EditDeckCtr[3];
		CountText = vrs.DeckEditStockStr;

		if (!NameText.equals(NameText_RND)) {
			NameText_RND = NameText;
			draw = true;

			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_align = 0;
			Txt.TF_charSpace = 0;

			text = "";
			vrs.BMD[103].DrawPix(11, 15, 0, 1556, 296, 46, 36, true);
			if (vrs.EditMode == 1) {
				text = (Plr.ActDeck + 1) + ".";
			}
			if (vrs.EditMode == 2) {
				text = (Dck.DeckListCount + 1) + ".";
			}
			Txt.RenderText(text, -1, 0, 0, 60, 37, true, false);
			vrs.BMD[103].DrawPix(61, 17, 4, 0, 0, 60, 37, false);

			text = vrs.EditDeckName;
			Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
			// The first render measures the name at up to 2048 wide. While it is wider than 640
			// pixels, the last six characters are dropped and "..." is added, so each pass
			// shortens the text by three. For example, a 20-character name becomes 14 characters
			// plus "...".
			while (Txt.TF_finWidth > 640) {
				text = text.substring(0, text.length() - 6) + "...";
				Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
			}
			// The final render uses the real 640-pixel box, and that is what gets copied.
			Txt.RenderText(text, -1, 0, 0, 640, 37, true, false);
			vrs.BMD[103].DrawPix(110, 17, 4, 0, 0, 640, 37, false);
		}

		if (DeckStats != DeckStats_RND) {
			DeckStats_RND = DeckStats;
			draw = true;

			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_align = 0;
			Txt.TF_charSpace = 1;

			// Only the stats rectangle is cleared, so the name and count areas stay as they are.
			vrs.BMD[103].ClearPixmap(4, 68, 370, 58);
			vrs.BMD[103].DrawPix(14, 79, 0, 1556, 346, 36, 36, true);
			vrs.BMD[103].DrawPix(97, 79, 0, 1596, 346, 36, 36, true);
			vrs.BMD[103].DrawPix(180, 79, 0, 1636, 346, 36, 36, true);
			vrs.BMD[103].DrawPix(272, 79, 0, 1556, 296, 46, 36, true);

			Txt.RenderText(vrs.EditDeckCtr[0] + "", -1, 0, 0, 50, 37, true, false);
			vrs.BMD[103].DrawPix(50, 81, 4, 0, 0, 50, 37, true);
			Txt.RenderText(vrs.EditDeckCtr[1] + "", -1, 0, 0, 50, 37, true, false);
			vrs.BMD[103].DrawPix(127, 81, 4, 0, 0, 50, 37, true);
			Txt.RenderText(vrs.EditDeckCtr[2] + "", -1, 0, 0, 50, 37, true, false);
			vrs.BMD[103].DrawPix(216, 81, 4, 0, 0, 50, 37, true);
			Txt.RenderText(vrs.EditDeckCtr[3] + "", -1, 0, 0, 50, 37, true, false);
			vrs.BMD[103].DrawPix(322, 81, 4, 0, 0, 50, 37, true);
		}

		// The count text is drawn with the default format and 7-pixel spaces, not the charSpace of
		// 1 set above.
		if (!CountText.equals(CountText_RND)) {
			CountText_RND = CountText;
			draw = true;

			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText(CountText_RND, -1, 0, 0, 222, 40, true, false);
			vrs.BMD[103].DrawPix(378, 81, 4, 0, 0, 222, 37, false);
		}

		// A single upload covers all parts redrawn in this call.
		if (draw) {
			vrs.BMD[103].DrawToTxtr();
		}

	}

	/**
	 * Moves the foldout panel and its nine buttons to the side chosen by EditFoldout. It rewrites
	 * the RElem slots from SettIDstart and the IElem slots from SettBtnIDstart in place. This
	 * needs MOinits to have run first, so that the button and glow start ids are set.
	 */
	public static void SettingsBox() {
		int i = 0;
		int x = 0;
		int y = 0;
		int ctr = SettIDstart;
		// Foldout 1 opens at (644, 80), 2 at (1168, 80) and 3 at (1168, 702); any other value
		// leaves the panel at (0, 0).
		if (vrs.EditFoldout == 1) {
			x = 644;
			y = 80;
		}
		if ((vrs.EditFoldout == 2) || (vrs.EditFoldout == 3)) {
			x = 1168;
			if (vrs.EditFoldout == 2) {
				y = 80;
			}
			if (vrs.EditFoldout == 3) {
				y = 702;
			}
		}

		// The sequence below uses the same slot count as the one in PreRnds (a DefaultUIelem, one
		// dark back, a DefaultUIelem, then nine boxes), so it stays inside SettIDstart..SettIDend.
		ctr += UI.DefaultUIelem(1, x, y, 286, 218, ctr, 0);
		UI.RElem[ctr].SimpleAdd(x + 29, y + 4, 228, 210, 0.6f * UI.Sett_DrkOpac, 3, 100, 792, 4, 228, 210); // dark
																												// back
		ctr++;
		ctr += UI.DefaultUIelem(3, x + 30, y + 6, 226, 206, ctr, 1); // alpha
																		// back
		if (vrs.EditFoldout == 1) {
			for (i = 0; i < 9; i++) {
				// Places the nine boxes in a 3x3 grid with a 74-pixel pitch. For example, i = 5
				// gives column 5 % 3 = 2 and row 1, so x + 33 + 148 and y - 1 + 74. The source x
				// steps by 72 per option.
				UI.RElem[ctr].SimpleAdd(x + 33 + (74 * (i % 3)), (y - 1) + (74 * (int) Math.floor(i / 3d)), 72, 72, 1.0f, 6, 0, 4 + (i * 72), 402, 72, 72); // side
																																										// settings
				ctr++;
			}
		}
		if ((vrs.EditFoldout == 2) || (vrs.EditFoldout == 3)) {
			int[] btns = new int[9];

			// Foldout 2 edits panel 0 (deck) and foldout 3 edits panel 1 (stock); each value
			// chosen below is an icon index into the row of icons PreRnds drew.
			i = vrs.EditFoldout - 2;
			btns[0] = 1; // disp 3x2
			btns[1] = 5; // disp 4x3
			if (PanFontSize[i] == 0) {
				btns[2] = 9; // disp 5x4 - large fonts
			} else {
				btns[2] = 8; // disp 5x4 - small fonts
			}
			btns[3] = 2; // sort dmg
			btns[4] = 6; // sort let
			if (PanShowNames[i]) {
				btns[5] = 10; // hide names
			} else {
				btns[5] = 11; // disp names
			}
			if (PanStackCards[i]) {
				btns[6] = 4; // stack cards
			} else {
				btns[6] = 3; // disp 2x2
			}
			btns[7] = 7; // sort type
			if (PanShowStats[i]) {
				btns[8] = 12; // hide stats
			} else {
				btns[8] = 11;
			}

			for (i = 0; i < 9; i++) {
				// The icon source is 156 + btns[i]*50. For example, btns 12 picks x 756, the last
				// icon of the third row.
				UI.RElem[ctr].SimpleAdd(x + 45 + (74 * (i % 3)), y + 11 + (74 * (int) Math.floor(i / 3d)), 48, 48, 1f, 6, 100, 156 + (btns[i] * 50), 286, 48, 48); // quad
																																															// buttons
				ctr++;
			}
		}

		// Settings buttons use IElem 18 to 26, and their glows use the render slots MOinits
		// reserved from SettGlowIDstart.
		int Ictr = SettBtnIDstart;
		int Rctr = SettGlowIDstart;
		if (vrs.EditFoldout == 1) {
			for (i = 0; i < 9; i++) {
				// Mouse-over ids are 19 to 27 for foldout 1, 28 to 36 for foldout 2 and 37 to 45
				// for foldout 3, so the input code can tell which panel and option was hit.
				UI.IElem[Ictr].SimpleAdd(684 + (74 * (i % 3)), 86 + (74 * (int) Math.floor(i / 3d)), 58, 58, 19 + i, Rctr, 677 + (74 * (i % 3)), 79 + (74 * (int) Math.floor(i / 3d)), 72, 72, UI.Sett_GlwOpac, 9, 0, 4 + (i * 72), 474,
						72, 72);
				Ictr++;
				Rctr++;
			}
		}
		if ((vrs.EditFoldout == 2)) {
			for (i = 0; i < 9; i++) {
				UI.IElem[Ictr].SimpleAdd(1208 + (74 * (i % 3)), 86 + (74 * (int) Math.floor(i / 3d)), 58, 58, 28 + i, Rctr, 1186 + (74 * (i % 3)), 64 + (74 * (int) Math.floor(i / 3d)), 102, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 868, 540, 51,
						51);
				Ictr++;
				Rctr++;
			}
		}
		if ((vrs.EditFoldout == 3)) {
			for (i = 0; i < 9; i++) {
				UI.IElem[Ictr].SimpleAdd(1208 + (74 * (i % 3)), 708 + (74 * (int) Math.floor(i / 3d)), 58, 58, 37 + i, Rctr, 1186 + (74 * (i % 3)), 686 + (74 * (int) Math.floor(i / 3d)), 102, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 868, 540,
						51, 51);
				Ictr++;
				Rctr++;
			}
		}

	}

	public static void MOinits() {
		int i = 0;

		// The sixth argument is the render slot given to the button's glow, so MaxID moves on once
		// per button; RTinputs later switches these glows through GWid.
		UI.IElem[0].SimpleAdd(42, 6, 668, 58, 1, MaxID, 20, -16, 712, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 380, 606, 356, 51); // top
																															// engine
																															// left
		MaxID++;
		UI.IElem[1].SimpleAdd(1276, 6, 70, 58, 2, MaxID, 1254, -16, 114, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 806, 540, 57, 51); // top
																																	// qty
		MaxID++;
		UI.IElem[2].SimpleAdd(1388, 6, 170, 58, 4, MaxID, 1366, -16, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51); // top
																																	// btn
		MaxID++;
		UI.IElem[3].SimpleAdd(1276, 936, 70, 58, 5, MaxID, 1254, 914, 114, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 806, 540, 57, 51); // bottom
																																	// qty
		MaxID++;
		UI.IElem[4].SimpleAdd(1388, 936, 170, 58, 6, MaxID, 1366, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51); // bottom
																																		// btn
		MaxID++;
		for (i = 0; i < 9; i++) {
			// Race buttons use mouse-over ids 7 to 15, matching StockRace + 7 in RTinputs.
			UI.IElem[5 + i].SimpleAdd(44 + (76 * i), 936, 70, 58, 7 + i, MaxID, 37 + (76 * i), 933, 84, 64, UI.Sett_GlwOpac, 9, 100, 4 + (i * 84), 4, 84, 64); // race
																																															// button
			MaxID++;
		}
		for (i = 0; i < 3; i++) {
			// The three type-filter icons use mouse-over ids 16 to 18, matching the c1 to c3
			// checks in RTinputs.
			UI.IElem[14 + i].SimpleAdd(766 + (70 * i), 936, 64, 58, 16 + i, MaxID, 774 + (70 * i), 941, 48, 48, UI.Sett_GlwOpac, 9, 100, 4 + (i * 50), 286, 48, 48); // bottom
																																									// icons
			MaxID++;
		}
		// Its glow slot is also stored in DeckEngBtnGlow so that RTinputs can shift it together
		// with DeckEngBtn.
		UI.IElem[17].SimpleAdd(752, 6, 70, 58, 50, MaxID, 751, -1, 72, 72, UI.Sett_GlwOpac * 1.0f, 9, 0, 0, 474, 72, 72); // std
																															// engine
																															// settings
		DeckEngBtnGlow = MaxID;
		MaxID++;
		for (i = 0; i < 9; i++) {
			// The settings slots stay inert and glowless until SettingsBox fills them for an open
			// foldout.
			UI.IElem[18 + i].HasMO = false;
			UI.IElem[18 + i].GWid = -1;
		}
		SettBtnIDstart = 18;
		SettBtnIDend = 27;
		SettGlowIDstart = MaxID;
		// Reserves nine consecutive glow render slots for the settings buttons without filling
		// them yet.
		MaxID += 9;
		SettGlowIDend = MaxID;

		// All glows start hidden; RTinputs shows them again on hover or selection.
		for (i = 0; i < FixBtnCount; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}

		// Nothing beyond the fixed buttons is registered, so the frame loops run over indices 0 to
		// 26.
		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;

	}

	/**
	 * Runs each frame before rendering. It shows or hides the foldout, points the engine button at
	 * the current base engine, and then decides which glows draw. The glows are reset, one is lit
	 * for hover, and the glows of the selected race and enabled card types are relit.
	 */
	public static void RTinputs() {
		int i = 0;

		// Rendering and mouse-over are switched together, so a hidden foldout can never be
		// hovered.
		if (vrs.EditFoldout >= 1) {
			for (i = SettIDstart; i < SettIDend; i++) {
				UI.RElem[i].Render = true;
			}
			for (i = SettBtnIDstart; i < SettBtnIDend; i++) {
				UI.IElem[i].HasMO = true;
			}
		} else {
			for (i = SettIDstart; i < SettIDend; i++) {
				UI.RElem[i].Render = false;
			}
			for (i = SettBtnIDstart; i < SettBtnIDend; i++) {
				UI.IElem[i].HasMO = false;
			}
		}

		i = vrs.EditBaseEng;
		// The source x picks column EditBaseEng of the 72-pixel engine strip; for example, engine
		// 2 gives 4 + 144 = 148.
		UI.RElem[DeckEngBtn].Sx = 4 + (i * 72);
		UI.RElem[DeckEngBtnGlow].Sx = 4 + (i * 72);

		// switch all glows off
		for (i = 0; i < BtnIDend; i++) {
			// Every glow is cleared first, so any glow left on came from this frame's checks.
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}

		// glow on hover
		for (i = 0; i < BtnIDend; i++) {
			// Only the first matching button lights up, because of the break.
			if (UI.IElem[i].Active) {
				if (UI.IElem[i].HasMO) {
					if (vrs.MouseOver == UI.IElem[i].MOid) {
						if (UI.IElem[i].GWid >= 0) {
							UI.RElem[UI.IElem[i].GWid].Render = true;
							break;
						}
					}
				}
			}
		}

		// A StockTypes flag that is false leaves its id at -1, which matches no button.
		int r = StockRace + 7;
		int c1 = -1;
		int c2 = -1;
		int c3 = -1;
		if (StockTypes[0]) {
			c1 = 16;
		}
		if (StockTypes[1]) {
			c2 = 17;
		}
		if (StockTypes[2]) {
			c3 = 18;
		}

		// permanent glow render exception
		for (i = 0; i < BtnIDend; i++) {
			// This pass runs after the hover pass, so selected race and type buttons stay lit even
			// without the mouse.
			if (UI.IElem[i].Active) {
				if (UI.IElem[i].HasMO) {
					if ((UI.IElem[i].MOid == r) || (UI.IElem[i].MOid == c1) || (UI.IElem[i].MOid == c2) || (UI.IElem[i].MOid == c3)) {
						if (UI.IElem[i].GWid >= 0) {
							UI.RElem[UI.IElem[i].GWid].Render = true;
						}
					}
				}
			}
		}

	}

	/**
	 * Draws the whole editor frame in order. Arrows and both card panels come first, then UI
	 * elements grouped by layer and texture, then the dragged card, then the popup and any open
	 * dialog with its highlights. Screen y is flipped each time with 1000 - y - height, because
	 * the batch draws from the bottom-left.
	 */
	public static void RTrender(SpriteBatch batch) {
		int i = 0;
		int j = 0;
		int k = 0;
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		int srcx = 0;
		int srcy = 0;
		int srcw = 0;
		int srch = 0;
		float CurrOpac = 1.0f;
		boolean found = false;
		int l = 0;
		int s = 0;
		int e = 0;

		// Starts with full opacity, since the element pass below only calls setColor when opacity
		// changes.
		if (batch.getColor().a != 1.0f) {
			batch.setColor(1, 1, 1, 1);
		}

		for (i = 0; i < 2; i++) {
			// Each arrow is three stacked 50-pixel pieces; row i = 1 sits 445 pixels lower, and a
			// hover glow is drawn over each piece.
			if (PanArrows[0 + (i * 2)]) {
				for (j = 0; j < 3; j++) {
					batch.draw(vrs.BMD[3].Txtr, 8, 638 - (i * 445) + (j * 60), 234, 24, 30, 50);
					if (vrs.MouseOver == 60 + (i * 2)) {
						batch.draw(vrs.BMD[3].Txtr, 2, 631 - (i * 445) + (j * 60), 318, 4, 44, 64);
					}
				}
			}
			if (PanArrows[1 + (i * 2)]) {
				for (j = 0; j < 3; j++) {
					batch.draw(vrs.BMD[3].Txtr, 1562, 638 - (i * 445) + (j * 60), 204, 24, 30, 50);
					if (vrs.MouseOver == 61 + (i * 2)) {
						batch.draw(vrs.BMD[3].Txtr, 1554, 631 - (i * 445) + (j * 60), 274, 4, 44, 64);
					}
				}
			}
		}

		batch.draw(vrs.BMD[101].Txtr, 0, 908, 0, 2, 1600, 18); // top bottom
																// edge
		batch.draw(vrs.BMD[102].Txtr, 0, 463, 0, 2, 1600, 18); // top bottom
																// edge

		// DECK cards
		for (i = 0; i < 69; i++) {
			// Each card's rectangle in bitmap 101 was set as PreX/PreY by RndTopCards, and its
			// RX/RY give its screen position.
			if (vrs.DeckSrt[i].Active && vrs.DeckSrt[i].Visible) {
				batch.draw(vrs.BMD[101].Txtr, vrs.DeckSrt[i].RX, 1000 - vrs.DeckSrt[i].RY - PanSz[0], vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, PanSz[0], PanSz[0]);
			}
		}
		// STOCK cards
		for (i = 0; i < vrs.SortCtr; i++) {
			if (vrs.StockSrt[i].Active && vrs.StockSrt[i].Visible) {
				batch.draw(vrs.BMD[102].Txtr, vrs.StockSrt[i].RX, 1000 - vrs.StockSrt[i].RY - PanSz[1], vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, PanSz[1], PanSz[1]);
			}
		}

		// lists full new BG UI render
		found = false;
		// lays is padded with 51 so that, after sorting, the real layers come first; this holds
		// only while layers are below 51.
		int lCtr = 0;
		int[] lays = new int[50];
		for (i = 0; i < 50; i++) {
			lays[i] = 51;
		}
		int sCtr = 0;
		int[] srcs = new int[113];
		for (i = 0; i < 113; i++) {
			srcs[i] = -1;
		}
		int eCtr = 0;
		int[] eles = new int[400];
		for (i = 0; i < 400; i++) {
			eles[i] = -1;
		}

		// reorder lists by source and layer
		for (i = 0; i < 400; i++) {
			// Collects the visible elements and their distinct layers and sources in one scan of
			// slots 0 to 399.
			if (UI.RElem[i].Active) {
				if (UI.RElem[i].Render) {
					eles[eCtr] = i;
					eCtr++;
					// search layer
					k = UI.RElem[i].Layer;
					found = false;
					for (j = 0; j < lCtr; j++) {
						if (lays[j] == k) {
							found = true;
							break;
						}
					}
					if (!found) {
						lays[lCtr] = k;
						lCtr++;
					}
					// search src
					k = UI.RElem[i].Src;
					found = false;
					for (j = 0; j < sCtr; j++) {
						if (srcs[j] == k) {
							found = true;
							break;
						}
					}
					if (!found) {
						srcs[sCtr] = k;
						sCtr++;
					}
				}
			}
		}
		// Only layers are sorted; sources keep the order in which they were first met.
		Arrays.sort(lays);
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		// Loops over layer, then source, then element: lower layers draw underneath, and draws
		// from the same texture run together within a layer.
		for (l = 0; l < lCtr; l++) {
			for (s = 0; s < sCtr; s++) {
				for (e = 0; e < eCtr; e++) {
					if ((UI.RElem[eles[e]].Src == srcs[s]) && (UI.RElem[eles[e]].Layer == lays[l])) {
						x = UI.RElem[eles[e]].Rx;
						// For example, an element at Ry 6 with Rh 58 is drawn at y = 1000 - 6 - 58
						// = 936.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcx = UI.RElem[eles[e]].Sx;
						srcy = UI.RElem[eles[e]].Sy;
						srcw = UI.RElem[eles[e]].Sw;
						srch = UI.RElem[eles[e]].Sh;
						// setColor is called only when opacity changes, and CurrOpac tracks the
						// last value set.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1, 1, 1, CurrOpac);
						}
						// The plain region draw is used when no scaling or flipping is needed;
						// otherwise the stretched draw takes the flip flags.
						if ((w == srcw) && (h == srch) && (!(UI.RElem[eles[e]].FlipH) && !(UI.RElem[eles[e]].FlipV))) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcx, srcy, w, h);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcx, srcy, srcw, srch, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}

		CurrOpac = 1.0f;
		batch.setColor(1, 1, 1, CurrOpac);

		// drag icon
		if (vrs.DragActive) {
			// DragID below 100 is a deck sort index, and 100 or more is a stock index offset by
			// 100. The card is drawn last among the panels so it sits above all UI.
			if (vrs.DragID < 100) {
				i = vrs.DragID;
				batch.draw(vrs.BMD[101].Txtr, vrs.DeckSrt[i].RX, 1000 - vrs.DeckSrt[i].RY - PanSz[0], vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, PanSz[0], PanSz[0]);
			} else {
				i = vrs.DragID - 100;
				batch.draw(vrs.BMD[102].Txtr, vrs.StockSrt[i].RX, 1000 - vrs.StockSrt[i].RY - PanSz[1], vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, PanSz[1], PanSz[1]);
			}
		}

		// popup render
		if (Pop.Active) {
			UI.PopupRTrnd(batch);
		}

		// render dialogs box
		if (vrs.DialogBox > 0) {
			// A black overlay is faded by DialogFade before the dialog elements, which live in
			// slots 400 to Dia.RelemID - 1.
			batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);

			batch.setColor(1, 1, 1, 1);
			CurrOpac = 1.0f;
			for (e = 400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcx = UI.RElem[e].Sx;
					srcy = UI.RElem[e].Sy;
					srcw = UI.RElem[e].Sw;
					srch = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1, 1, 1, CurrOpac);
					}
					if ((w == srcw) && (h == srch) && (!(UI.RElem[e].FlipH) && !(UI.RElem[e].FlipV))) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcx, srcy, w, h);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcx, srcy, srcw, srch, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}

			if ((vrs.DialogBox == Dia.DeckEditDeckString) || (vrs.DialogBox == Dia.DeckEditNameEdit)) {
				// Both deck text dialogs show a 664x62 strip from bitmap 104 at a fixed offset
				// inside the dialog.
				batch.draw(vrs.BMD[104].Txtr, Dia.RX + 28, 1000 - Dia.RY - 66, 0, 0, 664, 62);
			}

			// dialog MO Highlights
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// DiaMos holds 10 ints per entry: indices 4 and 5 are the screen position, 6 and 7
				// the source, and 8 and 9 the size. Entry i is hovered when MouseOver is 900 + i.
				if (vrs.MouseOver == i + 900) {
					batch.setColor(1, 1, 1, UI.Sett_GlwOpac * 0.5f);
					// A 44x184 highlight is drawn at its own size. Any other size is drawn at
					// double size, 102 pixels above its y.
					if ((Dia.DiaMos[(i * 10) + 8] == 44) && (Dia.DiaMos[(i * 10) + 9] == 184)) {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4], 1000 - Dia.DiaMos[(i * 10) + 5] - Dia.DiaMos[(i * 10) + 9], Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7],
								Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], false, false);
					} else {
						batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4], 1000 - Dia.DiaMos[(i * 10) + 5] - 102, Dia.DiaMos[(i * 10) + 8] * 2, Dia.DiaMos[(i * 10) + 9] * 2, Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7],
								Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], false, false);
					}
				} else {
					// autotarget for infopanel subpanels
					if (vrs.DialogBox == Dia.CardInfoPanel) {
						// Without hover, the card info dialog still lights the entry after the
						// current subpanel (entry SubPanel + 1).
						batch.setColor(1, 1, 1, UI.Sett_GlwOpac * 0.5f);
						if (Dia.SubPanel == (i - 1)) {
							batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i * 10) + 4], 1000 - Dia.DiaMos[(i * 10) + 5] - 102, Dia.DiaMos[(i * 10) + 8] * 2, Dia.DiaMos[(i * 10) + 9] * 2, Dia.DiaMos[(i * 10) + 6], Dia.DiaMos[(i * 10) + 7],
									Dia.DiaMos[(i * 10) + 8], Dia.DiaMos[(i * 10) + 9], false, false);
						}
					}
				}
			}

			// keyboard sel render block
			if (vrs.DialogBox == Dia.DeckEditNameEdit) {
				// Keyboard keys are a 13x4 grid with mouse-over ids 910 to 961 (910 + column +
				// row*13). A row of ten follows at 962 to 971, then two single keys at 972 and
				// 973.
				for (i = 0; i < 13; i++) {
					for (j = 0; j < 4; j++) {
						if (vrs.MouseOver == 910 + i + (j * 13)) {
							batch.draw(vrs.BMD[6].Txtr, 358 + (i * 68), 1000 - (360 + (j * 70)) - 70, 70, 70, 10, 670, 51, 51, false, false);
						}
					}
				}
				for (i = 0; i < 10; i++) {
					if (vrs.MouseOver == 962 + i) {
						batch.draw(vrs.BMD[6].Txtr, 460 + (i * 68), 290, 70, 70, 10, 670, 51, 51, false, false);
					}
				}
				if (vrs.MouseOver == 972) {
					batch.draw(vrs.BMD[6].Txtr, 358, 290, 70, 70, 10, 670, 51, 51, false, false);
				}
				if (vrs.MouseOver == 973) {
					batch.draw(vrs.BMD[6].Txtr, 1175, 290, 70, 70, 10, 670, 51, 51, false, false);
				}

			}

			batch.setColor(1, 1, 1, 1);
		}

	}

	/**
	 * Frees the six bitmaps that ScreenInits set up; nothing here resets MaxID or the element
	 * lists.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[104].DisposeImgs();
		vrs.BMD[105].DisposeImgs();

	}

	// ---RENDER CARDS---
	// top cards
	public static void RndTopCards() {
		// Composes the deck panel into bitmap 101. It clears the panel, copies each visible card
		// from the cache in bitmap 105 when its id is found, and renders the rest into the next
		// ring slot. Stack badges and dividers are added after that, and the result is uploaded to
		// the texture.
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[101].Pmap.setColor(Color.CLEAR);
		vrs.BMD[101].Pmap.fillRectangle(0, 0, 1600, 420); // clear full

		int i = 0;
		int j = 0;
		int k = 0;
		int rx = 0;
		int ry = 0;
		int sz = PanSz[0];
		int scale = PanScaleMode[0];
		int rndOff = 0;
		boolean HasRendered = false;
		long id = 0;

		// Only the first 54 visible positions are reset here.
		for (i = 0; i < 54; i++) {
			CrdRendered[i] = false;
		}

		// A negative TopPreOff marks the cache as unusable, so this lookup pass is skipped and
		// every card is rendered fresh below.
		if (vrs.TopPreOff >= 0) {
			for (i = 0; i < 69; i++) {
				if (vrs.DeckSrt[i].Visible) {
					for (j = 0; j < StoreCtr[scale]; j++) {
						id = vrs.DeckSrt[i].CardID;
						if (vrs.TopPres[j] == id) {
							// render from precache
							rx = (j % StoreCols[scale]) * sz;
							// Finds slot j in the atlas grid. For example, at scale 1 (13 columns)
							// slot 20 is column 7, row 1, so rx = 7*sz and ry = 428 + sz.
							ry = 428 + ((int) Math.floor(j / (double) StoreCols[scale])) * sz;
							// PreX/PreY place the card in bitmap 101 at its screen position
							// shifted up 72, the y where the deck panel starts; RTrender reads
							// them back.
							vrs.DeckSrt[i].PreX = vrs.DeckSrt[i].MoX;
							vrs.DeckSrt[i].PreY = vrs.DeckSrt[i].MoY - 72;
							Pixmap.setBlending(Pixmap.Blending.None);
							vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, rx, ry, sz, sz);
							// The badge for count k + 1 is drawn once into bitmap 105 and then
							// blended onto the card's bottom-right corner, 2 pixels in from each
							// edge.
							if (PanStackCards[0]) {
								k = vrs.DeckSrt[i].Stack - 1;
								if (!StackRendered[k]) {
									StackRnd(k + 1);
								}
								Pixmap.setBlending(Pixmap.Blending.SourceOver);
								// Counts 1 to 32 sit in the column at x 1650 and counts 33 to 64
								// in the column at x 1750, both starting at y 720. So -240 + k*30
								// equals 720 + (k - 32)*30.
								if (k < 32) {
									vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1650, 720 + (k * 30), 80, 24);
								} else {
									vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1750, -240 + (k * 30), 80, 24);
								}
							}
							// The mark is stored by visible position so the second pass skips this
							// card.
							CrdRendered[rndOff] = true;
							break;
						}
					}
					rndOff++;
				}
			}
		}

		// The second pass walks the same visible order, so rndOff lines up with the first pass.
		rndOff = 0;
		for (i = 0; i < 69; i++) {
			if (vrs.DeckSrt[i].Visible) {
				if (!CrdRendered[rndOff]) {
					// Cards rendered earlier in this pass may have filled cache slots with the
					// same id, so the cache is searched again before rendering a duplicate.
					if (HasRendered) { // look up the precache again once
										// new cards were stored
						for (j = 0; j < StoreCtr[scale]; j++) {
							id = vrs.DeckSrt[i].CardID;
							if (vrs.TopPres[j] == id) {
								// render from precache
								rx = (j % StoreCols[scale]) * sz;
								ry = 428 + ((int) Math.floor(j / (double) StoreCols[scale])) * sz;
								vrs.DeckSrt[i].PreX = vrs.DeckSrt[i].MoX;
								vrs.DeckSrt[i].PreY = vrs.DeckSrt[i].MoY - 72;
								Pixmap.setBlending(Pixmap.Blending.None);
								vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, rx, ry, sz, sz);
								if (PanStackCards[0]) {
									k = vrs.DeckSrt[i].Stack - 1;
									if (!StackRendered[k]) {
										StackRnd(k + 1);
									}
									Pixmap.setBlending(Pixmap.Blending.SourceOver);
									if (k < 32) {
										vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1650, 720 + (k * 30), 80, 24);
									} else {
										vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1750, -240 + (k * 30), 80, 24);
									}
								}
								CrdRendered[rndOff] = true;
								break;
							}
						}
					}
				}
				// Cache miss: the card is rendered into the ring slot TopPreOff. A slot is
				// overwritten only after its old card was already copied, so earlier cards in this
				// call are unaffected.
				if (!CrdRendered[rndOff]) {
					if (vrs.TopPreOff < 0) {
						vrs.TopPreOff = 0;
					}
					rx = (vrs.TopPreOff % StoreCols[scale]) * sz;
					ry = 428 + ((int) Math.floor((vrs.TopPreOff) / (double) StoreCols[scale])) * sz;
					Crd.CrdRnd(rx, ry, sz, i, 0, vrs.BMD[105].Pmap);
					vrs.DeckSrt[i].PreX = vrs.DeckSrt[i].MoX;
					vrs.DeckSrt[i].PreY = vrs.DeckSrt[i].MoY - 72;
					Pixmap.setBlending(Pixmap.Blending.None);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, rx, ry, sz, sz);
					if (PanStackCards[0]) {
						k = vrs.DeckSrt[i].Stack - 1;
						if (!StackRendered[k]) {
							StackRnd(k + 1);
						}
						Pixmap.setBlending(Pixmap.Blending.SourceOver);
						if (k < 32) {
							vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1650, 720 + (k * 30), 80, 24);
						} else {
							vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1750, -240 + (k * 30), 80, 24);
						}
					}
					// The slot is keyed by card id, and the offset wraps at StoreCtr[scale]. For
					// example, at scale 0 slot 35 is followed by slot 0.
					vrs.TopPres[vrs.TopPreOff] = vrs.DeckSrt[i].CardID;
					vrs.TopPreOff++;
					if (vrs.TopPreOff >= StoreCtr[scale]) {
						vrs.TopPreOff = 0;
					}
					HasRendered = true;
				}
				rndOff++;
			}
		}

		for (i = 0; i < 3; i++) {
			// Each divider pair gives (x, length); a length of 0 or less skips that divider.
			k = PanDividers[1 + i * 2];
			if (k > 0) { // x2 render
				rx = PanDividers[0 + i * 2];

				// Short dividers are made of two halves: floor(k/2) from the left cap at 1378 and
				// ceil(k/2) ending at source x 1678. For example, k = 300 draws 150 pixels at rx
				// and 150 pixels at rx + 150.
				if (k < (280 * 2)) {
					j = (int) Math.floor(k * 0.5f);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + (vrs.UIcol * 20), j, 10);
					j = (int) Math.ceil(k * 0.5f);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - j, 6, 1678 - j, 4 + (vrs.UIcol * 20), j, 10);
				} else {
					// Longer dividers draw both 280-pixel caps at each end, then 240-pixel pieces
					// from rx + 280 and a remainder of (k - 360) % 240. For example, k = 1000
					// gives two pieces at rx + 280 and rx + 520, and a 160-pixel piece at rx +
					// 560.
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + (vrs.UIcol * 20), 280, 10);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280, 6, 1398, 4 + (vrs.UIcol * 20), 280, 10);
					j = (int) Math.floor((k - 360) / 240f);
					if (j > 0) {
						for (int z = 0; z < j; z++) {
							vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + 280 + (240 * z), 6, 1408, 4 + (vrs.UIcol * 20), 240, 10);
						}
					}
					j = (k - 360) % 240;
					if (j > 0) {
						vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280 - j, 6, 1408, 4 + (vrs.UIcol * 20), j, 10);
					}
				}

			}
		}

		// Uploads the composed pixmap into the panel texture that RTrender reads.
		vrs.BMD[101].Txtr.draw(vrs.BMD[101].Pmap, 0, 0);

	}

	// bottom cards
	public static void RndBtmCards() {
		// Same steps as RndTopCards for the stock panel: bitmap 102, PanSz[1], BtmPres/BtmPreOff,
		// cache rows from y 1238, stock ids and divider pairs 6 to 11.
		Pixmap.setBlending(Pixmap.Blending.None);
		vrs.BMD[102].Pmap.setColor(Color.CLEAR);
		vrs.BMD[102].Pmap.fillRectangle(0, 0, 1600, 420); // clear full

		int i = 0;
		int j = 0;
		int k = 0;
		int rx = 0;
		int ry = 0;
		int sz = PanSz[1];
		int scale = PanScaleMode[1];
		int rndOff = 0;
		boolean HasRendered = false;
		long id = 0;

		for (i = 0; i < 54; i++) {
			CrdRendered[i] = false;
		}

		if (vrs.BtmPreOff >= 0) {
			for (i = 0; i < vrs.SortCtr; i++) {
				if (vrs.StockSrt[i].Visible) {
					for (j = 0; j < StoreCtr[scale]; j++) {
						id = vrs.StockSrt[i].CardID;
						if (vrs.BtmPres[j] == id) {
							// render from precache
							rx = (j % StoreCols[scale]) * sz;
							// The stock cache area begins at atlas y 1238, below the deck cache
							// area at 428.
							ry = 1238 + ((int) Math.floor(j / (double) StoreCols[scale])) * sz;
							vrs.StockSrt[i].PreX = vrs.StockSrt[i].MoX;
							// The stock panel starts at screen y 517, so that value is subtracted
							// to get the card's y inside bitmap 102.
							vrs.StockSrt[i].PreY = vrs.StockSrt[i].MoY - 517;
							Pixmap.setBlending(Pixmap.Blending.None);
							vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, rx, ry, sz, sz);
							if (PanStackCards[1]) {
								k = vrs.StockSrt[i].Stack - 1;
								if (!StackRendered[k]) {
									StackRnd(k + 1);
								}
								Pixmap.setBlending(Pixmap.Blending.SourceOver);
								if (k < 32) {
									vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1650, 720 + (k * 30), 80, 24);
								} else {
									vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1750, -240 + (k * 30), 80, 24);
								}
							}
							CrdRendered[rndOff] = true;
							break;
						}
					}
					rndOff++;
				}
			}
		}

		rndOff = 0;
		for (i = 0; i < vrs.SortCtr; i++) {
			if (vrs.StockSrt[i].Visible) {
				if (!CrdRendered[rndOff]) {
					if (HasRendered) { // look up the precache again once
										// new cards were stored
						for (j = 0; j < StoreCtr[scale]; j++) {
							id = vrs.StockSrt[i].CardID;
							if (vrs.BtmPres[j] == id) {
								// render from precache
								rx = (j % StoreCols[scale]) * sz;
								ry = 1238 + ((int) Math.floor(j / (double) StoreCols[scale])) * sz;
								vrs.StockSrt[i].PreX = vrs.StockSrt[i].MoX;
								vrs.StockSrt[i].PreY = vrs.StockSrt[i].MoY - 517;
								Pixmap.setBlending(Pixmap.Blending.None);
								vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, rx, ry, sz, sz);
								if (PanStackCards[1]) {
									k = vrs.StockSrt[i].Stack - 1;
									if (!StackRendered[k]) {
										StackRnd(k + 1);
									}
									Pixmap.setBlending(Pixmap.Blending.SourceOver);
									if (k < 32) {
										vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1650, 720 + (k * 30), 80, 24);
									} else {
										vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1750, -240 + (k * 30), 80, 24);
									}
								}
								CrdRendered[rndOff] = true;
								break;
							}
						}
					}
				}
				if (!CrdRendered[rndOff]) {
					if (vrs.BtmPreOff < 0) {
						vrs.BtmPreOff = 0;
					}
					rx = (vrs.BtmPreOff % StoreCols[scale]) * sz;
					ry = 1238 + ((int) Math.floor((vrs.BtmPreOff) / (double) StoreCols[scale])) * sz;
					Crd.CrdRnd(rx, ry, sz, i, 1, vrs.BMD[105].Pmap);
					vrs.StockSrt[i].PreX = vrs.StockSrt[i].MoX;
					vrs.StockSrt[i].PreY = vrs.StockSrt[i].MoY - 517;
					Pixmap.setBlending(Pixmap.Blending.None);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, rx, ry, sz, sz);
					if (PanStackCards[1]) {
						k = vrs.StockSrt[i].Stack - 1;
						if (!StackRendered[k]) {
							StackRnd(k + 1);
						}
						Pixmap.setBlending(Pixmap.Blending.SourceOver);
						if (k < 32) {
							vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1650, 720 + (k * 30), 80, 24);
						} else {
							vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1750, -240 + (k * 30), 80, 24);
						}
					}
					vrs.BtmPres[vrs.BtmPreOff] = vrs.StockSrt[i].CardID;
					vrs.BtmPreOff++;
					if (vrs.BtmPreOff >= StoreCtr[scale]) {
						vrs.BtmPreOff = 0;
					}
					HasRendered = true;
				}
				rndOff++;
			}
		}

		for (i = 0; i < 3; i++) {
			// The stock panel's dividers use pairs 3 to 5 of PanDividers, at indices 6 to 11.
			k = PanDividers[7 + i * 2];
			if (k > 0) { // x2 render
				rx = PanDividers[6 + i * 2];

				if (k < (280 * 2)) {
					j = (int) Math.floor(k * 0.5f);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + (vrs.UIcol * 20), j, 10);
					j = (int) Math.ceil(k * 0.5f);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - j, 6, 1678 - j, 4 + (vrs.UIcol * 20), j, 10);
				} else {
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + (vrs.UIcol * 20), 280, 10);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280, 6, 1398, 4 + (vrs.UIcol * 20), 280, 10);
					j = (int) Math.floor((k - 360) / 240f);
					if (j > 0) {
						for (int z = 0; z < j; z++) {
							vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + 280 + (240 * z), 6, 1408, 4 + (vrs.UIcol * 20), 240, 10);
						}
					}
					j = (k - 360) % 240;
					if (j > 0) {
						vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280 - j, 6, 1408, 4 + (vrs.UIcol * 20), j, 10);
					}
				}

			}
		}

		vrs.BMD[102].Txtr.draw(vrs.BMD[102].Pmap, 0, 0);

	}

	/**
	 * Draws the count badge for ctr into bitmap 105, right-aligned to a fixed slot so the card
	 * panels can copy an 80x24 region ending at that slot. The badge is a two-half background
	 * followed by the tens digit, the ones digit and a trailing glyph taken from the Num24 table.
	 */
	private static void StackRnd(int ctr) {
		int i = 0;
		int k = 0;
		int x = 1650;
		int y = 720;

		// Counts above 64 are drawn as 64, because the badge area has only two columns of 32.
		if (ctr > 64) {
			ctr = 64;
		}

		// Num24 holds (x, y, width) triples; the width is 8 pixels of padding plus the ones digit,
		// the glyph at triple 10, and the tens digit when ctr is 10 or more.
		int w = 8 + Txt.Num24[2 + (ctr % 10) * 3] + Txt.Num24[32];
		if (ctr >= 10) {
			w += Txt.Num24[2 + ((int) Math.floor(ctr * 0.1)) * 3];
		}
		// Sets the badge's right edge: x 1730 for counts 1 to 32 and 1830 for counts 33 to 64,
		// with y stepping 30 per count. This matches where RndTopCards copies from (1650 and 1750,
		// 80 wide).
		if (ctr < 33) {
			x = 1650 + 80;
			y = 720 + ((ctr - 1) * 30);
		} else {
			x = 1650 + 180;
			y = 720 + ((ctr - 33) * 30);
		}

		// draw BG text
		Pixmap.setBlending(Pixmap.Blending.SourceOver);

		k = (int) Math.floor(w * 0.5);
		// The background is built from two halves of a strip that ends at source x 1750. For
		// example, w = 37 gives 18 pixels at x - 37 and 19 pixels at x - 19, so it ends exactly at
		// x.
		vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w, y, 1716, 478, k, 24);
		k = (int) Math.ceil(w * 0.5);
		vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - k, y, 1750 - k, 478, k, 24);

		k = 0;
		if (ctr >= 10) {
			// For example, ctr 64 gives tens digit 6 and ones digit 4; each glyph moves the next
			// one right by its own width.
			i = (int) Math.floor(ctr * 0.1);
			vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w + 4, y - 6, Txt.Num24[i * 3], Txt.Num24[1 + i * 3], Txt.Num24[2 + i * 3], 37);
			k = Txt.Num24[2 + i * 3];
		}
		i = ctr % 10;
		vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w + 4 + k, y - 6, Txt.Num24[i * 3], Txt.Num24[1 + i * 3], Txt.Num24[2 + i * 3], 37);
		k += Txt.Num24[2 + i * 3];
		vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w + 4 + k, y - 6, Txt.Num24[30], Txt.Num24[31], Txt.Num24[32], 37);

		// Marks the badge as drawn so later calls in the same screen setup copy it instead of
		// drawing it again.
		StackRendered[ctr - 1] = true;

	}

}
