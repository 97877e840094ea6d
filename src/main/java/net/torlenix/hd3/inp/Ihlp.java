/*
 * Handles hover and clicks for a screen with an index subscreen and nine topic subscreens. Bover
 * writes vrs.MouseOver, which Bclick reads, and leaving goes through status 203 to vrs.NextStatus.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Hlp;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Ihlp {

	public static void Bover(int mx, int my) {
		// dialog boxes
		if (vrs.DialogBox > 0) {
			// A later overlapping dialog button wins, and the return keeps other elements from
			// being hovered while a dialog is open.
			for (int i=0; i<Dia.DiaMoCtr; i++) {
				if ((mx >= Dia.DiaMos[0+(10*i)]) && (mx < Dia.DiaMos[0+(10*i)] + Dia.DiaMos[2+(10*i)])) {
					if ((my >= Dia.DiaMos[1+(10*i)]) && (my < Dia.DiaMos[1+(10*i)] + Dia.DiaMos[3+(10*i)])) {
						vrs.MouseOver = 900 + i;
					}
				}
			}
			return;
		}
		for (int i=0; i<130; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO) {				
				if (UI.IElem[i].InMoArea(mx, my)) {
					vrs.MouseOver = UI.IElem[i].MOid;
					break;
				}
			}
		}
	}

	public static void Bclick() {
		if (vrs.DialogBox <= 0) {
			if (Hlp.SubScreen == 0) { 
				
				if (vrs.MouseOver == 1) {
					vrs.NextStatus = 40;
					vrs.GameStatus = 203;
					vrs.UITimer = 0;
				}
				if (vrs.MouseOver == 2) {
					Ttl.PrevStatus = 200;
					vrs.GameStatus = 203;
					vrs.NextStatus = 190;	// return to load menu
					vrs.UITimer = 0;
				} 
				// IDs 3 to 11 open subscreens 1 to 9 at page 0, with PreRnds run before MOinits.
				if (vrs.MouseOver >= 3 && vrs.MouseOver <= 11) {
					Hlp.SubScreen = vrs.MouseOver-2;
					Hlp.Page = 0;
					Hlp.PreRnds();
					Hlp.MOinits();
				}
				
			} else {
				
				if (vrs.MouseOver == 100) {
					// A set IndexOverride sends the back button straight to that status. It is
					// then cleared to -1, so the next back returns to the index.
					if (Hlp.IndexOverride >= 0) {
						vrs.NextStatus = Hlp.IndexOverride;
						vrs.GameStatus = 203;
						vrs.UITimer = 0;
						Hlp.IndexOverride = -1;
					} else {
						Hlp.SubScreen = 0;
						Hlp.Page = 0;
						Hlp.PreRnds();
						Hlp.MOinits();
					}
				}
				
			}
		}
	}
}
