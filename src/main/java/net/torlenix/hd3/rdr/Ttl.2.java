package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.vrs;

public class Ttl {
	
	public static int Phase = 0;
	public static int RndPhase = -1;
	
	/**
	 * The _Pre copies start at -1 so the first RTprerenders call redraws every region.
	 */
	private static int PlrEng          = 0;
	private static int PlrEng_Pre      = -1;
	private static int PlrCrrHP        = 75;
	private static int PlrCrrHP_Pre    = -1;
	private static int PlrMaxHP        = 75;
	private static int PlrMaxHP_Pre    = -1;
	private static int PlrHandCtr      = 7;
	private static int PlrHandCtr_Pre  = -1;
	private static int PlrDeckCtr      = 33;
	private static int PlrDeckCtr_Pre  = -1;
	
	private static int OppEng          = 0;
	private static int OppEng_Pre      = -1;
	private static int OppCrrHP        = 50;
	private static int OppCrrHP_Pre    = -1;
	private static int OppMaxHP        = 50;
	private static int OppMaxHP_Pre    = -1;
	private static int OppHandCtr      = 7;
	private static int OppHandCtr_Pre  = -1;
	private static int OppDeckCtr      = 33;
	private static int OppDeckCtr_Pre  = -1;
	
	/**
	 * Indexes 0-5 are read as the cards in play and index 6 is scratch. All seven must be created
	 * before RndPlayCards runs.
	 */
	public static Card[] TtlCards = new Card[7];
	
	private static int[] PlrHand     = new int[7];
	private static int[] PlrHand_RND = new int[7];
	private static int PlrHandID     = -1;
	
