package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

/**
 * Heuristic scores for card abilities used by the AI. Every scorer takes the same arguments: p is
 * the owner's player index (seat p%4, simulation level p/4-1), cid indexes the owner's DeckMaster,
 * slt is the card's board slot or negative when the card is not in play, ID is the ability and X
 * its numeric parameter, which many abilities read as two decimal digits (tens and units).
 */
public class Auto1
{
public static double AutoScores(int p, int cid, int slt, int ID, double X) 
{
	double score = 0.0d;

      // Several IDs share a scorer group, and each group branches on ID again, so ID must be
      // passed through unchanged. A group returns 0 for an ID it has no branch for, so a new ID
      // needs both a case here and a branch in its group.
      switch(ID)
   {
	case 1200: score = AutoScorer_01(p,cid,slt,ID,X); break; // *Hack5
	case 1201: score = AutoScorer_03(p,cid,slt,ID,X); break; // *Regen5
	case 1202: score = AutoScorer_03(p,cid,slt,ID,X); break; // +FastHeal5
	case 1203: score = AutoScorer_02(p,cid,slt,ID,X); break; // *Ultimatum5
	case 1204: score = AutoScorer_03(p,cid,slt,ID,X); break; // *HealShip5
	case 1205: score = AutoScorer_03(p,cid,slt,ID,X); break; // *AoEHealShipAll5
	case 1206: score = AutoScorer_04(p,cid,slt,ID,X); break; //+DoubleBreakAll5
	case 1207: score = AutoScorer_01(p,cid,slt,ID,X); break; // *DoCounter5
	case 1208: score = AutoScorer_02(p,cid,slt,ID,X); break; // *K567WildAll5
	case 1209: score = AutoScorer_03(p,cid,slt,ID,X); break; // *AoEHealHull5
	case 1210: score = AutoScorer_02(p,cid,slt,ID,X); break; // *K56AbundanceAll5
	case 1211: score = AutoScorer_04(p,cid,slt,ID,X); break; //+Block5
	case 1212: score = AutoScorer_04(p,cid,slt,ID,X); break; //*FastBlock5
	case 1213: score = AutoScorer_02(p,cid,slt,ID,X); break; // *K7WildAll5
	case 1214: score = AutoScorer_02(p,cid,slt,ID,X); break; // *Abundance5
	case 1215: score = AutoScorer_03(p,cid,slt,ID,X); break; // *HealHull5
	case 1216: score = AutoScorer_04(p,cid,slt,ID,X); break; // *GainATT5
	case 1217: score = AutoScorer_02(p,cid,slt,ID,X); break; // *K56AbundanceAllRnd5
	case 1218: score = AutoScorer_01(p,cid,slt,ID,X); break; // *AoEDamShipsAll5
	case 1219: score = AutoScorer_04(p,cid,slt,ID,X); break; // *MilkShip5
	case 1220: score = AutoScorer_01(p,cid,slt,ID,X); break; // *Menace5
	case 1221: score = AutoScorer_04(p,cid,slt,ID,X); break; //+AoEATTAllyAll5
	case 1222: score = AutoScorer_03(p,cid,slt,ID,X); break; // *AoEHealShipSelf5
	case 1223: score = AutoScorer_04(p,cid,slt,ID,X); break; //+HeavyATT5
	case 1224: score = AutoScorer_04(p,cid,slt,ID,X); break; //+SpecialATT5
	case 1225: score = AutoScorer_03(p,cid,slt,ID,X); break; // *AoEHealShipAll3
	case 1226: score = AutoScorer_04(p,cid,slt,ID,X); break; // *FlankATT5
	case 1227: score = AutoScorer_03(p,cid,slt,ID,X); break; // *AoEHealHull5
	case 1228: score = AutoScorer_01(p,cid,slt,ID,X); break; // *AoEDamShipsOpp5
	case 1229: score = AutoScorer_01(p,cid,slt,ID,X); break; //+Incinerate5
	case 1230: score = AutoScorer_02(p,cid,slt,ID,X); break; //+Duplex5
	case 1231: score = AutoScorer_04(p,cid,slt,ID,X); break; //+FortifyProtect5
	case 1232: score = AutoScorer_03(p,cid,slt,ID,X); break; // *GiveResistAllSelfATYpe5
	case 1233: score = AutoScorer_04(p,cid,slt,ID,X); break; //+SpreaderATT5
	case 1234: score = AutoScorer_02(p,cid,slt,ID,X); break; // *MakeEnergyDoubleOrHalfOpp5
	case 1235: score = AutoScorer_02(p,cid,slt,ID,X); break; // *DoFright5
	case 1236: score = AutoScorer_04(p,cid,slt,ID,X); break; //+StallATTBlocker5
	case 1237: score = AutoScorer_04(p,cid,slt,ID,X); break; //+StallATT5
	case 1238: score = AutoScorer_01(p,cid,slt,ID,X); break; // *DoCounterHand5
	case 1239: score = AutoScorer_01(p,cid,slt,ID,X); break; //+Slaughter5
	case 1240: score = AutoScorer_04(p,cid,slt,ID,X); break; //+DoubleBreak5
	case 1241: score = AutoScorer_04(p,cid,slt,ID,X); break; //*BonusShipDef5
	case 1242: score = AutoScorer_04(p,cid,slt,ID,X); break; //*StallAll5
	case 1243: score = AutoScorer_01(p,cid,slt,ID,X); break; // *DamAllNonunion5
	case 1244: score = AutoScorer_04(p,cid,slt,ID,X); break; // *PowerUpOppShips5
	case 1245: score = AutoScorer_04(p,cid,slt,ID,X); break; // *HandPowerUpOpp5
	case 1246: score = AutoScorer_02(p,cid,slt,ID,X); break; // *K7WildRand5
	case 1247: score = AutoScorer_02(p,cid,slt,ID,X); break; // *K4WildOpp
	case 1248: score = AutoScorer_02(p,cid,slt,ID,X); break; // *DrawnHandSize5
	case 1249: score = AutoScorer_03(p,cid,slt,ID,X); break; // *Recover5
	case 1250: score = AutoScorer_02(p,cid,slt,ID,X); break; // *RefundDoorsondeck5
	case 1251: score = AutoScorer_02(p,cid,slt,ID,X); break; // *DoorCountBoost5
	case 1252: score = AutoScorer_02(p,cid,slt,ID,X); break; // *DrawActiveDoor5
	case 1253: score = AutoScorer_01(p,cid,slt,ID,X); break; // *DeckMenace5
	case 1254: score = AutoScorer_01(p,cid,slt,ID,X); break; //*DeckMenaceBlocker
	case 1255: score = AutoScorer_02(p,cid,slt,ID,X); break; // *DoorSpyTop5
	case 1256: score = AutoScorer_03(p,cid,slt,ID,X); break; // *EachStructRecover5
	case 1257: score = AutoScorer_02(p,cid,slt,ID,X); break; // *ShuffleHandIntoDeck
	case 1258: score = AutoScorer_03(p,cid,slt,ID,X); break; // *AoERecover
	case 1259: score = AutoScorer_04(p,cid,slt,ID,X); break; // *ShipOffenseToDef5
	case 1260: score = AutoScorer_04(p,cid,slt,ID,X); break; //*ShipOffenseBack5
	case 1261: score = AutoScorer_04(p,cid,slt,ID,X); break; //*ShipOffensePlus5
	case 1262: score = AutoScorer_04(p,cid,slt,ID,X); break; // *MoveShipsFromHand
	case 1263: score = AutoScorer_04(p,cid,slt,ID,X); break; //*PermaShipBoost2
	case 1264: score = AutoScorer_03(p,cid,slt,ID,X); break; // *DrawShipStats5
	case 1265: score = AutoScorer_01(p,cid,slt,ID,X); break; // *AoEDamX5
	case 1266: score = AutoScorer_03(p,cid,slt,ID,X); break; // +ShipOffense
	case 1267: score = AutoScorer_03(p,cid,slt,ID,X); break; //+TideTurnBase
	case 1268: score = AutoScorer_03(p,cid,slt,ID,X); break; //+TideTurnFleet
	case 1269: score = AutoScorer_03(p,cid,slt,ID,X); break; //*Recover15Swarmer
	case 1270: score = AutoScorer_02(p,cid,slt,ID,X); break; // *Taskmaster
	case 1271: score = AutoScorer_03(p,cid,slt,ID,X); break; //*MedicsHullBase
	case 1272: score = AutoScorer_04(p,cid,slt,ID,X); break; // +Multitask
   
   // Unlisted IDs get a random value in [0,5), so repeated calls for the same card can score
   // differently.
   default: score = Math.random()*5; // Generic value for structs, doors, etc. that we don't have a specific AI routine in place for.
   }

      return score;
}

//***********************************************************************************************************************//

public static double AutoScorer_01(int p, int cid, int slt, int ID, double X) // Crew Standard
{
	// Damage-dealing abilities. Any ID without a branch below returns 0.
	double score = 0.0d;

	int i = 0;
	boolean inplay = true;
	boolean owner_self = false;
	boolean owner_ally = false;
	boolean owner_enemy = false;
	boolean aiopp_ally = false;
	
// Tell whether the ability resolver is on a card in play
if(slt<0) { inplay = false; }

// Determine cards ownership in relation to the AI
if((p % 4)==vrs.ActPlr)  // Cards belonging to the AI player
{
	// aiopp_ally is set only for the AI's own cards; it marks a chosen opponent on the AI's team,
	// and most branches then fall back to their out-of-play estimate.
	owner_self = true;
	if(vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) { aiopp_ally = true; }
	}
else                           // Cards belonging to opposing players
{
	// Exactly one of owner_self, owner_ally and owner_enemy ends up true.
	if(vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) { owner_ally = true; }
	else { owner_enemy = true; }
}

//-----------------------------------------------------------------------------------------
if(ID==1265) //*AoEDamX - any damage to ships is good, as it is much easier
// for the AI to manage valid targets.
{
	int defopp = 0; 
	// Cross-datum
	int simLvl = (int)Math.floor((double)p/4d) - 1;
	// p runs in blocks of four seats per simulation level: 0..3 give simLvl -1 (the live table),
	// 4..7 give 0, 8..11 give 1. On the live table the defender is the active player, or AiOpp
	// when the card is the AI's own; inside a simulation SimOpp holds that level's defender.
	if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

	score = 0.5d*((double)X)*(double)vrs.Plrs[defopp].ShipCtr();
	}
//-----------------------------------------------------------------------------------------
if(ID==1229) //+Incinerate
// In-play costs, which are a deck resource, make it unattractive to use.
// Playing from the hand, however, is usually a plus.  Also, all scenarios
// are positive value for ally and enemy.
{
	if(owner_self) 
	{
		if(inplay) 
			{ 
			score = 5.0d*(double)X;
			// Each point of X above the owner's combat counter adds 40 on top of the 5 per point.
			if(X > Msc.RndDecr(vrs.Plrs[p].CombatCtr)) 
				{ score = score + 40.0d*(X - Msc.RndDecr(vrs.Plrs[p].CombatCtr)); }
			}
		else
			{ score = 1.5d*X;
			// From the hand, any X above 1 adds a flat 20.
			if(X > 1.0d) { score = score + 20.0d; } }
		}
	else
		{ score = 2.5d*X;
		if(X > 1.0d) { score = score + 20.0d; } }
	}
//-----------------------------------------------------------------------------------------
if(ID==1228) //*AoEDamShipsOpp - This is long-term bad for the AI player.  To offset this,
// increase damage value when player's card is in play.
{
	if(owner_self) 
	{
	 if(inplay) 
		{
		int sCtr = vrs.Plrs[p].ShipCtr();

		if(sCtr > 0)
			{
			// Check whether the AoE causes problems.
			int myhp = Msc.RndDecr(vrs.Plrs[p].CrrHP);
			int myres = Msc.RndDecr(vrs.Plrs[p].Resist[1]) + Msc.RndDecr(vrs.Plrs[p].Resist[2]);
			// The units digit of X is the damage each ship deals to the owner's base, reduced once
			// by both resists. E.g. X=24 with 3 ships and 2 resist gives 4*3-2 = 10.
			int dam = ((int)(X % 10.0d) * sCtr) - myres;
			if(dam < 0) { dam = 0; }
	
			// Self-damage tiers: lethal to the owner's base -50, at least a fifth of its HP -10,
			// otherwise a penalty proportional to the damage.
			if(dam >= myhp) { score = -50; } else
			if((dam*5) >= myhp) { score = -10; } else 
			{ score = -dam*1.5d; }

			// Determine value of doing damage to the opponents, scaled by ship count.
			score = score + (sCtr * Math.floor(X*0.1d) * 3.5d);
			}
		else
			{
			// With no ships the tens digit still earns 3.5 per point and the units digit costs one
			// per point, e.g. X=24 gives 7-4 = 3.
			score = (Math.floor(X*0.1d) * 3.5d) - (X%10.0d); 
			} 	
		}
	 else
		 { score = (Math.floor(X*0.1d) * 1.75d) - (0.5d * (X%10.0d)); } 
	} //--if(owner_self)
	else 
	{
	 score = (Math.floor(X*0.1d) * 1.75d) - (0.5d * (X%10.0d)); 
	}
	}
//-----------------------------------------------------------------------------------------
if(ID==1220) //*Menace
{
	// Only the AI's own cards are scored; ally and enemy Menace cards keep 0.
	if(owner_self)
	{
	 if(inplay)
		{
		int myhp = Msc.RndDecr(vrs.Plrs[p].CrrHP);
		int myres = Msc.RndDecr(vrs.Plrs[p].Resist[1]) + Msc.RndDecr(vrs.Plrs[p].Resist[2]);
		int dam = (int)X - myres;
		if(dam < 0) { dam = 0; }
	
		// Damage is bad, because it damages the player's own base
		if(dam >= myhp) { score = -50; } else
		if((dam*5) >= myhp) { score = -10; } else 
			{ score = -dam*2; }
			}
	else
		{
		score = -X;
		}
	} // owner_self
	}
//-----------------------------------------------------------------------------------------
if(ID==1218) //*AoEDamShipsAll - This can snipe off health from ships,
// but each point is highly contigent based on the cards public information. 
{
	// Ally-owned cards, and the AI's cards when its chosen opponent is on its team, skip the board
	// check and take 2.5 per point of X.
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		// With simLvl -1 the loop covers players 0..3; with simLvl 0 it covers 4..7, the copies
		// used by that simulation level.
		for(i=4+simLvl*4;i<8+simLvl*4;i++)  // Cycles through all players at this sim level
			{
			if(vrs.Plrs[i].Active && vrs.Plrs[i].Alive)
				{
				if((i % 4)==p) { score = score - X; }                 // Own
				else if(vrs.Plrs[i].Team==vrs.Plrs[p].Team) { score = score - (0.75d * X); } // Ally
				else { score = score + (1.15d * X); }                   // Enemies
				} }
			
			// Can it be used to inflict a wincon?
			int defopp = 0; 
			if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
			int oppHP = Msc.RndDecr(vrs.Plrs[defopp].CrrHP); 
			int oppRes = Msc.RndDecr(vrs.Plrs[defopp].Resist[1]) + Msc.RndDecr(vrs.Plrs[defopp].Resist[2]);
			// Wincon check: damage after resist that reaches the defender's HP adds 15 (20 for an
			// enemy-owned card); reaching half of it adds 7.5.
			if((X-oppRes) >= oppHP) { score = score + 15.0d;
				if(owner_enemy) { score = score + 5.0d; } }
				else if((2.0d*(X-oppRes)) >= oppHP)   { score = score + 7.5d; }
			
			// The same check is repeated against the owner's own base; if the blast would finish
			// it, 30 is taken off.
			oppHP = Msc.RndDecr(vrs.Plrs[p].CrrHP); 
			oppRes = Msc.RndDecr(vrs.Plrs[p].Resist[1]) + Msc.RndDecr(vrs.Plrs[p].Resist[2]);
			if((X-oppRes) >= oppHP) { score = score - 30.0d; }
				else if((3.0d*(X-oppRes)) >= oppHP)   { score = score + 15.0d; }

			} // in play
			else
			{
		    score = 2.5d*X;
			}
		
	} //AoEDamShipsAll
//-----------------------------------------------------------------------------------------
if(ID==1207 || ID==1253) //*DoCounter, *DeckMenace - affects all cards and so value can be assessed mostly by cardpool size.
// This card is very good when targetting single targets and used in conjunction with
// an assize atk.  It will have a wildly higher variance when using AoE.
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
			int defopp = 0;
			// Cross-datum
			int simLvl = (int)Math.floor((double)p/4d) - 1;
			if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

