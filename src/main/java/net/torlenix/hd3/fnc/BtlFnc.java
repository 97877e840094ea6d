package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Txt;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

// ==============================================
// Functions Related to BATTLE
// ==============================================
public class BtlFnc {
  private static boolean[] PresetActive = new boolean[24];
  private static String[] PresetStrs = new String[24];
  public static boolean PresetSave = false;
  public static int PresetError = 0;

  /**
   * Evaluate <b>if boss mercenaries should be unlocked</b>
   * - boss mercenaries at level 0 (locked) will be unlocked based on the level sum of the unlocked bosses of that race
   * @returns a boolean telling whether new bosses were unlocked 
   */
  public static boolean MercBossUnlocks() {
    // determine current boss mercenary unlock stats by race
    boolean updateData = false;
    for (int race = 0; race < 9; race++) {
      int bCtr = 0, maxB = 0, lvls = 0;
      // Each race owns a block of 400 indices: race r covers r*400 to r*400+399, so 9 races use
      // 0..3599.
      for (int i = race*400; i < 400+(race*400); i++) {
        if (vrs.MercData[i].CardID > 0 && vrs.MercData[i].CrdType == 1) {
          maxB++;
          // A boss level of 0 means locked. Each unlocked boss adds (level-1)*3 to the race's
          // level sum, so a boss at level 1 adds nothing.
          if (Msc.RndDecr(Plr.MercBossLvls[i]) > 0) {
            bCtr++;
            lvls += (Msc.RndDecr(Plr.MercBossLvls[i])-1) * 3;
          }
        }
      }
      if (bCtr < maxB) {
        // figure out to what level the next boss should unlock
        int unlock = 7 + (bCtr * 3);
        if (unlock > 90)
          unlock = 90;
        unlock = unlock * bCtr;
        Util.Trace("Race "+race+" boss unlock progress ",maxB+" available bosses, "+bCtr+" unlocked, "+lvls+" level sum, "+unlock+" levels needed for next unlock");
        if (lvls >= unlock) {
          // rnd lies in 0..(locked count - 1), because maxB-bCtr is exactly the number of locked
          // bosses counted above. The loop below stops at the rnd-th locked one.
          int rnd = (int)Math.floor(Math.random()*(maxB-bCtr));
          int newbossID = -1, bCtr2 = 0;
          // a new boss needs to be unlocked: randomly find a locked boss
          for (int i = race*400; i < 400+(race*400); i++) {
            if (vrs.MercData[i].CardID > 0 && vrs.MercData[i].CrdType == 1 && Msc.RndDecr(Plr.MercBossLvls[i]) == 0) {
              if (rnd == bCtr2) {
                newbossID = i;
                break;
              }
              bCtr2++;
            }
          }
          // didn't find? something ain't right
          if (newbossID > 0) {
            Util.Trace("New boss unlocked ID ",newbossID+"");
            // Unlocking stores an encoded level 1, which adds nothing to the level sum until the
            // boss levels up.
            Plr.MercBossLvls[newbossID] = Msc.RndEncr(1);
            updateData = true;
          } else
            Util.Trace("ERROR ","while trying to find a new boss to unlock");
        }
      }
    }
    return updateData;
  }

  /**
   * Set the <b>XP gain</b> when a player has won a battle (based on current/opponent player level)
   * @param gameMode the game mode of the battle
   * @param opplvl the level of the opponent
   * @returns the amount of XP gained
   */
  public static int XPgainWin(int gameMode, int opplvl) {
    int xp = 0;
    int plrlvl = Plr.Level();
    // The base is 10 XP per opponent level, capped at the player's own level when the opponent is
    // higher. A level-0 player or opponent gets a base of 10.
    double xpAmnt = opplvl * 10;
    // Level adjustments for low-level players
    if (plrlvl < opplvl)         {
      xpAmnt = plrlvl * 10;
      if (plrlvl == 0) xpAmnt = 10;
    }
    if (opplvl == 0) xpAmnt = 10;
    // Level adjustments for higher-level opponents
    if (plrlvl < opplvl) {
      // A higher opponent adds 2% per level of difference (1% in mode 801). For example, a
      // level-20 player beating a level-30 opponent gets 200*1.2 = 240, and then 240*1.1 = 264
      // from the low-level bonus below.
      if      (gameMode == 801) xpAmnt *= (1+(opplvl-plrlvl) * 0.010);
      else                      xpAmnt *= (1+(opplvl-plrlvl) * 0.02);
    }
    // The factor here is below 1: 0.5% less per level the player is above the opponent. For
    // example, a level-40 player beating a level-20 opponent gets 200*0.9 = 180.
    if (plrlvl > opplvl)           xpAmnt *= (1+(opplvl-plrlvl) * 0.005);
    // Events: halve XP gain when already completed, otherwise increase it
    if (gameMode == 900 || gameMode == 901) {
      int evID = Msc.FixDecr(Btl.EventData.substring(0, 4));
      boolean HasCompletedEvent = Plr.HasCompletedEvent(evID);
      if (HasCompletedEvent) xpAmnt *= 0.5;
      else                   xpAmnt *= 1.5;
    }
    // XP gain: increase at lower levels
    if (plrlvl < 25)
      xpAmnt *= (1+(25-plrlvl) * 0.02);
    
    // Set xp
    if (xpAmnt < 1.0) {
      xp = 1;
    } else {
      xp = (int)Math.round(xpAmnt);
    }
    return xp;
  }
  /**
   * Set the <b>XP gain</b> when a player lost a battle (based on current/opponent player level)
   * @param gameMode the game mode of the battle
   * @param opplvl the level of the opponent
   * @returns the amount of XP gained
   */
  public static int XPgainLose(int gameMode, int opplvl) {
    int xp = 0;
    double baseXP = opplvl * 10;
    int plrlvl = Plr.Level();
    // Level adjustments for low-level players
    if (plrlvl < opplvl) {
      baseXP = plrlvl * 10;
      if (plrlvl == 0) baseXP = 10;
    }
    // Halve XP gain when already completed
    if (gameMode == 900 || gameMode == 901) {
      int evID = Msc.FixDecr(Btl.EventData.substring(0, 4));
      boolean HasCompletedEvent = Plr.HasCompletedEvent(evID);
      if (HasCompletedEvent) baseXP *= 0.5;
    }
    // XP gain based on how many enemies defeated compared to life points lost
    double hpPerc = 1.0 - ((double)Msc.RndDecr(vrs.Plrs[1].CrrHP) / Msc.RndDecr(vrs.Plrs[1].MaxHP));
    double killCtr = Msc.RndDecr(Stats.ActiveVals[55]) + Msc.RndDecr(Stats.ActiveVals[54]);
    // Kills are capped at 15, so basePerc never exceeds 0.15 + 0.099 = 0.249.
    if (killCtr > 15)  killCtr = 15;
    double basePerc = (0.15 * hpPerc) + (0.0066 * killCtr);
    // For example, a base of 200 with 60% HP lost and 10 kills gives (0.09 + 0.066) * 200 = 31.2,
    // which rounds to 31.
    xp = (int)Math.round(basePerc*baseXP);
    return xp;
  }

