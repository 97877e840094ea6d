/*
 * Keeps lifetime player statistics, derives four-tier achievement progress from them and hands out
 * achievement rewards. Counts earned during play gather in ActiveVals through AdjustStat.
 * UpdateStats reloads the saved totals with ProcStatData, adds the active counts, writes the
 * packed string back through Plr.SaveStatsData and recomputes tiers with CalcAchUnlocks. AchTiers
 * holds the tier each achievement has reached and TierRewards how many of those tiers were
 * claimed; AchieveReward grants one reward while the first exceeds the second, and UpdateStats
 * with screen 1 then advances the claimed count. AchInfo and CalcAchPercents turn the same arrays
 * into display text and percentages, and array values are stored as Msc.RndEncr strings and turned
 * back into numbers with Msc.RndDecr.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.fnc.BstFnc;
import net.torlenix.hd3.fnc.CustomGen;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.rdr.Gvr;
import net.torlenix.hd3.rdr.Prf;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Stats {
   /**
    * Number of achievements; AchTiers and TierRewards have one slot per achievement, although the
    * loops below use the literal 87 rather than this constant.
    */
   public static final int AchCtr = 87;
   /**
    * Reached tier per achievement, 0 to 4, rebuilt from scratch by CalcAchUnlocks. IDs 0 to 53 are
    * nine groups of six per race, 54 to 73 are single goals, 74 to 82 are per-race sets and 83 to
    * 86 are sets of five.
    */
   public static String[] AchTiers = new String[87];
   /**
    * Claimed tiers per achievement; a reward is waiting while the reached tier is above this
    * count. These are saved two to a character at the end of the stats string.
    */
   public static String[] TierRewards = new String[87];
   /**
    * Saved lifetime totals, indexed by the stat_ constants and capped at 250000 by UpdateStats.
    */
   public static String[] StatVals = new String[80];
   /**
    * Counts gathered since the last ResetActives and added into StatVals by UpdateStats.
    * AdjustStat reads a slot before writing it, so slots need a value first, which ResetActives
    * provides.
    */
   public static String[] ActiveVals = new String[80];
   /**
    * Completion percentage from 0 to 100 per achievement, filled by CalcAchPercents; the extra
    * slot 87 holds the mean of the other 87.
    */
   public static double[] AchCompletions = new double[88];
   /**
    * Three counters for each of nine races, filled by CalcAchPercents from Plr.MercBossLvls and
    * vrs.MercData.
    */
   public static int[] MercCompletions = new int[27];
   /**
    * Outputs of AchieveReward. RewardType is 0 for a card, 1 for a boost, 2 for a mercenary, or -1
    * when nothing was granted. RewardData holds the RndEncr card index, the RndEncr boost slot or
    * the mercenary string. RewardError stays -1 on success and otherwise carries the failure code.
    */
   public static int RewardType = -1;
   public static String RewardData = "";
   public static int RewardError = -1;
   /**
    * Each of the first six constants starts a block of nine per-race counters, so race r of a
    * block sits at base + r; ships of race 2, for example, are at 18 + 2 = 20. Single counters
    * follow from 54.
    */
   public static final int stat_WinVsRace = 0;
   public static final int stat_WinUsingRace = 9;
   public static final int stat_ShipsOfRace = 18;
   public static final int stat_StructsOfRace = 27;
   public static final int stat_ActionsOfRace = 36;
   public static final int stat_EnergyOfRace = 45;
   public static final int stat_ShipsDestroyed = 54;
   public static final int stat_StructsDestroyed = 55;
   public static final int stat_DamDealtToBase = 56;
   public static final int stat_BoostsUsed = 57;
   public static final int stat_MercsUsed = 58;
   public static final int stat_BoostTokensGained = 59;
   public static final int stat_MercTokensGained = 60;
   public static final int stat_BoostsGained = 61;
   public static final int stat_MercsGained = 62;
   public static final int stat_CardsGained = 63;
   /**
    * Win and play counters per duel mode come in pairs; the win counters at 64, 66, 68, 70 and 72
    * are summed for achievement 72.
    */
   public static final int stat_SingleDuelWins = 64;
   public static final int stat_SingleDuelPlays = 65;
   public static final int stat_UnpredictableWins = 66;
   public static final int stat_UnpredictablePlays = 67;
   public static final int stat_MercBossWins = 68;
   public static final int stat_MercBossPlays = 69;
   public static final int stat_TacticalWins = 70;
   public static final int stat_TacticalPlays = 71;
   public static final int stat_ExploreWins = 72;
   public static final int stat_ExplorePlays = 73;
   /**
    * Slots 74 to 79 still take three characters each in the saved string, which keeps its length
    * at 80 * 3 + 44 = 284.
    */
   public static final int stat_Unused_74 = 74;
   public static final int stat_Unused_75 = 75;
   public static final int stat_Unused_76 = 76;
   public static final int stat_Unused_77 = 77;
   public static final int stat_Unused_78 = 78;
   public static final int stat_Unused_79 = 79;

   /**
    * Puts the RndEncr form of zero into every active slot, with one String shared by all 80
    * entries. UpdateStats does not clear ActiveVals, so counts it has merged stay there until this
    * runs.
    */
   public static void ResetActives() {
      String encZero = Msc.RndEncr(0);

      for(int i = 0; i < 80; i++) {
         ActiveVals[i] = encZero;
      }

   }

   /**
    * Merges the active counts into the saved totals, saves them and refreshes tiers. With screen 1
    * and ID >= 0 it also marks one more tier of achievement ID as claimed; with screen 0 it
    * records in Gvr.GoverAchs each achievement whose tier rose. When no active count is positive
    * and no claim is made, nothing is saved, and only the CalcAchUnlocks inside ProcStatData runs.
    */
   public static void UpdateStats(int screen, int ID) {
      int i = 0;
      int val = 0;
      boolean save = false;
      // Reloads StatVals and TierRewards from the saved string first, so the merge adds onto the
      // stored totals rather than onto whatever the arrays held; on a malformed string the arrays
      // keep their old values.
      ProcStatData();

      for(i = 0; i < 80; ++i) {
         val = Msc.RndDecr(ActiveVals[i]);
         // A counter already at 250000 or above takes no more; otherwise the sum is clamped, so
         // stored 249990 plus active 30 gives 250000. Zero active counts leave the stat untouched
         // and do not on their own trigger a save.
         if(val > 0 && Msc.RndDecr(StatVals[i]) < 250000) {
            save = true;
            val = val + Msc.RndDecr(StatVals[i]);
            if(val > 250000) {
               val = 250000;
            }

            StatVals[i] = Msc.RndEncr(val);
         }
      }

      if(screen == 1 && ID >= 0) {
         // Records one more claimed tier for achievement ID. AchieveReward leaves this step out,
         // so a granted reward counts as claimed only once this runs.
         TierRewards[ID] = Msc.RndEncr(Msc.RndDecr(TierRewards[ID]) + 1);
         save = true;
      }

      if(save) {
         String datStr = "";

         String[] steamTiers;
         for(i = 0; i < 80; ++i) {
            // Each of the 80 totals becomes a fixed three-character chunk, giving 240 characters
            // in the layout that ProcStatData reads back with substring(i*3, i*3+3).
            datStr = String.valueOf(datStr) + Msc.FixEncrLen(Msc.RndDecr(StatVals[i]), 3);
         }

         // two reward tiers are packed into each character (low 3 bits, then the rest)
         for(i = 0; i < 44; ++i) {
            // Pairs are (0,1), (2,3) up to (84,85), and character 43 carries index 86 alone
            // because there is no index 87. Tiers 3 and 2 pack to 3 + 2 * 8 = 19, which
            // ProcStatData splits back as 19 % 8 = 3 and 19 / 8 = 2; the low value must stay below
            // 8 to survive that split.
            val = Msc.RndDecr(TierRewards[i * 2]);
            if(i != 43) {
               val = val + Msc.RndDecr(TierRewards[i * 2 + 1]) * 8;
            }

            datStr = String.valueOf(datStr) + Msc.FixEncr(val);
         }

         // AchTiers is not part of the saved string; it is rebuilt from the totals, the player
         // level and the boss level by CalcAchUnlocks.
         Plr.SaveStatsData(datStr);
         steamTiers = new String[87];
         // Only screens 0 and 1 recompute tiers after saving; any other screen value just saves.
         if(screen == 0 || screen == 1) {
            String[] locTier;
            if(screen == 0) {
               // Snapshot of the tiers as ProcStatData left them, that is, derived from the totals
               // before this merge, so the old and new values can be compared per achievement.
               locTier = new String[87];

               for(i = 0; i < 87; ++i) {
                  locTier[i] = AchTiers[i];
               }

               CalcAchUnlocks();
               Gvr.GoverAchs = "";

               for(i = 0; i < 87; ++i) {
                  if(Msc.RndDecr(locTier[i]) < Msc.RndDecr(AchTiers[i])) {
                     // Each raised achievement appends its ID as RndEncrLen(i, 2) followed by its
                     // new AchTiers entry as stored, so Gvr.GoverAchs becomes a run of such pairs
                     // and stays empty when nothing rose.
                     Gvr.GoverAchs = String.valueOf(Gvr.GoverAchs) + Msc.RndEncrLen(i, 2) + AchTiers[i];
                     Util.Trace("New achievement unlocked ", "ID " + i + ", tier " + Msc.RndDecr(AchTiers[i]));
                  }
               }
            }

            if(screen == 1) {
               // After a claim only the tiers are refreshed; no list of raised achievements is
               // built.
               CalcAchUnlocks();
            }
         }
      }

   }

   /**
    * Adds val, which may be negative, to the active counter stat and clamps the result at zero, so
    * an active count of 3 with val -5 becomes 0. The stored total in StatVals is not touched until
    * UpdateStats merges it.
    */
   public static void AdjustStat(int stat, int val) {
      int crrVal = Msc.RndDecr(ActiveVals[stat]) + val;
      if(crrVal < 0) {
         crrVal = 0;
      }

      ActiveVals[stat] = Msc.RndEncr(crrVal);
   }

   /**
    * Grants the next unclaimed reward of achievement ID and reports it through RewardType,
    * RewardData and RewardError, which are reset first. IDs 59, 60 and 67 give boosts, 58, 61, 62
    * and 68 give mercenaries, and all others give cards. TierRewards is left as is; UpdateStats
    * with screen 1 advances it.
    */
   public static void AchieveReward(int ID) {
      RewardError = -1;
      RewardType = -1;
      RewardData = "";
      int i = 0;
      int Rtype = 0;
      if(ID != 59 && ID != 60 && ID != 67) {
         Rtype = 0;
      } else {
         Rtype = 1;
      }

      if(ID == 58 || ID == 61 || ID == 62 || ID == 68) {
         Rtype = 2;
      }

      int tier = 0;
      // Error 999 means every reached tier is already claimed. The claimed count also serves as
      // the index of the tier being rewarded, so tier 0 is the first reward.
      if(Msc.RndDecr(AchTiers[ID]) <= Msc.RndDecr(TierRewards[ID])) {
         RewardError = 999;
      } else {
         tier = Msc.RndDecr(TierRewards[ID]);
         if(Rtype == 0) {
            // Set achievements 74 to 86 give a fixed card from this table. The race index passed
            // to Plr.GenBaseStock is the card index divided by 400, so 1210 gives 3; a card
            // already held 8 or more times gives error 10.
            if(ID >= 74 && ID <= 86) {
               int[] legends = new int[]{11, 410, 808, 1210, 1609, 2011, 2411, 2824, 3212, 424, 824, 1226, 2427};
               int crdID = legends[ID - 74];
               int race = (int)Math.floor((double)crdID / 400.0D);
               Plr.GenBaseStock(race, false, true);
               if(vrs.BaseStock[crdID] >= 8) {
                  RewardError = 10;
               } else {
                  Plr.SingleCardModify(crdID, true);
                  AdjustStat(63, 1);
                  RewardType = 0;
                  RewardData = Msc.RndEncr(crdID);
               }
            } else {
               int race = -1;
               int crdID = -1;
               // The six per-race achievements of race r are IDs 6r to 6r+5, so ID 20 gives race
               // 3. Other IDs keep -1, which the filter below treats as any race.
               if(ID >= 0 && ID <= 53) {
                  race = (int)Math.floor((double)ID / 6.0D);
               }

               Plr.GenBaseStock(race, false, true);
               int rar = 0;
               // Card rarity follows the tier being claimed: 0 for the first reward, 1 for the
               // second, 2 for the third and fourth.
               if(tier == 1) {
                  rar = 1;
               }

               if(tier >= 2) {
                  rar = 2;
               }

               int ctype = -1;
               // IDs with ID % 6 == 2, plus 64, restrict to card type 1; ID % 6 == 3, plus 65, to
               // type 2; ID % 6 == 4, plus 66, to type 3. These match the ship, structure and
               // action goals, and every other ID allows any type.
               if(ID == 2 || ID == 8 || ID == 14 || ID == 20 || ID == 26 || ID == 32 || ID == 38 || ID == 44 || ID == 50 || ID == 64) {
                  ctype = 1;
               }

               if(ID == 3 || ID == 9 || ID == 15 || ID == 21 || ID == 27 || ID == 33 || ID == 39 || ID == 45 || ID == 51 || ID == 65) {
                  ctype = 2;
               }

               if(ID == 4 || ID == 10 || ID == 16 || ID == 22 || ID == 28 || ID == 34 || ID == 40 || ID == 46 || ID == 52 || ID == 66) {
                  ctype = 3;
               }

               // The first pass counts cards matching race, rarity and type, and splits those with
               // fewer than 8 copies into under 4 (StockCtr0) and 4 to 7 (StockCtr4). MajRace is
               // compared with race + 1, so race index 3 matches MajRace 4.
               int FoundCtr = 0;
               int StockCtr4 = 0;
               int StockCtr0 = 0;

               for(i = 0; i < 3600; ++i) {
                  if(vrs.CardData[i].CardID > 0 && (race < 0 || race + 1 == vrs.CardData[i].MajRace) && rar == vrs.CardData[i].Rarity && (ctype < 0 || ctype == vrs.CardData[i].CrdType)) {
                     ++FoundCtr;
                     if(vrs.BaseStock[i] < 8) {
                        if(vrs.BaseStock[i] < 4) {
                           ++StockCtr0;
                        } else {
                           ++StockCtr4;
                        }
                     }
                  }
               }

               Util.Trace("reward ", "race = " + race + " -- ctype = " + ctype + " -- rar = " + rar);
               Util.Trace("fctr ", FoundCtr + " -> c0 = " + StockCtr0 + " - c4 = " + StockCtr4);
               // Error 1 means no card matches at all, error 0 means every match already has 8 or
               // more copies, and error 2 means the second pass picked no card.
               if(FoundCtr > 0) {
                  if(StockCtr0 + StockCtr4 > 0) {
                     int rnd = 0;
                     int ctr0 = 0;
                     int ctr4 = 0;
                     // cards held fewer than 4 times are preferred
                     if(StockCtr0 > 0) {
                        // rnd is uniform over the chosen group only, so StockCtr0 = 3 gives 0, 1
                        // or 2. The 4-to-7 group is used only when no matching card has fewer than
                        // 4 copies.
                        rnd = (int)Math.floor(Math.random() * (double)StockCtr0);
                     } else {
                        rnd = (int)Math.floor(Math.random() * (double)StockCtr4);
                     }

                     // The second pass walks the same filter in the same order but counts only
                     // cards of the chosen group, stopping at the rnd-th one. With rnd = 1 and
                     // group cards at indexes 40, 95 and 310, card 95 is picked.
                     for(i = 0; i < 3600; ++i) {
                        if(vrs.CardData[i].CardID > 0 && (race < 0 || race + 1 == vrs.CardData[i].MajRace) && rar == vrs.CardData[i].Rarity && (ctype < 0 || ctype == vrs.CardData[i].CrdType) && vrs.BaseStock[i] < 8) {
                           if(StockCtr0 > 0) {
                              if(vrs.BaseStock[i] < 4) {
                                 if(rnd == ctr0) {
                                    crdID = i;
                                    break;
                                 }

                                 ++ctr0;
                              }
                           } else {
                              if(rnd == ctr4) {
                                 crdID = i;
                                 break;
                              }

                              ++ctr4;
                           }
                        }
                     }

                     // A pick adds one copy, counts one card gained in the active stats and
                     // reports the card index in RndEncr form.
                     if(crdID > 0) {
                        Plr.SingleCardModify(crdID, true);
                        AdjustStat(63, 1);
                        RewardType = 0;
                        RewardData = Msc.RndEncr(crdID);
                     } else {
                        RewardError = 2;
                     }
                  } else {
                     RewardError = 0;
                  }
               } else {
                  RewardError = 1;
               }
            }
         }

         if(Rtype == 1) {
            // Boost slots are a fixed set of 21; when all are active the reward fails with error
            // 100.
            int Bctr = 0;

            for(i = 0; i < 21; ++i) {
               if(Plr.Boosts[i].Active) {
                  ++Bctr;
               }
            }

            if(Bctr >= 21) {
               RewardError = 100;
            } else {
               // The seed ranges from 2000 to 2000 + 16769999. CustomGen.BSTgen fills
               // CustomGen.ccgCard and returns the role stored with the boost; the card's AbilStr
               // is scored and the card is copied into the slot.
               int seed = (int)Math.floor(Math.random() * 1.677E7D) + 2000;
               int role = CustomGen.BSTgen(4, seed);
               int score = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
               int nB = 20;

               // Takes the first inactive slot; fewer than 21 active slots guarantees one exists,
               // so the default of 20 is never kept.
               for(i = 0; i < 21; ++i) {
                  if(!Plr.Boosts[i].Active) {
                     nB = i;
                     break;
                  }
               }

               Plr.Boosts[nB].Clear();
               Plr.Boosts[nB].Active = true;
               Plr.Boosts[nB].CrdObj.CopyFromCard(CustomGen.ccgCard);
               // Uses left is 3, 4 or 5 and the slot seed falls between 0 and 262143. The slot is
               // then serialized by BoostToData, the full boost string is rebuilt, and RewardData
               // carries the slot index.
               Plr.Boosts[nB].UsesLeft = Msc.RndEncr(3 + (int)Math.floor(Math.random() * 3.0D));
               Plr.Boosts[nB].seed = (int)Math.floor(Math.random() * 262144.0D);
               Plr.Boosts[nB].Score = Msc.RndEncr(score);
               Plr.Boosts[nB].Modifs = Msc.RndEncr(0);
               Plr.Boosts[nB].role = role;
               Plr.Boosts[nB].BoostToData();
               Plr.FullBoostDataString(false);
               AdjustStat(61, 1);
               RewardType = 1;
               RewardData = Msc.RndEncr(nB);
            }
         }

         if(Rtype == 2) {
            Plr.GenMercCards();
            // Each mercenary takes six characters of Plr.MercCards_PUB, so 210 characters mean 35
            // cards and give error 200.
            int MrcCtr = (int)Math.floor((double)Plr.MercCards_PUB.length() / 6.0D);
            if(MrcCtr == 35) {
               RewardError = 200;
            } else {
               String rndMrc = "";
               // The tier being claimed sets MercGen's second argument: 0, 1, or 2 for the third
               // and later tiers.
               if(tier == 0) {
                  rndMrc = MrcCrd.MercGen(-1, 0, -1, -1);
               }

               if(tier == 1) {
                  rndMrc = MrcCrd.MercGen(-1, 1, -1, -1);
               }

               if(tier >= 2) {
                  rndMrc = MrcCrd.MercGen(-1, 2, -1, -1);
               }

               Plr.AddMercCard(rndMrc);
               AdjustStat(62, 1);
               RewardType = 2;
               RewardData = rndMrc;
            }
         }
      }

   }

   /**
    * Builds the description text of achievement ID: goal thresholds, current progress, reached
    * tiers, the percentage from AchCompletions and the next reward. It also sets Prf.ShowRewardBtn
    * to false when every reached tier is claimed and to true when one is not. The percentage comes
    * from the last CalcAchPercents, so that must have run for current figures.
    */
   public static String AchInfo(int ID) {
      String info = "";
      int achTier = Msc.RndDecr(AchTiers[ID]);
      int rewTier = Msc.RndDecr(TierRewards[ID]);
      // Indexed by reached tier, so the fourth reward (achTier 3) is again elite.
      String[] rars = new String[]{"common", "uncommon", "elite", "elite"};
      // For per-race IDs, ID / 6 picks the race and ID % 6 the goal, whose stat sits at the block
      // base + race; ID 14, for example, is race 2, goal 2, read from StatVals[18 + 2].
      if(ID >= 0 && ID <= 53) {
         if(ID % 6 == 0) {
            info = "Win 15, 30, 50, 90 duels against opponents that are mainly using " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " cards.\n";
            info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[(int)Math.floor((double)ID / 6.0D)]) + " duels won, ";
         }

         if(ID % 6 == 1) {
            info = "Win 20, 40, 70, 120 duels with decks mainly containing " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " cards.\n";
            info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[(int)Math.floor((double)ID / 6.0D) + 9]) + " duels won, ";
         }

         if(ID % 6 == 2) {
            info = "Launch 120, 250, 400, 750 " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " ships.\n";
            info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[(int)Math.floor((double)ID / 6.0D) + 18]) + " ships launched, ";
         }

         if(ID % 6 == 3) {
            info = "Deploy 80, 160, 300, 500 " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " structures.\n";
            info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[(int)Math.floor((double)ID / 6.0D) + 27]) + " structures deployed, ";
         }

         if(ID % 6 == 4) {
            info = "Play 25, 50, 100, 175 " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " actions.\n";
            info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[(int)Math.floor((double)ID / 6.0D) + 36]) + " actions played, ";
         }

         if(ID % 6 == 5) {
            // ID 53 has its own lower thresholds, matching the special case in CalcAchUnlocks and
            // CalcAchPercents.
            if(ID == 53) {
               info = "Generate 500, 1000, 2000, 3750" + vrs.engNamesEnergy[8] + ".\n";
            } else {
               info = "Generate 1000, 2000, 4000, 7500" + vrs.engNamesEnergy[(int)Math.floor((double)ID / 6.0D)] + ".\n";
            }

            info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[(int)Math.floor((double)ID / 6.0D) + 45]) + " energy generated, ";
         }

         // The percentage is cut, not rounded, to one decimal: 37.46 becomes floor(374.6) / 10 =
         // 37.4.
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         // With every reached tier claimed, the button is hidden and the next reward is described;
         // at tier 4 no further reward is named.
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)];
               if(ID % 6 == 0) {
                  info = String.valueOf(info) + " card.";
               }

               if(ID % 6 == 1) {
                  info = String.valueOf(info) + " card.";
               }

               if(ID % 6 == 2) {
                  info = String.valueOf(info) + " ship card.";
               }

               if(ID % 6 == 3) {
                  info = String.valueOf(info) + " structure card.";
               }

               if(ID % 6 == 4) {
                  info = String.valueOf(info) + " action card.";
               }

               if(ID % 6 == 5) {
                  info = String.valueOf(info) + " card.";
               }
            }
         }

         // Flagship unlocks need tier 2 for goal 0, tier 3 for goal 1, tier 1 for goals 2 to 4 and
         // tier 2 for goal 5.
         if(ID % 6 == 0 || ID % 6 == 1) {
            if(achTier < ID % 6 + 2) {
               info = String.valueOf(info) + "\nReach tier " + (ID % 6 + 2) + " to unlock a stats boost for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            } else {
               info = String.valueOf(info) + "\nYou have unlocked a stats boost for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            }
         }

         if(ID % 6 == 2) {
            if(achTier < 1) {
               info = String.valueOf(info) + "\nReach tier 1 to unlock passive abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            } else {
               info = String.valueOf(info) + "\nYou have unlocked passive abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            }
         }

         if(ID % 6 == 3) {
            if(achTier < 1) {
               info = String.valueOf(info) + "\nReach tier 1 to unlock played abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            } else {
               info = String.valueOf(info) + "\nYou have unlocked played abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            }
         }

         if(ID % 6 == 4) {
            if(achTier < 1) {
               info = String.valueOf(info) + "\nReach tier 1 to unlock automatic abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            } else {
               info = String.valueOf(info) + "\nYou have unlocked automatic abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            }
         }

         if(ID % 6 == 5) {
            if(achTier < 2) {
               info = String.valueOf(info) + "\nReach tier 2 to unlock activated abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            } else {
               info = String.valueOf(info) + "\nYou have unlocked activated abilities for your " + vrs.RaceNames[(int)Math.floor((double)ID / 6.0D)] + " flagship.\n";
            }
         }
      }

      // Four level goals share Plr.Level() but use interleaved thresholds, so one level can count
      // toward all four.
      if(ID >= 54 && ID <= 57) {
         info = "Reach player level ";
         if(ID == 54) {
            info = String.valueOf(info) + "10, 60, 65, 100.\n";
         }

         if(ID == 55) {
            info = String.valueOf(info) + "20, 55, 70, 95.\n";
         }

         if(ID == 56) {
            info = String.valueOf(info) + "30, 50, 75, 90.\n";
         }

         if(ID == 57) {
            info = String.valueOf(info) + "40, 45, 80, 85.\n";
         }

         info = String.valueOf(info) + "Progress : level " + Plr.Level() + " reached, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      if(ID == 58) {
         info = "Defeat a level 75, 99, 120, 141 mercenary boss.\n";
         // Progress is the maximum boss level as Plr.MaxMercBossLevel reports it; the thresholds
         // 75, 99, 120 and 141 match CalcAchUnlocks.
         info = String.valueOf(info) + "Progress : level " + Plr.MaxMercBossLevel() + " reached, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " mercenary card.";
            }
         }
      }

      // Boost collection reads gained boosts at 61 and boost tokens at 59; the mercenary goals
      // below read 62 and 60 in the same way.
      if(ID == 59) {
         info = "Collect or craft 25, 50, 100, 200 combat boosts.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[61]) + " combat boosts collected, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random combat boost.";
            }
         }
      }

      if(ID == 60) {
         info = "Collect 1000, 2000, 4000, 8000 boost tokens.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[59]) + " boost tokens collected, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random combat boost.";
            }
         }
      }

      if(ID == 61) {
         info = "Collect or hire 25, 50, 100, 200 mercenaries.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[62]) + " mercenaries collected, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " mercenary card.";
            }
         }
      }

      if(ID == 62) {
         info = "Collect 250, 500, 1000, 2000 mercenary tokens.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[60]) + " mercenary tokens collected, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " mercenary card.";
            }
         }
      }

      if(ID == 63) {
         info = "Collect 125, 250, 500, 1000 cards.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[63]) + " cards collected, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      int i;
      int val;
      // Combined goals 64, 65, 66 and 69 sum the nine race entries of one block; ships, for
      // example, are StatVals[18] through StatVals[26].
      if(ID == 64) {
         val = Msc.RndDecr(StatVals[18]);

         for(i = 19; i < 27; ++i) {
            val += Msc.RndDecr(StatVals[i]);
         }

         info = "Launch 1250, 2500, 5000, 10000 ships.\n";
         info = String.valueOf(info) + "Progress : " + val + " ships launched, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " ship card.";
            }
         }
      }

      if(ID == 65) {
         val = Msc.RndDecr(StatVals[27]);

         for(i = 28; i < 36; ++i) {
            val += Msc.RndDecr(StatVals[i]);
         }

         info = "Deploy 750, 1500, 3000, 6000 structures.\n";
         info = String.valueOf(info) + "Progress : " + val + " structures deployed, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " structure card.";
            }
         }
      }

      if(ID == 66) {
         val = Msc.RndDecr(StatVals[36]);

         for(i = 37; i < 45; ++i) {
            val += Msc.RndDecr(StatVals[i]);
         }

         info = "Play 250, 500, 1000, 2000 actions.\n";
         info = String.valueOf(info) + "Progress : " + val + " actions played, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " action card.";
            }
         }
      }

      if(ID == 67) {
         info = "Use 50, 100, 200, 400 combat boosts.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[57]) + " boosts used, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random boost.";
            }
         }
      }

      if(ID == 68) {
         info = "Use 40, 80, 160, 320 mercenaries.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[58]) + " mercenaries used, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " mercenary card.";
            }
         }
      }

      if(ID == 69) {
         val = Msc.RndDecr(StatVals[45]);

         for(i = 46; i < 54; ++i) {
            val += Msc.RndDecr(StatVals[i]);
         }

         info = "Generate 10000, 20000, 40000, 80000 energy.\n";
         info = String.valueOf(info) + "Progress : " + val + " energy generated, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      if(ID == 70) {
         info = "Destroy 750, 1500, 3000, 6000 opposing ships.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[54]) + " ships destroyed, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      if(ID == 71) {
         info = "Destroy 50, 100, 200, 400 opposing structures.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[55]) + " structures destroyed, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      if(ID == 72) {
         // Total wins add the five duel-mode win counters.
         val = Msc.RndDecr(StatVals[64]) + Msc.RndDecr(StatVals[66]) + Msc.RndDecr(StatVals[68]) + Msc.RndDecr(StatVals[70]) + Msc.RndDecr(StatVals[72]);
         info = "Win 150, 300, 600, 1200 duels.\n";
         info = String.valueOf(info) + "Progress : " + val + " duels won, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      if(ID == 73) {
         info = "Deal 15000, 35000, 75000, 150000 total damage to opposing bases.\n";
         info = String.valueOf(info) + "Progress : " + Msc.RndDecr(StatVals[56]) + " damage dealt, ";
         info = String.valueOf(info) + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive a random " + rars[achTier] + " card.";
            }
         }
      }

      // A per-race set reaches the lowest tier among that race's six achievements, as
      // CalcAchUnlocks computes it; the reward card comes from the same table AchieveReward uses.
      if(ID >= 74 && ID <= 82) {
         info = "Reach tier 1, 2, 3, 4 in all 6 " + vrs.RaceNames[ID - 74] + " achievements.\n";
         info = String.valueOf(info) + "Progress : " + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               int[] legends = new int[]{11, 410, 808, 1210, 1609, 2011, 2411, 2824, 3212};
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive " + vrs.CardData[legends[ID - 74]].Name + ".";
            }
         }
      }

      // Sets 83 to 86 cover IDs 54 to 58, 59 to 63, 64 to 68 and 69 to 73 in turn; the card table
      // is the tail of AchieveReward's.
      if(ID >= 83 && ID <= 86) {
         info = "Reach tier 1, 2, 3, 4 in all 5 achievements in this set.\n";
         info = String.valueOf(info) + "Progress : " + achTier + "/4 tiers completed, " + (double)((int)Math.floor(AchCompletions[ID] * 10.0D)) / 10.0D + "% complete.\n";
         if(achTier == rewTier) {
            Prf.ShowRewardBtn = false;
            if(achTier < 4) {
               int[] legends = new int[]{424, 824, 1226, 2427};
               info = String.valueOf(info) + "Reach tier " + (achTier + 1) + " to receive " + vrs.CardData[legends[ID - 83]].Name + ".";
            }
         }
      }

      // Runs after every branch, so a pending reward overrides the false set above and appends the
      // claim prompt.
      if(achTier > rewTier) {
         info = String.valueOf(info) + "You have unclaimed rewards! " + vrs.ClickTapCap + " the 'reward' button below.";
         Prf.ShowRewardBtn = true;
      }

      return info;
   }

   /**
    * Fills AchCompletions with a percentage for every achievement plus the overall mean, and fills
    * the per-race mercenary counters. Single goals divide progress by their top threshold, while
    * set goals are derived from AchTiers, so those must be current, as after ProcStatData.
    * Plr.GenMercBossLevels is called before the maximum boss level and Plr.MercBossLvls are read.
    */
   public static void CalcAchPercents() {
      int i = 0;
      int j = 0;

      for(i = 0; i < 88; ++i) {
         AchCompletions[i] = 0.0D;
      }

      int[] stats = new int[80];

      for(i = 0; i < 80; ++i) {
         stats[i] = Msc.RndDecr(StatVals[i]);
      }

      int pLvl = Plr.Level();
      Plr.GenMercBossLevels();
      int mrcLvl = Plr.MaxMercBossLevel();
      int val = 0;

      for(i = 0; i < 9; ++i) {
         // Each per-race goal divides by its tier-4 threshold, so 45 wins against race i over 90
         // gives 0.5, later scaled to 50.
         AchCompletions[i * 6] = stats[i] / 90.0D;
         AchCompletions[i * 6 + 1] = stats[i + 9] / 120.0D;
         AchCompletions[i * 6 + 2] = stats[i + 18] / 750.0D;
         AchCompletions[i * 6 + 3] = stats[i + 27] / 500.0D;
         AchCompletions[i * 6 + 4] = stats[i + 36] / 175.0D;
         AchCompletions[i * 6 + 5] = stats[i + 45] / 7500.0D;
      }

      // Replaces the value the loop gave ID 53, using its lower top threshold of 3750.
      AchCompletions[53] = stats[53] / 3750.0D;
      AchCompletions[54] = pLvl / 100.0D;
      AchCompletions[55] = pLvl / 95.0D;
      AchCompletions[56] = pLvl / 90.0D;
      AchCompletions[57] = pLvl / 85.0D;
      AchCompletions[58] = mrcLvl / 141.0D;
      AchCompletions[59] = stats[61] / 200.0D;
      AchCompletions[60] = stats[59] / 8000.0D;
      AchCompletions[61] = stats[62] / 200.0D;
      AchCompletions[62] = stats[60] / 2000.0D;
      AchCompletions[63] = stats[63] / 1000.0D;
      val = stats[18];

      for(i = 19; i < 27; ++i) {
         val += stats[i];
      }

      AchCompletions[64] = val / 10000.0D;
      val = stats[27];

      for(i = 28; i < 36; ++i) {
         val += stats[i];
      }

      AchCompletions[65] = val / 6000.0D;
      val = stats[36];

      for(i = 37; i < 45; ++i) {
         val += stats[i];
      }

      AchCompletions[66] = val / 2000.0D;
      AchCompletions[67] = stats[57] / 400.0D;
      AchCompletions[68] = stats[58] / 320.0D;
      val = stats[45];

      for(i = 46; i < 54; ++i) {
         val += stats[i];
      }

      AchCompletions[69] = val / 80000.0D;
      AchCompletions[70] = stats[54] / 6000.0D;
      AchCompletions[71] = stats[55] / 400.0D;
      val = stats[64] + stats[66] + stats[68] + stats[70] + stats[72];
      AchCompletions[72] = val / 1200.0D;
      AchCompletions[73] = stats[56] / 150000.0D;

      // Scales to percent and caps at 100, so a total beyond the top threshold still shows 100.
      // Slots 74 to 86 are still zero at this point and are set below.
      for(i = 0; i < 87; ++i) {
         AchCompletions[i] *= 100.0D;
         if(AchCompletions[i] > 100.0D) {
            AchCompletions[i] = 100.0D;
         }
      }

      // race sets: lowest common tier plus a share for achievements above it
      for(i = 0; i < 9; ++i) {
         // tiers counts race achievements per tier value, so AchTiers entries must lie in 0 to 4.
         // With tiers 1, 1, 2, 3, 1, 2 the lowest is 1 and three achievements are above it, giving
         // 25 + 3 * 4.166 = 37.498; each 4.166 is about a sixth of the 25 points one full tier is
         // worth.
         int[] tiers = new int[5];
         int lcT = -1;
         int achCtr = 0;

         for(j = 0; j < 6; ++j) {
            ++tiers[Msc.RndDecr(AchTiers[j + i * 6])];
         }

         for(j = 0; j < 5; ++j) {
            if(tiers[j] != 0 && lcT < 0) {
               lcT = j;
            }
         }

         for(j = 0; j < 6; ++j) {
            if(Msc.RndDecr(AchTiers[j + i * 6]) > lcT) {
               ++achCtr;
            }
         }

         AchCompletions[74 + i] = 25.0D * (double)lcT + (double)achCtr * 4.166D;
      }

      // Same for the four five-member sets starting at 54, where each achievement above the lowest
      // tier adds 5, a fifth of 25.
      for(i = 0; i < 4; ++i) {
         int[] tiers = new int[5];
         int lcT = -1;
         int achCtr = 0;

         for(j = 0; j < 5; ++j) {
            ++tiers[Msc.RndDecr(AchTiers[54 + j + i * 5])];
         }

         for(j = 0; j < 5; ++j) {
            if(tiers[j] != 0 && lcT < 0) {
               lcT = j;
            }
         }

         for(j = 0; j < 5; ++j) {
            if(Msc.RndDecr(AchTiers[54 + j + i * 5]) > lcT) {
               ++achCtr;
            }
         }

         AchCompletions[83 + i] = 25.0D * (double)lcT + (double)achCtr * 5.0D;
      }

      // Mean over IDs 0 to 86 into slot 87, set percentages included.
      for(i = 0; i < 87; ++i) {
         AchCompletions[87] += AchCompletions[i];
      }

      AchCompletions[87] /= 87.0D;

      // For race i, slot 3i counts bosses at level 1 or higher and slot 3i+2 adds three per level
      // above 1, so a level-4 boss adds 9. Slot 3i+1 counts the mercenary cards of type 1 in that
      // race's block of 400 entries.
      for(i = 0; i < 9; ++i) {
         MercCompletions[i * 3] = 0;
         MercCompletions[i * 3 + 1] = 0;
         MercCompletions[i * 3 + 2] = 0;

         for(j = 0; j < 400; ++j) {
            if(Msc.RndDecr(Plr.MercBossLvls[i * 400 + j]) >= 1) {
               ++MercCompletions[i * 3];
               MercCompletions[i * 3 + 2] += (Msc.RndDecr(Plr.MercBossLvls[i * 400 + j]) - 1) * 3;
            }

            if(vrs.MercData[i * 400 + j].CardID > 0 && vrs.MercData[i * 400 + j].CrdType == 1) {
               ++MercCompletions[i * 3 + 1];
            }
         }
      }

   }

   /**
    * Rebuilds AchTiers from StatVals, the player level and the maximum mercenary boss level. Every
    * entry is first reset to tier 0, then each goal's four ascending thresholds are tested in
    * order, and each hit overwrites the one before, so the result is the number of thresholds
    * reached. Set achievements come last because they read the per-goal tiers just written.
    */
   private static void CalcAchUnlocks() {
      int i = 0;
      int j = 0;
      // The five tier values are made once, and the same strings are shared across entries.
      String t0 = Msc.RndEncr(0);
      String t1 = Msc.RndEncr(1);
      String t2 = Msc.RndEncr(2);
      String t3 = Msc.RndEncr(3);
      String t4 = Msc.RndEncr(4);

      for(i = 0; i < 87; ++i) {
         AchTiers[i] = t0;
      }

      int[] stats = new int[80];

      for(i = 0; i < 80; ++i) {
         stats[i] = Msc.RndDecr(StatVals[i]);
      }

      int pLvl = Plr.Level();
      int mrcLvl = Plr.MaxMercBossLevel();
      int val = 0;

      for(i = 0; i < 9; ++i) {
         // 55 wins against race i passes 15, 30 and 50 but not 90, leaving tier 3.
         if(stats[i] >= 15) {
            AchTiers[i * 6] = t1;
         }

         if(stats[i] >= 30) {
            AchTiers[i * 6] = t2;
         }

         if(stats[i] >= 50) {
            AchTiers[i * 6] = t3;
         }

         if(stats[i] >= 90) {
            AchTiers[i * 6] = t4;
         }

         if(stats[i + 9] >= 20) {
            AchTiers[i * 6 + 1] = t1;
         }

         if(stats[i + 9] >= 40) {
            AchTiers[i * 6 + 1] = t2;
         }

         if(stats[i + 9] >= 70) {
            AchTiers[i * 6 + 1] = t3;
         }

         if(stats[i + 9] >= 120) {
            AchTiers[i * 6 + 1] = t4;
         }

         if(stats[i + 18] >= 120) {
            AchTiers[i * 6 + 2] = t1;
         }

         if(stats[i + 18] >= 250) {
            AchTiers[i * 6 + 2] = t2;
         }

         if(stats[i + 18] >= 400) {
            AchTiers[i * 6 + 2] = t3;
         }

         if(stats[i + 18] >= 750) {
            AchTiers[i * 6 + 2] = t4;
         }

         if(stats[i + 27] >= 80) {
            AchTiers[i * 6 + 3] = t1;
         }

         if(stats[i + 27] >= 160) {
            AchTiers[i * 6 + 3] = t2;
         }

         if(stats[i + 27] >= 300) {
            AchTiers[i * 6 + 3] = t3;
         }

         if(stats[i + 27] >= 500) {
            AchTiers[i * 6 + 3] = t4;
         }

         if(stats[i + 36] >= 25) {
            AchTiers[i * 6 + 4] = t1;
         }

         if(stats[i + 36] >= 50) {
            AchTiers[i * 6 + 4] = t2;
         }

         if(stats[i + 36] >= 100) {
            AchTiers[i * 6 + 4] = t3;
         }

         if(stats[i + 36] >= 175) {
            AchTiers[i * 6 + 4] = t4;
         }

         if(stats[i + 45] >= 1000) {
            AchTiers[i * 6 + 5] = t1;
         }

         if(stats[i + 45] >= 2000) {
            AchTiers[i * 6 + 5] = t2;
         }

         if(stats[i + 45] >= 4000) {
            AchTiers[i * 6 + 5] = t3;
         }

         if(stats[i + 45] >= 7500) {
            AchTiers[i * 6 + 5] = t4;
         }
      }

      // ID 53 is tested again with lower thresholds, and these later checks decide its tier; 1500
      // gives tier 2 where the loop gave 1.
      if(stats[53] >= 500) {
         AchTiers[53] = t1;
      }

      if(stats[53] >= 1000) {
         AchTiers[53] = t2;
      }

      if(stats[53] >= 2000) {
         AchTiers[53] = t3;
      }

      if(stats[53] >= 3750) {
         AchTiers[53] = t4;
      }

      // Because the level thresholds interleave, level 62 gives tier 2 in all four of IDs 54 to
      // 57.
      if(pLvl >= 10) {
         AchTiers[54] = t1;
      }

      if(pLvl >= 60) {
         AchTiers[54] = t2;
      }

      if(pLvl >= 65) {
         AchTiers[54] = t3;
      }

      if(pLvl >= 100) {
         AchTiers[54] = t4;
      }

      if(pLvl >= 20) {
         AchTiers[55] = t1;
      }

      if(pLvl >= 55) {
         AchTiers[55] = t2;
      }

      if(pLvl >= 70) {
         AchTiers[55] = t3;
      }

      if(pLvl >= 95) {
         AchTiers[55] = t4;
      }

      if(pLvl >= 30) {
         AchTiers[56] = t1;
      }

      if(pLvl >= 50) {
         AchTiers[56] = t2;
      }

      if(pLvl >= 75) {
         AchTiers[56] = t3;
      }

      if(pLvl >= 90) {
         AchTiers[56] = t4;
      }

      if(pLvl >= 40) {
         AchTiers[57] = t1;
      }

      if(pLvl >= 45) {
         AchTiers[57] = t2;
      }

      if(pLvl >= 80) {
         AchTiers[57] = t3;
      }

      if(pLvl >= 85) {
         AchTiers[57] = t4;
      }

      // Uses whatever Plr.MaxMercBossLevel returns, without the Plr.GenMercBossLevels call that
      // CalcAchPercents makes first.
      if(mrcLvl >= 75) {
         AchTiers[58] = t1;
      }

      if(mrcLvl >= 99) {
         AchTiers[58] = t2;
      }

      if(mrcLvl >= 120) {
         AchTiers[58] = t3;
      }

      if(mrcLvl >= 141) {
         AchTiers[58] = t4;
      }

      if(stats[61] >= 25) {
         AchTiers[59] = t1;
      }

      if(stats[61] >= 50) {
         AchTiers[59] = t2;
      }

      if(stats[61] >= 100) {
         AchTiers[59] = t3;
      }

      if(stats[61] >= 200) {
         AchTiers[59] = t4;
      }

      if(stats[59] >= 1000) {
         AchTiers[60] = t1;
      }

      if(stats[59] >= 2000) {
         AchTiers[60] = t2;
      }

      if(stats[59] >= 4000) {
         AchTiers[60] = t3;
      }

      if(stats[59] >= 8000) {
         AchTiers[60] = t4;
      }

      if(stats[62] >= 25) {
         AchTiers[61] = t1;
      }

      if(stats[62] >= 50) {
         AchTiers[61] = t2;
      }

      if(stats[62] >= 100) {
         AchTiers[61] = t3;
      }

      if(stats[62] >= 200) {
         AchTiers[61] = t4;
      }

      if(stats[60] >= 250) {
         AchTiers[62] = t1;
      }

      if(stats[60] >= 500) {
         AchTiers[62] = t2;
      }

      if(stats[60] >= 1000) {
         AchTiers[62] = t3;
      }

      if(stats[60] >= 2000) {
         AchTiers[62] = t4;
      }

      if(stats[63] >= 125) {
         AchTiers[63] = t1;
      }

      if(stats[63] >= 250) {
         AchTiers[63] = t2;
      }

      if(stats[63] >= 500) {
         AchTiers[63] = t3;
      }

      if(stats[63] >= 1000) {
         AchTiers[63] = t4;
      }

      // Combined goals sum the nine race entries of a block before testing.
      val = stats[18];

      for(i = 19; i < 27; ++i) {
         val += stats[i];
      }

      if(val >= 1250) {
         AchTiers[64] = t1;
      }

      if(val >= 2500) {
         AchTiers[64] = t2;
      }

      if(val >= 5000) {
         AchTiers[64] = t3;
      }

      if(val >= 10000) {
         AchTiers[64] = t4;
      }

      val = stats[27];

      for(i = 28; i < 36; ++i) {
         val += stats[i];
      }

      if(val >= 750) {
         AchTiers[65] = t1;
      }

      if(val >= 1500) {
         AchTiers[65] = t2;
      }

      if(val >= 3000) {
         AchTiers[65] = t3;
      }

      if(val >= 6000) {
         AchTiers[65] = t4;
      }

      val = stats[36];

      for(i = 37; i < 45; ++i) {
         val += stats[i];
      }

      if(val >= 250) {
         AchTiers[66] = t1;
      }

      if(val >= 500) {
         AchTiers[66] = t2;
      }

      if(val >= 1000) {
         AchTiers[66] = t3;
      }

      if(val >= 2000) {
         AchTiers[66] = t4;
      }

      if(stats[57] >= 50) {
         AchTiers[67] = t1;
      }

      if(stats[57] >= 100) {
         AchTiers[67] = t2;
      }

      if(stats[57] >= 200) {
         AchTiers[67] = t3;
      }

      if(stats[57] >= 400) {
         AchTiers[67] = t4;
      }

      if(stats[58] >= 40) {
         AchTiers[68] = t1;
      }

      if(stats[58] >= 80) {
         AchTiers[68] = t2;
      }

      if(stats[58] >= 160) {
         AchTiers[68] = t3;
      }

      if(stats[58] >= 320) {
         AchTiers[68] = t4;
      }

      val = stats[45];

      for(i = 46; i < 54; ++i) {
         val += stats[i];
      }

      if(val >= 10000) {
         AchTiers[69] = t1;
      }

      if(val >= 20000) {
         AchTiers[69] = t2;
      }

      if(val >= 40000) {
         AchTiers[69] = t3;
      }

      if(val >= 80000) {
         AchTiers[69] = t4;
      }

      if(stats[54] >= 750) {
         AchTiers[70] = t1;
      }

      if(stats[54] >= 1500) {
         AchTiers[70] = t2;
      }

      if(stats[54] >= 3000) {
         AchTiers[70] = t3;
      }

      if(stats[54] >= 6000) {
         AchTiers[70] = t4;
      }

      if(stats[55] >= 50) {
         AchTiers[71] = t1;
      }

      if(stats[55] >= 100) {
         AchTiers[71] = t2;
      }

      if(stats[55] >= 200) {
         AchTiers[71] = t3;
      }

      if(stats[55] >= 400) {
         AchTiers[71] = t4;
      }

      // Total duel wins over the five modes.
      val = stats[64] + stats[66] + stats[68] + stats[70] + stats[72];
      if(val >= 150) {
         AchTiers[72] = t1;
      }

      if(val >= 300) {
         AchTiers[72] = t2;
      }

      if(val >= 600) {
         AchTiers[72] = t3;
      }

      if(val >= 1200) {
         AchTiers[72] = t4;
      }

      if(stats[56] >= 15000) {
         AchTiers[73] = t1;
      }

      if(stats[56] >= 35000) {
         AchTiers[73] = t2;
      }

      if(stats[56] >= 75000) {
         AchTiers[73] = t3;
      }

      if(stats[56] >= 150000) {
         AchTiers[73] = t4;
      }

      // set achievements take the lowest tier among their members
      for(i = 0; i < 9; ++i) {
         // Starting at 4 and taking the minimum gives the lowest tier among the six race
         // achievements, so tiers 2, 4, 3, 2, 1, 3 give 1.
         val = 4;

         for(j = 0; j < 6; ++j) {
            if(Msc.RndDecr(AchTiers[j + i * 6]) < val) {
               val = Msc.RndDecr(AchTiers[j + i * 6]);
            }
         }

         AchTiers[74 + i] = Msc.RndEncr(val);
      }

      // Four sets of five consecutive single goals: 54 to 58, 59 to 63, 64 to 68 and 69 to 73.
      for(i = 0; i < 4; ++i) {
         val = 4;

         for(j = 0; j < 5; ++j) {
            if(Msc.RndDecr(AchTiers[54 + j + i * 5]) < val) {
               val = Msc.RndDecr(AchTiers[54 + j + i * 5]);
            }
         }

         AchTiers[83 + i] = Msc.RndEncr(val);
      }

   }

   /**
    * Loads StatVals and TierRewards from Plr.StatsDataString and then recomputes AchTiers. The
    * string must be exactly 284 characters: 80 three-character totals, then 44 one-character pairs
    * of claimed tiers. Any other length is only traced; the arrays keep their previous contents
    * and tiers are not recomputed.
    */
   public static void ProcStatData() {
      int i = 0;
      String dat = Plr.StatsDataString();
      if(dat.length() != 284) {
         Util.Trace("ERROR ", "Achievement datastring format error");
      } else {
         for(i = 0; i < 80; ++i) {
            // Characters i*3 to i*3+2 hold total i, so total 20 sits at 60 to 62.
            StatVals[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(i * 3, i * 3 + 3)));
         }

         String chr = "";
         int val = 0;
         int B0 = 0;
         int B1 = 0;

         // each character holds two reward tiers (low 3 bits, then the rest)
         for(i = 0; i < 44; ++i) {
            // Character 240 + i holds the claimed counts for 2i and 2i+1; the last one, at 283,
            // holds only index 86.
            chr = dat.substring(240 + i, 241 + i);
            val = Msc.FixDecr(chr);
            B0 = val % 8;
            B1 = (int)Math.floor((double)val / 8.0D);
            TierRewards[i * 2] = Msc.RndEncr(B0);
            if(i != 43) {
               TierRewards[i * 2 + 1] = Msc.RndEncr(B1);
            }
         }

         // Recomputes the tiers from the freshly loaded totals, so AchTiers read right after this
         // matches the saved data.
         CalcAchUnlocks();
      }
   }
}