			double dam = X;
			if(ID==1253) { dam = dam + vrs.Plrs[p].ShipCtr(); }

			int sid = 0;
			// Each player has seven ship lanes and a negative entry is an empty lane. A ship the
			// damage can destroy is worth 2*dam plus its attack, any other ship just dam; the sum
			// is then averaged over the defender's ships. E.g. dam 3 against ships of def 2 (att
			// 4) and def 5: (6+4+3)/2 = 6.5.
			for(i=0;i<7;i++) // Score each opposing ship by whether the damage can destroy it.
			{
			    sid = vrs.Plrs[defopp].Ships[i];
			    if(sid>=0) 
			    {
			    	if(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[sid].CurrDef)<=dam) { score = score + (2.0d * dam) + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[sid].CurrAtt); }
			    	else { score += dam; }
			    	}
			}

			i = vrs.Plrs[defopp].ShipCtr();
			// With no defending ships nothing was added, so a fixed half of dam is used instead of
			// dividing by zero.
			if(i>0) { score = score / (double)i; } else { score = dam*0.5d; }
		} // in play
		else
		{
		double dam = X;
		if(ID==1253) { dam = dam + vrs.Plrs[p].ShipCtr(); }
	    score = 1.25d*dam;
		}
	} // AoE
//-----------------------------------------------------------------------------------------
if(ID==1200 || ID==1238 || ID==1239 || ID==1243 || ID==1254) //*DoCounterHand - for damage mitigation and aituning
// This card is very good when targetting single targets and used in conjunction with
// an assize atk.  It will have a wildly higher variance when using AoE.
{
		int defopp = 0;
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

		double dam = X;
		if(ID==1238) { dam = dam + vrs.Plrs[defopp].HandCtr(); }
		// For 1243 damage starts from the units digit of X and adds the tens digit for every
		// filled struct slot (five slots) whose subtype is not 410. E.g. X=23 with two such
		// structs: 3+2+2 = 7.
		if(ID==1243) { dam = (int)X%10; for(i=0;i<5;i++) 
			{ if(   (vrs.Plrs[defopp].Structs[i] >= 0) 
					&& (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Structs[i]].SubType != 410) // union
					) { dam = dam + (int)Math.floor((double)X*0.1d); }}}

		if(ID==1254) // check if a defender blocks before making a counter/deckmenace assessment
		{
	     if(inplay) 
	     {
	      // In-play slots 5..11 line up with ship lanes 0..6, so slt-5 is the lane opposite this
	      // card.
	      int blckr = vrs.Plrs[defopp].Ships[(int)slt-5];
	      if(blckr>=0) { dam = dam + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt); }
	     } else
	       {
      	   if(vrs.Plrs[defopp].ShipCtr()>0)
	      {
		      double totOppAtt = 0.0d;
		      int oppSctr = 0;
		      for(i=0;i<7;i++)
		      {
				 // Out of play the expected blocker's attack is the average over opposing ships
				 // that face an empty lane on the owner's side.
				 if(vrs.Plrs[defopp].Ships[i]>=0 && vrs.Plrs[p].Ships[i]<0) { totOppAtt = totOppAtt + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt); oppSctr++; }
			  }
			  if(oppSctr>0) { dam = dam + (totOppAtt / (double)oppSctr); }
		  }
	       }
		} // blocker
		
		
		if(inplay && !owner_ally && !aiopp_ally) 
		{
			// Allows the AI to identifiy a wincon and go for it.
			int oppHP = Msc.RndDecr(vrs.Plrs[defopp].CrrHP); 
			int oppRes = Msc.RndDecr(vrs.Plrs[defopp].Resist[1]) + Msc.RndDecr(vrs.Plrs[defopp].Resist[2]);
			if(ID==1239) { oppRes = 0; } // 1239 ignores resist
			
			score = dam*1.5d;
			if((dam-oppRes) >= oppHP) { score = score + 15.0d;
				if(owner_enemy) { score = score + 5.0d; } }
				else if(((dam-oppRes)*2.0d) >= oppHP)   { score = score + 7.5d; }
			}
			else
			{
		    score = 1.5d*dam;
			}
	    // The 15% premium for 1239 applies in both branches, after any wincon bonus.
	    if(ID==1239) { score = score * 1.15d; }
	} //AoE 1/2/9 type
