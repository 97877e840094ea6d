/*
 * Sets up a battle from the settings held in Btl: CopyBltData copies those settings into this
 * class's static fields, fills the four vrs.Plrs slots, resolves random deck IDs and random
 * environments, and finishes by calling EnvPrep to build the environment aura cards. PlrPrep then
 * builds each active player's deck through MasterDecksGen and MasterCardGen, adds boosts,
 * auto-place cards and the opening hand, and works out the deck races. ComPlrOrder picks the turn
 * order and decides whether the flagship and merc boxes open. CombatIni resets the combat
 * interface and adds the player's merc from vrs.OpenMercID, so ComPlrOrder has to run before it
 * for that merc to appear. FlagshipActive is set in CopyBltData and read later by MasterDecksGen,
 * BoostAuraInits and ComPlrOrder.
 */
package net.torlenix.hd3.fnc;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.ai.Hand;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.rdr.Xpr;
import net.torlenix.hd3.vrs;

public class Cini {
    /**
     * Working buffers for RndEnvGen: CopyBltData copies Envs and EnvVals into them, RndEnvGen
     * replaces every entry equal to 12 with a picked ID and value, and the results are copied
     * back.
     */
    public static int[] RndIDs = new int[3];
    public static int[] RndVals = new int[3];
    
    /**
     * Values handled in this class are 0, 1, 2, 3, 800, 801, 900 and 901; mode 1 builds decks from
     * DeckGen's unpredictable pool, mode 2 builds slot 1 through MrcBss and mode 3 builds AI decks
     * through TctFnc.
     */
    public static int GameMode = 0;                                 //current game mode
    public static int SubMode = 0;                                  //additional arcade or multimode index
    public static boolean DefaultMode = true;                       //true = default battle mode
    public static int Single_cardset = 0;                           //card set rule for single battles
    public static int Unpred_cardset = 0;                           //card set rule for unpredictable battles
    public static int Merc_currLvl = -1;                            //level of the mercboss
    public static int Merc_currRace = -1;                           //current opposing contract's race
    public static int Merc_currBoss = -1;                           //current opposing contract's boss id
    public static int Tact_currRace = -1;                           //currently chosen race to play vs AI, in tactical mode
    public static int Tact_currOpp = -1;                            //currently chosen opposing leader faction, for use with CPU deckbuilder
    public static int Tact_currDiff = -1;                           //currently chosen difficulty level, for use with CPU deckbuilder
    public static String Unpredictable_Draws = "";                  //saved format of random draw pool
    public static int[] Envs = new int[3];                          //current active battle environments
    public static int[] EnvVals = new int[3];                       //current active battle environment values
    /**
     * Filled only when a deck's DeckCustom is 1; every copy of the same card ID in that deck gets
     * the same seed, and MasterCardGen passes the seed for its slot to CustomGen.CCgen.
     */
    public static int[] GenSeeds = new int[60];                     //random seeds for deck generation
    /**
     * Set by AddPlrMerc to the DataMaster slot holding the player's merc, and reset to -1 by
     * CombatIni before that call.
     */
    public static int PlrMercMid = -1;                              //player mercenary deck slot number
    public static String PlrMercDat = "";                           //player mercenary card data
    public static boolean PlrMercUsed = false;                      //true once the player has played the plr merc
    public static boolean AiMercKilled = false;                     //true once the ai merc has been destroyed
    public static int PlrDeckRace = -1;                             //race of the player's deck
    public static int OppDeckRace = -1;                             //race of the opponent's deck
    public static boolean FlagshipActive = false;                   //flag of player flagship presence
    /**
     * Copied from vrs.ActPlr in ComPlrOrder, so it is 0 or 1.
     */
    public static int FirstPlr = 0;                                 //first player index
    
    /**
    * calculates the player's or the opponent's deck race
    * @param plr true for the player, false for the opponent
    */
    private static void CalcDeckRaces(boolean plr) {
        // Races come out as 0-based indexes. For mode 1 the tens digit of DeckID is the race, and
        // 9 folds into 8; a DeckID of 99 that CopyBltData kept in mode 1 gives 9, which becomes 8.
        if (GameMode == 1) {
            if (plr) {
                PlrDeckRace = (int) Math.floor(vrs.Plrs[0].DeckID / 10.0);
                if (PlrDeckRace == 9) PlrDeckRace = 8;
            } else {
                OppDeckRace = (int) Math.floor(vrs.Plrs[1].DeckID / 10.0);
                if (OppDeckRace == 9) OppDeckRace = 8;
            }
        } else {
            if (plr) {
                if (vrs.Plrs[0].DeckType != 1) {
                // A premade deck is scored per race: each card adds 1 to its major race, 0.3 to a
                // minor race from 1 to 8, and 0.15 to index 8 for minor race 9. Example: 20 cards
                // of major race 2 give index 1 a score of 20; 30 cards of major race 4 with minor
                // race 2 give index 3 a score of 30 and add 9 to index 1, which ends at 29, so
                // PlrDeckRace becomes 3. MajRace must be between 1 and 9 for every card with
                // CardID above 0.
                double[] rcs = {0,0,0,0,0,0,0,0,0};
                
                for (int i = 0 ; i < 60 ; i++) {
                    if (vrs.Plrs[0].DeckMaster[i].CardID > 0) {
                        rcs[vrs.Plrs[0].DeckMaster[i].MajRace - 1] = rcs[vrs.Plrs[0].DeckMaster[i].MajRace - 1] + 1;
                        if (vrs.Plrs[0].DeckMaster[i].MinRace >= 1 && vrs.Plrs[0].DeckMaster[i].MinRace <= 8) rcs[vrs.Plrs[0].DeckMaster[i].MinRace - 1] = rcs[vrs.Plrs[0].DeckMaster[i].MinRace - 1] + 0.3;
                        if (vrs.Plrs[0].DeckMaster[i].MinRace == 9) rcs[8] = rcs[8] + 0.15;
                    }
                }
                
                // Only a strictly higher score replaces the pick, so ties go to the lowest index;
                // with no cards PlrDeckRace keeps its previous value.
                double max = 0;
                for (int i = 0 ; i < 9 ; i++) {
                    if (rcs[i] > max) {
                        max = rcs[i];
                        PlrDeckRace = i;
                    }
                }
                } else {
                    PlrDeckRace = (int) Math.floor(vrs.Plrs[0].DeckID / 10.0);
                    if (PlrDeckRace == 9) PlrDeckRace = 8;
                }
            } else {
                // Modes not listed here, mode 1 aside, leave OppDeckRace unchanged.
                if ((GameMode == 0) || (GameMode == 800) || (GameMode == 801)) {
                    OppDeckRace = (int) Math.floor(vrs.Plrs[1].DeckID / 10.0);
                    if (OppDeckRace == 9) OppDeckRace = 8;
                }
                
                if (GameMode == 2) {
                    // Boss IDs hold the race in blocks of 400; a boss ID of 1205 gives race 3.
                    // Boss 200 takes the ID from MrcBss.CustomID.
                    if (Merc_currBoss == 200) OppDeckRace = (int) Math.floor(MrcBss.CustomID / 400.0);
                    else OppDeckRace = (int) Math.floor(Merc_currBoss / 400.0);
                }
                
                if (GameMode == 3) {
                    OppDeckRace = Btl.Tact_currRace;
                }
                
                if ((GameMode == 900) || (GameMode == 901)) {
                    OppDeckRace = (int) Math.floor(vrs.Plrs[1].DeckID / 10.0);
                    if (OppDeckRace == 9) OppDeckRace = 8;
                }
            }
        }
    }
    
