/*
 * Scores how worthwhile it is for the AI to play a card, returning a double where larger means
 * more attractive and negative means the play should be avoided. PlayScoresStatic routes each play
 * ID to one of six scorer methods. Each scorer classifies the card's owner against vrs.ActPlr and
 * vrs.AiOpp, then runs only the branch for that ID. The branch unpacks the parameter X by decimal
 * digit and weighs the result against board state read from the shared vrs.Plrs array. Scorers for
 * IDs 405 and 415 call Calc.DeckState before reading AvgCrdCst when the card is not the acting
 * player's.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Holds only static methods, so every input comes from the arguments or from the shared vrs state.
 */
public class PlayS1 {	

	// calculates the static score of playing a card
	public static double PlayScoresStatic(int player, int card, int slot, int ID, double X)  {

		double score = 0;
		
		// Each listed ID reaches exactly one scorer, and every listed ID has a matching branch
		// there. A new ID must be added both to a case list and to its scorer, or it scores 0.
		switch (ID) {
		
		case 400:
		case 407:
		case 408:
		case 409:
		case 410:
		case 412:
		case 416:
		case 425:
		case 427:
		case 435:
		case 439:
		case 443:
		case 445:
		case 451:
		case 452:
		case 454:
		case 455:
		case 456:
		case 460:
		case 461:
		case 464:
		case 467:
		case 468:
		case 472:
		case 476:
		case 477:
		case 478:
			return PlayStaticScorer_01(player,card,slot,ID,X);
		case 401:
		case 403:
		case 411:
		case 417:
		case 418:
		case 434:
		case 447:
			return PlayStaticScorer_02(player,card,slot,ID,X);
		case 402:
		case 404:
		case 413:
		case 414:
		case 422:
		case 428:
		case 431:
		case 450:
		case 470:
			return PlayStaticScorer_03(player,card,slot,ID,X);
		case 405:
		case 415:
		case 420:
		case 424:
		case 436:
		case 437:
		case 438:
		case 440:
		case 441:
		case 446:
		case 458:
		case 465:
		case 466:
		case 469:
		case 471:
		case 474:
		case 475:
			return PlayStaticScorer_04(player,card,slot,ID,X);
		case 406:
		case 421:
		case 423:
		case 426:
		case 432:
		case 433:
		case 448:
		case 457:
		case 462:
		case 463:
		case 480:
		case 481:
			return PlayStaticScorer_05(player,card,slot,ID,X);
		case 419:
		case 429:
		case 430:
		case 442:
		case 444:
		case 449:
		case 453:
		case 459:
		case 473:
		case 479:
			return PlayStaticScorer_06(player,card,slot,ID,X);
		default:
			// unknown play ID : small random score
			score = Math.random() * 5.0;
			break;
				
		}

		return score;

	}

	


	/**
	 * Returns 0 when the ID's condition does not hold, for example ID 478 when the race test
	 * fails.
	 */
	public static double PlayStaticScorer_01(int player, int card, int slot, int ID, double X)	{
		
		double score = 0;
		
		// memory
		
		int i = 0;
		int j = 0;
		
		// Owner classification: self when player mod 4 is the acting player, otherwise ally or
		// enemy by Team; owner_self alone decides defopp below.
		boolean owner_self = false;
		boolean owner_ally = false;
		boolean owner_enemy = false;
		
		boolean aiopp_ally = false;
		
		// set owner

		if (player % 4 == vrs.ActPlr) {

			owner_self = true;

			if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {

				aiopp_ally = true;

			}

		} else if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {

			owner_ally = true;

		} else {

			owner_enemy = true;

		}
		
		
		// calculate score
		
		if (ID == 478 && vrs.Plrs[player].DeckMaster[card].MajRace - 1 == vrs.Plrs[player].BaseID) {
			
			// Tens digit weighs 2.5 and units weigh 1: X = 23 gives 2*2.5 + 3 = 8, counted only
			// when the card's MajRace minus one equals the player's BaseID.
			score = Math.floor(X*0.1)*2.5+(X%10)*1;
			
		}
		
		
		if (ID == 476) {
			
			// ctr is half the ship count: with 4 ships and X = 23, (5 + 3) * 2 * 0.25 = 4.
			double ctr = vrs.Plrs[player].ShipCtr()*0.5;
			score = (Math.floor(X*0.1)*2.5+(X%10)*1)*ctr*0.25;
			
		}
		
		
		if (ID == 472) {
			
			// Equivalent to X * ships * 0.25.
			double ctr = vrs.Plrs[player].ShipCtr()*0.5;
			score = X*ctr*0.5;
			
		}
		
		
		// X packs three digits: hundreds divide the count, tens are attack, units are defense. For
		// X = 321 with ID 467, 2 structures and 4 ships give ctr = 6 / 3 = 2 and score (4 + 0.75)
		// * 2 * 0.35 = 3.325.
		if (ID == 467 || ID == 468) {
			
			double ctr = 0;
			
			int def = (int)X%10;
			int att = (int) Math.floor(X*0.1)%10;
			
			ctr = vrs.Plrs[player].StructCtr();
			
			if (ID == 467) {
				
				ctr+=(double)vrs.Plrs[player].ShipCtr();
				
			} 
			
			ctr = ctr / Math.floor(X* 0.01);
			
			score = (att * 2.0 + def * 0.75) * ctr * 0.35;
			
		}
		
		
		// Units are the gain and the remaining digits the drain; counts the 8 energy stock entries
		// whose RndDecr value reaches drain. X = 32 with 5 such entries gives 2 * 2.5 * 5 = 25.
		if (ID == 464) {
			
			int ctr = 0;
			int gain = (int)X%10;
			int drain = (int) Math.floor(X*0.1);
			
			for (i = 0; i < 8; i++) {
				
				if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) >= drain) { ctr+=1; }
				
			}
			
