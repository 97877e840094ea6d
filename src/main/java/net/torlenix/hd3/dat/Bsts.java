/*
 * Holds one boost card and converts it to and from the fixed-width string DatStr. BoostToData
 * encodes CrdObj's fields plus role, uses, seed and Modifs. DataToBoost parses them back and fills
 * in constant card fields. UsesLeft and Modifs stay in Msc.RndEncr form and are decoded with
 * Msc.RndDecr whenever they are read.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.fnc.BstFnc;

public class Bsts {
	
	public boolean Active;
	public String DatStr;
	public Card CrdObj; 
	public String UsesLeft; // enc - remaining uses
	public int seed; 
	public int role;
	public String Score;
	public String Modifs; // enc
	
	public Bsts() {
		Clear();
	}
	
	public void Clear() {
		Active = false;
		DatStr = "";
		CrdObj = new Card();
		UsesLeft = Msc.RndEncr(0);
		seed = -1;
		role = -1;
		Score = "";
		Modifs = "";
	}
	
	/**
	 * The count never drops below 0: 2 plus -5 stores and returns 0.
	 */
	public int AdjustCounter(int amnt) {
		int ctr = Msc.RndDecr(UsesLeft);
		ctr+=amnt;
		if (ctr < 0) ctr = 0;
		UsesLeft=Msc.RndEncr(ctr);
		return ctr;
	}
	
	public void BoostToData() {
		String dat = "";
		String val = "";
		dat += Msc.FixEncr(CrdObj.MajRace);
		dat += Msc.FixEncr(CrdObj.MinRace);
		dat += Msc.FixEncrLen(CrdObj.Sprite,2);
		dat += CrdObj.Rarity;
		for (int i=0;i<12;i++) {
			// Each of the 12 two-character ability pairs is decoded and then re-encoded, padded to
			// two characters with a leading "0".
			val = Msc.FixEncr(Msc.RndDecr(CrdObj.AbilStr.substring(i*2, (i*2)+2)));
			if (val.length() < 2) dat += "0";
			dat += val;
		}
		// The hue is stored as hue/6 rounded down, so 100 is saved as 16 and read back as 96.
		dat += Msc.FixEncr((int)Math.floor(CrdObj.Hue/6.0));
		if (CrdObj.Hflip) { dat += "1"; } else { dat += "0"; }
		dat += Msc.FixEncr(role);
		// Uses and Modifs are capped at 60 and seed at 200000, and the fields themselves are
		// updated, not just the output.
		if (Msc.RndDecr(UsesLeft) > 60) UsesLeft = Msc.RndEncr(60);
		dat += Msc.FixEncr(Msc.RndDecr(UsesLeft));
		if (seed > 200000) seed = 200000;
		dat += Msc.FixEncrLen(seed,3);
		if (Msc.RndDecr(Modifs) > 60) Modifs = Msc.RndEncr(60);
		dat += Msc.FixEncr(Msc.RndDecr(Modifs));
		DatStr = dat;
	}
	
	/**
	 * A role outside 0 to 7 leaves the previous Name in place.
	 */
	public void SetName(int role) {
		if (role == 0) CrdObj.Name = "Damage Boost";
		if (role == 1) CrdObj.Name = "Repair Boost";
		if (role == 2) CrdObj.Name = "Defense Boost";
		if (role == 3) CrdObj.Name = "Warfare Boost";
		if (role == 4) CrdObj.Name = "Energy Boost";
		if (role == 5) CrdObj.Name = "Modding Boost";
		if (role == 6) CrdObj.Name = "Card Boost";
		if (role == 7) CrdObj.Name = "Spawn Boost";
		CrdObj.Name_LC=CrdObj.Name.toLowerCase();
		CrdObj.Wiki=CrdObj.Name_LC.replaceAll("\\W", "");
	}
	
	public void DataToBoost() {
		// Layout: 0 major race, 1 minor race, 2-3 sprite, 4 rarity, 5-28 abilities, 29 hue, 30
		// flip, 31 role, 32 uses, 33-35 seed, 36 modifs.
		CrdObj.MajRace = Msc.FixDecr(DatStr.substring(0,1));
		CrdObj.MinRace = Msc.FixDecr(DatStr.substring(1,2));
		CrdObj.Sprite = Msc.FixDecr(DatStr.substring(2,4));
		CrdObj.Rarity = Msc.FixDecr(DatStr.substring(4,5));
		CrdObj.Hue = Msc.FixDecr(DatStr.substring(29,30))*6;
		CrdObj.Hflip = false;
		if (DatStr.substring(30,31).equals("1")) CrdObj.Hflip = true;	
		role = Msc.FixDecr(DatStr.substring(31,32));
		SetName(role);
		
		// These card fields are constant for every boost and are not stored in DatStr.
		CrdObj.CardID = 1;
		CrdObj.CrdType = 3;
		CrdObj.SubType = 682;
		CrdObj.SubName = Cproc.SubName(682);
		CrdObj.TargetMode = 0;
		CrdObj.Eng1Cost = Msc.RndEncr(0);
		CrdObj.Eng2Cost = Msc.RndEncr(0);
		CrdObj.Attack = Msc.RndEncr(0);
		CrdObj.Defense = Msc.RndEncr(0);
		CrdObj.CrdScore = 0;
		CrdObj.Story = false;
		CrdObj.CardAbilString(DatStr.substring(5,29),0);
	
		UsesLeft=Msc.RndEncr(Msc.FixDecr(DatStr.substring(32,33)));
		seed = Msc.FixDecr(DatStr.substring(33,36));
		Modifs=Msc.RndEncr(Msc.FixDecr(DatStr.substring(36,37)));
		// Score is computed last, after the ability substring has gone through CardAbilString.
		Score = Msc.RndEncr(BstFnc.BoostScore_V2(CrdObj.AbilStr));
	}
	
}
