/*
 * Scores candidate plays for the active AI player and records the best one in its AIscores and
 * AItargets arrays at index AiOpp * 21 + cstep. ActiSimInit, ActionSimInit and NewCardSimInit sum
 * per-ability scores over each target or slot in the shared scratch array vrs.AiTmpScrs, using
 * Cups.ValidTargets after AblFnc.GenerateTargetList has filled it. They then keep the highest
 * entry and break ties at random. StaticCardScore and StaticGlobalAuraScore are standalone
 * valuations of a card's abilities and stats and of an encoded global aura string. NewCardSimInit
 * reads the static card fields below, so those must be set before it is called.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Score {
	
	/**
	 * Scores the abilities with IDs 2000 to 2399 of card cid for the active player, across one of
	 * three target modes. Mode 0 sums them against the fixed target ActPlr * 100 + 99 and
	 * overwrites the stored score. Modes below 900 pick the best of 400 target indices. Modes 900
	 * and above score only the first matching ability and add it to the stored score.
	 */
	public static void ActiSimInit(int cid, int cstep) {
		int i = 0, j = 0;
		int tMode = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].TargetMode;
		int abilctr = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilCtr;
		int[] AbilIDs = new int[abilctr];
		int[] AbilVals = new int[abilctr];
		for (i = 0; i < abilctr; i++) {
			AbilIDs[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilIDs[i]);
			AbilVals[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilVals[i]);
		}
		// The direct branch assigns the score and sets the target to -1 unconditionally, whatever
		// was stored before.
		if (tMode == 0) {
			// direct
			vrs.AiTmpScrs[0] = 0.0;
			for (i = 0; i < abilctr; i++) {
				if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399) {
					vrs.AiTmpScrs[0] += ActiA1.ActiScores(vrs.ActPlr, 
							cid, cstep - 9, 
							vrs.ActPlr * 100 + 99, 
							AbilIDs[i], AbilVals[i]);
				}
			}
			j = vrs.AiOpp * 21 + cstep;
			vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[0];
			vrs.Plrs[vrs.ActPlr].AItargets[j] = -1;
		} else {
			if (tMode < 900) {
				// The active-card globals are set before GenerateTargetList, and ValidTargets is
				// only read after that call, so this order must be kept.
				Cups.ActiveAction = false;
				Cups.ActiveCard = 100 * vrs.ActPlr + cstep - 9;
				AblFnc.GenerateTargetList(100 + tMode, vrs.AiOpp);
				// Each of the 400 entries is reset first, so invalid targets stay at 0.0 and never
				// beat a stored score of zero or more.
				for (i = 0; i < 400; i++) {
					vrs.AiTmpScrs[i] = 0.0;
					if (Cups.ValidTargets[i]) {
						for (j = 0; j < abilctr; j++) {
							if (AbilIDs[j] >= 2000 && AbilIDs[j] <= 2399) {
								vrs.AiTmpScrs[i] += ActiA1.ActiScores(vrs.ActPlr, 
										cid, cstep - 9, 
										i, 
										AbilIDs[j], AbilVals[j]);
							}
						}					
					}
				}
				j = vrs.AiOpp * 21 + cstep;
				// This pass only raises the stored score, so the value already in AIscores[j] acts
				// as a floor; if no target beats it, the target is left as it was.
				for (i = 0; i < 400; i++) {
					if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
						vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
						vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
					}
				}
				// Tie-break: every entry equal to the maximum gets a random fraction in [0, 1)
				// added, and the rescan keeps the largest. For example, scores {5, 3, 5} first
				// select index 0; if the fractions are 0.4 and 0.7, index 2 wins with 5.7. The
				// stored score keeps that fraction.
				if (vrs.Plrs[vrs.ActPlr].AIscores[j] > 0) {
					for (i = 0; i < 400; i++) {
						if (vrs.AiTmpScrs[i] == vrs.Plrs[vrs.ActPlr].AIscores[j]) vrs.AiTmpScrs[i] += Math.random();
					}
					for (i = 0; i < 400; i++) {
						if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
							vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
							vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
						}
					}
				}
			} else {
				// only the first activated ability counts, the target comes from vrs.AiTmpTarget
				for (i = 0; i < abilctr; i++) {
					if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399) {
						j = vrs.AiOpp * 21 + cstep;
						vrs.Plrs[vrs.ActPlr].AIscores[j] += ActiA1.ActiScores(vrs.ActPlr, 
								cid, cstep - 9, 
								vrs.ActPlr * 100 + 99, 
								AbilIDs[i], AbilVals[i]);
						vrs.Plrs[vrs.ActPlr].AItargets[j] = vrs.AiTmpTarget;
						break;
					}
				}
			}
		}
		
	}	
	
	/**
	 * Does the same as ActiSimInit for the abilities with IDs 2400 to 2799, passing cstep - 1
	 * instead of cstep - 9 to the scorer. Target modes of 900 and above fall through both branches
	 * and leave the stored score and target unchanged.
	 */
	public static void ActionSimInit(int cid, int cstep) {
		int i = 0, j = 0;
		int tMode = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].TargetMode;
		int abilctr = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilCtr;
		int[] AbilIDs = new int[abilctr];
		int[] AbilVals = new int[abilctr];
		for (i = 0; i < abilctr; i++) {
			AbilIDs[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilIDs[i]);
			AbilVals[i] = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[cid].AbilVals[i]);
		}
		if (tMode == 0) {
			// direct
			vrs.AiTmpScrs[0] = 0.0;
			for (i = 0; i < abilctr; i++) {
				if (AbilIDs[i] >= 2400 && AbilIDs[i] <= 2799) {
					vrs.AiTmpScrs[0] += ActnA1.ActionScores(vrs.ActPlr, 
							cid, cstep - 1, 
							vrs.ActPlr * 100 + 99, 
							AbilIDs[i], AbilVals[i]);
				}
			}
			j = vrs.AiOpp * 21 + cstep;
			vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[0];
			vrs.Plrs[vrs.ActPlr].AItargets[j] = -1;
		} else {
			if (tMode < 900) {
				// Unlike ActiSimInit, only ActiveAction is set here; Cups.ActiveCard keeps
				// whatever value it already had when the target list is built.
				Cups.ActiveAction = true;
				AblFnc.GenerateTargetList(100 + tMode, vrs.AiOpp);
				for (i = 0; i < 400; i++) {
					vrs.AiTmpScrs[i] = 0.0;
					if (Cups.ValidTargets[i]) {
						for (j = 0; j < abilctr; j++) {
							if (AbilIDs[j] >= 2400 && AbilIDs[j] <= 2799) {
								vrs.AiTmpScrs[i] += ActnA1.ActionScores(vrs.ActPlr, 
										cid, cstep - 1, 
										i, 
										AbilIDs[j], AbilVals[j]);
							}
						}					
					}
				}
				// The same floor and random tie-break rules as in ActiSimInit apply to the stored
				// score and target.
				j = vrs.AiOpp * 21 + cstep;
				for (i = 0; i < 400; i++) {
					if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
						vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
						vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
					}
				}
				if (vrs.Plrs[vrs.ActPlr].AIscores[j] > 0) {
					for (i = 0; i < 400; i++) {
						if (vrs.AiTmpScrs[i] == vrs.Plrs[vrs.ActPlr].AIscores[j]) vrs.AiTmpScrs[i] += Math.random();
					}
					for (i = 0; i < 400; i++) {
						if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
							vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
							vrs.Plrs[vrs.ActPlr].AItargets[j] = i;
						}
					}
				}
			}

		}
	}	
	
	/**
	 * Sums the card's ability scores, each 400-wide band of IDs going to its own scorer class. For
	 * card type 1 it adds attack plus a quarter of defense. The card name, or an UNDEF marker
	 * built from the arguments, is left in vrs.LogAIstatic.
	 */
	public static double StaticCardScore(int player, int card, int slot) {
		double score = 0;
		if (player >= 0 && card >= 0) {
			vrs.LogAIstatic = vrs.Plrs[player].DeckMaster[card].Name;
		} else {
			vrs.LogAIstatic = "UNDEF:p=" + player + "/c=" + card;
		}
		int abilctr = vrs.Plrs[player].DeckMaster[card].AbilCtr;
		int i = 0;
		int[] AbilIDs = new int[abilctr];
		int[] AbilVals = new int[abilctr];
		for (i = 0; i < abilctr; i++) {
			AbilIDs[i] = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].AbilIDs[i]);
			AbilVals[i] = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].AbilVals[i]);
		}
		// Ability ID 17 sets this flag, which drives the adjustments at the end.
		boolean cloaked = false;
		for (i = 0; i < abilctr; i++) {
			if (AbilIDs[i] >= 0 && AbilIDs[i] <= 399) {
				score += Pasv1.PasvScores(player, card, slot, AbilIDs[i], AbilVals[i]);
				if (AbilIDs[i] == 17) cloaked = true;
			}
			if (AbilIDs[i] >= 400 && AbilIDs[i] <= 799) {
				score += PlayS1.PlayScoresStatic(player, card, slot, AbilIDs[i], AbilVals[i]);
			}
			if (AbilIDs[i] >= 800 && AbilIDs[i] <= 1199) {
				score += Aura1.AuraScores(player, card, slot, AbilIDs[i], AbilVals[i]);
			}
			if (AbilIDs[i] >= 1200 && AbilIDs[i] <= 1599) {
				score += Auto1.AutoScores(player, card, slot, AbilIDs[i], AbilVals[i]);
			}
			if (AbilIDs[i] >= 1600 && AbilIDs[i] <= 1999) {
				score += Exit1.ExitScores(player, card, slot, AbilIDs[i], AbilVals[i]);
			}
			if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399) {
				score += ActiS1.ActiScores(player, card, slot, AbilIDs[i], AbilVals[i]);
			}
			if (AbilIDs[i] >= 2400 && AbilIDs[i] <= 2799) {
				score += ActnS1.ActionScores(player, card, slot, AbilIDs[i], AbilVals[i]);
			}
		}
		// A slot of 0 or more takes the current stats, a negative slot the base stats. For
		// example, attack 4 and defense 8 add 4 + 8 * 0.25 = 6.
		if (vrs.Plrs[player].DeckMaster[card].CrdType == 1) {
			if (slot >= 0) {
				score += Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].CurrAtt) 
					   + Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].CurrDef) * 0.25;
			} else {
				score += Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack) 
					   + Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Defense) * 0.25;				
			}
		}
		// For an owner on another team than the active player, the score is multiplied by a random
		// factor in [0.77, 1.43). When the owner and the active player are equal modulo 4 it is
		// multiplied by 1.2. Both can apply.
		if (cloaked) {
			if (vrs.Plrs[player].Team != vrs.Plrs[vrs.ActPlr].Team) {
				score *= 0.77 + Math.random() * 0.66;
			}
			if (((int) (player % 4)) == ((int) (vrs.ActPlr % 4))) {
				score *= 1.2;
			}
		}
		
		return score;
	}
	
	/**
	 * Values a global aura encoded as two-character fields: trigger at 2-4, three restrictions at
	 * 4-10, three ability/value pairs at 10-22 and a cap at 22-24. The string needs at least 24
	 * characters or substring throws. Own and opponent counters are built from the trigger,
	 * capped, and combined with the summed ability scores.
	 */
	public static double StaticGlobalAuraScore(int player, String GAstr) {
		double score = 0;
		int owner = 0;
		// A negative player maps to owner 0, any other player to player % 4, so owner is never
		// negative here.
		if (player < 0) owner = 0; else owner = ((int) (player % 4)); 
		int Trggr = Msc.RndDecr(GAstr.substring(2, 4));
		int[] Res = new int[3];
		Res[0] = Msc.RndDecr(GAstr.substring(4, 6));
		Res[1] = Msc.RndDecr(GAstr.substring(6, 8));
		Res[2] = Msc.RndDecr(GAstr.substring(8, 10));
		int[] Abils = new int[3];
		int[] Avals = new int[3];
		Abils[0] = Msc.RndDecr(GAstr.substring(10, 12));
		Avals[0] = Msc.RndDecr(GAstr.substring(12, 14));
		Abils[1] = Msc.RndDecr(GAstr.substring(14, 16));
		Avals[1] = Msc.RndDecr(GAstr.substring(16, 18));
		Abils[2] = Msc.RndDecr(GAstr.substring(18, 20));
		Avals[2] = Msc.RndDecr(GAstr.substring(20, 22));
		int Actr = Msc.RndDecr(GAstr.substring(22, 24));
		double OwnCtr = 0.0;
		double OppCtr = 0.0;
		int opp = 0;
		if (owner < 0) {
			owner = vrs.ActPlr;
		} else {
			if (owner == vrs.ActPlr) opp = vrs.AiOpp; else opp = vrs.ActPlr;
		}
		boolean trgFound = false;
		// These fixed triggers set the counters directly and skip the card scan below.
		if (Trggr == 4) {
			OwnCtr = 10;
			trgFound = true;
		}
		if (Trggr == 68) {
			OppCtr = 10;
			trgFound = true;
		}
		if (Trggr == 131) {
			OwnCtr = 5;
			OppCtr = 5;
			trgFound = true;
		}
		if (Trggr == 132) {
			OwnCtr = 10;
			OppCtr = 10;
			trgFound = true;
		}
		if (Trggr == 200) {
			OwnCtr = 3;
			trgFound = true;
		}
		if (Trggr == 201) {
			OwnCtr = 3;
			trgFound = true;
		}
		if (Trggr == 202) {
			OwnCtr = 3;
			trgFound = true;
		}
		if (Trggr == 203) {
			OwnCtr = 4;
			trgFound = true;
		}
		if (Trggr == 204) {
			OwnCtr = 8;
			trgFound = true;
		}
		// Only the owner counter is discounted, by 0.6 for each restriction in 40 to 99. For
		// example, trigger 4 with two such restrictions gives 10 * 0.6 * 0.6 = 3.6.
		if (Trggr == 4 || Trggr == 68 || Trggr == 132) {
			if (Res[0] >= 40 && Res[0] < 100) OwnCtr *= 0.60;
			if (Res[1] >= 40 && Res[1] < 100) OwnCtr *= 0.60;
			if (Res[2] >= 40 && Res[2] < 100) OwnCtr *= 0.60;
		}
		if (!trgFound) {
			int crdtype = 0;
			boolean OwnCheck = false;
			boolean OppCheck = false;
			int[] rcs = {-1, -1, -1};
			int[] sub = {-1, -1, -1};
			int[] ids = {-1, -1, -1};
			// Triggers 0/64/128, 1/65/129 and 2/66/130 select card types 1, 2 and 3. The low value
			// checks only the owner, the 64+ value only the opponent, and the 128+ value both. Any
			// other trigger leaves trgFound false and the score becomes 0.
			if (Trggr == 0 || Trggr == 64 || Trggr == 128) {
				crdtype = 1;
				trgFound = true;
			}
			if (Trggr == 1 || Trggr == 65 || Trggr == 129) {
				crdtype = 2;
				trgFound = true;
			}
			if (Trggr == 2 || Trggr == 66 || Trggr == 130) {
				crdtype = 3;
				trgFound = true;
			}
			if (Trggr == 0 || Trggr == 1 || Trggr == 2) OwnCheck = true;
			if (Trggr == 64 || Trggr == 65 || Trggr == 66) OppCheck = true;
			if (Trggr == 128 || Trggr == 129 || Trggr == 130) {
				OwnCheck = true;
				OppCheck = true;
			}
			int i = 0, j = 0, plr = 0;
			int[] CDrace = new int[3], CDtype = new int[3], CDcrds = new int[3];
			boolean RaceCD = false, TypeCD = false, CardCD = false;
			// Restrictions are sorted by range: 1 to 9 filter on race, 10 to 37 on type, and 400
			// to 3999 on card ID after subtracting 400. Any other restriction value filters
			// nothing.
			for (i = 0; i < 3; i++) {
				CDrace[i] = 0;
				CDtype[i] = 0;
				CDcrds[i] = 0;
				if (Res[i] >= 1 && Res[i] <= 9) CDrace[i] = Res[i];
				if (Res[i] >= 10 && Res[i] <= 37) CDtype[i] = Res[i];
				if (Res[i] >= 400 && Res[i] <= 3999) CDcrds[i] = Res[i] - 400; 
			}
			// Indices 0-59 are the owner's deck, 60-67 the owner's hand, 68-127 the opponent's
			// deck and 128-135 the opponent's hand. A negative entry counts as an empty position.
			for (i = 0; i < 136; i++) {
				j = -1;
				if (i < 68) {
					if (OwnCheck) {
						if (i < 60) j = vrs.Plrs[owner].Deck[i];
						else j = vrs.Plrs[owner].Hand[i - 60];
						plr = owner;
					}
				} else {
					if (OppCheck) {
						if (i < 128) j = vrs.Plrs[opp].Deck[i - 68];
						else j = vrs.Plrs[opp].Hand[i - 128];
						plr = opp;
					}
				}
				// A card counts only if its type matches and it passes all three filters. A filter
				// class with no restriction passes every card.
				if (j >= 0) {
					if (vrs.Plrs[plr].DeckMaster[j].CrdType == crdtype) {
						if (!(CDrace[0] > 0 || CDrace[1] > 0 || CDrace[2] > 0)) {
							RaceCD = true;							
						} else {
							RaceCD = false;
							int majr = vrs.Plrs[plr].DeckMaster[j].MajRace;
							int minr = vrs.Plrs[plr].DeckMaster[j].MinRace;
							if (majr == CDrace[0] || majr == CDrace[1] || majr == CDrace[2]) RaceCD = true;
							if (minr > 0 && minr < 9) {
								if (minr == CDrace[0] || minr == CDrace[1] || minr == CDrace[2]) RaceCD = true;
							}
						}
						if (!(CDtype[0] > 0 || CDtype[1] > 0 || CDtype[2] > 0)) {
							TypeCD = true;
						} else {
							TypeCD = false;
							// The type code is the tens digit of SubType, shifted per card type
							// before comparing. For example, SubType 25 on card type 1 gives 2,
							// and 2 + 9 = 11 matches a restriction of 11.
							int crdType = (int) Math.floor(vrs.Plrs[plr].DeckMaster[j].SubType * 0.1);
							if (vrs.Plrs[plr].DeckMaster[j].CrdType == 1) {
								if (crdType + 9 == CDtype[0] || crdType + 9 == CDtype[1] || crdType + 9 == CDtype[2]) TypeCD = true;
								if (crdType - 11 == CDtype[0] || crdType - 11 == CDtype[1] || crdType - 11 == CDtype[2]) TypeCD = true;
							}
							if (vrs.Plrs[plr].DeckMaster[j].CrdType == 2) {
								if (crdType - 21 == CDtype[0] || crdType - 21 == CDtype[1] || crdType - 21 == CDtype[2]) TypeCD = true;
							}
							if (vrs.Plrs[plr].DeckMaster[j].CrdType == 3) {
								if (crdType - 31 == CDtype[0] || crdType - 31 == CDtype[1] || crdType - 31 == CDtype[2]) TypeCD = true;
							}
						}
						if (!(CDcrds[0] > 0 || CDcrds[1] > 0 || CDcrds[2] > 0)) {
							CardCD = true;
						} else {
							CardCD = false;
							int cid = vrs.Plrs[plr].DeckMaster[j].CardID;
							if (cid > 0) {
								if (cid == CDcrds[0] || cid == CDcrds[1] || cid == CDcrds[2]) CardCD = true;
							}
						}
						if (RaceCD && TypeCD && CardCD) {
						} else {
							j = -1;
						}
					} else {
						j = -1;
					}
				}
				// Each matching deck card adds 0.2 and each hand card adds 1. For example, five
				// deck cards and one hand card give 2.0.
				if (j >= 0) {
					if (plr == opp) {
						if (i < 128) OppCtr += 0.2; else OppCtr += 1;
					} else {
						if (i < 60) OwnCtr += 0.2; else OwnCtr += 1;
					}
				}
			}
		}
		if (trgFound) {
			double abScr = 0;
			double tmpScr = 0;
			for (int i = 0; i < 3; i++) {
				if (Abils[i] > 0) {
					tmpScr = 0;
					// Several cases split the value into a tens digit, floor(v * 0.1), and a units
					// digit, v % 10. For example, case 1 with v = 23 gives 2 * 3 + 3 * 0.65 =
					// 7.95.
					switch (Abils[i]) {
						case 1:
							tmpScr = Math.floor(Avals[i] * 0.1) * 3 + (Avals[i] % 10) * 0.65;
							break;
						case 2:
							tmpScr = Math.floor(Avals[i] * 0.1) * 4.5 + (Avals[i] % 10) * 1;
							break;
						case 3:
							// The ship-count difference can make this negative, so it is clamped
							// at 0; cases 14, 16 and 17 scale negatives down instead of clamping.
							tmpScr = Avals[i] + Avals[i] * 2.5 * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
							if (tmpScr < 0) tmpScr = 0;
							break;
						case 4:
							tmpScr = Avals[i] * 2;
							break;
						case 5:
							tmpScr = Avals[i] * 0.5 * vrs.Plrs[owner].ShipCtr();
							break;
						case 6:
							tmpScr = Avals[i] * 0.75;
							break;
						case 7:
							tmpScr = Math.floor(Avals[i] * 0.1) * 1.5 + (Avals[i] % 10) * 0.35;
							break;
						case 8:
							tmpScr = Avals[i] * 2 + Avals[i] * 1.5 * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
							if (tmpScr < 0) tmpScr = 0;
							break;
						case 9:
							tmpScr = Avals[i] * 1.5;
							break;
						case 10:
							if (Avals[i] == 100) tmpScr = 10;
							if (Avals[i] == 130) tmpScr = 15;
							if (Avals[i] == 151) tmpScr = 7.50;
							if (Avals[i] == 152) tmpScr = 12.50;
							if (Avals[i] == 112) tmpScr = 10;
							if (Avals[i] == 140) tmpScr = 7.50;
							break;
						case 11:
							if (Avals[i] == 12) tmpScr = 12.50;
							if (Avals[i] == 22) tmpScr = 15;
							if (Avals[i] == 61) tmpScr = 15;
							if (Avals[i] == 160) tmpScr = 7.50;
							break;
						case 12:
							tmpScr = Avals[i] * 0.5 * (vrs.Plrs[owner].StructCtr() + vrs.Plrs[owner].ShipCtr());
							break;
						case 13:
							tmpScr = 5;
							break;
						case 14:
							tmpScr = 2.00 * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
							if (tmpScr < 0) tmpScr *= 0.5;
							break;
						case 15:
							tmpScr = 2.50 * Avals[i];
							break;
						case 16:
							tmpScr = 15 * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr()) 
								   + 7.5 * (vrs.Plrs[opp].StructCtr() - vrs.Plrs[owner].StructCtr());
							if (tmpScr < 0) tmpScr *= 0.65;
							break;
						case 17:
							tmpScr = 5 * (vrs.Plrs[opp].ShipCtr() - vrs.Plrs[owner].ShipCtr());
							if (tmpScr < 0) tmpScr *= 0.5;
							break;
						case 18:
							tmpScr = Avals[i] * 5 * vrs.Plrs[owner].ShipCtr();
							break;
						case 19:
							tmpScr = -(3 - Avals[i]) * 2.5 * (1 + 0.1 * vrs.Plrs[owner].HandCtr());
							break;
						case 20:
							tmpScr = 5 - Avals[i] * 1.25 + 0.5 * vrs.Plrs[owner].HandCtr();
							break;
						case 21:
							tmpScr = 15;
							break;
						case 22:
							tmpScr = 1.50 * Math.floor(Avals[i] * 0.1);
							break;
						case 23:
							if (Math.floor(Avals[i] * 0.1) > 0) tmpScr = 2;
							if (Avals[i] % 10 > 0) tmpScr += 5;
							break;
						case 24:
							tmpScr = 0.65 * Avals[i];
							break;
						case 25:
							tmpScr = 1.50 * Avals[i];
							break;
						case 26:
							tmpScr = 2.50 * Avals[i];
							break;
						case 27:
							tmpScr = 5 * Avals[i];
							break;
						case 28:
							tmpScr = 2;
							break;
						case 29:
							// Here the value is used as an index into vrs.CardData, so it must be
							// a valid card index.
							if (vrs.CardData[Avals[i]].CrdType == 2) {
								tmpScr = 5;
							} else {
								tmpScr = Msc.RndDecr(vrs.CardData[Avals[i]].Attack) 
									   + 0.1 * Msc.RndDecr(vrs.CardData[Avals[i]].Defense);
							}
							
							break;
						case 30:
							tmpScr = 1.5 * Math.floor(Avals[i] * 0.1);
							break;
						case 31:
							tmpScr = Avals[i] * 2;
							break;
						case 32:
							tmpScr = Avals[i] * 1.25;
							break;
						case 33:
							tmpScr = 2.5 * Math.floor(Avals[i] * 0.1);
							break;
						case 34:
							tmpScr = 5;
							break;
						case 35:
							int eng = 0;
							for (int k = 0; k < 8; k++) {
								eng += Msc.RndDecr(vrs.Plrs[owner].EngStock[k]);
							}
							tmpScr = 2 * Math.floor(Avals[i] * 0.1)/(Avals[i] % 10) * eng;
							break;
						case 36:
							tmpScr = 1.5 * Math.floor(Avals[i] * 0.1);
							break;
						case 37:
							tmpScr = 7.5 * Avals[i];
							break;
					}
					abScr += tmpScr;
				}
			}
			// Both counters are capped at the cap field before combining. For example, abScr 10,
			// OwnCtr 3, OppCtr 2 and cap 5 give 10 * (3 - 1.5) * 0.25 = 3.75.
			if (OwnCtr > Actr) OwnCtr = Actr;
			if (OppCtr > Actr) OppCtr = Actr;
			score = abScr * (OwnCtr - OppCtr * 0.75) * 0.25;
		} else {
			Util.Trace("   -> ERROR ", "trg not found - Trggr = " + Trggr);
			score = 0;
		}
		
		return score;
	}
	
	// persistent state of the card currently being simulated for play
	
	public static boolean CanUseActi = false;
	/**
	 * The ability count and the two arrays are read by NewCardSimInit in place of the card's own
	 * DeckMaster entries, so they must be filled for the card before each call.
	 */
	public static int AbilCtr = 0;
	public static int[] AbilIDs;
	public static int[] AbilVals;
	/**
	 * Reset to -1 before each board simulation and read afterwards; the values 0, 1 and 2 discount
	 * the slot score, and any other value leaves it undiscounted.
	 */
	public static int CardDeath = -1;
	public static int CardAtt = 0;
	public static int CardDef = 0;
	
	// type 1 = card att/def + static score on slots 5-11, other types = static score on slots 0-4
	public static void NewCardSimInit(int cid, int cstep, int type) {
		// For each valid slot, the slot score adds a simulated board score, the ability scores
		// and, for type 1, the card stats, each discounted by CardDeath. The best slot is stored
		// as slot + offset with the same floor and random tie-break as the other simulations. Only
		// the first maxslot scratch entries are reset and read.
		int i = 0, j = 0, slt = 0, maxslot = 5, slotoff = 0;
		double boardScore = 0, staticScore = 0, statsScore = 0, staticMod = 1.0;
		AblFnc.GenerateTargetList(type, -1);
		maxslot = 5;
		slotoff = 0;
		if (type == 1) {
			maxslot = 7;
			slotoff = 5;
		}
		for (slt = 0; slt < maxslot; slt++) {
			vrs.AiTmpScrs[slt] = 0.0;
			boardScore = 0;
			staticScore = 0;
			// Valid targets use index 100 * ActPlr + slot + offset. For example, type 1 slot index
			// 2 of player 1 checks 107.
			if (Cups.ValidTargets[100 * vrs.ActPlr + slt + slotoff]) {
				if (type == 1) {
					Sims.SetMods(1.5, 3, 1.25, 1.5, 4, 1.25);
				} else {
					Sims.SetMods(1, 2, 1, 1.15, 1.15, 1.10);
				}
				CardDeath = -1;
				boardScore = Sims.BoardScore(vrs.ActPlr, -1, cstep - 1, slt + slotoff, -1, -1, true, true, true);
				boolean IsAlive = true;
				if (CardDeath >= 0) IsAlive = false;
				boolean cloaked = false;
				for (i = 0; i < AbilCtr; i++) {
					// Abilities in the bands marked IsAlive count only if the board simulation
					// left CardDeath negative; the other bands always count.
					if (AbilIDs[i] >= 0 && AbilIDs[i] <= 399 && IsAlive) {
						staticScore += Pasv1.PasvScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
						if (AbilIDs[i] == 17) cloaked = true;
					}
					if (AbilIDs[i] >= 400 && AbilIDs[i] <= 799) {
						staticScore += PlayA1.PlayScores(vrs.ActPlr, cstep - 1, slt + 5, AbilIDs[i], AbilVals[i]);
					}
					if (AbilIDs[i] >= 800 && AbilIDs[i] <= 1199 && IsAlive) {
						staticScore += Aura1.AuraScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
					}
					if (AbilIDs[i] >= 1200 && AbilIDs[i] <= 1599 && IsAlive) {
						staticScore += Auto1.AutoScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
					}
					if (AbilIDs[i] >= 1600 && AbilIDs[i] <= 1999) {
						staticScore += Exit1.ExitScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
					}
					if (AbilIDs[i] >= 2000 && AbilIDs[i] <= 2399 && IsAlive) {
						if (CanUseActi) {
							staticScore += ActiS1.ActiScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]) * 1.15;
						} else {
							staticScore += ActiS1.ActiScores(vrs.ActPlr, cid, -1, AbilIDs[i], AbilVals[i]);
						}
					}
				}
				// The stats and the board plus ability scores use separate discounts. For example,
				// CardDeath 1, attack 4, defense 4, board 10 and abilities 5 give (4 + 1) * 0.6 +
				// 15 * 0.8 = 15.
				if (type == 1) {
					staticMod = 1;
					if (CardDeath == 0) staticMod = 0;
					if (CardDeath == 1) staticMod = 0.6;
					if (CardDeath == 2) staticMod = 0.9;
					statsScore = (CardAtt + CardDef * 0.25) * staticMod;
				} else {
					statsScore = 0;
				}
				staticMod = 1;
				if (CardDeath == 0) staticMod = 0.6;
				if (CardDeath == 1) staticMod = 0.8;
				if (CardDeath == 2) staticMod = 0.9;
				vrs.AiTmpScrs[slt] = statsScore + (boardScore + staticScore) * staticMod;
				if (cloaked) {
					vrs.AiTmpScrs[slt] *= 1.2;
				}
				// In rounds 1 to 3 a type 2 score is recomputed from its parts and multiplied by
				// 3, 2 or 1.5, which drops the 1.2 bonus from ID 17.
				if (type == 2 && vrs.GameRound <= 3) {
					if (vrs.GameRound == 1) vrs.AiTmpScrs[slt] = 3 * (statsScore + (boardScore + staticScore) * staticMod);
					if (vrs.GameRound == 2) vrs.AiTmpScrs[slt] = 2 * (statsScore + (boardScore + staticScore) * staticMod);
					if (vrs.GameRound == 3) vrs.AiTmpScrs[slt] = 1.5 * (statsScore + (boardScore + staticScore) * staticMod);
				}
				// Type 3 scores below 10 are zeroed, so they can only win against a stored score
				// below zero.
				if (type == 3 && vrs.AiTmpScrs[slt] < 10) vrs.AiTmpScrs[slt] = 0.0;
			}
		}
		j = vrs.AiOpp * 21 + cstep;
		for (i = 0; i < maxslot; i++) {
			if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
				vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
				vrs.Plrs[vrs.ActPlr].AItargets[j] = i + slotoff;
			}
		}
		if (vrs.Plrs[vrs.ActPlr].AIscores[j] > 0) {
			for (i = 0; i < maxslot; i++) {
				if (vrs.AiTmpScrs[i] == vrs.Plrs[vrs.ActPlr].AIscores[j]) vrs.AiTmpScrs[i] += Math.random();
			}
			for (i = 0; i < maxslot; i++) {
				if (vrs.AiTmpScrs[i] > vrs.Plrs[vrs.ActPlr].AIscores[j]) {
					vrs.Plrs[vrs.ActPlr].AIscores[j] = vrs.AiTmpScrs[i];
					vrs.Plrs[vrs.ActPlr].AItargets[j] = i + slotoff;
				}
			}
		}
	}	
	
}
