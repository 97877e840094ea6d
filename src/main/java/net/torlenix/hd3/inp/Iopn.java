/*
 * Handles hover and click input on the combat opening screen. Bover sets vrs.MouseOver the same
 * way as the merc creator screen does: dialog buttons from 900, then UI elements, then popup
 * buttons from 400. Bclick acts on that id: it opens hand, flag, booster and merc popups, runs
 * mulligans, switches to the booster or merc screens and starts combat. Starting always goes
 * through FinalCombatInit, either directly or after the last-use booster warning is confirmed.
 * Cini.GameMode 801 blocks booster and merc changes and both screen switches with the
 * OpeningGateArea dialog.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.DeckGen;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

/**
 * Mouse methods for the combat opening screen
 */

public class Iopn {

	/**
	 * Set when the popup action removes a booster from its slot. FinalCombatInit saves the booster
	 * data and clears the flag, so several removals lead to a single save.
	 */
	private static boolean SaveBsts = false;

	public static void Bover(int mx, int my) {
        int i = 0;

        // While a dialog is open, only dialog buttons are hit-tested, using 10 ints per button in
        // Dia.DiaMos with x, y, width and height first. The highest matching index wins.
        if (vrs.DialogBox > 0) {
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                if ((mx >= Dia.DiaMos[i * 10]) &&
                        (mx < (Dia.DiaMos[i * 10] + Dia.DiaMos[(i * 10) + 2])) &&
                        (my >= Dia.DiaMos[(i * 10) + 1]) &&
                        (my < (Dia.DiaMos[(i * 10) + 1] + Dia.DiaMos[(i * 10) + 3]))) {
                    vrs.MouseOver = 900 + i;
                }
            }

            return;
        }

