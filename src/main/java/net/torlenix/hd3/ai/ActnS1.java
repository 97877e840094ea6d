/*
 * Computes a priority score for a card action, given a player slot p, a card index c, an action ID
 * and a parameter X. ActionScores sends each listed ID to one of six scorer methods, which share
 * one signature, and gives any other ID a random score. Each scorer first checks whether p's base
 * slot (p%4) is the acting player, then runs the block whose condition matches ID, reading ships,
 * structures, hand, deck, energy stock and hit points from the shared vrs.Plrs array. Blocks that
 * need an opposing player use AiOpp when p is the acting player and ActPlr otherwise. Scores are
 * not clamped and can be negative; many blocks split X into a tens digit, floor(X*0.1), and a
 * units digit, X%10.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

/**
 * ActionScorers. Properties which depends on priority for an action, without considering specific
 * details, hence also called 'static'.
 */
public class ActnS1 {
  
  //ActionStaticScorer______________________________________________________________________________
  public static double ActionScores (int p,int c,int s,int ID,double X) {
    double score=0;
    // Several IDs share a scorer, and that scorer tells them apart by ID. A new ID therefore needs
    // both a case here and a matching block in the chosen scorer; otherwise it returns 0.
    switch (ID) {

case 2400: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2401: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2402: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2403: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2404: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2405: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2406: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2407: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2408: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2409: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2410: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2411: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2412: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2413: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2414: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2415: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2416: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2417: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2418: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2419: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2420: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2421: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2422: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2423: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2424: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2425: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2426: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2427: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2428: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2429: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2430: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2431: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2432: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2433: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2434: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2435: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2436: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2437: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2438: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2439: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2440: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2441: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2442: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2443: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2444: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2445: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2446: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2447: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2448: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2449: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2450: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2451: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2452: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2453: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2454: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2455: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2456: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2457: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2458: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2459: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2460: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2461: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2462: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2463: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2464: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2465: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2466: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2467: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2468: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2469: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2470: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2471: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2472: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2473: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2474: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2475: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2476: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2477: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2478: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2479: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2480: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2481: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2482: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2483: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2484: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2485: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2486: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2487: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2488: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2489: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2490: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2491: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2492: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2493: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2494: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2495: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2496: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2497: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2498: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2499: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2500: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2501: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2502: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2503: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2504: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2505: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2506: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2507: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2508: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2509: score=ActionStaticScorer_05(p,c,s,ID,X); break;
case 2510: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2511: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2512: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2513: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2514: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2515: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2516: score=ActionStaticScorer_03(p,c,s,ID,X); break;
case 2517: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2518: score=ActionStaticScorer_04(p,c,s,ID,X); break;
case 2519: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2520: score=ActionStaticScorer_02(p,c,s,ID,X); break;
case 2521: score=ActionStaticScorer_01(p,c,s,ID,X); break;
case 2799: score=ActionStaticScorer_06(p,c,s,ID,X); break;
    // Any ID without a case, including the gap between 2521 and 2799, gets a new Math.random value
    // in [0, 5), so repeated calls for the same ID give different scores.
    default: score=Math.random()*5.0;
    }
    return score;
  }
  
  //ActionStaticScorer______________________________________________________________________________
  public static double ActionStaticScorer_01 (int p,int c,int s,int ID,double X) {
    double score=0; int i=0;int j=0;
    boolean owner_self=false; boolean owner_ally=false; boolean owner_enemy=false; boolean aiopp_ally=false;
      // Ownership is tested on p%4, so p values above 3 share the test of the slot with the same
      // remainder. owner_self decides defopp in each block that needs an opposing player.
      if (p%4==vrs.ActPlr) {owner_self=true; if (vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) aiopp_ally=true; }
      else if (vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) owner_ally=true;
      else owner_enemy=true;

// Only the units digit of X counts. X=13 with 2 ships gives 3*1.5*2=9. X=10 gives 0, which is
// replaced by 2*2=4; that is below 7.5, so the score drops back to 0.
if (ID==2521) {
  score=(X%10)* 1.5*vrs.Plrs[p].ShipCtr();
  if (score==0) score=2.0*vrs.Plrs[p].ShipCtr();
  if (score<7.5) score=0;
}
if (ID==2519) {
  // When p's slot is the acting player, the opposing side is AiOpp; otherwise it is ActPlr. The
  // same two-way choice recurs in most later blocks.
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // Checks seven ship slots and counts those whose card has HasActi above 0. Entries below 0 are
  // skipped and never used as DeckMaster indexes.
  int ctr=0; for (i=0;i<7;i++) if ((vrs.Plrs[defopp].Ships[i]>=0) && (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasActi>0)) ctr++;
  score=X*5.0 +2.5*ctr;
}
if (ID==2507) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // Checks five structure slots; a structure whose card SubType is 410 is not counted.
  int ctr=0; for (i=0;i<5;i++) if ((vrs.Plrs[defopp].Structs[i]>=0) && (vrs.Plrs[defopp]. DeckMaster[vrs.Plrs[defopp]. Structs[i]]. SubType!=410)) ctr++;
  score=5+5*ctr;
}
if (ID==2506) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  int shipctr=vrs.Plrs[defopp].ShipCtr();
  // Gives 5 per opposing ship while the count is below X, then a flat 10*X. With X=3, 2 ships give
  // 10 and 4 ships give 30.
  if (shipctr<X) score=5.0*shipctr;
  else score=10.0*X;
}
if (ID==2493) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score=2.5* vrs.Plrs[defopp].ShipCtr();
}
if (ID==2479) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 0.35*vrs.Plrs[defopp].ShipCtr() *X;
}
if (ID==2478) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // The score grows with the square of the opposing ship count: 3 ships give 4.5. A lone ship gets
  // 3.5 more, for a total of 4. If p has 5 or more ships, each of them adds 1.5.
  score= 0.5*vrs.Plrs[defopp].ShipCtr()*vrs.Plrs[defopp].ShipCtr();
  if (vrs.Plrs[defopp].ShipCtr()==1) score+=3.5;
  if (vrs.Plrs[p].ShipCtr()>=5) score+= 1.5* vrs.Plrs[p].ShipCtr();
}


