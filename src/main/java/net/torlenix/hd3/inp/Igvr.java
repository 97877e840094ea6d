/*
 * Maps the pointer to a hover ID and acts on clicks for a screen with four navigation buttons,
 * three reward slots and dialog boxes. Bover writes vrs.MouseOver and Bclick reads it, so Bover
 * must run for the current position before a click. Navigation sets vrs.NextStatus, switches to
 * status 103 and resets vrs.UITimer. Reward clicks open a popup for the card, boost or mercenary
 * held in Gvr.GoverDrops.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.fnc.MrcCrd;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Gvr;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Tdr;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Igvr {

	public static void Bover(int mx, int my) {
		
		// dialog boxes
		if (vrs.DialogBox > 0) {
			for (int i=0; i<Dia.DiaMoCtr; i++) {
				// Dia.DiaMos has ten ints per dialog button, with x, y, width and height first.
				// Edges are half-open, so x 100 with width 50 covers 100 to 149. There is no
				// break, so a later overlapping button wins.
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
		
		if (Pop.Active) {
			// While the popup is open, only slots 10 to 12 stay hoverable. Other IDs become 999,
			// which no click branch handles, so such a click only closes the popup at the reset in
			// Bclick.
			if (vrs.MouseOver >= 10 && vrs.MouseOver <= 12) {
			} else {
				vrs.MouseOver = 999;
			}
		}
	}

	public static void Bclick() {

		// dialog boxes
		if (vrs.DialogBox > 0) {
			// DECK EDITOR
			if (vrs.MouseOver == 900) {
				vrs.DialogBox = 0;
				Gvr.GoverDialog = -1;
			}
			if (vrs.MouseOver == 901) {
				vrs.DialogBox = 0;
				Gvr.GoverDialog = -1;
				vrs.NextStatus = 50;
				vrs.GameStatus = 103;
				vrs.UITimer = 0;
				Dck.DeckListPrevState = 40; // return home afterwards
			}
		} else {

			Pop.Active = false; // reset popup
		
			if (vrs.MouseOver == 1) {
				// A queued dialog replaces navigation: 10 shows the first-card dialog, and any
				// other value shows the level-unlock one.
				if (Gvr.GoverDialog >= 0) {
					if (Gvr.GoverDialog==10) { Dia.PreRndDia(Dia.GoverFirstCard); } else { Dia.PreRndDia(Dia.GoverLevelUnlock); }
				} else {
					vrs.NextStatus = 40;	// home
					vrs.GameStatus = 103;
					vrs.UITimer = 0;
				}
			}
			if (vrs.MouseOver == 2) {
				if (Gvr.GoverDialog >= 0) {
					if (Gvr.GoverDialog==10) { Dia.PreRndDia(Dia.GoverFirstCard); } else { Dia.PreRndDia(Dia.GoverLevelUnlock); }
				} else {
					vrs.NextStatus = vrs.CombatPrevState;
					if (vrs.NextStatus == 70) {
						BtlFnc.Init(); // need to do inits
					}
					vrs.GameStatus = 103;
					vrs.UITimer = 0;	
				}
			}
			if (vrs.MouseOver == 3) {
				if (Gvr.GoverDialog >= 0) {
					if (Gvr.GoverDialog==10) { Dia.PreRndDia(Dia.GoverFirstCard); } else { Dia.PreRndDia(Dia.GoverLevelUnlock); }
				} else {
					vrs.NextStatus = 150;	// stats
					vrs.GameStatus = 103;
					vrs.UITimer = 0;
				}
			}
			if (vrs.MouseOver == 4) {
				if (Gvr.GoverDialog >= 0) {
					if (Gvr.GoverDialog==10) { Dia.PreRndDia(Dia.GoverFirstCard); } else { Dia.PreRndDia(Dia.GoverLevelUnlock); }
				} else {
					vrs.NextStatus = 170;	// trader
					Tdr.SubScreen = 3;	// set trader subscreen
					vrs.GameStatus = 103;
					vrs.UITimer = 0;
				}
			}
			
			if (vrs.MouseOver >= 10 && vrs.MouseOver < 13) {
				
				int ctr = vrs.MouseOver-10;
				int slot = -1;
				
				// A slot whose Msc.RndDecr value is not above zero falls through to the next slot.
				// Clicking 10 with a first drop giving 0 and a second giving 3 opens slot 1, whose
				// SrcID becomes 2.
				if (ctr == 0) {
					if (Msc.RndDecr(Gvr.GoverDrops[0]) > 0) {
						slot = 0;
					} else if (Msc.RndDecr(Gvr.GoverDrops[1]) > 0) {
						slot = 1;
					} else if (Msc.RndDecr(Gvr.GoverDrops[2].substring(0, 2)) > 0) {
						slot = 2;
					}
				}
				if (ctr == 1) {
					if (Msc.RndDecr(Gvr.GoverDrops[1]) > 0) {
						slot = 1;
					} else if (Msc.RndDecr(Gvr.GoverDrops[2].substring(0, 2)) > 0) {
						slot = 2;
					}
				}
				if (ctr == 2) {
					if (Msc.RndDecr(Gvr.GoverDrops[2].substring(0, 2)) > 0) {
						slot = 2;
					}
				}
				
				if (slot >= 0) {
					if (slot == 0) {
						Gvr.GoverCard.CopyFromCard(vrs.CardData[Msc.RndDecr(Gvr.GoverDrops[0])]);
						Pop.SrcType = Pop.SrcGoverCard;
						Pop.RndPop(true);
					}
					if (slot == 1) {
						Pop.SrcID = Msc.RndDecr(Gvr.GoverDrops[1]) - 1;
						Pop.SrcType = Pop.SrcGoverBoost;
						Pop.RndPop(true);
					}
					if (slot == 2) {
						// Gvr.GoverDrops[2] is read as three two-character fields, so it needs at
						// least six characters.
						MrcCrd.MercDataToCard(Msc.RndDecr(Gvr.GoverDrops[2].substring(0, 2)), Msc.RndDecr(Gvr.GoverDrops[2].substring(2, 4)), Msc.RndDecr(Gvr.GoverDrops[2].substring(4, 6)));
						Pop.SrcType = Pop.SrcGoverMerc;
						Pop.RndPop(true);
					}
				}
			}
		}
	}
}
