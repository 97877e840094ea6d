/*
 * Handles the Android Back button by branching on a snapshot of vrs.GameStatus. Every handled
 * status ends in 2, and each branch does the same thing in order: close an open dialog first, then
 * close an active popup or step back one sub-screen, and only then leave the screen. Leaving sets
 * GameStatus one higher, puts the destination in vrs.NextStatus and resets vrs.UITimer. Pending
 * saves and stats updates run just before leaving. Some screens ask for confirmation through
 * Dia.PreRndDia instead of leaving.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Sve;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.fnc.EdtFnc;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.Gvr;
import net.torlenix.hd3.rdr.Hlp;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.Xpr;
import net.torlenix.hd3.vrs;

public class Andr{

/**
 * Processes Back Button input (Android)
 */
public static void ProcBack(){
    // The local copy is read by every check below, and no two checks share a value, so at most one
    // branch runs per press even when a branch rewrites vrs.GameStatus.
    int GameStatus = vrs.GameStatus;
    
    if (GameStatus == 42) {
        //If dialogbox is open, close it and do nothing else
        //Otherwise, display Quit dialog
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            Dia.PreRndDia(Dia.MenuExit);
        }
    }
    
    if (GameStatus == 52) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            vrs.GameStatus = 53;
            // The destination comes from Dck.DeckListPrevState, so Back returns to whichever
            // status opened the deck list.
            vrs.NextStatus = Dck.DeckListPrevState;
            vrs.UITimer = 0;
        }
    }
    
    if (GameStatus == 62) {
        if (vrs.DialogBox > 0) {
            // The deck name is validated only when one of the two name-editing dialogs closes and
            // vrs.DeckNameChanged is set.
            if (vrs.DialogBox == Dia.DeckEditDeckString || vrs.DialogBox == Dia.DeckEditNameEdit) {
                if (vrs.DeckNameChanged) {
                    Iedt.DeckNameValidate();
                }
            }
            // Closing either card dialog turns Pop.Active back on.
            if (vrs.DialogBox == Dia.CardInfoPanel || vrs.DialogBox == Dia.CardDeckOccurances) {
                Pop.Active = true;
            }
            vrs.DialogBox = 0;
        }else {
            // The foldout and popup are cleared and settings saved on every exit attempt, before
            // deciding between the confirm dialog and leaving.
            vrs.EditFoldout = 0;
            Pop.Active = false;
            EdtFnc.SaveSettings();
            if (vrs.DeckEditSave) {
                Dia.PreRndDia(Dia.DeckEditConfirmExit);
            }else {
                vrs.GameStatus = 63;
                vrs.NextStatus = vrs.EditPrevState;
                vrs.UITimer = 0;
            }
        }
    }
    
    if (GameStatus == 72) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            // Sub-screen 5 returns to the panel stored in Btl.PresetPrevPanel; it must be
            // re-rendered and its data reloaded.
            if (Btl.SubScreen == 5) {
                Btl.SubScreen = Btl.PresetPrevPanel;
                Btl.SubScreenRnd();
                Btl.SubScreenData();
            }else {
                // Pending preset changes are written once, and the flag is cleared so the next
                // exit does not write them again.
                if (BtlFnc.PresetSave) {
                    BtlFnc.PresetSaveData();
                    BtlFnc.PresetSave = false;
                }
                vrs.GameStatus = 73;
                vrs.NextStatus = 40;
                vrs.UITimer = 0;
            }
        }
    }
    
    if (GameStatus == 82) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }
    }
    
    if (GameStatus == 92) {
        if (vrs.DialogBox > 0) {
            //Target mode and discard dialogs can't be closed with Back
            if (vrs.DialogBox >= Dia.TargetModeDialog || vrs.DialogBox == Dia.CombatDiscard) {
            }else {
                if (vrs.DialogBox == Dia.CardInfoPanel) {
                    Pop.Active = true;
                }
                vrs.DialogBox = 0;
            }
        }else {
            // With no dialog open, a first press closes the popup; only a later press asks to
            // leave combat.
            if (Pop.Active) {
                Pop.Active = false;
            }else {
                Dia.PreRndDia(Dia.CombatExitConfirm);
            }
        }
    }
    
    if (GameStatus == 102) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
            // Resetting GoverDialog to -1 makes the next press leave the screen instead of
            // reopening a dialog. Example: a dialog is open, Back closes it, then a second Back
            // finds -1 and moves to 103.
            Gvr.GoverDialog = -1;
        }else {
            if (Gvr.GoverDialog >= 0) {
                // A stored value of 10 selects the first-card dialog; any other value of 0 or more
                // selects the level-unlock dialog.
                if (Gvr.GoverDialog == 10) {
                    Dia.PreRndDia(Dia.GoverFirstCard);
                }else {
                    Dia.PreRndDia(Dia.GoverLevelUnlock);
                }
            }else {
                vrs.GameStatus = 103;
                vrs.NextStatus = 40;
                vrs.UITimer = 0;
            }
        }
    }
    
    if (GameStatus == 112) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            // Unsaved flag edits route through a confirm dialog instead of leaving.
            if (Flg.FlagEditSave) {
                Dia.PreRndDia(Dia.FlagEditConfirmExit);
            }else {
                vrs.GameStatus = 113;
                vrs.NextStatus = Flg.FlagEditReturnStatus;
                vrs.UITimer = 0;
            }
        }
    }
    
    if (GameStatus == 122) {
        // This screen checks vrs.MouseOver for 900 rather than testing DialogBox.
        if (vrs.MouseOver == 900) {
            vrs.DialogBox = 0;
        }else {
            if (Bst.BstScreenMode == 0) {
                Ibst.PerformExit();
            }
            // The mode-0 check runs before the mode-1 and mode-2 branches reset the mode to 0. So
            // a press in mode 1 or 2 only returns to mode 0 and does not also exit.
            if (Bst.BstScreenMode == 1) {
                Bst.BstScreenMode = 0;
                Bst.BoostRenders();
            }
            if (Bst.BstScreenMode == 2) {
                Bst.BstScreenMode = 0;
                if (Ibst.ModifiedBoost) {
                    // The boost entry at Pop.SrcID is cleared and redrawn only when
                    // Ibst.ModifiedBoost is set.
                    Bst.BoostPre[Pop.SrcID] = false;
                    Bst.BoostRenders();
                }
                Pop.Active = false;
            }
        }
    }
    
    if (GameStatus == 132) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            Istt.ApplySettings(true);
        }
    }
    
    if (GameStatus == 142) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            // Mercenary data is regenerated only when something changed. Stats.UpdateStats(3, -1)
            // runs on every exit from this screen.
            if (Mrc.MrcSave) {
                MrcCrd.GenMercData(true);
                Mrc.MrcSave = false;
            }
            Stats.UpdateStats(3, -1);
            vrs.GameStatus = 143;
            vrs.NextStatus = Mrc.ScreenReturnStatus;
            vrs.UITimer = 0;
            if (Mrc.ScreenReturnStatus == 80) {
                if (Mrc.SelectedMerc >= 0) {
                    vrs.OpenMercID = Mrc.SelectedMerc;
                    // Each mercenary occupies 6 characters of Plr.MercCards_PUB. Example:
                    // SelectedMerc 2 gives substring(12, 18).
                    String CardDat = Plr.MercCards_PUB.substring(vrs.OpenMercID * 6, 6 + (vrs.OpenMercID * 6));
                    vrs.OpenMercDat = CardDat;
                }else {
                    // A negative selection stores -1 and empty data.
                    vrs.OpenMercID = -1;
                    vrs.OpenMercDat = "";
                }
            }
        }
    }
    
    if (GameStatus == 152) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            if (Pop.Active) {
                Pop.Active = false;
            }else {
                vrs.GameStatus = 153;
                vrs.NextStatus = 40;
                vrs.UITimer = 0;
            }
        }
    }
    
    if (GameStatus == 162) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            // NextStatus is left unchanged here, so the exit goes to whatever destination it
            // already held.
            vrs.GameStatus = 163;
            vrs.UITimer = 0;
        }
    }
    
    if (GameStatus == 172) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            if (Pop.Active) {
                Pop.Active = false;
            }else {
                vrs.GameStatus = 173;
                vrs.NextStatus = 40;
                vrs.UITimer = 0;
                // Stats are updated only on leaving, not when Back just closes the popup.
                Stats.UpdateStats(4, -1);
            }
        }
    }
    
    if (GameStatus == 182) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            vrs.GameStatus = 183;
            vrs.NextStatus = 40;
            vrs.UITimer = 0;
        }
    }
    
    if (GameStatus == 192) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            // When Ttl.PrevStatus is 40 a confirm dialog is shown; any other previous status is
            // returned to directly.
            if (Ttl.PrevStatus == 40) {
                Dia.PreRndDia(Dia.ConfirmTutorialExit);
            }else {
                vrs.GameStatus = 193;
                vrs.NextStatus = Ttl.PrevStatus;
                vrs.UITimer = 0;
            }
        }
    }
    
    if (GameStatus == 202) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            if (Hlp.SubScreen == 0) {
                vrs.NextStatus = 40;
                vrs.GameStatus = 203;
                vrs.UITimer = 0;
            }else {
                // Any sub-screen other than 0 resets to sub-screen 0, page 0, then rebuilds
                // renders and mouse-over areas.
                Hlp.SubScreen = 0;
                Hlp.Page = 0;
                Hlp.PreRnds();
                Hlp.MOinits();
            }
        }
    }
    
    if (GameStatus == 212) {
        if (vrs.DialogBox > 0) {
            // These three dialogs stay open on Back; every other dialog closes.
            if (vrs.DialogBox == Dia.XprConfirmActivate || vrs.DialogBox == Dia.XprConfirmForfait || vrs.DialogBox == Dia.XprAreaComplete) {
            }else {
                vrs.DialogBox = 0;
            }
        }else {
            // Each sub-screen steps back to a fixed parent. 2→1, 3→0, 4→3, 6→0, 7→6 and 8→7, while
            // 1 and 5 use PrevSubScreen. Only 0 leaves the screen, and unlisted values do nothing.
            switch(Xpr.SubScreen) {
                case 0:
                    vrs.GameStatus = 213;
                    vrs.NextStatus = 40;
                    vrs.UITimer = 0;
                    break;
                case 1:
                    Xpr.SubScreen = Xpr.PrevSubScreen;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
                case 2:
                    Xpr.SubScreen = 1;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
                case 3:
                    Xpr.SubScreen = 0;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
                case 4:
                    Xpr.SubScreen = 3;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
                case 5:
                    Xpr.SubScreen = Xpr.PrevSubScreen;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    // The game is saved only when both DaPointSave and Plr.SaveNeeded are set.
                    // DaPointSave is cleared either way.
                    if (Ixpr.DaPointSave) {
                        if (Plr.SaveNeeded == true) {
                            Sve.SaveGame();
                        }
                        Ixpr.DaPointSave = false;
                    }
                    break;
                case 6:
                    Xpr.SubScreen = 0;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
                case 7:
                    Xpr.SubScreen = 6;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
                case 8:
                    Xpr.SubScreen = 7;
                    Xpr.SubScrnPres();
                    Xpr.MOinits();
                    break;
            }
        }
    }
    
    if (GameStatus == 702) {
        if (vrs.DialogBox > 0) {
            // This screen passes open dialogs to Iact.BC_dialogs(true) instead of just clearing
            // DialogBox.
            Iact.BC_dialogs(true);
        }else {
            // Settings are written once on exit if flagged, then the flag is cleared.
            if (vrs.SaveSettings) {
                Setts.WriteSettings();
                vrs.SaveSettings = false;
            }
            vrs.GameStatus = 703;
            vrs.NextStatus = 40;
            vrs.UITimer = 0;
        }
    }
    if (GameStatus == 752) {
        if (vrs.DialogBox > 0) {
            vrs.DialogBox = 0;
        }else {
            vrs.GameStatus = 753;
            vrs.NextStatus = 40;
            vrs.UITimer = 0;
        }
    }
}

}
