/*
 * Handles hover and clicks on the trader screen. Bover yields an id in vrs.MouseOver, giving
 * dialogs, interface elements and popups the same priority as the profile screen. Bclick uses that
 * id to close dialogs and popups, to switch among four trade tabs in Tdr.SubScreen, or to pass a
 * slot index to the TdrFnc routine for the current tab.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.TdrFnc;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Tdr;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Itdr {

    public static void Bover(int mx, int my) {
        int i = 0;
        if (vrs.DialogBox > 0) {
            //over-dialog
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                if (mx >= Dia.DiaMos[i * 10]
                        && mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2]
                        && my >= Dia.DiaMos[i * 10 + 1]
                        && my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
                    vrs.MouseOver = 900 + i;
                }
            }
        } else {
            //over-interface        
            for (i = 0; i < 130; i++) {
                if (UI.IElem[i].Active && UI.IElem[i].HasMO) if (UI.IElem[i].InMoArea(mx, my)) {
                    vrs.MouseOver = UI.IElem[i].MOid;
                    break;
                }
            }

            //over-popup
            if (Pop.Active) {
                // While any popup is open, every point outside its buttons reads as 999. So the
                // click that closes the trader preview popup in Bclick does not also hit a button
                // beneath it.
                vrs.MouseOver = 999;
                for (i = 0; i < Pop.BtnCtr; i++) {
                    if (mx >= Pop.BtnCoords[i * 9 + 1]
                            && mx < Pop.BtnCoords[i * 9 + 1] + Pop.BtnCoords[i * 9 + 3]
                            && my >= Pop.BtnCoords[i * 9 + 2]
                            && my < Pop.BtnCoords[i * 9 + 2] + Pop.BtnCoords[i * 9 + 4]) {
                        vrs.MouseOver = 400 + Pop.BtnCoords[i * 9];
                    }
                }
            }
        }
    }

    public static void Key_up(int key) {
        if (key == 0) vrs.DialogBox = 0;
    }

    public static void Bclick() {
        if (vrs.DialogBox > 0) 
            //dialog menu active
        {
            //OK
            if (vrs.MouseOver == 900) vrs.DialogBox = 0;
        } 
        
        else 
            //main interface
        {
            //any click closes the trader preview popup
            if (Pop.Active && Pop.SrcType == Pop.SrcTraderPreview) Pop.Active = false;

            //Back
            if (vrs.MouseOver == 1) 
                {
                // Leaving posts a stats update of kind 4 and exits through status 173 to status
                // 40.
                vrs.GameStatus = 173;
                vrs.NextStatus = 40;
                vrs.UITimer = 0;
                Stats.UpdateStats(4, -1);
            }

            //top row
            if (vrs.MouseOver >= 2 && 
                vrs.MouseOver <= 5 && Tdr.SubScreen != vrs.MouseOver - 2) 
                    {
                // Ids 2 to 5 select tabs 0 to 3, and the tab is redrawn only when it changes.
                Tdr.SubScreen = vrs.MouseOver - 2;              
                Tdr.SubScreenRnd();
            }

            //trade items
            if (vrs.MouseOver >= 10 && vrs.MouseOver <= 15) 
                {
                // Ids 10 to 15 become trade slots 0 to 5, handled by the routine for the open tab;
                // for example, id 12 on tab 1 runs ProcBoostTrades(2).
                if (Tdr.SubScreen == 0)
                    TdrFnc.ProcCardTrades(vrs.MouseOver - 10);
                if (Tdr.SubScreen == 1)
                    TdrFnc.ProcBoostTrades(vrs.MouseOver - 10);
                if (Tdr.SubScreen == 2)
                    TdrFnc.ProcMercTrades(vrs.MouseOver - 10);
                if (Tdr.SubScreen == 3)
                    TdrFnc.ProcOfferTrades(vrs.MouseOver - 10);
            }

            //Popup OK
            if (vrs.MouseOver == 410) Pop.Active = false;
            
        }
    }
    
}
