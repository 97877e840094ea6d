/*
 * Fills the shared card tables vrs.CardData and vrs.MercData from raw per-card stats, storing
 * costs and stats through Msc.RndEncr and abilities through Card.CardAbilString. The card type
 * comes from the subtype number, and SubName turns the subtype into a display label. Mrc copies
 * Wiki from the CardData entry with the same id, and SetCardStoryFlags overrides the Story flag
 * both builders clear, so the order of calls matters.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.vrs;

public class Cproc {
	/**
	 * Fills an existing Card object in vrs.CardData at index id; the slot must already hold a
	 * Card.
	 */
	public static void Pr(int id, int st, int R1, int R2, int C1, int C2, int att, int def, int sp, int rr, String ab, int Ac, String nm, int chck){
		vrs.CardData[id].CardID = id;
		vrs.CardData[id].Name = nm;
		vrs.CardData[id].Name_LC = nm.toLowerCase();
		// Subtype below 400 gives type 1, 400 to 599 gives type 2, and 600 or more gives type 3;
		// for example, 437 gives type 2.
		if(st < 400){
			vrs.CardData[id].CrdType = 1;
		}else if(st < 600){
			vrs.CardData[id].CrdType = 2;
		}else{
			vrs.CardData[id].CrdType = 3;
		}
		vrs.CardData[id].SubType = st;
		vrs.CardData[id].SubName = SubName(st);
		vrs.CardData[id].MajRace = R1;
		vrs.CardData[id].MinRace = R2;
		vrs.CardData[id].TargetMode = 0;
		vrs.CardData[id].Eng1Cost = net.torlenix.hd3.Msc.RndEncr(C1);
		vrs.CardData[id].Eng2Cost = net.torlenix.hd3.Msc.RndEncr(C2);
		vrs.CardData[id].Attack = net.torlenix.hd3.Msc.RndEncr(att);
		vrs.CardData[id].Defense = net.torlenix.hd3.Msc.RndEncr(def);
		vrs.CardData[id].Sprite = sp;
		vrs.CardData[id].Hue = 0;
		vrs.CardData[id].Hflip = false;
		vrs.CardData[id].Rarity = rr;
		// Must come after nothing else in this method depends on it; it sets AbilStr and ActiCost
		// from the raw ability string ab.
		vrs.CardData[id].CardAbilString(ab, Ac);
		vrs.CardData[id].CrdScore = 0;
		vrs.CardData[id].FlagShip = false;
		vrs.CardData[id].Mercenary = false;
		vrs.CardData[id].MercBoss = false;
		// \W removes every non-word character, spaces included; for example, "Star Hunter-2"
		// becomes "starhunter2".
		vrs.CardData[id].Wiki = nm.toLowerCase().replaceAll("\\W", ""); //replace special characters
		vrs.CardData[id].Story = false;
	}
	
	/**
	 * Both vrs.CardData and vrs.MercData must already hold Card objects for every listed id. This
	 * must run after Pr and Mrc, since they reset Story to false.
	 */
	public static void SetCardStoryFlags(){
		int[] IDs = new int[]{1,2,3,5,6,8,10,11,14,22,27,312,4,28,404,406,410,417,424,808,2013};
		for(int i=0; i < IDs.length; i++){
			vrs.CardData[IDs[i]].Story = true;
			vrs.MercData[IDs[i]].Story = true;
		}		
	}
	
	/**
	 * Same as Pr but writes to vrs.MercData, with Hflip set to true and Mercenary set only for
	 * type-1 cards.
	 */
	public static void Mrc(int id, int st, int R1, int R2, int C1, int C2, int att, int def, int sp, int rr, String ab, int Ac, String nm, int chck){
		vrs.MercData[id].CardID = id;
		vrs.MercData[id].Name = nm;
		vrs.MercData[id].Name_LC = nm.toLowerCase();
		if(st < 400){
			vrs.MercData[id].CrdType = 1;
		}else if(st < 600){
			vrs.MercData[id].CrdType = 2;
		}else{
			vrs.MercData[id].CrdType = 3;
		}
		vrs.MercData[id].SubType = st;
		vrs.MercData[id].SubName = SubName(st);
		vrs.MercData[id].MajRace = R1;
		vrs.MercData[id].MinRace = R2;
		vrs.MercData[id].TargetMode = 0;
		vrs.MercData[id].Eng1Cost = net.torlenix.hd3.Msc.RndEncr(C1);
		vrs.MercData[id].Eng2Cost = net.torlenix.hd3.Msc.RndEncr(C2);
		vrs.MercData[id].Attack = net.torlenix.hd3.Msc.RndEncr(att);
		vrs.MercData[id].Defense = net.torlenix.hd3.Msc.RndEncr(def);
		vrs.MercData[id].Sprite = sp;
		vrs.MercData[id].Hue = 0;
		vrs.MercData[id].Hflip = true;
		vrs.MercData[id].Rarity = rr;
		vrs.MercData[id].CardAbilString(ab, Ac);
		vrs.MercData[id].CrdScore = 0;
		vrs.MercData[id].FlagShip = false;
		if(vrs.MercData[id].CrdType == 1){vrs.MercData[id].Mercenary = true;}else{vrs.MercData[id].Mercenary = false;}
		vrs.MercData[id].MercBoss = false;
		// Copied from the CardData entry with the same id, so Pr must already have run for that
		// id.
		vrs.MercData[id].Wiki = vrs.CardData[id].Wiki;
		vrs.MercData[id].Story = false;
	}
	
	/**
	 * Matches on the subtype rounded down to a multiple of 10, then applies three exact-value
	 * overrides.
	 */
	public static String SubName(int st){
		String name = "";
		// For example, 237 gives 23.7, floored to 23, times 10 gives 230, which is "Warrior".
		int stSwitch = (int)(Math.floor(st*0.1)*10);
		switch(stSwitch) {
			case 10: name = "Fighter"; break;
			case 20: name = "Cruiser"; break;
			case 30: name = "Destroyer"; break;
			case 40: name = "Battleship"; break;
			case 50: name = "Carrier"; break;
			case 60: name = "Titan"; break;
			case 70: name = "Support"; break;
			case 80: name = "Industrial"; break;
			case 90: name = "Science ship"; break;
			
			case 210: name = "Fighter"; break;
			case 220: name = "Soldier"; break;
			case 230: name = "Warrior"; break;
			case 240: name = "Commander"; break;
			case 250: name = "Carrier"; break;
			case 260: name = "Titan"; break;
			case 270: name = "Support"; break;
			case 280: name = "Industrial"; break;
			case 290: name = "Scientist"; break;
			
			case 410: name = "Energy structure"; break;
			case 420: name = "Offensive structure"; break;
			case 430: name = "Defensive structure"; break;
			case 440: name = "Shipyard"; break;
			case 450: name = "Warfare structure"; break;
			
			case 610: name = "Damage action"; break;
			case 620: name = "Warfare action"; break;
			case 630: name = "Resource action"; break;
			case 640: name = "Modding action"; break;
			case 650: name = "Card action"; break;
			case 660: name = "Repair action"; break;
			case 670: name = "Ability action"; break;
			case 680: name = "Global aura"; break;
			default: name = "missing subtype ID " + st;
		}
		// These exact subtypes override whatever label the tens bucket gave.
		if (st == 399){name = "Asteroids";}
		if (st == 681){name = "Environment aura";}
		if (st == 682){name = "Combat boost";}
		return name;
	}
}
