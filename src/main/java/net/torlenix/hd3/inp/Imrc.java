/*
 * Handles hover and click input on the merc creator screen. Bover turns the cursor position into a
 * numeric id in vrs.MouseOver. It checks dialog buttons first (ids 900 and up), then the 130 UI
 * elements, then popup buttons (ids 400 and up). Bclick later dispatches on that id to the dialog,
 * popup or screen handlers. The handlers edit the 35 encoded merc slots in Mrc.MercIDs, MercAffs
 * and MercVals, read through Msc.RndDecr, where a decoded ID of 0 marks a free slot. They also
 * charge or refund merc tokens and set Mrc.MrcSave so that leaving the screen writes the merc data
 * back.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

/**
 * MouseOver-click methods for the Merc creator screen
 */

public class Imrc {

//~ Static fields/initializers ---------------------------------------------------------------------------------------

	private static boolean ModifiedMerc = false;

//~ Methods ----------------------------------------------------------------------------------------------------------

	public static void Bover(int mx, int my) {
        int i = 0;

        // While a dialog is open, only its buttons are hit-tested and the rest of the screen is
        // ignored. Each button takes 10 ints in Dia.DiaMos, with x, y, width and height at offsets
        // 0 to 3. The loop has no break, so with overlapping buttons the highest index wins.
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

        // The first active element whose mouse-over area contains the point wins, and its MOid
        // becomes the hover id.
        for (i = 0; i < 130; i++) {
            if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
                if (UI.IElem[i].InMoArea(mx, my)) {
                    vrs.MouseOver = UI.IElem[i].MOid;

                    break;
                }
            }
        }

        // Popup buttons are tested after the UI elements, so they override them. Each takes 9 ints
        // in Pop.BtnCoords: the button number at offset 0, then x, y, width and height at 1 to 4.
        // Button 0 yields id 400 and button 1 yields id 401.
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

    private static void BC_dialogs() {
        // Only the first dialog button (id 900) closes the dialog; other dialog buttons do nothing
        // here.
        if (vrs.MouseOver == 900) {
            vrs.DialogBox = 0;
        }
    }

