/*
 * Applies the effects of one global aura to the player and card named by an encoded source
 * position. The aura is either an environment aura in Cups.EnvAuraCard, when the owner is
 * negative, or one of a player's GlobAuras. Its AbilStr is read for three restrict codes, three
 * ability IDs and three values, and restricts from 70 to 89 can move the source to ship slot 8 or
 * end the call early. Each non-zero ability ID then goes through one switch, where many cases
 * split a value into its tens and units digits as two separate numbers. After that the code sets a
 * glow timer outside simulation, rewrites restricts 71 to 78 when the aura triggered, and counts
 * down the use counter stored at characters 22 and 23.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Holds only the static handler below and keeps no state of its own; it works on shared state in
 * vrs, Cups and Cmb.
 */
public class GlobAura 
{	
	/**
	 * GAowner is the aura owner, or a negative number for an environment aura; ar is the aura
	 * index; ts is the source as player * 100 + slot; simLvl is the simulation depth and is
	 * negative for the live game. simLvl chooses how the opponent is looked up, is passed to
	 * Cups.Prandom, and when it is not negative it turns off all drawing and the glow.
	 */
	public static void GlobAuraAbs(int GAowner, int ar, int ts, int simLvl) {
		
		int j = 0; int i = 0;
		int Poff = 4 + simLvl * 4;
		
		int srcplr = 0;
		int srccrd = -1;
		int srcslt = -1;
		
		// Decodes ts: for ts = 207, srcplr is 2 and srcslt is 7, the third ship slot.
		srcplr = (int) Math.floor(ts / 100.0F);
		
		srcslt = ts % 100;
		
		/// Get source card
		if (srcslt >= 0){
			// Slots 0 to 4 map to Structs, 5 to 11 to Ships and 20 to 27 to Hand; any other slot
			// leaves srccrd at -1.
			if (srcslt >= 0 && srcslt <= 4) srccrd = vrs.Plrs[srcplr].Structs[srcslt];
			if (srcslt >= 5 && srcslt <= 11) srccrd = vrs.Plrs[srcplr].Ships[srcslt - 5];
			if (srcslt >= 20 && srcslt <= 27) srccrd = vrs.Plrs[srcplr].Hand[srcslt - 20];
		}
		
		
		/// Retrieve the array to draw ability information from
		int [] abIDs = new int[3];
		int [] abVals = new int[3];
		int [] restricts = new int[3];
		
		if (GAowner < 0) {
			for (i = 0; i < 3; i++) {
				// Ability i keeps its ID at characters 10+4i and 11+4i and its value in the next
				// two, so ability 0 uses 10-13, ability 1 uses 14-17 and ability 2 uses 18-21.
				// Restrict i sits at 4+2i, so the three restricts fill characters 4-9.
				abIDs[i] = Msc.RndDecr(Cups.EnvAuraCard[ar].AbilStr.substring(10 + i * 4, 12 + i * 4));
				abVals[i] = Msc.RndDecr(Cups.EnvAuraCard[ar].AbilStr.substring(12 + i * 4, 14 + i * 4));
				restricts[i] = Msc.RndDecr(Cups.EnvAuraCard[ar].AbilStr.substring(4 + i * 2, 6 + i * 2));
			}
		} else {
			for (i = 0; i < 3; i++) {
				abIDs[i] = Msc.RndDecr(vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(10 + i * 4, 12 + i * 4));
				abVals[i] = Msc.RndDecr(vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(12 + i * 4, 14 + i * 4));
				restricts[i] = Msc.RndDecr(vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(4 + i * 2, 6 + i * 2));
			}
		} 
		
		/// Restrict values 70-89 move the source to ship slot 8
		for (i = 0; i < 3; i++){ 			
			// Any restrict from 70 to 89 moves the source to slot 8 (Ships[3]), whatever ts named.
			// With that ship empty the aura does not fire, as Proc leaves those conditions unmet.
			if (restricts[i] >= 70 && restricts[i] <= 89){
				srcslt = 8;
				srccrd = vrs.Plrs[srcplr].Ships[srcslt-5];
				// Returning here skips every ability, the glow and the use-counter decrement, so
				// an aura with such a restrict spends no use while ship slot 8 is empty.
				if (srccrd < 0) return;
			}			
		}
		
		// TarOwner is 0 for environment auras and when the source's player (srcplr % 4) is the
		// owner, 1 for a teammate of the owner and -1 for an opponent. Only the -1 value changes
		// behaviour: it lets a shield absorb the effect.
		int TarOwner = 0;
		if (GAowner < 0){ TarOwner = 0; }
		else { 
			if (vrs.Plrs[srcplr%4].Team == vrs.Plrs[GAowner].Team){
				TarOwner = 1; 
			} else { TarOwner = -1; }
			if ((srcplr % 4) == GAowner){ TarOwner = 0;}
		} 
		
		// Check shield ability
		int shield = -1;
		// Only board slots 0 to 11 read a shield; a hand source keeps shield at -1, so the shield
		// branches below never run for it.
		if (srcslt >= 0 && srcslt <= 11){
			shield = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(3);
		}
		
		// Then proceed to handle the various ability types
		boolean HasTriggered = true;
		
		for (int ab = 0; ab < 3; ab++) {
			////// START ABIL CHECK BLOCK
			if (abIDs[ab] <= 0){ continue; }
		
		int abil = abIDs[ab];
		int abVal = abVals[ab];

		// Many cases treat the value as a digit pair: abVal 23 splits into 2 through floor(abVal *
		// 0.1) and 3 through abVal % 10.
		switch (abil){
		case 1: // ab 1 - modify source att/def by the tens/units of X
			// When the source is an opponent's ship and holds a shield, the effect is replaced by
			// an AbilModif call that sets ability 3 to one less than its current value, so each
			// shield point cancels one hostile trigger.
			if (shield > 0 && TarOwner < 0){
				vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 3, shield -1, -1, -1);
				break;
			}
			{
				// abVal 23 passes +2 attack and +3 defense through ShipHPupdater mode 3, with the
				// source player as both owner and target.
				int att = (int) Math.floor(abVal * 0.1); 
				int def = abVal % 10;				
				AblFnc.ShipHPupdater(srcplr, srcplr, 3, att, def, srccrd, srcslt, -1, -1);
				
			} break;
		case 2: // ab 2 - modify att/def of the ships adjacent to source
		{
			int [] tgts = {-1, -1};
			// A Ships index is the slot minus 5, so srcslt - 6 is the ship one slot to the left
			// and srcslt - 4 the one to the right; slot 5 has no left neighbour and slot 11 no
			// right one.
			if (srcslt > 5){ tgts[0] = vrs.Plrs[srcplr].Ships[srcslt-6]; }
			if (srcslt < 11){ tgts[1] = vrs.Plrs[srcplr].Ships[srcslt-4]; }
			
			for (i=0;i<2;i++){
				if (tgts[i] >=0){ 
					int TarPlr = srcplr;
					int tgtShld = vrs.Plrs[TarPlr].DeckMaster[tgts[i]].HasAbilID(3);
					if (tgtShld > 0 && TarOwner < 0){
						vrs.Plrs[TarPlr].DeckMaster[tgts[i]].AbilModif( false, 3, tgtShld -1, -1, -1);
					} else {
						int att = (int) Math.floor(abVal * 0.1); 
						int def = abVal % 10;					
						// srcslt-1+(2*i) rebuilds the neighbour's slot number: srcslt - 1 for the
						// left ship and srcslt + 1 for the right.
						AblFnc.ShipHPupdater(srcplr, TarPlr, 3, att, def, tgts[i], srcslt-1+(2*i), -1, -1);
					}
				}
			}
		} break;
		case 3: // ab3 - add retaliation to source player
			
			// Counters such as Retal[2] are stored through Msc.RndEncr, so each update decodes the
			// value, adds to it and encodes it again.
			vrs.Plrs[srcplr].Retal[2]= Msc.RndEncr(Msc.RndDecr(vrs.Plrs[srcplr].Retal[2]) + abVal);
			
			break;
		case 4: // ab 4 - base HP update of X for source player
			AblFnc.BaseHPupdater(GAowner, srcplr, 3, abVal, -1, -1);		
			break;
		case 5: // ab 5 - hit all of the source player's ships for X
		{
			for (i = 0; i < 7; i++) {
				int sid = vrs.Plrs[srcplr].Ships[i];
				if (sid >= 0) {
					AblFnc.ShipHPupdater(GAowner, srcplr, 2, 0, abVal, sid, i + 5, -1, -1);
				}
			}
		} break;
		case 6: // ab 6 - hit the source player's base for X
			AblFnc.BaseHPupdater(GAowner, srcplr, 2, abVal, -1, -1);		
			break;
		case 7: // ab 7 - Roll two dice and apply them as att/def change to source
		{
			if (shield > 0 && TarOwner < 0){
				vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 3, shield -1, -1, -1);
				break;
			}
			// Each die gets a bound one above its digit, so for abVal 23 attack is drawn against 3
			// and defense against 4. A double zero is raised to one defense, so the roll always
			// changes the ship.
			int att = Cups.Prandom(0, (int) Math.floor(abVal * 0.1) + 1, simLvl); 
			int def = Cups.Prandom(0, (abVal % 10) + 1, simLvl);
			if (att == 0 && def == 0){ def = 1; }
			AblFnc.ShipHPupdater(GAowner, srcplr, 3, att, def, srccrd, srcslt, -1, -1);
			
		} break;
		case 8: // ab 8 - add resist to source player
			vrs.Plrs[srcplr].Resist[2] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[srcplr].Resist[2]) + abVal);
			break;
		case 9: // ab 9 - add shield to the right of source
		{
			int TarPlr = srcplr;
			int ship = vrs.Plrs[TarPlr].Ships[srcslt + 1];
			if (ship >= 0) {
				// An existing shield gets abVal added; otherwise the ship starts with a shield of
				// abVal. An empty slot marks the aura as not triggered.
				int sld = vrs.Plrs[TarPlr].DeckMaster[ship].HasAbilID(3);
				if (sld <= 0) {
					sld = abVal;
				} else {
					sld += abVal;
				}
				vrs.Plrs[TarPlr].DeckMaster[ship].AbilModif(false, 3, sld, -1, -1);
			}
			else { HasTriggered = false; }
		} break;
		case 10: // ab 10 - add passive ability to source if it has none yet
		{
			if (shield > 0 && TarOwner < 0){
				vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 3, shield -1, -1, -1);
				break;
			}
						
			// Prevent it from re-adding an AMC ability
			boolean hasPasv = false;			
			// If any of abilities 10, 11, 13, 14 or 15 is already present the case stops, so the
			// source never gains a second one of these.
			if (vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(10) >= 0){ hasPasv = true; }
			if (vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(11) >= 0){ hasPasv = true; }
			if (vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(13) >= 0){ hasPasv = true; }
			if (vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(14) >= 0){ hasPasv = true; }
			if (vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(15) >= 0){ hasPasv = true; }
			if (hasPasv == true){ break; }
						
			// abVal 102 gives pasvID floor(10.2) = 10 and pasvVal 102 % 10 = 2.
			int pasvID = (int) Math.floor(abVal * 0.1);
			int pasvVal = abVal % 10;
			vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, pasvID, pasvVal, -1, -1);
			
			// attModif is the share of current attack that is taken away, and AMC is the new value
			// for ability 23. For pasvID 10 they are 0.49 and 60, for pasvID 13 they are 0.66 and
			// 40, and for 11 or 15 only when pasvVal is 2. Every other combination keeps 1.0 and
			// 100, which skips both steps below.
			double attModif = 1.0; 
			if (pasvID == 10){ attModif = 0.49; }
			if (pasvID == 13){ attModif = 0.66; }
			if (pasvID ==  15 && pasvVal == 2){ attModif = 0.25; }
			if (pasvID ==  11 && pasvVal == 2){ attModif = 0.25; }
			
			int AMC = 100;
			if (pasvID == 10){ AMC = 60; }
			if (pasvID == 13){ AMC = 40; }
			if (pasvID ==  15 && pasvVal == 2){ AMC = 70; }
			if (pasvID ==  11 && pasvVal == 2){ AMC = 60; }
			
			// Abilities 11 and 15 also set AttCtr and AttCtrBase to pasvVal.
			if (pasvID == 11 || pasvID == 15){
				vrs.Plrs[srcplr].DeckMaster[srccrd].AttCtr = Msc.RndEncr(pasvVal);
				vrs.Plrs[srcplr].DeckMaster[srccrd].AttCtrBase = Msc.RndEncr(pasvVal);
			}
			
			/// Check if a damage modifying effect needs to be fired
			if (attModif != 1.0){
				// With CurrAtt 5 and attModif 0.49 the loss is round(2.45) = 2. If rounding would
				// take all attack, as with CurrAtt 1 and 0.66, the loss is cut to CurrAtt - 1;
				// that keeps at least one attack, and in that example it makes the loss 0, so
				// nothing is applied.
				int attloss = (int)Math.round(Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrAtt) * attModif);
				if (attloss == Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrAtt)){ attloss = Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrAtt)-1; }
				if (attloss > 0){
					AblFnc.ShipHPupdater(GAowner, srcplr, 3, -attloss, 0, srccrd, srcslt, -1, -1);
				}
			}
			
			if (AMC != 100){
				int crrAMC = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(23);
				int newAMC = AMC;
				// An existing ability 23 whose value is not 100 is scaled rather than replaced: a
				// current 60 with a new 40 gives round(60 * 0.01 * 40) = 24.
				if (crrAMC >= 0 && crrAMC != 100){ newAMC = (int)Math.round(crrAMC * 0.01 * AMC); }
				vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 23, newAMC, -1, -1);
			}			
			
		} break;	
		case 11: // ab 11 - add or stack passive ability on source
		{
			if (shield > 0 && TarOwner < 0){
				vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 3, shield -1, -1, -1);
				break;
			}
						
			int pasvID = (int) Math.floor(abVal * 0.1);
			int pasvVal = abVal % 10;
			
			// If the ability is present, pasvVal is added to its value, except for ID 16, which is
			// left as it is; only an absent ability is added fresh with pasvVal.
			int hasVal = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(pasvID);
			if (hasVal >= 0){ 
				if (pasvID != 16){
					vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, pasvID, pasvVal + hasVal, -1, -1); } 
				break; } 
			
			vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, pasvID, pasvVal, -1, -1);
		} break;	
		case 12: // ab 12 - Add shield X to a random card that does not have shield
		{
			
			{
				int ctr = 0; j = -1;
				// Two passes run in the same order, Structs then Ships. The first counts cards
				// whose shield value is zero or less, and the second stops at the rnd-th of them,
				// so each such card is equally likely to be picked. With none, nothing happens.
				for (i=0;i<5;i++){
					j = vrs.Plrs[srcplr].Structs[i];
					if (j >=0 && vrs.Plrs[srcplr].DeckMaster[j].HasAbilID(3) <= 0){ ctr++; }
				}
				for (i=0;i<7;i++){
					j = vrs.Plrs[srcplr].Ships[i];
					if (j >=0 && vrs.Plrs[srcplr].DeckMaster[j].HasAbilID(3) <= 0){ ctr++; }
				}
				
				if (ctr > 0){
					int rnd = Cups.Prandom(0, ctr, simLvl); ctr = 0;
					
					for (i=0;i<5;i++){
						j = vrs.Plrs[srcplr].Structs[i];
						if (j >=0 && vrs.Plrs[srcplr].DeckMaster[j].HasAbilID(3) <= 0){ 
							if (rnd == ctr){
								vrs.Plrs[srcplr].DeckMaster[j].AbilModif( false, 3, abVal, -1, -1);
								}
							ctr++; }
					}
					for (i=0;i<7;i++){
						j = vrs.Plrs[srcplr].Ships[i];
						if (j >=0 && vrs.Plrs[srcplr].DeckMaster[j].HasAbilID(3) <= 0){							
							if (rnd == ctr){
								vrs.Plrs[srcplr].DeckMaster[j].AbilModif( false, 3, abVal, -1, -1);
								}
							ctr++;}
					}
				}
			}			
				
		} break;	
		case 13: // ab 13 - Empty all enemy engines
		{

			// Opponent lookup, repeated in several cases: outside simulation it is whichever of
			// TopPlr and BtmPlr the source is not, and at depth simLvl it is the other one of
			// SimAct and SimOpp at that index.
			int opp = -1;
			if (simLvl < 0){
				if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
			} else {
				if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
			}
			
			// All eight energy stock entries are set to an encoded zero.
			for (int kk = 0; kk < 8; kk++){ vrs.Plrs[opp].EngStock[kk] = Msc.RndEncr(0); }
			
		} break;
		case 14: // ab 14 - Gain 1x asteroid in a random empty slot for you or opponent
		{
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
																		
				int ctr = 0; int rnd = 0;
				// Counts empty ship slots on both sides, alternating source and opponent at each
				// slot. The second pass walks in the same order, so rnd picks one empty slot, each
				// equally likely, across both rows.
				for (i=0;i<7;i++){
					if (vrs.Plrs[srcplr].Ships[i] < 0){ ctr++; }				
					if (vrs.Plrs[opp].Ships[i] < 0){ ctr++; }
				}
				if (ctr > 0){
					rnd = Cups.Prandom(0, ctr, simLvl); ctr = 0;
					int p = 0; int slot = 0;
					for (i=0;i<7;i++){
						if (vrs.Plrs[srcplr].Ships[i] < 0){ if (ctr == rnd){ p = srcplr; slot = i+5; } ctr++; }				
						if (vrs.Plrs[opp].Ships[i] < 0){ if (ctr == rnd){ p = opp; slot = i+5; } ctr++; }
					}				
							
					// Each slot has a fixed card index of 60 + slot, so ship slots 5 to 11 use
					// DeckMaster entries 65 to 71, and the fields below overwrite that entry.
					int cid = 60+slot;
					
					// Defense is 3 plus a draw from Prandom(0, 8); attack and both energy costs
					// are zero.
					int def = 3 + Cups.Prandom(0, 8, simLvl);
					vrs.Plrs[p].DeckMaster[cid].CardID = 3201;
					vrs.Plrs[p].DeckMaster[cid].Name = "Asteroids";
					vrs.Plrs[p].DeckMaster[cid].Name_LC = "asteroids";
					vrs.Plrs[p].DeckMaster[cid].CrdType = 1;			
					vrs.Plrs[p].DeckMaster[cid].SubType = 399;			
					vrs.Plrs[p].DeckMaster[cid].SubName = "Asteroids";			
					vrs.Plrs[p].DeckMaster[cid].MajRace = 9;
					vrs.Plrs[p].DeckMaster[cid].MinRace = 0;
					vrs.Plrs[p].DeckMaster[cid].TargetMode = 0;
					vrs.Plrs[p].DeckMaster[cid].Eng1Cost = Msc.RndEncr(0);
					vrs.Plrs[p].DeckMaster[cid].Eng2Cost = Msc.RndEncr(0);
					vrs.Plrs[p].DeckMaster[cid].Attack = Msc.RndEncr(0);
					vrs.Plrs[p].DeckMaster[cid].Defense = Msc.RndEncr(def);
					
					vrs.Plrs[p].DeckMaster[cid].AbilStr = Msc.RndEncr(0) + Msc.RndEncr(7) + Msc.RndEncr(0) + Msc.RndEncr(0) + Msc.RndEncr(1233) + Msc.RndEncr(0) + Msc.RndEncr(2);
					vrs.Plrs[p].DeckMaster[cid].ActiCost = Msc.RndEncr(0);
					vrs.Plrs[p].DeckMaster[cid].Sprite = 633; 
					vrs.Plrs[p].DeckMaster[cid].Hue = Cups.Prandom(0, 360, simLvl); 
					vrs.Plrs[p].DeckMaster[cid].Hflip = false; 
					vrs.Plrs[p].DeckMaster[cid].Rarity = 0;
					vrs.Plrs[p].DeckMaster[cid].Wiki = "asteroids";
					vrs.Plrs[p].DeckMaster[cid].Story = false;
				
					// ProcAbilString runs on the finished DeckMaster entry before CopyFromCard, so
					// DataMaster receives the card after that step.
					vrs.Plrs[p].DeckMaster[cid].ProcAbilString();
					
					vrs.Plrs[p].DataMaster[cid].CopyFromCard(vrs.Plrs[p].DeckMaster[cid]);
					
					// ID's and slot positions
					vrs.Plrs[p].DataMaster[cid].DataID = cid;
					vrs.Plrs[p].DeckMaster[cid].DataID = cid;					

					// Placing the card: the index goes into Ships and the ship counter rises.
					// InitNewCard then runs on the PlayCards slot before CombatInit, Spawn is set,
					// and HasActi is copied to the play card when the card has an activation.
					vrs.Plrs[p].Ships[slot-5] = cid;
					vrs.Plrs[p].SetShipCtr(vrs.Plrs[p].ShipCtr() + 1);
					
					vrs.Plrs[p].PlayCards[slot].InitNewCard(false, slot, vrs.Plrs[p].DeckMaster[cid].MajRace, p);
					
					vrs.Plrs[p].DeckMaster[cid].CombatInit();					
					vrs.Plrs[p].DeckMaster[cid].Spawn = true;		
					if (vrs.Plrs[p].DeckMaster[cid].HasActi >= 0){ vrs.Plrs[p].PlayCards[slot].HasActi = true; }
					
					
					if (simLvl < 0){
						// Screen position from the slot number: slot 7 gives PreX 2 + 122 * 3 =
						// 368 and PreY 2 + 135 * 1 = 137.
						vrs.Plrs[p].PlayCards[slot].PreX = 2 + (122 * (slot % 4));
						vrs.Plrs[p].PlayCards[slot].PreY = 2 + (135 * (int) Math.floor(slot/4));
						// Player 0 is drawn into BMD[107] and player 1 into BMD[108], each setting
						// its own Cmb redraw flag; any other player is not drawn here.
						if (p == 0){ Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, p * 100 + slot, 6, vrs.BMD[107].Pmap); Cmb.Draw107 = true; }
						if (p == 1){ Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, p * 100 + slot, 6, vrs.BMD[108].Pmap); Cmb.Draw108 = true; }
						
						if (slot >= 5){ 																			 
							// A ship's attack and defense go into BMD[111], 90 pixels per ship
							// slot and 32 per player row, so slot 7 of player 1 lands at x 182, y
							// 34.
							Crd.CrdAttDefField18(2 + ((slot-5)*90), 2 + (p*32), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true);							
							Cmb.Draw111 = true; }
					}			
				}
			}			
		} break;
		case 15: // ab 15 - self damage for value
		{
			AblFnc.BaseHPupdater(srcplr, srcplr, 0, abVal, -1, -1);		
		} break;		
		case 16: // ab 16 - exit a random card slot of self or enemy
		{
			{
				// One draw covers 24 positions: 0 to 11 are the source player's slots and 12 to 23
				// the opponent's. The % 12 step reduces them to 0 to 4 for Structs or 5 to 11 for
				// Ships, and picking an empty slot does nothing.
				int slt = Cups.Prandom(0, 24, simLvl);				
				
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				
				int tarplr = -1;
				if (slt < 12){ tarplr = srcplr; }
				else { tarplr = opp; }
				slt = slt % 12;
				
				if (slt < 5){
					if (vrs.Plrs[tarplr].Structs[slt] >= 0){								
						AblFnc.CardExitInit(tarplr, slt);					
					}
					
				} else {
					
					if (vrs.Plrs[tarplr].Ships[slt-5] >= 0){								
						AblFnc.CardExitInit(tarplr, slt);
					}
				}
			}			
		} break;		
		case 17: // ab 17 - Random spawn 
		{
			{
				// Uses the same two-pass pick, but only over the source player's empty ship slots.
				// The card is one of nine fixed CardData IDs, copied first into DataMaster and
				// from there into DeckMaster.
				int ctr = 0; int rnd = 0;
				for (i=0;i<7;i++){
					if (vrs.Plrs[srcplr].Ships[i] < 0){ ctr++; }				
				}
				if (ctr > 0){
					rnd = Cups.Prandom(0, ctr, simLvl); ctr = 0;
					int p = 0; int slot = 0;
					for (i=0;i<7;i++){
						if (vrs.Plrs[srcplr].Ships[i] < 0){ if (ctr == rnd){ p = srcplr; slot = i+5; } ctr++; }				
					}		
					
					int [] spwns = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
					int spwnID = spwns[Cups.Prandom(0, spwns.length, simLvl)];
					
					int cid = 60+slot;
								
					vrs.Plrs[p].DataMaster[cid].CopyFromCard(vrs.CardData[spwnID]);
					vrs.Plrs[p].DeckMaster[cid].CopyFromCard(vrs.Plrs[p].DataMaster[cid]);
					
					// ID's and slot positions
					vrs.Plrs[p].DataMaster[cid].DataID = cid;
					vrs.Plrs[p].DeckMaster[cid].DataID = cid;					

					vrs.Plrs[p].Ships[slot-5] = cid;
					vrs.Plrs[p].SetShipCtr(vrs.Plrs[p].ShipCtr() + 1);
					
					vrs.Plrs[p].PlayCards[slot].InitNewCard(false, slot, vrs.Plrs[p].DeckMaster[cid].MajRace, p);
					
					vrs.Plrs[p].DeckMaster[cid].CombatInit();						
					vrs.Plrs[p].DeckMaster[cid].Spawn = true;
					if (vrs.Plrs[p].DeckMaster[cid].HasActi >= 0){ vrs.Plrs[p].PlayCards[slot].HasActi = true; }
					
					if (simLvl < 0){
						vrs.Plrs[p].PlayCards[slot].PreX = 2 + (122 * (slot % 4));
						vrs.Plrs[p].PlayCards[slot].PreY = 2 + (135 * (int) Math.floor(slot/4));
						if (p == 0){ Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, p * 100 + slot, 6, vrs.BMD[107].Pmap); Cmb.Draw107 = true; }
						if (p == 1){ Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, p * 100 + slot, 6, vrs.BMD[108].Pmap); Cmb.Draw108 = true; }
						
						if (slot >= 5){															
							Crd.CrdAttDefField18(2 + ((slot-5)*90), 2 + (p*32), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true);							
							Cmb.Draw111 = true; }
					}										
				}					
			}
		} break;		
		case 18: // ab 18 - add combat ctr
		{
			vrs.Plrs[srcplr].CombatCtr = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[srcplr].CombatCtr) + abVal);
		} break;		
		case 19: // ab 19 - set the player's play counters to X
		{
			{
				// All three play counters are set to abVal, not added to.
				for (i = 0; i < 3; i++){ vrs.Plrs[srcplr].PlayCtrs[i] = Msc.RndEncr(abVal); }
			}
		} break;		
		case 20: // ab 20 - add ability 17 to matching cards in hand
		{
			{
				// 0 selects both card types, 1 or 2 selects only that type
				int crdTypeA = -1;
				int crdTypeB = -1;
				// abVal 0 matches card types 1 and 2, abVal 1 only type 1 and abVal 2 only type 2;
				// matching hand cards get ability 17 with value 0.
				if (abVal == 0 || abVal == 1){ crdTypeA = 1; }
				if (abVal == 0 || abVal == 2){ crdTypeB = 2; }
				
				for (i = 0; i < 8; i++){
					j = vrs.Plrs[srcplr].Hand[i];
					
					if (j >= 0 && (vrs.Plrs[srcplr].DeckMaster[j].CrdType == crdTypeA || vrs.Plrs[srcplr].DeckMaster[j].CrdType == crdTypeB)){
						vrs.Plrs[srcplr].DeckMaster[j].AbilModif( false, 17, 0, -1, -1);
					}
				}

			}
		} break;		
		case 21: // ab 21 - Destroy ship if not unwavering
		{
			{
				// Ability 18 blocks the exit; without it the source goes through CardExitInit with
				// its own slot.
				int unwavering = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(18);
				if (unwavering < 0){
					AblFnc.CardExitInit(srcplr, srcslt);
				}
			}
		} break;		
		case 22: // ab 22 - add energy to the source player's stock
		{
			{
				// Mode 0 with the digits reversed into the call: abVal 43 passes 3 as the third
				// argument and 4 as the fourth.
				AblFnc.EngStockUpdater(srcplr, 0, abVal % 10, (int) Math.floor(abVal * 0.1));
			}
		} break;		
		case 23: // ab 23 - modify source to have def x att y
		{
			if (shield > 0 && TarOwner < 0){
				vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 3, shield -1, -1, -1);
				break;
			}
						
			// Here the tens digit is the target defense and the units digit the target attack. A
			// zero digit leaves that stat alone; otherwise the difference from the current value
			// is applied, so abVal 42 on a ship with attack 2 and defense 6 gives Ddef -2 and Datt
			// 0.
			int def = (int) Math.floor(abVal * 0.1);
			int att = abVal % 10;
			
			int Ddef = 0;
			int Datt = 0;
			if (def != 0){ if (Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrDef) != def){ Ddef = def - Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrDef); } }
			if (att != 0){ if (Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrAtt) != att){ Datt = att - Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[srccrd].CurrAtt); } }
			
			AblFnc.ShipHPupdater(GAowner, srcplr, 3, Datt, Ddef, srccrd, srcslt, -1, -1);
				
		} break;		
		case 24: // ab 24 - decrement defense by x
		{
			{
				if (shield > 0 && TarOwner < 0){
					vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif( false, 3, shield -1, -1, -1);
					break;
				}
				
				AblFnc.ShipHPupdater(GAowner, srcplr, 2, 0, abVal, srccrd, srcslt, -1, -1);
			}
		} break;
		case 25: // ab 25 - Deal X damage to the enemy base
		{			
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				AblFnc.BaseHPupdater(GAowner, opp, 0, abVal, -1, -1);
				
			}
		} break;		
		case 26: // ab 26 - Mill X cards
		{ 
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				
				// The milled count is clamped to the opponent's DrawCard value, so DrawCard never
				// goes below zero.
				if (abVal > Msc.RndDecr(vrs.Plrs[opp].DrawCard)){ abVal = Msc.RndDecr(vrs.Plrs[opp].DrawCard); }
				vrs.Plrs[opp].DrawCard = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[opp].DrawCard) - abVal);
			}
		}  break;		
		case 27: // ab 27 - Deal X damage to all enemy ships
		{
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				for (i=0;i<7;i++){
					if (vrs.Plrs[opp].Ships[i] >= 0){
						AblFnc.ShipHPupdater(GAowner, opp, 0, 0, abVal, vrs.Plrs[opp].Ships[i], i+5, -1, -1);
					}
				}
			}
		} break;		
		case 28: // ab 28 - disable attack and activation of a random enemy ship
		{
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				
				// One of the seven enemy ship slots is drawn. If it is empty or the ship has
				// ability 18, nothing happens; otherwise both flags are cleared and
				// Proc.GlobalAuraCheck runs with code 20 for that ship's slot.
				int slt = Cups.Prandom(0, 7, simLvl);
				int tarcrd = vrs.Plrs[opp].Ships[slt];
				
				if (tarcrd >= 0){
					int unwavering = vrs.Plrs[opp].DeckMaster[tarcrd].HasAbilID(18);
					if (unwavering < 0){
						vrs.Plrs[opp].DeckMaster[tarcrd].CanAttack = false;
						vrs.Plrs[opp].DeckMaster[tarcrd].CanUseActi = false;					
						Proc.GlobalAuraCheck(20, opp, slt+5, simLvl);
					}
				}
			}
		} break;		
		case 29: // ab 29 - Summon card X
		{
			{
				int ctr = 0;
				// abVal is a CardData index here. CrdType 2 goes into a random empty Structs slot
				// and any other type into a random empty Ships slot, numbered 5 to 11 once 5 is
				// added.
				if (vrs.CardData[abVal].CrdType == 2){ 
					for (i=0;i<5;i++){ if (vrs.Plrs[GAowner].Structs[i] < 0){ ctr++; } }	
					if (ctr == 0){ break; }
				} else { 
					for (i=0;i<5;i++){ if (vrs.Plrs[GAowner].Ships[i] < 0){ ctr++; } }
					if (ctr == 0){ break; }
				}
				int slot = -1;
				if (vrs.CardData[abVal].CrdType == 2){
					// Draws repeat until an empty slot comes up. The count above breaks out of the
					// case when it finds no free slot, and any free slot it finds lies inside the
					// drawn range, so the loop ends.
					while (slot < 0){
						slot = Cups.Prandom(0, 5, simLvl);
						if (vrs.Plrs[GAowner].Structs[slot] >= 0){ slot = -1; }
					}		
					
				} else {
					while (slot < 0){
						slot = Cups.Prandom(0, 7, simLvl);
						if (vrs.Plrs[GAowner].Ships[slot] >= 0){ slot = -1; }
					}		
					slot += 5;
				}
					
				int p = GAowner;		
				int cid = 60+slot;
							
				vrs.Plrs[p].DataMaster[cid].CopyFromCard(vrs.CardData[abVal]);
				vrs.Plrs[p].DeckMaster[cid].CopyFromCard(vrs.Plrs[p].DataMaster[cid]);
				
				// ID's and slot positions
				vrs.Plrs[p].DataMaster[cid].DataID = cid;
				vrs.Plrs[p].DeckMaster[cid].DataID = cid;	
				
				// Structs and Ships keep separate counters, so only the matching one is raised.
				if (slot < 5){
	
					vrs.Plrs[p].Structs[slot] = cid;		
					vrs.Plrs[p].SetStructCtr(vrs.Plrs[p].StructCtr() + 1);
					
				} else {
					
					vrs.Plrs[p].Ships[slot-5] = cid;		
					vrs.Plrs[p].SetShipCtr(vrs.Plrs[p].ShipCtr() + 1);
	
				}
				
				vrs.Plrs[p].PlayCards[slot].InitNewCard(false, slot, vrs.Plrs[p].DeckMaster[cid].MajRace, p);
				
				vrs.Plrs[p].DeckMaster[cid].CombatInit();						
				vrs.Plrs[p].DeckMaster[cid].Spawn = true;
				if (vrs.Plrs[p].DeckMaster[cid].HasActi >= 0){ vrs.Plrs[p].PlayCards[slot].HasActi = true; }
				
				if (simLvl < 0){
					vrs.Plrs[p].PlayCards[slot].PreX = 2 + (122 * (slot % 4));
					vrs.Plrs[p].PlayCards[slot].PreY = 2 + (135 * (int) Math.floor(slot/4));
					if (p == 0){ Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, p * 100 + slot, 6, vrs.BMD[107].Pmap); Cmb.Draw107 = true; }
					if (p == 1){ Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, p * 100 + slot, 6, vrs.BMD[108].Pmap); Cmb.Draw108 = true; }
					
					if (slot >= 5){																				
						Crd.CrdAttDefField18(2 + ((slot-5)*90), 2 + (p*32), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true);							
						Cmb.Draw111 = true; }
    			}
			}			
		} break;		
		case 30: // ab 30 - modify attack of own ship in slot Y by X
		{
			{
				// The tens digit is the attack change and the units digit the owner's Ships index:
				// abVal 31 gives +3 attack to Ships[1], passed as slot 6.
				int att = (int) Math.floor(abVal * 0.1); 
				int slt = abVal % 10;
				
				int crd = vrs.Plrs[GAowner].Ships[slt];
				if (crd >= 0){
					AblFnc.ShipHPupdater(GAowner, GAowner, 3, att, 0, crd, slt+5, -1, -1);							
				}
					
			}
		} break;		
		case 31: // ab 31 - gain X hp
		{
			{
				AblFnc.BaseHPupdater(GAowner, GAowner, 3, abVal, -1, -1);		
			}
		} break;		
		case 32: // ab 32 - Deal X damage to a random enemy ship
		{
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				if (vrs.Plrs[opp].ShipCtr() > 0){
									
					int tarcrd = -1; int slt = -1;
					// ShipCtr above zero is taken to mean an occupied slot exists. Draws repeat
					// until one is found, and slt keeps the index of that draw.
					while (tarcrd < 0){ tarcrd = vrs.Plrs[opp].Ships[slt = Cups.Prandom(0, 7, simLvl)]; }
					AblFnc.ShipHPupdater(GAowner, opp, 0, 0, abVal, tarcrd, slt+5, -1, -1);					
				}
			}
		} break;		
		case 33: // ab 33 - add or stack ability 15 on own ship in slot Y
		{		
			{
				int att = (int) Math.floor(abVal * 0.1); 
				int slt = abVal % 10;
				int crd = vrs.Plrs[GAowner].Ships[slt];						
				
				if (crd >= 0){
					// The ability 15 value is added to any existing one, and AttCtr and AttCtrBase
					// are both reset to the new total.
					int rndStrk = vrs.Plrs[GAowner].DeckMaster[crd].HasAbilID(15);
					if (rndStrk < 0){ rndStrk = att; } else { rndStrk += att; }
					vrs.Plrs[GAowner].DeckMaster[crd].AbilModif( false, 15, rndStrk, -1, -1);
					vrs.Plrs[GAowner].DeckMaster[crd].AttCtr = Msc.RndEncr(rndStrk);
					vrs.Plrs[GAowner].DeckMaster[crd].AttCtrBase = Msc.RndEncr(rndStrk);
				}
			}
		} break;		
		case 34: // ab 34 - add ability 10 to a ship, or replace 10 with 13
		{
			{
				int slt = abVal;				
				int crd = vrs.Plrs[GAowner].Ships[slt];
				
				if (crd >= 0){
					// With neither 10 nor 13 the card gains 10. With 10 but not 13 it swaps 10 for
					// 13, the first call passing true for ID 10. A card already holding 13 is left
					// unchanged.
					int cerb = vrs.Plrs[GAowner].DeckMaster[crd].HasAbilID(10);
					int hydr = vrs.Plrs[GAowner].DeckMaster[crd].HasAbilID(13);
					if (cerb < 0 && hydr < 0){ vrs.Plrs[GAowner].DeckMaster[crd].AbilModif( false, 10, 0, -1, -1); }
					if (cerb >= 0 && hydr < 0){ 
						vrs.Plrs[GAowner].DeckMaster[crd].AbilModif( true, 10, 0, -1, -1);
						vrs.Plrs[GAowner].DeckMaster[crd].AbilModif( false, 13, 0, -1, -1); }
				}
			}
		} break;		
		case 35: // ab 35 - all your energy to base hp
		{
			{
				int eng = 0;
				for (i=0;i<8;i++){ eng += Msc.RndDecr(vrs.Plrs[GAowner].EngStock[i]); }
				if (eng > 0){
					// abVal gives a ratio of tens over units: 7 energy with abVal 32 gives floor(7
					// * 3 / 2) = 10 base HP, at least 1. After that, EngStockUpdater mode 2 is
					// called with 8 and the full total eng.
					int hp = (int) Math.floor((double) eng * (int) Math.floor(abVal * 0.1) / (abVal % 10));
					if (hp < 1){ hp = 1; }
					AblFnc.BaseHPupdater(GAowner, GAowner, 3, hp, -1, -1);		
					
					AblFnc.EngStockUpdater(GAowner, 2, 8, eng);
				}
			}
		} break;		
		case 36: // ab 36 - add shields to a ship
		{
			{
				int sGain = (int) Math.floor(abVal * 0.1); 
				int slt = abVal % 10;
				int crd = vrs.Plrs[GAowner].Ships[slt];						
				
				if (crd >= 0){
					int shld = vrs.Plrs[GAowner].DeckMaster[crd].HasAbilID(3);
					// The tens digit of abVal is the shield gain and the units digit the Ships
					// index; an existing shield is raised by the gain.
					if (shld < 0){ shld = sGain; } else { shld += sGain; }
					vrs.Plrs[GAowner].DeckMaster[crd].AbilModif( false, 3, shld, -1, -1);
				}
			}
		} break;		
		case 37: // ab 37 - exit X random enemy ships that are not unwavering
		{
			{
				int opp = -1;
				if (simLvl < 0){
					if (srcplr == vrs.TopPlr){ opp = vrs.BtmPlr; } else { opp = vrs.TopPlr; }
				} else {
					if (srcplr == vrs.SimAct[simLvl]){ opp = vrs.SimOpp[simLvl];} else {opp = vrs.SimAct[simLvl]; }
				}
				
				if (vrs.Plrs[opp].ShipCtr() > 0){
					// At most ShipCtr ships are targeted. Every draw that lands on an occupied
					// slot uses up one target, even when ability 18 keeps that ship in play, and
					// the same slot may be drawn again.
					int targets = abVal; int tarcrd = 0;
					if (targets > vrs.Plrs[opp].ShipCtr()){ targets = vrs.Plrs[opp].ShipCtr(); }
					
					while (targets > 0){
						int slt = j = Cups.Prandom(0, 7, simLvl);
						
						if (vrs.Plrs[opp].Ships[j] >= 0){
							tarcrd = vrs.Plrs[opp].Ships[j];
							int unwavering = vrs.Plrs[opp].DeckMaster[tarcrd].HasAbilID(18);
							if (unwavering < 0){ AblFnc.CardExitInit(opp, slt+5); }
							targets--;
						}
					}
																		
				}
			}
		} break;		
		// An unknown ability ID only writes a trace, and the loop goes on to the next ability.
		default: Util.Trace("ERROR ", "GLOBAL AURA ABIL HANDLER COULD NOT HANDLE ABIL ID " + abil); break;
		}	
		} // end abil loop
		
		/// Glow effect when triggered
		if (HasTriggered == true && simLvl < 0){
			// The glow is set to 650 scaled by Cups.CombatAnimModif, on the owner's GlobGlows
			// entry or on Cups.EnvAuraGlow for an environment aura.
			if (GAowner >= 0){ vrs.Plrs[GAowner].GlobGlows[ar] = 650.0 * Cups.CombatAnimModif; }
			else { Cups.EnvAuraGlow[ar] = 650.0 * Cups.CombatAnimModif; }
		}
		
		
		if (HasTriggered == true) {
		/// Halve restrict values 71-78 (by their units digit) after triggering
		{
			// The restricts are read again from AbilStr rather than reused from restricts.
			int [] res = new int[3];
			
			if (GAowner < 0) { 
				for (i = 0; i < 3; i++) {
					res[i] = Msc.RndDecr(Cups.EnvAuraCard[ar].AbilStr.substring(4 + i * 2, 6 + i * 2));
				}
			} else {
				for (i = 0; i < 3; i++) {
					res[i] = Msc.RndDecr(vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(4 + i * 2, 6 + i * 2));
				}
			}
			
			boolean AdjustAbStr = false;
			for (i = 0; i < 3; i++) {
				if (res[i] >= 71 && res[i] <= 78) {
					// The units digit is halved with rounding: 76 becomes 73, 73 becomes 72, and
					// 71 stays 71 because round(0.5) is 1. Values of 70 and those outside 71 to 78
					// are kept.
					int v = (int) Math.round((res[i] % 10) * 0.5);
					res[i] = 70 + v;
					AdjustAbStr = true;
				}
				if (res[i] >= 81 && res[i] <= 79) { res[i]--; AdjustAbStr = true; }
			}
			
			// Refactor the card's AbilStr if anything was changed
			if (AdjustAbStr == true) {
				String Abstr = "";
			
				if (GAowner < 0) { 
					Abstr = Cups.EnvAuraCard[ar].AbilStr.substring(0, 4);
					for (i = 0; i < 3; i++) {			
						// Values under 64 get Msc.RndEncr(0) put in front, so each restrict keeps
						// the two-character width that the reads at 4 + i * 2 expect. Characters 0
						// to 3 and everything from 10 onward are kept as they were.
						if (res[i] < 64) { Abstr = Abstr + Msc.RndEncr(0); }			
						Abstr = Abstr + Msc.RndEncr(res[i]);
					}
					Abstr = Abstr + Cups.EnvAuraCard[ar].AbilStr.substring(10);
					Cups.EnvAuraCard[ar].AbilStr = Abstr;
				} else {
					Abstr = vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(0, 4);
					for (i = 0; i < 3; i++) {			
						if (res[i] < 64) { Abstr = Abstr + Msc.RndEncr(0); }			
						Abstr = Abstr + Msc.RndEncr(res[i]);
					}
					Abstr = Abstr + vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(10);
					vrs.Plrs[GAowner].GlobAuras[ar].AbilStr = Abstr;
				}
			}		
		}
		} // end has triggered
		
		
		/// Check how many uses the ability has left
		int uses = 4095;
				
		if (GAowner >= 0) {			
			uses = Msc.RndDecr(vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(22, 24));
		} else {			
			uses = Msc.RndDecr(Cups.EnvAuraCard[ar].AbilStr.substring(22, 24));
		}
		if (uses != 4095){
			uses--;
	
			String Abstr = "";
			
			if (GAowner >= 0) {			
				// The new string is the first 22 characters plus the new counter, with
				// Msc.RndEncr(0) put in front when the encoded counter is one character long.
				Abstr = vrs.Plrs[GAowner].GlobAuras[ar].AbilStr.substring(0, 22);
			} else {			
				Abstr = Cups.EnvAuraCard[ar].AbilStr.substring(0, 22);
			}
		
			String useCtr = Msc.RndEncr(uses);
			if (useCtr.length() < 2){ Abstr = Abstr + Msc.RndEncr(0) + useCtr;  } else { Abstr = Abstr + useCtr; }
			
			if (GAowner >= 0) {			
				vrs.Plrs[GAowner].GlobAuras[ar].AbilStr = Abstr;		
			} else {			
				Cups.EnvAuraCard[ar].AbilStr = Abstr;
			}
		
		}
		
	}
	
	
	
}
