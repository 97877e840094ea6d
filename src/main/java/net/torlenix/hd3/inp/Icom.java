/*
 * Turns mouse and keyboard input during a card battle into changes of shared game state. Bover
 * hit-tests the cursor against fixed screen rectangles and stores a single numeric code in
 * vrs.MouseOver. Bclick then acts only on that stored code, so a click does whatever the latest
 * hover recorded. Key_up sends Escape, Space, Enter and arrow codes to handlers that move a
 * keyboard selection across hand, structure and ship slots and reuse the same card actions as
 * clicks. All state lives in static fields of vrs, Cups, Pop and Dia. Board targets are encoded as
 * player*100 + slot, where slots 0-4 are structures and 5-11 are ships.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Bclck;
import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

/**
 * Holds only the aura icon table below; every method is static and reads and writes the shared
 * state classes directly.
 */
public class Icom {

    /**
     * Twelve (x, y) top-left corners of 60x60 global-aura icons, read in pairs. Pairs 0-5 belong
     * to the top player and pairs 6-11, which start at offset 12, belong to the bottom player.
     */
    private static int[] GAs = {73, 301, 73, 231, 143, 231, 143, 301, 73, 161, 143, 161, 73, 477, 73, 547, 143, 547, 143, 477, 73, 407, 143, 407};

    /**
     * Tests each on-screen region in a fixed order and writes its code into vrs.MouseOver. Because
     * later matches overwrite earlier ones, the region tested last wins where regions overlap, and
     * the value only changes when some region matches. Codes used: 50-58 hand, 100-111 top board,
     * 150-161 bottom board, 175+ flagships, 200-222 auras, 20-41 HUD panels, 1-15 buttons, 400+
     * popup buttons, 900+ dialog items, and 999 for a blocked spot that no click handler uses.
     */
    public static void Bover(int mx, int my) {
        int i = 0;

        // Holding Ctrl inverts the quick-mode setting for this hover and for the click that
        // follows it. Bclick_board and Enter_key read CombatQuick, not QuickMode.
        vrs.CombatQuick = false;
        if (vrs.CtrlDown) {
            vrs.CombatQuick = !vrs.QuickMode;
        } else {
            vrs.CombatQuick = vrs.QuickMode;
        }

        // While a dialog is open, only dialog regions are tested, so the board and HUD can't be
        // hovered through it.
        if (vrs.DialogBox > 0) {
            //ACTIVE DIALOG BOX
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                // DiaMos holds 10 ints per dialog item, with x, y, width and height at offsets
                // 0-3. A hit gives code 900 + item index.
                if (mx >= Dia.DiaMos[i * 10] && mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2] && my >= Dia.DiaMos[i * 10 + 1] && my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
                    vrs.MouseOver = 900 + i;
                }
            }

            if (vrs.DialogBox == Dia.CombatScrapyard) {
                int ctr = vrs.Plrs[Dia.DiaPlr].ScrapCtr();
                for (i = 0; i < ctr; i++) {
                    // The scrapyard grid has 12 cells per row, 76 px apart horizontally and 80 px
                    // apart vertically, and each cell is 60x60 with its origin at (352, 390). For
                    // example, i = 13 lands in column 1, row 1, giving x 428-487 and y 470-529,
                    // and code 923.
                    if (mx >= 352 + (i % 12) * 76 && mx < 352 + 60 + (i % 12) * 76 && my >= 390 + (int) Math.floor((float) i / 12.f) * 80 && my < 450 + (int) Math.floor((float) i / 12.f) * 80) {
                        vrs.MouseOver = 910 + i;
                    }
                }
            }