    /**
     * Handles ids below 400. The ids tested here do not overlap, so at most one branch acts per
     * click; the regenerate id 210 splits its cost check and its action into an if/else.
     */
    private static void BC_uiBtns() {

        //Open creation view
        if (vrs.MouseOver == 1) {
            Mrc.MrcScreenMode = 1;
        }

        //Exit MRC with return
        if (vrs.MouseOver == 2) {
            // Pending merc changes are written before leaving, and the flag is cleared so they are
            // not written twice.
            if (Mrc.MrcSave) {
                MrcCrd.GenMercData((boolean)true);
                Mrc.MrcSave = false;
            }

            Stats.UpdateStats(3, -1);
            vrs.GameStatus = 143;
            vrs.NextStatus = Mrc.ScreenReturnStatus;
            vrs.UITimer = 0;

            //Try to open Merc
            if (Mrc.ScreenReturnStatus == 80) {
                // Status 80 is the value Iopn sets before opening this screen, so the chosen merc
                // is handed back to it. Each merc takes 6 chars of Plr.MercCards_PUB, so
                // SelectedMerc 3 reads chars 18 to 23.
                if (Mrc.SelectedMerc >= 0) {
                    vrs.OpenMercID = Mrc.SelectedMerc;
                    vrs.OpenMercDat = Plr.MercCards_PUB.substring(vrs.OpenMercID * 6, (vrs.OpenMercID * 6) + 6);
                } else {
                    vrs.OpenMercID = -1;
                    vrs.OpenMercDat = "";
                }
            }
        }

        //Mercenary Cards
        if ((vrs.MouseOver >= 10) && (vrs.MouseOver <= 44)) {
            // Ids 10 to 44 map to slots 0 to 34, and empty slots ignore the click. Ctrl-click
            // toggles the slot as the selected merc; a plain click opens its card popup.
            int merc = vrs.MouseOver - 10;

            if (Msc.RndDecr(Mrc.MercIDs[merc]) > 0) {
                if (vrs.CtrlDown) {
                    if (Mrc.SelectedMerc == merc) {
                        Mrc.SelectedMerc = -1;
                    } else {
                        Mrc.SelectedMerc = merc;
                    }
                } else {
                    MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[merc]), Msc.RndDecr(Mrc.MercAffs[merc]), Msc.RndDecr(Mrc.MercVals[merc]));
                    Pop.SrcType = Pop.SrcMercScreen;
                    Pop.SrcID = merc;
                    Pop.RndPop((boolean)true);
                }
            }
        }

        //Back to full list from creation
        if (vrs.MouseOver == 100) {
            Mrc.MrcScreenMode = 0;
            Mrc.MercRenders();
        }

        //Creation attempt
        if ((vrs.MouseOver >= 101) && (vrs.MouseOver < 104)) {

            //Full already
            int ctr = 0;

            // Counts occupied slots; if all 35 are used, the attempt stops before any tokens are
            // spent.
            for (int i = 0; i < 35; i++) {
                if (Msc.RndDecr(Mrc.MercIDs[i]) > 0) {
                    ctr++;
                }
            }

            if (ctr == 35) {
                Dia.PreRndDia(Dia.MercSpaceError);
            } else {
                // Ids 101 to 103 pick cost tier 0 to 2 in Mrc.MrcCosts, and the same tier index is
                // passed to MercGen below.
                if (Plr.MercTokens() < Msc.RndDecr(Mrc.MrcCosts[vrs.MouseOver - 101])) {
                    Dia.PreRndDia(Dia.MercTokenError);
                } else {
                    Plr.ModMercTokens(-Msc.RndDecr(Mrc.MrcCosts[vrs.MouseOver - 101]));

                    // MercGen returns 6 chars, which are split below into three 2-char parts.
                    // Tokens have already been deducted at this point.
                    String rndMrc = MrcCrd.MercGen(-1, vrs.MouseOver - 101, Mrc.CreateSelectedRace, -1);
                    Stats.AdjustStat(62, 1); //created merc
                    int slt = -1;

                    //Select first free slot
                    for (int i = 0; i < 35; i++) {
                        if (Msc.RndDecr(Mrc.MercIDs[i]) == 0) {
                            slt = i;

                            break;
                        }
                    }

                    // slt cannot be -1 here, because the count above found fewer than 35 occupied
                    // slots, so a free one exists.
                    Mrc.MercIDs[slt] = rndMrc.substring(0, 2);
                    Mrc.MercAffs[slt] = rndMrc.substring(2, 4);
                    Mrc.MercVals[slt] = rndMrc.substring(4, 6);
                    MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[slt]), Msc.RndDecr(Mrc.MercAffs[slt]), Msc.RndDecr(Mrc.MercVals[slt]));
                    Pop.SrcType = Pop.SrcMercCreate;
                    Pop.SrcID = slt;
                    Pop.RndPop((boolean)true);
                    Mrc.MrcSave = true;
                }
            }
        }

        //Creation race choice
        if ((vrs.MouseOver >= 110) && (vrs.MouseOver < 120)) {
            // Ids 110 to 119 give race index 0 to 9, which the next creation attempt uses.
            Mrc.CreateSelectedRace = vrs.MouseOver - 110;
        }

        //Popup-specific ---------------------------------------------------
        //Popup close
        if (vrs.MouseOver == 200) {
            Mrc.MrcScreenMode = 0;

            // Only a merc changed by regenerate has its MercPre entry cleared and the card renders
            // rebuilt.
            if (ModifiedMerc) {
                Mrc.MercPre[Pop.SrcID] = false;
                Mrc.MercRenders();
            }

            Pop.Active = false;
        }

        //Regenerate
        if (vrs.MouseOver == 210 && Plr.MercTokens() < Msc.RndDecr(Mrc.ModifyCosts[0])) {
            Dia.PreRndDia(Dia.MercModifyCost);
        } else if (vrs.MouseOver == 210) {
            // Regenerates from the shown card's CardID. ModifiedMerc makes the later popup close
            // refresh the renders. Tokens are charged only after the slot is rewritten.
            String rndMrc = MrcCrd.MercGen(Pop.PpCard.CardID, -1, -1, -1);
            Mrc.MercIDs[Pop.SrcID] = rndMrc.substring(0, 2);
            Mrc.MercAffs[Pop.SrcID] = rndMrc.substring(2, 4);
            Mrc.MercVals[Pop.SrcID] = rndMrc.substring(4, 6);
            ModifiedMerc = true;
            MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]), Msc.RndDecr(Mrc.MercAffs[Pop.SrcID]), Msc.RndDecr(Mrc.MercVals[Pop.SrcID]));
            Pop.RndPop((boolean)true);
            Mrc.MrcSave = true;
            Plr.ModMercTokens(-Msc.RndDecr(Mrc.ModifyCosts[0]));
        }

        //Dismiss merc for tokens
        if (vrs.MouseOver == 211) {

            //Max tokens 250k check
            int tokens = Msc.RndDecr(Mrc.ModifyCosts[1]);

            // Dismissing refunds ModifyCosts[1], but the refund is refused if the balance would
            // pass 250000; for example, 249000 plus a 2000 refund is refused.
            if (Plr.MercTokens() + tokens > 250000) {
                Dia.PreRndDia(Dia.MercMaxTokens);
            } else {
                // Writing an encoded 0 makes the slot count as free in the occupancy, creation and
                // navigation checks.
                Mrc.MercIDs[Pop.SrcID] = Msc.RndEncr(0);
                Mrc.MercAffs[Pop.SrcID] = Msc.RndEncr(0);
                Mrc.MercVals[Pop.SrcID] = Msc.RndEncr(0);
                Plr.ModMercTokens(tokens);
                Stats.AdjustStat(60, tokens);
                Mrc.MrcScreenMode = 0;
                Mrc.ShowMerc[Pop.SrcID] = false;
                Mrc.MercPre[Pop.SrcID] = false;
                Pop.Active = false;

                // A dismissed merc cannot stay selected.
                if (Mrc.SelectedMerc == Pop.SrcID) {
                    Mrc.SelectedMerc = -1;
                }

                Mrc.MrcSave = true;
            }
        }
    }

    private static void BC_popup() {

        //Prev
        if (vrs.MouseOver == 400) {
            int slt = Pop.SrcID;

            // Keeps the last occupied index below the current slot, which is the nearest previous
            // merc. From slot 5 with slots 1 and 3 occupied, it moves to 3; with none occupied, it
            // stays put.
            for (int i = 0; i < slt; i++) {
                if (Msc.RndDecr(Mrc.MercIDs[i]) > 0) {
                    Pop.SrcID = i;
                }
            }

            MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]), Msc.RndDecr(Mrc.MercAffs[Pop.SrcID]), Msc.RndDecr(Mrc.MercVals[Pop.SrcID]));
            Pop.RndPop((boolean)true);
        }

        //Next
        if (vrs.MouseOver == 401) {
            int slt = Pop.SrcID;

            // Scans down from 34, so the last occupied index kept is the nearest one above the
            // current slot.
            for (int i = 34; i > slt; i--) {
                if (Msc.RndDecr(Mrc.MercIDs[i]) > 0) {
                    Pop.SrcID = i;
                }
            }

            MrcCrd.MercDataToCard(Msc.RndDecr(Mrc.MercIDs[Pop.SrcID]), Msc.RndDecr(Mrc.MercAffs[Pop.SrcID]), Msc.RndDecr(Mrc.MercVals[Pop.SrcID]));
            Pop.RndPop((boolean)true);
        }

        //Select/deselect
        if (vrs.MouseOver == 410) {
            Mrc.SelectedMerc = -1;
            Pop.RndPop((boolean)true);
        }

        if (vrs.MouseOver == 411) {
            Mrc.SelectedMerc = Pop.SrcID;
            Pop.RndPop((boolean)true);
        }

        //Modify
        if (vrs.MouseOver == 412) {
            // Clears the regenerate marker for this modify session before switching to screen mode
            // 2.
            ModifiedMerc = false;
            MrcCrd.PrepModify();
            Mrc.MrcScreenMode = 2;
            Pop.SrcType = Pop.SrcMercModify;
            Pop.RndPop((boolean)true);
        }
    }

    //** KEYBOARD *********************************************************************************************************
	public static void Key_up(int key) {

        // closes dialog boxes
        if (key == 0) {
            // Key code 0 closes whichever dialog is open.
            vrs.DialogBox = 0;
        }
    }

    //** MOUSE-CLICK ******************************************************************************************************
	public static void Bclick() {
        if (vrs.DialogBox > 0) {
            BC_dialogs();
        } else {
            // Outside modify mode (2), every click closes the popup first, and handlers that keep
            // a popup render it again through Pop.RndPop. In modify mode the popup stays open.
            if (Mrc.MrcScreenMode != 2) {
                Pop.Active = false;
            }

            //Popups
            if (vrs.MouseOver >= 400) { //popup buttons use ids from 400 up
                // Popup close, regenerate and dismiss use ids 200 to 211, which are below 400, so
                // they go to BC_uiBtns.
                BC_popup();
            } else {
                BC_uiBtns();
            }
        }
    }
}