//-----------------------------------------------------------------------------------------

return score;


} //------ End of Autoscorer_01() - DealDamageCard5/Crew

//***********************************************************************************************************************//

public static double AutoScorer_02(int p, int cid, int slt, int ID, double X) // Crew Standard
{
	// Draw, door and energy abilities; same ownership prelude as the other groups.
	double score = 0.0d;

	int i = 0;
	boolean inplay = true;
	boolean owner_self = false;
	boolean owner_ally = false;
	boolean owner_enemy = false;
	boolean aiopp_ally = false;
	
// Tell whether the ability resolver is on a card in play
if(slt<0) { inplay = false; }

// Determine cards ownership in relation to the AI
if((p % 4)==vrs.ActPlr)  // Cards belonging to the AI player
{
	owner_self = true;
	if(vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) { aiopp_ally = true; }
	}
else                           // Cards belonging to opposing players
{
	if(vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) { owner_ally = true; }
	else { owner_enemy = true; }
}

	
//-----------------------------------------------------------------------------------------
if(ID==1270) // *Taskmaster - it makes a decent +, so that is accounted for.
{
	score = X * 2.5d;
	}
//-----------------------------------------------------------------------------------------
if(ID==1257) // *ShuffleHandIntoDeck
{
	score = X * 3.5d;
	}
//-----------------------------------------------------------------------------------------
if(ID==1255) //*DoorSpyTop5 +
//   	   Only the top card is visible.
//     This may require an edit as multiple cards with different stats can be 
//     spied with this rule.
{
	score = X * 2.5d;
	}
//-----------------------------------------------------------------------------------------
if(ID==1252) // DoorDraw + - the AI needs to evaluate the risk of taking it against the value
// of getting a specific card.  Therefore, this has a rather arbitrary value.
{
	score = 0.0d;
	}
//-----------------------------------------------------------------------------------------
if(ID==1251) // DoubleDoors +
// Doors are a resource, and so have cardadvantage, but they also drive ramp.  The value of this 
// card is dependent upon its future expected effects, so it is scored from the
// ships and structs that are likely to benefit from ramp:
{
	score = (1.25d*(double)vrs.Plrs[p].ShipCtr()) + (0.65d*(double)vrs.Plrs[p].StructCtr());
	if(!inplay) { score = score * 0.65d; }
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1250) //*RefundDoorsondeck - Most of the value here is equivelent to keeping an economy intact
 // so it acts as a +1 deck for cycling.
// - Only scored when the activation has a cost
{
	if(Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].ActiCost) > 0 )
	{
	if(inplay) { score = X * 2.5d; } else { score = X * 0.5d; }
	}
	}