  /**
   * Determine <b>drop chances</b> after battle
   *
   * @param type the drop type: 0 = card, 1 = ambush, 2 = blueprint, 3 = merc, 4 = boost token
   * @param gameMode the game mode of the battle
   * @param source 0 = current battle, otherwise the info screen
   * @returns    percentage of drop chance, 0 = never, >=100 = always
   */
  public static double DropRates(int type, int gameMode, int source) {
    double dRate = 0.0;
    // These flags postpone the rate to the shared calculations at the end, so each mode only has
    // to pick which rule applies.
    boolean defaultCardDropRate = false; // pregenerated, non-event drop rate (see below)
    boolean defaultBoostTokenRate = false; // pregenerated boost token rate

    // =======================
    // === PLAYER VS PLAYER ==
    // =======================
    if (gameMode == 0 || gameMode == 1) {
      //Card
      if (type==0) defaultCardDropRate = true;
      if (type==1) dRate = 0.0; //ambush
      if (type==2) defaultCardDropRate = true; //blueprint
      if (type==3) dRate = 0.0; //merc
      //Boost
      if (type==4) defaultBoostTokenRate = true;
    }
    
    // ======================
    // === TACTICAL =========
    // ======================
    if (gameMode == 3) {
      //Card
      if (type==0) {
        // source 0 reads the live battle state in Btl, and other values read the info screen's
        // copy in Cini. The two can differ while the player browses.
        if (source==0) { // current battle
          if (Btl.Tact_currDiff==4) 
            dRate = 50.0; // battles against bosses give half the usual drop rate
          else
            dRate = 100.0; // battles against non-bosses give full drop rate
        } else { // info screen
          if (Cini.Tact_currDiff==4) 
            dRate = 50.0; // battles against bosses give half the usual drop rate
          else
            dRate = 100.0; // battles against non-bosses get full drop rate
        }
      }
      if (type==1) dRate = 0.0; //ambush
      if (type==2) { //blueprint
        if (source==0) { // current battle
          if (Btl.Tact_currDiff==4) 
            dRate = 25.0; // battles against bosses give 25% of the time a blueprint
          else
            dRate = 0.0; // battles against non-bosses give no blueprint
        } else { // info screen
          if (Cini.Tact_currDiff==4)
            dRate = 25.0; // battles against bosses give 25% of the time a blueprint
          else
            dRate = 0.0; // battles against non-bosses give no blueprint
        }
      }
      if (type==3) dRate = 0.0; //merc
      //Boost
      if (type==4) defaultBoostTokenRate = true;
    }

    // ======================
    // === MERCENARIES ======
    // ======================
    if (gameMode == 2) {
      //Card
      if (type==0) dRate = 0.0;
      if (type==1) {
        //Ambush: depend on level
        if (source==0) { // current battle
          // Boss ID 0 is the random mercenary and 200 is the custom one. The rate is level squared
          // over 225, so level 30 gives 4% and level 150 gives 100%. The custom mercenary is
          // halved, and the rate never goes below 1%.
          if (Btl.Merc_currBoss==0 || Btl.Merc_currBoss==200) { // battles against non-bosses
            dRate = (Btl.Merc_currLvl*Btl.Merc_currLvl) / 225.0;
            if (Btl.Merc_currBoss==200) {
              dRate *= 0.5;
            }
            if (dRate < 1.0) dRate = 1.0;
          } else {
            if (vrs.MercData[Btl.Merc_currBoss].Rarity==3)
              dRate = 0.0; // battles against legendary bosses do not give ambushes 
            else {
              dRate = (Btl.Merc_currLvl*Btl.Merc_currLvl) / 225.0;
              if (dRate < 1.0) dRate = 1.0;
            }
          }
        } else { // info screen
          if (Cini.Merc_currBoss==200) { // custom boss
            if (vrs.MercData[MrcBss.CustomID].Rarity==3)
              dRate = 0.0; // battles against legendary bosses do not give ambushes
            else {
              // On the info screen, the custom mercenary gets the full rate only when
              // CustomOverride is set. Otherwise it uses the /450 divisor, which equals the
              // halving applied in battle.
              if (MrcBss.CustomOverride) { // full rate, otherwise half
                dRate = (Cini.Merc_currLvl*Cini.Merc_currLvl) / 225.0;
              } else {
                dRate = (Cini.Merc_currLvl*Cini.Merc_currLvl) / 450.0;
              }
              if (dRate < 1.0) dRate = 1.0;
            }
          } else {
            if (vrs.MercData[Cini.Merc_currBoss].Rarity==3)
              dRate = 0.0; // battles against legendary bosses do not give ambushes
            else {
              dRate = (Cini.Merc_currLvl*Cini.Merc_currLvl) / 225.0;
              if (dRate < 1.0) dRate = 1.0;
            }
          }
        }
      }
      if (type==2) dRate = 0.0;
      if (type==3) { // merc: rarer bosses give more than 100%, encourages player to fight them
        int rar = 0;
        double lvl = Btl.Merc_currLvl;
        if (source==0) { // current battle
          // In battle, the random and custom mercenaries count as legendary (rarity 3) for the
          // merc drop.
          rar = 3; // default to high rarity
          if (Btl.Merc_currBoss!=0 && Btl.Merc_currBoss!=200)
            rar = vrs.MercData[Btl.Merc_currBoss].Rarity;
        } else { // info screen
          lvl = Cini.Merc_currLvl;
          if (Cini.Merc_currBoss==200) // custom boss
            rar = vrs.MercData[MrcBss.CustomID].Rarity;
          else
            rar = vrs.MercData[Cini.Merc_currBoss].Rarity;
        }
        dRate = 60.0; // 60% on common bosses
        if (rar==1) dRate = 80.0; // 80% on rare
        if (rar==2) dRate = 120.0; // 120% on epic bosses (always 1, sometimes 2)
        if (rar==3) dRate = 200.0; // 200% on legendary bosses (always 2)
        // scale by level squared (full rate at level 150)
        dRate = (dRate * (lvl*lvl)) / 22500;
        if (dRate < 2.0) dRate = 2.0;
      }
      //Boost
      if (type==4) defaultBoostTokenRate = true;
    }

    // ======================
    // === EVENT MODE =======
    // ======================
    if (gameMode == 900) {
      // whether the player has completed this event
      boolean HasCompletedEvent = Btl.EventCompleted;
      // check current event against info screen's data
      if (source!=0) {
        int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
        HasCompletedEvent = Plr.HasCompletedEvent(evID);
      }
      // main story events
      if (Btl.SubMode==0) {
        if (HasCompletedEvent) {
          //no ambush/blueprint
          if (type==0) defaultCardDropRate = true; //card
        } else {
          if (type==0) { // card
            dRate = 100.0; // always
          }
        }
        if (type==1) dRate = 0.0; //ambush
        if (type==2) dRate = 0.0; //blueprint
        if (type==3) dRate = 0.0; //merc
        //Boost
        if (type==4) defaultBoostTokenRate = true;
      }
      // ambush events
      if (Btl.SubMode==1) {
        // For uncompleted ambush events the first win gives the ambush instead of a card. Once the
        // event is completed, it falls back to normal card drops.
        if (HasCompletedEvent) { // get card/not ambush
          if (type==0) defaultCardDropRate = true; //card
          if (type==1) dRate = 0.0; //ambush
        } else { // get ambush/not card
          if (type==0) dRate = 0.0; //card
          if (type==1) dRate = 100.0; // ambush
        }
        if (type==2) dRate = 0.0; //blueprint
        if (type==3) dRate = 0.0; //merc
        //Boost
        if (type==4) defaultBoostTokenRate = true;
      }
    }
    
    // ======================
    // === EVENT UNP ========
    // ======================
    if (gameMode == 901) {
      boolean HasCompletedEvent = Btl.EventCompleted;
      if (source!=0) {
        int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
        HasCompletedEvent = Plr.HasCompletedEvent(evID);
      }
      // main story events
      if (Btl.SubMode==0) {
        if (HasCompletedEvent) {
          //no blueprint
          if (type==0) defaultCardDropRate = true; //card
        } else {
          if (type==0) dRate = 100.0; //card
        }
        if (type==1) dRate = 0.0; //ambush
        if (type==2) dRate = 0.0; //blueprint
        if (type==3) dRate = 0.0; //merc
        //Boost
        if (type==4) defaultBoostTokenRate = true;
      }
    }

    // ===========================================
    // Pregenerated non-event card drop rate
    // ===========================================
    if (defaultCardDropRate) {
      double plrlvl = (double)Plr.Level();
      double opplvl = (double)Msc.RndDecr(Btl.OppDeckLvls[0]);
      boolean defaultmode = false;
      if (source==0)
        defaultmode = Btl.DefaultMode;
      else
        defaultmode = Cini.DefaultMode;
      // For example, a level-20 player against a level-30 opponent in default mode with card set 0
      // gets 35 + 10*0.2 + 3 = 40%.
      dRate = 35.0; // base rate
      if (!defaultmode) {
        dRate += 3.0; // additional percentage points in classic mode
      }
      int cardset = 0;
      if (gameMode == 0) cardset = Btl.Single_cardset;
      if (gameMode == 1) cardset = Btl.Unpred_cardset;
      if (cardset==1) dRate += 5.0; // +5 percentage points for card set 1
      if (cardset==2) dRate += 3.0; // +3 percentage points for card set 2
      if (cardset==3) dRate += 3.0; // +3 percentage points for card set 3
      if (plrlvl < opplvl) // Level bonus for low-level players
        dRate += (opplvl-plrlvl) * 0.2;
      if (Btl.PlrDeckType==1 && opplvl > 50) // generated decks get a bonus above level 50
        dRate += (opplvl-50.0) * 0.1;
      // Against a lower opponent the rate is halved, then part of it is returned scaled by the
      // squared level ratio. For example, a level-40 player against level 20 gets 17.5 + 17.5*0.25
      // = 21.875, plus 2 from the opponent bonus.
      if (plrlvl > opplvl) { // half drop chance vs lower-level if player level is higher
        dRate = dRate * 0.5;
        double modif = dRate * (opplvl/plrlvl) * (opplvl/plrlvl);
        dRate += modif;
      }
      dRate += (opplvl * 0.1); // opponent level bonus
      // reaaaally low levels reaaaallyyyyyyyyy have a high drop rate chance
      if (plrlvl < 5 && opplvl <= 10) {
        // For example, a player at level 3 gets 20 + 2*20 = 60%, and a player at level 0 would get
        // 120, capped to 100. This only ever raises the rate, except that blueprints become 0.
        double specRate = 20.0 + ((5-plrlvl) * 20.0);
        if (specRate > 100.0) specRate = 100.0;
        if (specRate > dRate) dRate = specRate;
        if (type==2) dRate = 0; // blueprint is 0%
      }
      // The guaranteed first-win drop only applies when source is exactly 1, and it counts wins
      // from three separate stat entries.
      if (source==1 && type==0 && plrlvl < 1) { // guaranteed card drop before the first win
        Stats.ProcStatData();
        int winctr = Msc.RndDecr(Stats.StatVals[68]) + Msc.RndDecr(Stats.StatVals[66]) + Msc.RndDecr(Stats.StatVals[64]); // count all wins
        if (winctr == 0) dRate = 100.0;
      }
      if (Btl.EventMode) // adjust chance during events
        dRate = dRate * 0.65;
      // at this point, normal card drop is evaluated: adjust for blueprint
      if (type==2) dRate = dRate * 0.5;
    }
    
    // ==========================
    // Pregenerated Boost Token rate
    // ==========================
    if (defaultBoostTokenRate) {
      double plrlvl = (double)Plr.Level();
      double opplvl = (double)Msc.RndDecr(Btl.OppDeckLvls[0]);
      if (source==0)
        dRate = 5.0; // (main page) base rate: 5%
      else
        dRate = 1.0; // (info screen) base rate: 1%
      if (plrlvl<opplvl) { // Level bonus for low-level players
        dRate += Math.floor(opplvl-plrlvl) * 0.1;
      }
      // Player-vs-player modes in the live battle get double the boost token rate.
      if (source==0 && (gameMode==0 || gameMode==1)) dRate = dRate + dRate;
    }

    return dRate;
  }

