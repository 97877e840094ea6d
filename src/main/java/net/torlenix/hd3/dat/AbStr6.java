/*
 * Builds a readable, multi-line description of a global aura from a packed ability string. Each
 * two-character field of abStr is turned into an integer by Msc.RndDecr: a trigger code, three
 * restriction or condition codes, three ability/value pairs and a trigger count. The trigger code
 * picks the opening clause and sets at most one source flag. That flag later decides whether each
 * ability sentence speaks of a ship, structure, action or player. The sentences are appended as a
 * dash list with an optional trigger-limit line, and the static Pop.SrcType, set before the call,
 * picks the italic notes or icon tag wrapped around the result.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

public class AbStr6 {
	/**
	 * Returns the finished text. fullInfo true adds explanatory italic notes, and false adds only
	 * an icon tag for some sources. abStr must be at least 24 characters long, because fields are
	 * read up to index 24 and substring throws otherwise. Characters 0 and 1 are never read.
	 */
	public static String GlobalAuras (boolean fullInfo, String abStr) {
		String IStr = "";
		int abRC=0,abNG=0,i,j;
		if (vrs.AbilRaceIcons) abRC = 9;
		// abNG shifts every vrs.engNamesEnergy lookup nine places further into the table when
		// energy icons are enabled.
		if (vrs.AbilEngIcons) abNG = 9;
				
		// Low trigger codes 0, 1, 2, 4 and 5 refer to the owner. Adding 0x40 makes the same event
		// refer to the opponent and adding 0x80 to any player, so 0x41 reads "opponent deploys".
		// 0x83 and 0xC8 to 0xCC are standalone codes.
		int Tsrc = Msc.RndDecr (abStr.substring (2, 4));
		int[] Res = new int[3];
		  // The meaning of Res codes depends on the trigger family. For launch, deploy and play
		  // triggers, 1–9 is a race, 10–39 a subtype, 400–3999 a card and 100 the flagship
		  // condition. For turn-start triggers, 40–99 are conditions.
		  Res[0] = Msc.RndDecr (abStr.substring (4,6));
		  Res[1] = Msc.RndDecr (abStr.substring (6,8));
		  Res[2] = Msc.RndDecr (abStr.substring (8,10));
		int[] Abils = new int[3];
		int[] Avals = new int[3];
		  // Each ability code pairs with the value read right after it, and a code of 0 marks an
		  // empty ability slot.
		  Abils[0] = Msc.RndDecr (abStr.substring (10,12));
		  Avals[0] = Msc.RndDecr (abStr.substring (12,14));
		  Abils[1] = Msc.RndDecr (abStr.substring (14,16));
		  Avals[1] = Msc.RndDecr (abStr.substring (16,18));
		  Abils[2] = Msc.RndDecr (abStr.substring (18,20));
		  Avals[2] = Msc.RndDecr (abStr.substring (20,22));
		int Actr = Msc.RndDecr (abStr.substring (22,24));
		
		// Each counter and string pair gathers the matching restriction codes joined with " or ",
		// so three races read as "A or B or C".
		int RCctr = 0; String RCstr = "";
		int SUBctr = 0; String SUBstr = "";
		int IDctr = 0; String IDstr = "";
		// The trigger branches below set at most one of these flags, since their code ranges do
		// not overlap. Codes outside every branch set none.
		boolean shipSRC=false,structSRC=false,actionSRC=false,turnchange=false,roundchange=false,cardplay=false,misc=false;
		
		// Accepted codes are the owner events 0, 1, 2 and 5 plus their opponent (+0x40) and
		// any-player (+0x80) forms.
		if (Tsrc >= 0 && Tsrc <= 2 || Tsrc == 5 || Tsrc >= 0x40 && Tsrc <= 0x42 || Tsrc == 0x45 || Tsrc >= 0x80 && Tsrc <= 0x82 || Tsrc == 0x85) {
			// Subtype names are indexed by Res-10, so these 30 entries cover codes 10–39. A blank
			// entry adds empty text to the subtype list.
			String[] Stypes = new String[30];
				Stypes[0] = "fighter"; Stypes[1] = "cruiser or soldier";
				Stypes[2] = "destroyer or warrior"; Stypes[3] = "battleship or commander";
				Stypes[4] = "carrier"; Stypes[5] = "titan";
				Stypes[6] = "support"; Stypes[7] = "industrial";
				Stypes[8] = "science ship or scientist"; Stypes[9] = "";
				Stypes[10] = "energy"; Stypes[11] = "offensive";
				Stypes[12] = "defensive"; Stypes[13] = "shipyard";
				Stypes[14] = "warfare"; Stypes[15] = "";
				Stypes[16] = ""; Stypes[17] = "";
				Stypes[18] = "";   Stypes[19] = "";
				Stypes[20] = "damage"; Stypes[21] = "warfare";
				Stypes[22] = "resource"; Stypes[23] = "modding";
				Stypes[24] = "card"; Stypes[25] = "repair";
				Stypes[26] = "ability"; Stypes[27] = "aura";
				Stypes[28] = ""; Stypes[29] = "";
			for (i=0;i<3;i++) {
				if (Res[i] >= 1 && Res[i] <= 9) {
					// Race code 1 reads RaceNames[0].
					if (RCctr == 0) RCstr += vrs.RaceNames [Res[i]-1]; else RCstr += " or "+vrs.RaceNames [Res[i]-1];
					RCctr++;
				}
				if (Res[i] >= 10 && Res[i] <= 39) {
					// Subtype code 10 reads Stypes[0].
					if (SUBctr == 0) SUBstr += Stypes [Res[i]-10]; else SUBstr += " or "+Stypes [Res[i]-10];
					SUBctr++;
				}
				if (Res[i] >= 400 && Res[i] <= 3999) {
					// 0x190 equals 400, so card code 400 reads CardData[0], and code 3999 needs
					// CardData to reach index 3599.
					if (IDctr == 0) IDstr += vrs.CardData [Res[i]-0x190].Name; else IDstr += " or "+vrs.CardData [Res[i]-0x190].Name;
					IDctr++;
				}
			}
			
			// Named cards replace the race and subtype text. Otherwise race and subtype combine
			// before "class ship". For example, Res {3, 12, 0} with Tsrc 0x40 gives "When opponent
			// launches a " + RaceNames[2] + " destroyer or warrior class ship".
			if (Tsrc == 0 || Tsrc == 0x40 || Tsrc == 0x80) { shipSRC = true; //ship launched
				if (Tsrc == 0) IStr = "When owner launches ";
				if (Tsrc == 0x40) IStr = "When opponent launches ";
				if (Tsrc == 0x80) IStr = "When any player launches ";
				if (IDctr==0) { IStr += "a ";
					if (RCctr > 0) {
						if (SUBctr > 0) IStr += RCstr+" "+SUBstr+" class ship"; else IStr += RCstr+" ship";
					} else {
						if (SUBctr > 0) IStr += SUBstr+" class ship"; else IStr += "ship";
					}
				} else IStr += IDstr;
			}
			// This is built the same way as launches, ending in "type structure" or plain
			// "structure".
			if (Tsrc == 1 || Tsrc == 0x41 || Tsrc == 0x81) { structSRC = true; //structure deployed
				if (Tsrc == 1) IStr = "When owner deploys ";
				if (Tsrc == 0x41) IStr = "When opponent deploys ";
				if (Tsrc == 0x81) IStr = "When any player deploys ";
				if (IDctr==0) { IStr += "a ";
					if (RCctr > 0) {
						if (SUBctr > 0) IStr += RCstr+" "+SUBstr+" type structure"; else IStr += RCstr+" structure";
					} else {
						if (SUBctr > 0) IStr += SUBstr+" type structure"; else IStr += "structure";
					}
				} else IStr += IDstr;
			}
			if (Tsrc == 2 || Tsrc == 0x42 || Tsrc == 0x82) { actionSRC = true; //action
				if (Tsrc==2) IStr="When owner plays ";
				if (Tsrc==0x42) IStr="When opponent plays ";
				if (Tsrc==0x82) IStr="When any player plays ";
				if (IDctr==0) { IStr += "a ";
					if (RCctr > 0) {
						if (SUBctr > 0) IStr += RCstr+" "+SUBstr+" action"; else IStr += RCstr+" action";
					} else {
						if (SUBctr > 0) IStr += SUBstr+" action"; else IStr += "action";
					}
				} else IStr += IDstr;
			}
			// Card-play triggers show only race restrictions. Subtype and card codes are collected
			// above but never reach this text.
			if (Tsrc == 5 || Tsrc == 0x45 || Tsrc == 0x85) { cardplay = true; //card play
				if (Tsrc==5) IStr="When owner plays a ";
				if (Tsrc==0x45) IStr="When opponent plays a ";
				if (Tsrc==0x85) IStr="When any player plays a ";
				if (RCctr > 0) IStr += RCstr+" card"; else IStr += "card";
			}
			// Code 100 in any of the three slots appends the flagship condition to whichever
			// clause was built above.
			if (Res[0] == 100 || Res[1] == 100 || Res[2] == 100) { IStr += " and owner's flagship is in play"; } // flagship in play
		}
		
		
		
		// 0x83 takes no conditions. The three turn-start codes append up to three conditions taken
		// from Res.
		if (Tsrc == 4 || Tsrc == 0x44 || Tsrc == 0x83 || Tsrc == 0x84) { //start of turn / round
			if (Tsrc == 0x83) {IStr="At the start of new round"; roundchange=true;}
			if (Tsrc == 4 || Tsrc == 0x44 || Tsrc == 0x84) {
				if (Tsrc == 4) IStr = "At the start of owner's turn";
				if (Tsrc == 0x44) IStr = "At the start of opponent's turn";
				if (Tsrc == 0x84) IStr = "At the start of a player's turn";
				turnchange=true;
				int Rctr=0; String tmpStr="";
				for (i=0;i<3;i++) {
					// The first condition is introduced by a comma and later ones by " and ",
					// giving "…turn, if A and if B".
					if (Rctr == 0) tmpStr=", "; else tmpStr=" and ";
					if (Res[i] >= 40 && Res[i] <= 48) { //that player has fewer than X ships / structures /  cards in hand
						// For codes 40–48, (Res-40)/3 picks the threshold 3, 4 or 5, and
						// (Res-40)%3 picks the kind. Code 44 gives j = 3+1 = 4 with remainder 1,
						// so it reads "fewer than 4 structures".
						j=3+(int)Math.floor((Res[i]-40)/3.0);
						IStr += tmpStr+"if that player has fewer than "+j;
						if ((Res[i]-40)%3==0) IStr += " ships";
						if ((Res[i]-40)%3==1) IStr += " structures";
						if ((Res[i]-40)%3==2) IStr += " cards in hand";
						Rctr++;
					}
					if (Res[i] >= 50 && Res[i] <= 52) { //that player has fewer ships / structures / cards in hand than their opponent
						IStr += tmpStr+"if that player has fewer";
						if (Res[i]==50) IStr += " ships than their opponent";
						if (Res[i]==51) IStr += " structures than their opponent";
						if (Res[i]==52) IStr += " cards in hand than their opponent";
						Rctr++;
					}
					if (Res[i] >= 60 && Res[i] <= 68) { //that player has less than 5 energy (of any or a given kind) in stock
						IStr += tmpStr+"if that player has less than 5";
						// Code 60 means any energy. Codes 61–68 index energy names from 0, since
						// 61-0x3d is 0, shifted by abNG.
						if (Res[i]==60) IStr += " energy in stock"; else IStr += " "+vrs.engNamesEnergy[Res[i]-0x3d + abNG]+" in stock";
						Rctr++;
					}
					if (Res[i] >= 70 && Res[i] <= 78) { //if the allied ship in the center slot has less than X% HP left
						IStr += tmpStr+"if the allied ship in the center slot has less than ";
						// Code 70 gives 10% and code 78 gives 90%.
						IStr += (Res[i]-69)*10+"% HP left";
						Rctr++;
					}
					if (Res[i] >= 80 && Res[i] <= 89) { //if the allied ship in the center slot has less than X attack
						IStr += tmpStr+"if the allied ship in the center slot has less than ";
						// Code 80 gives 4 attack, rising by 4 per step to 40 at code 89.
						IStr += (Res[i]-79)*4+" attack";
						Rctr++;
					}
					if (Res[i] >= 90 && Res[i] <= 99) { //if that player has X or more energy in stock
						IStr += tmpStr+"if that player has ";
						// Code 90 gives 2 energy, rising by 2 per step to 20 at code 99.
						IStr += (Res[i]-89)*2+" or more energy in stock";
						Rctr++;
					}
				}
			}
		}
		
		// Codes 0xC8–0xCC have fixed wording and ignore Res. They still set a source flag so the
		// ability sentences get a subject.
		if (Tsrc == 0xC8) { // aura-ability trigger - ship disabled
			IStr = "When an allied ship is disabled";
			shipSRC=true;
		}
		if (Tsrc == 0xC9) { // aura-ability trigger - card discarded / scrapped
			IStr = "When owner discards or scraps a card";
			misc=true;
		}
		if (Tsrc == 0xCA) { // aura-ability trigger - structure destroyed
			IStr = "When an allied structure is destroyed";
			structSRC=true;
		}
		if (Tsrc == 0xCB) { // aura-ability trigger - energy drained
			IStr = "When energy is drained from owner";
			misc=true;
		}
		if (Tsrc == 0xCC) { // aura-ability trigger - opposing ship destroyed
			IStr = "When an opposing ship is destroyed";
			shipSRC=true;
		}
		
		
		// Abtxt holds one sentence per ability slot. It starts empty, so a code or flag
		// combination that no case handles yields an empty sentence.
		String[] Abtxt = new String [3];
		String tmpStr="";
		// abctr counts nonzero ability codes. The list below prints Abtxt[0] through
		// Abtxt[abctr-1], so used slots are expected to fill from the front.
		int abctr=0;
		int ppScr=0;
		
		Abtxt[0]="";Abtxt[1]="";Abtxt[2]="";
		for (i=0;i<3;i++) {
			if (Abils[i] > 0) { abctr++;
				switch (Abils[i]) {
					case 1: //attack and defense gained by that ship
						// The tens digit is attack and the ones digit is defense. A value of 32
						// gives "3 attack and 2 defense", 30 gives only attack, and 0 through 9
						// give only defense.
						int att = (int)Math.floor(0.1*Avals[i]);
						int def = Avals[i]%10;
						if (att > 0) {
							if (def > 0) Abtxt[i] = "that ship gains "+att+" attack and "+def+" defense";
							else Abtxt[i] = "that ship gains "+att+" attack";
						} else Abtxt[i] = "that ship gains "+def+" defense";
						break;
					case 2: //attack and defense gained by that ship's neighbours
						att = (int)Math.floor(0.1*Avals[i]);
						def = Avals[i]%10;
						if (att > 0) {
							if (def > 0) Abtxt[i] = "that ship's neighbours gain "+att+" attack and "+def+" defense";
							else Abtxt[i] = "that ship's neighbours gain "+att+" attack";
						} else Abtxt[i] = "that ship's neighbours gain "+def+" defense";
						break;
					case 3: //base gains retaliation for one turn
						// The subject follows whichever source flag the trigger set, and turn,
						// card-play and misc triggers all say "that player". With only roundchange
						// set, or no flag, none of these assignments runs.
						if (shipSRC) Abtxt[i] = "that ship's base gains "+Avals[i]+" retaliation for one turn";
						if (structSRC) Abtxt[i] = "that structure's base gains "+Avals[i]+" retaliation for one turn";
						if (actionSRC) Abtxt[i] = "that action's base gains "+Avals[i]+" retaliation for one turn";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's base gains "+Avals[i]+" retaliation for one turn";
						break;
					case 4: //base HP increased
						if (shipSRC) Abtxt[i] = "that ship's base HP is increased by "+Avals[i];
						if (structSRC) Abtxt[i] = "that structure's base HP is increased by "+Avals[i];
						if (actionSRC) Abtxt[i] = "that action's base HP is increased by "+Avals[i];
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's base HP is increased by "+Avals[i];
						break;
					case 5: //allied ships repaired
						if (shipSRC) Abtxt[i] = "that ship's allies are repaired for "+Avals[i]+" HP";
						if (structSRC) Abtxt[i] = "that structure's allied ships are repaired for "+Avals[i]+" HP";
						if (actionSRC) Abtxt[i] = "that action's allied ships are repaired for "+Avals[i]+" HP";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's ships are repaired for "+Avals[i]+" HP";
						break;
					case 6: //base repaired
						if (shipSRC) Abtxt[i] = "that ship's base is repaired for "+Avals[i]+" HP";
						if (structSRC) Abtxt[i] = "that structure's base is repaired for "+Avals[i]+" HP";
						if (actionSRC) Abtxt[i] = "that action's base is repaired for "+Avals[i]+" HP";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's base is repaired for "+Avals[i]+" HP";
						break;
					case 7: //up to X attack and defense gained by that ship
						att = (int)Math.floor(0.1*Avals[i]);
						def = Avals[i]%10;
						if (att > 0) {
							if (def > 0) Abtxt[i] = "that ship gains up to "+att+" attack and "+def+" defense";
							else Abtxt[i] = "that ship gains up to "+att+" attack";
						} else Abtxt[i] = "that ship gains up to "+def+" defense";
						break;
					case 8: //base gains resistance for one turn
						if (shipSRC) Abtxt[i] = "that ship's base gains "+Avals[i]+" resistance for one turn";
						if (structSRC) Abtxt[i] = "that structure's base gains "+Avals[i]+" resistance for one turn";
						if (actionSRC) Abtxt[i] = "that action's base gains "+Avals[i]+" resistance for one turn";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's base gains "+Avals[i]+" resistance for one turn";
						break;
					case 9: //shields for the ship in front of the structure
						// A value of 1 takes the singular, and every other value, including 0,
						// takes "shields".
						if (Avals[i] == 1) Abtxt[i] = "the ship in front of that structure gains 1 shield";
						else Abtxt[i] = "the ship in front of that structure gains "+Avals[i]+" shields";
						break;
					case 10: //passive attached to that ship (tens digit: passive, ones digit: value)
						int pasvID = (int)Math.floor(0.1*Avals[i]);
						int pasvVal = Avals[i]%10;
						// The tens digit selects the passive, so these passives need values of 100
						// and above. For example, 153 gives "randomstrike (3)". Any other tens
						// value leaves the sentence empty.
						if (pasvID==10) Abtxt[i] = "that ship gains the cerberus passive";
						if (pasvID==13) Abtxt[i] = "that ship gains the hydra passive";
						if (pasvID==15) Abtxt[i] = "that ship gains the randomstrike ("+pasvVal+") passive";
						if (pasvID==11) Abtxt[i] = "that ship gains the multistrike ("+pasvVal+") passive";
						if (pasvID==14) Abtxt[i] = "that ship gains the overpower passive";
						break;
					case 11: //defensive passive attached to that ship (tens digit: passive, ones digit: value)
						pasvID = (int)Math.floor(0.1*Avals[i]);
						pasvVal = Avals[i]%10;
						// Here a value of 12 gives "retaliate (2)" and 160 gives "ethereal".
						if (pasvID==1) Abtxt[i] = "that ship gains the resist ("+pasvVal+") passive";
						if (pasvID==2) Abtxt[i] = "that ship gains the retaliate ("+pasvVal+") passive";
						if (pasvID==6) Abtxt[i] = "that ship gains the restore ("+pasvVal+") passive";
						if (pasvID==16) Abtxt[i] = "that ship gains the ethereal passive";
						
						// The else pairs with the inner if. So pasvID 3 with value 1 gives "1
						// shield", and any other value gives the plural.
						if (pasvID==3) if (pasvVal==1) Abtxt[i] = "that ship gains 1 shield"; else Abtxt[i] = "that ship gains "+pasvVal+" shields";
						break;
					case 12: //random ally gains shields
						if (Avals[i] == 1) tmpStr="1 shield"; else tmpStr=Avals[i]+" shields";
						if (shipSRC) Abtxt[i] = "a random ship or structure of that ship's owner gains "+tmpStr;
						if (structSRC) Abtxt[i] = "a random ship or structure of that structure's owner gains "+tmpStr;
						if (actionSRC) Abtxt[i] = "a random ship or structure of that action's owner gains "+tmpStr;
						if (turnchange || cardplay || misc) Abtxt[i] = "a random ship or structure that player owns gains "+tmpStr;
						break;
					case 13: //opponent reverts to 0 energy
						if (shipSRC) Abtxt[i] = "that ship's opponent loses all energy";
						if (structSRC) Abtxt[i] = "that structure's opponent loses all energy";
						if (actionSRC) Abtxt[i] = "that action's opponent loses all energy";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's opponent loses all energy";
						break;
					case 14: //asteroid launched
						Abtxt[i] = "an asteroid is launched in a random open ship slot";
						break;
					case 15: //owner is damaged
						if (shipSRC) Abtxt[i] = "that ship's owner is dealt "+Avals[i]+" damage";
						if (structSRC) Abtxt[i] = "that structure's owner is dealt "+Avals[i]+" damage";
						if (actionSRC) Abtxt[i] = "that action's owner is dealt "+Avals[i]+" damage";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player is dealt "+Avals[i]+" damage";
						break;
					case 16: //random slot destroyed
						Abtxt[i] = "the contents of a randomly chosen ship or structure slot are destroyed";
						break;
					case 17: //random basic spawn launched
						if (shipSRC) Abtxt[i] = "a random basic spawn is launched in one of that ship's allied open ship slots";
						if (structSRC) Abtxt[i] = "a random basic spawn is launched in one of that structure's allied open ship slots";
						if (actionSRC) Abtxt[i] = "a random basic spawn is launched in one of that action's allied open ship slots";
						if (turnchange || cardplay || misc) Abtxt[i] = "a random basic spawn is launched in one of that player's open ship slots";					
						break;
					case 18: //additional combat phases
						// The noun is appended after the subject clause, so the count reads "gains
						// 2 additional combat phases".
						if (shipSRC) Abtxt[i] = "that ship's owner gains "+Avals[i];
						if (structSRC) Abtxt[i] = "that structure's owner gains "+Avals[i];
						if (actionSRC) Abtxt[i] = "that action's owner gains "+Avals[i];
						if (turnchange || cardplay || misc) Abtxt[i] = "that player gains "+Avals[i];
						if (Avals[i]==1) Abtxt[i] += " additional combat phase";
						else Abtxt[i] += " additional combat phases";
						break;
					case 19: //play counters set
						if (shipSRC) Abtxt[i] = "that ship's owner their play counters are set to "+Avals[i];
						if (structSRC) Abtxt[i] = "that structure's owner their play counters are set to "+Avals[i];
						if (actionSRC) Abtxt[i] = "that action's owner their play counters are set to "+Avals[i];
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's play counters are set to "+Avals[i];
						break;
					case 20: //cards in hand become cloaked
						// Values 0, 1 and 2 choose which card kinds in hand are named.
						if (Avals[i] == 0) tmpStr="ships and structures";
						if (Avals[i] == 1) tmpStr="ships";
						if (Avals[i] == 2) tmpStr="structures";
						
						if (shipSRC) Abtxt[i] = "that ship's owner their "+tmpStr+" in hand become cloaked";
						if (structSRC) Abtxt[i] = "that structure's owner their "+tmpStr+" in hand become cloaked";
						if (actionSRC) Abtxt[i] = "that action's owner their "+tmpStr+" in hand become cloaked";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's "+tmpStr+" in hand become cloaked";						
						break;
					case 21: //source destroyed
						// Only ship and structure sources produce text in this case.
						if (shipSRC) Abtxt[i] = "that ship is destroyed";
						if (structSRC) Abtxt[i] = "that structure is destroyed";
						break;
					case 22: //energy gained (tens digit: amount, ones digit: energy type)
						// The tens digit is the amount, and the ones digit plus abNG indexes the
						// energy name. With icons off, 23 gives "2" followed by engNamesEnergy[3].
						int div = (int)Math.floor(0.1*Avals[i]);
						int eng = Avals[i]%10+abNG;
						tmpStr=div+vrs.engNamesEnergy[eng];
						
						if (shipSRC) Abtxt[i] = "that ship's owner gains "+tmpStr;
						if (structSRC) Abtxt[i] = "that structure's owner gains "+tmpStr;
						if (actionSRC) Abtxt[i] = "that action's owner gains "+tmpStr;
						if (turnchange || cardplay || misc) Abtxt[i] = "that player gains "+tmpStr;
						break;
					case 23: //attack and defense set (tens digit: defense, ones digit: attack)
						// The digits are reversed from case 1: tens is defense and ones is attack,
						// so 25 reads "set to 5/2".
						def = (int)Math.floor(0.1*Avals[i]);
						att = Avals[i]%10;
						
						// The first else binds to the def test and the second to the att test.
						// Both positive sets both, att alone sets attack, and att 0 sets defense.
						if (att > 0) if (def > 0) Abtxt[i] = "that ship's attack and defense are set to "+att+"/"+def;
							else Abtxt[i] = "that ship's attack is set to "+att;
						else Abtxt[i] = "that ship's defense is set to "+def;
						break;
					case 24: //that ship repaired
						Abtxt[i] = "that ship is repaired for "+Avals[i]+" HP";
						break;
					case 25: //opponent is damaged
						if (shipSRC) Abtxt[i] = "that ship's opponent is dealt "+Avals[i]+" damage";
						if (structSRC) Abtxt[i] = "that structure's opponent is dealt "+Avals[i]+" damage";
						if (actionSRC) Abtxt[i] = "that action's opponent is dealt "+Avals[i]+" damage";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's opponent is dealt "+Avals[i]+" damage";
						break;
					case 26: //opponent draws fewer cards
						if (shipSRC) Abtxt[i] = "that ship's opponent draws "+Avals[i]+" fewer cards next turn";
						if (structSRC) Abtxt[i] = "that structure's opponent draws "+Avals[i]+" fewer cards next turn";
						if (actionSRC) Abtxt[i] = "that action's opponent draws "+Avals[i]+" fewer cards next turn";
						if (turnchange || cardplay || misc) Abtxt[i] = "that player's opponent draws "+Avals[i]+" fewer cards next turn";
						break;
					case 27: //all opposing ships damaged
						if (shipSRC) Abtxt[i] = "all that ship's opposing ships are dealt "+Avals[i]+" damage";
						if (structSRC) Abtxt[i] = "all that structure's opposing ships are dealt "+Avals[i]+" damage";
						if (actionSRC) Abtxt[i] = "all that action's opposing ships are dealt "+Avals[i]+" damage";
						if (turnchange || cardplay || misc) Abtxt[i] = "all that player's opposing ships are dealt "+Avals[i]+" damage";
						break;
					case 28: //random opposing slot disabled
						if (shipSRC) Abtxt[i] = "the contents of one of that ship's opposing ship slots are disabled";
						if (structSRC) Abtxt[i] = "the contents of one of that structure's opposing ship slots are disabled";
						if (actionSRC) Abtxt[i] = "the contents of one of that action's opposing ship slots are disabled";
						if (turnchange || cardplay || misc) Abtxt[i] = "the contents of one of that player's opposing ship slots are disabled";
						break;
					case 29: //card summoned
						// Unlike card restrictions in Res, this value indexes CardData directly,
						// with no 400 offset.
						Abtxt[i] = "one "+vrs.CardData[Avals[i]].Name+" is played in one of owner's open slots";
						break;
					case 30: //attack for the ship in a given slot (tens digit: attack, ones digit: slot)
						// The tens digit is attack and the ones digit a zero-based slot, so 42
						// gives 4 attack in the 3rd slot. nums has seven entries, so the ones
						// digit must be 0–6.
						att = (int)Math.floor(0.1*Avals[i]);
						int slt = Avals[i]%10;
						String[] nums= new String[7];
						nums[0]="1st";nums[1]="2nd";nums[2]="3rd";nums[3]="4th";nums[4]="5th";nums[5]="6th";nums[6]="7th";
						
						Abtxt[i] = "the ship in owner's "+nums[slt]+" ship slot gains "+att+" attack";
						break;
					case 31: //owner's base HP increased
						Abtxt[i] = "owner's base HP is increased by "+Avals[i];
						break;
					case 32: //random opposing ship damaged
						if (shipSRC) Abtxt[i] = "one of that ship's opposing ships is dealt "+Avals[i]+" damage";
						if (structSRC) Abtxt[i] = "one of that structure's opposing ships is dealt "+Avals[i]+" damage";
						if (actionSRC) Abtxt[i] = "one of that action's opposing ships is dealt "+Avals[i]+" damage";
						if (turnchange || cardplay || misc) Abtxt[i] = "one of that player's opposing ships is dealt "+Avals[i]+" damage";
						break;
					case 33: //randomstrike for the ship in a given slot (tens digit: amount, ones digit: slot)
						// This uses the same packing as case 30, so 21 means 2 randomstrike in the
						// 2nd slot.
						att = (int)Math.floor(0.1*Avals[i]);
						slt = Avals[i]%10;
						nums= new String[7];
						nums[0]="1st";nums[1]="2nd";nums[2]="3rd";nums[3]="4th";nums[4]="5th";nums[5]="6th";nums[6]="7th";
						
						Abtxt[i] = "the ship in owner's "+nums[slt]+" ship slot gains "+att+" randomstrike";
						break;
					case 34: //additional targets for the ship in a given slot
						String[] nums2= new String[7];
						nums2[0]="1st";nums2[1]="2nd";nums2[2]="3rd";nums2[3]="4th";nums2[4]="5th";nums2[5]="6th";nums2[6]="7th";
						
						// Here the whole value is the zero-based slot index, 0–6.
						Abtxt[i] = "the ship in owner's "+nums2[Avals[i]]+" ship slot can attack additional targets";
						break;
					case 35: //base HP per energy in stock (tens digit: HP, ones digit: energy)
						// A value of 23 reads as 2 HP for every 3 energy.
						div = (int)Math.floor(0.1*Avals[i]);
						eng = Avals[i]%10;
						Abtxt[i] = "owner's base HP is increased by "+div+" for every "+eng+" energy in owner's stock, which is then drained";
						break;
					case 36: //shields for the ship in a given slot (tens digit: shields, ones digit: slot)
						// A value of 31 gives "3 shields" in the 2nd slot, and a tens digit of 1
						// takes the singular.
						div = (int)Math.floor(0.1*Avals[i]);
						slt = Avals[i]%10;
						nums= new String[7];
						nums[0]="1st";nums[1]="2nd";nums[2]="3rd";nums[3]="4th";nums[4]="5th";nums[5]="6th";nums[6]="7th";
						
						if (div == 1) tmpStr="1 shield"; else tmpStr=div+" shields";
						Abtxt[i] = "the ship in owner's "+nums[slt]+" ship slot gains "+tmpStr;
						break;
					case 37: //opposing ships destroyed
						// A value of 1 gives "one … is destroyed". Any other value, including 0,
						// gives "up to N … are destroyed".
						tmpStr = "one";
						if (Avals[i] != 1) tmpStr = "up to "+Avals[i];
						String tmp2 = "is destroyed";
						if (Avals[i] != 1) tmp2 = "are destroyed";
						if (shipSRC) Abtxt[i] = tmpStr+" of that ship's opposing ships "+tmp2;
						if (structSRC) Abtxt[i] = tmpStr+" of that structure's opposing ships "+tmp2;
						if (actionSRC) Abtxt[i] = tmpStr+" of that action's opposing ships "+tmp2;
						if (turnchange || cardplay || misc) Abtxt[i] = tmpStr+" of that player's opposing ships "+tmp2;
						break;
					default:
						break;
				}
			}
		}
		
		
		// The list format is a colon, then each sentence on its own line after "- ", with commas
		// between and a final period. Two abilities give ":\n- A,\n- B.", and an abctr of 0
		// appends nothing.
		boolean ListMode=true;
		if (ListMode) {
			if (abctr==1) IStr+=":\n- "+Abtxt[0]+".";
			if (abctr==2) IStr+=":\n- "+Abtxt[0]+",\n- "+Abtxt[1]+".";
			if (abctr==3) IStr+=":\n- "+Abtxt[0]+",\n- "+Abtxt[1]+",\n- "+Abtxt[2]+".";
		} else {
			if (abctr==1) IStr+=", "+Abtxt[0]+".";
			if (abctr==2) IStr+=", "+Abtxt[0]+" and "+Abtxt[1]+".";
			if (abctr==3) IStr+=", "+Abtxt[0]+", "+Abtxt[1]+" and "+Abtxt[2]+".";
		}
		// Any count other than 4095 adds a closing line, with singular "time" only for a count of
		// 1.
		if (Actr != 4095) {
			if (Actr == 1) IStr+="\nThis aura can trigger "+Actr+" time."; else IStr+="\nThis aura can trigger "+Actr+" times.";
		}
		
		// This is read from shared popup state, so Pop.SrcType must describe the current display
		// before this method runs.
		ppScr = Pop.SrcType;
		
		if (fullInfo) {
			// Literal codes are tested before the named Pop constants. A constant equal to an
			// earlier literal would therefore take that earlier branch.
			if (ppScr==1||ppScr==2) {
				// Sources 1 and 2 get only the leading note. Player-aura sources also get a note
				// that another global aura replaces this one.
				IStr = "<ital>This is a global aura.<ital>\n"+IStr;
			} else if (ppScr==Pop.SrcPlayerAura) {
				IStr = "<ital>This is a global aura.<ital>\n"+IStr+"\n<ital>Playing another global aura will replace this one.<ital>";
			} else if (ppScr==3||ppScr==4||ppScr==6||ppScr==10) {
				IStr = "<ital>This is a global aura.<ital>\n"+
						IStr+"\n<ital>Playing this action results in the creation of a global aura, replacing any global aura that might already be active.<ital>";
			} else if (ppScr==Pop.SrcCombatBoost) {
				IStr = "<ital>This is a global aura, granted by a boost.<ital>\n"+IStr;
			} else if (ppScr==Pop.SrcEnvAura) {
				IStr = "<ital>This is an environment.<ital>\n"+IStr;
			} else if (ppScr==99) {
				IStr = "<ital>This boost will grant a global aura.<ital>\n"+IStr;
			}
		} else {
			String abIcon = "";
			// Short mode adds an icon tag only for environment, player-aura and combat-boost
			// sources. The round-start code 0x83 and the any-player turn-start code 0x84 take
			// "<iPau> " instead of "<iPar> ".
			if (ppScr==Pop.SrcEnvAura || ppScr==Pop.SrcPlayerAura || ppScr==Pop.SrcCombatBoost) {
				abIcon="<iPar> ";
				if (Tsrc==0x83||Tsrc==0x84) abIcon="<iPau> ";
			}
			IStr = abIcon+IStr;
		}
		
		return IStr;
	}
}