//-----------------------------------------------------------------------------------------
if(ID==1248) //*DrawnHandSize
{
		if(inplay) { score = X * 15.0d; } else { score = X * 7.5d; }
	}
//-----------------------------------------------------------------------------------------
if(ID==1247) //*K4WildOpp
{
	if(!owner_self) { score = -(X%10.0d); }
	else
		{
		if(!inplay && slt<5) score = score + (double)(slt-2); // Allocate value by dispersing the higher lanes outward.
		}
	}
//-----------------------------------------------------------------------------------------
if(ID==1235) // *DoFright5 +
{
	if(inplay) 
	{
		if(!owner_self) { score = (X * 1.25d); }
		}
	else
	{
		score = X * 0.75d;	
		}
	}
//-----------------------------------------------------------------------------------------
if(ID==1234) // *MakeEnergyDoubleOrHalfOpp - valued higher when the opponent holds more energy.
{
	if(inplay) 
	{
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
		
		int myeng = 0; int oppeng = 0;
		for(i=0;i<8;i++) { myeng += Msc.RndDecr(vrs.Plrs[p].EngStock[i]); oppeng += Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]) ; }
		// The multiplier is higher when the owner's total energy over all eight types is below the
		// defender's.
		if(myeng < oppeng) { score = X * 2.25d; } else { score = X * 1.25d; }
		} //-- inplay
	else
		{ score = X * 0.75d;	 }
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1230) // *Duplex + - Allows a wincon.	
{
	if(inplay) 
	{
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	
		// An empty opposing lane doubles the value per point of X (2.5 against 1.25).
		if (vrs.Plrs[defopp].Ships[(int)slt-5]<0) // no opposing ship in the lane
		{ score = X * 2.5d; } else
		{ score = X * 1.25d; }
	}
	else
	{ score = X * 1.25d;	 }
	}
//-----------------------------------------------------------------------------------------
if(ID==1214) //*Abundance - scored by the energy need of the given race.
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		int defopp = vrs.ActPlr;
		if(owner_enemy) 
		{ defopp = (p%4); Calc.DeckState(defopp); }
		double stock = 0.0d;
		// The tens digit plus one picks the race (1..9) and the units digit is the amount; race 9
		// sums the whole pool over all eight energy types. E.g. X=32 gives race 4, amount 2, stock
		// from EngStock[3].
		int majR = (int)Math.floor((double)X*0.1d)+1;
		int amnt = (int)X % 10;
		
		score = score + (2.0d*(double)amnt);                // Cost of Action
		stock = 0.0d; 
		if(majR==9) { for(i=0;i<8;i++) { stock += (double) Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }} 
		else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
		// Energy-need tiers: stock at the race's max card cost adds 0.5, at its average adds 1,
		// below that adds 2 plus the shortfall to the average. MaxCrdCst and AvgCrdCst are indexed
		// by race-1, so index 8 is the whole-pool entry.
		if(stock >= vrs.Plrs[p].MaxCrdCst[majR-1]) { score = score + 0.5d;  } else // No immediate opening for need to expand
		if(stock >= vrs.Plrs[p].AvgCrdCst[majR-1])   { score = score + 1.0d;  } else // We score this as having futureresource need
		  { score = score + 2.0d + (vrs.Plrs[p].AvgCrdCst[majR-1] - stock); }       // All opening is greedy
		} // in play
		else
		{ score = 3.5d*(Math.floor((double)X*0.1d)+((double)X%10.0d)); }
	}
//-----------------------------------------------------------------------------------------
if(ID==1213 || ID==1246) // *K7WildAll - hits forward, which is harder to project
// when it's a transient effect and you only get little information
{
	int defopp = 0; 
	// Cross-datum
	int simLvl = (int)Math.floor((double)p/4d) - 1;
	if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

	if(inplay && !owner_ally && !aiopp_ally)
	{
		score = 2.5d*X;
		if(ID==1246) { score = (double)X * (double)vrs.Plrs[defopp].ShipCtr(); }
		int ctr = 0; for(i=0;i<8;i++) { ctr = ctr + Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]); }
		if(ctr>X) { score = score + 1.0d*X; } else { score = score + 1.5d*(double)ctr; }
	} // in play
	else
	{ score = 1.5d*X;
	if(ID==1246) { score = score * (double)vrs.Plrs[defopp].ShipCtr(); }
	}
	}
//-----------------------------------------------------------------------------------------
if(ID==1210 || ID==1217) //*K56AbundanceAll, *K56AbundanceAllRnd - scored by the energy need of the card's races.
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		int defopp = vrs.ActPlr;
		if(owner_enemy) 
		{ defopp = (p%4); Calc.DeckState(defopp); }
		   int[] engs = {0,0};
		   // For 1210 the tens digit is the major race's amount and the units digit the minor
		   // race's; 1217 uses X for both, and its total is halved at the end.
		   if(ID==1210) { engs[0] = (int)Math.floor((double)X*0.1d); engs[1] = (int)X % 10; }
		   if(ID==1217) { engs[0] = (int)X; engs[1] = (int)X; }
		   double stock = 0.0d;
		   
		  for(int eng=0;eng<2;eng++) 
		  { 
		    int majR = (int)vrs.Plrs[p].DeckMaster[cid].MajRace;
		    int amnt = engs[eng];
		    if(eng==1) { majR = ((int)vrs.Plrs[p].DeckMaster[cid].MinRace); }
		    
		    // Race 0 is mapped to 9 so it reads the whole pool and the index-8 cost entries
		    // instead of indexing -1.
		    if(majR==0) { majR = 9; }
		    score = score + (2.0d*(double)amnt);                // Cost of Action
		    stock = 0.0d; 
		    if(majR==9) { for(i=0;i<8;i++) { stock += (double) Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }} 
		    else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
		    if(stock >= vrs.Plrs[p].MaxCrdCst[majR-1]) { score = score + 0.5d;  } else // No immediate opening for need to expand
		    if(stock >= vrs.Plrs[p].AvgCrdCst[majR-1])   { score = score + 1.0d;  } else // We score this as having futureresource need
		      { score = score + 2.0d + (vrs.Plrs[p].AvgCrdCst[majR-1] - stock); }       // All opening is greedy
		    } //--for(int eng=0;eng<2;eng++)
		  
		  if(ID==1217) { score = score * 0.5d; }
		} // in play
		else
		{ score = 3.5d*(Math.floor((double)X*0.1d)+((double)X%10.0d)); }
	}
