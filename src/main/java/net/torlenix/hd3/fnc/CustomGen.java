/*
 * Builds custom deck cards and combat boosts from a seeded Park-Miller table. Init must run once
 * after vrs.CardData is loaded: it pools every play or action ability of the stock cards as race,
 * key, rarity, ID, value and card index, and Draw picks from that pool. CCgen and BSTgen both
 * reset rndID and reseed the table, so the same seed and the same inputs always give the same
 * card. Both write into the single ccgCard, so a caller must take what it needs before the next
 * call. BSTgen also leaves its ability IDs and values in GAabils and GAabvals.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.vrs;

/**
 * Custom deck cards (CCgen) and combat boosts (BSTgen), both drawn from a seeded table.
 */
public class CustomGen {

	/**
	 * One shared card that every CCgen and BSTgen call overwrites.
	 */
	public static Card ccgCard = new Card();
	/** deck races counted from one, set by Cini.SetCustomRaces; 9 or below 1 means the stock race */
	public static int R1 = -1;
	public static int R2 = -1;
	/** global aura ability IDs in, their values out (GAabilvalGen) */
	public static int[] GAabils = new int[3];
	public static int[] GAabvals = new int[3];

	/** stock abilities: race, key (CrdType for play abilities, SubType/10 for actions), rarity, ID, value, card ID */
	private static int[][] Pool = new int[0][];
	/**
	 * Indexed by race 0..8. BSTgen gives ability 29 the entry of the boost's race, and
	 * GAabilvalGen gives it the entry at lvl mod 9.
	 */
	private static int[] Spwns = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
	// role per slot-0 ability 1..32, as BstFnc.GenAbil: roleA with 0.67, else roleB
	private static int[] RoleA = {5,5,0,2,1,1,5,2,5,5,5,5,4,7,0,0,7,3,3,6,0,4,5,1,0,3,0,3,7,5,2,0};
	/**
	 * RoleA and RoleB are indexed by slot-0 ability ID minus 1, so both need 32 entries to line up
	 * with the rows of Chances.
	 */
	private static int[] RoleB = {0,2,5,1,1,1,2,2,3,5,5,3,3,7,0,0,7,3,6,6,0,4,5,2,0,6,0,3,7,5,1,0};
	// action subtype band whose art shows each role
	private static int[] RoleBand = {61, 66, 66, 62, 63, 64, 65, 62};
	private static int[] Trgs = {0, 1, 2, 4, 5, 64, 65, 66, 69, 200, 201, 202, 203, 204};
	/**
	 * Weights for Trgs at the same index, 43 in all, so trigger 4, for example, comes up with 8 in
	 * 43.
	 */
	private static int[] TrgChs = {6, 4, 4, 8, 3, 3, 2, 2, 1, 3, 2, 1, 2, 2};
	// turn start conditions, as MrcBss.SupportBst
	private static int[] Conds = {41, 42, 51, 52, 60, 72, 73, 74, 80, 81, 94, 95};
	// charges are this over the root of one charge's score
	private static double TrgBudget = 14;

	/**
	 * Table of 100 draws that GenRnd walks through; rndID is the next index and LastSeed is the
	 * state that refills the table.
	 */
	private static double[] rnd = new double[100];
	private static int rndID = 0;
	private static long LastSeed = 1L;

	/* ########################## INIT ############################ */

	// pools the play and action abilities of the stock cards
	public static void Init() {
		int n = 0;
		int[][] tmp = new int[vrs.CardData.length * 4][];
		for (int i = 0; i < vrs.CardData.length; i++) {
			Card c = vrs.CardData[i];
			// global auras stay whole
			if (c.CardID <= 0 || c.AbilStr.startsWith(Msc.RndEncr(2799))) continue;
			// Each ability is 4 chars, 2 for the ID and 2 for the value; a trailing piece shorter
			// than 4 is ignored.
			for (int a = 0; a + 4 <= c.AbilStr.length(); a += 4) {
				int id = Msc.RndDecr(c.AbilStr.substring(a, a + 2));
				int key = 0;
				// Play abilities are keyed by card type only on types 1 and 2. An ID in 2400..2521
				// is keyed by the subtype band instead, and anything left at key 0 is not pooled.
				if (id >= 400 && id <= 799 && c.CrdType < 3) key = c.CrdType;
				if (id >= 2400 && id <= 2521) key = c.SubType / 10;
				if (key > 0) tmp[n++] = new int[] {c.MajRace, key, c.Rarity, id, Msc.RndDecr(c.AbilStr.substring(a + 2, a + 4)), i};
			}
		}
		// Trimmed to the n filled rows so Draw never meets an empty entry.
		Pool = new int[n][];
		System.arraycopy(tmp, 0, Pool, 0, n);
	}

