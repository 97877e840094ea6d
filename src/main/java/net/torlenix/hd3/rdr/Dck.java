package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.vrs;

public class Dck {
	//loading
	public static int DeckListOffset = -1; //list offset (scroll)
	public static int DeckListCount = 0; //how many decks
	public static int[] VisibleDecks = new int[9]; //the deck list as loaded numerically in the major list
	public static String DeckListInfoStr = ""; //the info under the list
	public static int DeckListPrevState = 0; //the state prior to this, to return when done
	
	public static void DeckListUpdate() {
		//a deck has been summoned/deleted, adjust 
		int i = 0, j = 0;
		DeckListCount = 0;
		for(i = 0; i < 36; i++) {
			if(Plr.Decks[i].Active) {
				DeckListCount += 1;
			}
		}
		for(i = 0; i < 9; i++) {
			VisibleDecks[i] = -1;
		}
		// The offset is recentred only while it is negative (starts at -1). Otherwise the current
		// scroll position is kept.
		if(DeckListOffset < 0) {
			//ensure offset is appropriate
			if(DeckListCount < 10) {
				DeckListOffset = 0;
			} else {
				// Places the active deck in the middle of the 9 rows, clamped to the list ends.
				// With 30 decks, ActDeck 20 gives 16; ActDeck 28 gives 24, clamped to 21.
				DeckListOffset = Plr.ActDeck - 4;
				if(DeckListOffset < 0) {
					DeckListOffset = 0;
				}
				if(DeckListOffset > DeckListCount - 9) {
					DeckListOffset = DeckListCount - 9;
				}
			}
		}
		//populate list
		j = 0;
		for(i = 0; i < 36; i++) {
			if(Plr.Decks[i].Active) {
				if(i >= DeckListOffset && i < DeckListOffset + 9) {
					Plr.Decks[i].Visible = true;
					VisibleDecks[j] = i;
					j += 1;
				} else {
					Plr.Decks[i].Visible = false;
				}
			}
		}
		//populate info string
		if(DeckListCount > 0) {
			// Example: offset 0, 9 rows filled, 12 decks gives "decks 1 to 9 of 12".
			DeckListInfoStr = "decks " + (DeckListOffset + 1)
					+ " to " + (DeckListOffset + j) + " of " + DeckListCount;
		} else {
			DeckListInfoStr = "no decks found";
		}
	}
	
	//rendering
	private static int MaxID = -1; //ID counter
	private static int ArrowID = -1; //ID of first of the arrow images (9)
	private static int EntBkgID = -1; //ID of first row background
	private static int EntConID = -1; //ID of first row content
	//previous display details
	private static String DeckSel = ""; //prev selected deck
	private static String DeckCount = ""; //prev loaded deck count
	private static int[] DeckNums = new int[12]; //up to 12 numbers
	private static String[] DeckNames = new String[12]; //up to 12 names
	private static int[] DeckStats = new int[12]; //up to 12 packed stats
	
	public static void ScreenInits() {
		//the screen has changed - prepare for rendering
		int i = 0;
		int off = 0;
		int[] a = new int[0];
		
		//clear values
		MaxID = -1;
		ArrowID = -1;
		EntBkgID = -1;
		EntConID = -1;
		DeckSel = "";
		DeckCount = "";
		// Clearing the caches forces VarContentsPre and PreDeckContents to redraw everything after
		// a screen change.
		for(i = 0; i < 12; i++) {
			DeckNums[i] = -1;
			DeckNames[i] = "";
			DeckStats[i] = -1;
		}
		
		//clear textures (3 total here)
		UI.ResetElements();
		vrs.BMD[100].Initer(0, 1024, 512, 1024, 512, true, true);
		vrs.BMD[101].Initer(0, 1024, 128, 1024, 128, true, true);
		vrs.BMD[102].Initer(0, 1024, 512, 1024, 512, true, true);
		
		//default bars
		off = 0;
		// DefaultUIelem returns how many elements it added, which moves off forward.
		off += UI.DefaultUIelem(0, 0, 0, 1600, 70, off, 0);
		off += UI.DefaultUIelem(0, 0, 930, 1600, 70, off, 0);
		//icons
		a = new int[]{830, 942, 1154, 1366, 232, 344, 556, 1042, 1254, 1366};
		// The first 4 icons sit in the top bar (y 10), the rest in the bottom bar (y 940).
		for(i = 0; i < 10; i++) {
			if(i <= 3) {
				off += UI.DefaultUIelem(
						4, a[i], 10, 16, 50, off, 1);
			} else {
				off += UI.DefaultUIelem(
						4, a[i], 940, 16, 50, off, 1);
			}
		}
		//big buttons
		a = new int[]{852, 6, 254, 936, 1276, 936};
		// a holds x,y pairs, one pair per button.
		for(i = 0; i < 3; i++) {
			off += UI.DefaultUIelem(
					6, a[i*2], a[i*2+1], 70, 58, off, 1);
		}
		//small buttons
		a = new int[]{964, 6, 1176, 6, 1388, 6, 42, 936, 366, 936, 1064, 936, 1388, 936};
		for(i = 0; i < 7; i++) {
			off += UI.DefaultUIelem(
					2, a[i*2], a[i*2+1], 170, 58, off, 1);
		}
		
		// MaxID is the next free element id. PreRnds and then MOinits keep adding from it, so they
		// must run in that order after this.
		MaxID = off;
	}
	
