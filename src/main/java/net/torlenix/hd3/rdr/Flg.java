/*
 * Builds, updates and draws a flagship editor screen. ScreenInits resets MaxID and sets up buffers
 * 100, 103 and 106. PreRnds draws fixed captions into buffer 100 and registers the fixed render
 * elements. MOinits adds mouse-over entries for the eleven fixed buttons. For the panel chosen by
 * SubScreen, SubScreenRnd redraws buffer 103 and SubScreenData rebuilds the render elements;
 * SubLabelTexts redraws buffer 106 only when the selection text changes. The index fields MaxID,
 * SlotBtnID, SubIDstart, SubIDend, SubBtnIDend, BtnIDstart and BtnIDend are shared, so that call
 * order matters; RTinputs and RTrender then run per frame.
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.AbStr1;
import net.torlenix.hd3.dat.AbStr6;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.fnc.FlgFnc;
import net.torlenix.hd3.vrs;

public class Flg {

	public static Card FlagEditCard = new Card();
	public static int FlagEditReturnStatus = 0;
	public static double FlagEditDelay = 500;
	public static double FlagEditPopTimer = 0;
	public static boolean FlagEditSave = false;
	/**
	 * Chooses the panel that SubScreenRnd, SubScreenData, SubLabelTexts and SubScreenMOs build: 0
	 * ship, 1 combat boost, 2 to 5 the four ability slots, 6 and 7 the two stat boosts, 8 presets.
	 * Slot button i opens panel i, which is why RTinputs highlights mouse-over id SubScreen + 4.
	 */
	public static int SubScreen = 0;
	/**
	 * Used as SelRace + 20 to find the race button to highlight, as SelRace + 1 in the boost
	 * string, and as 10 + SelRace for boost effect 5; nine race buttons give the range 0 to 8.
	 */
	public static int SelRace = 8;
	public static int SelCrdID = 3218;
	/**
	 * Indexes BstTrgTxts and FlgFnc.BstTrigs (four entries); SelBstEff indexes BstEffTxts (ten
	 * entries) and FlgFnc.BstEffsIDs and BstEffsVals; both together index BstEffsCtrs.
	 */
	public static int SelBstTrg = 0;
	public static int SelBstEff = 3;
	/**
	 * One entry per ability slot (passive, played, automatic, activated); -1 means empty,
	 * otherwise it is an index into FlgFnc.AbilIDs and AbilVals, not an ability ID.
	 */
	public static int[] SelAbils = {-1, -1, -1, -1};
	/**
	 * Entries for sub-screens 6 and 7, each 0 to 3, indexing StatTxts and choosing the description
	 * text.
	 */
	public static int[] SelStats = new int[2];
	/**
	 * Eight preset names; SubScreenRnd renders each and calls equals on it, so all eight must be
	 * non-null before sub-screen 8 is built; the text "- empty -" hides that slot's load button.
	 */
	public static String[] PreNames = new String[8];

	private static String[] BstTrgTxts = {"owner launches a ship", "owner deploys a structure", "owner plays an action", "owner plays any card"};
	private static String[] BstEffTxts = {"base gains retaliation", "base gains HP", "owner's ships are repaired", "base is repaired", "base gains resistance", "owner gains energy", "opponent is damaged", "opposing ships are damaged", "random opposing ship is disabled", "random opposing ship is damaged"};
	private static String[] StatTxts = {"no boost", "+5 defense", "+1 attack and +3 defense", "+2 attack"};

	/**
	 * Next free index in UI.RElem while the fixed elements are registered; ScreenInits resets it
	 * to 0.
	 */
	private static int MaxID = -1;
	/**
	 * First of the eight slot button elements, so RTinputs can address slot i as SlotBtnID + i.
	 */
	private static int SlotBtnID = -1;
	/**
	 * Sub-screen render elements occupy SubIDstart up to SubIDend, exclusive; glow elements from
	 * SubScreenMOs follow, up to SubBtnIDend.
	 */
	private static int SubIDstart = -1;
    private static int SubIDend = -1;
	/**
	 * Three bottom buttons plus eight slot buttons: MOinits fills UI.IElem 0 to 10 and uses this
	 * many RElem indices after PreRnds ends, which PreRnds reserves.
	 */
	private static int FixBtnCount = 11;
	/**
	 * Range of sub-screen mouse-over entries in UI.IElem; both start at FixBtnCount after MOinits,
	 * and BtnIDend also bounds the loops in RTinputs.
	 */
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
    private static int SubBtnIDend = -1;

    private static final int SubDats = 6;
	/**
	 * SubLabelTexts compares the current text in SubScreenData with the last rendered text in
	 * SubScreenData_RND and redraws buffer 106 only on a difference; resetting the cache to ""
	 * forces a redraw.
	 */
	private static String[] SubScreenData = new String[SubDats];
	private static String[] SubScreenData_RND = new String[SubDats];

	/**
	 * Must run before PreRnds, because it zeroes MaxID and the base elements take the first
	 * indices.
	 */
	public static void ScreenInits() {
		int i = 0;
		int[] xs = new int[0];

		MaxID = 0;

		// blank out sub-screen info
		for (i = 0; i < SubDats; i++) {SubScreenData[i] = ""; SubScreenData_RND[i] = "";}

		// reset elements
		UI.ResetElements();

		FlagEditSave = false;

		// init render textures & buttons for main & info screen
		vrs.BMD[100].Initer(0, 2048, 512, 2048, 512, true, true);
		vrs.BMD[103].Initer(0, 2048, 1024, 2048, 1024, true, true);
		vrs.BMD[106].Initer(0, 1024, 512, 1024, 512, true, true);

        // DefaultUIelem's return value is added to MaxID, so each following element is placed
        // right after the ones just added.
        MaxID += UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0);
		MaxID += UI.DefaultUIelem(1, 46, 486, 1508, 420, MaxID, 0);
        MaxID += UI.DefaultUIelem(1, 22, 392, 1556, 70, MaxID, 0);
        // Eight slot backgrounds 186 px apart; these x positions match the slot buttons in PreRnds
        // and MOinits.
        for (i = 0; i < 8; i++) {
        	MaxID += UI.DefaultUIelem(2, 64 + i * 186, 398, 170, 58, MaxID, 1);
        }
    	xs = new int[] {262, 504, 1336};
    	for (i = 0; i < 3; i++) {
    		MaxID += UI.DefaultUIelem(4, xs[i], 940, 16, 50, MaxID, 1);
    	}
	}

	/**
	 * Turns the ability in one slot (0 to 3) into a short label by mapping SelAbils[slot] through
	 * FlgFnc.AbilIDs. An empty slot gives a slot-specific text: slot 2 with -1 yields "no
	 * automatic ability". The cases fall into four ID ranges: below 400 passive, 400s played,
	 * 1200s automatic, 2000s activated. Any other ID gives "ID n NOT FOUND" rather than failing.
	 */
	private static String AbTxt(int slot) {
		String txt = "";
		int aIdx = SelAbils[slot];
		int abID = -1;
		// A negative index is kept as abID -1, so AbilIDs is never read at -1.
		if (aIdx >= 0) {abID = FlgFnc.AbilIDs[aIdx];}

		switch (abID) {
			// ************ No ability
			case -1:
				if (slot == 0) {txt = "no passive ability";}
				if (slot == 1) {txt = "no played ability";}
				if (slot == 2) {txt = "no automatic ability";}
				if (slot == 3) {txt = "no activated ability";}
				break;
			// ************ Passives
			case 0: txt = "fast"; break;
			case 1: txt = "resistance"; break;
			case 2: txt = "retaliation"; break;
			case 3: txt = "shield"; break;
			case 8: txt = "unblockable"; break;
			case 10: txt = "cerberus"; break;
			case 13: txt = "hydra"; break;
			case 14: txt = "overpower"; break;
			case 15: txt = "random strike"; break;
			case 16: txt = "ethereal"; break;
			case 18: txt = "unwavering"; break;
			case 20: txt = "mitigate"; break;
			// ************ Played
			case 400: txt = "repair all allies"; break;
			case 401: txt = "damage blocker"; break;
			case 402: txt = "repair owner's base"; break;
			case 403: txt = "damage blocker and neighbours"; break;
			case 404: txt = "increase base HP"; break;
			case 405: txt = "generate energy"; break;
			case 406: txt = "returns blocker to deck"; break;
			case 410: txt = "all allies can attack"; break;
			case 411: txt = "damage all ships and base"; break;
			case 417: txt = "damage opposing base"; break;
			case 418: txt = "damage random opposing ship"; break;
			case 419: txt = "boost neighbours' stats"; break;
			case 420: txt = "opponent loses energy"; break;
			case 425: txt = "boost all other allies' stats"; break;
			case 426: txt = "blocker loses stats"; break;
			case 430: txt = "scrap opponent's cards"; break;
			case 433: txt = "disable blocker"; break;
			case 442: txt = "neighbours can attack"; break;
			case 447: txt = "lower opposing base HP"; break;
			// ************ Automatic
			case 1200: txt = "damage opposing base"; break;
			case 1201: txt = "repair all allies"; break;
			case 1202: txt = "repair self"; break;
			case 1203: txt = "generate energy"; break;
			case 1205: txt = "repair neighbours"; break;
			case 1207: txt = "damage random opposing ship"; break;
			case 1209: txt = "repair random ally"; break;
			case 1213: txt = "opponent loses energy"; break;
			case 1215: txt = "repair owner's base"; break;
			case 1221: txt = "boost random ally's stats"; break;
			case 1225: txt = "increase base HP"; break;
			case 1239: txt = "lower opposing base HP"; break;
			// ************ Activated
			case 2002: txt = "repair a ship"; break;
			case 2003: txt = "damage a ship"; break;
			case 2004: txt = "lower a ship's stats"; break;
			case 2007: txt = "disable a ship"; break;
			case 2009: txt = "boost a ship's stats"; break;
			case 2012: txt = "enable a ship to attack"; break;
			case 2017: txt = "become unblockable for a turn"; break;
			case 2021: txt = "damage all opposing ships"; break;
			case 2022: txt = "repair owner's base"; break;
			case 2023: txt = "damage a ship, don't attack"; break;
			case 2024: txt = "damage a ship, lose defense"; break;
			case 2027: txt = "repair self"; break;
			case 2031: txt = "damage a ship, repair self"; break;
			case 2034: txt = "lower a ship's stats, boost self"; break;
			case 2039: txt = "grant base resistance"; break;
			case 2050: txt = "repair self and gain shields"; break;
			case 2068: txt = "boost self, don't attack"; break;
			case 2071: txt = "gain overpower for a turn"; break;
			case 2086: txt = "repair a ship and base"; break;
			case 2090: txt = "boost self and a ship"; break;
			case 2095: txt = "generate a structure's energy"; break;
			default: txt = "ID " + abID + " NOT FOUND"; break;
		}

		return txt;
	}

	/**
	 * Needs ScreenInits first for MaxID and buffer 100. It paints captions into buffer 100 and
	 * registers the slot, bottom-button, info and stats elements. It then records the indices
	 * where the sub-screen elements begin.
	 */
	public static void PreRnds() {
        int i = 0;

        // Text format and spacing are global state in Txt, so they are set before each group of
        // RenderText calls.
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;

        String txt = "";
        String[] txts;

        // The whole pixmap is cleared so no pixels from an earlier visit remain under the new
        // captions.
        vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);

        // The positions and sizes painted here match the source rectangles later given to
        // SimpleAdd with source 100; for example 4,196 at 686x62 becomes the race icon frame in
        // SubScreenData.
        UI.ElementPres(100, 4, 4, 100, 684, 62);
        UI.ElementPres(100, 4, 68, 100, 576, 62);
        UI.ElementPres(100, 4, 132, 100, 402, 62);
        UI.ElementPres(100, 692, 4, 100, 302, 62);
        UI.ElementPres(100, 598, 132, 100, 202, 62);
        UI.ElementPres(100, 784, 370, 100, 92, 62);
        UI.ElementPres(100, 1024, 74, 100, 594, 210);
        UI.ElementPres(100, 1024, 4, 100, 792, 62);
        UI.ElementPres(101, 4, 196, 100, 686, 62);
        UI.ElementPres(101, 520, 260, 100, 204, 62);
        UI.ElementPres(102, 728, 260, 100, 122, 51);

        UI.ElementPres(103, 976, 70, 100, 44, 412);
        UI.ElementPres(103, 928, 70, 100, 44, 342);
        UI.ElementPres(103, 880, 70, 100, 44, 272);
        UI.ElementPres(103, 880, 346, 100, 44, 132);

        // RenderText output is copied from buffer 4. The nine captions form a 3 by 3 grid of
        // 172x60 cells that the slot buttons read from: slot 4 uses source 176,320, and "PLAY" is
        // drawn at 176,333 inside it. The ninth cell, "locked" at 348,393, is the cell RTinputs
        // switches unavailable slots to.
        txts = new String[] {"SHIP", "BOOST", "PASV", "PLAY", "AUTO", "ACTI", "STATS", "STATS", "locked"};
        for (i = 0; i < 3; i++) {
        	Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 172, 273, 0, 0, 170, 37);
            Txt.RenderText(txts[i + 3], -1, 0, 0, 170, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 172, 333, 0, 0, 170, 37);
            Txt.RenderText(txts[i + 6], -1, 0, 0, 170, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 172, 393, 0, 0, 170, 37);
        }
        // Drawn at 4 + i*204, 453, inside the caption cells at Sx 4 + i*204, Sy 440 used by the
        // bottom buttons.
        txts = new String[] {"SAVE", "PRESET", "EXIT"};
        for (i = 0; i < 3; i++) {
        	Txt.RenderText(txts[i], -1, 0, 0, 200, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 204, 453, 0, 0, 200, 37);
        }
        // Fills the two 120x58 arrow faces that the sub-screens read from 616,440 and 740,440.
        for (i = 0; i < 3; i++) {
        	vrs.BMD[100].DrawPix(634 + i * 30, 444, 3, 204, 24, 30, 50, false);
        	vrs.BMD[100].DrawPix(752 + i * 30, 444, 3, 234, 24, 30, 50, false);
        }
        Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_spaceSize = 7;
        Txt.TF_linebreakPix = 29;

        txt = "<fs24><ital>Info :<ital>";
        Txt.RenderText(txt, -1, 0, 0, 260, 37, true, false);
        vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 584, 68, 0, 0, 260, 37); // info

        // Recorded before the loop, so slot i is element SlotBtnID + i.
        SlotBtnID = MaxID;
        // Ship buttons
        for (i = 0; i < 8; i++) {
            // The source cell uses the caption grid above: slot 7 gives Sx 4 + 1*172 = 176 and Sy
            // 260 + 2*60 = 380, the second "STATS" cell.
            UI.RElem[MaxID].SimpleAdd(64 + i * 186, 398, 170, 58, 1, 6, 100, 4 + (i % 3) * 172, 260 + (int)Math.floor(i / 3.0) * 60, 170, 58);
            MaxID++;
        }
        // bottom buttons
        int[] xs = {42, 284, 1358};
        // Each bottom button is a shadow, frame and caption stack; RTrender draws by sorted Layer,
        // so the stack order comes from those values, not from the order of adding.
        for (i = 0; i < 3; i++) {
			UI.RElem[MaxID].SimpleAdd(xs[i] - 1, 937, 202, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 598, 135, 202, 56); // shadow
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(xs[i] - 2, 934, 204, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 520, 260, 204, 62); // frame
			MaxID++;
			UI.RElem[MaxID].SimpleAdd(xs[i], 936, 200, 58, 1, 6, 100, 4 + i * 204, 440, 200, 58); // caption
			MaxID++;
		}

		// info holder
		UI.RElem[MaxID].SimpleAdd(525, 934, 792, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 1024, 4, 792, 62); // stats
		MaxID++;
		MaxID += UI.DefaultUIelem(3, 526, 936, 790, 58, MaxID, 1);

		// stats text
		Txt.RenderText("<fs24>" + FlgFnc.StatsString(), -1, 0, 0, 700, 37, true, false);
		vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1024, 301, 0, 0, 700, 37); // STATS
		UI.RElem[MaxID].SimpleAdd(571, 936, 700, 58, 1, 6, 100, 1024, 288, 700, 58);
		MaxID++;

		// sub-screen elements start after the fixed buttons
		SubIDstart = MaxID + FixBtnCount;
		SubIDend = MaxID + FixBtnCount;
        SubBtnIDend = MaxID + FixBtnCount;

        // Called once after all drawing into buffer 100, so every caption is in place when the
        // texture is made.
        vrs.BMD[100].DrawToTxtr();
    }

    /**
     * Redraws buffer 103 with the frames and labels of the current sub-screen, then clears the
     * text cache and calls SubLabelTexts so buffer 106 matches. A SubScreen outside 0 to 8 leaves
     * buffer 103 cleared.
     */
    public static void SubScreenRnd() {
		int i = 0;

		vrs.BMD[103].ClearPixmap(0, 0, vrs.BMD[103].Pw, vrs.BMD[103].Ph);

		if (SubScreen == 0) {
            UI.ElementPres(100, 4, 4, 103, 1084, 272);
            UI.ElementPres(100, 1092, 4, 103, 322, 342);

    		Txt.SetTextFormat(Txt.UIbtnCap_TF);
    		Txt.TF_spaceSize = 7;
    		// The label is drawn at 1440,17, inside the 1440,4 cell that SubScreenData shows as
    		// the race label.
    		Txt.RenderText("Race", -1, 0, 0, 170, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 170, 37); // race
			// race icons holder
			for (i = 0; i < 9; i++) {
    			vrs.BMD[103].DrawPix(4 + i * 76, 548, 0, 4 + i * 84, 550, 84, 64, true);
    		}
    		vrs.BMD[103].DrawPix(4, 480, 0, 4, 614, 756, 64, false);

    		// sub-screen button holders
			for (i = 0; i < 9; i++) {
				vrs.BMD[103].DrawPix(13 + i * 84, 487, 3, 6, 292, 33, 10, true);
    			vrs.BMD[103].DrawPix(46 + i * 84, 487, 3, 269, 292, 33, 10, true);
    			vrs.BMD[103].DrawPix(13 + i * 84, 527, 3, 6, 302, 33, 10, true);
    			vrs.BMD[103].DrawPix(46 + i * 84, 527, 3, 269, 302, 33, 10, true);
    		}

    		// The "" cache never equals a selection name, so SubLabelTexts redraws the description
    		// for the panel just built.
    		for (i = 0; i < SubDats; i++) {SubScreenData[i] = ""; SubScreenData_RND[i] = "";}
			SubLabelTexts();
		}

		if (SubScreen == 1) {
            UI.ElementPres(100, 4, 4, 103, 1426, 272);

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText("Trigger", -1, 0, 0, 200, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 200, 37); // trigger
			Txt.RenderText("Effect", -1, 0, 0, 200, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 81, 0, 0, 200, 37); // effect

			for (i = 0; i < SubDats; i++) {SubScreenData[i] = ""; SubScreenData_RND[i] = "";}
			SubLabelTexts();
		}

		if (SubScreen >= 2 && SubScreen <= 5) {
            UI.ElementPres(100, 4, 4, 103, 1426, 272);

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			if (SubScreen == 2) {Txt.RenderText("Passive", -1, 0, 0, 300, 37, true, false);}
			if (SubScreen == 3) {Txt.RenderText("Played", -1, 0, 0, 300, 37, true, false);}
			if (SubScreen == 4) {Txt.RenderText("Automatic", -1, 0, 0, 300, 37, true, false);}
			if (SubScreen == 5) {Txt.RenderText("Activated", -1, 0, 0, 300, 37, true, false);}
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 300, 37); // abil

			for (i = 0; i < SubDats; i++) {SubScreenData[i] = ""; SubScreenData_RND[i] = "";}
			SubLabelTexts();
		}
		
		if (SubScreen >= 6 && SubScreen <= 7) {
            UI.ElementPres(100, 4, 4, 103, 1426, 272);

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
			Txt.TF_spaceSize = 7;
			Txt.RenderText("Stat boost", -1, 0, 0, 300, 37, true, false);
			vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440, 17, 0, 0, 300, 37); // stat

			for (i = 0; i < SubDats; i++) {SubScreenData[i] = ""; SubScreenData_RND[i] = "";}
			SubLabelTexts();
		}

		// The preset panel has a header, a description, SAVE and LOAD captions at 1440 and 1620
		// (the save and load button sources), and the eight names.
		if (SubScreen == 8) {
            UI.ElementPres(100, 4, 4, 103, 1426, 132);

			String txt = "";

			Txt.SetTextFormat(Txt.Dialog_TF);
            Txt.TF_align = 0;
            txt = "<ital>Presets<ital>";
            Txt.RenderText(txt, -1, 0, 0, 200, 40, true, false);
            vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 173, 0, 0, 200, 40); // preset
            Txt.TF_spaceSize = 7;
            Txt.TF_linebreakPix = 29;
            txt = "<fs24>Store up to 8 configurations for future use.";
            Txt.RenderText(txt, -1, 0, 0, 600, 40, true, false);
            vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4, 209, 0, 0, 600, 40); // preset

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
            Txt.TF_spaceSize = 7;
            String[] txts = {"SAVE", "LOAD"};
            for (i = 0; i < 2; i++) {
            	Txt.RenderText(txts[i], -1, 0, 0, 170, 37, true, false);
				vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 1440 + i * 180, 17, 0, 0, 170, 37); // save/load
			}

            // Names 0 to 3 go in the row at y 293 and names 4 to 7 in the row at y 357, 404 px
            // apart; SubScreenData reads them from 4 + (pr%4)*404, 280 + floor(pr/4)*64, so preset
            // 5 uses 408,344, which holds the name drawn at 408,357.
            for (i = 0; i < 8; i++) {
            	txt = PreNames[i];

            	// shorten the name until it fits the slot
            	Txt.RenderText(txt, -1, 0, 0, 500, 37, true, true);
                while (Txt.TF_finWidth > 280) {
                    txt = txt.substring(0, txt.length() - 6);
                    txt = txt + "...";
                    Txt.RenderText(txt, -1, 0, 0, 500, 37, true, true);
                }

                // Rendered again at the 300 px width the slot cell uses.
                Txt.RenderText(txt, -1, 0, 0, 300, 37, true, false);
                if (i < 4) {
                	vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + i * 404, 293, 0, 0, 300, 37); // slots
                } else {
                	vrs.BMD[103].Pmap.drawPixmap(vrs.BMD[4].Pmap, 4 + (i - 4) * 404, 357, 0, 0, 300, 37); // slots
                }
            }
		}

		vrs.BMD[103].DrawToTxtr();
	}

    /**
     * Needs PreRnds and MOinits to have set SubIDstart and BtnIDstart. It deactivates the previous
     * panel's elements and rebuilds the current panel from SubIDstart. SubScreenMOs then appends
     * that panel's buttons after it.
     */
    public static void SubScreenData() {
		int i = 0;

		// Deactivating the old range first keeps elements from a larger earlier panel hidden when
		// the new one is shorter.
		for (i = SubIDstart; i < SubIDend; i++) {UI.RElem[i].Active = false;}
		SubIDend = SubIDstart;

		if (SubScreen == 0) {
            UI.RElem[SubIDend].SimpleAdd(429, 630, 1084, 272, 0.6f * UI.Sett_DrkOpac, 3, 103, 4, 4, 1084, 272); // shadow
    		SubIDend++;
            for (i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(428 + i * 1064, 630, 22, 272, 1 * UI.Sett_BtnOpac, 4, 100, 880 + 22 * i, 70, 22, 272); // buttons
    			SubIDend++;
			}
			UI.RElem[SubIDend].SimpleAdd(450, 632, 1024, 220, 1, 6, 106, 0, 0, 1024, 220); // description
			SubIDend++;

			UI.RElem[SubIDend].SimpleAdd(87, 560, 322, 342, 0.6f * UI.Sett_DrkOpac, 3, 103, 1092, 4, 322, 342); // shadow
    		SubIDend++;
            for (i = 0; i < 2; i++) {
    			UI.RElem[SubIDend].SimpleAdd(86 + i * 302, 560, 22, 342, 1 * UI.Sett_BtnOpac, 4, 100, 928 + 22 * i, 70, 22, 342); // buttons
    			SubIDend++;
			}
			// Android sprite cells are half size: a 144x144 source at 733,221 is scaled to 288,
			// while desktop copies 288x288 from 734,222 one-to-one. Both skip the one-pixel edge
			// of the 146 or 292 cell that SubLabelTexts draws at 732,220.
			if (vrs.OnAndroid) {
				UI.RElem[SubIDend].SimpleAdd(104, 587, 288, 288, 1, 6, 106, 733, 221, 144, 144); // ship
				UI.RElem[SubIDend].FlipH = true;
				SubIDend++;
			} else {
				UI.RElem[SubIDend].SimpleAdd(104, 587, 288, 288, 1, 6, 106, 734, 222, 288, 288); // ship
				UI.RElem[SubIDend].FlipH = true;
				SubIDend++;				
			}

			SubIDend += UI.DefaultUIelem(3, 539, 492, 170, 58, SubIDend, 1);
		    UI.RElem[SubIDend].SimpleAdd(539, 492, 170, 58, 1, 6, 103, 1440, 4, 170, 58); // race label
		    SubIDend++;
    	    UI.RElem[SubIDend].SimpleAdd(720, 493, 684, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 7, 684, 56); // race icons
    	    SubIDend++;
    	    UI.RElem[SubIDend].SimpleAdd(719, 490, 686, 62, 1.0f * UI.Sett_BtnOpac, 4, 100, 4, 196, 686, 62); // race icons
    	    SubIDend++;
    	    UI.RElem[SubIDend].SimpleAdd(716, 489, 692, 64, 1, 6, 103, 4, 548, 692, 64); // race icons
    	    SubIDend++;
    	    UI.RElem[SubIDend].SimpleAdd(683, 560, 576, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 68, 576, 62); // ship name
    	    SubIDend++;
    	    SubIDend += UI.DefaultUIelem(11, 554, 562, 834, 58, SubIDend, 1);
    	    for (i = 0; i < 2; i++) {
				// The left arrow at x 554 takes the face at 740 and the right arrow at 1268 the
				// face at 616.
				UI.RElem[SubIDend].SimpleAdd(554 + i * 714, 562, 120, 58, 1, 6, 100, 740 - i * 124, 440, 120, 58); // arrows
    			SubIDend++;
			}
    	    UI.RElem[SubIDend].SimpleAdd(691, 562, 560, 58, 1, 6, 106, 0, 270, 560, 58); // ship name
    		SubIDend++;
        }

		if (SubScreen == 1) {
			UI.RElem[SubIDend].SimpleAdd(87, 630, 1426, 272, 0.6f * UI.Sett_DrkOpac, 3, 103, 4, 4, 1426, 272); // shadow
    	    SubIDend++;
            for (i = 0; i < 2; i++) {
    			UI.RElem[SubIDend].SimpleAdd(86 + i * 1406, 630, 22, 272, 1 * UI.Sett_BtnOpac, 4, 100, 880 + 22 * i, 70, 22, 272); // buttons
    			SubIDend++;
			}
			UI.RElem[SubIDend].SimpleAdd(108, 632, 1024, 226, 1, 6, 106, 0, 0, 1024, 226); // description
			SubIDend++;

			// trigger and effect rows
			for (i = 0; i < 2; i++) {
	            UI.RElem[SubIDend].SimpleAdd(221, 490 + i * 70, 302, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 692, 4, 302, 62);
	    		SubIDend++;
	    		SubIDend += UI.DefaultUIelem(3, 222, 492 + i * 70, 300, 58, SubIDend, 1);
	    	    UI.RElem[SubIDend].SimpleAdd(272, 492 + i * 70, 200, 58, 1, 6, 103, 1440, 4 + i * 64, 200, 58); // label
	    		SubIDend++;
	    		UI.RElem[SubIDend].SimpleAdd(673, 490 + i * 70, 576, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 68, 576, 62);
	    		SubIDend++;
	    		SubIDend += UI.DefaultUIelem(11, 544, 492 + i * 70, 834, 58, SubIDend, 1);
				UI.RElem[SubIDend].SimpleAdd(544, 492 + i * 70, 120, 58, 1, 6, 100, 740, 440, 120, 58); // arrows
	    		SubIDend++;
	    		UI.RElem[SubIDend].SimpleAdd(1258, 492 + i * 70, 120, 58, 1, 6, 100, 616, 440, 120, 58); // arrows
	    		SubIDend++;
	    		UI.RElem[SubIDend].SimpleAdd(681, 492 + i * 70, 560, 58, 1, 6, 106, 0, 270 + i * 70, 560, 58); // selection text
	    		SubIDend++;
			}
		}

		// Sub-screens 2 to 7 share one row with a single selector, so they differ only in the
		// texts of buffers 103 and 106.
		if (SubScreen >= 2 && SubScreen <= 7) {
			UI.RElem[SubIDend].SimpleAdd(87, 630, 1426, 272, 0.6f * UI.Sett_DrkOpac, 3, 103, 4, 4, 1426, 272);
	    	SubIDend++;
	    	for (i = 0; i < 2; i++) {
				UI.RElem[SubIDend].SimpleAdd(86 + i * 1406, 630, 22, 272, 1 * UI.Sett_BtnOpac, 4, 100, 880 + 22 * i, 70, 22, 272); // buttons
				SubIDend++;
			}
	    	UI.RElem[SubIDend].SimpleAdd(108, 632, 1024, 226, 1, 6, 106, 0, 0, 1024, 226); // description
			SubIDend++;
			
			UI.RElem[SubIDend].SimpleAdd(221, 490, 302, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 692, 4, 302, 62);
			SubIDend++;
			SubIDend += UI.DefaultUIelem(3, 222, 492, 300, 58, SubIDend, 1);
		    UI.RElem[SubIDend].SimpleAdd(222, 492, 300, 58, 1, 6, 103, 1440, 4, 300, 58); // label
    		SubIDend++;
    		UI.RElem[SubIDend].SimpleAdd(673, 490, 576, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 68, 576, 62);
    		SubIDend++;
    		SubIDend += UI.DefaultUIelem(11, 544, 492, 834, 58, SubIDend, 1);
    		UI.RElem[SubIDend].SimpleAdd(544, 492, 120, 58, 1, 6, 100, 740, 440, 120, 58); // arrows
    		SubIDend++;
    		UI.RElem[SubIDend].SimpleAdd(1258, 492, 120, 58, 1, 6, 100, 616, 440, 120, 58); // arrows
    		SubIDend++;
    		UI.RElem[SubIDend].SimpleAdd(681, 492, 560, 58, 1, 6, 106, 0, 270, 560, 58); // selection text
    		SubIDend++;
		}

		if (SubScreen == 8) {
			UI.RElem[SubIDend].SimpleAdd(87, 770, 1426, 132, 0.6f * UI.Sett_DrkOpac, 3, 103, 4, 4, 1426, 132); // shadow
    		SubIDend++;
            for (i = 0; i < 2; i++) {
    			UI.RElem[SubIDend].SimpleAdd(86 + i * 1406, 770, 22, 132, 1 * UI.Sett_BtnOpac, 4, 100, 880 + 22 * i, 346, 22, 132); // buttons
    			SubIDend++;
			}
			UI.RElem[SubIDend].SimpleAdd(108, 772, 600, 100, 1, 6, 103, 4, 160, 600, 100); // presets header
			SubIDend++;
			for (int pr = 0; pr < 8; pr++) {
				// Presets 0 to 3 fill the left column and 4 to 7 the column 722 px right, 70 px
				// apart: preset 6 gets xoff 722 and yoff 140.
				int xoff = (int)Math.floor(pr * 0.25) * 722;
				int yoff = (pr % 4) * 70;
				UI.RElem[SubIDend].SimpleAdd(98 + xoff, 490 + yoff, 302, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 692, 4, 302, 62);
				SubIDend++;
				SubIDend += UI.DefaultUIelem(3, 99 + xoff, 492 + yoff, 300, 58, SubIDend, 1);
			    UI.RElem[SubIDend].SimpleAdd(99 + xoff, 492 + yoff, 300, 58, 1, 6, 103, 4 + (pr % 4) * 404, 280 + (int)Math.floor(pr * 0.25) * 64, 300, 58); // preset name
	    		SubIDend++;
	    		SubIDend += UI.DefaultUIelem(2, 419 + xoff, 492 + yoff, 170, 58, SubIDend, 1);
		    	UI.RElem[SubIDend].SimpleAdd(419 + xoff, 492 + yoff, 170, 58, 1, 6, 103, 1440, 4, 170, 58); // save
	    		SubIDend++;
	    		// Load appears only for named slots; SubScreenMOs checks the same condition, so
	    		// the element and mouse-over counts stay in step.
	    		if (!PreNames[pr].equals("- empty -")) {
		    		SubIDend += UI.DefaultUIelem(2, 609 + xoff, 492 + yoff, 170, 58, SubIDend, 1);
			    	UI.RElem[SubIDend].SimpleAdd(609 + xoff, 492 + yoff, 170, 58, 1, 6, 103, 1620, 4, 170, 58); // load
		    		SubIDend++;
	    		}
			}

			SubIDend += UI.DefaultUIelem(4, 799, 496, 16, 260, SubIDend, 1);
		}

		// Must come after the rebuild, because the glow elements are placed from the new SubIDend.
		SubScreenMOs();
	}

	/**
	 * Fills SubScreenData from the current selections for the open sub-screen. Buffer 106 is
	 * redrawn only when this text differs from the cached SubScreenData_RND, with the selection
	 * name at y 283 (and the effect at 353), a title at 13, and a 1024x180 description at 49. So
	 * it can be called after each selection change at little cost when nothing moved.
	 */
	public static void SubLabelTexts() {
		String selInfo = "";
		int abilID = 0;
		int abilVal = 0;
		String abStr = "";
		int eff = 0;
		int acticost = 0;

		if (SubScreen == 0) {
			SubScreenData[0] = vrs.CardData[SelCrdID].Name;

			if (!SubScreenData[0].equals(SubScreenData_RND[0])) {
				// render & blit text boxes

				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize = 7;

				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 283, 0, 0, 560, 37); // name

				Txt.SetTextFormat(Txt.Dialog_TF);
		    	Txt.TF_align = 0;

		    	selInfo = "<ital>Ship";
		    	Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 300, 40); // title
		    	Txt.TF_spaceSize = 7;
		    	Txt.TF_linebreakPix = 29;

		    	selInfo = "<fs24>Selected ship : " + SubScreenData[0] + "\nStarting ability : ";

		    	// Under 100 it reads as "resist", otherwise as "strong vs" after subtracting 100.
		    	// The tens digit picks RaceNames[9 + tens] and the units digit is the amount: 23
		    	// gives RaceNames[11] with 3, and 125 gives RaceNames[11] with 5.
		    	int impl = FlgFnc.GetImplicit(SelCrdID);
		    	if (impl < 100) {selInfo = selInfo + "resist " + vrs.RaceNames[9 + (int)Math.floor(impl / 10)] + " " + impl % 10 + "\n";}
		    	else {selInfo = selInfo + "strong vs " + vrs.RaceNames[9 + (int)Math.floor((impl - 100) / 10)] + " " + (impl - 100) % 10 + "\n";}

		    	selInfo = selInfo + "Default stats : " + FlgFnc.GetAttDef(SelCrdID, true) + "/" + FlgFnc.GetAttDef(SelCrdID, false)
		    	+ "\nCard cost : ";

		    	// Costs are stored encoded and read through Msc.RndDecr. If both are zero the text
		    	// is "0"; otherwise the first cost is shown with the major race code and the
		    	// second only when positive, each code taken from Txt.Codes at race - 1.
		    	if (Msc.RndDecr(vrs.CardData[SelCrdID].Eng1Cost) + Msc.RndDecr(vrs.CardData[SelCrdID].Eng2Cost) > 0) {
					selInfo = selInfo + Msc.RndDecr(vrs.CardData[SelCrdID].Eng1Cost) + "<" + Txt.Codes[vrs.CardData[SelCrdID].MajRace - 1] + ">";
					if (Msc.RndDecr(vrs.CardData[SelCrdID].Eng2Cost) > 0) {selInfo = selInfo + Msc.RndDecr(vrs.CardData[SelCrdID].Eng2Cost) + "<" + Txt.Codes[vrs.CardData[SelCrdID].MinRace - 1] + ">";}
		    	} else {selInfo = selInfo + "0";}

		    	selInfo = selInfo + "\nClass : " + vrs.CardData[SelCrdID].SubName;

		    	Txt.RenderText(selInfo, -1, 0, 0, 1024, 180, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 49, 0, 0, 1024, 180); // info text

		    	// Sprites come 49 per sheet in a 7 by 7 grid, and the sheet picks buffer 20 + sht.
		    	// Sprite 60 is sheet 1 (buffer 21) and cell 11, so column 4 and row 1, which gives
		    	// 1168,292 on desktop and 584,146 on Android.
		    	int sprite = vrs.CardData[SelCrdID].Sprite;
				int sht = (int)Math.floor(sprite / 49.0);
				if (vrs.OnAndroid) {
					int Ix = (int)Math.floor(sprite % 49 % 7) * 146;
					int Iy = (int)Math.floor(sprite % 49 / 7.0) * 146;
					vrs.BMD[106].DrawPix(732, 220, 20 + sht, Ix, Iy, 146, 146, false);			
				} else {
					int Ix = (int)Math.floor(sprite % 49 % 7) * 292;
					int Iy = (int)Math.floor(sprite % 49 / 7.0) * 292;
					vrs.BMD[106].DrawPix(732, 220, 20 + sht, Ix, Iy, 292, 292, false);
				}

				vrs.BMD[106].DrawToTxtr();
			}
		}

		if (SubScreen == 1) {
			SubScreenData[0] = BstTrgTxts[SelBstTrg];
			SubScreenData[1] = BstEffTxts[SelBstEff];

			if (!SubScreenData[0].equals(SubScreenData_RND[0])
				|| !SubScreenData[1].equals(SubScreenData_RND[1])) {
				// render & blit text boxes
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize = 7;

				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 283, 0, 0, 560, 37); // trigger

				SubScreenData_RND[1] = SubScreenData[1];
				Txt.RenderText(SubScreenData_RND[1], -1, 0, 0, 560, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 353, 0, 0, 560, 37); // effect

				Txt.SetTextFormat(Txt.Dialog_TF);
				Txt.TF_align = 0;

				selInfo = "<ital>Combat boost";
				Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 300, 40); // title
				Txt.TF_spaceSize = 7;
			    Txt.TF_linebreakPix = 29;

			    // encoded ability string describing the selected boost
			    abStr = Msc.RndEncr(2799) + Msc.RndEncr(0) + Msc.RndEncr(FlgFnc.BstTrigs[SelBstTrg]) + Msc.RndEncr(0) + Msc.RndEncr(SelRace + 1) + Msc.RndEncr(100) + Msc.RndEncr(0) + Msc.RndEncr(0);

		    	eff = FlgFnc.BstEffsIDs[SelBstEff];
		    	// The effect and the value follow the same rule: a value under 64 is preceded by
		    	// an encoded 0, while 64 and up is appended alone.
		    	if (eff < 64) {abStr = abStr + Msc.RndEncr(0);}
		    	abStr = abStr + Msc.RndEncr(eff);

				abilVal = FlgFnc.BstEffsVals[SelBstEff];
				// Effect 5 uses the race as its value: SelRace 8 gives 18.
				if (SelBstEff == 5) {abilVal = 10 + SelRace;}
		    	if (abilVal < 64) {abStr = abStr + Msc.RndEncr(0);}
		    	abStr = abStr + Msc.RndEncr(abilVal);

				// BstEffsCtrs holds ten effects per trigger, so trigger 2 with effect 7 reads
				// index 27.
				int trgCtr = FlgFnc.BstEffsCtrs[SelBstEff + 10 * SelBstTrg];
				abStr = abStr + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0)
				+ Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(trgCtr);

		    	selInfo = "<fs24>While in play, your flagship provides you with a combat boost.\n\n" + AbStr6.GlobalAuras(true, abStr);
		    	Txt.RenderText(selInfo, -1, 0, 0, 1024, 180, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 49, 0, 0, 1024, 180); // abil text

		    	vrs.BMD[106].DrawToTxtr();
			}
		}

		if (SubScreen >= 2 && SubScreen <= 5) {
			// Sub-screens 2 to 5 map to ability slots 0 to 3.
			SubScreenData[0] = AbTxt(SubScreen - 2);

			if (!SubScreenData[0].equals(SubScreenData_RND[0])) {
				// info

				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize = 7;

				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 283, 0, 0, 560, 37); // ability name

				Txt.SetTextFormat(Txt.Dialog_TF);
		    	Txt.TF_align = 0;

				selInfo = "";
				if (SubScreen == 2) {selInfo = "<ital>Passive ability";}
				if (SubScreen == 3) {selInfo = "<ital>Played ability";}
				if (SubScreen == 4) {selInfo = "<ital>Automatic ability";}
				if (SubScreen == 5) {selInfo = "<ital>Activated ability";}
				Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 300, 40); // title
		    	Txt.TF_spaceSize = 7;
			    Txt.TF_linebreakPix = 29;

				if (SubScreen == 2) {selInfo = "<fs24>Passive abilities are always in effect.\n\n";}
				if (SubScreen == 3) {selInfo = "<fs24>Played abilities trigger when the card enters play.\n\n";}
				if (SubScreen == 4) {selInfo = "<fs24>Automatic abilities trigger once per turn.\n\n";}
				if (SubScreen == 5) {selInfo = "<fs24>Activated abilities can be trigger at wish, once per turn.\n\n";}

				if (SelAbils[SubScreen - 2] < 0) {selInfo = selInfo + "No ability selected for this slot.";}
				else {
					if (SubScreen == 5) {
						// Requires SelAbils[3] to be at least 43, since index 43 maps to
						// ActiCosts[0]; the cost is stored encoded on Pop.PpCard before the text
						// is built below.
						acticost = FlgFnc.ActiCosts[SelAbils[3] - 43];
						Pop.PpCard.ActiCost = Msc.RndEncr(acticost);
					}

					abilID = FlgFnc.AbilIDs[SelAbils[SubScreen - 2]];
					abilVal = FlgFnc.AbilVals[SelAbils[SubScreen - 2]];

					selInfo = selInfo + AbStr1.AbilInfo(abilID, abilVal, true, true);

					// IDs 8, 10, 13 and 15 are the unblockable, cerberus, hydra and random strike
					// labels in AbTxt, and each gets its attack penalty note.
					if (abilID == 8) {selInfo = selInfo + " (Applies a penalty to this ship's attack of 25%)";}
					if (abilID == 10) {selInfo = selInfo + " (Applies a penalty to this ship's attack of 33%)";}
					if (abilID == 13) {selInfo = selInfo + " (Applies a penalty to this ship's attack of 50%)";}
					if (abilID == 15) {selInfo = selInfo + " (Applies a penalty to this ship's attack of 25%)";}
				}

				Txt.RenderText(selInfo, -1, 0, 0, 1024, 180, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 49, 0, 0, 1024, 180); // abil text

		    	vrs.BMD[106].DrawToTxtr();
			}
		}
		
		if (SubScreen >= 6 && SubScreen <= 7) {
			// SelStats values 0 to 3 pick the StatTxts label and one of the four description lines
			// below.
			SubScreenData[0] = StatTxts[SelStats[SubScreen - 6]];
			
			if (!SubScreenData[0].equals(SubScreenData_RND[0])) {
				// info
				
				Txt.SetTextFormat(Txt.UIbtnCap_TF);
				Txt.TF_spaceSize = 7;
				
				SubScreenData_RND[0] = SubScreenData[0];
				Txt.RenderText(SubScreenData_RND[0], -1, 0, 0, 560, 40, true, false);
				vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 283, 0, 0, 560, 37); // boost name
				
				Txt.SetTextFormat(Txt.Dialog_TF);
		    	Txt.TF_align = 0;
		    	
		    	selInfo = "<ital>Attack/Defense boosts";
		    	Txt.RenderText(selInfo, -1, 0, 0, 300, 40, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 300, 40); // title
		    	Txt.TF_spaceSize = 7;
			    Txt.TF_linebreakPix = 29;
			    
				if (SelStats[SubScreen - 6] == 0) {
					selInfo = "<fs24>No additional stat boost selected.";
				}
				if (SelStats[SubScreen - 6] == 1) {
					selInfo = "<fs24>Your flagship gains 5 defense.";
				}
				if (SelStats[SubScreen - 6] == 2) {
					selInfo = "<fs24>Your flagship gains 1 attack and 3 defense.";
				}
				if (SelStats[SubScreen - 6] == 3) {
					selInfo = "<fs24>Your flagship gains 2 attack.";
				}
			    
				Txt.RenderText(selInfo, -1, 0, 0, 1024, 180, true, false);
		    	vrs.BMD[106].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 49, 0, 0, 1024, 180); // info text
		    	
		    	vrs.BMD[106].DrawToTxtr();
			}
		}
	}

	/**
	 * Must run right after PreRnds, because its glow elements take the eleven RElem indices from
	 * MaxID that PreRnds reserved. Bottom buttons get IElem 0 to 2 with mouse-over ids 1 to 3, and
	 * slot buttons get IElem 3 to 10 with ids 4 to 11.
	 */
	public static void MOinits() {
		int i = 0;

		int[] x = {42, 284, 1358};
		for (i = 0; i < 3; i++) {
			// Each glow area is 22 px larger on every side than its 200x58 button: 244x102 from x
			// - 22, 914.
			UI.IElem[i].SimpleAdd(x[i], 936, 200, 58, 1 + i, MaxID + i, x[i] - 22, 914, 244, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 728, 260, 122, 51);
		}
		MaxID += 3;

		// slot buttons use MO id 4 + slot
		for (i = 0; i < 8; i++) {
			// Mouse-over id 4 + i links slot i to sub-screen i through pMO in RTinputs.
			UI.IElem[i + 3].SimpleAdd(64 + i * 186, 398, 170, 58, 4 + i, MaxID + i, 42 + i * 186, 376, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
		}
		MaxID += 7;

		// Sub-screen entries start after the fixed ones, so clearing a sub-screen never touches
		// entries 0 to 10.
		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;

		// hide the glow of the fixed buttons
		for (i = 0; i < FixBtnCount; i++) {UI.RElem[UI.IElem[i].GWid].Render = false;}
	}

	/**
	 * Deactivates the previous sub-screen's mouse-over entries and glow elements, then adds
	 * entries from BtnIDstart and glows from SubIDend. The ids are: races 20 to 28 and arrows 29
	 * and 30 on the ship panel, 20 to 23 on the boost panel, 20 and 21 on panels 2 to 7, and 20 +
	 * 2*pr (save) and 21 + 2*pr (load) for presets.
	 */
	private static void SubScreenMOs() {
		int i = 0;

		for (i = BtnIDstart; i < BtnIDend; i++) {UI.IElem[i].Active = false;}
		BtnIDend = BtnIDstart;

		// Glow elements fill SubIDend up to SubBtnIDend, so SubScreenData must have set SubIDend
		// before this runs.
		for (i = SubIDend; i < SubBtnIDend; i++) {UI.RElem[i].Active = false;}
		SubBtnIDend = SubIDend;

		if (SubScreen == 0) {
			for (i = 0; i < 9; i++) {
				// Race i has mouse-over id 20 + i, matching the SelRace + 20 lookup in RTinputs;
				// its glow comes from the holder drawn at 4 + i*84, 480 in buffer 103.
				UI.IElem[BtnIDend].SimpleAdd(723 + 76 * i, 492, 70, 58, 20 + i, SubBtnIDend, 716 + 76 * i, 489, 84, 64, UI.Sett_GlwOpac, 9, 103, 4 + i * 84, 480, 84, 64);
				BtnIDend++;
    			SubBtnIDend++;
			}
			for (i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(554 + 714 * i, 562, 120, 58, 29 + i, SubBtnIDend, 532 + 714 * i, 540, 164, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
    			SubBtnIDend++;
			}
		}

		if (SubScreen == 1) {
			for (i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(544 + 714 * i, 492, 120, 58, 20 + i, SubBtnIDend, 522 + 714 * i, 470, 164, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
    			SubBtnIDend++;
			}
			for (i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(544 + 714 * i, 562, 120, 58, 22 + i, SubBtnIDend, 522 + 714 * i, 540, 164, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
    			SubBtnIDend++;
			}
		}

		if (SubScreen >= 2 && SubScreen <= 7) {
			for (i = 0; i < 2; i++) {
				UI.IElem[BtnIDend].SimpleAdd(544 + 714 * i, 492, 120, 58, 20 + i, SubBtnIDend, 522 + 714 * i, 470, 164, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 328, 214, 82, 51);
				BtnIDend++;
    			SubBtnIDend++;
			}
		}
		
		if (SubScreen == 8) {
			for (int pr = 0; pr < 8; pr++) {
				int xoff = (int)Math.floor(pr * 0.25) * 722;
				int yoff = (pr % 4) * 70;
				
				UI.IElem[BtnIDend].SimpleAdd(419 + xoff, 492 + yoff, 170, 58, 20 + pr * 2, SubBtnIDend, 397 + xoff, 470 + yoff, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
				BtnIDend++;
    			SubBtnIDend++;
    			if (!PreNames[pr].equals("- empty -")) {
        			UI.IElem[BtnIDend].SimpleAdd(609 + xoff, 492 + yoff, 170, 58, 21 + pr * 2, SubBtnIDend, 587 + xoff, 470 + yoff, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
    				BtnIDend++;
        			SubBtnIDend++;
    			}
			}
		}
	}

	/**
	 * Runs each frame. It hides all button glows, then shows the glow under the mouse, the glow of
	 * the open sub-screen's button, and on the ship panel the glow of the selected race. It also
	 * switches each slot button between its caption and the locked look according to
	 * FlgFnc.EditSlots.
	 */
	public static void RTinputs() {
		int i = 0;

		// highlight
		for (i = 0; i < BtnIDend; i++) {
			// Hiding every glow first means only those chosen below are shown this frame.
			if (UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = false;}
		}

		for (i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = true;
				// Setting i to BtnIDend ends the loop after the first match, so at most one
				// mouse-over glow is shown.
				i = BtnIDend;
			}
		}

		// highlight the button of the open sub-screen
		int pMO = SubScreen + 4;
		if (SubScreen == 8) {pMO = 2;}
		i = 0;
		while (i < BtnIDend) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == pMO) {
				if (UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
				i = BtnIDend;
			}
			i++;
		}

		for (i = 0; i < 8; i++) {
			if (!FlgFnc.EditSlots[i]) {
				// A locked slot shows the "locked" cell at 348,380 at half opacity; an open slot
				// gets its caption cell back with the same formula PreRnds used.
				UI.RElem[SlotBtnID + i].Opac = 0.5f;
				UI.RElem[SlotBtnID + i].Sx = 348;
				UI.RElem[SlotBtnID + i].Sy = 380;
			} else {
				UI.RElem[SlotBtnID + i].Opac = 1;
				UI.RElem[SlotBtnID + i].Sx = 4 + (i % 3) * 172;
				UI.RElem[SlotBtnID + i].Sy = 260 + (int)Math.floor(i / 3.0) * 60;
			}
		}

		// highlight race
		if (SubScreen == 0) {
			int r1 = SelRace + 20;
			for (i = 0; i < BtnIDend; i++) {
				if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].MOid == r1) {
					if (UI.IElem[i].GWid >= 0) {UI.RElem[UI.IElem[i].GWid].Render = true;}
					i = BtnIDend;
				}
			}
		}
	}

	/**
	 * Draws the active, visible elements among RElem 0 to 399 in ascending layer order, grouped
	 * within a layer by source buffer, then popups, then the dialog overlay when one is open.
	 * Coordinates use a 1000 px high space with y measured downward.
	 */
	public static void RTrender(SpriteBatch batch) {
		int i = 0;
		int j = 0;
		int k = 0;
		int e = 0;
		float CurrOpac = 1.0f;
		// Resets the batch tint so the opacity tracking below starts from 1.
		if (batch.getColor().a != 1) {batch.setColor(1, 1, 1, 1);}
		boolean found = false;
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		int srcX = 0;
		int srcY = 0;
		int srcW = 0;
		int srcH = 0;
		int lCtr = 0;
		// Unused layer entries hold 51, so after sorting, the first lCtr entries are the used
		// layers in ascending order, provided all are below 51.
		int[] lays = new int[50];
		for (i = 0; i < 50; i++) {lays[i] = 51;}
		int sCtr = 0;
		int[] srcs = new int[113];
		for (i = 0; i < 113; i++) {srcs[i] = -1;}
		int eCtr = 0;
		int[] eles = new int[400];
		for (i = 0; i < 400; i++) {eles[i] = -1;}

		// collect visible elements and the layers and sources in use
		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active && UI.RElem[i].Render) {
				eles[eCtr] = i;
				eCtr++;

				k = UI.RElem[i].Layer;
				found = false;
				for (j = 0; j < lCtr; j++) {
					if (lays[j] == k) {found = true; break;}
				}
				if (!found) {lays[lCtr] = k; lCtr++;}

				k = UI.RElem[i].Src;
				found = false;
				for (j = 0; j < sCtr; j++) {
					if (srcs[j] == k) {found = true; break;}
				}
				if (!found) {srcs[sCtr] = k; sCtr++;}
			}
		}

		// The whole 50-entry array is sorted; only the first lCtr entries are read afterwards.
		Arrays.sort(lays);

		// The layer, source and element counts are published through vrs.
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		// For each layer, elements are drawn grouped by source buffer, in index order within a
		// group.
		for (int l = 0; l < lCtr; l++) {
			for (int s = 0; s < sCtr; s++) {
				for (e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						x = UI.RElem[eles[e]].Rx;
						// Converts the top-down coordinate to libGDX's bottom-up one: Ry 936 with
						// Rh 58 gives y = 1000 - 936 - 58 = 6.
						y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;
						// The batch color changes only when opacity differs from the last drawn
						// element.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {CurrOpac = UI.RElem[eles[e]].Opac; batch.setColor(1, 1, 1, CurrOpac);}
						// Same size and no flip use the plain region draw; anything else uses the
						// scaled, flippable overload.
						if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						}
					}
				}
			}
		}

		CurrOpac = 1.0f;
		batch.setColor(1, 1, 1, CurrOpac);

		UI.PopupRTrnd(batch);


		// Dims the screen with BlackOver at DialogFade alpha, then draws dialog elements from
		// index 400 up to Dia.RelemID in index order, with no layer sorting.
		if (vrs.DialogBox > 0) {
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
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;
					if (CurrOpac != UI.RElem[e].Opac) {CurrOpac = UI.RElem[e].Opac; batch.setColor(1, 1, 1, CurrOpac);}

					if (w == srcW && h == srcH && !UI.RElem[e].FlipH && !UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					}
				}
			}

			// Dia.DiaMos holds ten ints per entry with mouse-over id 900 + i; fields 4 and 5 give
			// the position, 6 to 9 the source rectangle, drawn from buffer 6 at twice the source
			// size.
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				if (vrs.MouseOver == i + 900) {
					batch.setColor(1, 1, 1, UI.Sett_GlwOpac * 0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i * 10 + 4], 1000 - Dia.DiaMos[i * 10 + 5] - 102, Dia.DiaMos[i * 10 + 8] * 2, Dia.DiaMos[i * 10 + 9] * 2, Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9], false, false);
				}
			}

			batch.setColor(1, 1, 1, 1);
		}
	}

	/**
	 * Releases the three buffers set up in ScreenInits.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[103].DisposeImgs();
		vrs.BMD[106].DisposeImgs();
	}
}
