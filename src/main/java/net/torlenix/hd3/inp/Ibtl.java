/*
 * Turns mouse hover and clicks on the battle setup screen into changes of the shared battle state
 * in Btl and of screen flow in vrs. Bover records the element under the cursor in vrs.MouseOver: a
 * dialog hit-box while a dialog is open, otherwise the first matching UI element. On panel 2 it
 * also turns the x position into a 0..1 fraction in Btl.SliderMouse. Bclick then dispatches on
 * MouseOver and Btl.SubScreen to one of the BC_ handlers. These edit Btl fields and then call
 * BtlFnc.BattleCheck and Btl.SubScreenData to refresh, or they leave the screen by setting
 * GameStatus 73 with a NextStatus and a zeroed UITimer.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.DeckFnc;
import net.torlenix.hd3.fnc.TctFnc;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

// War Room screen

public class Ibtl {
    /**
     * Returns false when ID equals Cmp, or when ID is 1001 and Cmp is 1300 or 1400; otherwise
     * true. For example (5,5) gives false and (5,3) gives true.
     */
    public static boolean EnvCompare(int ID, int Cmp) {
        boolean valid = true;
        if (ID == Cmp) valid = false; // environment already active
        if (valid && ID == 1001 && (Cmp == 1300 || Cmp == 1400)) valid = false; // environments that exclude each other
        return valid;
    }
    /**
     * Steps the environment in the selected slot to the previous or next id, wrapping within
     * 0..12. It skips any id that EnvCompare rejects against either of the other two slots, and it
     * skips id 11 in game mode 1. The loop always ends, because ids 0 and 12 bypass the comparison
     * and are never 11. Example: other slots 3 and 4, current id 2, next gives 3 (rejected), then
     * 4 (rejected), then 5.
     */
    public static void EnvirValidation(boolean prev) {
        int m = Btl.EnvSlotSelected; // shorthand
        int id = Btl.Envs[m]; // shorthand
        int slotA = 0;
        int slotB = 0;
        boolean valid = false;
        // slotA and slotB hold the ids of the two slots other than m, so a slot is only compared
        // against its neighbours and never against itself.
        if (m == 0) { slotA = Btl.Envs[m + 1]; slotB = Btl.Envs[m + 2]; }
        if (m == 1) { slotA = Btl.Envs[m - 1]; slotB = Btl.Envs[m + 1]; }
        if (m == 2) { slotA = Btl.Envs[m - 2]; slotB = Btl.Envs[m - 1]; }
        if (prev) {
            while (!valid) {
                valid = true;
                id--;
                // Stepping back from 0 wraps to 12, the top id.
                if (id < 0) id = 12;
                if (id != 0 && id != 12) { // None and Everything are always available
                    if (!EnvCompare(id, slotA)) valid = false;
                    if (!EnvCompare(id, slotB)) valid = false;
                }
                if (Btl.GameMode == 1 && id == 11) valid = false; // no super meteors in this mode
            }
            Btl.Envs[m] = id;
        } else {
            while (!valid) {
                valid = true;
                id++;
                if (id > 12) id = 0;
                if (id != 0 && id != 12) { // None and Everything are always available
                    if (!EnvCompare(id, slotA)) valid = false;
                    if (!EnvCompare(id, slotB)) valid = false;
                }
                if (Btl.GameMode == 1 && id == 11) valid = false;
            }
            Btl.Envs[m] = id;
        }
        // The sub-setting range depends on the environment id, so an old value could be out of
        // range for the new id; it restarts at 0.
        Btl.EnvVals[m] = 0; // reset value to 0
    }
    /**
     * Cycles the sub-setting value of the selected slot within min..max, wrapping at either end.
     * It acts only when EnvSettings flags the slot's environment id. A flagged id not listed below
     * keeps min = max = 0, so its value stays 0. Example for id 2 (max 3): moving forward from 3
     * gives 4, which is above max, so the value becomes 0.
     */
    public static void EnvirSettings(boolean prev) {
        int m = Btl.EnvSlotSelected; // shorthand
        // avoid setting sub-settings of other values
        if (Btl.EnvSettings[Btl.Envs[m]]) {
            int min = 0, max = 0;
            // catch ids having sub-settings
            if (Btl.Envs[m] == 1) { min = 0; max = 5; } // drops percent
            if (Btl.Envs[m] == 2) { min = 0; max = 3; } // sector wall power
            if (Btl.Envs[m] == 8) { min = 0; max = 2; } // boss opponents position
            if (Btl.Envs[m] == 10) { min = 0; max = 1; } // bonus
            if (Btl.Envs[m] == 11) { min = 0; max = 2; } // super meteors
            // set new values
            if (prev) {
                Btl.EnvVals[m]--;
                if (Btl.EnvVals[m] < min) { Btl.EnvVals[m] = max; }
            } else {
                Btl.EnvVals[m]++;
                if (Btl.EnvVals[m] > max) { Btl.EnvVals[m] = min; }
            }
        }
    }
    /**
     * Cycles the card set 0..3, wrapping, for game mode 0 or game mode 1 only; any other mode
     * changes nothing.
     */
    public static void GmodeSettings(boolean prev) {
        if (Btl.GameMode == 0) { // single party
            if (prev) {
                Btl.Single_cardset--;
                if (Btl.Single_cardset < 0) { Btl.Single_cardset = 3; }
            } else {
                Btl.Single_cardset++;
                if (Btl.Single_cardset > 3) { Btl.Single_cardset = 0; }
            }
        }
        if (Btl.GameMode == 1) { // unpredictable mode
            if (prev) {
                Btl.Unpred_cardset--;
                if (Btl.Unpred_cardset < 0) { Btl.Unpred_cardset = 3; }
            } else {
                Btl.Unpred_cardset++;
                if (Btl.Unpred_cardset > 3) { Btl.Unpred_cardset = 0; }
            }
        }
    }
    // mouse functions
    public static void Bover (int mx, int my) {
        int i = 0;
        
        // Each dialog hit-box takes 10 ints in Dia.DiaMos, with x, y, width and height at offsets
        // 0..3. Every box is tested with no break, so the last box containing the point wins, and
        // MouseOver becomes 900 plus its index.
        if (vrs.DialogBox > 0) {
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                if (mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] &&
                    my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3]) {
                    vrs.MouseOver = 900 + i;
                }
            }
        } else {
            // Scans the first 130 UI elements and stops at the first active element with a hover
            // area that contains the point.
            for (i = 0; i < 130; i++) {
                if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
                    if (UI.IElem[i].InMoArea(mx, my)) {
                        vrs.MouseOver = UI.IElem[i].MOid;
                        break;
                    }
                }
            }
            // slider "dragging"
            Btl.SliderMouse = -1;
            if (Btl.SubScreen == 2 && vrs.MouseOver == 40) {
                // Maps the x range 1039..1461 to 0..1. For example, mx = 1250 gives 211/422 = 0.5.
                // Outside the slider, SliderMouse stays -1.
                Btl.SliderMouse = (double)(mx - 1039) / 422;
                // clamp values
                if (Btl.SliderMouse < 0) Btl.SliderMouse = 0;
                if (Btl.SliderMouse > 1) Btl.SliderMouse = 1;
            }
        }
    }
    /**
     * Handles the buttons shared by every panel: panel tabs 1..4, simple mode 9, start/load 6,
     * preset 7, and cancel/back 8.
     */
    private static void BC_defaults() {
        // pan select
        if (vrs.MouseOver >= 1 && vrs.MouseOver <= 4) {
            // Tab n opens panel n-1; clicking the tab of the panel that is already open closes it,
            // giving SubScreen -1.
            if (Btl.SubScreen != vrs.MouseOver-1) {
                Btl.SubScreen = vrs.MouseOver-1;
            } else {
                Btl.SubScreen = -1;
            }
            Btl.SubScreenRnd();
            Btl.SubScreenData();
        }
        // simple battle toggle
        if (Btl.SubScreen < 0 && vrs.MouseOver == 9) {
            Setts.SettVals[23] = 1;
            vrs.BattleSetupSimple = true;
            Setts.WriteSettings();
            // time gap
            vrs.GameStatus = 73; vrs.NextStatus = 180; vrs.UITimer = 0;
        }
        // load preset or start battle
        if (vrs.MouseOver == 6) {
            // On the preset panel, id 6 loads the selected preset instead of starting. Only when
            // PresetError is 0 does it switch to panel 0.
            if (Btl.SubScreen == 5) { // load the selected preset
                BtlFnc.LoadPreset();
                Dia.PreRndDia(Dia.BtlPresetFeedback);
                if (BtlFnc.PresetError == 0) {
                    // simulate a "main panel" click
                    Btl.SubScreen = 0;
                    Btl.SubScreenRnd();
                    Btl.SubScreenData();
                }
            } else {
                // check the current battle is allowed
                boolean cont = true;
                // Tactical mode (3) needs a valid race/opponent pair before the battle may start;
                // otherwise a dialog is shown and nothing else happens.
                if (Btl.GameMode == 3 && !TctFnc.ValidOpp(Btl.Tact_currRace, Btl.Tact_currOpp)) {
                    cont = false;
                    Dia.PreRndDia(Dia.BtlInvalidTactical);
                }
                if (cont) {
                    // save pending preset data
                    if (BtlFnc.PresetSave) { BtlFnc.PresetSaveData(); BtlFnc.PresetSave = false; }
                    vrs.AutoTestMode = false;
                    // where to return to after battle
                    if (Btl.EventMode) { vrs.CombatPrevState = 750; } // progression
                    else { vrs.CombatPrevState = 70; } // mainpanel
                    // copy battle data to editor/combat variables
                    Cini.CopyBltData();
                    Cini.PlrPrep();
                    Cini.ComPlrOrder();
                    // next state
                    vrs.GameStatus = 73; vrs.NextStatus = 80; vrs.UITimer = 0;
                }
            }
        }
        // load/save
        if (vrs.MouseOver == 7) {
            // Presets are refused in event mode.
            if (Btl.EventMode) {
                Dia.PreRndDia(Dia.BtlPresetNotAvailable);
            } else {
                if (Btl.SubScreen == 5) { // save directly if preset panel already open
                    BtlFnc.SavePreset();
                    Dia.PreRndDia(Dia.BtlPresetFeedback);
                } else {
                    // Remembers the open panel so that id 8 can return to it from the preset
                    // panel.
                    Btl.PresetPrevPanel = Btl.SubScreen;
                    Btl.SubScreen = 5;
                    Btl.SubScreenRnd();
                    Btl.SubScreenData();
                }
            }
        }
        // load/save cancel
        if (vrs.MouseOver == 8) {
            // On the preset panel, id 8 restores the remembered panel; elsewhere it leaves the
            // screen for state 750 (event mode) or 40.
            if (Btl.SubScreen == 5) {
                Btl.SubScreen = Btl.PresetPrevPanel;
                Btl.SubScreenRnd();
                Btl.SubScreenData();
            } else {
                // save pending preset data
                if (BtlFnc.PresetSave) { BtlFnc.PresetSaveData(); BtlFnc.PresetSave = false; }
                // leave the screen
                vrs.GameStatus = 73; 
                if (Btl.EventMode) { vrs.NextStatus = 750; } // progression
                else { vrs.NextStatus = 40; } // campaign
                vrs.UITimer = 0;
            }
        }
    }
    private static void BC_gamemode() {
        if (vrs.MouseOver == 9) { // battle mode select
            Btl.GameMode--;
            // Game mode wraps within 0..MaxGameModesVar-1. For example, with 4 modes, stepping
            // back from 0 gives 3.
            if (Btl.GameMode < 0) Btl.GameMode = Btl.MaxGameModesVar - 1;
            BtlFnc.BattleCheck();
            Btl.SubScreenData();
        }
        if (vrs.MouseOver == 10) { // battle mode select
            Btl.GameMode++;
            if (Btl.GameMode == Btl.MaxGameModesVar) Btl.GameMode = 0;
            BtlFnc.BattleCheck();
            Btl.SubScreenData();
        }
        if (vrs.MouseOver == 11) { // default mode
            // Ids 11 and 12 call BattleCheck only when DefaultMode actually changes.
            if (!Btl.DefaultMode) {
                Btl.DefaultMode = true;
                BtlFnc.BattleCheck();
            }
        }
        if (vrs.MouseOver == 12) { // default mode
            if (Btl.DefaultMode) {
                Btl.DefaultMode = false;
                BtlFnc.BattleCheck();
            }
        }
        if (vrs.MouseOver == 13 || vrs.MouseOver == 14) { // settings
            if (vrs.MouseOver == 13) GmodeSettings(true);
            if (vrs.MouseOver == 14) GmodeSettings(false);
            BtlFnc.BattleCheck();
            Btl.SubScreenData();
        }
    }
    private static void BC_plrdeck() { // mouse functions
        // choose deck or opp deck toggle
        if (vrs.MouseOver == 9) {
            // The own-deck option needs at least one deck; otherwise a dialog explains why it
            // cannot be chosen.
            if (Plr.DeckCount() > 0) {
                if (Btl.PlrDeckType != 0) {
                    Btl.PlrDeckType = 0;
                    Btl.SubScreenData();
                }
            } else {
                Dia.PreRndDia(Dia.BtlNoDecks);
            }
        }
        if (vrs.MouseOver == 10) {
            if (Btl.PlrDeckType != 1) {
                Btl.PlrDeckType = 1;
                Btl.SubScreenData();
            }
        }
        // player deck
        if (Btl.PlrDeckType == 0) {
            // show deck list
            if (vrs.MouseOver == 11) {
                // The deck list opens with offset -1 and returns to state 70.
                vrs.GameStatus = 73; vrs.NextStatus = 50; vrs.UITimer = 0;
                Dck.DeckListOffset = -1;
                Dck.DeckListPrevState = 70; // "return to" state for mainpanel
            }
            // edit deck
            if (vrs.MouseOver == 12) {
                vrs.EditMode = 1;
                DeckFnc.EditPrep();
                vrs.GameStatus = 73; vrs.NextStatus = 60; vrs.UITimer = 0;
                vrs.EditPrevState = 70; // "return to" state for this panel
            }
            // flagship choice
            if (vrs.MouseOver == 13 && Btl.DefaultMode) {
                if (Plr.Level() < 5) { // flagship not unlocked yet
                    Dia.PreRndDia(Dia.BtlFlagshipUnlock);
                } else {
                    vrs.GameStatus = 73; vrs.NextStatus = 110; vrs.UITimer = 0;
                    Flg.FlagEditReturnStatus = 70; // "return to" state for this panel
                }
            }
            // boosts choice
            if (vrs.MouseOver == 14 && Btl.DefaultMode) {
                if (Plr.Level() < 18) { // boosts not unlocked yet
                    Dia.PreRndDia(Dia.BtlBoostsUnlock);
                } else {
                    vrs.GameStatus = 73; vrs.NextStatus = 120; vrs.UITimer = 0;
                    Bst.ScreenReturnStatus = 70; // "return to" state for this panel
                }
            }
            // mercenary choice
            if (vrs.MouseOver == 15 && Btl.DefaultMode) {
                if (Plr.Level() < 16) { // mercs not unlocked yet
                    Dia.PreRndDia(Dia.BtlMercsUnlock);
                } else {
                    vrs.GameStatus = 73; vrs.NextStatus = 140; vrs.UITimer = 0;
                    Mrc.ScreenReturnStatus = 70; // "return to" state for this panel
                }
            }
        }
        // opp deck (random generated)
        if (Btl.PlrDeckType == 1) {
            if (vrs.MouseOver >= 11 && vrs.MouseOver <= 20) { // click on number 0-9 <<-- first digit
                // Ids 11..20 set the tens digit and keep the ones digit. Example: ID 47, click 13
                // gives 7 + 20 = 27.
                Btl.PlrGenDeckID = (Btl.PlrGenDeckID % 10) + (10 * (vrs.MouseOver-11));
            }
            if (vrs.MouseOver >= 21 && vrs.MouseOver <= 30) { // click on number 0-9 <<-- second digit
                // Ids 21..30 set the ones digit and keep the tens digit. Example: ID 47, click 25
                // gives 40 + 4 = 44.
                Btl.PlrGenDeckID = ((int)Math.floor(Btl.PlrGenDeckID * 0.1F) * 10) + (vrs.MouseOver-21);
            }
            if (vrs.MouseOver == 31) { // previous tactic
                Btl.PlrGenTactic--;
                // Tactic wraps within 0..4.
                if (Btl.PlrGenTactic < 0) Btl.PlrGenTactic = 4;
                Btl.SubScreenData();
            }
            if (vrs.MouseOver == 32) { // next tactic
                Btl.PlrGenTactic++;
                if (Btl.PlrGenTactic >= 5) Btl.PlrGenTactic = 0;
                Btl.SubScreenData();
            }
        }
    }
    private static void BC_opponents() {
        // scrolling opp deck ids
        if (vrs.MouseOver >= 9 && vrs.MouseOver <= 18) {
            // The ten buttons 9..18 mean different things per mode. In mode 2 they pick a
            // mercenary race and clear the boss and level to -1. In mode 3 they pick a tactical
            // race, its initial opponent and difficulty, and set the deck id to race*10. In other
            // modes they set the tens digit of the selected opponent's deck id.
            if (Btl.GameMode == 2) {
                Btl.Merc_currRace = vrs.MouseOver-9;
                Btl.Merc_currBoss = -1;
                Btl.Merc_currLvl = -1;
                BtlFnc.BattleCheck();
            } else if (Btl.GameMode == 3) {
                Btl.Tact_currRace = vrs.MouseOver-9;
                Btl.Tact_currOpp = TctFnc.InitialOppSelection(Btl.Tact_currRace);
                Btl.Tact_currDiff = TctFnc.DiffTier(Btl.Tact_currOpp, Btl.Tact_currRace);
                Btl.OppDeckIDs[Btl.OppSelected] = Btl.Tact_currRace*10;
            } else { Btl.OppDeckIDs[Btl.OppSelected] = (Btl.OppDeckIDs[Btl.OppSelected] % 10) + (10 * (vrs.MouseOver-9)); }
        }
        if (vrs.MouseOver >= 19 && vrs.MouseOver <= 28) {
            // Ids 19..28 set the ones digit of the selected opponent's deck id, in the same way as
            // the player's generated id.
            Btl.OppDeckIDs[Btl.OppSelected] = ((int)Math.floor(Btl.OppDeckIDs[Btl.OppSelected] * 0.1F) * 10) + (vrs.MouseOver-19);
        }
        // scrolling opp deck level
        if (vrs.MouseOver == 29 || vrs.MouseOver == 30) {
            if (Btl.GameMode == 2) {
                // determine scroll steps
                int step = 3;
                if (vrs.CtrlDown) step = 15;
                // determine maximums
                int max = 150;
                // For a specific boss (not 0 or 200), the cap is (decoded boss level - 1)*3,
                // raised to floor(player level / 9)*3 if that is higher. Example: boss level 20
                // and player level 40 give 57 and 12, so max is 57.
                if (Btl.Merc_currBoss > 0 && Btl.Merc_currBoss != 200) {
                    max = (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currBoss]) -1)*3;
                    int plrlvl = (int)Math.floor(Plr.Level() / 9.0) *3;
                    if (max < plrlvl) max = plrlvl;
                }
                if (vrs.MouseOver == 29) {
                    // A level below one step snaps to 0 before wrapping. Going below 0, including
                    // from the cleared value -1, wraps to max.
                    if (Btl.Merc_currLvl > 0 && Btl.Merc_currLvl < step) { Btl.Merc_currLvl = 0; }
                    else { Btl.Merc_currLvl -= step; }
                    if (Btl.Merc_currLvl < 0) Btl.Merc_currLvl = max; // skip to max
                } else {
                    // Near the top the level snaps to max before wrapping; going past max wraps to
                    // 0.
                    if (Btl.Merc_currLvl > max-step && Btl.Merc_currLvl < max) { Btl.Merc_currLvl = max; }
                    else { Btl.Merc_currLvl += step; }
                    if (Btl.Merc_currLvl > max) Btl.Merc_currLvl = 0; // skip to min
                }
                // Rounds down to a multiple of 3. For example, -1 stepped up by 3 gives 2, which
                // is lowered to 0.
                while (Btl.Merc_currLvl%3 != 0) { Btl.Merc_currLvl--; } // must be a multiple of 3
            } else {
                // determine scroll steps
                int step = 5;
                if (vrs.CtrlDown) step = 25;
                // decrypt level
                int oppDlvl = Msc.RndDecr(Btl.OppDeckLvls[Btl.OppSelected]);
                if (vrs.MouseOver == 29) {
                    if (oppDlvl > 0 && oppDlvl < step) { oppDlvl = 0; } else { oppDlvl -= step; }
                    if (oppDlvl < 0) oppDlvl = 150;
                } else {
                    if (oppDlvl > 150-step && oppDlvl < 150) { oppDlvl = 150; } else { oppDlvl += step; }
                    if (oppDlvl > 150) oppDlvl = 0;
                }
                // save encrypted value
                Btl.OppDeckLvls[Btl.OppSelected] = Msc.RndEncr(oppDlvl);
            }
            BtlFnc.BattleCheck();
        }
        // opp deck level slider
        if (vrs.MouseOver == 31) {
            // Marks the level slider as active; Bclick resets SliderID to -1 before every
            // dispatch.
            Btl.SliderID = 0;
        }
        // switch between multiple enemies at once
        if (vrs.MouseOver >= 32 && vrs.MouseOver <= 34 && Btl.OppSelected != vrs.MouseOver-32) {
            Btl.OppSelected = vrs.MouseOver-32;
            Btl.SubScreenData();
        }
        // scrolling tactical opponents and merc bosses: all mercs -> boss at the end of list
        if (vrs.MouseOver == 35 || vrs.MouseOver == 36) {
            if (Btl.GameMode == 3) {
                int newopp = -1;
                if (vrs.MouseOver == 35) { newopp = TctFnc.OppScrolling(Btl.Tact_currRace, Btl.Tact_currOpp, true); } // true = decrement scrolling
                else { newopp = TctFnc.OppScrolling(Btl.Tact_currRace, Btl.Tact_currOpp, false); } // false = increment scrolling
                Btl.Tact_currOpp = newopp;
                Btl.Tact_currDiff = TctFnc.DiffTier(Btl.Tact_currOpp, Btl.Tact_currRace);
                // A tactical opponent's level follows its difficulty tier: 50 + 25*tier, so tier 2
                // gives 100.
                Btl.OppDeckLvls[Btl.OppSelected] = Msc.RndEncr(50 + 25*Btl.Tact_currDiff);
            } else if (Btl.Merc_currRace == 9) { // only one possible option, no need to scroll
                // Race 9 toggles only between 0 and 200.
                if (Btl.Merc_currBoss == 0) { Btl.Merc_currBoss = 200; }
                else { Btl.Merc_currBoss = 0; }
                Btl.Merc_currLvl = 0;
            } else {
                if (vrs.MouseOver == 35) {
                    // Merc_currBoss is 0, 200, or 400*race + boss index 1..199. Going back, index
                    // 1 moves to 0, 0 moves to 200, and otherwise the search goes down past bosses
                    // whose decoded level is 0, falling to 0 if none is found.
                    if (Btl.Merc_currBoss%400 == 1) {
                        Btl.Merc_currBoss = 0;
                    } else if (Btl.Merc_currBoss == 0) {
                        Btl.Merc_currBoss = 200;
                    } else {
                        int bossID = Btl.Merc_currBoss%400;
                        // From 200 the search starts at the top of the boss list, so the first
                        // candidate is index 199.
                        if (Btl.Merc_currBoss == 200) bossID = 200; // wrap to end of list if all bosses chosen
                        bossID--;
                        while (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currRace*400 + bossID]) == 0) { // skip bosses without a level
                            bossID--;
                            if (bossID == 0) break;
                        }
                        if (bossID == 0) { Btl.Merc_currBoss = 0; } else { Btl.Merc_currBoss = 400*Btl.Merc_currRace + bossID; }
                    }
                } else {
                    // Going forward, 200 moves to 0, index 199 moves to 200, and otherwise the
                    // search goes up past bosses with level 0, ending at 200 if none is found.
                    if (Btl.Merc_currBoss == 200) {
                        Btl.Merc_currBoss = 0;
                    } else if (Btl.Merc_currBoss%400 == 199) {
                        Btl.Merc_currBoss = 200;
                    } else {
                        int bossID = Btl.Merc_currBoss%400;
                        bossID++;
                        while (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currRace*400 + bossID]) == 0) {
                            bossID++;
                            if (bossID == 200) break;
                        }
                        if (bossID == 200) { Btl.Merc_currBoss = 200; } else { Btl.Merc_currBoss = 400*Btl.Merc_currRace + bossID; }
                    }
                }
                // The level becomes -1 after a boss change, so the level buttons then start from 0
                // or from max.
                Btl.Merc_currLvl = -1;
                BtlFnc.BattleCheck();
            }
        }
        // actual function for the slider (determines the mouse position on the slider)
        if (vrs.MouseOver == 40) {
            if (Btl.GameMode == 2) {
                // determine maximums
                int max = 150;
                if (Btl.Merc_currBoss > 0 && Btl.Merc_currBoss != 200) {
                    // Uses the same boss-based cap as the level buttons.
                    max = (Msc.RndDecr(Plr.MercBossLvls[Btl.Merc_currBoss]) -1)*3;
                    int plrlvl = (int)Math.floor(Plr.Level() / 9.0) *3;
                    if (max < plrlvl) max = plrlvl;
                }
                // determine slider value
                int val = 3 * (int)Math.round(Btl.SliderMouse * (150.0/3));
                // clamping to the max value
                if (val > max) val = max;
                Btl.Merc_currLvl = val;
            } else {
                // determine slider value
                int val = (int)Math.round(Btl.SliderMouse * 150);
                // save encrypted value
                Btl.OppDeckLvls[Btl.OppSelected] = Msc.RndEncr(val);
            }
        }
    }
    private static void BC_environments() {
        // Ids 13..15 select environment slot 0..2.
        if (vrs.MouseOver >= 13 && vrs.MouseOver <= 15 && Btl.EnvSlotSelected != vrs.MouseOver-13) {
            Btl.EnvSlotSelected = vrs.MouseOver-13;
            Btl.SubScreenData();
        }
        // change environment
        if (vrs.MouseOver == 16 || vrs.MouseOver == 17) {
            if (vrs.MouseOver == 16) EnvirValidation(true);
            if (vrs.MouseOver == 17) EnvirValidation(false);
            BtlFnc.BattleCheck();
            Btl.SubScreenData();
        }
        // change environment's setting
        if (vrs.MouseOver == 18 || vrs.MouseOver == 19) {
            if (vrs.MouseOver == 18) EnvirSettings(true);
            if (vrs.MouseOver == 19) EnvirSettings(false);
            BtlFnc.BattleCheck();
            Btl.SubScreenData();
        }
    }
    private static void BC_presets() {
        if (Btl.SubScreen == 5) { // load/save
            // Ids 9..32 select preset 0..23.
            if (vrs.MouseOver >= 9 && vrs.MouseOver <= 32 && Btl.PresetSelected != vrs.MouseOver-9) Btl.PresetSelected = vrs.MouseOver-9;
        }
    }
    // key/mouse up/down
    public static void Key_up(int key) {
        // Key code 0 closes any open dialog.
        if (key == 0) vrs.DialogBox = 0;
    }
    public static void Bclick() {
        // dialog box position on the screen is determined in the rdr package
        if (vrs.DialogBox > 0) {
            // While a dialog is open, only its first hit-box (id 900) closes it; every other click
            // is ignored.
            if (vrs.MouseOver == 900) vrs.DialogBox = 0;
        } else {
            // mouse functions
            Btl.SliderID = -1; // reset slider value
            // part of any "subscreen"
            if (vrs.MouseOver >= 1 && vrs.MouseOver <= 9) BC_defaults();
            // game mode
            if (Btl.SubScreen == 0) BC_gamemode();
            // player deck
            if (Btl.SubScreen == 1) BC_plrdeck();
            // opponent deck
            if (Btl.SubScreen == 2) BC_opponents();
            // environments
            if (Btl.SubScreen == 3) BC_environments();
            // presets
            if (Btl.SubScreen == 5) BC_presets();
        }
    }
}