	/* ######################### CUSTOM CARD ####################### */

	/**
	 * The stock card cardId with stats scaled by level and a new play ability (ships, structures)
	 * or one action ability swapped within its subtype band (actions). Variants 0 and 1 draw the
	 * ability from the deck races R1/R2, variant 2 from the card's own race. Type, subtype, races
	 * and costs stay the stock card's.
	 */
	public static void CCgen(int variant, int cardId, int level, int seed) {
		// Resetting rndID and reseeding makes the card depend only on the seed and the inputs. A
		// negative seed is replaced by a random one from 10000..99999, which the caller does not
		// get back.
		rndID = 0;
		if (seed < 0) seed = (int) Math.floor(Math.random()*90000)+10000;
		InitRnds(seed);

		// Starts from a full copy of the stock card, so every field not set below keeps its stock
		// value.
		ccgCard.CopyFromCard(vrs.CardData[cardId]);
		// mirrored like merc copies; flags and score come false/0 from the stock card
		ccgCard.Hflip = true;
		ccgCard.Story = false;

		// 1.0 at the player's level 50, e.g. 0.78 at 1 and 1.65 at 150, +-10% per stat
		double f = Math.pow(1.005, level-50);
		int att = Msc.RndDecr(ccgCard.Attack);
		int def = Msc.RndDecr(ccgCard.Defense);
		// Example: attack 10 at level 150 (f about 1.65) with a draw of 0.5 gives 10*1.65*1.0 =
		// 16.5, rounded to 17. Defense is only scaled when it is above 0, and it never drops below
		// 1.
		ccgCard.Attack = Msc.RndEncr((int) Math.round(att*f*(0.9+GenRnd()*0.2)));
		if (def > 0) ccgCard.Defense = Msc.RndEncr(Math.max(1, (int) Math.round(def*f*(0.9+GenRnd()*0.2))));

		// Variants 0 and 1 take R1 with 0.6, else R2, and keep the card's own race when the chosen
		// one is outside 1..8.
		int race = ccgCard.MajRace;
		if (variant != 2) {
			int r = R2;
			if (GenRnd() < 0.6) r = R1;
			if (r >= 1 && r <= 8) race = r;
		}
		// rarity cap of the donor card, as CardGen
		int rar = 3;
		// The cap is 0 up to level 15, 1 up to 70 and 3 above. For example, level 30 starts at 1
		// and reaches 2 with 0.2, and level 60 reaches 2 with 0.65.
		if (level <= 15) rar = 0;
		else if (level <= 70) rar = 1;
		// Each GenRnd call reads the next table entry, and these checks short-circuit. Adding,
		// removing or reordering a call therefore changes every later result for the same seed.
		if (level <= 40 && GenRnd() < 0.2) rar++;
		if (level > 40 && level <= 70 && GenRnd() < 0.65) rar++;

		// global auras keep their string
		if (ccgCard.IsGlobalAura) return;
		int key = ccgCard.CrdType;
		// Ships and structures are keyed by card type and actions by subtype band, matching the
		// Pool keys from Init.
		if (key == 3) key = ccgCard.SubType / 10;
		int old = -1;
		int ctr = 0;
		for (int i = 0; i < ccgCard.AbilCtr; i++) {
			int id = Msc.RndDecr(ccgCard.AbilIDs[i]);
			if ((key < 3 && id >= 400 && id <= 799) || (key > 3 && id >= 2400 && id <= 2521)) {
				// a random one of the card's actions, the first play ability
				if (old < 0 || (key > 3 && GenRnd() < 1.0/(ctr+1))) old = id;
				ctr++;
			}
		}
		// energy structures keep their energy play ability
		if (ccgCard.SubType / 10 == 41) old = -1;
		// a card without a play ability gains one with a chance that grows with level
		if (old < 0 && (key > 3 || GenRnd() > 0.25+level*0.005)) return;
		int e = Draw(race, key, rar);
		// Falls back to any race at the highest cap; if nothing matches at all, the card stays as
		// scaled.
		if (e < 0) e = Draw(0, key, 3);
		if (e < 0) return;
		// The old ability is taken out before the pooled ID and value are added.
		if (old >= 0) ccgCard.AbilModif(true, old, -1, -1, -1);
		ccgCard.AbilModif(false, Pool[e][3], Pool[e][4], -1, -1);
	}