if ( (ID==2466) || (ID==2467) ) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // Scales with X and with the opposing ship count; 2466 keeps 75 percent of what 2467 gets.
  score=X* 0.5* vrs.Plrs[defopp].ShipCtr();
  if (ID==2466) score*=0.75;
}
if (ID==2460) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 0.5*(vrs.Plrs[vrs.ActPlr].ShipCtr() + vrs.Plrs[defopp].ShipCtr());
}
if (ID==2459) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // Scored only when p has ships. It is 25 plus the opposing ship count, minus twice p's ship
  // count times the Msc.RndDecr value of CombatCtr.
  if (vrs.Plrs[p].ShipCtr()>0) {
    score=25+vrs.Plrs[defopp].ShipCtr();
    score-=  2*vrs.Plrs[p].ShipCtr()*Msc.RndDecr(vrs.Plrs[p].CombatCtr);
  }
}
if (ID==2458) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 0.15* ( vrs.Plrs[defopp].ShipCtr() +vrs.Plrs[defopp].StructCtr() );
  // Adds both digits of X to the board term, so X=23 adds 3+2=5.
  score+= (X%10)+ Math.floor(X*0.1);
}
if (ID==2457) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= (1.5*Math.floor(X*0.1) + 0.5* (X%10))* vrs.Plrs[defopp].ShipCtr();
}
if (ID==2456) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // Both digits are taken as ints here. ((int)X)%10 truncates a fractional X before taking the
  // remainder. X=42 gives att=4 and def=2, so each of p's ships adds 7 and each opposing ship adds
  // 2.5.
  int att= (int) Math.floor(X*0.1); int def=((int)X)%10;
  score= (1.5*att + 0.5*def) * vrs.Plrs[p].ShipCtr();
  score+= 1.25*def * vrs.Plrs[defopp].ShipCtr();
}
if ( (ID==2443) || (ID==2480) ) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  for (i=0;i<7;i++) if (vrs.Plrs[defopp].Ships[i]>=0) {j=vrs.Plrs[defopp].Ships[i];
    // Each occupied opposing slot adds 0.5, plus its CurrAtt value, plus a quarter of its CurrDef
    // value; both values go through Msc.RndDecr.
    score+=0.5 + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt) + 0.25*Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef);
  }
  if (ID==2480) score+= 0.5*vrs.Plrs[defopp].StructCtr();
}
if (ID==2440) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= (2*Math.floor(X*0.1) + (X%10))* 1.25* vrs.Plrs[defopp].ShipCtr();
  // When the opposing side has fewer than three ships, the score is cut to 35 percent.
  if (vrs.Plrs[defopp].ShipCtr()<3) score*=0.35;
}
if (ID==2439) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= Math.floor(X*0.1) *  1.25 * vrs.Plrs[defopp].ShipCtr();
  score+= (X%10) * vrs.Plrs[p].ShipCtr();
}
if (ID==2433) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= (1.5+0.15*vrs.Plrs[defopp].ShipCtr())*X;
}
if (ID==2430) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score=  Math.floor(X*0.1) * vrs.Plrs[defopp].ShipCtr() + (X%10) * 1.25;
}
if (ID==2413) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 20+6*vrs.Plrs[defopp].ShipCtr();
}

if (ID==2411) {
  // simLvl picks a block of four player slots from p. p=5 gives 0 and scans slots 4 to 7; p=9
  // gives 1 and scans slots 8 to 11; any p below 4 gives -1 and scans slots 0 to 3.
  int simLvl=(int)Math.floor(p/(double)4)-1;
  for (i=4+simLvl*4;i<8+simLvl*4;i++) if ((vrs.Plrs[i].Active==true)&&(vrs.Plrs[i].Alive==true)) {
    // p's own slot subtracts a quarter of p's ship count. Every active, alive player on another
    // team adds p's full ship count once, and teammates add nothing.
    if (i==p) score-=(double)vrs.Plrs[p].ShipCtr()*0.25;
    else {
      if (vrs.Plrs[i].Team!=vrs.Plrs[p].Team) score+=  (double)vrs.Plrs[p].ShipCtr();
    }
  }
}

if ( (ID==2408) ||  (ID==2452) ) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  for (i=0;i<7;i++) if (vrs.Plrs[p].Ships[i]>=0) {
    // Each of p's ships is compared with the same slot index on defopp. An attacker facing an
    // empty slot counts 0.65 of its attack value.
    j=Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrAtt);
    if (vrs.Plrs[defopp].Ships[i]<0)  score+= 0.65*j;
    else score+= (double)j;
  }
  // Turns the sum into twice the mean per ship. For two ships with attack 3 (opposed) and 4
  // (unopposed), the sum is 3+2.6=5.6, and 2*5.6/2 gives 5.6. The guard stops a zero ship count
  // from becoming a divisor.
  if (vrs.Plrs[p].ShipCtr()>0) score=  2.0*score/ (double)vrs.Plrs[p].ShipCtr();
  // For 2452, a defopp deck with fewer cards than X trims the score by a quarter.
  if ( (ID==2452) && (vrs.Plrs[defopp].DeckCtr()<X) ) score*=0.75;
}
if (ID==2407) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 5+5*vrs.Plrs[defopp].StructCtr();
}
if (ID==2406) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // With 2 opposing ships and X=3, the score is 2*(2+3)=10.
  score= vrs.Plrs[defopp].ShipCtr() * (vrs.Plrs[defopp].ShipCtr()+X);
}