			score = gain*2.5*ctr;
			
		}
		
		
		// 2.5 for each of the 8 energy entries whose RndDecr value is positive.
		if (ID == 461) {
			
			int ctr = 0;
			
			for (i = 0; i < 8; i++) {
				
				if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) > 0) { ctr+=1; }
				
			}
			
			score = 2.5*ctr;
		
		}
		
		
		if (ID == 460) {
			
			// defopp is the side under attack: the AI's opponent when the card belongs to the
			// acting player, otherwise the acting player.
			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
			
			int att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack);
			// New attack is X minus both hand sizes. X = 10 with hands 3 and 2 gives 5: card
			// attack 2 scores (5 - 2) * 2 = 6, attack 7 scores -2 * 0.75 = -1.5.
			int newatt = ((int) X) - vrs.Plrs[player].HandCtr() - vrs.Plrs[defopp].HandCtr();
			
			if (att < newatt) {
				
				score = (newatt - att) * 2.0;
				
			} else {
				
				score = (newatt - att) * 0.75;
				
			}
			
		}
		
		
		// New value is both ship counts plus one; raising attack gains 2 per point and raising
		// defense 0.5, while lowering costs 0.75 and 0.2 per point.
		if (ID == 456) {

			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
				
			int att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack);
			int def = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Defense);
					
			int newatt = (int) (vrs.Plrs[player].ShipCtr()+vrs.Plrs[defopp].ShipCtr()+1);
				
			if (att < newatt) {
					
				score = (newatt - att) * 2.0;
					
			} else {
					
				score = (newatt - att) * 0.75;
					
			}
				
			if (def < newatt) {
					
				score += (newatt - def) * 0.5;
					
			} else {
					
				score += (newatt - def) * 0.2;
					
			}
			
		}
	
		
		
		// Structs has 5 slots, negative meaning empty; each occupied opponent structure whose
		// SubType is not 410 adds 1.5 per tens and 0.5 per unit of X.
		if (ID == 455) {
			
			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
			
			for (i=0; i<5; i++) {
				
				if (vrs.Plrs[defopp].Structs[i] >= 0) {
					
					if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].SubType != 410) {
						
						score += 1.5*Math.floor((X*0.1)) + 0.5*(X%10);
						
					}
					
				}
				
			}
			
		}
		
		
		
		// Same gain and loss weights as ID 460, with the new attack being hand size minus one.
		if (ID == 454) {
			
			int att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack);
			int newatt = vrs.Plrs[player].HandCtr()-1;
		
			if (att < newatt) {
				
				 score = (newatt - att) * 2.0;

			} else {
				
				score = (newatt - att) * 0.75;

			}			
			
		}
		
		
		// If the opponent leads by at least two ships, the tens digit scores; otherwise only the
		// units digit does.
		if (ID == 452) {
			
			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
			
			if (vrs.Plrs[defopp].ShipCtr() > (vrs.Plrs[player].ShipCtr()+1)) {
				
				score = 1.5*Math.floor(X*0.1);
						
			} else {
				
				score = 0.5*(X%10);
			}
			 
		}
		
		
		// Scores nothing unless the opponent holds more cards than the owner.
		if (ID == 451) {
			
			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
			
			if (vrs.Plrs[defopp].HandCtr() > vrs.Plrs[player].HandCtr()) {
				
				score = 1.5*Math.floor(X*0.1);
				
				score += 0.5*(X%10);
			}
			
		}
		
		
		// Digit sum times 1.5: X = 34 gives 7 * 1.5 = 10.5.
		if (ID == 445) {
			
			i = ((int) Math.floor(X*0.1)) + ((int) X%10);
			score = 1.5 * i;
					
		}
		
		
		// The usual tens/units weighting, times the owner's structure count.
		if (ID == 443) {
			
			score = (1.5*Math.floor(X*0.1) + 0.5*(X%10))*vrs.Plrs[player].StructCtr();
			
		}
		
		
		
		// Like ID 452, but both digits count and the score stays 0 unless the opponent leads by
		// two ships.
		if (ID == 439) {
			
			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
				
			if (vrs.Plrs[defopp].ShipCtr() > (vrs.Plrs[player].ShipCtr()+1)) {
					
				score = 1.5*Math.floor(X*0.1) + 0.5*(X%10);
							
			} 
			 	
		}
	
		
		
		// ctr starts at 1 and adds every ship with the same CardID owned by an active, living
		// player on the card owner's team, owner included. Two such ships and X = 21 give ctr 3
		// and 3*2*1.5 + 3*1*0.5 = 10.5.
		if (ID == 435) {
		
			int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
			int ctr = 1;
			
			for (i=0; i<4; i++) {
				
				if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && (vrs.Plrs[i].Team == vrs.Plrs[player].Team)) {
					
					for (j=0; j<7; j++) {
						
						if (vrs.Plrs[i].Ships[j] >= 0) {
							
							if (crdID == vrs.Plrs[i].DeckMaster[vrs.Plrs[i].Ships[j]].CardID) {
								
								ctr+=1;
								
							}
							
						}
						
					}
					
				}
				
			}
		
			score = ctr * Math.floor(X*0.1) * 1.5;
			score = score + ctr *((int)X%10) * 0.5;
			
		}
		
		
		
		// Hundreds digit selects the passive, the last two digits give its value; only passive 3
		// scores, any other leaves 0 and traces the error text.
		if (ID == 427 || ID == 477) {
		
			int pasvID = (int) Math.floor(X*0.01);
		    int val = (int) X%100;
			
			String txt = "ERROR : play ID 0427/0477 has no entry yet for pasvID = " + pasvID;
		 		 
			if (pasvID == 3) {
		    	
		    	if (ID == 427) {
		    	
		    	for(i=0; i<7; i++) {
					
					if (vrs.Plrs[player % 4].Ships[i] >= 0) { score += 0.5*val; }
					
				}
				
				if (vrs.Plrs[player].DeckMaster[card].CrdType == 1) { score += 0.5*val; }
				
				txt = "play ID 0427 static - shield all allies ";
				
		    	}
		    	
		    	if (ID == 477) {
		    		
		    		if (vrs.Plrs[player].ShipCtr() > 2) { score = 1.0; }
		    		else { score = 0.5*vrs.Plrs[player].ShipCtr(); }
			
		    		txt = "play ID 0477 static - shield neighbours ";
		    	
		    	}
				
	    	}
		    	
		   	// Traces the text and score on each call for IDs 427 and 477.
		   	Util.Trace(txt, ("score : " + score));

		}
		
		
		
		// Each occupied ship slot adds attack plus 0.4 of defense, and a card of CrdType 1 counts
		// itself once more.
		if (ID == 425) {
		
			int att = (int) Math.floor(X*0.1);
			int def = (int) X%10;
			
			for(i=0; i<7; i++) {
			
				if (vrs.Plrs[player % 4].Ships[i] >= 0) {
				
					score += att+(def*0.4);
					
				}
				
			}
			
			if (vrs.Plrs[player].DeckMaster[card].CrdType == 1) { score += att+(def*0.4); }
			
		}
		
		
		
		// Base is 3 per tens plus units, scaled by j/6 where j counts 1 plus each pairing of
		// Ships[i] with Structs[i-1] whose side the card would fill. X = 42 gives base 14, and j =
		// 3 gives 7.
		if (ID == 416) {
		
			score = Math.floor(X*0.1) * 3 + (X%10);
			
			 if (vrs.Plrs[player].DeckMaster[card].CrdType == 1) {	
			 
			 	j = 1;
			 
			 	for (i = 1; i <= 5; i++) {
			 
			 		if (vrs.Plrs[player].Ships[i] < 0 && vrs.Plrs[player].Structs[i-1] >= 0) { j+=1; }

			 	}
			 
			 	score = (j/6.0) * score;
			 
			 } else {
			 
			 	j = 1;
			 
			 	for (i = 0; i <= 4; i++) {
			 
			 		if (vrs.Plrs[player].Structs[i] < 0 && vrs.Plrs[player].Ships[i+1] >= 0) { j+=1; }

			 	}
			 
			 	score = (j/6.0) * score;
			 
			 }
			
		}
		
		
		// ID 412 multiplies X by the structure count first. The score is then 0.35X plus 0.3 per
		// ship plus 0.15 per point of each ship's MaxDef minus CurrDef gap, capped at X. X = 3
		// with gaps 5 and 1 gives 1.05 + 0.6 + 0.45 + 0.15 = 2.25.
		if (ID == 400 || ID == 412) {
			
			if (ID == 412) {
				
				X = vrs.Plrs[player % 4].StructCtr() * X;
				
			}
			
			score = X*0.35 + vrs.Plrs[player % 4].ShipCtr() * 0.3;
			double shipdam = 0.0;
			
			for(i=0; i<7; i++) {
				
				if (vrs.Plrs[player % 4].Ships[i] >= 0) {
					
					shipdam = Msc.RndDecr(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].MaxDef) 
						    - Msc.RndDecr(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CurrDef);
					
					if (shipdam > X) { shipdam = X; }
					
					score+= shipdam * 0.15 ;
					
				}
			
			}
			
		}
		
		
		// Hundreds digit times 10 is the class, tens is attack, units is defense. X = 234 matches
		// a SubType of 125, since 120 mod 100 = 20, and adds 3 + 1.6 = 4.6; class 0 matches every
		// ship.
		if (ID == 407) {
			
			int cls = (int) Math.floor(X*0.01)*10;
			int att = (int) Math.floor((X%100)*0.1);
			int def = (int) X%10;
			
			for (i=0; i<7; i++) {
				
				if (vrs.Plrs[player % 4].Ships[i] >= 0) {
					
					int sub = (int) Math.floor(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].SubType*0.1)*10;
						
					if (sub % 100 == cls || cls == 0 ) {
						
						score += att+(def*0.4);
						
					}
					
				}
				
			}
			
			if (vrs.Plrs[player].DeckMaster[card].CrdType == 1) { 
			
				int sub = (int) Math.floor(vrs.Plrs[player].DeckMaster[card].SubType*0.1)*10;
				
				if (sub % 100 == cls || cls == 0 ) {
					
					score += att+(def*0.4);
					
				}
					
			}
			
		}
		
		
		
		// Hundreds digit is a race matched against major or minor race, with 0 matching all.
		if (ID == 408) {
			
			int rce = (int) Math.floor(X*0.01);
			int att = (int) Math.floor((X%100)*0.1);
			int def = (int) X%10;
			
			for (i=0; i<7; i++) {
				
				if (vrs.Plrs[player % 4].Ships[i] >= 0) {
					
					if (vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].MajRace == rce ||
						vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].MinRace == rce ||
						rce == 0) {
					
							score += att+(def*0.4);
						
					}
					
				}
				
			}
			
			if (vrs.Plrs[player].DeckMaster[card].MajRace == rce ||
				vrs.Plrs[player].DeckMaster[card].MinRace == rce ||
				rce == 0) { 
			
					score += att+(def*0.4);
					
			}
			
		}
		
		
		
		// Counts lanes where the opponent has a ship and the owner has none. X = 52 with 3 such
		// lanes gives (5 + 0.8) * 1.2 = 6.96.
		if (ID == 409) {
			
			int defopp = vrs.AiOpp;
			if (owner_self == false) { defopp = vrs.ActPlr;	}
			
			j = 0;
			
			for (i=0; i<7; i++) {
				
				if (vrs.Plrs[defopp].Ships[i] >= 0 && vrs.Plrs[player].Ships[i] < 0) { j+=1; }
				
			}
			
			if (j > 0) {
				score = Math.floor(X*0.1) + (((int)X%10)*0.4);
				if (j > 1) { score *= 1+(j-1)*0.1; }
				
			}
			
		}
		
		
		// Only ships with CanAttack false count: one point each plus a quarter of their current
		// attack, times the RndDecr of CombatCtr.
		if (ID == 410) {
			
			j = 0;
			int att = 0;
			
			for (i=0; i<7; i++) {
				
				if (vrs.Plrs[player % 4].Ships[i] >= 0) { 
					
					if (vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CanAttack == false) {
						
						j+=1;
						att += Msc.RndDecr(vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CurrAtt);
						
					}
					
				}
				
			}
			
			if (j > 0) {
				
				score = j+(att*0.25);

				score *= Msc.RndDecr(vrs.Plrs[player % 4].CombatCtr);
					
			}
			
		}
		
		
		
		return score;
		
	}
	
	
	
	
	
	/**
	 * Returns 0 when no branch matches its ID.
	 */
	public static double PlayStaticScorer_02(int player, int card, int slot, int ID, double X)	{
		
			double score = 0;
			
		// memory
		
			int i = 0;
			int j = 0;
			
			boolean owner_self = false;
			boolean owner_ally = false;
			boolean owner_enemy = false;
			
			boolean aiopp_ally = false;
			
		// set owner

			if (player % 4 == vrs.ActPlr) {

				owner_self = true;

				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {

					aiopp_ally = true;

				}

			} else if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {

				owner_ally = true;

			} else {

				owner_enemy = true;

			}
			
		// calculate score
			
		
		
			if (ID == 447) {
			
				// 1.5X plus a bonus of 35 when X reaches the opponent's current HP, or 10 when 3X
				// does. X = 4 against HP 10 gives 6 + 10 = 16.
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				score = X*1.5;
				
				if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= X) {
					
					score+=35;
					
				} else if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= (X*3)) {
					
					score+=10;
					
				}
				
			}
		
		
		
			// Each opponent ship adds X, plus 1.5X when its defense is below X, and the total is
			// averaged over those ships; with no ships the score is 0.35X.
			if (ID == 418) {
			
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				j=0;
				
				for (i=0; i<7; i++) {
				
					if (vrs.Plrs[defopp].Ships[i] >= 0) {
					
						score+=X;
						j+=1;
						
						if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef) < X) {
							
							score+=(X*1.5);
							
						}
					
					}
					
				}
				
				if (j>0) {
					
					score = score/j;
				
				} else {
					
					score = X*0.35;
					
				}
				
			}
		
		
		
			// Same HP bonuses as ID 447 on a base of X; ID 434 also adds the owner's structure
			// count.
			if (ID == 417 || ID == 434) {
			
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				score+=X;
				
				if (ID == 434) { score+=vrs.Plrs[player].StructCtr(); }
				
				if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= X) {
					
					score+=35;
					
				} else if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= (X*3)) {
					
					score+=10;
					
				}
				
			}
		
		
		
			// Like ID 418 without averaging, with 1.25X for weak ships and an extra X at the end.
			if (ID == 411) {
			
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				for (i=0; i<7; i++) {
				
					if (vrs.Plrs[defopp].Ships[i] >= 0) {
					
						score+=X;
						
						if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef) < X) {
							
							score+=(X*1.25);
							
						}
					
					}
					
				}
				
				score+=X;	
				
			}
		
		
		
			// 0.5X plus 0.3 per opponent ship, then each lane with an opponent ship facing an
			// empty own lane adds at most 0.5; ID 403 doubles the total.
			if (ID == 401 || ID == 403) {
			
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
			
				score =  X*0.5 + (vrs.Plrs[defopp].ShipCtr() * 0.3);
				double shipHP = 0.0;
			
				for(i=0; i<7; i++) {
				
					if (vrs.Plrs[defopp].Ships[i] >= 0 ) {
						
						if (vrs.Plrs[player].Ships[i] < 0) {
						
							shipHP = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef);
						
							if (shipHP < X) {	shipHP = X; }
						
							// shipHP was raised to at least X, so X = 2 against defense 4 adds
							// 0.25, and defense 1 adds 0.5.
							score += 0.5 * X / shipHP;
					
						}
						
					}
				
				}
				
				if (ID == 403) { score *= 2; }
				
			}
		
			
			return score;
		
	}
	
	
	
	
	/**
	 * Returns 0 when no branch matches its ID.
	 */
	public static double PlayStaticScorer_03(int player, int card, int slot, int ID, double X) {
		
			double score = 0;
		
		// memory
		
			int i = 0;
			int j = 0;
		
			boolean owner_self = false;
			boolean owner_ally = false;
			boolean owner_enemy = false;
			
			boolean aiopp_ally = false;
			
		// set owner

			if (player % 4 == vrs.ActPlr) {

				owner_self = true;

				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {

					aiopp_ally = true;

				}

			} else if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {

				owner_ally = true;

			} else {

				owner_enemy = true;

			}
		
		// calculate score
		
			if (ID == 470) {
				
				// Half the ship count divided by the tens digit, times half the units digit.
				double ctr = vrs.Plrs[player].ShipCtr() * 0.5 / Math.floor(X*0.1);
				score = ctr*(X%10)*0.5;
				
			}
		
		
		
			// Flat 20 when the deck is not empty and the scrap pile is larger than it.
			if (ID == 422 && (vrs.Plrs[player].DeckCtr() > 0) && (vrs.Plrs[player].ScrapCtr() > vrs.Plrs[player].DeckCtr())) {
				
				score = 20;
				
			}
		
		
			if (ID == 414 && (vrs.Plrs[player].DeckCtr() > 0)) { score = 20; }
		
		
			// Each ID first computes val, which defaults to X, and all of them share the HP-based
			// scoring at the end.
			if (ID == 402 || ID == 404 || ID == 413 || ID == 428 || ID == 431 || ID == 450) {
			
				double val = X;
				
				// Tens is value per group and units the group size: scrap 7 with X = 23 gives
				// floor(7/3) * 2 = 4.
				if (ID == 413) { 
					
					double hp = Math.floor(X*0.1);
					double crd = (X%10);
					
					val = Math.floor(vrs.Plrs[player].ScrapCtr() / crd) * hp;

				}
				
				// Units digit, plus hundreds per ship, plus tens per structure.
				if (ID == 428) {
					
					val = X%10;
					val += vrs.Plrs[player].ShipCtr() * Math.floor(X*0.01);
					val += vrs.Plrs[player].StructCtr() * Math.floor((X%100)*0.1);
					
				}
				
				if (ID == 431) { 
					
					val = 0;					
					
					int shp = 0;
					
					int maj = vrs.Plrs[player].DeckMaster[card].MajRace;
					int min = vrs.Plrs[player].DeckMaster[card].MinRace;
					// A minor race of 0 or 9 falls back to the major race, so only one race is
					// matched.
					if (min==0 || min==9) {
						min = maj;
					}
					
					for (i=0; i<4; i++) { 
						if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[player].Team) {
							
							for (j=0; j<7; j++) {
								shp = vrs.Plrs[i].Ships[j];
								if (shp >=0) {
						
									if (vrs.Plrs[i].DeckMaster[shp].MajRace==maj ||vrs.Plrs[i].DeckMaster[shp].MinRace==maj
									||vrs.Plrs[i].DeckMaster[shp].MajRace==min ||vrs.Plrs[i].DeckMaster[shp].MinRace==min) {
									
										val+=X;
									
									}
						
								}
								
							}
							
						}
							
							
					}
					
					
				} 
			
				// X for each card in hand beyond one.
				if (ID == 450) { val = X*(vrs.Plrs[player].HandCtr()-1); }
						 
				// Half of val, plus val*5 divided by current HP when that product exceeds HP, plus
				// a quarter of val except for ID 402. val 4 with HP 10 gives 2 + 2 + 1 = 5.
				score = val * 0.5;
				if (val*5 > (Msc.RndDecr(vrs.Plrs[player].CrrHP))) {
						
					score += (val*5) / Msc.RndDecr(vrs.Plrs[player].CrrHP);
							
				}
				
				if (ID != 402) {
					
					score += (val * 0.25);
					
				}
			
			}
	
	
		return score;
		
	}
	
	
	
	
	
	/**
	 * Returns 0 when no branch matches its ID.
	 */
	public static double PlayStaticScorer_04(int player, int card, int slot, int ID, double X) {
		
		double score = 0;
		
		// memory
		
			int i = 0;
			int j = 0;
		
			boolean owner_self = false;
			boolean owner_ally = false;
			boolean owner_enemy = false;
			
			boolean aiopp_ally = false;
			
		// set owner

			if (player % 4 == vrs.ActPlr) {

				owner_self = true;

				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {

					aiopp_ally = true;

				}

			} else if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {

				owner_ally = true;

			} else {

				owner_enemy = true;

			}
		
		// calculate score
		
			if (ID == 475) { score = 1.5; }

		
			if (ID == 474) {
		
				int ctr = vrs.Plrs[player].ShipCtr();
				
				// When ships exceed twice the tens digit, ctr becomes the tens digit itself. X =
				// 23 with 5 ships gives ctr 2 and 3 * 2.5 * 2 * 0.35 = 5.25.
				if (ctr > 2*(int)Math.floor(X*0.1)) { ctr  = (int)Math.floor(X*0.1); }
				
				score = (X%10) * 2.5 * ctr * 0.35;
			
			}
	
			// Single-formula IDs read X directly or one of its digits.
			if (ID == 471) { score = Math.floor(X*0.01)*1.5; }
			
			if (ID == 469) { score = X*2.5; }
		
			if (ID == 466) { score = X; }

			if (ID == 465) { score = X*0.375; }
	
			if (ID == 458) { score = Math.floor(X*0.1)*0.75; }

			// 0.35 per point of the opponent's summed energy stock across all 8 entries.
			if (ID == 446) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
			
				j = 0;
				
				for (i=0; i<8; i++) {
					
					j += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
					
				}
					
				score = j*0.35;
				
			}
			
		
		
			// Scrap count divided by the units digit, times the tens digit and 1.5, with a floor
			// of 1.5 once scrap is positive.
			if (ID == 441) {
			
				int scrpctr = vrs.Plrs[player].ScrapCtr();
			
				if (scrpctr > 0) {
				
					score = 1.5*(scrpctr / (X%10.0)) * Math.floor(X*0.1);
					if (score < 1.5) { score = 1.5; }
				
				}
			
			}
	
	
	
			// Tens digit plus the card's own attack, weighted 0.75.
			if (ID == 440) {
			
				score = (Math.floor(X*0.1) + Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack)) * 0.75;
			
			}
			
		
		
			if (ID == 438) {
				
				score = Math.floor(X*0.1)*(X%10)*0.25*vrs.Plrs[player].ShipCtr();
				
			}
				
		
		
			if (ID == 437) {
		
				score = Math.floor(X*0.1)*(X%10);
		
			}
			
			
			
			// Heal amount is X times the number of non-empty energy entries, clamped to the HP
			// still missing. X = 2 with 3 entries and HP 18/20 gives 2, scoring 0.7.
			if (ID == 436) {
		
				j = 0;
				
				for (i=0; i<8; i++) {
					
					if (Msc.RndDecr(vrs.Plrs[player].EngStock[i])>0) { j+=1; }
					
				}
			
				j = (int) Math.floor(X*j);
			
				if (Msc.RndDecr(vrs.Plrs[player].CrrHP) + j > Msc.RndDecr(vrs.Plrs[player].MaxHP)) {
		
					j = Msc.RndDecr(vrs.Plrs[player].MaxHP) - Msc.RndDecr(vrs.Plrs[player].CrrHP);
				
				}
			
				score = j*0.35;
			
			}
			
			
			
			// 2 per point of opponent energy, minus 0.5 per point of the owner's own, plus 1.5X.
			if (ID == 424) {
		
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
			
				for (i=0; i<8; i++) {
					
					score+=2*Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
					
					score-=0.5*Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
					
				}
				
				score+=(X*1.5);
				
			}

		
			// Opponent's total energy capped at X, weighted 1.25.
			if (ID == 420) {
	
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
			
				j = 0;
				
				for (i=0; i<8; i++) {
					
					j+= Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
					
				}
				
				if (j > X) { j = (int) X; }
				
				score = j*1.25;
	
			}
	
	

		
			// Tens and units are energy amounts for the card's major and minor race, worth 3 each.
			if (ID == 415) {
		
				int majEng = (int) Math.floor(X*0.1);
				int minEng = (int) X%10;
			
				int majRace = vrs.Plrs[player].DeckMaster[card].MajRace;
				int minRace = vrs.Plrs[player].DeckMaster[card].MinRace;
			
				// Minor race 0 becomes 9, the value that sums all 8 stock entries. A minor race
				// equal to the major one merges its energy into the major amount.
				if (minRace==0) { minRace = 9;	}
			
				if (minRace == majRace) {
				
					minRace=0;
					majEng+=minEng;
					minEng=0;
				
				}
			
				score = (majEng+minEng)*3;
			
				// Refreshes deck data for a non-acting owner so that AvgCrdCst reflects that
				// player before it is compared.
				if (owner_self == false) { Calc.DeckState( player % 4 ); }
			
				j = 0;
			
				if (majRace == 9) {
			
					for (i=0; i<8; i++) {
				
						j += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
				
					}
				
				} else {
			
					j = Msc.RndDecr(vrs.Plrs[player].EngStock[majRace-1]);
				
				}
			
				// Adds the major energy again when the average card cost for that race exceeds the
				// energy held.
				if (vrs.Plrs[player % 4].AvgCrdCst[majRace-1] > j) { score+=(majEng*3); }
			
				if (minRace > 0 && minEng > 0) {
				
					j = 0;
				
					if (minRace == 9) {
			
						for (i=0; i<8; i++) {
				
							j += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
				
						}
				
					} else {
			
						j = Msc.RndDecr(vrs.Plrs[player].EngStock[minRace-1]);
				
					}
				
					if (vrs.Plrs[player % 4].AvgCrdCst[minRace-1] > j) { score+=(minEng*3); }
				
				}
			
			}
	
	

		
			// 5X, doubled when the average card cost of the card's major race exceeds that race's
			// energy stock.
			if (ID == 405) {
		
				score = X * 5;
			
				if (owner_self == false) { Calc.DeckState( player % 4 ); }
			
				int majR = vrs.Plrs[player].DeckMaster[card].MajRace;
			
				j = 0;
			
				if (majR == 9) {
			
					for (i=0; i<8; i++) {
				
						j += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
				
					}
				
				} else {
			
					j = Msc.RndDecr(vrs.Plrs[player].EngStock[majR-1]);
				
				}
			
				if (vrs.Plrs[player % 4].AvgCrdCst[majR-1] > j) { score*=2; }
			
			
			}
		
		
		return score;
		
	}
	
	
	
	/**
	 * Returns 0 when no branch matches its ID.
	 */
	public static double PlayStaticScorer_05(int player, int card, int slot, int ID, double X) {
		
		double score = 0;
		
		// memory
		
			int i = 0;
			int j = 0;
		
			boolean owner_self = false;
			boolean owner_ally = false;
			boolean owner_enemy = false;
			
			boolean aiopp_ally = false;
			
		// set owner

			if (player % 4 == vrs.ActPlr) {

				owner_self = true;

				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {

					aiopp_ally = true;

				}

			} else if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {

				owner_ally = true;

			} else {

				owner_enemy = true;

			}
		
		// calculate score
		
			if (ID == 481) {
				
				// Targets are opponent ships whose two energy costs sum to at most X, each worth
				// 2.5 attack plus 0.75 defense. With two or more, the total becomes their average
				// plus 2 per target, so scores of 10 and 6 give 8 + 4 = 12.
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				int sh = 0;
				int ctr = 0;
				
				for (i=0; i<7; i++) {
					
					j = vrs.Plrs[defopp].Ships[i];
					
					if (j >= 0) {
						
						sh = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng1Cost)
							+Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng2Cost);
						
						if (sh <= X) {
							
							ctr+=1;
							
							score+=2.5*(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt))
									  +0.75*(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef));
													
						}
						
					}
					
				}
				
				if (ctr>1) {
					
					score = (score/ctr)+(ctr*2);
					
				}
			
			}
			
			
			
			// Adds 0.75 times HasAbilID(3) for each opponent ship where that value is positive.
			if (ID == 480) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				int sh = 0;
				
				for (i=0; i<7; i++) {
					
					j = vrs.Plrs[defopp].Ships[i];
					
					if (j >= 0) {
						
						sh = vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3);
						
						if (sh > 0) {
							
							score+= 0.75*sh;
							
						}
						
					}
					
				}
				
			}
			
			
			// For the acting player's own card the score is only a penalty, by how close X comes
			// to current HP. HP 10 with X = 4 gives -5, since 3X = 12 > 10. Any other owner gets
			// 2X.
			if (ID == 463) {
				
				int bhp = Msc.RndDecr(vrs.Plrs[player].CrrHP);
				
				if (owner_self) {
					
					if (X > bhp) {
						
						score-= 100;
						
					} else if ((X*2)>bhp) {
						
						score-= 10;
						
					} else if ((X*3)>bhp) {
						
						score-= 5;
						
					}
					
				} else {
					
					score = 2*X;
					
				}
				
			}

			
			
			// -35 when any of the 8 energy entries is below X; otherwise 0.
			if (ID == 462) {
				
				boolean canAbsorb = true;
				
				for (i=0; i<8; i++) {
					
					if (Msc.RndDecr(vrs.Plrs[player].EngStock[i]) < X) {
						
						canAbsorb = false;
						
					}
					
				}
				
				if (canAbsorb == false) {
					
					score -= 35;
					
				}
				
			}
			
			
			
			// Counts empty opponent lanes whose own Ships entry is at most 0, only while the
			// opponent has ships. The tens digit then chooses a weighting: 0 uses the card's
			// attack, 1 to 3 weight the units digit.
			if (ID == 457) {
				
				int ctr = 0;
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				if (vrs.Plrs[defopp].ShipCtr() > 0) {
					
					for (i=0; i<7; i++) {
					
						if (vrs.Plrs[defopp].Ships[i] < 0) {
						
							if (vrs.Plrs[player].Ships[i] <= 0) {
							
								ctr+=1;
							
							}
						
						}
					
					}
					
				}
			
				if (ctr > 0) {
					
					int psvID = (int) Math.floor(X*0.1);
					int psvVal = (int) X%10;
					
					if (psvID == 0) { score = 1.5*(Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack)); }
					if (psvID == 1) { score = 0.75*psvVal; }
					if (psvID == 2) { score = 0.5*psvVal;  }
					if (psvID == 3) { score = 1.25*psvVal; }
					
				}	
				
			} 
			
			
			
			// Only opponent ships whose attack is below their defense count, adding half their
			// attack plus 0.15 of their defense.
			if (ID == 448) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				if (vrs.Plrs[defopp].ShipCtr() > 0) {
					
					for (i=0; i<7; i++) {
						
						j = vrs.Plrs[defopp].Ships[i];
						
						if (j >= 0 && vrs.Plrs[player].Ships[i] <= 0) {
							
							if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt) < Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)) {
								
								score+=0.5*Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt);
								score+=0.15*Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef);
								
							}
							
						}
						
					}
					
				} else { score = 0; }
				
			}
			
			
			
			// Half the attack of each opponent ship in such a lane, skipping ships where
			// HasAbilID(3) is positive.
			if (ID == 433) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				if (vrs.Plrs[defopp].ShipCtr() > 0) {
					
					for (i=0; i<7; i++) {
						
						j = vrs.Plrs[defopp].Ships[i];
						
						if (j >= 0 && vrs.Plrs[player].Ships[i] <= 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
							
							score+=0.5*Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt);
							
						}
						
					}
					
				} else { score = 0; }
				
			}
			
			
			
			// Tens is the opponent's structure count and units the owner's, each capped at the
			// real count, so only structures that exist score.
			if (ID == 432) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				int ownstr = (int) X%10;
				int oppstr = (int) Math.floor(X*0.1);
				
				if (ownstr >= vrs.Plrs[player].StructCtr()) { ownstr = vrs.Plrs[player].StructCtr(); }
				if (oppstr >= vrs.Plrs[defopp].StructCtr()) { oppstr = vrs.Plrs[defopp].StructCtr(); }
				
				score = 7.5*oppstr - 5.0*ownstr;
				
			}
			
			
			
			// Each exposed opponent ship adds 0.75 of its base attack, plus 5 when its defense is
			// at most the tens digit or 2 when at most twice that.
			if (ID == 426) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				if (vrs.Plrs[defopp].ShipCtr() > 0) {
					
					for (i=0; i<7; i++) {
						
						j = vrs.Plrs[defopp].Ships[i];
						
						if (j >= 0 && vrs.Plrs[player].Ships[i] < 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
							
							score+=0.75*Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Attack);
							
							if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef) <= (int) Math.floor(X*0.1)) {
								
								score+=5;
								
							} else if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef) <= 2*(int) Math.floor(X*0.1)) {
								
								score+=2;
								
							}
							
						}
						
					}
					
					// With two or fewer opponent ships the total is cut to 15 percent, otherwise
					// it is spread over the 7 slots.
					if (vrs.Plrs[defopp].ShipCtr() <= 2) { score *= 0.15; } else { score = score/7; }
					
				} else { score = 0; }
				
			}
			
			
			
			// Same scaling as ID 426, counting 1.25 per point of base attack over every qualifying
			// opponent ship regardless of lane.
			if (ID == 423) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				if (vrs.Plrs[defopp].ShipCtr() > 0) {
					
					for (i=0; i<7; i++) {
						
						j = vrs.Plrs[defopp].Ships[i];
						
						if (j >= 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
							
							score+=1.25*Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Attack);
							
						}
						
					}
					
					if (vrs.Plrs[defopp].ShipCtr() <= 2) { score *= 0.15; } else { score = score/7; }
					
				} else { score = 0; }
				
			}
			
			
			
			// Each qualifying opponent ship adds twice the tens digit plus 1.25 times the units
			// digit before the same scaling.
			if (ID == 421) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				if (vrs.Plrs[defopp].ShipCtr() > 0) {
					
					int att = (int) Math.floor(X*0.1);
					int def = (int) X%10;
					
					for (i=0; i<7; i++) {
						
						j = vrs.Plrs[defopp].Ships[i];
						
						if (j >= 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
							
							score+=att*2.0 + def*1.25;
							
						}
						
					}
					
					if (vrs.Plrs[defopp].ShipCtr() <= 2) { score *= 0.15; } else { score = score/7; }
					
				} else { score = 0; }
				
			}
			
			
			
			// A tenth of attack plus both energy costs for each exposed opponent ship.
			if (ID == 406) {
				
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
				
				double shipScore = 0.0;
				
				for (i=0; i<7; i++) {
					
					j = vrs.Plrs[defopp].Ships[i];
					
					if (j >= 0 && vrs.Plrs[player].Ships[i] < 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
						
						shipScore = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt)
								+ Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng1Cost)
								+ Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].Eng2Cost);
						
						score+=0.1*shipScore;
						
					}
					
				}
				
			}
		
		
		return score;
		
	}
	
	
	
	/**
	 * Returns 0 when no branch matches its ID.
	 */
	public static double PlayStaticScorer_06(int player, int card, int slot, int ID, double X) {
		
		double score = 0;
		
		// memory
		
			int i = 0;
			int j = 0;
		
			boolean owner_self = false;
			boolean owner_ally = false;
			boolean owner_enemy = false;
			
			boolean aiopp_ally = false;
			
		// set owner

			if (player % 4 == vrs.ActPlr) {

				owner_self = true;

				if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) {

					aiopp_ally = true;

				}

			} else if (vrs.Plrs[player].Team == vrs.Plrs[vrs.ActPlr].Team) {

				owner_ally = true;

			} else {

				owner_enemy = true;

			}
		
		// calculate score
		
			if (ID == 419) {
				
				// Tens digit is attack per combat, units is defense per ship.
				int att = (int) Math.floor(X*0.1);
				int def = (int) X%10;
				
				// j starts at 1 and adds one per ship, so the j > 0 test below always passes.
				j += 1;
				
				for (i=0; i<7; i++) {
				
					if (vrs.Plrs[player % 4].Ships[i] >= 0) {
						
						j+=1;
						
						if (vrs.Plrs[player % 4].DeckMaster[vrs.Plrs[player % 4].Ships[i]].CanAttack == true) {
				
							score += att * Msc.RndDecr(vrs.Plrs[player % 4].CombatCtr);
						
						}
						
						score += def;
					
					}
						
				}
				
				// A CrdType 2 card rescales the total to three units when j is at least 3, other
				// cards to two units when j is at least 2. A CrdType 1 owner with 2 ships has j =
				// 3, keeping two thirds of the score.
				if (j > 0) {
					
					if (vrs.Plrs[player].DeckMaster[card].CrdType == 2) {
						
						if (j>=3) {
							
							score = score / j * 3;
						
						} else {
							
							score *= 0.75;
							
						}
						
					} else {
						
						if (j>=2) {
				
							score = score / j * 2;
							
						} else {
							
							score *= 0.85;
							
						}
						
					}
					
				}
				
			}
			
			
			
			
			// Counts the other cards in the 8 hand slots that are not CrdType 3 and where
			// HasAbilID(17) is not positive. More than X gives 1.5X, otherwise 1.25 per card.
			if (ID == 459) {
		
				int ctr = 0;
			
				for (i=0; i<8; i++) {
			
					j = vrs.Plrs[player].Hand[i];
				
					if (j >= 0 && j != card) {
					
						if (vrs.Plrs[player].DeckMaster[j].CrdType != 3) {
					
							if (vrs.Plrs[player].DeckMaster[j].HasAbilID(17) <= 0) { ctr+=1; }
					
						}
					
					}
					
				}
			
				if (ctr > X) {
					
					score = X*1.5;
				
				} else {
					
					score = ctr*1.25;
				
				}
		
			}
		
		
		
			// X capped at the opponent's scrap count, doubled.
			if (ID == 430) {

				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
					
				if (X > vrs.Plrs[defopp].ScrapCtr()) { X = vrs.Plrs[defopp].ScrapCtr(); }
					
				score = X * 2;
					
			}
		
		
			if (ID == 429) {
			
				score = (X + vrs.Plrs[player].ScrapCtr()) * 0.75;
				
			}
		
		
			if (ID == 442) { score = vrs.Plrs[player].ShipCtr() * 1.5; }
		
		
			// X of 0 scores the free ship slots out of 7; any other X scores half a point per
			// ship.
			if (ID == 444) {
			
				if (X == 0) {
	 	 			
					score = (7 - vrs.Plrs[player].ShipCtr()) * 1.0;
				
				} else {
				 	
					score = vrs.Plrs[player].ShipCtr() * 0.5;
				
				} 
			
			}
		
		
			if (ID == 473) {
			
				score = vrs.Plrs[player].ShipCtr() * 0.75 * X;
				
			}
			
		
			// Only CrdType 1 cards score, with the tens digit choosing the attack weighting.
			if (ID == 449) {
			
				int abtype = (int) Math.floor(X*0.1);
			
				if (vrs.Plrs[player].DeckMaster[card].CrdType == 1) {
			
					if (abtype == 0) {
					
						score = (Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack)*0.5) + (Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Defense)*0.05);
				
						// Subtracting 1.15 times leaves -0.15 of the score, so six or more ships
						// make it negative.
						if (vrs.Plrs[player].ShipCtr() >= 6) { score-=score*1.15; }
					
					}
				
					if (abtype == 1) {
					
						score = (Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack)*1);
				
						if (vrs.Plrs[player].ShipCtr() >= 6) { score-=score*1.15; }
					
					}
				
					if (abtype == 2) {
					
						score = (Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Attack)*0.75);
				
						if (vrs.Plrs[player].ShipCtr() >= 6) { score-=score*1.15; }
					
				
					}
				
				}
			
			}



		
			// Each opponent structure with a HasAbilID(17) value of 0 or more adds 1, and each
			// such ship adds 1.5.
			if (ID == 453) {
			
				int defopp = vrs.AiOpp;
				if (owner_self == false) { defopp = vrs.ActPlr;	}
			
				for (i=0; i<5; i++) {
			
					if (vrs.Plrs[defopp].Structs[i] >= 0) {
					
						if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].HasAbilID(17) >= 0) { score+=1; }

					}
				
				}
			
				for (i=0; i<7; i++) {
			
					if (vrs.Plrs[defopp].Ships[i] >= 0) {
					
						if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasAbilID(17) >= 0) { score+=1.5; }
					
					}
				
				}
			
			}
			
			
		
			// 10 plus 2 per structure slot still free out of 5: three structures give 14.
			if (ID == 479) {
			
				if (vrs.Plrs[player].StructCtr() < 5) { 
					
					score = 10;
					score += (5-vrs.Plrs[player].StructCtr())*2;
				
				} else { score = 0; }
			
			}
			
		
		
		return score;
		
	}
	
	

}