	/* ######################### BOOSTS ####################### */

	/**
	 * A combat boost in the 24-char global aura layout: trigger, condition, up to three abilities
	 * from BstFnc.GenAbil's tables with values from a level 20..120, and the default charges.
	 * Returns the role. The race is the boost creator's selection (9 = drawn).
	 */
	public static int BSTgen(int kind, int seed) {
		rndID = 0;
		if (seed < 0) seed = (int) Math.floor(Math.random()*90000)+10000;
		InitRnds(seed);

		int i = 0;
		// Race is 0-based here and stored as race+1 on the card, so 0..8 become 1..9.
		int race = Bst.CreateSelectedRace;
		if (race < 0 || race > 8) race = (int) Math.floor(GenRnd()*9);
		// The level used for the values, 20..120 inclusive.
		int lvl = 20+(int) Math.floor(GenRnd()*101);

		int tot = 0;
		for (i = 0; i < TrgChs.length; i++) tot += TrgChs[i];
		// Weighted pick: a draw of 10, for example, passes the running sums 6 and 10 and stops at
		// 14, giving Trgs[2].
		int rndTrg = (int) Math.floor(GenRnd()*tot);
		int trg = 0;
		tot = 0;
		for (i = 0; i < TrgChs.length; i++) {
			tot += TrgChs[i];
			if (rndTrg < tot) { trg = Trgs[i]; break; }
		}

		// own card triggers: the boost's race or a class of the triggering card type, turn start: a condition
		int res = 0;
		// Only triggers 0, 1, 2, 4 and 5 get a restriction, each with 0.5. Class values come from
		// 10..18, 20..24 or 30..37 by card type, and trigger 5 draws the type.
		if (trg <= 5 && GenRnd() < 0.5) {
			if (trg == 4) res = Conds[(int) Math.floor(GenRnd()*Conds.length)];
			else if (GenRnd() < 0.6) res = race+1;
			else {
				int typ = trg;
				if (trg == 5) typ = (int) Math.floor(GenRnd()*3);
				if (typ == 0) res = 10+(int) Math.floor(GenRnd()*9);
				if (typ == 1) res = 20+(int) Math.floor(GenRnd()*5);
				if (typ == 2) res = 30+(int) Math.floor(GenRnd()*8);
			}
		}

		// slot 0, then slots 1 and 2 with a chance that grows with level, each ID once
		int[] chs = Chances(trg);
		int[] abs = new int[3];
		int abCtr = 1;
		// Slot 1 has chance (lvl-20)/250, and slot 2 half of that, only after slot 1; e.g. 0.4 and
		// 0.2 at level 120.
		if (GenRnd() < (lvl-20)/250.0) abCtr++;
		if (abCtr == 2 && GenRnd() < (lvl-20)/500.0) abCtr++;
		for (int a = 0; a < abCtr; a++) {
			tot = 0;
			for (i = 0; i < chs.length; i++) tot += chs[i];
			int pick = (int) Math.floor(GenRnd()*tot);
			// The loop stops on the index i whose weight takes pick below 0, and the ability ID is
			// i+1. Zeroing that weight in a copy keeps an ID from being drawn twice.
			for (i = 0; i < chs.length; i++) {
				pick -= chs[i];
				if (pick < 0) break;
			}
			abs[a] = i+1;
			chs = chs.clone();
			chs[i] = 0;
		}
		// GAabils now shares the abs array that GAabilvalGen reads, and ability 29 then takes the
		// race's Spwns entry instead of the level one.
		GAabils = abs;
		GAabilvalGen(lvl);
		for (i = 0; i < 3; i++) if (GAabils[i] == 29) GAabvals[i] = Spwns[race];

		// Eleven 2-char fields make 22 chars: the marker, the trigger, the restriction, two zeros
		// and three ID/value pairs, with 0 and 0 for empty slots. The charges are appended as
		// chars 22..23.
		int[] dat = {2799, trg, res, 0, 0, abs[0], GAabvals[0], abs[1], GAabvals[1], abs[2], GAabvals[2]};
		String abStr = "";
		for (i = 0; i < dat.length; i++) abStr += Msc.RndEncrLen(dat[i], 2);
		abStr += Msc.RndEncrLen(BoostTriggerCalc(abStr), 2);

		// RoleB is the default and RoleA replaces it with 0.67, both taken from slot 0's ability.
		int role = RoleB[abs[0]-1];
		if (GenRnd() < 0.67) role = RoleA[abs[0]-1];

		// The art comes from a pooled action in the role's band, trying the boost's race first and
		// then any race. With no match, or with an empty Pool before Init, the sprite stays 0.
		int e = Draw(race+1, RoleBand[role], 3);
		if (e < 0) e = Draw(0, RoleBand[role], 3);
		ccgCard.Sprite = 0;
		if (e >= 0) ccgCard.Sprite = vrs.CardData[Pool[e][5]].Sprite;

		// The card is reset to an action of subtype 682 with zero costs and stats; ProcAbilString
		// runs only after AbilStr is set.
		ccgCard.CardID = 1;
		ccgCard.CrdType = 3;
		ccgCard.SubType = 682;
		ccgCard.SubName = Cproc.SubName(682);
		ccgCard.MajRace = race+1;
		ccgCard.MinRace = 0;
		ccgCard.TargetMode = 0;
		ccgCard.Eng1Cost = Msc.RndEncr(0);
		ccgCard.Eng2Cost = Msc.RndEncr(0);
		ccgCard.Attack = Msc.RndEncr(0);
		ccgCard.Defense = Msc.RndEncr(0);
		ccgCard.ActiCost = Msc.RndEncr(0);
		ccgCard.AbilStr = abStr;
		ccgCard.ProcAbilString();
		ccgCard.Hue = 0;
		ccgCard.Hflip = true;
		ccgCard.Rarity = 0;
		ccgCard.Story = false;
		// The role goes to SetName of a Bsts whose card object is ccgCard.
		Bsts b = new Bsts();
		b.CrdObj = ccgCard;
		b.SetName(role);
		return role;
	}