if ( (ID==2400) || (ID==2401) || (ID==2445) || (ID==2501) || (ID==2510) ) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // dam starts as X truncated to an int. Every ID in this group reuses it in the per-ship loop
  // below.
  int dam=(int)X;
  
  if ( (ID==2445) || (ID==2501) ) {
    // MajRace is treated as 1-based, so mj indexes EngStock directly. When mj is 8, the branch
    // sums all eight stock entries and subtracts only the first cost.
    int mj=vrs.Plrs[p].DeckMaster[c].MajRace-1;
    if (mj==8) { dam-=Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost);
      for (i=0;i<8;i++) dam+=Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
    }
    else {
      dam+= Msc.RndDecr(vrs.Plrs[p].EngStock[mj])-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);
      int min=vrs.Plrs[p].DeckMaster[c].MinRace;
      // MinRace adds its stock only when it lies in 1 to 8, read at index min-1.
      if ((min>0)&&(min<9)) dam+=Msc.RndDecr(vrs.Plrs[p].EngStock[min-1]);
    }
    // For 2501, the adjusted damage is averaged with X and rounded up: dam 7 and X 4 give
    // ceil(5.5)=6.
    if (ID==2501) dam= (int)Math.ceil(0.5*dam+0.5*X);
  }
  
  score=(double)dam + 0.25*vrs.Plrs[defopp].ShipCtr();
  if (ID==2401) score+=3;
  // For 2510, the score is multiplied by 1 + 0.1 times the square of the opposing ship count; 3
  // ships give a factor of 1.9.
  if (ID==2510)  score*=(1+ (vrs.Plrs[defopp].ShipCtr()*vrs.Plrs[defopp].ShipCtr()*0.10) );
  
  double crrhp=0;
  for(i=0;i<7;i++) {
    if (vrs.Plrs[defopp].Ships[i]>=0) {
      if ( (ID==2400) || (ID==2445) || (ID==2501) ) {
        crrhp=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef);
        // crrhp is raised to at least dam, so each opposing ship adds at most 0.25. It adds less
        // when its CurrDef is above dam: dam 4 against CurrDef 8 adds 0.125.
        if (crrhp<dam) crrhp=dam;
        score+=0.25*dam/crrhp;
      }
      if (ID==2401) {
        // For 2401, each opposing ship instead adds a tenth of its CurrAtt value.
        crrhp= Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt);
        score+= 0.10*crrhp;
      }
    }
  }
}

      
      return score;
  }
  
  
    //ActionStaticScorer______________________________________________________________________________
  public static double ActionStaticScorer_02 (int p,int c,int s,int ID,double X) {
   double score=0; int i=0; int j=0;
    boolean owner_self=false; boolean owner_ally=false; boolean owner_enemy=false; boolean aiopp_ally=false;
      // Same ownership test as in the first scorer; only owner_self is read by the blocks below.
      if (p%4==vrs.ActPlr) {owner_self=true; if (vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) aiopp_ally=true; }
      else if (vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) owner_ally=true;
      else owner_enemy=true;
      
if (ID==2520) {
  // X is worth 1.5 per own ship, and any result below 5 becomes 0. With X=1, three ships give 4.5,
  // which drops to 0, while four ships give 6.
  score= X*1.5 *vrs.Plrs[p].ShipCtr();
  if (score<5.0) score=0;
}
if (ID==2517) {
  // The sum of both digits is multiplied by p's ship count and by the Msc.RndDecr value of
  // CombatCtr, then dropped to 0 if it is below 5.
  score= (Math.floor(X*0.1) + (X%10))*1.0*vrs.Plrs[p].ShipCtr()*Msc.RndDecr(vrs.Plrs[p].CombatCtr);
  if (score<5.0) score=0;
}
if (ID==2513) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // Each of defopp's eight energy stock entries adds 0.75 per unit.
  for (i=0;i<8;i++)  score+=0.75*Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
}
if (ID==2512) {
  int ctr=0;
  // Counts the BaseEng entries of p that are zero. ctr 4 gives 0.25*16=4, while no zeros gives a
  // fixed -15.
  for (i=0;i<8;i++) if (Msc.RndDecr(vrs.Plrs[p].BaseEng[i])==0) ctr++;
  score= 0.25*ctr*ctr;
  if (ctr==0) score= -15;
}
if (ID==2511) {
  int engstock=0;
  int startstock =0; for (i=0;i<8;i++) startstock+=Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
  engstock=startstock-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost)-Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);
  // The total stock left after paying card c's two costs is divided by the units digit and
  // floored, then multiplied by the tens digit. The score is 1.5 times the change from the
  // starting total. Stock 10, costs totalling 2 and X=32 give 8/2=4, then 4*3=12, then
  // (12-10)*1.5=3. The units digit must not be 0, because it is an int divisor.
  engstock=(int)Math.floor(engstock / ((int)X%10));
  engstock*= (int)Math.floor(X*0.1);
  score=(engstock-startstock)*1.5;
}
if (ID==2505) {
  // Calc.DeckState(p) runs before AvgCrdCst of p is read; here it runs only when p's slot is not
  // the acting player.
  if (owner_self==false) Calc.DeckState(p);
  score=10.0*Math.floor(X*0.10);
  // The units digit is used directly as the race index. TotEngGen is read at slot p%4, while
  // AvgCrdCst is read at p.
  int race=(int)X%10;
  //check for race resource sufficiency
  if (vrs.Plrs[p%4].TotEngGen[race]<vrs.Plrs[p].AvgCrdCst[race]) score*=1.25;
}
if (ID==2503) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // The score is defopp's total energy stock minus p's own total.
  for (i=0;i<8;i++)  score-=Msc.RndDecr(vrs.Plrs[p].EngStock[i]) ;
  for (i=0;i<8;i++)  score+=Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]) ;
}
if (ID==2496) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  int sctr=vrs.Plrs[p].ShipCtr()+vrs.Plrs[defopp].ShipCtr();
  // The units digit is scaled by the ships on both sides and damped when there are fewer than 2 or
  // fewer than 4. The tens digit then adds per opposing ship and subtracts per own ship. X=23 with
  // 2 own and 3 opposing ships gives 5.25+3-1=7.25.
  score= (X%10)*sctr*0.35;
  if (sctr<2) score*=0.25;
  else if (sctr<4) score*=0.65;
  score+= vrs.Plrs[defopp].ShipCtr()*0.5*Math.floor(X*0.1);
  score-= vrs.Plrs[p].ShipCtr()*0.25*Math.floor(X*0.1);
}
if (ID==2487) {
  // X=21 gives 3*1-2*2=-1 before the ship bonus is added.
  score= 3* (X%10)-2*Math.floor(X*0.1);
  score+= 0.35* vrs.Plrs[p].ShipCtr();
}
if (ID==2475) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  int ctr=0;
  for (i=0;i<8;i++) ctr+=Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
  // Totals of 10 or more are worth 0.15 per unit and smaller totals 0.10, so 9 gives 0.9 and 10
  // gives 1.5.
  if (ctr>=10) score=(double)ctr*0.15;
  else score=(double)ctr*0.10;
}
if (ID==2473) {
  score=1.25*(X%10);
  int hp= Msc.RndDecr(vrs.Plrs[p].CrrHP);
  int loss= (int) Math.floor(X*0.1);
  // The tens digit is compared with p's CrrHP value. A loss at or above it gives -15, and a loss
  // of at least half of it takes off 5. Smaller losses take off 1.5 per point: X=24 with hp 10
  // gives 5-3=2.
  if (loss>=hp) score=-15;
  else if (loss*2>=hp) score-=5;
  else score-=loss*1.5;
}
if (ID==2470) {
  score= 0.75*X;
}
if (ID==2462) {
  score= 0.5*vrs.Plrs[p].ShipCtr()+0.25*vrs.Plrs[p].StructCtr();
}
if (ID==2432) {
  score= 12.5*X;
}
if (ID==2420) {
  // The tens digit is worth 5 per point and the units digit 0.5 per point.
  score= 2.0*Math.floor(X*0.1) *2.5;
  score+=(X%10)*0.5;
}
if (ID==2418) {
  score= 0.35*(X%10)*vrs.Plrs[p].ShipCtr();
  // The ship-scaled units digit is cut to 25 percent below 2 own ships and to 65 percent below 4.
  if  (vrs.Plrs[p].ShipCtr()<2) score*=0.25;
  else if (vrs.Plrs[p].ShipCtr()<4) score*=0.65;
}
if (ID==2415) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  int ctr=0;
  for (i=0;i<8;i++) ctr+=Msc.RndDecr(vrs.Plrs[defopp].EngStock[i]);
  // The score is 2.5*X when defopp's stock covers X, 1.5*X when it covers at least half of X, and
  // X otherwise.
  if (ctr>=X) score=  2.5*X;
  else if (ctr*2>=X) score=  1.5*X;
  else score=X;
}
if (ID==2412) {
  score= (0.25*X + 2*vrs.Plrs[p].StructCtr()) *0.75;
  int crdID=vrs.Plrs[p].DeckMaster[c].CardID;
  int dctr=vrs.Plrs[p].DeckCtr();
  // Counts the cards in p's deck that share card c's CardID. Only when none remain is the bonus of
  // 15 added.
  j=0; for (i=0;i<dctr;i++) if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID==crdID) j++;
  if (j==0) score+= 15;
}
if (ID==2409) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // A fixed 20 plus 2.5 per X applies when defopp holds more cards in hand than p; otherwise the
  // score is a flat 10.
  if (vrs.Plrs[defopp].HandCtr()>vrs.Plrs[p].HandCtr()) score= 20+2.5*X;
  else score=10;
}




