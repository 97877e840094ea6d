/*
 * Builds and draws a deck-setup screen where the player picks a self-made or generated deck, picks
 * race pairs for generated and opponent decks, and uses three menu buttons. ScreenInits must run
 * first: it resets the shared ID counter and prepares a 2048x1024 image in vrs.BMD[100]. PreRnds
 * then paints panels, captions and icons into that image, registers render elements with
 * consecutive IDs, records the ID ranges of the two switchable panels and uploads the image.
 * MOinits then adds the 48 interactive elements, continuing the same counter. Each frame, RTinputs
 * sets visibility and highlights from Btl state and the hovered ID, and RTrender draws what is
 * visible, then any dialog overlay.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.vrs;

public class Spl {

	/**
	 * Next free render-element ID, shared by PreRnds and MOinits. ScreenInits sets it to 0, so the
	 * three must run in that order. The value DefaultUIelem returns is added to it, while each
	 * SimpleAdd at RElem[MaxID] uses one slot and is followed by its own increment.
	 */
	private static int MaxID = -1;
	
	// button ids
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
	/**
	 * Number of fixed interactive elements MOinits creates: 3 menu, 20 opponent race, 2 deck type,
	 * 3 self made and 20 generated race, which gives 48. Loops use it as the exclusive upper bound
	 * over IElem.
	 */
	private static int FixBtnCount = 48;
	/**
	 * MOinits sets both to FixBtnCount. Until then BtnIDend is -1, so the RTinputs loops bounded
	 * by it do nothing.
	 */
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	/**
	 * PreRnds gives SubIDstart, SubIDend and this field the same value, MaxID plus FixBtnCount, so
	 * the range they describe starts out empty.
	 */
	private static int SubBtnIDend = -1;
	
	// render element ids
	private static int SelfMadeDeckIDstart = -1;
	/**
	 * Exclusive end of the self-made panel's elements, and also the first ID of the generated-deck
	 * panel.
	 */
	private static int SelfMadeDeckIDend = -1;
	/**
	 * Exclusive end of the generated-deck panel. RTinputs toggles SelfMadeDeckIDend up to this
	 * value as one group.
	 */
	private static int GenerateDeckIDend = -1;

	
	/**
	 * Resets the render-element counter and UI element tables and prepares the 2048x1024 image,
	 * ahead of PreRnds.
	 */
	public static void ScreenInits() {
		MaxID = 0;
		
		UI.ResetElements();
		vrs.BMD[100].Initer(0, 2048, 1024, 2048, 1024, true, true);
	}
	
	/**
	 * Paints the screen's atlas in BMD[100] and registers its render elements. Sources used by
	 * later elements are painted first, so the final DrawToTxtr uploads a complete image.
	 */
	public static void PreRnds() {
		int i = 0;
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		// Clears the whole image so that repeated calls don't keep pixels from earlier runs.
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		
		// draw the panels on the image
		UI.ElementPres(100, 4, 4, 100, 1426, 202);
		// These panels are painted at atlas positions that later SimpleAdd calls use as sources.
		// For example, 4,4 at 1426x202 backs the two darkened deck panels, and 974,210 at 422x62
		// backs both header labels.
		UI.ElementPres(100, 4, 210, 100, 882, 62);
		UI.ElementPres(100, 4, 280, 100, 700, 62);
		UI.ElementPres(100, 714, 280, 100, 444, 62);
		UI.ElementPres(100, 894, 210, 100, 72, 62);
		UI.ElementPres(100, 974, 210, 100, 422, 62);
		UI.ElementPres(101, 1404, 210, 100, 424, 62);
		UI.ElementPres(101, 1166, 280, 100, 762, 62);
		// The 232x51 region at 1440,4 is the glow image that MOinits uses for the deck-type
		// buttons.
		UI.ElementPres(102, 1440, 4, 100, 232, 51);
		
		// menu button captions
		String txts[] = { "MENU", "PRO MODE", "PLAY" };
		for(i = 0 ; i < 3 ; i ++) {
			// RenderText draws into BMD[4] at 0,0, and each caption is copied out before the next
			// call reuses that origin.
			Txt.RenderText(txts[i], -1, 0f, 0f, 264, 37, true, false);
			// Captions land at x 4, 274 and 544, row 363. The buttons sample from row 350 at 58
			// high, so each 37-pixel caption sits 13 pixels down inside its button.
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 270, 363, 0, 0, 264, 37);
		}
		
		// menu buttons
		for(i = 0 ; i < 3 ; i ++) {
			// DefaultUIelem returns how many IDs it took. The caption element then takes the next
			// ID at the same screen rectangle, at x 91, 668 and 1245.
			MaxID += UI.DefaultUIelem(2, 91 + i * 577, 930, 264, 58, MaxID, 1);
			UI.RElem[MaxID].SimpleAdd(91 + i * 577, 930, 264, 58, 1f, 6, 100, 4 + i * 270, 350, 264, 58);
			MaxID++;
		}
		
		// deck panels
		MaxID += UI.DefaultUIelem(1, 46, 30, 1508, 420, MaxID, 0);
		MaxID += UI.DefaultUIelem(1, 46, 480, 1508, 420, MaxID, 0);
		MaxID += UI.DefaultUIelem(3, 88, 246, 1424, 198, MaxID, 1);
		// The darkened overlay is slightly larger than the panel registered just before it and is
		// offset from it. Its opacity is 0.6 times the user's darkness setting.
		UI.RElem[MaxID].SimpleAdd(87, 244, 1426, 202, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 4, 1426, 202);
		MaxID++;
		MaxID += UI.DefaultUIelem(3, 88, 696, 1424, 198, MaxID, 1);
		UI.RElem[MaxID].SimpleAdd(87, 694, 1426, 202, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 4, 1426, 202);
		MaxID++;
		
		// deck panels text
		txts = new String[] { "Your deck :", "SELF MADE", "GENERATED", "Your opponent" };
		for(i = 0 ; i < 4 ; i ++) {
			Txt.RenderText(txts[i], -1, 0f, 0f, 300, 37, true, false);
			// Headers are copied to x 814, 1124, 1434 and 1744 on row 363, and the header elements
			// below sample those columns.
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 814 + i * 310, 363, 0, 0, 300, 37);
		}
		
		// panel buttons text
		txts = new String[] { "SELECT DECK", "EDIT DECK", "FLAGSHIP" };
		for(i = 0 ; i < 3 ; i ++) {
			Txt.RenderText(txts[i], -1, 0f, 0f, 264, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 270, 513, 0, 0, 264, 37);
		}
		
		// generate deck text
		txts = new String[] { "race 1", "race 2" };
		for(i = 0 ; i < 2 ; i ++) {
			Txt.RenderText(txts[i], -1, 0f, 0f, 102, 37, true, false);
			vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14 + i * 884, 579, 0, 0, 102, 37);
		}
		
		// text bubbles
		Txt.TF_wordWrap = true;
		Txt.TF_linebreakPix = 29;
		String text = "<fs24>In this panel, you can choose which kind of deck you'll use in the duel ahead. Pick 'self made' if you want to use a deck you've made yourself. Pick 'generated' if you want the game to build a deck for you.";
		Txt.RenderText(text, -1, 0f, 0f, 1014, 120, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 700, 0, 0, 1014, 120);
		text = "<fs24>If you wish to choose another self made deck, use the 'select' button. If you want to change the cards in your current deck, " + vrs.ClickTap + " the 'edit deck' button. " + vrs.ClickTapCap + " the 'flagship' to modify your flagship.";
		Txt.RenderText(text, -1, 0f, 0f, 1014, 120, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 820, 0, 0, 1014, 120);
		text = "<fs24>A generated deck can contain two different races (or colors) of cards. " + vrs.ClickTapCap + " the icons to select the races you want to be present in your deck. For a deck with a single color, simply select the same race twice.";
		Txt.RenderText(text, -1, 0f, 0f, 1014, 120, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1024, 860, 0, 0, 1014, 120);
		text = "<fs24>Your opponent's deck can contain two different races (or colors) of cards. " + vrs.ClickTapCap + " the icons to select the races you want your opponent to use. For a deck with a single color, simply select the same race twice.\n" + vrs.ClickTapCap + " 'play' to start the duel!";
		Txt.RenderText(text, -1, 0f, 0f, 1014, 160, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1024, 700, 0, 0, 1014, 160);
		
		// race icons
		for(i = 0 ; i < 9 ; i ++) {
			vrs.BMD[100].DrawPix(121 + i * 76, 563, 0, 4 + i * 84, 550, 84, 64, true);
		}
		vrs.BMD[100].DrawPix(805, 563, 0, 676, 418, 84, 64, true);
		
		// race icon highlight images
		vrs.BMD[100].DrawPix(4, 630, 0, 4, 614, 756, 64, false);
		vrs.BMD[100].DrawPix(760, 630, 0, 676, 482, 84, 64, false);
		
		// highlight frames
		for(i = 0 ; i < 10 ; i ++) {
			vrs.BMD[100].DrawPix(13 + i * 84, 637, 3, 6, 292, 33, 10, true);
			vrs.BMD[100].DrawPix(46 + i * 84, 637, 3, 269, 292, 33, 10, true);
			vrs.BMD[100].DrawPix(13 + i * 84, 677, 3, 6, 302, 33, 10, true);
			vrs.BMD[100].DrawPix(46 + i * 84, 677, 3, 269, 302, 33, 10, true);
		}
		
		// deck select / cards panel text
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_charSpace = 0;
		Txt.TF_align = 0;
		vrs.BMD[100].DrawPix(12, 437, 0, 1556, 296, 46, 36, true);
		// The label shows ActDeck plus one, so the no-deck value -1 shows "0.".
		Txt.RenderText((Plr.ActDeck + 1) + ".", -1, 0f, 0f, 60, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 62, 439, 0, 0, 60, 37);
		text = "(no deck)";
		// A negative ActDeck means no deck is selected. Every per-deck field below falls back to a
		// default in that case.
		if(Plr.ActDeck >= 0) text = Plr.Decks[Plr.ActDeck].Name;
		Txt.RenderText(text, -1, 0f, 0f, 2048, 37, true, true);
		// Renders at full width only to measure TF_finWidth. Each pass drops six characters and
		// adds "..." until the width fits 530 pixels, a net loss of three characters per pass.
		while(Txt.TF_finWidth > 530) {
			text = text.substring(0, text.length() - 6) + "...";
			Txt.RenderText(text, -1, 0f, 0f, 2048, 37, true, true);
		}
		// Renders again into a 530-pixel box so that only the fitted text is copied.
		Txt.RenderText(text, -1, 0f, 0f, 530, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 111, 439, 0, 0, 530, 37);
		if(Plr.ActDeck >= 0) {
			// BaseEng picks a 72-pixel tile in the strip starting at x 4. For example, BaseEng 2
			// selects x 148.
			vrs.BMD[100].DrawPix(747, 419, 0, 4 + Plr.Decks[Plr.ActDeck].BaseEng * 72, 402, 72, 72, false);
		}
		vrs.BMD[100].DrawPix(874, 437, 0, 1556, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(977, 437, 0, 1596, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(1080, 437, 0, 1636, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(1204, 437, 0, 1556, 296, 46, 36, true);
		Txt.TF_charSpace = 1;
		// Ship, structure, action and total card counts each default to "0" without a deck.
		text = "0"; if(Plr.ActDeck >= 0) text = "" + Plr.Decks[Plr.ActDeck].ShipCtr;
		Txt.RenderText(text, -1, 0f, 0f, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 911, 439, 0, 0, 50, 37);
		text = "0"; if(Plr.ActDeck >= 0) text = "" + Plr.Decks[Plr.ActDeck].StructCtr;
		Txt.RenderText(text, -1, 0f, 0f, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1012, 439, 0, 0, 50, 37);
		text = "0"; if(Plr.ActDeck >= 0) text = "" + Plr.Decks[Plr.ActDeck].ActCtr;
		Txt.RenderText(text, -1, 0f, 0f, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1121, 439, 0, 0, 50, 37);
		text = "0"; if(Plr.ActDeck >= 0) text = "" + Plr.Decks[Plr.ActDeck].CardCtr;
		Txt.RenderText(text, -1, 0f, 0f, 50, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1256, 439, 0, 0, 50, 37);

		// "your deck" label
		MaxID += UI.DefaultUIelem(3, 148, 36, 420, 58, MaxID, 2);
		UI.RElem[MaxID].SimpleAdd(147, 34, 422, 62, 0.6f * UI.Sett_DrkOpac, 6, 100, 974, 210, 422, 62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(208, 36, 300, 58, 1f, 9, 100, 814, 350, 300, 58);
		MaxID++;
		
		// deck type buttons (self made / generated)
		for(i = 0 ; i < 2 ; i ++) {
			// The self-made and generated type buttons sit at x 589 and 1031. Each has a dark
			// base, a button frame and a header caption.
			UI.RElem[MaxID].SimpleAdd(589 + i * 442, 35, 422, 56, 0.6f * UI.Sett_DrkOpac, 6, 100, 977, 210, 422, 56);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(588 + i * 442, 34, 424, 62, 1f * UI.Sett_BtnOpac, 7, 100, 1404, 210, 424, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(650 + i * 442, 36, 300, 58, 1f, 9, 100, 1124 + i * 310, 350, 300, 58);
			MaxID++;
		}
		
		UI.RElem[MaxID].SimpleAdd(293, 255, 1014, 120, 1f, 12, 100, 4, 700, 1014, 120);
		MaxID++;
		
		// !! self made deck elements start here !! ******************
		
		SelfMadeDeckIDstart = MaxID;
		
		// Everything from SelfMadeDeckIDstart to SelfMadeDeckIDend is shown only when PlrDeckType
		// is 0.
		UI.RElem[MaxID].SimpleAdd(148, 104, 700, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 4, 280, 700, 62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(892, 104, 72, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 894, 210, 72, 62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(1008, 104, 444, 62, 0.6f * UI.Sett_DrkOpac, 9, 100, 714, 280, 444, 62);
		MaxID++;
		
		MaxID += UI.DefaultUIelem(3, 149, 106, 698, 58, MaxID, 3);
		MaxID += UI.DefaultUIelem(3, 893, 106, 70, 58, MaxID, 3);
		MaxID += UI.DefaultUIelem(3, 1009, 106, 442, 58, MaxID, 3);
		for(i = 0 ; i < 2 ; i ++) MaxID += UI.DefaultUIelem(4, 869 + i * 116, 110, 16, 50, MaxID, 3);
		
		// Shows the deck summary row painted above, with the number, name, base icon and counts,
		// as one 1302-pixel strip.
		UI.RElem[MaxID].SimpleAdd(149, 106, 1302, 58, 1f, 9, 100, 4, 426, 1302, 58);
		MaxID++;
		// self made deck buttons (select / edit / flagship)
		for(i = 0 ; i < 3 ; i ++) {
			// The select, edit and flagship buttons sit at x 362, 668 and 974. Each caption
			// element takes the ID right after its DefaultUIelem block.
			MaxID += UI.DefaultUIelem(2, 362 + i * 306, 176, 264, 58, MaxID, 3);
			UI.RElem[MaxID].SimpleAdd(362 + i * 306, 176, 264, 58, 1f, 12, 100, 4 + i * 270, 500, 264, 58);
			MaxID++;
		}
		for(i = 0 ; i < 2 ; i ++) MaxID += UI.DefaultUIelem(4, 646 + i * 306, 180, 16, 50, MaxID, 3);
		
		UI.RElem[MaxID].SimpleAdd(293, 345, 1014, 120, 1f, 12, 100, 4, 820, 1014, 120);
		MaxID++;
		
		// Closes the self-made range, which also opens the generated range used by RTinputs.
		SelfMadeDeckIDend = MaxID;
		
		// !! generate deck elements start here !! *******************
		
		// race rows
		for(i = 0 ; i < 2 ; i ++) {
			// Two race rows at y 104 and 174, each with a dark base, frames from BMD[3] and the
			// atlas, a race label and the icon strip.
			UI.RElem[MaxID].SimpleAdd(359, 104 + i * 70, 882, 62, 0.6f * UI.Sett_DrkOpac, 6, 100, 4, 210, 882, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(358, 104 + i * 70, 22, 62, 1f * UI.Sett_BtnOpac, 7, 3, 154, 4, 22, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(480, 104 + i * 70, 762, 62, 1f * UI.Sett_BtnOpac, 7, 100, 1166, 280, 762, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(370, 106 + i * 70, 102, 58, 1f, 9, 100, 14 + i * 884, 566, 102, 58);
			MaxID++;
			// The 768-wide strip at 121,563 holds all ten race icons: nine at steps of 76 from
			// 121, plus the tenth at 805 (121 + 9 x 76).
			UI.RElem[MaxID].SimpleAdd(477, 103 + i * 70, 768, 64, 1f, 9, 100, 121, 563, 768, 64);
			MaxID++;
		}
		
		UI.RElem[MaxID].SimpleAdd(293, 345, 1014, 160, 1f, 12, 100, 1024, 860, 1014, 160);
		MaxID++;
		GenerateDeckIDend = MaxID;
		
		// !! enemy deck element starts here !! **********************
		
		MaxID += UI.DefaultUIelem(3, 590, 486, 420, 58, MaxID, 2);
		// The opponent block repeats the generated layout 450 pixels lower. It lies outside both
		// toggled ranges, so it always stays visible.
		UI.RElem[MaxID].SimpleAdd(589, 484, 422, 62, 0.6f * UI.Sett_DrkOpac, 6, 100, 974, 210, 422, 62);
		MaxID++;
		UI.RElem[MaxID].SimpleAdd(650, 486, 300, 58, 1f, 9, 100, 1744, 350, 300, 58);
		MaxID++;
		
		// race rows
		for(i = 0 ; i < 2 ; i ++) {
			UI.RElem[MaxID].SimpleAdd(359, 554 + i * 70, 882, 62, 0.6f * UI.Sett_DrkOpac, 6, 100, 4, 210, 882, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(358, 554 + i * 70, 22, 62, 1f * UI.Sett_BtnOpac, 7, 3, 154, 4, 22, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(480, 554 + i * 70, 762, 62, 1f * UI.Sett_BtnOpac, 7, 100, 1166, 280, 762, 62);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(370, 556 + i * 70, 102, 58, 1f, 9, 100, 14 + i * 884, 566, 102, 58);
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(477, 553 + i * 70, 768, 64, 1f, 9, 100, 121, 563, 768, 64);
			MaxID++;
		}
		
		UI.RElem[MaxID].SimpleAdd(293, 710, 1014, 120, 1f, 12, 100, 1024, 700, 1014, 120);
		MaxID++;
		
		// sub element buttons
		SubIDstart = MaxID + (FixBtnCount);
		// All three sub IDs sit FixBtnCount past the last render ID, leaving room between them.
		SubIDend = MaxID + (FixBtnCount);
		SubBtnIDend = MaxID + (FixBtnCount);
		
		// Runs last so the texture receives everything painted above.
		vrs.BMD[100].DrawToTxtr();
	}
	
	/**
	 * Creates the 48 fixed interactive elements, each with a mouse-over ID. The IDs are 1 to 3 for
	 * menu buttons, 10 to 19 and 20 to 29 for the two opponent race rows, 30 and 31 for the deck
	 * types, 32 to 34 for the self-made buttons, and 40 to 49 and 50 to 59 for the generated race
	 * rows. Each element also gets a distinct render ID taken from MaxID.
	 */
	public static void MOinits() {
		int i = 0;
		
		// menu buttons
		for(i = 0 ; i < 3 ; i ++) {
			UI.IElem[i].SimpleAdd(91 + i * 577, 930, 264, 58, 1 + i, MaxID + i, 69 + i * 577, 908, 308, 102, UI.Sett_GlwOpac * 0.5f, 15, 3, 320, 84, 154, 51);
		}
		MaxID += 3;
		
		// opponent race icons
		for(i = 0 ; i < 10 ; i ++) {
			// Opponent icons sit at y 556 and 626, inside the opponent rows at 554 and 624. Icon i
			// uses highlight tile 4 + i*84 on atlas row 630.
			UI.IElem[i + 3].SimpleAdd(484 + 76 * i, 556, 70, 58, 10 + i, MaxID, 477 + 76 * i, 553, 84, 64, UI.Sett_GlwOpac, 15, 100, 4 + i * 84, 630, 84, 64);
			MaxID++;
			UI.IElem[i + 13].SimpleAdd(484 + 76 * i, 626, 70, 58, 20 + i, MaxID, 477 + 76 * i, 623, 84, 64, UI.Sett_GlwOpac, 15, 100, 4 + i * 84, 630, 84, 64);
			MaxID++;
		}
		
		// deck type buttons
		for(i = 0 ; i < 2 ; i ++) {
			UI.IElem[23 + i].SimpleAdd(590 + 442 * i, 36, 420, 58, 30 + i, MaxID + i, 568 + 442 * i, 14, 464, 102, UI.Sett_GlwOpac * 0.5f, 15, 100, 1440, 4, 232, 51);
		}
		MaxID += 2;
		
		// self made deck buttons
		for(i = 0 ; i < 3 ; i ++) {
			UI.IElem[25 + i].SimpleAdd(362 + 306 * i, 176, 264, 58, 32 + i, MaxID + i, 340 + 306 * i, 154, 308, 102, UI.Sett_GlwOpac * 0.5f, 15, 3, 320, 84, 154, 51);
		}
		MaxID += 3;
		
		// generated deck race icons
		for(i = 0 ; i < 10 ; i ++) {
			// These 20 elements, IElem 28 to 47, are the ones RTinputs enables only for generated
			// decks.
			UI.IElem[i + 28].SimpleAdd(484 + 76 * i, 106, 70, 58, 40 + i, MaxID, 477 + 76 * i, 103, 84, 64, UI.Sett_GlwOpac, 15, 100, 4 + i * 84, 630, 84, 64);
			MaxID++;
			UI.IElem[i + 38].SimpleAdd(484 + 76 * i, 176, 70, 58, 50 + i, MaxID, 477 + 76 * i, 173, 84, 64, UI.Sett_GlwOpac, 15, 100, 4 + i * 84, 630, 84, 64);
			MaxID++;
		}
		
		BtnIDstart = (FixBtnCount);
		BtnIDend = (FixBtnCount);
		
		// hide render elements if it has a fixed MO id
		for(i = 0 ; i < FixBtnCount ; i ++) {
			// Hides the render element behind each button that has one, so it only appears when
			// RTinputs turns it on.
			if(UI.IElem[i].GWid >= 0)
				UI.RElem[UI.IElem[i].GWid].Render = false;
		}
	}
	
	/**
	 * Per-frame state update. It swaps which deck panel is visible and interactive, then rebuilds
	 * every highlight from scratch: hover first, then the opponent races, the chosen deck type and
	 * the generated races.
	 */
	public static void RTinputs() {
		int i = 0;
		
		// hide the disabled panel
		if(Btl.PlrDeckType == 0) {
			// PlrDeckType 0 means self made. Any other value is treated as generated here.
			for(i = SelfMadeDeckIDstart ; i < SelfMadeDeckIDend ; i ++) UI.RElem[i].Render = true;
			for(i = SelfMadeDeckIDend ; i < GenerateDeckIDend ; i ++) UI.RElem[i].Render = false;
			// IElem 25 to 27 are the self-made buttons and 28 to 47 the generated race icons. Only
			// the visible panel responds to the mouse.
			for(i = 25 ; i < 28 ; i ++) UI.IElem[i].HasMO = true;
			for(i = 28 ; i < 48 ; i ++) UI.IElem[i].HasMO = false;
		} else {
			for(i = SelfMadeDeckIDstart ; i < SelfMadeDeckIDend ; i ++) UI.RElem[i].Render = false;
			for(i = SelfMadeDeckIDend ; i < GenerateDeckIDend ; i ++) UI.RElem[i].Render = true;
			for(i = 25 ; i < 28 ; i ++) UI.IElem[i].HasMO = false;
			for(i = 28 ; i < 48 ; i ++) UI.IElem[i].HasMO = true;
		}
		
		// hide all highlights
		for(i = 0 ; i < FixBtnCount ; i ++) {
			// Clears every highlight first, so nothing lit in an earlier frame stays on.
			if(UI.IElem[i].GWid >= 0)
				UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		
		// highlight fixed ids
		for(i = 0 ; i < FixBtnCount ; i ++) {
			// Stops at the first match, so at most one hover highlight comes from this loop.
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = true;
				break;
			}
		}
		
		// highlight enabled opponent deck
		int r1 = 10 + (int)Math.floor(Btl.OppDeckIDs[0] * 0.1);
		// The tens digit picks the first-row icon and the units digit the second-row icon. For
		// example, 37 gives floor(3.7) = 3, so r1 is 13 and r2 is 27.
		int r2 = 20 + (Btl.OppDeckIDs[0] % 10);
		for(i = 0 ; i < BtnIDend ; i ++) {
			// There is no break, because both matching icons must stay lit.
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2) && UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = true;
			}
		}
		
		// highlight selected deck type
		int id = 30; if(Btl.PlrDeckType == 1) id = 31;
		// Mouse-over ID 30 is the self-made button and 31 the generated one.
		for(i = 0 ; i < BtnIDend ; i ++) {
			if(UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == id) {
				if(UI.IElem[i].GWid >= 0) UI.RElem[UI.IElem[i].GWid].Render = true;
				break;
			}
		}
		
		// highlight generated deck races
		if(Btl.PlrDeckType == 1) {
			// Uses the same digit split with bases 40 and 50. For example, PlrGenDeckID 52 lights
			// IDs 45 and 52.
			r1 = 40 + (int)Math.floor(Btl.PlrGenDeckID * 0.1);
			r2 = 50 + (Btl.PlrGenDeckID % 10);
			for(i = 0 ; i < BtnIDend ; i ++) {
				if(UI.IElem[i].Active && UI.IElem[i].HasMO && (UI.IElem[i].MOid == r1 || UI.IElem[i].MOid == r2) && UI.IElem[i].GWid >= 0) {
					UI.RElem[UI.IElem[i].GWid].Render = true;
				}
			}
		}
	}
	
	/**
	 * Draws the visible elements among the first 400, ordered by layer, then by source texture in
	 * first-seen order, then by index. When a dialog is open, it then draws a fading black
	 * overlay, the dialog elements and the dialog hover glows.
	 */
	public static void RTrender(SpriteBatch batch) {
		int i = 0, j = 0, k = 0, e = 0, s = 0, l = 0;
		
		float CurrOpac = 1;
		// Starts from opaque white so that CurrOpac, which starts at 1, matches the batch colour.
		if(batch.getColor().a != 1) batch.setColor(1f, 1f, 1f, 1f);
		
		boolean found = false;
		
		// fill a list with used layer values
		int lCtr = 0;
		// Up to 50 distinct layers. The unused slots hold 51, so the sort pushes them to the end.
		// More than 50 distinct layers would index past the array.
		int[] lays = new int[50];
		for(i = 0 ; i < 50 ; i ++) lays[i] = 51;
		
		// fill a list with used Src values
		int sCtr = 0;
		// Distinct source indexes into vrs.BMD. Unused slots stay -1.
		int[] srcs = new int[113];
		for(i = 0 ; i < 113 ; i ++) srcs[i] = -1;
		
		// fill a list with used elements
		int eCtr = 0;
		// Only IDs 0 to 399 belong to the screen. Dialog elements start at 400 and are drawn
		// separately below.
		int[] eles = new int[400];
		for(i = 0 ; i < 400 ; i ++) eles[i] = -1;
		
		// -------------------------------------------------
		
		for(i = 0 ; i < 400 ; i ++) {
			// Elements need both Active and Render. RTinputs changes only Render.
			if(UI.RElem[i].Active && UI.RElem[i].Render) {
				
				// get elements
				eles[eCtr] = i;
				eCtr++;
				
				// layers
				k = UI.RElem[i].Layer;
				// Linear search keeps each layer once. The same is done for sources below.
				found = false;
				for(j = 0 ; j < lCtr ; j ++) {
					if(lays[j] == k) { found = true; break; }
				}
				if(!found) {
					lays[lCtr] = k;
					lCtr++;
				}
				
				// source indexes
				k = UI.RElem[i].Src;
				found = false;
				for(j = 0 ; j < sCtr ; j ++) {
					if(srcs[j] == k) { found = true; break; }
				}
				if(!found) {
					srcs[sCtr] = k;
					sCtr++;
				}
			}
		}
		
		// sort the array
		Arrays.sort(lays);
		
		// After sorting, the first lCtr entries are the used layers in ascending order, provided
		// every layer is below 51. For example, layers 9, 6 and 12 become 6, 9, 12, 51 and so on.
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		// internal vars
		int x = 0, y = 0, w = 0, h = 0, srcX = 0, srcY = 0, srcW = 0, srcH = 0;
		
		// spritebatch drawing commands
		for(l = 0 ; l < lCtr ; l ++) {
			// For each layer, elements sharing a texture are drawn together, so SpriteBatch
			// switches textures fewer times. The cost grows as layers x sources x elements.
			for(s = 0 ; s < sCtr ; s ++) {
				for(e = 0 ; e < eCtr ; e ++) {
					// do rendering if all conditions are met
					if(UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						
						// get data
						x = UI.RElem[eles[e]].Rx;
						// Converts a top-down rectangle to libGDX's bottom-up Y in a 1000-high
						// space. For example, Ry 930 with Rh 58 gives y 12.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						
						// change opacity
						if(CurrOpac != UI.RElem[eles[e]].Opac) {
							// setColor is called only when the opacity changes between consecutive
							// draws.
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1f, 1f, 1f, CurrOpac);
						}
						
						// rendering
						if(w != srcW || h != srcH || UI.RElem[eles[e]].FlipH || UI.RElem[eles[e]].FlipV) {
							batch.draw(
									vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH,
									UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV
							);
						} else {
							// Same size and no flip: the source region is drawn one to one.
							batch.draw(
									vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h
							);
						}
					}
				}
			}
		}
		
		// Reset opacity
		CurrOpac = 1f;
		// Restores opaque white so the dialog pass and later batch users start unfaded.
		batch.setColor(1f, 1f, 1f, CurrOpac);
		
		// Dialog boxes
		if(vrs.DialogBox > 0) {
			// The black overlay covers the whole camera area, with alpha taken from DialogFade.
			batch.setColor(1f, 1f, 1f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0f, 0f, vrs.camW, vrs.camH);
			batch.setColor(1f, 1f, 1f, 1f);
			
			CurrOpac = 1f;
			
			// Dia
			for(e = 400 ; e < Dia.RelemID ; e ++) {
				// do rendering if all conditions are met
				if(UI.RElem[e].Render) {
					
					// get data
					x = UI.RElem[e].Rx;
					// Dialog elements run from 400 up to Dia.RelemID. They are drawn in index
					// order, and only Render is checked.
					y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					
					// change opacity
					if(CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1f, 1f, 1f, CurrOpac);
					}
					
					// rendering
					if(w != srcW || h != srcH || UI.RElem[e].FlipH || UI.RElem[e].FlipV) {
						batch.draw(
								vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH,
								UI.RElem[e].FlipH, UI.RElem[e].FlipV
						);
					} else {
						batch.draw(
								vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h
						);
					}
				}
			}
			
			// Draw Dialog box mouse overs
			for(i = 0 ; i < Dia.DiaMoCtr ; i++) {
				// Dialog hover IDs are 900 plus the entry index. Each entry in DiaMos takes 10
				// slots, and fields 4 to 9 give X, Y, source X, source Y, source width and source
				// height.
				if(vrs.MouseOver == i + 900) {
					batch.setColor(1f, 1f, 1f, UI.Sett_GlwOpac * 0.5f);
					// Draws at twice the source size. Y is flipped using a fixed 102 rather than
					// the entry's height.
					batch.draw(
							vrs.BMD[6].Txtr,
							Dia.DiaMos[i * 10 + 4], 1000 - Dia.DiaMos[i * 10 + 5] - 102,						// X, Y(flipped)
							Dia.DiaMos[i * 10 + 8] * 2, Dia.DiaMos[i * 10 + 9] * 2,								// Width, Height
							Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9],	// SX, SY, SW, SH
							false, false
					);
				}
			}
			// Leaves the batch opaque for whatever draws next.
			batch.setColor(1f, 1f, 1f, 1f);
		}
	}
	
	public static void CleanUp() {
		// Releases the atlas images that ScreenInits and PreRnds prepared.
		vrs.BMD[100].DisposeImgs();
	}
	
}
