/*
 * Builds mercenary cards from base cards plus one affinity and its rolled value. InitData fills
 * the per-affinity tables that the other methods index by affinity number. MercGen uses its own
 * seeded random stream to pick a base card and an allowed affinity, then returns them as an
 * id/affinity/value string. MercDataToCard turns such a triple into the shared mercCard by
 * changing a copy of the template card. GenMercData packs the Mrc roster into a saved string and
 * remaps the selection, and PrepModify sets modify costs by rarity. InitData must run before
 * MercGen or MercDataToCard, because the tables start with length 0.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

public class MrcCrd {

	/**
	 * Shared output of MercDataToCard, overwritten on every call, so callers must read it before
	 * the next conversion.
	 */
	public static Card mercCard = new Card();
	
	/**
	 * Number of affinity slots, so valid affinities run from 0 to 40; MercGen draws only 1 to 40.
	 */
	private static int AffCtr = 41;
	/** value edit type per affinity: 0 = no value, 1 = single min/max value */
	private static int[] Aff_types = new int[0];
	/**
	 * Two entries per affinity, with the minimum at aff*2 and the maximum at aff*2+1; for example,
	 * affinity 5 uses indices 10 and 11, which gives 20 to 40.
	 */
	private static int[] Aff_edt_1 = new int[0];
	public static String[] Aff_names = new String[0];
	
	/**
	 * Buffer of 100 values for GenRnd, refilled from LastSeed when used up, so a given seed always
	 * yields the same sequence.
	 */
	private static double[] rnd = new double[100];
	private static int rndID = 0;
	/**
	 * Last generator state from InitRnds, used as the seed for the next refill.
	 */
	private static long LastSeed = 1L;
	
	/* ########################## INIT ############################ */
	
	public static void InitData() {
		
		// Affinities left at 0 here get no rolled value, so MercGen stores 0 as their value.
		Aff_types = new int[AffCtr];
		Aff_types[0] = 0; //unused
		Aff_types[1] = 0;
		Aff_types[2] = 1;
		Aff_types[3] = 1;
		Aff_types[4] = 1;
		Aff_types[5] = 1;
		Aff_types[6] = 1;
		Aff_types[7] = 1;
		Aff_types[8] = 1;
		Aff_types[9] = 1;
		Aff_types[10] = 1;
		Aff_types[11] = 0;
		Aff_types[12] = 1;
		Aff_types[13] = 1;
		Aff_types[14] = 1;
		Aff_types[15] = 1;
		Aff_types[16] = 1;
		Aff_types[17] = 1;
		Aff_types[18] = 1;
		Aff_types[19] = 1;
		Aff_types[20] = 0;
		Aff_types[21] = 0;
		// RACE
			
		Aff_types[38] = 1;
		// Indices 22 to 37 keep Java's default 0, so the race affinities never get a value.
		Aff_types[39] = 1;
		Aff_types[40] = 1;
		
		// Unset entries stay 0; affinities 12 and 14 set only a maximum, so they roll from 0 to 15
		// and from 0 to 20.
		Aff_edt_1 = new int[AffCtr*2]; // min; max per affinity
		Aff_edt_1[2*2] = 1;
		Aff_edt_1[2*2+1] = 2;
		Aff_edt_1[3*2] = 2;
		Aff_edt_1[3*2+1] = 3;
		Aff_edt_1[4*2] = 1;
		Aff_edt_1[4*2+1] = 2;
		Aff_edt_1[5*2] = 20;
		Aff_edt_1[5*2+1] = 40;
		Aff_edt_1[6*2] = 20;
		Aff_edt_1[6*2+1] = 40;
		Aff_edt_1[7*2] = 1;
		Aff_edt_1[7*2+1] = 2;
		Aff_edt_1[8*2] = 10;
		Aff_edt_1[8*2+1] = 20;
		Aff_edt_1[9*2] = 1;
		Aff_edt_1[9*2+1] = 3;
		Aff_edt_1[10*2] = 1;
		Aff_edt_1[10*2+1] = 2;
		Aff_edt_1[12*2+1] = 15;
		Aff_edt_1[13*2] = 2;
		Aff_edt_1[13*2+1] = 3;
		Aff_edt_1[14*2+1] = 20;
		Aff_edt_1[15*2] = 1;
		Aff_edt_1[15*2+1] = 2;
		Aff_edt_1[16*2] = 2;
		Aff_edt_1[16*2+1] = 3;
		Aff_edt_1[17*2] = 10;
		Aff_edt_1[17*2+1] = 20;
		Aff_edt_1[18*2] = 6;
		Aff_edt_1[18*2+1] = 8;
		Aff_edt_1[19*2] = 1;
		Aff_edt_1[19*2+1] = 1;
		Aff_edt_1[38*2] = 1;
		Aff_edt_1[38*2+1] = 2;
		Aff_edt_1[39*2] = 1;
		Aff_edt_1[39*2+1] = 2;
		Aff_edt_1[40*2] = 7;
		Aff_edt_1[40*2+1] = 10;
		
		// affinity name suffixes
		Aff_names = new String[AffCtr];
		Aff_names[0] = "";
		Aff_names[1] = "the swift";
		Aff_names[2] = "the thrifty";
		Aff_names[3] = "the shielded";
		Aff_names[4] = "the armoured";
		Aff_names[5] = "the deadly";
		Aff_names[6] = "the strong";
		Aff_names[7] = "the besieger";
		Aff_names[8] = "the ethereal";
		Aff_names[9] = "the striker";
		Aff_names[10] = "the phoenix";
		Aff_names[11] = "the unblockable";
		Aff_names[12] = "the cerberus";
		Aff_names[13] = "the repeater";
		Aff_names[14] = "the hydra";
		Aff_names[15] = "the powerful"; 
		Aff_names[16] = "the unpredictable"; 
		Aff_names[17] = "the unwavering";
		Aff_names[18] = "the mitigator";
		Aff_names[19] = "the efficient"; 
		Aff_names[20] = "the artificer";
		Aff_names[21] = "the burning"; 
		Aff_names[22] = "the dark one"; 
		Aff_names[23] = "the crystalline";
		Aff_names[24] = "the fused one";
		Aff_names[25] = "the gravitational";
		Aff_names[26] = "the chaotic";
		Aff_names[27] = "the technical";
		Aff_names[28] = "the rifted";
		Aff_names[29] = "the neutral";
		Aff_names[30] = "the human";
		Aff_names[31] = "the ca'anian";
		Aff_names[32] = "the xyloxi";
		Aff_names[33] = "the caes'cix";
		Aff_names[34] = "the rivi'i";
		Aff_names[35] = "the mith'ri'aeil";
		Aff_names[36] = "the technomancer";
		Aff_names[37] = "the rift demon";
		Aff_names[38] = "the guardian";
		Aff_names[39] = "the provoker";
		Aff_names[40] = "the reinforcer";
	}
	
	/* ########################### TAKE MERC ####################### */
	
	public static void GenMercData(boolean PreserveSelected) {
		
		// id; aff; val
		int[] selData = new int[] { -1, -1, -1 };
		// Saves the selected entry's three values before rebuilding, since the old index will not
		// match after empty slots are dropped.
		if (PreserveSelected) {
			if (Mrc.SelectedMerc >= 0) {
				selData[0] = Msc.RndDecr(Mrc.MercIDs[Mrc.SelectedMerc]);
				selData[1] = Msc.RndDecr(Mrc.MercAffs[Mrc.SelectedMerc]);
				selData[2] = Msc.RndDecr(Mrc.MercVals[Mrc.SelectedMerc]);
			}
		}
		
		// Only slots with a positive decoded ID are kept, so the packed string lists the 35 roster
		// slots without gaps.
		String dat = "";
		for (int i = 0; i < 35; i++) {
				
			if (Msc.RndDecr(Mrc.MercIDs[i]) > 0) {
				
				// A value under 64 gets a leading FixEncr(0), so that every field takes the two
				// characters the parser below reads.
				if (Msc.RndDecr(Mrc.MercIDs[i]) < 64) dat += Msc.FixEncr(0);
					dat += Msc.FixEncr(Msc.RndDecr(Mrc.MercIDs[i]));
				if (Msc.RndDecr(Mrc.MercAffs[i]) < 64) dat += Msc.FixEncr(0);
					dat += Msc.FixEncr(Msc.RndDecr(Mrc.MercAffs[i]));
				if (Msc.RndDecr(Mrc.MercVals[i]) < 64) dat += Msc.FixEncr(0);
					dat += Msc.FixEncr(Msc.RndDecr(Mrc.MercVals[i]));
			}
		}
		// The same compacted string is kept in Plr.MercCards_PUB and passed to SaveMercCards.
		Plr.MercCards_PUB = dat;
		Plr.SaveMercCards(dat);
		
		if (PreserveSelected) {
			if (Mrc.SelectedMerc >= 0) {
			
				// Each merc takes six characters, two per field, so a 30-character string holds 5
				// mercs.
				int ctr = (int)Math.floor(dat.length()/6.0);
				for (int i = 0; i< ctr; i++) {
					// The first entry whose three fields all match becomes the new selection. If
					// none match, SelectedMerc keeps its old index.
					if (Msc.FixDecr(dat.substring( (i*6), 2+(i*6) )) == selData[0]) {
					if (Msc.FixDecr(dat.substring( 2+(i*6), 4+(i*6) )) == selData[1]) {
					if (Msc.FixDecr(dat.substring( 4+(i*6), 6+(i*6) )) == selData[2]) {
						Mrc.SelectedMerc = i;
						break;
					}} }
				}
				
			}
		}
	}
	
	/* ######################### DATA TO CARD ##################### */
	
	public static void MercDataToCard(int id, int aff, int val) {
		
		// The template comes from vrs.MercData, but the Wiki field is taken from vrs.CardData at
		// the same id.
		mercCard.CopyFromCard(vrs.MercData[id]);
		mercCard.Hflip = true;
		mercCard.Wiki = vrs.CardData[id].Wiki;
		// The name gets the affinity suffix; for example, base name X with affinity 5 becomes "X
		// the deadly", with the lowercase copy refreshed after.
		mercCard.Name += " " + Aff_names[aff];
		mercCard.Name_LC = mercCard.Name.toLowerCase();
		
		// Race affinities share handlers: 21 to 28 run case 21 and 30 to 37 run case 30, while 29
		// has its own case.
		int swaff = aff;
		if (aff >= 21 && aff <= 28) swaff = 21;
		if (aff >= 30 && aff <= 37) swaff = 30;
		
		switch(swaff) {
		
			case 0: break;
			case 1: mercCard.AbilModif(false, 0, 0, -1, -1); break;
			// cost eng-- for 1 or 2 eng types
			case 2: 
				int eng1C = Msc.RndDecr(mercCard.Eng1Cost);
				int eng2C = Msc.RndDecr(mercCard.Eng2Cost);
				// One is taken from Eng1Cost unless it is zero, then from Eng2Cost. With value 2,
				// a second point comes off Eng2Cost first; for example, costs 2 and 1 become 1 and
				// 0.
				if (eng1C == 0) { eng2C--; } else { eng1C--; }
				if (val == 2) {
					if (eng2C > 0) { eng2C--; } else if (eng1C > 0) { eng1C--; }
				}
				mercCard.Eng1Cost = Msc.RndEncr(eng1C);
				mercCard.Eng2Cost = Msc.RndEncr(eng2C);
				break;
			// shield
			case 3:
				// A result of zero or less is replaced by the affinity value, otherwise the value
				// is added, and the total is passed to AbilModif for ability 3. Cases 4, 9, 13 and
				// 16 follow the same pattern.
				int shld = mercCard.HasAbilID(3);
				if (shld <= 0) {
					shld = val;
				} else {
					shld += val;
				}
				mercCard.AbilModif(false, 3, shld, -1, -1);
				break;
			// resistance
			case 4:
				int resist = mercCard.HasAbilID(1);
				if (resist <= 0) {
					resist = val;
				} else {
					resist += val;
				}
				mercCard.AbilModif(false, 1, resist, -1, -1);
				break;
			// attack mod
			case 5: 
				int att = Msc.RndDecr(mercCard.Attack);
				// The percentage bonus is at least 1. For example, attack 7 at 20% gives
				// round(1.4) = 1, so attack 8; attack 2 gives 0, which is then raised to 1.
				int bonus = (int)Math.round(val*0.01*att);
				if (bonus < 1) { bonus = 1; }
				mercCard.Attack = Msc.RndEncr(att+bonus);
				break;
			// defense mod
			case 6:
				int def = Msc.RndDecr(mercCard.Defense);
				bonus = (int)Math.round(val*0.01*def);
				if (bonus < 1) { bonus = 1; }
				mercCard.Defense = Msc.RndEncr(def+bonus);
				break;
			// attack moved into defense and an ability value
			case 7:
				// The whole attack moves into defense, multiplied by the value, and the old attack
				// becomes the value of ability 9. For example, attack 4, defense 3 and value 2
				// give attack 0 and defense 11.
				att = Msc.RndDecr(mercCard.Attack);
				mercCard.Attack = Msc.RndEncr(0);
				def = Msc.RndDecr(mercCard.Defense);
				mercCard.Defense = Msc.RndEncr(def + val*att);
				mercCard.AbilModif(false, 7, 0, -1, -1);
				mercCard.AbilModif(false, 9, att, -1, -1);
				break;
			case 8:
				def = Msc.RndDecr(mercCard.Defense);
				bonus = (int)Math.round(val*0.01*def);
				if (bonus < 1) { bonus = 1; }
				mercCard.Defense = Msc.RndEncr(def+bonus);
				mercCard.AbilModif(false, 16, 0, -1, -1);
				break;
			case 9:
				int retal = mercCard.HasAbilID(2);
				if (retal <= 0) {
					retal = val;
				} else {
					retal += val;
				}
				mercCard.AbilModif(false, 2, retal, -1, -1);
				break;
			case 10: 
				mercCard.AbilModif(false, 6, val, -1, -1);
				break;
			case 11:
				mercCard.AbilModif(false, 8, 0, -1, -1);
				break;
			case 12: 
				mercCard.AbilModif(false, 10, 0, -1, -1);
				// The attack penalty shrinks as the value grows. For example, value 10 gives 40%,
				// so attack 10 drops by 4 to 6; the cap keeps a positive attack at 1 or more.
				int pval = 50 - val;
				att = Msc.RndDecr(mercCard.Attack);
				int penalty = (int)Math.round(pval*0.01*att);
				if (penalty >= att) { penalty = att-1; }
				mercCard.Attack = Msc.RndEncr(att-penalty);
				mercCard.AbilStr = mercCard.AbilStr + Msc.RndEncrLen(23,2) + Msc.RndEncrLen(60,2);
				break;
			case 13:
				int multis = mercCard.HasAbilID(11);
				if (multis <= 0) {
					multis = val;
				} else {
					multis += val;
				}
				mercCard.AbilModif(false, 11, multis, -1, -1);
				att = Msc.RndDecr(mercCard.Attack);
				// A flat 35% attack cut, rounded half up; attack 10 loses round(3.5) = 4. The
				// extra AbilStr entry depends on whether the total is 2 or 3.
				penalty = (int)Math.round(0.35*att);
				if (penalty >= att) { penalty = att-1; }
				mercCard.Attack = Msc.RndEncr(att-penalty);
				if (multis == 2) mercCard.AbilStr = mercCard.AbilStr + Msc.RndEncrLen(23,2) + Msc.RndEncrLen(60,2);
				if (multis == 3) mercCard.AbilStr = mercCard.AbilStr + Msc.RndEncrLen(23,2) + Msc.RndEncrLen(35,2);
				break;
			case 14:
				mercCard.AbilModif(false, 13, 0, -1, -1);
				pval = 65 - val;
				att = Msc.RndDecr(mercCard.Attack);
				penalty = (int)Math.round(pval*0.01*att);
				if (penalty >= att) { penalty = att-1; }
				mercCard.Attack = Msc.RndEncr(att-penalty);
				mercCard.AbilStr = mercCard.AbilStr + Msc.RndEncrLen(23,2) + Msc.RndEncrLen(35,2);
				break;
			case 15:
				mercCard.AbilModif(false, 14, 0, -1, -1);
				att = Msc.RndDecr(mercCard.Attack);
				mercCard.Attack = Msc.RndEncr(att+val);
				break;
			case 16:
				int randoms = mercCard.HasAbilID(15);
				if (randoms <= 0) {
					randoms = val;
				} else {
					randoms += val;
				}
				mercCard.AbilModif(false, 15, randoms, -1, -1);
				att = Msc.RndDecr(mercCard.Attack);
				penalty = (int)Math.round(0.25*att);
				if (penalty >= att) { penalty = att-1; }
				mercCard.Attack = Msc.RndEncr(att-penalty);
				if (randoms == 2) mercCard.AbilStr = mercCard.AbilStr + Msc.RndEncrLen(23,2) + Msc.RndEncrLen(75,2);
				if (randoms == 3) mercCard.AbilStr = mercCard.AbilStr + Msc.RndEncrLen(23,2) + Msc.RndEncrLen(60,2);
				break;
			case 17:
				def = Msc.RndDecr(mercCard.Defense);
				bonus = (int)Math.round(val*0.01*def);
				if (bonus < 1) { bonus = 1; }
				mercCard.Defense = Msc.RndEncr(def+bonus);
				mercCard.AbilModif(false, 18, 0, -1, -1);
				break;
			case 18: 
				// Values 6 to 8 map to 8 down to 6, so a higher roll gives a smaller ability
				// value; cases 38 to 40 pass their value, and 40 uses 17 minus it.
				mercCard.AbilModif(false, 20, 14-val, -1, -1);
				break;
			// activation cost reduction
			case 19:
				// Lowers the activation cost by the value, never below zero; MercGen offers this
				// affinity only for cards whose HasActi is at least 2000 and whose cost is not
				// zero.
				int actiC = Msc.RndDecr(mercCard.ActiCost)-val;
				if (actiC < 0) actiC = 0;
				mercCard.ActiCost = Msc.RndEncr(actiC);
				break;
			// single nexus
			case 20: 
				// The total cost is split with the larger half in Eng1Cost; for example, 5 becomes
				// 3 and 2, and MinRace 9 marks the card as a minor nexus.
				int raw = Msc.RndDecr(mercCard.Eng1Cost) + Msc.RndDecr(mercCard.Eng2Cost);
				int rndC = (int)Math.floor(raw*0.5);
				mercCard.Eng1Cost = Msc.RndEncr(raw-rndC);
				mercCard.Eng2Cost = Msc.RndEncr(rndC);
				mercCard.MinRace = 9; // minor nexus
				break;
			// major race change
			case 21:
				// Affinity 21 to 28 sets the major race to 1 to 8. If the minor race equals that
				// new race, it is changed to the old major race first.
				if (mercCard.MinRace == aff-20) mercCard.MinRace = mercCard.MajRace;
				int origRace = mercCard.MajRace;
				mercCard.MajRace = aff-20;
				// Records the original major race as ability 22 with value 1+(race-1)*10; for
				// example, race 3 gives 21.
				mercCard.AbilModif(false, 22, 1+(origRace-1)*10, -1, -1);
				break;
			case 38: mercCard.AbilModif(false, 800, val, -1, -1); break;
			case 39: mercCard.AbilModif(false, 802, val, -1, -1); break;
			case 40: mercCard.AbilModif(false, 813, 17-val, -1, -1); break;
			// neutral
			case 29:
				// Undoing a single nexus merges both costs into Eng1Cost before the race becomes
				// 9, the value cases 20 and 21 of MercGen reject.
				if (mercCard.MinRace == 9) { // single nexus prepare
					mercCard.Eng1Cost = Msc.RndEncr(Msc.RndDecr(mercCard.Eng1Cost) + Msc.RndDecr(mercCard.Eng2Cost));
					mercCard.Eng2Cost = Msc.RndEncr(0);
					mercCard.MinRace = 0; 
				}
				mercCard.MajRace = 9;
				break;
			// minor race change
			case 30:
				if (mercCard.MinRace == 9) { // single nexus prepare
					mercCard.Eng1Cost = Msc.RndEncr(Msc.RndDecr(mercCard.Eng1Cost) + Msc.RndDecr(mercCard.Eng2Cost));
					mercCard.Eng2Cost = Msc.RndEncr(0);
				}
				// Affinity 30 to 37 sets the minor race to 1 to 8. The combined cost is then split
				// with the ceiling first; for example, 5 becomes 3 and 2.
				mercCard.MinRace = aff-29; 
				int cst = Msc.RndDecr(mercCard.Eng1Cost);
				mercCard.Eng1Cost = Msc.RndEncr((int)Math.ceil(cst*0.5));
				mercCard.Eng2Cost = Msc.RndEncr((int)Math.floor(cst*0.5));
				mercCard.AbilModif(false, 21, 1+(aff-30)*10, -1, -1);
				break;

		}
	}
	
	/* ######################### THE MERC MAGIC ####################### */
	
	public static String MercGen(int id, int rar, int race, int seed) {
		
		// Resetting the read position and reseeding makes the result depend only on the seed, the
		// arguments and the card tables.
		rndID = 0;
		// A negative seed is replaced by a random one from 10000 to 99999.
		if (seed < 0) seed = (int) Math.floor(Math.random()*90000)+10000;
		InitRnds(seed);
		
		String dat = "";
		int i = 0;
		int mrc = 0;
		int aff = 0;
		int val = 0;
		boolean mFound = false;
		boolean raceRestrict = false;
		
		// A requested id whose template has no positive CardID falls back to a random pick.
		if (id > 0) { // set id
			if (vrs.MercData[id].CardID <= 0) {
				id = -1;
			} 
		}
		if (id <= 0) { // random card id
			
			// A race outside 0 to 8 and a negative rarity are drawn at random, and the draws use
			// up values from the seeded stream.
			if (race < 0 || race > 8) race = (int)Math.floor(GenRnd()*9);
			if (rar < 0) rar = (int)Math.floor(GenRnd()*3);
			
			// The requested rarity is usually lowered. Rarity 1 stays at 1 with 33% chance, and
			// rarity 2 ends as 0, 1 or 2 with 60%, 30% and 10% chance.
			int mRar = rar;
			if (mRar == 1) if (GenRnd() < 0.67) mRar = 0;
			if (mRar == 2) {
				if (GenRnd() < 0.6) {
					mRar = 0;
				} else {
					if (GenRnd() < 0.75) {
						mRar = 1;
					} 
				}
			}
			
			int[] rarCtr = new int[4];
			// Each race's cards sit in the first 200 slots of a 400-slot block; for example, race
			// 2 covers 800 to 999.
			for (i = 0+(race*400); i < 200+(race*400); i++) {
				if (vrs.MercData[i].CardID > 0) rarCtr[ vrs.MercData[i].Rarity ]++;
			}
			
			mFound = false;
			// If no card has the chosen rarity, the next lower one is tried, wrapping from 0 back
			// to 2.
			while (!mFound) {
				if (rarCtr[mRar] != 0) {
					mFound = true;
				} else {
					mRar--;
					if (mRar < 0) mRar = 2;
				}
			}
			// Picks the n-th card of that rarity in slot order; for example, 5 matches and a draw
			// of 0.5 give the third match.
			int rnd = (int)Math.floor(GenRnd()*rarCtr[mRar]);
			int ctr = 0;
			
			for (i = 0+(race*400); i < 200+(race*400); i++) {		
				if (vrs.MercData[i].CardID > 0) {
					if (vrs.MercData[i].Rarity == mRar) {
						
						if (rnd == ctr) {
							mrc = i;
							break;
						} else {
							ctr++;
						}
					}
				}
			}
			
		} else {
			
			mrc = id;
			// With a fixed id, a race argument of 0 or more blocks the affinities that change
			// race.
			if (race >= 0) raceRestrict = true;
		}
		
		// random affinity
		Card locCrd = new Card();
		locCrd.CopyFromCard(vrs.MercData[mrc]);
		
		mFound = false;
		while (!mFound) {
			
			// Draws 1 to 40. Rejected affinities are set to 0 and the loop draws again, using more
			// values from the stream.
			int rndAff = 1 + (int)Math.floor(GenRnd()*(AffCtr-1));
			
			// affinities sharing the same restrictions
			int affswitch = rndAff;
			// Affinities with the same exclusions share one check, and the race checks recover the
			// race from rndAff itself.
			if (rndAff == 14 || rndAff == 16) affswitch = 12;
			if (rndAff >= 22 && rndAff <= 28) affswitch = 21;
			if (rndAff >= 31 && rndAff <= 37) affswitch = 30;
			if (rndAff == 39 || rndAff == 40) affswitch = 38;
			
			switch(affswitch) {
				
				case 1:
					// A HasAbilID result of 0 or more counts as the card having that ability, and
					// it rejects the draw.
					if (locCrd.HasAbilID(0) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(7) >= 0) rndAff = 0;
					break;
				case 2:
					if (Msc.RndDecr(locCrd.Eng1Cost) + Msc.RndDecr(locCrd.Eng2Cost) == 0) rndAff = 0;
					break;
				case 7:
					int burnAtt = Msc.RndDecr(locCrd.Attack);
					if (burnAtt == 0) rndAff = 0;
					if (locCrd.HasAbilID(7) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(8) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(10) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(13) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(15) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(14) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(11) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(0) >= 0) rndAff = 0;
					break;
				case 8:
					if (locCrd.HasAbilID(16) >= 0) rndAff = 0;
					break;
				case 10:
					if (locCrd.HasAbilID(6) >= 0) rndAff = 0;
					break;
				case 11:
					if (locCrd.HasAbilID(8) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(10) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(13) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(15) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(14) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(7) >= 0) rndAff = 0;
					break;
				case 12:
					if (locCrd.HasAbilID(8) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(10) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(13) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(15) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(7) >= 0) rndAff = 0;
					break;
				case 13:
					if (locCrd.HasAbilID(7) >= 0) rndAff = 0;
					break;
				case 15:
					if (locCrd.HasAbilID(14) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(8) >= 0) rndAff = 0;
					if (locCrd.HasAbilID(7) >= 0) rndAff = 0;
					break;
				case 17:
					if (locCrd.HasAbilID(18) >= 0) rndAff = 0;
					break;
				case 18:
					if (locCrd.HasAbilID(20) >= 0) rndAff = 0;
					break;
				case 19:
					// Needs HasActi of 2000 or more and a nonzero activation cost, matching what
					// case 19 of MercDataToCard reduces.
					if (locCrd.HasActi < 2000 || Msc.RndDecr(locCrd.ActiCost) == 0) rndAff = 0;
					break;
				case 20: // single nexus
					if (locCrd.MajRace == 9) {
						rndAff = 0;
					} else if (locCrd.MinRace >= 1 && locCrd.MinRace <= 8) {
						rndAff = 0;
					} else if (Msc.RndDecr(locCrd.Eng1Cost) + Msc.RndDecr(locCrd.Eng2Cost) < 2) {
						rndAff = 0;
					}
					break;
				case 21:
					// Rejects a race the card already has; for example, affinity 23 would set
					// major race 3.
					int r = rndAff-21;
					if (locCrd.MajRace == 9) rndAff = 0;
					if (locCrd.MajRace == r+1) rndAff = 0;
					if (locCrd.HasAbilID(22) >= 0) rndAff = 0;
					if (raceRestrict) rndAff = 0;
					break;
				case 29:
					if (locCrd.MajRace == 9) rndAff = 0;
					if (locCrd.MinRace >= 1 && locCrd.MinRace <= 8) rndAff = 0;
					break;
				case 30:
					r = rndAff-30;
					if (locCrd.MajRace == 9) rndAff = 0;
					if (locCrd.MinRace >= 1 && locCrd.MinRace <= 8) rndAff = 0;
					if (locCrd.MajRace == r+1) rndAff = 0;
					if (locCrd.HasAbilID(21) >= 0) rndAff = 0;
					if (raceRestrict) rndAff = 0;
					break;
				case 38:
					if (locCrd.HasAura == true) rndAff = 0;
					break;
				default:
					break;
			}
			if (rndAff > 0) {
				mFound = true;
				aff = rndAff;
				
				// affinity value
				int rndVal = 0;
				int [] Mnmx = { -1, -1, -1, -1, -1, -1 };
				int [] RndVals = new int [] { 0, 0, 0 };
				// The types are read from the tables InitData filled, so calling this before
				// InitData fails on the length-0 arrays.
				int edType = Aff_types[aff];
				if (edType > 0 && edType < 5) {
					
					if (edType == 1) {
						Mnmx[0] = Aff_edt_1[aff*2];
						Mnmx[1] = Aff_edt_1[(aff*2)+1];
					}
					
					double v1 = 0;
					double v2 = 0;
					double prc = 0;
					for (int j = 0; j < 3; j++) {
						if (Mnmx[(j*2)] >= 0 && Mnmx[(j*2)+1] >= 0) {	
							// generate, biased towards the minimum
							prc = GenRnd() * GenRnd();
							v1 = Mnmx[j*2];
							v2 = Mnmx[j*2+1]-v1;
							RndVals[j] = (int)Math.round((v2*prc)+v1);
							if (RndVals[j] > Mnmx[j*2+1]) RndVals[j] = Mnmx[j*2+1];
						} 
					}
					if (edType == 1) rndVal = RndVals[0];
					if (edType == 2) rndVal = 100*RndVals[0] + 10*RndVals[1] + RndVals[2];
					if (edType == 3) rndVal = 10*RndVals[0] + RndVals[1];
					if (edType == 4) rndVal = 100*RndVals[0] + RndVals[1];
				}
				val = rndVal;
				
			}
		}
		
		// Each value under 64 is padded with a leading RndEncr(0), giving card, affinity and value
		// in a fixed two-part layout.
		if (mrc < 64) dat += Msc.RndEncr(0);
		dat += Msc.RndEncr(mrc);
		if (aff < 64) dat += Msc.RndEncr(0);
		dat += Msc.RndEncr(aff);
		if (val < 64) dat += Msc.RndEncr(0);
		dat += Msc.RndEncr(val);

		return dat;
	}
	
	private static void InitRnds(long seed) {
		
		// Park–Miller steps with multiplier 16807 modulo 2^31−1 fill the buffer with values
		// between 0 and 1; long arithmetic keeps the product from overflowing.
		long tmp = (seed * 16807) % 2147483647;
		for (int i=0; i < 100; i++) {
			tmp = (tmp * 16807) % 2147483647;
			rnd[i] = (double)tmp / (double)2147483647;
		}
		LastSeed = tmp;	
	}
	
	private static double GenRnd() {
		
		// When the 100th value is taken, the buffer is refilled from LastSeed, so the stream
		// continues past 100 draws and still depends only on the seed.
		double rndVal = rnd[rndID];
		rndID++;
		if (rndID >= 100) {
			rndID = 0;
			InitRnds(LastSeed);
		}
		return rndVal;
	}
	
	/* ######################### MODIFY MERC ####################### */
	
	public static void PrepModify() {
		
		// Rarity 0, 1 and 2 set the two costs to 30/30, 60/40 and 90/50; any other rarity leaves
		// ModifyCosts unchanged.
		int rar = Pop.PpCard.Rarity;
		if (rar == 0) { // common
			Mrc.ModifyCosts[0] = Msc.RndEncr(30);
			Mrc.ModifyCosts[1] = Msc.RndEncr(30);
		}
		if (rar == 1) { // uncommon
			Mrc.ModifyCosts[0] = Msc.RndEncr(60);
			Mrc.ModifyCosts[1] = Msc.RndEncr(40);
		}
		if (rar == 2) { // rare
			Mrc.ModifyCosts[0] = Msc.RndEncr(90);
			Mrc.ModifyCosts[1] = Msc.RndEncr(50);
		}
	}
}