  /**
   * Get the drop info for Merc results
   *
   * @returns the cardstring to be generated
   */
  public static String MercDropStr() {
    String rndMrc = "";
    if (Cini.GameMode==900 && Cini.SubMode==1) { // ambush
      // Each single-character value is padded with an encoded 0 so the result keeps fixed-width
      // fields.
      if (AmbFnc.DropID.length() == 1) rndMrc = Msc.RndEncr(0);
      rndMrc = rndMrc + AmbFnc.DropID;
      if (AmbFnc.DropAff.length() == 1) rndMrc = rndMrc + Msc.RndEncr(0);
      rndMrc = rndMrc + AmbFnc.DropAff;
      if (AmbFnc.DropVal.length() == 1) rndMrc = rndMrc + Msc.RndEncr(0);
      rndMrc = rndMrc + AmbFnc.DropVal;
    }
    if (Cini.GameMode==2) { // mercenaries: boss
      if (Cini.Merc_currBoss==200) {
        rndMrc = MrcCrd.MercGen(MrcBss.CustomID,-1,-1,-1); // boss (default vals)
      } else {
        rndMrc = MrcCrd.MercGen(vrs.MercData[Cini.Merc_currBoss].CardID,-1,-1,-1); // boss (default vals)
      }
    }
    return rndMrc;
  }