	public static void PreRnds() {
		//static tex
		int i;
		
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		
		vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
		//option texts
		Txt.RenderText("EDIT", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14, 17, 0, 0, 150, 37);
		Txt.RenderText("DELETE", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 438, 17, 0, 0, 150, 37);
		//icons
		vrs.BMD[100].DrawPix(240, 12, 0, 1606, 296, 46, 46, true);
		vrs.BMD[100].DrawPix(318, 12, 0, 1656, 296, 46, 46, true);
		//edit/delete button window
		UI.RElem[MaxID].SimpleAdd(964, 6, 594, 58, 1, 6, 100,
				4, 4, 594, 58);
		MaxID += 1;
		
		//nav texts
		Txt.RenderText("NEXT", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,
				468, 219, 0, 0, 150, 37);
		Txt.RenderText("EXIT", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,
				792, 219, 0, 0, 150, 37);
		//next
		UI.RElem[MaxID].SimpleAdd(
				1064, 936, 494, 58, 1, 6, 100,
				458, 206, 494, 58);
		MaxID += 1;
		
		//nav texts
		Txt.RenderText("CREATE", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,
				14, 359, 0, 0, 150, 37);
		Txt.RenderText("PREV", -1, 0, 0, 150, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap,
				338, 359, 0, 0, 150, 37);
		//prev
		UI.RElem[MaxID].SimpleAdd(
				42, 936, 494, 58, 1, 6, 100,
				4, 346, 494, 58);
		MaxID += 1;
		
		//window frames
		vrs.BMD[100].DrawPix(787, 70, 0, 836, 1836, 34, 58, false);
		vrs.BMD[100].DrawPix(821, 70, 0, 970, 1836, 34, 58, false);
		vrs.BMD[100].DrawPix(7, 138, 0, 836, 1836, 159, 58, false);
		vrs.BMD[100].DrawPix(166, 138, 0, 844, 1836, 152, 58, false);
		vrs.BMD[100].DrawPix(318, 138, 0, 875, 1836, 129, 58, false);
		vrs.BMD[100].DrawPix(7, 208, 100, 7, 138, 243, 58, false);
		vrs.BMD[100].DrawPix(250, 208, 100, 248, 138, 199, 58, false);
		vrs.BMD[100].DrawPix(7, 278, 100, 7, 138, 397, 58, false);
		vrs.BMD[100].DrawPix(404, 278, 100, 148, 138, 299, 58, false);
		vrs.BMD[100].DrawPix(7, 70, 100, 7, 138, 399, 58, false);
		vrs.BMD[100].DrawPix(406, 70, 100, 80, 138, 367, 58, false);
		//stat icons
		vrs.BMD[100].DrawPix(466, 147, 0, 1556, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(569, 147, 0, 1596, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(672, 147, 0, 1636, 346, 36, 36, true);
		vrs.BMD[100].DrawPix(796, 147, 0, 1556, 296, 46, 36, true);
		//arrows
		vrs.BMD[100].DrawPix(606, 4, 3, 208, 84, 34, 51, false);
		vrs.BMD[100].DrawPix(640, 4, 3, 281, 84, 34, 51, false);
		//selected deck window
		UI.RElem[MaxID].SimpleAdd(
				41, 4, 770, 62, 0.6f*UI.Sett_DrkOpac, 3, 100,
				5, 68, 770, 62);
		MaxID += 1;
		//selected deck label area
		MaxID += UI.DefaultUIelem(
				3, 42, 6, 768, 58, MaxID, 1);
		//selected deck inner area
		UI.RElem[MaxID].SimpleAdd(
				42, 6, 768, 58, 1, 6, 101,
				4, 4, 768, 58);
		MaxID += 1;
		//selected deck list window
		UI.RElem[MaxID].SimpleAdd(
				577, 934, 446, 62, 0.6f*UI.Sett_DrkOpac, 3, 100,
				5, 206, 446, 62);
		MaxID += 1;
		//selected deck list label area
		MaxID += UI.DefaultUIelem(
				3, 578, 936, 444, 58, MaxID, 1);
		//selected deck list inner area
		UI.RElem[MaxID].SimpleAdd(
				578, 936, 444, 58, 1, 6, 101,
				4, 74, 444, 58);
		MaxID += 1;
		
		//arrows
		ArrowID = MaxID;
		MaxID += UI.DefaultUIelem(8, 26, 109, 30, 50, MaxID, 1);
		MaxID += UI.DefaultUIelem(8, 61, 109, 30, 50, MaxID, 1);
		MaxID += UI.DefaultUIelem(7, 1514, 109, 30, 50, MaxID, 1);
		MaxID += UI.DefaultUIelem(7, 1549, 109, 30, 50, MaxID, 1);
		MaxID += UI.DefaultUIelem(10, 26, 109, 44, 64, MaxID, 3);
		MaxID += UI.DefaultUIelem(10, 61, 109, 44, 64, MaxID, 3);
		MaxID += UI.DefaultUIelem(9, 1514, 109, 44, 64, MaxID, 3);
		MaxID += UI.DefaultUIelem(9, 1549, 109, 44, 64, MaxID, 3);
		//cursor
		UI.RElem[MaxID].SimpleAdd(
				891, 96, 72, 72, 1f*UI.Sett_GlwOpac, 9, 0,
				4, 474, 72, 72);
		MaxID += 1;
		//make all images "off" for now
		for(i = ArrowID; i < ArrowID + 9; i++) {
			UI.RElem[i].Render = false;
		}
		
		//row backgrounds for each deck
		EntBkgID = MaxID; //for clearing them out on render
		for(i = 0; i < 9; i++) {
			MaxID += UI.DefaultUIelem(
					1, 106, 97+92*i, 1388, 70, MaxID, 0);
			MaxID += UI.DefaultUIelem(
					4, 868, 107+92*i, 16, 50, MaxID, 1);
			MaxID += UI.DefaultUIelem(
					4, 984, 107+92*i, 16, 50, MaxID, 1);
			
			UI.RElem[MaxID].SimpleAdd(
					147, 97+4+92*i, 700, 62, 0.6f*UI.Sett_DrkOpac, 3, 100,
					5, 276, 700, 62);
			MaxID += 1;
			MaxID += UI.DefaultUIelem(
					3, 148, 103+92*i, 698, 58, MaxID, 1);
			
			UI.RElem[MaxID].SimpleAdd(
					891, 97+4+92*i, 72, 62, 0.6f*UI.Sett_DrkOpac, 3, 100,
					785, 68, 72, 62);
			MaxID += 1;
			MaxID += UI.DefaultUIelem(
					3, 892, 103+92*i, 70, 58, MaxID, 1);
			
			UI.RElem[MaxID].SimpleAdd(
					1007, 97+4+92*i, 444, 62, 0.6f*UI.Sett_DrkOpac, 3, 100,
					5, 136, 444, 62);
			MaxID += 1;
			MaxID += UI.DefaultUIelem(
					3, 1008, 103+92*i, 442, 58, MaxID, 1);
		}
		//make all images off for now
		for(i = EntBkgID; i < EntBkgID + 135; i++) {
			UI.RElem[i].Render = false;
		}
		//make content images; they will need to be respositioned
		//for each entry: icon, number, name, engine icon, stats
		EntConID = MaxID; //for clearing them out on render
		for(i = 0; i < 9; i++) {
			UI.RElem[MaxID].SimpleAdd(
					147+8, 97+16+92*i, 48, 38, 1, 6, 100,
					795, 146, 48, 38);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(
					147+57, 97+13+92*i, 64, 44, 1, 6, 102,
					0, 0, 64, 44);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(
					147+106, 97+13+92*i, 540, 44, 1, 6, 102,
					62, 0, 540, 44);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(
					891, 96+0+92*i, 72, 72, 1, 6, 0,
					4, 402, 72, 72);
			MaxID += 1;
			UI.RElem[MaxID].SimpleAdd(
					891+126, 97+13+92*i, 424, 44, 1, 6, 102,
					600, 0, 424, 44);
			MaxID += 1;
		}
		//make all of them off
		for(i = EntConID; i < EntConID + 45; i++) {
			UI.RElem[i].Render = false;
		}
		
		//all textures are set up, draw them
		vrs.BMD[100].DrawToTxtr();
	}
	
	public static void MOinits() {
		//setups
		int i;
		
		//non activated mouseovers
		UI.IElem[0].SimpleAdd(
				964, 6, 170, 58, 1, MaxID,
				942, -16, 214, 102, UI.Sett_GlwOpac*0.5f,
				9, 3, 208, 84, 107, 51);
		UI.IElem[1].SimpleAdd(
				1176, 6, 85, 58, 2, MaxID+1,
				1154, -16, 136, 102, UI.Sett_GlwOpac*0.5f,
				9, 100, 606, 4, 68, 51);
		UI.IElem[2].SimpleAdd(
				1261, 6, 85, 58, 3, MaxID+2,
				1239, -16, 136, 102, UI.Sett_GlwOpac*0.5f,
				9, 100, 606, 4, 68, 51);
		UI.IElem[3].SimpleAdd(
				1388, 6, 170, 58, 4, MaxID+3,
				1366, -16, 214, 102, UI.Sett_GlwOpac*0.5f,
				9, 3, 208, 84, 107, 51);
		UI.IElem[4].SimpleAdd(
				42, 936, 170, 58, 5, MaxID+4,
				42-22, 936-22, 214, 102, UI.Sett_GlwOpac*0.5f,
				9, 3, 208, 84, 107, 51);
		UI.IElem[5].SimpleAdd(
				366, 936, 170, 58, 7, MaxID+5,
				366-22, 936-22, 214, 102, UI.Sett_GlwOpac*0.5f,
				9, 3, 208, 84, 107, 51);
		UI.IElem[6].SimpleAdd(
				1064, 936, 170, 58, 8, MaxID+6,
				1064-22, 936-22, 214, 102, UI.Sett_GlwOpac*0.5f,
				9, 3, 208, 84, 107, 51);
		UI.IElem[7].SimpleAdd(
				1388, 936, 170, 58, 9, MaxID+7,
				1388-22, 936-22, 214, 102, UI.Sett_GlwOpac*0.5f,
				9, 3, 208, 84, 107, 51);
		// Reserves the ids used as glow overlays by the 8 buttons above.
		MaxID += 8;
		//self entries (@100-108 for 0-8) cursor 891, 96, 72, 72
		for(i = 0; i < 9; i++) {
			UI.IElem[i+8].SimpleAdd(
					106, 97+0+i*92, 1388, 70, 100+i, MaxID+i,
					891, 96+0+i*92, 72, 72, 1f*UI.Sett_GlwOpac,
					9, 0, 4, 474, 72, 72);
		}
		MaxID += 9;
		for(i = 0; i < 8; i++) {
			UI.RElem[UI.IElem[i].GWid].Render = false;
		}
		// Rows start unarmed until RTinputs finds which hold a deck.
		for(i = 8; i < 17; i++) {
			UI.IElem[i].HasMO = false;
			UI.RElem[UI.IElem[i].GWid].Render = false;
		}
	}
	
	/**
	 * Redraws only text that differs from what was last drawn. Passing draw false lets the caller
	 * delay the texture upload.
	 */
	public static void VarContentsPre(boolean draw) {
		//background texts that may change; update prev as necessary
		//(this way can make sure they always display)
		//DeckSel, DeckCount (need to check for change)
		boolean UpdateNeeded = false;
		String text = "";
		
		//selected deck name
		if(Plr.ActDeck >= 0) {
			text = (Plr.ActDeck+1) + ". " + Plr.Decks[Plr.ActDeck].Name;
		} else {
			text = "No deck selected.";
		}
		if(!text.equals(DeckSel)) {
			UpdateNeeded = true;
			vrs.BMD[101].ClearPixmap(0, 0, 776, 66);
			DeckSel = text;
				//draw text
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_align = 0;
				Txt.TF_charSpace = 0;
				vrs.BMD[101].DrawPix(11, 15, 100, 796, 147, 46, 36, false);
				if(Plr.ActDeck >= 0) {
					text = (Plr.ActDeck+1) + ".";
					Txt.RenderText(text, -1, 0, 0, 60, 37, true, false);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 61, 17, 0, 0, 60, 37);
					text = Plr.Decks[Plr.ActDeck].Name;
					// The text is measured at 2048 wide so the measurement is not cut off.
					Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
					//trim if necessary
					while(Txt.TF_finWidth > 640) {
						text = text.substring(0, text.length()-6) + "...";
						Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
					}
					// Final render at the width that is actually copied.
					Txt.RenderText(text, -1, 0, 0, 640, 37, true, false);
					vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 110, 17, 0, 0, 640, 37);
				}
		}
		//deck count
		if(!DeckListInfoStr.equals(DeckCount)) {
			UpdateNeeded = true;
			vrs.BMD[101].ClearPixmap(0, 70, 452, 66);
			DeckCount = DeckListInfoStr;
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_charSpace = 0;
			Txt.RenderText(DeckCount, -1, 0, 0, 424, 37, true, false);
			vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[4].Pmap, 14, 87, 0, 0, 424, 37);
		}
		if(draw && UpdateNeeded) {
			vrs.BMD[101].DrawToTxtr();
		}
	}
	
	public static void SetVisibleDecks() {
		//decklist has been updated
		//will enable and disable inputs for display
		int i = 0, j = 0;
		//disable all for now
		for(i = EntBkgID; i < EntBkgID + 135; i++) {
			UI.RElem[i].Render = false;
		}
		//enable the rows that hold a deck
		for(i = 0; i < 9; i++) {
			if(VisibleDecks[i] >= 0) {
				for(j = EntBkgID+i*15; j < EntBkgID+(i+1)*15; j++) {
					UI.RElem[j].Render = true;
				}
			}
		}
	}
	
	/**
	 * Rows are cached as text images in BMD[102], in 12 slots per column (number, name, stats). A
	 * slot is redrawn only when no cached slot already holds the same value, so rows that just
	 * scroll reuse their images.
	 */
	public static void PreDeckContents() {
		//what's new is different, but what's the same stays
		//first find what to keep, then what to replace with it; adjust visibility too
		//make sure to remove these so they are not replaced
		int i, j, d;
		String text = "";
		boolean draw = false, found = false;
		int loc = 0;
		//standards
		boolean[] InUse = new boolean[12*3];
		int[] DatLocs = new int[9*3];
		//alts
		int[] Dnums = new int[9];
		String[] Dnames = new String[9];
		int[] Dstats = new int[9];
		//setup
		for(i = 0; i < 12*3; i++) {
			InUse[i] = false;
		}
		for(i = 0; i < 9*3; i++) {
			DatLocs[i] = -1;
		}
		for(i = 0; i < 9; i++) {
			Dnums[i] = -1;
			Dnames[i] = "";
			Dstats[i] = -1;
		}
		//make all content images off
		for(i = EntConID; i < EntConID + 45; i++) {
			UI.RElem[i].Render = false;
		}
		//find all in use already
		for(i = 0; i < 9; i++) {
			d = VisibleDecks[i];
			if(d >= 0) {
				Dnums[i] = d + 1;
				Dnames[i] = Plr.Decks[d].Name;
				//pack the four counters into one value
				Dstats[i] = Plr.Decks[d].ShipCtr*1000000+Plr.Decks[d].StructCtr*10000
						+Plr.Decks[d].ActCtr*100+Plr.Decks[d].CardCtr;
			}
		}
		// This first pass claims every exact match before anything is allocated, so the next pass
		// cannot overwrite a slot a later row still needs. Claimed values are cleared to their
		// empty markers, which the next pass skips.
		for(i = 0; i < 9; i++) {
			if(Dnums[i] >= 0) {
				for(j = 0; j < 12; j++) {
					if(DeckNums[j] == Dnums[i]) {
						InUse[j*3] = true;
						DatLocs[i*3] = j;
						Dnums[i] = -1;
						break;
					}
				}
			}
			if(!Dnames[i].equals("")) {
				for(j = 0; j < 12; j++) {
					if(DeckNames[j].equals(Dnames[i])) {
						InUse[j*3+1] = true;
						DatLocs[i*3+1] = j;
						Dnames[i] = "";
						break;
					}
				}
			}
			if(Dstats[i] >= 0) {
				for(j = 0; j < 12; j++) {
					if(DeckStats[j] == Dstats[i]) {
						InUse[j*3+2] = true;
						DatLocs[i*3+2] = j;
						Dstats[i] = -1;
						break;
					}
				}
			}
		}
		//text format
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		//locate new stuff for the old ones, and reset that row if necessary
		for(i = 0; i < 9; i++) {
			//go through each deckline, replace/update if needed
			if(Dnums[i] >= 0) {
				found = false;
				// This search is repeated because slots written for earlier rows in this same pass
				// count too, so two rows with the same name share one image.
				for(j = 0; j < 12; j++) {
					if(DeckNums[j] == Dnums[i]) {
						//already in use, and not reclaimed
						InUse[j*3] = true;
						DatLocs[i*3] = j;
						Dnums[i] = -1;
						found = true;
						break;
					}
				}
				// At most 9 of the 12 slots are ever claimed, so the "grab wherever" search always
				// finds one and loc is never left over from an earlier row.
				if(!found) {
					//locate orphaned spots
					for(j = 0; j < 12; j++) {
						if(!InUse[j*3] && DeckNums[j] < 0) {
							found = true;
							loc = j;
							break;
						}
					}
					if(!found) {
						//grab wherever
						for(j = 0; j < 12; j++) {
							if(!InUse[j*3]) {
								found = true;
								loc = j;
								break;
							}
						}
					}
					//clear location and prepare it
					InUse[loc*3] = true;
					DatLocs[i*3] = loc;
					DeckNums[loc] = Dnums[i];
					// Slot rows are 42 px apart (50-8), so 12 slots need 504 px and fit in the
					// 512-high texture. Number, name and stats sit in columns at x 0, 62 and 600.
					vrs.BMD[102].ClearPixmap(0, loc*(50-8), 64, 44);
					//render
					Txt.TF_charSpace = 0;
					Txt.TF_align = 0;
					text = Dnums[i] + ".";
					Txt.RenderText(text, -1, 0, 0, 60, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 2, 6+loc*(50-8), 0, 0, 60, 37);
					draw = true;
				}
			}
			// An empty name counts as "no name", so it gets no slot and keeps DatLocs at -1.
			if(!Dnames[i].equals("")) {
				found = false;
				for(j = 0; j < 12; j++) {
					if(DeckNames[j].equals(Dnames[i])) {
						//already in use, and not reclaimed
						InUse[j*3+1] = true;
						DatLocs[i*3+1] = j;
						Dnames[i] = "";
						found = true;
						break;
					}
				}
				if(!found) {
					//locate orphaned spots
					for(j = 0; j < 12; j++) {
						if(!InUse[j*3+1] && DeckNames[j].equals("")) {
							found = true;
							loc = j;
							break;
						}
					}
					if(!found) {
						//grab wherever
						for(j = 0; j < 12; j++) {
							if(!InUse[j*3+1]) {
								found = true;
								loc = j;
								break;
							}
						}
					}
					//clear location and prepare it
					InUse[loc*3+1] = true;
					DatLocs[i*3+1] = loc;
					DeckNames[loc] = Dnames[i];
					vrs.BMD[102].ClearPixmap(62, loc*(50-8), 540, 44);
					//render
					Txt.TF_charSpace = 0;
					Txt.TF_align = 0;
					text = Dnames[i];
					Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
					//trim if necessary
					while(Txt.TF_finWidth > 530) {
						text = text.substring(0, text.length()-6) + "...";
						Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
					}
					Txt.RenderText(text, -1, 0, 0, 530, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[4].Pmap, 64, 6+loc*(50-8), 0, 0, 530, 37);
					draw = true;
				}
			}
			if(Dstats[i] >= 0) {
				found = false;
				for(j = 0; j < 12; j++) {
					if(DeckStats[j] == Dstats[i]) {
						//already in use, and not reclaimed
						InUse[j*3+2] = true;
						DatLocs[i*3+2] = j;
						Dstats[i] = -1;
						found = true;
						break;
					}
				}
				if(!found) {
					//locate orphaned spots
					for(j = 0; j < 12; j++) {
						if(!InUse[j*3+2] && DeckStats[j] < 0) {
							found = true;
							loc = j;
							break;
						}
					}
					if(!found) {
						//grab wherever
						for(j = 0; j < 12; j++) {
							if(!InUse[j*3+2]) {
								found = true;
								loc = j;
								break;
							}
						}
					}
					//clear location and prepare it
					InUse[loc*3+2] = true;
					DatLocs[i*3+2] = loc;
					DeckStats[loc] = Dstats[i];
					vrs.BMD[102].ClearPixmap(600, loc*(50-8), 424, 44);
					//render
					Txt.TF_align = 0;
					Txt.TF_charSpace = 1;
					//stat icons from 466, 147 of the static texture
					vrs.BMD[102].DrawPix(
						601, 4+loc*(50-8), 100, 466, 147, 376, 36, false);
					//unpack each counter and draw it next to its icon
					text = (int)Math.floor(Dstats[i]*0.000001) + "";
					Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(
							vrs.BMD[4].Pmap, 638, 6+loc*(50-8), 0, 0, 50, 37);
					text = (int)Math.floor((Dstats[i]%1000000)*0.0001) + "";
					Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(
							vrs.BMD[4].Pmap, 638+101, 6+loc*(50-8), 0, 0, 50, 37);
					text = (int)Math.floor((Dstats[i]%10000)*0.01) + "";
					Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(
							vrs.BMD[4].Pmap, 638+210, 6+loc*(50-8), 0, 0, 50, 37);
					text = (Dstats[i]%100) + "";
					Txt.RenderText(text, -1, 0, 0, 50, 37, true, false);
					vrs.BMD[102].Pmap.drawPixmap(
							vrs.BMD[4].Pmap, 638+345, 6+loc*(50-8), 0, 0, 50, 37);
					draw = true;
				}
			}
		}
		//visibility is what only matters now; also set all locations for simplicity
		for(i = 0; i < 9; i++) {
			d = VisibleDecks[i];
			if(d >= 0) {
				for(j = 0; j < 5; j++) {
					UI.RElem[EntConID + i*5 + j].Render = true;
				}
				UI.RElem[EntConID + i*5+1].Sy = (50-8)*DatLocs[i*3];
				UI.RElem[EntConID + i*5+2].Sy = (50-8)*DatLocs[i*3+1];
				// The engine icons sit 72 px apart in their source strip, e.g. BaseEng 2 gives Sx
				// 148.
				UI.RElem[EntConID + i*5+3].Sx = 4+72*Plr.Decks[d].BaseEng;
				UI.RElem[EntConID + i*5+4].Sy = (50-8)*DatLocs[i*3+2];
			}
		}
		//if changes are needed, update textures
		if(draw) {
			vrs.BMD[102].DrawToTxtr();
		}
	}
	
	public static void RTinputs() {
		//go through all potentials
		int i;
		
		//remove the overlays from the previous state
		for(i = 0; i < 17; i++) {
			if(UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}
		//some need to be always armed, the rest always off now
		for(i = 8; i < 17; i++) {
			UI.IElem[i].HasMO = false;
		}
		//find again those that are truly available
		for(i = 0; i < 9; i++) {
			if(VisibleDecks[i] >= 0) {
				UI.IElem[8+i].HasMO = true;
				UI.RElem[UI.IElem[i+8].GWid].Sx = 4+72*Plr.Decks[VisibleDecks[i]].BaseEng;
			}
		}
		//show the overlay of the hovered element
		if((vrs.MouseOver >= 1 && vrs.MouseOver <= 5)
				|| (vrs.MouseOver >= 7 && vrs.MouseOver <= 9)
				|| (vrs.MouseOver >= 100 && vrs.MouseOver <= 108)) {
			for(i = 0; i < 17; i++) {
				if(UI.IElem[i].Active && UI.IElem[i].HasMO) {
					if(vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
						UI.RElem[UI.IElem[i].GWid].Render = true;
						break; //should only ever be one
					}
				}
			}
		}
		
		//is there a deck selected? need to upddate arrows if yes
		for(i = ArrowID; i < ArrowID + 9; i++) {
			UI.RElem[i].Render = false;
		}
		// Arrows and cursor show only when the active deck is on the current page. Its row is
		// ActDeck - DeckListOffset, 92 px apart, e.g. 5 - 2 = 3 gives arrow Ry 107 + 276 = 383.
		if(Plr.ActDeck >= 0 && Plr.Decks[Plr.ActDeck].Visible) {
			//each item in section is set, first 8 are arrows then cursor
			for(i = ArrowID; i < ArrowID+4; i++) {
				UI.RElem[i].Ry = 107 + 92*(Plr.ActDeck-DeckListOffset);
				UI.RElem[i+4].Ry = 100 + 92*(Plr.ActDeck-DeckListOffset);
			}
			UI.RElem[ArrowID+8].Ry = 96 + 92*(Plr.ActDeck-DeckListOffset);
			UI.RElem[ArrowID+8].Sx = 4+72*Plr.Decks[Plr.ActDeck].BaseEng;
			for(i = ArrowID; i < ArrowID+9; i++) {
				UI.RElem[i].Render = true;
			}
		}
	}
	
	public static void RTrender(SpriteBatch batch) {
		//rendering (last operations of batch)
		float CurrOpac = 1;
		// Starts at full opacity so CurrOpac matches the batch colour.
		if(batch.getColor().a != 1) {
			batch.setColor(1, 1, 1, 1);
		}
		int i = 0, j = 0, k = 0;
		boolean found = false;
		
		//collect layers, sources and elements to render
		int lCtr = 0;
		int[] lays = new int[50];
		for(i = 0; i < lays.length; i++) {
			lays[i] = 51;
		}
		int sCtr = 0;
		int[] srcs = new int[113];
		for(i = 0; i < srcs.length; i++) {
			srcs[i] = -1;
		}
		int eCtr = 0;
		int[] eles = new int[400];
		for(i = 0; i < eles.length; i++) {
			eles[i] = -1;
		}
		
		// Only elements 0-399 belong to the main screen; dialog elements start at 400 and are
		// drawn separately below.
		for(i = 0; i < eles.length; i++) {
			if(UI.RElem[i].Active && UI.RElem[i].Render) {
				//add to render list
				eles[eCtr] = i;
				eCtr += 1;
				//add to layer list
				k = UI.RElem[i].Layer;
				found = false;
				for(j = 0; j < lCtr; j++) {
					if(lays[j] == k) {
						found = true;
						break;
					}
				}
				if(!found) {
					lays[lCtr] = k;
					lCtr += 1;
				}
				//add to source list
				k = UI.RElem[i].Src;
				found = false;
				for(j = 0; j < sCtr; j++) {
					if(srcs[j] == k) {
						found = true;
						break;
					}
				}
				if(!found) {
					srcs[sCtr] = k;
					sCtr += 1;
				}
			}
		}
		
		//sort by layer; unused slots (51) end up last
		Arrays.sort(lays);
		//set these constants now to pass to the input method
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;
		
		//now render each but go through stuff specific to avoid extra checks
		int x = 0, y = 0, w = 0, h = 0;
		int srcX = 0, srcY = 0, srcW = 0, srcH = 0;
		// Layer is the outer loop so draw order follows layer. Within a layer, elements are
		// grouped by source texture.
		for(int l = 0; l < lCtr; l++) {
			for(int s = 0; s < sCtr; s++) {
				for(int e = 0; e < eCtr; e++) {
					if(UI.RElem[eles[e]].Src == srcs[s]
							&& UI.RElem[eles[e]].Layer == lays[l]) {
						x = UI.RElem[eles[e]].Rx;
						// UI positions are top-down on a 1000-high screen, while the batch draws
						// bottom-up. For example, Ry 930 with Rh 70 gives y 0.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// The batch colour changes only when opacity changes between elements.
						if(CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1, 1, 1, CurrOpac);
						}
						if(w != srcW || h != srcH
								|| UI.RElem[eles[e]].FlipH || UI.RElem[eles[e]].FlipV) {
							//odd sizing just reuse what exists
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h,
								srcX, srcY, srcW, srcH,
								UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						} else {
							//normal
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						}
					}
				}
			}
		}
		// Restores full opacity so later draws on this batch are not faded.
		if(CurrOpac != 1) {
			CurrOpac = 1;
			batch.setColor(1, 1, 1, CurrOpac);
		}
		
		if(vrs.DialogBox <= 0) {
			return;
		}
		//dialog box is active - render that on top, starting after main UI
		//make all the rest transparent, draw, then revert
		batch.setColor(1, 1, 1, vrs.DialogFade.floatValue());
		// Darkens the whole main UI by the dialog fade before the dialog elements are drawn on
		// top.
		batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
		batch.setColor(1, 1, 1, 1);
		//reset variables for the loop to not think old ones apply
		CurrOpac = 1;
		for(int e = 400; e < Dia.RelemID; e++) {
			if(UI.RElem[e].Render) {
				x = UI.RElem[e].Rx;
				y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
				w = UI.RElem[e].Rw;
				h = UI.RElem[e].Rh;
				srcX = UI.RElem[e].Sx;
				srcY = UI.RElem[e].Sy;
				srcW = UI.RElem[e].Sw;
				srcH = UI.RElem[e].Sh;
				if(CurrOpac != UI.RElem[e].Opac) {
					CurrOpac = UI.RElem[e].Opac;
					batch.setColor(1, 1, 1, CurrOpac);
				}
				if(w != srcW || h != srcH || UI.RElem[e].FlipH || UI.RElem[e].FlipV) {
					//odd sizing just reuse what exists
					batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h,
						srcX, srcY, srcW, srcH,
						UI.RElem[e].FlipH, UI.RElem[e].FlipV);
				} else {
					//normal
					batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
				}
			}
		}
		//dialog box positions
		for(i = 0; i < Dia.DiaMoCtr; i++) {
			// Dialog hover ids are 900 + entry index, and DiaMos holds 10 values per entry.
			if(vrs.MouseOver == i+900) {
				//show cursor, always 0.5
				batch.setColor(1, 1, 1, UI.Sett_GlwOpac*0.5f);
				batch.draw(vrs.BMD[6].Txtr,
						Dia.DiaMos[i*10+4], 1000-Dia.DiaMos[i*10+5]-102,
						Dia.DiaMos[i*10+8]*2, Dia.DiaMos[i*10+9]*2, //drawn at double size
						Dia.DiaMos[i*10+6], Dia.DiaMos[i*10+7],
						Dia.DiaMos[i*10+8], Dia.DiaMos[i*10+9],
						false, false);
			}
		}
		batch.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Frees the three screen textures set up in ScreenInits.
	 */
	public static void CleanUp() {
		//on exit, dispose of source images here
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
}
