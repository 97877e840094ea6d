/*
 * Handles hover and clicks on the tutorial screen. Previous and Next move Ttl.Phase by one, and
 * Exit returns through status 193 to the status saved in Ttl.PrevStatus. When that status is 40,
 * Exit first opens a confirmation dialog, and that dialog's button 901 performs the same exit.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Ittl {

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

            //Exit tutorial
            if (vrs.MouseOver == 901) 
                {
                // The dialog flag is cleared as part of the exit, since vrs.DialogBox is shared
                // and would otherwise keep later input in dialog mode.
                vrs.DialogBox = 0;
                vrs.GameStatus = 193;
                vrs.NextStatus = Ttl.PrevStatus;
                vrs.UITimer = 0;
            }
        } 
        
        else 
            //main interface
            {
            //Previous button
            if (vrs.MouseOver == 1) 
                {
                Ttl.Phase--;
            }
            //Exit button
            if (vrs.MouseOver == 2) 
                {
                // Only status 40 gets a confirmation; any other origin exits at once.
                if (Ttl.PrevStatus == 40) 
                    {
                    Dia.PreRndDia(Dia.ConfirmTutorialExit);
                } else 
                    {
                    vrs.GameStatus = 193;
                    vrs.NextStatus = Ttl.PrevStatus;
                    vrs.UITimer = 0;
                }
            }
            //Next button
            if (vrs.MouseOver == 3) 
                {
                Ttl.Phase++;
            }
        }
    }
}
