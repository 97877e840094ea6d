package net.torlenix.hd3.ai;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.vrs;

/**
 * Static buffers shared by every player. WeightedEnergy overwrites all nine entries on each call,
 * so they hold only the last player computed.
 */
public class Calc {

  /**
   * Nine entries, one per race value 1..9 and indexed race - 1.
   */
  public static double[] EngNeeds = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  public static double[] EngMaxes = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

  //**********************************************************************
  public static void AItopScore() {
    //scan through all cards and find top score
    //AIscores aren't comparative or absolute; only used for release order
    /* two possible enhancements here to chain play: (probably do both)
     * likely to play first: tactical abilities, graveyard, resource
     * likely to play later: ships struct heroics
     * greatly prefer to play last: flip abilites
     * once we find a playable card, count how many others share the ID
     * also check card ID against the flip tables for a bonus
     */

    int p = 0, i = 0, cid = 0;
    // AIscores is four rows of 21 (p * 21 + i). topID is the column (0 = combat, 1..8 = hand step,
    // 9..20 = activation step) and tarID is the flat index used to look up AItargets.
    int topID = -1, tarID = -1;
    double topScore = 0;

    // Only strictly positive scores are candidates, so if nothing is positive topScore stays 0 and
    // the AI falls through to phase 8.
    for (p = 0; p < 4; p++)
      for (i = 0; i < 21; i++)
        if (vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] > topScore) {
          topScore = vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i];
          tarID = p * 21 + i;
          topID = i;
        }

    if ((topScore > 0) && (topID >= 0)) {
      //there's a higher chance that there are multiple equal scores than you think
      //completely random order is much more effective than sequential
      //they're already shuffled, so I'm just adding a random to all equal
      for (p = 0; p < 4; p++)
        for (i = 0; i < 21; i++)
          if (vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] == topScore) {
            // The random value is in [0, 1) and is added only to entries equal to the top score.
            // They stay at or above every other score, and the rescan below picks one of the tied
            // entries at random.
            vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] += Math.random();
          }

      //re-rip the topscore array
      topID = -1;
      tarID = -1;
      topScore = 0;
      for (p = 0; p < 4; p++)
        for (i = 0; i < 21; i++)
          if (vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i] > topScore) {
            topScore = vrs.Plrs[vrs.ActPlr].AIscores[p * 21 + i];
            tarID = p * 21 + i;
            topID = i;
          }
    }

    if ((topScore > 0) && (topID >= 0)) {
      // Column 0 is written by CombatScore, so picking it moves the AI to phase 8.
      if (topID == 0) vrs.Plrs[vrs.ActPlr].AiPhase = 8;

      if ((topID >= 1) && (topID <= 8)) {
        // Steps 1..8 are 1-based, so hand slot = topID - 1. Targets are stored with the owner in
        // the hundreds, and % 100 keeps only the slot.
        cid = vrs.Plrs[vrs.ActPlr].Hand[topID - 1];

        //this is NOT executing on the proper paradigm
        //it has been as such for some time
        //really, I need a card scoring scheme that I just create against all cards
        //with and without targets, and proceed via simulated decision tree
        //just because I am playing a unit with 'move ship' as the first ability is bad

        if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 1) {
          AblFnc.NewCardPlay(vrs.ActPlr, 0, topID - 1, vrs.Plrs[vrs.ActPlr].AItargets[tarID] % 100);
          vrs.Plrs[vrs.ActPlr].AiPhase = 0;
        }
        if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 2) {
          // With all five struct slots filled, a struct can't be placed directly, so this records
          // a recycle and defers it to phase 6.
          if (vrs.Plrs[vrs.ActPlr].StructCtr() == 5) {
            //a/b from here say recycle a to use structs b; it's crap data!
            vrs.Plrs[vrs.ActPlr].AIrecycleTarget = vrs.Plrs[vrs.ActPlr].AItargets[tarID] % 100;
            vrs.Plrs[vrs.ActPlr].AIrecycleSource = topID - 1;
            vrs.Plrs[vrs.ActPlr].AiPhase = 6;
          } else {
            AblFnc.NewCardPlay(vrs.ActPlr, 0, topID - 1, vrs.Plrs[vrs.ActPlr].AItargets[tarID] % 100);
            vrs.Plrs[vrs.ActPlr].AiPhase = 0;
          }
        }
        if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 3) {
          Proc.CardActionAbilProc(vrs.ActPlr, topID - 1, vrs.Plrs[vrs.ActPlr].AItargets[tarID]);
          vrs.Plrs[vrs.ActPlr].AiPhase = 0;
        }
      }
      if ((topID >= 9) && (topID <= 20)) {
        // Steps 9..20 map to activation index 0..11: structs 0..4, then ships 5..11.
        Proc.CardActiAbilProc(vrs.ActPlr, topID - 9, vrs.Plrs[vrs.ActPlr].AItargets[tarID]);
        vrs.Plrs[vrs.ActPlr].AiPhase = 0;
      }
    } else {
      //it should never drop through here, but put it here for now
      vrs.Plrs[vrs.ActPlr].AiPhase = 8;
    }

    //if any such abilities are found, activate them
    if (vrs.Plrs[vrs.ActPlr].AiPhase == 6) {
      int slot = vrs.Plrs[vrs.ActPlr].AIrecycleTarget;
      boolean Activate = false;
      int j, abilid, abilctr;

      // Only proceeds if the struct in the recycle slot has a positive activation score of its own
      // (column 9 + slot of the AI's row).
      if (vrs.Plrs[vrs.ActPlr].AIscores[vrs.ActPlr * 21 + 9 + slot] > 0) {
        Activate = false;
        j = 0;
        abilctr = vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[slot]].AbilCtr;
        abilid = -1;
        // Activates if any one of the struct's abilities is listed in RecycleActis. The outer i is
        // reused here because it is no longer needed.
        for (i = 0; i < abilctr; i++) {
          abilid = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[slot]].AbilIDs[i]);
          for (j = 0; j < vrs.RecActiCtr; j++)
            if (vrs.RecycleActis[j] == abilid) Activate = true;
        }
        if (Activate) {
          Proc.CardActiAbilProc(vrs.ActPlr, slot, vrs.Plrs[vrs.ActPlr].AItargets[vrs.ActPlr * 21 + 9
              + slot]);
          vrs.Plrs[vrs.ActPlr].AiPhase = 0;
        }
      }
    }
  }

  //**********************************************************************
  public static void WeightedEnergy(int plr) {
    int i;
    double majC = 0, minC = 0;
    int majR = 0, minR = 0;
    int dctr = vrs.Plrs[plr].DeckCtr();
    int cid = -1;
    int crds = 0;
    double mod = 1.0;
    double[] cost = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    double[] max = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    // Hand cards count at full cost. The top eight deck cards, read from the end of Deck, are
    // weighted by how soon they are drawn.
    for (i = 0; i < 8; i++) {
      cid = vrs.Plrs[plr].Hand[i];
      if (cid >= 0) {
        majC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
        minC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
        majR = vrs.Plrs[plr].DeckMaster[cid].MajRace;
        minR = vrs.Plrs[plr].DeckMaster[cid].MinRace;
        cost[majR - 1] = cost[majR - 1] + majC;
        if (max[majR - 1] < majC) max[majR - 1] = majC;
        // A race of 0 means no minor race, so its cost is skipped.
        if (minR > 0) {
          cost[minR - 1] = cost[minR - 1] + minC;
          if (max[minR - 1] < minC) max[minR - 1] = minC;
        }
      }

      // Draw weight runs from 0.9 for the next card down to 0.2 at i = 7. A major cost of 4 at i =
      // 0 adds 4 * 0.9 * 0.5 = 1.8 to need and 3.6 as a max candidate.
      mod = 0.9 - i * 0.1;
      if ((dctr - 1 - i) >= 0) {
        cid = vrs.Plrs[plr].Deck[dctr - 1 - i];
        if (cid >= 0) {
          majC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
          minC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
          majR = vrs.Plrs[plr].DeckMaster[cid].MajRace;
          minR = vrs.Plrs[plr].DeckMaster[cid].MinRace;
          cost[majR - 1] = cost[majR - 1] + majC * mod * 0.5;
          if (max[majR - 1] < majC * mod) max[majR - 1] = majC * mod;
          if (minR > 0) {
            cost[minR - 1] = cost[minR - 1] + minC * mod * 0.5;
            if (max[minR - 1] < minC * mod) max[minR - 1] = minC * mod;
          }
        }
      }
    }

    for (i = 0; i < 9; i++) {
      Calc.EngNeeds[i] = cost[i];
      Calc.EngMaxes[i] = max[i];
    }
  }

  //**********************************************************************
  // average and maximum card costs per energy type across hand and deck
  public static void DeckState(int plr) {
    int i;
    //for the time being, I'm going to make this something that will only be used at
    //the start of turn or so for major planning.
    int majC = 0, minC = 0;
    int majR = 0, minR = 0;
    int cid = -1;
    int crds = 0;
    int[] cost = new int[9];

    // 68 slots are scanned: hand 0..7, then Deck indices 0..59.
    for (i = 0; i < 68; i++) {
      if (i < 8) cid = vrs.Plrs[plr].Hand[i];
      else cid = vrs.Plrs[plr].Deck[i - 8];
      if (cid >= 0) {
        majC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
        minC = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
        majR = vrs.Plrs[plr].DeckMaster[cid].MajRace;
        minR = vrs.Plrs[plr].DeckMaster[cid].MinRace;
        crds++;
        // MaxCrdCst is never reset here, only raised, so it keeps the highest major + minor cost
        // seen across calls.
        if ((majC + minC) > vrs.Plrs[plr].MaxCrdCst[majR - 1])
          vrs.Plrs[plr].MaxCrdCst[majR - 1] = majC + minC;
        cost[majR - 1] = cost[majR - 1] + majC;
        if (minR > 0)
          cost[minR - 1] = cost[minR - 1] + minC;
      }
    }

    for (i = 0; i < 9; i++) {
      // Each race total is divided by the count of all cards, not that race's cards. A race-1
      // total of 6 over 3 cards gives 2.0. With no cards this is 0 / 0.0, which is NaN.
      vrs.Plrs[plr].AvgCrdCst[i] = cost[i] / (double) (crds);
    }

  }

  //**********************************************************************
  //scores the card at the current AI card step
  public static void CardScore() {
    // cid is read before the range checks, so AIcardstep must already be 1..20.
    int cid = vrs.Plrs[vrs.ActPlr].AIids[vrs.Plrs[vrs.ActPlr].AIcardstep - 1];
    vrs.LogAIcrrCard = vrs.Plrs[vrs.ActPlr].DeckMaster[cid].Name;

    if ((vrs.Plrs[vrs.ActPlr].AIcardstep >= 1) && (vrs.Plrs[vrs.ActPlr].AIcardstep <= 8)) {
      if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 1)
        Score.NewCardSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep, 1);
      if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 2) {
        // Mode 3 scores a struct as a recycle because all five struct slots are filled.
        if (vrs.Plrs[vrs.ActPlr].StructCtr() == 5)
          Score.NewCardSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep, 3);
        else Score.NewCardSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep, 2);
      }
      if (vrs.Plrs[vrs.ActPlr].DeckMaster[cid].CrdType == 3)
        Score.ActionSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep);
    }

    if ((vrs.Plrs[vrs.ActPlr].AIcardstep >= 9) && (vrs.Plrs[vrs.ActPlr].AIcardstep <= 20))
      Score.ActiSimInit(cid, vrs.Plrs[vrs.ActPlr].AIcardstep);

  }

  //**********************************************************************
  public static void CombatScore() {
    double score = 1.0;

    // A penalty of -100 keeps score negative, which skips the sim and stores a negative combat
    // score.
    if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr) == 0 )score -= 100;
    if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team)score -= 100;

    if (score > 0) {
      int i, hp, sid;
      for (i = 0; i < 7; i++)
        Sims.ShipComAbils[i] = 0;
      // The sim works on copies at index +4, so the real values minus the +4 copy gives the HP
      // lost in the sim.
      Sims.SimInit(vrs.ActPlr + 4, vrs.AiOpp + 4);
      Sims.CombatSim(0);

      //check HP for each player, first for player
      hp = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].CrrHP)
          - Msc.RndDecr(vrs.Plrs[vrs.AiOpp + 4].CrrHP);

      score = hp;
      hp = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CrrHP)
          - Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].CrrHP);
      // Opponent HP loss counts fully and our own loss at 0.65. Destroying either side adds or
      // removes 50.
      score = score - (hp * 0.65);
      if (Msc.RndDecr(vrs.Plrs[vrs.AiOpp + 4].CrrHP) == 0)
        score += 50;
      if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].CrrHP) == 0)
        score -= 50;

      //check ship health for all ships
      // if the opp does NOT have that ship, check our current score
      // this could be made smarter by saying if they have other ships there, roll against that
      for (i = 0; i < 7; i++) {
        sid = vrs.Plrs[vrs.AiOpp].Ships[i];
        if (sid >= 0) {
          if (vrs.Plrs[vrs.AiOpp + 4].Ships[i] >= 0) {
            hp = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].DeckMaster[sid].CurrDef)
                - Msc.RndDecr(vrs.Plrs[vrs.AiOpp + 4].DeckMaster[vrs.Plrs[vrs.AiOpp + 4].Ships[i]].CurrDef);
            // Only an opponent ship that survives the sim with lower defence adds 0.65 per point
            // lost. A ship gone from the sim copy instead adds 1.5 times its static score.
            if (hp > 0) score += hp * 0.65;
          } else score += (Score.StaticCardScore(vrs.AiOpp, sid, i + 5)) * 1.5;
        }

        sid = vrs.Plrs[vrs.ActPlr].Ships[i];
        if (sid >= 0) {
          if (vrs.Plrs[vrs.ActPlr + 4].Ships[i] >= 0) {
            hp = Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DeckMaster[sid].CurrDef)
                - Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].DeckMaster[vrs.Plrs[vrs.ActPlr + 4].Ships[i]].CurrDef);
            if (hp > 0) score -= hp * 0.425;
          } else score -= Score.StaticCardScore(vrs.ActPlr, sid, i + 5) * 1.0;
        }
      }

      //for all the ships that had a com struct, add some value if an ability exists on the ship
      int abVal = -1;
      int shipID = -1;

      for (i = 0; i < 7; i++) {
        if (Sims.ShipComAbils[i] > 0) {
          shipID = vrs.Plrs[vrs.ActPlr].Ships[i];
          if (shipID >= 0) {
            // HasAbilID returns a negative value when the ability is absent. For 809 the returned
            // value also scales the bonus.
            abVal = vrs.Plrs[vrs.ActPlr].DeckMaster[shipID].HasAbilID(808);
            if (abVal >= 0) score += 5 * Sims.ShipComAbils[i];
            abVal = vrs.Plrs[vrs.ActPlr].DeckMaster[shipID].HasAbilID(809);
            if (abVal >= 1) score += (abVal * 7.5) * Sims.ShipComAbils[i];
          }
        }
      }

      //kludge this so that the numbers aren't going crazy
      score = score * 0.1;
      // Scaled by 0.1 and floored at 1.0, so any simulated combat scores at least 1. A raw 37
      // gives 3.7 and a raw 4 gives 1.0.
      if (score < 1.0) score = 1.0;
    }

    vrs.Plrs[vrs.ActPlr].AIscores[vrs.AiOpp * 21] = score;
  }

  //**********************************************************************
  public static void DetailCheckPlayable() {
    //this is largely duplicated code from the actual user section...
    // I really need to unify the cardplayable checks
    // Way too much code duping.
    // Note: this calls the recycle generate target list - might be a cost.
    //it's a bad function.
    int i, j, id;
    boolean recycle = false;

    //recalculate playable state and fill AIids with ones we can play
    for (i = 0; i < 20; i++)
      vrs.Plrs[vrs.ActPlr].AIids[i] = -1;

    // All 20 entries are cleared first so ids from an earlier pass can't survive. Layout: 0..7
    // hand, 8..12 structs, 13..19 ships.
    CmbFnc.CheckPlayable(vrs.ActPlr);

    for (i = 0; i < 8; i++)
      if (vrs.Plrs[vrs.ActPlr].CanPlayHand[i]) vrs.Plrs[vrs.ActPlr].AIids[i] = vrs.Plrs[vrs.ActPlr].Hand[i];
    for (i = 0; i < 5; i++)
      if (vrs.Plrs[vrs.ActPlr].CanActivate[i]) vrs.Plrs[vrs.ActPlr].AIids[i + 8] = vrs.Plrs[vrs.ActPlr].Structs[i];
    for (i = 0; i < 7; i++)
      if (vrs.Plrs[vrs.ActPlr].CanActivate[i + 5]) vrs.Plrs[vrs.ActPlr].AIids[i + 13] = vrs.Plrs[vrs.ActPlr].Ships[i];
    //this target generation is a really bad idea

    if (vrs.Plrs[vrs.ActPlr].AIrecycles > 0) {
      // The recycle check only runs when recycles remain and all five struct slots are filled.
      if (vrs.Plrs[vrs.ActPlr].StructCtr() == 5)
        if (AblFnc.GenerateTargetList(3, -1) > 0) recycle = true;
    }

    for (i = 0; i < 20; i++) {
      id = vrs.Plrs[vrs.ActPlr].AIids[i];
      if (id >= 0) {
        if (i < 8) {
          if (vrs.Plrs[vrs.ActPlr].DeckMaster[id].CrdType == 1) {
            if (!vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) {
              if (AblFnc.GenerateTargetList(1, -1) == 0) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
            } else vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
          }
          if (vrs.Plrs[vrs.ActPlr].DeckMaster[id].CrdType == 2) {
            if (!vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) {
              if (AblFnc.GenerateTargetList(2, -1) == 0) {
                // A struct with no placement target stays playable only if a recycle target
                // exists.
                if (recycle == false) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
              }
            } else vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
          }
          if (vrs.Plrs[vrs.ActPlr].DeckMaster[id].CrdType == 3) {
            j = vrs.Plrs[vrs.ActPlr].DeckMaster[id].TargetMode;
            // A TargetMode of 0 needs no target list. Anything with a non-positive mode is dropped
            // while AiOpp is an ally.
            if (j <= 0 && vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) {
              vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
            }
            else {
              Cups.ActiveAction = true;
              if (j != 0)
                if (AblFnc.GenerateTargetList(j + 100, vrs.AiOpp) == 0) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
            }
          }
        } else {
          j = vrs.Plrs[vrs.ActPlr].DeckMaster[id].TargetMode;
          if (j <= 0 && vrs.Plrs[vrs.ActPlr].PlrIsAlly[vrs.AiOpp]) {
            vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
          }
          else {
            Cups.ActiveAction = false;
            // Encodes the owner in the hundreds and the activation index below it. Player 2 with i
            // = 10 gives 202 (struct slot 2).
            Cups.ActiveCard = 100 * vrs.ActPlr + i - 8;
            if (j != 0)
              if (AblFnc.GenerateTargetList(j + 100, vrs.AiOpp) == 0) vrs.Plrs[vrs.ActPlr].AIids[i] = -1;
          }
        }
      }
    }

  }

}
