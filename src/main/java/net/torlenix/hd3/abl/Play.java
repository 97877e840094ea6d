/*
 * Resolves one triggered card ability against the shared game state held in `vrs.Plrs`. `PlayABs`
 * works out three things from the player index: whether this is the real game or a simulation
 * copy, which block of four players it acts on, and which player is the opponent. It then maps
 * variant ability ids onto a shared handler id and switches on that id. Each case reads and
 * changes ships, structures, hand, deck, scrapyard, eng stocks and card data, handing HP, base,
 * eng and card-removal changes to the `AblFnc` helpers. Most cases decode `abVal` digit by digit,
 * and the ability glow and sounds are played only when `simLvl` is negative.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Holds only the static dispatcher `PlayABs` and keeps no state of its own; all data it reads and
 * writes lives in `vrs`.
 */
public class Play
{
/**
 * `plr` is the acting player index, where 0-3 are the real game and each block of four above is
 * one simulation level. `card` indexes the player's `DeckMaster`/`DataMaster`. `slot` is the board
 * position: structures use 0-4 and ships use 5-11, which map to `Ships[slot - 5]`. `abID` picks
 * the ability and `abVal` is its parameter, usually read as decimal digits.
 */
public static void PlayABs(int plr, int card, int slot, int abID, int abVal)
{
 int Poff, tarplr, ctr, ctr2, i, j, k, sh, simLvl, unwavering, tarcrd, rnd, strongvs, shield, dam, rep, hpgain, tarRec,
 psv, val, structctr, psvID, psvVal, dc, sc, oppctr, oppamnt, plrctr, plramnt, psubtype, majR, minR, cls, rce, crdID;
 int vsRace, vsAmnt, att, def, shipctr, sslot, cid, abil, acticost, blckr, drain, gain, majr, minr, rndA, rndD;
 int CurrAtt, CurrDef, abtype, Newatt, Newdef, genRace, perctr, race, totctr, engstock, maxlower, amc;
 int minrace, majrace, minctr, majctr, engamnt, maxamnt, majeng, mineng, shCtr, sCtr, sCst, rndS;
 boolean structz, canAbsorb, upd;
 boolean[] tgts, opptar, plrtar;
 int[] tgtz, neighs, blckrs;
 
 // Example: plr 2 gives floor(0.5) - 1 = -1, the real game; plr 6 gives 0; plr 9 gives 1. A
 // negative value switches on glow, sounds and renders throughout the switch.
 simLvl = (int) Math.floor((double)plr / 4d) - 1; //-1 when used in normal situation, >= 0 for simulations
 // First index of the four-player block holding plr: simLvl -1 gives 0, 0 gives 4, 1 gives 8.
 // Every loop from Poff to Poff + 3 therefore only visits players of the same game or simulation.
 Poff = 4 + simLvl * 4;
 tarplr = 0;
 shield = -1;
 tarcrd = -1;
 abil = abID;
  
 if (simLvl < 0)
 {
  // Real game: the opponent is whichever of the bottom and top player is not the actor.
  if (plr == vrs.BtmPlr) tarplr = vrs.TopPlr; else tarplr = vrs.BtmPlr;  
 }
 else
  tarplr = vrs.SimOpp[simLvl];
  
  
 // Variant ids are folded onto a shared case by setting abil, while abID keeps the original id so
 // each case can still branch on the variant. Ids not listed here are handled under their own
 // number.
 if (abID == 403) abil = 401;
 if (abID == 411) abil = 401;
 if (abID == 412) abil = 400;
 if (abID == 413) abil = 404;
 if (abID == 417) abil = 401;
 if (abID == 418) abil = 401;
 if (abID == 422) abil = 414;
 if (abID == 423) abil = 421;
 if (abID == 426) abil = 421;
 if (abID == 428) abil = 404;
 if (abID == 431) abil = 402;
 if (abID == 434) abil = 401;
 if (abID == 438) abil = 437;
 if (abID == 440) abil = 437;
 if (abID == 450) abil = 402;
 if (abID == 451) abil = 439;
 if (abID == 452) abil = 439;
 if (abID == 455) abil = 439;
 if (abID == 456) abil = 454;
 if (abID == 460) abil = 454;
 if (abID == 461) abil = 439;
 if (abID == 464) abil = 439;
 

 switch (abil)
 {
  case 400: //Repair all of your team's ships by Val (multiplied by number of structures for 412)
   // Example: abVal 2 with 3 own structures repairs every ship by 6.
   if (abID == 412) abVal *= vrs.Plrs[plr].StructCtr();
   if (abVal > 0)
   {
	// Teammates here include plr itself, because its Team equals its own Team.
	for (i = 0 + Poff; i < 4 + Poff; i++)
	{
     if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
     {
      for (j = 0; j < 7; j++)
      {
       // Ship lane j sits at board slot j + 5; mode 2 is the repair mode also used by 438 below.
       if (vrs.Plrs[i].Ships[j] >= 0) AblFnc.ShipHPupdater(plr, i, 2, 0, abVal, vrs.Plrs[i].Ships[j], j + 5, card, slot);
      }
     }
	}
   }
   // Glow and sound are only produced in the real game, so simulations change state without any
   // feedback.
   if (simLvl < 0) 
   {
	// Glow length on the acting card, scaled by the global combat animation factor; the same
	// expression is used by every case.
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	Snd.PlaySnd(3);
   }
   break;
    
    
  case 401: //Damage opposing ships/base: 401 ship in lane, 403 lane and adjacent, 411 all ships and base, 417/434 base, 418 random ship
   tgts = new boolean[32]; //8 entries per player: 7 ships + base
   for (i = 0; i < 32; i++) tgts[i] = false;   
   dam = abVal;
   
   // Target index is (player % 4) * 8 + lane. Example: tarplr 1 and slot 7 give 8 + 2 = 10. A lane
   // only becomes a target when it holds a ship.
   if ((abID == 401) && (vrs.Plrs[tarplr].Ships[slot - 5] >= 0)) tgts[(tarplr % 4 * 8) + slot - 5] = true;
   
   if (abID == 403)
   {
	if (vrs.Plrs[tarplr].Ships[slot - 5] >= 0) tgts[(tarplr % 4 * 8) + slot - 5] = true;
	// slot > 5 means a lane exists on the left and slot < 11 means one exists on the right, so
	// lanes 0 and 6 have only one neighbour.
	if ((slot > 5) && (vrs.Plrs[tarplr].Ships[slot - 6] >= 0)) tgts[(tarplr % 4 * 8) + slot - 6] = true;
	if ((slot < 11) && (vrs.Plrs[tarplr].Ships[slot - 4] >= 0)) tgts[(tarplr % 4 * 8) + slot - 4] = true;
   }  
   if (abID == 411)
   {
    for (i = 0; i < 7; i++)
    { 
     if (vrs.Plrs[tarplr].Ships[i] >= 0) tgts[(tarplr % 4 * 8) + i] = true; //All Ships
    }
	// Entry 7 of each player's block of eight stands for the base.
	tgts[(tarplr % 4 * 8) + 7] = true; //Base too
   }
   if ((abID == 417) || (abID == 434))
   {
    tgts[(tarplr % 4 * 8) + 7] = true; //Base
    // Example: abVal 2 with 3 own structures deals 5 to the opposing base.
    if (abID == 434) dam = abVal + vrs.Plrs[plr].StructCtr();
   }
   if ((abID == 418) && (vrs.Plrs[tarplr].ShipCtr() > 0)) //Random ship
   {
	// Prandom's upper bound is exclusive (0-6 here). The loop redraws until it hits an occupied
	// lane, so it ends only because ShipCtr() above reported at least one ship.
	rnd = Cups.Prandom(0, 7, simLvl);
	while (vrs.Plrs[tarplr].Ships[rnd] < 0) rnd = Cups.Prandom(0, 7, simLvl);
	tgts[(tarplr % 4 * 8) + rnd] = true;
   }
   
   // All targets are collected before any damage is dealt, so a ship destroyed mid-loop cannot
   // shift which later lanes are hit. Only tarplr's entries were set, so only tarplr is damaged
   // even though the whole block is walked.
   for (j = 0 + Poff; j < 4 + Poff; j++)
   {
	for (i = 0; i < 8; i++)
	{
     if (tgts[(j % 4 * 8) + i])
	 {
      // Entry 7 goes to the base updater; entries 0-6 go to the ship in that lane at board slot i
      // + 5.
      if (i == 7)
       AblFnc.BaseHPupdater(plr, j, 0, dam, card, slot);
      else
       AblFnc.ShipHPupdater(plr, j, 0, 0, dam, vrs.Plrs[j].Ships[i], i + 5, card, slot);
	 }
	}
   }
   if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   break;
   
   
  case 402: //Repair own base (431: per own team ship sharing a race, 450: per hand card)
   rep = abVal;
   // Example: card races 2/4 and three teammate ships, of which two carry race 2 or 4 as either
   // race, give rep = 2 * abVal.
   if (abID == 431)
   {
	rep = 0;	
	majR = vrs.Plrs[plr].DeckMaster[card].MajRace;
	minR = vrs.Plrs[plr].DeckMaster[card].MinRace;
	// With no real minor race, both comparisons below collapse to matching the major race only.
	if ((minR == 0) || (minR == 9)) minR = majR;
	   
	for (i = 0 + Poff; i < 4 + Poff; i++)
	{
     if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
     {
      for (j = 0; j < 7; j++)
      {
	   k = vrs.Plrs[i].Ships[j];
	   if (k >= 0)
	   {
		if ((vrs.Plrs[i].DeckMaster[k].MajRace == majR) || (vrs.Plrs[i].DeckMaster[k].MajRace == minR) || 
		(vrs.Plrs[i].DeckMaster[k].MinRace == majR) || (vrs.Plrs[i].DeckMaster[k].MinRace == minR)) rep += abVal;
	   }
      }
     }
	}   					
   }
   // Example: abVal 2 with 5 hand cards repairs 10.
   if (abID == 450) rep = abVal * vrs.Plrs[plr].HandCtr(); //rep * hand size
	
   // A zero total, such as an empty hand for 450, skips the heal, the glow and the sound.
   if (rep > 0) 
   {
	AblFnc.BaseHPupdater(plr, plr, 2, rep, card, slot);
	if (simLvl < 0)
	{
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	 Snd.PlaySnd(3);
	}
   }
   break;
  
  
  case 404: //Raise own base defense (413: by scrapyard size, 428: by structure and ship counts)
   hpgain = abVal;

   if (abID == 413)
   {
    // Units digit is the scrapyard step and tens the gain per step. Example: abVal 23 with 7
    // scrapped cards gives 7 / 3 = 2 steps, times 2 = 4. Integer division applies here.
    hpgain = (int) Math.floor(vrs.Plrs[plr].ScrapCtr() / (abVal % 10)) * (int) Math.floor(abVal / 10);	
	if ((vrs.Plrs[plr].ScrapCtr() > 0) && (hpgain == 0)) hpgain = 1;	//at least 1 if the scrapyard is not empty
   }
   if (abID == 428)
   {			
	// Example: abVal 123 gives 2 per structure (tens), 1 per ship (hundreds) and a flat 3 (units);
	// 2 structures and 4 ships yield 4 + 4 + 3 = 11.
	hpgain = (int) Math.floor((double) (abVal % 100) * (double) 0.1) * vrs.Plrs[plr].StructCtr(); //per structure
	hpgain += (int) Math.floor((double) abVal * (double) 0.01) * vrs.Plrs[plr].ShipCtr(); //per ship
	hpgain += abVal % 10; //flat bonus
   }
   // Mode 3 is the defense-raising mode, also used by 424, 429 and 470.
   if (hpgain > 0) AblFnc.BaseHPupdater(plr, plr, 3, hpgain, card, slot);
   
   if (simLvl < 0)
   {
    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	Snd.PlaySnd(3);
   }
   break;
   
   
  case 405: //Gain abVal eng of the major race
   // Races are numbered from 1 while eng stacks are indexed from 0, hence the minus one.
   j = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
   AblFnc.EngStockUpdater(plr, 0, j, abVal);
   
   if (simLvl < 0) 
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    // The effect id is the stack index plus 9, the same offset used by 415, 458, 465 and 466.
    UI.FxInsert(plr, slot, j + 9);	  
	Snd.PlaySnd(17);
   }
   break;
   
   
  case 406: //Destroy opposing ship in lane unless shielded or unwavering; a shield loses one point instead
   // The opposing ship in this card's lane; Ships uses the same lane index on both sides.
   tarcrd = vrs.Plrs[tarplr].Ships[slot - 5];
   if (tarcrd >= 0)
   {
	// HasAbilID returns a negative value when the ability is absent; for ability 3 the value is
	// the shield count, so a shield of 0 counts as no shield below.
	shield = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(3);
	unwavering = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(18);		
	if ((shield <= 0) && (unwavering < 0))
	{
	 // When the target lacks ability 5, it is given ability 5 with value abVal + 10 before it
	 // leaves play.
	 tarRec = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(5);
	 if (tarRec < 0) 
	 {
	  vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 5, abVal + 10, -1, -1);
	 }
	 // Removal goes through CardExitInit using the target's board slot, which equals this card's
	 // slot because the lanes line up.
	 AblFnc.CardExitInit(tarplr, slot);
	 if (simLvl < 0)
	 {
	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  UI.FxInsert(tarplr, slot, 6);
	  Snd.PlaySnd(20);
	 }
	}
	else
	{
	 // An unwavering ship without shields is left untouched; the glow still plays.
	 if (shield > 0)
	 {
	  vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 3, shield - 1, -1, -1);
	  if (simLvl < 0)
	  {
	   UI.FxInsert(tarplr, slot, 18);
	   Snd.PlaySnd(16);
	  }
	 }
	 if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	}
   }
   break;
   
   
  case 407: //Boost own team's ships of class abVal/100 (0 = all) by att/def
   // Example: abVal 312 gives cls 30, att 1, def 2. A cls of 0 lets every ship through.
   cls = (int) Math.floor((double)abVal * (double)0.01) * 10;
   att = (int) Math.floor((double)(abVal % 100) * (double)0.1);
   def = abVal % 10;
	 
   for (i = 0 + Poff; i < 4 + Poff; i++)
   {
	if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
    {
     for (j = 0; j < 7; j++)
	 {
	  k = vrs.Plrs[i].Ships[j];
	  if (k >= 0)
	  {
	   // Keeps the tens digit of SubType. Example: SubType 435 becomes 430, and 430 % 100 = 30
	   // matches cls 30.
	   psubtype = (int) Math.floor((double) vrs.Plrs[i].DeckMaster[k].SubType * (double) 0.1) * 10;
	   if ((psubtype % 100 == cls) || (cls == 0)) AblFnc.ShipHPupdater(plr, i, 3, att, def, k, j + 5, card, slot);
	  }
	 }
	}
   }
   if (simLvl < 0)
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }   
   break;
   
  
 case 408: //Boost this card per own team ship of race abVal/100 (0 = any)
  // Example: abVal 213 means race 2, +1/+3 per matching ship. This card counts itself if it is a
  // ship of that race.
  rce = (int) Math.floor((double)abVal * (double)0.01);
  att = (int) Math.floor((double)(abVal % 100) * (double)0.1);
  def = abVal % 10;
  ctr = 0;
	 
  for (i = 0 + Poff; i < 4 + Poff; i++)
  {
   if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
   {
    for (j = 0; j < 7; j++)
	{
	 k = vrs.Plrs[i].Ships[j];
	 if ((k >= 0) && ((vrs.Plrs[i].DeckMaster[k].MajRace == rce) || (vrs.Plrs[i].DeckMaster[k].MinRace == rce) || (rce == 0))) ctr += 1;
	}
   }
  }
  // Passing card and slot as both target and source boosts this card itself. Example: 3 matching
  // ships with abVal 213 give +3/+9.
  if (ctr > 0) AblFnc.ShipHPupdater(plr, plr, 3, att * ctr, def * ctr, card, slot, card, slot);
  if (simLvl < 0) 
  {
   vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
  }
  break;       
   
  
 case 409: //Boost this card by N/M if an opposing ship is in lane
  tarcrd = vrs.Plrs[tarplr].Ships[slot - 5];
  if (tarcrd >= 0)
  {
   // Example: abVal 21 gives +2/+1, applied only when the opposing lane is occupied.
   att = (int) Math.floor((double)abVal * (double)0.1);
   def = abVal % 10;
   AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
   if (simLvl < 0)
   {
    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }
  }   
  break;
   
   
  case 410: //Grant "CanAttack" to all your team's ships
   for (i = 0 + Poff; i < 4 + Poff; i++)
   {
    if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
    {
     for (j = 0; j < 7; j++)
	 {
	  k = vrs.Plrs[i].Ships[j];
	  if (k >= 0) 
	  {
	   // Every team ship is readied; effect 1 marks each readied lane at board slot j + 5.
	   vrs.Plrs[i].DeckMaster[k].CanAttack = true;
       UI.FxInsert(i, j + 5, 1);
      }
	 }
    }
   }
   if (simLvl < 0)
   {
 	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	Snd.PlaySnd(19);
   }
   break;
  
  
  case 414: //Draw the top deck card (422: only if the scrapyard is larger than the deck)
  {   
   boolean cardOK = true;
   
   // For 422 the draw is blocked unless the scrapyard holds strictly more cards than the deck.
   if (abID == 422)
   if (vrs.Plrs[plr].ScrapCtr() <= vrs.Plrs[plr].DeckCtr()) cardOK = false;
   
   // The hand holds at most 8 cards, indices 0-7.
   if ((cardOK) && (vrs.Plrs[plr].DeckCtr() > 0) && (vrs.Plrs[plr].HandCtr() < 8)) //Draw card if deck not empty and hand not full
   {
    // The top of the deck is the last used entry; it moves to the first free hand index and the
    // deck entry is cleared to -1.
    vrs.Plrs[plr].Hand[vrs.Plrs[plr].HandCtr()] = vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr() - 1];
    vrs.Plrs[plr].Deck[vrs.Plrs[plr].DeckCtr() - 1] = -1;
    vrs.Plrs[plr].SetDeckCtr(vrs.Plrs[plr].DeckCtr() - 1);
	
	int h = vrs.Plrs[plr].HandCtr();
	// For a human player in the real game, the new card is rendered into hand bitmap 106 and the
	// hand counter is not advanced on this path. AI players and simulations advance the counter at
	// once.
	if ((!vrs.Plrs[plr].AI) && (simLvl < 0)) 
	{
	 CmbFnc.HandAnimInit();
	 // Hand cards sit three per row on a 154-pixel grid. Example: h = 4 gives column 1 and row 1,
	 // so x = 156 and y = 156.
	 Crd.CrdRnd(2 + (h % 3) * 154, 2 + (int) Math.floor((double) h / (double) 3) * 154,
 	 150, h, 5, vrs.BMD[106].Pmap);
	 Cmb.Draw106 = true;
	}			
	else
		vrs.Plrs[plr].SetHandCtr(h + 1);
	
	if (simLvl < 0) 
	{
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	 Snd.PlaySnd(2);
	}
   }
  }
  break;
  
  
  case 415: //Gain Eng major + minor
   i = vrs.Plrs[plr].DeckMaster[card].MajRace - 1;
   j = vrs.Plrs[plr].DeckMaster[card].MinRace - 1;
   // A minor race of 0 gives -1 here, which is remapped to stack 8. Example: abVal 23 adds 2 to
   // the major stack and 3 to the minor stack.
   if (j < 0) j = 8;
   AblFnc.EngStockUpdater(plr, 0, i, (int) Math.floor((double) abVal * (double) 0.1) );
   AblFnc.EngStockUpdater(plr, 0, j, abVal % 10);
   
   if (simLvl < 0) 
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    UI.FxInsert(plr, slot, i + 9);	  
	Snd.PlaySnd(17);
   }
   break;   
   
   
   case 416: //CrdType 1: boost self if Structs[slot - 6] is occupied; otherwise boost the ship at Ships[slot + 1]
    att = (int) Math.floor((double) abVal * (double) 0.1);
	def = abVal % 10;
	
	if (vrs.Plrs[plr].DeckMaster[card].CrdType == 1)
	{
	 // Only ship slots 6-10 are checked, and they map onto Structs[0]-Structs[4].
	 if ((slot >= 6) && (slot <= 10) && (vrs.Plrs[plr].Structs[slot - 6] >= 0)) 
	 {
	  AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
	  if (simLvl < 0)
	  {
	   vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  }
	 }
	}
	else
	{
	 if (vrs.Plrs[plr].Ships[slot + 1] >= 0)
	 {
	  // The ship in Ships[slot + 1] is board slot slot + 6.
	  AblFnc.ShipHPupdater(plr, plr, 3, att, def, vrs.Plrs[plr].Ships[slot + 1], slot + 6, card, slot);
	  if (simLvl < 0)
	  {
 	   vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  }
	 }
	}
	break;
   
   
  case 419: //Boost adjacent own ships (CrdType 2: the three ships from Ships[slot])
	att = (int) Math.floor((double) abVal * (double) 0.1);
	def = abVal % 10;
	
	tgtz = new int[3];
	tgtz[0] = -1; tgtz[1] = -1; tgtz[2] = -1;
	if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2)
	{
	 // For CrdType 2 the card sits in a structure slot 0-4, so lanes slot to slot + 2 stay inside
	 // 0-6.
	 tgtz[0] = slot + 0; tgtz[1] = slot + 1; tgtz[2] = slot + 2;
	}
	else
	{
	 // Other card types boost only their left and right lanes, with the same edge limits as 403.
	 if (slot > 5) tgtz[0] = slot - 6;
	 if (slot < 11) tgtz[1] = slot - 4;
	}
	  
    for (i = 0; i < 3; i++)
	{	
	 // Entries of -1 are skipped; a lane is boosted only when it holds a ship, at board slot
	 // tgtz[i] + 5.
	 if ((tgtz[i] >= 0) && (vrs.Plrs[plr].Ships[tgtz[i]] >= 0))
	  AblFnc.ShipHPupdater(plr, plr, 3, att, def, vrs.Plrs[plr].Ships[tgtz[i]], tgtz[i] + 5, card, slot);	  
	}
	
	if (simLvl < 0)
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    }   
    break;
   

   case 420: //Remove abVal eng from the opposing stock
	// Removes abVal from the opponent's eng stock at index 8.
	AblFnc.EngStockUpdater(tarplr, 1, 8, abVal);
	if (simLvl < 0)
	{
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
 	 Snd.PlaySnd(18);
	}
	break;
	
	
   case 421: //Weaken opposing ship in lane & adjacent (426: lane only, swapped values; 423: neutralize instead); shields absorb first
    // Example: abVal 21 gives -2/-1, and 426 swaps the digits to -1/-2.
    att = (int) Math.floor((double) abVal * (double) 0.1);
	def = abVal % 10;
	if (abID == 426) //swaps atk/def, only middle one
	{
	 att = abVal % 10;
	 def = (int) Math.floor((double) abVal * (double) 0.1);
	}
	tgtz = new int[3];
	
	tgtz[0] = -1; tgtz[1] = -1; tgtz[2] = -1;
	if (slot > 5) tgtz[0] = slot - 6;
	tgtz[1] = slot - 5;
	if (slot < 11) tgtz[2] = slot - 4;
	// 426 hits only the lane directly opposite.
	if (abID == 426) {tgtz[0] = -1; tgtz[2] = -1;}
	
    for (i = 0; i < 3; i++)
	{	
	 if ((tgtz[i] >= 0) && (vrs.Plrs[tarplr].Ships[tgtz[i]] >= 0))
	 {
	  shield = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgtz[i]]].HasAbilID(3);
	  // A shield absorbs the whole effect on that ship and loses one point.
	  if (shield > 0)
	  {
	   vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgtz[i]]].AbilModif(false, 3, shield - 1, -1, -1);
	   if (simLvl < 0)
	   {
	    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
  	    UI.FxInsert(tarplr, slot, 18);
        Snd.PlaySnd(16);
       }
	  }
	  else
	  {
	   // The weakening is a mode 3 boost with negated values.
	   if ((abID == 421) || (abID == 426)) AblFnc.ShipHPupdater(plr, tarplr, 3, -att, -def, vrs.Plrs[tarplr].Ships[tgtz[i]], tgtz[i] + 5, card, slot);
	   if (abID == 423) //Neutralize
	   {
	    unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgtz[i]]].HasAbilID(18);
	    // Unwavering ships ignore neutralizing.
	    if (unwavering < 0)
	    {
 	     vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgtz[i]]].CanAttack = false;
         vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[tgtz[i]]].CanUseActi = false;
		 // After a neutralize, the aura check runs with trigger 20 on that board slot; 433 and 444
		 // do the same.
		 Proc.GlobalAuraCheck(20, tarplr, tgtz[i] + 5, simLvl);
	     UI.FxInsert(tarplr, tgtz[i] + 5, 6);
         if (simLvl < 0) Snd.PlaySnd(16);
	    }
	   }
	  }
	 }	  
	}
	
	if (simLvl < 0)
    {
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    }   
    break;
	
	
	case 424: //Empty the team's eng stocks and gain the total plus abVal as defense
	 def = abVal;
	 // The loop has no team check: it empties the stocks of every active, living player in the
	 // block, opponents included. Each stack is decoded to add it up and written back as an
	 // encoded zero.
	 for (i = 0 + Poff; i < 4 + Poff; i++)
	 {
      if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive)
      {
       for (j = 0; j < 8; j++)
	   {
	    def += Msc.RndDecr(vrs.Plrs[i].EngStock[j]);
		vrs.Plrs[i].EngStock[j] = Msc.RndEncr(0);
	   }
      }
	 }
	 // CrdType 2 cards put the defense on their base; others put it on themselves.
	 if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2)
	 {
	  AblFnc.BaseHPupdater(plr, plr, 3, def, card, slot);
	 }
	 else
	 {
	  AblFnc.ShipHPupdater(plr, plr, 3, 0, def, card, slot, card, slot);
	 }
	 
	 if (simLvl < 0)
     {
 	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  Snd.PlaySnd(18);
     }
	break;
	
	
	case 425: //boost all your team's ships by AbVal1/2
	 // The digits are read the other way round from most cases. Example: abVal 12 gives +2 attack
	 // and +1 defense.
	 att = abVal % 10;
	 def = (int) Math.floor((double) abVal * (double) 0.1);
	 structz = false;
	 if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) structz = true; //CrdType 2 boosts every ship, others skip themselves
	 
	 for (i = 0 + Poff; i < 4 + Poff; i++)
     {
      if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
      {
       for (j = 0; j < 7; j++)
	   {
        if (vrs.Plrs[i].Ships[j] >= 0)
	    {
		 if (structz)
		  AblFnc.ShipHPupdater(plr, i, 3, att, def, vrs.Plrs[i].Ships[j], j + 5, card, slot);
		 else
		 {
		  // Only the acting card itself is skipped; other ships of plr and of teammates are still
		  // boosted.
		  if ((plr != i) || (card != vrs.Plrs[i].Ships[j])) //All other ships
		  AblFnc.ShipHPupdater(plr, i, 3, att, def, vrs.Plrs[i].Ships[j], j + 5, card, slot);
		 }
		}
	   }
      }
     }
	 
	 if (simLvl < 0)
     {
 	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     }
	break;
	
	
	case 427: //Add val shield points to all own ships (passive 3 only)
     // Example: abVal 302 is passive 3 with value 2, adding 2 shield points to each own ship. Any
     // other hundreds digit makes the loop do nothing.
     psv = (int) Math.floor((double) abVal * (double) 0.01);
	 val = abVal % 100;
	 
	 for (i = 0; i < 7; i++)
     {
      if ((vrs.Plrs[plr].Ships[i] >= 0) && (psv == 3))
	  {	
	   j = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].HasAbilID(3);
	   // A ship with no shield starts from 0, so the new value is the old count plus val.
	   if (j < 0) j = 0;
	   vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[i]].AbilModif(false, 3, j + val, -1, -1);
       UI.FxInsert(plr, i + 5, 18);
	  }
     }
	 
	 if (simLvl < 0)
     {
 	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  Snd.PlaySnd(41);
     }
	break;
	
	
	case 429: //Gain defense of abVal plus scrapyard size
	   // Example: abVal 2 with 6 scrapped cards gives 8 defense.
	   def = abVal + vrs.Plrs[plr].ScrapCtr();
	   if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2)
	   {
        AblFnc.BaseHPupdater(plr, plr, 3, def, card, slot);
	   }
	   else
	   {
        AblFnc.ShipHPupdater(plr, plr, 3, 0, def, card, slot, card, slot);
	   }
	   if (simLvl < 0)
  	   {
 	   vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
  	   }
	   break;
   
     
   case 430: //Move up to abVal cards from the opposing deck to its scrapyard
	 dc = vrs.Plrs[tarplr].DeckCtr();
	 sc = vrs.Plrs[tarplr].ScrapCtr();
	 // The count is clipped to the opponent's deck size; an empty deck skips the move.
	 if (abVal > dc) abVal = dc;
	
	 if (abVal > 0)
	 {
	  // Top cards are taken from the end of the deck first. The deck entries are not cleared;
	  // lowering the deck counter drops them from use.
	  for (i = 0; i < abVal; i++)
	   vrs.Plrs[tarplr].Scrap[sc + i] = vrs.Plrs[tarplr].Deck[dc - 1 - i];
	   
	  vrs.Plrs[tarplr].SetDeckCtr(dc - abVal);
	  vrs.Plrs[tarplr].SetScrapCtr(sc + abVal);
	  // The scrapyard is re-rendered and the aura check runs with trigger 21 once for the whole
	  // batch.
	  Crd.ScrapRnd(tarplr);
 	  Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
	  if (simLvl < 0) Snd.PlaySnd(1);
	 }
	 if (simLvl < 0)
     {
 	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  UI.FxInsert(tarplr, 21, 6);
     }
	break;
	
	
	case 432: //Destroy random structures on both sides
	 oppctr = vrs.Plrs[tarplr].StructCtr();
	 oppamnt = (int) Math.floor((double) abVal * (double) 0.1);
	 plrctr = vrs.Plrs[plr].StructCtr();
	 plramnt = abVal % 10;
	
     // A structure casting this does not count itself, so it is never picked.
     if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2) plrctr--; //Never destroys itself
	 // Example: abVal 21 against 3 opposing structures and 1 own structure destroys 2 of theirs
	 // and 1 of ours.
	 if (oppamnt > oppctr) oppamnt = oppctr;
	 if (plramnt > plrctr) plramnt = plrctr;
	 opptar = new boolean[5]; //Struct Targets
	 plrtar = new boolean[5]; //Struct Targets
	 for (i = 0; i < 5; i++) 
	 {
	  opptar[i] = false;
      plrtar[i] = false;
	  
	  // Marks each occupied structure slot as a candidate; for CrdType 2 the card's own slot is
	  // left out.
	  if (vrs.Plrs[tarplr].Structs[i] >= 0) opptar[i] = true;
	    
	  if (vrs.Plrs[plr].Structs[i] >= 0)
	  {
	   if (vrs.Plrs[plr].DeckMaster[card].CrdType == 2)
	   {
	    if (slot != i) plrtar[i] = true; //Don't Include self
       }
	   else plrtar[i] = true;
	  }
	 }
	 
	 rnd = 0;
	 // Random slots are drawn until enough marked ones are hit, and each hit is unmarked. An
	 // unwavering structure still uses up a pick without being destroyed.
	 while (oppamnt > 0) 
	 {
	  rnd = Cups.Prandom(0, 5, simLvl);
	  if (opptar[rnd])
	  {
	   unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Structs[rnd]].HasAbilID(18);
	   if (unwavering < 0) AblFnc.CardExitInit(tarplr, rnd);
	   opptar[rnd] = false;
	   oppamnt--;
	  }
	 }
	 
	 while (plramnt > 0) 
	 {	 
	  rnd = Cups.Prandom(0, 5, simLvl);
	  if (plrtar[rnd])
	  {
	   unwavering = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[rnd]].HasAbilID(18);
	   if (unwavering < 0) AblFnc.CardExitInit(plr, rnd);
	   plrtar[rnd] = false;
	   plramnt--;
	  }
	 }
		
	if (simLvl < 0)
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    }   
    break;
	  
	
	case 433: //Neutralizes opposing ship in lane; a shield loses one point instead
	 // Lane blocker; a shield takes one point of loss in place of the neutralize.
	 blckr = vrs.Plrs[tarplr].Ships[slot - 5];
	 if (blckr >= 0)
	 {
	  shield = vrs.Plrs[tarplr].DeckMaster[blckr].HasAbilID(3);
  	  if (shield > 0)
  	  {
	   vrs.Plrs[tarplr].DeckMaster[blckr].AbilModif(false, 3, shield - 1, -1, -1);
	   if (simLvl < 0)
	   {
	    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
  	    UI.FxInsert(tarplr, slot, 18);
        Snd.PlaySnd(16);
       }
  	  }
	  else
	  {
	   unwavering = vrs.Plrs[tarplr].DeckMaster[blckr].HasAbilID(18);
	   if (unwavering < 0)
	   {
		vrs.Plrs[tarplr].DeckMaster[blckr].CanAttack = false;
        vrs.Plrs[tarplr].DeckMaster[blckr].CanUseActi = false;
        Proc.GlobalAuraCheck(20, tarplr, slot, simLvl);
	    UI.FxInsert(tarplr, slot, 6);
        if (simLvl < 0) Snd.PlaySnd(16);
	   }
	  }
      if (simLvl < 0)
      {
       vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
      }
	 }
	break;
   
   
   case 435: //Per CardCopy: +n/+m per own team ship with the same card ID
    att = (int) Math.floor((double) abVal * (double) 0.1);
    def = abVal % 10;
    ctr = 0;
	// Copies are counted by CardID across the team, including this card itself when it is on the
	// board.
	crdID = vrs.Plrs[plr].DeckMaster[card].CardID;
	 
    for (i = 0 + Poff; i < 4 + Poff; i++)
    {
     if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
     {
      for (j = 0; j < 7; j++)
	  {
	   k = vrs.Plrs[i].Ships[j];
	   if ((k >= 0) && (vrs.Plrs[i].DeckMaster[k].CardID == crdID)) ctr += 1;
	  }
     }
    }
    if (ctr > 0) AblFnc.ShipHPupdater(plr, plr, 3, att * ctr, def * ctr, card, slot, card, slot);
	if (simLvl < 0) 
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    }
    break;
	
	
	case 436: //Consume 1 eng from each non-empty stack and repair base per stack; falls through to 437
	 // Counts eng stacks that are above zero and removes one eng from each. Example: 3 non-empty
	 // stacks with abVal 2 heal the base by 6.
	 ctr = 0;
	 for (i = 0; i < 8; i++)
	 {
	  if (Msc.RndDecr(vrs.Plrs[plr].EngStock[i]) > 0)
	  {
	   ctr++;
	   AblFnc.EngStockUpdater(plr, 1, i, 1); //Ingest 1 eng
	  }
	 }
	 
	 if (ctr > 0)
	 {
	  AblFnc.BaseHPupdater(plr, plr, 2, ctr * abVal, card, slot); //Heals for ctr * abVal
	  if (simLvl < 0) Snd.PlaySnd(18);
	 }
	 if (simLvl < 0)
	 {
 	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	 }
   
   
   case 437: //Drain minor race eng up to abVal/10: 437 damages opposing base, 438 repairs own ships, 440 readies this ship
   // A minor race of 0 becomes 9, which the loop below treats as every stack.
   minR = vrs.Plrs[plr].DeckMaster[card].MinRace;
   if (minR == 0) minR = 9;
   ctr = 0;
   drain = 0;
   for (i = 0; i < 8; i++)
   {
    if ((minR == 9) || (minR == i + 1)) ctr += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
   }
   // The tens digit is the most eng drained, clipped to what is available. Example: abVal 32 with
   // 2 eng of the minor race drains 2; 437 then deals 2 * 2 = 4 to the opposing base.
   drain = (int) Math.floor((double) abVal * (double) 0.1);
   if (drain > ctr) drain = ctr;
   
   if (drain > 0)
   {
    // The drain comes from stack minR - 1, which is index 8 when minR is 9.
    AblFnc.EngStockUpdater(plr, 1, minR - 1, drain);
    if (abID == 437)
    {
     i = drain * (abVal % 10);
     AblFnc.BaseHPupdater(plr, tarplr, 0, i, card, slot);
    }
    if (abID == 438)
    {
     rep = drain * (abVal % 10);
     for (i = 0 + Poff; i < 4 + Poff; i++)
     {
      if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team == vrs.Plrs[plr].Team)
      {
       for (j = 0; j < 7; j++)
       {
        if (vrs.Plrs[i].Ships[j] >= 0) AblFnc.ShipHPupdater(plr, i, 2, 0, rep, vrs.Plrs[i].Ships[j], j + 5, card, slot);
       }
      }
     }
    }
    if (abID == 440)
    {
     // 440 readies this ship and adds drain * units to its attack only.
     vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
     i = drain * (abVal % 10);
     AblFnc.ShipHPupdater(plr, plr, 3, i, 0, card, slot, card, slot);
     UI.FxInsert(plr, slot, 1);
     if (simLvl < 0) Snd.PlaySnd(42);
    }
    if (simLvl < 0) Snd.PlaySnd(18);
   }
   if (simLvl < 0)
   {
    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }
   break;
   
   
   case 439: //Conditional boost: 439 ship deficit, 451 hand deficit, 452 ship deficit for att else def, 455 per opposing structure with SubType other than 410, 461 per non-empty eng stack, 464 per drained stack
	att = 0;
	def = 0;
	// Example: abVal 21 gives +2/+1 only if the opponent has more ships.
	if ((abID == 439) && (vrs.Plrs[tarplr].ShipCtr() > vrs.Plrs[plr].ShipCtr())) //Opponent has more ships
    {
	 att = (int) Math.floor((double) abVal * (double) 0.1);
	 def = abVal % 10;
	}
	if ((abID == 451) && (vrs.Plrs[tarplr].HandCtr() > vrs.Plrs[plr].HandCtr())) //Opponent has more hand cards
    {
	 att = (int) Math.floor((double) abVal * (double) 0.1);
	 def = abVal % 10;
	}
	if (abID == 452) //att if opponent has more ships, def otherwise
	{
	 // 452 always grants one of the two: attack when behind on ships, defense otherwise.
	 if (vrs.Plrs[tarplr].ShipCtr() > vrs.Plrs[plr].ShipCtr()) att = (int) Math.floor((double) abVal * (double) 0.1);
	 else def = abVal % 10;
	}
	 
	if (abID == 455) //Per opposing Structure with SubType other than 410
	{
     ctr = 0;
     for (i = 0; i < 5; i++)
     {
      // Counts opposing structures whose SubType is not 410. Example: 2 such structures with abVal
      // 11 give +2/+2.
      if ((vrs.Plrs[tarplr].Structs[i] >= 0) && (vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Structs[i]].SubType != 410)) ctr++;
     }
	 att = ctr * (int) Math.floor((double) abVal * (double) 0.1);
	 def = ctr * (abVal % 10);
	}	
	
	if (abID == 461) //abVal per non-empty eng stack
	{
	 ctr = 0;
	 for (i = 0; i < 8; i++)
	 {
	  if (Msc.RndDecr(vrs.Plrs[plr].EngStock[i]) > 0) ctr++;
	 }
     // Each digit-free abVal is applied per non-empty stack. Example: abVal 1 with 3 non-empty
     // stacks gives +3/+3.
     att = ctr * abVal;
	 def = ctr * abVal;
	}
	
	if (abID == 464) //consume X eng per stack for n power/shields
	{
	 ctr = 0;
	 // Example: abVal 21 removes 2 eng from every stack holding at least 2 and grants +1/+1 per
	 // such stack.
	 drain = (int) Math.floor((double) abVal * (double) 0.1);
	 gain = abVal % 10;
	 for (i = 0; i < 8; i++)
	 {
	  if (Msc.RndDecr(vrs.Plrs[plr].EngStock[i]) >= drain) 
	  {
	   ctr++;
	   AblFnc.EngStockUpdater(plr, 1, i, drain);
	  }
	 }
     att = ctr * gain;
	 def = ctr * gain;
	}
	
	// Nothing is applied, and no glow plays, when both values stay zero.
	if ((att > 0) || (def > 0))
	{
	 AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
	 if (simLvl < 0)
     {
 	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     }
	}
	break;
   
   
   case 441: //Gain random major/minor eng based on scrapyard size
	 // Units digit is the scrapyard step and tens the eng per step; the ratio is rounded up.
	 // Example: abVal 23 with 7 scrapped cards gives ceil(7 / 3 * 2) = 5 eng.
	 ctr = (int) Math.ceil((double) vrs.Plrs[plr].ScrapCtr() / (abVal % 10) * (int) Math.floor((double) abVal * (double) 0.1));
	 majr = vrs.Plrs[plr].DeckMaster[card].MajRace;
	 minr = vrs.Plrs[plr].DeckMaster[card].MinRace;
     // A minor race of 0 is remapped to 9, so the minor share goes to stack 8.
     if (minr == 0) minr = 9; 
	   
	 for (i = 0; i < ctr; i++)
	 {	  
	  // Each unit goes to the major or minor stack with equal odds, using the simulation-aware
	  // generator.
	  if (Cups.Prandom(0, 2, simLvl) == 0)
	   AblFnc.EngStockUpdater(plr, 0, majr - 1, 1); //Gain major
 	  else
	   AblFnc.EngStockUpdater(plr, 0, minr - 1, 1); //Gain minor
	 }
	
	//Visual & Audio
	if (simLvl < 0) 
	{
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     UI.FxInsert(plr, slot, 17);
	 Snd.PlaySnd(17);
	}
	break;
	
	
	case 442: //Allow adjacent own ships to attack
	 tgtz = new int[2];
	 tgtz[0] = tgtz[1] = -1;
	 // Only the left and right lanes qualify, with the same edge limits as 403.
	 if (slot > 5) tgtz[0] = slot - 6;
	 if (slot < 11) tgtz[1] = slot - 4;
	 
     for (i = 0; i < 2; i++)
     {	
	  if ((tgtz[i] >= 0) && (vrs.Plrs[plr].Ships[tgtz[i]] >= 0))
	  {
	   vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[tgtz[i]]].CanAttack = true;
       UI.FxInsert(plr, tgtz[i] + 5, 1);
	   if (simLvl < 0) Snd.PlaySnd(42);
	  }	
     }	
		
	if (simLvl < 0)
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    }
	 break;
	 
	
	case 443: //N/M times number of structs
	// Example: abVal 12 with 3 own structures gives +3/+6.
	ctr = vrs.Plrs[plr].StructCtr();
	if (ctr > 0)
	{
	 att = (int) Math.floor((double) abVal * (double) 0.1) * ctr;
	 def = (abVal % 10) * ctr;
	 AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
	}
	if (simLvl < 0)
    {
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	}	
	break;
   
   
   case 444: //exhaust 2 adjacent, then N/M per exhausted
   tgtz = new int[2];
   tgtz[0] = tgtz[1] = -1;
   if (slot > 5) tgtz[0] = slot - 6;
   if (slot < 11) tgtz[1] = slot - 4;
   ctr = 0;
	 
   for (i = 0; i < 2; i++)
   {	
    // Unwavering neighbours are neither exhausted nor counted.
    if ((tgtz[i] >= 0) && (vrs.Plrs[plr].Ships[tgtz[i]] >= 0))
	{
	 unwavering = vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[tgtz[i]]].HasAbilID(18);
	 if (unwavering < 0)
	 {
	  vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Ships[tgtz[i]]].CanAttack = false;
      Proc.GlobalAuraCheck(20, plr, tgtz[i] + 5, simLvl);
	  ctr++;
	  UI.FxInsert(plr, tgtz[i] + 5, 6);
	  if (simLvl < 0) Snd.PlaySnd(16);
	 }	  
	}	
   }
   // Example: abVal 11 with both neighbours exhausted gives +2/+2.
   if ((ctr > 0) && (abVal > 0))
   {
	 att = (int) Math.floor((double) abVal * (double) 0.1) * ctr;
	 def = (abVal % 10) * ctr;
	 AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
   }	 
   if (simLvl < 0)
   {
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }	
   break;
  
  
  case 445: //Random att/def boost between abVal/10 and abVal%10
   // The upper bound is exclusive, so the +1 includes the units digit. Example: abVal 25 rolls
   // attack and defense each from 2 to 5.
   rndA = Cups.Prandom((int) Math.floor((double) abVal * (double) 0.1), (abVal % 10) + 1, simLvl);
   rndD = Cups.Prandom((int) Math.floor((double) abVal * (double) 0.1), (abVal % 10) + 1, simLvl);
   AblFnc.ShipHPupdater(plr, plr, 3, rndA, rndD, card, slot, card, slot);
   if (simLvl < 0)
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }	     
   break;
   
   
   case 446: //Empty all opposing eng stacks and add the total to stack 8
   ctr = 0;
   // Every opposing stack is read, zeroed and summed; the total is then put back into the
   // opponent's stock at index 8.
   for (i = 0; i < 8; i++)
   {
    ctr += Msc.RndDecr(vrs.Plrs[tarplr].EngStock[i]);
	vrs.Plrs[tarplr].EngStock[i] = Msc.RndEncr(0);
   }
   AblFnc.EngStockUpdater(tarplr, 0, 8, ctr);
    
   if (simLvl < 0)
   {
 	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	if (ctr > 0) UI.FxInsert(tarplr, 21, 17);
 	Snd.PlaySnd(18);
	Snd.PlaySnd(19);
   }
   break;
   
   
   case 447: //def - AbVal on opposing base
	// A negative mode 3 amount lowers the opposing base's defense.
	AblFnc.BaseHPupdater(plr, tarplr, 3, -abVal, card, slot);
	if (simLvl < 0)
    {
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	 UI.FxInsert(tarplr, 21, 5);
 	 Snd.PlaySnd(16);
    }
   break;
   
   
   case 448: //Set Att & Def to those of the blocker (reduced for MercBoss)
   blckr = vrs.Plrs[tarplr].Ships[slot - 5];
   
   if (blckr >= 0)
   {
	CurrAtt = 1;
	CurrDef = 1;
    // A MercBoss blocker is copied only in part: 33% of its attack and 15% of its defense, each
    // rounded.
    if (vrs.Plrs[tarplr].DeckMaster[blckr].MercBoss) //Use a set fraction instead
    {
	 CurrAtt = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[blckr].CurrAtt) * 0.33);
     CurrDef = (int) Math.round(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[blckr].CurrDef) * 0.15);
    }
    else
    {
	 CurrAtt = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[blckr].CurrAtt);
     CurrDef = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[blckr].CurrDef);
    }
       
    // The change is the difference between the target and the current value. Example: own 2/5
    // against a 6/3 blocker gives +4 attack and -2 defense.
    att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
    if (att != CurrAtt) att = CurrAtt - att; else att = 0;
	def = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef); 
	if (def != CurrDef) def = CurrDef - def; else def = 0;
        
	AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
	// The new defense becomes the maximum, so it is not treated as damage or overheal.
	vrs.Plrs[plr].DeckMaster[card].MaxDef = vrs.Plrs[plr].DeckMaster[card].CurrDef;
        
	if (simLvl < 0)
	{
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	}
   }
   break;
   
   
   case 449: //Spawn a copy of this card in a random empty ship slot (Ethereal, Fast or Unstable)
   // Takes the larger of the ship counter and a direct count of the array, so when the result is
   // below 7 a free lane surely exists and the random search below ends.
   shipctr = vrs.Plrs[plr].ShipCtr();
   ctr2 = 0;
   for (i = 0; i < 7; i++)
   {
	if (vrs.Plrs[plr].Ships[i] >= 0) ctr2++;
   }
   if ((ctr2 != shipctr) && (ctr2 > shipctr)) shipctr = ctr2;
   
   if (shipctr < 7)
   { 
	// The tens digit picks the variant: 0, 1 or 2 as the comments below name them; other values
	// copy the card unchanged.
	abtype = (int) Math.floor((double)abVal * (double)0.1);
        
	sslot = Cups.Prandom(0, 7, simLvl);
	while (vrs.Plrs[plr].Ships[sslot] >= 0) sslot = Cups.Prandom(0, 7, simLvl);
	sslot += 5;
	// Spawned ships use card slots 65-71 (60 plus the board slot), and structures spawned by 479
	// use 60-64, so the two never share an index.
	cid = 60 + sslot;
        
	// DataMaster[cid] copies the source card's data, and DeckMaster[cid] copies the same source so
	// both start alike.
	vrs.Plrs[plr].DataMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[card]);
	vrs.Plrs[plr].DeckMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[card]);
	vrs.Plrs[plr].DeckMaster[cid].Name = vrs.Plrs[plr].DataMaster[cid].Name;
	vrs.Plrs[plr].DeckMaster[cid].Name_LC = vrs.Plrs[plr].DataMaster[cid].Name_LC;
	if (abtype == 0) //Ethereal
	{
	 vrs.Plrs[plr].DataMaster[cid].AbilStr = Msc.RndEncr(0) + "" + Msc.RndEncr(16) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0); 
	 vrs.Plrs[plr].DataMaster[cid].Name = "Ethereal " + vrs.Plrs[plr].DataMaster[cid].Name;
	 vrs.Plrs[plr].DataMaster[cid].Name_LC = "ethereal " + vrs.Plrs[plr].DataMaster[cid].Name_LC;
	}
	if (abtype == 1) //Fast
	{
	 vrs.Plrs[plr].DataMaster[cid].AbilStr = Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0);
	 vrs.Plrs[plr].DataMaster[cid].Name = "Fast " + vrs.Plrs[plr].DataMaster[cid].Name;
	 vrs.Plrs[plr].DataMaster[cid].Name_LC = "fast " + vrs.Plrs[plr].DataMaster[cid].Name_LC;
	}
	if (abtype == 2) //Unstable
	{
	 vrs.Plrs[plr].DataMaster[cid].AbilStr = Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(12) + "" + Msc.RndEncr(0) + "" + Msc.RndEncr(0);
	 vrs.Plrs[plr].DataMaster[cid].Name = "Unstable " + vrs.Plrs[plr].DataMaster[cid].Name;
	 vrs.Plrs[plr].DataMaster[cid].Name_LC = "unstable " + vrs.Plrs[plr].DataMaster[cid].Name_LC;
	}
        
	// The variant's ability string is mirrored into DeckMaster so both copies agree.
	vrs.Plrs[plr].DeckMaster[cid].AbilStr = vrs.Plrs[plr].DataMaster[cid].AbilStr;
          
    // DataID is pointed at the new slot so the copy refers to its own data.
    vrs.Plrs[plr].DataMaster[cid].DataID = cid;
	vrs.Plrs[plr].DeckMaster[cid].DataID = cid;
	  
	// The lane is registered and the counter raised before InitNewCard and CombatInit set up its
	// board and combat state.
	vrs.Plrs[plr].Ships[sslot - 5] = cid;
	vrs.Plrs[plr].SetShipCtr(vrs.Plrs[plr].ShipCtr() + 1);
	// false marks a ship; 479 passes true for a structure.
	vrs.Plrs[plr].PlayCards[sslot].InitNewCard(false, sslot, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
	vrs.Plrs[plr].DeckMaster[cid].CombatInit();
        
	//Flip the card!
	vrs.Plrs[plr].DeckMaster[cid].Spawn = true;
	vrs.Plrs[plr].DataMaster[cid].Hflip = true;
	vrs.Plrs[plr].DeckMaster[cid].Hflip = true;
        
	// A non-negative HasActi marks the board card as having an activation.
	if (vrs.Plrs[plr].DeckMaster[cid].HasActi >= 0) vrs.Plrs[plr].PlayCards[sslot].HasActi = true;
	if (simLvl < 0)
	{
     // Example: board slot 9 gives PreX 2 + 1 * 122 = 124 and PreY 2 + 2 * 135 = 272.
     vrs.Plrs[plr].PlayCards[sslot].PreX = 2 + (sslot % 4) * 122;
     vrs.Plrs[plr].PlayCards[sslot].PreY = 2 + (int) Math.floor(sslot / 4) * 135;
     // Card bitmaps exist only for players 0 and 1, in BMD 107 and 108.
     if (plr == 0) 
	 {
	  Crd.CrdRnd(vrs.Plrs[plr].PlayCards[sslot].PreX, vrs.Plrs[plr].PlayCards[sslot].PreY,
 	  120, plr * 100 + sslot, 6, vrs.BMD[107].Pmap);
	  Cmb.Draw107 = true;
	 }
	 if (plr == 1) 
	 {
	  Crd.CrdRnd(vrs.Plrs[plr].PlayCards[sslot].PreX, vrs.Plrs[plr].PlayCards[sslot].PreY,
	  120, plr * 100 + sslot, 6, vrs.BMD[108].Pmap);
      Cmb.Draw108 = true;
     }
	 // The attack/defense strip is drawn at x = lane * 90 + 2 in the row for plr.
	 Crd.CrdAttDefField18((sslot - 5) * 90 + 2, plr * 32 + 2,
     Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true);
     Cmb.Draw111 = true;
        
     i = vrs.Plrs[plr].DeckMaster[cid].MajRace - 1;
     // Race 9 picks a random sound group through Math.random, which only runs inside the real-game
     // branch.
     if (i == 8) i = (int) Math.floor(Math.random() * 8);
     if ((i == 0) || (i == 4)) Snd.PlaySnd(14);
     if ((i == 1) || (i == 6)) Snd.PlaySnd(12);
     if ((i == 2) || (i == 7)) Snd.PlaySnd(15);
     if ((i == 3) || (i == 5)) Snd.PlaySnd(13);
	}
	  
	if (simLvl < 0)
	{
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
 	 Snd.PlaySnd(41);
	}
   }
   break;
   
   
   case 453:  //Reduce each opposing shield by 1, or remove divine shield
	for (i = 0; i < 12; i++)
    {
	 // Walks board slots 0-11: indices 0-4 are structures and 5-11 are ships.
	 if (i <= 4) j = vrs.Plrs[tarplr].Structs[i]; else j = vrs.Plrs[tarplr].Ships[i - 5];
	 if (j >= 0)
	 {
	  sh = vrs.Plrs[tarplr].DeckMaster[j].HasAbilID(3);
	  // Shields lose one point first; divine shield is removed only from cards that have no shield
	  // count above zero.
	  if (sh > 0) 
	  {
	   vrs.Plrs[tarplr].DeckMaster[j].AbilModif(false, 3, sh - 1, -1, -1);
	   if (simLvl < 0) Snd.PlaySnd(16);
	  }
	  else
	  {
       sh = vrs.Plrs[tarplr].DeckMaster[j].HasAbilID(17); //DivineShield
	   if (sh >= 0) 
       {
        vrs.Plrs[tarplr].DeckMaster[j].AbilModif(true, 17, -1, -1, -1); //Subtract DivineShield
        UI.FxInsert(tarplr, i, 5);
        if (simLvl < 0) Snd.PlaySnd(16);
 	    // The opponent's card is redrawn without divine shield, and ships also get their
 	    // attack/defense strip redrawn.
 	    if (simLvl < 0)
 	    {
 	     if (tarplr == 0)
         {
	      Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[i].PreX, vrs.Plrs[tarplr].PlayCards[i].PreY, 120, tarplr * 100 + i, 6,
          vrs.BMD[107].Pmap);
          Cmb.Draw107 = true;
  	     }
	     if (tarplr == 1)
  	     {
	      Crd.CrdRnd(vrs.Plrs[tarplr].PlayCards[i].PreX, vrs.Plrs[tarplr].PlayCards[i].PreY, 120, tarplr * 100 + i, 6,
 	      vrs.BMD[108].Pmap);
          Cmb.Draw108 = true;
 	     }
 	     if (i > 4)
 	     {
		  Crd.CrdAttDefField18((i - 5) * 90 + 2, tarplr * 32 + 2,
  		  Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].CurrDef), vrs.BMD[111].Pmap, true);
		  Cmb.Draw111 = true;
	     }
  	    }     
	   } 
	  }
	 } 
    }
	
	if (simLvl < 0)
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    }
    break;
   
	
   case 454: //Set att (456: att and def) to a count: 454 hand size, 456 ship counts, 460 abVal minus hand sizes
    Newatt = 0;
	Newdef = 0;
	if (abID == 454) //HandCard, N
	{
	 // Example: abVal 1 with 4 hand cards sets attack to 5; from 3 that is +2.
	 Newatt = vrs.Plrs[plr].HandCtr() + abVal;
	}
	if (abID == 456) //ShipCtr, N HP and SP
	{
     // Both players' ship counts plus abVal set attack and defense alike.
     Newatt = vrs.Plrs[plr].ShipCtr() + vrs.Plrs[tarplr].ShipCtr() + abVal;
     Newdef = Newatt;
	}
	if (abID == 460) //N - hand - opposing hand
	{
	 // Example: abVal 10 with hands of 3 and 4 sets attack to 3.
	 Newatt = abVal - vrs.Plrs[plr].HandCtr() - vrs.Plrs[tarplr].HandCtr();
	}
	
	att = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrAtt);
    // Turns the target into a change for the updater; Newdef stays 0 for 454 and 460, so their
    // defense change is dropped.
    if (att != Newatt) att = Newatt - att; else att = 0;
	def = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].CurrDef); 
	if (def != Newdef) def = Newdef - def; else def = 0;
        
	if (abID == 456)
	{
     AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
	 // For 456 the new defense becomes the maximum, as in 448.
	 vrs.Plrs[plr].DeckMaster[card].MaxDef = vrs.Plrs[plr].DeckMaster[card].CurrDef;
	}
	else
	{
	 AblFnc.ShipHPupdater(plr, plr, 3, att, 0, card, slot, card, slot);
	}
	if (simLvl < 0)
	{
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	}
	break;
   
   
   case 457: //If the opposing lane is empty, gain passive abVal/10 with value abVal%10
   tarcrd = vrs.Plrs[tarplr].Ships[slot - 5];
   if (tarcrd < 0)
   {
    // Example: abVal 23 gives this card passive 2 with value 3. Passive 0 also readies the card.
    psvID = (int) Math.floor((double) abVal * (double) 0.1);
	psvVal = abVal % 10;
	vrs.Plrs[plr].DeckMaster[card].AbilModif(false, psvID, psvVal, -1, -1); 
	if (psvID == 0) vrs.Plrs[plr].DeckMaster[card].CanAttack = true;
	if (simLvl < 0)
    {
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     UI.FxInsert(plr, slot, 4);
     Snd.PlaySnd(41);
	}
   }
   break;
   
   
   case 458: //Gain abVal/10 eng of race abVal%10
   // The units digit is the stack index and the tens the amount. Example: abVal 32 adds 3 eng to
   // stack 2.
   AblFnc.EngStockUpdater(plr, 0, abVal % 10, (int) Math.floor((double) abVal * (double) 0.1));
   
   if (simLvl < 0) 
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
    UI.FxInsert(plr, slot, abVal % 10 + 9);	  
	Snd.PlaySnd(17);
   }
   break;
   
   
   case 459: //assign divine shield to random eligible hand cards
    // Counts hand ships or structures (CrdType 1 or 2) that lack divine shield.
    ctr = 0; //counter for divine shieldable cards in hand
	for (i = 0; i < 8; i++)
	{
     j = vrs.Plrs[plr].Hand[i];
	 if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].CrdType == 1) || (vrs.Plrs[plr].DeckMaster[j].CrdType == 2)))
     {
	  if (vrs.Plrs[plr].DeckMaster[j].HasAbilID(17) < 0) ctr += 1; 
	 }	
	}
	
	// Clipping to the eligible count is what lets each random search below end: every pick gains
	// ability 17 and so is no longer eligible.
	if (ctr < abVal) abVal = ctr;
	while (abVal > 0)
	{
	 boolean found = false;
	 j = -1;
	 while (!found)
	 {
	  rnd = Cups.Prandom(0, 8, simLvl);
	  j = vrs.Plrs[plr].Hand[rnd];
	  if ((j >= 0) && ((vrs.Plrs[plr].DeckMaster[j].CrdType == 1) || (vrs.Plrs[plr].DeckMaster[j].CrdType == 2)))
      {
       if (vrs.Plrs[plr].DeckMaster[j].HasAbilID(17) < 0) 
	   {
		found = true;
	    // Hand card effects use board index 13 plus the hand position.
	    UI.FxInsert(plr, 13 + rnd, 18);
	   }
      }
	 }
	 
	 // Divine shield is granted with value 0; the checks above treat any non-negative value as
	 // present.
	 vrs.Plrs[plr].DeckMaster[j].AbilModif(false, 17, 0, -1, -1);
	 abVal--;
	 if (simLvl < 0) Snd.PlaySnd(41);
	}
	 
	if (simLvl < 0)
	{
 	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	}
    break;
   
   
   case 462: //Consume abVal from every eng stack; card is destroyed if any stack is too small
   canAbsorb = true;
   // All 8 stacks must hold at least abVal.
   for (i = 0; i < 8; i++)
   {
    if (Msc.RndDecr(vrs.Plrs[plr].EngStock[i]) < abVal) canAbsorb = false;
   }
   
   // When every stack can pay, abVal is removed from each; otherwise nothing is paid and this card
   // leaves play.
   if (canAbsorb)
   {
    for (i = 0; i < 8; i++)
	{
     AblFnc.EngStockUpdater(plr, 1, i, abVal);
	 UI.FxInsert(plr, 21, 17);
	}
	if (simLvl < 0) Snd.PlaySnd(18);
   }
   else
   {
    AblFnc.CardExitInit(plr, slot);
   }
   
   if (simLvl < 0)
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }	
   break;
   
   
   case 463: //Damage own base for AbVal
   // Mode 0 damages, here aimed at plr's own base.
   AblFnc.BaseHPupdater(plr, plr, 0, abVal, card, slot);
   
   if (simLvl < 0)
   {
	vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }	   
   break;
   
   
   case 465: //Gain eng if no own structure has the minor race as major race
	j = vrs.Plrs[plr].DeckMaster[card].MinRace;
	// Uses the minor race, falling back to the major race when the minor is 0 or 9.
	if ((j == 0) || (j == 9)) j = vrs.Plrs[plr].DeckMaster[card].MajRace;
	ctr = 0;
	for (i = 0; i < 5; i++)
	{
     if ((vrs.Plrs[plr].Structs[i] >= 0) && (vrs.Plrs[plr].DeckMaster[vrs.Plrs[plr].Structs[i]].MajRace == j))
	 {
	  ctr++;
     }
    }
	// Eng is granted only if no own structure has that race as its major race.
	if (ctr == 0)
    {
	 j--;
     AblFnc.EngStockUpdater(plr, 0, j, abVal);
	 if (simLvl < 0)
	 {
	  vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
      UI.FxInsert(plr, slot, j + 9);	  
	  Snd.PlaySnd(17);
	 }   
	}
   break;
   
   
   case 466: //Convert eng into the other race and add AbVal
   majR = vrs.Plrs[plr].DeckMaster[card].MajRace;
   minR = vrs.Plrs[plr].DeckMaster[card].MinRace;
   ctr = 0;
    
   // With no minor race, all stacks are summed and removed, and the total plus abVal goes to the
   // major stack.
   if ((minR == 0) || (minR == 9)) //No minor race: convert all stacks into major race
   {
	for (i = 0; i < 8; i++)
	{
	 ctr += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
	}
    AblFnc.EngStockUpdater(plr, 1, 8, ctr);
    genRace = majR - 1;
   }   
   else
   {
	// Otherwise the whole major stack is moved into the minor stack. Example: 4 major eng with
	// abVal 2 gives the minor stack +6.
	ctr = Msc.RndDecr(vrs.Plrs[plr].EngStock[majR - 1]);
    AblFnc.EngStockUpdater(plr, 1, majR - 1, ctr); //Convert the major race stack into minor race
    genRace = minR - 1;
   }
	 
   ctr += abVal;
   if (ctr > 0)
   {
	AblFnc.EngStockUpdater(plr, 0, genRace, ctr);
   
	//Visual & Audio
	if (simLvl < 0)
	{
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     UI.FxInsert(plr, slot, genRace + 9);
	 Snd.PlaySnd(17);
	}
   }
   break;
   
   
   case 467: //Boost per own cards of race (per abVal/100 cards)
   // Example: abVal 212 means one step per 2 matching cards, +1/+2 per step.
   perctr = (int) Math.floor((double) abVal * (double) 0.01);
   race = vrs.Plrs[plr].DeckMaster[card].MinRace;
   if ((race == 0) || (race == 9)) race = vrs.Plrs[plr].DeckMaster[card].MajRace;
   
   totctr = 0;
   // Counts own structures (0-4) and ships (5-11) whose major race, or real minor race, matches.
   for (i = 0; i < 12; i++)
   {
	j = -1;
	if (i <= 4) j = vrs.Plrs[plr].Structs[i]; else j = vrs.Plrs[plr].Ships[i - 5];
	if (j >= 0)
    {
	 if (vrs.Plrs[plr].DeckMaster[j].MajRace == race)
	 {
	  totctr++;
	 }
	 else if ((vrs.Plrs[plr].DeckMaster[j].MinRace != 0) && (vrs.Plrs[plr].DeckMaster[j].MinRace != 9) &&
	 (vrs.Plrs[plr].DeckMaster[j].MinRace == race))
	 {
	  totctr++;
     }
	}
   }
   // The ratio is rounded, with halves going up. Example: 3 cards with perctr 2 give 1.5, rounded
   // to 2 steps.
   totctr = (int) Math.round((double) totctr / perctr);
   
   if (totctr > 0)
   {
    // Attack takes only the tens digit because of % 10; the hundreds digit is the step size.
    att = totctr * ((int) Math.floor((double) abVal * (double) 0.1) % 10);
	def = totctr * (abVal % 10);
    AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
       
    if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }
   break;
   
  
   case 468: //Boost per own structures of race (per abVal/100 structures)
   // Same rule as 467 but counting only own structures.
   perctr = (int) Math.floor((double) abVal * (double) 0.01);
   race = vrs.Plrs[plr].DeckMaster[card].MinRace;
   if ((race == 0) || (race == 9)) race = vrs.Plrs[plr].DeckMaster[card].MajRace;
   
   totctr = 0;
   for (i = 0; i < 5; i++)
   {
	j = vrs.Plrs[plr].Structs[i];
	if (j >= 0)
    {
	 if (vrs.Plrs[plr].DeckMaster[j].MajRace == race)
	 {
	  totctr++;
	 }
	 else if ((vrs.Plrs[plr].DeckMaster[j].MinRace != 0) && (vrs.Plrs[plr].DeckMaster[j].MinRace != 9) &&
	 (vrs.Plrs[plr].DeckMaster[j].MinRace == race))
	 {
	  totctr++;
     }
	}
   }
   totctr = (int) Math.round((double) totctr / perctr);
   
   if (totctr > 0)
   {
    att = totctr * ((int) Math.floor((double) abVal * (double) 0.1) % 10);
	def = totctr * (abVal % 10);
    AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);

    if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }
   break;	
   
   
   case 469: //Raise base eng of the minor race by abVal
    race = vrs.Plrs[plr].DeckMaster[card].MinRace;
	if (race == 0) race = 9;
	// Base eng is stored encoded, so it is decoded, increased and re-encoded. A minor race of 0
	// becomes 9 and uses index 8.
	vrs.Plrs[plr].BaseEng[race - 1] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].BaseEng[race - 1]) + abVal);
	
	if (simLvl < 0)
	{
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     Snd.PlaySnd(19);
    }
   break;
   
   
   case 470: //Raise base defense per own ships of race (per abVal/10 ships)
   // Example: abVal 23 gives 3 defense per 2 matching own ships; 5 ships give round(2.5) = 3 steps
   // = 9 defense.
   perctr = (int) Math.floor((double) abVal * (double) 0.1);
   race = vrs.Plrs[plr].DeckMaster[card].MinRace;
   if ((race == 0) || (race == 9)) race = vrs.Plrs[plr].DeckMaster[card].MajRace;
   totctr = 0;
   for (i = 0; i < 7; i++)
   {
	j = vrs.Plrs[plr].Ships[i];
	if (j >= 0)
    {
	 if (vrs.Plrs[plr].DeckMaster[j].MajRace == race)
	 {
	  totctr++;
	 }
	 else if ((vrs.Plrs[plr].DeckMaster[j].MinRace != 0) && (vrs.Plrs[plr].DeckMaster[j].MinRace != 9) &&
	 (vrs.Plrs[plr].DeckMaster[j].MinRace == race))
	 {
	  totctr++;
     }
	}
   }
   totctr = (int) Math.round((double) totctr / perctr);
   
   if (totctr > 0)
   {
	def = totctr * (abVal % 10);
        
	AblFnc.BaseHPupdater(plr, plr, 3, def, card, slot);
	if (simLvl < 0)
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     Snd.PlaySnd(3);
    }
   }
   break;
   
   
   case 471: //Spend race eng to lower this card's activation cost
   race = vrs.Plrs[plr].DeckMaster[card].MinRace;
   if ((race == 0) || (race == 9)) race = vrs.Plrs[plr].DeckMaster[card].MajRace;   
   engstock = Msc.RndDecr(vrs.Plrs[plr].EngStock[race - 1]);

   if (engstock > 0)
   {
    // Example: abVal 123 spends at most 3 eng, 2 eng per step, lowering the cost by 1 per step.
    // With 5 eng in stock: 3 usable, 1 step, 2 eng paid, cost lowered by 1.
    if (engstock > (abVal % 10)) engstock = (abVal % 10);
	
	perctr = (int) Math.floor((double) abVal * (double) 0.1) % 10;
    ctr = (int) Math.floor((double)engstock / (double)perctr);
    maxlower = ctr * (int) Math.floor((double) abVal * (double) 0.01);
	   
	// Nothing is paid unless a whole step fits.
	if (maxlower > 0)
	{
     AblFnc.EngStockUpdater(plr, 1, race - 1, ctr * perctr);
     acticost = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[card].ActiCost) - maxlower;
     // The activation cost never goes below 0.
     if (acticost < 0) acticost = 0;
     vrs.Plrs[plr].DeckMaster[card].ActiCost = Msc.RndEncr(acticost);
				  
	 if (simLvl < 0)
     {
      vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
      Snd.PlaySnd(3);
     }
	}
   }
   break;
   
   
   case 472: //Raise passive 23 per other own ship of race
	race = vrs.Plrs[plr].DeckMaster[card].MinRace;
	if ((race == 0) || (race == 9)) race = vrs.Plrs[plr].DeckMaster[card].MajRace;
	shipctr = 0;
    for (i = 0; i < 7; i++)
    {
	 // The card's own lane is skipped, so only other ships count.
	 if (i != slot - 5)
	 {
      j = vrs.Plrs[plr].Ships[i];
	  if (j >= 0)
      {
	   if (vrs.Plrs[plr].DeckMaster[j].MajRace == race)
	   {
 	    shipctr++;
	   }
	   else if ((vrs.Plrs[plr].DeckMaster[j].MinRace != 0) && (vrs.Plrs[plr].DeckMaster[j].MinRace != 9) && (vrs.Plrs[plr].DeckMaster[j].MinRace == race))
	   {
        shipctr++;
       }
      }
	 }
	}
	
	if (shipctr > 0)
    {
	 // Example: abVal 10 with 2 matching ships gives 120.
	 amc = (abVal * shipctr) + 100;
	 // An existing passive 23 is scaled by amc percent. Example: 150 becomes round(150 * 120 *
	 // 0.01) = 180.
	 if (vrs.Plrs[plr].DeckMaster[card].HasAbilID(23) > 0) amc = (int) Math.round(vrs.Plrs[plr].DeckMaster[card].HasAbilID(23) * amc * 0.01);
     vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 23, amc, -1, -1);
	 if (simLvl < 0)
     {
      vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	  Snd.PlaySnd(41);
     }
	}
	break;
   
   
   case 473: //Adjacent own ships get strong-vs against the race of their blocker
   neighs = new int[2];
   blckrs = new int[2];
	 
   neighs[0] = -1; neighs[1] = -1;
   blckrs[0] = -1; blckrs[1] = -1;
   // Each neighbour is paired with the opposing ship in its own lane; a side counts only when both
   // are occupied.
   if ((slot > 5) && (vrs.Plrs[plr].Ships[slot - 6] >= 0))
   {
	neighs[0] = vrs.Plrs[plr].Ships[slot - 6]; //card id
	blckrs[0] = vrs.Plrs[tarplr].Ships[slot - 6]; //card id
   }
   if ((slot < 11) && (vrs.Plrs[plr].Ships[slot - 4] >= 0))
   {
	neighs[1] = vrs.Plrs[plr].Ships[slot - 4];
	blckrs[1] = vrs.Plrs[tarplr].Ships[slot - 4];
   }
   
   for (i = 0; i < 2; i++)  
   {
	if ((neighs[i] >= 0) && (blckrs[i] >= 0))
    {
	 race = vrs.Plrs[tarplr].DeckMaster[blckrs[i]].MajRace;
	 // A blocker of race 9 draws a race from 1 to 8.
	 if (race == 9) race = Cups.Prandom(1, 9, simLvl); //Random race for race 9
	 strongvs = vrs.Plrs[plr].DeckMaster[neighs[i]].HasAbilID(22);
	   
	 vsRace = race - 1;
	 vsAmnt = abVal;
	   
	 // Strong-vs is stored as race * 10 + amount. Example: existing 24 against race index 2 with
	 // abVal 3 becomes 27.
	 if ((strongvs >= 0) && ((int) Math.floor((double)strongvs * (double)0.1) == vsRace))
	 {
	  vsAmnt += strongvs % 10; //Stacking bonuses vs same race
      if (vsAmnt > 9) vsAmnt = 9; //Hard cap 9
	 }
	 // The value is written as a new strong-vs, replacing any earlier one against another race.
	 vrs.Plrs[plr].DeckMaster[neighs[i]].AbilModif(false, 22, vsRace * 10 + vsAmnt, -1, -1); //Add new strong modifier
	 // slot - 1 + 2 * i is the left neighbour's board slot for i 0 and the right neighbour's for i
	 // 1.
	 UI.FxInsert(plr, slot - 1 + 2 * i, 4); //Display the buffed ship
    }
   }
   
   if (simLvl < 0)
   {
    if ((neighs[0] >= 0) && (blckrs[0] >= 0) || (neighs[1] >= 0) && (blckrs[1] >= 0)) Snd.PlaySnd(41);
    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }
   break;	
   
   
   case 474: //Gain eng per other own ship sharing major/minor race, capped at abVal/10
   minrace = vrs.Plrs[plr].DeckMaster[card].MinRace;
   majrace = vrs.Plrs[plr].DeckMaster[card].MajRace;
   minctr = 0;
   majctr = 0;
	 
   for (i = 0; i < 7; i++)
   {
	if (i != slot - 5)
    {
	 j = vrs.Plrs[plr].Ships[i];
	 if (j >= 0)
     {
	  // Counts other own ships carrying the major race as either race.
	  if ((vrs.Plrs[plr].DeckMaster[j].MajRace == majrace) || (vrs.Plrs[plr].DeckMaster[j].MinRace == majrace)) majctr += 1;
      // The minor race is counted only when the card has a real one, not 0 or 9.
      if ((minrace != 0) && (minrace != 9) && 
	  ((vrs.Plrs[plr].DeckMaster[j].MajRace == minrace) ||
	  (vrs.Plrs[plr].DeckMaster[j].MinRace == minrace))) minctr += 1;
	 }
    }
   }
	 
	// Units digit is the eng per match and the tens the cap per race. Example: abVal 32 with 2
	// major matches gives 4, capped at 3.
	engamnt = abVal % 10;
	minctr *= engamnt;
	majctr *= engamnt;
	   
	maxamnt = (int) Math.floor((double) abVal * (double) 0.1);
	if (minctr > maxamnt) minctr = maxamnt;
	if (majctr > maxamnt) majctr = maxamnt;
	   
	if ((minctr > 0) && (minrace != 0) && (minrace != 9)) 
		AblFnc.EngStockUpdater(plr, 0, minrace - 1, minctr);
   
	if (majctr > 0) 
		AblFnc.EngStockUpdater(plr, 0, majrace - 1, majctr);
	   
	if ((simLvl < 0) && (minctr + majctr > 0))
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     UI.FxInsert(plr, slot, 17);
	 Snd.PlaySnd(17);
    }
   break;
   
   
   case 475: //Redistribute all eng between major and minor race
   majR = vrs.Plrs[plr].DeckMaster[card].MajRace;
   minR = vrs.Plrs[plr].DeckMaster[card].MinRace;
   ctr = 0;
   
   // All stacks are summed, then emptied and refilled below.
   for (i = 0; i < 8; i++)
   {
	ctr += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
   }
    
   AblFnc.EngStockUpdater(plr, 1, 8, ctr); //Remove all eng, then re-add two (or one) stacks
   majeng = 0;
   mineng = 0;
    
   if ((minR != 0) && (minR != 9)) 
   {
    // With a real minor race the total is split, rounding up for the major. Example: 7 eng give 4
    // major and 3 minor.
    majeng = (int) Math.ceil(ctr * 0.5);
	mineng = ctr - majeng;
   }
   else
    majeng = ctr;
    
   if (mineng > 0) AblFnc.EngStockUpdater(plr, 0, minR - 1, mineng);
   if (majeng > 0) AblFnc.EngStockUpdater(plr, 0, majR - 1, majeng);
	    
   if ((mineng + majeng) > 0)
   {
    //Visual & Audio
    if (simLvl < 0)
    {
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
     UI.FxInsert(plr, slot, 17);
	 Snd.PlaySnd(17);
	}
   } 
   break;
   
   
   case 476: //Boost own ships sharing the major race (att) and/or minor race (def)
   majR = vrs.Plrs[plr].DeckMaster[card].MajRace;
   minR = vrs.Plrs[plr].DeckMaster[card].MinRace;
   att = (int) Math.floor((double) abVal * (double)0.1);
   def = abVal % 10;
   upd = false;
   
   for (i = 0; i < 7; i++) //Can affect self!
   {
	j = vrs.Plrs[plr].Ships[i];
    if (j >= 0)
    {
	 // With no minor race, sharing the major race in either position earns the full boost.
	 if ((minR == 0) || (minR == 9)) //No minor race: full buff for sharing the major race
	 {
      if ((vrs.Plrs[plr].DeckMaster[j].MajRace == majR) || (vrs.Plrs[plr].DeckMaster[j].MinRace == majR))
	  {
	   AblFnc.ShipHPupdater(plr, plr, 3, att, def, j, i + 5, card, slot);
	   upd = true;
	  }	  
	 }
	 else
	 {
	  // A ship with exactly the same two races, in either order, gets the full boost once.
	  if ((vrs.Plrs[plr].DeckMaster[j].MajRace == majR) && 
	      (vrs.Plrs[plr].DeckMaster[j].MinRace == minR) ||
	      (vrs.Plrs[plr].DeckMaster[j].MajRace == minR) && 
	      (vrs.Plrs[plr].DeckMaster[j].MinRace == majR))
	  {
	   AblFnc.ShipHPupdater(plr, plr, 3, att, def, j, i + 5, card, slot); //Same races, possibly reversed: Add full buff
	   upd = true;
	  }
	  else
	  {
	   // Otherwise sharing the major race grants attack and sharing the minor race grants defense;
	   // a ship can get both through separate calls.
	   if ((vrs.Plrs[plr].DeckMaster[j].MajRace == majR) || (vrs.Plrs[plr].DeckMaster[j].MinRace == majR))
	   {
		AblFnc.ShipHPupdater(plr, plr, 3, att, 0, j, i + 5, card, slot); //Only attack buff
		upd = true;
	   } 
	   if ((vrs.Plrs[plr].DeckMaster[j].MajRace == minR) || (vrs.Plrs[plr].DeckMaster[j].MinRace == minR)) 
	   {
		AblFnc.ShipHPupdater(plr, plr, 3, 0, def, j, i + 5, card, slot);
		upd = true;	   
	   }
	  }
	 }
	}
   }
   if (upd && (simLvl < 0))
   {
    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	Snd.PlaySnd(3);
   }
   break;
   
   
   case 477: //Add shield points to adjacent own ships (passive 3 only)
    // Example: abVal 302 adds 2 shield points to each neighbour; any hundreds digit other than 3
    // does nothing.
    psv = (int) Math.floor((double) abVal * (double) 0.01);
	val = abVal % 100;
	neighs = new int[2];
	neighs[0] = -1; neighs[1] = -1;
	   
	// Neighbour card ids come straight from the lanes; an empty or edge lane stays -1.
	if (slot > 5) neighs[0] = vrs.Plrs[plr].Ships[slot - 6];
	if (slot < 11) neighs[1] = vrs.Plrs[plr].Ships[slot - 4];
	   
	for (i = 0; i < 2; i++)
    {
	 if ((neighs[i] >= 0) && (psv == 3))
     {	
	  j = vrs.Plrs[plr].DeckMaster[neighs[i]].HasAbilID(3);
	  if (j < 0) j = 0;
	  vrs.Plrs[plr].DeckMaster[neighs[i]].AbilModif(false, 3, j + val, -1, -1);
      UI.FxInsert(plr, slot - 1 + 2 * i, 18);
	 }
    }
	   
	if (simLvl < 0)
    {
     vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	 Snd.PlaySnd(41);
    }
   break;
   
   
   case 478: //If the major race matches the base: N/M
   // Race numbers start at 1 and BaseID is compared as an index from 0, hence the minus one.
   if ((vrs.Plrs[plr].DeckMaster[card].MajRace - 1) == vrs.Plrs[plr].BaseID)
   {
	att = (int) Math.floor((double) abVal * (double) 0.1);
	def = abVal % 10;
    AblFnc.ShipHPupdater(plr, plr, 3, att, def, card, slot, card, slot);
       
    if (simLvl < 0) vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
   }
   break;
   
   
   case 479: //Summon structure abVal from card data in a random empty structure slot
	// Same recount as 449, over the 5 structure slots.
	structctr = vrs.Plrs[plr].StructCtr();
	ctr2 = 0;
	for (i = 0; i < 5; i++)
	{
	 if (vrs.Plrs[plr].Structs[i] >= 0) ctr2++;
    }
	if ((ctr2 != structctr) && (ctr2 > structctr)) structctr = ctr2;
   
	if (structctr < 5)
    { 
     sslot = Cups.Prandom(0, 5, simLvl);
	 while (vrs.Plrs[plr].Structs[sslot] >= 0) sslot = Cups.Prandom(0, 5, simLvl);
	 cid = 60 + sslot;
            
	 // The new structure is built from the global card data at index abVal.
	 vrs.Plrs[plr].DataMaster[cid].CopyFromCard(vrs.CardData[abVal]);
	 vrs.Plrs[plr].DeckMaster[cid].CopyFromCard(vrs.Plrs[plr].DataMaster[cid]);
           
     vrs.Plrs[plr].DataMaster[cid].DataID = cid;
	 vrs.Plrs[plr].DeckMaster[cid].DataID = cid;
	  
	 vrs.Plrs[plr].Structs[sslot] = cid;
	 vrs.Plrs[plr].SetStructCtr(vrs.Plrs[plr].StructCtr() + 1);
	 // true marks a structure, unlike the ship spawn in 449.
	 vrs.Plrs[plr].PlayCards[sslot].InitNewCard(true, sslot, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
	 vrs.Plrs[plr].DeckMaster[cid].CombatInit();
        
		//Flip the card!
       vrs.Plrs[plr].DeckMaster[cid].Spawn = true;
	   vrs.Plrs[plr].DataMaster[cid].Hflip = true;
	   vrs.Plrs[plr].DeckMaster[cid].Hflip = true;
	  
       if (vrs.Plrs[plr].DeckMaster[cid].HasActi >= 0) vrs.Plrs[plr].PlayCards[sslot].HasActi = true;
       if (simLvl < 0)
       {
        vrs.Plrs[plr].PlayCards[sslot].PreX = 2 + (sslot % 4) * 122;
        vrs.Plrs[plr].PlayCards[sslot].PreY = 2 + (int) Math.floor(sslot / 4) * 135;
        if (plr == 0) 
  	    {
	     Crd.CrdRnd(vrs.Plrs[plr].PlayCards[sslot].PreX, vrs.Plrs[plr].PlayCards[sslot].PreY,
 	     120, plr * 100 + sslot, 6, vrs.BMD[107].Pmap);
	     Cmb.Draw107 = true;
	    }
	    if (plr == 1) 
	    {
	     Crd.CrdRnd(vrs.Plrs[plr].PlayCards[sslot].PreX, vrs.Plrs[plr].PlayCards[sslot].PreY,
	     120, plr * 100 + sslot, 6, vrs.BMD[108].Pmap);
         Cmb.Draw108 = true;
        }

        // Structure sounds are grouped by race index; race 9 again draws a random index.
        i = vrs.Plrs[plr].DeckMaster[cid].MajRace - 1;
        if (i == 8) i = (int) Math.floor(Math.random() * 8);
        if ((i == 0) || (i == 1)) Snd.PlaySnd(34);
        if ((i == 3) || (i == 7)) Snd.PlaySnd(33);
        if ((i == 6) || (i == 4)) Snd.PlaySnd(35);
        if ((i == 2) || (i == 5)) Snd.PlaySnd(36);
	   }
	  
	   if (simLvl < 0)
	   {
 	    vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
 	    Snd.PlaySnd(41);
	   }
    }
   break;
   
   
   case 480: //removes all shields of opposing ships and grants this shield count times abVal to this ship
	shCtr = 0;
	sh = -1;
    for (i = 0; i < 7; i++)
    {
     j = vrs.Plrs[tarplr].Ships[i];
	 if (j >= 0)
	 {
	  // Counts only shields above zero; each such ship has ability 3 removed entirely.
	  sh = vrs.Plrs[tarplr].DeckMaster[j].HasAbilID(3);
	  if (sh > 0)
      {
	   vrs.Plrs[tarplr].DeckMaster[j].AbilModif(true, 3, -1, -1, -1); //Remove all shield
	   shCtr += sh;
	  }
	 }
	}
	
	if (shCtr > 0) 
	{
	 if (simLvl < 0) Snd.PlaySnd(16);
	 // Example: two ships with 2 and 1 shields and abVal 2 give this card 6 shield points.
	 vrs.Plrs[plr].DeckMaster[card].AbilModif(false, 3, shCtr * abVal, -1, -1); //multiplies shields with AbVal
	}
 
	if (simLvl < 0)
	{
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
	}
   break;
   
   
   case 481: //destroys random opposing ship with total cost <= AbVal, unless unwavering
   sCtr = 0;
   sCst = 0;
   for (i = 0; i < 7; i++)
   {
	j = vrs.Plrs[tarplr].Ships[i];
	if (j >= 0)
    {
	 // A ship is eligible when its two eng costs together are at most abVal.
	 sCst = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].Eng1Cost) + Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].Eng2Cost);
	 if (sCst <= abVal) sCtr++;
	}
   }
   
   if (sCtr > 0)
   {
    // Picks a rank from 1 to sCtr; the second pass counts eligible ships again and stops at that
    // rank.
    rndS = Cups.Prandom(0, sCtr, simLvl) + 1;
	sCtr = 0;
    for (i = 0; i < 7; i++)
    {
	 j = vrs.Plrs[tarplr].Ships[i];
	 if (j >= 0)
     {
	  sCst = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].Eng1Cost) + Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[j].Eng2Cost);
	  if (sCst <= abVal) sCtr++;
	  if (rndS == sCtr)
	  {
	   unwavering = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[i]].HasAbilID(18);
	   // An unwavering pick survives, and no other ship is chosen.
	   if (unwavering < 0) AblFnc.CardExitInit(tarplr, i + 5);
	   break;
	  }
	 }
	}
    if (simLvl < 0)
    {
	 vrs.Plrs[plr].PlayCards[slot].AbilGlow = (double) 650 * Cups.CombatAnimModif;
 	} 
   }
   break;
   
   
  default:
   // Ids with no case are only logged, along with player, card and slot; no state changes.
   Util.Trace("ERROR ", "PLAY ABIL HANDLER COULD NOT HANDLE ABIL ID " + abil + " (p=" + plr + ",c=" + card + ",s=" + slot + ")");   
  break;
 }
}

}