            // For ability 2016, the dialog shows DiaAbilVal deck cards, capped at the deck size.
            // Bclick_dialogs repeats the same cap, so the hover codes and the click range agree.
            if (vrs.DialogBox == Dia.TargetModeDialog && Dia.DiaAbilID == 2016) {
                int Xoff = 0;
                int crdctr = Dia.DiaAbilVal;
                if (crdctr > vrs.Plrs[vrs.ActPlr].DeckCtr()) {
                    crdctr = vrs.Plrs[vrs.ActPlr].DeckCtr();
                }
                // The cards are 120 px wide with 40 px gaps, centred on x = 800. For 3 cards, Xoff
                // = 800 - 180 - 40 = 580, the cards start at 580, 740 and 900, and the span of 440
                // px has its midpoint at 800.
                Xoff = 800 - 60 * crdctr;
                if (crdctr > 1) {
                    Xoff -= 20 * (crdctr - 1);
                }
                for (i = 0; i < crdctr; i++) {
                    if (mx >= Xoff + i * (60 + 100) && mx < Xoff + 60 + 60 + i * (60 + 100) && my >= 428 && my < 428 + 120) {
                        vrs.MouseOver = 910 + i;
                    }
                }
            }
        } else {
            //BOARD AND HAND CARDS
            if (Cups.PlrPopup) {
                // There are nine hand slots, and only slots currently drawn (HcrdDraw) count. Each
                // slot's x comes from HcrdCurr, and its 150x150 box sits at y 844. Code 58, slot
                // 8, is treated as the flagship by Bclick_board.
                for (i = 0; i < 9; i++) {
                    if (Cups.HcrdDraw[i] && mx >= Cups.HcrdCurr[i] && mx < Cups.HcrdCurr[i] + 150 && my >= 844 && my < 844 + 150) {
                        vrs.MouseOver = 50 + i;
                    }
                }
                // Ship columns are 146 px apart starting at x 302, and structure columns start at
                // x 448. That puts ship column j+1 directly over structure column j, which the
                // arrow-key mapping relies on. Top structures get codes 100-104 at y 38, bottom
                // structures 150-154 at y 680, top ships 105-111 at y 236, and bottom ships
                // 155-161 at y 482.
                for (i = 0; i < 7; i++) {

                    if (i < 5) {
                        if (mx >= 448 + i * 146 && mx < 448 + 120 + i * 146 && my >= 38 && my < 38 + 120) {
                            vrs.MouseOver = 100 + i;
                        }
                        if (mx >= 448 + i * 146 && mx < 448 + 120 + i * 146 && my >= 680 && my < 680 + 120) {
                            vrs.MouseOver = 150 + i;
                        }
                    }
                    if (mx >= 302 + i * 146 && mx < 302 + 120 + i * 146 && my >= 236 && my < 236 + 120) {
                        vrs.MouseOver = 105 + i;
                    }
                    if (mx >= 302 + i * 146 && mx < 302 + 120 + i * 146 && my >= 482 && my < 482 + 120) {
                        vrs.MouseOver = 155 + i;
                    }
                }

                //FLAGSHIPS
                if (mx >= 317 && mx < 317 + 90 && my >= 695 && my < 785 && vrs.Plrs[vrs.BtmPlr].GlobActive[0]) {
                    // The flagship code is 175 plus the player index, and it is hoverable only
                    // while that player's GlobActive[0] is set.
                    vrs.MouseOver = 175 + vrs.BtmPlr;
                }
                if (mx >= 317 && mx < 317 + 90 && my >= 53 && my < 143 && vrs.Plrs[vrs.TopPlr].GlobActive[0]) {
                    vrs.MouseOver = 175 + vrs.TopPlr;
                }

                //GLOBAL AURAS
                for (i = 0; i < 6; i++) {
                    // Aura i is shown only while GlobActive[i + 1] is set, since entry 0 belongs
                    // to the flagship. The top player reads GAs pairs 0-5 and gets codes 200-205;
                    // the bottom player reads the pairs 12 ints further on and gets codes 210-215.
                    if (vrs.Plrs[vrs.TopPlr].GlobActive[i + 1] && mx >= GAs[i * 2] && mx < GAs[i * 2] + 60 && my >= GAs[i * 2 + 1] && my < GAs[i * 2 + 1] + 60) {
                        vrs.MouseOver = 200 + i;
                    }
                    if (vrs.Plrs[vrs.BtmPlr].GlobActive[i + 1] && mx >= GAs[i * 2 + 12] && mx < GAs[i * 2 + 12] + 60 && my >= GAs[i * 2 + 13] && my < GAs[i * 2 + 13] + 60) {
                        vrs.MouseOver = 210 + i;
                    }
                }

                //ENV AURA
                for (i = 0; i < 3; i++) {
                    // Three environment aura squares, each 60 px, sit 70 px apart starting at (30,
                    // 30) and give codes 220-222.
                    if (Cups.EnvAuraActive[i] && mx >= 30 + i * 70 && mx < 90 + i * 70 && my >= 30 && my < 90) {
                        vrs.MouseOver = 220 + i;
                    }
                }

                //PLAYER INFO PANELS
                if (mx >= 596 && mx < 596 + 408 && my >= 176 && my < 176 + 42) {
                    // The player info strips give code 22 for the top player and 23 for the bottom
                    // player. In TargetMode 105 they act as targets in Bclick_board.
                    vrs.MouseOver = 22;
                }
                if (mx >= 596 && mx < 596 + 408 && my >= 620 && my < 620 + 42) {
                    vrs.MouseOver = 23;
                }
            }

            //POPUP
            if (Pop.Active) {
                // A popup owned by a dialog masks everything underneath it with 999. Its own
                // buttons below can still override that.
                if (Pop.DialogPopup) {
                    vrs.MouseOver = 999;
                }

                // A popup placed at y 28 covers the top player's board rows and the top HUD
                // buttons 30 and 40. Hovers there become 999 so a click can't reach a card hidden
                // behind the popup.
                if (Pop.PopY == 28) {
                    if (vrs.MouseOver >= 100 && vrs.MouseOver <= 111) {
                        vrs.MouseOver = 999;
                    }
                    if (vrs.MouseOver == 30 || vrs.MouseOver == 40) {
                        vrs.MouseOver = 999;
                    }
                }
                // The same masking applies to a popup at y 402, which covers the bottom rows
                // 150-161 and the HUD buttons 31 and 41.
                if (Pop.PopY == 402) {
                    if (vrs.MouseOver >= 150 && vrs.MouseOver <= 161) {
                        vrs.MouseOver = 999;
                    }
                    if (vrs.MouseOver == 31 || vrs.MouseOver == 41) {
                        vrs.MouseOver = 999;
                    }
                }

                // BtnCoords holds 9 ints per button, with the button id at offset 0 and x, y,
                // width and height at offsets 1-4. The code is 400 + id, which Bclick_board
                // compares with the arrow ids, the info-button id and 410.
                for (i = 0; i < Pop.BtnCtr; i++) {
                    if (mx >= Pop.BtnCoords[i * 9 + 1] && mx < Pop.BtnCoords[i * 9 + 1] + Pop.BtnCoords[i * 9 + 3] && my >= Pop.BtnCoords[i * 9 + 2] && my < Pop.BtnCoords[i * 9 + 2] + Pop.BtnCoords[i * 9 + 4]) {
                        vrs.MouseOver = 400 + Pop.BtnCoords[i * 9];
                    }
                }
                // Returning here skips every HUD test below while a popup is shown. As a result,
                // the turn, quick, recycle and side buttons can't be hovered or clicked until the
                // popup closes.
                return;
            } else if (Cups.PlrPopup) {
                //HUD PLRCARDS
                if (mx >= 1356 && mx < 1600 && my >= 70 && my < 111) {
                    vrs.MouseOver = 30;
                }
                if (mx >= 1356 && mx < 1600 && my >= 727 && my < 768) {
                    vrs.MouseOver = 31;
                }
                if (mx >= 1186 && mx < 1186 + 148 && my >= 68 && my < 68 + 100) {
                    vrs.MouseOver = 40;
                }
                if (mx >= 1186 && mx < 1186 + 148 && my >= 670 && my < 670 + 100) {
                    vrs.MouseOver = 41;
                }
            }

            //HUD ENG PANELS
            if (mx >= 1368 && mx < 1600 && my >= 111 && my < 371) {
                vrs.MouseOver = 20;
            }
            if (mx >= 1368 && mx < 1600 && my >= 467 && my < 727) {
                vrs.MouseOver = 21;
            }

            //HUD TURN BUTTON
            if (mx >= 28 && mx < 218 && my >= 748 && my < 806 && Cups.ComTurnBtn > 0 && Cups.TargetMode < 0) {
                vrs.MouseOver = 1;
            }

            //HUD TURN PANEL
            if (mx >= 1338 && mx < 1600 && my >= 384 && my < 454) {
                vrs.MouseOver = 2;
            }

            //HUD INFO MSG
            if (mx >= 300 && mx < 1300 && my >= 400 && my < 438 && Cups.InfoPerma && Cups.InfoTimer > 0.f) {
                // The info message is clickable only while it is permanent and still timed. Phase
                // 3 and phase 22 both give code 3, and Bclick_board cancels targeting in phase 3
                // or ends the game in phase 22.
                if (vrs.ComPhase == 3) {
                    vrs.MouseOver = 3;
                }
                if (vrs.ComPhase == 22) {
                    vrs.MouseOver = 3;
                }
            }

            //HUD RECYCLE BUTTON
            if (mx >= 28 && mx < 28 + 70 && my >= 666 && my < 666 + 58 && Cups.ComTurnBtn > 0) {
                // Code 14 is the recycle button. A click on it also requires player 0 to be acting
                // in phase 3 with PlrInput set.
                vrs.MouseOver = 14;
            }

            //HUD QUICK BUTTON
            if (mx >= 122 && mx < 122 + 70 && my >= 666 && my < 666 + 58 && vrs.ShowQuickBtn) {
                vrs.MouseOver = 4;
            }

            //SIDE BUTTONS
            for (i = 0; i < 5; i++) {
                if (mx >= 0 && mx < 58 && my >= 250 + i * 70 && my < 250 + 58 + i * 70) {
                    if (i < 4) {
                        vrs.MouseOver = 10 + i;
                    } else {
                        if (vrs.ComPhase != 22) {
                            int AliveCtr = 0;
                            // This inner loop reuses i and leaves it at 4. The outer loop, which
                            // only reaches this branch when i is 4, then ends exactly as it would
                            // have.
                            for (i = 0; i < 4; i++) {
                                if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
                                    AliveCtr++;
                                }
                            }
                            if (AliveCtr > 1) {
                                vrs.MouseOver = 15;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An open dialog takes every click, so board handling never runs at the same time as a dialog.
     */
    public static void Bclick() {
        if (vrs.DialogBox > 0) {
            Bclick_dialogs();
        } else {
            Bclick_board();
        }
    }

    /**
     * Key codes: 0 goes to Escape_key, 6 to Space_bar, 5 to Enter_key (only while PlrPopup is
     * set), and 1-4 to Arrow_keys. Any other code is ignored.
     */
    public static void Key_up(int key) {
        if (key == 0) {
            Escape_key();
        }
        if (key == 6) {
            Space_bar();
        }
        if (key == 5 && Cups.PlrPopup) {
            Enter_key();
        }
        if (key >= 1 && key <= 4) {
            Arrow_keys(key);
        }
    }

    /**
     * Escape works at one level per press, with dialog first, then popup, then a pending target
     * prompt.
     */
    private static void Escape_key() {
        int i = 0;

        if (vrs.DialogBox > 0) {
            // Dialogs at or above TargetModeDialog close on Escape only for ability 2015, which
            // also drops TargetMode. The CombatDiscard dialog can't be escaped at all and must be
            // answered with button 900 or 901 in Bclick_dialogs.
            if (vrs.DialogBox >= Dia.TargetModeDialog) {
                if (Dia.DiaAbilID == 2015) {
                    Cups.TargetMode = -1;
                    vrs.DialogBox = 0;
                }
            } else if (vrs.DialogBox != Dia.CombatDiscard) {
                if (vrs.DialogBox == Dia.CardInfoPanel) {
                    // The card info panel is opened from a popup that Bclick_board hides. Closing
                    // the panel shows that popup again.
                    Pop.Active = true;
                }
                vrs.DialogBox = 0;
            }
        } else if (Pop.Active) {
            ClosePopup();
            // Clearing PrevPopActive stops the next arrow move from reopening the popup that was
            // just dismissed.
            vrs.PrevPopActive = false;
        } else if (Cups.InfoPerma && Cups.InfoTimer > 0.f && vrs.ComPhase == 3) {
            // This cancels a phase-3 target prompt, with the same reset a click on info code 3
            // performs. ValidTargets is cleared over all 400 entries, which covers player*100 +
            // slot for four players.
            Cups.TargetMode = -1;
            Cups.ActiveCard = -1;
            Cups.InfoPerma = false;
            Cups.InfoTimer = 0.f;
            for (i = 0; i < 400; i++) {
                Cups.ValidTargets[i] = false;
            }
            vrs.tar_Select = -1;
            vrs.tar_Active = -1;
            vrs.tar_Target = -1;
        }
    }

    /**
     * Ignored while a dialog or popup is open. Otherwise it ends the main phase when the turn
     * button is usable, or ends the game on the phase-22 message. The keyboard selection is then
     * cleared either way.
     */
    private static void Space_bar() {
        if (vrs.DialogBox <= 0 && !Pop.Active) {
            if (Cups.ComTurnBtn > 0 && Cups.TargetMode < 0) {
                CmbFnc.EndMainPhase();
            }
            if (Cups.InfoPerma && Cups.InfoTimer > 0.f && vrs.ComPhase == 22) {
                GameEnd();
            }
            vrs.tar_Select = -1;
            vrs.tar_Active = -1;
            vrs.tar_Target = -1;
        }
    }

    /**
     * Acts on the keyboard selection. A popup runs its default action if it has one. An empty
     * board slot receives the card or ability being targeted. An occupied slot either runs the
     * default action in quick mode or re-renders its popup.
     */
    private static void Enter_key() {
        boolean emptySlot = false;
        int plr = 0;
        int slot = 0;

        vrs.PrevPopActive = false;

        if (Pop.Active) {
            if (Pop.DefAction) {
                DefaultAction();
                Pop.Active = false;
            }
        } else {
            // The current target is preferred over the plain selection, because a target has
            // already passed the ValidTargets check in Arrow_keys.
            if (vrs.tar_Target >= 0 || vrs.tar_Select >= 0) {
                emptySlot = false;
                int tar = vrs.tar_Target;
                if (tar < 0) {
                    tar = vrs.tar_Select;
                }
                // Decoding example: tar 207 gives player 2 and slot 7, which is ship index 2. Hand
                // selections 12-20 decode to player 0 with slots 12-20, match neither empty-slot
                // test, and so always take the occupied branch.
                plr = (int) Math.floor(tar * 0.01);
                slot = tar % 100;
                if (slot >= 0 && slot <= 4 && vrs.Plrs[plr].Structs[slot] < 0) {
                    emptySlot = true;
                }
                if (slot >= 5 && slot <= 11 && vrs.Plrs[plr].Ships[slot - 5] < 0) {
                    emptySlot = true;
                }
                if (emptySlot) {
                    // Only TargetMode 0, which places a new card on a slot 0-11, and TargetMode
                    // 102 act on an empty slot, and only when that slot is marked valid.
                    if (Cups.TargetMode == 0 || Cups.TargetMode == 102) {
                        if (Cups.ValidTargets[tar]) {
                            if (Cups.TargetMode == 0) {
                                AblFnc.NewCardPlay(vrs.ActPlr, 0, Cups.ActiveCard, slot);
                                vrs.tar_Select = -1;
                                vrs.tar_Active = -1;
                                vrs.tar_Target = -1;
                            }
                            if (Cups.TargetMode == 102) {
                                if (Cups.ActiveAction) {
                                    Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, slot);
                                } else {
                                    // ActiveCard % 100 strips the player hundreds, so the ability
                                    // routine receives the slot index alone.
                                    Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, slot);
                                }
                                Cups.TargetMode = -1;
                                Cups.ActiveCard = -1;
                                Cups.InfoPerma = false;
                                Cups.InfoTimer = 0.f;
                                for (int i = 0; i < 400; i++) {
                                    Cups.ValidTargets[i] = false;
                                }
                                // After an ability resolves, targeting is fully reset and
                                // CheckPlayable runs again for the acting player, because the
                                // board has changed.
                                CmbFnc.CheckPlayable(vrs.ActPlr);
                            }
                        }
                    }
                } else { //SLOT IS OCCUPIED
                    // For an occupied slot in quick mode, the default action runs directly. If
                    // there isn't one, a message appears only when it is player 0's own turn, the
                    // card belongs to player 0, and no targeting is active.
                    if (vrs.CombatQuick) {
                        if (Pop.DefAction) {
                            DefaultAction();
                        } else {
                            if (Pop.Owner == 0 && vrs.ActPlr == 0 && Cups.TargetMode < 0) {
                                if (Pop.SrcType == Pop.SrcPlayCard) {
                                    Cmb.InfoPopup("This card can't be activated.");
                                } else {
                                    Cmb.InfoPopup("This card can't be played.");
                                }
                            }
                        }
                    } else {
                        if (Pop.SrcType == Pop.SrcPlrHandFlag) {
                            // The flagship popup is re-rendered only when FlagShip is 0 or 2, the
                            // same test Bclick_board applies to clicks on hand slot 8.
                            if (vrs.Plrs[0].FlagShip == 0 || vrs.Plrs[0].FlagShip == 2) {
                                Pop.RndPop(true);
                            }
                        } else {
                            Pop.RndPop(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The board is treated as five rows: 0 is the hand, 1 the bottom structures, 2 the bottom
     * ships, 3 the top ships and 4 the top structures. Key 1 adds a row, moving up the screen; key
     * 3 removes one; key 2 adds a column; key 4 removes one. Moves that would leave the grid are
     * refused, and the new slot becomes the selection or, where valid, the target.
     */
    private static void Arrow_keys(int key) {
        int tar = 0;
        int row = -1;
        int col = -1;
        boolean CanMove = false;

        if (vrs.tar_Target < 0 && vrs.tar_Select < 0) {
            // With nothing selected, the first press only picks a starting card and does not move.
            ArrowSelectInit();
        } else {
            tar = vrs.tar_Target;
            if (tar < 0) {
                tar = vrs.tar_Select;
            }

            //FIND TARGET ON BOARD
            row = -1;
            col = -1;
            // Hand selections 12-19 map to columns 0-7, and 20 maps to column 8, which is the
            // flagship slot.
            if (tar >= 12 && tar <= 20) {
                row = 0;
                col = tar - 12;
            }
            if (tar >= 100 * vrs.BtmPlr && tar <= 100 * vrs.BtmPlr + 4) {
                row = 1;
                col = tar % 100;
            }
            if (tar >= 100 * vrs.BtmPlr + 5 && tar <= 100 * vrs.BtmPlr + 11) {
                row = 2;
                col = (tar % 100) - 5;
            }
            if (tar >= 100 * vrs.TopPlr + 5 && tar <= 100 * vrs.TopPlr + 11) {
                row = 3;
                col = (tar % 100) - 5;
            }
            if (tar >= 100 * vrs.TopPlr && tar <= 100 * vrs.TopPlr + 4) {
                row = 4;
                col = tar % 100;
            }

            // Selections that fit no row, such as a player panel target (plr*100 + 12), leave the
            // key with no effect.
            if (row >= 0 && col >= 0) {
                CanMove = true;

                //ARROW CAN'T MOVE
                if (key == 1 && row == 4) {
                    CanMove = false;
                }
                if (key == 2) {
                    // Rightward moves stop at the last structure column (4) and the last ship
                    // column (6).
                    if ((row == 4 || row == 1) && col == 4) {
                        CanMove = false;
                    }
                    if ((row == 3 || row == 2) && col == 6) {
                        CanMove = false;
                    }
                    if (row == 0) {
                        // In the hand, a card can move right only while it isn't the last one
                        // (HandCtr - 1). From the flagship at column 8, it can move right only if
                        // the hand holds at least one card.
                        if (col <= 7) {
                            if (col >= vrs.Plrs[0].HandCtr() - 1) {
                                CanMove = false;
                            }
                        } else {
                            if (vrs.Plrs[0].HandCtr() == 0) {
                                CanMove = false;
                            }
                        }
                    }
                }
                if (key == 3) {
                    if (row == 0) {
                        CanMove = false;
                    }
                    if (row == 1) {
                        // Moving down from the bottom structures is allowed only if the hand row
                        // holds something: a card or an active flagship.
                        if (vrs.Plrs[0].HandCtr() == 0 && !Cini.FlagshipActive) {
                            CanMove = false;
                        }
                    }
                }
                if (key == 4) {
                    // Leftward moves stop at column 0 on board rows. In the hand, column 0 can
                    // step left only onto an active flagship, and the flagship at column 8 can't
                    // move left at all.
                    if (row > 0 && col == 0) {
                        CanMove = false;
                    }
                    if (row == 0) {
                        if (col == 0 && !Cini.FlagshipActive) {
                            CanMove = false;
                        }
                        if (col == 8) {
                            CanMove = false;
                        }
                    }
                }

                if (CanMove) {
                    vrs.tar_Select = -1;
                    vrs.tar_Target = -1;

                    int newCol = -1;
                    int newRow = -1;

                    if (key == 1) {
                        newRow = row + 1;

                        if (row == 0) {
                            // The flagship is mapped as if it were hand column 0 when moving up.
                            if (col == 8) {
                                col = 0;
                            }
                            int hCtr = vrs.Plrs[0].HandCtr();
                            // These tables map a hand column to a structure column 0-4 based on
                            // hand size, with separate tables for when the flagship is present.
                            // For example, with no flagship, 8 cards and col 3, the result is 3 -
                            // 2 = 1; with a flagship, 7 cards and col 3, the result is 3.
                            if (Cini.FlagshipActive) {
                                if (hCtr == 8) {
                                    if (col <= 1) {
                                        newCol = 0;
                                    } else if (col <= 5) {
                                        newCol = col - 1;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 7) {
                                    if (col <= 1) {
                                        newCol = 0;
                                    } else if (col == 2) {
                                        newCol = 1;
                                    } else if (col == 3) {
                                        newCol = 3;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 6) {
                                    if (col <= 4) {
                                        newCol = col;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 5) {
                                    if (col <= 1) {
                                        newCol = col;
                                    } else if (col == 2) {
                                        newCol = 3;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 4) {
                                    newCol = col + 1;
                                }
                                if (hCtr == 3) {
                                    if (col == 0) {
                                        newCol = 1;
                                    } else {
                                        newCol = col + 2;
                                    }
                                }
                                if (hCtr == 2) {
                                    newCol = col + 2;
                                }
                                if (hCtr == 1) {
                                    newCol = 3;
                                }
                                if (hCtr == 0) {
                                    newCol = 0;
                                }
                            } else {
                                if (hCtr == 8) {
                                    if (col <= 2) {
                                        newCol = 0;
                                    } else if (col <= 4) {
                                        newCol = col - 2;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 7) {
                                    if (col == 0) {
                                        newCol = 0;
                                    } else if (col <= 5) {
                                        newCol = col - 1;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 6) {
                                    if (col <= 1) {
                                        newCol = 0;
                                    } else if (col <= 3) {
                                        newCol = col - 1;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 5) {
                                    newCol = col;
                                }
                                if (hCtr == 4) {
                                    if (col <= 2) {
                                        newCol = col;
                                    } else {
                                        newCol = 4;
                                    }
                                }
                                if (hCtr == 3) {
                                    if (col == 0) {
                                        newCol = 0;
                                    } else {
                                        newCol = col + 1;
                                    }
                                }
                                if (hCtr == 2) {
                                    newCol = col + 2;
                                }
                                if (hCtr == 1) {
                                    newCol = 2;
                                }
                            }
                        }
                        if (row == 1) {
                            // Ship column j+1 shares its x position with structure column j, so
                            // moving up from structure c lands on ship c+1.
                            newCol = col + 1;
                        }
                        if (row == 2) {
                            // Both ship rows start at x 302 with the same spacing, so the column
                            // is kept unchanged.
                            newCol = col;
                        }
                        if (row == 3) {
                            // Moving from ship column c to structure column c - 1 is clamped to
                            // 0-4. For example, ship 0 or 1 goes to structure 0, and ship 6 goes
                            // to structure 4.
                            if (col <= 1) {
                                newCol = 0;
                            } else if (col <= 5) {
                                newCol = col - 1;
                            } else {
                                newCol = 4;
                            }
                        }
                    }
                    if (key == 2) {
                        newRow = row;
                        newCol = col + 1;
                        // Moving right from the flagship wraps to the first hand card.
                        if (row == 0 && Cini.FlagshipActive && col == 8) {
                            newCol = 0;
                        } else {
                            newCol = col + 1;
                        }
                    }
                    if (key == 3) {
                        newRow = row - 1;
                        if (row == 1) {
                            int hCtr = vrs.Plrs[0].HandCtr();
                            if (Cini.FlagshipActive) {
                                // These tables reverse the key-1 mapping back from structure
                                // column to hand column, and the flagship again counts as column
                                // 0. For example, with no flagship, 8 cards and structure 1, the
                                // result is 1 + 2 = 3, the inverse of the example above.
                                if (col == 8) {
                                    col = 0;
                                }
                                if (hCtr == 8) {
                                    newCol = col + 1;
                                }
                                if (hCtr == 7) {
                                    if (col <= 1) {
                                        newCol = col + 1;
                                    } else {
                                        newCol = col;
                                    }
                                }
                                if (hCtr == 6) {
                                    newCol = col;
                                }
                                if (hCtr == 5) {
                                    if (col <= 2) {
                                        newCol = col;
                                    } else {
                                        newCol = col - 1;
                                    }
                                }
                                if (hCtr == 4) {
                                    if (col <= 1) {
                                        newCol = 0;
                                    } else {
                                        newCol = col - 1;
                                    }
                                }
                                if (hCtr == 3) {
                                    if (col <= 2) {
                                        newCol = 0;
                                    } else {
                                        newCol = col - 2;
                                    }
                                }
                                if (hCtr == 2) {
                                    if (col <= 2) {
                                        newCol = 0;
                                    } else {
                                        newCol = 1;
                                    }
                                }
                                if (hCtr == 1) {
                                    newCol = 0;
                                }
                                if (hCtr == 0) {
                                    // With a flagship present and an empty hand, newCol is -1,
                                    // which the row-0 code below turns into the flagship
                                    // selection.
                                    newCol = -1;
                                }
                            } else {
                                if (hCtr == 8) {
                                    if (col <= 1) {
                                        newCol = col + 2;
                                    } else {
                                        newCol = col + 1;
                                    }
                                }
                                if (hCtr == 7) {
                                    newCol = col + 1;
                                }
                                if (hCtr == 6) {
                                    if (col <= 1) {
                                        newCol = col + 1;
                                    } else {
                                        newCol = col;
                                    }
                                }
                                if (hCtr == 5) {
                                    newCol = col;
                                }
                                if (hCtr == 4) {
                                    if (col <= 1) {
                                        newCol = col;
                                    } else {
                                        newCol = col - 1;
                                    }
                                }
                                if (hCtr == 3) {
                                    if (col <= 1) {
                                        newCol = 0;
                                    } else if (col <= 3) {
                                        newCol = col - 1;
                                    } else {
                                        newCol = 2;
                                    }
                                }
                                if (hCtr == 2) {
                                    if (col <= 2) {
                                        newCol = 0;
                                    } else {
                                        newCol = 1;
                                    }
                                }
                                if (hCtr == 1) {
                                    newCol = 0;
                                }
                            }
                        }
                        if (row == 2) {
                            // Moving down from ship column c to structure column c - 1 is clamped
                            // to 0-4, the same rule the key-1 mapping uses from row 3 to row 4.
                            if (col <= 1) {
                                newCol = 0;
                            } else if (col <= 5) {
                                newCol = col - 1;
                            } else {
                                newCol = 4;
                            }
                        }
                        if (row == 3) {
                            newCol = col;
                        }
                        if (row == 4) {
                            // Moving down from structure c to ship c+1 again follows the 146 px
                            // column alignment.
                            newCol = col + 1;
                        }
                    }
                    if (key == 4) {
                        newRow = row;
                        // From hand column 0 this gives -1, which selects the flagship.
                        newCol = col - 1;
                    }

                    //Close popup if necessary
                    if (Pop.Active) {
                        // This remembers whether a popup was showing, so the popup for the newly
                        // selected card can be shown in its place.
                        vrs.PrevPopActive = true;
                    }
                    Pop.Active = false;

                    //POP SHOULD BE MADE PERSISTENT (THIS RECREATES THE POP WITHOUT A REQUEST TO CLOSE IT)
                    boolean RndPop = vrs.PrevPopActive;
                    // The popup is carried along only while PlrPopup is set.
                    if (!Cups.PlrPopup) {
                        RndPop = false;
                    }

                    if (newRow == 0) {
                        Pop.Owner = 0;
                        // A negative hand column stands for the flagship, which uses SrcID 8 and
                        // selection code 20.
                        if (newCol < 0) {
                            Pop.SrcType = Pop.SrcPlrHandFlag;
                            Pop.SrcID = 8;
                            if (Cups.TargetMode < 0) {
                                Cups.ActiveCard = 8;
                            }
                            vrs.tar_Select = 20;
                        } else {
                            Pop.SrcType = Pop.SrcPlayerHand;
                            Pop.SrcID = newCol;
                            vrs.tar_Select = newCol + 12;
                            if (Cups.TargetMode < 0) {
                                Cups.ActiveCard = newCol;
                                // During phase 4 without targeting, the moved-to hand card becomes
                                // the target immediately, so Enter can act on it.
                                if (vrs.ComPhase == 4) {
                                    vrs.tar_Target = newCol + 12;
                                }
                            } else {
                                vrs.tar_Select = newCol + 12;
                            }
                        }
                        if (Pop.SrcType == Pop.SrcPlrHandFlag) {
                            // The flagship popup keeps the remembered popup state only when
                            // FlagShip is 0 or 2; otherwise it is drawn with false.
                            if (vrs.Plrs[0].FlagShip == 0 || vrs.Plrs[0].FlagShip == 2) {
                                Pop.RndPop(RndPop);
                            } else {
                                Pop.RndPop(false);
                            }
                        } else {
                            Pop.RndPop(RndPop);
                        }

                    } else {
                        // This holds the slot's card value, where a negative value means the slot
                        // is empty.
                        int slot = -1;
                        if (newRow == 1) {
                            slot = vrs.Plrs[vrs.BtmPlr].Structs[newCol];
                        }
                        if (newRow == 2) {
                            slot = vrs.Plrs[vrs.BtmPlr].Ships[newCol];
                        }
                        if (newRow == 3) {
                            slot = vrs.Plrs[vrs.TopPlr].Ships[newCol];
                        }
                        if (newRow == 4) {
                            slot = vrs.Plrs[vrs.TopPlr].Structs[newCol];
                        }

                        if (slot >= 0) {
                            Pop.SrcType = Pop.SrcPlayCard;
                            // SrcID uses the same player*100 + slot encoding, with ships offset by
                            // 5. For example, bottom player 1 at ship column 2 gives 107.
                            if (newRow == 1 || newRow == 2) {
                                Pop.Owner = vrs.BtmPlr;
                                if (newRow == 1) {
                                    Pop.SrcID = vrs.BtmPlr * 100 + newCol;
                                } else {
                                    Pop.SrcID = vrs.BtmPlr * 100 + newCol + 5;
                                }
                            } else {
                                Pop.Owner = vrs.TopPlr;
                                if (newRow == 4) {
                                    Pop.SrcID = vrs.TopPlr * 100 + newCol;
                                } else {
                                    Pop.SrcID = vrs.TopPlr * 100 + newCol + 5;
                                }
                            }

                            vrs.tar_Select = Pop.SrcID;
                            if (Cups.TargetMode < 0) {
                                // Only player 0's own cards (SrcID < 100) become ActiveCard.
                                if (Pop.SrcID < 100) {
                                    Cups.ActiveCard = Pop.SrcID;
                                }
                            } else {
                                // While targeting, a valid slot is promoted from selection to
                                // target, which is what Enter_key acts on.
                                if (Cups.ValidTargets[Pop.SrcID]) {
                                    vrs.tar_Target = Pop.SrcID;
                                    vrs.tar_Select = -1;
                                }

                                // In TargetMode 1, the chosen structure also becomes ActiveCard,
                                // because DefaultAction passes ActiveCard to CardExitInit.
                                if (Cups.TargetMode == 1 && Pop.SrcID < 100) {
                                    Cups.ActiveCard = Pop.SrcID;
                                }
                            }

                            Pop.RndPop(RndPop);
                        } else { //EMPTY PLR SLOTS ARE ALSO SELECTABLE
                            // An empty slot is only selected, unless the active targeting accepts
                            // it. TargetMode 0 accepts bottom structures and ships; TargetMode 102
                            // accepts bottom ships only.
                            if (newRow == 1) {
                                vrs.tar_Select = vrs.BtmPlr * 100 + newCol;
                            }
                            if (newRow == 2) {
                                vrs.tar_Select = vrs.BtmPlr * 100 + newCol + 5;
                            }
                            if (newRow == 3) {
                                vrs.tar_Select = vrs.TopPlr * 100 + newCol + 5;
                            }
                            if (newRow == 4) {
                                vrs.tar_Select = vrs.TopPlr * 100 + newCol;
                            }
                            if (Cups.TargetMode == 0 && (newRow == 1 || newRow == 2)) {
                                int tarslot = vrs.BtmPlr * 100 + newCol;
                                if (newRow == 2) {
                                    tarslot += 5;
                                }
                                if (Cups.ValidTargets[tarslot]) {
                                    vrs.tar_Target = vrs.tar_Select;
                                    vrs.tar_Select = -1;
                                }
                            }
                            if (Cups.TargetMode == 102 && newRow == 2) {
                                int tarslot = vrs.BtmPlr * 100 + newCol + 5;
                                if (Cups.ValidTargets[tarslot]) {
                                    vrs.tar_Target = vrs.tar_Select;
                                    vrs.tar_Select = -1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the first card in a fixed priority order: hand, bottom structures, bottom ships, top
     * ships, top structures. In each row it takes the lowest occupied slot. If every place is
     * empty, nothing changes.
     */
    private static void ArrowSelectInit() {
        int i = 0;

        if (vrs.Plrs[0].HandCtr() > 0) {
            Pop.SrcType = Pop.SrcPlayerHand;
            Pop.SrcID = 0;
            Pop.Owner = 0;
            if (Cups.TargetMode < 0) {
                vrs.tar_Target = -1;
                vrs.tar_Select = -1;
                Cups.ActiveCard = 0;
                if (vrs.ComPhase == 4) {
                    // In the discard phase, the first hand card starts out as the target rather
                    // than as a plain selection.
                    vrs.tar_Target = 12;
                } else {
                    vrs.tar_Select = 12;
                }
            } else {
                vrs.tar_Select = 12;
            }
            Pop.RndPop(false);
        } else if (vrs.Plrs[vrs.BtmPlr].StructCtr() > 0) {
            for (i = 0; i < 5; i++) {
                if (vrs.Plrs[vrs.BtmPlr].Structs[i] >= 0) {
                    vrs.tar_Target = -1;
                    vrs.tar_Select = -1;
                    Pop.SrcType = Pop.SrcPlayCard;
                    Pop.SrcID = vrs.BtmPlr * 100 + i;
                    Pop.Owner = vrs.BtmPlr;
                    if (Cups.TargetMode < 0) {
                        // A bottom-player card becomes ActiveCard when no targeting is active. The
                        // two top-player branches below leave ActiveCard alone.
                        Cups.ActiveCard = Pop.SrcID;
                        vrs.tar_Select = Pop.SrcID;
                    } else {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                            vrs.tar_Select = -1;
                        } else {
                            vrs.tar_Target = -1;
                            vrs.tar_Select = Pop.SrcID;
                        }
                    }
                    if (Cups.TargetMode == 1 && Pop.SrcID < 100) {
                        Cups.ActiveCard = Pop.SrcID;
                    }
                    Pop.RndPop(false);
                    // The break stops the search at the first occupied slot.
                    break;
                }
            }
        } else if (vrs.Plrs[vrs.BtmPlr].ShipCtr() > 0) {
            for (i = 0; i < 7; i++) {
                if (vrs.Plrs[vrs.BtmPlr].Ships[i] >= 0) {
                    vrs.tar_Target = -1;
                    vrs.tar_Select = -1;
                    Pop.SrcType = Pop.SrcPlayCard;
                    Pop.SrcID = vrs.BtmPlr * 100 + 5 + i;
                    Pop.Owner = vrs.BtmPlr;
                    if (Cups.TargetMode < 0) {
                        Cups.ActiveCard = Pop.SrcID;
                        vrs.tar_Select = Pop.SrcID;
                    } else {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                            vrs.tar_Select = -1;
                        } else {
                            vrs.tar_Target = -1;
                            vrs.tar_Select = Pop.SrcID;
                        }
                    }
                    Pop.RndPop(false);
                    break;
                }
            }
        } else if (vrs.Plrs[vrs.TopPlr].ShipCtr() > 0) {
            for (i = 0; i < 7; i++) {
                if (vrs.Plrs[vrs.TopPlr].Ships[i] >= 0) {
                    vrs.tar_Target = -1;
                    vrs.tar_Select = -1;
                    Pop.SrcType = Pop.SrcPlayCard;
                    Pop.SrcID = vrs.TopPlr * 100 + i + 5;
                    Pop.Owner = vrs.TopPlr;
                    if (Cups.TargetMode < 0) {
                        vrs.tar_Select = Pop.SrcID;
                    } else {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                            vrs.tar_Select = -1;
                        } else {
                            vrs.tar_Target = -1;
                            vrs.tar_Select = Pop.SrcID;
                        }
                    }
                    Pop.RndPop(false);
                    break;
                }
            }
        } else if (vrs.Plrs[vrs.TopPlr].StructCtr() > 0) {
            for (i = 0; i < 5; i++) {
                if (vrs.Plrs[vrs.TopPlr].Structs[i] >= 0) {
                    vrs.tar_Target = -1;
                    vrs.tar_Select = -1;
                    Pop.SrcType = Pop.SrcPlayCard;
                    Pop.SrcID = vrs.TopPlr * 100 + i;
                    Pop.Owner = vrs.TopPlr;
                    if (Cups.TargetMode < 0) {
                        vrs.tar_Select = Pop.SrcID;
                    } else {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                            vrs.tar_Select = -1;
                        } else {
                            vrs.tar_Target = -1;
                            vrs.tar_Select = Pop.SrcID;
                        }
                    }
                    Pop.RndPop(false);
                    break;
                }
            }
        }
    }

    /**
     * Runs the action for the dialog item under the cursor (codes 900+ and 910+). Each block below
     * checks DialogBox again, so a block that closes the dialog stops any later block from
     * running.
     */
    private static void Bclick_dialogs() {
        int i = 0;
        int crdctr = 0;

        if (vrs.DialogBox >= Dia.TargetModeDialog) {
            if (Dia.DiaAbilID == 2015 || Dia.DiaAbilID == 2040) {
                // For abilities 2015 and 2040, button 900 cancels, and buttons 901-904 pass choice
                // index 0-3 to the ability before targeting is reset.
                if (vrs.MouseOver >= 900 && vrs.MouseOver <= 904) {
                    if (vrs.MouseOver != 900) {
                        Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, vrs.MouseOver - 901);
                        CmbFnc.CheckPlayable(vrs.ActPlr);
                    }
                    Cups.TargetMode = -1;
                    Cups.ActiveCard = -1;
                    vrs.DialogBox = 0;
                    vrs.tar_Select = -1;
                    vrs.tar_Active = -1;
                    vrs.tar_Target = -1;
                }
            }

            if (Dia.DiaAbilID == 2016) {
                // The card count is capped the same way as in Bover, so the clickable range
                // matches the drawn cards.
                crdctr = Dia.DiaAbilVal;
                if (crdctr > vrs.Plrs[vrs.ActPlr].DeckCtr()) {
                    crdctr = vrs.Plrs[vrs.ActPlr].DeckCtr();
                }

                if (vrs.MouseOver >= 900 && vrs.MouseOver <= 900 + crdctr) {
                    // Button 900, or any button when the deck is empty, passes -1 as the choice;
                    // otherwise MouseOver - 901 is passed.
                    if (vrs.MouseOver != 900 && vrs.Plrs[vrs.ActPlr].DeckCtr() != 0) {
                        Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, vrs.MouseOver - 901);
                    } else {
                        Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, -1);
                    }
                    CmbFnc.CheckPlayable(vrs.ActPlr);

                    Cups.TargetMode = -1;
                    Cups.ActiveCard = -1;
                    vrs.DialogBox = 0;
                    vrs.tar_Select = -1;
                    vrs.tar_Active = -1;
                    vrs.tar_Target = -1;
                }
                if (vrs.MouseOver >= 910 && vrs.MouseOver <= 909 + crdctr) {
                    Pop.SrcType = Pop.SrcDeckCard_DIA;
                    // Card indices count back from the end of the deck, plus the player hundreds.
                    // For example, with DeckCtr 20 and player 0, code 910 gives SrcID 19 and code
                    // 912 gives 17. ClosePopup later reopens TargetModeDialog for this source
                    // type.
                    Pop.SrcID = vrs.Plrs[vrs.ActPlr].DeckCtr() - (vrs.MouseOver - 909) + 100 * vrs.ActPlr;
                    Pop.Owner = vrs.ActPlr;
                    Pop.RndPop(true);
                    vrs.DialogBox = 0;
                }
            }


        } else {
            // In the other dialogs, button 900 closes the dialog after any action specific to that
            // dialog.
            if (vrs.MouseOver == 900) {
                if (vrs.DialogBox == Dia.CombatDiscard) {
                    // Accepting the discard switches to phase 4 and makes hand slots 0-7 playable
                    // while keeping slot 8 blocked. DefaultAction then discards the chosen hand
                    // card.
                    vrs.ComPhase = 4;
                    Cmb.InfoPopup("Choose a card to discard it.");
                    Cups.InfoPerma = true;
                    for (i = 0; i < 8; i++) {
                        vrs.Plrs[vrs.ActPlr].CanPlayHand[i] = true;
                    }
                    vrs.Plrs[vrs.ActPlr].CanPlayHand[8] = false;
                }

                if (vrs.DialogBox == Dia.CardInfoPanel) {
                    Pop.Active = true;
                }

                vrs.DialogBox = 0;
            }
        }

        //SCRAPYARD BUTTONS
        if (vrs.DialogBox == Dia.CombatScrapyard) {
            // Codes 910-969 index scrapyard cards, combined with the player hundreds. Closing the
            // popup later reopens the scrapyard through ClosePopup.
            if (vrs.MouseOver >= 910 && vrs.MouseOver < 970) {
                Pop.SrcType = Pop.SrcScrapCard_DIA;
                Pop.SrcID = vrs.MouseOver - 910 + 100 * Dia.DiaPlr;
                Pop.Owner = Dia.DiaPlr;
                Pop.RndPop(true);
                vrs.DialogBox = 0;
            }
        }

        //SKIP BUTTON
        if (vrs.DialogBox == Dia.CombatDiscard && vrs.MouseOver == 901) {
            // Skipping records the choice on the player, logs it, and goes straight to turn
            // resolution.
            vrs.Plrs[vrs.ActPlr].SkipDiscard = true;
            Cups.ComLogUpdate(new StringBuilder().append("<tabs>").append(vrs.Plrs[vrs.ActPlr].Name).append(" skips their discard phase.").toString());
            CmbFnc.PrepTurnResolution();
            vrs.DialogBox = 0;
        }

        //QUIT CONFIRMATION
        if (vrs.DialogBox == Dia.CombatExitConfirm && vrs.MouseOver == 901) {
            for (i = 0; i < 4; i++) {
                if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team != 1) {
                    // Each active, living player not on team 1 has CrrHP set to Msc.RndEncr(0).
                    vrs.Plrs[i].CrrHP = Msc.RndEncr(0);
                }
            }
            vrs.DialogBox = 0;
            vrs.AutoTestMode = false;
            // If player 0 was in the discard phase, the phase goes back to 3.
            if (vrs.ActPlr == 0 && vrs.ComPhase == 4) {
                vrs.ComPhase = 3;
            }
        }

        //COMBAT LOG PAGE CONTROL
        if (vrs.DialogBox == Dia.CombatLog) {
            if (vrs.MouseOver == 901) {
                // The combat log pages are changed by one and the dialog is rebuilt through
                // PreRndDia.
                Dia.PageCurrent--;
                Dia.PreRndDia(Dia.CombatLog);
            }
            if (vrs.MouseOver == 902) {
                Dia.PageCurrent++;
                Dia.PreRndDia(Dia.CombatLog);
            }
        }

        if (vrs.DialogBox == Dia.CardInfoPanel) {
            if (vrs.MouseOver == 901) {
                // Buttons 901-903 switch to sub-panels 0-2. They rebuild the panel only on an
                // actual change, and reset to the first page.
                if (Dia.SubPanel != 0) {
                    Dia.SubPanel = 0;
                    Dia.PageCurrent = 0;
                    Dia.PreRndDia(Dia.CardInfoPanel);
                }
            }
            if (vrs.MouseOver == 902) {
                if (Dia.SubPanel != 1) {
                    Dia.SubPanel = 1;
                    Dia.PageCurrent = 0;
                    Dia.PreRndDia(Dia.CardInfoPanel);
                }
            }
            if (vrs.MouseOver == 903) {
                if (Dia.SubPanel != 2) {
                    Dia.SubPanel = 2;
                    Dia.PageCurrent = 0;
                    Dia.PreRndDia(Dia.CardInfoPanel);
                }
            }
            if (vrs.MouseOver == 904) {
                // Button 904 opens a web page: a fixed page for the flagship, otherwise a page
                // built from the Wiki field of the card's CardData entry. It then switches to
                // sub-panel 3.
                if (Pop.SrcType == Pop.SrcPlrHandFlag) {
                    Bclck.GotoUrl("http://games.example/games/wiki/doku.php?id=hd3:manual:flagship");
                } else {
                    Bclck.GotoUrl(new StringBuilder().append("http://games.example/games/wiki/doku.php?id=hd3:cards:").append(vrs.CardData[Pop.CrdID].Wiki).toString());
                }
                if (Dia.SubPanel != 3) {
                    Dia.SubPanel = 3;
                    Dia.PageCurrent = 0;
                    Dia.PreRndDia(Dia.CardInfoPanel);
                }
            }
            if (vrs.MouseOver == 905) {
                // Button 905 steps back a page, or forward when already on page 0. Button 906
                // always steps forward.
                if (Dia.PageCurrent > 0) {
                    Dia.PageCurrent--;
                    Dia.PreRndDia(Dia.CardInfoPanel);
                } else {
                    Dia.PageCurrent++;
                    Dia.PreRndDia(Dia.CardInfoPanel);
                }
            }
            if (vrs.MouseOver == 906) {
                Dia.PageCurrent++;
                Dia.PreRndDia(Dia.CardInfoPanel);
            }
        }
    }

    /**
     * Used by Space_bar and by clicking info code 3 in phase 22. It sets the status fields and
     * restarts UITimer.
     */
    private static void GameEnd() {
        vrs.GameStatus = 93;
        vrs.NextStatus = 100;
        vrs.UITimer = 0.f;
    }

    /**
     * Clears the selection, closes any popup, and then runs the handler for the current MouseOver
     * code. Since MouseOver holds one value, at most one block below matches. ClosePopup may first
     * change the code to 999, which matches none.
     */
    private static void Bclick_board() {
        int i = 0;
        vrs.tar_Select = -1;
        vrs.tar_Target = -1;
        // Mouse clicks replace the keyboard selection, so the memory of an open popup is dropped
        // as well.
        vrs.PrevPopActive = false;

        if (Pop.Active) {
            // With TargetMode 0 and the cursor on a valid empty bottom slot, ClosePopup sets 999.
            // A click that closes a popup therefore does not also place a card.
            ClosePopup();
        }
        if (vrs.MouseOver == 22 || vrs.MouseOver == 23) {
            int plr = vrs.TopPlr;
            if (vrs.MouseOver == 23) {
                plr = vrs.BtmPlr;
            }
            // In TargetMode 105 a player strip is the target, encoded as player*100 + 12.
            if (Cups.TargetMode == 105) {
                if (Cups.ActiveAction) {
                    Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, plr * 100 + 12);
                } else {
                    Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, plr * 100 + 12);
                }
                Cups.TargetMode = -1;
                Cups.ActiveCard = -1;
                Cups.InfoPerma = false;
                Cups.InfoTimer = 0.f;
                for (i = 0; i < 400; i++) {
                    Cups.ValidTargets[i] = false;
                }
                CmbFnc.CheckPlayable(vrs.ActPlr);
            }
        }
        if (vrs.MouseOver >= 50 && vrs.MouseOver <= 58) {
            if (vrs.MouseOver == 58) {
                // The flagship slot responds only when FlagShip is 0 or 2; otherwise the click
                // does nothing.
                if (vrs.Plrs[0].FlagShip == 0 || vrs.Plrs[0].FlagShip == 2) {
                    Pop.SrcType = Pop.SrcPlrHandFlag;
                    Pop.SrcID = vrs.MouseOver - 50;
                    Pop.Owner = 0;
                    if (Cups.TargetMode < 0) {
                        Cups.ActiveCard = vrs.MouseOver - 50;
                    }
                    vrs.tar_Select = 20;
                    // Quick mode renders the popup with false and then either runs its default
                    // action or explains why the card can't be played.
                    if (vrs.CombatQuick) {
                        Pop.RndPop(false);
                        if (Pop.DefAction) {
                            DefaultAction();
                        } else {
                            if (vrs.ActPlr == 0) {
                                Cmb.InfoPopup("This card can't be played.");
                            }
                        }
                    } else {
                        Pop.RndPop(true);
                    }
                }
            } else {
                Pop.SrcType = Pop.SrcPlayerHand;
                Pop.SrcID = vrs.MouseOver - 50;
                Pop.Owner = 0;
                // MouseOver - 38 equals 12 plus the hand index, the selection code used by
                // Arrow_keys and Enter_key.
                vrs.tar_Select = vrs.MouseOver - 38;
                if (Cups.TargetMode < 0) {
                    Cups.ActiveCard = vrs.MouseOver - 50;
                    if (vrs.ComPhase == 4) {
                        vrs.tar_Target = vrs.MouseOver - 38;
                    }
                } else {
                    vrs.tar_Select = vrs.MouseOver - 38;
                }
                if (vrs.CombatQuick) {
                    Pop.RndPop(false);
                    if (Pop.DefAction) {
                        DefaultAction();
                    } else {
                        if (Cups.TargetMode < 0) {
                            if (vrs.ActPlr == 0) {
                                Cmb.InfoPopup("This card can't be played.");
                            }
                        } else {
                            // While targeting, a hand card with no default action drops its
                            // target.
                            vrs.tar_Target = -1;
                        }
                    }
                } else {
                    Pop.RndPop(true);
                }
            }
        }

        if ((vrs.MouseOver >= 100 && vrs.MouseOver <= 111) || (vrs.MouseOver >= 150 && vrs.MouseOver <= 161)) {
            if (vrs.MouseOver >= 100 && vrs.MouseOver <= 104) {
                // i receives the slot's card value, where a negative value means empty. The
                // enclosing range check ensures that one of these four assignments runs.
                i = vrs.Plrs[vrs.TopPlr].Structs[vrs.MouseOver - 100];
            }
            if (vrs.MouseOver >= 105 && vrs.MouseOver <= 111) {
                i = vrs.Plrs[vrs.TopPlr].Ships[vrs.MouseOver - 105];
            }
            if (vrs.MouseOver >= 150 && vrs.MouseOver <= 154) {
                i = vrs.Plrs[vrs.BtmPlr].Structs[vrs.MouseOver - 150];
            }
            if (vrs.MouseOver >= 155 && vrs.MouseOver <= 161) {
                i = vrs.Plrs[vrs.BtmPlr].Ships[vrs.MouseOver - 155];
            }

            if (i >= 0) {
                Pop.SrcType = Pop.SrcPlayCard;
                if (vrs.MouseOver >= 100 && vrs.MouseOver <= 111) {
                    // For example, with TopPlr 2 and code 107, SrcID = 207, which is ship index 2
                    // and matches Ships[107 - 105].
                    Pop.SrcID = vrs.TopPlr * 100 + vrs.MouseOver - 100;
                    Pop.Owner = vrs.TopPlr;
                }
                if (vrs.MouseOver >= 150 && vrs.MouseOver <= 161) {
                    Pop.SrcID = vrs.BtmPlr * 100 + vrs.MouseOver - 150;
                    Pop.Owner = vrs.BtmPlr;
                }

                vrs.tar_Select = Pop.SrcID;
                if (Cups.TargetMode < 0) {
                    if (Pop.SrcID < 100) {
                        Cups.ActiveCard = Pop.SrcID;
                    }
                    vrs.tar_Select = Pop.SrcID;
                } else {
                    // While targeting, a valid card becomes the target; any other card stays as a
                    // plain selection.
                    if (Cups.ValidTargets[Pop.SrcID]) {
                        vrs.tar_Target = Pop.SrcID;
                    } else {
                        vrs.tar_Select = Pop.SrcID;
                    }
                }
                if (Cups.TargetMode == 1 && Pop.SrcID < 100) {
                    Cups.ActiveCard = Pop.SrcID;
                }

                if (vrs.CombatQuick) {
                    Pop.RndPop(false);
                    if (Pop.DefAction) {
                        DefaultAction();
                    } else {
                        if (Cups.TargetMode < 0) {
                            if (Pop.SrcID < 100 && vrs.ActPlr == 0) {
                                Cmb.InfoPopup("This card can't be activated.");
                            }
                        } else {
                            vrs.tar_Target = -1;
                        }
                    }
                } else {
                    Pop.RndPop(true);
                }
            } else {
                // A click on a valid empty bottom slot places the card being played there, in
                // TargetMode 0.
                if (Cups.TargetMode == 0 && vrs.MouseOver >= 150 && vrs.MouseOver <= 161 && Cups.ValidTargets[vrs.BtmPlr * 100 + vrs.MouseOver - 150]) {
                    AblFnc.NewCardPlay(vrs.ActPlr, 0, Cups.ActiveCard, vrs.MouseOver - 150);
                    vrs.tar_Select = -1;
                    vrs.tar_Active = -1;
                    vrs.tar_Target = -1;
                }
                // TargetMode 102 accepts only bottom ship slots (155-161). The slot passed on is
                // 5-11.
                if (Cups.TargetMode == 102 && vrs.MouseOver >= 155 && vrs.MouseOver <= 161 && Cups.ValidTargets[vrs.BtmPlr * 100 + vrs.MouseOver - 150]) {
                    if (Cups.ActiveAction) {
                        Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, vrs.MouseOver - 150);
                    } else {
                        Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, vrs.MouseOver - 150);
                    }
                    Cups.TargetMode = -1;
                    Cups.ActiveCard = -1;
                    Cups.InfoPerma = false;
                    Cups.InfoTimer = 0.f;
                    for (i = 0; i < 400; i++) {
                        Cups.ValidTargets[i] = false;
                    }
                    CmbFnc.CheckPlayable(vrs.ActPlr);
                }
            }
        }

        //FLAGSHIPS
        if (vrs.MouseOver >= 175 && vrs.MouseOver <= 178) {
            Pop.SrcType = Pop.SrcPlayerAura;
            Pop.SrcID = 0;
            // The owner is the player index encoded in codes 175-178.
            Pop.Owner = vrs.MouseOver - 175;
            Pop.RndPop(true);
        }

        //GLOBAL AURAS
        if (vrs.MouseOver >= 200 && vrs.MouseOver <= 219) {
            Pop.SrcType = Pop.SrcCombatBoost;
            // SrcID is 1-6, matching the GlobActive index used in Bover.
            if (vrs.MouseOver < 210) {
                Pop.SrcID = vrs.MouseOver - 199;
                Pop.Owner = vrs.TopPlr;
            } else {
                Pop.SrcID = vrs.MouseOver - 209;
                Pop.Owner = vrs.BtmPlr;
            }
            Pop.RndPop(true);
        }

        //ENV AURAS
        if (vrs.MouseOver >= 220 && vrs.MouseOver <= 222) {
            Pop.SrcType = Pop.SrcEnvAura;
            Pop.SrcID = vrs.MouseOver - 220;
            // Environment auras have no owning player, so Owner is -1.
            Pop.Owner = -1;
            Pop.RndPop(true);
        }

        //ENG PANEL TOGGLES
        if (vrs.MouseOver == 20) {
            Cmb.TopPlrEngPanel = !Cmb.TopPlrEngPanel;
            // When Draw105 is set after the update, BMD[105] is redrawn to its texture and the
            // flag is cleared.
            Cups.EngPanelUpdate(vrs.TopPlr, Cmb.TopPlrEngPanel);
            if (Cmb.Draw105) {
                vrs.BMD[105].DrawToTxtr();
                Cmb.Draw105 = false;
            }
        }
        if (vrs.MouseOver == 21) {
            Cmb.BtmPlrEngPanel = !Cmb.BtmPlrEngPanel;
            Cups.EngPanelUpdate(vrs.BtmPlr, Cmb.BtmPlrEngPanel);
            if (Cmb.Draw105) {
                vrs.BMD[105].DrawToTxtr();
                Cmb.Draw105 = false;
            }
        }

        //PLR INFO
        if (vrs.MouseOver == 30) {
            Dia.DiaPlr = vrs.TopPlr;
            Dia.PreRndDia(Dia.CombatBaseStats);
        }
        if (vrs.MouseOver == 31) {
            Dia.DiaPlr = vrs.BtmPlr;
            Dia.PreRndDia(Dia.CombatBaseStats);
        }

        //SCRAPYARD BUTTONS
        if (vrs.MouseOver == 40) {
            // The scrapyard opens only when the player has scrap cards.
            if (vrs.Plrs[vrs.TopPlr].ScrapCtr() > 0) {
                Dia.DiaPlr = vrs.TopPlr;
                Dia.PreRndDia(Dia.CombatScrapyard);
            }
        }
        if (vrs.MouseOver == 41) {
            if (vrs.Plrs[vrs.BtmPlr].ScrapCtr() > 0) {
                Dia.DiaPlr = vrs.BtmPlr;
                Dia.PreRndDia(Dia.CombatScrapyard);
            }
        }

        //END TURN BUTTON
        if (vrs.MouseOver == 1) {
            // Ending the main phase through the button also clears the keyboard selection.
            CmbFnc.EndMainPhase();
            vrs.tar_Select = -1;
            vrs.tar_Active = -1;
            vrs.tar_Target = -1;
        }
        if (vrs.MouseOver == 2) {
            Dia.PreRndDia(Dia.CombatTurnPanel);
        }
        if (vrs.MouseOver == 3 && vrs.ComPhase == 3) {
            // In phase 3, clicking the permanent message cancels targeting with the same reset as
            // Escape_key.
            Cups.TargetMode = -1;
            Cups.ActiveCard = -1;
            Cups.InfoPerma = false;
            Cups.InfoTimer = 0.f;
            for (i = 0; i < 400; i++) {
                Cups.ValidTargets[i] = false;
            }
            vrs.tar_Select = -1;
            vrs.tar_Active = -1;
            vrs.tar_Target = -1;
        }
        if (vrs.MouseOver == 3 && vrs.ComPhase == 22) {
            GameEnd();
        }

        //QUICK MODE
        if (vrs.MouseOver == 4) {
            vrs.QuickMode = !vrs.QuickMode;
        }

        //VISUAL FX, SOUND AND MUSIC TOGGLES
        if (vrs.MouseOver == 10) {
            // VisFX toggles between 0 and 1, and any nonzero value goes to 0.
            if (vrs.VisFX == 0) {
                vrs.VisFX = 1;
            } else {
                vrs.VisFX = 0;
            }
        }
        if (vrs.MouseOver == 11) {
            vrs.SndOn = !vrs.SndOn;
        }
        if (vrs.MouseOver == 12) {
            Snd.BkgMusToggle();
        }

        //COMBAT LOG BUTTON
        if (vrs.MouseOver == 13) {
            // Both page fields are set to -1 before CombatLog is built.
            Dia.PageCount = -1;
            Dia.PageCurrent = -1;
            Dia.PreRndDia(Dia.CombatLog);
        }

        //RECYCLE BUTTON
        if (vrs.MouseOver == 14 && vrs.ActPlr == 0 && vrs.ComPhase == 3 && Cups.PlrInput) {
            // Recycling starts TargetMode 1 only if target list 3 has entries. DefaultAction later
            // passes the chosen structure to CardExitInit.
            if (AblFnc.GenerateTargetList(3, vrs.ActPlr) > 0) {
                Cups.TargetMode = 1;
                Cmb.InfoPopup(new StringBuilder().append("Choose a structure to be recycled.").append(Cups.InfoCancel).toString());
                Cups.InfoPerma = true;
            } else {
                Cmb.InfoPopup("You don't have any structures that can be recycled.");
            }
        }

        //QUIT BUTTON
        if (vrs.MouseOver == 15) {
            Dia.PreRndDia(Dia.CombatExitConfirm);
        }

        if (vrs.MouseOver == 400 + Pop.MOarrowLeft) {
            // The popup arrows move to the neighbouring card and redraw the popup for it.
            PopupCardScroll(true);
            Pop.RndPop(true);
        }
        if (vrs.MouseOver == 400 + Pop.MOarrowRight) {
            PopupCardScroll(false);
            Pop.RndPop(true);
        }
        if (vrs.MouseOver == 400 + Pop.MOinfoBtn) {
            // The info button opens the card info panel on page 0, replacing sub-panel 3 with 0,
            // and hides the popup. Escape_key or button 900 restore it.
            Dia.PageCurrent = 0;
            if (Dia.SubPanel == 3) {
                Dia.SubPanel = 0;
            }
            Dia.PreRndDia(Dia.CardInfoPanel);
            Pop.Active = false;
        }

        //DEFAULT ACTION BUTTON
        if (vrs.MouseOver == 410) {
            // Code 410 is the popup's default action button.
            DefaultAction();
        }
    }

    /**
     * Hides the current popup. For popups opened from the scrapyard or from a deck dialog, it
     * returns to that dialog, except when the click was on a control of the popup itself, which
     * keeps the popup open.
     */
    private static void ClosePopup() {
        Pop.Active = false;
        if (Cups.TargetMode == 0 && vrs.MouseOver >= 150 && vrs.MouseOver <= 161 && Cups.ValidTargets[vrs.BtmPlr * 100 + vrs.MouseOver - 150]) {
            vrs.MouseOver = 999;
        }

        if (Pop.SrcType == Pop.SrcScrapCard_DIA) {
            if (vrs.MouseOver != 400 + Pop.MOarrowLeft && vrs.MouseOver != 400 + Pop.MOarrowRight && vrs.MouseOver != 400 + Pop.MOinfoBtn) {
                Dia.PreRndDia(Dia.CombatScrapyard);
            } else {
                Pop.Active = true;
            }
        }
        if (Pop.SrcType == Pop.SrcDeckCard_DIA) {
            if (vrs.MouseOver == 400 + Pop.MOinfoBtn) {
                Pop.Active = true;
            } else {
                Dia.PreRndDia(Dia.TargetModeDialog);
            }
        }
    }

    /**
     * Without targeting: hand cards are validated in phase 3 or discarded in phase 4, after which
     * the phase moves to 6; board cards are validated. In TargetMode 1 the active card goes to
     * CardExitInit. Any other positive mode passes Pop.SrcID to the ability. TargetMode 0 does
     * nothing here.
     */
    private static void DefaultAction() {
        if (Cups.TargetMode < 0) { //TARGET MODE IS INACTIVE
            if (Pop.SrcType == Pop.SrcPlayerHand || Pop.SrcType == Pop.SrcPlrHandFlag) {
                if (vrs.ComPhase == 3) {
                    AblFnc.ValidateCard();
                }
                if (vrs.ComPhase == 4 && Pop.SrcType == Pop.SrcPlayerHand) {
                    AblFnc.DiscardCard();
                    Cups.InfoPerma = false;
                    Cups.InfoTimer = 0.f;
                    vrs.ComPhase = 6;
                    vrs.tar_Select = -1;
                    vrs.tar_Target = -1;
                }
            }
            if (Pop.SrcType == Pop.SrcPlayCard) {
                AblFnc.ValidateCard();
            }
        } else if (Cups.TargetMode > 0) { //TARGET MODE IS ACTIVE
            if (Cups.TargetMode == 1) {
                AblFnc.CardExitInit(vrs.ActPlr, Cups.ActiveCard);
                Cups.TargetMode = -1;
                Cups.ActiveCard = -1;
                Cups.InfoPerma = false;
                Cups.InfoTimer = 0.f;
                for (int i = 0; i < 400; i++) {
                    Cups.ValidTargets[i] = false;
                }
                vrs.tar_Target = -1;
            } else {
                if (Cups.ActiveAction) {
                    Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, Pop.SrcID);
                } else {
                    Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, Pop.SrcID);
                }
                Cups.TargetMode = -1;
                Cups.ActiveCard = -1;
                Cups.InfoPerma = false;
                Cups.InfoTimer = 0.f;
                for (int i = 0; i < 400; i++) {
                    Cups.ValidTargets[i] = false;
                }
                CmbFnc.CheckPlayable(vrs.ActPlr);
            }
        }
    }

    /**
     * Moves the popup's source to the neighbouring card, keeping ActiveCard and the selection or
     * target in step with it. Board cards skip empty slots, hand cards step by index, and
     * scrapyard cards step by one.
     */
    private static void PopupCardScroll(boolean left) {
        int i = 0;

        if (Pop.SrcType == Pop.SrcPlayCard) {
            // SrcID is decoded back into player and slot. For example, 207 gives player 2 and slot
            // 7.
            int plr = (int) Math.floor((float) Pop.SrcID / 100.f);
            int slot = Pop.SrcID % 100;
            if (slot < 5) { //STRUCTURE SLOT
                if (left) {
                    // With no break, the last occupied slot before the current one wins, which is
                    // the nearest on the left. If none is occupied, SrcID stays as it was.
                    for (i = 0; i < slot; i++) {
                        if (vrs.Plrs[plr].Structs[i] >= 0) {
                            Pop.SrcID = 100 * plr + i;
                            // ActiveCard follows only player 0's own cards while player 0 is
                            // acting, with targeting off or in recycle mode 1. The ship branches
                            // leave out mode 1.
                            if (plr == 0 && plr == vrs.ActPlr && (Cups.TargetMode == 1 || Cups.TargetMode < 0)) {
                                Cups.ActiveCard = i;
                            }
                        }
                    }
                    if (Cups.TargetMode >= 1) {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                        } else {
                            vrs.tar_Select = Pop.SrcID;
                        }
                    } else {
                        vrs.tar_Select = Pop.SrcID;
                    }
                } else {
                    for (i = slot + 1; i < 5; i++) {
                        if (vrs.Plrs[plr].Structs[i] >= 0) {
                            Pop.SrcID = 100 * plr + i;
                            if (plr == 0 && plr == vrs.ActPlr && (Cups.TargetMode == 1 || Cups.TargetMode < 0)) {
                                Cups.ActiveCard = i;
                            }
                            // Setting i to 5 ends the loop at the first occupied slot to the
                            // right.
                            i = 5;
                        }
                    }
                    if (Cups.TargetMode >= 1) {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                        } else {
                            vrs.tar_Select = Pop.SrcID;
                        }
                    } else {
                        vrs.tar_Select = Pop.SrcID;
                    }
                }
            } else { //SHIP SLOT
                if (left) {
                    for (i = 0; i < (slot - 5); i++) {
                        if (vrs.Plrs[plr].Ships[i] >= 0) {
                            Pop.SrcID = 100 * plr + i + 5;
                            if (plr == 0 && plr == vrs.ActPlr && Cups.TargetMode < 0) {
                                Cups.ActiveCard = i + 5;
                            }
                        }
                    }
                    if (Cups.TargetMode >= 1) {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                        } else {
                            vrs.tar_Select = Pop.SrcID;
                        }
                    } else {
                        vrs.tar_Select = Pop.SrcID;
                    }
                } else {
                    // slot - 4 is the current ship index plus one. For example, slot 7 (ship 2)
                    // starts searching at ship 3.
                    for (i = slot - 4; i < 7; i++) {
                        if (vrs.Plrs[plr].Ships[i] >= 0) {
                            Pop.SrcID = 100 * plr + i + 5;
                            if (plr == 0 && plr == vrs.ActPlr && Cups.TargetMode < 0) {
                                Cups.ActiveCard = i + 5;
                            }
                            i = 7;
                        }
                    }
                    if (Cups.TargetMode >= 1) {
                        if (Cups.ValidTargets[Pop.SrcID]) {
                            vrs.tar_Target = Pop.SrcID;
                        } else {
                            vrs.tar_Select = Pop.SrcID;
                        }
                    } else {
                        vrs.tar_Select = Pop.SrcID;
                    }
                }
            }
        }

        if (Pop.SrcType == Pop.SrcPlayerHand || Pop.SrcType == Pop.SrcPlrHandFlag) {
            if (Pop.SrcType == Pop.SrcPlayerHand) {
                if (left) {
                    // Moving left from the first hand card wraps to the flagship slot, index 8.
                    if (Pop.SrcID == 0) {
                        Pop.SrcID = 8;
                        if (vrs.ActPlr == 0 && Cups.TargetMode < 0) {
                            Cups.ActiveCard = 8;
                        }
                        Pop.SrcType = Pop.SrcPlrHandFlag;
                    } else {
                        Pop.SrcID--;
                        if (vrs.ActPlr == 0 && Cups.TargetMode < 0) {
                            Cups.ActiveCard--;
                        }
                    }
                } else {
                    Pop.SrcID++;
                    if (vrs.ActPlr == 0 && Cups.TargetMode < 0) {
                        Cups.ActiveCard++;
                    }
                }
            } else {
                // Moving right from the flagship goes to hand card 0. Moving left from the
                // flagship does nothing.
                if (!left) {
                    Pop.SrcID = 0;
                    if (vrs.ActPlr == 0 && Cups.TargetMode < 0) {
                        Cups.ActiveCard = 0;
                    }
                    Pop.SrcType = Pop.SrcPlayerHand;
                }
            }

            if (Cups.TargetMode >= 1) {
                vrs.tar_Select = Pop.SrcID + 12;
            } else {
                // In player 0's discard phase the hand card becomes the target, while the flagship
                // (20) stays a plain selection.
                if (vrs.ComPhase == 4 && vrs.ActPlr == 0) {
                    if (Pop.SrcID == 8) {
                        vrs.tar_Select = Pop.SrcID + 12;
                    } else {
                        vrs.tar_Target = Pop.SrcID + 12;
                    }
                } else {
                    vrs.tar_Select = Pop.SrcID + 12;
                }
            }
        }
        if (Pop.SrcType == Pop.SrcScrapCard_DIA) {
            // Scrapyard popups step through scrap indices by one in either direction.
            if (left) {
                Pop.SrcID--;
            } else {
                Pop.SrcID++;
            }
        }
    }
}