//-----------------------------------------------------------------------------------------
if(ID==1208) //*K567WildAll - scored by the energy need of the card's race and the two given races.
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		int defopp = vrs.ActPlr;
		if(owner_enemy) 
		{ defopp = (p%4); Calc.DeckState(defopp); }
		   double stock = 0.0d;
		   
		  for(int eng=0;eng<3;eng++) 
		  { 
		    int majR = (int)vrs.Plrs[p].DeckMaster[cid].MajRace;
		    // 1208 checks three races: the card's major race, then the tens and units digits of X;
		    // each race adds a flat 2 whatever X is.
		    if(eng==1) { majR = (int)Math.floor((double)X*0.1d); }
		    if(eng==2) { majR = (int)X % 10; }
		    if(majR==0) { majR = 9; }
		    score = score + 2.0d;    // Cost of Action
		    stock = 0.0d; 
		    if(majR==9) { for(i=0;i<8;i++) { stock += (double) Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }} 
		    else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
		    if(stock >= vrs.Plrs[p].MaxCrdCst[majR-1]) { score = score + 0.5d;  } else // No immediate opening for need to expand
		    if(stock >= vrs.Plrs[p].AvgCrdCst[majR-1])   { score = score + 1.0d;  } else // We score this as having futureresource need
		      { score = score + 2.0d + (vrs.Plrs[p].AvgCrdCst[majR-1] - stock); }       // All opening is greedy
		    } //--for(int eng=0;eng<3;eng++)
		  
		} // in play
		else
		{ score = 10.0d; }
	}
//-----------------------------------------------------------------------------------------
if(ID==1203) //*Ultimatum Like the others, we really only care about the numerator
 // in this utility.  This one is basically a massive draw engine.
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		int defopp = vrs.ActPlr;
		if(owner_enemy) 
		{ defopp = (p%4); Calc.DeckState(defopp); }
	       int majR = vrs.Plrs[p].DeckMaster[cid].MajRace;
	       double stock = 0.0d;
  	       if(majR==9) {  for(i=0;i<8;i++) { stock += (double) Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }} else { stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]); }
	       
	       score = X * 2.0d; // The main effect
	       // With stock s and max card cost m, the bonus falls from 8X at s=0 toward 4X as s nears
	       // 2m, and is 3X once s reaches 2m. E.g. m=3, s=3: X*(4+4*0.5) = 6X.
	       if(stock >= (vrs.Plrs[p].MaxCrdCst[majR-1]*2))   { score = score + (X*3.0d); } else // Genuine need to bank a heavy set of energy
	      { score = score + (X*(4.0d+(4.0d*(1.0d-(stock / ((double)vrs.Plrs[p].MaxCrdCst[majR-1]*2.0d)))))); }       // Previous opening for need to expand
	      
	       // A single-race card also gets a smaller pass on the whole pool, using the index-8 cost
	       // entry.
	       if(majR !=9) 
	       { 
	    	   stock = 0.0d; for(i=0;i<8;i++) { stock += (double) Msc.RndDecr(vrs.Plrs[p].EngStock[i]); }
	    	   if(stock >= (vrs.Plrs[p].MaxCrdCst[8]*2))   { score = score + (X*0.6d); } 
	   	       else   { score = score + (X*(0.8d+(0.8d*(1.0d-(stock / ((double)vrs.Plrs[p].MaxCrdCst[8]*2.0d)))))); }
	    	   }
	       
	       // The quadratic term makes larger draws grow faster than linear; X=2 adds 10 before the
	       // final doubling.
	       score = score + ((double)X*(double)X*2.5d); // Draw can draw
	       score = 2.0d * score;
		} // in play
		else
		{ score = 3.5d*X; }
	}
//-----------------------------------------------------------------------------------------

return score;


} //------ End of Autoscorer_02() - Assorted or Ordered Alphabetically

//***********************************************************************************************************************//

public static double AutoScorer_03(int p, int cid, int slt, int ID, double X) // Crew Standard
{
	// Healing, recovery and board-count abilities; same ownership prelude as the other groups.
	double score = 0.0d;

	int i = 0;
	int j = 0;
	boolean inplay = true;
	boolean owner_self = false;
	boolean owner_ally = false;
	boolean owner_enemy = false;
	boolean aiopp_ally = false;
	
// Tell whether the ability resolver is on a card in play
if(slt<0) { inplay = false; }

// Determine cards ownership in relation to the AI
if((p % 4)==vrs.ActPlr)  // Cards belonging to the AI player
{
	owner_self = true;
	if(vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) { aiopp_ally = true; }
	}
else                           // Cards belonging to opposing players
{
	if(vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) { owner_ally = true; }
	else { owner_enemy = true; }
}

	
//-----------------------------------------------------------------------------------------
if(ID==1271) // *MedicsHullBase
{
	// The tens digit is a flat value and the units digit earns 0.1 per own ship. E.g. X=35 with 4
	// ships: 3 + 0.5*4 = 5.
	score = Math.floor((double)X*0.1d)+(((double)X%10.0d)*0.1d*(double)vrs.Plrs[p].ShipCtr());
	}
//-----------------------------------------------------------------------------------------
if(ID==1269) //*Recover15Swarmer
{
	if(inplay) { score = 0.0d; } else { score = ((double)X % 10.0d) * 2.5d; }
	}
//-----------------------------------------------------------------------------------------
if(ID==1268) //+TideTurnFleet
{
	// Out of seven lanes, fewer own ships score higher; a full fleet scores 0.
	score = 0.15d * (7.0d - (double)vrs.Plrs[p].ShipCtr()); 
	}
//-----------------------------------------------------------------------------------------
if(ID==1267) //+TideTurnBase
{
	// Both HP values become doubles before dividing, so a MaxHP of 0 gives infinity or NaN instead
	// of throwing, and NaN fails both tests and leaves 0. Between a third and two thirds the score
	// also stays 0.
	double basePerc = (double)Msc.RndDecr(vrs.Plrs[p].CrrHP) / (double)Msc.RndDecr(vrs.Plrs[p].MaxHP);
	if(basePerc > 0.66d) { score = 2.5d; }
	if(basePerc < 0.33d) { score = -2.5d; }
	}
//-----------------------------------------------------------------------------------------
if(ID==1266) // +ShipOffense
{
	 if(inplay) 
	 {
		 int defopp = 0; 
			// Cross-datum
			int simLvl = (int)Math.floor((double)p/4d) - 1;
			if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
			// Only scored when a ship faces this card's lane; an empty opposing lane leaves 0.
			if(vrs.Plrs[defopp].Ships[(int)slt-5]>=0) { score = 2.0d * (double)X; }
	 } 
	else
	{
	 score = 0.5d * (double)X;
	}
	}
//-----------------------------------------------------------------------------------------
if(ID==1264) // *DrawShipStats5 +
{
	int defopp = 0; 
	// Cross-datum
	int simLvl = (int)Math.floor((double)p/4d) - 1;
	if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	
	// 14 is two fleets of seven lanes, so ctr counts the empty lanes on both sides.
	int ctr = 14 - vrs.Plrs[p].ShipCtr() - vrs.Plrs[defopp].ShipCtr();
	score =  0.25d * (double)ctr;
	}
//-----------------------------------------------------------------------------------------
if(ID==1258) // *AoERecover
{
	score = 0.5d * (double)X;
	}
//-----------------------------------------------------------------------------------------
if(ID==1256) // *EachStructRecover
{
	score = 0.5d * (double)vrs.Plrs[p].StructCtr();
	}
//-----------------------------------------------------------------------------------------
if(ID==1249) // *Recover5
{
	int defopp = 0; 
	// Cross-datum
	int simLvl = (int)Math.floor((double)p/4d) - 1;
	if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

	// Recovery scales with the defender's hand size.
	int rep = ((int)X * vrs.Plrs[defopp].HandCtr());
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		i = rep;
		if(i > Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef)) { i = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef); }
		
		if(ID==1204) { if(i+Msc.RndDecr(vrs.Plrs[p].CrrHP) > Msc.RndDecr(vrs.Plrs[p].MaxHP)) { i = Msc.RndDecr(vrs.Plrs[p].MaxHP)-Msc.RndDecr(vrs.Plrs[p].CrrHP); } }
		score = (double)i*0.75d; 
		
		} // in play
		else
		{
		score = (double)rep*0.75d;
		}
	}