	public static void RTprerenders() {
		boolean draw102 = false;
		
		if (PlrEng != PlrEng_Pre) {
			vrs.BMD[102].ClearPixmap(0, 128, 50, 58);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.RenderText(PlrEng+"", -1, 0, 0, 50, 40, true, false);
			vrs.BMD[102].DrawPix(0, 141, 4, 0, 0, 50, 40, true);
			
			PlrEng_Pre = PlrEng;
			draw102 = true;
		}
		if (OppEng != OppEng_Pre) {
			vrs.BMD[102].ClearPixmap(50, 128, 50, 58);
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.RenderText(OppEng+"", -1, 0, 0, 50, 40, true, false);
			vrs.BMD[102].DrawPix(50, 141, 4, 0, 0, 50, 40, true);
			
			OppEng_Pre = OppEng;
			draw102 = true;
		}
		
		int rndHP = -1; //0 - Player, 1 - Opponent
		if (PlrCrrHP != PlrCrrHP_Pre || PlrMaxHP != PlrMaxHP_Pre || PlrDeckCtr != PlrDeckCtr_Pre || PlrHandCtr != PlrHandCtr_Pre) {
			rndHP = 0;
		}
		// If both sides changed, only the opponent is redrawn on this call. The player's _Pre
		// values stay stale, so the player row is redrawn on the next call.
		if (OppCrrHP != OppCrrHP_Pre || OppMaxHP != OppMaxHP_Pre || OppDeckCtr != OppDeckCtr_Pre || OppHandCtr != OppHandCtr_Pre) {
			rndHP = 1;
		}
		if (rndHP >= 0) {
			Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_charSpace = 0;
			
			// The player uses rows 0-63 of bitmap 102 and the opponent rows 64-127. The energy
			// counters sit below, from y 128.
			int yoff = rndHP*64;
			vrs.BMD[102].ClearPixmap(0, yoff, 256, 64);
			
			float perc = 0; //0 == empty, 1 == full
			if (rndHP == 0) { perc = (float)PlrCrrHP / (float)PlrMaxHP; }
			if (rndHP == 1) { perc = (float)OppCrrHP / (float)OppMaxHP; }
		
			float    R = 0;
			float    G = 0;
			// At 75% R = 0.5 and G = 1; at 25% R = 1 and G = 0.5; at exactly 50% both are 1, which
			// gives yellow.
			if      (perc >= 0.5) { G = 1; R = (1 - perc) * 2; } //yellow to full green when over 50%
			else                  { R = 1; G = perc * 2;	   } //red to yellow when below 50%
			Color    col = new Color(R, G, 0, 1);
			
			// The bar spans 171 px from x = 83. At 1/75 HP, 171 * 0.0133 rounds to 2. Values that
			// round to 0 are bumped to 2 so a side with HP left still shows a sliver.
			int      w = Math.round(171 * perc);
			
			if (rndHP == 0) { if (w == 0 && PlrCrrHP > 0) { w = 2; } }
			else            { if (w == 0 && OppCrrHP > 0) { w = 2; } }
			
			if (w > 0) {
				vrs.BMD[102].Pmap.setColor(col);
				vrs.BMD[102].Pmap.fillRectangle(83, 9+yoff, w, 50);
				
				vrs.BMD[102].Pmap.setColor(Color.BLACK);
				
				// Black pixels cut the four corners of the bar area. The right corners sit at the
				// full-width end, x 252-253, whatever w is.
				vrs.BMD[102].Pmap.fillRectangle(83, 9+yoff, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(83, 10+yoff, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(252, 9+yoff, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(253, 10+yoff, 1, 1);
				
				vrs.BMD[102].Pmap.fillRectangle(83, 57+yoff, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(83, 58+yoff, 2, 1);
				vrs.BMD[102].Pmap.fillRectangle(253, 57+yoff, 1, 1);
				vrs.BMD[102].Pmap.fillRectangle(252, 58+yoff, 2, 1);
			}
			
			String text = "";
			if (rndHP == 0) { text = PlrCrrHP+"/"+PlrMaxHP; }
			if (rndHP == 1) { text = OppCrrHP+"/"+OppMaxHP; }
			Txt.RenderText(text, -1, 0, 0, 171, 40, true, false);
			vrs.BMD[10].DrawPix(0, 0, 4, 0, 0, 171, 40, false);
			Util.PixOpsCol(-1, 100, 100, 171, 40, Color.BLACK);
			
			// Eight copies of bitmap 10 at 2 px offsets around (83,18) form an outline. The text
			// from bitmap 4 is drawn last so it sits on top.
			vrs.BMD[102].DrawPix(81, 16+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(83, 16+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(85, 16+yoff, 10, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(81, 18+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(85, 18+yoff, 10, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(81, 20+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(83, 20+yoff, 10, 0, 0, 171, 40, true);
			vrs.BMD[102].DrawPix(85, 20+yoff, 10, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(83, 18+yoff, 4, 0, 0, 171, 40, true);
			
			vrs.BMD[102].DrawPix(83, 18+yoff, 4, 0, 0, 171, 40, true);

			if (rndHP == 0) { text = PlrHandCtr+"/"+PlrDeckCtr; }
			if (rndHP == 1) { text = OppHandCtr+"/"+OppDeckCtr; }
			Txt.RenderText(text, -1, 0, 0, 80, 40, true, false);
			
			vrs.BMD[102].DrawPix(-2, 18+yoff, 4, 0, 0, 80, 40, true);
			vrs.BMD[102].DrawPix(-2, 18+yoff, 4, 0, 0, 80, 40, true);
		
			if (rndHP == 0) {
				PlrCrrHP_Pre   = PlrCrrHP;
				PlrMaxHP_Pre   = PlrMaxHP;
				PlrDeckCtr_Pre = PlrDeckCtr;
				PlrHandCtr_Pre = PlrHandCtr;
			}
			else {
				OppCrrHP_Pre   = OppCrrHP;
				OppMaxHP_Pre   = OppMaxHP;
				OppDeckCtr_Pre = OppDeckCtr;
				OppHandCtr_Pre = OppHandCtr;
			}
			
			draw102 = true;
		}

		
		// Bitmap 102 is uploaded at most once per call, after all changed regions are drawn.
		if (draw102 == true) {
			vrs.BMD[102].DrawToTxtr();
		}
	}
	
	public static void RndPlrHand() {
		int     i = 0;
        boolean updateNeeded = false;
        
        // All drawing and the texture upload are skipped when the hand matches what was last
        // rendered.
        for (i = 0; i < 7; i++) { if (PlrHand[i] != PlrHand_RND[i]) { updateNeeded = true; break; } }
        if (updateNeeded == true) {
            vrs.BMD[103].ClearPixmap(0, 0, vrs.BMD[103].Pw, vrs.BMD[103].Ph);
            
            int      ctr = 0;
            // This counts positive entries anywhere in the hand, and the count also becomes
            // PlrHandCtr.
            for (i = 0; i < 7; i++) { if (PlrHand[i] > 0) { ctr++; } }
            PlrHandCtr = ctr;
            int      Xoff = 0;
            int        spc = 30;
            // This is the width of the centered hand on a 1600 px line, with 150 px cards and 30
            // px gaps. With 7 cards the width is 1050 + 180 = 1230, so Xoff = 185. With 0 cards
            // Xoff is 800 and nothing is placed.
            i = (ctr * 150);
            if (ctr > 1) { i = i+((ctr - 1) * spc); }
            Xoff = Math.round((1600-i) * 0.5f);
            // Only the first ctr entries of PlrHand are rendered, so nonzero cards must be packed
            // at the front of the hand. PlrHandID must index the first of these UI elements before
            // a redraw. In bitmap 103, cards are packed three per row at a 154 px pitch, so card 4
            // goes to (156,156).
            for (i = 0; i < ctr; i++) { UI.RElem[PlrHandID+i].Rx = Xoff + (i * (150+spc)); Cups.HcrdCurr[i] = (Xoff + (i * (150+spc))); Crd.CrdRnd(2+(((i%3)) * (150+4)), 2+(((int)Math.floor((double)i / 3)) * (150+4)), 150, PlrHand[i], 22, vrs.BMD[103].Pmap); }
            vrs.BMD[103].DrawToTxtr();
            // The rendered copy is updated only after the upload, so the next call compares
            // against what is on the texture.
            for (i = 0; i < 7; i++) { PlrHand_RND[i] = PlrHand[i]; }
        }
	}
	
	public static void RndPlayCards() {
		int[] crds = new int[16];
		boolean draw = false;
		
		int[] plrscrap = new int[3];
		int[] oppscrap = new int[3];
		
    	// Each Phase selects a fixed board of 16 card slots plus three scrap cards per side.
    	// Unlisted phases leave everything zero, so nothing is drawn and bitmap 104 is not
    	// uploaded. Phases 108 and 118 also depend on RndPhase.
    	if (Phase == 22)  { int[] slots = new int[16]; slots[1] = 200; crds = slots; }
		if (Phase == 25)  { int[] slots = new int[16]; slots[3] = 201; crds = slots; }
		if (Phase == 40)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		if (Phase == 45)  { int[] slots = new int[16]; slots[8] = 2201; slots[11] = 2200; slots[12] = 2201; crds = slots; }
		if (Phase == 49)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 58)  { int[] slots = new int[16]; slots[2] = 203; crds = slots; }
		if (Phase == 62)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		if (Phase == 63)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; int[] slots1 = new int[3]; slots1[0] = 304; plrscrap = slots1; }
		if (Phase == 65)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 66)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 67)  { int[] slots = new int[16]; slots[15] = 1;  crds = slots; }
		if (Phase == 68)  { int[] slots = new int[16]; slots[13] = 1; slots[14] = 1; crds = slots; }
		if (Phase == 70)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		if (Phase == 71)  { int[] slots = new int[16]; slots[7] = 1;   crds = slots; }
		if (Phase == 75)  { int[] slots = new int[16]; slots[0] = 202; crds = slots; }
		if (Phase == 79)  { int[] slots = new int[16]; slots[5] = 1;  slots[13] = 1; crds = slots; }
		if (Phase == 80)  { int[] slots = new int[16]; slots[13] = 1; crds = slots; }
		if (Phase == 81)  { int[] slots = new int[3]; slots[0] = 2004; oppscrap = slots; }
		if (Phase == 82)  { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 83)  { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 85)  { int[] slots = new int[16]; slots[5] = 1;  crds = slots; }
		if (Phase == 86)  { int[] slots = new int[16]; slots[5] = 1;  crds = slots; }
		if (Phase == 97)  { int[] slots = new int[16]; slots[5] = 1;  slots[7] = 1; crds = slots; }
		if (Phase == 98)  { int[] slots = new int[16]; slots[5] = 1;  slots[6] = 1; slots[7] = 1; crds = slots; }
		if (Phase == 102) { int[] slots = new int[16]; slots[13] = 1; crds = slots; }
		if (Phase == 103) { int[] slots = new int[16]; slots[13] = 1; slots[15] = 1; crds = slots; }
		if (Phase == 104) { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 106) { int[] slots = new int[16]; slots[5] = 1;  slots[9] = 2200; slots[15] = 1; crds = slots; }
		if (Phase == 107) { int[] slots = new int[16]; slots[5] = 1;  slots[15] = 1; crds = slots; int[] slots1 = new int[3]; slots1[0] = 304; plrscrap = slots1; }
		if (Phase == 108) { int[] slots = new int[3]; slots[0] = 304; slots[1] = 1; plrscrap = slots; if (RndPhase == 109) { int[] slots1 = new int[16]; slots1[6] = 1; crds = slots1; } }
		if (Phase == 109) { int[] slots = new int[16]; slots[6] = 1;  slots[7] = 1; crds = slots; }
		if (Phase == 110) { int[] slots = new int[16]; slots[7] = 1;  crds = slots; }
		if (Phase == 118) { int[] slots = new int[16]; slots[15] = 1; crds = slots; if (RndPhase == 119) { int[] slots1 = new int[3]; slots1[0] = 304; slots1[1] = 1; plrscrap = slots1; } }
		if (Phase == 119) { int[] slots = new int[16]; slots[15] = 1; crds = slots; plrscrap = new int[] {304, 1, 300}; }
		if (Phase == 120) { int[] slots = new int[16]; slots[14] = 1; crds = slots; }
		if (Phase == 121) { int[] slots = new int[16]; slots[14] = 1; crds = slots; int[] slots1 = new int[3]; slots1[0] = 2004; oppscrap = slots1; }
		if (Phase == 122) { int[] slots = new int[3]; slots[0] = 2004; slots[1] = 2006; oppscrap = slots; }
		if (Phase == 123) { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 124) { int[] slots = new int[16]; slots[15] = 1; crds = slots; }
		if (Phase == 126) { int[] slots = new int[16]; slots[6] = 1; crds = slots; }
		if (Phase == 127) { int[] slots = new int[16]; slots[6] = 1; crds = slots; }
		if (Phase == 132) { int[] slots = new int[16]; slots[5] = 1; crds = slots; }
		if (Phase == 133) { int[] slots = new int[16]; slots[5] = 1; crds = slots; }
		if (Phase == 136) { int[] slots = new int[16]; slots[7] = 1; crds = slots; }
		if (Phase == 137) { int[] slots = new int[16]; slots[7] = 1; slots[14] = 1; crds = slots; }
		if (Phase == 138) { int[] slots = new int[16]; slots[14] = 1; slots[15] = 1; crds = slots; }
		if (Phase == 139) { int[] slots = new int[16]; slots[7] = 1;  slots[15] = 1; crds = slots; }
		if (Phase == 140) { int[] slots = new int[16]; slots[7] = 1;  slots[15] = 1; crds = slots; int[] slots1 = new int[3]; slots1[0] = 2004; slots1[1] = 2006; oppscrap = slots1; }
		if (Phase == 141) { int[] slots = new int[16]; slots[5] = 1;  slots[15] = 1; crds = slots; oppscrap = new int[] {2004, 2006, 2304}; }
		if (Phase == 142) { int[] slots = new int[16]; slots[5] = 1;  slots[6] = 1; crds = slots; oppscrap = new int[] {2006, 2304, 2001}; }
		if (Phase == 143) { int[] slots = new int[16]; slots[6] = 1;  slots[7] = 1; crds = slots; }
		if (Phase == 144) { int[] slots = new int[16]; slots[7] = 1;  crds = slots; }
		if (Phase == 149) { plrscrap = new int[] {304, 1, 300}; }
		if (Phase == 150) { plrscrap = new int[] {1, 300, 308}; }
		if (Phase == 152) { oppscrap = new int[] {2006, 2304, 2001}; }
		if (Phase == 153) { oppscrap = new int[] {2304, 2001, 2001}; }
		if (Phase == 155) { plrscrap = new int[] {1, 300, 308}; }
		if (Phase == 156) { plrscrap = new int[] {300, 308, 2}; int[] slots1 = new int[16]; slots1[13] = 1; crds = slots1; }
		if (Phase == 157) { int[] slots = new int[16]; slots[13] = 1; crds = slots; }
		if (Phase == 162) { int[] slots = new int[16]; slots[13] = 1; crds = slots; plrscrap = new int[] {300, 308, 2}; }
		if (Phase == 163) { int[] slots = new int[16]; slots[13] = 1; crds = slots; plrscrap = new int[] {308, 2, 200}; }
		if (Phase == 165) { plrscrap = new int[] {308, 2, 200}; oppscrap = new int[] {2304, 2001, 2001}; }
		if (Phase == 166) { plrscrap = new int[] {2, 200, 300}; oppscrap = new int[] {2001, 2001, 2019}; }
		
		int     x;
		int     y;
		for (int c = 0; c < 16; c++) {
			if (crds[c] > 0) {
				// Slots 0-4 and 8-12 hold card ids looked up in vrs.CardData. Slots 5-7 and 13-15
				// only flag that TtlCards[0..2] or TtlCards[3..5] are shown, so those six must be
				// filled. TtlCards[6] is overwritten for each drawn slot.
				if (c <= 4 || (c >= 8 && c <= 12)) { TtlCards[6].CopyFromCard(vrs.CardData[crds[c]]); } 
				else                               { if (c >= 5 && c <= 7) { TtlCards[6].CopyFromCard(TtlCards[c-5]); } if (c >= 13 && c <= 15) { TtlCards[6].CopyFromCard(TtlCards[c-10]); } }
				// The slots form two rows of eight. Slot 13 lands at x = 2 + 5*128 = 642, y = 2 +
				// 135 = 137.
				x = 2+((c%8) * 128);
				y = 2+((int)Math.floor((double)c / 8) * 135);
				Crd.CrdRnd(x, y, 120, c, 23, vrs.BMD[104].Pmap); //Draw card to pixmap
				if (c >= 5 && c <= 7) { Crd.CrdAttDefField18(x+2, y+15, Msc.RndDecr(TtlCards[c-5].CurrAtt), Msc.RndDecr(TtlCards[c-5].CurrDef), vrs.BMD[104].Pmap, false); } //Draw att/def field to pixmap
				if (c >= 13 && c <= 15) { Crd.CrdAttDefField18(x+2, y+15, Msc.RndDecr(TtlCards[c-10].CurrAtt), Msc.RndDecr(TtlCards[c-10].CurrDef), vrs.BMD[104].Pmap, false); } //Draw att/def field to pixmap
				draw = true;
			}
		}
		
		for (int plr = 0; plr < 2; plr++) {
			if ((plr == 0 && (plrscrap[0] != 0 || plrscrap[1] != 0 || plrscrap[2] != 0)) || (plr == 1 && (oppscrap[0] != 0 || oppscrap[1] != 0 || oppscrap[2] != 0))) {
				int i = 0;
				int rx = 164;
				int ry = 284;
				int dy = 16;
				// Scrap cards fan 40 px to the right per card. The opponent's step down 16 px from
				// (164,284), and the player's step up 16 px from (4,316).
				if (plr == 0) { rx = 4; ry = 316; dy = -16; }
				
				// A side's scrap area is cleared only when that side has at least one card, so an
				// all-empty scrap leaves the earlier drawing in place.
				if (plr == 0) { vrs.BMD[104].ClearPixmap(0, 280, 148, 100); }
				if (plr == 1) { vrs.BMD[104].ClearPixmap(160, 280, 148, 100); }
				draw = true;
				int[]      Scrds = new int[] {-1, -1, -1};
				for (i = 0; i < 3; i++) { if (plr == 0) { Scrds[i] = plrscrap[i]; } if (plr == 1) { Scrds[i] = oppscrap[i]; } }
				// Entries of 0 or below are empty places and are skipped.
				for (i = 0; i < 3; i++) { if (Scrds[i] > 0) { if (plr == 0) { Crd.CrdRnd(rx + (i*40), ry+(i*dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap); } if (plr == 1) { Crd.CrdRnd(rx + (i*40), ry+(i*dy), 60, Scrds[i], 24, vrs.BMD[104].Pmap); } } }
			}
		}
		
		if (draw == true) { vrs.BMD[104].DrawToTxtr(); }
	}

}