    /**
    * copies the battle settings from the Btl object and sets up the players, decks and environments
    */
    public static void CopyBltData() {
        int i = 0;
        int j = 0;
        
        // Clears all four slots before any field is set, so nothing from an earlier battle reaches
        // the steps below.
        for (i = 0 ; i < 4 ; i++) vrs.Plrs[i].Clear();

        GameMode = Btl.GameMode;
        SubMode = Btl.SubMode;
        DefaultMode = Btl.DefaultMode;
        Single_cardset = Btl.Single_cardset;
        Unpred_cardset = Btl.Unpred_cardset;
        Merc_currBoss = Btl.Merc_currBoss;
        Merc_currRace = Btl.Merc_currRace;
        Merc_currLvl = Btl.Merc_currLvl;
        Tact_currDiff = Btl.Tact_currDiff;
        Tact_currOpp = Btl.Tact_currOpp;
        Tact_currRace = Btl.Tact_currRace;
        
        // Uses the same cap of 150 that opponent deck levels get below.
        if (Merc_currLvl > 150) Merc_currLvl = 150;
        
        // Validation runs before the player slots are filled and only for mode 2, the mode that
        // later builds slot 1 with MrcBss.MercSetup.
        if (GameMode == 2) MrcBss.MercValidate(); //merc object validation
        
        //player data
        vrs.Plrs[0].Active = true;
        vrs.Plrs[0].Alive = true;
        vrs.Plrs[0].AI = false;
        
        // With the auto-test flag, player 0 goes through every AI branch later on: AI boosts in
        // PlrPrep, the random merc in MasterDecksGen and the AI mulligan in OpeningHands.
        if (vrs.AutoTestMode) vrs.Plrs[0].AI = true;
        
        vrs.Plrs[0].Team = 0;
        vrs.Plrs[0].SetName(Plr.Username);

        //opponent data
        for (i = 1 ; i < 4 ; i++) {
            if (i <= Btl.OppCount) {
                vrs.Plrs[i].Active = true;
                vrs.Plrs[i].Alive = true;
                vrs.Plrs[i].SetName("Opponent " + i);
            } else {
                vrs.Plrs[i].Active = false;
            }

            vrs.Plrs[i].AI = true;
            vrs.Plrs[i].Team = i;
        }

        // No player starts allied with any other, whatever the four slots held before.
        for (i = 0 ; i < 4 ; i++) {
            vrs.Plrs[i].PlrIsAlly[0] = false;
            vrs.Plrs[i].PlrIsAlly[1] = false;
            vrs.Plrs[i].PlrIsAlly[2] = false;
            vrs.Plrs[i].PlrIsAlly[3] = false;
        }

        vrs.Plrs[0].DeckType = Btl.PlrDeckType;
        
        // DeckType 0 points DeckID at the player's active saved deck and type 1 at a generated
        // deck ID; other types leave DeckID as Clear left it.
        if (vrs.Plrs[0].DeckType == 0) vrs.Plrs[0].DeckID = Plr.ActDeck;
        if (vrs.Plrs[0].DeckType == 1) vrs.Plrs[0].DeckID = Btl.PlrGenDeckID;
        vrs.Plrs[0].DeckTactic = Btl.PlrGenTactic;
        vrs.Plrs[0].DeckLevel = 50;

        for (i = 1 ; i < 4 ; i++) {
            if (i <= Btl.OppCount) {
                vrs.Plrs[i].DeckType = 1;
                vrs.Plrs[i].DeckID = Btl.OppDeckIDs[i - 1];
                vrs.Plrs[i].DeckTactic = 4;                             // opponents always use deck tactic 4
                // Opponent levels are stored encoded in Btl and decoded with Msc.RndDecr before
                // the cap to 150.
                vrs.Plrs[i].DeckLevel = Msc.RndDecr(Btl.OppDeckLvls[i - 1]);

                if (vrs.Plrs[i].DeckLevel > 150) vrs.Plrs[i].DeckLevel = 150;
            }
        }
        
        // Environment ID 12 marks a slot to be randomized; RndEnvGen treats the same number as the
        // end of its ID range.
        int RndEnv = 12;
        
        for (i = 0 ; i < 3 ; i++) {
            Envs[i] = Btl.Envs[i];
            EnvVals[i] = Btl.EnvVals[i];
        }
        
        // Randomizing only happens when at least one slot holds 12; fixed IDs pass through
        // RndEnvGen unchanged and only limit what the random slots can pick.
        if ((Envs[0] == RndEnv) || ((Envs[1] == RndEnv) | (Envs[2] == RndEnv))) {
            //do random environments
            for (j = 0 ; j < 3 ; j++) {
                RndIDs[j] = Envs[j];
                RndVals[j] = EnvVals[j];
            }
            
            RndEnvGen();
            
            for (j = 0 ; j < 3 ; j++) {
                Envs[j] = RndIDs[j];
                EnvVals[j] = RndVals[j];
            }
        }
        
        // 99 picks a random deck, values between 90 and 98 pick a random major race
        for (i = 0 ; i < 4 ; i++) {
            if (vrs.Plrs[i].Active) {
                if (vrs.Plrs[i].DeckType == 1) {
                    // In mode 1 a deck ID of 99 has a 75% chance of being replaced and otherwise
                    // stays 99; other modes always replace it. The new ID has a tens digit and a
                    // units digit each from 0 to 8, so draws of 0.4 and 0.7 give 3 and 6, that is
                    // 36.
                    if (vrs.Plrs[i].DeckID == 99) {
                        if (GameMode == 1) {
                            if (Math.random() > 0.25) vrs.Plrs[i].DeckID = (int) (((Math.floor(Math.random() * 9)) * 10) + (Math.floor(Math.random() * 9)));
                        } else {
                            vrs.Plrs[i].DeckID = (int) (((Math.floor(Math.random() * 9)) * 10) + (Math.floor(Math.random() * 9)));
                        }
                    }

                    // A surviving 99 skips both rewrites. For anything else a tens digit of 9 is
                    // redrawn from 0 to 8 with the units digit kept (94 can become 54), and then a
                    // units digit of 9 is redrawn the same way (59 becomes 50 to 58).
                    if (vrs.Plrs[i].DeckID != 99) {
                        if (vrs.Plrs[i].DeckID >= 90) vrs.Plrs[i].DeckID = (int) ((Math.floor(Math.random() * 9))*10) + (vrs.Plrs[i].DeckID % 10);
                        if (vrs.Plrs[i].DeckID%10 == 9) vrs.Plrs[i].DeckID = vrs.Plrs[i].DeckID - 9 + (int)Math.floor(Math.random() * 9);
                    }
                }
            }
        }
        
        // DeckCustom picks how MasterCardGen builds cards: -1 copies the standard card from
        // vrs.CardData and 0 calls CustomGen.CCgen in mode 0. Card sets 2 and 3 split that choice
        // between the player and the opponents.
        if (GameMode == 0) {
            if (Btl.Single_cardset == 0) {
                for (i = 0 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = -1;
            }

            if (Btl.Single_cardset == 1) {
                for (i = 0 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = 0;
            }

            if (Btl.Single_cardset == 2) {
                vrs.Plrs[0].DeckCustom = -1;
                for (i = 1 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = 0;
            }

            if (Btl.Single_cardset == 3) {
                vrs.Plrs[0].DeckCustom = 0;
                for (i = 1 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = -1;
            }
        }
        
        // Same layout as above for mode 1, except that the custom value is 3, which MasterCardGen
        // sends to CCgen mode 2.
        if (GameMode == 1) {
            if (Btl.Unpred_cardset == 0) {
                for (i = 0 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = -1;
            }

            if (Btl.Unpred_cardset == 1) {
                for (i = 0 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = 3;
            }

            if (Btl.Unpred_cardset == 2) {
                vrs.Plrs[0].DeckCustom = -1;
                for (i = 1 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = 3;
            }

            if (Btl.Unpred_cardset == 3) {
                vrs.Plrs[0].DeckCustom = 3;
                for (i = 1 ; i < 4 ; i++) vrs.Plrs[i].DeckCustom = -1;
            }
        }
        
        // Mode 3, and modes 900 and 901 with sub-modes 0 or 1, always use standard cards; mode 2,
        // 800 and 801 get no DeckCustom value here.
        if (GameMode == 3) {
            for (i = 0; i < 4; i++)
                vrs.Plrs[i].DeckCustom = -1;
        }
        
        if ((GameMode == 900) && ((SubMode == 0) || (SubMode == 1))) {
            for (i = 0; i < 4; i++)
                vrs.Plrs[i].DeckCustom = -1;
        }
        
        if ((GameMode == 901) && ((SubMode == 0) || (SubMode == 1))) {
            for (i = 0; i < 4; i++)
                vrs.Plrs[i].DeckCustom = -1;
        }
        
        // The flagship needs default mode and player level 5 or more; in mode 801 the gate
        // flagship string must also be exactly 15 characters long.
        FlagshipActive = false;
        if (DefaultMode && (Plr.Level() >= 5))
            FlagshipActive = true;
        if ((GameMode == 801) && (Xpr.GateFlagship.length() != 15))
            FlagshipActive = false;
        
        // Runs last so that it sees the environments after random selection.
        EnvPrep();
    }
    
    private static void EnvPrep() {
        int i = 0;
        int ctr = 0;
        
        // Only slots holding an ID above 0 are counted.
        for (i = 0 ; i < 3 ; i++)
            if (Envs[i] > 0) ctr++;
        
        //move the active environments to the front slots
        if (ctr >= 1) {
            // Shifts the slots left until slot 0 is filled: {0,0,5} becomes {0,5,0} and then
            // {5,0,0}. The second loop does the same for slot 1 when two or more slots are active,
            // so {5,0,7} becomes {5,7,0}.
            while (Envs[0] == 0) {
                Envs[0] = Envs[1];
                EnvVals[0] = EnvVals[1];

                Envs[1] = Envs[2];
                EnvVals[1] = EnvVals[2];

                Envs[2] = 0;
                EnvVals[2] = 0;
            }
            
            if (ctr >= 2) {
                while (Envs[1] == 0) {
                    Envs[1] = Envs[2];
                    EnvVals[1] = EnvVals[2];

                    Envs[2] = 0;
                    EnvVals[2] = 0;
                }
            }
        }
        
        // Every slot is reset to an inactive aura with a new blank Card; only slots whose ID is
        // above 0 are then set up and marked active.
        for (i = 0 ; i < 3 ; i++) {
            Cups.EnvAuraActive[i] = false;
            Cups.EnvAuraGlow[i] = 0;
            Cups.EnvAuraCard[i] = new Card();
            
            if (Envs[i] > 0) {
                // The ID picks the aura's name, sprite and ability string; for IDs 1 and 2,
                // EnvVals picks a variant, and a value with no matching branch sets no name,
                // sprite or ability here.
                switch (Envs[i]) {
                    case 1:
                        if (EnvVals[i] == 0) {
                            Cups.EnvAuraCard[i].Name = "Cerberus combat";
                            Cups.EnvAuraCard[i].Sprite = 296;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000a1A00000000--", 0);
                        }
                        
                        if (EnvVals[i] == 1) {
                            Cups.EnvAuraCard[i].Name = "Hydra combat";
                            Cups.EnvAuraCard[i].Sprite = 349;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000a2200000000--", 0);
                        }
                        
                        // Values 2 and 3 share the name and sprite and differ only in the ability
                        // string.
                        if ((EnvVals[i] == 2) || (EnvVals[i] == 3)) {
                            Cups.EnvAuraCard[i].Name = "Randomstrike combat";
                            Cups.EnvAuraCard[i].Sprite = 370;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            
                            if (EnvVals[i] == 2)
                                Cups.EnvAuraCard[i].CardAbilString("HL200000000a2n00000000--", 0);
                            if (EnvVals[i] == 3)
                                Cups.EnvAuraCard[i].CardAbilString("HL200000000a2o00000000--", 0);
                        }
                        
                        if (EnvVals[i] == 4) {
                            Cups.EnvAuraCard[i].Name = "Multistrike combat";
                            Cups.EnvAuraCard[i].Sprite = 216;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000a1M00000000--", 0);
                        }
                        
                        if (EnvVals[i] == 5) {
                            Cups.EnvAuraCard[i].Name = "Overpowering combat";
                            Cups.EnvAuraCard[i].Sprite = 78;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000a2c00000000--", 0);
                        }
                        break;
                        
                    case 2:
                        if (EnvVals[i] == 0) {
                            Cups.EnvAuraCard[i].Name = "Resisting fleet";
                            Cups.EnvAuraCard[i].Sprite = 101;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000b0c00000000--", 0);
                        }
                        
                        if (EnvVals[i] == 1) {
                            Cups.EnvAuraCard[i].Name = "Retaliating fleet";
                            Cups.EnvAuraCard[i].Sprite = 104;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000b0m00000000--", 0);
                        }
                        
                        if (EnvVals[i] == 2) {
                            Cups.EnvAuraCard[i].Name = "Restoring fleet";
                            Cups.EnvAuraCard[i].Sprite = 28;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000b0Z00000000--", 0);
                        }
                        
                        if (EnvVals[i] == 3) {
                            Cups.EnvAuraCard[i].Name = "Ethereal fleet";
                            Cups.EnvAuraCard[i].Sprite = 262;
                            Cups.EnvAuraCard[i].Hue = 0;
                            Cups.EnvAuraCard[i].Hflip = true;
                            Cups.EnvAuraCard[i].CardAbilString("HL200000000b2w00000000--", 0);
                        }
                        break;
                        
                    case 3:
                        Cups.EnvAuraCard[i].Name = "Shielded";
                        Cups.EnvAuraCard[i].Sprite = 5;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL240000000c0100000000--", 0);
                        break;
                        
                    case 4:
                        Cups.EnvAuraCard[i].Name = "Energy vortex";
                        Cups.EnvAuraCard[i].Sprite = 540;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL240000000d0000000000--", 0);
                        break;
                        
                    case 5:
                        Cups.EnvAuraCard[i].Name = "Asteroids";
                        Cups.EnvAuraCard[i].Sprite = 633;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL230000000e0000000000--", 0);
                        break;
                        
                    case 6:
                        Cups.EnvAuraCard[i].Name = "Void";
                        Cups.EnvAuraCard[i].Sprite = 632;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL230000000g0000000000--", 0);
                        break;
                        
                    case 7:
                        Cups.EnvAuraCard[i].Name = "Reinforcements";
                        Cups.EnvAuraCard[i].Sprite = 46;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL240000000h0000000000--", 0);
                        break;
                        
                    case 8:
                        Cups.EnvAuraCard[i].Name = "Fortifications";
                        Cups.EnvAuraCard[i].Sprite = 93;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        // The value is added into the ability string: an EnvVals of 1 inserts 3,
                        // giving "HL24000000040300000000--". The string keeps its length only
                        // while the sum is a single digit, and RndEnvValGen's range of 0 to 2
                        // gives 2 to 4.
                        Cups.EnvAuraCard[i].CardAbilString("HL24000000040" + (EnvVals[i] + 2) + "00000000--", 0);
                        break;
                        
                    case 9:
                        Cups.EnvAuraCard[i].Name = "Relentless";
                        Cups.EnvAuraCard[i].Sprite = 339;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL240000000i0100000000--", 0);
                        break;
                    
                    case 10:
                        Cups.EnvAuraCard[i].Name = "Limited";
                        Cups.EnvAuraCard[i].Sprite = 494;
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = true;
                        // Same method as for fortifications, with an offset of 1: RndEnvValGen's 0
                        // or 1 inserts 1 or 2.
                        Cups.EnvAuraCard[i].CardAbilString("HL240000000j0" + (EnvVals[i] + 1) + "00000000--", 0);
                        break;
                        
                    case 11:
                        Cups.EnvAuraCard[i].Name = "Cloakfield";
                        
                        // Value 2 gets its own sprite, and unlike the other environments this aura
                        // is not flipped.
                        if (EnvVals[i] == 2) Cups.EnvAuraCard[i].Sprite = 589;
                        else Cups.EnvAuraCard[i].Sprite = 588;
                        
                        Cups.EnvAuraCard[i].Hue = 0;
                        Cups.EnvAuraCard[i].Hflip = false;
                        Cups.EnvAuraCard[i].CardAbilString("HL240000000k0" + EnvVals[i] + "00000000--", 0);
                        break;
                        
                    // IDs outside 1 to 11 get a placeholder card with hue 180, named with the slot
                    // index rather than the ID.
                    default:
                        Cups.EnvAuraCard[i].Name = "WARNING : default case for ID " + i;
                        Cups.EnvAuraCard[i].Sprite = 0;
                        Cups.EnvAuraCard[i].Hue = 180;
                        Cups.EnvAuraCard[i].Hflip = true;
                        Cups.EnvAuraCard[i].CardAbilString("HL24000000040100000000--", 0);
                        break;
                }
                
                // Fields shared by all environment auras: card ID 1, type 3, subtype 681, no race,
                // no targeting, and costs and stats of 0 stored in encoded form through
                // Msc.RndEncr.
                Cups.EnvAuraCard[i].CardID = 1;
                Cups.EnvAuraCard[i].Name_LC = Cups.EnvAuraCard[i].Name.toLowerCase();
                Cups.EnvAuraCard[i].CrdType = 3;
                Cups.EnvAuraCard[i].SubType = 681;
                Cups.EnvAuraCard[i].SubName = Cproc.SubName(Cups.EnvAuraCard[i].SubType);
                Cups.EnvAuraCard[i].MajRace = 0;
                Cups.EnvAuraCard[i].MinRace = 0;
                Cups.EnvAuraCard[i].TargetMode = 0;
                Cups.EnvAuraCard[i].Eng1Cost = Msc.RndEncr(0);
                Cups.EnvAuraCard[i].Eng2Cost = Msc.RndEncr(0);
                Cups.EnvAuraCard[i].Attack = Msc.RndEncr(0);
                Cups.EnvAuraCard[i].Defense = Msc.RndEncr(0);
                Cups.EnvAuraCard[i].Rarity = 0;
                Cups.EnvAuraCard[i].CrdScore = 0;
                // The wiki key is the lowercase name with non-word characters removed, so "Energy
                // vortex" becomes "energyvortex".
                Cups.EnvAuraCard[i].Wiki = Cups.EnvAuraCard[i].Name_LC.replaceAll("\\W", "");
                Cups.EnvAuraCard[i].Story = false;
                
                Cups.EnvAuraActive[i] = true;
            }
        }
    }
    
    public static void PlrPrep() {
        String dStr = "";
        
        // Slot 1 in mode 2 is built entirely by MrcBss.MercSetup and skips every other step here,
        // the opening hand included; inactive slots are skipped as well.
        for (int i = 0; i < 4; i++) {
            if ((i == 1) && (GameMode == 2)) {
                MrcBss.MercSetup();
            } else {
                if (vrs.Plrs[i].Active) {
                    // Mode 1 builds a pool and draws 7 cards through DeckGen, and MasterDecksGen
                    // is skipped for it further down.
                    if (GameMode == 1) {
                        DeckGen.UnpredictablePool(i, vrs.Plrs[i].DeckID);
                        DeckGen.UnpredictableDraws(i, vrs.Plrs[i].DeckID, 7, 0);
                    } else {
                        // A saved deck string, or the gate deck in mode 801, is turned into cards
                        // by DeckFnc.DeckStrToCards; MasterDecksGen later builds the deck from
                        // vrs.TmpDeck.
                        if (vrs.Plrs[i].DeckType == 0) {
                            dStr = "";
                            
                            if (GameMode == 801) dStr = Xpr.GateDeckString;
                            else dStr = Plr.Decks[vrs.Plrs[i].DeckID].DeckStr;
                            DeckFnc.DeckStrToCards(-1, dStr);
                        } else if ((i == 1) && (GameMode == 901)) {
                            for (int d = 0; d < 60 ; d++) vrs.TmpDeck[d] = 0;
                            String dat = Btl.EventData.substring(7);
                            int subtype = Msc.FixDecr(dat.substring(4, 6));
                            int level = Msc.FixDecr(dat.substring(6, 8));
                            int race = Msc.FixDecr(dat.substring(8, 9));
                            int seed = Msc.FixDecr(dat.substring(9, 12));
                            BlpFnc.GenBlpCards(subtype, race, level, seed, true);
                            for (int d = 0; d < 8; d++) vrs.TmpDeck[d] = Msc.RndDecr(BlpFnc.CardIDs[d]);
                            
                            vrs.TmpBaseEng = race;
                        } else if ((GameMode == 3) && vrs.Plrs[i].AI && (i != 0)) {
                            TctFnc.DeckGen(Tact_currRace, Tact_currOpp);
                        } else {
                            // Calls the generator again until it returns 0, with no limit on
                            // attempts.
                            int err = -1;

                            while (err != 0)
                                err = DeckGen.GenDeck(vrs.Plrs[i].DeckID, vrs.Plrs[i].DeckLevel, vrs.Plrs[i].DeckTactic);
                        }
                    }
                        
                    // Only mode 900 uses this class's AddAutoPlaceCards, which sets AutoPlace to
                    // true when it adds cards but never sets it to false; modes other than 800,
                    // 801 and 900 turn auto-place off.
                    if (GameMode == 900) AddAutoPlaceCards(i);
                    else if ((GameMode == 801) || (GameMode == 800)) XprFnc.AddAutoPlaceCards(i);
                    else vrs.Plrs[i].AutoPlace = false;

                    if ((GameMode == 801) || (GameMode == 800)) XprFnc.BaseData(i);
                    else DeckGen.BaseData(i);

                    // Mode 1 has no MasterDecksGen step. Boosts are set up here only for AI
                    // players; the human player's boosts are set up in CombatIni.
                    if (GameMode != 1) MasterDecksGen(i);
                    if ((GameMode == 801) && (i == 0)) XprFnc.DACardBoosts();
                    if (((GameMode == 800) || (GameMode == 801)) && (i == 1)) XprFnc.CardStatBoostsAI();
                    if (vrs.Plrs[i].AI) BoostAuraInits(i);

                    OpeningHands(i);

                    vrs.Plrs[i].CombatCtr = Msc.RndEncr(1);
                }
            }
        }
        
        // Deck races are worked out after all slots are built, since the player's premade race
        // reads DeckMaster.
        CalcDeckRaces(true);
        CalcDeckRaces(false);
    }
    
    public static void BoostAuraInits(int ID) {
        int i = 0;
        // Clears all seven global aura slots. This method fills slots 1 to 3 with boosts and slot
        // 5 with the flagship boost.
        for (i = 0 ; i < 7 ; i++) {
            vrs.Plrs[ID].GlobActive[i] = false;
            vrs.Plrs[ID].GlobGlows[i] = 0;
        }
        
        int b;
        boolean saveBstDat = false;
        if (vrs.Plrs[ID].AI) {
            BstFnc.AIBoostGen(ID);
        } else {
            if (DefaultMode) {
                if (GameMode != 801) {
                    // Each of the three active boost references is checked. A valid index from 0
                    // to 20 with an active boost loads that boost into aura slot i+1 and lowers
                    // its counter by one; a counter that reaches 0 clears the boost, so a boost
                    // with 1 use left is gone after this battle. An inactive boost's reference is
                    // dropped. An index outside 0 to 20 is left as it is and does not trigger a
                    // save.
                    for (i = 0; i < 3; i++) {
                        b = Plr.ActBsts[i];

                        if (b >= 0 && b < 21) {
                        if (Plr.Boosts[b].Active) {
                            Plr.Boosts[b].DataToBoost();

                            vrs.Plrs[0].GlobActive[i + 1] = true;
                            vrs.Plrs[0].GlobAuras[i + 1].CopyFromCard(Plr.Boosts[b].CrdObj);

                            int ctr = Plr.Boosts[b].AdjustCounter(-1);
                            if (ctr == 0) {
                                Plr.Boosts[b].Clear();
                                Plr.ActBsts[i] = -1;
                            }
                            saveBstDat = true;
                        } else {
                            Plr.ActBsts[i] = -1;
                            saveBstDat = true;
                        }
                        }
                    }

                    // Boost data is written back once, after all three references have been
                    // handled.
                    if (saveBstDat) Plr.FullBoostDataString(false);
                } else {
                    // Gate boosts are 37-character records with no counters to use up; 80
                    // characters give 2 boosts in slots 1 and 2, and the last 6 characters are
                    // ignored.
                    int bctr = (int)Math.floor(Xpr.GateBoosts.length() / 37.0);
                    if (bctr > 0) {
                        Bsts tmpBst = new Bsts();
                        for (i = 0; i < bctr; i++) {
                            tmpBst.DatStr = Xpr.GateBoosts.substring(i * 37, (i * 37) + 37);
                            tmpBst.DataToBoost();

                            vrs.Plrs[0].GlobActive[i + 1] = true;
                            vrs.Plrs[0].GlobAuras[i + 1].CopyFromCard(tmpBst.CrdObj);
                        }
                    }
                }

                // The flagship aura is only added to the human player, in default mode.
                if (FlagshipActive) {
                    AddPlrFlagship(false);
                }
            }
        }
    }
    
    public static void ComPlrOrder() {
        int i = 0;
        
        // Only slots 0 and 1 take part in the turn order, with equal odds, and modes 2, 800, 801
        // and 900 always let the opponent start.
        for (i = 0; i < 4 ; i++) vrs.PlrOrder[i] = -1;
        double plrOrd = Math.random();
        if (plrOrd < 0.5) {
            vrs.PlrOrder[0] = 0;
            vrs.PlrOrder[1] = 1;
        } else {
            vrs.PlrOrder[0] = 1;
            vrs.PlrOrder[1] = 0;
        }
        
        if ((GameMode == 2) || (GameMode == 900) || (GameMode == 800) || (GameMode == 801)) {
            vrs.PlrOrder[0] = 1;
            vrs.PlrOrder[1] = 0;
        }
        
        vrs.ActPlr = vrs.PlrOrder[0];
        FirstPlr = vrs.ActPlr;
        // Player 0 is always shown at the bottom and player 1 at the top, whoever starts. The
        // starting player's draw flag is then set to an encoded 0, replacing the 1 that
        // OpeningHands gave it.
        vrs.BtmPlr = 0;
        vrs.TopPlr = 1;
        vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(0);
        
        if (FlagshipActive) {
            //call the flagship box
            vrs.OpeningFlagBox = true;
            
            // Hand slot 8 holds 73, the DataMaster slot that AddPlrFlagship(true) fills;
            // DrawHandCards only returns slots 0 to 7 to the deck, so this slot is never shuffled
            // back.
            vrs.Plrs[0].FlagShip = 0;
            vrs.Plrs[0].Hand[8] = 73;
        } else {
            vrs.OpeningFlagBox = false;
            
            vrs.Plrs[0].FlagShip = -1;
            vrs.Plrs[0].Hand[8] = -1;
        }
        vrs.Plrs[1].FlagShip = -1;
        vrs.Plrs[2].FlagShip = -1;
        vrs.Plrs[3].FlagShip = -1;
        
        // The merc box needs default mode, player level 16 or more, and a mode other than 1.
        if (DefaultMode && (Plr.Level() >= 16)) {
            if (GameMode != 1) {
                vrs.OpeningMercBox = true;
                if (GameMode == 801) {
                    vrs.OpenMercID = -1;
                    vrs.OpenMercDat = "";
                    
                    // A gate merc is used only when its data is exactly 6 characters long, and is
                    // given ID 999.
                    if (Xpr.GateMerc.length() == 6) {
                        vrs.OpenMercID = 999;
                        vrs.OpenMercDat = Xpr.GateMerc;
                    }
                } else {
                    if (Mrc.SelectedMerc >= 0) {
                        Plr.GenMercCards();
                        vrs.OpenMercID = Mrc.SelectedMerc;
                        // Each merc takes 6 characters in the public merc string, so a selected
                        // index of 2 reads characters 12 to 17.
                        vrs.OpenMercDat = Plr.MercCards_PUB.substring(vrs.OpenMercID*6, 6 + (vrs.OpenMercID*6));
                    } else {
                        vrs.OpenMercID = -1;
                        vrs.OpenMercDat = "";
                    }
                }
            } else {
                vrs.OpeningMercBox = false;
                vrs.OpenMercID = -1;
                vrs.OpenMercDat = "";
            }
        } else {
            vrs.OpeningMercBox = false;
            vrs.OpenMercID = -1;
            vrs.OpenMercDat = "";
        }
        
        vrs.OpenPlr = 0;
        
        // All 45 sound timers restart at 200.
        for (i = 0 ; i < 45 ; i++) Snd.SndTimers[i] = 200;
    }
    
    /**
     * combat game vars initialization
     * 
     */
    public static void CombatIni() {
        Util.Trace("CombatIni - battle settings ", "default = " + DefaultMode + " -- gamemode = " + GameMode + "\n");
        
        //running opening boost activation for the player
        BoostAuraInits(0);
        
        //merc container reset
        PlrMercMid = -1;
        PlrMercDat = "";
        PlrMercUsed = false;
        // A merc is added only if ComPlrOrder chose one.
        if (vrs.OpenMercID >= 0) AddPlrMerc();
        AiMercKilled = false;
        
        int i = 0;
        
        Cmb.TopPlrEngPanel = true;
        Cmb.BtmPlrEngPanel = true;

        Cups.ComTurnBtn = 0;
        Cups.NewRoundStarted = true;

        for (i = 0 ; i < 9 ; i++) {
            Cups.HcrdCurr[i] = 0;
            Cups.HcrdSrce[i] = 0;
            Cups.HcrdTrgt[i] = 0;
            Cups.HcrdDraw[i] = false;
        }
        Cups.HctrTimer = 0;
        
        vrs.GameRound = 1;
        vrs.ComPhase = 0;
        vrs.ComTimer = 0;

        vrs.ComPause = false;
        // The settings are scaled: a phase delay setting of 5 gives a DelayDuration of 50 and an
        // AIDelay of 200, and the animation speed is multiplied by 0.1.
        Cups.InfoDuration = vrs.InfoPopupDuration * 100;
        Cups.InfoPerma = false;
        Cups.DelayDuration = vrs.PhaseDelayDuration * 10;
        Cups.AIDelay = vrs.PhaseDelayDuration * 40;
        Cups.CombatAnimModif = vrs.CombatAnimSpeed * 0.1;

        Cups.TargetMode = -1;
        Cups.ActiveCard = -1;
        // All 400 target flags are cleared.
        for (i = 0 ; i < 400 ; i++) Cups.ValidTargets[i] = false;
        Cups.InfoCancel = "<fs18> (" + vrs.ClickTap + " here to cancel)";

        // The 2000 log lines and 200 log pages are cleared, and the round 1 header is written to
        // the first entry of each; LogCtr 1 is the next free line.
        for (i = 0 ; i < 2000 ; i++) Cups.ComLogs[i] = "";
        Cups.ComLogs[0] = "STARTING ROUND " + vrs.GameRound;
        Cups.LogCtr = 1;
        
        for (i = 0; i < 200 ; i++) Cups.ComPages[i] = "";
        Cups.ComPages[0] = "STARTING ROUND " + vrs.GameRound;
        Cups.LogPage = 0;

        Cups.DrawCtr = 0;
        Cups.PreTurnStatus = 0;
        Cups.BoundLegends = "";
        vrs.tar_Select = -1;
        vrs.tar_Active = -1;
        vrs.tar_Target = -1;
        vrs.PrevPopActive = false;
        vrs.QuickMode = false;
        vrs.CombatQuick = false;
        Cups.InfoTimer = 0;

        // The unpredictable draw record restarts at the encoded value 6.
        Unpredictable_Draws = Msc.RndEncr(6);
    }
    
    private static void AddPlrMerc() {
        // The open merc data is three 2-character fields, holding ID, affinity and value, each
        // decoded with Msc.FixDecr.
        int mid = Msc.FixDecr(vrs.OpenMercDat.substring(0, 2));
        int maff = Msc.FixDecr(vrs.OpenMercDat.substring(2, 4));
        int mval = Msc.FixDecr(vrs.OpenMercDat.substring(4, 6));

        MrcCrd.MercDataToCard(mid, maff, mval);
        int mSlot = -1;
        
        // With fewer than 60 cards between hand and deck, the first DataMaster slot with CardID 0
        // takes the merc and is added at the end of Deck, the end DrawHandCards draws from. With a
        // full deck, the card at that end of Deck is overwritten instead.
        if ((vrs.Plrs[0].HandCtr() + vrs.Plrs[0].DeckCtr()) < 60) {
            for (int i = 0 ; i < 60 ; i++) {
                if (vrs.Plrs[0].DataMaster[i].CardID == 0) {
                   mSlot = i;
                   break;
                }
            }

            vrs.Plrs[0].SetDeckCtr(vrs.Plrs[0].DeckCtr() + 1);
            vrs.Plrs[0].Deck[vrs.Plrs[0].DeckCtr() - 1] = mSlot;
        } else {
            mSlot = vrs.Plrs[0].Deck[vrs.Plrs[0].DeckCtr() - 1];
        }

        // The merc is flagged on the DataMaster copy before it is mirrored, so both arrays carry
        // the flag, and both entries get the slot as DataID.
        vrs.Plrs[0].DataMaster[mSlot].CopyFromCard(MrcCrd.mercCard);
        vrs.Plrs[0].DataMaster[mSlot].Mercenary = true;
        vrs.Plrs[0].DeckMaster[mSlot].CopyFromCard(vrs.Plrs[0].DataMaster[mSlot]);

        vrs.Plrs[0].DataMaster[mSlot].DataID = mSlot;
        vrs.Plrs[0].DeckMaster[mSlot].DataID = mSlot;
        
        PlrMercMid = mSlot;
        PlrMercDat = vrs.OpenMercDat;
    }
    
    private static void AddPlrFlagship(boolean card) {
        // With card set to true, builds the flagship as a playable card in fixed slot 73 of both
        // arrays (MasterDecksGen calls this for player 0); with false, builds the flagship boost
        // as global aura slot 5 (BoostAuraInits calls this).
        if (card) {
            String flagStr = "";
            
            if (GameMode == 801) flagStr = Xpr.GateFlagship;
            else flagStr = Plr.FlagDataString(false, false, false);
            FlgFnc.FlagDataToCard(flagStr);
            
            vrs.Plrs[0].DataMaster[73].CopyFromCard(FlgFnc.FlagCard);
            vrs.Plrs[0].DeckMaster[73].CopyFromCard(vrs.Plrs[0].DataMaster[73]);

            vrs.Plrs[0].DataMaster[73].DataID = 73;
            vrs.Plrs[0].DeckMaster[73].DataID = 73;
            
            vrs.Plrs[0].DataMaster[73].FlagShip = true;
            vrs.Plrs[0].DeckMaster[73].FlagShip = true;
        } else {
            int auraSlot = 5;
            
            int flgID, SelRace, SelBstTrg, SelBstEff, eff, val, trgCtr;
            String locFlagDat = "";
            
            if (GameMode == 801) locFlagDat = Xpr.GateFlagship;
            else locFlagDat = Plr.FlagDataString(false, false, false);
            // The flagship data starts with a 2-character card ID, then a 1-character trigger
            // index and a 1-character effect index; the race is the card ID divided by 400 and
            // rounded down, so an ID of 850 gives race index 2 and MajRace 3.
            flgID = Msc.FixDecr(locFlagDat.substring(0, 2));
            SelRace = (int)Math.floor(flgID / 400.0);
            SelBstTrg = Msc.FixDecr(locFlagDat.substring(2, 3));
            SelBstEff = Msc.FixDecr(locFlagDat.substring(3, 4));

            // The ability string is built from encoded parts in a fixed order: 2799, the trigger
            // code from BstTrigs, race plus 1, 100, the effect ID and its value, nine zeros, and
            // the trigger count. The effect ID and the value each get a leading "0" when below 64.
            String abStr = Msc.FixEncr(2799) + "0" + Msc.FixEncr(FlgFnc.BstTrigs[SelBstTrg]) + "0" + Msc.FixEncr(SelRace + 1) + Msc.FixEncr(100) + "00";
            eff = FlgFnc.BstEffsIDs[SelBstEff];
            if (eff < 64) abStr = abStr + "0";
            abStr = abStr + Msc.FixEncr(eff);
            val = FlgFnc.BstEffsVals[SelBstEff];
            // Effect 5 ignores the value table and uses 10 plus the race index.
            if (SelBstEff == 5) val = 10 + SelRace;
            if (val < 64) abStr = abStr + "0";
            abStr = abStr + Msc.FixEncr(val);
            // The count table holds 10 entries per trigger; trigger 2 with effect 3 reads index
            // 23.
            trgCtr = FlgFnc.BstEffsCtrs[SelBstEff + (10 * SelBstTrg)];
            abStr = abStr + "000000000" + Msc.FixEncr(trgCtr);
            
            // The aura fields follow the environment aura setup, but with subtype 682, the
            // flagship's race, and the sprite of the flagship card.
            vrs.Plrs[0].GlobAuras[auraSlot].MajRace = SelRace + 1;
            vrs.Plrs[0].GlobAuras[auraSlot].MinRace = 0;
            vrs.Plrs[0].GlobAuras[auraSlot].Sprite = vrs.CardData[flgID].Sprite;
            vrs.Plrs[0].GlobAuras[auraSlot].Rarity = 0;
            vrs.Plrs[0].GlobAuras[auraSlot].Hue = 0;
            vrs.Plrs[0].GlobAuras[auraSlot].Hflip = true;
            vrs.Plrs[0].GlobAuras[auraSlot].Name = "Flagship Boost"; vrs.Plrs[0].GlobAuras[auraSlot].Name_LC = "flagship boost";
            vrs.Plrs[0].GlobAuras[auraSlot].CardID = 1;
            vrs.Plrs[0].GlobAuras[auraSlot].CrdType = 3;
            vrs.Plrs[0].GlobAuras[auraSlot].SubType = 682;
            vrs.Plrs[0].GlobAuras[auraSlot].SubName = Cproc.SubName(vrs.Plrs[0].GlobAuras[auraSlot].SubType);
            vrs.Plrs[0].GlobAuras[auraSlot].TargetMode = 0;
            vrs.Plrs[0].GlobAuras[auraSlot].Eng1Cost = Msc.RndEncr(0);
            vrs.Plrs[0].GlobAuras[auraSlot].Eng2Cost = Msc.RndEncr(0);
            vrs.Plrs[0].GlobAuras[auraSlot].Attack = Msc.RndEncr(0);
            vrs.Plrs[0].GlobAuras[auraSlot].Defense = Msc.RndEncr(0);
            vrs.Plrs[0].GlobAuras[auraSlot].CrdScore = 0;
            vrs.Plrs[0].GlobAuras[auraSlot].Story = false;

            vrs.Plrs[0].GlobAuras[auraSlot].CardAbilString(abStr, 0);

            vrs.Plrs[0].GlobActive[auraSlot] = true;
        }
    }
    
    private static void OpeningHands(int ID) {
        vrs.Plrs[ID].FirstMull = true;
        
        // The hand size is a fixed 7, so the size check below always passes and only the AI flag
        // and the mode decide the mulligan.
        int handsize = 7;
        
        // The hand is drawn without another shuffle, since MasterDecksGen has already shuffled the
        // deck.
        DrawHandCards(ID, handsize, false);
        
        if (vrs.Plrs[ID].AI && handsize == 7) {
            //no opening mulligan during an unpredictable battle
            if ((GameMode != 1) && (GameMode != 901))
                Hand.ProcOpening(ID);
        }
        
        // Every player gets an encoded draw flag of 1, or 0 in mode 1; ComPlrOrder later sets it
        // to 0 for the starting player.
        vrs.Plrs[ID].DrawCard = Msc.RndEncr(1);
        if (GameMode == 1) vrs.Plrs[ID].DrawCard = Msc.RndEncr(0);

        // The counts are recorded after the draw and after any AI mulligan.
        vrs.Plrs[ID].OldHandCtr = vrs.Plrs[ID].HandCtr();
        vrs.Plrs[ID].OldDeckCtr = vrs.Plrs[ID].DeckCtr();
    }
    
    private static void AddAutoPlaceCards(int ID) {
        int i = 0;
        // Twelve candidate cards map to DataMaster slots 60 to 71, beyond the 60 that
        // MasterDecksGen writes, so they survive it; -1 marks an unused candidate.
        int[] crds = new int[12];
        for (i = 0; i < 12; i++) crds[i] = -1;
        
        // Only the mode 900 opponent gets cards, read from Btl.EventData in the same layout as the
        // mode 901 opponent in PlrPrep. Its seven ships fill candidates 5 to 11, so the first ship
        // goes to DataMaster slot 65 and slots 60 to 64 stay empty.
        if ((GameMode == 900) && (ID == 1)) {
            String dat = Btl.EventData.substring(7);
            int subtype = Msc.FixDecr(dat.substring(4, 6));
            int level = Msc.FixDecr(dat.substring(6, 8));
            int race = Msc.FixDecr(dat.substring(8, 9));
            int seed = Msc.FixDecr(dat.substring(9, 12));
            AmbFnc.GenAmbShips(subtype, race, level, seed, true);
            
            for (i = 0; i < 7; i++)
                if (Msc.RndDecr(AmbFnc.ShipIDs[i]) > 0)
                    crds[i + 5] = Msc.RndDecr(AmbFnc.ShipIDs[i]);
        }
        
        int ctr = 0;
        for (i = 0; i < crds.length; i++) if (crds[i] > 0) ctr++;
        // When any candidate is set, slots 60 to 71 are cleared first, so leftovers from an
        // earlier call cannot remain.
        if (ctr > 0) {
            vrs.Plrs[ID].AutoPlace = true;
            for (i = 60 ; i < 72 ; i++) {
                vrs.Plrs[ID].DataMaster[i].CardID = 0;
                vrs.Plrs[ID].DeckMaster[i].CardID = 0;
            }

            // One Card is reused for every candidate; sub-mode 0 copies from vrs.CardData and
            // sub-mode 1 from vrs.MercData, while any other sub-mode copies the blank Card.
            Card locCrd = new Card();
            for (i = 0 ; i < 12 ; i++) {
                if (crds[i] > 0) {
                    if ((GameMode == 900) && (ID == 1)) {
                        if (SubMode == 0) locCrd.CopyFromCard(vrs.CardData[crds[i]]);
                        if (SubMode == 1) locCrd.CopyFromCard(vrs.MercData[crds[i]]);
                    }
                    vrs.Plrs[ID].DataMaster[60 + i].CopyFromCard(locCrd);
                    vrs.Plrs[ID].DeckMaster[60 + i].CopyFromCard(locCrd);
                    vrs.Plrs[ID].DataMaster[60 + i].DataID = 60 + i;
                    vrs.Plrs[ID].DeckMaster[60 + i].DataID = 60 + i;
                }
            }
        }
    }
    
    public static void MasterDecksGen(int ID) {
        int i = 0;
        int j = 0;
        int rnd = 0;
        int mem = 0;
        int max = 0;
        
        // Works on a copy, so vrs.TmpDeck keeps its original order; SetCustomRaces reads it below.
        int[] LocalDeck = new int[60];
        for (i = 0; i < 60 ; i++) LocalDeck[i] = vrs.TmpDeck[i];
        
        // Each pass picks a random entry from the first 60-i entries, shifts the entries after it
        // left, and puts it at index 59-i; on the first pass the pick goes to index 59. Every
        // remaining entry is equally likely at each step, so the whole order is a uniform shuffle.
        for (i = 0; i < 60 ; i++) {
            rnd = (int)Math.floor(Math.random() * (60 - i));
            mem = LocalDeck[rnd];

            for (j = rnd + 1; j < 60 - i; j++) {
                LocalDeck[j - 1] = LocalDeck[j];
            }
            LocalDeck[(59) - i] = mem;
        }

        // Moves empty entries to the end while keeping the order of the cards: {0,5,0,7,...}
        // becomes {5,7,...,0,0}. The i-- checks again the entry just shifted into place, and max--
        // stops the scan before the zeros already moved to the end.
        max = 60;
        for (i = 0; i < max ; i++) {
            if (LocalDeck[i] == 0) {
                for (j = i + 1; j < 60 ; j++) LocalDeck[j - 1] = LocalDeck[j];
                LocalDeck[59] = 0;
                i--;
                max--;
            }
        }
        
        // CustomGen.R1 and R2 are set before any MasterCardGen call, and for DeckCustom 1 each
        // distinct card ID gets one seed from 10000 to 99999, shared by all its copies.
        if (vrs.Plrs[ID].DeckCustom >= 0) {
            SetCustomRaces(ID);
                
            if (vrs.Plrs[ID].DeckCustom == 1) {
                for (i = 0 ; i < 60 ; i++) GenSeeds[i] = -1;
                for (i = 0 ; i < 60 ; i++) {
                    if (LocalDeck[i] > 0 && GenSeeds[i] < 0) {
                        GenSeeds[i] = (int)Math.floor(Math.random() * 90000) + 10000;

                        for (j = i + 1 ; j < 60 ; j++) {
                            if (LocalDeck[j] == LocalDeck[i]) GenSeeds[j] = GenSeeds[i];
                        }
                    }
                }
            }
        }

        // The card at position i is built into DataMaster[i]; empty positions get CardID 0 in both
        // arrays.
        for (i = 0 ; i < 60 ; i++) {
            if (LocalDeck[i] > 0) {
                MasterCardGen(ID, i, LocalDeck[i]);
            } else {
                vrs.Plrs[ID].DataMaster[i].CardID = 0;
                vrs.Plrs[ID].DeckMaster[i].CardID = 0;
            }
        }
        
        // The flagship goes into slot 73 after slots 0 to 59 are built.
        if (ID == 0 && FlagshipActive) {
            AddPlrFlagship(true);
        }
        
        // AI decks get a merc except in modes 800, 801 and 901. The first pass counts all cards
        // and the cards of type 1.
        if ((GameMode != 800) && (GameMode != 801) && (GameMode != 901)) {
            //a random merc on ai decks
            if (vrs.Plrs[ID].AI) {
                //the merc replaces a random card of type 1 if there is any, otherwise any random card
                int sCtr = 0;
                int cCtr = 0;
                for (i = 0; i < 60 ; i++) {
                    if (vrs.Plrs[ID].DataMaster[i].CardID > 0) {
                        cCtr++;

                        if (vrs.Plrs[ID].DataMaster[i].CrdType == 1) sCtr++;
                    }
                }

                int rndS = 0;
                int mSlot = 0;
                int mID = -1;
                // The merc takes the place of a random type 1 card: with type 1 cards in slots 3,
                // 8 and 15, a draw of 1 picks slot 8, and that card's ID is what the merc is made
                // from. Without type 1 cards any card's slot is picked and mID stays -1.
                if (sCtr > 0) {
                    //rndS is the randomized position among the type 1 cards
                    rndS = (int) Math.floor(Math.random() * sCtr);

                    sCtr = 0;
                    for (i = 0 ; i < 60 ; i++) {
                        if (vrs.Plrs[ID].DataMaster[i].CardID > 0) {
                            cCtr++;

                            if (vrs.Plrs[ID].DataMaster[i].CrdType == 1) {
                                if (rndS == sCtr) {
                                    mSlot = i;
                                    mID = vrs.Plrs[ID].DataMaster[i].CardID;
                                    break;
                                }
                                sCtr++;
                            }
                        }
                    }
                } else {
                    rndS = (int) Math.floor(Math.random() * cCtr);

                    cCtr = 0;
                    for (i = 0 ; i < 60 ; i++) {
                        if (vrs.Plrs[ID].DataMaster[i].CardID > 0) {
                            if (rndS == cCtr) {
                                mSlot = i;
                                break;
                            }
                            cCtr++;
                        }
                    }
                }

                int mrcID = 0;
                // With no card ID to use, IDs are tried at random in the range from BaseID*400+1
                // to BaseID*400+199 (801 to 999 for BaseID 2) until a merc with CardID above 0
                // turns up; there is no limit on attempts.
                if (mID < 0) {
                    int rndmrc = 0;
                    boolean rndfound = false;
                    while (!rndfound) {
                        rndmrc = (vrs.Plrs[ID].BaseID * 400) + (int) Math.floor(Math.random() * 199) + 1;

                        if (vrs.MercData[rndmrc].CardID > 0) {
                            rndfound = true;
                            mrcID = vrs.MercData[rndmrc].CardID;
                        }
                    }
                } else mrcID = mID;

                // MercGen returns three 2-character fields, decoded here with Msc.RndDecr, not
                // FixDecr as in AddPlrMerc.
                String mrc = MrcCrd.MercGen(mrcID, -1, vrs.Plrs[ID].DeckID, -1);

                int mid = Msc.RndDecr(mrc.substring(0, 2));
                int maff = Msc.RndDecr(mrc.substring(2, 4));
                int mval = Msc.RndDecr(mrc.substring(4, 6));

                MrcCrd.MercDataToCard(mid, maff, mval);

                // The replaced slot keeps its DataID, so the Deck indexes built below still match
                // it.
                int dataID = vrs.Plrs[ID].DataMaster[mSlot].DataID;
                vrs.Plrs[ID].DataMaster[mSlot].CopyFromCard(MrcCrd.mercCard);
                vrs.Plrs[ID].DataMaster[mSlot].Mercenary = true;
                vrs.Plrs[ID].DataMaster[mSlot].DataID = dataID;
                vrs.Plrs[ID].DeckMaster[mSlot].CopyFromCard(vrs.Plrs[ID].DataMaster[mSlot]);
            }
        }
        
        // Cards were compacted to the front, so Deck becomes 0 to n-1 followed by -1 entries: a
        // 45-card deck gives Deck[0..44] = 0..44 and a deck count of 45.
        j = 0;
        for (i = 0; i < 60 ; i++) {
            if (LocalDeck[i] == 0) {
                LocalDeck[i] = -1;
            } else {
                LocalDeck[i] = i;
                j++;
            }
        }

        for (i = 0; i < 60 ; i++)
            vrs.Plrs[ID].Deck[i] = LocalDeck[i];
        vrs.Plrs[ID].SetDeckCtr(j);
    }
    
    public static void SetCustomRaces(int ID) {
        // A premade deck is scored per race from vrs.TmpDeck: each card adds 3 to its major race
        // and 1 to a minor race from 1 to 8. Scores start at -1, so races without cards stay below
        // every race that has one.
        if (vrs.Plrs[ID].DeckType == 0) {
            int i = 0;
            int[] rcs = {-1, -1, -1, -1, -1, -1, -1, -1, -1};

            CustomGen.R1 = -1;
            CustomGen.R2 = -1;

            for (i = 0 ; i < 60 ; i++) {
                if (vrs.TmpDeck[i] > 0) {
                    rcs[vrs.CardData[vrs.TmpDeck[i]].MajRace - 1] += 3;
                    if (vrs.CardData[vrs.TmpDeck[i]].MinRace >= 1 && vrs.CardData[vrs.TmpDeck[i]].MinRace <= 8)
                        rcs[vrs.CardData[vrs.TmpDeck[i]].MinRace - 1] = rcs[vrs.CardData[vrs.TmpDeck[i]].MinRace - 1] + 1;
                }
            }
            Util.Trace("premade deck RCs ", Arrays.toString(rcs));

            // R1 is the highest score as a race number from 1; ties go to the lowest race.
            // Example: 40 cards of race 1 and 20 cards of race 3 with minor race 1 give race 1 a
            // score of 139 and race 3 a score of 59, so R1 is 1 and R2 is 3.
            int max = -1;
            for (i = 0 ; i < 9 ; i++) {
                if (rcs[i] > max) {
                    max = rcs[i];
                    CustomGen.R1 = i + 1;
                }
            }

            if (CustomGen.R1 > 0) {
                // R1's score is set to 0, not -1, so a deck with only one race gets R2 equal to
                // R1. An empty deck leaves every score at -1, R1 stays -1, and the else branch
                // sets both to -1.
                rcs[CustomGen.R1 - 1] = 0;
                max = -1;
                for (i = 0 ; i < 9 ; i++) {
                    if (rcs[i] > max) {
                        max = rcs[i];
                        CustomGen.R2 = i + 1;
                    }
                }
            } else {
                CustomGen.R1 = -1;
                CustomGen.R2 = -1;
            }
        } else {
            // For generated decks the races come from the digits of DeckID plus 1, so 36 gives R1
            // 4 and R2 7; an ID of 99 gives 9 for both.
            if (vrs.Plrs[ID].DeckID == 99) {
                CustomGen.R1 = 9;
                CustomGen.R2 = 9;
            } else {
                CustomGen.R1 = (int)Math.floor(vrs.Plrs[ID].DeckID * 0.1) + 1;
                CustomGen.R2 = (int)(vrs.Plrs[ID].DeckID%10) + 1;
            }
        }
    }
    
    public static void DrawHandCards(int ID, int ctr, boolean shuffle) {
        int i = 0;
        // Cards are taken from the end of Deck, so with a deck count of 45 and 7 to draw, the hand
        // gets Deck[44] down to Deck[38] and the deck count becomes 38.
        int dctr = vrs.Plrs[ID].DeckCtr();
        
        // For a reshuffle, hand slots 0 to 7 that hold a card are written into Deck starting at
        // the current count; slot 8, which holds the flagship, is left in the hand.
        if (shuffle) {
            for (i = 0; i < 8; i++) {
                if (vrs.Plrs[ID].Hand[i] >= 0) vrs.Plrs[ID].Deck[dctr + i] = vrs.Plrs[ID].Hand[i];
                vrs.Plrs[ID].Hand[i] = -1;
            }
            
            dctr += vrs.Plrs[ID].HandCtr();
            vrs.Plrs[ID].SetHandCtr(0);
        
            int rnd = 0;
            int mem = 0;
            int j = 0;

            // The same shuffle as in MasterDecksGen, run over all 60 entries including the -1
            // entries, which the next loop then moves to the end.
            for (i = 0; i < 60 ; i++) {
                rnd = (int)Math.floor(Math.random() * (60 - i));
                mem = vrs.Plrs[ID].Deck[rnd];

                for (j = rnd + 1; j < 60 - i; j++) {
                    vrs.Plrs[ID].Deck[j - 1] = vrs.Plrs[ID].Deck[j];
                }
                vrs.Plrs[ID].Deck[(59) - i] = mem;
            }

            int max = 60;
            for (i = 0; i < max ; i++) {
                if (vrs.Plrs[ID].Deck[i] == -1) {
                    for (j = i + 1; j < 60 ; j++) vrs.Plrs[ID].Deck[j - 1] = vrs.Plrs[ID].Deck[j];
                    vrs.Plrs[ID].Deck[59] = -1;
                    i--;
                    max--;
                }
            }
        }

        // A request bigger than the deck is cut to the deck's size; an empty deck draws nothing
        // and leaves a hand count of 0.
        if (ctr > dctr) ctr = dctr;
        
        if (ctr > 0) {
            for (i = 0; i < ctr; i++) {
                vrs.Plrs[ID].Hand[i] = vrs.Plrs[ID].Deck[(dctr) - 1 - i];
                vrs.Plrs[ID].Deck[(dctr) - 1 - i] = -1;
            }
        }

        // The deck count is only rewritten when at least one card was drawn, and hand slots at or
        // past the drawn count are left as they were.
        vrs.Plrs[ID].SetHandCtr(ctr);
        if (ctr > 0) {
            vrs.Plrs[ID].SetDeckCtr(dctr - ctr);
        }
    }
    
    public static void MasterCardGen(int ID, int slot, int crd) {
        // DeckCustom 0 and 1 use CCgen mode 0, unseeded or with the slot's seed; 2 uses mode 1 and
        // 3 uses mode 2, and the result is read from CustomGen.ccgCard. Negative values copy the
        // standard card.
        if (vrs.Plrs[ID].DeckCustom >= 0) {
            if (vrs.Plrs[ID].DeckCustom == 0) CustomGen.CCgen(0, crd, vrs.Plrs[ID].DeckLevel, -1);
            if (vrs.Plrs[ID].DeckCustom == 1) CustomGen.CCgen(0, crd, vrs.Plrs[ID].DeckLevel, GenSeeds[slot]);
            if (vrs.Plrs[ID].DeckCustom == 2) CustomGen.CCgen(1, crd, vrs.Plrs[ID].DeckLevel, -1);
            if (vrs.Plrs[ID].DeckCustom == 3) CustomGen.CCgen(2, crd, vrs.Plrs[ID].DeckLevel, -1);
            
            vrs.Plrs[ID].DataMaster[slot].CopyFromCard(CustomGen.ccgCard);
        } else {
            vrs.Plrs[ID].DataMaster[slot].CopyFromCard(vrs.CardData[crd]);
        }
        
        // For mode 901's opponent, ability 24 is set to 9 when absent, or raised by 9 when present
        // (3 becomes 12), and ability 25 is added with 0 when missing.
        if ((GameMode == 901) && (ID == 1)) {
            int bp = vrs.Plrs[ID].DataMaster[slot].HasAbilID(24);
            if (bp <= 0) bp = 9; else bp = bp + 9;
            vrs.Plrs[ID].DataMaster[slot].AbilModif(false, 24, bp, -1, -1);
            bp = vrs.Plrs[ID].DataMaster[slot].HasAbilID(25);
            if (bp < 0) vrs.Plrs[ID].DataMaster[slot].AbilModif(false, 25, 0, -1, -1);
        }
        
        // DeckMaster is copied only after every change to DataMaster, so both start the battle the
        // same and both take the slot as DataID.
        vrs.Plrs[ID].DeckMaster[slot].CopyFromCard(vrs.Plrs[ID].DataMaster[slot]);
        
        vrs.Plrs[ID].DataMaster[slot].DataID = slot;
        vrs.Plrs[ID].DeckMaster[slot].DataID = slot;
    }
    
    private static void RndEnvGen() {
        int i = 0;
        int j = 0;
        int ctr = 0;
        int rnd = 0;
        
        // The pool holds environment IDs 1 to 11; index 0 is excluded, and 12, the random marker,
        // is outside the array.
        int max = 12;
        boolean[] lst = new boolean[max];
        
        for (i = 0; i < max; i++) lst[i] = true;
        lst[0] = false;
        
        //remove the environments that are incompatible with the fixed ones
        for (i = 0; i < 3; i++) {
            if (RndIDs[i] < max) {
                for (j = 1; j < max; j++) {
                    if (!Ibtl.EnvCompare(RndIDs[i], j)) lst[j] = false;
                }
            }
        }
        
        // Mode 1 never gets environment 11 at random.
        if (GameMode == 1) lst[11] = false;
        
        //select each random env from the pool of acceptable values
        for (i = 0; i < 3; i++) {
            if (RndIDs[i] == max) {
                ctr = 0;
                for (j = 1; j < max; j++) if (lst[j]) ctr++;
                
                if (ctr > 0) {
                    rnd = (int)Math.floor(Math.random() * ctr) + 1;
                    ctr = 0;
                    for (j = 1; j < max; j++) {
                        if (lst[j]) {
                            ctr++;
                            if (ctr == rnd) {
                                RndIDs[i] = j;
                                RndVals[i] = RndEnvValGen(j);
                                break;
                            }
                        }
                    }
                    
                    for (j = 1; j < max; j++) {
                        if (lst[j]) {
                            if (!Ibtl.EnvCompare(RndIDs[i], j)) lst[j] = false;
                        }
                    }
                } else RndIDs[i] = 0;
            }
        }
    }
    
    /**
     * Value ranges match EnvPrep's variants: ID 1 gives 0 to 5, ID 2 gives 0 to 3, IDs 8 and 11
     * give 0 to 2, ID 10 gives 0 or 1, and every other ID gives 0.
     */
    private static int RndEnvValGen(int ID) {
        int val = 0;
        
        if (ID == 1) val = (int)Math.floor(Math.random() * 6);
        if (ID == 2) val = (int)Math.floor(Math.random() * 4);
        if (ID == 8) val = (int)Math.floor(Math.random() * 3);
        if (ID == 10) val = (int)Math.floor(Math.random() * 2);
        if (ID == 11) val = (int)Math.floor(Math.random() * 3);
        
        return val;
    }
}