//-----------------------------------------------------------------------------------------
if(ID==1232) // *GiveResistAllSelfATYpeShip
{
	int crdID = vrs.Plrs[p].DeckMaster[cid].CardID; int ctr = 0;
	for(i=0;i<7;i++) { if(vrs.Plrs[p].Ships[i]>=0 && vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID==crdID) { ctr++; }}
	
	if(inplay && !owner_ally && !aiopp_ally) 
		{
		// A negative HasAbilID result is treated as no resist yet. Only the part of copies plus X
		// above the current value is scored; at or below it each copy is worth 0.25.
		int currres = vrs.Plrs[p].DeckMaster[cid].HasAbilID(1);
		if(currres<0) { currres = 0; }
		if(ctr+X > currres) { score = ((double)(ctr + X - currres))*2.5d; } else { score = (double)ctr * 0.25d; }
			
		} //in play
	else
	{
    score = 1.5d + (double)X;
	}
	
	} 
//-----------------------------------------------------------------------------------------
if(ID==1225) //*AoEHealShipAll3
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	 score = (double)X*3.5d;
	} // in play
	else
	{
	score = (double)X*1.75d;
	}
	
	} 
//-----------------------------------------------------------------------------------------
if(ID==1209 || ID==1227) //*AoEHealHull5, *AoEHealHull5 - Healing is a resource.
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	// ctr starts at 1 so X itself is one of the averaged parts; each damaged ship adds its missing
	// defense capped at X. E.g. X=3 with ships missing 5 and 1: (3+3+1)/3 ≈ 2.33, which 1227 then
	// doubles.
	int ctr = 1; // Number of parts averaged into the score.
	score = (double)X;
	int sid = 0;
	for(i=0;i<7;i++) 
		{
		   sid = vrs.Plrs[p].Ships[i]; 
		   if(sid>=0) 
		   {
			   j = (Msc.RndDecr(vrs.Plrs[p].DeckMaster[sid].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[sid].CurrDef));
			   if(j>(double)X) { j = (int)X; }
			   score = score + (double)j;
			   if(j>0) { ctr++; }
		   }
		   }
	score = score / (double)ctr;
	if(ID==1227) { score = score * 2.0d; };
	} // in play
	else
	{
	score = (double)X + ((double)X * (double)vrs.Plrs[p].ShipCtr()) * 0.2d;
	}
	
	} 
//-----------------------------------------------------------------------------------------
if(ID==1205) //*AoEHealShipAll5
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	score = (double)X*1.25d;
	// Card type 2 repairs the three ships at Ships[slt..slt+2]; other types repair the lanes
	// beside the opposite one (slt-6 and slt-4), where slt>5 and slt<11 keep both inside the
	// seven-lane array.
	if(vrs.Plrs[p].DeckMaster[cid].CrdType==2) 
		{
		double repamnt = 0.0d;
		for(int tgts=0;tgts<3;tgts++) 
			{
			j = vrs.Plrs[p].Ships[(int)slt+tgts];
			if(j>=0) { repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
				if(repamnt>(double)X) { repamnt = (double)X; } 
				score += 0.2d * repamnt; } 
		}
		}
		else
		{
		        double repamnt = 0.0d;
				if(slt>5) {	
					j = vrs.Plrs[p].Ships[(int)slt-6]; 
					if(j>=0) { repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
					if(repamnt>(double)X) { repamnt = (double)X; } 
					score += 0.2d * repamnt; } }
				if(slt<11) {
					j = vrs.Plrs[p].Ships[(int)slt-4];
					if(j>=0) { repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
					if(repamnt>(double)X) { repamnt = (double)X; } 
					score += 0.2d * repamnt; } }
		}
		
		} // in play
		else
		{
    score = (double)X + ((double)X * (double)vrs.Plrs[p].ShipCtr()) * 0.2d;
		}
	
	} 
//-----------------------------------------------------------------------------------------
if(ID==1204 || ID==1215) //*HealShip5, *HealHull5
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		i = (int)X;
		// The heal is capped at the card's current defense; for 1204 it is further capped at the
		// base's missing HP.
		if(i > Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef)) { i = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef); }
		
		if(ID==1204) { if(i+Msc.RndDecr(vrs.Plrs[p].CrrHP) > Msc.RndDecr(vrs.Plrs[p].MaxHP)) { i = Msc.RndDecr(vrs.Plrs[p].MaxHP)-Msc.RndDecr(vrs.Plrs[p].CrrHP); } }
		score = (double)i*0.75d; 
		
		} // in play
		else
		{
		score = (double)X*0.75d;
		}
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1201) // *Regen
{
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	score = (double)X + ((double)X * (double)vrs.Plrs[p].ShipCtr()) * 0.25d;
	double repamnt = 0.0d;
	for(i=0;i<7;i++) { j = vrs.Plrs[p].Ships[i]; 
		if(j>=0) { repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].MaxDef)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrDef);
		           if(repamnt>(double)X) { repamnt = (double)X; } 
		           score += 0.2d * repamnt; } }
		} // in play
		else
		{
		score = (double)X + ((double)X * (double)vrs.Plrs[p].ShipCtr()) * 0.25d;
		}
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1202 || ID==1222) //*FastHeal5, *AoEHealShipSelf5
{
	int rep = (int)X;
	if(ID==1222) 
	   { int crdID = vrs.Plrs[p].DeckMaster[cid].CardID;
	     // Each own ship with the same CardID as this card adds 1 to the repair amount.
	     for(i=0;i<7;i++) { if(vrs.Plrs[p].Ships[i]>=0 && vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CardID==crdID) { rep++; }} }
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	score = (double)rep;
	double repamnt = 0.0d;
	repamnt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].MaxDef) - Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef);
	if(repamnt > (double)rep) { repamnt = (double)rep; }
	score += 0.35d * repamnt;
	} // in play
	else 
	{ score = (double)rep; }
	}
//-----------------------------------------------------------------------------------------

return score;


} //------ End of Autoscorer_03() - Assorted Or Ordered Alphabetically 

//***********************************************************************************************************************//

