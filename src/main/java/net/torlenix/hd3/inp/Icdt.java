/*
 * Handles input on a card data screen. Bover sets vrs.MouseOver from the dialog hit-boxes or the
 * UI elements, in the same way as the other screens, and Bclick closes the screen through id 1.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

// generic card data screen

public class Icdt {
    // mouse functions
    public static void Bover (int mx, int my) {
        int i = 0;
         
        if (vrs.DialogBox > 0) {
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                if (mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] &&
                    my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3]) {
                    vrs.MouseOver = 900 + i;
                }
            }
        } else {
            for (i = 0; i < 130; i++) {
                if (UI.IElem[i].Active && UI.IElem[i].HasMO) {
                    if (UI.IElem[i].InMoArea(mx, my)) {
                        vrs.MouseOver = UI.IElem[i].MOid;
                        break;
                    }
                }
            }
        }
    }
    public static void Bclick() {
        // Clicks do nothing while a dialog is open. Id 1 switches the game state to 163 and
        // restarts UITimer.
        if (vrs.DialogBox <= 0) {
            // mouse functions
            if (vrs.MouseOver == 1) { // close window
                vrs.GameStatus = 163; vrs.UITimer = 0;
            }
        }
    }
}
