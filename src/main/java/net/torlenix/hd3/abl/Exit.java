/*
 * Resolves a card's exit ability by numeric ID against the shared game state in vrs. It works out
 * the opposing player for the current simulation level, then applies the effect through AblFnc
 * helpers or direct field updates. Only live players get the ability glow, and unknown IDs are
 * traced as errors and change nothing.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Exit {
	public static void ExitABs(int plr, int card, int slot, int abID, int abVal) {
		int abil = abID;
		int i = 0;
		int j = 0;
		int k = 0;
		int tarplr = 0; // TARGET PLAYER#
		int shield = -1;
		int tarcrd = -1; // TARGET CARD#
		
		// Players 0-3 give -1, which is the live game; each further block of four indexes a
		// simulation level, e.g. plr 5 gives 0.
		int simLvl = (int)Math.floor((float)plr / 4) - 1;
		int Poff = 4 + (simLvl*4);
		
		// figure out proper target player
		if (simLvl < 0) {
			if (plr == vrs.BtmPlr) tarplr = vrs.TopPlr; else tarplr = vrs.BtmPlr;
		} else {
			if (plr == vrs.SimOpp[simLvl]) tarplr = vrs.SimAct[simLvl]; else tarplr = vrs.SimOpp[simLvl];
		}
		
		switch (abil) {
			case 1600:
				j = vrs.Plrs[plr].DeckMaster[card].MajRace - 1; // race index of the card
				// MajRace is 1-based, hence the -1 before it is used as a stock index.
				AblFnc.EngStockUpdater(plr, 0, j, abVal);
				
				if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
				
				break;
			
			case 1601:
				// abVal packs attack in its tens digit and defense in its units, e.g. 23 gives att
				// 2 and def 3.
				int att = (int)Math.floor(((double)abVal) * 0.1);
				int def = abVal % 10;
				
				for (i = 0; i < 7; i++) {
					if (vrs.Plrs[tarplr].Ships[i] >= 0) {
						// a ship with ability 3 uses up one charge of it instead of taking the hit
						j = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(3);
						if (j > 0) {
							vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].AbilModif(false, 3, j - 1, -1, -1);
						} else {
							AblFnc.ShipHPupdater(plr, tarplr, 3, -att, -def, vrs.Plrs[tarplr].Ships[i], (i+5), card, -1);
						}
					}
				}
				
				if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
				
				break;
			
			case 1602:
				// The counter passes through Msc.RndDecr for arithmetic and Msc.RndEncr when
				// stored, and is clamped at zero, e.g. 2 minus 3 stores 0.
				int dCtr = Msc.RndDecr(vrs.Plrs[tarplr].DrawCard) - abVal;
				if (dCtr < 0) dCtr = 0;
				
				vrs.Plrs[tarplr].DrawCard = Msc.RndEncr(dCtr);
				
				if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
				
				break;
			
			case 1603:
				// Every occupied lane on both sides is hit, the caster's own ships included; the
				// slot passed on is the lane plus 5.
				for (i = 0; i < 7; i++) {
					if (vrs.Plrs[tarplr].Ships[i] >= 0) {
						AblFnc.ShipHPupdater(plr, tarplr, 0, 0, abVal, vrs.Plrs[tarplr].Ships[i], (i+5), card, -1);
					}
					if (vrs.Plrs[plr].Ships[i] >= 0) {
						AblFnc.ShipHPupdater(plr, plr, 0, 0, abVal, vrs.Plrs[plr].Ships[i], (i+5), card, -1);
					}
				}
				
				if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = 650.0 * Cups.CombatAnimModif;
				
				break;
				
			default:
				Util.Trace("ERROR ", "EXIT ABIL HANDLER COULD NOT HANDLE ABIL ID " + abil + " (p=" + plr + ",c=" + card + ",s=" + slot + ")");
				break;
		}
	}
}