public static double AutoScorer_04(int p, int cid, int slt, int ID, double X) // Crew Standard
{
	// Attack, defense and lane-modifier abilities; same ownership prelude as the other groups.
	double score = 0.0d;

	int i = 0;
	boolean inplay = true;
	boolean owner_self = false;
	boolean owner_ally = false;
	boolean owner_enemy = false;
	boolean aiopp_ally = false;
	
// Tell whether the ability resolver is on a card in play
if(slt<0) { inplay = false; }

// Determine cards ownership in relation to the AI
if((p % 4)==vrs.ActPlr)  // Cards belonging to the AI player
{
	owner_self = true;
	if(vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) { aiopp_ally = true; }
	}
else                           // Cards belonging to opposing players
{
	if(vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) { owner_ally = true; }
	else { owner_enemy = true; }
}

//-----------------------------------------------------------------------------------------
if(ID==1272) //+Multitask - scaled by how large the fleet is.
{
	score = 0.35d * (double) vrs.Plrs[p].ShipCtr();
}
//-----------------------------------------------------------------------------------------
if(ID==1263) //*PermaShipBoost2
{
	score = 1.5d * ((double)X % 10.0d);
}
//-----------------------------------------------------------------------------------------
if(ID==1262) //*MoveShipsFromHand - worth more when lanes are open
{
	// In play seven lanes are counted, from the hand six; a full fleet scores 0 in play and below
	// 0 from the hand.
	if(inplay) { score = ((7.0d - (double)vrs.Plrs[p].ShipCtr()) * 2.5d); } else { score = ((6.0d - (double)vrs.Plrs[p].ShipCtr()) * 1.25d); }
}
//-----------------------------------------------------------------------------------------
if(ID==1261) //+ShipOffensePlus - normally a + to damage output
{
	if(inplay) 
	 {
		 int defopp = 0; 
			// Cross-datum
			int simLvl = (int)Math.floor((double)p/4d) - 1;
			if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
			if(vrs.Plrs[defopp].Ships[(int)slt-5]>=0) { score = 1.5d * (double)X; }
	 } 
	else
	{
	 score = 0.5d * (double)X;
	}
}
//-----------------------------------------------------------------------------------------
if(ID==1260) //*ShipOffenseBack
{
	if(inplay) 
	 {
		 int defopp = 0; 
			// Cross-datum
			int simLvl = (int)Math.floor((double)p/4d) - 1;
			if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
			if(vrs.Plrs[defopp].Ships[(int)slt-5]>=0) { score = ((double)X % 10.0d) * 2.5d; }
	 } 
	else
	{
	 score = ((double)X % 10.0d) * 0.75d;
	}
}
//-----------------------------------------------------------------------------------------
if(ID==1259) //*ShipOffenseToDef5
{
	int curratt = 0;
	if(inplay) { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt); } else { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack); }
	// The units digit weighs 2.5 when current attack is under X/4, else 0.5. E.g. X=24 makes the
	// threshold 6.
	if(curratt < (int)Math.floor((double)X/4.0d)) { score = score + (((double)X % 10.0d) * 2.5d); } else
	{ score = score + (((double)X % 10.0d) * 0.5d); }
}
//-----------------------------------------------------------------------------------------
if(ID==1245) //*HandPowerUpOpp
{
	 int defopp = 0; 
	 // Cross-datum
	 int simLvl = (int)Math.floor((double)p/4d) - 1;
	 if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	
	 int ctr = (int)X - vrs.Plrs[defopp].HandCtr() + vrs.Plrs[p].HandCtr();
	 int curratt = 0;
	 if(inplay) { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt); } else { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack); }
	 // ctr is X minus the defender's hand plus the owner's hand; each point above the card's
	 // attack gains 2, each point below costs 1.5, equality stays 0.
	 if(ctr > curratt) { score = score + ((double)(ctr-curratt) * 2.0d); }
	 if(ctr < curratt) { score = score + ((double)(ctr-curratt) * 1.5d); }
	 if(inplay && !owner_ally && !aiopp_ally) { score = score * 1.1d; } else { score = score * 0.85d; }
}
//-----------------------------------------------------------------------------------------
if(ID==1244) //*PowerUpOppShips
{
	 int defopp = 0; 
	 // Cross-datum
	 int simLvl = (int)Math.floor((double)p/4d) - 1;
	 if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	
	 // A card in play counts itself once on top of both fleets.
	 int ctr = 0; if(inplay) { ctr = 1; } ctr = ctr + vrs.Plrs[defopp].ShipCtr() + vrs.Plrs[p].ShipCtr();
	 int curratt = 0;
	 if(inplay) { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt); } else { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack); }
	
	 if(ctr > curratt) { score = score + ((double)(ctr-curratt) * 2.0d); }
	 if(ctr < curratt) { score = score + ((double)(ctr-curratt) * 1.5d); }
	 
	 // curratt is reused for defense here, with the gap weighted 0.5 above and 0.35 below.
	 if(inplay) { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef); } else { curratt = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Defense); }
	 if(ctr > curratt) { score = score + ((double)(ctr-curratt) * 0.5d); }
	 if(ctr < curratt) { score = score + ((double)(ctr-curratt) * 0.35d); }
	
	 if(inplay && !owner_ally && !aiopp_ally) { score = score * 1.1d; } else { score = score * 0.75d; }
}
//-----------------------------------------------------------------------------------------
if(ID==1242) // *StallAll5 - This is an attacker-favorable skill
{
	   int defopp = 0; 
	   // Cross-datum
	   int simLvl = (int)Math.floor((double)p/4d) - 1;
	   if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	 int[] shps = new int[]{-1,-1,-1};
	 // Up to three opposing ships are checked: the lane opposite and its two neighbours, with the
	 // edge lanes bounded by slt>5 and slt<11.
	 if(slt>5) { shps[0] = vrs.Plrs[defopp].Ships[(int)slt-6]; }
	 shps[1] = vrs.Plrs[defopp].Ships[(int)slt-5];
	 if(slt<11) { shps[2] = vrs.Plrs[defopp].Ships[(int)slt-4]; }
	 
	 int ctr = 0;
	 for(i=0;i<3;i++)
		{
		 if(shps[i]>=0 && vrs.Plrs[defopp].DeckMaster[shps[i]].HasAbilID(17)<1) // skip ships with ability 17
			{
		     ctr++;
		     score = score + (double)Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[shps[i]].CurrAtt) * 1.15d;
			}
		}
	 // With no eligible ship in range the score is a flat 5.
	 if(ctr==0) { score = 5.0d; }
	}
	else
	{
	score = 3.5d*(1.0d+(0.2d*(double)vrs.Plrs[defopp].ShipCtr()));
		}
	}
//-----------------------------------------------------------------------------------------
if(ID==1237) //*StallATT5
{
	   int defopp = 0; 
	   // Cross-datum
	   int simLvl = (int)Math.floor((double)p/4d) - 1;
	   if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	 int blckr = vrs.Plrs[defopp].Ships[(int)slt-5]; 
	 // An empty opposing lane costs 5; an occupied one leaves 0.
	 if(blckr>=0) { score = 0.0d; } else { score = score - 5.0d; }
	}
	else
	{
	score = 1.15d*(1.0d+(0.2d*(double)vrs.Plrs[defopp].ShipCtr()));
		}
	}
//-----------------------------------------------------------------------------------------
if(ID==1236) //+StallATTBlocker5
{
	   int defopp = 0; 
	   // Cross-datum
	   int simLvl = (int)Math.floor((double)p/4d) - 1;
	   if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	if(inplay && !owner_ally && !aiopp_ally) 
	{
	 int blckr = vrs.Plrs[defopp].Ships[(int)slt-5]; 
	 if(blckr>=0) {
		 // A blocker with ability 3 leaves 0; an empty lane earns 3.5.
		 if(vrs.Plrs[defopp].DeckMaster[blckr].HasAbilID(3)<1) { score = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) * 1.5d; }
	 } else 
	 { score = 3.50d; }
	} // inplay
	else
	{
	score = 0.75d*(1.0d+(0.2d*(double)vrs.Plrs[defopp].ShipCtr()));
		}
	}
//-----------------------------------------------------------------------------------------
if(ID==1233) //+SpreaderAttack5
// Hard for the AI to tune, so it is scored negatively for enemy owners.
{
		if(inplay) 
		{
		score = Math.floor((double)X*0.1d)*1.0d + (((double)X%10.0d)*0.75d);
		// This equals -0.75 times the score, so enemy-owned copies count against the AI.
		if(owner_enemy) { score = score - (score*1.75d); }
		} // inplay
		else
		{
		score = 0.0d;
		} 
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1231) //*FortifyProtect5
{
	if(inplay) 
 	{
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

		if(vrs.Plrs[defopp].Ships[(int)slt-5] >= 0) { score = (Math.floor((double)X*0.1d)*3.0d) + (((double)X%10.0d)*1.0d); } else
		{ score = (Math.floor((double)X*0.1d)*1.5d) + (((double)X%10.0d)*0.5d); }
	
	} // inplay
	else
	{
	    score = (Math.floor((double)X*0.1d)*1.25d) + (((double)X%10.0d)*0.4d);
	}
}
//-----------------------------------------------------------------------------------------
if(ID==1226) //*FlankATT
{
	if(inplay) 
	{
		// Only slots 6..10 have a struct opposite, Structs[slt-6] indexing the five struct slots;
		// other in-play slots keep 0.
		if(slt>=6 && slt<=10) {
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

		if(vrs.Plrs[defopp].Structs[(int)slt-6] >= 0) { score = 1.5d * (double)Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack); }
		} } // inplay
		else
		{
		    score = 0.75d * (double)Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack) ;
		}
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1224) //+SpecialATT5 - only scored in play when the opposing ship's attack reaches X.
{
	if(inplay) 
	{
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

		// The ship opposite must exist and its current attack must reach X.
		if(vrs.Plrs[defopp].Ships[(int)slt-5] >= 0 && Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[(int)slt-5]].CurrAtt) >= (int)X) { score = 1.5d * (double)Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack); }
		} // inplay
		else
		{
		    score = 0.75d * (double)Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack) ;
		}
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1223) //+HeavyATT5
{
	if(inplay) 
	{
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }

		// An occupied lane earns the units digit; an empty lane earns three times the tens digit.
		if(vrs.Plrs[defopp].Ships[(int)slt-5] >= 0) { score = 1.0d * ((int)X % 10); } else
		{ score = ((int)Math.floor((double)X*0.1d)*3.0d); }
		} // inplay
		else
		{
		    score = ((int)Math.floor((double)X*0.1d)*1.0d) + 0.35d * ((int)X % 10);
		}
	
	}
