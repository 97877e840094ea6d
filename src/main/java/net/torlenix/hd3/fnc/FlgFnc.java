/*
 * Builds and checks the flagship that a player edits from a base ship card. GenBaseStock fills the
 * base stock and the private per-race slot unlocks from achievement tiers. GenData then derives,
 * for one card's race and subtype, which base ships, edit slots, triggers, effects and ability
 * values are allowed, and stores them in shared static arrays. FlagDataToCard decodes a flag data
 * string into FlagCard from those arrays plus per-race attack, defense and implicit tables, and
 * ValFlagDat checks such a string against the same arrays. GenData and ValFlagDat overwrite the
 * arrays, so they describe only the last card processed, and RaceSlots stays all false until
 * GenBaseStock runs.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

public class FlgFnc {

	/**
	 * Number of base ship cards per race: race r uses card IDs r*400+1 to r*400+37, and the
	 * GetAttDef and GetImplicit tables hold one entry (or pair) for each of them.
	 */
	public static final int AD_Bsize = 37;
	/**
	 * Position in AbilIDs of the first ability whose ID is 2000 or more; FlagDataToCard subtracts
	 * it from an ability position to index ActiCosts, so positions 43 to 63 map to ActiCosts 0 to
	 * 20.
	 */
	public static final int ActiOff = 43;

//	ARRAYS
//	----------------------------------------------------------------------------------------------------

	public static boolean[] ShipIDs = new boolean[AD_Bsize];		//which BS base cards are available
	/**
	 * Entries 0 and 1 are always editable; 2 to 5 gate the four ability slots and 6 and 7 the two
	 * stat upgrades, copied by GenData from RaceSlots.
	 */
	public static boolean[] EditSlots = new boolean[8];				//which slots can be edited
	/**
	 * GenData sets all four to true; ValFlagDat rejects a trigger whose entry is false.
	 */
	public static boolean[] Btriggers = new boolean[4];				//which triggers are available for the race set
	/**
	 * GenData sets all ten to true; ValFlagDat accepts effect indexes 0 to 9 only where the entry
	 * is true.
	 */
	public static boolean[] Beffects = new boolean[10];				//which effects are available for the race set

	/**
	 * Indexed by position in AbilIDs, not by ability ID. After GenData a negative entry means the
	 * ability is locked for this card, and any other value, 0 included, is written into the card
	 * as that ability's value.
	 */
	public static int[] AbilVals = new int[64];						//array of enhanced ability values (-1 if missing)
	/**
	 * Holds costs for AbilIDs positions 43 to 63 at index position minus ActiOff; entries a race
	 * table does not list stay 0.
	 */
	public static int[] ActiCosts = new int[21];					//array of activation costs of the active abilities

	/**
	 * Position groups: 0 to 11 hold IDs up to 20, 12 to 30 the 400 range, 31 to 42 the 1200 range
	 * and 43 to 63 the 2000 range. GenData locks each group through one of EditSlots 2 to 5, and
	 * flag data stores these positions rather than the IDs.
	 */
	public static final int[] AbilIDs = {
		0,
		1, 2, 3, 8, 10, 13, 14, 15, 16, 18,
		20, 400, 402, 404, 401, 403, 411, 417,
		418, 426, 447, 405, 419, 425, 406, 410,
		420, 430, 433, 442, 1200, 1207, 1239, 1213,
		1221, 1201, 1202, 1205, 1209, 1215, 1225, 1203,
		2002, 2009, 2022, 2027, 2086, 2090, 2003, 2004,
		2021, 2023, 2024, 2031, 2034, 2007, 2012, 2017,
		2039, 2050, 2068, 2071, 2095 };

//	BATTLE EFFECTS DATA
//	---------------------------------------------------------------------------------------------------

	public static final int[] BstTrigs = { 0, 1, 2, 5 };
	/**
	 * Ten entries, matching the effect indexes 0 to 9 that Beffects and ValFlagDat allow.
	 */
	public static final int[] BstEffsIDs = { 3, 4, 5, 6, 8, 22, 25, 27, 28, 32 };
	/**
	 * Equals the entry count of BstEffsIDs and BstEffsVals.
	 */
	public static final int BstEffCtr = 10;
	/**
	 * Parallel to BstEffsIDs, one value per effect index.
	 */
	public static final int[] BstEffsVals = { 1, 2, 1, 3, 1, 0, 2, 1, 0, 3 };
	/**
	 * Forty entries, four times BstEffCtr.
	 */
	public static final int[] BstEffsCtrs = {
			6, 7, 5, 8, 6, 4, 7, 5, 6, 6,
			9, 4, 6, 9, 8, 2, 4, 5, 4, 5,
			5, 8, 7, 8, 8, 4, 5, 5, 4, 5,
			5, 3, 6, 8, 7, 2, 4, 6, 5, 5 };

//	STAT UPGRADES
//	---------------------------------------------------------------------------------------------------

	public static final int[] AttDefs = { 0, 5, 13, 20 };			//values used for att and def upgrades
	/**
	 * Unlocks for 9 races by 6 tiers at index race*6+tier; written by GenBaseStock and read by
	 * GenData and StatsString.
	 */
	private static boolean[] RaceSlots = new boolean[54];
	/**
	 * Flag data of the current edit session: characters 0-1 card ID, 2 trigger, 3 effect, 4 and 5
	 * stat upgrade levels, then four two-character ability positions where 4095 means empty.
	 */
	public static String EditFlagData = "";
	/**
	 * A single shared object that FlagDataToCard overwrites in place on every call.
	 */
	public static Card FlagCard = new Card();