	/**
	 * Default charges of a boost string (from its first 22 chars): fewer the more one charge scores,
	 * e.g. 7 at a score of 4 per charge, 3 at 20, 1 from about 90.
	 */
	public static int BoostTriggerCalc(String abilStr) {
		// A charge count of 1 is appended to the first 22 chars, so w is the score of a single
		// charge.
		double w = BstFnc.BoostScore_V2(abilStr.substring(0, 22)+Msc.RndEncrLen(1, 2));
		// Clamping w to at least 1 caps the result at 14; a w of 49, for example, gives 14/7 = 2.
		if (w < 1) w = 1;
		int ctr = (int) Math.round(TrgBudget/Math.sqrt(w));
		if (ctr < 1) ctr = 1;
		return ctr;
	}

	/**
	 * Values for the global aura abilities in GAabils at level lvl (20..120), 0 for none.
	 * Packed values: 1, 2, 7 tens attack, units defense; 23 tens defense, units attack; 22 tens
	 * amount, units energy type (8 random); 10 and 11 passive ID and value.
	 */
	public static void GAabilvalGen(int lvl) {
		// A new array is made on every call, as long as GAabils; IDs without a case (13, 14, 16,
		// 17, 21, 28, 30) get 0.
		GAabvals = new int[GAabils.length];
		for (int i = 0; i < GAabils.length; i++) {
			int v = 0;
			switch (GAabils[i]) {
				// Example at level 60: 1+floor(1.2) = 2, packed as 22, which is attack 2 and
				// defense 2.
				case 1: v = 11*(1+(int) Math.floor(lvl*0.02)); break;
				case 2: v = 11*(1+(int) Math.floor(lvl*0.015)); break;
				case 3: v = 1+(int) Math.floor(lvl*0.02); break;
				case 4: v = 2+(int) Math.floor(lvl*0.04); break;
				case 5: v = 1+(int) Math.floor(lvl*0.03); break;
				case 6: v = 2+(int) Math.floor(lvl*0.05); break;
				case 7: v = 11*(1+(int) Math.floor(lvl*0.03)); break;
				case 8: v = 1+(int) Math.floor(lvl*0.015); break;
				case 9: v = 1+(int) Math.floor(lvl*0.01); break;
				// The index is (lvl-20)/17 clamped to 0..5; level 54, for example, gives index 2
				// and the value 100.
				case 10: v = new int[] {140, 151, 100, 112, 152, 130}[Math.min(5, Math.max(0, (lvl-20)/17))]; break;
				case 11: v = new int[] {160, 12, 22, 61}[Math.min(3, Math.max(0, (lvl-20)/26))]; break;
				case 12: v = 1+(int) Math.floor(lvl*0.01); break;
				case 15: v = 2+(int) Math.floor(lvl*0.03); break;
				case 18: v = 1; break;
				// fewer play counters and smaller hand cloaks are stronger
				case 19: v = Math.max(1, 5-(int) Math.floor(lvl*0.02)); break;
				// Gives 2 at levels 20..54, 1 at 55..89 and 0 from 90.
				case 20: v = Math.max(0, 2-(lvl-20)/35); break;
				// Level 100 gives 8+10*2 = 28, which is amount 2 with energy type 8.
				case 22: v = 8+10*(1+(int) Math.floor(lvl*0.01)); break;
				// Level 40 gives 10*3+3 = 33.
				case 23: v = 10*Math.max(1, 4-(int) Math.floor(lvl*0.025))+Math.max(1, 3-(int) Math.floor(lvl*0.017)); break;
				case 24: v = 3+(int) Math.floor(lvl*0.05); break;
				case 25: v = 2+(int) Math.floor(lvl*0.04); break;
				case 26: v = 1+(int) Math.floor(lvl*0.01); break;
				case 27: v = 1+(int) Math.floor(lvl*0.02); break;
				// BSTgen overwrites this value with the entry for the boost's race.
				case 29: v = Spwns[Math.max(0, lvl) % 9]; break;
				case 31: v = 2+(int) Math.floor(lvl*0.04); break;
				case 32: v = 2+(int) Math.floor(lvl*0.05); break;
				default: v = 0;
			}
			GAabvals[i] = v;
		}
	}

