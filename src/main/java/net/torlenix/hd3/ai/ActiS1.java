/*
 * Assigns a number to a card's activated ability, picked by abID, so that different options can be
 * compared. ActiScores sends each listed abID in 2000..2108 to one of six scorer methods and gives
 * any other ID a random value. Each scorer checks abID against its own independent if-blocks, and
 * an ID that matches none of them leaves the score at 0.0. All six read the shared static game
 * state in vrs (players, the active player, the AI opponent, card data) and pass stored stats
 * through Msc.RndDecr, but none of them assigns to vrs. abVal often packs several parameters into
 * its digits, which the blocks split with floor, multiplication by 0.1 or 0.01, and the %
 * operator.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

/**
 * Has only static methods and no fields of its own, so nothing is kept between calls.
 */
public class ActiS1 {
	
	
   /**
    * Player indexes vrs.Plrs and Card indexes that player's DeckMaster. The scorers treat a
    * negative iCrd as not in play. abID only picks the scorer, and abVal is handed on unchanged.
    */
   public static double ActiScores(int Player, int Card, int iCrd, int abID, double abVal) {
	   double score = 0.0;
      switch (abID) {
      case 2000: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2001: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2002: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2003: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2004: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2005: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2006: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2007: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2008: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2009: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2010: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2011: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2012: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2013: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2014: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2015: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2016: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2017: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2018: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2019: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2020: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2021: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2022: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2023: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2024: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2025: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2026: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2027: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2028: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2029: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2030: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2031: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2032: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2033: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2034: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2035: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2036: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2037: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2038: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2039: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2040: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2041: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2042: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2043: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2044: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2045: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2046: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2047: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2048: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2049: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2050: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2051: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2052: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2053: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2054: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2055: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2056: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2057: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2058: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2059: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2060: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2061: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2062: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2063: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2064: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2065: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2066: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2067: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2068: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2069: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2070: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2071: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2072: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2073: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2074: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2075: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2076: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2077: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2078: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2079: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2080: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2081: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2082: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2083: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2084: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2085: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2086: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2087: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2088: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2089: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2090: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2091: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2092: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2093: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2094: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2095: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2096: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2097: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2098: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2099: score = ActiStaticScorer_03(Player,Card,iCrd,abID,abVal); break;
      case 2100: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2101: score = ActiStaticScorer_02(Player,Card,iCrd,abID,abVal); break;
      case 2102: score = ActiStaticScorer_04(Player,Card,iCrd,abID,abVal); break;
      case 2103: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2104: score = ActiStaticScorer_05(Player,Card,iCrd,abID,abVal); break;
      case 2105: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2106: score = ActiStaticScorer_06(Player,Card,iCrd,abID,abVal); break;
      case 2107: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
      case 2108: score = ActiStaticScorer_01(Player,Card,iCrd,abID,abVal); break;
         // An abID outside the listed cases gets Math.random()*5.0, a value in [0, 5), so two
         // calls with the same arguments can return different scores.
         default: score = Math.random()*5.0; break;
       }

       return score;
       
   }
   
