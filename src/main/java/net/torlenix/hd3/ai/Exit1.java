package net.torlenix.hd3.ai;

import net.torlenix.hd3.vrs;

/**
 * Scoring for abilities 1600..1603. The amount is passed in by the caller.
 */
public class Exit1 {

  //*************************************************************************
  //*************************************************************************
  //***  The below routines are hardcoded scoring routines,
  //***   and contain some 'magic' numbers
  //***  They are grouped by card code; abil routines check slot/ID, then score
  public static double ExitScores(int slot, int card, int ship, int ID, double amount) {
    double score = 0;
    switch (ID) {
      case 1600:
        score = ExitStaticScorer_01(slot, card, ship, ID, amount);
        break;
      case 1601:
        score = ExitStaticScorer_01(slot, card, ship, ID, amount);
        break;
      case 1602:
        score = ExitStaticScorer_01(slot, card, ship, ID, amount);
        break;
      case 1603:
        score = ExitStaticScorer_01(slot, card, ship, ID, amount);
        break;
      default:
        // Any other ID gets a random score in [0, 5).
        score = Math.random() * 5D;
        break;
    }
    return score;
  }

  //**********************************************************************
  public static double ExitStaticScorer_01(int slot, int card, int ship, int id, double amount) {
    double score = 0;
    int i, j, simlvl;
    boolean inplay = true;
    if (ship < 0) inplay = false;

    boolean owner_self = false, owner_ally = false, owner_enemy = false, aiopp_ally = false;

    //determine relationships to abil owner, & to opp
    if (slot % 4 == vrs.ActPlr) {
      owner_self = true;
      if (vrs.Plrs[vrs.AiOpp].Team == vrs.Plrs[vrs.ActPlr].Team) aiopp_ally = true;
    } else {
      if (vrs.Plrs[slot].Team == vrs.Plrs[vrs.ActPlr].Team) owner_ally = true;
      else owner_enemy = true;
    }

    //ID 1603
    if (id == 1603) {
      //this? I could use ships that are ours... but fortunately, killing them is bad
      // I'd imagine there's a good range of "what's the least good thing to kill" here
      simlvl = (int) Math.floor(slot / 4.0) - 1;
      int defopp = 0;
      // At level -1 the defender is whichever of the active player and AiOpp is not the owner.
      // Deeper levels read it from SimOpp.
      if (simlvl < 0) {
        defopp = vrs.ActPlr;
        if (owner_self) defopp = vrs.AiOpp;
      } else defopp = vrs.SimOpp[simlvl];
      if (!owner_self) {
        // Ship-count difference scaled by amount. With 5 vs 3 ships and an amount of 2, this gives
        // 2 * 2 * 0.35 = 1.4. It is halved when the card is not in play.
        score = (vrs.Plrs[defopp].ShipCtr() - vrs.Plrs[slot].ShipCtr()) * amount * 0.35;
        if (!inplay) score = score * 0.5;
      }
    }

    //ID 1602
    if (id == 1602) {
      if (!owner_self) {
        if (inplay) score = (-amount) * 3.5;
        else score = amount * 2;
      }
    }

    //ID 1601
    if (id == 1601) {
      if (owner_enemy) {
        // The ones digit and tens digit of amount are weighted separately. 23 gives 3 * 0.75 + 2 *
        // 1.25 = 4.75 per ship counted.
        if (inplay) score = -vrs.Plrs[vrs.ActPlr].ShipCtr() * (((amount % 10) * 0.75) + (Math.floor(amount * 0.1) * 1.25));
        else score = amount * 0.5;
      } else {
        simlvl = (int) Math.floor(slot / 4.0) - 1;
        int defopp = 0;
        if (simlvl < 0) {
          defopp = vrs.ActPlr;
          if (owner_self) defopp = vrs.AiOpp;
        } else defopp = vrs.SimOpp[simlvl];
        // Same split with weights 0.5 and 1.0. When the card is not in play the score stays 0.
        if (inplay) score = -vrs.Plrs[defopp].ShipCtr() * (((amount % 10) * 0.5) + (Math.floor(amount * 0.1) * 1.0));
      }
    }

    //ID 1600
    if (id == 1600) {
      if (!owner_self) {
        if (inplay) score = -(amount) * 0.5;
        else score = (amount) * 0.5;

      }
    }

    // Abilities owned by the active player score 0 except 1601.
    return score;
  }

}