  /**
   * Get a drop ID based on the event drop data, the opponent's deck or a random race
   * 
   * @return the ID of the card to be dropped as reward
   */
  public static int CardDropID() {
    int crdID = -1;
    int i = 0, race = 0;
    
    // drop for (main) event mode 
    if (Cini.GameMode==900) {
      if (Cini.SubMode==0) { // regular event
        int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
        boolean HasCompletedEvent = Plr.HasCompletedEvent(evID);
        if (!HasCompletedEvent) { // first time battling here? card drop
          crdID = Msc.RndDecr(AmbFnc.DropID);
        } else { // not first time: random card
          // The opponent deck ID encodes the race as ID/11. With deck IDs 0..99, only 99 gives 9,
          // which is treated as a random race.
          race = (int)Math.floor(Btl.OppDeckIDs[0] / 11.0); // race of the opponent deck
          if (race == 9) // 9 => random
            race = (int)Math.floor(Math.random()*9);
        }
      }
      if (Cini.SubMode==1) { // random card
        race = (int)Math.floor(Btl.OppDeckIDs[0] / 11.0); // race of the opponent deck
        if (race == 9) // 9 => random
          race = (int)Math.floor(Math.random()*9);
      }
    }
    
    // drop for unpredictable event mode 
    if (Cini.GameMode==901) {
      if (Cini.SubMode==0) { // regular unpredictable event
        int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
        boolean HasCompletedEvent = Plr.HasCompletedEvent(evID);
        if (!HasCompletedEvent) { // first time battling here? card drop
          crdID = Msc.RndDecr(BlpFnc.DropID);
        } else { // not first time: random card
          race = (int)Math.floor(Btl.OppDeckIDs[0] / 11.0); // race of the opponent deck
          if (race == 9) // 9 => random
            race = (int)Math.floor(Math.random()*9);
        }
      }
    }
    
    // drop for non-event battles
    if (Cini.GameMode==0 || Cini.GameMode==1 || Cini.GameMode==801 || Cini.GameMode==800 || Cini.GameMode==3) {
      if (Cini.GameMode==3) {
        race = Cini.Tact_currRace;
        if (Cini.Tact_currDiff != 4) { // not superboss
          crdID = Cini.Tact_currOpp;
          if (crdID >= 0 && crdID < 3600) {
            if (vrs.CardData[crdID].CardID <= 0) crdID = -1;
          } else
            crdID = -1;
        }
      } else {
        race = (int)Math.floor(Math.random()*9); // random race 0..8
        if (Math.random() < 0.35) { // 35% chance: use the race of an opponent card
          for (i = 0; i < 10; i++) {
            int rnd = (int)Math.floor(Math.random()*60);
            if (vrs.Plrs[1].DeckMaster[rnd].CardID > 0) {
              // MajRace counts from 1, while races here count from 0.
              race = vrs.Plrs[1].DeckMaster[rnd].MajRace - 1;
              break;
            }
          }
        }
      }
    }
    
    // ================
    // Random card drop when no card was set above
    // ================
    if (crdID>0) {
      // Redirect the crdID if player has 8 copies
      if (Plr.CardCopyCount(crdID) >= 8) {
        crdID = -1; // see below
      }
    }
    // Now, for each of the cases above (where no card was found yet, or an adjust was made):
    if (crdID<=0) {
      // rarity: 50% rarity 0, 40% rarity 1, 10% rarity 2
      int rar = 0;
      // The result is rarity 0 with 50%, rarity 1 with 40% (0.5*0.8), and rarity 2 with 10%.
      if (Math.random() < 0.5) {
        if (Math.random() < 0.8)
          rar = 1;
        else
          rar = 2;
      }
      // Find a card matching the race and the pre-arranged rarity
      boolean cardfound = false;
      int crd = -1, i2 = 0;
      // Try to fetch a card 100 times, keeping the last attempt otherwise
      for (i2 = 0; !cardfound && i2 < 100; i2++) {
        // race must be 0..8 so that the index stays within the 3600 card entries.
        crd = (race*400)+(int)Math.floor(Math.random()*400);
        if (vrs.CardData[crd].CardID > 0 && vrs.CardData[crd].Rarity == rar) {
          if (Plr.CardCopyCount(crd) >= 8) continue; // don't drop stuff player has 8 + copies to.
          cardfound = true;
        }
      }
      // After 100 misses the last random attempt is kept even if its rarity differs or the player
      // owns 8 copies. Only an empty card slot turns into -1.
      if (vrs.CardData[crd].CardID <= 0) crd = -1;
      crdID = crd;
    }
    
    return crdID;
  }

  
  /**
   * Initialise the battle setup
   */
  public static void Init() {
    // Number of available game modes depends on the player level
    int plrlvl = Plr.Level();
    // Unlocked modes grow with level: 1 mode below level 9, 2 from level 9, and 4 from level 16.
    Btl.MaxGameModesVar = 1; // must have at least 1
    if (plrlvl >= 9)  Btl.MaxGameModesVar = 2;
    if (plrlvl >= 16) Btl.MaxGameModesVar = 4; // mercs/tactical

    int i = 0;
    // Init: Generated deck
    if (Btl.PlrGenDeckID<0)
      Btl.PlrGenDeckID = (int)Math.floor(Math.random()*100);
    // Init: players without decks default to generated decks
    if (Plr.DeckCount() < 1)
      Btl.PlrDeckType = 1;
    
    // Init: opponent(s)
    for (i = 0; i < 3; i++) {
      if (Btl.OppDeckIDs[i]<0)
        Btl.OppDeckIDs[i] = (int)Math.floor(Math.random()*100);
      if (Btl.OppDeckLvls[i].length()==0)
        Btl.OppDeckLvls[i] = Msc.RndEncr((int)(Math.ceil(plrlvl*0.2)*5)); // Set opponent(s) starting levels based on player level
      if (Msc.RndDecr(Btl.OppDeckLvls[i]) > 150)
        Btl.OppDeckLvls[i] = Msc.RndEncr(150);
    }
    // Enforce values against invalid modes
    BattleCheck();
    Btl.SliderID = -1;
    
    // Event battles: set up the event
    if (Btl.EventMode) {
      PrepEventSetup();
    } else {
      // We're not playing events; prepare Battle Setup and load some last used values
      // Simplified battle setup:
      if (vrs.BattleSetupSimple) { // Reset to basic values
        Btl.GameMode = 0;
        Btl.Single_cardset = 0;
        Btl.DefaultMode = true;
        Btl.PlrGenTactic = 0;
        Btl.OppCount = 1;
        Btl.OppDeckLvls[0] = Msc.RndEncr((int)(Math.ceil(plrlvl*0.2)*5));
        Btl.OppSelected = 0;
        for (i = 0; i < 3; i++) {
          Btl.Envs[i] = 0;
          Btl.EnvVals[i] = 0;
        }
      } else {
        // normal loading of presets
        PresetNames();
        
        // Mercenaries: generate the boss levels
        Plr.GenMercBossLevels();
        
        // No event modes outside of events
        if (Btl.GameMode >= 900) Btl.GameMode = 0;
      }
    }
  }