   /**
    * Handles a mixed set of IDs: empty-slot counts, attacks against weaker ships, lane blockers,
    * packed passive grants and spread damage. Only the block whose ID matches changes score from
    * 0.0.
    */
   public static double ActiStaticScorer_01(int Player, int Card, int iCrd, int abID, double abVal) {
      double score = 0.0;
      int i = 0;
      int j = 0;
      
      boolean inplay = true;
      boolean owner_self = false;
      boolean owner_ally = false;
      boolean owner_enemy = false;
      boolean aiopp_ally = false;
      
      // Any iCrd of 0 or more counts as in play. Blocks that read Ships[iCrd - 5] rely on such an
      // iCrd being at least 5.
      if (iCrd < 0) inplay = false;
      
      // owner_self is set when Player % 4 is the active player, and aiopp_ally then marks an AI
      // opponent on the active player's team. Otherwise owner_ally or owner_enemy follows the team
      // match. The recurring guard inplay && !owner_ally && !aiopp_ally therefore passes for an
      // in-play card of the active player facing a non-teammate, or for an in-play card of a
      // player on another team.
      if (Player % 4 == vrs.ActPlr) {
         owner_self = true;
         if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
      }
      else {
         if (vrs.Plrs[Player].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
         else owner_enemy = true;
      }
      
      // 0.5 per empty ship slot, +2.5 if any
      if (abID == 2108) {
         // All seven Ships entries are checked. Example: three negative entries give 1.5, the
         // bonus makes it 4.0, and out of play it is 2.6. With no negative entry the bonus is
         // skipped and the score stays 0.0.
         for (i=0; i<7; i++) if (vrs.Plrs[Player].Ships[i] < 0) score += 0.5;
         if (score > 0) score += 2.5;
         
         if (!inplay) score *= 0.65;
      }
      
      // Opp ships with def below own att: def*0.35 + att*2 each, averaged plus count*2 if more than one
      if (abID == 2107) {
         // Only the AI opponent's ships are examined here, whoever owns the card. The card's
         // attack is CurrAtt in play and the base Attack otherwise.
         int defopp = vrs.AiOpp;
         int ctr = 0;
         int crratt = 0;
         
         if (inplay) crratt = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
         else crratt = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Attack);
         
         for (i=0; i<7; i++) {
            j = vrs.Plrs[defopp].Ships[i];
            if (j >= 0) {
               // A ship counts only when its defence is strictly below the attack; equal defence
               // adds nothing.
               if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef) < crratt) {
                  ctr++;
                  score += Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)*0.35 + Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt)*2.00;
               }
            }
         }
         
         // With one qualifying ship the raw sum stands. With two or more it is averaged and 2 per
         // ship is added. Example: contributions 5 and 7 give 12/2 + 4 = 10.
         if (ctr > 1) score = (score/ctr)+(ctr*2);
      }
      
      // Only when abVal is 7: att*0.75
      if (abID == 2100) {
         // abVal must equal 7 exactly; any other value leaves 0.0, and the 1.5 boost below then
         // has nothing to multiply.
         if (abVal == 7) {
            if (inplay) score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*0.75;
            else score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Attack)*0.75;
         }
         if (inplay && !owner_ally && !aiopp_ally && score > 0) score *= 1.5;
      }
      
      // Ship cards in hand without ability 17
      if (abID == 2089) {
         int ctr = 0;
         // Walks eight Hand entries, skips negative ones, and counts cards of CrdType 1 for which
         // HasAbilID(17) is negative.
         for (i=0; i<8; i++) {
            if (vrs.Plrs[Player].Hand[i] >= 0) {
               if (vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Hand[i]].CrdType == 1 && 
                  vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Hand[i]].HasAbilID(17) < 0) ctr++;
            }
         }
         
         if (inplay && !owner_ally && !aiopp_ally) {
            score = ctr*5.0;
         }
         else {
            // Outside the in-play, non-allied case the card itself comes off the count when it is
            // CrdType 1, and each remaining card is worth 2.0 instead of 5.0.
            if (vrs.Plrs[Player].DeckMaster[Card].CrdType == 1) ctr--;
            score = ctr*2.0;
         }
      }
      
      // Att*1.15, reduced by the self damage compared to HP
      if (abID == 2084) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*1.15;
            // The self cost abVal is set against the owner's current HP in tiers. Example: abVal 4
            // with hp 10 fails the 4 and 8 tests and meets the 12 test, so it costs 20.
            int hp = Msc.RndDecr(vrs.Plrs[Player].CrrHP);
            if (abVal >= hp) score -= 100;
            else if (abVal*2 >= hp) score -= 35;
            else if (abVal*3 >= hp) score -= 20;
            else score -= abVal;
         }
         else {
            score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Attack)*0.5;
         }
      }

      if (abID == 2071) {
         // The opposing side is the AI opponent for the active player's own card and the active
         // player for anyone else's card. Most blocks below repeat this choice.
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         if (inplay) {
            // The blocker is the opposing Ships entry at iCrd - 5, the same index other blocks
            // skip as the card's own slot.
            int blckr = vrs.Plrs[defopp].Ships[iCrd-5];
            if (blckr >= 0) {
               score = 2.00;
               // Only an attack that beats the blocker's defence earns 1.5 per point of margin. An
               // empty lane scores 0.0, and a card out of play scores a flat 1.0.
               if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrDef) < Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)) {
                  score += 1.5*(Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt) - Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrDef));
               }
            }
            else score = 0.0;
         }
         else score = 1.00;
      }
      
      if (abID == 2069) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         if (inplay) {
            int blckr = vrs.Plrs[defopp].Ships[iCrd-5];
            if (blckr >= 0) {
               score = 5.00;
               // Unlike 2071, this adds the amount by which the blocker's attack exceeds the
               // card's own to the base 5.0.
               if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) > Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)) {
                  score += (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrAtt) - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt));
               }
            }
            else score = 0.0;
         }
         else score = 3.00;
      }
      
      // abVal: hundreds = passive ID, tens = passive value, ones = extra cost
      if (abID == 2048) {
         // Example: abVal 352 adds 2 to the cost and gives pasvID 3 and pasvVal floor(52*0.1) = 5,
         // so the score is 10 minus the total cost. Any other passive ID leaves 0.0, and the 1.35
         // boost applies only to a positive score.
         int cost = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost);
         cost += ((int) abVal)%10;
         int pasvID = (int)Math.floor(abVal*0.01);
         int pasvVal = (int)Math.floor((abVal%100)*0.1);
         
         if (pasvID == 3) {
            score = pasvVal * 2.0;
            score -= cost;
         }
         
         if (inplay && !owner_ally && !aiopp_ally && score > 0) score *= 1.35;
      }
      
      // Bonus when a structure sits behind a ship that has ability 7 or can't attack
      if (abID == 2019) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // Only slots 6..10 are accepted, and Structs is read at iCrd - 6. Any other in-play
            // slot scores -1.5.
            if (iCrd >= 6 && iCrd <= 10) {
               score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*0.35;
               if (vrs.Plrs[Player].Structs[iCrd-6] >= 0) {
                  // A HasAbilID(7) result of 0 or more, or CanAttack being false, raises the
                  // factor on CurrAtt from 0.35 to 2.0 in total.
                  if (vrs.Plrs[Player].DeckMaster[Card].HasAbilID(7) >= 0 || !vrs.Plrs[Player].DeckMaster[Card].CanAttack) {
                     score += Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*1.65;
                  }
               }
            }
            else score = -1.5;
         }
         else score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Attack)*0.5;
      }
      
      // Tripled if the last scrapped card is type 2
      if (abID == 2018) {
         i = 0;
         // ScrapCtr() - 1 is used as a DeckMaster index, so the count is checked first to avoid
         // index -1. i becomes 2 only for CrdType 2, giving abVal*3 instead of abVal*1, and that
         // is cut to 35% out of play.
         if (vrs.Plrs[Player].ScrapCtr() > 0) {
            if (vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].ScrapCtr()-1].CrdType == 2) i = 2;
         }
         score = abVal*(i+1);
         if (!inplay) score *= 0.35;
      }
      
      // If >1Crd, 10 + dkCtr*0.1
      if (abID == 2016) {
         // Example: DeckCtr 20 gives 12.0, which is halved to 6.0 out of play. A deck of 0 or 1
         // cards leaves 0.0.
         if (vrs.Plrs[Player].DeckCtr() > 1) score = 10 + 0.1*vrs.Plrs[Player].DeckCtr();
         if (!inplay) score *= 0.5;
      }
      
      if (abID == 2014) {
         for (i=0; i<7; i++) if (vrs.Plrs[Player].Ships[i] < 0) score += 0.5;
         // (int)abVal indexes vrs.CardData, so abVal must be a valid index there. That card's
         // attack and defence add only when at least one slot is empty.
         if (score > 0) score += 0.5*Msc.RndDecr(vrs.CardData[(int)abVal].Attack) + 0.25 * Msc.RndDecr(vrs.CardData[(int)abVal].Defense);
         
         if (!inplay) score *= 0.65;
      }
      
      
      // 2000 takes its base from the last two digits of abVal, while 2075 adds abVal to the card's
      // defence. Both then score each opposing ship using abVal % 100, and an abVal of 100 or more
      // multiplies the total by 1.15.
      if (abID == 2000 || abID == 2075) {
          if (inplay && !owner_ally && !aiopp_ally) {
             if (abID == 2000) score = 0.5 * (abVal%100);
             if (abID == 2075) score = 0.5 * (abVal+Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef));
             // Get # of opp units
             int defopp = vrs.AiOpp;
             if (!owner_self) defopp = vrs.ActPlr;
             
             score += 0.1*vrs.Plrs[defopp].ShipCtr();
             for (i=0; i<7; i++) {
                j = vrs.Plrs[defopp].Ships[i];
                if (j >= 0) {
                   // Example with abVal 103: a ship of defence 3 or less adds 0.75, and a ship of
                   // defence 6 adds 3*(0.10 + 0.15*0.5) = 0.525. A defence of 0 always takes the
                   // first branch.
                   if (abVal%100 >= Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)) score += 0.25*(abVal%100);
                   else score += (abVal%100)*(0.10+0.15*((abVal%100)/Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)));
                }
             }
             
             if (abVal >= 100) score *= 1.15;
          }
          else {
             if (abID == 2000) score = 0.35*(abVal%100);
             if (abID == 2075) score = 0.35 * (abVal+Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Defense));
             if (abVal >= 100) score *= 1.15;
          }
      }
      
      return score;
   }
      
   /**
    * Most blocks here pick a higher per-unit rate for an in-play card that passes the ownership
    * guard and a lower rate otherwise.
    */
   public static double ActiStaticScorer_02(int Player, int Card, int iCrd, int abID, double abVal) {
      double score = 0.0;
      int i = 0;
      int j = 0;
      
      boolean inplay = true;
      boolean owner_self = false;
      boolean owner_ally = false;
      boolean owner_enemy = false;
      boolean aiopp_ally = false;
      
      if (iCrd < 0) inplay = false;
      
      // These are the same owner flags as in ActiStaticScorer_01, recomputed because each scorer
      // keeps them as locals.
      if (Player % 4 == vrs.ActPlr) {
         owner_self = true;
         if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
      }
      else {
         if (vrs.Plrs[Player].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
         else owner_enemy = true;
      }
      
      // Gain from the ones digit weighed against self damage from the tens
      if (abID == 2101) {
         // Example: abVal 53 gives gain 24 and dam 5, so 60 before the penalty. With hp 12 the
         // third tier applies (15 >= 12), leaving 35.
         int bhp = Msc.RndDecr(vrs.Plrs[Player].CrrHP);
         int gain = 8*(((int)abVal)%10);
         int dam = (int)Math.floor(abVal*0.1);
         
         score = gain * 2.5;
         if (dam >= bhp) score -= 100;
         else if (dam*2 >= bhp) score -= 50;
         else if (dam*3 >= bhp) score -= 25;
         else score -= (dam*2);
      }
      
      // 1.5*abVal per energy stock tied for the lowest
      if (abID == 2098) {
         int lowest = 99999;
         // lowest starts high so that the first of the eight EngStock entries replaces it. Every
         // entry equal to the minimum then adds 1.5*abVal; for example, three tied stocks give
         // 4.5*abVal.
         for (i=0; i<8; i++) if (Msc.RndDecr(vrs.Plrs[Player].EngStock[i]) < lowest) lowest = Msc.RndDecr(vrs.Plrs[Player].EngStock[i]);
         
         j = 0;
         for (i=0; i<8; i++) {
            if (Msc.RndDecr(vrs.Plrs[Player].EngStock[i]) == lowest) score += 1.5*abVal;
         }
         
         if (!inplay) score *= 0.25;
         // The activation cost is subtracted after the out-of-play cut, so it is never scaled.
         score -= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost);
      }
      
      if (abID == 2095) {
         // Ignores play state and ownership: 1.5*abVal less the activation cost.
         score = 1.5*abVal - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost);
      }
      
      // Zero if the deck holds fewer cards than the ones digit
      if (abID == 2093) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // Example: abVal 43 scores 2.5*4 = 10.0 when the deck holds at least 3 cards, and 0
            // otherwise.
            score = 2.5*Math.floor(abVal*0.1);
            
            if (vrs.Plrs[Player].DeckCtr() < (abVal%10)) score = 0;
         }
         else score = 1.5*Math.floor(abVal*0.1);
      }
      
      if (abID == 2085) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // Goes negative when CurrAtt exceeds abVal.
            score = 1*abVal - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
         }
         else score = 0.25*abVal;
      }
      
      // Zero without own ships
      if (abID == 2073) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 1.5*abVal;
            
            if (vrs.Plrs[Player].ShipCtr() == 0) score = 0;
         }
         else score = 0.75 * abVal;
      }
      
      // 2081 uses (Eng1 cost + Eng2 cost) as value (unmodified)
      if (abID == 2056 || abID == 2081) {
         if (abID == 2081) {
            abVal = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Eng1Cost) + Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Eng2Cost);
         }
         
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 1.5*abVal;
         }
         else score = 0.75*abVal;
      }
      
      if (abID == 2040) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 12.0;
         }
         else score = 6.0;
      }
      
      // Tens digit, zero without own ships
      if (abID == 2037 || abID == 2044) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 2.5*Math.floor(abVal*0.1);
            
            if (vrs.Plrs[Player].ShipCtr() == 0) score = 0;
         }
         else score = 1.5*Math.floor(abVal*0.1);
      }
      
      // Half def + abVal
      if (abID == 2035) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // The sum is cast to int after abVal is added, so a fractional abVal is truncated.
            // Example: defence 5 and abVal 2 give floor(2.5) + 2 = 4, scoring 10.0.
            i = (int)(Math.floor(Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef)*0.5) + abVal);
            score = 2.5*i;
         }
         else {
            i = (int)(Math.floor(Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Defense)*0.5) + abVal);
            score = 1.5*i;
         }
      }
      
      if (abID == 2033) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // Adds the tens and ones digits. Example: abVal 245 gives 4 + 5 = 9, so 45.0 in play
            // or 22.5 otherwise.
            score = 5.0*(Math.floor((abVal%100)*0.1)+((int)abVal%10));
         }
         else score = 2.5*(Math.floor((abVal%100)*0.1)+((int)abVal%10));
      }
      
      if (abID == 2028) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // Only the ones digit counts here; 2020 below uses the last two digits.
            score = 5.0*(abVal%10);
         }
         else score = 2.5*(abVal%10);
      }
      
      if (abID == 2020) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 5.0*(abVal%100);
         }
         else score = 2.5*(abVal%100);
      }
      
      // abVal holds energy and damage digits
      if (abID == 2006 || abID == 2067) {
         int eng = 0;
         int dam = 0;
         if (abID == 2006) {
            // Example: 2006 with abVal 305 gives eng 3 and dam 5, scoring 10.0 in play or 5.0
            // otherwise. 2067 reads the digits the other way round, with energy in the ones and
            // damage above it.
            eng = (int)Math.floor(abVal*0.01);
            dam = ((int)abVal)%100;
         }
         
         if (abID == 2067) {
            eng = ((int)abVal)%10;
            dam = (int)Math.floor(abVal*0.1);
         }
         
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 5.0*eng - dam;
         }
         else score = 2.5*eng - 0.5*dam;
         
         if (abID == 2067) {
            if (dam > (eng*2)) score *= (1.0-0.1*((eng*2)/dam));
         }
      }
      
      // Boost for minor race 1-8
      if (abID == 2008) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 4.0*abVal;
         }
         else score = 2.5 * abVal;
         
         // A MinRace from 1 to 8 inclusive multiplies either base by 1.75.
         if (vrs.Plrs[Player].DeckMaster[Card].MinRace >= 1 && vrs.Plrs[Player].DeckMaster[Card].MinRace <= 8) score *= 1.75;
      }
      
      if (abID == 2015) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 5.0*abVal;
         }
         else score = 3.0*abVal;
      }
      
      if (abID == 2005 || abID == 2051) {
         if (inplay && !owner_ally && !aiopp_ally) {
            score = 4.25;
         }
         else score = 2.25;
         
         // 2051 shares the 2005 constants but keeps only 75% of them.
         if (abID == 2051) score *= 0.75;
      }
      
      return score;
      
   }
   
   /**
    * Covers ship counts across players, attacks that depend on whether the lane is blocked, and
    * packed attack and defence gains.
    */
   public static double ActiStaticScorer_03(int Player, int Card, int iCrd, int abID, double abVal) {
      double score = 0.0;
      int i = 0;
      int j = 0;
      
      boolean inplay = true;
      boolean owner_self = false;
      boolean owner_ally = false;
      boolean owner_enemy = false;
      boolean aiopp_ally = false;
      
      if (iCrd < 0) inplay = false;
      
      if (Player % 4 == vrs.ActPlr) {
         owner_self = true;
         if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
      }
      else {
         if (vrs.Plrs[Player].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
         else owner_enemy = true;
      }
      
      // Activation cost counts only when the ones digit is set
      if (abID == 2097) {
         // Whether the ones digit is above 0 decides if the activation cost is deducted. Out of
         // play the result is cut to 35%.
         if (((int)abVal%10) > 0) score = 5.0-Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost);
         else score = 5.0;
         if (!inplay) score *= 0.35;
      }
      
      // 2.5 per abVal when damaged, 1.5 at full HP
      if (abID == 2096) {
         if (Msc.RndDecr(vrs.Plrs[Player].CrrHP) < Msc.RndDecr(vrs.Plrs[Player].MaxHP)) score = abVal*2.5;
         else score = abVal*1.5;
      }
      
      // Ships of all live players, 2.5 each in play, 1.15 otherwise
      if (abID == 2088) {
         int ctr = 0;
         // Only player indices 0..3 are scanned, and each one that is both Active and Alive adds
         // its ship count, the owner included.
         for (i=0; i<4; i++) {
            if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
               ctr += vrs.Plrs[i].ShipCtr();
            }
         }
         if (inplay) score = ctr*2.5;
         else score = ctr*1.15;
      }
      
      // Ships of all live players, minus own att in play
      if (abID == 2080) {
         int ctr = 0;
         for (i=0; i<4; i++) {
            if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
               ctr += vrs.Plrs[i].ShipCtr();
            }
         }
         if (inplay) score = ctr*1.25 - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
         else score = ctr*0.5;
      }
      
      // Att of the other own ships * 0.1 in play, of all own ships * 0.05 otherwise
      if (abID == 2078) {
         // In play the count drops by one and the loop skips Ships[iCrd - 5]. When no ships remain
         // the score is -10.0.
         int ctr = vrs.Plrs[Player].ShipCtr();
         if (inplay) ctr--;
         if (ctr > 0) {
            if (inplay && !owner_ally && !aiopp_ally) {
               for (i=0; i<7; i++) {
                  j = vrs.Plrs[Player].Ships[i];
                  if (j >= 0 && iCrd != (i+5)) {
                     score += Msc.RndDecr(vrs.Plrs[Player].DeckMaster[j].CurrAtt);
                  }
               }
               
               score *= 0.1;
            }
            else {
               for (i=0; i<7; i++) {
                  j = vrs.Plrs[Player].Ships[i];
                  if (j >= 0) {
                     score += Msc.RndDecr(vrs.Plrs[Player].DeckMaster[j].CurrAtt);
                  }
               }
               score *= 0.05;
            }
         }
         else score = -10.0;
      }
      
      // Gain per other own ship, minus their att
      if (abID == 2065) {
         int ctr = vrs.Plrs[Player].ShipCtr();
         if (inplay) ctr--;
         if (ctr > 0) {
            if (inplay && !owner_ally && !aiopp_ally) {
               // Example: two other ships and abVal 32 give 2*1.5*3 + 0.4 = 9.4 before their
               // attack is subtracted.
               score = (ctr*1.50*Math.floor(abVal*0.1))+(0.2*(abVal%10));
               
               for (i=0; i<7; i++) {
                  j = vrs.Plrs[Player].Ships[i];
                  if (j >= 0 && iCrd != (i+5)) {
                     score -= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[j].CurrAtt);
                  }
               }
            }
            else {
               score = (ctr*0.75*Math.floor(abVal*0.1))+(0.1*(abVal%10));
               for (i=0; i<7; i++) {
                  j = vrs.Plrs[Player].Ships[i];
                  if (j >= 0) {
                     score -= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[j].CurrAtt)*0.5;
                  }
               }
            }
         }
         else score = -10.0;
      }
      
      if (abID == 2025) {
         // Only hundreds digits 1 and 2 score; any other value leaves 0.0.
         int pasv = (int)Math.floor(abVal*0.01);
         if (pasv == 1) {
            if (inplay) score = 25.0;
            else score = 15.0;
         }
         if (pasv == 2) {
            if (inplay) score = 20.0;
            else score = 12.5;
         }
      }
      
      if (abID == 2017) {
         if (inplay) {
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            
            boolean blocked = false;
            
            if (vrs.Plrs[defopp].Ships[iCrd-5] >= 0) blocked = true;
            
            if (blocked) {
               // The attack is scaled by 1 + CombatCtr*AttCtr, and 25 is added when
               // CurrAtt*CombatCtr*AttCtr reaches the opponent's HP. Example: attack 3, CombatCtr
               // 2 and AttCtr 1 give 9, plus 25 when the opponent has 6 HP or less.
               score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt) * (1.0 + Msc.RndDecr(vrs.Plrs[Player].CombatCtr)*Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].AttCtr));
               if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*Msc.RndDecr(vrs.Plrs[Player].CombatCtr)*Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].AttCtr)) score += 25;
            }
            else {
               score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*0.5;
            }
         }
         else {
            score = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Attack)*0.75;
         }
      }
      
      if (abID == 2001 || abID == 2047 || abID == 2063 || abID == 2064 || abID == 2068 || abID == 2077 || abID == 2079 || abID == 2087 || abID == 2099) {
         // The tens of abVal are an attack gain and the ones a defence gain. 2077 averages them
         // into both, 2079 puts all of abVal into attack, and 2099 turns the defence part
         // negative.
         int att = (int)Math.floor(abVal*0.1);
         int def = (int)abVal%10;
         
         if (abID == 2077) {
            // Example for 2077: abVal 31 gives round(2.0) = 2 for both attack and defence.
            i = (int)Math.round((att+def)*0.5);
            att = i;
            def = i;
         }
         if (abID == 2079) {
            att = (int)abVal;
            def = 0;
         }
         if (abID == 2099) def = -def;
         
         // Example: abVal 21 gives 0.5*2 + 0.15*1 = 1.15 before the per-ID multipliers.
         score = 0.5*att+0.15*def;
         if (abID == 2047) score *= 0.5;
         if (abID == 2063) score *= 0.85;
         if (abID == 2064) score *= 0.7;
         if (abID == 2068) score *= 0.75;
         if (abID == 2079) score *= 0.85;
         if (abID == 2087) score *= 0.8;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // In play the score grows by 125%, then by 80% per AttCtr point, or by 75% when AttCtr
            // is below 1. Continuing from 1.15 this gives 2.5875, then 4.6575 with AttCtr 1.
            score += score*1.25;
            int attctr = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].AttCtr);
            
            if (attctr >= 1) score += (score*attctr*0.8);
            else score += score*0.75;
            
            // Both ability multipliers can apply, for a combined factor of 10.
            if (vrs.Plrs[Player].DeckMaster[Card].HasAbilID(10) >= 0) score *= 2.0;
            if (vrs.Plrs[Player].DeckMaster[Card].HasAbilID(13) >= 0) score *= 5.0;
            
            double totAtt = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)+att;
            
            boolean blocked = false;
            // Here the opposing row follows owner_enemy rather than owner_self: an enemy card
            // faces ActPlr and an owner_self card faces AiOpp.
            if (owner_enemy) i = vrs.ActPlr;
            else i = vrs.AiOpp;
            if (vrs.Plrs[i].Ships[iCrd-5] >= 0) blocked = true;
            
            boolean unblockable = false;
            if (vrs.Plrs[Player].DeckMaster[Card].HasAbilID(8) >= 0) unblockable = true;
            
            double oppdef = 0.0;
            
            // A blocked lane adds half the attack gain when four times the total attack exceeds
            // the blocker's defence, plus a quarter of the defence gain. An open lane compares
            // eight times the total attack with the opponent's HP instead.
            if (blocked) {
               oppdef = Msc.RndDecr(vrs.Plrs[i].DeckMaster[vrs.Plrs[i].Ships[iCrd-5]].CurrDef);
               if (totAtt*4.0 > oppdef) score += att*0.5;
               score += def*0.25;
            }
            else {
               oppdef = Msc.RndDecr(vrs.Plrs[i].CrrHP);
               if (totAtt*8.0 > oppdef) score += att*0.5;
            }
            
            // A HasAbilID(8) result of 0 or more adds 0.2 per attack point whether the lane is
            // blocked or not.
            if (unblockable) score += att*0.2;
         }
      }
      
      return score;
      
   }
   
   /**
    * Covers repair and healing, where the card's missing defence or the owner's missing HP caps
    * the bonus, plus values built from ship counts.
    */
   public static double ActiStaticScorer_04(int Player, int Card, int iCrd, int abID, double abVal) {
      double score = 0.0;
      int i = 0;
      int j = 0;
      
      boolean inplay = true;
      boolean owner_self = false;
      boolean owner_ally = false;
      boolean owner_enemy = false;
      boolean aiopp_ally = false;
      
      if (iCrd < 0) inplay = false;
      
      if (Player % 4 == vrs.ActPlr) {
         owner_self = true;
         if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
      }
      else {
         if (vrs.Plrs[Player].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
         else owner_enemy = true;
      }
      
      // Repair of the other damaged own ships, minus own att and def
      if (abID == 2066) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // Starts negative by the card's own attack and defence, then adds 0.2 per missing
            // defence point on each other ship, capped at abVal per ship. Example: abVal 2 with
            // ships missing 1 and 4 points adds 0.2 + 0.4.
            score -= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt) + Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
            double dam = 0.0;
            for (i=0; i<7; i++) {
               if (vrs.Plrs[Player].Ships[i] >= 0 && iCrd != (i+5)) {
                  dam = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].MaxDef) - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].CurrDef);
                  if (dam > abVal) dam = abVal;
                  score += 0.2*dam;
               }
            }
         }
         else score = vrs.Plrs[Player].ShipCtr()*0.35*abVal;
      }
      
      // Doubled in play, minus own att and def
      if (abID == 2029 || abID == 2049 || abID == 2072) {
         // The base is 1.5 per abVal, or 0.5 for 2029, 0.75 plus 1.75 per scrapped card for 2049,
         // and 0.75 for 2072. In play it doubles and the card's own attack and defence come off.
         score = abVal*1.5;
         if (abID == 2029) score = abVal*0.5;
         if (abID == 2049) score = 0.75 * abVal + 1.75 * vrs.Plrs[Player].ScrapCtr();
         if (abID == 2072) score = abVal*0.75;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            score *= 2.0;
            score -= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt) + Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
            // 2049 in play is halved when ScrapCtr is below abVal.
            if (abID == 2049 && vrs.Plrs[Player].ScrapCtr() < abVal) score *= 0.5;
         }
      }
      
      // Own repair, capped by the missing def
      if (abID == 2027 || abID == 2032 || abID == 2050 || abID == 2053 || abID == 2061) {
         // rep is the repair amount: abVal by default; for 2061 the ship count, less one in play;
         // for 2050 the ones digit, after its tens are scored at 3.5 each.
         double rep = abVal;
         if (abID == 2061) {
            if (inplay && !owner_ally && !aiopp_ally) rep = vrs.Plrs[Player].ShipCtr()-1;
            else rep = vrs.Plrs[Player].ShipCtr();
         }
         if (abID == 2050) {
            score = 3.5*Math.floor(abVal*0.1)+1.25*(abVal%10);
            rep = abVal%10;
         }
         
         score += rep * 1.25;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // In play the missing defence (MaxDef - CurrDef) caps the 1.5-per-point bonus.
            // Example: rep 3 on a card missing 1 point gives 3.75 + 1.5 = 5.25.
            i = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].MaxDef)-Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
            if (i > rep) score += rep*1.5;
            else score += i*1.5;
         }
         
         if (abID == 2032) score *= 0.9;
         if (abID == 2053) score *= 0.25;
      }
      
      // XX * 1.5 + hp missing or Xx
      if (abID == 2022 || abID == 2052 || abID == 2059 || abID == 2102) {
         // rep is the whole abVal, except that 2102 adds abVal for each own ship whose MajRace
         // equals this card's.
         int rep = (int)abVal;
         if (abID == 2102) {
            int majr = vrs.Plrs[Player].DeckMaster[Card].MajRace;
            
            rep = 0;
            for (i=0; i<7; i++) {
               if (vrs.Plrs[Player].Ships[i] >= 0 && vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].MajRace == majr) rep += (int)abVal;
            }
         }
         
         score = rep*1.5;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // The owner's missing HP caps the extra. Example: rep 4 with 2 HP missing gives 6 + 2
            // = 8.
            i = Msc.RndDecr(vrs.Plrs[Player].MaxHP)-Msc.RndDecr(vrs.Plrs[Player].CrrHP);
            if (i > rep) score += rep;
            else score += i;
         }
         if (abID == 2052) score *= 0.85;
         if (abID == 2059) score *= 0.65;
      }
      
      // 0.5 per ship + tens*2.0 + ones*0.35; in play *1.5 minus cost*0.15
      if (abID == 2009 || abID == 2042 || abID == 2046 || abID == 2054 || abID == 2057 || abID == 2090) {
         // The score starts at 0.5 per own ship. 2054 subtracts its ones digit, and 2090 weighs
         // both digits evenly at 0.5.
         score = vrs.Plrs[Player].ShipCtr()*0.5;
         
         if (abID == 2054) score += (Math.floor(abVal*0.1)*2.0-((int)abVal%10)*0.25);
         else if (abID == 2090) score += (Math.floor(abVal*0.1)+((int)abVal%10))*0.5;
         else score += (Math.floor(abVal*0.1)*2.0+((int)abVal%10)*0.35);
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // In play the total rises by half and 15% of the activation cost comes off; otherwise
            // it keeps 65%. 2046 with two or more ships multiplies by 1 + 0.35 per ship, for
            // example 1.7 with two.
            score = score*1.5 - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost)*0.15;
            if (abID == 2042) score -= 2.0;
            if (abID == 2046 && vrs.Plrs[Player].ShipCtr() > 1) score *= (1.0+0.35*vrs.Plrs[Player].ShipCtr());
            if (abID == 2057) score -= Math.floor(abVal*0.1);
         }
         else score *= 0.65;

      }
      
      // 0.5 per ship + damage on own ships up to abVal
      if (abID == 2002 || abID == 2010 || abID == 2036 || abID == 2041 || abID == 2086) {
         score = vrs.Plrs[Player].ShipCtr()*0.5;
         double dam = 0.0;
         for (i=0; i<7; i++) {
            if (vrs.Plrs[Player].Ships[i] >= 0) {
               dam = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].MaxDef) - 
                     Msc.RndDecr(vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].CurrDef);
               if (dam > abVal) dam = abVal;
               // For 2010 in play, each ship's counted repair is also capped by this card's
               // CurrDef.
               if (inplay && abID == 2010 && dam > Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef)) dam = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
               score += 0.2*dam;
            }
         }
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // 2010 adds the smaller of abVal and its own CurrDef, and 2041 subtracts 2.0. The
            // other IDs add abVal less the activation cost.
            if (abID == 2010 || abID == 2041) {
               if (abID == 2010) {
                  if (abVal < Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef)) score += abVal;
                  else score += Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
               }
               if (abID == 2041) score -= 2.0;
            }
            else score += abVal - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost);
            
            if (abID == 2036) {
               // For 2036 a CrdType 1 card loses half its attack and a quarter of its defence; any
               // other type is halved.
               if (vrs.Plrs[Player].DeckMaster[Card].CrdType == 1) {
                  score -= (Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*0.5+Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef)*0.25);
               }
               else score *= 0.5;
            }
            
            if (abID == 2086) {
               // 2086 adds 1.5*abVal when abVal exceeds the owner's missing HP, and 0.75*abVal
               // otherwise.
               if (abVal > Msc.RndDecr(vrs.Plrs[Player].MaxHP)-Msc.RndDecr(vrs.Plrs[Player].CrrHP)) score += abVal*1.5;
               else score += abVal*0.75;
            }         
         }
         else {
            score *= 0.65;
            
            // Out of play 2036 ends at 0.65*0.5 of the ship-based score plus 0.35*abVal.
            if (abID == 2036) score *= 0.5;
            if (abID == 2036) score += abVal * 0.35;
         }
      }
      
      return score;
      
   }
   
   /**
    * Covers damage against the opposing ships or the opponent, rating each hit by the ratio of
    * damage to the target's stat.
    */
   public static double ActiStaticScorer_05(int Player, int Card, int iCrd, int abID, double abVal) {
      double score = 0.0;
      int i = 0;
      int j = 0;
      
      boolean inplay = true;
      boolean owner_self = false;
      boolean owner_ally = false;
      boolean owner_enemy = false;
      boolean aiopp_ally = false;
      
      if (iCrd < 0) inplay = false;
      
      if (Player % 4 == vrs.ActPlr) {
         owner_self = true;
         if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
      }
      else {
         if (vrs.Plrs[Player].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
         else owner_enemy = true;
      }
      
      // Def + abVal split over the opp ships
      if (abID == 2076) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            int oppctr = vrs.Plrs[defopp].ShipCtr();
            if (oppctr > 0) {
               // Example: defence 4 and abVal 2 across 3 opposing ships give att 2, so 3*2*3.5 =
               // 21.0 before the card's own stats come off. With no opposing ships only that
               // penalty remains, and a negative quotient is replaced by 1.
               int att = (int)Math.floor((Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef) + abVal)/oppctr);
               if (att < 0) att = 1;
               score = oppctr*att*3.5;
            }
            
            score -= 1.5*Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt) + 0.75*Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
         }
         else score = 0.5 * vrs.Plrs[defopp].ShipCtr();
      }
      
      // Boost when the opp HP is within reach
      if (abID == 2058) {
         // A card with CardID 2 scores 1.5 per point of abVal; any other card scores 2.0.
         if (vrs.Plrs[Player].DeckMaster[Card].CardID == 2) score = abVal*1.5;
         else score = abVal*2.0;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            // Opponent HP at or below abVal triples the score; HP at or below twice abVal raises
            // it by half.
            if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= abVal) score *= 3.0;
            else if (Msc.RndDecr(vrs.Plrs[defopp].CrrHP) <= abVal*2) score *= 1.5;
         }
         else {
            score *= 0.65;
         }
      }
      
      // Damage of def + abVal against the opp ships
      if (abID == 2030) {
         if (inplay && !owner_ally && !aiopp_ally) {
            // dam is the card's defence plus abVal, and each opposing ship with defence at or
            // under it adds 0.25*dam. A tougher ship scales by abVal % 100 over its defence
            // instead.
            int dam = (int)Math.floor(Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef)+abVal);
            
            score = 0.2*dam;
            
            // Get # of opp units
            int defopp = vrs.AiOpp;
            if (!owner_self) defopp = vrs.ActPlr;
            score += 0.1*vrs.Plrs[defopp].ShipCtr();
            for (i=0; i<7; i++) {
               j = vrs.Plrs[defopp].Ships[i];
               if (j >= 0) {
                  if (dam >= Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)) score += 0.25*dam;
                  else score += dam*(0.1+0.15*((abVal%100)/Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrDef)));
               }
            }
         }
         else score = 0.1 * (Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Defense)+abVal);
      }
      
      // 0.65 per ship + damage against the opp ships
      if (abID == 2003 || abID == 2004 || abID == 2013 || abID == 2021 || abID == 2023 || 
         abID == 2024 || abID == 2026 || abID == 2031 || abID == 2034 || abID == 2043 || 
         abID == 2045 || abID == 2055 || abID == 2062 || abID == 2070 || abID == 2082 || 
         abID == 2083 || abID == 2094 || abID == 2104) {
         
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         // Every ID in this group starts at 0.65 per own ship.
         score = vrs.Plrs[Player].ShipCtr()*0.65;
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // dam is the whole abVal by default, its tens for 2031, 2034, 2070, 2082 and 2104, its
            // ones for 2004, 2013 and 2045, the card's attack for 2062, and 0 for 2083.
            int dam = (int)abVal;
            
            if (abID == 2031 || abID == 2034 || abID == 2070 || abID == 2082 || abID == 2104) dam = (int)Math.floor(abVal*0.1);
            if (abID == 2004) dam = (int)abVal%10;
            if (abID == 2013) dam = (int)abVal%10;
            if (abID == 2045) dam = (int)abVal%10;
            if (abID == 2062) dam = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
            if (abID == 2083) dam = 0;
            
            score += dam;
            double shipVal = 0.0;
            for (i=0; i<7; i++) {
               if (vrs.Plrs[defopp].Ships[i] >= 0) {
                  // 2004 and 2045 reset dam to the ones digit for each ship because the attack
                  // check below overwrites it with the tens.
                  if (abID == 2004 || abID == 2045) dam = (int)abVal%10;
                  if (dam > 0) {
                     shipVal = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrDef);
                     if (shipVal > 0) {
                        // Capping shipVal at dam keeps each ratio at 0.5 or more. Example: dam 3
                        // on a ship of defence 6 adds 0.5, and on a ship of defence 2 adds 3/2*0.5
                        // = 0.75.
                        if (shipVal > dam) shipVal = dam;
                        score += (dam/shipVal)*0.5;
                     }
                  }
                  // 2004, 2045 and 2083 also rate the tens digit against each ship's attack in the
                  // same way.
                  if (abID == 2004 || abID == 2045 || abID == 2083) {
                     dam = (int)Math.floor(abVal*0.1);
                     shipVal = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].CurrAtt);
                     if (shipVal > 0 && dam > 0) {
                        if (shipVal > dam) shipVal = dam;
                        score += (dam/shipVal)*0.5;
                     }
                  }
               }
            }
            
            if (abID == 2013 || abID == 2055) score *= 3.0;
            if (abID == 2021) score *= 2.5;
            if (abID == 2043 || abID == 2045) score -= 2.0;
            if (abID == 2055) {
               if (vrs.Plrs[Player].DeckMaster[Card].CrdType == 1) score -= Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*2 + Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef)*0.5;
               else score -= 10.0;
            }
            if (abID == 2070) {
               // 2070 adds its ones digit as direct damage, plus 25 when that reaches the
               // opponent's HP or 10 when twice it does.
               int bdam = (int)(abVal%10);
               score += bdam;
               if (bdam >= Msc.RndDecr(vrs.Plrs[defopp].CrrHP)) score += 25;
               else if (bdam*2 >= Msc.RndDecr(vrs.Plrs[defopp].CrrHP)) score += 10;
            }
            if (abID == 2082) {
               // 2082 costs its ones digit. The two checks are separate, so a loss that reaches
               // the card's defence pays both penalties.
               int loss = (int)abVal%10;
               score -= loss * 0.75;
               
               int myhp = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
               if (loss >= myhp) score -= 10.0 + Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
               if (loss*2 >= myhp) score -= 5.0 + Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt)*0.5;
            }
            if (abID == 2083) {
               score += 1.5*(abVal%10);
            }
            if (abID == 2094) {
               score -= 0.75 * Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
            }
         }
         else {
            // Outside the in-play case each ID adds its own share of abVal or its digits. An ID
            // named on several lines here, such as 2045, adds each share.
            if (abID == 2003) score += abVal * 0.75;
            if (abID == 2004 || abID == 2045) score += Math.floor(abVal*0.1)*1.5+((int)abVal%10)*0.75;
            if (abID == 2013) score += ((int)abVal%10)*2.5;
            if (abID == 2021) score += ((int)abVal%10)*2.0;
            if (abID == 2023 || abID == 2043 || abID == 2045) score += abVal * 0.5;
            if (abID == 2024) score += abVal * 0.35;
            if (abID == 2026 || abID == 2031 || abID == 2034) score += abVal * 1.00;
            if (abID == 2021) score += ((int)abVal%10)*2.0;
            if (abID == 2055) score += abVal * 0.65;
            if (abID == 2062) score += abVal * 0.75;
            if (abID == 2070) score += (abVal%10) * 0.75;
            if (abID == 2082) score += Math.floor(abVal*0.1)*2.0-((int)abVal%10)*1.0;
            if (abID == 2083) score += Math.floor(abVal*0.1)*2.0+((int)abVal%10)*1.0;
            if (abID == 2094) score -= 0.25 * Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].Attack);
         }
         
         // These adjustments run in both branches: 2013 with abVal of 10 or more loses 10%, 2031
         // and 2034 add their ones digit, and 2062 keeps 65%.
         if (abID == 2013) {
            if (abVal >= 10) score *= 0.9;
         }
         
         if (abID == 2023) score *= 0.85;
         if (abID == 2024) score *= 0.75;
         if (abID == 2026) score *= 1.15;
         
         if (abID == 2031) score += ((int)abVal%10)*1.5;
         if (abID == 2034) score += ((int)abVal%10)*2.25;
         if (abID == 2062) score = score*0.65;
      }
      
      return score;
      
   }
   
   /**
    * Covers abilities scored by counts on the opposing side (ships, structures, deck, draw count)
    * or by the attack of the owner's own ships.
    */
   public static double ActiStaticScorer_06(int Player, int Card, int iCrd, int abID, double abVal) {
      double score = 0.0;
      int i = 0;
      int j = 0;
      
      boolean inplay = true;
      boolean owner_self = false;
      boolean owner_ally = false;
      boolean owner_enemy = false;
      boolean aiopp_ally = false;
      
      if (iCrd < 0) inplay = false;
      
      if (Player % 4 == vrs.ActPlr) {
         owner_self = true;
         if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
      }
      else {
         if (vrs.Plrs[Player].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
         else owner_enemy = true;
      }
      
      // 15 per opp ship without ability 18, up to abVal
      if (abID == 2106) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         int sCtr = 0;
         for (i=0; i<7; i++) {
            if (vrs.Plrs[defopp].Ships[i] >= 0) {
               // Counts opposing ships for which HasAbilID(18) is negative, and lowers abVal to
               // that count before scoring 15 per unit. Example: abVal 3 with 2 such ships scores
               // 30.
               if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasAbilID(18) < 0) sCtr++;
            }
         }
         if (sCtr < abVal) abVal = sCtr;

         score = 15*abVal;
         if (!inplay) score *= 0.5;
      }
      
      // 5 per card, capped by the opp deck
      if (abID == 2105) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         // Example: abVal 4 against an opposing deck of 2 cards scores 10, halved to 5 out of
         // play.
         if (vrs.Plrs[defopp].DeckCtr() < abVal) abVal = vrs.Plrs[defopp].DeckCtr();
         
         score = 5*abVal;
         if (!inplay) score *= 0.5;
      }
      
      
      // Only with an empty hand and cards left in the deck
      if (abID == 2103) {
         // Scores only when the owner's hand is empty and the deck is not; otherwise the score is
         // -15.
         if (vrs.Plrs[Player].HandCtr() == 0 && vrs.Plrs[Player].DeckCtr() > 0) {
            score = 15 - Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].ActiCost);
            if (!inplay) score *= 0.15;
         }
         else score = -15.00;
      }
      
      // # of opp acts * 5.5 - Att * 0.15
      if (abID == 2092) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         int ctr = 0;
         for (i=0; i<7; i++) {
            if (vrs.Plrs[defopp].Ships[i] >= 0) {
               // An opposing ship counts when its HasActi is above 0.
               if (vrs.Plrs[defopp].DeckMaster[vrs.Plrs[defopp].Ships[i]].HasActi > 0) ctr++;
            }
         }
         if (inplay && !owner_ally && !aiopp_ally) {
            score = ctr*5.5;
            score -= 0.15 * Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrAtt);
         }
         else score = ctr*2.5;
      }
      
      // # of sp acts * 3.5 *2 if used * 1.5
      if (abID == 2091) {
         int ctr = 0;
         for (i=0; i<7; i++) {
            if (vrs.Plrs[Player].Ships[i] >= 0) {
               if (vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].HasActi > 0) {
                  // A ship with HasUsedActi counts twice. Example: one used and one unused ship
                  // give ctr 3, so 10.5 in play or 4.5 otherwise.
                  if (vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].HasUsedActi) ctr += 2;
                  else ctr++;
               }
            }
         }
         if (inplay && !owner_ally && !aiopp_ally) {
            score = ctr*3.5;
         }
         else score = ctr*1.5;
      }
      
      
      // 5 per card, capped by the opp draw count
      if (abID == 2074) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         // The opponent's DrawCard caps abVal. Example: DrawCard 2 and abVal 3 give 10, then 15 in
         // play or 7.5 otherwise.
         int dCtr = Msc.RndDecr(vrs.Plrs[defopp].DrawCard);
         if (abVal >= dCtr) score = dCtr*5;
         else score = abVal*5.0;
         
         if (inplay && !owner_ally && !aiopp_ally) score *= 1.5;
         else score *= 0.75;
      }
   
      // 2.0 * abVal + 1.5 per opp ship
      if (abID == 2039) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         if (inplay && !owner_ally && !aiopp_ally) score = abVal*2.0 + 1.5*vrs.Plrs[defopp].ShipCtr();
         else score = abVal + 1.0*vrs.Plrs[defopp].ShipCtr();
      }
      
      if (abID == 2038) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         // The base is 20 in play and 15 otherwise, plus an amount per opposing structure.
         if (inplay && !owner_ally && !aiopp_ally) score = 20 + 2*vrs.Plrs[defopp].StructCtr();
         else score = 15 + 1*vrs.Plrs[defopp].StructCtr();
      }
      
      // Own ship att, more for ships that can't attack, scaled by the combat count
      if (abID == 2012) {
         i = 0;
         for (i=0; i<7; i++) {
            if (vrs.Plrs[Player].Ships[i] >= 0) {
               score += Msc.RndDecr(vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].CurrAtt)*0.1;
               if (!vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].CanAttack) {
                  score += Msc.RndDecr(vrs.Plrs[Player].DeckMaster[vrs.Plrs[Player].Ships[i]].CurrAtt)*0.30;
               }
            }
         }
         
         if (inplay && !owner_ally && !aiopp_ally) {
            // In play the sum is multiplied by CombatCtr when that is positive and halved
            // otherwise, the same as out of play.
            if (Msc.RndDecr(vrs.Plrs[Player].CombatCtr) > 0) score *= (Msc.RndDecr(vrs.Plrs[Player].CombatCtr));
            else score *= 0.5;
         }
         else score *= 0.50;
      }
      
      // abVal * 0.35, more when the blocker can be destroyed
      if (abID == 2011) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         score = abVal * 0.35;
         if (inplay && !owner_ally && !aiopp_ally) {
            // Example: abVal 4 gives 1.4, tripled to 4.2 when the blocker's defence is 4 or less,
            // doubled otherwise, and 2.1 for an empty lane.
            int blckr = vrs.Plrs[defopp].Ships[iCrd-5];
            if (blckr >= 0) {
               if (Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[blckr].CurrDef) <= abVal) score *= 3.0;
               else score *= 2.0;
            }
            else score *= 1.5;
         }
      }
      
      // Opp ships weighed by their att
      if (abID == 2007 || abID == 2060) {
         int defopp = vrs.AiOpp;
         if (owner_self == false) defopp = vrs.ActPlr;
         
         int att = 0;
         if (inplay && !owner_ally && !aiopp_ally) {
            int owndef = Msc.RndDecr(vrs.Plrs[Player].DeckMaster[Card].CurrDef);
            for (i=0; i<7; i++) {
               j = vrs.Plrs[defopp].Ships[i];
               // A ship is taken only when HasAbilID(3) returns 0 or less, and in play it adds
               // only when HasAbilID(7) returns 0 or more.
               if (j >= 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
                  att = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt);
                  if (vrs.Plrs[defopp].DeckMaster[j].HasAbilID(7) >= 0) {
                     if (abID == 2060) {
                        // For 2060 an attack that matches or beats the card's defence costs 0.2
                        // per point, and one whose double reaches the defence adds 1.0. 2007 adds
                        // half of each such attack.
                        if (att >= owndef) score -= att*0.2;
                        else if (att*2 >= owndef) score += 1.0;
                        else if (att >= owndef) score += att*0.35;
                     }
                     else score += att * 0.5;
                  }
               }
            }
         }
         else if (!inplay && !owner_ally && !aiopp_ally) {
            // Out of play only a non-allied owner scores; a card under the guard's allied cases
            // stays at 0.0.
            for (i=0; i<7; i++) {
               j = vrs.Plrs[defopp].Ships[i];
               if (j >= 0 && vrs.Plrs[defopp].DeckMaster[j].HasAbilID(3) <= 0) {
                  att = Msc.RndDecr(vrs.Plrs[defopp].DeckMaster[j].CurrAtt);
                  if (abID == 2060) score += att * 0.15;
                  else score += att * 0.25;
               }
            }
         }
      }
      
      return score;
      
   }
   
}