        // The first active UI element whose mouse-over area contains the point supplies the id.
        for (i = 0; i < 130; i++) {
            if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
                if (UI.IElem[i].InMoArea(mx, my)) {
                    vrs.MouseOver = UI.IElem[i].MOid;

                    break;
                }
            }
        }

        // Popup buttons override UI elements. Pop.BtnCoords holds 9 ints per button, the button
        // number followed by x, y, width and height, and each button maps to id 400 plus its
        // number.
        if (Pop.Active) {
            for (i = 0; i < Pop.BtnCtr; i++) {
                if ((mx >= Pop.BtnCoords[i * 9 + 1]) &&
                        (mx < (Pop.BtnCoords[(i * 9) + 1] + Pop.BtnCoords[(i * 9) + 3])) &&
                        (my >= Pop.BtnCoords[(i * 9) + 2]) &&
                        (my < (Pop.BtnCoords[(i * 9) + 2] + Pop.BtnCoords[(i * 9) + 4]))) {
                    vrs.MouseOver = 400 + Pop.BtnCoords[i * 9];
                }
            }
        }
    }

    private static void FinalCombatInit() {
        // Combat setup runs first; then status 83 with next status 90 and a zeroed UI timer
        // switches the screen. Booster data is saved only if a slot was cleared here.
        Cini.CombatIni();
        vrs.GameStatus = 83;
        vrs.NextStatus = 90;
        vrs.UITimer = 0;

        //Save boosters
        if (SaveBsts) {
            Plr.FullBoostDataString(false);
            SaveBsts = false;
        }
    }

    //** MOUSE-CLICK ******************************************************************************************************
	public static void Bclick() {
        int i = 0;

        if (vrs.DialogBox > 0) {

            //booster use spends all uses
            if (vrs.DialogBox == Dia.OpeningBoostUses) {
                vrs.DialogBox = 0;

                if (vrs.MouseOver == 901) {
                    FinalCombatInit();
                }
            } else {
                // Other dialogs close only on their first button.
                if (vrs.MouseOver == 900) {
                    vrs.DialogBox = 0;
                }
            }
        } else {
            if (Pop.Active) {
                // An open popup survives only clicks on ids 10 to 39 and the scroll buttons 400
                // and 401. Any other click, including the action button 410, closes it before the
                // matching handler runs.
                if (((vrs.MouseOver < 10) || (vrs.MouseOver > 39)) && (vrs.MouseOver != 400) && (vrs.MouseOver != 401)) {
                    Pop.Active = false;
                }

                // Clicks on an empty booster slot, or on the merc slot with no merc, also close
                // it, because those handlers open nothing new.
                if (Pop.Active && (vrs.MouseOver >= 20) && (vrs.MouseOver <= 22) && (Plr.ActBsts[vrs.MouseOver - 20] < 0)) {
                    Pop.Active = false;
                }

                if (Pop.Active && (vrs.MouseOver == 30) && (vrs.OpenMercID < 0)) {
                    Pop.Active = false;
                }
            }

            //Hand
            if ((vrs.MouseOver >= 10) && (vrs.MouseOver <= 16)) {
                // A different card, or a popup from another source, renders a new popup; clicking
                // the card already shown only reopens it.
                if ((Pop.SrcType != Pop.SrcOpenHand) || (Pop.SrcID != vrs.MouseOver - 10)) {
                    Pop.SrcType = Pop.SrcOpenHand;
                    Pop.SrcID = vrs.MouseOver - 10;
                    Pop.Owner = -1;
                    Pop.RndPop((boolean)true);
                } else {
                    if (!Pop.Active) {
                        Pop.Active = true;
                    }
                }
            }

            //Flags
            if (vrs.MouseOver == 18) {
                if (Pop.SrcID != 73) {
                    Pop.SrcType = Pop.SrcOpenFlag;
                    Pop.SrcID = 8;
                    Pop.Owner = -1;
                    Pop.RndPop((boolean)true);
                } else {
                    if (!Pop.Active) {
                        Pop.Active = true;
                    }
                }
            }

            //Mulligan
            if (vrs.MouseOver == 1) {
                // Sets the hand size for the redraw: the first mulligan keeps the current count
                // and each later one draws one fewer, never below 3. With 7 cards the sizes run 7,
                // 6, 5, 4, 3, 3.
                int newctr = vrs.Plrs[vrs.OpenPlr].HandCtr();

                if (!vrs.Plrs[vrs.OpenPlr].FirstMull) {
                    newctr--;
                }

                if (newctr < 3) {
                    newctr = 3;
                }

                // In game mode 1, the first 7 deck and data entries and all 8 hand slots are
                // cleared and a fresh draw is generated before dealing. Other modes deal with
                // DrawHandCards' last argument set to true.
                if (Btl.GameMode == 1) {
                    for (i = 0; i < 7; i++) {
                        vrs.Plrs[vrs.OpenPlr].DeckMaster[i].CardID = 0;
                        vrs.Plrs[vrs.OpenPlr].DataMaster[i].CardID = 0;
                    }

                    for (i = 0; i < 8; i++) {
                        vrs.Plrs[vrs.OpenPlr].Hand[i] = -1;
                    }

                    DeckGen.UnpredictableDraws(vrs.OpenPlr, vrs.Plrs[vrs.OpenPlr].DeckID, newctr, 1);
                    Cini.DrawHandCards(vrs.OpenPlr, newctr, false);
                } else {
                    Cini.DrawHandCards(vrs.OpenPlr, newctr, true);
                }

                // Marks the first mulligan as used and restarts the opening animation under status
                // 84.
                vrs.Plrs[vrs.OpenPlr].FirstMull = false;
                vrs.OpenAnimRender = false;
                vrs.OpenAnimTimer = 0.0;
                vrs.GameStatus = 84;
            }

            //Start the game
            if (vrs.MouseOver == 2) {

                //Warn if an active booster is on its last use
                boolean showWarning = false;
                // The warning applies only outside mode 801 with Cini.DefaultMode set. Empty
                // slots, booster ids outside 0 to 20 and inactive boosters are skipped, and a
                // decoded UsesLeft of 1 or less triggers the warning.
                if (Cini.GameMode != 801 && Cini.DefaultMode) {
                    for (i = 0; i < 3; i++) {
                        int b = Plr.ActBsts[i];
                        if (b < 0 || b >= 21) continue;
                        if (!Plr.Boosts[b].Active) continue;
                        if (Msc.RndDecr(Plr.Boosts[b].UsesLeft) <= 1) {
                            showWarning = true;
                        }
                    }
                }

                if (showWarning) {
                    Dia.PreRndDia(Dia.OpeningBoostUses);
                } else {
                    FinalCombatInit();
                }
            }

            //Move to Boosters screen
            if (vrs.MouseOver == 3) {
                // Outside mode 801, status 83 leads to screen 120, and Bst.ScreenReturnStatus 80
                // brings the player back here.
                if (Cini.GameMode == 801) {
                    Dia.PreRndDia(Dia.OpeningGateArea);
                } else {
                    vrs.GameStatus = 83;
                    vrs.NextStatus = 120;
                    vrs.UITimer = 0;
                    Bst.ScreenReturnStatus = 80;
                }
            }

            //Merc slot: ctrl-click removes the merc, click shows it
            if (vrs.MouseOver == 30) {
                // Ctrl-click removes the merc only when no popup is open; with a popup open, the
                // click falls through to showing the merc card.
                if ((vrs.OpenMercID >= 0) && vrs.CtrlDown && !Pop.Active) {
                    if (Cini.GameMode == 801) {
                        Dia.PreRndDia(Dia.OpeningGateArea);
                    } else {
                        vrs.OpenMercID = -1;
                        vrs.OpenMercDat = "";
                        Mrc.SelectedMerc = -1;
                    }
                } else {
                    if (vrs.OpenMercID >= 0) {
                        Pop.SrcType = Pop.SrcOpenMerc;
                        Pop.SrcID = 0;
                        Pop.RndPop((boolean)true);
                    }
                }
            }

            //Move to Merc screen
            if (vrs.MouseOver == 31) {
                if (Cini.GameMode == 801) {
                    Dia.PreRndDia(Dia.OpeningGateArea);
                } else {
                    vrs.GameStatus = 83;
                    vrs.NextStatus = 140;
                    vrs.UITimer = 0;
                    // Return status 80 makes the merc screen hand its selected merc back through
                    // vrs.OpenMercID and vrs.OpenMercDat when it exits.
                    Mrc.ScreenReturnStatus = 80;
                }
            }

            //Boosters ----------------------------------------------------------------------
            if ((vrs.MouseOver >= 20) && (vrs.MouseOver <= 22)) {
                int slt = vrs.MouseOver - 20;

                // In mode 801 any assigned booster slot opens its popup; in other modes the
                // booster must also be active.
                if (Plr.ActBsts[slt] >= 0) {
                    if (Cini.GameMode == 801) {
                        Pop.SrcType = Pop.SrcBoostOpening;
                        Pop.SrcID = slt;
                        Pop.RndPop((boolean)true);

                    } else {
                        if (Plr.Boosts[Plr.ActBsts[slt]].Active) {
                            Pop.SrcType = Pop.SrcBoostOpening;
                            Pop.SrcID = slt;
                            Pop.RndPop((boolean)true);
                        }
                    }
                }
            }

            //Popup-specific ---------------------------------------------------
            //Popup scroll
            if (vrs.MouseOver == 400) {
                if (Pop.SrcType == Pop.SrcOpenHand) {
                    Pop.SrcID--;
                    Pop.Owner = -1;
                    Pop.RndPop((boolean)true);
                }

                if (Pop.SrcType == Pop.SrcBoostOpening) {
                    int newID = 0;
                    // Keeps the last active booster slot below the current one. From slot 2 with
                    // slots 0 and 1 active, it moves to 1; with none active, it lands on slot 0.
                    for (i = 0; i < Pop.SrcID; i++) {
                        if (Plr.ActBsts[i] >= 0) {
                            if (Plr.Boosts[Plr.ActBsts[i]].Active) {
                                newID = i;
                            }
                        }
                    }

                    Pop.SrcID = newID;
                    Pop.RndPop((boolean)true);
                }
            }

            if (vrs.MouseOver == 401) {
                if (Pop.SrcType == Pop.SrcOpenHand) {
                    Pop.SrcID++;
                    Pop.Owner = -1;
                    Pop.RndPop((boolean)true);
                }

                if (Pop.SrcType == Pop.SrcBoostOpening) {
                    int newID = 0;
                    // Scans down from slot 2, so the last match is the nearest active slot above
                    // the current one; if there is none, the popup goes to slot 0.
                    for (i = 2; i > Pop.SrcID; i--) {
                        if (Plr.ActBsts[i] >= 0) {
                            if (Plr.Boosts[Plr.ActBsts[i]].Active) {
                                newID = i;
                            }
                        }
                    }

                    Pop.SrcID = newID;
                    Pop.RndPop((boolean)true);
                }
            }

            //Popup action
            if (vrs.MouseOver == 410) {
                // The action removes the shown booster from its slot and flags a save. For other
                // popup sources, it takes the merc out of the match and clears the merc screen
                // selection. Mode 801 blocks both.
                if (Cini.GameMode == 801) {
                    Dia.PreRndDia(Dia.OpeningGateArea);
                } else {
                    if (Pop.SrcType == Pop.SrcBoostOpening) {
                        Plr.ActBsts[Pop.SrcID] = -1;
                        SaveBsts = true;
                    } else {
                        vrs.OpenMercID = -1;
                        vrs.OpenMercDat = "";
                        Mrc.SelectedMerc = -1;
                    }
                }
            } //End of popups
        }
    }
}