	/* ######################### HELPERS ####################### */

	// weights of global aura abilities 1..32 per trigger, as BstFnc.GenAbil; 201 has no source card, so no 24
	private static int[] Chances(int trg) {
		// Index i holds the weight of ability ID i+1; the default row covers triggers 2 and 5.
		switch (trg) {
			case 0: return new int[] {4,12,4,16,6,20,8,4,0,6,10,8,2,0,0,0,2,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2};
			case 1: return new int[] {0,0,4,20,6,16,0,6,8,0,0,8,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2};
			case 4: return new int[] {0,0,1,4,2,12,0,3,0,0,0,10,1,0,0,0,1,1,0,4,0,5,0,0,1,0,1,1,0,0,0,1};
			case 64: return new int[] {0,0,0,0,0,0,0,0,0,0,0,0,0,10,40,4,0,0,8,0,1,0,4,0,0,0,0,0,0,0,1,0};
			case 65: return new int[] {0,0,0,0,0,0,0,0,0,0,0,0,0,10,40,4,0,0,8,0,1,0,0,0,0,0,0,0,0,0,1,0};
			case 66: case 69: case 204: return new int[] {0,0,0,0,0,0,0,0,0,0,0,0,0,5,20,2,0,0,4,0,0,0,0,0,0,0,0,0,0,0,1,0};
			case 200: return new int[] {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,1,1,0,4,0,5,0,1,1,1,1,0,1,0,0,2};
			case 201: return new int[] {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,0,1,0,0,2};
			case 202: return new int[] {0,0,6,16,4,16,0,6,3,0,0,10,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,1,0,0,2};
			case 203: return new int[] {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,0,0,0,4,0,5,0,0,1,1,1,1,1,0,0,2};
			default: return new int[] {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2};
		}
	}

	// a random pool entry of race r (0 = any) and key k up to rarity rar, -1 when there is none
	private static int Draw(int r, int k, int rar) {
		// Works in two passes: count the matches, draw one index evenly, then walk to it. For
		// example, three matches and a draw of 0.7 give the third. GenRnd is only called when
		// there is a match.
		int ctr = 0;
		for (int i = 0; i < Pool.length; i++) {
			if ((r == 0 || Pool[i][0] == r) && Pool[i][1] == k && Pool[i][2] <= rar) ctr++;
		}
		if (ctr == 0) return -1;
		int pick = (int) Math.floor(GenRnd()*ctr);
		for (int i = 0; i < Pool.length; i++) {
			if ((r == 0 || Pool[i][0] == r) && Pool[i][1] == k && Pool[i][2] <= rar) {
				if (pick == 0) return i;
				pick--;
			}
		}
		return -1;
	}

	private static void InitRnds(long seed) {
		// Park-Miller, as MrcCrd
		long tmp = (seed * 16807) % 2147483647;
		for (int i = 0; i < 100; i++) {
			tmp = (tmp * 16807) % 2147483647;
			rnd[i] = (double) tmp / (double) 2147483647;
		}
		// Keeping the last state lets GenRnd refill the table and continue the same seeded
		// sequence.
		LastSeed = tmp;
	}

	private static double GenRnd() {
		double rndVal = rnd[rndID];
		rndID++;
		// After 100 draws the table is rebuilt from LastSeed, so long generations stay
		// deterministic.
		if (rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		return rndVal;
	}
}
