/*
 * Scores a candidate AI move by replaying it on copies of the game state and comparing the
 * results. Player slots 4–7, 8–11, 12–15 and 16–19 hold four simulation levels, each a copy of
 * real players 0–3 made by SimInit, and a player index p belongs to level floor(p/4) − 1.
 * BoardScore sets up the levels, applies the move through the card-play and ability helpers,
 * advances the copies with the phase simulators, and then sums weighted differences between
 * levels. Each state-changing helper ends with ExitFinalize and then FullBaseStats, so dying cards
 * are removed before stats are recomputed.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Acti;
import net.torlenix.hd3.abl.Action;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.vrs;

public class Sims {	

	/**
	 * Seven entries per simulation level, 28 in all. CombatSim zeroes a level's block at index
	 * simLvl*7 before its combat, and BoardScore compares level 0's block with level 1's.
	 */
	public static int[] ShipComAbils = new int[7*4];
	
	/**
	 * Records act and opp as the turn order of act's level and copies the four real players into
	 * that level's slots. Example: act = 9 gives simLvl = floor(2.25) − 1 = 1, so players 0–3 go
	 * to slots 8–11. The current Cups.RndID is saved for the level as well.
	 */
	public static void SimInit(int act, int opp)
	{		
		int simLvl = (int) Math.floor((float) act / 4f) - 1;
		
		vrs.SimAct[simLvl] = act;
		vrs.SimOpp[simLvl] = opp;
		
		int i = 0;

		Cups.SimRndID[simLvl] = Cups.RndID;
		
		for (i = 0; i <= 3; i++)
		{
			// Slot i+4+simLvl*4 mirrors real player i, so a player keeps the same offset within
			// every level.
			vrs.Plrs[i+4+simLvl*4].CopyFromPlr(i);
		}		
	}

	/**
	 * Recomputes base stats only for the active, living players among this level's four slots.
	 */
	public static void FullBaseStats(int simLvl) {

		int i = 0;
		for (i = 4+simLvl*4; i <= 7+simLvl*4; i++) {
			if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
				vrs.Plrs[i].BaseStats();
			}
		}		
	}

	/**
	 * Play slots 0–4 map to Structs[j] and slots 5–11 map to Ships[j−5]. A Dying card is finalized
	 * through AblFnc only if its board slot still holds a card. If the slot is already empty
	 * (negative), only the flag is cleared.
	 */
	public static void ExitFinalize(int simLvl) {
		// loop through all of the players and grab dying cards
		int i = 0;
		int j = 0;
		for (i = 4+simLvl*4; i <= 7+simLvl*4; i++) {
			if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
				for (j = 0; j <= 11; j++) {
					if (vrs.Plrs[i].PlayCards[j].Dying) {
						if (j < 5) {
							if (vrs.Plrs[i].Structs[j] >= 0) {
								AblFnc.CardExitFinalize(i, j);
							} else {
								vrs.Plrs[i].PlayCards[j].Dying = false;
							}
						} else {
							if (vrs.Plrs[i].Ships[j-5] >= 0) {
								AblFnc.CardExitFinalize(i, j);
							} else {
								vrs.Plrs[i].PlayCards[j].Dying = false;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Finishes the current turn's combat, then hands the turn over by swapping SimAct and SimOpp.
	 * It then runs the other side's upkeep, draw and combat.
	 */
	public static void ComFullTurnSim(int simLvl)
	{
		int i = 0;
		CombatSim(simLvl);
		i = vrs.SimAct[simLvl];
		vrs.SimAct[simLvl] = vrs.SimOpp[simLvl];
		vrs.SimOpp[simLvl] = i;
		UpkeepSim(simLvl);
		DrawPhaseSim(simLvl);
		CombatSim(simLvl);
	}
	
	public static void DrawPhaseSim(int simLvl)
	{
		int actplr = vrs.SimAct[simLvl];
		
		// DrawCard holds the remaining draws in encoded form, so every read goes through RndDecr
		// and every write through RndEncr.
		while (Msc.RndDecr(vrs.Plrs[actplr].DrawCard) > 0)
		{
			if (vrs.Plrs[actplr].DeckCtr() > 0)
			{
				if (vrs.Plrs[actplr].HandCtr() < 8)
				{
					// Moves the top card (highest filled deck index) into the first free hand
					// position, blanks that deck entry with −1 and adjusts both counters. The hand
					// is capped at 8 cards.
					vrs.Plrs[actplr].Hand[vrs.Plrs[actplr].HandCtr()] = vrs.Plrs[actplr].Deck[vrs.Plrs[actplr].DeckCtr()-1];
					vrs.Plrs[actplr].Deck[vrs.Plrs[actplr].DeckCtr()-1] = -1;
					vrs.Plrs[actplr].SetDeckCtr( vrs.Plrs[actplr].DeckCtr() - 1);
					vrs.Plrs[actplr].SetHandCtr( vrs.Plrs[actplr].HandCtr() + 1);
					vrs.Plrs[actplr].DrawCard = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[actplr].DrawCard) -1);
					
				} else {
					// A full hand or an empty deck sets the draw count to zero, which ends the
					// loop instead of spinning.
					vrs.Plrs[actplr].DrawCard = Msc.RndEncr(0);
				}
			} else {
				vrs.Plrs[actplr].DrawCard = Msc.RndEncr(0);
			}
		}
		FullBaseStats(simLvl);
	}
	
	public static void UpkeepSim(int simLvl)
	{
		// Cups.ComProgCtr is a shared step counter that CombatSim also drives. It is reset here
		// and stepped through 0..19, with one Upkeep call for each value.
		Cups.ComProgCtr = 0;
		while (Cups.ComProgCtr < 20)
		{
			CmbFnc.Upkeep(simLvl);
			Cups.ComProgCtr ++;
		}
		ExitFinalize(simLvl);
		FullBaseStats(simLvl);
	}
	
	public static void CombatSim(int simLvl)
	{
		int i = 0;
		
		// Clears this level's seven ShipComAbils entries before its combat starts.
		for (i = 0; i <= 6; i++) {
			ShipComAbils[i+simLvl*7] = 0;
		}
			
		CmbFnc.CombatPhaseIni(simLvl);
		
		// The bound is decoded again on each pass, so a change to the active player's CombatCtr
		// during combat changes how many rounds run. Each round steps the shared counter through
		// seven CombatPhase calls, recomputes stats after every step and finalizes exits once per
		// round.
		for (i = 0; i < Msc.RndDecr(vrs.Plrs[vrs.SimAct[simLvl]].CombatCtr); i++) {
			Cups.ComProgCtr = 0;
			while (Cups.ComProgCtr < 7)
			{
				CmbFnc.CombatPhase(simLvl);
				FullBaseStats(simLvl);
				Cups.ComProgCtr++;
			}
			ExitFinalize(simLvl);
		}
		CmbFnc.TurnEnd(simLvl);
		ExitFinalize(simLvl);
		FullBaseStats(simLvl);	
	}
	
	/**
	 * Chooses how a hand card enters playSlot. If the real active player (vrs.ActPlr) already
	 * fills that structure slot (0–4), the slot is recycled first. An empty structure slot, or any
	 * ship slot (5 and up), gets a plain play.
	 */
	public static void RecPlaySwitcher(int p, int handLoc, int playSlot)
	{
		int simLvl = (int) Math.floor((float) p / 4f) - 1;

		if (playSlot <= 4) {
			if (vrs.Plrs[vrs.ActPlr].Structs[playSlot] >= 0) {
				RecycleSim(p, handLoc, playSlot);
			} else {
				NewCardSim(p, handLoc, playSlot);
			}
		} else {
			NewCardSim(p, handLoc, playSlot);
		}
	}

	/**
	 * Removes the card in playSlot and settles its exit effects and stats before the new card goes
	 * in, so the new card's entry abilities see the slot already vacated.
	 */
	public static void RecycleSim(int p, int handLoc, int playSlot)
	{
		int simLvl = (int) Math.floor((float) p / 4f) - 1;

		AblFnc.CardExitInit(p, playSlot);
		ExitFinalize(simLvl);
		FullBaseStats(simLvl);
	
		NewCardSim(p, handLoc, playSlot);
	}
	
	public static void NewCardSim(int p, int handLoc, int playSlot)
	{
		int simLvl = (int) Math.floor((float) p / 4f) - 1;
		
		AblFnc.NewCardPlay(p, 0, handLoc, playSlot);
		// Clears Entering straight after the play so the simulated card acts as already on board,
		// then fires its entry abilities.
		vrs.Plrs[p].PlayCards[playSlot].Entering = false;
		Proc.CardEntryAbilProc(p, playSlot);
		ExitFinalize(simLvl);
		FullBaseStats(simLvl);		
	}
	
	public static void ActiABs(int p, int c, int s, int ts, int abID, int abVal)
	{
		int simLvl = (int) Math.floor((float) p / 4f) - 1;
		
		// Pays the activated ability's cost from the energy stock indexed by the card's MajRace −
		// 1 before resolving it. A zero cost skips the stock update.
		int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
		if (cost > 0) {
			AblFnc.EngStockUpdater(p, 2, vrs.Plrs[p].DeckMaster[c].MajRace-1, cost);
		}		
		Acti.ActiABs(p, c, s, ts, abID, abVal);
		ExitFinalize(simLvl);
		FullBaseStats(simLvl);		
	}

	public static void ActionABs(int p, int c, int s, int ts, int abID, int abVal)
	{
		int simLvl = (int) Math.floor((float) p / 4f) - 1;
		
		int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost);
		if (cost > 0) {
			AblFnc.EngStockUpdater(p, 2, vrs.Plrs[p].DeckMaster[c].MajRace-1, cost);
			// The second cost on MinRace is charged only when the first cost is positive and
			// MinRace is at least 1. Example: Eng1Cost 2, Eng2Cost 1 and MinRace 3 charge 2 from
			// stock MajRace−1 and 1 from stock 2.
			if (vrs.Plrs[p].DeckMaster[c].MinRace >= 1) {
				cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);
				if (cost > 0) {
					AblFnc.EngStockUpdater(p, 2, vrs.Plrs[p].DeckMaster[c].MinRace-1, cost);
				}
			}
		}
		
		Action.ActionABs(p, c, s, ts, abID, abVal);
		ExitFinalize(simLvl);
		FullBaseStats(simLvl);		
	}

	/**
	 * Weights on the score terms; SetMods replaces all six at once. The defaults weigh base hit
	 * points four times as much as ship or structure presence and stat changes.
	 */
	private static double mod_OppShip = 1.0;
	private static double mod_OppBaseHP = 4.0;
	private static double mod_OppStats = 1.0;
	private static double mod_MyShip = 1.0;
	private static double mod_MyBaseHP = 4.0;
	private static double mod_MyStats = 1.0;
	
	public static void SetMods(double opSP, double opHP, double opST, double mySP, double myHP, double myST)
	{
		mod_OppShip = opSP;
		mod_OppBaseHP = opHP;
		mod_OppStats = opST;
		mod_MyShip = mySP;
		mod_MyBaseHP = myHP;
		mod_MyStats = myST;
	}
	
	/**
	 * Loads Score's fields for the card going into slot slt. If the level-0 copy of the active
	 * player already holds a card in slt, that board card and its CanUseActi are read from the
	 * copy. Otherwise the card comes from the real active player's hand slot hand.
	 */
	public static void NewCardAbils(int hand, int slt)
	{
		int cid = -1;
		int plr = -1;
		
		if (slt < 5) {
			if (vrs.Plrs[vrs.ActPlr + 4].Structs[slt] >= 0) {
				plr = vrs.ActPlr + 4;
				cid = vrs.Plrs[plr].Structs[slt];
				Score.CanUseActi = vrs.Plrs[plr].DeckMaster[cid].CanUseActi;
			} else {
				plr = vrs.ActPlr;
				cid = vrs.Plrs[plr].Hand[hand];
			}
		} else {
			if (vrs.Plrs[vrs.ActPlr + 4].Ships[slt-5] >= 0) {
				plr = vrs.ActPlr + 4;
				cid = vrs.Plrs[plr].Ships[slt-5];
				Score.CanUseActi = vrs.Plrs[plr].DeckMaster[cid].CanUseActi;
			} else {
				plr = vrs.ActPlr;
				cid = vrs.Plrs[plr].Hand[hand];				
			}
		}

		// New arrays are allocated only when the card has abilities, so with AbilCtr 0 the
		// previous arrays stay in Score.
		Score.AbilCtr = vrs.Plrs[plr].DeckMaster[cid].AbilCtr;
		if (Score.AbilCtr > 0) {
			Score.AbilIDs = new int[Score.AbilCtr];
			Score.AbilVals = new int[Score.AbilCtr];

			for (int i = 0; i < Score.AbilCtr; i ++) {	
				Score.AbilIDs[i] = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].AbilIDs[i]);
				Score.AbilVals[i] = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].AbilVals[i]);	
			}
		}

		// Ship slots report current attack and defense when the level-0 copy holds the card, and
		// base values otherwise. Structure slots report 0.
		if (slt >= 5) {
			if (vrs.Plrs[vrs.ActPlr+4].Ships[slt-5] >= 0) {
				Score.CardAtt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrAtt);
				Score.CardDef = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrDef);
			} else {
				Score.CardAtt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Attack);
				Score.CardDef = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Defense);				
			}
		} else {
			Score.CardAtt = 0;
			Score.CardDef = 0;
		}
	}
	
	/**
	 * Returns a weighted score for move (p, c, s, t, ID, val) over up to three stages. Each stage
	 * runs only if its flag is set and builds on the copies left by earlier stages. Level 0 gets
	 * the move and level 1 does not. After one combat, level 2 gets the move and level 3 does not.
	 * A move with c, ID and val all negative is a card play from hand s into slot t; ID in [2000,
	 * 2400) is an activated ability and [2400, 2800) an action.
	 */
	public static double BoardScore(int p, int c, int s, int t, int ID, int val, boolean l1, boolean l2, boolean l3)
	{
		int crrLvl = 0;
		boolean[] lvls = {l1, l2, l3};
		
		double finScore = 0;
		
		int i = 0;int j = 0;
		int val_0 = 0; int val_1 = 0;
		int[] sid = {-1,-1,-1,-1};
		double sMod = 1; // state mod: lower value = lower weight
		
		boolean newCardPlay = false;
		
		for (crrLvl = 0; crrLvl < 3; crrLvl++) {
			if (lvls[crrLvl]) {
				if (crrLvl == 0) {
					// Level 0 is copied before the move, so only it carries the move. Levels 1–3
					// are copied afterwards from the real players, without the move.
					SimInit(vrs.ActPlr+4, vrs.AiOpp+4);
					
					if ((c < 0) && (ID < 0) && (val < 0)) {
						RecPlaySwitcher(p+4,s,t);
						// Tells the own-board loops below to skip the played card's own slot and
						// instead check it for an early death.
						newCardPlay = true;
						NewCardAbils(s,t);
					}
					
					// Non-negative targets are shifted by 400 here, and by 1200 at stage 1, before
					// the ability helpers see them. Negative targets pass through unchanged.
					if ((ID >= 2000) && (ID < 2400)) {
						if (t >= 0) {
							ActiABs(vrs.ActPlr+4, c, s, t+400, ID, val);
						} else {
							ActiABs(vrs.ActPlr+4, c, s, t, ID, val);
						}
					}

					if ((ID >= 2400) && (ID < 2800)) {
						if (t >= 0) {
							ActionABs(vrs.ActPlr+4, c, s, t+400, ID, val);
						} else {
							ActionABs(vrs.ActPlr+4, c, s, t, ID, val);
						}
					}

					SimInit(vrs.ActPlr+8, vrs.AiOpp+8);
					SimInit(vrs.ActPlr+12, vrs.AiOpp+12);
					SimInit(vrs.ActPlr+16, vrs.AiOpp+16);
					
					// Later stages count less: sMod is 1 at stage 0, 0.75 at stage 1 and 0.25 at
					// stage 2.
					sMod = 1;
				}
				
				if (crrLvl == 1) {
					// Both untouched branches fight out the current combat before the move is
					// replayed on level 2. Levels 2 and 3 therefore compare the move made after
					// combat.
					CombatSim(0);
					CombatSim(1);
					
					if ((c < 0) && (ID < 0) && (val < 0)) {
						RecPlaySwitcher(p+12,s,t);
					}
					
					if ((ID >= 2000) && (ID < 2400)) {
						if (t >= 0) {
							ActiABs(vrs.ActPlr+12, c, s, t+1200, ID, val);
						} else {
							ActiABs(vrs.ActPlr+12, c, s, t, ID, val);
						}
					}

					if ((ID >= 2400) && (ID < 2800)) {
						if (t >= 0) {
							ActionABs(vrs.ActPlr+12, c, s, t+1200, ID, val);
						} else {
							ActionABs(vrs.ActPlr+12, c, s, t, ID, val);
						}
					}
					
					sMod = 0.75;
				}
				
				if (crrLvl == 2) {
					// If level 0's active player has an extra turn, the flag is consumed and the
					// same player goes again. Level 1 swaps sides only when its own active player
					// has no extra turn, so the two branches can differ in who moves next.
					if (vrs.Plrs[vrs.SimAct[0]].ExtraTurn) {
						vrs.Plrs[vrs.SimAct[0]].ExtraTurn = false;
						UpkeepSim(0);
						DrawPhaseSim(0);
						CombatSim(0);
						if (!vrs.Plrs[vrs.SimAct[1]].ExtraTurn) {
							i = vrs.SimAct[1];
							vrs.SimAct[1] = vrs.SimOpp[1];
							vrs.SimOpp[1] = i;
						} else {
							vrs.Plrs[vrs.SimAct[1]].ExtraTurn = false;
						}
						UpkeepSim(1);
						DrawPhaseSim(1);
						CombatSim(1);
					} else {
						i = vrs.SimAct[0];
						vrs.SimAct[0] = vrs.SimOpp[0];
						vrs.SimOpp[0] = i;
						UpkeepSim(0);
						DrawPhaseSim(0);
						CombatSim(0);
						i = vrs.SimAct[1];
						vrs.SimAct[1] = vrs.SimOpp[1];
						vrs.SimOpp[1] = i;
						UpkeepSim(1);
						DrawPhaseSim(1);
						CombatSim(1);
					}
					// Levels 2 and 3 still belong to the original active player and only run their
					// pending combat.
					CombatSim(2);
					CombatSim(3);
					
					sMod = 0.25;
				}
				
				// Energy counts once, at stage 0. The actor's stock in level 0 minus the real
				// stock is weighted 0.65 per unit, and the opponent's stock in level 1 minus level
				// 0 is weighted 0.5. Example: a card costing 3 gives ctr = −3, which adds −1.95.
				if (crrLvl == 0) {
					int ctr = 0;
					
					for (i = 0; i < 8; i++) {
						ctr += Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].EngStock[i]) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
					}
					
					finScore += ctr * 0.65;
					
					ctr = 0;
					
					for (i = 0; i < 8; i++) {
						ctr += Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].EngStock[i]) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].EngStock[i]);
					}
					
					finScore += ctr * 0.5;
				}
				
				// For each opponent ship slot, sid holds the card id at levels 0–3, and a negative
				// id means empty. A slot empty only in level 0 scores for the move, and one empty
				// only in level 1 scores against it. The weight is the real opponent's card score,
				// or half the level-2 card's score when the real slot is empty.
				for (i = 0; i < 7; i++) {
					// Opponent Ships
					for (j = 0; j < 4; j++) {
						sid[j] = vrs.Plrs[vrs.AiOpp+4+j*4].Ships[i];						
					}
					
					if (sid[0] < 0 && sid[1] >=0 && sid[2] >=0 && sid[3] >=0) {
						if (vrs.Plrs[vrs.AiOpp].Ships[i] >= 0) {
							finScore += mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp, vrs.Plrs[vrs.AiOpp].Ships[i], i + 5);
						} else {
							finScore += mod_OppShip * sMod * 0.5 * Score.StaticCardScore(vrs.AiOpp + 12, sid[2], i + 5);
						}
					}

					if (sid[0] >= 0 && sid[1] < 0 && sid[2] >=0 && sid[3] >=0) {
						if (vrs.Plrs[vrs.AiOpp].Ships[i] >= 0) {
							finScore -= mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp, vrs.Plrs[vrs.AiOpp].Ships[i], i + 5);
						} else {
							finScore -= mod_OppShip * sMod * 0.5 * Score.StaticCardScore(vrs.AiOpp + 12, sid[2], i + 5);
						}
					}					
					
					// With all four slots filled, stat shifts are compared as (level2 − level0) −
					// (level3 − level1), weighted 3 for attack, 1 for current defense and 0.5 for
					// max defense. Example: attacks 3, 3, 5, 5 at levels 0–3 give val_0 = 2 and
					// val_1 = 2 and add nothing. With level 3 at 3, the term adds 3·2 = 6 times
					// the mods.
					if (sid[0] >= 0 && sid[1] >= 0 && sid[2] >=0 && sid[3] >=0) {
						val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].DeckMaster[sid[2]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].DeckMaster[sid[0]].CurrAtt);
						val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].DeckMaster[sid[3]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].DeckMaster[sid[1]].CurrAtt);
						finScore += mod_OppStats * sMod * 3 * (val_0 - val_1);
						
						val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].DeckMaster[sid[2]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].DeckMaster[sid[0]].CurrDef);
						val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].DeckMaster[sid[3]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].DeckMaster[sid[1]].CurrDef);
						finScore += mod_OppStats * sMod * 1 * (val_0 - val_1);
						
						val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].DeckMaster[sid[2]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].DeckMaster[sid[0]].MaxDef);
						val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].DeckMaster[sid[3]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].DeckMaster[sid[1]].MaxDef);
						finScore += mod_OppStats * sMod * 0.5 * (val_0 - val_1);						
					}
					
					// A card present only in level 0 counts against the move at a quarter of its
					// static score; structures use a fifth.
					if (sid[0] >= 0 && sid[1] < 0 && sid[2] < 0&& sid[3] < 0) {
						finScore -= mod_OppShip * sMod  * 0.25 * Score.StaticCardScore(vrs.AiOpp+4, sid[0], i + 5);
					}										
				}

				// Structure slots follow the ship rules without the stat comparison and also use
				// mod_OppShip.
				for (i = 0; i < 5; i++) {
					// Opponent Structs
					for (j = 0; j < 4; j++) {
						sid[j] = vrs.Plrs[vrs.AiOpp+4+j*4].Structs[i];						
					}	

					if (sid[0] < 0 && sid[1] >=0 && sid[2] >=0 && sid[3] >=0) {
						if (vrs.Plrs[vrs.AiOpp].Structs[i] >= 0) {
							finScore += mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp, vrs.Plrs[vrs.AiOpp].Structs[i], i);
						} else {
							finScore += mod_OppShip * sMod * 0.5 * Score.StaticCardScore(vrs.AiOpp + 12, sid[2], i);
						}
					}

					if (sid[0] >= 0 && sid[1] < 0 && sid[2] >=0 && sid[3] >=0) {
						if (vrs.Plrs[vrs.AiOpp].Structs[i] >= 0) {
							finScore -= mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp, vrs.Plrs[vrs.AiOpp].Structs[i], i);
						} else {
							finScore -= mod_OppShip * sMod * 0.5 * Score.StaticCardScore(vrs.AiOpp + 12, sid[2], i);
						}
					}	
					
					if (sid[0] >= 0 && sid[1] < 0 && sid[2] < 0&& sid[3] < 0) {
						finScore -= mod_OppShip * sMod * 0.2 * Score.StaticCardScore(vrs.AiOpp+4, sid[0], i);
					}										
				}	

				// Own slots use reversed signs, so a card present in level 0 but missing in level
				// 1 adds score. The slot that received the new card (i == t − 5 for ships) is
				// skipped.
				for (i = 0; i < 7; i++) {
					if ((!newCardPlay) || (t < 5) || (i != (t - 5))) {
						// Current Player Ships
						for (j = 0; j < 4; j++) {
							sid[j] = vrs.Plrs[vrs.ActPlr+4+j*4].Ships[i];						
						}
						
						if (sid[0] >= 0 && sid[1] < 0 && sid[2] >=0 && sid[3] >=0) {
							if (vrs.Plrs[vrs.ActPlr].Ships[i] >= 0) {
								finScore += mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].Ships[i], i + 5);
							} else {
								finScore += mod_MyShip * sMod * 0.5 * Score.StaticCardScore(vrs.ActPlr + 12, sid[2], i + 5);
							}
						}
	
						if (sid[0] < 0 && sid[1] >=0 && sid[2] >=0 && sid[3] >=0) {
							if (vrs.Plrs[vrs.ActPlr].Ships[i] >= 0) {
								finScore -= mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].Ships[i], i + 5);
							} else {
								finScore -= mod_MyShip * sMod * 0.5 * Score.StaticCardScore(vrs.ActPlr + 12, sid[2], i + 5);
							}
						}					
						
						// Own stat shifts are (level0 − level2) − (level1 − level3), mirroring the
						// opponent case with the same 3 / 1 / 0.5 weights.
						if (sid[0] >= 0 && sid[1] >=0 && sid[2] >=0 && sid[3] >=0) {
							val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].DeckMaster[sid[0]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].DeckMaster[sid[2]].CurrAtt);
							val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].DeckMaster[sid[1]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].DeckMaster[sid[3]].CurrAtt);
							finScore += mod_MyStats * sMod * 3 * (val_0 - val_1);
							
							val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].DeckMaster[sid[0]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].DeckMaster[sid[2]].CurrDef);
							val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].DeckMaster[sid[1]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].DeckMaster[sid[3]].CurrDef);
							finScore += mod_MyStats * sMod * 1 * (val_0 - val_1);
							
							val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].DeckMaster[sid[0]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].DeckMaster[sid[2]].MaxDef);
							val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].DeckMaster[sid[1]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].DeckMaster[sid[3]].MaxDef);
							finScore += mod_MyStats * sMod * 0.5 * (val_0 - val_1);						
						}
						
						if (sid[0] >= 0 && sid[1] < 0 && sid[2] < 0&& sid[3] < 0) {
							// An own card present only in level 0 adds half its static score.
							finScore += mod_MyShip * sMod * 0.5 * Score.StaticCardScore(vrs.ActPlr+4, sid[0], i + 5);
						}														
						
					} else {
						// test for FT death
						if ((Score.CardDeath < 0) && (vrs.Plrs[vrs.ActPlr+4].Ships[i] < 0)) {
							// Reached only while Score.CardDeath is negative and the played slot
							// is empty in level 0. If level 2 holds a card there, the current
							// stage is stored as CardDeath and later stages leave it unchanged.
							if (vrs.Plrs[vrs.ActPlr+12].Ships[i] >= 0) {
								Score.CardDeath = crrLvl;
							}
						}
					}
				}
				
				for (i = 0; i < 5; i++) {
					// Same rules as the ship slots, skipping structure slot t when a card was
					// played there.
					if ((!newCardPlay) || (t >= 5) || (i != t)) {
						// Current Player Structs
						for (j = 0; j < 4; j++) {
							sid[j] = vrs.Plrs[vrs.ActPlr+4+j*4].Structs[i];						
						}	

						if (sid[0] >= 0 && sid[1] < 0 && sid[2] >=0 && sid[3] >=0) {
							if (vrs.Plrs[vrs.ActPlr].Structs[i] >= 0) {
								finScore += mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].Structs[i], i);
							} else {
								finScore += mod_MyShip * sMod * 0.5 * Score.StaticCardScore(vrs.ActPlr + 12, sid[2], i);
							}
						}

						if (sid[0] < 0 && sid[1] >=0 && sid[2] >=0 && sid[3] >=0) {
							if (vrs.Plrs[vrs.ActPlr].Structs[i] >= 0) {
								finScore -= mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].Structs[i], i);
							} else {
								finScore -= mod_MyShip * sMod * 0.5 * Score.StaticCardScore(vrs.ActPlr + 12, sid[2], i);
							}
						}	
						
						if (sid[0] >= 0 && sid[1] < 0 && sid[2] < 0&& sid[3] < 0) {
							finScore += mod_MyShip * sMod * 0.5 * Score.StaticCardScore(vrs.ActPlr+4, sid[0], i);
						}										
					} else {
						// test for FT death
						if ((Score.CardDeath < 0) && (vrs.Plrs[vrs.ActPlr+4].Structs[i] <0)) {
							if (vrs.Plrs[vrs.ActPlr+12].Structs[i] >= 0) {
								Score.CardDeath = crrLvl;
							}
						}
					}
				}
				
				// Opponent base HP uses (level2 − level0) − (level3 − level1). Example: HP 10, 12,
				// 12, 12 at levels 0–3 gives val_0 = 2 and val_1 = 0, adding 4·1·2 = 8 with
				// default mods at stage 0.
				val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].CrrHP);
				val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].CrrHP);
				
				if (val_0 != 0 || val_1 != 0) {
					finScore += mod_OppBaseHP * sMod * (val_0 - val_1);
					
					// These bonus terms apply only when some HP difference exists. The score gains
					// +25 when the opponent is at 0 in level 0 while levels 1 and 2 are above 0.
					// It loses 10 when level 1 is at 0 while levels 0 and 3 are above 0.
					if (Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].CrrHP) > 0) {
						finScore += mod_OppBaseHP * sMod * 25;
					}
					if (Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].CrrHP) > 0) {
						finScore -= mod_OppBaseHP * sMod * 10;
					}
				}
				
				// Own HP mirrors this as (level0 − level2) − (level1 − level3). The score loses 20
				// when own level-0 HP is 0 with levels 1 and 2 above 0. It gains 30 when level 1
				// is at 0 with levels 0 and 3 above 0.
				val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].CrrHP);
				val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].CrrHP);
				
				if (val_0 != 0 || val_1 != 0) {
					finScore += mod_MyBaseHP * sMod * (val_0 - val_1);
					
					if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].CrrHP) > 0) {
						finScore -= mod_MyBaseHP * sMod * 20;
					}
					if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].CrrHP) > 0) {
						finScore += mod_MyBaseHP * sMod * 30;
					}					
				}
				
				// At stages 1 and 2, ship slots whose level-0 and level-1 ShipComAbils entries
				// differ are weighed by abilities of the card in that slot on the real board. That
				// is the active player's card at stage 1 (added) and the opponent's at stage 2
				// (subtracted), with no sMod or mods applied. Ability 809 weighs the difference by
				// 2.5, 811 by 0.75 and 814 by 1.5, and a card with several abilities gets each
				// term.
				if (crrLvl == 1 || crrLvl == 2) {
					int crrPlr = vrs.ActPlr;
					if (crrLvl == 2) {
						crrPlr = vrs.AiOpp;
					}
					for (i = 0; i < 7; i++) {
						if (ShipComAbils[i] != ShipComAbils[i + 7]) {
							int shipID = vrs.Plrs[crrPlr].Ships[i];
							
							if (shipID >= 0)
							{ 
								int abVal = vrs.Plrs[crrPlr].DeckMaster[shipID].HasAbilID(809);
								
								if (abVal > 0) {
									if (crrLvl == 1) {
										finScore += (ShipComAbils[i] - ShipComAbils[i + 7]) * 2.5;
									}
									if (crrLvl == 2) {
										finScore -= (ShipComAbils[i] - ShipComAbils[i + 7]) * 2.5;
									}
								}
	
								abVal = vrs.Plrs[crrPlr].DeckMaster[shipID].HasAbilID(811);
								
								if (abVal > 0) {
									if (crrLvl == 1) {
										finScore += (ShipComAbils[i] - ShipComAbils[i + 7]) * 0.75;
									}
									if (crrLvl == 2) {
										finScore -= (ShipComAbils[i] - ShipComAbils[i + 7]) * 0.75;
									}
								}
								
								abVal = vrs.Plrs[crrPlr].DeckMaster[shipID].HasAbilID(814);
								
								if (abVal > 0) {
									if (crrLvl == 1) {
										finScore += (ShipComAbils[i] - ShipComAbils[i + 7]) * 1.5;
									}
									if (crrLvl == 2) {
										finScore -= (ShipComAbils[i] - ShipComAbils[i + 7]) * 1.5;
									}
								}
								
							}
						}
					}	
				}
				
			}
		}

		return finScore;
	}
	
}