  /**
   * helper method for Init: prepare the environment/opponent/gameMode for an event
   */
  private static void PrepEventSetup() {
    // Setup opponent
    int evtype = Msc.FixDecr(Btl.EventData.substring(5,7));
    // EventData layout: characters 0-3 are the event ID and 5-6 the event type, and the rest forms
    // dat. In dat, characters 4-5 are the subtype, 6-7 the level, 8 the race, and 9-11 the drop
    // seed.
    String dat = Btl.EventData.substring(7);
    int subtype = Msc.FixDecr(dat.substring(4,6)); // 0 = reward, 1 = ambush
    // Set game mode
    if (evtype == 1) Btl.GameMode = 900;
    if (evtype == 2) Btl.GameMode = 901;
    Btl.SubMode = subtype;
    Btl.DefaultMode = true;
    int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
    Btl.EventCompleted = Plr.HasCompletedEvent(evID);
    int level = Msc.FixDecr(dat.substring(6,8)); // opponent data
    int race = Msc.FixDecr(dat.substring(8,9)); // opponent data: race
    // Set opponent
    Btl.OppCount = 1;
    Btl.OppSelected = 0;
    // race*11 is the inverse of the ID/11 race lookup in CardDropID, so the event opponent plays
    // the event's race.
    Btl.OppDeckIDs[0] = race*11; // opp deck: race
    Btl.OppDeckLvls[0] = Msc.RndEncr(level); // opp deck: level
    // Set environments (none, by default)
    for (int i = 0; i < 3; i++) {
      Btl.Envs[i] = 0;
      Btl.EnvVals[i] = 0;
    }
    // Set default reward message: calculate randomly and store
    Btl.EventReward = "";
    // The reward drop is generated only while the event is uncompleted. After completion
    // EventReward stays empty.
    if (!Btl.EventCompleted) {
      int seed = Msc.FixDecr(dat.substring(9,12)); // Seed for card drop calculations
      // Regular (main) event mode
      if  (evtype == 1) {
        // Generate card ID
        AmbFnc.GenAmbDrop(subtype, race, level, seed, true);
        // Reward message
        if (subtype==0) // reward
          Btl.EventReward = "Your first victory will reward you with "+vrs.CardData[Msc.RndDecr(AmbFnc.DropID)].Name+".";
        if (subtype==1) { // ambush
          Btl.EventReward = "Your first victory will reward you with "+vrs.MercData[Msc.RndDecr(AmbFnc.DropID)].Name+" "+MrcCrd.Aff_names[Msc.RndDecr(AmbFnc.DropAff)]+".";
        }
      }
      // Unpredictable event mode
      if (evtype == 2) {
        // Generate card ID
        BlpFnc.GenBlpDrop(subtype, race, level, seed, true);
        // Reward message
        if (subtype==0) // reward
          Btl.EventReward = "Your first victory will reward you with "+vrs.CardData[Msc.RndDecr(BlpFnc.DropID)].Name+".";
      }
    }
    // Reset sub screen if we were on a different page (such as deck selection)
    if (Btl.SubScreen==5 || Btl.SubScreen==3 || Btl.SubScreen==2 || Btl.SubScreen==-1)
      Btl.SubScreen = 1;
  }