//	FUNCTIONS
//	----------------------------------------------------------------------------------------------------

	public static String StatsString() {
		// Counts ship cards among all 3600 card entries and how many of those have base stock,
		// then adds each unlocked race slot to a start of 9, so all 54 RaceSlots reach the 63 in
		// the text. Example: 12 stocked out of 300 ships and 20 unlocked slots give "12/300 ships
		// and 29/63 upgrade slots unlocked".
		int i = 0,
			ShipCtr = 0,
			StockCtr = 0,
			SlotCtr = 9;
		for(i = 0; i < 3600; i += 1) {
			if(vrs.CardData[i].CardID > 0 && vrs.CardData[i].CrdType == 1) {
				ShipCtr += 1;
				if(vrs.BaseStock[i] > 0)
					StockCtr += 1; } }
		for(i = 0; i < 54; i += 1) {
			if(RaceSlots[i])
				SlotCtr += 1; }
		return ""+StockCtr+"/"+ShipCtr+" ships and "+SlotCtr+"/63 upgrade slots unlocked";
	}

	/**
	 * Rebuilds base stock and race slot unlocks; the unlocks stay in RaceSlots until the next
	 * call, so GenData reflects the stats as of this call.
	 */
	public static void GenBaseStock() {
		Plr.GenBaseStock(-1, false, true);								//generate initial BS stock
		// One spawn card per race: each index lies in a different 400-card block (28 in race 0,
		// 426 in race 1, up to 3218 in race 8), so every race ends with at least one stocked card.
		int[] spwns = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
		int i = 0;													//reset for loop
		for(i = 0; i < 9; i += 1)
			vrs.BaseStock[spwns[i]] = 1;							//set spawns to 1
		// Must precede the loop below, which reads Stats.AchTiers.
		Stats.ProcStatData();										//process achievement data
		for(i = 0; i < 54; i += 1)
			RaceSlots[i] = false;									//reset race slot unlocks to false for generation
		// Tier k of race i unlocks RaceSlots[i*6+k] when its decoded value reaches 2, 3, 1, 1, 1
		// or 2 for k = 0 to 5; for race 2, tier 1 at value 3 sets RaceSlots[13].
		for(i = 0; i < 9; i += 1) {
			if(Msc.RndDecr(Stats.AchTiers[0+i*6]) >= 2) RaceSlots[0+i*6] = true;
			if(Msc.RndDecr(Stats.AchTiers[1+i*6]) >= 3) RaceSlots[1+i*6] = true;
			if(Msc.RndDecr(Stats.AchTiers[2+i*6]) >= 1) RaceSlots[2+i*6] = true;
			if(Msc.RndDecr(Stats.AchTiers[3+i*6]) >= 1) RaceSlots[3+i*6] = true;
			if(Msc.RndDecr(Stats.AchTiers[4+i*6]) >= 1) RaceSlots[4+i*6] = true;
			if(Msc.RndDecr(Stats.AchTiers[5+i*6]) >= 2) RaceSlots[5+i*6] = true; }
	}

	/**
	 * Recomputes every shared array for the card's race and subtype, discarding earlier contents,
	 * so call it before reading ShipIDs, EditSlots, AbilVals or ActiCosts for a card.
	 */
	public static void GenData(int CrdID) {							//check Stock, check Stats and Slots
		int i = 0;													//generate all boolean and integer data for selected base card
		for(i = 0; i < AD_Bsize; i += 1)
			ShipIDs[i] = false;
		for(i = 0; i < 8; i += 1)
			EditSlots[i] = false;
		for(i = 0; i < 4; i += 1)	
			Btriggers[i] = false;
		for(i = 0; i < 10; i += 1)
			Beffects[i] = false;
		for(i = 0; i < 64; i += 1)
			AbilVals[i] = -1;
		for(i = 0; i < 21; i += 1) {
			ActiCosts[i] = -1; }									//total reset for generation
		// Each race owns a block of 400 card IDs: CrdID 826 gives race 2.
		int Rc = (int)Math.floor(CrdID/400.0);						//race
		// Position i stands for card Rc*400+i+1, so for race 2 positions 0 to 36 cover cards 801
		// to 837. A card counts only if it exists, is a ship type, is not rarity 3 and has base
		// stock.
		for(i = 0; i < AD_Bsize; i += 1) {
			if(vrs.CardData[(i+1)+Rc*400].CardID > 0)
			if(vrs.CardData[(i+1)+Rc*400].Rarity != 3)
			if(vrs.CardData[(i+1)+Rc*400].CrdType == 1)
			if(vrs.BaseStock[(i+1)+Rc*400] > 0)
				ShipIDs[i] = true; }								//if base card available, set to true
		// Slots 0 and 1 are always open; race tiers 2 to 5 open ability slots 2 to 5, and tiers 0
		// and 1 open stat slots 6 and 7.
		EditSlots[0] = true;
		EditSlots[1] = true;
		EditSlots[2] = RaceSlots[2+Rc*6];
		EditSlots[3] = RaceSlots[3+Rc*6];
		EditSlots[4] = RaceSlots[4+Rc*6];
		EditSlots[5] = RaceSlots[5+Rc*6];
		EditSlots[6] = RaceSlots[0+Rc*6];
		EditSlots[7] = RaceSlots[1+Rc*6];
		// Nothing is locked here, but ValFlagDat still consults these arrays.
		for(i = 0; i < 4; i += 1)
			Btriggers[i] = true;
		for(i = 0; i < 10; i += 1)
			Beffects[i] = true;
		//race specific ability values and activation costs (unlisted entries are 0)
		if(Rc == 0) {
			// Assigns a fresh array, so unlisted positions read 0 (usable, with value 0) instead
			// of the -1 from the reset above, and any reference to AbilVals taken before this call
			// still points at the old array. Every race block follows this pattern; for a race
			// outside 0 to 8 no block runs and everything stays -1.
			AbilVals = new int[64];
			AbilVals[1] = -1;
			AbilVals[2] = 2;
			AbilVals[3] = -1;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = 2;
			AbilVals[13] = -1;
			AbilVals[14] = -1;
			AbilVals[15] = -1;
			AbilVals[16] = 1;
			AbilVals[17] = 1;
			AbilVals[18] = 2;
			AbilVals[19] = -1;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = 1;
			AbilVals[32] = 1;
			AbilVals[33] = -1;
			AbilVals[34] = -1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = -1;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = 4;
			AbilVals[44] = -1;
			AbilVals[45] = 4;
			AbilVals[46] = -1;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = 4;
			AbilVals[50] = -1;
			AbilVals[51] = 1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = -1;
			AbilVals[60] = -1;
			AbilVals[61] = 2;
			AbilVals[62] = -1;
			AbilVals[63] = -1;
			// Only positions 43 and up have costs; ActiCosts[k] belongs to AbilIDs position k+43.
			ActiCosts = new int[21];
			ActiCosts[0] = 2;
			ActiCosts[2] = 2;
			ActiCosts[6] = 3;
			ActiCosts[8] = 2;
			ActiCosts[13] = 3;
			ActiCosts[14] = 2; }
		
		
		if(Rc == 1) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = 2;
			AbilVals[2] = -1;
			AbilVals[3] = 1;
			AbilVals[4] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = 6;
			AbilVals[12] = -1;
			AbilVals[13] = -1;
			AbilVals[14] = 1;
			AbilVals[15] = 2;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 3;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = 2;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = 2;
			AbilVals[33] = -1;
			AbilVals[34] = 1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = 4;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = 1;
			AbilVals[45] = -1;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = -1;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = 5;
			AbilVals[53] = 2;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 2;
			AbilVals[60] = -1;
			AbilVals[61] = -1;
			AbilVals[63] = -1;
			ActiCosts = new int[21];
			ActiCosts[1] = 1;
			ActiCosts[3] = 1;
			ActiCosts[14] = 2;
			ActiCosts[16] = 3;
			ActiCosts[19] = 2; }
		
		
		if(Rc == 2) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = 1;
			AbilVals[2] = 1;
			AbilVals[3] = 1;
			AbilVals[4] = -1;
			AbilVals[5] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = -1;
			AbilVals[13] = -1;
			AbilVals[14] = 2;
			AbilVals[15] = -1;
			AbilVals[16] = -1;
			AbilVals[17] = 1;
			AbilVals[18] = -1;
			AbilVals[19] = 3;
			AbilVals[20] = 12;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = 1;
			AbilVals[30] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = -1;
			AbilVals[33] = -1;
			AbilVals[34] = 2;
			AbilVals[35] = 1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = -1;
			AbilVals[40] = -1;
			AbilVals[41] = 1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = 12;
			AbilVals[45] = -1;
			AbilVals[46] = -1;
			AbilVals[47] = -1;
			AbilVals[48] = 11;
			AbilVals[49] = -1;
			AbilVals[50] = 1;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = 2;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[57] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = 21;
			AbilVals[61] = -1;
			AbilVals[63] = -1;
			ActiCosts = new int[21];
			ActiCosts[1] = 2;
			ActiCosts[5] = 2;
			ActiCosts[7] = 1;
			ActiCosts[16] = 2;
			ActiCosts[19] = 2; }
		
		
		if(Rc == 3) {
			AbilVals = new int[64];
			AbilVals[1] = -1;
			AbilVals[2] = -1;
			AbilVals[3] = -1;
			AbilVals[4] = -1;
			AbilVals[6] = -1;
			AbilVals[8] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = 1;
			AbilVals[13] = -1;
			AbilVals[14] = -1;
			AbilVals[15] = 4;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 3;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[26] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = 2;
			AbilVals[32] = 1;
			AbilVals[33] = -1;
			AbilVals[34] = -1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 4;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = -1;
			AbilVals[41] = 1;
			AbilVals[42] = 1;
			AbilVals[43] = 4;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = 2;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = 42;
			AbilVals[55] = -1;
			AbilVals[57] = -1;
			AbilVals[59] = -1;
			AbilVals[60] = -1;
			AbilVals[61] = -1;
			AbilVals[62] = -1;
			AbilVals[63] = 1;
			ActiCosts = new int[21];
			ActiCosts[0] = 2;
			ActiCosts[3] = 1;
			ActiCosts[6] = 1;
			ActiCosts[11] = 3;
			ActiCosts[13] = 3;
			ActiCosts[15] = 2; }
		
		
		if(Rc == 4) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = 1;
			AbilVals[2] = -1;
			AbilVals[3] = -1;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = 6;
			AbilVals[12] = -1;
			AbilVals[13] = 4;
			AbilVals[14] = -1;
			AbilVals[15] = 2;
			AbilVals[16] = 1;
			AbilVals[17] = 1;
			AbilVals[18] = -1;
			AbilVals[19] = -1;
			AbilVals[20] = -1;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 12;
			AbilVals[24] = -1;
			AbilVals[25] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = -1;
			AbilVals[33] = 1;
			AbilVals[34] = -1;
			AbilVals[35] = 1;
			AbilVals[36] = 1;
			AbilVals[37] = -1;
			AbilVals[38] = 4;
			AbilVals[39] = -1;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = -1;
			AbilVals[45] = 2;
			AbilVals[46] = -1;
			AbilVals[47] = 4;
			AbilVals[48] = -1;
			AbilVals[49] = -1;
			AbilVals[50] = -1;
			AbilVals[51] = 2;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = 21;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = -1;
			AbilVals[61] = 2;
			AbilVals[62] = -1;
			AbilVals[63] = -1;
			ActiCosts = new int[21];
			ActiCosts[2] = 1;
			ActiCosts[4] = 2;
			ActiCosts[8] = 3;
			ActiCosts[11] = 2;
			ActiCosts[14] = 2;
			ActiCosts[16] = 2; }
		
		
		if(Rc == 5) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = -1;
			AbilVals[2] = 1;
			AbilVals[3] = -1;
			AbilVals[4] = -1;
			AbilVals[5] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = 2;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = 1;
			AbilVals[13] = -1;
			AbilVals[14] = -1;
			AbilVals[15] = -1;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 5;
			AbilVals[20] = -1;
			AbilVals[21] = 4;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[25] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = -1;
			AbilVals[29] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = 1;
			AbilVals[33] = 1;
			AbilVals[34] = -1;
			AbilVals[35] = -1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = 4;
			AbilVals[40] = -1;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = 2;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = -1;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = 3;
			AbilVals[53] = 4;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[57] = -1;
			AbilVals[59] = 2;
			AbilVals[60] = -1;
			AbilVals[61] = 2;
			AbilVals[62] = -1;
			AbilVals[63] = -1;
			ActiCosts = new int[21];
			ActiCosts[0] = 1;
			ActiCosts[3] = 1;
			ActiCosts[15] = 2;
			ActiCosts[16] = 3; }
		
		
		if(Rc == 6) {
			AbilVals = new int[64];
			AbilVals[1] = -1;
			AbilVals[2] = -1;
			AbilVals[3] = 2;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = -1;
			AbilVals[13] = -1;
			AbilVals[14] = 1;
			AbilVals[15] = -1;
			AbilVals[16] = 2;
			AbilVals[17] = -1;
			AbilVals[18] = -1;
			AbilVals[19] = 3;
			AbilVals[20] = 11;
			AbilVals[21] = -1;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = -1;
			AbilVals[28] = 2;
			AbilVals[29] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = -1;
			AbilVals[32] = -1;
			AbilVals[33] = 1;
			AbilVals[34] = -1;
			AbilVals[35] = 1;
			AbilVals[36] = 1;
			AbilVals[37] = -1;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = -1;
			AbilVals[47] = 2;
			AbilVals[48] = 21;
			AbilVals[49] = -1;
			AbilVals[50] = 12;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = -1;
			AbilVals[55] = 11;
			AbilVals[57] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = 11;
			AbilVals[61] = -1;
			AbilVals[62] = -1;
			AbilVals[63] = -1;
			ActiCosts = new int[21];
			ActiCosts[4] = 2;
			ActiCosts[5] = 3;
			ActiCosts[7] = 2;
			ActiCosts[12] = 3;
			ActiCosts[13] = 3;
			ActiCosts[16] = 2; }
		
		
		if(Rc == 7) {
			AbilVals = new int[64];
			AbilVals[0] = -1;
			AbilVals[1] = -1;
			AbilVals[2] = 1;
			AbilVals[3] = 1;
			AbilVals[4] = -1;
			AbilVals[6] = -1;
			AbilVals[7] = -1;
			AbilVals[8] = 2;
			AbilVals[9] = -1;
			AbilVals[10] = -1;
			AbilVals[11] = -1;
			AbilVals[12] = -1;
			AbilVals[13] = 2;
			AbilVals[14] = -1;
			AbilVals[15] = 2;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = -1;
			AbilVals[20] = -1;
			AbilVals[21] = 2;
			AbilVals[22] = 1;
			AbilVals[23] = -1;
			AbilVals[24] = 1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = 4;
			AbilVals[28] = -1;
			AbilVals[30] = -1;
			AbilVals[31] = 1;
			AbilVals[32] = -1;
			AbilVals[33] = -1;
			AbilVals[34] = 1;
			AbilVals[35] = -1;
			AbilVals[36] = 1;
			AbilVals[37] = 2;
			AbilVals[38] = -1;
			AbilVals[39] = 2;
			AbilVals[40] = -1;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = -1;
			AbilVals[44] = -1;
			AbilVals[45] = -1;
			AbilVals[46] = 4;
			AbilVals[47] = 2;
			AbilVals[48] = -1;
			AbilVals[49] = 2;
			AbilVals[50] = -1;
			AbilVals[51] = -1;
			AbilVals[52] = -1;
			AbilVals[53] = -1;
			AbilVals[54] = -1;
			AbilVals[55] = 21;
			AbilVals[56] = -1;
			AbilVals[57] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = -1;
			AbilVals[60] = 11;
			AbilVals[61] = 12;
			AbilVals[62] = -1;
			AbilVals[63] = 1;
			ActiCosts = new int[21];
			ActiCosts[3] = 2;
			ActiCosts[4] = 2;
			ActiCosts[6] = 1;
			ActiCosts[12] = 4; }
		
		
		if(Rc == 8) {
			AbilVals = new int[64];
			AbilVals[1] = 1;
			AbilVals[2] = -1;
			AbilVals[3] = -1;
			AbilVals[5] = -1;
			AbilVals[6] = -1;
			AbilVals[8] = -1;
			AbilVals[9] = -1;
			AbilVals[11] = 6;
			AbilVals[12] = -1;
			AbilVals[13] = 2;
			AbilVals[14] = -1;
			AbilVals[15] = 2;
			AbilVals[16] = -1;
			AbilVals[17] = -1;
			AbilVals[18] = 2;
			AbilVals[19] = 3;
			AbilVals[20] = -1;
			AbilVals[21] = 2;
			AbilVals[22] = 1;
			AbilVals[23] = 11;
			AbilVals[24] = -1;
			AbilVals[25] = -1;
			AbilVals[26] = -1;
			AbilVals[27] = 2;
			AbilVals[28] = 1;
			AbilVals[30] = -1;
			AbilVals[31] = 1;
			AbilVals[32] = 1;
			AbilVals[33] = -1;
			AbilVals[34] = 1;
			AbilVals[35] = 1;
			AbilVals[36] = -1;
			AbilVals[37] = 2;
			AbilVals[38] = 2;
			AbilVals[39] = 2;
			AbilVals[40] = 2;
			AbilVals[41] = -1;
			AbilVals[42] = 1;
			AbilVals[43] = 2;
			AbilVals[44] = -1;
			AbilVals[45] = 2;
			AbilVals[46] = 2;
			AbilVals[47] = -1;
			AbilVals[48] = -1;
			AbilVals[49] = 2;
			AbilVals[50] = 1;
			AbilVals[51] = -1;
			AbilVals[52] = 3;
			AbilVals[53] = 2;
			AbilVals[54] = -1;
			AbilVals[55] = -1;
			AbilVals[56] = -1;
			AbilVals[58] = -1;
			AbilVals[59] = 1;
			AbilVals[60] = -1;
			AbilVals[61] = 1;
			AbilVals[62] = -1;
			AbilVals[63] = 1;
			ActiCosts = new int[21];
			ActiCosts[0] = 1;
			ActiCosts[2] = 1;
			ActiCosts[3] = 1;
			ActiCosts[6] = 1;
			ActiCosts[7] = 1;
			ActiCosts[14] = 2;
			ActiCosts[16] = 2; }
	
		// Takes the tens digit of the subtype modulo 200: SubType 235 gives 35, then 3.5, floored
		// to 3.
		int ST = (int)Math.floor(vrs.CardData[CrdID].SubType%200*0.1);	//ship subtype group
		// Position 6 survives only in subtype groups 1 and 2.
		if(ST != 1 && ST != 2) {
			AbilVals[6] = -1; }
		// Groups 3 to 6 also lose positions 0, 4, 5 and 8; these locks come after the race table
		// and override its values.
		if(ST == 3 || ST == 4 || ST == 5 || ST == 6) {
			AbilVals[0] = -1;
			AbilVals[4] = -1;
			AbilVals[5] = -1;
			AbilVals[8] = -1; }