//-----------------------------------------------------------------------------------------
if(ID==1221) //+AoEATTAllyAll5 - there's no scenario where this doesn't add value.
{
		  score = ((int)Math.floor((double)X*0.1d)*1.5d) + 0.50d * ((int)X % 10);
		  // A lone ship cuts the value to 35%; otherwise each ship adds 10%.
		  if(inplay) 
		  { if(vrs.Plrs[p].ShipCtr()==1) { score = score * 0.35d; } else { score = score * (1.0d + (0.10d*(double)vrs.Plrs[p].ShipCtr())); }}
		  else { score = score * 0.35d * (1.0d + (0.20d*(double)vrs.Plrs[p].ShipCtr())); }
		} // AoEATTAllyAll5
//-----------------------------------------------------------------------------------------
if(ID==1219) //*MilkShip5
{
	if(inplay) 
	{
		int defopp = 0; 
		// Cross-datum
		int simLvl = (int)Math.floor((double)p/4d) - 1;
		if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
		
		int att = (int)Math.floor((double)X*0.1d);
		int def = ((int)X % 10);
		if(owner_ally || aiopp_ally)    { score = ((double)att * 0.75d + (double)def*0.25d) * (1.0d + (0.10d*(double)vrs.Plrs[p].ShipCtr())); } // *Hay
		else
		      {
			// When the defender holds more cards than the owner, attack is weighted 1.5 and each
			// own ship adds 20%.
			if(vrs.Plrs[defopp].HandCtr() > vrs.Plrs[p].HandCtr())  { score = ((double)att * 1.50d + ((double)def*0.125d)) * (1.0d + (0.20d*(double)vrs.Plrs[p].ShipCtr())); }// *Milk 
			else                                                  { score = ((double)att * 0.375d + ((double)def*0.50d)) * (1.0d + (0.10d*(double)vrs.Plrs[p].ShipCtr())); }// *Hay
		      }
		} // inplay
		else
		{
		    int att = (int)Math.floor((double)X*0.1d);
			int def = ((int)X % 10);
			score = ((double)att * 0.75d + (double)def*0.25d) * (1.0d + (0.10d*(double)vrs.Plrs[p].ShipCtr()));
		}
	
	} // MilkShip5
//-----------------------------------------------------------------------------------------
if(ID==1216) //*GainATT5
{
	int crr = 0;
	if(inplay) { crr = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt); } else { crr = Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].Attack); }
	
	int tar = vrs.Plrs[p].HandCtr() + (int)X;
	if(tar > crr) { score = (tar-crr) * 1.5d; } // Scores consist of the increment over current stat value
	if(!inplay) { score = score * 0.75d; }
	}
//-----------------------------------------------------------------------------------------
if(ID==1211) //+Block5
{
	int defopp = 0; 
	// Cross-datum
	int simLvl = (int)Math.floor((double)p/4d) - 1;
	if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	
	int att = (int)Math.floor((double)X*0.1d);
	int def = ((int)X % 10);
	
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		int blckr = vrs.Plrs[defopp].Ships[(int)slt-5];
		if(blckr >= 0) { 
			// The bonus attack is capped at the blocker's attack.
			if(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) < att) { att = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt); } // cuts off instant-kills
			score = ((double)att * 2.00d) + ((double)def*0.65d);
			if(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrDef) <= (int)def) { score = score + 10.0d; } // Kills opp
			} 
		else  { score = ((double)att * 0.30d) + ((double)def*0.10d); } // shp value
		} // inplay
		else
		{
		score = (att * 0.75d + def*0.25d) * (1.0d + (0.10d*(double)vrs.Plrs[defopp].ShipCtr()));
		}
	
	} // Block5
//-----------------------------------------------------------------------------------------
if(ID==1206 || ID==1212 || ID==1240 || ID==1241) //*DoubleBreakAll5 +RetaliationDoubleBreak5, *1FastBlock5, +DoubleBreak5, +*BonusShipDef5 
// May have issues with neural defaulting to abilID of 1 or 2.
{
	int defopp = 0; 
	// Cross-datum
	int simLvl = (int)Math.floor((double)p/4d) - 1;
	if(simLvl<0) { defopp = vrs.ActPlr; if(owner_self) { defopp = vrs.AiOpp; }} else {defopp = vrs.SimOpp[simLvl]; }
	
	int att = (int)Math.floor((double)X*0.1d);
	int def = ((int)X % 10);
	
	if(inplay && !owner_ally && !aiopp_ally) 
	{
		if(ID==1206 || ID==1240) {
		int blckr = vrs.Plrs[defopp].Ships[(int)slt-5];
		if(blckr >= 0) { 
			if(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) <= Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt)) { att = 0; } // cuts off instant-kills
			if(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrDef) <= Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef) ) { def = 0; } // cuts off instant-kills
			if(ID==1206)  { score = (double)att * 1.1d + (double)def*0.4d;  }
			if(ID==1240)  { score = (double)def * 1.1d + (double)att*0.4d;  }
			}  else  
			{ if(ID==1206)  { score = ((double)att * 0.30d) + ((double)def*0.10d); }  // shp value
			  if(ID==1240)  { score = ((double)def * 0.30d) + ((double)att*0.10d); }
			}
		}
		if(ID==1212){ score = (double)att * 1.30d + (double)def*0.50d;   }
		// When the defender has more ships, the attack digit is scored; otherwise the defense
		// digit.
		if(ID==1241){ if(vrs.Plrs[defopp].ShipCtr() > vrs.Plrs[p].ShipCtr()) { score = (double)att* 1.5d;   } else  // saturation
			                                                                { score = (double)def* 0.65d;  }         }
		
		} // inplay
		else
		{
		if(ID==1206) { score = (att * 0.30d + def*0.10d) * (1.0d + (0.10d*(double)vrs.Plrs[defopp].ShipCtr())); }
		if(ID==1240) { score = (def * 0.30d + att*0.10d) * (1.0d + (0.10d*(double)vrs.Plrs[defopp].ShipCtr())); }
		if(ID==1212) { score = (double)att * 1.00d + (double)def*0.35d;   }
		if(ID==1241) { if(vrs.Plrs[defopp].ShipCtr() > vrs.Plrs[p].ShipCtr()) { score = (double)att * 1.0d;   } else  // saturation
			                                                                { score = (double)def * 0.35d;  }         }
		}
	
	} // DoubleBreak group
//-----------------------------------------------------------------------------------------

return score;


} //------ End of Autoscorer_04() - Force-Resolve, Utility calls. 

}


//***********************************************************************************************************************//
