/*
 * Holds one card's base stats and its in-combat state, with costs, stats, ability entries and
 * buffs stored as strings made by Msc.RndEncr and read back with Msc.RndDecr. Abilities live in
 * AbilStr as four-character entries, two characters for an ID and two for a value. ProcAbilString
 * parses AbilStr into AbilIDs, AbilVals and the Has* flags, and each AbilModif edit rewrites
 * AbilStr and parses it again. CombatInit copies base stats into the current ones and clears
 * Buffs. Buffs queued by AddBuff are applied and removed by ProcBuffs, which can call AbilModif to
 * change abilities.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.vrs;

public class Card {	
	/**
	 * Fixed integer codes 0 to 25, named for card keywords; no code in this class reads them.
	 */
	public static final int Fast = 0;
	public static final int Resist = 1;
	public static final int Retaliate = 2;
	public static final int Shield = 3;
	
	public static final int Assemble = 4;
	public static final int Recover = 5;
	public static final int Restore = 6;
	public static final int Immobile = 7;
	
	public static final int Unblockable = 8;
	public static final int Siege = 9;
	public static final int Cerberus = 10;
	public static final int Multistrike = 11;
	public static final int Unstable = 12;
	public static final int Hydra = 13;
	public static final int Overpower = 14;
	public static final int Randomstrike = 15;
	
	public static final int Ethereal = 16;
	public static final int Cloaked = 17;
	public static final int Unwavering = 18;
	public static final int DrawDamage = 19;
	public static final int Mitigate = 20;
	public static final int RacialResist = 21;
	public static final int StrongVsRace = 22;
	
	public static final int AttModCoeff = 23;
	public static final int Blueprint = 24;
	public static final int Protected = 25;
	
	/**
	 * Only Name is set here, so AbilStr, Buffs and the other String fields stay null until
	 * CardAbilString, CopyFromCard or CombatInit fills them. ProcAbilString and ProcBuffs call
	 * length() on those fields.
	 */
	public Card(){
		Name = "";
	}
	
	//buffs
	public static int BFtime_TurnStart = 1;
	/**
	 * Type codes written as the second character of each buff record; ProcBuffs compares against
	 * them.
	 */
	public static int BFtype_RemoveAbil = 1;
	public static int BFtype_AddAbil = 2;
	public static int BFtype_SetStats = 3;
	public static int BFtype_ModStats = 4;
	
	public int CardID = 0;	
	public String Name;
	public String Name_LC;
	public int CrdType;
	public int SubType;
	public String SubName;
	public int MajRace;
	public int MinRace;
	
	public int TargetMode;	
	public String Eng1Cost;
	public String Eng2Cost;
	public String Attack;
	public String Defense;
	public String AbilStr;
	public String ActiCost;
	
	public int AbilCtr;
	public String[] AbilIDs = new String[0];
	public String[] AbilVals = new String[0];
	
	public boolean HasPlay;
	public boolean HasAura;
	public boolean HasAuto;
	public boolean HasExit;
	/**
	 * -1 when the card has no activated ability, otherwise that ability's ID (2000 to 2399), not a
	 * boolean.
	 */
	public int HasActi;	
	/**
	 * Set when ID 2799 is parsed; the ability list is then reduced to that single entry.
	 */
	public boolean IsGlobalAura;
	
	//---dockers only---
	public boolean FirstTurn;
	public boolean HasUsedActi;
	public boolean CanAttack;
	public boolean CanUseActi;
	public boolean CanUseAuto;
	public boolean Spawn;
	public boolean FlagShip;
	public boolean Mercenary;
	public boolean MercBoss;
	
	public boolean HasAttacked;
	
	//---graphic---
	public int Sprite;
	public int Hue;
	public boolean Hflip;
	public int Rarity;
	
	//---dockers only---
	public String CurrAtt;
	public String CurrDef;
	public String MaxDef;
	public String AttCtr;
	public String AttCtrBase;
	/**
	 * A run of seven-character records: time (1), type (1), valA (2), valB (2), cost (1), as
	 * written by AddBuff.
	 */
	public String Buffs;
	
	//---export info---
	public int DataID;
	public int CrdScore;
	public String Wiki;
	public boolean Story;
	
	//---methods---
	
	public void CopyFromCard(Card crd){
		// A source with CardID 0 or less copies only CardID and leaves every other field of this
		// card untouched.
		CardID = crd.CardID;
		if (CardID > 0){
			Name = crd.Name;
			Name_LC = crd.Name_LC;
			CrdType = crd.CrdType;
			SubType = crd.SubType;
			SubName = crd.SubName;
			MajRace = crd.MajRace;
			MinRace = crd.MinRace;
			TargetMode = crd.TargetMode;
			Eng1Cost = crd.Eng1Cost;
			Eng2Cost = crd.Eng2Cost;
			Attack = crd.Attack;
			Defense = crd.Defense;
			AbilStr = crd.AbilStr;
			ActiCost = crd.ActiCost;
			// Reparses right after AbilStr is copied, so this card builds its own AbilIDs and
			// AbilVals arrays and does not share the source's.
			ProcAbilString();
			FirstTurn = crd.FirstTurn;
			HasUsedActi = crd.HasUsedActi;
			CanAttack = crd.CanAttack;
			CanUseActi = crd.CanUseActi;
			CanUseAuto = crd.CanUseAuto;
			Spawn = crd.Spawn;
			FlagShip = crd.FlagShip;
			Mercenary = crd.Mercenary;
			MercBoss = crd.MercBoss;
			HasAttacked = crd.HasAttacked;
			Sprite = crd.Sprite;
			Hue = crd.Hue;
			Hflip = crd.Hflip;
			Rarity = crd.Rarity;
			CurrAtt = crd.CurrAtt;
			CurrDef = crd.CurrDef;
			MaxDef = crd.MaxDef;
			AttCtr = crd.AttCtr;
			AttCtrBase = crd.AttCtrBase;
			Buffs = crd.Buffs;
			DataID = crd.DataID;
			CrdScore = crd.CrdScore;
			Wiki = crd.Wiki;
			Story = crd.Story;
		}
	}
	
	/**
	 * ProcAbilString must succeed first, so AbilStr must already be set. CurrDef and MaxDef both
	 * start at Defense.
	 */
	public void CombatInit(){
		ProcAbilString();
		CurrAtt = Attack;
		CurrDef = Defense;
		MaxDef = Defense;
		// The attack counter starts at the encoded value 1, and AttCtr begins equal to it.
		AttCtrBase = net.torlenix.hd3.Msc.RndEncr(1);
		AttCtr = AttCtrBase;
		FirstTurn = true;
		HasUsedActi = false;
		CanAttack = false;
		CanUseActi = false;
		CanUseAuto = true;
		Spawn = false;
		HasAttacked = false;
		Buffs = "";
	}
	
	/**
	 * Scans every entry without stopping at a match, so a duplicated ID returns the value of the
	 * last match. Returns -1 if there is no match.
	 */
	public int HasAbilID(int abID){
		int Astr = -1;
		for (int i=0;i<AbilCtr;i++){
			if (net.torlenix.hd3.Msc.RndDecr(AbilIDs[i]) == abID){Astr = net.torlenix.hd3.Msc.RndDecr(AbilVals[i]);}
		}
		return Astr;
	}
	
	/**
	 * Rebuilds the parsed view from AbilStr and resets every Has* flag and TargetMode, so it is
	 * safe to call again after any edit to AbilStr.
	 */
	public void ProcAbilString(){
		int Astr;		

		// Trailing characters that do not make up a full four-character entry are ignored; for
		// example, a length of 10 gives 2 entries.
		AbilCtr = (int)Math.floor(AbilStr.length()*0.25f);
		AbilIDs = new String[AbilCtr];
		AbilVals = new String[AbilCtr];
		
		HasPlay = false;
		HasAura = false;
		HasAuto = false;
		HasExit = false;
		HasActi = -1;
		IsGlobalAura = false;
		TargetMode = 0;
		
		for(int i=0; i< AbilCtr; i++) {		
			// Once a global aura has been seen, later entries are skipped; setting AbilCtr to 1
			// ends the loop on its next check.
			if (!IsGlobalAura){
				AbilIDs[i] = AbilStr.substring(i*4,i*4+2);
				Astr = net.torlenix.hd3.Msc.RndDecr(AbilIDs[i]);
				if (Astr >= 400 && Astr <= 799){HasPlay = true;}
				if (Astr >= 800 && Astr <= 1199){HasAura = true;}
				if (Astr >= 1200 && Astr <= 1599){HasAuto = true;}			
				if (Astr >= 1600 && Astr <= 1999){HasExit = true;}
				// An activated ability overwrites TargetMode with its own mode from vrs.ActiModes,
				// indexed by the ID minus 2000.
				if (Astr >= 2000 && Astr <= 2399){HasActi = Astr; TargetMode = vrs.ActiModes[HasActi-2000];}
				if (Astr >= 2400 && Astr <= 2799){
					// Action IDs set TargetMode only while it is still 0, so the first such entry
					// wins, unless the ID is 2799, which forces 0.
					if (Astr == 2799){TargetMode = 0; IsGlobalAura = true;}else if (TargetMode == 0){TargetMode = vrs.ActionModes[Astr-2400];}
				}
				AbilVals[i] = AbilStr.substring(i*4+2,i*4+4);
			}else{
				AbilCtr = 1;
			}
		}
		
		// Drops every other entry and keeps only the global-aura ID with value 0.
		if (IsGlobalAura){
			AbilCtr = 1;
			AbilIDs = new String[]{net.torlenix.hd3.Msc.RndEncr(2799)};
			AbilVals = new String[]{net.torlenix.hd3.Msc.RndEncr(0)};
		}
	}
	
	/**
	 * Works on decoded int copies of the entries, marks removed ones with -1, re-encodes the
	 * survivors into AbilStr, then calls ProcAbilString. Without RemoveAbil it updates or adds
	 * AbilID; with it, abilclass below 0 removes one ID, otherwise a whole 400-wide class.
	 */
	public void AbilModif(boolean RemoveAbil, int AbilID, int AbilVal, int cost, int abilclass){	
		String sub = "";
		
		int Actr = AbilCtr;
		int[] AIDs = new int[0];
		int[] AVals = new int[0];		
		// AbilIDs and AbilVals must be the parsed arrays from ProcAbilString, with at least
		// AbilCtr entries.
		if(Actr > 0){
			AIDs = new int[Actr];
			AVals = new int[Actr];
			for(int i = 0; i < Actr; i++) {
				AIDs[i] = net.torlenix.hd3.Msc.RndDecr(AbilIDs[i]);
				AVals[i] = net.torlenix.hd3.Msc.RndDecr(AbilVals[i]);
			}
		}
		
		if (!RemoveAbil){
			boolean abilfound = false;
			for(int i = 0; i < AbilCtr; i++) {
				// Only the first matching entry is updated; cost is applied only to activated IDs
				// and only when it is 0 or more.
				if (AIDs[i] == AbilID){abilfound = true; AVals[i] = AbilVal;
					if (cost >= 0 && AbilID >= 2000 && AbilID <= 2399){ActiCost = net.torlenix.hd3.Msc.RndEncr(cost);}
					// Setting ID 2 to value 0 drops that entry instead of storing a zero value.
					if (AbilID == 2 && AbilVal == 0){AIDs[i] = -1;}
					break;
				}
			}
			AbilStr = "";
			for(int i = 0; i < AbilCtr; i++) {
				if (AIDs[i] >= 0){
					sub = net.torlenix.hd3.Msc.RndEncr(AIDs[i]);
					// A single-character encoding is prefixed with the encoding of 0 so that each
					// field keeps the two-character width ProcAbilString slices on.
					if (sub.length() < 2){AbilStr += net.torlenix.hd3.Msc.RndEncr(0) + sub;}else{AbilStr += sub;}			
					sub = net.torlenix.hd3.Msc.RndEncr(AVals[i]);
					if (sub.length() < 2){AbilStr += net.torlenix.hd3.Msc.RndEncr(0) + sub;}else{AbilStr += sub;}			
				}
			}
			// A new ability goes at the end of AbilStr.
			if (!abilfound){
				sub = net.torlenix.hd3.Msc.RndEncr(AbilID);
				if (sub.length() < 2){AbilStr += net.torlenix.hd3.Msc.RndEncr(0) + sub;}else{AbilStr += sub;}			
				sub = net.torlenix.hd3.Msc.RndEncr(AbilVal);
				if (sub.length() < 2){AbilStr += net.torlenix.hd3.Msc.RndEncr(0) + sub;}else{AbilStr += sub;}			
				if (cost >= 0 && AbilID >= 2000 && AbilID <= 2399){ActiCost = net.torlenix.hd3.Msc.RndEncr(cost);}
			}
			// Reparsing refreshes AbilCtr, the flags and TargetMode to match the rewritten string.
			ProcAbilString();
			return;
		}
		
		//remove abilities
		if (abilclass < 0){
			// With a specific ID, only the first match is removed, and an activated ID also resets
			// ActiCost to 0.
			for(int i = 0; i < AbilCtr; i++) {
				if (AIDs[i] == AbilID){
					AIDs[i] = -1;
					AVals[i] = -1;
					Actr--;
					if (AbilID >= 2000 && AbilID < 2400){ActiCost = net.torlenix.hd3.Msc.RndEncr(0);}
					break;
				}
			}
		}else{
			for(int i = 0; i < AbilCtr; i++) {
				// Class n covers IDs n*400 to n*400+399; for example, abilclass 3 removes every ID
				// from 1200 to 1599.
				if (AIDs[i] >= abilclass*400 && AIDs[i] <= 399+abilclass*400){
					AIDs[i] = -1;
					AVals[i] = -1;
					Actr--;
				}
			}
			// Class 5 covers IDs 2000 to 2399, the activated range, so its cost is cleared too.
			if (abilclass == 5){ActiCost = net.torlenix.hd3.Msc.RndEncr(0);}
		}
		// If nothing matched, AbilStr and the parsed arrays are left as they were.
		if (Actr == AbilCtr){
			return;
		}else{
			AbilStr = "";
			for(int i = 0; i < AbilCtr; i++) {
				if (AIDs[i] >= 0){
					sub = net.torlenix.hd3.Msc.RndEncr(AIDs[i]);
					if (sub.length() < 2){AbilStr += net.torlenix.hd3.Msc.RndEncr(0) + sub;}else{AbilStr += sub;}			
					sub = net.torlenix.hd3.Msc.RndEncr(AVals[i]);
					if (sub.length() < 2){AbilStr += net.torlenix.hd3.Msc.RndEncr(0) + sub;}else{AbilStr += sub;}			
				}
			}
			ProcAbilString();
			return;
		}
	}
	
	/**
	 * Converts a raw ability string into AbilStr: each two-character field is decoded with
	 * Msc.FixDecr and re-encoded with Msc.RndEncr, padded to two characters. The arrays are sized
	 * but hold empty strings until ProcAbilString fills them from AbilStr.
	 */
	public void CardAbilString(String abstr, int aCost){
		String sub;
		AbilStr = "";
		AbilCtr = 0;
		// ActiCost is set even when the card has no abilities.
		ActiCost = net.torlenix.hd3.Msc.RndEncr(aCost);
		if (abstr.length() != 0){
			int len = (int)Math.floor(abstr.length()*0.25f);
			AbilCtr = len;
			AbilIDs = new String[len];
			AbilVals = new String[len];			
			int val = 0;
			sub = "";
			String zero = net.torlenix.hd3.Msc.RndEncr(0);
			for(int i=0;i<len;i++){
				AbilIDs[i] = "";
				AbilVals[i] = "";
				// Entry i occupies characters i*4 to i*4+3; for example, entry 1 reads its ID from
				// characters 4 to 5 and its value from 6 to 7.
				val = net.torlenix.hd3.Msc.FixDecr(abstr.substring(i*4,i*4+2));
				sub = net.torlenix.hd3.Msc.RndEncr(val);
				if (sub.length()<2){AbilStr += zero + sub;}else{AbilStr += sub;}		
				val = net.torlenix.hd3.Msc.FixDecr(abstr.substring(i*4+2,i*4+4));
				sub = net.torlenix.hd3.Msc.RndEncr(val);
				if (sub.length()<2){AbilStr += zero + sub;}else{AbilStr += sub;}		
			}
		}else{
			AbilIDs = new String[0];
			AbilVals = new String[0];
		}
	}
	
	/**
	 * Appends one seven-character record. Time, type and cost are written unpadded, so the layout
	 * ProcBuffs reads holds only when each of them encodes to one character.
	 */
	public void AddBuff(int time, int type, int valA, int valB, int cost){
		Buffs += net.torlenix.hd3.Msc.RndEncr(time);
		Buffs += net.torlenix.hd3.Msc.RndEncr(type);
		String dat = net.torlenix.hd3.Msc.RndEncr(valA);
		// valA and valB are padded to two characters with the encoding of 0.
		if (dat.length() < 2){Buffs += net.torlenix.hd3.Msc.RndEncr(0);}
		Buffs += dat;		
		dat = net.torlenix.hd3.Msc.RndEncr(valB);
		if (dat.length() < 2){Buffs += net.torlenix.hd3.Msc.RndEncr(0);}
		Buffs += dat;
		Buffs += net.torlenix.hd3.Msc.RndEncr(cost);
	}
	
	/**
	 * Buffs must be non-null, as set by CombatInit or CopyFromCard. Returns true when attack or
	 * defense was changed.
	 */
	public boolean ProcBuffs(int time){
		// Trailing characters that do not make up a full seven-character record are ignored.
		int ctr = (int)Math.floor(Buffs.length()/7.0);
		String newBuff = "";
		String subBuff = "";	
		boolean attdefRND = false;
		
		if (ctr > 0){
			int Btime; int Btype; int valA; int valB; int cost;
			for(int i=0;i<ctr;i++){
				subBuff = Buffs.substring(i*7, i*7+7);
				Btime = net.torlenix.hd3.Msc.RndDecr(Buffs.substring(i*7,i*7+1));
				// Records for another time are kept unchanged; records for this time with a type
				// not handled below are also kept.
				if (Btime == time){
					Btype = net.torlenix.hd3.Msc.RndDecr(Buffs.substring(i*7+1,i*7+2));
					valA = net.torlenix.hd3.Msc.RndDecr(Buffs.substring(i*7+2,i*7+4));
					valB = net.torlenix.hd3.Msc.RndDecr(Buffs.substring(i*7+4,i*7+6));
					cost = net.torlenix.hd3.Msc.RndDecr(Buffs.substring(i*7+6,i*7+7));
					
					// A remove buff strips only the first entry with ID valA; an add buff sets
					// ability valA to value valB with cost as its activation cost.
					if (Btype == BFtype_RemoveAbil){AbilModif(true,valA,-1,-1,-1); subBuff = "";}
					if (Btype == BFtype_AddAbil){AbilModif(false,valA,valB,cost,-1); subBuff = "";}
					
					if (Btype == BFtype_SetStats){
						if (valA == 0){
							if (valB == 0){CanUseActi = false;}
							if (valB == 1){CanUseActi = true;}
						}
						subBuff = "";
					}
					
					if (Btype == BFtype_ModStats){
						if (valA == 0){
							// Attack is lowered by valB but never below 0; for example, 3 minus 5
							// gives 0 and 5 minus 2 gives 3.
							if (valB >= net.torlenix.hd3.Msc.RndDecr(CurrAtt)){CurrAtt = net.torlenix.hd3.Msc.RndEncr(0);}else{CurrAtt = net.torlenix.hd3.Msc.RndEncr(net.torlenix.hd3.Msc.RndDecr(CurrAtt)-valB);}
							attdefRND = true;
						}
						if (valA == 1){
							// Defense and its maximum are lowered by valB but never below 1, so
							// this buff cannot bring defense to 0.
							if (valB >= net.torlenix.hd3.Msc.RndDecr(CurrDef)){CurrDef = net.torlenix.hd3.Msc.RndEncr(1);}else{CurrDef = net.torlenix.hd3.Msc.RndEncr(net.torlenix.hd3.Msc.RndDecr(CurrDef)-valB);}
							if (valB >= net.torlenix.hd3.Msc.RndDecr(MaxDef)){MaxDef = net.torlenix.hd3.Msc.RndEncr(1);}else{MaxDef = net.torlenix.hd3.Msc.RndEncr(net.torlenix.hd3.Msc.RndDecr(MaxDef)-valB);}
							attdefRND = true;
						}
						subBuff = "";
					}
				}
				// Handled records were blanked above, so only records left unhandled carry over.
				newBuff += subBuff;
			}
			// Replaced only after the loop, so the substring offsets above index the original
			// Buffs throughout.
			Buffs = newBuff; //store leftovers
			return attdefRND;
		}
		return attdefRND;
	}
}