  /**
   * <b>Check whether the player hasn't screwed up</b>
   * - ensure battle settings are what they should be
   * - determines the mercenary boss and level, tactical opponent, environments etc
   */
  public static void BattleCheck() {
    // Only one opponent is supported, so the selection is reset to it.
    Btl.OppCount = 1;
    if (Btl.OppSelected >= Btl.OppCount) Btl.OppSelected = 0;
    for (int i = 0; i < 3; i++) {
      if (Msc.RndDecr(Btl.OppDeckLvls[i]) > 150) Btl.OppDeckLvls[i] = Msc.RndEncr(150);
    }
    
    if (Btl.GameMode == 1) {
      Btl.PlrDeckType = 1;
      if (Btl.PlrGenDeckID < 0)
        Btl.PlrGenDeckID = (int)Math.floor(Math.random()*100);
      // Can't use certain environments in this mode
      for (int i = 0; i < 3; i++) {
        if (Btl.Envs[i] == 11) {
          Btl.Envs[i] = 0;
          Btl.EnvVals[i] = 0;
        }
      }
    }
    if (Btl.GameMode == 2) {
      // No environments in this mode
      for (int i = 0; i < 3; i++) {
        Btl.Envs[i] = 0;
        Btl.EnvVals[i] = 0;
      }
      // Fix values
      if (Btl.Merc_currRace<0)
        Btl.Merc_currRace = (int)Math.floor(Math.random()*9);
      if (Btl.Merc_currBoss<0) {
        Btl.Merc_currBoss = 200; // default: custom
        if (Btl.Merc_currRace != 9) {
          // Boss indices 0 and 200 in a race are reserved for random and custom, so the search
          // covers 1..199. If no boss is unlocked, the custom boss stays selected.
          for (int i = 1; i < 200; i++) { // find first boss available
            if (Msc.RndDecr(Plr.MercBossLvls[(Btl.Merc_currRace*400)+i]) > 0) {
              Btl.Merc_currBoss = (Btl.Merc_currRace*400)+i;
              break;
            }
          }
        }
      }
      if (Btl.Merc_currLvl<0) {// Boss: level from boss level, at least based on player level
        if (Btl.Merc_currBoss==0 || Btl.Merc_currBoss==200) {
          Btl.Merc_currLvl = 0;
        } else {
          // The mercenary level is (boss level - 1)*3, but never less than floor(player level /
          // 9)*3. For example, a level-40 player gets at least 12.
          Btl.Merc_currLvl = (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currBoss]) - 1)*3;
          int plrlvl = (int)Math.floor(Plr.Level() / 9.0) * 3;
          if (Btl.Merc_currLvl < plrlvl) Btl.Merc_currLvl = plrlvl; 
        }
      }
      
    }
    
    // Fix values for tactical
    if (Btl.GameMode == 3) {
      for (int i = 0; i < 3; i++) {
        Btl.Envs[i] = 0;
        Btl.EnvVals[i] = 0;
      }
      if (Btl.Tact_currRace<0)
        Btl.Tact_currRace = 0;
      // A non-positive opponent is replaced first, so the difficulty is only set for a real
      // opponent ID.
      if (Btl.Tact_currOpp<=0)
        Btl.Tact_currOpp = TctFnc.InitialOppSelection(Btl.Tact_currRace);
      if (Btl.Tact_currOpp>0) // set difficulty
        Btl.Tact_currDiff = TctFnc.DiffTier(Btl.Tact_currOpp, Btl.Tact_currRace);
    }
    
    if (Btl.GameMode != 900) {
      int i = Btl.GameMode;
    }
  }

  // ===============================================================================
  // =============================== Preset =========================================
  // ===============================================================================
  /**
   * Save the <b>currently selected battle settings</b> into the selected Preset
   * Save Data for Battle Presets (17 characters):
   * 0         = game mode + 1
   * 0         = default (1) or classic (0) mode
   * 0         = card set for single duel/unpredictable, otherwise 0
   * 0000      = deck type*1000 + generated tactic*100 + generated deck ID
   * Mercenary mode:
   * 00        = boss index + race*400
   * 00        = mercenary level
   * Tactical mode:
   * 0         = race of opponent
   * 00        = opponent ID
   * 0         = 0
   * Opponent data for all other modes:
   * 00        = opponent deck ID
   * 00        = opponent level
   * Environment fields, for each of the 3 slots:
   * 0         = environment ID
   * 0         = environment value
   */
  public static void SavePreset() {
    // PresetError codes: 11 means no preset is selected, 12 means preset 0 cannot be changed, and
    // 10 means the save succeeded. LoadPreset uses 1 for failure and 0 for success.
    if      (Btl.PresetSelected==-1)         PresetError = 11; // no preset selected
    else if (Btl.PresetSelected==0)         PresetError = 12; // Preset 0 unalterable
    else {
      int p = Btl.PresetSelected;
      int val = 0;
      String sub = "";
      // The first character is GameMode+1, so an active entry never starts with "0". PresetNames
      // relies on that to tell a 17-character entry from a 1-character empty slot.
      PresetStrs[p] = Msc.FixEncr(Btl.GameMode+1);
      if (Btl.DefaultMode)
        PresetStrs[p] += "1";
      else
        PresetStrs[p] += "0";
      // Single Duel / Unpredictable: card set
      if (Btl.GameMode==0)        PresetStrs[p] += Msc.FixEncr(Btl.Single_cardset);
      if (Btl.GameMode==1)        PresetStrs[p] += Msc.FixEncr(Btl.Unpred_cardset);
      // Mercenaries, tactical: not supported, always 0
      if (Btl.GameMode==2)   PresetStrs[p] += "0";
      if (Btl.GameMode==3)      PresetStrs[p] += "0";
      // For example, a generated deck with tactic 2 and deck ID 47 gives 1*1000 + 2*100 + 47 =
      // 1247. LoadPreset splits it back into 1, 2 and 47.
      val = Btl.PlrDeckType*1000; // deck type: 0 for premade, 1 for generated
      if (Btl.PlrDeckType==1) { // generated: add tactic and deck ID
        val += (Btl.PlrGenTactic*100);
        if (Btl.PlrGenDeckID<0 || Btl.PlrGenDeckID>99) Btl.PlrGenDeckID = 99;
        val += Btl.PlrGenDeckID;
      }
      sub = Msc.FixEncr(val);
      // This pads the deck field to 4 characters so the later fields stay at offsets 7, 9 and 11,
      // which LoadPreset and PresetData read by position.
      if (sub.length()==1) PresetStrs[p] += "000";
      if (sub.length()==2) PresetStrs[p] += "00";
      if (sub.length()==3) PresetStrs[p] += "0";
      PresetStrs[p] += sub;
      // Mercenaries: boss + level!
      if (Btl.GameMode==2) {
        // The boss is stored as its index within the race plus race*400. For example, boss 1215 in
        // race 3 gives 15 + 1200 = 1215, and the custom boss (200) in race 3 gives 1400.
        // LoadPreset splits the value with /400 and %400.
        sub = Msc.FixEncr((Btl.Merc_currBoss%400)+(400*Btl.Merc_currRace));
        if (sub.length()==1) PresetStrs[p] += "0";
        PresetStrs[p] += sub;
        // The level is capped at 120 so it fits the 2-character field.
        if (Btl.Merc_currLvl>120)
          sub = Msc.FixEncr(120);
        else
          sub = Msc.FixEncr(Btl.Merc_currLvl);
        if (sub.length()==1) PresetStrs[p] += "0";
        PresetStrs[p] += sub;
        // Tactical: race & ID of opponent
      } else if (Btl.GameMode==3) {
        // The tactical fields take 1 + 2 + 1 padding characters. That is the same 4 characters as
        // opponent ID + level in the other modes, so the environments still start at offset 11.
        if (Btl.Tact_currRace>=0 && Btl.Tact_currRace<=8)
          PresetStrs[p] += Msc.FixEncrLen(Btl.Tact_currRace, 1); // index 0-8
        else              PresetStrs[p] += "0";
        if (Btl.Tact_currOpp>=0 && Btl.Tact_currOpp<=3600)
          PresetStrs[p] += Msc.FixEncrLen(Btl.Tact_currOpp, 2); // index 0-3600
        else              PresetStrs[p] += "00";
        PresetStrs[p] += "0"; // Not applicable: padding
      // Other modes: opponent ID + level
      } else {
        sub = Msc.FixEncr(Btl.OppDeckIDs[0]);
        if (sub.length()==1) PresetStrs[p] += "0";
        PresetStrs[p] += sub;
        sub = Msc.FixEncr(Msc.RndDecr(Btl.OppDeckLvls[0]));
        if (sub.length()==1) PresetStrs[p] += "0";
        PresetStrs[p] += sub;
      }
      // There are 3 slots of 2 characters each, giving 1+1+1+4+4+6 = 17 characters in total. An
      // unused slot still writes a "0" value to keep the width.
      for (int env = 0; env < 3; env++) {
        PresetStrs[p] += Msc.FixEncr(Btl.Envs[env]);
        if (Btl.Envs[env]>0)   PresetStrs[p] += Msc.FixEncr(Btl.EnvVals[env]);
        else                  PresetStrs[p] += "0"; // non-used
      }
      // Now, to get the names in order
      if (Btl.GameMode==0)  Btl.PresetNames[p] = (p+1)+". Single Duel";
      if (Btl.GameMode==1)  Btl.PresetNames[p] = (p+1)+". Unpredictable";
      if (Btl.GameMode==2)  Btl.PresetNames[p] = (p+1)+". Mercenaries";
      if (Btl.GameMode==3)  Btl.PresetNames[p] = (p+1)+". Tactical";
      Btl.SubScreenRnd();
      PresetActive[p] = true;
      PresetError = 10;
      PresetSave  = true;
    }
  }

  /**
   * Saves the array of savestrings and turn active states to preset data to be saved
   */
  public static void PresetSaveData() {
    // Slot 0 is always written as a single "0", so it loads as inactive. PresetNames then marks it
    // active itself.
    String dat = "0"; // preset 0 is never stored
    for (int p = 1; p < 24; p++) {
      if (PresetActive[p])   dat += PresetStrs[p];
      else                  dat += "0";
    }
    Plr.SaveBattlePresets(dat);
  }

  /**
   * Load the <b>Preset saved in the currently selected Preset</b>
   * (see SavePreset for the data layout)
   */
  public static void LoadPreset() {
    if      (Btl.PresetSelected==-1)                  PresetError = 1; // no preset selected
    else if (PresetActive[Btl.PresetSelected]==false) PresetError = 1; // can't select non-existent row
    else {
      // Main battle setup
      Btl.GameMode = 0;
      Btl.DefaultMode = true;
      Btl.PlrDeckType = 0;
      Btl.OppCount = 1;
      Btl.OppSelected = 0;
      Btl.OppDeckIDs[0] = 99;
      Btl.OppDeckLvls[0] = Msc.RndEncr((int)(Math.ceil(Plr.Level()*0.2f)*5));
      Btl.EnvSlotSelected = 0;
      // Fresh arrays clear all three environment slots before the preset (if any) fills them.
      Btl.Envs = new int[3];
      Btl.EnvVals = new int[3];
      Btl.Single_cardset = 0;
      Btl.Unpred_cardset = 0;
      Btl.Merc_currBoss = 0;
      Btl.Merc_currLvl  = 0;
      Btl.Merc_currRace = 9;
      // Preset 0 has no stored string, so it only applies the reset values above.
      if (Btl.PresetSelected!=0) { // preset 0 keeps the defaults set above
        int p = Btl.PresetSelected;
        int val = 0;
        val = Msc.FixDecr(PresetStrs[p].substring(0,1));
        Btl.GameMode = val - 1;
        val = Msc.FixDecr(PresetStrs[p].substring(1,2));
        if (val==1) Btl.DefaultMode = true;
        else        Btl.DefaultMode = false;
        // Single Duel / Unpredictable: card set
        val = Msc.FixDecr(PresetStrs[p].substring(2,3));
        if (Btl.GameMode==0) Btl.Single_cardset = val;
        if (Btl.GameMode==1) Btl.Unpred_cardset = val;
        // Deck type: generated or premade. If generated, then fill tactic and ID
        val = Msc.FixDecr(PresetStrs[p].substring(3,7));
        Btl.PlrDeckType = (int)Math.floor(val * 0.001);
        if (Btl.PlrDeckType==1) {
          Btl.PlrGenTactic = (int)Math.floor((val%1000) * 0.01);
          Btl.PlrGenDeckID = val%100;
        }
        if (Btl.GameMode==2) {
          val = Msc.FixDecr(PresetStrs[p].substring(7,9));
          Btl.Merc_currRace = (int)Math.floor(val / 400.0);
          Btl.Merc_currBoss = val%400;
          // Only real bosses (1..199) get their race offset added back. 0 (random) and 200
          // (custom) stay as plain markers, matching the checks in BattleCheck and DropRates.
          if (Btl.Merc_currBoss > 0 && Btl.Merc_currBoss < 200) Btl.Merc_currBoss += (Btl.Merc_currRace * 400);
          val = Msc.FixDecr(PresetStrs[p].substring(9,11));
          Btl.Merc_currLvl    = val;
        } else if (Btl.GameMode==3) {
          val = Msc.FixDecr(PresetStrs[p].substring(7,8));
          Btl.Tact_currRace = val; // Chosen race
          val = Msc.FixDecr(PresetStrs[p].substring(8,10));
          Btl.Tact_currOpp = val;
          boolean valid = TctFnc.ValidOpp(Btl.Tact_currRace, Btl.Tact_currOpp); // check if this is valid
          // A stored opponent that is no longer valid for the race is replaced by the default
          // pick, so the difficulty below is never computed from a stale ID.
          if (!valid) Btl.Tact_currOpp = TctFnc.InitialOppSelection(Btl.Tact_currRace);
          Btl.Tact_currDiff = TctFnc.DiffTier(Btl.Tact_currOpp, Btl.Tact_currRace);
        } else {
          val = Msc.FixDecr(PresetStrs[p].substring(7,9));
          Btl.OppDeckIDs[0] = val;
          val = Msc.FixDecr(PresetStrs[p].substring(9,11));
          Btl.OppDeckLvls[0] = Msc.RndEncr(val);
        }
        for (int env = 0; env < 3; env++) {
          val = Msc.FixDecr(PresetStrs[p].substring(11+(env*2),12+(env*2)));
          Btl.Envs[env] = val;
          val = Msc.FixDecr(PresetStrs[p].substring(12+(env*2),13+(env*2)));
          Btl.EnvVals[env] = val;
        }
      }
      // players without decks default to generated decks, as in Init
      if (Plr.DeckCount() < 1)
        Btl.PlrDeckType = 1;
      PresetError = 0; // success!
    }
  }

  /**
   * Get the list of names for all presets
   */
  private static void PresetNames() {
    // Default
    int i = 0;
    PresetSave = false;
    String PreDat = Plr.BattlePresetString();
    // Separate data for processing
    String subdat = ""; int off = 0;
    for (i = 0; i < 24; i++) {
      subdat = PreDat.substring(off,off+1);
      if (Msc.FixDecr(subdat)==0) {
        PresetStrs[i]  = ""; PresetActive[i] = false; // not active
        off += 1;
      } else {
        // Each active entry takes exactly 17 characters and each inactive one takes 1, so the
        // offset only stays aligned if every active entry starts with a nonzero game-mode digit. A
        // string too short for the 24 entries throws StringIndexOutOfBoundsException.
        PresetStrs[i] = PreDat.substring(off,off+17); // 17-character preset entry
        PresetActive[i] = true; // active
        off += 17;
      }
    }
    // Start building the text strings...
    PresetActive[0] = true;
    Btl.PresetNames[0] = "1. Single Duel";
    for (i = 1; i < 24; i++) {
      Btl.PresetNames[i] = (i+1)+". (empty)";
      if (PresetActive[i]) {
        int gm = Msc.FixDecr(PresetStrs[i].substring(0,1));
        if (gm==1)  Btl.PresetNames[i] = (i+1)+". Single Duel";
        if (gm==2)  Btl.PresetNames[i] = (i+1)+". Unpredictable";
        if (gm==3)  Btl.PresetNames[i] = (i+1)+". Mercenaries";
        if (gm==4)  Btl.PresetNames[i] = (i+1)+". Tactical";
      }
    }
  }

  /**
   * Determines the <b>information about the current Preset to show to the user</b>
   * @return the generated text to show to the user
   */
  public static String PresetData() {
    String DatStr = "";
    if (Btl.PresetSelected==-1) { // none selected
      DatStr = "Select a preset in the list above to see its details.";
    } else if (Btl.PresetSelected==0) { // default
      DatStr = "Load this preset to return the battle screen to its default state,\nremoving any environments.\nIt's not possible to save any data into this preset.";
    } else if (PresetActive[Btl.PresetSelected]==false) { // empty
      DatStr = "This preset is empty.\nClick the 'save' button if you wish to save the current battle setup in this preset.";
    } else {
      // Key info starts here
      DatStr = "";
      int p = Btl.PresetSelected;
      int val = 0;
      val = Msc.FixDecr(PresetStrs[p].substring(0,1));
      if      (val==1) DatStr = "  Single Duel ";
      else if (val==2) DatStr = "  Unpredictable ";
      else if (val==3) DatStr = "  Mercenaries ";
      else if (val==4) DatStr = "  Tactical ";
      val = Msc.FixDecr(PresetStrs[p].substring(1,2));
      if (val==1) DatStr += "(default";
      else        DatStr += "(classic";
       
      // Mercenary presets store no card set, so the bracket is closed without one.
      if (Msc.FixDecr(PresetStrs[p].substring(0,1))!=3) {
        val = Msc.FixDecr(PresetStrs[p].substring(2,3));
        if (val==0) DatStr += ", core vs core)\n";
        if (val==1) DatStr += ", custom vs custom)\n";
        if (val==2) DatStr += ", core vs custom)\n";
        if (val==3) DatStr += ", custom vs core)\n";
      } else
        DatStr = DatStr + ")\n";

      val = Msc.FixDecr(PresetStrs[p].substring(3,7));
      if ((int)Math.floor(val * 0.001) == 1) {
        DatStr += "  player : generated deck (";
        // The deck ID's tens digit and units digit are each shown as a race code, and 9 means
        // random. For example, for 1247 the tens digit 4 and units digit 7 index Txt.Codes[13] and
        // Txt.Codes[16], and the hundreds digit 2 picks the tactic name.
        int rc = (int)Math.floor((val%100)*0.1);
        if (rc==9) DatStr += "random / ";
        else      DatStr += "<"+Txt.Codes[9+rc]+"> / ";
        rc = val%10;
        if (rc==9) DatStr += "random, tactic : ";
        else      DatStr += "<"+Txt.Codes[9+rc]+">, tactic : ";
        rc = (int)Math.floor((val%1000)*0.01);
        DatStr += Btl.GenTacticNames[rc] + ")\n";
      } else      DatStr += "  player : premade deck\n";

      if (Msc.FixDecr(PresetStrs[p].substring(0,1))==3) {
        val = Msc.FixDecr(PresetStrs[p].substring(7,9));
        DatStr += "  opponent : ";
        int mrcRace = (int)Math.floor(val / 400.0);
        int mrcBoss = val % 400;
        // This rebuilds the absolute boss index the same way LoadPreset does before looking up the
        // name.
        if (mrcBoss > 0 && mrcBoss < 200) mrcBoss += (mrcRace * 400);
        if (mrcBoss==0)
          DatStr += "Random mercenary";
        else if (mrcBoss==200)
          DatStr += "Custom mercenary";
        else
          DatStr += vrs.MercData[mrcBoss].Name;
        val = Msc.FixDecr(PresetStrs[p].substring(9,11));
        DatStr += " (level "+val+")\n";
      } else if (Msc.FixDecr(PresetStrs[p].substring(0,1))==4) {
        int oppID   = Msc.FixDecr(PresetStrs[p].substring( 8,10));
        int oppRace = Msc.FixDecr(PresetStrs[p].substring( 7, 8));
        boolean valid = TctFnc.ValidOpp(oppRace, oppID);
        DatStr += "  opponent : ";
        if (valid && oppID!=-1)     DatStr += vrs.CardData[oppID].Name;
        else                        DatStr += "unknown";
        DatStr += "\n";
      } else {
        val = Msc.FixDecr(PresetStrs[p].substring(7,9));
        DatStr += "  opponent : generated deck (";
        // The opponent deck ID is read the same way: the tens digit and the units digit each name
        // a race, and 9 means random.
        int rc = (int)Math.floor((val%100)*0.1);
        if (rc==9) DatStr += "random / ";
        else      DatStr += "<"+Txt.Codes[9+rc]+"> / ";
        rc = val%10;
        if (rc==9) DatStr += "random, ";
        else      DatStr += "<"+Txt.Codes[9+rc]+">, ";
        val = Msc.FixDecr(PresetStrs[p].substring(9,11));
        DatStr += "level "+val+")\n";
      }
      // Environments
      int ctr = 0, act = 0;
      int[] envs = {-1,-1,-1};
      for (int env = 0; env < 3; env++)
      {
        envs[env] = Msc.FixDecr(PresetStrs[p].substring(11+(env*2),12+(env*2)));
        if (envs[env]>0) ctr++;
      }
      // With no environments set, the method returns here so the list formatting below is skipped.
      if (ctr==0) {
        DatStr = DatStr+"  environments : none.";
        return DatStr;
      } else DatStr = DatStr + "  environments : ";
      for (int env = 0; env < 3; env++) {
        if (envs[env] > 0) {
          if (act>0) DatStr += ", ";
          DatStr += Btl.EnvNames[envs[env]];
          act++;
        }
      }
      DatStr += ".";
    }
    return DatStr;
  }
  
}