//	LOCK ABILITIES OF SLOTS THAT ARE NOT UNLOCKED
		if(EditSlots[2] != true)
			for(i = 0; i <= 11; i += 1)
				AbilVals[i] = -1;
		// Each locked ability slot blanks its whole AbilIDs group: slot 2 covers 0 to 11, slot 3
		// 12 to 30, slot 4 31 to 42 and slot 5 43 to 63. They run last, so they override both race
		// and subtype values.
		if(EditSlots[3] != true)
			for(i = 12; i <= 30; i += 1)
				AbilVals[i] = -1;
		if(EditSlots[4] != true)
			for(i = 31; i <= 42; i += 1)
				AbilVals[i] = -1;
		if(EditSlots[5] != true)
			for(i = 43; i <= 63; i += 1)
				AbilVals[i] = -1;
		return; }
	

	/**
	 * Reads base attack (AttMD true) or defense from the race table, stored as an attack/defense
	 * pair per base card. Example: CrdID 401 gives race 1 and Sp 0, so attack is index 0 (4) and
	 * defense index 1 (11). The race must be 0 to 8 and the card number within it 1 to 37, or the
	 * index falls outside the table and Java throws ArrayIndexOutOfBoundsException.
	 */
	public static int GetAttDef(int CrdID, boolean AttMD) {
		int Rc = (int)Math.floor(CrdID/400.0),
			Sp = CrdID%400 -1;
		if(AttMD)
			Sp = Sp*2;
		else
			Sp = 1+Sp*2;
		// Stays empty when the race matches no case, so the lookup at the end throws.
		int[] ADs = new int[0];											//tables are zero padded to a fixed length
		switch(Rc) {
			case 0:{
					 int StatAD[] = { 3, 13, 4, 12, 4, 28, 8, 26, 10, 36, 2, 22, 2, 24, 2, 23, 2, 25, 4, 16, 10, 37, 6, 30, 4, 28, 4, 41, 3, 30, 3, 32, 3, 33, 4, 14, 3, 40, 3, 32, 1, 26, 9, 39, 8, 26, 4, 41, 4, 30, 4, 27, 9, 41, 3, 11, 5, 24, 4, 28, 6, 30, 3, 34, 6,  8, 7, 28, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 1:{
					 int StatAD[] = { 4, 11, 5, 13, 1, 30, 4, 27, 7, 26, 9, 39, 1, 30, 2, 36, 4, 16, 8, 43, 4, 16, 4, 46, 2, 32, 3, 40, 3, 22, 2, 34, 8, 42, 1, 30, 2, 25, 2, 32, 5, 16, 2, 24, 8, 25, 9, 40, 3, 20, 3, 12, 3, 34, 4, 30, 5, 40, 7, 26, 6, 30, 4, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 2:{
					 int StatAD[] = { 5,  9, 2, 26, 5, 25, 5, 25, 7, 27, 10, 36, 10, 37, 10, 38, 4, 16, 7, 28, 3, 33, 2, 16, 4, 15, 3, 17, 4, 17, 4, 15, 9, 39, 4, 32, 4, 32, 7, 28, 3, 35, 5, 30, 7, 28, 8, 42, 5,  9, 2, 13, 2, 40, 5, 24, 3, 24, 4, 27, 4, 32, 7, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 3:{
					 int StatAD[] = { 1, 20, 2, 22, 5, 14, 4, 16, 5, 10, 3, 20, 5, 18, 4, 16, 5, 40, 10, 38, 7, 24, 5, 18, 5, 38, 2, 23, 4, 30, 5, 27, 4, 26, 4, 12, 9, 33, 8, 32, 7, 28, 6, 28, 4, 16, 6, 27, 2, 28, 9, 40, 4, 29, 4,  9, 4, 28, 6, 29, 4, 28, 5, 32, 3, 20, 5, 20, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 4:{
					 int StatAD[] = { 2, 18, 2, 24, 5, 26, 3, 44, 8, 26, 10, 37, 9, 39, 7, 46, 15, 50, 2, 23, 3, 20, 4, 30, 5, 24, 3, 40, 4, 44, 4, 15, 4, 30, 3, 13, 4, 27, 10, 37, 2, 24, 9, 39, 8, 26, 3, 11, 3, 33, 6, 30, 5, 30, 7, 26, 3, 32, 7, 18, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 5:{
					 int StatAD[] = { 2, 18, 3, 16, 2, 15, 4, 12, 5, 26, 3, 30, 4, 28, 7, 28, 3, 20, 7, 42, 9, 39, 5, 16, 4, 15, 7, 27, 2, 26, 3, 34, 4, 34, 2, 22, 4, 16, 3, 16, 6, 28, 4, 30, 4, 18, 3, 14, 8, 40, 5, 26, 3, 21, 4, 24, 6, 32, 4,  9, 4, 30, 6, 28, 4, 30, 5, 27, 3, 14, 5, 25, 0, 0};
					 ADs = StatAD; break; }
			case 6:{
					 int StatAD[] = { 3, 13, 3, 17, 2, 15, 4, 20, 2, 30, 10, 38, 4, 30, 1, 32, 6, 29, 4, 29, 10, 37, 4, 12, 4, 41, 4, 28, 3, 32, 2, 18, 4, 11, 7, 26, 2, 28, 5, 26, 4, 29, 4, 30, 7, 28, 1, 32, 9, 40, 5, 26, 9, 39, 4, 32, 2, 14, 3, 35, 6, 24, 6, 30, 2, 37, 5, 15, 3, 16, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 7:{
					 int StatAD[] = { 4, 11, 3, 13, 3, 15, 4, 12, 3, 13, 5,  9, 2, 16, 4, 16, 5, 25, 5, 25, 4, 28, 5, 25, 5, 31, 4, 30, 5, 28, 8, 26, 7, 35, 7, 35, 5, 40, 7, 32, 7, 40, 6, 38, 8, 32, 16, 48, 1, 28, 3, 11, 3, 34, 5, 25, 2, 40, 4, 30, 8, 24, 9, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; }
			case 8:{
					 int StatAD[] = { 8, 36, 3, 12, 4,  9, 3, 11, 3, 10, 5, 12, 4, 14, 4, 41, 2, 35, 7, 28, 10, 38, 15, 50, 7, 45, 4, 11, 4, 27, 7, 27, 9, 39, 4, 10, 3, 28, 4, 26, 4, 36, 4, 28, 6, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
					 ADs = StatAD; break; } }
		return ADs[Sp]; }
	
	/**
	 * Returns the implicit ability code of a base card from the race's 37-entry table, indexed
	 * like GetAttDef with the same range rules. FlagDataToCard reads codes under 100 as ability 21
	 * with the code as its value, and codes of 100 or more as ability 22 with code%100.
	 */
	public static int GetImplicit(int CrdID) {
		int Rc = (int)Math.floor(CrdID/400.0),
			Sp = CrdID%400 -1;
		int[] IMPs = new int[0];										//tables are zero padded to a fixed length
		switch(Rc) {
			case 0:{
						int ImpVs[] = {171, 71, 32,141,132,121, 71, 73, 32,132,142, 72, 13, 72, 33,  3, 42,142, 42, 62, 12, 73,142, 43,152, 63,142,151, 33,122, 53,132, 33,102,  0,  0,  0};
						IMPs = ImpVs; break; }
			case 1:{
						int ImpVs[] = {161,162, 73, 33,161, 73, 63,132,102, 33,122, 32,172, 13,162, 42,172,  3,  3, 23, 33, 52, 73,132, 62,141, 63,152,162, 73,152, 33,  0,  0,  0,  0,  0};
						IMPs = ImpVs; break; }
			case 2:{
						int ImpVs[] = { 44, 62, 52,161,142,152,162, 53,  2, 52, 23, 62,172,151,161,102,162,  2,112, 43,142,152,162,142, 54,131, 73,132,172, 63, 73,112,  0,  0,  0,  0,  0};
						IMPs = ImpVs; break; }
			case 3:{
						int ImpVs[] = { 42, 52,  1,101,103,141,152,153, 43,103,  3,112, 52, 63, 33,141,151,  2, 43,152,102, 13,142,162, 23,153,172,151, 43,162,  3,142, 23,172,  0,  0,  0};
						IMPs = ImpVs; break; }
			case 4:{
						int ImpVs[] = { 32, 62, 22, 62,131,122, 23,152,132, 62,102,112,131, 32, 62,162, 43,132,172,102, 53, 62, 32, 22, 13,172, 33,112, 63,112,  0,  0,  0,  0,  0,  0,  0};
						IMPs = ImpVs; break; }
			case 5:{
						int ImpVs[] = { 22,172,121,121, 12, 12, 72,142, 22,122,132,142,102, 33, 22, 53, 63,171,121, 22,111,171,131,121,132, 22, 43, 74, 72,122, 23,102, 13,162,  3,152,  0};
						IMPs = ImpVs; break; }
			case 6:{
						int ImpVs[] = {  2,111, 54, 14,  3,152,111, 53,172,102,  3,132, 52,142, 63,111, 12,101, 54,102,112,151,102,  4, 73,152, 73, 23,111, 53,142, 23,102,112, 43,  0,  0};
						IMPs = ImpVs; break; }
			case 7:{
						int ImpVs[] = {101,111,121,131,141,153,161,171,  2, 12,122, 32,141,151, 62,172,  3,112, 23, 33, 43, 54,162,173, 13,102,  3,112, 43,122,142, 53,  0,  0,  0,  0,  0};
						IMPs = ImpVs; break; }
			case 8:{
						int ImpVs[] = {102, 73, 73,171,172,112, 12,112,162, 43, 43,143,  3,122, 33,153,  3,152,122,132,162, 23, 33,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0};
						IMPs = ImpVs; break; } }
		return IMPs[Sp]; }
	
	/**
	 * Starts an edit session by regenerating stock and unlocks, loading the stored flag data,
	 * copying its parts into the Flg selection fields and building FlagCard. GenBaseStock must
	 * come first, because FlagDataToCard calls GenData, which reads RaceSlots.
	 */
	public static void EditSessionInit() {
		int i = 0;
		GenBaseStock();
		EditFlagData = Plr.FlagDataString(false, true, true);
		Flg.SubScreen = 0;
		// The two-character card ID also fixes the selected race, 400 IDs per race.
		Flg.SelCrdID = Msc.FixDecr(EditFlagData.substring(0,2));
		Flg.SelRace = (int)Math.floor(Flg.SelCrdID/400.0);
		Flg.SelBstTrg = Msc.FixDecr(EditFlagData.substring(2,3));
		Flg.SelBstEff = Msc.FixDecr(EditFlagData.substring(3,4));
		// Ability positions occupy characters 6 to 13, two per slot; 4095 marks an empty slot and
		// becomes -1 in SelAbils.
		for(i = 0; i < 4; i += 1) {
			int num = Msc.FixDecr(EditFlagData.substring(6+i*2,8+i*2));
			if(num == 4095)
				Flg.SelAbils[i] = -1;
			else
				Flg.SelAbils[i] = num;
		}
		// Characters 4 and 5 hold the two stat upgrade levels.
		for(i = 0; i < 2; i += 1)
			Flg.SelStats[i] = Msc.FixDecr(EditFlagData.substring(4+i,5+i));
		PresetShipNames();
		Pop.SrcType = Pop.SrcEditFlag;
		Pop.SrcID = 4095;
		Pop.Owner = -1;
		// Runs last so FlagCard and the shared arrays match the loaded data.
		FlagDataToCard(EditFlagData);
	}
	
	/**
	 * Rebuilds FlagCard from a flag data string: copies the base card, sets the fixed flagship
	 * fields, adds the implicit ability, base attack and defense, stat upgrades, up to four
	 * abilities and the battle effect, then hands the ability string and activation cost to
	 * CardAbilString.
	 */
	public static void FlagDataToCard(String datstr) {
		int i = 0,
			num = 0,
			CrdID = 0;
		CrdID = Msc.FixDecr(datstr.substring(0,2));
		// Must run before the ability loop, which reads AbilVals and ActiCosts for this card.
		GenData(CrdID);
		FlagCard.CopyFromCard(vrs.CardData[CrdID]);
		FlagCard.Name = "Flagship";
		FlagCard.Name_LC = "flagship";
		FlagCard.CrdType = 1;
		FlagCard.Wiki = "flagship";
		FlagCard.Story = false;
		FlagCard.Rarity = 3;
		FlagCard.Hflip = true;
		FlagCard.AbilStr = "";
		// Reset to 0 here; any cost chosen below reaches the card only through CardAbilString.
		FlagCard.ActiCost = Msc.RndEncr(0);
		String AbStr = "";
		int impl = FlgFnc.GetImplicit(CrdID),
			actiCost = 0;
		// The implicit is written first: code 32 gives ability 21 with value 32, and code 171
		// gives ability 22 with value 71. Any number under 64 is preceded by FixEncr(0), the same
		// rule the ability loop uses for IDs and values.
		if(impl < 100) {
			if(impl < 64)
				AbStr = ""+Msc.FixEncr(0)+Msc.FixEncr(21)+Msc.FixEncr(0)+Msc.FixEncr(impl);
			else
				AbStr = ""+Msc.FixEncr(0)+Msc.FixEncr(21)+Msc.FixEncr(impl);
		} else {
			if(impl < 164)
				AbStr = ""+Msc.FixEncr(0)+Msc.FixEncr(22)+Msc.FixEncr(0)+Msc.FixEncr(impl%100);
			else
				AbStr = ""+Msc.FixEncr(0)+Msc.FixEncr(22)+Msc.FixEncr(impl%100);
		}
		// Base values come from the race tables before any upgrade or multiplier.
		FlagCard.Attack = Msc.RndEncr(FlgFnc.GetAttDef(CrdID, true));
		FlagCard.Defense = Msc.RndEncr(FlgFnc.GetAttDef(CrdID, false));
		for(i = 0; i < 2; i += 1) {
			num = Msc.FixDecr(datstr.substring(4+i,5+i));
			if(num > 0) {
				// AttDefs splits into tens for attack and units for defense: level 1 (5) adds 5
				// defense, level 2 (13) adds 1 attack and 3 defense, level 3 (20) adds 2 attack.
				// Level 0 adds nothing; ValFlagDat rejects levels above 3.
				FlagCard.Attack = Msc.RndEncr(Msc.RndDecr(FlagCard.Attack)+(int)Math.floor(FlgFnc.AttDefs[num]*0.1));
				FlagCard.Defense = Msc.RndEncr(Msc.RndDecr(FlagCard.Defense)+FlgFnc.AttDefs[num]%10);
			}
		}
		// Multipliers are collected over all abilities and applied once afterwards, so they scale
		// the attack that already includes stat upgrades.
		double AttMod = 1.0;
		double DefMod = 1.0;
		for(i = 0; i < 4; i += 1) {
			num = Msc.FixDecr(datstr.substring(6+i*2, 8+i*2));
			// Empty slots (4095), positions past AbilIDs and abilities GenData locked with a
			// negative value are skipped; a value of 0 still counts.
			if(num != 4095 && num < FlgFnc.AbilIDs.length) {
				if(FlgFnc.AbilVals[num] >= 0) {
					int abid = FlgFnc.AbilIDs[num];
					if(abid < 64)
						AbStr += Msc.FixEncr(0) + Msc.FixEncr(abid);
					else
						AbStr += Msc.FixEncr(abid);
					// Only 2000-range abilities carry an activation cost; if several are chosen,
					// the last slot's cost wins.
					if(abid >= 2000)
						actiCost = FlgFnc.ActiCosts[num-FlgFnc.ActiOff];
					int abval = FlgFnc.AbilVals[num];
					if(abval < 64)
						AbStr += Msc.FixEncr(0) + Msc.FixEncr(abval);
					else
						AbStr += Msc.FixEncr(abval);
					// Multipliers compound: attack 10 with IDs 8 and 13 gives 10*0.75*0.5 = 3.75,
					// rounded to 4 below.
					if(abid == 8) AttMod = AttMod * 0.75;
					if(abid == 10) AttMod = AttMod * 0.67;
					if(abid == 13) AttMod = AttMod * 0.5;
					if(abid == 15) AttMod = AttMod * 0.75;
					// Ability 1203 raises Eng1Cost by 1 for each slot that holds it.
					if(abid == 1203) FlagCard.Eng1Cost = Msc.RndEncr(Msc.RndDecr(FlagCard.Eng1Cost)+1);
				}
			}
		}
		// Skipped when no multiplier applied, so the value is not re-rounded; Math.round turns
		// 3.75 into 4 and 2.5 into 3.
		if(AttMod != 1.0) {
			int att = (int)Math.round(Msc.RndDecr(FlagCard.Attack)*AttMod);
			FlagCard.Attack = Msc.RndEncr(att); }
		if(DefMod != 1.0) {
			int def = (int)Math.round(Msc.RndDecr(FlagCard.Defense)*DefMod);
			FlagCard.Defense = Msc.RndEncr(def); }
		// Battle effect index 5 also raises Eng1Cost by 1.
		int bEff = Msc.FixDecr(datstr.substring(3,4));
		if(bEff == 5) FlagCard.Eng1Cost = Msc.RndEncr(Msc.RndDecr(FlagCard.Eng1Cost) + 1);
		// actiCost is 0 unless a 2000-range ability was chosen.
		FlagCard.CardAbilString(AbStr, actiCost);
	}
	
	/**
	 * Fills the eight preset names from stored preset data; slots without a record show "- empty
	 * -".
	 */
	public static void PresetShipNames() {
		int i = 0;
		for(i = 0; i < 8; i++)
			Flg.PreNames[i] = "- empty -";
		String presetData = Plr.FlagPresetData(-1);
		// After one leading character, records are 15 characters each, with character 1 holding
		// the slot index and characters 2-3 the card ID. Length 31 gives 2 records; a trailing
		// partial record is ignored.
		int len = presetData.length(),
			ctr = (int)Math.floor((len-1)/15.0);
		for(int p = 0; p < ctr; p += 1) {
			// The slot index must be 0 to 7 to fit PreNames.
			i = Msc.FixDecr(presetData.substring(1+p*15,2+p*15));
			int cid = Msc.FixDecr(presetData.substring(2+p*15,4+p*15));
			Flg.PreNames[i] = vrs.CardData[cid].Name; }
	}
	
	/**
	 * Checks a flag data string field by field and returns false at the first failure. It calls
	 * GenData for the string's card, so the shared arrays end up holding that card's data.
	 */
	public static boolean ValFlagDat(String fDat) {
		boolean IsValid = true;
		int i = 0, dat = 0;
		dat = Msc.FixDecr(fDat.substring(0, 2));
		// A card with CardID 0 or less is rejected before GenData runs.
		if(vrs.CardData[dat].CardID <= 0) {
			return false; }
		GenData(dat);
		// The card must be number 1 to 37 within its race and present in ShipIDs, which requires
		// it to exist, be a ship, not be rarity 3 and have stock. Example: 837 passes the range
		// test, 838 fails it.
		if(dat%400 < 1 || dat%400 > AD_Bsize || !FlgFnc.ShipIDs[dat%400 -1]) {
			return false; }
		dat = Msc.FixDecr(fDat.substring(2, 3));
		// The range test comes first so the array lookup that follows cannot go out of bounds.
		if(dat < 0 || dat > 3) {
			return false; }
		if(!FlgFnc.Btriggers[dat]) {
			return false; }
		dat = Msc.FixDecr(fDat.substring(3, 4));
		if(dat < 0 || dat > 9) {
			return false; }
		if(!FlgFnc.Beffects[dat]) {
			return false; }
		// A stat level of 0 is always allowed; levels 1 to 3 need stat slot 6 or 7 unlocked.
		for(i = 0; i < 2; i += 1) {
			dat = Msc.FixDecr(fDat.substring(4+i, 5+i));
			if(dat != 0) {
				if(!FlgFnc.EditSlots[6+i]) {
					return false; }
				if(dat < 0 || dat > 3) {
					return false; } } }
		// Each non-empty ability slot i needs EditSlots[2+i], a position below 64 and an AbilVals
		// entry of 0 or more for this card.
		for(i = 0; i < 4; i += 1) {
			dat = Msc.FixDecr(fDat.substring(6+i*2, 8+i*2));
			if(dat != 4095) {
				if(!FlgFnc.EditSlots[2+i]) {
					return false; }
				if(dat >= FlgFnc.AbilIDs.length) {
					return false; }
				if(FlgFnc.AbilVals[dat] < 0) {
					return false; } } }
		return IsValid; }
}
