/*
 * Scores an AI candidate play by its sub_ code, reading the shared game state in vrs.Plrs for
 * player p and for the opponent vrs.AiOpp. PlayScores routes each listed code to one of two
 * scorers. Each scorer is a chain of independent sub_ checks, each building its own score. Several
 * codes pack two numbers into prim as decimal digits: tens and units for 415, 457 and 458, and
 * hundreds and the rest for 427.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class PlayA1 {
	
	/**
	 * Codes 413, 414, 422, 427, 430 and 457 go to PlayScorer_01 and the other listed codes go to
	 * PlayScorer_02; any unlisted sub_ returns 0.0.
	 */
	public static double PlayScores(int p, int crd, int slt, int sub_, double prim) {
		double score = 0.0;
		switch(sub_) {
			case 413: score=PlayScorer_01(p,crd,slt,sub_,prim);break;
			case 414: score=PlayScorer_01(p,crd,slt,sub_,prim);break;
			case 422: score=PlayScorer_01(p,crd,slt,sub_,prim);break;
			case 427: score=PlayScorer_01(p,crd,slt,sub_,prim);break;
			case 430: score=PlayScorer_01(p,crd,slt,sub_,prim);break;
			case 457: score=PlayScorer_01(p,crd,slt,sub_,prim);break;
			case 420: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 453: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 459: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 415: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 469: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 446: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 462: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 405: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
			case 458: score=PlayScorer_02(p,crd,slt,sub_,prim);break;
		}
		return score;
	}
	
	public static double PlayScorer_02(int p, int crd, int slt, int sub_, double prim) {
		double score = 0;
		int i=0;
		if (sub_ == 469) {
			score = prim*3.5;
		}
		if (sub_ == 462) {
			// One stock below prim is enough to clear bnk, and the penalty is a flat 50 however
			// many stocks fall short.
			boolean bnk = true; // check if have at least prim in every eng
			for (i=0;i<8;i++) {
				if (Msc.RndDecr(vrs.Plrs[p].EngStock[i]) < prim) bnk = false; 
			}
			if (!bnk) score -= 50.0;
		}
		if (sub_ == 459) {
			int ctr = 0;
			for (i=0;i<8;i++) {
				int j = vrs.Plrs[p].Hand[i];
				// Counts the other hand cards, skipping the played slot crd, empty slots
				// (negative), type-3 cards and cards whose HasAbilID(17) is above 0.
				if (j>=0 && i!=crd && vrs.Plrs[p].DeckMaster[j].CrdType != 3 &&
						vrs.Plrs[p].DeckMaster[j].HasAbilID(17) <= 0) ctr++;
			}
			// The result is capped by prim: prim 2 with ctr 5 gives 3.0, and ctr 2 gives 2.5.
			if (ctr > prim) score = prim*1.5;
			else score = ctr*1.25;
		}
		if (sub_ == 453) {
			for (i=0;i<5;i++) {
				// Adds 1.5 per opponent structure (5 slots) and 2.5 per ship (7 slots) where
				// HasAbilID(17) is 0 or more.
				if (vrs.Plrs[vrs.AiOpp].Structs[i]>=0 && vrs.Plrs[vrs.AiOpp].DeckMaster[vrs.Plrs[vrs.AiOpp].Structs[i]].HasAbilID(17) >= 0) {
					score += 1.5;
				}
			}
			for (i=0;i<7;i++) {
				if (vrs.Plrs[vrs.AiOpp].Ships[i]>=0 && vrs.Plrs[vrs.AiOpp].DeckMaster[vrs.Plrs[vrs.AiOpp].Ships[i]].HasAbilID(17) >= 0) {
					score += 2.5;
				}
			}
		}
		if (sub_ == 446) {
			int ctr = 0;
			for (i=0;i<8;i++) {
				ctr += Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
			}
			score = ctr*0.15;
		}
		if (sub_ == 420) {
			int ctr = 0;
			for (i=0;i<8;i++) {
				ctr += Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
			}
			// The opponent's total stock is capped at prim, and the squared hand size is added:
			// prim 3, stock 10 and hand 4 give 3.5*3 + 16*0.1 = 12.1.
			if (ctr > prim) ctr = (int)prim;
			score = 3.5*ctr + vrs.Plrs[vrs.AiOpp].HandCtr()*vrs.Plrs[vrs.AiOpp].HandCtr()*0.1;
		}
		if (sub_ == 415) {
			int [] Rcs = new int [] {vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[crd]].MajRace, vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[crd]].MinRace};
			// Tens digit for the major race, units for the minor: prim 23 gives amounts {2, 3}.
			int [] Amnts = new int [] {(int)Math.floor(prim*0.1), (int)(prim%10)};
			if (Rcs[1] == 0) Rcs[1] = 9;
			// A minor race of 0 becomes 9. If the major race is 9 or the two races match, both
			// amounts go to the first slot.
			if (Rcs[0] == 9 || Rcs[0] == Rcs[1]) {
				Rcs[1] = 0;
				Amnts[0] += Amnts[1];
				Amnts[1] = 0;
			} 
			double stock = 0;
			for (int engs=0;engs<2;engs++) {
				if (Rcs[engs] > 0 && Amnts[engs] > 0) {
					stock = 0;
					// Race 9 uses the total of all 8 stocks; any other race uses its own stock at
					// index race-1.
					if (Rcs[engs] == 9) {
						for (i=0;i<8;i++) {
							stock += Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
						}
					} else {
						stock=Msc.RndDecr(vrs.Plrs[p].EngStock[Rcs[engs]-1]);
					}
					score += Amnts[engs]*2;
					// A shortfall against the race's average card cost scores 2.0*(amount +
					// average - stock): amount 2, average 5 and stock 3 add 8 on top of the base
					// 4.
					if (stock >= vrs.Plrs[p].AvgCrdCst[Rcs[engs]-1]) {
						score+=(Amnts[engs]*1.5);
					} else {
						score+=2.0*(Amnts[engs]+vrs.Plrs[p].AvgCrdCst[Rcs[engs]-1]-stock);
					}
					// A single race also weighs total stock against AvgCrdCst[8], the slot that
					// race 9 reaches through race-1.
					if (Rcs[engs]!=9) {
						stock = 0;
						for (i=0;i<8;i++) {
							stock += Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
						}
						if (stock >= vrs.Plrs[p].AvgCrdCst[8]) {
							score+=Amnts[engs]*0.4;
						} else {
							score+=0.5*(Amnts[engs]+vrs.Plrs[p].AvgCrdCst[8]-stock);
						}
					}
				}
			}
		}
		if (sub_ == 405 || sub_ == 458) {
			int majR = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[crd]].MajRace;
			int amnt = (int)prim;
			if (sub_ == 458) {
				// For 458 the units digit plus 1 is the race and the tens digit is the amount:
				// prim 31 gives race 2, amount 3. Code 405 uses the card's MajRace and prim
				// directly.
				majR = ((int)prim%10)+1;
				amnt = (int)Math.floor(prim*0.1);
			}
			double stock = 0;
			if (majR == 9) {
				for (i=0;i<8;i++) {
					stock+=Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
				}
			} else {
				stock=Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]);
			}
			score = amnt*3.5;
			if (stock >= vrs.Plrs[p].AvgCrdCst[majR-1]) {
				score+=(double)amnt*1.5;
			} else {
				score+=2.0*(double)(amnt+vrs.Plrs[p].AvgCrdCst[majR-1]-stock);
			}
			if (majR!=9) {
				stock = 0;
				for (i=0;i<8;i++) {
					stock+=Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
				}
				if (stock >= vrs.Plrs[p].AvgCrdCst[8]) {
					score+=amnt*0.4;
				} else {
					score+=0.5*(double)(amnt+vrs.Plrs[p].AvgCrdCst[8]-stock);
				}
			}
		}
		return score;
	}
	
	public static double  PlayScorer_01(int p, int crd, int slt, int sub_, double prim) {
		double score = 0;
		if (sub_ == 457) {
			// Slot numbers from 5 up map to opponent ship slots; a value of 0 or more means a ship
			// occupies the slot.
			int blckr = vrs.Plrs[vrs.AiOpp].Ships[slt-5];
			// prim 12 gives psvID 1 and psvVal 2, so a score of 1.5. The cast to int happens
			// before %, so the remainder is an integer.
			int psvID = (int)Math.floor(prim*0.1);
			int psvVal = (int)prim%10;
			if (psvID == 0)
				score = Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[crd]].Attack)*1.5;
			if (psvID == 1)
				score = psvVal*0.75;
			if (psvID == 2)
				score = psvVal*0.5;
			if (psvID == 3)
				score = psvVal*1.25;
			if (blckr >= 0) {
				// With a ship in the slot the score becomes -0.5 times itself (3.0 becomes -1.5);
				// an empty slot raises it to 3.75.
				score -= score*1.5;
			} else {
				score *= 1.25;
			}
		}
		if (sub_ == 430) {
			// prim is clamped to the opponent's deck size, so the loop reads only existing
			// entries, counting back from index DeckCtr()-1.
			if (prim > vrs.Plrs[vrs.AiOpp].DeckCtr()) prim = vrs.Plrs[vrs.AiOpp].DeckCtr();
			score = prim * 5.0;
			for (int i=0;i<(int)prim;i++) {
				score += Score.StaticCardScore(vrs.AiOpp, vrs.Plrs[vrs.AiOpp].Deck[vrs.Plrs[vrs.AiOpp].DeckCtr()-1-i], -1)*0.1;
			}
		}
		if (sub_ == 427) {
			// Only passive id 3 scores: prim 305 gives 0.5*5 = 2.5 per ship.
			int pasvID = (int)Math.floor(prim*0.01);
			int val = (int)prim%100;
			if (pasvID == 3)
				score = val*0.5*vrs.Plrs[p].ShipCtr();	
		}
		if (sub_ == 422) {
			// This needs more scrap than deck and a non-empty deck; the score is 20 plus a fifth
			// of the static score of the last deck entry.
			if (vrs.Plrs[p].ScrapCtr() > vrs.Plrs[p].DeckCtr() && vrs.Plrs[p].DeckCtr() > 0) {
				score = 20 + Score.StaticCardScore(p, vrs.Plrs[p].Deck[vrs.Plrs[p].DeckCtr()-1], -1) * 0.2;
			}
		}
		if (sub_ == 414) {
			if (vrs.Plrs[p].DeckCtr() > 0) {
				score = 20 + Score.StaticCardScore(p, vrs.Plrs[p].Deck[vrs.Plrs[p].DeckCtr()-1], -1) * 0.2;
			}
		}
		if (sub_ == 413) {
			// The only score is a penalty of -5 when the scrap count is 0; otherwise the result is
			// 0.
			if (vrs.Plrs[p].ScrapCtr() == 0) score = - 5;
		}
		return score;
	}

}
