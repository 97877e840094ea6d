/*
 * Scores aura abilities for the AI. AuraScores routes IDs 800-817 to AuraScorer_01 and gives any
 * other ID a random value in [0, 5). AuraScorer_01 reads the ability value X, the slot (negative
 * means not in play) and board counts from vrs, and each ID block sets the score on its own, so at
 * most one block runs per call. Most blocks first pick a defending opponent: in the live game this
 * is the active player, or the AI's opponent when the card's owner is the active player, and in a
 * simulation it is the SimOpp entry for that level.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class Aura1 {
	
	// all aura IDs 800-817 are scored by the same scorer; unknown IDs get a small random score
	public static double AuraScores(int plr, int cardIdx, int slot, int ID, double X) {
		
		double score = 0;
		
		switch(ID) {
			case 800: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 801: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			
			case 802: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 803: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 804: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 805: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			
			case 806: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 807: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			
			case 808: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 809: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 810: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 811: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 812: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 813: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 814: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 815: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			case 816: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			
			case 817: score = AuraScorer_01(plr, cardIdx, slot, ID, X); break;
			
			default: score = (double)(Math.random() * 5);
		}
		
		return score;
	}
	
	public static double AuraScorer_01(int plr, int cardIdx, int slot, int ID, double X) {
		
		double score = 0;
		int idx = 0;
		boolean inplay = true;
		boolean owner_self = false;
		boolean owner_ally = false;
		boolean owner_enemy = false;
		boolean aiopp_ally = false;
		
		// determine metadata qualifiers: inplay/self/ally/enemy
		if (slot < 0) inplay = false;
		
		// plr % 4 maps a simulated player copy back to its seat 0-3 before it is compared with the
		// active player.
		if (plr % 4 == vrs.ActPlr) {
			owner_self = true;
			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {
				aiopp_ally = true;
			}
		} else {
			if (vrs.Plrs[plr].Team == vrs.Plrs[vrs.ActPlr].Team) {
				owner_ally = true;
			} else {
				owner_enemy = true;
			}
		}
		
		if (ID == 817) {
			
			// Example: X 2, own ships 3 and opponent ships 4 give 3 + 2.1 + 1.75 = 6.85; fewer
			// ships on either side raise the score.
			score = 1.5 * X;
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			score += .35 * (9 - vrs.Plrs[plr].ShipCtr());
			score += .35 * (9 - vrs.Plrs[defopp].ShipCtr());
		}
		
		if (ID == 814) {
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			if (!inplay) {
				score = 1.5 * X;
			} else if (vrs.Plrs[defopp].Ships[slot - 5] < 0) {
				if (vrs.Plrs[defopp].HandCtr() > 0) score = 3.5 * X;
			} else {
				score = 1.5 * X;
			}
		}
		
		if (ID == 815) {
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			// X packs two digits: X 23 gives 2*2 + 3*0.65 = 5.95, which is then halved off play,
			// raised 50% against an empty lane, or cut to 65%.
			score = (Math.floor(X * .1) * 2.0) + ((X % 10) * .65);
			
			if (!inplay) {
				score *= .5;
			} else if (vrs.Plrs[defopp].Ships[slot - 5] < 0) {
				score *= 1.5;
			} else {
				score *= .65;
			}
		}
		
		if (ID == 811) {
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			if (!inplay) {
				score = .75 * X;
			} else if (vrs.Plrs[defopp].Ships[slot - 5] < 0) {
				// total energy the opponent has in stock
				int ctr = 0;
				// Sums the opponent's eight energy stocks as read through Msc.RndDecr; if they
				// cover X the score is 2.5X, else a flat 2.
				for (idx = 0; idx < 8; idx++) {
					ctr += Msc.RndDecr(vrs.Plrs[defopp].EngStock[idx]);
				}
				
				if (ctr >= X) {
					score = X * 2.5;
				} else {
					score = 2.0;
				}
			} else {
				score = 1.25 * X;
			}
		}
		
		if (ID == 808) {
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			if (slot < 0) { // not in play
				score = 5.0;
			} else if (slot >= 6 && slot <= 10) { // ship
				if (vrs.Plrs[defopp].Ships[slot - 5] < 0) {
					if (vrs.Plrs[defopp].Structs[slot - 6] >= 0) {
						score = 15;
					} else {
						score = 5.0;
					}
				} else {
					score = 5;
				}
			} else {
				score = 0;
			}
		}
		
		if (ID == 809) {
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			if (inplay) {
				if (vrs.Plrs[defopp].Ships[slot - 5] < 0) {
					// The top score of 20 needs an empty opposing lane and a non-empty opposing
					// hand; every other case gives 7.5.
					if (vrs.Plrs[defopp].HandCtr() > 0) {
						score = 20.0;
					} else {
						score = 7.5;
					}
				} else {
					score = 7.5;
				}
			} else {
				score = 7.5;
			}
		}
		
		if (ID == 813) {
			if (!inplay) {
				int m = 0;
				double s = 0;
				
				// best squared gap between an own card's 812 ability index and X
				for (idx = 0; idx < 5; idx++) {
					if (vrs.Plrs[plr].Structs[idx] >= 0) {
						m = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[idx]].HasAbilID(812);
						// m is the 812 value on an own card; only values above X count, and the
						// largest squared gap is kept.
						if (m >= 1 && m > X) {
							s = (m - X) * (m - X);
							if (s > score) score = s;
						}
					}
				}
				for (idx = 0; idx < 7; idx++) {
					if (vrs.Plrs[plr].Ships[idx] >= 0) {
						m = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[idx]].HasAbilID(812);
						if (m >= 1 && m > X) {
							s = (m - X) * (m - X);
							if (s > score) score = s;
						}
					}
				}
				
				// s stays 0 only when no card passed the test, since any pass gives a positive
				// square; in that case X 6 gives 4 + 0.5*16 = 12.
				if (s == 0) score = 4 + (.5 * ((X - 10) * (X - 10)));
			} else if (X < 10) {
				// In play, X 6 gives 4 + 16 = 20; an X of 10 or more leaves the floor of 4.
				score = 4 + ((X - 10) * (X - 10));
			}
			
			else score = 4;
		}
		
		if (ID == 812) {
			// The tens digit weighs 1.5 and the units 0.5, plus 0.35 for each ship the owner lacks
			// below 9 and 0.15 per hand card.
			score = (1.5 * Math.floor(X * .1)) + ((X % 10) * .5);
			score += .35 * (9 - vrs.Plrs[plr].ShipCtr());
			score += .15 * vrs.Plrs[plr].HandCtr();
		}
		
		if (ID == 807 || ID == 810) {
			score = (1.5 * Math.floor(X * .1)) + ((X % 10) * .5);
			for (idx = 0; idx < 4; idx++) {
				// Counts the ships of every active, living player in seats 0-3, owner and enemies
				// alike, and for 810 their structures as well.
				if (vrs.Plrs[idx].Active && vrs.Plrs[idx].Alive) {
					score += (.35 * vrs.Plrs[idx].ShipCtr()); // add .35 per ship
					if (ID == 810) score += (.25 * vrs.Plrs[idx].StructCtr()); // add .25 per struct
				}
			}
		}
		
		if (ID == 805 || ID == 806 || ID == 816) {
			score = (1.5 * Math.floor(X * .1)) + ((X % 10) * .5);
			
			// # on field qualifier
			if (ID == 805) {
				// find the defending opponent for this sim level
				int defopp = 0;
				int simLvl = (int)Math.floor((double)plr / 4) - 1;
				if (simLvl < 0) {
					defopp = vrs.ActPlr;
					if (owner_self) defopp = vrs.AiOpp;
				} else {
					defopp = vrs.SimOpp[simLvl];
				}
				
				score += (vrs.Plrs[defopp].StructCtr() * .75); // add .75 per struct
			}
			
			if (ID == 806) {
				for (idx = 0; idx < 4; idx++) {
					if (vrs.Plrs[idx].Active && vrs.Plrs[idx].Alive) {
						score += (.35 * vrs.Plrs[idx].ShipCtr()); // add .35 per ship
					}
				}
			}
			
			if (ID == 816) {
				for (idx = 0; idx < 4; idx++) {
					if (vrs.Plrs[idx].Active && vrs.Plrs[idx].Alive) {
						// Only the ships of players on a team other than the owner's add to 816.
						if (vrs.Plrs[idx].Team != vrs.Plrs[plr].Team) score += (.35 * vrs.Plrs[idx].ShipCtr()); // add .35 per ship
					}
				}
			}
		}
		
		if (ID == 803 || ID == 804) {
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			double baseScore = 10;
			if (ID == 804) {
				// 804 replaces the fixed base of 10 with the packed value, e.g. X 23 gives 2*2 + 3
				// = 7.
				baseScore = (2.0 * Math.floor(X * .1)) + (X % 10);
			}
			
			if (inplay) {
				score = baseScore;
				score += (baseScore * .05 * vrs.Plrs[defopp].ShipCtr()); // more score per ship
				
				// A ship opposite the slot adds 10% of base plus 5% per point of its current
				// attack as read through Msc.RndDecr.
				if (vrs.Plrs[defopp].Ships[slot-5] >= 0) {
					score += (baseScore * .1) + (baseScore * .05 * Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[slot-5]].CurrAtt));
				}
			} else {
				score = baseScore * .5; // always 50%
				
				// bonus for every lane where only the opponent has a ship
				for (idx = 0; idx < 7; idx++) {
					// Each lane where the owner has no ship but the opponent does adds 29 times
					// base, so base 10 with two such lanes gives 5 + 580 = 585.
					if (vrs.Plrs[plr].Ships[idx] < 0) {
						if (vrs.Plrs[defopp].Ships[idx] >= 0) {
							score += (baseScore * 29);
						}
					}
				}
			}
		}
		
		if (ID == 802) {
			
			// Example: X 2 against 3 enemy ships gives 30 + 1.5 = 31.5, or 12.6 off play.
			score = X * 15.0;
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			// for every enemy ship add .5 to score
			score += (vrs.Plrs[defopp].ShipCtr() * .5);
			
			// offplay is always 40% value
			if (!inplay) score *= .4;
			
		}
		
		
		if (ID == 800) {
			double base = 20.0;
			score = X * base;
			
			// find the defending opponent for this sim level
			int defopp = 0;
			int simLvl = (int)Math.floor((double)plr / 4) - 1;
			if (simLvl < 0) {
				defopp = vrs.ActPlr;
				if (owner_self) defopp = vrs.AiOpp;
			} else {
				defopp = vrs.SimOpp[simLvl];
			}
			
			// for every enemy ship add +1 to score
			score += (double)vrs.Plrs[defopp].ShipCtr();
			
			// if offplay score is 40% value
			if (!inplay) score *= .4;
		}
		
		if (ID == 801) {
			// X is ignored here; the card's 1200 ability value m gives 5m + 30, e.g. 2 gives 40,
			// or 16 off play.
			idx = vrs.Plrs[plr].DeckMaster[cardIdx].HasAbilID(1200);
			score = (5 * idx) + 30;
			if (!inplay) score *= .4;
		}
		
		return score;
	}
	
}