if ( (ID==2402) || (ID==2437) ) {
  if (owner_self==false) Calc.DeckState(p);
  score= 20* (X%10);
  if (ID==2402) score+= 0.75*Math.floor(X*0.1);
  if (ID==2437) score+= 0.25*Math.floor(X*0.1);
  // MajRace is 1-based here, so the race index below is race-1. The units digit is worth 20 per
  // point, far more than the tens digit.
  int race=vrs.Plrs[p].DeckMaster[c].MajRace;
  //check for race resource sufficiency
  if (vrs.Plrs[p%4].TotEngGen[race-1]<vrs.Plrs[p].AvgCrdCst[race-1]) score*=1.25;
}

      return score;
  }
  
  //ActionStaticScorer______________________________________________________________________________
  public static double ActionStaticScorer_03 (int p,int c,int s,int ID,double X) {
   double score=0; int i=0; int j=0;
    boolean owner_self=false; boolean owner_ally=false; boolean owner_enemy=false; boolean aiopp_ally=false;
      if (p%4==vrs.ActPlr) {owner_self=true; if (vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) aiopp_ally=true; }
      else if (vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) owner_ally=true;
      else owner_enemy=true;
      
if (ID==2516) {
  // Above 100, X gives hundredths per own ship. Below 100, the shortfall from 100 counts per
  // opposing ship. Exactly 100 leaves 0. X=80 with 3 opposing ships gives 0.2*3=0.6.
  if (X>100) score=(double)X*0.01 * vrs.Plrs[p].ShipCtr();
  if (X< 100) {int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
    score=(100.0-X)*0.01*vrs.Plrs[defopp].ShipCtr();
  }
}
if (ID==2515) {
  int ctr=(int)Math.floor(X*0.1);
  // ctr is the tens digit, capped at p's hand size. Because of the (ctr-1) squared term, ctr 0
  // scores the same as ctr 2. X=32 with 5 cards in hand gives 4*2*2.5=20.
  if (vrs.Plrs[p].HandCtr()<ctr) ctr= vrs.Plrs[p].HandCtr();
  score=(ctr-1)*(ctr-1) *(X%10) *2.5;
}
if (ID==2502) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  int mit=(int)X%10;
  for (i=0;i<7;i++)
    if ((vrs.Plrs[defopp].Ships[i]>=0) && (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j=vrs.Plrs[defopp].Ships[i]].CurrAtt) >X)) score+=1.15*(Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt) - X);
  int hp= (int) Math.floor(X*0.1);
  score+= (0.75*hp*vrs.Plrs[defopp].ShipCtr());
}
if ((ID==2490) || (ID==2498) ) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  int dCtr= vrs.Plrs[defopp].DeckCtr();
  // defopp's deck size is capped at X. 2498 adds 2.5 more per card, for 4.5 per card in total.
  if (dCtr> X) dCtr=(int)X;
  score= 2.0*dCtr;
  if (ID==2498) score+= dCtr*2.5;
}
if (ID==2486) {
  // With cards in scrap, each one of CrdType 3 adds 2.5, up to X cards. An empty scrap scores
  // 1.5*X instead, which can be higher than a scrap holding no cards of that type.
  if (vrs.Plrs[p].ScrapCtr()>0) {
    int ctr=0;
    for (i=0;i<vrs.Plrs[p].ScrapCtr();i++) if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Scrap[i]].CrdType==3) ctr++;
    if (ctr >X) ctr=(int)X;
    score= ctr*2.5;
  }
  else score= X*1.5;
}
if (ID==2484) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score+= 2.5*vrs.Plrs[defopp].ShipCtr();
  score+= 0.5*vrs.Plrs[defopp].StructCtr();
  score+= 1.25*vrs.Plrs[defopp].HandCtr();
}
if (ID==2481) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score=5.0* vrs.Plrs[defopp].HandCtr();
}
if (ID==2472) {
   int hp= Msc.RndDecr(vrs.Plrs[p].CrrHP);
   // X is compared with p's CrrHP value, and X at or above it gives -25. Otherwise the penalty
   // grows when X reaches half or a third of hp (hp 10 and X 4 gives -5), and p's ships,
   // structures and hand offset it.
   if (X>= hp) score-=25;
   else {
     if ((X*2) >=hp) score-=1.5*X;
     else if ((X*3) >=hp) score-=1.25*X;
     else score-=X;
     score+= 3.5*vrs.Plrs[p].ShipCtr() + 0.5*vrs.Plrs[p].StructCtr() + 0.75* vrs.Plrs[p].HandCtr();
   }
}
if (ID==2468) {
  for (i=0;i<7;i++) {
    // Ships without ability 7 and with an AttCtr above 0 add half of their attack times their
    // attack count. X multiplies the total only when it is positive.
    if ( (vrs.Plrs[p].Ships[i]>=0) &&
       (vrs.Plrs[p].DeckMaster[j=vrs.Plrs[p].Ships[i]].HasAbilID(7)<0) && //does not have assult ability
       (Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr)>0) //does have attacks
    ) score+=0.5*Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt)*Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr);
  }
  if (X>0) score*=X;
}
if (ID==2453) {
  // Uses ActPlr and AiOpp directly rather than p. The score is raised by half when defopp's CrrHP
  // value is at most a sixth of MaxHP, for example 5 of 30.
  score= 0.5*(vrs.Plrs[vrs.ActPlr].ShipCtr() + vrs.Plrs[vrs.AiOpp].ShipCtr());
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) * 6 <= Msc.RndDecr(vrs.Plrs[defopp].MaxHP)) score*=1.5;
}
if (ID==2450) {
  score= 0.5*(vrs.Plrs[vrs.ActPlr].ShipCtr() + vrs.Plrs[vrs.AiOpp].ShipCtr());
}
if (ID==2449) {
  score= 0.5*vrs.Plrs[p].ShipCtr() + 0.15*vrs.Plrs[p].DeckCtr();
}
if (ID==2447) {
  for (i=0;i<7;i++) {
    if ( (vrs.Plrs[p].Ships[i]>=0) &&
       (vrs.Plrs[p].DeckMaster[j=vrs.Plrs[p].Ships[i]].CanAttack==true) && //can attack
       (vrs.Plrs[p].DeckMaster[j].HasAbilID(7)<0) && //does not have assult ability
       (Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr)>0) //does have attacks
    ) score+=0.5*Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].CurrAtt)*Msc.RndDecr(vrs.Plrs[p].DeckMaster[j].AttCtr);
  }
  // Unlike 2468, X multiplies the total here in every case, so X=0 gives 0.
  score*=X;
}
if (ID==2446) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 0.5*vrs.Plrs[defopp].StructCtr();
}
if (ID==2436) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // The base is the sum of both digits, worth a quarter per opposing ship. Each opposing ship
  // whose CurrDef value is at most the units digit adds half of that digit plus half of its
  // attack.
  score= ((X%10)+Math.floor(X*0.1))*vrs.Plrs[defopp].ShipCtr()*0.25;
  j=(int)X%10;
  for (i=0;i<7;i++) if ( (vrs.Plrs[defopp].Ships[i]>=0)&&( j>=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef) ) ) {
    score+=j*0.5;
    score+=Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt)*0.5;
  }
}
if (ID==2428) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // X is capped at defopp's hand size. Reassigning the parameter affects only this call.
  if (X>vrs.Plrs[defopp].HandCtr()) X=vrs.Plrs[defopp].HandCtr();
  score= 15*X;
}
if (ID==2403) {
  if (owner_self==true) {
    score=0.5*vrs.Plrs[p].ShipCtr();
    // For the acting owner, each ship that cannot attack adds 0.5.
    for (i=0;i<7;i++) if ((vrs.Plrs[p].Ships[i]>=0) && (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CanAttack==false)) score+=+0.5;
  }
  else score=0.5*vrs.Plrs[p].ShipCtr();
  
  // A CombatCtr value of 0 forces -25; any other value multiplies the score.
  if (Msc.RndDecr(vrs.Plrs[p].CombatCtr)==0) score=-25;
  else score*= Msc.RndDecr(vrs.Plrs[p].CombatCtr);
}

      return score;
  }
    //ActionStaticScorer______________________________________________________________________________
  public static double ActionStaticScorer_04 (int p,int c,int s,int ID,double X) {
    double score=0; int i=0; int j=0;
    boolean owner_self=false; boolean owner_ally=false; boolean owner_enemy=false; boolean aiopp_ally=false;
      if (p%4==vrs.ActPlr) {owner_self=true; if (vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) aiopp_ally=true; }
      else if (vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) owner_ally=true;
      else owner_enemy=true;

if (ID==2518) {
  // Takes the tens digit and wraps it to 0 to 9 with %10, so X=123 gives 12%10=2.
  double defgain= Math.floor(X*0.1) %10;
  score= defgain*0.65 * vrs.Plrs[p].ShipCtr();
}
if (ID==2514) {
  score= X*1.5 *vrs.Plrs[p].ShipCtr();
}
if (ID==2499) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  for (i=0;i<7;i++) {
    // Each own ship adds 0.5, plus 0.5 more when defopp's slot with the same index is filled. 2488
    // uses 0.75 for that second part.
    if (vrs.Plrs[p].Ships[i]>=0) {
      score+=0.5;
      if (vrs.Plrs[defopp].Ships[i]>=0) score+=0.5;
    }
  }
}
if (ID==2488) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  for (i=0;i<7;i++) {
    if (vrs.Plrs[p].Ships[i]>=0) {
      score+=0.5;
      if (vrs.Plrs[defopp].Ships[i]>=0) score+=0.75;
    }
  }
}
if ((ID==2461) || (ID==2463))  {
  // The score is a fifth per own ship plus X, and 2463 doubles it.
  score= 0.20*vrs.Plrs[p].ShipCtr() + 1.0*X;
  if (ID==2463) score*=2.0;
}
if (ID==2426) {
  score= (1.5*X+vrs.Plrs[p].ShipCtr()) * vrs.Plrs[p].ShipCtr() *0.15;
}
if (ID==2423) {
  // The score goes negative once 1.5*X exceeds the ship count: X=2 with 2 ships gives (-3+2)*2=-2.
  score= (-1.5*X + vrs.Plrs[p].ShipCtr()) * vrs.Plrs[p].ShipCtr();
}
if ((ID==2421) || (ID==2434) || (ID==2438) || (ID==2448) || (ID==2465))  {
  score= (X%10)*0.5 + Math.floor(X*0.1)*1.25 ; 
  score*= vrs.Plrs[p].ShipCtr();
  // Each ID then applies its own factor. 2438 is damped below 3 ships and boosted above 4.
  if (ID==2434) score*=0.85;
  if (ID==2438) {
    if  (vrs.Plrs[p].ShipCtr()<3) score*=0.35;
    if  (vrs.Plrs[p].ShipCtr()>4) score*=1.5;
  }
  if (ID==2448) score*=0.5;
  if (ID==2465) {
    // 2465 replaces the shared result with 2.5 per own ship.
    score=2.5* vrs.Plrs[p].ShipCtr();
  }
}
if (ID==2417) {
  score= (2.5*(X%10) + 0.5*Math.floor(X*0.1)) * vrs.Plrs[p].ShipCtr()*0.3;
}
if ( (ID==2416) || (ID==2485) || (ID==2495) ) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  if (ID==2495) score= 7.75*vrs.Plrs[defopp].ShipCtr()*0.3;
  // The units digit is worth 0.5 and the tens digit 1.25, per opposing ship at 30 percent; 2485
  // adds 10 percent.
  score= ((X%10)*0.5 + Math.floor(X*0.1)*1.25) * vrs.Plrs[defopp].ShipCtr()*0.3;
  if (ID==2485) score*=1.10;
}
if (ID==2410) {
  score= X*vrs.Plrs[p].ShipCtr();
}
if (ID==2404 || ID==2405 || ID==2429 || ID==2491) {
  if (ID==2491) score= 4.0*X;
  else score=3*Math.floor(X*0.1)+(X%10);
  // X=21 with 2 ships gives (3*2+1)*(0.75+1.2)=7*1.95=13.65. 2491 uses 4*X as the base instead.
  score*= 0.75+ 0.60*vrs.Plrs[p].ShipCtr();
  if (ID==2405) {
    for (i=0;i<7;i++) if (vrs.Plrs[p].Ships[i]>=0) {
      // For 2405, each own ship adds 0.15 for each point its CurrDef value is below its MaxDef
      // value.
      j=Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MaxDef) -
        Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].CurrDef);
      score+=0.15*j;
    }
  }
  if (ID==2429) {
    // i is reused as a cost: the tens digit plus half the units digit, rounded up, so X=35 gives
    // ceil(5.5)=6. A cost at or above p's CrrHP value takes 20 more; at least half of it takes 10
    // more.
    i= (int) Math.ceil( Math.floor(X*0.1)+(X%10)*0.5 );
    score-= i*0.5;
    if (i>= Msc.RndDecr(vrs.Plrs[p].CrrHP)) score-=20;
    else if (i*2>= Msc.RndDecr(vrs.Plrs[p].CrrHP)) score-=10;
  }

}

      return score;
  }
  
    //ActionStaticScorer______________________________________________________________________________
  public static double ActionStaticScorer_05 (int p,int c,int s,int ID,double X) {
    double score=0; int i=0; int j=0;
    boolean owner_self=false; boolean owner_ally=false; boolean owner_enemy=false; boolean aiopp_ally=false;
      if (p%4==vrs.ActPlr) {owner_self=true; if (vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) aiopp_ally=true; }
      else if (vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) owner_ally=true;
      else owner_enemy=true;
      
if (ID==2508) {
  score=0.5*X;
  // The score is raised more when p's CrrHP value is below X, and less when it is below 2*X.
  if (Msc.RndDecr(vrs.Plrs[p].CrrHP)<X) score*=1.5;
  else if (Msc.RndDecr(vrs.Plrs[p].CrrHP)<2*X) score*=1.15;
}
if (ID==2504) {
  // A hand of fewer than 8 cards adds a flat 10.
  if (vrs.Plrs[p].HandCtr()<8) score+=10;
  score+= 1.15*vrs.Plrs[p].ShipCtr();
}
if (ID==2492) {
  int rcA=vrs.Plrs[p].DeckMaster[c].MajRace;
  int rcB=vrs.Plrs[p].DeckMaster[c].MinRace;
  // A MinRace outside 1 to 8 falls back to MajRace. An own ship that shares either race with card
  // c then adds attdef twice; any other ship adds it once.
  if ((rcB<1)||(rcB>8)) rcB=rcA;
  double attdef= Math.floor(X*0.1)*0.75 +(X%10)*0.25;
  for (i=0;i<7;i++) {
    if (vrs.Plrs[p].Ships[i]>=0) {
      if ( 
        (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MajRace==rcA) ||
        (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MinRace==rcA) ||
        (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MajRace==rcB) ||
        (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MinRace==rcB)
      ) score+= attdef*2;
      else score+= attdef;
    }
  }
}
if (ID==2476) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score= 0.5*(vrs.Plrs[defopp].ShipCtr() + vrs.Plrs[p].ShipCtr());
}
if (ID==2474) {
  double avg= Math.floor(X*0.1)+(X%10);
  score= avg *0.75*vrs.Plrs[p].ShipCtr();
}
if (ID==2471) {
  // The score grows with the square of p's ship count: 5 ships give 5.
  score= 0.2*vrs.Plrs[p].ShipCtr()*vrs.Plrs[p].ShipCtr();
}
if (ID==2469) {
  int rc=vrs.Plrs[p].DeckMaster[c].MajRace;
  double attdef= Math.floor(X*0.1)*0.75 +(X%10)*0.25;
  for (i=0;i<7;i++)
    if ((vrs.Plrs[p].Ships[i]>=0)&&( vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MajRace==rc || vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MinRace==rc)) score+=attdef;
      
      int crdID=vrs.Plrs[p].DeckMaster[c].CardID;
      int dctr=vrs.Plrs[p].DeckCtr();
      j=0; for (i=0;i<dctr;i++) if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID==crdID) j++;
      if (j==0) score*= 2.5;
}
if (ID==2464) {
  // The score starts at (X/4) squared minus 4, so X=8 gives 0 and X=4 gives -3. It is then raised
  // when 2*X or 3*X reaches p's CrrHP value.
  score=X*0.25; score= score*score-4.0;
  if (X*2 >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) score+=0.35*X;
  else if (X*3 >= Msc.RndDecr(vrs.Plrs[p].CrrHP)) score+=0.15*X;
  if (vrs.Plrs[p].HandCtr()<8) score+=10;
}
if ( (ID==2442)||(ID==2455) ) {
  int rc=vrs.Plrs[p].DeckMaster[c].MajRace;
  for (i=0;i<7;i++)
    if ((vrs.Plrs[p].Ships[i]>=0)&&( vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MajRace==rc || vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[i]].MinRace==rc)) score+=1.0;
  for (i=0;i<5;i++)
    if ((vrs.Plrs[p].Structs[i]>=0)&&( vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Structs[i]].MajRace==rc || vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Structs[i]].MinRace==rc)) score+=1.0;
  if (ID==2455) score*=0.75;
  // Own ships and structures matching card c's race each add 1. A count under 6 is cut to 65
  // percent before X is added and the sum is quartered: 2 matches with X=4 give
  // (1.3+4)*0.25=1.325.
  if (score<6) score*=0.65;
  score+=X; score*=0.25;
      
  int crdID=vrs.Plrs[p].DeckMaster[c].CardID;
  int dctr=vrs.Plrs[p].DeckCtr();
  j=0; for (i=0;i<dctr;i++) if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID==crdID) j++;
  if (j==0) score*= 2.5;
}
if (ID==2441) {
  int amnt= (int)X *  vrs.Plrs[p].StructCtr();
  // amnt is X per structure, trimmed so that CrrHP plus amnt does not pass MaxHP. X=2 with 4
  // structures at hp 17 of 20 gives amnt 3, and the two shortfall cuts leave 0.6*0.75*0.65.
  if (Msc.RndDecr(vrs.Plrs[p].CrrHP) + amnt >  Msc.RndDecr(vrs.Plrs[p].MaxHP) ) amnt= Msc.RndDecr(vrs.Plrs[p].MaxHP) - Msc.RndDecr(vrs.Plrs[p].CrrHP);
  score= amnt*0.20;
  if (amnt<vrs.Plrs[p].StructCtr()*X)  score*=0.75;
  if (amnt<3.0*X)  score*=0.65;
  if (vrs.Plrs[p].StructCtr()<3) score*=0.65;
}
if (ID==2427) {
  score= (X+2*vrs.Plrs[p].ShipCtr())*0.5;
  
  int crdID=vrs.Plrs[p].DeckMaster[c].CardID;
  int dctr=vrs.Plrs[p].DeckCtr();
  j=0; for (i=0;i<dctr;i++) if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Deck[i]].CardID==crdID) j++;
  if (j==0) score+= 15;
}
if (ID==2425) {
  // rep is X modulo 100, and floor(X*0.01) scales the opposing-ship term. X=305 gives rep 5 and a
  // factor of 3.
  int rep=(int)X%100;
  score=  rep*0.20;
  // rep earns 0.5 per point more when all of it fits under MaxHP, or 0.3 when half of it fits.
  if ( Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep <= Msc.RndDecr(vrs.Plrs[p].MaxHP) )  score+=rep*0.50;
  else if ( Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep*0.5 <= Msc.RndDecr(vrs.Plrs[p].MaxHP) )  score+=rep*0.30;
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  score+= vrs.Plrs[defopp].ShipCtr() * Math.floor(X*0.01) *0.65;
}
if (ID==2424 || ID==2431) {
  // rep is the scrap count plus X. The squared term is negative until rep exceeds 8, and it rises
  // when 2*rep or 3*rep reaches p's CrrHP value.
  int rep=(int)(vrs.Plrs[p].ScrapCtr()+X);
  score=  rep*0.25;
  score= score*score-4.0;
  if ( rep*2 >= Msc.RndDecr(vrs.Plrs[p].CrrHP) )  score+=rep*0.35;
  else if ( rep*3 >= Msc.RndDecr(vrs.Plrs[p].CrrHP) )  score+=rep*0.15;
  if ((ID==2431) && vrs.Plrs[p].HandCtr()<8) score+=10;
}
if (ID==2422) {
  // rep is the ship count plus X. It gets the same fit-under-MaxHP bonus as 2425, plus a quarter
  // of rep per own ship.
  int rep=(int)(vrs.Plrs[p].ShipCtr()+X);
  score= rep*0.20;
  if ( Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep <= Msc.RndDecr(vrs.Plrs[p].MaxHP) )  score+= rep*0.50;
  else if ( Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep*0.5 <= Msc.RndDecr(vrs.Plrs[p].MaxHP) )  score+= rep*0.30;
  score+= vrs.Plrs[p].ShipCtr() * rep *0.25;
}
if ((ID==2419) || (ID==2435) || (ID==2444) || (ID==2477) || (ID==2482) || (ID==2483)) {
  int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
  // i holds defopp's CrrHP value. Damage that reaches it triples the base, and damage that reaches
  // half of it multiplies the base by 1.5.
  i=Msc.RndDecr(vrs.Plrs[defopp].CrrHP);
  int dam=0;
  if ((ID==2419)||(ID==2444)||(ID==2477)||(ID==2483)) dam=(int)X;
  // For 2435, the damage is the units digit plus the tens digit per opposing ship and structure.
  if (ID==2435) dam=(int)X%10+ (int)Math.floor(X*0.1)*(vrs.Plrs[defopp]. ShipCtr() +  vrs.Plrs[defopp]. StructCtr());
  if (ID==2482) dam= vrs.Plrs[defopp].HandCtr() * (int)X;
  score=dam*0.5;
  if (dam>=i) score*=3.0;
  else if (dam*2>=i) score*=1.5;
  if (ID==2477) score+= vrs.Plrs[defopp].StructCtr()*vrs.Plrs[defopp].StructCtr()*0.35;
  if (ID==2483) score*=1.15;
}
if ((ID==2414) || (ID==2451) || (ID==2454) || (ID==2489) || (ID==2494) || (ID==2497) || (ID==2500) || (ID==2509)) {
  int rep= (int)X;
  // For 2451, rep becomes 0 when p has no ships, and is then multiplied by defopp's hand size.
  if ((ID==2451)&&(vrs.Plrs[p].ShipCtr()==0)) rep=0;
  if (ID==2451) {
    int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
    rep= vrs.Plrs[defopp].HandCtr() * rep;
  }
  if (ID==2489) rep+= vrs.Plrs[p].DeckCtr();
  if (ID==2494)  {
    int mj=vrs.Plrs[p].DeckMaster[c].MajRace;
    // When MajRace is 9, the rep is a tenth of X times p's total stock. Other races use the single
    // stock entry at index mj-1.
    if (mj==9) {
      j=0;
      for (i=0;i<8;i++) j+= Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
      rep= (int) Math.floor(X*0.1*j);
    }
    else rep= (int) Math.floor(X*0.1*Msc.RndDecr(vrs.Plrs[p].EngStock[mj-1]));
  }
  if (ID==2497) rep*= vrs.Plrs[p].ShipCtr();
  // For 2500, the rep is increased by the scrap count minus one.
  if (ID==2500) rep+= vrs.Plrs[p].ScrapCtr()-1;
  if (ID==2509) rep=(int)Math.floor(X*0.1);

  score=rep*0.20;
  if ( Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep <= Msc.RndDecr(vrs.Plrs[p].MaxHP) )  score+= rep*0.50;
  else if ( Msc.RndDecr(vrs.Plrs[p].CrrHP) + rep*0.5 <= Msc.RndDecr(vrs.Plrs[p].MaxHP) )  score+= rep*0.30;
  
  // When rep is below an eighth of p's CrrHP value, the score is cut to 35 percent.
  if (rep*8 < Msc.RndDecr(vrs.Plrs[p].CrrHP) ) score*=0.35;
  else if (rep*12 < Msc.RndDecr(vrs.Plrs[p].CrrHP) ) score*=0.15;
  
  if (ID==2451)  score*=0.65;
  if ((ID==2494))  score*=0.85;
  if ((ID==2497))  score-=2.5* vrs.Plrs[p].ShipCtr();
  if ((ID==2500) && (vrs.Plrs[p].ScrapCtr()>=1)) score+=5.0;
  if ((ID==2509)) {
    int defopp=vrs.AiOpp; if (owner_self==false) defopp=vrs.ActPlr;
    // For 2509, each opposing ship adds the units digit.
    score+=vrs.Plrs[defopp].ShipCtr() * ((int)X%10);
  }
}

      return score;
  }
  
  
  public static double ActionStaticScorer_06 (int p,int c,int s,int ID,double X) { double score=0; int i=0; int j=0;
    boolean owner_self=false; boolean owner_ally=false; boolean owner_enemy=false; boolean aiopp_ally=false;
      if (p%4==vrs.ActPlr) {owner_self=true; if (vrs.Plrs[vrs.AiOpp].Team==vrs.Plrs[vrs.ActPlr].Team) aiopp_ally=true; }
      else if (vrs.Plrs[p].Team==vrs.Plrs[vrs.ActPlr].Team) owner_ally=true;
      else owner_enemy=true;
      
if (ID==2799) {
  // The score is hand size plus 0.15 per deck card. It is scaled to 5 percent when GlobActive[0]
  // is set and to 10 percent otherwise: 6 cards with 20 in the deck give 9*0.10=0.9.
  score= vrs.Plrs[p].HandCtr() + 0.15*vrs.Plrs[p].DeckCtr();
  if (vrs.Plrs[p].GlobActive[0]==true) score*= 0.05;
  else score*= 0.10;
}

      return score;
  }
  
  }
